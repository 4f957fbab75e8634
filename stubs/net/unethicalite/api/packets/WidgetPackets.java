/* Stand-in for the host: widget packets; each action sent is logged. */
package net.unethicalite.api.packets;

import net.runelite.api.widgets.Widget;
import standin.World;

public class WidgetPackets
{
	public static void widgetAction(Widget widget, String action)
	{
		World.get().log("widget-action " + widget + " \"" + action + "\"");
	}
}
