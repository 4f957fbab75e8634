/*
 * Automates one quest by reading its progress variable on each call to run and taking one step
 * suited to that value: continuing a dialogue, fetching an item, or walking to and talking with an
 * NPC. Every step method either acts at once or walks toward a fixed point and returns, so a
 * conversation or trip plays out over several calls of run. All ids, coordinates and array indexes
 * come from the static constants table, and action names and log text come from lookupStrings.
 * Both tables are filled once, at class load. The injected config only decides whether this task
 * applies at all.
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
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

/**
 * The annotation gives the task's display name to the framework.
 */
@TaskDesc(name = "Completing Romeo And Juliet")
public class RomeoAndJulietQuester extends Task
{

    /**
     * The injected config is read only in run, to check that the selected quest is this one.
     */
    private final SquireQuesterConfig config;

    /**
     * Action names and log text, indexed by entries of constants rather than by literal numbers.
     */
    private static String[] lookupStrings;
    /**
     * Shared numeric table of NPC, object and item ids, coordinates, and the indexes used into
     * lookupStrings; almost every method reads it.
     */
    private static int[] constants;

    static {
        // Order matters, because initLookupStrings sizes and indexes its array with entries of
        // constants, which must already be set.
        initConstants();
        initLookupStrings();
    }

    /**
     * Talks to NPC constants[23] on plane constants[0], or walks to it, feeding this fixed
     * fifteen-step option script whenever a dialogue is open.
     */
    private void runDialogueStageOne() {
        talkToNpcOrWalk(constants[23], new WorldPoint(constants[24], constants[25], constants[0]), new DialogOption[] {
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_TWO,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE
        });
    }

