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
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
        name = "Completing Imp Catcher"
)
public class ImpCatcherTask extends Task {
    private final SquireQuesterConfig config;
    private static int[] intConstants;
    private static String[] stringConstants;
    static {
        initIntConstants();
        initStringConstants();
    }

    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

    private static boolean isEqualInt(int i, int i1) {
        return i == i1;
    }

    @Inject
    public ImpCatcherTask(SquireQuesterConfig config) {
        this.config = config;
    }

    private void checkItemsAndTalk() {
        var firstItemIds = new int[intConstants[2]];
        firstItemIds[intConstants[0]] = intConstants[3];
        if (isNonZero(Inventory.contains(firstItemIds) ? 1 : 0)) {
            var secondItemIds = new int[intConstants[2]];
            secondItemIds[intConstants[0]] = intConstants[4];
            if (isNonZero(Inventory.contains(secondItemIds) ? 1 : 0)) {
                var thirdItemIds = new int[intConstants[2]];
                thirdItemIds[intConstants[0]] = intConstants[5];
                if (isNonZero(Inventory.contains(thirdItemIds) ? 1 : 0)) {
                    var fourthItemIds = new int[intConstants[2]];
                    fourthItemIds[intConstants[0]] = intConstants[6];
                    if (!isZero(Inventory.contains(fourthItemIds) ? 1 : 0)) {
                        // Outside all known regions: teleport home first
                        if (isNotEqualInt(Players.getLocal().getWorldLocation().getRegionID(), intConstants[7])
                                && isNotEqualInt(Players.getLocal().getWorldLocation().getRegionID(), intConstants[8])
                                && isNotEqualInt(Players.getLocal().getWorldLocation().getRegionID(), intConstants[9])
                                && isNotEqualInt(Players.getLocal().getWorldLocation().getRegionID(), intConstants[10])
                                && isNotEqualInt(Players.getLocal().getWorldLocation().getRegionID(), intConstants[11])
                                && isNotEqualInt(Players.getLocal().getWorldLocation().getRegionID(), intConstants[12])) {
                            if (isZero(Magic.isHomeTeleportOnCooldown() ? 1 : 0)
                                    && isEqualInt(Players.getLocal().getAnimation(), intConstants[13])) {
                                Magic.cast(SpellBook.Standard.HOME_TELEPORT);
                                sleep(intConstants[14]);
                            }

                            return;
                        }

                        int npcId = intConstants[15];
                        WorldPoint location = new WorldPoint(intConstants[16], intConstants[17], intConstants[1]);
                        DialogOption[] options = new DialogOption[intConstants[14]];
                        options[intConstants[0]] = DialogOption.PLAYER_CONTINUE;
                        options[intConstants[2]] = DialogOption.NPC_CONTINUE;
                        options[intConstants[1]] = DialogOption.CHAT_OPTION_ONE;
                        options[intConstants[18]] = DialogOption.PLAYER_CONTINUE;
                        options[intConstants[19]] = DialogOption.NPC_CONTINUE;
                        options[intConstants[20]] = DialogOption.NPC_CONTINUE;
                        options[intConstants[21]] = DialogOption.NPC_CONTINUE;
                        options[intConstants[22]] = DialogOption.NPC_CONTINUE;
                        options[intConstants[23]] = DialogOption.NPC_CONTINUE;
                        options[intConstants[24]] = DialogOption.CHAT_OPTION_ONE;
                        talkToNpc(npcId, location, options);
                        return;
                    }
                }
            }
        }

    }

