/* Stand-in for the host: the event of an interface loaded. */
package net.runelite.api.events;

import lombok.Value;

@Value
public class WidgetLoaded
{
	int groupId;
}