    /**
     * Hashes the key text, keeps the first constants[13] bytes as a DES key, and inits the cipher
     * in mode constants[7]. It then Base64-decodes the data, decrypts it and reads the plaintext
     * as UTF-8. Any failure along the way prints a stack trace and returns null rather than
     * throwing.
     */
    private static String decryptDesDigestKey(final String data, final String key) {
        try {
            // DES key is the first 8 bytes of the digest of the key text
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants[13]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[7], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int v) {
        return v == 0;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    /**
     * Walks to the point (constants[36], constants[37]) until the distance is zero, then uses the
     * first inventory item with id constants[35] and the action lookupStrings[constants[7]]. A
     * distance of 0 means the player is standing on the tile, so only then is the item used.
     */
    private void useItemAtSpotA() {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[36], constants[37], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[36], constants[37], constants[0]));
            return;
        }
        Inventory.getFirst(new int[] { constants[35] }).interact(lookupStrings[constants[7]]);
    }

    /**
     * Same NPC and point as runDialogueAfterCheck and runDialogueStageFive, and the same option
     * script as runDialogueAfterCheck.
     */
    private void runDialogueStageTwo() {
        talkToNpcOrWalk(constants[3], new WorldPoint(constants[4], constants[5], constants[0]), new DialogOption[] {
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        });
    }

    /**
     * Like useItemAtSpotA, but the point is (constants[40], constants[41]) and the action is
     * lookupStrings[constants[9]].
     */
    private void useItemAtSpotB() {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[40], constants[41], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[40], constants[41], constants[0]));
            return;
        }
        Inventory.getFirst(new int[] { constants[35] }).interact(lookupStrings[constants[9]]);
    }

    /**
     * Takes at most one action per call, in priority order: if any dialogue is open it feeds the
     * given options to Dialog.invokeDialog. Otherwise it interacts with the nearest matching NPC
     * if one is loaded and interactable. Failing both, it logs and walks toward worldPoint. The
     * dialogue check comes first so that an open conversation is answered rather than restarted.
     */
    private void talkToNpcOrWalk(final int npcId, final WorldPoint worldPoint, final DialogOption... options) {
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.invokeDialog(options);
            return;
        }
        // getNearest may yield null when no NPC with this id is loaded, which is why the null
        // check precedes the reachability test.
        final NPC nearestNpc = NPCs.getNearest(new int[] { npcId });
        if (isNotNull(nearestNpc) && isNonZero(Reachable.isInteractable(nearestNpc) ? 1 : 0)) {
            nearestNpc.interact(lookupStrings[constants[11]]);
            return;
        }
        // Reached when the NPC is absent or unreachable; the walk is the fallback that brings it
        // into range for a later call.
        System.out.println(lookupStrings[constants[12]]);
        Walker.walkTo(worldPoint);
    }

    /**
     * Presses continue only when the dialogue can continue; otherwise it does nothing.
     */
    private void continueDialog() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            Dialog.continueSpace();
        }
    }

    /**
     * Like useItemAtSpotA, but the point is (constants[33], constants[34]) and the action is
     * lookupStrings[constants[2]].
     */
    private void useItemAtSpotC() {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[33], constants[34], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[33], constants[34], constants[0]));
            return;
        }
        Inventory.getFirst(new int[] { constants[35] }).interact(lookupStrings[constants[2]]);
    }

    /**
     * Talks to NPC constants[26] near (constants[27], constants[28]) on plane constants[0] with
     * its own option script.
     */
    private void runDialogueStageThree() {
        talkToNpcOrWalk(constants[26], new WorldPoint(constants[27], constants[28], constants[0]), new DialogOption[] {
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE
        });
    }

    /**
     * Like useItemAtSpotA, but the point is (constants[38], constants[39]) and the action is
     * lookupStrings[constants[8]].
     */
    private void useItemAtSpotD() {
        if (isPositive(Players.getLocal().getWorldLocation().distanceTo(new WorldPoint(constants[38], constants[39], constants[0])))) {
            Walker.walkTo(new WorldPoint(constants[38], constants[39], constants[0]));
            return;
        }
        Inventory.getFirst(new int[] { constants[35] }).interact(lookupStrings[constants[8]]);
    }

    /**
     * Gets item constants[29] from object constants[30]. It returns at once if the item is already
     * held, interacts with the nearest reachable object, or walks to (constants[31],
     * constants[32]) when no such object is usable.
     */
    private void interactWithObjectOrWalk() {
        if (isNonZero(Inventory.contains(new int[] { constants[29] }) ? 1 : 0)) {
            return;
        }
        final TileObject nearestTileObject = TileObjects.getNearest(new int[] { constants[30] });
        if (isNotNull(nearestTileObject) && isNonZero(Reachable.isInteractable(nearestTileObject) ? 1 : 0)) {
            nearestTileObject.interact(lookupStrings[constants[0]]);
            return;
        }
        Walker.walkTo(new WorldPoint(constants[31], constants[32], constants[0]));
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    /**
     * Uses NPC constants[20] at a point on plane constants[2], which is 1, unlike the plane
     * constants[0] used by most other points. Its script includes a QUEST option step.
     */
    private void runDialogueStageFour() {
        talkToNpcOrWalk(constants[20], new WorldPoint(constants[21], constants[22], constants[2]), new DialogOption[] {
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.QUEST,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        });
    }

    /**
     * If a dialogue is open but NPC constants[20] is not loaded, it starts a walk to the NPC's
     * point. It then still falls through to talkToNpcOrWalk, which, with the dialogue open,
     * answers it in the same call. The walk therefore runs alongside the dialogue instead of
     * replacing it.
     */
    private void talkToNearbyNpc() {
        final NPC nearestNpc = NPCs.getNearest(new int[] { constants[20] });
        if (isNonZero(Dialog.isOpen() ? 1 : 0) && isNull(nearestNpc)) {
            Walker.walkTo(new WorldPoint(constants[21], constants[22], constants[2]));
        }
        talkToNpcOrWalk(constants[20], new WorldPoint(constants[21], constants[22], constants[2]), new DialogOption[] {
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        });
    }

    /**
     * Runs only while item constants[35] is held, then talks to NPC constants[44] at
     * (constants[45], constants[46]).
     */
    private void runDialogueAfterItem() {
        if (isZero(Inventory.contains(new int[] { constants[35] }) ? 1 : 0)) {
            return;
        }
        talkToNpcOrWalk(constants[44], new WorldPoint(constants[45], constants[46], constants[0]), new DialogOption[] {
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_TWO,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        });
    }

    /**
     * Base64-decodes the data to UTF-8 text, then XORs each character with the key character at
     * position n modulo the key length. The key repeats: with a 3-character key, characters 0, 3
     * and 6 all use key character 0. A non-empty decoded text needs a non-empty key, since n % 0
     * throws ArithmeticException.
     */
    private static String decodeXorBase64(String data, final String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // n is the running position into the decoded text; its start value comes from the table.
        int n = constants[0];
        for (char c : data.toCharArray()) {
            // XOR each character with the repeating key
            sb.append((char) (c ^ keyChars[n % keyChars.length]));
            ++n;
        }
        return String.valueOf(sb);
    }

    /**
     * Does nothing if item constants[35] is already held; otherwise it takes the nearest ground
     * copy with action lookupStrings[constants[10]]. If none is visible, it walks to
     * (constants[42], constants[43]) on plane constants[2].
     */
    private void pickUpNearbyItem() {
        if (isNonZero(Inventory.contains(new int[] { constants[35] }) ? 1 : 0)) {
            return;
        }
        final TileItem nearestTileItem = TileItems.getNearest(new int[] { constants[35] });
        if (isNotNull(nearestTileItem)) {
            nearestTileItem.interact(lookupStrings[constants[10]]);
            return;
        }
        Walker.walkTo(new WorldPoint(constants[42], constants[43], constants[2]));
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    /**
     * Guards the talk behind possession of item constants[29], so in the first quest stage it
     * waits for interactWithObjectOrWalk to supply that item.
     */
    private void runDialogueAfterCheck() {
        if (isZero(Inventory.contains(new int[] { constants[29] }) ? 1 : 0)) {
            return;
        }
        talkToNpcOrWalk(constants[3], new WorldPoint(constants[4], constants[5], constants[0]), new DialogOption[] {
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        });
    }

    /**
     * These tiny predicates receive booleans converted to 1 or 0 with ?:, so isNonZero and isZero
     * stand for true and false tests.
     */
    private static boolean isNonZero(int v) {
        return v != 0;
    }

    /**
     * Same decrypt path as decryptDesDigestKey, except that the whole digest becomes the key and
     * the algorithm names come from the literal arguments. Any exception likewise prints a stack
     * trace and yields null.
     */
    private static String decryptDesEmptyKey(final String data, final String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[7], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the flag built from constants[0] when the task does not apply, the quest is
     * finished, or the value is not a handled stage. Otherwise it performs one step and returns
     * constants[2] != 0, which is true because constants[2] is 1.
     */
    public boolean run() {
        // Skips the task entirely when the config selects a different quest.
        if (isZero(this.config.quest().equals(Quest.ROMEO_AND_JULIET) ? 1 : 0)) {
            return constants[0] != 0;
        }
        final int questVarp = this.getQuestVarp();
        // Any progress value at or above constants[1] is treated as finished, so no step runs.
        if (isGreaterOrEqual(questVarp, constants[1])) {
            return constants[0] != 0;
        }
        // Logs the raw progress value each call, which helps match values to the cases below.
        System.out.println("" + questVarp);
        // Case order is irrelevant; each handled progress value maps to exactly one step routine.
        switch (questVarp) {
            // Stage 0 calls both methods in one pass. The second returns immediately until the
            // item from the first is in the inventory.
            case 0: {
                this.interactWithObjectOrWalk();
                this.runDialogueAfterCheck();
                break;
            }
            case 50: {
                this.runDialogueStageFour();
                break;
            }
            case 60: {
                this.runDialogueStageTwo();
                break;
            }
            case 30: {
                this.runDialogueStageThree();
                break;
            }
            case 20: {
                // Any pending continue is pressed first, then the stage-five talk runs. If the
                // dialogue is still open after that press, invokeDialog answers it.
                this.continueDialog();
                this.runDialogueStageFive();
                break;
            }
            case 40: {
                this.runDialogueStageOne();
                break;
            }
            // Stage 7 only advances an already open dialogue and never starts a new one.
            case 7:
                this.continueDialog();
                break;
            case 10:
                this.talkToNearbyNpc();
                break;
            // Unlisted values, such as one between two stages, return early without acting.
            default:
                return constants[0] != 0;
        }
        return constants[2] != 0;
    }

    /**
     * Reads the game variable whose id is supplied by the quest id enum; run treats its value as
     * the quest stage.
     */
    private int getQuestVarp() {
        return Vars.getVarp(QuestIds.QUEST_ROMEO_AND_JULIET.getVarpId());
    }

    private static boolean isPositive(int v) {
        return v > 0;
    }

    /**
     * Fills the table at indexes taken from constants. The array length constants[13] is also the
     * key length used in decryptDesDigestKey. A decoder that fails stores null at its slot, and
     * any later interact or println with that slot then receives null.
     */
    private static void initLookupStrings() {
        lookupStrings = new String[constants[13]];
        lookupStrings[constants[0]] = decodeXorBase64("", "");
        lookupStrings[constants[2]] = decodeXorBase64("", "");
        lookupStrings[constants[7]] = decodeXorBase64("", "");
        lookupStrings[constants[8]] = decodeXorBase64("", "");
        lookupStrings[constants[9]] = decryptDesDigestKey("", "");
        lookupStrings[constants[10]] = decryptDesEmptyKey("", "");
        lookupStrings[constants[11]] = decodeXorBase64("", "");
        lookupStrings[constants[12]] = decryptDesDigestKey("", "");
    }

    /**
     * Guice injects the config through this constructor.
     */
    @Inject
    public RomeoAndJulietQuester(final SquireQuesterConfig config) {
        this.config = config;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    // Table of ids, coordinates and array indexes used throughout the task
    private static void initConstants() {
        // The array length 47 covers indexes 0 to 46, the highest one read. Each entry is computed
        // once from its bitwise or arithmetic expression. Editing an expression changes every id,
        // coordinate or index that reads that slot.
        constants = new int[47];
        constants[0] = (0xe7 ^ 0xae) & ~(0x74 ^ 0x3d);
        constants[1] = 0xdd ^ 0xa5;
        constants[2] = 1;
        constants[3] = -(~0x320 & 0x6f23) & (~0x10 & 0x7fbf);
        constants[4] = -(~0x1a00 & 0x7b33) & (~0 & 0x6dbf);
        constants[5] = ~0x6280 & 0x6fdf;
        constants[6] = 0x83 ^ 0x8c;
        constants[7] = 2;
        constants[8] = 3;
        constants[9] = 0xc6 ^ 0x93 ^ (0x21 ^ 0x70);
        constants[10] = 0x6d ^ 0x68;
        constants[11] = 0x2b ^ 0x2d ^ (0x51 ^ 0x17) & ~(0xe6 ^ 0xa0);
        constants[12] = 0xac ^ 0xab;
        constants[13] = 0x95 ^ 0xb8 ^ (0xb6 ^ 0x93);
        constants[14] = 0x8d ^ 0x8a ^ (0x7e ^ 0x70);
        constants[15] = 0x95 ^ 0xab ^ (0x22 ^ 0x16);
        constants[16] = 0x75 ^ 0x7e;
        constants[17] = 0x65 ^ 0x43 ^ (0x96 ^ 0xbc);
        constants[18] = 17 + 120 - 91 + 95 ^ 48 + 1 - -40 + 39;
        constants[19] = 0x7d ^ 0x58 ^ (0x19 ^ 0x32);
        constants[20] = -(~0x23ea & 0x6bfb) & (~0x440 & 0x5ffb);
        constants[21] = ~0x32a & 0xf7f;
        constants[22] = -(~0x5e08 & 0x7e8f) & (~0x1000 & 0x3de7);
        constants[23] = -(~0x7961 & 0x7d63) & (~0x6852 & 0x7fff);
        constants[24] = -(~0x1c3a & 0x7fbb) & (~0x1000 & 0x7ffb);
        constants[25] = ~0x4283 & 0x4fcf;
        constants[26] = ~0x4040 & 0x53ee;
        constants[27] = -(~0x985 & 0x5bcf) & (~0x2000 & 0x7eff);
        constants[28] = ~0x1000 & 0x1d97;
        constants[29] = ~0x1802 & 0x1af3;
        constants[30] = ~0x312 & 0x5f5b;
        constants[31] = ~0x4003 & 0x4ccf;
        constants[32] = -(~0x2828 & 0x3afa) & (~0x6002 & 0x7fff);
        constants[33] = ~0x43a9 & 0x4faf;
        constants[34] = ~0x144 & 0xdff;
        constants[35] = ~6 & 0x3be;
        constants[36] = -(~0x4422 & 0x547b) & (~0x4200 & 0x5e7d);
        constants[37] = ~0x732d & 0x7fed;
        constants[38] = ~0x6334 & 0x6fb7;
        constants[39] = ~0x4043 & 0x4ccf;
        constants[40] = ~0x2040 & 0x2cde;
        constants[41] = ~0x212 & 0xe9b;
        constants[42] = ~0x530a & 0x5f9a;
        constants[43] = -(~0x812 & 0x78b3) & (~0 & 0x7df3);
        constants[44] = ~0x1c4b & 0x3d6f;
        constants[45] = -(~0x3c92 & 0x7fb3) & (~0x3040 & 0x7ffd);
        constants[46] = -(~0x1868 & 0x7979) & (~0x206 & 0x6fbf);
    }

    /**
     * Same NPC, point and script as runDialogueStageTwo except the final choice, which is
     * CHAT_OPTION_FOUR instead of CHAT_OPTION_ONE.
     */
    private void runDialogueStageFive() {
        talkToNpcOrWalk(constants[3], new WorldPoint(constants[4], constants[5], constants[0]), new DialogOption[] {
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_FOUR
        });
    }
}
