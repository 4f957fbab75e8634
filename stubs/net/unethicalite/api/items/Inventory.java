/* Stand-in for the host: the inventory of the stand-in world, 28 slots. */
package net.unethicalite.api.items;

import java.util.function.Predicate;
import net.runelite.api.Item;
import standin.Items;
import standin.World;

public class Inventory
{
	public static boolean contains(Predicate<Item> filter)
	{
		return Items.first(World.get().getInventory(), filter) != null;
	}

	public static boolean contains(int... ids)
	{
		return contains(item -> World.matches(ids, item.getId()));
	}

	public static Item getFirst(int... ids)
	{
		return Items.first(World.get().getInventory(), item -> World.matches(ids, item.getId()));
	}

	public static Item getFirst(String... names)
	{
		return Items.first(World.get().getInventory(), item -> World.matches(names, item.getName()));
	}

	public static int getCount(boolean stacks, int... ids)
	{
		return Items.count(World.get().getInventory(), stacks, ids);
	}

	public static int getCount(int... ids)
	{
		return getCount(false, ids);
	}

	public static int getFreeSlots()
	{
		return 28 - World.get().getInventory().size();
	}
}
