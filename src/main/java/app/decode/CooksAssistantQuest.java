/*
 * Automates one quest as a framework task: each call to run reads the quest's progress varp and
 * does one small step toward the next state, either opening the start dialog, gathering the three
 * required items, or handing them in. progressQuest checks the inventory for item ids and picks
 * the first missing item, then hands off to the helpers that walk to a fixed world point, interact
 * with a nearby object, ground item or NPC, or buy from a shop. Static tables of numbers and
 * decoded strings, built once in the static initializer, supply every id, coordinate, array size,
 * index, NPC name and action used here. Nearly every test is written as isZero or isNonZero over
 * `cond ? ints[3] : ints[0]`, where ints[3] is 1 and ints[0] is 0, so isZero(...) means the
 * condition is false.
 */
package app.decode;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

/**
 * Runs only while the configured quest matches this one and the varp stage is 0 or 1; run returns
 * false in every other case.
 */
@TaskDesc(
        name = "Completing Cooks Assistant"
)
public class CooksAssistantQuest extends Task {
    /**
     * Holds 53 constants, filled by initInts, that serve as array indices, one-element array
     * sizes, item ids, a varp id, a timeout and map coordinates; an entry such as ints[17] (10) is
     * used both as a string index and as a sleepWhile timeout.
     */
    private static int[] ints;
    private final Client client;
    private final SquireQuesterConfig config;
    /**
     * Holds 28 decoded names and actions, read only through ints entries, so strings[ints[5]] is
     * strings[8].
     */
    private static String[] strings;
    private final SquireQuester quester;
    private final TaskManager taskManager;

    /**
     * ints[4] is 29, so this reads varp 29 on every call with no caching.
     */
    private int getQuestVarp() {
        return Vars.getVarp(ints[4]);
    }

    /**
     * Returns true only when ints[16], ints[11] and ints[15] (ids 1927, 1933, 1944) are all in the
     * inventory, checking them in that order and stopping at the first one missing; `ints[0] != 0`
     * is the false result and `ints[3] != 0` the true one.
     */
    public boolean hasAllIngredients() {
        int[] ids = new int[ints[3]];
        ids[ints[0]] = ints[16];
        if (isZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
            return ints[0] != 0;
        } else {
            ids = new int[ints[3]];
            ids[ints[0]] = ints[11];
            if (isZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
                return ints[0] != 0;
            } else {
                ids = new int[ints[3]];
                ids[ints[0]] = ints[15];
                return isZero(Inventory.contains(ids) ? ints[3] : ints[0]) ? ints[0] != 0 : ints[3] != 0;
            }
        }
    }

    /**
     * Starts the quest from stage 0; when no dialog is open it talks to the start NPC or walks
     * toward it, and when a dialog is showing it feeds a fixed answer sequence.
     */
    private void handleDialogOptions() {
        if (isZero(Dialog.canContinue() ? ints[3] : ints[0]) && isZero(Dialog.isViewingOptions() ? ints[3] : ints[0])) {
            String[] names = new String[ints[3]];
            names[ints[0]] = strings[ints[20]];
            NPC startNPC = NPCs.getNearest(names);
            if (isNotNull(startNPC)) {
                startNPC.interact(strings[ints[17]]);
                // Waits up to ints[17] (10) while no dialog is open, so the next run call sees the
                // dialog that the interaction opened.
                sleepWhile(ints[17], () -> isZero(Dialog.isOpen() ? ints[3] : ints[0]) ? (ints[3] & 1) != 0 : (ints[0] & 1) != 0);
            } else {
                // With no NPC found by name, walks to (3206, 3215) on plane 0, the same point used
                // for the hand-in NPC.
                Walker.walkTo(new WorldPoint(ints[18], ints[19], ints[0]));
            }

        } else {
            System.out.println(strings[ints[21]]);
            // The ten options are applied in this order, so the sequence must match the dialog's
            // prompts step by step.
            Dialog.invokeDialog(new DialogOption[]{DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.CHAT_OPTION_FOUR, DialogOption.PLAYER_CONTINUE});
        }
    }

