/* Stand-in for the host: NPC queries, answered from the stand-in world: nearest to the player. */
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.NPC;
import standin.World;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		return World.get().nearest(World.get().getNpcs(), filter);
	}

	public static NPC getNearest(int... ids)
	{
		return getNearest(npc -> World.matches(ids, npc.getId()));
	}

	public static NPC getNearest(String... names)
	{
		return getNearest(npc -> World.matches(names, npc.getName()));
	}

	public static List<NPC> getAll(Predicate<NPC> filter)
	{
		return World.get().getNpcs().stream().filter(filter).collect(Collectors.toList());
	}
}
