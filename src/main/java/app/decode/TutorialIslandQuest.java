package app.decode;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Tab;
import net.unethicalite.api.widgets.Tabs;

// Runs whatever quest is chosen: nothing else can be done while the account is on the island
@TaskDesc(name = "Completing Tutorial Island")
public class TutorialIslandQuest extends Task {
    /**
     * Tutorial progress varp. Each case below handles one of its values. DONE and above means the
     * island is finished.
     */
    private static final int PROGRESS_VARP = 281;
    private static final int DONE = 1000;

    private static final WorldPoint GUIDE = new WorldPoint(3094, 3107, 0);
    private static final WorldPoint GUIDE_DOOR = new WorldPoint(3098, 3107, 0);
    private static final WorldPoint SURVIVAL = new WorldPoint(3103, 3095, 0);
    private static final WorldPoint SURVIVAL_GATE = new WorldPoint(3090, 3092, 0);
    private static final WorldPoint CHEF_DOOR = new WorldPoint(3079, 3084, 0);
    private static final WorldPoint CHEF = new WorldPoint(3076, 3084, 0);
    private static final WorldPoint CHEF_EXIT = new WorldPoint(3072, 3090, 0);
    private static final WorldPoint QUEST_DOOR = new WorldPoint(3086, 3126, 0);
    private static final WorldPoint QUEST_GUIDE = new WorldPoint(3086, 3122, 0);
    private static final WorldPoint QUEST_LADDER = new WorldPoint(3088, 3119, 0);
    private static final WorldPoint MINING = new WorldPoint(3081, 9504, 0);
    private static final WorldPoint MINING_GATE = new WorldPoint(3094, 9502, 0);
    private static final WorldPoint COMBAT = new WorldPoint(3106, 9508, 0);
    private static final WorldPoint RAT_GATE = new WorldPoint(3111, 9518, 0);
    private static final WorldPoint COMBAT_LADDER = new WorldPoint(3111, 9525, 0);
    private static final WorldPoint BANK = new WorldPoint(3122, 3123, 0);
    private static final WorldPoint BANK_DOOR = new WorldPoint(3125, 3124, 0);
    private static final WorldPoint ACCOUNT_GUIDE = new WorldPoint(3126, 3124, 0);
    private static final WorldPoint ACCOUNT_DOOR = new WorldPoint(3130, 3124, 0);
    private static final WorldPoint CHAPEL = new WorldPoint(3124, 3106, 0);
    private static final WorldPoint CHAPEL_DOOR = new WorldPoint(3122, 3102, 0);
    private static final WorldPoint MAGIC = new WorldPoint(3141, 3088, 0);

    /**
     * Item ids looked up with Inventory.getFirst.
     */
    private static final int LOGS = 2511;
    private static final int TINDERBOX = 590;
    private static final int RAW_SHRIMPS = 2514;
    private static final int POT_OF_FLOUR = 2516;
    private static final int BUCKET_OF_WATER = 1929;
    private static final int BREAD_DOUGH = 2307;
    private static final int TIN_ORE = 438;
    private static final int COPPER_ORE = 436;
    private static final int BRONZE_BAR = 2349;
    private static final int BRONZE_DAGGER = 1205;
    private static final int BRONZE_SWORD = 1277;
    private static final int WOODEN_SHIELD = 1171;
    private static final int SHORTBOW = 841;
    private static final int BRONZE_ARROW = 882;

    @Inject
    public TutorialIslandQuest() {
    }