    /**
     * Does nothing once itemId is held; otherwise it takes the nearest ground item with that id,
     * or walks to walkPoint when there is none or it can't be reached.
     */
    public void pickUpItem(int itemId, WorldPoint walkPoint) {
        int[] ids = new int[ints[3]];
        ids[ints[0]] = itemId;
        if (isZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
            ids = new int[ints[3]];
            ids[ints[0]] = itemId;
            TileItem item = TileItems.getNearest(ids);
            if (isNotNull(item)) {
                // Only a reachable item is clicked, with action strings[25]; an unreachable one
                // makes the player walk to walkPoint, so the next call can try again from there.
                if (isNonZero(Reachable.isInteractable(item) ? ints[3] : ints[0])) {
                    item.interact(strings[ints[49]]);
                } else {
                    Walker.walkTo(walkPoint);
                }
            } else {
                Walker.walkTo(walkPoint);
            }
        }
    }

    /**
     * Acquires ints[16] (1927): first makes sure ints[12] (1925) is held through useObjectById,
     * then uses the object named strings[12] with action strings[13].
     */
    private void handleBucketStep() {
        this.useObjectById(ints[12], new WorldPoint(ints[22], ints[23], ints[0]));
        int[] ids = new int[ints[3]];
        ids[ints[0]] = ints[12];
        if (isNonZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
            // interactWithObjectByName exits at once if 1927 is already held, so calling it again
            // after success has no effect.
            this.interactWithObjectByName(ints[16], new WorldPoint(ints[24], ints[25], ints[0]), strings[ints[26]], strings[ints[27]]);
        }

    }

    /**
     * Produces ints[11] (1933) through a chain: ensure ints[10] is held, get ints[31] while the
     * quester is inactive, use two named objects, then act on a third once the quester reports
     * active.
     */
    private void handleMilkStep() {
        this.useObjectById(ints[10], new WorldPoint(ints[30], ints[23], ints[0]));
        // Fetching ints[31] (1947) depends on the quester being inactive; the same flag later
        // decides when to use the object named strings[22].
        if (isZero(this.quester.isActive() ? ints[3] : ints[0])) {
            this.interactWithObjectByName(ints[31], new WorldPoint(ints[32], ints[33], ints[0]), strings[ints[34]], strings[ints[35]]);
        }

        int[] ids = new int[ints[3]];
        ids[ints[0]] = ints[10];
        if (isNonZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
            ids = new int[ints[3]];
            ids[ints[0]] = ints[31];
            if (isNonZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
                String[] names = new String[ints[3]];
                names[ints[0]] = strings[ints[36]];
                // The presence check looks for the name strings[16], but the interaction looks up
                // strings[17] with action strings[18].
                if (isNotNull(TileObjects.getNearest(names))) {
                    names = new String[ints[3]];
                    names[ints[0]] = strings[ints[37]];
                    TileObjects.getNearest(names).interact(strings[ints[38]]);
                } else {
                    // The point uses ints[1] (2) as its plane, so this walk targets plane 2 and
                    // not ground level.
                    Walker.walkTo(new WorldPoint(ints[39], ints[40], ints[1]));
                }
            }
        }

        // Runs once ints[31] is gone after the previous step and ints[10] is still held; it uses
        // strings[19]/strings[20] only while the quester is inactive.
        ids = new int[ints[3]];
        ids[ints[0]] = ints[10];
        if (isNonZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
            ids = new int[ints[3]];
            ids[ints[0]] = ints[31];
            if (isZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
                String[] names = new String[ints[3]];
                names[ints[0]] = strings[ints[41]];
                if (isNotNull(TileObjects.getNearest(names)) && isZero(this.quester.isActive() ? ints[3] : ints[0])) {
                    names = new String[ints[3]];
                    names[ints[0]] = strings[ints[42]];
                    TileObjects.getNearest(names).interact(strings[ints[43]]);
                }
            }
        }

        // The final stage of this chain runs only once the quester reports active and ints[11] is
        // still missing; it either uses the object or walks to (3166, 3305).
        if (isNonZero(this.quester.isActive() ? ints[3] : ints[0])) {
            ids = new int[ints[3]];
            ids[ints[0]] = ints[11];
            if (isZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
                String[] names = new String[ints[3]];
                names[ints[0]] = strings[ints[44]];
                if (isNotNull(TileObjects.getNearest(names))) {
                    names = new String[ints[3]];
                    names[ints[0]] = strings[ints[45]];
                    TileObjects.getNearest(names).interact(strings[ints[46]]);
                    // Returning right away leaves the inventory check to the next run call.
                    return;
                }

                Walker.walkTo(new WorldPoint(ints[47], ints[48], ints[0]));
            }
        }

    }

