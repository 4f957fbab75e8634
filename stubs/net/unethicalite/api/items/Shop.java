/* Stand-in for the host: an open shop of the stand-in world; buying is logged. */
package net.unethicalite.api.items;

import standin.World;

public class Shop
{
	public static boolean isOpen()
	{
		return World.get().is("shop");
	}

	public static void buyOne(int id)
	{
		World.get().log("shop buy " + id + " x1");
	}

	public static void buyFifty(int id)
	{
		World.get().log("shop buy " + id + " x50");
	}
}
