/*
 * Automates a quest one small step at a time: each call of run reads the quest's progress varbit
 * and, for that stage, may fetch or pick up an item, combine inventory items, walk, talk to an NPC
 * or step through a scripted list of dialog choices. In stage 1, five dialog helpers are gated by
 * a chain of per-stage varbit flags, and each flag opens the next helper, so repeated calls visit
 * the NPCs in a fixed order. Item ids, NPC ids, coordinates and interaction action strings come
 * from two static lookup tables filled once at class load. run returns true when it handled a
 * stage and false otherwise.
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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Completing Client Of Kourend")
public class CompleteClientOfKourend extends Task {
    /**
     * Injected settings; run compares its selected quest against this one before doing anything.
     */
    private final SquireQuesterConfig config;

    /**
     * Lookup table of 49 ints: indices 0 to 13 double as small numbers and as indices into
     * stringConstants, and the rest are passed as item ids, NPC ids, varbit ids and world
     * coordinates.
     */
    private static int[] intConstants;
    /**
     * Six action or name strings, filled from the decrypt helpers and indexed through intConstants
     * entries 0, 2, 7, 8, 9 and 10 (values 0 to 5).
     */
    private static String[] stringConstants;

    static {
        // The int table must be filled first, because initStringConstants sizes and indexes its
        // array from it and the decrypt helpers read intConstants[0], [7] and [13].
        initIntConstants();
        initStringConstants();
    }
    
    /**
     * Only acts while the item id intConstants[45] is missing from the inventory. Any current
     * interaction ends the call early, so an action already under way is not replaced.
     */
    private void fetchQuestItem() {
        if (!Inventory.contains(intConstants[45])) {
            if (isNotNull(Players.getLocal().getInteracting())) {
                return;
            }

            NPC npc = NPCs.getNearest(stringConstants[intConstants[7]]);
            TileItem feather = TileItems.getNearest(intConstants[45]);
            // A reachable ground copy of the item takes priority over asking the NPC; if neither
            // is usable, the player walks toward the fixed coordinate on plane 0.
            if (isNotNull(feather) && Reachable.isInteractable(feather)) {
                feather.interact(stringConstants[intConstants[8]]);
            } else if (isNotNull(npc) && Reachable.isInteractable(npc)
                    && isNull(Players.getLocal().getInteracting())) {
                npc.interact(stringConstants[intConstants[9]]);
            } else {
                Walker.walkTo(new WorldPoint(intConstants[47], intConstants[48], intConstants[0]));
            }
        }
    }

    /**
     * Each isXStageDone check reads its own varbit and is true only when that varbit equals
     * intConstants[2], which is 0 << 1 | 1 = 1.
     */
    private boolean isSecondStageDone() {
        return isEqual(Static.getClient().getVarbitValue(intConstants[40]), intConstants[2]);
    }

    /**
     * Needs the item id intConstants[14]. The item is used only when distanceTo the target tile is
     * not positive, meaning the player stands on that tile; otherwise the player walks there and
     * sleeps intConstants[10] (5).
     */
    private void useItemAtSpot() {
        if (Inventory.contains(intConstants[14])) {
            if (!isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(intConstants[15], intConstants[16], intConstants[0])))) {
                Item questItem = Inventory.getFirst(intConstants[14]);

                questItem.interact(stringConstants[intConstants[2]]);
            } else {
                System.out.println(stringConstants[intConstants[0]]);
                Walker.walkTo(new WorldPoint(intConstants[15], intConstants[16], intConstants[0]));
                sleep(intConstants[10]);
            }
        }
    }

    private boolean isFourthStageDone() {
        return isEqual(Static.getClient().getVarbitValue(intConstants[42]), intConstants[2]);
    }

    /**
     * Per-tick entry point. false means this task did nothing this call: wrong quest selected,
     * stage 30 or higher, or a stage with no case. true means a stage from 0 to 5 was handled.
     */
    public boolean run() {
        if (!(config.quest().equals(Quest.CLIENT_OF_KOUREND))) {
            // intConstants[0] is 0, so this evaluates to false.
            return intConstants[0] != 0;
        }

        int questStage = getQuestStage();
        // intConstants[1] is 30; stages from 30 up are treated as finished.
        if (isAtLeast(questStage, intConstants[1])) {
            return intConstants[0] != 0;
        }

        System.out.println("" + questStage);
        switch (questStage) {
            case 0:
                runFetchStep();
                continueDialogIfOpen();
                openIntroDialog();
                break;
            // Every helper here runs in the same call. Each checks its own varbit gate, and the
            // gates exclude one another, so at most one route helper talks to an NPC per call.
            // Because they run in sequence, a flag that turns true mid-call lets the next helper
            // act at once.
            case 1:
                useItemOnItem();
                openFourthRouteDialog();
                openFirstRouteDialog();
                openSecondRouteDialog();
                openThirdRouteDialog();
                openFinalDialog();
                continueDialogIfOpen();
                break;
            case 2:
                openPreTaskDialog();
                continueDialogIfOpen();
                break;
            // Stage 3 runs the same pre-task dialog as stage 2 but does not press continue
            // afterward.
            case 3:
                openPreTaskDialog();
                break;
            case 4:
                useItemAtSpot();
                break;
            case 5:
                openRecoveryDialog();
                continueDialogIfOpen();
                break;
            // No break: after continuing dialog, stage 6 falls through to default and returns
            // false.
            case 6:
                continueDialogIfOpen();
            default:
                return intConstants[0] != 0;
        }

        // intConstants[2] is 1, so this returns true for every stage that reaches here.
        return intConstants[2] != 0;
    }

    private boolean isThirdStageDone() {
        return isEqual(Static.getClient().getVarbitValue(intConstants[41]), intConstants[2]);
    }

    private void runFetchStep() {
        fetchQuestItem();
    }

    /**
     * Base64-decodes the token to text, then XORs each character with the key character at index i
     * mod key length, reusing the key cyclically. With a 3-character key, token characters 0, 1,
     * 2, 3 use key characters 0, 1, 2, 0.
     */
    private static String decodeXorString(String token, String keyString) {
        token = new String(Base64.getDecoder()
                .decode(token.getBytes(StandardCharsets.UTF_8))
                , StandardCharsets.UTF_8);

        StringBuilder result = new StringBuilder();
        char[] keyCharacters = keyString.toCharArray();
        int keyIndex = intConstants[0];
        for (char tokenCharacter : token.toCharArray()) {
            result.append((char) (tokenCharacter ^ keyCharacters[keyIndex % keyCharacters.length]));
            keyIndex++;
        }

        return String.valueOf(result);
    }

    private boolean isFirstStageDone() {
        return isEqual(Static.getClient().getVarbitValue(intConstants[39]), intConstants[2]);
    }

    /**
     * Only starts the conversation once the fetched item (intConstants[45]) is held, so stage 0
     * first fetches the item and then talks.
     */
    private void openIntroDialog() {
        if (Inventory.contains(intConstants[45])) {
            talkToNpcOrWalk(intConstants[3],
                    new WorldPoint(intConstants[4], intConstants[5], intConstants[0]),
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_FOUR,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE
            );
        }
    }

    private static boolean isNotNull(Object a) {
        return a != null;
    }

    /**
     * Array length is intConstants[11] = (2 << 2) ^ (0xc2 ^ 0xcc) = 8 ^ 14 = 6, which fits indices
     * 0 to 5.
     */
    private static void initStringConstants() {
        stringConstants = new String[intConstants[11]];

        stringConstants[intConstants[0]] = decryptAesString("", "");
        stringConstants[intConstants[2]] = decryptDesString("", "");
        stringConstants[intConstants[7]] = decryptDesString("", "");
        stringConstants[intConstants[8]] = decodeXorString("", "");
        stringConstants[intConstants[9]] = decryptDesString("", "");
        stringConstants[intConstants[10]] = decryptAesString("", "");
    }

    /**
     * The route helpers form a chain of flags: fifth, fourth, second, first, third. This one runs
     * after the fifth flag is set and stops once the fourth is set.
     */
    private void openFirstRouteDialog() {
        if (isFifthStageDone() && !isFourthStageDone()) {
            talkToNpcOrWalk(intConstants[24],
                    new WorldPoint(intConstants[25], intConstants[26], intConstants[0]),
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_THREE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_THREE
            );
        }
    }

    private void openSecondRouteDialog() {
        if (isFourthStageDone() && !isSecondStageDone()) {
            talkToNpcOrWalk(intConstants[33],
                    new WorldPoint(intConstants[34], intConstants[35], intConstants[0]),
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_FOUR,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_THREE
            );
        }
    }

    private void openThirdRouteDialog() {
        if (isSecondStageDone() && !isFirstStageDone()) {
            talkToNpcOrWalk(intConstants[30],
                    new WorldPoint(intConstants[31], intConstants[32], intConstants[0]),
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_FOUR,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_THREE
            );
        }
    }

    /**
     * Runs when the result item id intConstants[44] is absent: uses item intConstants[45] on item
     * intConstants[46], and after that the inventory check keeps it from repeating.
     */
    private void useItemOnItem() {
        if (!Inventory.contains(intConstants[44])) {
            Item feather = Inventory.getFirst(intConstants[45]);
            feather.useOn(Inventory.getFirst(intConstants[46]));
        }
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    /**
     * Presses continue on any open dialog, then sleeps intConstants[7] (2) so the next action
     * starts only after the client has had a moment to advance.
     */
    private void continueDialogIfOpen() {
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
            sleep(intConstants[7]);
        }
    }

    /**
     * Builds the key from a digest of the key text, decrypts in mode intConstants[7] (2, which is
     * Cipher.DECRYPT_MODE) and decodes the Base64 token into UTF-8 text. Any exception prints a
     * stack trace and returns null.
     */
    private static String decryptAesString(String token, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8))
                    , "");

            Cipher cipher = Cipher.getInstance("");

            cipher.init(intConstants[7], secretKeySpec);

            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(token.getBytes(StandardCharsets.UTF_8)))
                    , StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private boolean isFifthStageDone() {
        return isEqual(Static.getClient().getVarbitValue(intConstants[43]), intConstants[2]);
    }

    /**
     * First link of the route chain; it runs until the fifth flag's varbit reads 1.
     */
    private void openFourthRouteDialog() {
        if (!isFifthStageDone()) {
            talkToNpcOrWalk(intConstants[27],
                    new WorldPoint(intConstants[28], intConstants[29], intConstants[0]),
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_FOUR,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_THREE
            );
        }
    }

    /**
     * Quest progress value that run switches on.
     */
    private int getQuestStage() {
        return Static.getClient().getVarbitValue(QuestVarbit.QUEST_CLIENT_OF_KOUREND.getId());
    }

    @Inject
    public CompleteClientOfKourend(SquireQuesterConfig config) {
        this.config = config;
    }

    /**
     * Offered only while item intConstants[14] is absent; once the item is held, stage 4's
     * useItemAtSpot can take over.
     */
    private void openPreTaskDialog() {
        if (!Inventory.contains(intConstants[14])) {
            talkToNpcOrWalk(intConstants[3],
                    new WorldPoint(intConstants[4], intConstants[5], intConstants[0]),
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_FOUR,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.QUEST,
                    DialogOption.PLAIN_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.PLAYER_CONTINUE
            );
        }
    }

    /**
     * Same flow as decryptAesString, except the digest is cut to intConstants[13] = 8 bytes, the
     * key size DES uses. Returns null on any exception.
     */
    private static String decryptDesString(String token, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8))
                    , intConstants[13]), "DES");

            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(intConstants[7], secretKeySpec);

            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(token.getBytes(StandardCharsets.UTF_8)))
                    , StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Shared step for every conversation. An open dialog gets the scripted options. Otherwise the
     * player interacts with the nearest reachable NPC of this id, or walks to location and sleeps
     * intConstants[7] (2). One call does one of these three things, so a conversation takes
     * several calls.
     */
    private void talkToNpcOrWalk(int id, WorldPoint location, DialogOption... dialogOptions) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(dialogOptions);
        } else {
            NPC npc = NPCs.getNearest(id);
            if (isNotNull(npc) && Reachable.isInteractable(npc)) {
                npc.interact(stringConstants[intConstants[10]]);
            } else {
                System.out.println("" + id + "" + location);
                Walker.walkTo(location);
                sleep(intConstants[7]);
            }
        }
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }

    /**
     * Has no inventory gate, unlike openIntroDialog and openPreTaskDialog, so it reopens the
     * conversation on every call while the stage is 5.
     */
    private void openRecoveryDialog() {
        talkToNpcOrWalk(intConstants[3],
                new WorldPoint(intConstants[4], intConstants[5], intConstants[0]),
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_FOUR,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        );
    }

    private static boolean isNull(Object a) {
        return a == null;
    }

    private static void initIntConstants() {
        // 48 + 1 gives 49 slots, so index 48 is the last one filled.
        intConstants = new int[48 + 1];

        intConstants[0] = 0;
        intConstants[1] = 30;
        // 0 << 1 | 1 is 1, the value every stage flag is compared against.
        intConstants[2] = 0 << 1 | 1;
        intConstants[3] = 10727;
        intConstants[4] = 1824;
        intConstants[5] = 3690;
        intConstants[6] = 9;
        intConstants[7] = 1 << 1;
        // 1 | 2 is 3.
        intConstants[8] = intConstants[2] | intConstants[7];
        intConstants[9] = 4;
        intConstants[10] = 5;
        intConstants[11] = intConstants[7] << 2 ^ (0xc2 ^ 0xcc);
        intConstants[12] = 7;
        intConstants[13] = 8;
        intConstants[14] = 21261;
        intConstants[15] = 1709;
        intConstants[16] = 3882;
        intConstants[17] = 16;
        intConstants[18] = 10;
        intConstants[19] = 11;
        intConstants[20] = 12;
        intConstants[21] = 13;
        intConstants[22] = 14;
        intConstants[23] = 15;
        intConstants[24] = 6943;
        intConstants[25] = 1772;
        intConstants[26] = 3586;
        intConstants[27] = 305;
        intConstants[28] = 1519;
        intConstants[29] = 3589;
        intConstants[30] = 7088;

        intConstants[31] = 1551;
        intConstants[32] = 3751;
        intConstants[33] = 7056;
        intConstants[34] = 1721;
        intConstants[35] = 3727;
        intConstants[36] = 6986;
        intConstants[37] = 1805;
        intConstants[38] = 3725;
        intConstants[39] = 5622;
        intConstants[40] = 5621;
        intConstants[41] = 5620;
        intConstants[42] = 5624;
        intConstants[43] = 5623;
        intConstants[44] = 21260;
        intConstants[45] = 314;
        intConstants[46] = 21259;
        intConstants[47] = 3232;
        intConstants[48] = 3296;
    }

    /**
     * Last link of the chain: runs after the first flag is set and until the third is set.
     */
    private void openFinalDialog() {
        if (isFirstStageDone() && !isThirdStageDone()) {
            talkToNpcOrWalk(intConstants[36],
                    new WorldPoint(intConstants[37], intConstants[38], intConstants[0]),
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_THREE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_THREE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE
            );
        }
    }
}
