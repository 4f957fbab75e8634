/* Stand-in for the host: reachability: a thing is interactable when it is on the player's plane within a short reach. */
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import standin.World;

public class Reachable
{
	public static boolean isInteractable(Locatable target)
	{
		return target != null && World.get().canReach(target);
	}
}
