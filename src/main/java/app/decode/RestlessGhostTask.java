/*
 * Drives a quest-automation task that advances one stage per call. run reads the quest's progress
 * varp and returns false once the task does not apply or progress reaches intConstants[1];
 * otherwise it dispatches to a stage handler and returns true. Each handler inspects the current
 * scene and either walks toward a fixed WorldPoint or interacts with an object, item or NPC. When
 * a dialog is open, it instead feeds a fixed DialogOption sequence to Dialog.invokeDialog. Names
 * and actions come from stringTable and numbers from intConstants, both filled once in the static
 * initializer, int table first.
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
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

/**
 * The TaskDesc name labels this task for the task framework; each run call reacts to the current
 * game state and returns, so finishing the quest depends on run being called repeatedly.
 */
@TaskDesc(name = "Completing Restless Ghost")
public class RestlessGhostTask extends Task {
    /**
     * Names and action strings indexed through intConstants; filled by initStringTable, and any
     * slot whose decoder fails holds null.
     */
    private static String[] stringTable;
	/**
	 * Integer table used for indices, coordinates, an item id and a wait value; it must be fully
	 * set before initStringTable runs, because that method sizes and indexes stringTable with it.
	 */
	private static int[] intConstants;

	static {
		// Order matters: initStringTable reads intConstants for the array size and every index, so
		// running it first would throw a NullPointerException.
		initIntConstants();
		initStringTable();
	}
    
	/**
	 * These predicates wrap plain comparisons; callers turn booleans into 1 or 0 and test them
	 * here, which behaves the same as testing the boolean directly.
	 */
	private static boolean isNull(Object obj) { return obj == null; }
	private static boolean isNotNull(Object obj) { return obj != null; }
    
	/**
	 * Injected through the constructor and never reassigned afterwards.
	 */
	private final Client client;
    private final SquireQuesterConfig config;

    private final SquireQuester quester;
    private final TaskManager taskManager;
    private static boolean isNonZero(int x) { return x != 0; }
    private static boolean isZero(int x) { return x == 0; }
    private static boolean isLessThan(int x, int y) { return x < y; }
    private static boolean isGreaterOrEqual(int x, int y) { return x >= y; }

    /**
     * Filled once at class load, some slots from literals and some from string lengths or bit
     * arithmetic. Slot 0 serves as both plane and first-list index, slot 13 as the DES key length
     * and slot 15 as the wait value.
     */
    private static void initIntConstants() {
        intConstants = new int[32];
        intConstants[0] = 0;
        intConstants[1] = 0x42 ^ 0x47;
        // String lengths give 1, 2 and 3 for slots 2, 3 and 4.
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 0x9d ^ 0xa5 ^ (0xb4 ^ 0x88);
        intConstants[6] = 3249;
        intConstants[7] = 3193;
        intConstants[8] = 3120;
        intConstants[9] = 9566;
        intConstants[10] = 3119;
        intConstants[11] = 6;
        intConstants[12] = 0x19 ^ 0x1e;
        intConstants[13] = 8;
        intConstants[14] = 9;
        intConstants[15] = 10;
        intConstants[16] = 11;
        intConstants[17] = 12;
        intConstants[18] = 13;
        intConstants[19] = 16;
        intConstants[20] = 14;
        intConstants[21] = 15;
        intConstants[22] = 552;
        intConstants[23] = (-(~1292 & 30653) & (~256 & 32763));
        intConstants[24] = 3175;
        intConstants[25] = 17;
        intConstants[26] = 18;
        intConstants[27] = (133 + 65 - 178 + 122) ^ (6 + 130 - 89 + 110);
        intConstants[28] = (-(~416 & 9203) & (~16641 & 28671));
        intConstants[29] = 3206;
        intConstants[30] = 20;
        intConstants[31] = 21;
    }

