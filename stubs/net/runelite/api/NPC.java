/* Stand-in for the host: an NPC of the stand-in world; interacting with it is logged. */
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;
import standin.World;

public class NPC extends Actor
{
	@Getter
	private final int id;
	private final List<String> actions;
	@Setter
	private boolean dead;

	public NPC(int id, String name, WorldPoint location, List<String> actions)
	{
		super(name, location);
		this.id = id;
		this.actions = actions;
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	public boolean isDead()
	{
		return dead;
	}

	/**
	 * Only records the action in the world's log; the client would send it to the game as a menu
	 * action.
	 */
	@Override
	public void interact(String action)
	{
		World.get().log("interact " + this + " \"" + action + "\"");
	}

	@Override
	public String toString()
	{
		return "npc " + id;
	}
}
