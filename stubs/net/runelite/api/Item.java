/* Stand-in for the host: an item held in the inventory, equipment or bank of the stand-in world; using it is logged. */
package net.runelite.api;

import lombok.Getter;
import net.unethicalite.api.Interactable;
import standin.World;

@Getter
public class Item implements Interactable
{
	private final int id;
	private final String name;
	private final int quantity;

	public Item(int id, String name, int quantity)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
	}

	@Override
	public void interact(String action)
	{
		// Only logs here. The client would send the action.
		World.get().log("interact " + this + " \"" + action + "\"");
	}

	public void useOn(Interactable target)
	{
		World.get().log("use " + this + " on " + target);
	}

	@Override
	public String toString()
	{
		return "item " + id;
	}
}
