/*
 * Automates one quest as a task that is polled repeatedly. run reads the quest's progress varp
 * and, for stages 0 to 2, calls a few step methods. Each step checks the inventory or dialog
 * state, then interacts with one object, ground item or NPC, or walks toward a fixed world point.
 * Steps are guarded by what is held rather than by stored progress, so each call resumes where the
 * game state stands. Ids, coordinates and action or name strings come from two static tables built
 * in the static initializer.
 */
package app.decode;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Completing Witchs Potion"
)
public class WitchsPotionTask extends Task {
    /**
     * One table mixes ids and coordinates with small values that have several uses. For example,
     * index 1 holds 3, which serves as a string index, as the stage at which run stops, and as the
     * count banked and withdrawn. Index 2 holds 1, which serves as the true result and as an
     * expected list size.
     */
    private static int[] constants;
    /**
     * Holds action names, NPC and object names and log messages, filled once by initStrings. A
     * slot whose decoding threw an exception holds null.
     */
    private static String[] strings;
    /**
     * Injected settings. run only reads which quest is selected.
     */
    private final SquireQuesterConfig config;

    static {
        // This order is required. initStrings sizes its array from constants[42] and picks every
        // slot through the constant table, and decryptDes reads constants[25] as its key length.
        initConstants();
        initStrings();
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Base64-decodes the input and reads the bytes as UTF-8. It then XORs each character with the
     * key character at the same position modulo the key length, so the key repeats. With a
     * three-character key, character 4 is XORed with key character 1.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        char[] encodedChars = encoded.toCharArray();
        int i = 0;
        int j = 0;
        while (isLessThan(i, encodedChars.length)) {
            decoded.append((char) (encodedChars[i] ^ keyChars[j % keyChars.length]));
            ++j;
            ++i;
        }
        return String.valueOf(decoded);
    }

    private static boolean isGreaterOrEqual(int i, int i1) {
        return i >= i1;
    }

