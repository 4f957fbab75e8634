package app.decode;

import static gg.normetro.quest.QuesterRun.quest;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.quest.QuesterRun;
import gg.normetro.quest.SquireQuester;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Each quest task, chosen in the config at a stage, acting on the world as the plug-in runs it. */
class QuestTasksTest {
    /**
     * Checks the current task's name and the exact, ordered actions of the last cycle.
     */
    private static void assertActs(String task, QuesterRun run, String... actions) {
        assertEquals(task, run.task());
        assertEquals(List.of(actions), run.actions);
    }

    @Test
    void cooksAssistantTakesTheIngredientsToTheCook() throws Exception {
        // Holding milk, flour and egg at stage 1, the only step is the walk to hand them in.
        QuesterRun run = quest("COOKS_ASSISTANT", "varp 29 1", "inventory 1927 \"Bucket of milk\"",
                "inventory 1933 \"Pot of flour\"", "inventory 1944 \"Egg\"");
        assertActs("Completing Cooks Assistant", run, "walk 3206 3215 0");
    }

    @Test
    void cooksAssistantBuysTheBucketOnlyFromAnOpenShop() throws Exception {
        // With no shop open it only walks. With one open it buys one item 1925.
        assertActs("Completing Cooks Assistant", quest("COOKS_ASSISTANT", "varp 29 1", "inventory 1931 \"Pot\""),
                "walk 3212 3245 0");
        assertActs("Completing Cooks Assistant", quest("COOKS_ASSISTANT", "varp 29 1", "inventory 1931 \"Pot\"", "open shop"),
                "shop buy 1925 x1");
    }

    @Test
    void aTalkStepWithTheConversationOpenOnlyContinuesIt() throws Exception {
        // Each world is at a stage where the task would act. An open conversation makes its single
        // action a dialog step instead.
        assertContinuesOnly(quest("COOKS_ASSISTANT", "varp 29 1", "dialog continue", "inventory 1927 \"Bucket of milk\"",
                "inventory 1933 \"Pot of flour\"", "inventory 1944 \"Egg\""));
        assertContinuesOnly(quest("MISTHALIN_MYSTERY", "varbit 3468 0", "dialog continue", "player 3238 3152 0",
                "npc 7623 \"Abigale\" 3238 3155 0"));
        assertContinuesOnly(quest("PRINCE_ALI_RESCUE", "varp 273 30", "dialog continue", "player 3126 3244 0",
                "inventory 2418 \"Bronze key\"", "npc 11577 \"Leela\" 3127 3244 0"));
        assertContinuesOnly(quest("IMP_CATCHER", "varp 160 0", "dialog continue", "player 3222 3218 0",
                "inventory 558 \"Mind rune\" x50", "inventory 1470 \"Red bead\"", "inventory 1472 \"Yellow bead\"",
                "inventory 1474 \"Black bead\"", "inventory 1476 \"White bead\"", "npc 7746 \"Wizard Mizgog\" 3223 3218 0"));
    }

    /**
     * Exactly one action, and it is a dialog path step.
     */
    private static void assertContinuesOnly(QuesterRun run) {
        assertEquals(1, run.actions.size(), run.actions.toString());
        assertTrue(run.actions.get(0).startsWith("dialog path "), run.actions.toString());
    }

    @Test
    void restlessGhostPutsOnTheAmuletAndWalksToTheGrave() throws Exception {
        // The amulet is put on and the walk is sent in the same cycle, in that order.
        assertActs("Completing Restless Ghost", quest("RESTLESS_GHOST", "varp 107 2", "inventory 552 \"Ghostspeak amulet\""),
                "interact item 552 \"\"", "walk 3249 3193 0");
    }

    @Test
    void runeMysteriesWalksToTheWizardTowerBasement() throws Exception {
        assertActs("Completing Rune Mysteries", quest("RUNE_MYSTERIES", "varp 63 1"), "walk 3104 9570 0");
    }

