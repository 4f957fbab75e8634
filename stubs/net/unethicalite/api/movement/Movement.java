/* Stand-in for the host: plain movement: in the stand-in world the player arrives at once, so no walk is ever under way. */
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import standin.World;

public class Movement
{
	public static boolean shouldWalk()
	{
		return true;
	}

	public static void walkTo(WorldPoint destination)
	{
		World.get().walkTo(destination);
	}
}
