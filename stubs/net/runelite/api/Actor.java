/* Stand-in for the host: an NPC or player of the stand-in world. */
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;

@Getter
@Setter
public abstract class Actor implements Locatable, Interactable
{
	private final String name;
	private WorldPoint worldLocation;
	private int animation = -1;
	private int orientation;
	private Actor interacting;

	protected Actor(String name, WorldPoint worldLocation)
	{
		this.name = name;
		this.worldLocation = worldLocation;
	}

	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(worldLocation);
	}
}
