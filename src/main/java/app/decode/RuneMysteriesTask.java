/*
 * Runs one step of the Rune Mysteries quest on each call to run. It reads the quest's progress
 * from a game varp and picks the step method for that value. Each step either walks toward a fixed
 * world point, starts a conversation with a nearby NPC found by name, or feeds a fixed list of
 * dialog choices to the open dialog. NPC names and interaction actions come from a static strings
 * table, which the class initializer fills by Base64-decoding data and then applying a
 * digest-keyed cipher, DES or a repeating XOR key. Array sizes, indices, coordinates and the
 * cipher mode all come from the constantInts table, so that table is filled before anything reads
 * it.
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
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Dialog;

/**
 * Each call to run does at most one action: a walk, an interaction or a dialog pass. Finishing the
 * quest therefore depends on run being called again after each one.
 */
@TaskDesc(name = "Completing Rune Mysteries")
public class RuneMysteriesTask extends Task {
   /**
    * Holds the decoded NPC names and interaction actions, indexed through constantInts. A slot
    * holds null when its decoder failed, because every decoder returns null on an exception.
    */
   private static String[] strings;
   /**
    * A shared table of small integers used as array sizes and indices, cipher mode, wait length
    * and world coordinates. Every static method and every step reads it.
    */
   private static int[] constantInts;
   /**
    * Read in run to check which quest is currently selected.
    */
   private final SquireQuesterConfig config;
   private final Client client;
   private final TaskManager taskManager;
   private final SquireQuester quester;


   static {
      // Order matters here. initStrings sizes its array from constantInts and picks its slots
      // through it, and the decoders read constantInts[0] and constantInts[7]. So the constants
      // must exist before any string is decoded.
      initConstants();
      initStrings();
   }

   private static void initStrings() {
      // The table length comes from constantInts[12]. Each step method later reads two slots: one
      // as the NPC name passed to NPCs.getNearest and another as the action passed to interact.
      strings = new String[constantInts[12]];
      strings[constantInts[0]] = decryptCipherBase64("", "");
      strings[constantInts[2]] = xorDecode("", "");
      strings[constantInts[7]] = xorDecode("", "");
      strings[constantInts[8]] = xorDecode("", "");
      strings[constantInts[9]] = decryptDesBase64("", "");
      strings[constantInts[10]] = decryptCipherBase64("", "");
      strings[constantInts[1]] = xorDecode("", "");
      strings[constantInts[11]] = decryptCipherBase64("", "");
   }