    // Base64-decodes the input, then XORs it with the repeated key
    private static String decodeXor(String encoded, String key) {
        var decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        var stringBuilder = new StringBuilder();
        var keyChars = key.toCharArray();
        var keyIndex = intConstants[0];
        var chars = decoded.toCharArray();
        var charsLength = chars.length;
        var index = intConstants[0];

        while (isLessThan(index, charsLength)) {
            var ch = chars[index];
            var decodedChar = (char) (ch ^ keyChars[keyIndex % keyChars.length]);
            stringBuilder.append(decodedChar);
            "".length();
            keyIndex++;
            index++;
            "".length();
            if (((114 + 111 - 199 + 106 ^ 94 + 141 - 218 + 125) & (0x33 ^ 0x10 ^ (0x6b ^ 0x42) ^ -" ".length()))
                    < -" ".length()) {
                return null;
            }
        }

        return String.valueOf(stringBuilder);
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private void pickUpImpItems() {
        TileItem item = TileItems.getNearest(tileItem -> tileItem.getName().contains(stringConstants[intConstants[54]]));
        if (isNull(item))
            return;
        int[] firstItemIds = new int[intConstants[2]];
        firstItemIds[intConstants[0]] = intConstants[3];
        if (isEqualInt(Inventory.contains(firstItemIds) ? 1 : 0, 0)
                && isNonZero(item.getName().contains(stringConstants[intConstants[0]]) ? 1 : 0)) {
            item.interact(stringConstants[intConstants[2]]);
            return;
        }

        int[] secondItemIds = new int[intConstants[2]];
        secondItemIds[intConstants[0]] = intConstants[4];
        if (isEqualInt(Inventory.contains(secondItemIds) ? 1 : 0, 0)
                && isNonZero(item.getName().contains(stringConstants[intConstants[1]]) ? 1 : 0)) {
            item.interact(stringConstants[intConstants[18]]);
            return;
        }

        int[] thirdItemIds = new int[intConstants[2]];
        thirdItemIds[intConstants[0]] = intConstants[5];
        if (isEqualInt(Inventory.contains(thirdItemIds) ? 1 : 0, 0)
                && isNonZero(item.getName().contains(stringConstants[intConstants[19]]) ? 1 : 0)) {
            item.interact(stringConstants[intConstants[20]]);
            return;
        }

        int[] fourthItemIds = new int[intConstants[2]];
        fourthItemIds[intConstants[0]] = intConstants[6];
        if (isEqualInt(Inventory.contains(fourthItemIds) ? 1 : 0, 0)
                && isNonZero(item.getName().contains(stringConstants[intConstants[21]]) ? 1 : 0)) {
            item.interact(stringConstants[intConstants[22]]);
        }
    }

    @Override
    public boolean run() {
        if (isEqualInt(config.quest().equals(Quest.IMP_CATCHER) ? 1 : 0, 0)) {
            return intConstants[0] != 0;
        }

        int questState = getQuestVarp();
        if (isAtLeast(questState, intConstants[1])) {
            return intConstants[0] != 0;
        } else {
            System.out.println("" + questState);
            switch (questState) {
                case 0:
                    handleBanking();
                    pickUpImpItems();
                    handleCombatAndWalk();
                    checkItemsAndTalk();
                    if (-"   ".length() > 0) {
                        return ((0x27 ^ 0x61) & ~(0x82 ^ 0xc4)) != 0;
                    }
                    return intConstants[2] != 0;
                case 1:
                    startDialog();
                default:
                    return intConstants[0] != 0;
            }
        }
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private void handleCombatAndWalk() {
        var runeIds = new int[intConstants[2]];
        runeIds[intConstants[0]] = intConstants[25];
        if (isEqualInt(Inventory.contains(runeIds) ? 1 : 0, 0)) {
            return;
        }

        var firstItemIds = new int[intConstants[2]];
        firstItemIds[intConstants[0]] = intConstants[3];
        if (isNonZero(Inventory.contains(firstItemIds) ? 1 : 0)) {
            var secondItemIds = new int[intConstants[2]];
            secondItemIds[intConstants[0]] = intConstants[4];
            if (isNonZero(Inventory.contains(secondItemIds) ? 1 : 0)) {
                var thirdItemIds = new int[intConstants[2]];
                thirdItemIds[intConstants[0]] = intConstants[5];
                if (isNonZero(Inventory.contains(thirdItemIds) ? 1 : 0)) {
                    var fourthItemIds = new int[intConstants[2]];
                    fourthItemIds[intConstants[0]] = intConstants[6];
                    if (isNonZero(Inventory.contains(fourthItemIds) ? 1 : 0)) {
                        return;
                    }
                }
            }
        }

        if (isEqualInt(Inventory.contains(firstItemIds) ? 1 : 0, 0)) {
            if (isNotNull(TileItems.getNearest(firstItemIds))) {
                return;
            }
        }

        int[] secondItemIds = new int[intConstants[2]];
        secondItemIds[intConstants[0]] = intConstants[4];
        if (isEqualInt(Inventory.contains(secondItemIds) ? 1 : 0, 0)) {
            if (isNotNull(TileItems.getNearest(secondItemIds))) {
                return;
            }
        }

        int[] thirdItemIds = new int[intConstants[2]];
        thirdItemIds[intConstants[0]] = intConstants[5];
        if (isEqualInt(Inventory.contains(thirdItemIds) ? 1 : 0, 0)) {
            if (isNotNull(TileItems.getNearest(thirdItemIds))) {
                return;
            }
        }

        int[] fourthItemIds = new int[intConstants[2]];
        fourthItemIds[intConstants[0]] = intConstants[6];
        if (isEqualInt(Inventory.contains(fourthItemIds) ? 1 : 0, 0)) {
            if (isNotNull(TileItems.getNearest(fourthItemIds))) {
                return;
            }
        }

        if (isNotNull(Players.getLocal().getInteracting())) {
            return;
        }
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            Dialog.continueSpace();
        }

        if (isEqualInt(Magic.isAutoCasting() ? 1 : 0, 0)) {
            if (isNonZero(Inventory.contains(runeIds) ? 1 : 0)) {
                if (isNotNull(Widgets.get(intConstants[26], intConstants[2], intConstants[2]))) {
                    Widgets.get(intConstants[26], intConstants[2], intConstants[2]).interact(stringConstants[intConstants[23]]);
                }

                if (isNotNull(Widgets.get(intConstants[27], intConstants[28]))) {
                    Widgets.get(intConstants[27], intConstants[28]).interact(stringConstants[intConstants[24]]);
                }

                return;
            }
        }

        NPC npc = NPCs.getNearest(npc2 -> {
            int matches;
            if (isNonZero(npc2.getName().equals(stringConstants[intConstants[53]]) ? 1 : 0)) {
                if (isEqualInt(npc2.isDead() ? 1 : 0, 0)) {
                    matches = intConstants[2];
                    if (((0x8c ^ 0xc3) & ~(0x16 ^ 0x59)) != ((0xba ^ 0x9a) & ~(0x3e ^ 0x1e))) {
                        return ((0x5c ^ 9) & ~(0xc9 ^ 0x9c) & 1) != 0;
                    }
                    return (matches & 1) != 0;
                }
            }

            matches = intConstants[0];
            return (matches & 1) != 0;
        });
        if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            if (isNotEqualInt(Players.getLocal().getWorldLocation().getRegionID(), intConstants[29])
                    && !isEqualInt(Players.getLocal().getWorldLocation().getRegionID(), intConstants[30])) {
                Walker.walkTo(new WorldPoint(intConstants[31], intConstants[32], intConstants[0]));
            } else {
                npc.interact(stringConstants[intConstants[14]]);
            }
        } else {
            Walker.walkTo(new WorldPoint(intConstants[31], intConstants[32], intConstants[0]));
        }
    }

