/* Stand-in for the host: interface components of the stand-in world, by group and child (and index), or by packed id. */
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import standin.World;

public class Widgets
{
	public static Widget get(int group, int child)
	{
		return World.get().widget(group + ":" + child);
	}

	public static Widget get(int group, int child, int index)
	{
		return World.get().widget(group + ":" + child + ":" + index);
	}

	public static Widget fromId(int packedId)
	{
		return World.get().getWidget(packedId);
	}
}
