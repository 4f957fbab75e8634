/* Stand-in for the host: opening a side tab; it is logged. */
package net.unethicalite.api.widgets;

import standin.World;

public class Tabs
{
	public static void open(Tab tab)
	{
		World.get().log("tab open " + tab);
	}
}
