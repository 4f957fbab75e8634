package gg.normetro.client.plugins.fw;

import java.util.function.BooleanSupplier;
import net.unethicalite.api.commons.Time;

/** One job of a plug-in, run by its TaskManager each cycle. */
public abstract class Task {
    /** Does this cycle's step of the job; false when the job has nothing to do, so the next task may act. */
    public abstract boolean run();

    /** Waits the given game ticks. */
    protected void sleep(int ticks) {
        Time.sleepTicks(ticks);
    }

    /** Waits while the condition holds, at most the given game ticks. */
    protected void sleepWhile(int ticks, BooleanSupplier condition) {
        // The condition is inverted because the library waits until its condition holds.
        Time.sleepTicksUntil(() -> !condition.getAsBoolean(), ticks);
    }
}