    /**
     * Does one action per call, chosen by the progress varp. Returns true when the stage has a
     * case. Returns false once done or at a value with no case.
     */
    public boolean run() {
        int progress = Vars.getVarp(PROGRESS_VARP);
        if (progress >= DONE) {
            return false;
        }
        System.out.println("" + progress);
        // A value is handled again on every call until the varp moves on, so every action must be
        // safe to repeat.
        switch (progress) {
            case 2: case 7:
                talkTo("Gielinor Guide", GUIDE);
                break;
            case 3:
                openTab(Tab.OPTIONS);
                break;
            case 10:
                openDoor("Door", GUIDE_DOOR);
                break;
            case 20: case 60:
                talkTo("Survival Expert", SURVIVAL);
                break;
            case 30:
                openTab(Tab.INVENTORY);
                break;
            case 40:
                useNpc("Fishing spot", "Net", SURVIVAL);
                break;
            case 50:
                openTab(Tab.SKILLS);
                break;
            case 70:
                useObject("Tree", "Chop down", SURVIVAL);
                break;
            case 80:
                combine(TINDERBOX, LOGS);
                break;
            case 90:
                useItemOn(RAW_SHRIMPS, "Fire", SURVIVAL);
                break;
            case 120:
                openDoor("Gate", SURVIVAL_GATE);
                break;
            case 130:
                openDoor("Door", CHEF_DOOR);
                break;
            case 140:
                talkTo("Master Chef", CHEF);
                break;
            case 150:
                combine(POT_OF_FLOUR, BUCKET_OF_WATER);
                break;
            case 160:
                useItemOn(BREAD_DOUGH, "Range", CHEF);
                break;
            case 170:
                openDoor("Door", CHEF_EXIT);
                break;
            case 200: case 210:
                openDoor("Door", QUEST_DOOR);
                break;
            case 220: case 240:
                talkTo("Quest Guide", QUEST_GUIDE);
                break;
            case 230:
                openTab(Tab.QUESTS);
                break;
            case 250:
                openDoor("Ladder", QUEST_LADDER);
                break;
            case 260: case 330:
                talkTo("Mining Instructor", MINING);
                break;
            case 300:
                useObject("Tin rocks", "Mine", MINING);
                break;
            case 310:
                useObject("Copper rocks", "Mine", MINING);
                break;
            case 320:
                useItemOn(TIN_ORE, "Furnace", MINING);
                break;
            case 340: case 350:
                useItemOn(BRONZE_BAR, "Anvil", MINING);
                break;
            case 360:
                openDoor("Gate", MINING_GATE);
                break;
            case 370: case 410: case 470:
                talkTo("Combat Instructor", COMBAT);
                break;
            case 390: case 400:
                openTab(Tab.EQUIPMENT);
                break;
            case 405:
                wield(BRONZE_DAGGER);
                break;
            case 420:
                wield(BRONZE_SWORD, WOODEN_SHIELD);
                break;
            case 430:
                openTab(Tab.COMBAT);
                break;
            case 440:
                openDoor("Gate", RAT_GATE);
                break;
            case 450: case 460:
                useNpc("Giant rat", "Attack", RAT_GATE);
                break;
            case 480: case 490:
                // Both items are wielded and an attack is tried in the same call. Items that are
                // not held are skipped.
                wield(SHORTBOW, BRONZE_ARROW);
                useNpc("Giant rat", "Attack", RAT_GATE);
                break;
            case 500:
                openDoor("Ladder", COMBAT_LADDER);
                break;
            case 510:
                useObject("Bank booth", "Use", BANK);
                break;
            case 520:
                useObject("Poll booth", "Use", BANK);
                break;
            case 525:
                openDoor("Door", BANK_DOOR);
                break;
            case 530: case 532:
                talkTo("Account Guide", ACCOUNT_GUIDE);
                break;
            case 531:
                openTab(Tab.ACCOUNT);
                break;
            case 540:
                openDoor("Door", ACCOUNT_DOOR);
                break;
            case 550: case 570: case 600:
                talkTo("Brother Brace", CHAPEL);
                break;
            case 560:
                openTab(Tab.PRAYER);
                break;
            case 580:
                openTab(Tab.FRIENDS);
                break;
            case 610:
                openDoor("Door", CHAPEL_DOOR);
                break;
            case 620: case 640: case 670:
                talkTo("Magic Instructor", MAGIC);
                break;
            case 630:
                openTab(Tab.MAGIC);
                break;
            case 650:
                castOnChicken();
                break;
            default:
                return false;
        }
        return true;
    }

    // Go through the open dialog, or talk to the instructor, walking to him when he isn't interactable
    private void talkTo(String instructor, WorldPoint spot) {
        if (Dialog.isViewingOptions()) {
            // Always takes the first option, whatever the question.
            Dialog.chooseOption(1);
            return;
        }
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
            return;
        }
        NPC npc = NPCs.getNearest(instructor);
        // With no NPC it walks to the given spot. reached returns true only for a non-null NPC, so
        // interact never runs on null.
        if (reached(npc, npc == null ? spot : npc.getWorldLocation())) {
            npc.interact("Talk-to");
        }
    }

    private void openTab(Tab tab) {
        Tabs.open(tab);
    }

    // Open the door, gate or ladder on the given tile
    private void openDoor(String name, WorldPoint tile) {
        // Only objects with that name on that exact tile count. The first one found is used.
        List<TileObject> found = TileObjects.getAt(tile, name);
        TileObject door = found.isEmpty() ? null : found.get(0);
        if (reached(door, tile)) {
            // Prefers Open, then Climb-up. Any other object gets Climb-down.
            door.interact(door.hasAction("Open") ? "Open" : door.hasAction("Climb-up") ? "Climb-up" : "Climb-down");
        }
    }

    private void useNpc(String name, String action, WorldPoint spot) {
        NPC npc = NPCs.getNearest(name);
        if (reached(npc, spot)) {
            npc.interact(action);
        }
    }

    /**
     * getNearest may find an object far away. When it isn't interactable, the walk goes to spot,
     * not to the object.
     */
    private void useObject(String name, String action, WorldPoint spot) {
        TileObject object = TileObjects.getNearest(name);
        if (reached(object, spot)) {
            object.interact(action);
        }
    }

    private void useItemOn(int itemId, String objectName, WorldPoint spot) {
        TileObject object = TileObjects.getNearest(objectName);
        Item item = Inventory.getFirst(itemId);
        // reached runs first, so the walk happens even when the item is missing.
        if (reached(object, spot) && item != null) {
            item.useOn(object);
        }
    }

    /**
     * Never walks. Nothing happens when either item is missing.
     */
    private void combine(int itemId, int otherId) {
        Item item = Inventory.getFirst(itemId);
        Item other = Inventory.getFirst(otherId);
        if (item != null && other != null) {
            item.useOn(other);
        }
    }

    /**
     * Each held id is wielded. Missing ones are skipped and the rest are still wielded.
     */
    private void wield(int... itemIds) {
        for (int itemId : itemIds) {
            Item item = Inventory.getFirst(itemId);
            if (item != null) {
                item.interact("Wield");
            }
        }
    }

    private void castOnChicken() {
        NPC chicken = NPCs.getNearest("Chicken");
        // Walks to MAGIC when no chicken is interactable. The spell is cast only on an
        // interactable chicken.
        if (reached(chicken, MAGIC)) {
            Magic.cast(SpellBook.Standard.WIND_STRIKE, chicken);
        }
    }

    // Whether the thing is there and interactable; if not, walks towards it, to the given point
    private boolean reached(Locatable thing, WorldPoint walkTarget) {
        // A null thing and an unreachable one both cause a walk, so callers can pass a nullable
        // lookup result straight in.
        if (thing != null && Reachable.isInteractable(thing)) {
            return true;
        }
        Walker.walkTo(walkTarget);
        return false;
    }
}