    /**
     * Drives stage 1 and is called from run once per tick; an open dialog comes first, then
     * collecting items in a fixed order, then the hand-in.
     */
    private void progressQuest() {
        DialogOption[] options;
        String[] names;
        // Any visible dialog is answered first so no item step starts while a conversation is
        // open; when strings[0] is offered, the option strings[1] is chosen before the fixed
        // continue sequence.
        if (!isZero(Dialog.canContinue() ? ints[3] : ints[0]) || isNonZero(Dialog.isViewingOptions() ? ints[3] : ints[0])) {
            if (isNonZero(Dialog.hasOption(strings[ints[0]]) ? ints[3] : ints[0])) {
                names = new String[ints[3]];
                names[ints[0]] = strings[ints[3]];
                Dialog.chooseOption(names);
            }

            options = new DialogOption[]{DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE};
            Dialog.invokeDialog(options);
            return;
        }

        // The collection branch runs only while some of the three items are missing.
        if (isZero(this.hasAllIngredients() ? ints[3] : ints[0])) {
            int[] ids = new int[ints[3]];
            ids[ints[0]] = ints[10];
            if (isZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
                ids = new int[ints[3]];
                ids[ints[0]] = ints[11];
                if (isZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
                    names = new String[ints[3]];
                    names[ints[0]] = strings[ints[1]];
                    // Without ints[10] and ints[11], picks up the nearest ground item named
                    // strings[2] with action strings[3], logs strings[4], and ends this call.
                    TileItem bucket = TileItems.getNearest(names);
                    if (isNotNull(bucket)) {
                        bucket.interact(strings[ints[2]]);
                    }

                    System.out.println(strings[ints[6]]);
                    return;
                }
            }

            // Missing ints[12] is bought one at a time when a shop is open; otherwise the keeper
            // strings[5] is approached with action strings[6] or (3212, 3245) is walked to, and
            // each branch returns.
            ids = new int[ints[3]];
            ids[ints[0]] = ints[12];
            if (isZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
                // Shop.buyOne gets ints[12] directly as the item id.
                if (isNonZero(Shop.isOpen() ? ints[3] : ints[0])) {
                    Shop.buyOne(ints[12]);
                    return;
                }
                names = new String[ints[3]];
                names[ints[0]] = strings[ints[7]];
                NPC shopKeeper = NPCs.getNearest(names);
                if (isNotNull(shopKeeper)) {
                    shopKeeper.interact(strings[ints[8]]);
                } else {
                    Walker.walkTo(new WorldPoint(ints[13], ints[14], ints[0]));
                }
                return;
            }

            // The dialog state is checked again before each step, because an earlier step in the
            // same call may have opened a dialog.
            if (isZero(Dialog.canContinue() ? ints[3] : ints[0]) && isZero(Dialog.isViewingOptions() ? ints[3] : ints[0])) {
                ids = new int[ints[3]];
                ids[ints[0]] = ints[11];
                if (isZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
                    this.handleMilkStep();
                }
            }

            // Once ints[11] is held, the next missing item is ints[15], which is picked up at a
            // fixed point.
            if (isZero(Dialog.canContinue() ? ints[3] : ints[0]) && isZero(Dialog.isViewingOptions() ? ints[3] : ints[0])) {
                ids = new int[ints[3]];
                ids[ints[0]] = ints[11];
                if (isNonZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
                    ids = new int[ints[3]];
                    ids[ints[0]] = ints[15];
                    if (isZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
                        this.collectFixedItem();
                    }
                }
            }

            // The bucket step runs last, only with ints[11] and ints[15] already held and ints[16]
            // still missing.
            if (isZero(Dialog.canContinue() ? ints[3] : ints[0]) && isZero(Dialog.isViewingOptions() ? ints[3] : ints[0])) {
                ids = new int[ints[3]];
                ids[ints[0]] = ints[16];
                if (isZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
                    ids = new int[ints[3]];
                    ids[ints[0]] = ints[11];
                    if (isNonZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
                        ids = new int[ints[3]];
                        ids[ints[0]] = ints[15];
                        if (isNonZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
                            this.handleBucketStep();
                        }
                    }
                }
            }
        }

        // hasAllIngredients is evaluated again here, so an item gained above in this call can lead
        // straight to the hand-in; the NPC strings[7] is approached with action strings[8].
        if (isNonZero(this.hasAllIngredients() ? ints[3] : ints[0])) {
            names = new String[ints[3]];
            names[ints[0]] = strings[ints[9]];
            NPC questNpc = NPCs.getNearest(names);
            if (isNotNull(questNpc)) {
                questNpc.interact(strings[ints[5]]);
                sleepWhile(ints[17], () -> isZero(Dialog.isOpen() ? ints[3] : ints[0]) ? (ints[3] & 1) != 0 : (ints[0] & 1) != 0);
            } else {
                Walker.walkTo(new WorldPoint(ints[18], ints[19], ints[0]));
            }
        }

        // sleep(ints[3]) waits one unit before run also sleeps ints[2].
        sleep(ints[3]);
    }

