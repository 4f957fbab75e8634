/* Stand-in for the host: an NPC or player of the stand-in world. */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;

public abstract class Actor implements Locatable, Interactable
{
	@Getter
	private final String name;
	@Getter
	@Setter
	private WorldPoint worldLocation;
	@Getter
	@Setter
	private int animation = -1;
	@Getter
	private int orientation;
	@Getter
	@Setter
	private Actor interacting;

	protected Actor(String name, WorldPoint worldLocation)
	{
		this.name = name;
		this.worldLocation = worldLocation;
	}

	/**
	 * This is the world tile times 128; RuneLite measures local points from the scene's base.
	 */
	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(worldLocation);
	}
}
