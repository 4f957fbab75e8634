/* Stand-in for the host: the trade screens of the stand-in world; accepting is logged. */
package net.unethicalite.api.items;

import standin.World;

public class Trade
{
	public static boolean isOpen()
	{
		return isFirstScreenOpen() || isSecondScreenOpen();
	}

	public static boolean isFirstScreenOpen()
	{
		return World.get().is("trade-first");
	}

	public static boolean isSecondScreenOpen()
	{
		return World.get().is("trade-second");
	}

	public static void acceptFirstScreen()
	{
		World.get().log("trade accept-first");
	}

	public static void acceptSecondScreen()
	{
		World.get().log("trade accept-second");
	}
}
