/* Stand-in for the host: the game client, as far as the plug-in calls it; the world in standin.World implements it. */
package net.runelite.api;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public interface Client
{
	int getVarbitValue(int varbit);

	Widget getWidget(WidgetInfo info);

	Widget getWidget(int packedId);
}