    /**
     * Guice supplies all four collaborators; config and quester are the only ones read by this
     * class.
     */
    @Inject
    public CooksAssistantQuest(Client client, SquireQuesterConfig config, SquireQuester quester, TaskManager taskManager) {
        this.client = client;
        this.config = config;
        this.quester = quester;
        this.taskManager = taskManager;
    }

    /**
     * Picks up ints[15] (1944), walking to (3188, 3277) when it is not close or not reachable.
     */
    private void collectFixedItem() {
        this.pickUpItem(ints[15], new WorldPoint(ints[28], ints[29], ints[0]));
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXorString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // keyIndex goes up once for each character, so character i is XORed with key[i %
        // key.length]; with a 3-char key, characters 0, 3, 6 share key[0].
        int keyIndex = ints[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for(int i = ints[0]; isLessThan(i, length); ++i) {
            char c = chars[i];
            builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(builder);
    }

    // String table, decoded once when the class is loaded
    private static void initStrings() {
        // Each slot is filled by one of three decoders; the array length ints[52] is 28, and
        // indices 0 to 27 are all assigned.
        strings = new String[ints[52]];
        strings[ints[0]] = decryptWithDigestKey("", "");
        strings[ints[3]] = decryptWithDigestKey("", "");
        strings[ints[1]] = decodeXorString("", "");
        strings[ints[2]] = decodeXorString("", "");
        strings[ints[6]] = decodeXorString("", "");
        strings[ints[7]] = decodeXorString("", "");
        strings[ints[8]] = decodeXorString("", "");
        strings[ints[9]] = decryptDes("", "");
        strings[ints[5]] = decryptWithDigestKey("", "");
        strings[ints[20]] = decryptWithDigestKey("", "");
        strings[ints[17]] = decryptDes("", "");
        strings[ints[21]] = decodeXorString("", "");
        strings[ints[26]] = decryptDes("", "");
        strings[ints[27]] = decodeXorString("", "");
        strings[ints[34]] = decryptWithDigestKey("", "");
        strings[ints[35]] = decodeXorString("", "");
        strings[ints[36]] = decodeXorString("", "");
        strings[ints[37]] = decryptDes("", "");
        strings[ints[38]] = decryptWithDigestKey("", "");
        strings[ints[41]] = decryptDes("", "");
        strings[ints[42]] = decryptWithDigestKey("", "");
        strings[ints[43]] = decodeXorString("", "");
        strings[ints[44]] = decodeXorString("", "");
        strings[ints[45]] = decryptWithDigestKey("", "");
        strings[ints[46]] = decryptWithDigestKey("", "");
        strings[ints[49]] = decryptDes("", "");
        strings[ints[50]] = decryptWithDigestKey("", "");
        strings[ints[51]] = decryptWithDigestKey("", "");
    }

    public boolean run() {
        // A different configured quest makes this task report false without reading the varp.
        if (isZero(this.config.quest().equals(Quest.COOKS_ASSISTANT) ? ints[3] : ints[0])) {
            return ints[0] != 0;
        } else {
            int stage = this.getQuestVarp();
            System.out.println(stage + "");
            // ints[1] is 2, so stage 2 and above count as done and the task returns false.
            if (isAtLeast(stage, ints[1])) {
                return ints[0] != 0;
            } else {
                // Stage 0 starts the quest and stage 1 collects and hands in; any other value
                // below 2, such as a negative one, falls to default and returns false.
                switch(stage) {
                    case 0:
                        this.handleDialogOptions();
                        break;
                    case 1:
                        this.progressQuest();
                        // Adds a pause of ints[2] (3) after each stage-1 step.
                        sleep(ints[2]);
                        break;
                    default:
                        return ints[0] != 0;
                }

                return ints[3] != 0;
            }
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // ints[5] is 103 ^ 111 = 8, so the digest is cut to 8 bytes, the key length DES takes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // ints[1] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(ints[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure prints the stack trace and stores null in the string table.
            return null;
        }
    }

    /**
     * Acts only while itemId is missing: uses the nearest object named objectName when it can be
     * interacted with, moves next to it when it can't, and walks to walkPoint when none is loaded.
     */
    public void interactWithObjectByName(int itemId, WorldPoint walkPoint, String objectName, String objectAction) {
        int[] ids = new int[ints[3]];
        ids[ints[0]] = itemId;
        if (isZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
            String[] names = new String[ints[3]];
            names[ints[0]] = objectName;
            if (isNotNull(TileObjects.getNearest(names))) {
                names = new String[ints[3]];
                names[ints[0]] = objectName;
                // Each step looks up the nearest object by name again and does not reuse the
                // earlier result.
                if (isNonZero(Reachable.isInteractable(TileObjects.getNearest(names)) ? ints[3] : ints[0])) {
                    names = new String[ints[3]];
                    names[ints[0]] = objectName;
                    TileObjects.getNearest(names).interact(objectAction);
                    return;
                }

                names = new String[ints[3]];
                names[ints[0]] = objectName;
                // Movement.walkTo targets the object's own tile, not walkPoint.
                Movement.walkTo(TileObjects.getNearest(names).getWorldLocation());
            } else {
                // Logs strings[27] before taking the long walk.
                System.out.println(strings[ints[51]]);
                Walker.walkTo(walkPoint);
            }

        }
    }

    private static boolean isAtLeast(int value, int min) {
        return value >= min;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Does nothing once itemId is held; otherwise it uses the nearest object with that same id
     * using action strings[26], or walks to walkPoint when none is found.
     */
    public void useObjectById(int itemId, WorldPoint walkPoint) {
        int[] ids = new int[ints[3]];
        ids[ints[0]] = itemId;
        if (isZero(Inventory.contains(ids) ? ints[3] : ints[0])) {
            ids = new int[ints[3]];
            ids[ints[0]] = itemId;
            TileObject tileObject = TileObjects.getNearest(ids);
            if (isNull(tileObject)) {
                Walker.walkTo(walkPoint);
            } else {
                tileObject.interact(strings[ints[50]]);
            }

        }
    }

    // Shared constant table: indices, item ids, varp id and map coordinates
    private static void initInts() {
        // Sized 53 for indices 0 to 52; the table must be filled before initStrings, which indexes
        // through it.
        ints = new int[53];
        ints[0] = 0;
        ints[1] = 2;
        ints[2] = 3;
        ints[3] = 1;
        ints[4] = 29;
        // Evaluates to 8 (103 ^ 111), and 449 evaluates to 4 (205 ^ 201).
        ints[5] = 103 ^ 111;
        ints[6] = 205 ^ 201;
        ints[7] = 5;
        ints[8] = 6;
        ints[9] = 7;
        ints[10] = 1931;
        ints[11] = 1933;
        ints[12] = 1925;
        ints[13] = 3212;
        ints[14] = 3245;
        ints[15] = 1944;
        ints[16] = 1927;
        ints[17] = 10;
        ints[18] = 3206;
        ints[19] = 3215;
        ints[20] = 9;
        ints[21] = 11;
        ints[22] = 3207;
        ints[23] = 3213;
        ints[24] = 3176;
        ints[25] = 3312;
        ints[26] = 12;
        ints[27] = 13;
        ints[28] = 3188;
        ints[29] = 3277;
        ints[30] = 3209;
        ints[31] = 1947;
        ints[32] = 3161;
        ints[33] = 3292;
        ints[34] = 14;
        ints[35] = 15;
        ints[36] = 16;
        ints[37] = 17;
        ints[38] = 18;
        ints[39] = 3164;
        ints[40] = 3306;
        ints[41] = 19;
        ints[42] = 20;
        ints[43] = 21;
        ints[44] = 22;
        ints[45] = 23;
        ints[46] = 24;
        ints[47] = 3166;
        ints[48] = 3305;
        ints[49] = 25;
        ints[50] = 26;
        ints[51] = 27;
        ints[52] = 28;
    }

    private static boolean isLessThan(int value, int limit) {
        return value < limit;
    }

    /**
     * Hashes key, uses the full digest as the cipher key, then Base64-decodes and decrypts encoded
     * in mode ints[1]; the result is read as UTF-8.
     */
    private static String decryptWithDigestKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // As with decryptDes, any exception is printed and returns null in place of the
            // string.
            return null;
        }
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    static {
        // initInts must run first, because initStrings and every decoder read ints entries for
        // indices, sizes and the cipher mode.
        initInts();
        initStrings();
    }
}
