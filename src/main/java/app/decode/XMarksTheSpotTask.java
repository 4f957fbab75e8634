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

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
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

@TaskDesc(name = "Completing X Marks The Spot")
public class XMarksTheSpotTask extends Task {

    private final SquireQuesterConfig config;

    // Each quest progress value selects the next step to perform.
    public boolean run() {
        if (config.quest().equals(Quest.X_MARKS_THE_SPOT)) {
            int varbValue = getQuestProgress();
            if (varbValue >= intTable[1]) {
                return false;
            }
            System.out.println("" + varbValue);
            switch (varbValue) {
                case 0:
                    pickUpQuestItem();
                    fetchQuestItem();
                    return true;
                case 1:
                    fetchQuestItem();
                    return true;
                case 2:
                    useItemAtFirstSpot();
                    return true;
                case 3:
                    useItemAtThirdSpot();
                    return true;
                case 4:
                    useItemAtSecondSpot();
                    return true;
                case 5:
                    useItemAtFourthSpot();
                    return true;
                case 6:
                    continueDialog();
                    talkForSecondItem();
                    return true;
                case 7:
                    continueDialog();
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    @Inject
    public XMarksTheSpotTask(SquireQuesterConfig config) {
        this.config = config;
    }


    private int getQuestProgress() {
        Client client = Static.getClient();
        return client.getVarbitValue(QuestVarbit.QUEST_X_MARKS_THE_SPOT.getId());
    }

    private void useItemAtFirstSpot() {
        WorldPoint SPOT_1 = new WorldPoint(intTable[19], intTable[20], intTable[0]);

        if (Players.getLocal().getWorldLocation().distanceTo(SPOT_1) > intTable[0]) {
            Walker.walkTo(new WorldPoint(intTable[19], intTable[20], intTable[0]));
        } else {
            Inventory.getFirst(intTable[14]).interact(stringTable[intTable[8]]);
        }
    }

    private void useItemAtSecondSpot() {

        WorldPoint SPOT_2 = new WorldPoint(intTable[15], intTable[16], intTable[0]);

        if (Players.getLocal().getWorldLocation().distanceTo(SPOT_2) > intTable[0]) {
            Walker.walkTo(new WorldPoint(intTable[15], intTable[16], intTable[0]));
        } else {
            Inventory.getFirst(intTable[14]).interact(stringTable[intTable[6]]);
        }
    }

    private void useItemAtThirdSpot() {
        WorldPoint SPOT_3 = new WorldPoint(intTable[17], intTable[18], intTable[0]);

        if (Players.getLocal().getWorldLocation().distanceTo(SPOT_3) > intTable[0]) {
            Walker.walkTo(new WorldPoint(intTable[17], intTable[18], intTable[0]));
        } else {
            Inventory.getFirst(intTable[14]).interact(stringTable[intTable[7]]);
        }
    }

    private void useItemAtFourthSpot() {
        WorldPoint SPOT_4 = new WorldPoint(intTable[12], intTable[13], intTable[0]);

        if (Players.getLocal().getWorldLocation().distanceTo(SPOT_4) > intTable[0]) {
            Walker.walkTo(new WorldPoint(intTable[12], intTable[13], intTable[0]));
        } else {
            Inventory.getFirst(intTable[14]).interact(stringTable[intTable[2]]);
        }
    }

    private void fetchQuestItem() {
        if (!Inventory.contains(intTable[14])) {
            return;
        }
        String npcName = stringTable[intTable[10]];
        WorldPoint sherrifLocation = new WorldPoint(intTable[23], intTable[24], intTable[0]);
        interactNpcByName(npcName, sherrifLocation,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_TWO,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE);
    }

    private void talkForSecondItem() {
        if (!Inventory.contains(intTable[3])) {
            return;
        }
        String npcName = stringTable[intTable[0]];
        WorldPoint maertinThwaitLocation = new WorldPoint(intTable[4], intTable[5], intTable[0]);
        interactNpcByName(npcName, maertinThwaitLocation, DialogOption.NPC_CONTINUE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE,
                DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE,
                DialogOption.CHAT_OPTION_ONE);
    }

    private void pickUpQuestItem() {
        if (Inventory.contains(intTable[14])) {
            return;
        }
        TileItem item = TileItems.getNearest(intTable[14]);
        if (item != null) {
            item.interact(stringTable[intTable[9]]);
        } else {
            WorldPoint spadeLocation = new WorldPoint(intTable[21], intTable[22], intTable[2]);
            Walker.walkTo(spadeLocation);
        }
    }

    private void interactNpcByName(String name, WorldPoint where, DialogOption... options) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(options);
            return;
        }
        NPC npc = NPCs.getNearest(name);
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(stringTable[intTable[26]]);
        } else {
            System.out.println(stringTable[intTable[25]]);
            Walker.walkTo(where);
        }
    }

