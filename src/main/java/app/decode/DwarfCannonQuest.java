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
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
        name = "Completing Dwarf Cannon"
)
public class DwarfCannonQuest extends Task {

    private final SquireQuesterConfig questerConfig;

    @Inject
    public DwarfCannonQuest(SquireQuesterConfig questerConfig) {
        this.questerConfig = questerConfig;
    }

    @Override
    public boolean run() {
        if (!questerConfig.quest().equals(Quest.DWARF_CANNON)) {
            return false;
        }
        int questStage =
                getQuestStage();

        if (questStage >= ints[1])
            return ints[0] != 0;

        System.out.println(questStage + "");
        switch (questStage) {
            case 0:

                talkToStageNpc();
                break;

            case 1:

                pickUpItem();

                interactNearestObject();

                handleStageDialogs();
                break;

            case 2:

                interactWithCannon();
                break;

            case 3:

                interactWithCannon();
                talkToOfficer();
                break;

            case 4:

                interactWithCannonBase();
                break;

            case 5:
                interactWithCannonBase();
                break;
            case 6:
                continueDialog();

                handleChatOption();
                break;

            case 7:

                useItemOnNearestObject();
                clickWidgets();
                break;

            case 8:
                handleStageDialogs();
                break;

            case 9:

                homeTeleport();
                break;

            case 10:

                bankCannonParts();
                handleRegionDialog();

                checkRegion();

            default:
                return ints[0] != 0;
        }
        return ints[2] != 0;
    }

    private void checkRegion() {
        System.out.println(Players.getLocal().getWorldLocation().getRegionID());
        if (Players.getLocal().getWorldLocation().getRegionID() >= ints[3]) {
            System.out.println(strings[0]);
            return;

        } else {

            handleStageDialogs();
        }

    }

    private void handleRegionDialog() {
        if (lessThan(Players.getLocal().getWorldLocation().getRegionID(), ints[3])) {
            System.out.println(strings[3]);
            return;
        }
        if (!Inventory.contains(ints[4]) || lessThan(Inventory.getCount(!(ints[2] == 0), ints[4]), ints[1]))
            return;
        handleDialogOrWalk(ints[9], new WorldPoint(ints[10], ints[11], ints[0]), DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE);
    }

    private void bankCannonParts() {
        if (lessThan(Players.getLocal().getWorldLocation().getRegionID(), ints[3])) {
            return;
        }

        if (Inventory.contains(ints[4]) && isGreaterOrEqual(Inventory.getCount(!(ints[2] == 0), ints[4]), ints[1]))
            return;
        if (!Bank.isOpen()) {
            List<TileObject> bankObjects = TileObjects.getAt(new WorldPoint(ints[5], ints[6], ints[0]), strings[1]);
            if (bankObjects.isEmpty()) {
                Walker.walkTo(new WorldPoint(ints[5], ints[6], ints[0]));
                return;
            } else if (equal(bankObjects.size(), ints[2])) {
                if (!Reachable.isInteractable(bankObjects.get(ints[0]))) {
                    Walker.walkTo(new WorldPoint(ints[5], ints[6], ints[0]));
                    return;
                }
                bankObjects.get(ints[0]).interact(strings[2]);
            }
            return;
        }
        if (Bank.contains(ints[4]) && isGreaterOrEqual(Bank.getCount(!(ints[2] == 0), ints[4]), ints[1])) {
            Bank.withdraw(ints[4], ints[1], Bank.WithdrawMode.ITEM);
        }
    }