    private static void initIntConstants() {
        intConstants = new int[56];
        intConstants[0] = (9 ^ 0x49) & ~(0xd7 ^ 0x97);
        intConstants[1] = "  ".length();
        intConstants[2] = " ".length();
        intConstants[3] = -(~0x20f0 & 0x38f2) & (~0x6240 & 0x7fff);
        intConstants[4] = -(~0xd44 & 0x2d5e) & (~0x1200 & 0x37d9);
        intConstants[5] = -(~0x1430 & 0x3e32) & (~0x1010 & 0x3fd3);
        intConstants[6] = -(~0x404 & 0x3e37) & (~9 & 0x3fff);
        intConstants[7] = -(~0x2042 & 0x694f) & (~0x401 & 0x7f3f);
        intConstants[8] = ~0x45cc & 0x77fd;
        intConstants[9] = ~0xca & 0x31fb;
        intConstants[10] = -(~0x352a & 0x7f2f) & (~8 & 0x7b3e);
        intConstants[11] = -(~0xa01 & 0xecf) & (~0x100 & 0x35ff);
        intConstants[12] = -(~0x214 & 0x4617) & (~0x3c4 & 0x77f7);
        intConstants[13] = -" ".length();
        intConstants[14] = 149 + 159 - 152 + 22 ^ 43 + 146 - 161 + 156;
        intConstants[15] = -(0x57 ^ 0x65) & (~0x2004 & 0x3e77);
        intConstants[16] = -(~0x4e30 & 0x5fb9) & (~0x200 & 0x1fa8);
        intConstants[17] = ~0x4220 & 0x4e7b;
        intConstants[18] = "   ".length();
        intConstants[19] = 0x2b ^ 0x2f;
        intConstants[20] = 11 + 131 - 110 + 134 ^ 19 + 43 - 29 + 130;
        intConstants[21] = 0x25 ^ 0x23;
        intConstants[22] = 56 + 72 - -22 + 41 ^ 92 + 159 - 82 + 15;
        intConstants[23] = 159 + 121 - 231 + 157 ^ 165 + 188 - 241 + 86;
        intConstants[24] = 0x25 ^ 0x56 ^ (0x42 ^ 0x38);
        intConstants[25] = -(~0xa20 & 0x6b71) & (~0x80 & 0x63fe);
        intConstants[26] = 136 + 1 - -28 + 36;
        intConstants[27] = -(~0x28d0 & 0x29f7) & (~0x7088 & 0x73ff);
        intConstants[28] = 0x9c ^ 0x93 ^ (0x78 ^ 0x6d);
        intConstants[29] = ~0x1000 & 0x3832;
        intConstants[30] = -(0x70 ^ 0x7a) & (~0x280 & 0x2bbb);
        intConstants[31] = -(~0x52 & 0x307f) & (~0x180 & 0x3bef);
        intConstants[32] = ~0x2169 & 0x2df9;
        intConstants[33] = ~0x4009 & 0x71c9;
        intConstants[34] = 0x39 ^ 0x32;
        intConstants[35] = -(~0x114e & 0x755f) & (~0x1804 & 0x7ff7);
        intConstants[36] = -(~0x19c8 & 0x5dfc) & (~0 & 0x57bb);
        intConstants[37] = -(~0x40c2 & 0x4adb) & (~0x1000 & 0x1f7d);
        intConstants[38] = -(~0x2ca2 & 0x7faf) & (~0x2081 & 0x7fff);
        intConstants[39] = -(~0x102b & 0x50bf) & (~0x3200 & 0x7fff);
        intConstants[40] = 65 + 37 - 31 + 73 ^ 74 + 26 - 5 + 61;
        intConstants[41] = ~0x7206 & 0x7e77;
        intConstants[42] = 4 + 124 - 39 + 92 ^ 107 + 138 - 238 + 177;
        intConstants[43] = 0xc4 ^ 0xb6 ^ (0xe0 ^ 0x9c);
        intConstants[44] = -(~0x4308 & 0x77bc) & (~0 & 0x3ff3);
        intConstants[45] = 0xa7 ^ 0xbe ^ (0x10 ^ 6);
        intConstants[46] = -(~0x4426 & 0x776f) & (~0x24 & 0x3fee);
        intConstants[47] = ~0x6000 & 0x6d69;
        intConstants[48] = -(~0x2804 & 0x6b45) & (~0x1004 & 0x7fef);
        intConstants[49] = 0x40 ^ 0x50;
        intConstants[50] = -(~0x2e14 & 0x7e5d) & (~0x2000 & 0x7cfe);
        intConstants[51] = ~0x216 & 0xf5f;
        intConstants[52] = 0x7d ^ 0x6c;
        intConstants[53] = 0x66 ^ 0x1b ^ (0xf ^ 0x60);
        intConstants[54] = 0x83 ^ 0x90;
        intConstants[55] = 0x69 ^ 0x27 ^ (0xf ^ 0x55);
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[55]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[2]] = decryptWithDigest("", "");
        stringConstants[intConstants[1]] = decryptDes("", "");
        stringConstants[intConstants[18]] = decryptWithDigest("", "");
        stringConstants[intConstants[19]] = decryptDes("", "");
        stringConstants[intConstants[20]] = decodeXor("", "");
        stringConstants[intConstants[21]] = decodeXor("", "");
        stringConstants[intConstants[22]] = decryptDes("", "");
        stringConstants[intConstants[23]] = decryptWithDigest("", "");
        stringConstants[intConstants[24]] = decryptDes("", "");
        stringConstants[intConstants[14]] = decodeXor("", "");
        stringConstants[intConstants[34]] = decryptDes("", "");
        stringConstants[intConstants[40]] = decodeXor("", "");
        stringConstants[intConstants[42]] = decryptDes("", "");
        stringConstants[intConstants[43]] = decodeXor("", "");
        stringConstants[intConstants[45]] = decryptWithDigest("", "");
        stringConstants[intConstants[49]] = decodeXor("", "");
        stringConstants[intConstants[52]] = decodeXor("", "");
        stringConstants[intConstants[53]] = decodeXor("", "");
        stringConstants[intConstants[54]] = decodeXor("", "");
    }

    // Key is the digest of the key string; mode 2 is DECRYPT_MODE
    private static String decryptWithDigest(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[1], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNotEqualInt(int i, int i1) {
        return i != i1;
    }

    private void handleBanking() {
        var runePackIds = new int[intConstants[2]];
        runePackIds[intConstants[0]] = intConstants[33];
        if (isNonZero(Inventory.contains(runePackIds) ? 1 : 0)) {
            Inventory.getFirst(runePackIds).interact(stringConstants[intConstants[34]]);
            return;
        }

        var runeIds = new int[intConstants[2]];
        runeIds[intConstants[0]] = intConstants[25];
        if (isNonZero(Inventory.contains(runeIds) ? 1 : 0)) {
            int stacks = intConstants[2];
            if (isGreaterThan(Inventory.getCount(stacks != 0, runeIds), intConstants[14])) {
                return;
            }
        }

        bankCheck: {
            if (isGreaterThan(Inventory.getFreeSlots(), intConstants[1])) {
                int stacks = intConstants[2];
                var bankItemIds = new int[intConstants[2]];
                bankItemIds[intConstants[0]] = intConstants[35];
                if (!isLessThan(Inventory.getCount(stacks != 0, bankItemIds), intConstants[36])) {
                    break bankCheck;
                }

                var equipmentIds = new int[intConstants[2]];
                equipmentIds[intConstants[0]] = intConstants[37];
                if (!isEqualInt(Inventory.contains(equipmentIds) ? 1 : 0, 0)) {
                    break bankCheck;
                }
            }

            if (isEqualInt(Bank.isOpen() ? 1 : 0, 0)) {
                WorldPoint bankPoint = new WorldPoint(intConstants[38], intConstants[39], intConstants[0]);
                String[] objectNames = new String[intConstants[2]];
                objectNames[intConstants[0]] = stringConstants[intConstants[40]];
                List<TileObject> objects = TileObjects.getAt(bankPoint, objectNames);
                if (isNonZero(objects.isEmpty() ? 1 : 0)) {
                    Walker.walkTo(new WorldPoint(intConstants[41], intConstants[39], intConstants[0]));
                    return;
                }

                if (isEqualInt(objects.size(), intConstants[2])) {
                    if (isZero(
                            Reachable.isInteractable(objects.get(intConstants[0])) ? 1 : 0)) {
                        Walker.walkTo(new WorldPoint(intConstants[41], intConstants[39], intConstants[0]));
                        return;
                    }

                    objects.get(intConstants[0]).interact(stringConstants[intConstants[42]]);
                }

                return;
            }

            if (isNonZero(Bank.isOpen() ? 1 : 0)) {
                Bank.depositInventory();
            }
        }

        if (isNonZero(Bank.isOpen() ? 1 : 0)) {
            int stacks = intConstants[2];
            int[] bankItemIds = new int[intConstants[2]];
            bankItemIds[intConstants[0]] = intConstants[35];
            if (isAtMost(Inventory.getCount(stacks != 0, bankItemIds), intConstants[36])) {
                stacks = intConstants[2];
                if (isAtLeast(Bank.getCount(stacks != 0, bankItemIds), intConstants[36])) {
                    Bank.withdraw(intConstants[35], intConstants[36], Bank.WithdrawMode.ITEM);
                    sleep(intConstants[20]);
                }
            }
        }

        var equipmentIds = new int[intConstants[2]];
        equipmentIds[intConstants[0]] = intConstants[37];
        if (isEqualInt(Equipment.contains(equipmentIds) ? 1 : 0, 0)) {
            if (isNonZero(Inventory.contains(equipmentIds) ? 1 : 0)) {
                Inventory.getFirst(equipmentIds).interact(stringConstants[intConstants[43]]);
                if (((0x24 ^ 0x1e) & ~(0x57 ^ 0x6d)) >= "  ".length()) {
                    return;
                }
            } else if (isNonZero(Shop.isOpen() ? 1 : 0)) {
                Shop.buyOne(intConstants[37]);
                if (((0x5a ^ 0x17 ^ (0xf9 ^ 0x8b)) & (0xdb ^ 0x86 ^ (0x18 ^ 0x7a) ^ -" ".length())) != 0) {
                    return;
                }
            } else {
                int[] npcIds = new int[intConstants[2]];
                npcIds[intConstants[0]] = intConstants[44];
                NPC npc = NPCs.getNearest(npcIds);
                if (isNotNull(npc)) {
                    if (isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                        npc.interact(stringConstants[intConstants[45]]);
                        if (-" ".length() >= ((0x64 ^ 6) & ~(0xe8 ^ 0x8a))) {
                            return;
                        }

                        return;
                    }
                }

                Walker.walkTo(new WorldPoint(intConstants[46], intConstants[47], intConstants[0]));
            }

            return;
        } else {
            if (isEqualInt(Inventory.contains(runeIds) ? 1 : 0, 0)) {
                if (isNonZero(Shop.isOpen() ? 1 : 0)) {
                    Shop.buyFifty(intConstants[33]);
                    if ("  ".length() != "  ".length()) {
                        return;
                    }
                } else {
                    int[] npcIds = new int[intConstants[2]];
                    npcIds[intConstants[0]] = intConstants[48];
                    NPC npc = NPCs.getNearest(npcIds);
                    if (isNotNull(npc)) {
                        if (isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                            npc.interact(stringConstants[intConstants[49]]);
                            if (-"   ".length() > 0) {
                                return;
                            }

                            return;
                        }
                    }

                    Walker.walkTo(new WorldPoint(intConstants[50], intConstants[51], intConstants[0]));
                    sleep(intConstants[1]);
                }
            }

        }
    }

    private void talkToNpc(int npcId, WorldPoint location, DialogOption... option) {
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.invokeDialog(option);
            return;
        }

        int[] npcIds = new int[intConstants[2]];
        npcIds[intConstants[0]] = npcId;
        NPC npc = NPCs.getNearest(npcIds);
        if (isNotNull(npc)) {
            if (isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
                npc.interact(stringConstants[intConstants[52]]);
                if (((0xb2 ^ 0x9f) & ~(0x13 ^ 0x3e)) >= "   ".length()) {
                    return;
                }

                return;
            }
        }

        Walker.walkTo(location);
    }

    private static boolean isAtLeast(int i, int i1) {
        return i >= i1;
    }

    private static boolean isGreaterThan(int i, int i1) {
        return i > i1;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isAtMost(int i, int i1) {
        return i <= i1;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                            intConstants[23]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[1], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void startDialog() {
        var firstItemIds = new int[intConstants[2]];
        firstItemIds[intConstants[0]] = intConstants[3];
        if (isNonZero(Inventory.contains(firstItemIds) ? 1 : 0)) {
            var secondItemIds = new int[intConstants[2]];
            secondItemIds[intConstants[0]] = intConstants[4];
            if (isNonZero(Inventory.contains(secondItemIds) ? 1 : 0)) {
                var thirdItemIds = new int[intConstants[2]];
                thirdItemIds[intConstants[0]] = intConstants[5];
                if (isNonZero(Inventory.contains(thirdItemIds) ? 1 : 0)) {
                    var fourthItemIds = new int[intConstants[2]];
                    fourthItemIds[intConstants[0]] = intConstants[6];
                    if (!isZero(Inventory.contains(fourthItemIds) ? 1 : 0)) {
                        var npcId = intConstants[15];
                        WorldPoint location = new WorldPoint(intConstants[16], intConstants[17], intConstants[1]);
                        DialogOption[] options = new DialogOption[intConstants[14]];
                        options[intConstants[0]] = DialogOption.PLAYER_CONTINUE;
                        options[intConstants[2]] = DialogOption.NPC_CONTINUE;
                        options[intConstants[1]] = DialogOption.CHAT_OPTION_ONE;
                        options[intConstants[18]] = DialogOption.PLAYER_CONTINUE;
                        options[intConstants[19]] = DialogOption.NPC_CONTINUE;
                        options[intConstants[20]] = DialogOption.NPC_CONTINUE;
                        options[intConstants[21]] = DialogOption.NPC_CONTINUE;
                        options[intConstants[22]] = DialogOption.NPC_CONTINUE;
                        options[intConstants[23]] = DialogOption.NPC_CONTINUE;
                        options[intConstants[24]] = DialogOption.CHAT_OPTION_ONE;
                        talkToNpc(npcId, location, options);
                    }
                }
            }
        }

    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private int getQuestVarp() {
        return Vars.getVarp(QuestIds.QUEST_IMP_CATCHER.getVarpId());
    }

}
