package app.decode;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
        name = "Completing Pirates Treasure",
        register = true
)
public class PiratesTreasureTask extends Task {
    private boolean finished;
    private final SquireQuesterConfig config;
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static String decryptAes(
            final String encryptedText,
            final String secretKey) {
        try {
            final javax.crypto.spec.SecretKeySpec secretKeySpec = new javax.crypto.spec.SecretKeySpec(
                    java.security.MessageDigest.getInstance("")
                            .digest(secretKey.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                    ""
            );
            final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encryptedText.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private boolean skipShop = PiratesTreasureTask.intConstants[0] != 0;
    private boolean sawWarning;
    private boolean hasKey;
    private boolean hasMap;

    private void interactNearestOrWalk(
            final int id,
            final WorldPoint wp,
            final DialogOption... options) {
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.invokeDialog(options);
            return;
        }

        final NPC target = NPCs.getNearest(
                id);

        if ((isNotNull(target) && isNonZero(Reachable.isInteractable(target) ? 1 : 0))) {
            target.interact(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[78]]);
        } else {
            System.out.println(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[79]]);
            net.unethicalite.api.movement.pathfinder.Walker.walkTo(wp);
        }
    }

    private static boolean isAtLeast(
            final int left,
            final int right) {
        return left >= right;
    }

    private void talkToPirate() {
        if (isZero(finished ? 1 : 0)) {
            return;
        }

        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            Dialog.continueSpace();
            if (isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
                Dialog.chooseOption(PiratesTreasureTask.intConstants[2]);
            }
            return;
        }

        if (isNonZero(Inventory.contains(PiratesTreasureTask.intConstants[13]) ? 1 : 0)) {
            return;
        }

        if (notEqual(Players.getLocal().getWorldLocation().getRegionID(), PiratesTreasureTask.intConstants[25])) {
            interactNearestOrWalk(
                    PiratesTreasureTask.intConstants[26],
                    new WorldPoint(PiratesTreasureTask.intConstants[27], PiratesTreasureTask.intConstants[28], PiratesTreasureTask.intConstants[0]),
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_TWO,
                    DialogOption.PLAYER_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE
            );
            return;
        }

