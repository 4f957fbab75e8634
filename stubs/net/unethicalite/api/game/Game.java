/* Stand-in for the host: the game session; logging out is logged. */
package net.unethicalite.api.game;

import standin.World;

public class Game
{
	public static void logout()
	{
		World.get().log("logout");
	}
}