    private void interactNpcById(int id, WorldPoint where, DialogOption... options) {
        if (Dialog.isOpen()) {
            Dialog.invokeDialog(options);
            return;
        }
        NPC npc = NPCs.getNearest(id);
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(stringTable[intTable[11]]);
        } else {
            System.out.println(stringTable[intTable[1]]);
            Walker.walkTo(where);
        }
    }

    private void continueDialog() {
        if (Dialog.canContinue()) {
            Dialog.continueSpace();
        }
    }

    private static String[] stringTable; // 11 strings
    private static int[] intTable; // 28 ints

    static {
        initIntTable();
        initStringTable();
    }

    private static void initStringTable() {
        stringTable = new String[intTable[27]];
        stringTable[intTable[0]] = decryptWithHashedKey("", "");
        stringTable[intTable[2]] = decryptDes("", "");
        stringTable[intTable[6]] = decryptWithHashedKey("", "");
        stringTable[intTable[7]] = decodeXor("", "");
        stringTable[intTable[8]] = decodeXor("", "");
        stringTable[intTable[9]] = decryptWithHashedKey("", "");
        stringTable[intTable[10]] = decodeXor("", "");
        stringTable[intTable[11]] = decryptWithHashedKey("", "");

        stringTable[intTable[1]] = decryptDes("", "");

        stringTable[intTable[26]] = decryptDes("", "");

        stringTable[intTable[25]] = decryptDes("", "");

    }

    private static String decryptWithHashedKey(String ct, String key) {
        try {
            // Generate SecretKeySpec from the digest of the key
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),"");
            // Initialize Cipher for decryption
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[6], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ct.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String ct, String key) {
        try {
            // Generate SecretKeySpec from the digest of the key, truncated to intTable[1] bytes
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[1]),
                    "DES");

            // Initialize Cipher for decryption using 'DES'
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[6], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ct.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decodeXor(String ct, String key) {
        // Decode ciphertext from Base64
        ct = new String(Base64.getDecoder().decode(ct.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decryptedString = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intTable[0];
        for (char ciphertextChar : ct.toCharArray()) {
            decryptedString.append((char) (ciphertextChar ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return decryptedString.toString();
    }

    private static void initIntTable() {
        intTable = new int[28];
        intTable[0] = 0;
        intTable[1] = 8;
        intTable[2] = 1;
        intTable[3] = 23071;
        intTable[4] = 3054;
        intTable[5] = 3246;
        intTable[6] = 2;
        intTable[7] = 3;
        intTable[8] = 4;
        intTable[9] = 5;
        intTable[10] = 6;
        intTable[11] = 7;
        intTable[12] = 3078;
        intTable[13] = 3259;
        intTable[14] = 952;
        intTable[15] = 3109;
        intTable[16] = 3264;
        intTable[17] = 3203;
        intTable[18] = 3212;
        intTable[19] = 3230;
        intTable[20] = 3209;
        intTable[21] = 3216;
        intTable[22] = 3411;
        intTable[23] = 3229;
        intTable[24] = 3241;
        intTable[25] = 10;
        intTable[26] = 9;
        intTable[27] = 11;
    }

}
