/* Stand-in for the host: player queries, answered from the stand-in world. */
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import standin.World;

public class Players
{
	public static Player getLocal()
	{
		return World.get().getPlayer();
	}

	public static Player getNearest(String... names)
	{
		return World.get().nearest(World.get().getPlayers(), player -> World.matches(names, player.getName()));
	}
}