    @Test
    void sheepShearerWalksToTheSheepWithShears() throws Exception {
        QuesterRun run = quest("SHEEP_SHEARER", "varp 179 1", "inventory 1735 \"Shears\"");
        assertActs("Completing Sheep Shearer", run, "walk 3200 3264 0");
    }

    @Test
    void impCatcherWieldsTheStaffOnceCoinsAreHeld() throws Exception {
        // Holding coins and the staff, the first step is wielding the staff.
        QuesterRun run = quest("IMP_CATCHER", "varp 160 0", "inventory 995 \"Coins\" x5000", "inventory 1381 \"Staff of air\"");
        assertActs("Completing Imp Catcher", run, "interact item 1381 \"\"");
    }

    @Test
    void witchsPotionTakesTheRatsTail() throws Exception {
        QuesterRun run = quest("WITCHS_POTION", "varp 67 1", "player 2958 3203 0", "ground-item 300 \"Rat's tail\" 2956 3204 0");
        // The task passes no action name, so the log shows null.
        assertActs("Completing Witchs Potion", run, "interact ground-item 300 \"null\"");
    }

    @Test
    void witchsPotionGathersTheIngredientsBeforeTalkingToTheWitch() throws Exception {
        // With nothing gathered it walks off to gather. With onion, burnt meat and eye of newt
        // held it walks to 2966 3205.
        assertActs("Completing Witchs Potion", quest("WITCHS_POTION", "varp 67 0"), "walk 3189 3267 0");
        QuesterRun run = quest("WITCHS_POTION", "varp 67 0", "inventory 1957 \"Onion\"", "inventory 2146 \"Burnt meat\"",
                "inventory 221 \"Eye of newt\"");
        assertActs("Completing Witchs Potion", run, "walk 2966 3205 0");
    }

    @Test
    void romeoAndJulietTalksToJuliet() throws Exception {
        QuesterRun run = quest("ROMEO_AND_JULIET", "varp 144 10", "player 3157 3425 1", "npc 5035 \"Juliet\" 3158 3426 1");
        assertActs("Completing Romeo And Juliet", run, "interact npc 5035 \"\"");
    }

    @Test
    void xMarksTheSpotDigsAtTheFirstSpot() throws Exception {
        QuesterRun run = quest("X_MARKS_THE_SPOT", "varbit 8063 2", "player 3230 3209 0", "inventory 952 \"Spade\"");
        assertActs("Completing X Marks The Spot", run, "interact item 952 \"\"");
    }

    @Test
    void piratesTreasureFleesTheGardenerAttackingThePlayer() throws Exception {
        QuesterRun run = quest("PIRATES_TREASURE", "varp 71 3", "player 2999 3383 0", "inventory 952 \"Spade\"",
                "npc 3651 \"Gardener\" 3000 3383 0 interacting");
        // The Gardener interacting with the player makes the task walk away, even though a spade
        // is held.
        assertActs("Completing Pirates Treasure", run, "walk 2994 3370 0");
    }

    @Test
    void princeAliRescueUsesTheRopeOnKeli() throws Exception {
        QuesterRun run = quest("PRINCE_ALI_RESCUE", "varp 273 40", "player 3126 3244 0", "inventory 954 \"Rope\"",
                "npc 11578 \"Lady Keli\" 3127 3245 0");
        assertActs("Completing Prince Ali Rescue", run, "use item 954 on npc 11578");
    }

    @Test
    void princeAliRescueWalksToTheJailWhileItsDoorIsNotLoaded() throws Exception {
        QuesterRun run = quest("PRINCE_ALI_RESCUE", "varp 273 50", "player 3100 3250 0", "inventory 2418 \"Bronze key\"");
        // The jail door is not in this world, so it walks instead of using the key.
        assertActs("Completing Prince Ali Rescue", run, "walk 3126 3244 0");
    }

