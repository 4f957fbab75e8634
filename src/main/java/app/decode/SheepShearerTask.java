/*
 * Runs one step of an automated Sheep Shearer quest each time the task framework calls run. Each
 * call checks quest progress, the inventory and the bank, then usually does one thing: walk, bank,
 * buy shears, shear a sheep, spin wool or talk to the quest NPC. The next call carries on from the
 * changed game state. A static initializer fills an integer table and then a string table. The
 * string table is sized and indexed by the integer table, and the item ids, coordinates and labels
 * used below are read from both tables.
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
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Production;

@TaskDesc(name = "Completing Sheep Shearer")
public class SheepShearerTask extends Task {

    /**
     * Injected settings; run acts only when the quest chosen here is Sheep Shearer, so one config
     * can switch between quest tasks.
     */
    private final SquireQuesterConfig config;

    /**
     * Filled once at class load and never reassigned; stringConstants is always read through an
     * index taken from this array.
     */
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        // Order matters: initStringConstants reads intConstants for both its array length and its
        // slot indexes, so running it first would dereference a null array.
        initIntConstants();
        initStringConstants();
    }

    // Obfuscated integer table: item ids, coordinates, indices and limits
    private static void initIntConstants() {
        // Each slot holds a constant expression worked out once here; run and the helpers only
        // read these values afterwards.
        intConstants = new int[40];
        intConstants[0] = (0x65 ^ 0x5a) & ~(0x55 ^ 0x6a);
        intConstants[1] = 0x66 ^ 1 ^ (0xc7 ^ 0xb5);
        intConstants[2] = 0x9b ^ 0x8f;
        intConstants[3] = " ".length();
        intConstants[4] = ~0x6010 & 0x66d9;
        intConstants[5] = ~0x7000 & 0x76df;
        intConstants[6] = ~0x5c18 & 0x5ffb;
        intConstants[7] = ~0x6810 & 0x6ed7;
        intConstants[8] = ~0x174 & 0xdfc;
        intConstants[9] = -(~0x694 & 0x57b7) & (~0x2040 & 0x7df7);
        intConstants[10] = "  ".length();
        intConstants[11] = ~0x3329 & 0x3fbb;
        intConstants[12] = "   ".length();
        intConstants[13] = -(~0x600 & 0x1771) & (~0x2004 & 0x3dff);
        intConstants[14] = -(~0x4a9c & 0x7bdf) & (~0x4010 & 0x7dff);
        intConstants[15] = ~0x6d20 & 0x6ffb;
        intConstants[16] = 0x73 ^ 0x75 ^ "  ".length();
        intConstants[17] = -(~0x1c82 & 0x7fea) & (~0x1008 & 0x7fef);
        intConstants[18] = ~0x21f & 0xedf;
        intConstants[19] = -" ".length();
        intConstants[20] = 97 + 163 - 120 + 54 ^ 46 + 69 - 26 + 110;
        intConstants[21] = 0x1b ^ 0x23 ^ (0x74 ^ 0x4a);
        intConstants[22] = 0x67 ^ 0x60;
        intConstants[23] = ~0x6225 & 0x6eaf;
        intConstants[24] = ~0x6071 & 0x6cff;
        intConstants[25] = 5 + 79 - 42 + 143 ^ 173 + 159 - 328 + 173;
        intConstants[26] = 0xb0 ^ 0xb9;
        intConstants[27] = 0xa8 ^ 0xa2;
        intConstants[28] = 0xb1 ^ 0xba;
        intConstants[29] = 0 ^ 0x66 ^ (0xf8 ^ 0x92);
        intConstants[30] = 0x68 ^ 0x65;
        intConstants[31] = 0xb7 ^ 0xb9;
        intConstants[32] = 0x12 ^ 0x1d;
        intConstants[33] = 0xb7 ^ 0xa7;
        intConstants[34] = 0xa5 ^ 0xb4;
        intConstants[35] = 55 + 34 - 18 + 79 ^ 16 + 130 - 29 + 15;
        intConstants[36] = 0x20 ^ 0x33;
        intConstants[37] = ~0x6002 & 0x62de;
        intConstants[38] = ~0x7208 & 0x7e7e;
        intConstants[39] = ~0x2220 & 0x2ee9;
    }

    private static void initStringConstants() {
        // The length and every slot index come from intConstants. Any slot not assigned below
        // stays null, and so does a slot whose decoder returns null.
        stringConstants = new String[intConstants[29]];
        stringConstants[intConstants[0]] = decryptAes("", "");
        stringConstants[intConstants[3]] = decryptAes("", "");
        stringConstants[intConstants[10]] = xorDecode("", "");
        stringConstants[intConstants[12]] = xorDecode("", "");
        stringConstants[intConstants[16]] = xorDecode("", "");
        stringConstants[intConstants[20]] = xorDecode("", "");
        stringConstants[intConstants[21]] = decryptAes("", "");
        stringConstants[intConstants[22]] = decryptDes("", "");
        stringConstants[intConstants[25]] = decryptDes("", "");
        stringConstants[intConstants[26]] = decryptAes("", "");
        stringConstants[intConstants[27]] = decryptDes("", "");
        stringConstants[intConstants[28]] = xorDecode("", "");
    }

    /**
     * Hashes the key string with MessageDigest, uses the whole digest as the cipher key,
     * Base64-decodes the input and decrypts it. The cipher mode argument comes from
     * intConstants[10]. Any exception is printed and turned into a null result, so class loading
     * carries on.
     */
    private static String decryptAes(String encryptedText, String secretKey) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] key = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec aesKeySpec = new SecretKeySpec(key, "");
            Cipher aesCipher = Cipher.getInstance("");
            aesCipher.init(intConstants[10], aesKeySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = aesCipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encryptedText, String secretKey) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            // Arrays.copyOf cuts the digest down to intConstants[25] bytes, or pads it with zeros
            // if the digest is shorter, so the key length is fixed by that slot.
            byte[] key = Arrays.copyOf(sha.digest(secretKey.getBytes(StandardCharsets.UTF_8)),
                    intConstants[25]);
            SecretKeySpec desKeySpec = new SecretKeySpec(key, "DES");
            Cipher desCipher = Cipher.getInstance("DES");
            desCipher.init(intConstants[10], desKeySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = desCipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the text, then XORs each character with a key character, cycling through the
     * key. For example, a five-character text with a two-character key uses key positions 0, 1, 0,
     * 1, 0.
     */
    private static String xorDecode(String encodedString, String encodingKey) {
        String decodedString = new String(Base64.getDecoder().decode(
                encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decryptedString = new StringBuilder();

        int keyIndex = intConstants[0];
        char[] keyChars = encodingKey.toCharArray();
        char[] stringChars = decodedString.toCharArray();
        int length = stringChars.length;
        int index = intConstants[0];

        while (isLessThan(index, length)) {
            char c = stringChars[index];
            // The key position is taken modulo the key length, so a key shorter than the text
            // repeats from its start.
            char decryptedChar = (char) (c ^ keyChars[keyIndex % keyChars.length]);
            decryptedString.append(decryptedChar);
            "".length();
            ++keyIndex;

            ++index;
            "".length();
            if (-(65 + 144 - 83 + 48 ^ 155 + 15 - 86 + 86) > 0) {
                return null;
            }
        }
        return String.valueOf(decryptedString);
    }

    /**
     * Guice builds the task and passes the shared quest config in through this constructor.
     */
    @Inject
    public SheepShearerTask(SquireQuesterConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        // Returns at once when another quest is selected. Every early exit in run returns this
        // same intConstants[0] expression; only the fall-through at the end uses intConstants[3].
        if (isZero(config.quest().equals(Quest.SHEEP_SHEARER) ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        // Stops once the quest varp reaches intConstants[1], so progress at or past that point is
        // left alone.
        if (isAtLeast(getQuestProgress(), intConstants[1])) {
            return intConstants[0] != 0;
        }
        // Prints the raw varp to standard output on every pass that gets this far.
        System.out.println(getQuestProgress());
        // The bank is needed when space is short and no wool is carried, or when neither coins nor shears are carried
        boolean needsBank = false;
        // Free slots below intConstants[2] matter only when neither wool nor balls of wool are
        // carried. Once gathering has started, a full inventory no longer sends the player to the
        // bank.
        if (isLessThan(Inventory.getFreeSlots(), intConstants[2])) {
            final int[] woolItemId = new int[intConstants[3]];
            woolItemId[intConstants[0]] = intConstants[4];
            if (isZero(Inventory.contains(woolItemId) ? 1 : 0)) {
                final int[] ballOfWoolItemId = new int[intConstants[3]];
                ballOfWoolItemId[intConstants[0]] = intConstants[5];
                if (!isNonZero(Inventory.contains(ballOfWoolItemId) ? 1 : 0)) {
                    needsBank = true;
                }
            }
        }
        if (!needsBank) {
            final int[] coinsItemId = new int[intConstants[3]];
            coinsItemId[intConstants[0]] = intConstants[6];
            if (isZero(Inventory.contains(coinsItemId) ? 1 : 0)) {
                final int[] shearsItemId = new int[intConstants[3]];
                shearsItemId[intConstants[0]] = intConstants[7];
                if (isZero(Inventory.contains(shearsItemId) ? 1 : 0)) {
                    needsBank = true;
                }
            }
        }
        if (needsBank) {
            // With the bank closed, looks for a booth on one fixed tile. If none is found, or the
            // one found can't be reached, the player walks to a nearby tile. With exactly one
            // booth it opens it. If more than one booth is found, nothing is done this pass.
            if (isZero(Bank.isOpen() ? 1 : 0)) {
                final WorldPoint bankTile = new WorldPoint(intConstants[8], intConstants[9],
                        intConstants[10]);
                final String[] boothNames = new String[intConstants[3]];
                boothNames[intConstants[0]] = stringConstants[intConstants[0]];
                final List<TileObject> booths = TileObjects.getAt(bankTile, boothNames);
                if (isNonZero(booths.isEmpty() ? 1 : 0)) {
                    Walker.walkTo(new WorldPoint(intConstants[8], intConstants[11],
                            intConstants[10]));
                    return intConstants[0] != 0;
                }
                if (isEqual(booths.size(), intConstants[3])) {
                    if (isZero(Reachable.isInteractable(booths.get(intConstants[0])) ? 1 : 0)) {
                        Walker.walkTo(new WorldPoint(intConstants[8], intConstants[11],
                                intConstants[10]));
                        return intConstants[0] != 0;
                    }
                    booths.get(intConstants[0]).interact(stringConstants[intConstants[3]]);
                }
                return intConstants[0] != 0;
            }
            // The bank is open from here on: the whole inventory is deposited when space is short,
            // then coins are taken out if needsCoins says none are carried.
            if (isLessThan(Inventory.getFreeSlots(), intConstants[2])) {
                Bank.depositInventory();
            }
            if (isNonZero(Bank.isOpen() ? 1 : 0)) {
                if (isNonZero(this.needsCoins() ? 1 : 0)) {
                    Bank.withdraw(intConstants[6], intConstants[3], Bank.WithdrawMode.ITEM);
                    sleep(intConstants[3]);
                }
            }
        }
        // Runs whether or not banking was needed, so an open bank always gets the coin check in
        // the same pass.
        if (isNonZero(Bank.isOpen() ? 1 : 0)) {
            if (isNonZero(this.needsCoins() ? 1 : 0)) {
                Bank.withdraw(intConstants[6], intConstants[3], Bank.WithdrawMode.ITEM);
            }
        }
        final int[] coinsItemId = new int[intConstants[3]];
        coinsItemId[intConstants[0]] = intConstants[6];
        // Buying shears needs coins and no shears. An open shop buys one; otherwise the player
        // talks to the nearest shop owner, or walks toward a fixed point. Walking does not return,
        // so the later steps still run on this pass.
        if (isNonZero(Inventory.contains(coinsItemId) ? 1 : 0)) {
            final int[] shearsItemId = new int[intConstants[3]];
            shearsItemId[intConstants[0]] = intConstants[7];
            if (isZero(Inventory.contains(shearsItemId) ? 1 : 0)) {
                if (isNonZero(Shop.isOpen() ? 1 : 0)) {
                    Shop.buyOne(intConstants[7]);
                    return intConstants[0] != 0;
                }
                final String[] shopOwnerNames = new String[intConstants[3]];
                shopOwnerNames[intConstants[0]] = stringConstants[intConstants[10]];
                final NPC shopOwner = NPCs.getNearest(shopOwnerNames);
                if (isNotNull(shopOwner)) {
                    shopOwner.interact(stringConstants[intConstants[12]]);
                    return intConstants[0] != 0;
                }
                Walker.walkTo(new WorldPoint(intConstants[13], intConstants[14],
                        intConstants[0]));
            }
        }
        final int[] shearsItemId = new int[intConstants[3]];
        shearsItemId[intConstants[0]] = intConstants[7];
        // Shears are needed to gather wool, and only while the combined count of wool and balls is
        // below intConstants[2].
        if (isNonZero(Inventory.contains(shearsItemId) ? 1 : 0)) {
            if (isLessThan(this.getCarriedItemCount(), intConstants[2])) {
                // Matches an NPC only if its name equals one string and it offers the listed
                // action, so other NPCs with the same name are skipped.
                final NPC sheep = NPCs.getNearest(c -> {
                    final int matches;
                    if (isNonZero(c.getName().equals(stringConstants[intConstants[27]]) ? 1 : 0)) {
                        final String[] actions = new String[intConstants[3]];
                        actions[intConstants[0]] = stringConstants[intConstants[28]];
                        if (isNonZero(c.hasAction(actions) ? 1 : 0)) {
                            matches = intConstants[3];
                            if ((0x25 ^ 0x20) <= 0) {
                                return ((0x21 ^ 0x10) & ~(0x5a ^ 0x6b) & 1) != 0;
                            }
                            return (matches & 1) != 0;
                        }
                    }
                    matches = intConstants[0];
                    return (matches & 1) != 0;
                });
                if (isNotNull(sheep) && isNonZero(Reachable.isInteractable(sheep) ? 1 : 0)) {
                    // A sheep whose id equals intConstants[15] is not clicked; the code falls
                    // through to walking instead.
                    if (notEquals(sheep.getId(), intConstants[15])) {
                        sheep.interact(stringConstants[intConstants[16]]);
                        return intConstants[0] != 0;
                    }
                }
                // Reached when no usable sheep is in reach; walks toward a fixed point and lets
                // the later checks run.
                Walker.walkTo(new WorldPoint(intConstants[17], intConstants[18], intConstants[0]));
            }
        }
        // The count must equal intConstants[2] exactly. While raw wool remains the player spins
        // it; once none remains, the quest NPC is handled.
        if (isEqual(this.getCarriedItemCount(), intConstants[2])) {
            final int[] woolItemId = new int[intConstants[3]];
            woolItemId[intConstants[0]] = intConstants[4];
            if (isNonZero(Inventory.contains(woolItemId) ? 1 : 0)) {
                // Does nothing while the player's animation differs from intConstants[19], so a
                // spin already running is not restarted.
                if (notEquals(Players.getLocal().getAnimation(), intConstants[19])) {
                    return intConstants[0] != 0;
                }
                final String[] wheelNames = new String[intConstants[3]];
                wheelNames[intConstants[0]] = stringConstants[intConstants[20]];
                final TileObject spinningWheel = TileObjects.getNearest(wheelNames);
                if (isNotNull(spinningWheel) && isNonZero(Reachable.isInteractable(spinningWheel) ? 1 : 0)) {
                    // The wheel is clicked only when the production menu is closed, but
                    // chooseOption is called on the same pass either way.
                    if (isZero(Production.isOpen() ? 1 : 0)) {
                        spinningWheel.interact(stringConstants[intConstants[21]]);
                    }
                    Production.chooseOption(stringConstants[intConstants[22]]);
                    return intConstants[0] != 0;
                }
                Walker.walkTo(new WorldPoint(intConstants[23], intConstants[24], intConstants[3]));
                return intConstants[0] != 0;
            } else {
                if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
                    // The dialog choices are fed to invokeDialog in this order. Reordering them,
                    // or adding or removing one, changes which chat choices get picked.
                    Dialog
                            .invokeDialog(
                                    new DialogOption[]{DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE,
                                            DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                                            DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                                            DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                                            DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE,
                                            DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE,
                                            DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                                            DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                                            DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE,
                                            DialogOption.PLAIN_CONTINUE, DialogOption.PLAYER_CONTINUE,
                                            DialogOption.NPC_CONTINUE});
                    return intConstants[0] != 0;
                }
                final int[] npcId = new int[intConstants[3]];
                npcId[intConstants[0]] = intConstants[37];
                // The quest NPC is found by id, not by name, unlike the shop owner and the sheep.
                final NPC fred = NPCs.getNearest(npcId);
                if (isNotNull(fred) && isNonZero(Reachable.isInteractable(fred) ? 1 : 0)) {
                    fred.interact(stringConstants[intConstants[25]]);
                    return intConstants[0] != 0;
                }
                // Walks toward a fixed point when the NPC is missing or out of reach; the method
                // then ends with the fall-through result.
                Walker.walkTo(new WorldPoint(intConstants[38], intConstants[39], intConstants[0]));
            }
        }
        // The only result that differs from the early exits; it is reached when no branch above
        // returned.
        return intConstants[3] != 0;
    }

    private static boolean isEqual(final int a, final int b) {
        return a == b;
    }

    private int getQuestProgress() {
        // The quest's progress varp is read live on each call. run calls this twice per pass, once
        // for the check and once to print it.
        return Vars.getVarp(QuestIds.QUEST_SHEEP_SHEARER.getVarpId());
    }

    // Wool plus balls of wool in the inventory
    private int getCarriedItemCount() {
        // Used both to limit shearing (count below intConstants[2]) and to start spinning and
        // hand-in (count equal to it). Balls of wool count too, so spinning does not change the
        // total.
        final int[] woolItemId = new int[intConstants[3]];
        woolItemId[intConstants[0]] = intConstants[4];
        final int woolItemCount = Inventory.getCount(woolItemId);
        final int[] balledWoolItemId = new int[intConstants[3]];
        balledWoolItemId[intConstants[0]] = intConstants[5];
        final int balledWoolItemCount = Inventory.getCount(balledWoolItemId);
        return woolItemCount + balledWoolItemCount;
    }

    // True when no coins are carried; logs a message when the bank has none either
    public boolean needsCoins() {
        // run calls this only while the bank is open, so Bank.contains is checked against open
        // bank contents.
        final int[] coinsItemId = new int[intConstants[3]];
        coinsItemId[intConstants[0]] = intConstants[6];
        if (isZero(Inventory.contains(coinsItemId) ? 1 : 0)) {
            final int[] bankCoinsItemId = new int[intConstants[3]];
            bankCoinsItemId[intConstants[0]] = intConstants[6];
            if (isZero(Bank.contains(bankCoinsItemId) ? 1 : 0)) {
                // Only prints a message; it still returns the needs-coins result, so run keeps
                // trying to withdraw on later passes.
                System.out.println(stringConstants[intConstants[26]]);
            }
            return intConstants[3] != 0;
        }
        return intConstants[0] != 0;
    }

    private static boolean notEquals(final int a, final int b) {
        return a != b;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    /**
     * Used for the quest-progress cut-off, where reaching the threshold counts as done.
     */
    private static boolean isAtLeast(final int a, final int b) {
        return a >= b;
    }

    /**
     * Drives the free-slot checks, the shearing limit and the decode loop bound; equality counts
     * as not less.
     */
    private static boolean isLessThan(final int a, final int b) {
        return a < b;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }
}
