/* Stand-in for the host: the event of a menu action sent to the game. */
package net.unethicalite.api.events;

import lombok.Value;

@Value
public class MenuActionProcessed
{
	String menuOption;
}
