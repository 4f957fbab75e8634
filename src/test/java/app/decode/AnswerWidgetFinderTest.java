package app.decode;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.QuesterRun;

import net.runelite.api.widgets.Widget;

import org.junit.jupiter.api.Test;

import standin.World;

class AnswerWidgetFinderTest {
    /**
     * Packed widget ids put the group in the high 16 bits and the child in the low 16: 533 << 16 |
     * 29 is 34930688 + 29 = 34930717.
     */
    private static final int[] ANSWERS = {533 << 16 | 29, 533 << 16 | 30, 533 << 16 | 31};

    private static World quiz() {
        World world = new World();
        world.getWidgets().put("533:29", new Widget(ANSWERS[0], "Two."));
        world.getWidgets().put("533:30", new Widget(ANSWERS[1], "Three."));
        world.getWidgets().put("533:31", new Widget(ANSWERS[2], "Four."));
        return world;
    }

    @Test
    void findsTheWidgetHoldingTheAnswer() {
        World world = quiz();
        // The question holds a <br> break, yet it must still match. The answer Three. is held by
        // the second id.
        assertSame(world.getWidget(ANSWERS[1]), AnswerWidgetFinder.find(world, "How many eyes does a<br>lizard have?", ANSWERS));
    }

    @Test
    void findsNothingForAnUnknownQuestion() {
        assertNull(AnswerWidgetFinder.find(quiz(), "What is the capital of Misthalin?", ANSWERS));
    }

    @Test
    void theQuizTaskAnswersWhenTheQuizInterfaceLoads() throws Exception {
        QuesterRun run = QuesterRun.quest("NATURAL_HISTORY_QUIZ", "varbit 3671 1",
                "widget 533 28 \"How many eyes does a lizard have?\"", "widget 533 29 \"Two.\"", "widget 533 30 \"Three.\"",
                "widget 533 31 \"Four.\"", "at 2 widget-loaded 533");
        run.cycle();
        // Clicks widget 533:30, which holds Three., with an empty action. It happens only on the
        // cycle after the quiz interface loads.
        assertTrue(run.actions.contains("widget-action widget 533:30 \"\""), run.actions.toString());
    }
}
