/* Stand-in for the host: the bank of the stand-in world; its calls are logged. */
package net.unethicalite.api.items;

import java.util.function.Predicate;
import net.runelite.api.Item;
import standin.Items;
import standin.World;

public class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	public static boolean isOpen()
	{
		return World.get().is("bank");
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return Items.first(World.get().getBank(), filter) != null;
	}

	public static boolean contains(int... ids)
	{
		return contains(item -> World.matches(ids, item.getId()));
	}

	public static int getCount(boolean stacks, int... ids)
	{
		return Items.count(World.get().getBank(), stacks, ids);
	}

	public static void depositInventory()
	{
		World.get().log("bank deposit-inventory");
	}

	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		// Only logs; unlike the real bank, nothing moves into the inventory.
		World.get().log("bank withdraw " + id + " x" + amount + " " + mode);
	}

	public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode)
	{
		Item item = Items.first(World.get().getBank(), filter);
		if (item != null)
		{
			withdraw(item.getId(), amount, mode);
		}
	}
}
