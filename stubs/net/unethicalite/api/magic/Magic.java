/* Stand-in for the host: casting spells in the stand-in world; casts are logged. */
package net.unethicalite.api.magic;

import net.unethicalite.api.Interactable;
import standin.World;

public class Magic
{
	public static boolean isHomeTeleportOnCooldown()
	{
		return World.get().is("home-teleport-cooldown");
	}

	public static boolean isAutoCasting()
	{
		return World.get().is("autocasting");
	}

	public static void cast(Spell spell)
	{
		World.get().log("cast " + spell);
	}

	public static void cast(Spell spell, Interactable target)
	{
		World.get().log("cast " + spell + " on " + target);
	}
}
