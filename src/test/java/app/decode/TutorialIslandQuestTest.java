package app.decode;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.quest.QuesterRun;

import java.util.List;

import org.junit.jupiter.api.Test;

class TutorialIslandQuestTest {
    @Test
    void fishesOnTheSurvivalExpertsBeach() throws Exception {
        // start keeps varp 281 as given, so 40 leaves the island unfinished even with a quest
        // chosen.
        QuesterRun run = QuesterRun.start("player 3101 3093 0", "varp 281 40", "config squirequester quest COOKS_ASSISTANT",
                "npc 3317 \"Fishing spot\" 3101 3091 0 actions=Net,Bait");
        assertEquals("Completing Tutorial Island", run.task());
        // Of the spot's two actions, Net is the one used.
        assertEquals(List.of("interact npc 3317 \"Net\""), run.actions);
    }

    @Test
    void smeltsTinInTheMineWalkingToTheFurnaceFirst() throws Exception {
        QuesterRun run = QuesterRun.start("player 3100 9510 0", "varp 281 320", "inventory 438 \"Tin ore\"",
                "inventory 436 \"Copper ore\"", "object 10082 \"Furnace\" 3078 9495 0");
        assertEquals("Completing Tutorial Island", run.task());
        // The first cycle only walks near the furnace. The next uses the tin on it.
        assertEquals(List.of("walk 3081 9504 0"), run.actions);
        run.cycle();
        assertEquals(List.of("use item 438 on object 10082"), run.actions);
    }

    @Test
    void givesWayToTheChosenQuestOnceTheIslandIsDone() throws Exception {
        // Varp 281 at 1000 counts as the island done, so the chosen quest takes over.
        QuesterRun run = QuesterRun.start("varp 281 1000", "varp 29 0", "config squirequester quest COOKS_ASSISTANT");
        assertEquals("Completing Cooks Assistant", run.task());
        assertEquals(List.of("walk 3206 3215 0"), run.actions);
    }
}
