/* Stand-in for the host: the path walker: in the stand-in world the player arrives at once. */
package net.unethicalite.api.movement.pathfinder;

import net.runelite.api.coords.WorldPoint;
import standin.World;

public class Walker
{
	public static boolean walkTo(WorldPoint destination)
	{
		World.get().walkTo(destination);
		return true;
	}
}
