/* Stand-in for the host: player variables of the stand-in world; an unset one is 0. */
package net.unethicalite.api.game;

import standin.World;

public class Vars
{
	public static int getVarp(int id)
	{
		return World.get().getVarps().getOrDefault(id, 0);
	}

	public static int getBit(int id)
	{
		return World.get().getVarbitValue(id);
	}
}
