/* Stand-in for the host: the make-x interface of the stand-in world; choosing is logged. */
package net.unethicalite.api.widgets;

import standin.World;

public class Production
{
	public static boolean isOpen()
	{
		return World.get().is("production");
	}

	public static void chooseOption(String option)
	{
		World.get().log("production choose \"" + option + "\"");
	}
}