    private static void initStringTable() {
        // Sized by intConstants[31] (21), so every index used below must stay under 21; because
        // indices come from intConstants rather than literals, editing an intConstants entry moves
        // where a string lands.
        stringTable = new String[intConstants[31]];
        // Each entry is produced by one of three decoders; a decoder that throws returns null,
        // leaving that entry null for later getNearest, hasAction or interact lookups.
        stringTable[intConstants[0]] = decryptDes("", "");
        stringTable[intConstants[2]] = xorDecode("", "");
        stringTable[intConstants[3]] = decryptDes("", "");
        stringTable[intConstants[4]] = decryptCipher("", "");
        stringTable[intConstants[5]] = decryptDes("", "");
        stringTable[intConstants[1]] = xorDecode("", "");
        stringTable[intConstants[11]] = decryptCipher("", "");
        stringTable[intConstants[12]] = decryptDes("", "");
        stringTable[intConstants[13]] = xorDecode("", "");
        stringTable[intConstants[14]] = decryptDes("", "");
        stringTable[intConstants[15]] = decryptDes("", "");
        stringTable[intConstants[16]] = decryptDes("", "");
        stringTable[intConstants[17]] = xorDecode("", "");
        stringTable[intConstants[18]] = decryptDes("", "");
        stringTable[intConstants[20]] = xorDecode("", "");
        stringTable[intConstants[21]] = decryptCipher("", "");
        stringTable[intConstants[19]] = decryptDes("", "");
        stringTable[intConstants[25]] = xorDecode("", "");
        stringTable[intConstants[26]] = decryptDes("", "");
        stringTable[intConstants[27]] = xorDecode("", "");
        stringTable[intConstants[30]] = decryptCipher("", "");
    }

    /**
     * Returns false when the configured quest is a different one, when progress has reached
     * intConstants[1], or for an unhandled progress value; otherwise it performs the stage's step
     * and returns true.
     */
    public boolean run() {
        if (isZero(config.quest().equals(Quest.RESTLESS_GHOST) ? 1 : 0)) {
            return false;
        }
        int questState = getQuestProgress();
        if (isGreaterOrEqual(questState, intConstants[1])) {
            return false;
        }
        // Prints the raw progress value on every call that passes both checks.
        System.out.println("" + questState);
        // Progress 2 runs interactInventoryItem and then handleGhostDialog in the same call, so
        // the item step always comes before the dialog step while that stage is active.
        switch (questState) {
            case 0:
                handleAltDialog();
                break;
            case 1:
                talkToNpc();
                break;
            case 2:
                interactInventoryItem();
                handleGhostDialog();
                break;
            case 3:
                interactTileObject();
                break;
            case 4:
                interactNearestObject();
                break;
            default:
                return false;
        }

        return true;
    }

    /**
     * Reads the varp id that QuestIds supplies for this quest; run treats the value as a stage
     * number from 0 to 4.
     */
    private int getQuestProgress() {
        return Vars.getVarp(QuestIds.QUEST_THE_RESTLESS_GHOST.getVarpId());
    }

    // Interact with the nearest matching object, or use an inventory item on it
    private void interactNearestObject() {
        // A missing object, or one that cannot be interacted with, sends the walker to
        // (intConstants[6], intConstants[7], plane 0); only a reachable object reaches the action
        // checks below.
        TileObject grave = TileObjects.getNearest(stringTable[intConstants[0]]);
        if (isNull(grave) || isZero(Reachable.isInteractable(grave) ? 1 : 0)) {
            Walker.walkTo(new WorldPoint(intConstants[6], intConstants[7], intConstants[0]));
            return;
        }
        if (isZero(Reachable.isInteractable(grave) ? 1 : 0)) {
            Walker.walkTo(grave.getWorldLocation());
            return;
        }
        // The two action checks are independent: if the object offers both actions, the interact
        // fires and the item from slot intConstants[5] is then used on it in the same call.
        if (grave.hasAction(stringTable[intConstants[2]])) {
            grave.interact(stringTable[intConstants[3]]);
        }
        if (grave.hasAction(stringTable[intConstants[4]])) {
            Inventory.getFirst(stringTable[intConstants[5]]).useOn(grave);
            return;
        }
    }

