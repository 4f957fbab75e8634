/*
 * Runs SquireQuester through QuesterRun on small worlds. It checks that the configured quest picks
 * both the task and its first walk, and that stopping the plug-in removes its overlay and stops
 * the quiz task from acting on a loaded widget.
 */
package gg.normetro.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class SquireQuesterTest {
    /**
     * World lines that set varps 107 and 63 to 0, shared so both quests start from the same state.
     */
    private static final String[] GHOSTS = {"varp 107 0", "varp 63 0"};

    @Test
    void theConfiguredQuestChoosesTheTask() throws Exception {
        // quest() stores the name under squirequester.quest before the single cycle, so the task
        // comes from config.
        QuesterRun ghost = QuesterRun.quest("RESTLESS_GHOST", GHOSTS);
        assertEquals("Completing Restless Ghost", ghost.task());
        assertEquals(List.of("walk 3244 3206 0"), ghost.actions);

        QuesterRun runes = QuesterRun.quest("RUNE_MYSTERIES", GHOSTS);
        assertEquals("Completing Rune Mysteries", runes.task());
        assertEquals(List.of("walk 3209 3223 1"), runes.actions);
    }

    @Test
    void stoppingRemovesTheOverlayAndUnregistersTheTasks() throws Exception {
        // A quiz world with one question widget and one answer widget, plus a widget-loaded event
        // for group 533 at tick 2.
        QuesterRun run = QuesterRun.quest("NATURAL_HISTORY_QUIZ", "varbit 3671 1", "widget 533 28 \"How do snails move?\"",
                "widget 533 29 \"Contracting and stretching.\"", "at 2 widget-loaded 533");
        assertEquals(1, run.launcher.getOverlayManager().getOverlays().size());

        run.launcher.stop();
        assertTrue(run.launcher.getOverlayManager().getOverlays().isEmpty());
        run.cycle();
        // After stop, the tick-2 widget-loaded event leads to no widget action, so the quiz task
        // is no longer on the bus.
        assertTrue(run.actions.stream().noneMatch(action -> action.startsWith("widget-action")), run.actions.toString());
    }
}
