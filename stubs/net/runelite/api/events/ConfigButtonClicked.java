/* Stand-in for the host: the event of a button of a config panel pressed. */
package net.runelite.api.events;

import lombok.Value;

@Value
public class ConfigButtonClicked
{
	String group;
	String key;
}
