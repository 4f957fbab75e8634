/* Stand-in for the host: an object on a tile of the stand-in world; interacting with it is logged. */
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;
import standin.World;

public class TileObject implements Locatable, Interactable
{
	@Getter
	private final int id;
	@Getter
	private final String name;
	@Getter
	private final WorldPoint worldLocation;
	private final List<String> actions;

	public TileObject(int id, String name, WorldPoint worldLocation, List<String> actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = actions;
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	public int distanceTo(Locatable other)
	{
		return distanceTo(other.getWorldLocation());
	}

	public int distanceTo(WorldPoint point)
	{
		return worldLocation.distanceTo(point);
	}

	/**
	 * Logs the action instead of sending a menu action to the game, as the client does for tile
	 * objects.
	 */
	@Override
	public void interact(String action)
	{
		World.get().log("interact " + this + " \"" + action + "\"");
	}

	@Override
	public String toString()
	{
		return "object " + id;
	}
}