    @Test
    void misthalinMysteryWalksToTheBoatThenTakesIt() throws Exception {
        QuesterRun run = quest("MISTHALIN_MYSTERY", "varbit 3468 10", "player 3238 3150 0",
                "object 30147 \"Rowboat\" 3240 3144 0");
        // Two actions in one cycle: a walk beside the rowboat, then taking it.
        assertActs("Completing Misthalin Mystery", run, "walk 3239 3143 0", "interact object 30147 \"\"");
    }

    @Test
    void clientOfKourendReadsTheScrollThenWalksToTheFirstCourier() throws Exception {
        QuesterRun run = quest("CLIENT_OF_KOUREND", "varbit 5619 1", "inventory 314 \"Feather\" x20",
                "inventory 21259 \"Enchanted scroll\"");
        // Feather on scroll and then the walk, both in one cycle.
        assertActs("Completing Client Of Kourend", run, "use item 314 on item 21259", "walk 1519 3589 0");
    }

    @Test
    void dwarfCannonFixesTheBrokenCannon() throws Exception {
        QuesterRun run = quest("DWARF_CANNON", "varp 0 2", "player 2567 3443 2", "object 15596 \"Broken multicannon\" 2568 3443 2");
        assertActs("Completing Dwarf Cannon", run, "interact object 15596 \"\"");
    }

    @Test
    void dwarfCannonTakesTheTravelNpcInItsRegionOnlyWithCoins() throws Exception {
        QuesterRun run = quest("DWARF_CANNON", "varp 0 10", "player 2910 3220 0", "inventory 995 \"Coins\" x30",
                "npc 8763 \"Traveller\" 2915 3227 0");
        // Within the traveller's reach and holding 30 coins, it talks to him. Far off and with no
        // coins, it walks.
        assertEquals(List.of("interact npc 8763 \"null\""), run.actions);
        assertEquals(List.of("walk 3013 3354 0"), quest("DWARF_CANNON", "varp 0 10", "player 3100 3250 0").actions);
    }

    @Test
    void naturalHistoryQuizVisitsTheFirstDisplayNotDone() throws Exception {
        QuesterRun run = quest("NATURAL_HISTORY_QUIZ", "varbit 3671 1", "varbit 3675 3", "player 1750 4975 0",
                "object 24606 \"Plaque\" 1753 4978 0");
        // The plaque near the player is the display visited, with no action name given.
        assertActs("Completing Natural History Quiz", run, "interact object 24606 \"null\"");
    }

    @Test
    void upgradeToMembersRedeemsTheBond() throws Exception {
        // With the bond option on and a bond held, the upgrade task acts before the quest.
        QuesterRun run = quest("SHEEP_SHEARER", "varp 179 0", "config squirequester bond true", "inventory 13192 \"Old school bond\"");
        assertActs("Upgrading to members", run, "interact item 13192 \"null\"");
    }

    @Test
    void upgradeToMembersWaitsForTheBondWhileItsTraderIsAway() throws Exception {
        QuesterRun run = quest("SHEEP_SHEARER", "varp 179 0", "config squirequester bond true");
        // Without a bond the upgrade task stays current while doing nothing. Setting a trade
        // partner does not change that.
        assertActs("Upgrading to members", run);
        ((SquireQuester) run.launcher.getPlugin()).setTradePartner("Trader");
        run.cycle();
        assertActs("Upgrading to members", run);
    }

    @Test
    void aQuestAtOrPastItsEndGivesWay() throws Exception {
        // At these stages no task acts, so there is no current task.
        assertEquals(null, quest("COOKS_ASSISTANT", "varp 29 2").task());
        assertEquals(null, quest("X_MARKS_THE_SPOT", "varbit 8063 9").task());
        // Past the quest's end the bond task still acts.
        QuesterRun run = quest("RUNE_MYSTERIES", "varp 63 6", "config squirequester bond true",
                "inventory 13192 \"Old school bond\"");
        assertEquals("Upgrading to members", run.task());
        assertTrue(run.actions.contains("interact item 13192 \"null\""));
    }
}
