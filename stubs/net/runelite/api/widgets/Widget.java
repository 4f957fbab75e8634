/* Stand-in for the host: an interface component of the stand-in world, by its packed id; acting on it is logged. */
package net.runelite.api.widgets;

import lombok.Getter;
import standin.World;

@Getter
public class Widget
{
	private final int id;
	private final String text;

	public Widget(int id, String text)
	{
		this.id = id;
		this.text = text;
	}

	public void interact(String action)
	{
		World.get().log("interact " + this + " \"" + action + "\"");
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		World.get().log("interact " + this + " " + identifier + " " + opcode + " " + param0 + " " + param1);
	}

	@Override
	public String toString()
	{
		return "widget " + (id >>> 16) + ":" + (id & 0xFFFF);
	}
}