    /**
     * Stops once item 221 is held. If either 1957 or 2146 is missing, it logs and returns. With
     * the shop open it buys one 221. Otherwise it interacts with the nearest reachable NPC 5905,
     * or walks to (3014, 3258) on plane 0. Only one of these actions is taken per call, so buying
     * takes several polls.
     */
    private void buyFromShop() {
        // Wrapping a boolean as 1 or 0 and testing it with isNonZero or isZero is equivalent to
        // testing the boolean directly. The same pattern appears throughout.
        if (isNonZero(Inventory.contains(constants[15]) ? 1 : 0)) {
            return;
        }
        if (isZero(Inventory.contains(constants[16]) ? 1 : 0) || isZero(Inventory.contains(constants[17]) ? 1 : 0)) {
            System.out.println(strings[constants[12]]);
            return;
        }
        System.out.println(strings[constants[9]]);
        if (isNonZero(Shop.isOpen() ? 1 : 0)) {
            Shop.buyOne(constants[15]);
            return;
        }
        NPC witch = NPCs.getNearest(constants[18]);
        if (isNotNull(witch) && isNonZero(Reachable.isInteractable(witch) ? 1 : 0)) {
            witch.interact(strings[constants[19]]);
            return;
        }
        Walker.walkTo(new WorldPoint(constants[20], constants[21], constants[0]));
    }

    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }

    /**
     * Gets item 300 into the inventory. A reachable ground copy is picked up first. Otherwise the
     * NPC found by name is engaged, but only while the local player is interacting with nothing,
     * so a running interaction is not restarted. It walks to (2958, 3203) only when no such NPC is
     * loaded. If the NPC exists but is out of reach or the player is busy, the call does nothing
     * and waits for the next poll.
     */
    private void pickUpAndTalk() {
        if (isNonZero(Inventory.contains(constants[5]) ? 1 : 0)) {
            return;
        }
        NPC npc = NPCs.getNearest(strings[constants[10]]);
        TileItem item = TileItems.getNearest(constants[5]);
        if (isNotNull(item) && isNonZero(Reachable.isInteractable(item) ? 1 : 0)) {
            item.interact(strings[constants[1]]);
            return;
        }
        if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0) && isNull(Players.getLocal().getInteracting())) {
            npc.interact(strings[constants[11]]);
            return;
        }
        if (isNull(npc)) {
            Walker.walkTo(new WorldPoint(constants[13], constants[14], constants[0]));
        }
    }

    /**
     * Drives a dialog with one NPC. While a dialog is open, it hands the whole option sequence to
     * Dialog.invokeDialog. Otherwise it opens one with the nearest NPC of id i. If no such NPC is
     * found or it is not interactable, it logs and walks to point. Unlike pickUpAndTalk, it does
     * not check whether the player is already interacting.
     */
    private void talkTo(final int i, final WorldPoint point, final DialogOption... options) {
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.invokeDialog(options);
            return;
        }
        NPC npc = NPCs.getNearest(i);
        if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            npc.interact(strings[constants[40]]);
            return;
        }
        System.out.println(strings[constants[41]]);
        Walker.walkTo(point);
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * run treats 0, 1 and 2 as stages to work and any value of 3 or more as finished.
     */
    private int getQuestProgress() {
        return Vars.getVarp(QuestIds.QUEST_WITCHS_POTION.getVarpId());
    }

    @Inject
    public WitchsPotionTask(SquireQuesterConfig config) {
        this.config = config;
    }

    /**
     * Acts only once item 221 is held, which buyFromShop provides. It then talks to NPC 4619 near
     * (2966, 3205) with a fixed six-option sequence.
     */
    private void chatWithWitch() {
        if (isZero(Inventory.contains(constants[15]) ? 1 : 0)) {
            return;
        }
        talkTo(constants[6], new WorldPoint(constants[7], constants[8], constants[0]), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    private void interactWithObject() {
        // An open dialog is left for continueDialog, which run calls right after this method.
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            return;
        }
        TileObject obj = TileObjects.getNearest(strings[constants[0]]);
        if (isNotNull(obj) && isNonZero(Reachable.isInteractable(obj) ? 1 : 0)) {
            obj.interact(strings[constants[2]]);
            return;
        }
        Walker.walkTo(new WorldPoint(constants[3], constants[4], constants[0]));
    }

    /**
     * Needs item 1957 and returns when 2134, 2142 or 2146 is already held, since the outer ifs
     * have no else branch. Otherwise it picks up ground item 2134. Failing that, it engages the
     * named NPC while the player is idle, or walks to (3194, 3206) when the NPC is not loaded.
     */
    private void collectIngredients() {
        if (isZero(Inventory.contains(constants[16]) ? 1 : 0)) {
            return;
        }
        if (isZero(Inventory.contains(constants[27]) ? 1 : 0)) {
            if (isZero(Inventory.contains(constants[28]) ? 1 : 0)) {
                if (isNonZero(Inventory.contains(constants[17]) ? 1 : 0)) {
                    return;
                }
                NPC npc = NPCs.getNearest(strings[constants[32]]);
                TileItem item = TileItems.getNearest(constants[27]);
                if (isNotNull(item) && isNonZero(Reachable.isInteractable(item) ? 1 : 0)) {
                    item.interact(strings[constants[33]]);
                    return;
                }
                if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0) && isNull(Players.getLocal().getInteracting())) {
                    npc.interact(strings[constants[34]]);
                    return;
                }
                if (isNull(npc)) {
                    Walker.walkTo(new WorldPoint(constants[35], constants[4], constants[0]));
                }
                return;
            }
        }
    }

    // Item, NPC and object ids, coordinates and indices into the string table
    private static void initConstants() {
        // Entry 42 (16) is the string table's length. Entry 25 (8) serves both as the DES key
        // length and as a string index.
        constants = new int[43];
        constants[0] = 0;
        constants[1] = 3;
        constants[2] = 1;
        constants[3] = 2968;
        constants[4] = 3206;
        constants[5] = 300;
        constants[6] = 4619;
        constants[7] = 2966;
        constants[8] = 3205;
        constants[9] = 6;
        constants[10] = 2;
        constants[11] = 4;
        constants[12] = 5;
        constants[13] = 2958;
        constants[14] = 3203;
        constants[15] = 221;
        constants[16] = 1957;
        constants[17] = 2146;
        constants[18] = 5905;
        constants[19] = 7;
        constants[20] = 3014;
        constants[21] = 3258;
        constants[22] = 995;
        constants[23] = 3091;
        constants[24] = 3245;
        constants[25] = 8;
        constants[26] = 9;
        constants[27] = 2134;
        constants[28] = 2142;
        constants[29] = 114;
        constants[30] = 3211;
        constants[31] = 3215;
        constants[32] = 10;
        constants[33] = 11;
        constants[34] = 12;
        constants[35] = 3194;
        constants[36] = 3366;
        constants[37] = 13;
        constants[38] = 3189;
        constants[39] = 3267;
        constants[40] = 14;
        constants[41] = 15;
        constants[42] = 16;
    }

    /**
     * Gets item 1957. It skips when the item is held, otherwise it interacts with the nearest
     * object 3366 or walks to (3189, 3267). It runs first in performSteps, and the later
     * ingredient and cauldron steps wait on 1957.
     */
    private void interactWithTile() {
        if (isNonZero(Inventory.contains(constants[16]) ? 1 : 0)) {
            return;
        }
        TileObject tile = TileObjects.getNearest(constants[36]);
        if (isNotNull(tile) && isNonZero(Reachable.isInteractable(tile) ? 1 : 0)) {
            tile.interact(strings[constants[37]]);
            return;
        }
        Walker.walkTo(new WorldPoint(constants[38], constants[39], constants[0]));
    }

    /**
     * Hashes the UTF-8 key with MessageDigest, uses the digest bytes as the secret key, and
     * decrypts the Base64 ciphertext in one doFinal, returning UTF-8 text. Any exception is
     * printed and turned into a null result, which initStrings stores as it is.
     */
    private static String decryptAes(String encrypted, String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            // The digest is cut to constants[25], which is 8 bytes, the DES key size.
            // Arrays.copyOf would zero-pad a shorter digest.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[25]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Acts once item 300 is held. It talks to the same NPC 4619 as chatWithWitch, but with a
     * different option sequence. pickUpAndTalk returns as soon as 300 is held, so only one of the
     * two acts in a given call.
     */
    private void talkWithWitchAlt() {
        if (isZero(Inventory.contains(constants[5]) ? 1 : 0)) {
            return;
        }
        talkTo(constants[6], new WorldPoint(constants[7], constants[8], constants[0]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAIN_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    /**
     * Returns false when another quest is selected or the stage is 3 or more. It returns true
     * after working stage 0, 1 or 2. Any other value below 3, such as a negative one, falls
     * through to false.
     */
    public boolean run() {
        if (isZero(config.quest().equals(Quest.WITCHS_POTION) ? 1 : 0)) {
            return constants[0] != 0;
        }
        final int stage = getQuestProgress();
        if (isGreaterOrEqual(stage, constants[1])) {
            return constants[0] != 0;
        }
        System.out.println(stage + "");
        switch (stage) {
            case 0: {
                // The shop and ingredient steps run before the hand-in. Each of them, and every
                // later step, returns once 221 is held, so chatWithWitch only proceeds after them.
                performSteps();
                chatWithWitch();
                return constants[2] != 0;
            }
            case 1: {
                pickUpAndTalk();
                talkWithWitchAlt();
                return constants[2] != 0;
            }
            case 2: {
                interactWithObject();
                continueDialog();
                return constants[2] != 0;
            }
        }
        return constants[0] != 0;
    }


    /**
     * Runs only while item 221 is missing and at least one of 1957 or 2146 is held. It stops once
     * 3 or more of item 995 are carried. With the bank closed, it looks up objects by name at
     * (3091, 3245). If there are none, it walks there. If there is exactly one, it uses it when
     * reachable and walks otherwise. Two or more are left alone. With the bank open, it withdraws
     * 3 of item 995 only when the bank holds at least 3.
     */
    private void bankPotionIngredients() {
        if (isNonZero(Inventory.contains(constants[15]) ? 1 : 0)) {
            return;
        }
        if (isZero(Inventory.contains(constants[16]) ? 1 : 0) && isZero(Inventory.contains(constants[17]) ? 1 : 0)) {
            return;
        }
        if (isNonZero(Inventory.contains(constants[22]) ? 1 : 0) && isGreaterOrEqual(Inventory.getCount(constants[2] != 0, constants[22]), constants[1])) {
            return;
        }
        if (isZero(Bank.isOpen() ? 1 : 0)) {
            WorldPoint bankPos = new WorldPoint(constants[23], constants[24], constants[0]);
            List<TileObject> bankTiles = TileObjects.getAt(bankPos, strings[constants[25]]);
            if (isNonZero(bankTiles.isEmpty() ? 1 : 0)) {
                Walker.walkTo(new WorldPoint(constants[23], constants[24], constants[0]));
                return;
            }
            if (isEqual(bankTiles.size(), constants[2])) {
                if (isZero(Reachable.isInteractable(bankTiles.get(constants[0])) ? 1 : 0)) {
                    Walker.walkTo(new WorldPoint(constants[23], constants[24], constants[0]));
                    return;
                }
                bankTiles.get(constants[0]).interact(strings[constants[26]]);
            }
        } else {
            if (isNonZero(Bank.contains(constants[22]) ? 1 : 0) && isGreaterOrEqual(Bank.getCount(constants[2] != 0, constants[22]), constants[1])) {
                Bank.withdraw(constants[22], constants[1], Bank.WithdrawMode.ITEM);
            }

        }
    }


    /**
     * Needs 1957, at least one of 2134 or 2142, and no 2146. At the nearest object 114 it uses
     * 2134 before 2142, one item per call. When the object is missing or out of reach, it walks to
     * (3211, 3215).
     */
    private void useIngredientsOnCauldron() {
        if (isZero(Inventory.contains(constants[16]) ? 1 : 0)) {
            return;
        }
        if (isZero(Inventory.contains(constants[27]) ? 1 : 0) && isZero(Inventory.contains(constants[28]) ? 1 : 0)) {
            return;
        }
        if (isNonZero(Inventory.contains(constants[17]) ? 1 : 0)) {
            return;
        }
        TileObject cauldron = TileObjects.getNearest(constants[29]);
        if (isNotNull(cauldron) && isNonZero(Reachable.isInteractable(cauldron) ? 1 : 0)) {
            if (isNonZero(Inventory.contains(constants[27]) ? 1 : 0)) {
                Inventory.getFirst(constants[27]).useOn(cauldron);
                return;
            }
            if (isNonZero(Inventory.contains(constants[28]) ? 1 : 0)) {
                Inventory.getFirst(constants[28]).useOn(cauldron);
                return;
            }
        } else {
            Walker.walkTo(new WorldPoint(constants[30], constants[31], constants[0]));
        }
    }


    private void continueDialog() {
        // Does nothing unless the open dialog offers a continue, so other dialogs, or no dialog,
        // are left untouched.
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            Dialog.continueSpace();
        }
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static void initStrings() {
        // Fills each of the 16 slots exactly once, with every index taken from the constant table.
        // For example, constants[25] = 8 and constants[26] = 9 select the object name and action
        // used by bankPotionIngredients.
        strings = new String[constants[42]];
        strings[constants[0]] = decodeXor("", "");
        strings[constants[2]] = decodeXor("", "");
        strings[constants[10]] = decryptAes("", "");
        strings[constants[1]] = decryptAes("", "");
        strings[constants[11]] = decryptDes("", "");
        strings[constants[12]] = decryptAes("", "");
        strings[constants[9]] = decryptDes("", "");
        strings[constants[19]] = decryptAes("", "");
        strings[constants[25]] = decryptDes("", "");
        strings[constants[26]] = decryptAes("", "");
        strings[constants[32]] = decryptDes("", "");
        strings[constants[33]] = decryptAes("", "");
        strings[constants[34]] = decryptAes("", "");
        strings[constants[37]] = decryptDes("", "");
        strings[constants[40]] = decryptAes("", "");
        strings[constants[41]] = decodeXor("", "");
    }


    private void performSteps() {
        // Steps run in dependency order, but more than one may act in the same call. For example,
        // collectIngredients and bankPotionIngredients both act when 1957 is held, none of 2134,
        // 2142, 2146 or 221 is held, and fewer than 3 of item 995 are carried.
        interactWithTile();
        collectIngredients();
        useIngredientsOnCauldron();
        bankPotionIngredients();
        buyFromShop();
    }
}