   /**
    * Base64-decodes the input, decrypts it with a key derived from a digest of the key string, and
    * reads the plaintext bytes as UTF-8.
    */
   private static String decryptCipherBase64(String inputString, String secretKeyString) {
      try {
         // The key bytes are the whole digest of the key string's UTF-8 bytes, so the key length
         // equals the digest length.
         SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
                 .digest(secretKeyString.getBytes(StandardCharsets.UTF_8)), "");
         Cipher decryptionCipher = Cipher.getInstance("");
         // constantInts[7] is the length of a two-space string, which is 2, the value of
         // Cipher.DECRYPT_MODE.
         decryptionCipher.init(constantInts[7], secretKey);
         return new String(decryptionCipher.doFinal(Base64.getDecoder().
                 decode(inputString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      }
      catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }


   /**
    * Works like decryptCipherBase64, but uses DES and a key cut down to a fixed length.
    */
   private static String decryptDesBase64(String inputString, String secretKeyString) {
      try {
         // Arrays.copyOf truncates or zero-pads the digest to constantInts[12] bytes, the same
         // value that sizes the strings table.
         SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").
                 digest(secretKeyString.getBytes(StandardCharsets.UTF_8)), constantInts[12]),"DES");
         Cipher decryptionCipher = Cipher.getInstance("DES");
         decryptionCipher.init(constantInts[7], secretKey);
         return new String(decryptionCipher.doFinal(Base64.getDecoder().decode(
                 inputString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      }
      catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }


   /**
    * Base64-decodes the input to UTF-8 text, then XORs each character with the key, cycling
    * through the key's characters.
    */
   private static String xorDecode(String inputString, String key) {
      inputString = new String(Base64.getDecoder().
              decode(inputString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

      StringBuilder returnValue = new StringBuilder();
      char[] keyArray = key.toCharArray();
      // The key position starts at constantInts[0] and advances once per character, and the modulo
      // wraps it. For example, with a three-character key the fourth input character reuses the
      // key character used for the first.
      int keyArrInd = constantInts[0];

      for (char c : inputString.toCharArray())
      {
         // XOR is its own inverse, so XORing the result again with the same key from the same
         // start position restores the decoded text.
         returnValue.append((char) (c ^ keyArray[keyArrInd % keyArray.length]));
         keyArrInd++;
      }

      return String.valueOf(returnValue);
   }


   private static void initConstants()
   {
      // The table has forty-eight entries, each a constant expression, so the values are fixed
      // after class initialization. Entries 2, 7 and 8 are the lengths of one-, two- and
      // three-space strings, so they are 1, 2 and 3.
      constantInts = new int[48];
      constantInts[0] = (6 + 131 - -1 + 77 ^ 102 + 83 - 54 + 18) & (46 + 113 - 109 + 78 ^ 61 + 104 - 35 + 64 ^ -" ".length());
      constantInts[1] = 0x2e ^ 0x61 ^ (0x5f ^ 0x16);
      constantInts[2] = " ".length();
      constantInts[3] = 70 + 48 - 92 + 135 ^ 170 + 20 - 153 + 134;
      constantInts[4] = ~0x109d & 0x1cbd;
      constantInts[5] = -(~0x5e2 & 0x5fff) & (~1 & 0x7f7f);
      constantInts[6] = 7 + 89 - 90 + 228 ^ 134 + 7 - -23 + 31;
      constantInts[7] = "  ".length();
      constantInts[8] = "   ".length();
      constantInts[9] = 0x20 ^ 1 ^ (0x7a ^ 0x5f);
      constantInts[10] = 0x2b ^ 0x2e;
      constantInts[11] = 0xe2 ^ 0xa1 ^ (0x39 ^ 0x7d);
      constantInts[12] = 0x15 ^ 0x1d;
      constantInts[13] = 0x47 ^ 0x4e;
      constantInts[14] = 57 + 140 - 80 + 43 ^ 18 + 75 - 46 + 124;
      constantInts[15] = 0xa7 ^ 0xab;
      constantInts[16] = 0x7c ^ 0x71;
      constantInts[17] = 13 + 73 - 81 + 127 ^ 6 + 53 - -60 + 19;
      constantInts[18] = 0xaf ^ 0xa0;
      constantInts[19] = 2 ^ 0x54 ^ (0x5f ^ 0x19);
      constantInts[20] = 0x75 ^ 0x64;
      constantInts[21] = 0x2d ^ 0x3f;
      constantInts[22] = 0x3e ^ 0x7c ^ (0x3d ^ 0x6c);
      constantInts[23] = 0x47 ^ 0x53;
      constantInts[24] = 0x7c ^ 0x69;
      constantInts[25] = 0xb2 ^ 0xa4;
      constantInts[26] = 0x9c ^ 0xb4 ^ (0x1c ^ 0x23);
      constantInts[27] = 140 + 142 - 174 + 58 ^ 142 + 136 - 114 + 26;
      constantInts[28] = 0x6a ^ 0x73;
      constantInts[29] = 0x1c ^ 6;
      constantInts[30] = 0x7d ^ 0x66;
      constantInts[31] = 18 + 39 - -39 + 70 ^ 69 + 111 - 35 + 41;
      constantInts[32] = 0x89 ^ 0x94;
      constantInts[33] = 142 + 105 - 169 + 138 ^ 7 + 55 - 15 + 151;
      constantInts[34] = 0x88 ^ 0x97;
      constantInts[35] = 0x8d ^ 0xad;
      constantInts[36] = 0xa1 ^ 0x80;
      constantInts[37] = 62 + 32 - -74 + 20 ^ 94 + 52 - 119 + 131;
      constantInts[38] = 6 ^ 0x25;
      constantInts[39] = 0x7f ^ 0x18 ^ (0x76 ^ 0x35);
      constantInts[40] = 0x44 ^ 0x61;
      constantInts[41] = 0x8f ^ 0xa9;
      constantInts[42] = 0x45 ^ 0x3e ^ (0x68 ^ 0x34);
      constantInts[43] = 0x5f ^ 0x77;
      constantInts[44] = ~0x4302 & 0x4fb6;
      constantInts[45] = ~0x2216 & 0x2f5f;
      constantInts[46] = ~0x5254 & 0x5edd;
      constantInts[47] = ~0x3020 & 0x3cb7;
   }


   /**
    * Guice injects the client, config, quester and task manager, and they are stored as given.
    */
   @Inject
   public RuneMysteriesTask(Client client, SquireQuesterConfig config, SquireQuester quester,
                            TaskManager taskManager) {
      this.client = client;
      this.config = config;
      this.quester = quester;
      this.taskManager = taskManager;
   }


   public boolean run()
   {
      // Returns at once unless the configured quest is Rune Mysteries. isZero(cond ? 1 : 0) is the
      // negation of cond, a pattern used throughout the class.
      if (isZero(config.quest().equals(Quest.RUNE_MYSTERIES) ? 1 : 0)) {
         // The exit paths return the constantInts[0] test. The step branches below return
         // constantInts[2] != 0, which is true because constantInts[2] is 1.
         return constantInts[0] != 0;
      }

      int questVarp = getQuestVarp();
      // Progress at or above constantInts[1] counts as finished, so no step runs.
      if (isAtLeast(questVarp, constantInts[1])) {
         return constantInts[0] != 0;
      }
      // Prints the raw progress value on every call that passes both checks.
      System.out.println("" + questVarp);

      // Progress 0 starts the quest, 1 and 2 share the second conversation, 3 runs the third, and
      // 5 runs the last. Any other value, for example 4, falls to default and takes no action.
      switch (questVarp) {
         case 0:
            startQuest();
            return constantInts[2] != 0;
         case 1: case 2:
            talkToSecondNpc();
            return constantInts[2] != 0;
         case 3:
            talkToThirdNpc();
            return constantInts[2] != 0;
         case 5:
            finishQuest();
            return constantInts[2] != 0;
         default:
            return constantInts[0] != 0;
      }
   }


   /**
    * Reads the varp whose id QuestIds gives for this quest, and run treats its value as the quest
    * stage.
    */
   private int getQuestVarp() {
      return Vars.getVarp(QuestIds.QUEST_RUNE_MYSTERIES.getVarpId());
   }


   /**
    * When no dialog can be continued and no options are shown, this method looks for the NPC or
    * walks toward it. Otherwise it answers the open dialog with a fixed list of choices.
    */
   private void startQuest() {
      if (isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0)) {

         // Uses the slot at constantInts[1] as the NPC name and the slot at constantInts[11] as
         // the action.
         final NPC npc = NPCs.getNearest(strings[constantInts[1]]);
         if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            npc.interact(strings[constantInts[11]]);
            // Passes constantInts[3] and a condition that stays true until a dialog opens. The
            // next run call then meets the dialog instead of clicking the NPC again.
            sleepWhile(constantInts[3], () -> isZero(Dialog.isOpen() ? 1 : 0));
         }
         else {
            // Reached when the NPC is missing or not interactable. This step walks on plane
            // constantInts[2], which is 1, while the other steps use constantInts[0].
            Walker.walkTo(new WorldPoint(constantInts[46], constantInts[47], constantInts[2]));
         }
      }
      else {
         // The answers are ordered by the index values taken from constantInts, not by the order
         // of these lines. The array is sized constantInts[16] and handed to Dialog.invokeDialog
         // as built.
         DialogOption[] dialogOptions = new DialogOption[constantInts[16]];
         dialogOptions[constantInts[0]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[2]] = DialogOption.CHAT_OPTION_ONE;
         dialogOptions[constantInts[7]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[8]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[9]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[10]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[1]] = DialogOption.QUEST;
         dialogOptions[constantInts[11]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[12]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[13]] = DialogOption.CHAT_OPTION_ONE;
         dialogOptions[constantInts[3]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[14]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[15]] = DialogOption.PLAIN_CONTINUE;
         Dialog.invokeDialog(dialogOptions);
      }
   }


   /**
    * Uses the same talk-or-walk-or-answer pattern as startQuest, with its own NPC slots,
    * destination and answer list.
    */
   private void talkToThirdNpc() {
      if (isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0)) {

         // Uses the slot at constantInts[7] as the NPC name and the slot at constantInts[8] as the
         // action.
         final NPC npc = NPCs.getNearest(strings[constantInts[7]]);
         if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            npc.interact(strings[constantInts[8]]);
            sleepWhile(constantInts[3], () -> isZero(Dialog.isOpen() ? 1 : 0));
         }
         else {
            // The destination comes from constantInts[44] and constantInts[45], which no other
            // step uses.
            Walker.walkTo(new WorldPoint(constantInts[44], constantInts[45], constantInts[0]));
         }
      }
      else {
         // The array is sized constantInts[19], and its choices differ from startQuest's, for
         // example CHAT_OPTION_TWO at the second slot.
         DialogOption[] dialogOptions = new DialogOption[constantInts[19]];
         dialogOptions[constantInts[0]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[2]] = DialogOption.CHAT_OPTION_TWO;
         dialogOptions[constantInts[7]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[8]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[9]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[10]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[1]] = DialogOption.QUEST;
         dialogOptions[constantInts[11]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[12]] = DialogOption.QUEST;
         dialogOptions[constantInts[13]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[3]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[14]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[15]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[16]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[17]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[18]] = DialogOption.QUEST;
         Dialog.invokeDialog(dialogOptions);
      }
   }

   /**
    * Handles progress values 1 and 2 with the talk-or-walk-or-answer pattern and uses the longest
    * dialog list.
    */
   private void talkToSecondNpc() {
      if (isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0)) {

         // Uses the slot at constantInts[9] as the NPC name and the slot at constantInts[10] as
         // the action.
         final NPC npc = NPCs.getNearest(strings[constantInts[9]]);
         if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            npc.interact(strings[constantInts[10]]);
            sleepWhile(constantInts[3], () -> isZero(Dialog.isOpen() ? 1 : 0));
         }
         else {
            Walker.walkTo(new WorldPoint(constantInts[4], constantInts[5], constantInts[0]));
         }
      }
      else {
         // The array is sized constantInts[6]. finishQuest builds the same list and walks to the
         // same point, so a change to one must be repeated in the other.
         DialogOption[] dialogOptions = new DialogOption[constantInts[6]];
         dialogOptions[constantInts[0]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[2]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[7]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[8]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[9]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[10]] = DialogOption.CHAT_OPTION_ONE;
         dialogOptions[constantInts[1]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[11]] = DialogOption.QUEST;
         dialogOptions[constantInts[12]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[13]] = DialogOption.QUEST;
         dialogOptions[constantInts[3]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[14]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[15]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[16]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[17]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[18]] = DialogOption.CHAT_OPTION_ONE;
         dialogOptions[constantInts[19]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[20]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[21]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[22]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[23]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[24]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[25]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[26]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[27]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[28]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[29]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[30]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[31]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[32]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[33]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[34]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[35]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[36]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[37]] = DialogOption.CHAT_OPTION_ONE;
         dialogOptions[constantInts[38]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[39]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[40]] = DialogOption.QUEST;
         dialogOptions[constantInts[41]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[42]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[43]] = DialogOption.NPC_CONTINUE;
         Dialog.invokeDialog(dialogOptions);
      }
   }


   /**
    * Handles progress value 5 with the talk-or-walk-or-answer pattern used by the other steps.
    */
   private void finishQuest() {
      if (isZero(Dialog.canContinue() ? 1 : 0) && isZero(Dialog.isViewingOptions() ? 1 : 0)) {

         // Uses the slot at constantInts[0] as the NPC name and the slot at constantInts[2] as the
         // action.
         final NPC npc = NPCs.getNearest(strings[constantInts[0]]);
         if (isNotNull(npc) && isNonZero(Reachable.isInteractable(npc) ? 1 : 0)) {
            npc.interact(strings[constantInts[2]]);
            sleepWhile(constantInts[3], () -> isZero(Dialog.isOpen() ? 1 : 0));
         }
         else {
            // Uses the same coordinates and plane as talkToSecondNpc.
            Walker.walkTo(new WorldPoint(constantInts[4], constantInts[5], constantInts[0]));
         }
      }
      else {
         // This answer list matches talkToSecondNpc's entry for entry.
         DialogOption[] dialogOptions = new DialogOption[constantInts[6]];
         dialogOptions[constantInts[0]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[2]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[7]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[8]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[9]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[10]] = DialogOption.CHAT_OPTION_ONE;
         dialogOptions[constantInts[1]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[11]] = DialogOption.QUEST;
         dialogOptions[constantInts[12]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[13]] = DialogOption.QUEST;
         dialogOptions[constantInts[3]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[14]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[15]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[16]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[17]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[18]] = DialogOption.CHAT_OPTION_ONE;
         dialogOptions[constantInts[19]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[20]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[21]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[22]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[23]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[24]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[25]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[26]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[27]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[28]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[29]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[30]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[31]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[32]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[33]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[34]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[35]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[36]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[37]] = DialogOption.CHAT_OPTION_ONE;
         dialogOptions[constantInts[38]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[39]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[40]] = DialogOption.QUEST;
         dialogOptions[constantInts[41]] = DialogOption.NPC_CONTINUE;
         dialogOptions[constantInts[42]] = DialogOption.PLAYER_CONTINUE;
         dialogOptions[constantInts[43]] = DialogOption.NPC_CONTINUE;
         Dialog.invokeDialog(dialogOptions);
      }
   }


   /**
    * The int helpers take numbers rather than booleans, so each boolean check is first mapped to 1
    * or 0.
    */
   private static boolean isNonZero(int n) {
      return (n != 0);
   }

   /**
    * Inclusive bound, so a value equal to min counts as reached.
    */
   private static boolean isAtLeast(int n, int min) {
      return (n >= min);
   }

   private static boolean isZero(int n) {
      return (n == 0);
   }

   /**
    * Guards the result of NPCs.getNearest before it is checked for reachability or interacted
    * with.
    */
   private static boolean isNotNull(Object object) {
      return (object != null);
   }

}
