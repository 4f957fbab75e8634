/* Stand-in for the host: waiting on game ticks. The stand-in world's tick count moves on as the code waits, so a wait takes
   no wall-clock time. */
package net.unethicalite.api.commons;

import java.util.function.BooleanSupplier;
import standin.World;

public class Time
{
	public static void sleepTicks(int ticks)
	{
		World world = World.get();
		world.setTick(world.getTick() + ticks);
	}

	/** Waits until the condition holds, at most the given ticks; tells whether it holds. */
	public static boolean sleepTicksUntil(BooleanSupplier condition, int ticks)
	{
		for (int waited = 0; waited < ticks && !condition.getAsBoolean(); waited++)
		{
			sleepTicks(1);
		}
		return condition.getAsBoolean();
	}
}