    // Interact with the required inventory item unless it is already equipped
    private void interactInventoryItem() {
        // If the item with id intConstants[22] is equipped, the step ends. If it is only in the
        // inventory, it is interacted with using the action in slot intConstants[20]. With it in
        // neither place, nothing happens.
        if (isNonZero(Equipment.contains(intConstants[22]) ? 1 : 0)) {
            return;
        }
        if (isNonZero(Inventory.contains(intConstants[22]) ? 1 : 0)) {
            Inventory.getFirst(intConstants[22]).interact(stringTable[intConstants[20]]);
        }
    }

    // Interact with the object at a fixed location, walking there first
    private void interactTileObject() {
        // Looks only at tile (intConstants[8], intConstants[9], plane 0) for objects named by slot
        // intConstants[1]; an empty result sends the walker to (intConstants[10], intConstants[9],
        // plane 0) instead.
        List<TileObject> castleDoor = TileObjects.getAt(new WorldPoint(intConstants[8],
                intConstants[9], intConstants[0]), stringTable[intConstants[1]]);

        if (isNonZero(castleDoor.isEmpty() ? 1 : 0)) {
            Walker.walkTo(new WorldPoint(intConstants[10], intConstants[9], intConstants[0]));
            return;
        }
        // Only the first matching object is used; if it cannot be interacted with, the walker goes
        // to its location and a later call retries.
        if (isNonZero(Reachable.isInteractable(castleDoor.get(intConstants[0])) ? 1 : 0)) {
            castleDoor.get(intConstants[0]).interact(stringTable[intConstants[11]]);
            return;
        }
        Walker.walkTo(castleDoor.get(intConstants[0]).getWorldLocation());
    }

    // Open the nearby object or talk to the NPC, or continue the running dialog
    private void handleGhostDialog() {
        // Both lookups happen up front so the branches can compare them: the object is used only
        // while no matching NPC is found.
        TileObject grave = TileObjects.getNearest(stringTable[intConstants[12]]);
        NPC ghost = NPCs.getNearest(stringTable[intConstants[13]]);

        // Taken only when the dialog neither waits for a continue nor shows options; otherwise the
        // fixed option path below is replayed.
        if (isZero(Dialog.canContinue()?1:0) && isZero(Dialog.isViewingOptions()?1:0)) {
            if (isNotNull(grave) && isNull(ghost) && isNonZero(Reachable.isInteractable(grave) ? 1 : 0)) {
                if (isNonZero(grave.hasAction(stringTable[intConstants[14]]) ? 1 : 0)) {
                    grave.interact(stringTable[intConstants[15]]);
                    return;
                }
                if (isNonZero(grave.hasAction(stringTable[intConstants[16]]) ? 1 : 0)) {
                    grave.interact(stringTable[intConstants[17]]);
                    return;
                }
            } else if (isNull(ghost)) {
                Walker.walkTo(new WorldPoint(intConstants[6], intConstants[7], intConstants[0]));
            }

            // After the walk branch, ghost is null, so this block does nothing; with an NPC
            // present, it talks if the NPC is reachable or otherwise walks to it.
            if (isNotNull(ghost)) {
                if (isNonZero(Reachable.isInteractable(ghost) ? 1 : 0)) {
                    ghost.interact(stringTable[intConstants[18]]);
                } else {
                    Walker.walkTo(ghost.getWorldLocation());
                }
            }
        } else {
            // Sixteen options are handed to Dialog.invokeDialog in order; this sequence matches
            // the one in talkToNpc entry for entry.
            DialogOption[] path = {DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO
                    , DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE
                    , DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE
                    , DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE
                    , DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE
                    , DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE_TWO
                    , DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE
                    , DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE };
            Dialog.invokeDialog(path);
        }
    }

