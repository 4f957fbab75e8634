/* Stand-in for the host: tile object queries, answered from the stand-in world: nearest to the player, or on a tile. */
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import standin.World;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return World.get().nearest(World.get().getObjects(), filter);
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(object -> World.matches(ids, object.getId()));
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(object -> World.matches(names, object.getName()));
	}

	public static List<TileObject> getAt(WorldPoint tile, int... ids)
	{
		return getAt(tile, object -> World.matches(ids, object.getId()));
	}

	public static List<TileObject> getAt(WorldPoint tile, String... names)
	{
		return getAt(tile, object -> World.matches(names, object.getName()));
	}

	private static List<TileObject> getAt(WorldPoint tile, Predicate<TileObject> filter)
	{
		return World.get().getObjects().stream()
			.filter(object -> object.getWorldLocation().equals(tile) && filter.test(object))
			.collect(Collectors.toList());
	}
}
