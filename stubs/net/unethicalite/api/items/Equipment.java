/* Stand-in for the host: the worn equipment of the stand-in world. */
package net.unethicalite.api.items;

import java.util.List;
import net.runelite.api.Item;
import standin.Items;
import standin.World;

public class Equipment
{
	public static boolean contains(int... ids)
	{
		return Items.first(World.get().getEquipment(), item -> World.matches(ids, item.getId())) != null;
	}

	public static List<Item> getAll()
	{
		return World.get().getEquipment();
	}
}
