/* Stand-in for the host: ground item queries, answered from the stand-in world: nearest to the player. */
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.TileItem;
import standin.World;

public class TileItems
{
	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		return World.get().nearest(World.get().getGroundItems(), filter);
	}

	public static TileItem getNearest(int... ids)
	{
		return getNearest(item -> World.matches(ids, item.getId()));
	}

	public static TileItem getNearest(String... names)
	{
		return getNearest(item -> World.matches(names, item.getName()));
	}
}