    private void homeTeleport() {
        if (lessThan(Players.getLocal().getWorldLocation().getRegionID(), ints[12])) {
            if (!Magic.isHomeTeleportOnCooldown() && equal(Players.getLocal().getAnimation(), ints[13])) {
                Magic.cast(SpellBook.Standard.HOME_TELEPORT);
                sleep(ints[14]);
            }
            return;
        }
        handleDialogOrWalk(ints[15], new WorldPoint(ints[16], ints[17], ints[0]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    private void talkToStageNpc() {
        handleDialogOrWalk(ints[30], new WorldPoint(ints[31], ints[32], ints[0]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    private void handleDialogOrWalk(int npcID, WorldPoint worldPoint, DialogOption... dialogOptions) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(dialogOptions);
            return;
        }
        NPC npcToTalk = NPCs.getNearest(npcID);
        if (npcToTalk != null && Reachable.isInteractable(npcToTalk)) {
            npcToTalk.interact(strings[14]);
        } else {
            System.out.println("" + npcID + "" + worldPoint);
            Walker.walkTo(worldPoint);
            sleep(ints[7]);
        }
    }

    private void handleStageDialogs() {
        if (Inventory.contains(ints[40])) {
            return;
        }
        if (equal(getQuestStage(), ints[2])) {
            handleDialogOrWalk(ints[30], new WorldPoint(ints[31], ints[32], ints[0]), DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
        }
        if (equal(getQuestStage(), ints[37])) {
            handleDialogOrWalk(ints[30], new WorldPoint(ints[31], ints[32], ints[0]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_TWO);
        }
        if (equal(getQuestStage(), ints[14])) {
            handleDialogOrWalk(ints[30], new WorldPoint(ints[31], ints[32], ints[0]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.CHAT_OPTION_TWO);
        }
    }

    private void handleChatOption() {
        handleDialogOrWalk(ints[30], new WorldPoint(ints[31], ints[32], ints[0]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE);
    }

    private void pickUpItem() {
        if (Inventory.contains(ints[42])) {
            return;
        }

        TileItem itemToTake = TileItems.getNearest(ints[42]);

        if (itemToTake != null && Reachable.isInteractable(itemToTake)) {
            itemToTake.interact(strings[10]);
        } else if (itemToTake != null) {
            Walker.walkTo(itemToTake.getWorldLocation());
        }
    }

    private void interactNearestObject() {
        if (notEqual(Players.getLocal().getAnimation(), ints[13])) {
            return;
        }
        if (Dialog.isOpen()) {
            Dialog.continueSpace();

            sleep(ints[14]);
            return;
        }

        if (!Inventory.contains(ints[42])) {
            return;
        }

        TileObject gameObject = TileObjects.getNearest(ints[40], ints[43], ints[44], ints[45], ints[46], ints[47], ints[48]);

        if (gameObject != null && Reachable.isInteractable(gameObject)) {
            gameObject.interact(strings[9]);
        }
    }

    private void interactWithCannon() {
        if (Inventory.contains(ints[0])) {
            return;
        }
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
            return;
        }

        TileObject gameObject = TileObjects.getNearest(ints[38]);

        if (gameObject != null && Reachable.isInteractable(gameObject)) {
            gameObject.interact(strings[7]);
        } else {
            System.out.println(strings[8]);
            Walker.walkTo(new WorldPoint(ints[31], ints[39], ints[7]));
        }
    }

    private void talkToOfficer() {
        if (!Inventory.contains(ints[0])) {
            return;
        }
        handleDialogOrWalk(ints[30], new WorldPoint(ints[31], ints[32], ints[0]), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.QUEST, DialogOption.PLAIN_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.PLAYER_CONTINUE);
    }

    private void interactWithCannonBase() {

        NPC cannonBase = NPCs.getNearest(ints[33]);
        List<TileObject> cannonObject = TileObjects.getAt(new WorldPoint(ints[34], ints[35], ints[0]), strings[5]);
        if (isNull(cannonBase)) {
            if (cannonObject.isEmpty()) {
                Walker.walkTo(new WorldPoint(ints[34], ints[35], ints[0]));
                return;
            }
            cannonObject.get(ints[0]).interact(strings[6]);

        }
    }

    private int getQuestStage() {
        return Vars.getVarp(QuestIds.QUEST_DWARF_CANNON.getVarpId());
    }

    private void useItemOnNearestObject() {
        if (!Inventory.contains(ints[2])) {
            return;
        }
        if (isNotNull(Widgets.get(ints[22], ints[21]))) {
            return;
        }
        Inventory.getFirst(ints[2]).useOn(TileObjects.getNearest(strings[4]));
    }

    private void fallbackAction() {
        if (Inventory.contains(ints[49])) {
            return;
        }


        if (Players.getLocal().getInteracting() != null) {
            return;
        }

        NPC fallbackNpc = NPCs.getNearest(strings[11]);

        TileItem itemToTake = TileItems.getNearest(ints[49]);

        if (itemToTake != null && Reachable.isInteractable(itemToTake)) {
            itemToTake.interact(strings[12]);
            return;
        }

        if (fallbackNpc != null && Reachable.isInteractable(fallbackNpc) && Players.getLocal().getInteracting() == null) {
            fallbackNpc.interact(strings[13]);
            return;
        }

        Walker.walkTo(new WorldPoint(ints[52], ints[53], ints[0]));
    }

    private void tick() {
        fallbackAction();
    }

    private void clickWidgets() {
        if (isNull(Widgets.get(ints[22], ints[21]))) {
            return;
        }
        Widgets.fromId(ints[23]).interact(ints[0], ints[24], ints[0], ints[23]);
        Widgets.fromId(ints[25]).interact(ints[0], ints[24], ints[0], ints[25]);
        Widgets.fromId(ints[26]).interact(ints[0], ints[24], ints[0], ints[26]);
        Widgets.fromId(ints[27]).interact(ints[0], ints[24], ints[0], ints[27]);
        Widgets.fromId(ints[28]).interact(ints[0], ints[24], ints[0], ints[28]);
        Widgets.fromId(ints[29]).interact(ints[0], ints[24], ints[0], ints[29]);
    }

    private void continueDialog() {
        if (Dialog.canContinue()) {
            Dialog.continueSpace();

            sleep(ints[7]);
            return;
        }
    }

    // Shared constant table: ids, coordinates, counts and array sizes
    private static void initInts() {
        ints = new int[54];
        ints[0] = 0;
        ints[1] = 30;
        ints[2] = 1;
        ints[3] = 11570;
        ints[4] = 995;
        ints[5] = 3013;
        ints[6] = 3354;
        ints[7] = 2;
        ints[8] = 3;
        ints[9] = 8763;
        ints[10] = 2915;
        ints[11] = 3227;
        ints[12] = 11574;
        ints[13] = -1;
        ints[14] = 10;
        ints[15] = 1400;
        ints[16] = 3010;
        ints[17] = 3453;
        ints[18] = 7;
        ints[19] = 4;
        ints[20] = 5;
        ints[21] = 6;
        ints[22] = 409;
        ints[23] = 26804227;
        ints[24] = 28;
        ints[25] = 26804232;
        ints[26] = 26804226;
        ints[27] = 26804231;
        ints[28] = 26804225;
        ints[29] = 26804233;
        ints[30] = 5191;
        ints[31] = 2567;
        ints[32] = 3458;
        ints[33] = 5190;
        ints[34] = 2571;
        ints[35] = 9850;
        ints[36] = 9;
        ints[37] = 8;
        ints[38] = 15596;
        ints[39] = 3443;
        ints[40] = 14;
        ints[41] = 11;
        ints[42] = 2347;
        ints[43] = 15;
        ints[44] = 16;
        ints[45] = 17;
        ints[46] = 18;
        ints[47] = 19;
        ints[48] = 20;
        ints[49] = 314;
        ints[50] = 12;
        ints[51] = 13;
        ints[52] = 3232;
        ints[53] = 3296;
    }

    private static void initStrings() {
        strings = new String[ints[43]];
        strings[0] = xorDecode("", "");
        strings[1] = blockDecrypt("", "");
        strings[2] = blockDecrypt("", "");
        strings[3] = desDecrypt("", "");
        strings[4] = desDecrypt("", "");
        strings[5] = desDecrypt("", "");
        strings[6] = blockDecrypt("", "");
        strings[7] = xorDecode("", "");
        strings[8] = desDecrypt("", "");
        strings[9] = desDecrypt("", "");
        strings[10] = desDecrypt("", "");
        strings[11] = xorDecode("", "");
        strings[12] = xorDecode("", "");
        strings[13] = desDecrypt("", "");
        strings[14] = desDecrypt("", "");
    }

    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder msg = new StringBuilder();
        char[] keys = key.toCharArray();
        int keyIdx = ints[0];
        char[] dataChars = data.toCharArray();
        int length = dataChars.length;

        for (int i = ints[0]; lessThan(i, length); ++keyIdx, ++i) {

            char dataChar = dataChars[i];
            msg.append((char) (dataChar ^ keys[(keyIdx % keys.length)]));
        }

        return String.valueOf(msg);
    }

    private static String desDecrypt(String encoded, String key) {
        try {
            byte[] keyDigest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(keyDigest, ints[37]), "DES");
            Cipher desCipher = Cipher.getInstance("DES");
            desCipher.init(ints[7], secretKeySpec);

            return new String(desCipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    private static String blockDecrypt(String encoded, String key) {
        try {

            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[7], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static boolean notEqual(int a, int b) {
        return a != b;
    }

    private static boolean equal(int a, int b) {
        return a == b;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static int[] ints;
    private static String[] strings;

    static {
        initInts();
        initStrings();
    }
}
