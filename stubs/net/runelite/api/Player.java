/* Stand-in for the host: a player of the stand-in world; interacting with one is logged. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import standin.World;

public class Player extends Actor
{
	public Player(String name, WorldPoint location)
	{
		super(name, location);
	}

	@Override
	public void interact(String action)
	{
		World.get().log("interact " + this + " \"" + action + "\"");
	}

	@Override
	public String toString()
	{
		return "player " + getName();
	}
}
