/*
 * Automates a museum quiz as a Task whose run method is polled repeatedly. While varbit 3671 reads
 * 0 it works through the opening talk with NPC 6001. After that it visits fourteen display objects
 * in a fixed order, skipping any whose varbit already reads 3. Once all fourteen read 3 it talks
 * to the NPC again. Each object interaction sets a retry counter that makes the next five run
 * calls return false, and a WidgetLoaded subscriber answers questions in widget group 533 by
 * sending a widget action on the answer AnswerWidgetFinder returns.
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
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.util.Text;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Dialog;

/**
 * Progress state lives in two instance fields, retries and active, which run reads and the helper
 * methods write. Everything else is read from the game each call through varbits, dialog state and
 * nearby objects.
 */
@TaskDesc(name = "Completing Natural History Quiz", register = true)
public class NaturalHistoryQuizTask extends Task {
    /**
     * Base64-decodes the first argument and decrypts it with a key built from the digest of the
     * second argument, returning UTF-8 text. constants[4] is 2, the value of Cipher.DECRYPT_MODE.
     * Any exception is printed and becomes a null result, so the matching slot in strings holds
     * null.
     */
    private static String crypt(String string, String string2) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] byArray = messageDigest.digest(string2.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(byArray, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[4], keySpec);
            byte[] byArray2 = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(byArray2), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Same flow as crypt, but for DES: Arrays.copyOf trims or pads the digest to constants[13] = 8
     * bytes, the key length DES takes, before decrypting in mode 2.
     */
    private static String desCrypt(String string, String string2) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] byArray = Arrays.copyOf(messageDigest.digest(string2.getBytes(StandardCharsets.UTF_8)), constants[13]);
            SecretKeySpec keySpec = new SecretKeySpec(byArray, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], keySpec);
            byte[] byArray2 = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(byArray2), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private final TaskManager taskManager;
    private final Client client;
    private final SquireQuester quester;
    private final SquireQuesterConfig config;
    /**
     * Number of run calls to skip after an object interaction. interactObjectAt sets it to 5, and
     * run takes one off per call while it is at least 1.
     */
    private int retries;
    /**
     * Set true by handleQuizState only after every display varbit reads 3, which makes the next
     * run call handle the NPC dialog before rechecking the cases.
     */
    private boolean active;
    private static String[] strings;
    /**
     * Filled by initConstants and read by index throughout; index 0 holds 0, 1 holds 1, 4 holds 2
     * and 13 holds 8. Reordering entries changes array sizes, dialog steps and string picks
     * elsewhere.
     */
    private static int[] constants;

    // Visits the first display case whose varbit is not yet 3
    private void handleQuizState() {
        // Clears active first, so it ends true only when the whole chain below falls through; any
        // early return leaves it false.
        this.setActive(constants[0] != 0);
        if (Vars.getBit(3675) != 3) {
            // constants[0] supplies plane 0. Each branch returns after one interactObjectAt, so
            // one case is handled per call; for example, with varbit 3675 at 3 and 3680 at 1, this
            // call only targets object 24606.
            this.interactObjectAt(new WorldPoint(1743, 4978, constants[0]), 24605);
            return;
        }
        if (Vars.getBit(3680) != 3) {
            this.interactObjectAt(new WorldPoint(1753, 4978, constants[0]), 24606);
            return;
        }
        if (Vars.getBit(3672) != 3) {
            this.interactObjectAt(new WorldPoint(1768, 4978, constants[0]), 24607);
            return;
        }
        if (Vars.getBit(3681) != 3) {
            this.interactObjectAt(new WorldPoint(1778, 4978, constants[0]), 24608);
            return;
        }
        if (Vars.getBit(3674) != 3) {
            this.interactObjectAt(new WorldPoint(1776, 4963, constants[0]), 24613);
            return;
        }
        if (Vars.getBit(3677) != 3) {
            this.interactObjectAt(new WorldPoint(1783, 4963, constants[0]), 24614);
            return;
        }
        if (Vars.getBit(3676) != 3) {
            this.interactObjectAt(new WorldPoint(1774, 4957, constants[0]), 24615);
            return;
        }
        if (Vars.getBit(3682) != 3) {
            this.interactObjectAt(new WorldPoint(1781, 4957, constants[0]), 24616);
            return;
        }
        if (Vars.getBit(3684) != 3) {
            this.interactObjectAt(new WorldPoint(1762, 4938, constants[0]), 24618);
            return;
        }
        if (Vars.getBit(3683) != 3) {
            this.interactObjectAt(new WorldPoint(1755, 4940, constants[0]), 24617);
            return;
        }
        if (Vars.getBit(3673) != 3) {
            this.interactObjectAt(new WorldPoint(1742, 4957, constants[0]), 24612);
            return;
        }
        if (Vars.getBit(3678) != 3) {
            this.interactObjectAt(new WorldPoint(1735, 4957, constants[0]), 24611);
            return;
        }
        if (Vars.getBit(3679) != 3) {
            this.interactObjectAt(new WorldPoint(1737, 4963, constants[0]), 24609);
            return;
        }
        if (Vars.getBit(3685) != 3) {
            this.interactObjectAt(new WorldPoint(1744, 4963, constants[0]), 24610);
            return;
        }
        // Reached only when all fourteen varbits read 3; constants[1] != 0 evaluates to true.
        this.setActive(constants[1] != 0);
    }

    @Subscribe
    public void onWidgetLoaded(WidgetLoaded widgetLoaded) {
        // Only loads of widget group 533 are handled; other loads, and a missing question widget,
        // produce no action.
        if (widgetLoaded.getGroupId() != 533) {
            return;
        }
        Widget questionWidget = this.client.getWidget(WidgetInfo.VARROCK_MUSEUM_QUESTION);
        if (questionWidget == null) {
            return;
        }
        // AnswerWidgetFinder picks one of the three answer widgets for the question text, and a
        // null result sends nothing.
        Widget answerWidget = AnswerWidgetFinder.find(this.client, questionWidget.getText(), new int[]{WidgetInfo.VARROCK_MUSEUM_FIRST_ANSWER.getId(), WidgetInfo.VARROCK_MUSEUM_SECOND_ANSWER.getId(), WidgetInfo.VARROCK_MUSEUM_THIRD_ANSWER.getId()});
        if (answerWidget == null) {
            return;
        }
        String answerText = answerWidget.getText();
        // removeTags leaves tag-free text unchanged, so the action is sent only when the answer
        // text carries no tags; text that contains tags compares unequal and is skipped.
        if (answerText.equals(Text.removeTags(answerText))) {
            WidgetPackets.widgetAction(answerWidget, strings[constants[12]]);
        }
    }

    private void interactObjectAt(WorldPoint worldPoint, int objectId) {
        // One-element id array holding objectId, since constants[1] is 1.
        int[] ids = new int[constants[1]];
        ids[0] = objectId;
        List<TileObject> found = TileObjects.getAt(worldPoint, ids);
        // Takes the first object found at that exact point; an empty list falls through to walking
        // to the point instead.
        TileObject tileObject = found.isEmpty() ? null : found.get(constants[0]);
        if (tileObject != null) {
            System.out.println(strings[constants[9]]);
            tileObject.interact(strings[constants[10]]);
            // Sets retries to constants[10] = 5, so the next five run calls return false before
            // another case is attempted.
            this.setRetries(constants[10]);
            return;
        }
        Walker.walkTo(worldPoint);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean run() {
        // Returns false (constants[0] != 0) without acting unless the config selects this quest.
        if (!this.config.quest().equals(Quest.NATURAL_HISTORY_QUIZ)) {
            return constants[0] != 0;
        }
        // Also returns false without acting while Movement.shouldWalk reports false.
        if (!Movement.shouldWalk()) {
            return constants[0] != 0;
        }
        // Retry countdown: with retries at 5, the next five calls each subtract 1 and return
        // false, taking it from 5 to 0, before the steps below run again.
        if (this.getRetries() >= constants[1]) {
            this.retries-= constants[1];
            return constants[0] != 0;
        }
        // While varbit 3671 (constants[2]) reads 0, only the opening NPC dialog is handled, and
        // the call returns true.
        if (Vars.getBit(constants[2]) == 0) {
            this.talkToNpc();
            return "".length() == 0;
        }
        // When the previous call found every case done, the NPC dialog is handled first;
        // handleQuizState still runs afterwards and recomputes active from the varbits.
        if (this.active) {
            this.talkToNpcOrContinue();
        }
        this.handleQuizState();
        return "".length() == 0;
    }

    /**
     * Some entries double as sizes and positions: 8 sizes strings, 9 and 12 size the two dialog
     * arrays, and 10 and 11 index into the twelve-entry one, besides the varbit, coordinate and
     * object values.
     */
    private static void initConstants() {
        constants = new int[65];
        NaturalHistoryQuizTask.constants[0] = 0;
        NaturalHistoryQuizTask.constants[1] = 1;
        NaturalHistoryQuizTask.constants[2] = 3671;
        NaturalHistoryQuizTask.constants[3] = 6001;
        NaturalHistoryQuizTask.constants[4] = 2;
        NaturalHistoryQuizTask.constants[5] = 1759;
        NaturalHistoryQuizTask.constants[6] = 4955;
        NaturalHistoryQuizTask.constants[7] = 3;
        NaturalHistoryQuizTask.constants[8] = 9;
        NaturalHistoryQuizTask.constants[9] = 4;
        NaturalHistoryQuizTask.constants[10] = 5;
        NaturalHistoryQuizTask.constants[11] = 6;
        NaturalHistoryQuizTask.constants[12] = 7;
        NaturalHistoryQuizTask.constants[13] = 8;
        NaturalHistoryQuizTask.constants[14] = 3675;
        NaturalHistoryQuizTask.constants[15] = 1743;
        NaturalHistoryQuizTask.constants[16] = 4978;
        NaturalHistoryQuizTask.constants[17] = 24605;
        NaturalHistoryQuizTask.constants[18] = 3680;
        NaturalHistoryQuizTask.constants[19] = 1753;
        NaturalHistoryQuizTask.constants[20] = 24606;
        NaturalHistoryQuizTask.constants[21] = 3672;
        NaturalHistoryQuizTask.constants[22] = 1768;
        NaturalHistoryQuizTask.constants[23] = 24607;
        NaturalHistoryQuizTask.constants[24] = 3681;
        NaturalHistoryQuizTask.constants[25] = 1778;
        NaturalHistoryQuizTask.constants[26] = 24608;
        NaturalHistoryQuizTask.constants[27] = 3674;
        NaturalHistoryQuizTask.constants[28] = 1776;
        NaturalHistoryQuizTask.constants[29] = 4963;
        NaturalHistoryQuizTask.constants[30] = 24613;
        NaturalHistoryQuizTask.constants[31] = 3677;
        NaturalHistoryQuizTask.constants[32] = 1783;
        NaturalHistoryQuizTask.constants[33] = 24614;
        NaturalHistoryQuizTask.constants[34] = 3676;
        NaturalHistoryQuizTask.constants[35] = 1774;
        NaturalHistoryQuizTask.constants[36] = 4957;
        NaturalHistoryQuizTask.constants[37] = 24615;
        NaturalHistoryQuizTask.constants[38] = 3682;
        NaturalHistoryQuizTask.constants[39] = 1781;
        NaturalHistoryQuizTask.constants[40] = 24616;
        NaturalHistoryQuizTask.constants[41] = 3684;
        NaturalHistoryQuizTask.constants[42] = 1762;
        NaturalHistoryQuizTask.constants[43] = 4938;
        NaturalHistoryQuizTask.constants[44] = 24618;
        NaturalHistoryQuizTask.constants[45] = 3683;
        NaturalHistoryQuizTask.constants[46] = 1755;
        NaturalHistoryQuizTask.constants[47] = 4940;
        NaturalHistoryQuizTask.constants[48] = 24617;
        NaturalHistoryQuizTask.constants[49] = 3673;
        NaturalHistoryQuizTask.constants[50] = 1742;
        NaturalHistoryQuizTask.constants[51] = 24612;
        NaturalHistoryQuizTask.constants[52] = 3678;
        NaturalHistoryQuizTask.constants[53] = 1735;
        NaturalHistoryQuizTask.constants[54] = 24611;
        NaturalHistoryQuizTask.constants[55] = 3679;
        NaturalHistoryQuizTask.constants[56] = 1737;
        NaturalHistoryQuizTask.constants[57] = 24609;
        NaturalHistoryQuizTask.constants[58] = 3685;
        NaturalHistoryQuizTask.constants[59] = 1744;
        NaturalHistoryQuizTask.constants[60] = 24610;
        NaturalHistoryQuizTask.constants[61] = 10;
        NaturalHistoryQuizTask.constants[62] = 12;
        NaturalHistoryQuizTask.constants[63] = 11;
        NaturalHistoryQuizTask.constants[64] = 533;
    }

    private static void initStrings() {
        // Eight slots, indices 0 to 7, each filled by one of the three decoders; a decoder that
        // throws leaves null in its slot.
        strings = new String[constants[13]];
        NaturalHistoryQuizTask.strings[constants[0]] = NaturalHistoryQuizTask.desCrypt("", "");
        NaturalHistoryQuizTask.strings[constants[1]] = NaturalHistoryQuizTask.desCrypt("", "");
        NaturalHistoryQuizTask.strings[constants[4]] = NaturalHistoryQuizTask.desCrypt("", "");
        NaturalHistoryQuizTask.strings[constants[7]] = NaturalHistoryQuizTask.crypt("", "");
        NaturalHistoryQuizTask.strings[constants[9]] = NaturalHistoryQuizTask.crypt("", "");
        NaturalHistoryQuizTask.strings[constants[10]] = NaturalHistoryQuizTask.crypt("", "");
        NaturalHistoryQuizTask.strings[constants[11]] = NaturalHistoryQuizTask.xor("", "");
        NaturalHistoryQuizTask.strings[constants[12]] = NaturalHistoryQuizTask.xor("", "");
    }

    static {
        // constants must be filled first, because initStrings and all three decoders index into
        // it.
        NaturalHistoryQuizTask.initConstants();
        NaturalHistoryQuizTask.initStrings();
    }

    private static String xor(String string, String string2) {
        // Base64-decodes the input, then XORs each char with the key char at the same position
        // modulo the key length; for example, position 5 with a three-char key uses key char 2. n
        // and n3 always step together.
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = constants[0];
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = constants[0];
        while (n3 < n2) {
            char c = cArray2[n3];
            stringBuilder.append((char)(c ^ cArray[n % cArray.length]));
            "".length();
            ++n;
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    public int getRetries() {
        return this.retries;
    }

    /**
     * With no dialog showing, interacts with the nearest NPC 6001 using strings[1], or walks to
     * 1759, 4955 on plane 0 if no such NPC is found. Otherwise it prints strings[3] and passes
     * nine continue steps to Dialog.invokeDialog.
     */
    private void talkToNpcOrContinue() {
        System.out.println(NaturalHistoryQuizTask.strings[constants[0]]);
        if (!Dialog.canContinue() && !Dialog.isViewingOptions()) {
            NPC npc = NPCs.getNearest(new int[]{constants[3]});
            if (npc != null) {
                npc.interact(NaturalHistoryQuizTask.strings[constants[1]]);
                System.out.println(NaturalHistoryQuizTask.strings[constants[4]]);
            } else {
                Walker.walkTo(new WorldPoint(constants[5], constants[6], constants[0]));
            }
        } else {
            System.out.println(NaturalHistoryQuizTask.strings[constants[7]]);
            // Size 9 comes from constants[8]; indices 0 to 8 are all set, mixing NPC and player
            // continue steps in a fixed order.
            DialogOption[] dialogOptions = new DialogOption[constants[8]];
            dialogOptions[constants[0]] = DialogOption.NPC_CONTINUE;
            dialogOptions[constants[1]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[constants[4]] = DialogOption.NPC_CONTINUE;
            dialogOptions[constants[7]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[constants[9]] = DialogOption.NPC_CONTINUE;
            dialogOptions[constants[10]] = DialogOption.NPC_CONTINUE;
            dialogOptions[constants[11]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[constants[12]] = DialogOption.NPC_CONTINUE;
            dialogOptions[constants[13]] = DialogOption.PLAYER_CONTINUE;
            Dialog.invokeDialog(dialogOptions);
        }
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    /**
     * Opening conversation, used while varbit 3671 is 0. It uses the same NPC and walk fallback as
     * talkToNpcOrContinue but interacts with strings[6], then calls sleepWhile with bound 10 while
     * no dialog is open.
     */
    private void talkToNpc() {
        if (!Dialog.canContinue() && !Dialog.isViewingOptions()) {
            NPC npc = NPCs.getNearest(new int[]{constants[3]});
            if (npc != null) {
                npc.interact(NaturalHistoryQuizTask.strings[constants[11]]);
                sleepWhile(constants[61], () -> !Dialog.isOpen());
            } else {
                Walker.walkTo(new WorldPoint(constants[5], constants[6], constants[0]));
            }
        } else {
            // Twelve steps from constants[62]: eleven NPC and player continue steps, then chat
            // option one at index constants[63] = 11.
            DialogOption[] dialogOptions = new DialogOption[constants[62]];
            dialogOptions[constants[0]] = DialogOption.NPC_CONTINUE;
            dialogOptions[constants[1]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[constants[4]] = DialogOption.NPC_CONTINUE;
            dialogOptions[constants[7]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[constants[9]] = DialogOption.NPC_CONTINUE;
            dialogOptions[constants[10]] = DialogOption.NPC_CONTINUE;
            dialogOptions[constants[11]] = DialogOption.NPC_CONTINUE;
            dialogOptions[constants[12]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[constants[13]] = DialogOption.NPC_CONTINUE;
            dialogOptions[constants[8]] = DialogOption.PLAYER_CONTINUE;
            dialogOptions[constants[61]] = DialogOption.NPC_CONTINUE;
            dialogOptions[constants[63]] = DialogOption.CHAT_OPTION_ONE;
            Dialog.invokeDialog(dialogOptions);
        }
    }

    @Inject
    public NaturalHistoryQuizTask(Client client, SquireQuesterConfig squireQuesterConfig, SquireQuester squireQuester, TaskManager taskManager) {
        this.client = client;
        this.config = squireQuesterConfig;
        this.quester = squireQuester;
        this.taskManager = taskManager;
    }

    public boolean isActive() {
        return this.active;
    }
}
