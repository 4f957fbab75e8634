/* Stand-in for the host: an item lying on the ground of the stand-in world; interacting with it is logged. */
package net.runelite.api;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;
import standin.World;

@Getter
public class TileItem implements Locatable, Interactable
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;

	public TileItem(int id, String name, WorldPoint worldLocation)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
	}

	@Override
	public void interact(String action)
	{
		World.get().log("interact " + this + " \"" + action + "\"");
	}

	@Override
	public String toString()
	{
		return "ground-item " + id;
	}
}