        if (isZero(Inventory.contains(PiratesTreasureTask.intConstants[29]) ? 1 : 0) && isZero(Equipment.contains(PiratesTreasureTask.intConstants[29]) ? 1 : 0)) {
            final TileItem target = TileItems.getNearest(
                    PiratesTreasureTask.intConstants[30]);

            if ((isNotNull(target) && isNonZero(Reachable.isInteractable(target) ? 1 : 0))) {
                System.out.println(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[18]]);
                target.interact(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[19]]);
            } else {
                net.unethicalite.api.movement.pathfinder.Walker.walkTo(new WorldPoint(PiratesTreasureTask.intConstants[31], PiratesTreasureTask.intConstants[32], PiratesTreasureTask.intConstants[0]));
            }

            return;
        }

        if (isNonZero(Equipment.contains(PiratesTreasureTask.intConstants[29]) ? 1 : 0)) {
            System.out.println(Equipment.contains(PiratesTreasureTask.intConstants[29]));
            System.out.println(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[1]]);
            final TileObject target = TileObjects.getNearest(
                    PiratesTreasureTask.intConstants[33]);

            if ((isNotNull(target) && isNonZero(Reachable.isInteractable(target) ? 1 : 0))) {
                target.interact(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[20]]);
            } else {
                net.unethicalite.api.movement.pathfinder.Walker.walkTo(new WorldPoint(PiratesTreasureTask.intConstants[34], PiratesTreasureTask.intConstants[35], PiratesTreasureTask.intConstants[0]));
            }
        }

        if (isNonZero(Inventory.contains(PiratesTreasureTask.intConstants[29]) ? 1 : 0)) {
            Inventory.getFirst(
                            PiratesTreasureTask.intConstants[29])
                    .interact(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[21]]);
        }
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeXor(
            String enc,
            String key) {
        enc = new String(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = PiratesTreasureTask.intConstants[0];
        for (final char c : enc.toCharArray()) {
            sb.append((char) (((int) c) ^ keyChars[keyIndex++ % keyChars.length]));
        }

        return String.valueOf(sb);
    }

    private void walkToBoat() {
        if (isPositive(Players.getLocal().getWorldLocation()
                .distanceTo(new WorldPoint(PiratesTreasureTask.intConstants[64], PiratesTreasureTask.intConstants[65], PiratesTreasureTask.intConstants[0])))) {
            net.unethicalite.api.movement.pathfinder.Walker.walkTo(new WorldPoint(PiratesTreasureTask.intConstants[64], PiratesTreasureTask.intConstants[65], PiratesTreasureTask.intConstants[0]));
        } else {
            Inventory.getFirst(
                            PiratesTreasureTask.intConstants[7])
                    .interact(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[66]]);
        }
    }

    private void useItemOnObject() {
        if (isNonZero(Inventory.contains(PiratesTreasureTask.intConstants[8]) ? 1 : 0)) {
            return;
        }

        if (isZero(Inventory.contains(PiratesTreasureTask.intConstants[9]) ? 1 : 0)) {
            return;
        }

        final TileObject target = TileObjects.getNearest(
                PiratesTreasureTask.intConstants[10]);

        if ((isNotNull(target) && isNonZero(Reachable.isInteractable(target) ? 1 : 0))) {
            Inventory.getFirst(
                    PiratesTreasureTask.intConstants[9]).useOn(target);
        } else {
            net.unethicalite.api.movement.pathfinder.Walker.walkTo(new WorldPoint(PiratesTreasureTask.intConstants[11], PiratesTreasureTask.intConstants[12], PiratesTreasureTask.intConstants[2]));
        }
    }

    private static boolean isPositive(final int value) {
        return value > 0;
    }

    private static boolean notEqual(
            final int left,
            final int right) {
        return left != right;
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    private static boolean isLessThan(
            final int left,
            final int right) {
        return left < right;
    }

    private void takeTileItemAndWalk() {
        if (isPositive(Players.getLocal().getWorldLocation()
                .distanceTo(new WorldPoint(PiratesTreasureTask.intConstants[58], PiratesTreasureTask.intConstants[59], PiratesTreasureTask.intConstants[0])))) {
            net.unethicalite.api.movement.pathfinder.Walker.walkTo(new WorldPoint(PiratesTreasureTask.intConstants[58], PiratesTreasureTask.intConstants[59], PiratesTreasureTask.intConstants[0]));
        } else {
            Inventory.getFirst(
                            PiratesTreasureTask.intConstants[7])
                    .interact(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[60]]);
        }
    }

    private void talkToNpc() {
        if (isNonZero(finished ? 1 : 0)) {
            return;
        }

        if (isZero(hasKey ? 1 : 0)) {
            return;
        }

        if (isZero(hasMap ? 1 : 0)) {
            return;
        }

        System.out.println(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[22]]);

        interactNearestOrWalk(
                PiratesTreasureTask.intConstants[36],
                new WorldPoint(PiratesTreasureTask.intConstants[37], PiratesTreasureTask.intConstants[38], PiratesTreasureTask.intConstants[0]),
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE
        );
    }

    private void walkOrInteractItem() {
        if (isPositive(Players.getLocal().getWorldLocation()
                .distanceTo(new WorldPoint(PiratesTreasureTask.intConstants[67], PiratesTreasureTask.intConstants[68], PiratesTreasureTask.intConstants[0])))) {
            net.unethicalite.api.movement.pathfinder.Walker.walkTo(new WorldPoint(PiratesTreasureTask.intConstants[67], PiratesTreasureTask.intConstants[68], PiratesTreasureTask.intConstants[0]));
        } else {
            Inventory.getFirst(
                            PiratesTreasureTask.intConstants[7])
                    .interact(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[69]]);
        }
    }

    private void handleShopWidgets() {
        if (isNonZero(finished ? 1 : 0)) {
            return;
        }

        if (isZero(skipShop ? 1 : 0)) {
            return;
        }

        if (isNotNull(Widgets.get(
                PiratesTreasureTask.intConstants[39],
                PiratesTreasureTask.intConstants[2]
        ))) {
            if (isNonZero(Widgets.get(
                            PiratesTreasureTask.intConstants[39],
                            PiratesTreasureTask.intConstants[2]
                    )
                    .getText()
                    .equals(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[23]]) ? 1 : 0)) {
                hasKey = PiratesTreasureTask.intConstants[2] != 0;
                System.out.println(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[24]]);
            }

            if (isNonZero(Widgets.get(
                            PiratesTreasureTask.intConstants[39],
                            PiratesTreasureTask.intConstants[2]
                    )
                    .getText()
                    .equals(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[17]]) ? 1 : 0)) {
                hasMap = PiratesTreasureTask.intConstants[2] != 0;
                System.out.println(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[40]]);
            }
        }

        if (isNonZero(hasMap ? 1 : 0) && isNonZero(hasKey ? 1 : 0)) {
            return;
        }

        final TileObject table = TileObjects.getNearest(
                PiratesTreasureTask.intConstants[41]);

        if (!(isNotNull(table) && isNonZero(Reachable.isInteractable(table) ? 1 : 0))) {
            return;
        }

        if (isNonZero(Inventory.contains(PiratesTreasureTask.intConstants[13]) ? 1 : 0)) {
            Inventory.getFirst(
                    PiratesTreasureTask.intConstants[13]).useOn(table);
            System.out.println(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[42]]);
            return;
        }

        if (isNonZero(Inventory.contains(PiratesTreasureTask.intConstants[43]) ? 1 : 0) && isNonZero(hasKey ? 1 : 0)) {
            System.out.println(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[44]]);
            table.interact(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[45]]);
        }
    }

    private void talkAtPoint() {
        if (isZero(Inventory.contains(PiratesTreasureTask.intConstants[7]) ? 1 : 0)) {
            return;
        }

        interactNearestOrWalk(
                PiratesTreasureTask.intConstants[14],
                new WorldPoint(PiratesTreasureTask.intConstants[15], PiratesTreasureTask.intConstants[16], PiratesTreasureTask.intConstants[0]),
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        );
    }


    private int getQuestProgress() {
        return Vars.getVarp(QuestIds.QUEST_PIRATES_TREASURE.getVarpId());
    }

    // Fills the table of numeric constants used throughout the task.
    private static void initIntConstants() {
        intConstants = new int[89];
        intConstants[0] = (0xd0 ^ 0x84) & ~(0xc2 ^ 0x96);
        intConstants[1] = 0x60 ^ 0x64;
        intConstants[2] = " ".length();
        intConstants[3] = ~0x5049 & 0x5bfb;
        intConstants[4] = -(~0x1c30 & 0x3ef6) & (~0 & 0x2fef);
        intConstants[5] = -(~0x5230 & 0x7671) & (~0x4008 & 0x6fff);
        intConstants[6] = ~0x2280 & 0x2fb7;
        intConstants[7] = ~0x7c03 & 0x7fbb;
        intConstants[8] = -(~0x3d20 & 0x3f61) & (~0x2004 & 0x23f5);
        intConstants[9] = ~0x4c4d & 0x4dfd;
        intConstants[10] = ~0x54a0 & 0x5cbf;
        intConstants[11] = -(~0xc04 & 0x2f4d) & (~0x5024 & 0x7fff);
        intConstants[12] = ~0x2094 & 0x2dd7;
        intConstants[13] = -(~0x126 & 0x6d77) & (~0 & 0x6dff);
        intConstants[14] = -(~0xc22 & 0x6d27) & (~0x40 & 0x6f7f);
        intConstants[15] = ~0x6400 & 0x6fed;
        intConstants[16] = -(~0x4fa4 & 0x7fed) & (~0x4200 & 0x7efd);
        intConstants[17] = 92 + 44 - 117 + 114 ^ 85 + 138 - 205 + 125;
        intConstants[18] = "  ".length();
        intConstants[19] = "   ".length();
        intConstants[20] = 0x76 ^ 0x73;
        intConstants[21] = 0x2a ^ 0x2c;
        intConstants[22] = 3 ^ 4;
        intConstants[23] = 0x28 ^ 0x70 ^ (3 ^ 0x53);
        intConstants[24] = 7 ^ 0xe;
        intConstants[25] = ~0x4008 & 0x6f3a;
        intConstants[26] = ~0x2112 & 0x2f52;
        intConstants[27] = ~0x56 & 0xbdf;
        intConstants[28] = ~0x7381 & 0x7fcd;
        intConstants[29] = ~0x4c02 & 0x4fef;
        intConstants[30] = -(~0x18cc & 0x38ed) & (~0x400a & 0x7f3f);
        intConstants[31] = -(~0xbd3 & 0x5fd7) & (~0x2030 & 0x7ffb);
        intConstants[32] = -(~0x4c00 & 0x6e62) & (~0x4102 & 0x6fff);
        intConstants[33] = -(~0x2140 & 0x77e9) & (~0x2040 & 0x7eff);
        intConstants[34] = -(~0x2add & 0x7edf) & (~0x3c & 0x5fff);
        intConstants[35] = -(~0x66 & 0x616f) & (~0x220 & 0x6faf);
        intConstants[36] = ~0x140 & 0xf7f;
        intConstants[37] = ~0x2401 & 0x2f7b;
        intConstants[38] = ~0x712c & 0x7d7d;
        intConstants[39] = 25 + 63 - 26 + 93 + (0x27 ^ 0x40) - (63 + 141 - 112 + 93) + (113 + 150 - 167 + 60);
        intConstants[40] = 0x3b ^ 0x35 ^ (0x1c ^ 0x19);
        intConstants[41] = ~0x5002 & 0x581a;
        intConstants[42] = 13 + 97 - 99 + 155 ^ 157 + 132 - 212 + 93;
        intConstants[43] = -(~0x10c0 & 0x18d5) & (~0x2040 & 0x2fff);
        intConstants[44] = 0x32 ^ 0x7d ^ (0xd8 ^ 0x9a);
        intConstants[45] = 0x10 ^ 0x40 ^ (0x23 ^ 0x7d);
        intConstants[46] = 163 + 88 - 187 + 167;
        intConstants[47] = 0x38 ^ 0x37;
        intConstants[48] = 0xbd ^ 0xad;
        intConstants[49] = 0x6d ^ 0x50 ^ (0x88 ^ 0xa4);
        intConstants[50] = -(~0x48a4 & 0x6bed) & (~0x1020 & 0x3fed);
        intConstants[51] = 0x25 ^ 0x37;
        intConstants[52] = -(~0xa30 & 0x3abf) & (~0x401 & 0x3fff);
        intConstants[53] = -(~0x1583 & 0x75bb) & (~0x180 & 0x6dff);
        intConstants[54] = -(~0x61e & 0x263f) & (~0x440 & 0x7e7f);
        intConstants[55] = ~0x1a02 & 0x3b26;
        intConstants[56] = ~0x6000 & 0x6bee;
        intConstants[57] = -(~0x2ea2 & 0x6ff3) & (~0x1000 & 0x5dfe);
        intConstants[58] = ~0x11e0 & 0x1de6;
        intConstants[59] = -(~0xc36 & 0x3f37) & (~0x4004 & 0x7fbf);
        intConstants[60] = 2 ^ 0x4d ^ (0xc4 ^ 0x98);
        intConstants[61] = ~0x32d2 & 0x3ef7;
        intConstants[62] = ~0x5328 & 0x5fe8;
        intConstants[63] = 0x1b ^ 0xf;
        intConstants[64] = -(~0x1cc8 & 0x3dfd) & (~0 & 0x2db7);
        intConstants[65] = -(~0x88c & 0x3bfd) & (~2 & 0x3ffe);
        intConstants[66] = 0x7b ^ 0xe ^ (0x29 ^ 0x49);
        intConstants[67] = -(~0xd1c & 0x3f1d) & (~0x4120 & 0x7fbe);
        intConstants[68] = ~0x4346 & 0x4fcf;
        intConstants[69] = 0x92 ^ 0xa2 ^ (0x4e ^ 0x68);
        intConstants[70] = 0x5a ^ 0x4d;
        intConstants[71] = -(~0 & 0x606a) & (~0x300 & 0x6ff9);
        intConstants[72] = ~0x7080 & 0x7dd3;
        intConstants[73] = -(~0x800 & 0x94b) & (~0x5004 & 0x7f7f);
        intConstants[74] = -(~0x2256 & 0x32df) & (~4 & 0x3dbd);
        intConstants[75] = ~0x4082 & 0x4ebf;
        intConstants[76] = ~0x3420 & 0x3ff3;
        intConstants[77] = -(~0x98 & 0x63f9) & (~0x1008 & 0x7ffd);
        intConstants[78] = 76 + 143 - 154 + 85 ^ 128 + 43 - 95 + 66;
        intConstants[79] = 0x30 ^ 0x29;
        intConstants[80] = 165 + 52 - 177 + 137 ^ 12 + 135 - 31 + 55;
        intConstants[81] = 0x8a ^ 0x91;
        intConstants[82] = 0x9d ^ 0x81;
        intConstants[83] = 0xb9 ^ 0xa4;
        intConstants[84] = 0x1a ^ 4;
        intConstants[85] = 0x7b ^ 0x5a ^ (0x87 ^ 0xb9);
        intConstants[86] = 0x22 ^ 0x7e ^ (0x3f ^ 0x43);
        intConstants[87] = ~0x613c & 0x6f7f;
        intConstants[88] = 0x60 ^ 0x30 ^ (0x14 ^ 0x65);
    }

    private static boolean isSameRef(
            final Object left,
            final Object right) {
        return left == right;
    }

    private void continueDialogIfPossible() {
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            Dialog.continueSpace();
        }
    }

    private static void initStringConstants() {
        stringConstants = new String[PiratesTreasureTask.intConstants[88]];
        stringConstants[PiratesTreasureTask.intConstants[0]] = decryptAes("", "");
        stringConstants[PiratesTreasureTask.intConstants[2]] = decryptAes("", "");
        stringConstants[PiratesTreasureTask.intConstants[18]] = decryptAes("", "");
        stringConstants[PiratesTreasureTask.intConstants[19]] = decodeXor("", "");
        stringConstants[PiratesTreasureTask.intConstants[1]] = decryptAes("", "");
        stringConstants[PiratesTreasureTask.intConstants[20]] = decodeXor("", "");
        stringConstants[PiratesTreasureTask.intConstants[21]] = decryptAes("", "");
        stringConstants[PiratesTreasureTask.intConstants[22]] = decryptAes("", "");
        stringConstants[PiratesTreasureTask.intConstants[23]] = decryptAes("", "");
        stringConstants[PiratesTreasureTask.intConstants[24]] = decryptDes("", "");
        stringConstants[PiratesTreasureTask.intConstants[17]] = decodeXor("", "");
        stringConstants[PiratesTreasureTask.intConstants[40]] = decryptAes("", "");
        stringConstants[PiratesTreasureTask.intConstants[42]] = decodeXor("", "");
        stringConstants[PiratesTreasureTask.intConstants[44]] = decryptDes("", "");
        stringConstants[PiratesTreasureTask.intConstants[45]] = decodeXor("", "");
        stringConstants[PiratesTreasureTask.intConstants[47]] = decryptDes("", "");
        stringConstants[PiratesTreasureTask.intConstants[48]] = decryptDes("", "");
        stringConstants[PiratesTreasureTask.intConstants[49]] = decryptDes("", "");
        stringConstants[PiratesTreasureTask.intConstants[51]] = decryptDes("", "");
        stringConstants[PiratesTreasureTask.intConstants[60]] = decodeXor("", "");
        stringConstants[PiratesTreasureTask.intConstants[63]] = decryptDes("", "");
        stringConstants[PiratesTreasureTask.intConstants[66]] = decryptDes("", "");
        stringConstants[PiratesTreasureTask.intConstants[69]] = decryptDes("", "");
        stringConstants[PiratesTreasureTask.intConstants[70]] = decryptDes("", "");
        stringConstants[PiratesTreasureTask.intConstants[78]] = decryptAes("", "");
        stringConstants[PiratesTreasureTask.intConstants[79]] = decryptAes("", "");
        stringConstants[PiratesTreasureTask.intConstants[80]] = decodeXor("", "");
        stringConstants[PiratesTreasureTask.intConstants[81]] = decryptAes("", "");
        stringConstants[PiratesTreasureTask.intConstants[82]] = decryptAes("", "");
        stringConstants[PiratesTreasureTask.intConstants[83]] = decodeXor("", "");
        stringConstants[PiratesTreasureTask.intConstants[84]] = decryptDes("", "");
        stringConstants[PiratesTreasureTask.intConstants[85]] = decodeXor("", "");
        stringConstants[PiratesTreasureTask.intConstants[86]] = decryptAes("", "");
    }

    private void useInventoryItem() {
        if (isZero(Inventory.contains(PiratesTreasureTask.intConstants[8]) ? 1 : 0)) {
            return;
        }

        Inventory.getFirst(
                        PiratesTreasureTask.intConstants[8])
                .interact(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[2]]);
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    private static boolean equalsInt(
            final int left,
            final int right) {
        return left == right;
    }

    private void buyFromShopAndWalk() {
        if (isNonZero(finished ? 1 : 0)) {
            return;
        }

        if (isNonZero(sawWarning ? 1 : 0)) {
            return;
        }

        if (isZero(Inventory.contains(PiratesTreasureTask.intConstants[43]) ? 1 : 0)) {
            return;
        }

        if (isLessThan(Inventory.getCount(
                PiratesTreasureTask.intConstants[0] != 0,
                PiratesTreasureTask.intConstants[43]
        ), PiratesTreasureTask.intConstants[17])) {
            return;
        }

        System.out.println(skipShop);

        if (isNonZero(skipShop ? 1 : 0)) {
            return;
        }

        interactNearestOrWalk(
                PiratesTreasureTask.intConstants[36],
                new WorldPoint(PiratesTreasureTask.intConstants[37], PiratesTreasureTask.intConstants[38], PiratesTreasureTask.intConstants[0]),
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        );

        if (isNotNull(Widgets.get(
                PiratesTreasureTask.intConstants[46],
                PiratesTreasureTask.intConstants[21]
        )) && isNonZero(Widgets.get(
                        PiratesTreasureTask.intConstants[46],
                        PiratesTreasureTask.intConstants[21]
                )
                .getText()
                .equals(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[47]]) ? 1 : 0)) {
            skipShop = PiratesTreasureTask.intConstants[2] != 0;
        }
    }

    private void talkToGuard() {
        if (isZero(finished ? 1 : 0)) {
            return;
        }

        if (isZero(Inventory.contains(PiratesTreasureTask.intConstants[13]) ? 1 : 0)) {
            return;
        }

        interactNearestOrWalk(
                PiratesTreasureTask.intConstants[14],
                new WorldPoint(PiratesTreasureTask.intConstants[15], PiratesTreasureTask.intConstants[16], PiratesTreasureTask.intConstants[0]),
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE
        );
    }

    private void handleNpcInteraction() {
        final List<NPC> interactingNpcs = NPCs.getAll(npc ->
                equalsInt(
                        npc.getId(),
                        PiratesTreasureTask.intConstants[87]
                ) && isSameRef(
                        npc.getInteracting(),
                        Players.getLocal())
        );

        if ((isZero(interactingNpcs.isEmpty() ? 1 : 0))) {
            net.unethicalite.api.movement.pathfinder.Walker.walkTo(new WorldPoint(PiratesTreasureTask.intConstants[3], PiratesTreasureTask.intConstants[4], PiratesTreasureTask.intConstants[0]));
            return;
        }

        if (isPositive(Players.getLocal().getWorldLocation()
                .distanceTo(new WorldPoint(PiratesTreasureTask.intConstants[5], PiratesTreasureTask.intConstants[6], PiratesTreasureTask.intConstants[0])))) {
            net.unethicalite.api.movement.pathfinder.Walker.walkTo(new WorldPoint(PiratesTreasureTask.intConstants[5], PiratesTreasureTask.intConstants[6], PiratesTreasureTask.intConstants[0]));
        } else {
            Inventory.getFirst(
                            PiratesTreasureTask.intConstants[7])
                    .interact(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[0]]);
        }
    }

    private void buyFromShop() {
        if (isNonZero(finished ? 1 : 0)) {
            return;
        }

        if (isNonZero(hasKey ? 1 : 0)) {
            return;
        }

        if (isNonZero(sawWarning ? 1 : 0)) {
            return;
        }

        if (isNonZero(Inventory.contains(PiratesTreasureTask.intConstants[13]) ? 1 : 0)) {
            return;
        }

        final NPC shopNpc = NPCs.getNearest(
                PiratesTreasureTask.intConstants[50]);

        if (isNonZero(Shop.isOpen() ? 1 : 0)) {
            Shop.buyOne(PiratesTreasureTask.intConstants[13]);
        }

        if ((isNotNull(shopNpc))) {
            shopNpc.interact(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[51]]);
        } else {
            net.unethicalite.api.movement.pathfinder.Walker.walkTo(new WorldPoint(PiratesTreasureTask.intConstants[52], PiratesTreasureTask.intConstants[53], PiratesTreasureTask.intConstants[0]));
        }
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    @Subscribe
    public void onChatMessage(final ChatMessage event) {
        final String message = event.getMessage();

        if (isNonZero(message.contains(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[80]]) ? 1 : 0)) {
            sawWarning = PiratesTreasureTask.intConstants[2] != 0;
        }

        if (isNonZero(message.contains(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[81]]) ? 1 : 0)) {
            sawWarning = PiratesTreasureTask.intConstants[2] != 0;
        }

        if (isNonZero(message.contains(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[82]]) ? 1 : 0)) {
            finished = PiratesTreasureTask.intConstants[2] != 0;
        }
    }

    private static String decryptDes(
            final String encryptedText,
            final String secretKey) {
        try {
            final javax.crypto.spec.SecretKeySpec secretKeySpec = new javax.crypto.spec.SecretKeySpec(
                    Arrays.copyOf(
                            java.security.MessageDigest.getInstance("")
                                    .digest(secretKey.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                            PiratesTreasureTask.intConstants[23]),
                    "DES"
            );
            final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encryptedText.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean run() {
        if (isZero(config.quest().equals(Quest.PIRATES_TREASURE) ? 1 : 0)) {
            return PiratesTreasureTask.intConstants[0] != 0;
        }
        final int questProgress = getQuestProgress();

        if (isAtLeast(questProgress, PiratesTreasureTask.intConstants[1])) {
            return PiratesTreasureTask.intConstants[0] != 0;
        }
        System.out.println("" + questProgress);
        switch (questProgress) {
            case 0:
                takeTileItem();
                talkAtPoint();
                return PiratesTreasureTask.intConstants[2] != 0;
            case 1:
                walkInRegion();
                buyFromShop();
                interactObjectsWithItems();
                buyFromShopAndWalk();
                handleShopWidgets();
                talkToNpc();
                talkToPirate();
                talkToGuard();
                return PiratesTreasureTask.intConstants[2] != 0;
            case 2:
                useItemOnObject();
                useInventoryItem();
                return PiratesTreasureTask.intConstants[2] != 0;
            case 3:
                handleNpcInteraction();
                return PiratesTreasureTask.intConstants[2] != 0;
            default:
                return PiratesTreasureTask.intConstants[0] != 0;
        }
    }

    private void walkInRegion() {
        if (isNonZero(finished ? 1 : 0)) {
            return;
        }

        if (notEqual(Players.getLocal().getWorldLocation().getRegionID(), PiratesTreasureTask.intConstants[73])
                && !equalsInt(Players.getLocal().getWorldLocation().getRegionID(), PiratesTreasureTask.intConstants[74])) {
            if (isZero(Inventory.contains(PiratesTreasureTask.intConstants[7]) ? 1 : 0)) {
                return;
            }

            interactNearestOrWalk(
                    PiratesTreasureTask.intConstants[75],
                    new WorldPoint(PiratesTreasureTask.intConstants[76], PiratesTreasureTask.intConstants[77], PiratesTreasureTask.intConstants[0]),
                    DialogOption.NPC_CONTINUE,
                    DialogOption.NPC_CONTINUE,
                    DialogOption.CHAT_OPTION_ONE,
                    DialogOption.PLAYER_CONTINUE
            );
        }
    }

    private void walkOrUseItem() {
        if (isPositive(Players.getLocal().getWorldLocation()
                .distanceTo(new WorldPoint(PiratesTreasureTask.intConstants[61], PiratesTreasureTask.intConstants[62], PiratesTreasureTask.intConstants[0])))) {
            net.unethicalite.api.movement.pathfinder.Walker.walkTo(new WorldPoint(PiratesTreasureTask.intConstants[61], PiratesTreasureTask.intConstants[62], PiratesTreasureTask.intConstants[0]));
        } else {
            Inventory.getFirst(
                            PiratesTreasureTask.intConstants[7])
                    .interact(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[63]]);
        }
    }

    private void takeTileItem() {
        if (isNonZero(Inventory.contains(PiratesTreasureTask.intConstants[7]) ? 1 : 0)) {
            return;
        }

        final TileItem item = TileItems.getNearest(
                PiratesTreasureTask.intConstants[7]);

        if ((isNotNull(item))) {
            item.interact(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[70]]);
        } else {
            net.unethicalite.api.movement.pathfinder.Walker.walkTo(new WorldPoint(PiratesTreasureTask.intConstants[71], PiratesTreasureTask.intConstants[72], PiratesTreasureTask.intConstants[2]));
        }
    }

    private void useObject() {
        if (isZero(Inventory.contains(PiratesTreasureTask.intConstants[54]) ? 1 : 0)) {
            return;
        }

        interactNearestOrWalk(
                PiratesTreasureTask.intConstants[55],
                new WorldPoint(PiratesTreasureTask.intConstants[56], PiratesTreasureTask.intConstants[57], PiratesTreasureTask.intConstants[0]),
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
        );
    }

    private void interactObjectsWithItems() {
        if (isNonZero(finished ? 1 : 0)) {
            return;
        }

        if (isNonZero(hasKey ? 1 : 0)) {
            return;
        }

        if (isNonZero(sawWarning ? 1 : 0)) {
            return;
        }

        if (isNonZero(skipShop ? 1 : 0)) {
            return;
        }

        if (isZero(Inventory.contains(PiratesTreasureTask.intConstants[13]) ? 1 : 0)) {
            return;
        }

        if (isNonZero(Inventory.contains(PiratesTreasureTask.intConstants[43]) ? 1 : 0)) {
            if (isLessThan(Inventory.getCount(
                    PiratesTreasureTask.intConstants[0] != 0,
                    PiratesTreasureTask.intConstants[43]
            ), PiratesTreasureTask.intConstants[17])) {
                TileObject target = TileObjects.getNearest(object -> isNonZero(object.hasAction(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[85]]) ? 1 : 0) && isNonZero(object.getName().equals(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[86]]) ? 1 : 0) ? PiratesTreasureTask.intConstants[2] != 0 : PiratesTreasureTask.intConstants[0] != 0);
                if (isNotNull(target) && isNonZero(Reachable.isInteractable(target) ? 1 : 0)) {
                    target.interact(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[48]]);
                }
            }
        }

        if (isZero(Inventory.contains(PiratesTreasureTask.intConstants[43]) ? 1 : 0)) {
            TileObject target = TileObjects.getNearest(object -> isNonZero(object.hasAction(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[83]]) ? 1 : 0) && isNonZero(object.getName().equals(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[84]]) ? 1 : 0) ? PiratesTreasureTask.intConstants[2] != 0 : PiratesTreasureTask.intConstants[0] != 0);
            if (isNotNull(target) && isNonZero(Reachable.isInteractable(target) ? 1 : 0)) {
                target.interact(PiratesTreasureTask.stringConstants[PiratesTreasureTask.intConstants[49]]);
            }
        }
    }

    @Inject
    public PiratesTreasureTask(final SquireQuesterConfig config) {
        sawWarning = PiratesTreasureTask.intConstants[0] != 0;
        hasKey = PiratesTreasureTask.intConstants[0] != 0;
        hasMap = PiratesTreasureTask.intConstants[0] != 0;
        finished = PiratesTreasureTask.intConstants[0] != 0;
        this.config = config;
    }
}
