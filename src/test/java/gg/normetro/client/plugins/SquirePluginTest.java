/*
 * Runs a SquirePlugin subclass with three tasks through the launcher to check which tasks run on a
 * cycle and which receive events. Each task writes to one shared static list, and the test
 * compares that list after each cycle. The world file posts one chat message per tick. After stop,
 * the test shows that the registered task no longer hears the chat but the tasks still run on the
 * next cycle.
 */
package gg.normetro.client.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;

import org.junit.jupiter.api.Test;

import standin.Launcher;
import standin.WorldFile;

class SquirePluginTest {
    /**
     * Static, so it outlives a test run; the test clears it first.
     */
    private static final List<String> calls = new ArrayList<>();

    /**
     * Not registered, so its chat handler is never called. Its run returns false, so the next task
     * is tried.
     */
    @TaskDesc(name = "Idle")
    public static class Idle extends Task {
        public boolean run() {
            calls.add("Idle runs");
            return false;
        }

        @Subscribe
        public void onChatMessage(ChatMessage message) {
            calls.add("Idle hears " + message.getMessage());
        }
    }

    /**
     * register = true is what makes this task receive the chat message.
     */
    @TaskDesc(name = "Acting", register = true)
    public static class Acting extends Task {
        public boolean run() {
            calls.add("Acting runs");
            return true;
        }

        @Subscribe
        public void onChatMessage(ChatMessage message) {
            calls.add("Acting hears " + message.getMessage());
        }
    }

    /**
     * Never runs in this test, because Acting comes before it and returns true.
     */
    @TaskDesc(name = "Later")
    public static class Later extends Task {
        public boolean run() {
            calls.add("Later runs");
            return true;
        }
    }

    /**
     * The array order is the order in which the tasks are tried.
     */
    public static class ThreeTasks extends SquirePlugin {
        @Override
        protected Class<?>[] tasks() {
            return new Class<?>[] {Idle.class, Acting.class, Later.class};
        }
    }

    @Test
    void runsTasksInOrderUntilOneActsAndPassesEventsToRegisteredTasksUntilStopped() throws Exception {
        calls.clear();
        Launcher launcher = new Launcher(ThreeTasks.class, WorldFile.parse("at 1 chat \"hello\"\nat 2 chat \"bye\""));
        launcher.cycle();
        // The tick-1 chat reaches Acting before any task runs. Idle runs and declines, and Acting
        // runs and acts, so Later is skipped.
        assertEquals(List.of("Acting hears hello", "Idle runs", "Acting runs"), calls);
        // The current task is reported by its TaskDesc name.
        assertEquals("Acting", ((SquirePlugin) launcher.getPlugin()).getManager().getCurrentTask());

        launcher.stop();
        launcher.cycle();
        // The tick-2 "bye" is heard by no task after stop. Idle and Acting still run in order.
        assertEquals(List.of("Acting hears hello", "Idle runs", "Acting runs", "Idle runs", "Acting runs"), calls);
    }
}