    // Talk to the NPC for this stage and wait for its dialog, or continue the running dialog
    private void talkToNpc() {
        if (isZero(Dialog.canContinue()?1:0) && isZero(Dialog.isViewingOptions()?1:0)) {
            // The NPC is found by the name in slot intConstants[21]; if it is missing or
            // unreachable, the walker heads to (intConstants[23], intConstants[24], plane 0) and
            // the call returns.
            NPC npc = NPCs.getNearest(stringTable[intConstants[21]]);
            if (isNull(npc) || isZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                Walker.walkTo(new WorldPoint(intConstants[23], intConstants[24], intConstants[0]));
                return;
            }
            npc.interact(stringTable[intConstants[19]]);
            // After interacting, calls sleepWhile with intConstants[15] (10) and a condition that
            // stays true until a dialog opens, so a later call can find the dialog ready.
            sleepWhile(intConstants[15], () -> isZero(Dialog.isOpen() ? 1 : 0));
        } else {
            // Logs a fixed message from the table before continuing the dialog.
            System.out.println(stringTable[intConstants[25]]);
            DialogOption[] path = {DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO
                    , DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE
                    , DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE
                    , DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE
                    , DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE
                    , DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE_TWO
                    , DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE
                    , DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE };
            Dialog.invokeDialog(path);
        }
    }

    // Talk to the NPC that starts the quest and wait for its dialog, or continue the running dialog
    private void handleAltDialog() {
        if (isZero(Dialog.canContinue()?1:0) && isZero(Dialog.isViewingOptions()?1:0)) {
            // Same pattern as talkToNpc, with the NPC name in slot intConstants[26], the fallback
            // point (intConstants[28], intConstants[29], plane 0) and the action in slot
            // intConstants[27].
            NPC father = NPCs.getNearest(stringTable[intConstants[26]]);
            if (isNull(father) || isZero(Reachable.isInteractable(father) ? 1 : 0)) {
                Walker.walkTo(new WorldPoint(intConstants[28], intConstants[29], intConstants[0]));
                return;
            }
            father.interact(stringTable[intConstants[27]]);
            sleepWhile(intConstants[15], () -> isZero(Dialog.isOpen() ? 1 : 0));
        } else {
            System.out.println(stringTable[intConstants[30]]);
            // Fifteen options; unlike the other two paths, this one starts with CHAT_OPTION_THREE
            // and includes PLAIN_CONTINUE, so its order must match this stage's dialog.
            DialogOption[] path = {DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_THREE
                    , DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE
                    , DialogOption.PLAIN_CONTINUE, DialogOption.CHAT_OPTION_ONE
                    , DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE
                    , DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE
                    , DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE
                    , DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE
                    , DialogOption.PLAYER_CONTINUE };
            Dialog.invokeDialog(path);
        }
    }

    // Simple XOR-based string decoder
    private static String xorDecode(String base64Input, String key) {
        // Base64-decodes the input and reads the bytes as UTF-8 before XORing, so the key is
        // applied per character rather than per byte.
        String raw = new String(Base64.getDecoder().decode(base64Input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIdx = intConstants[0];
        char[] input = raw.toCharArray();
        for (int i = intConstants[0], len = input.length; isLessThan(i, len); i++) {
            char encrypted = input[i];
            // The key repeats cyclically: with a three-character key, input index 3 gives keyIdx
            // 3, and 3 % 3 = 0 selects the first key character again.
            result.append((char) (encrypted ^ keyChars[keyIdx % keyChars.length]));
            keyIdx++;
        }
        return String.valueOf(result);
    }

    // DES-based string decryptor
    private static String decryptDes(String input, String keyStr) {
        try {
            // The digest of the key string is cut to intConstants[13] (8) bytes, the key size DES
            // takes; any exception, from lookup through decryption, is printed, and the method
            // returns null.
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(digest.digest(keyStr.getBytes(StandardCharsets.UTF_8)), intConstants[13]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] encrypted = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Block-cipher string decryptor keyed by the full digest of the key string
    private static String decryptCipher(String input, String keyStr) {
        try {
            // Unlike decryptDes, the whole digest becomes the key, so its length must be a valid
            // key size for the named cipher; failures print a stack trace and yield null.
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec key = new SecretKeySpec(digest.digest(keyStr.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] encrypted = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Guice supplies all four dependencies when it creates the task; the constructor only stores
     * them.
     */
    @Inject
    public RestlessGhostTask(Client client, SquireQuesterConfig config, SquireQuester quester, TaskManager taskManager) {
        this.client = client;
        this.config = config;
        this.quester = quester;
        this.taskManager = taskManager;

    }

}
