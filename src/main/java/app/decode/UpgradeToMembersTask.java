package app.decode;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Trade;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Upgrading to members", register = true)
public class UpgradeToMembersTask extends Task {
    private final SquireQuester quester;
    private final  ConfigManager configManager;
    private final SquireQuesterConfig config;

    // Lookup tables for the encoded numeric and string constants used below
    private static int[] intConstants;
    private static String[] stringConstants;
    private static void initIntConstants() {
        intConstants = new int[20];
        intConstants[0] = (0x4B ^ 0xC ^ (0x7A ^ 0x67)) & (0x8C ^ 0x8B ^ (0xF4 ^ 0xA9) ^ -" ".length());
        intConstants[1] = ~0x52E4 & 0x53FD;
        intConstants[2] = -(~0xE8C & 0x1E8E) & (~0x210A & 0x37FF);
        intConstants[3] = " ".length();
        intConstants[4] = 18 + 18 - -6 + 106 ^ 47 + 45 - 50 + 103;
        intConstants[5] = ~0x4072 & 0x73FA;
        intConstants[6] = "  ".length();
        intConstants[7] = "   ".length();
        intConstants[8] = 78 + 130 - 207 + 228;
        intConstants[9] = 47 + 52 - 86 + 117 ^ 21 + 26 - 25 + 112;
        intConstants[10] = 3 + 148 - 61 + 112 ^ 109 + 61 - 48 + 14;
        intConstants[11] = 0x32 ^ 0x35;
        intConstants[12] = 0x6B ^ 0x7A ^ (0x65 ^ 0x6C);
        intConstants[13] = 0xA0 ^ 0xA5 ^ (0x14 ^ 0x1B);
        intConstants[14] = 0x6C ^ 0x6A;
        intConstants[15] = 0x78 ^ 0x70;
        intConstants[16] = 0x6E ^ 0x67;
        intConstants[17] = 0xB1 ^ 0xBA;
        intConstants[18] = 68 + 81 - 62 + 52 ^ 115 + 79 - 93 + 34;
        intConstants[19] = 0xA1 ^ 0xAC;
    }

    private static boolean isAtLeast(int value, int min) {
        return value >= min;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isLessThan(int value, int max) {
        return value < max;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[19]];
        stringConstants[intConstants[0]] = decryptAes("", "");
        stringConstants[intConstants[3]] = decryptAes("", "");
        stringConstants[intConstants[6]] = xorDecode("", "");
        stringConstants[intConstants[7]] = xorDecode("", "");
        stringConstants[intConstants[9]] = xorDecode("", "");
        stringConstants[intConstants[4]] = xorDecode("", "");
        stringConstants[intConstants[14]] = decryptDes("", "");
        stringConstants[intConstants[11]] = xorDecode("", "");
        stringConstants[intConstants[15]] = xorDecode("", "");
        stringConstants[intConstants[16]] = decryptAes("", "");
        stringConstants[intConstants[13]] = decryptAes("", "");
        stringConstants[intConstants[17]] = xorDecode("", "");
        stringConstants[intConstants[18]] = decryptDes("", "");
    }

    private static String decryptAes(String encrypted, String key) {
        try {
            byte[] digestedKey = MessageDigest.getInstance("")
                                              .digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(digestedKey, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[6], keySpec);
            byte[] decodedBytes = Base64.getDecoder().decode(encrypted
                                                                     .getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            byte[] digestedKey = MessageDigest.getInstance("")
                                              .digest(key.getBytes(StandardCharsets.UTF_8));
            digestedKey = Arrays.copyOf(digestedKey, intConstants[15]);
            SecretKeySpec keySpec = new SecretKeySpec(digestedKey, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[6], keySpec);
            byte[] decodedBytes = Base64.getDecoder().decode(encrypted
                                                                     .getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String xorDecode(String input, String key) {
        String encoded = new String(Base64.getDecoder()
                                          .decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];

        char[] encodedChars = encoded.toCharArray();
        for (char current : encodedChars) {
            decoded.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(decoded);
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        final String message = event.getMessage();
        if (isNonZero(message.contains(stringConstants[intConstants[13]]) ? 1 : 0)) {
            String name = message.split(stringConstants[intConstants[17]])[intConstants[0]];
            quester.setTradePartner(Text.sanitize(name));
        }
        if (isNonZero(message.contains(stringConstants[intConstants[18]]) ? 1 : 0)) {
            quester.setTradePartner((String) null);
        }
    }

    @Inject
    public UpgradeToMembersTask(SquireQuesterConfig config, SquireQuester quester, ConfigManager configManager) {
        this.config = config;
        this.quester = quester;
        this.configManager = configManager;
    }

    static {
        initIntConstants();
        initStringConstants();
    }

    public boolean run() {
        if (isZero(config.bond() ? 1 : 0)) {
            return intConstants[0] != 0;
        }

        final int lowBitValue = Vars.getVarp(intConstants[1]);
        final int highBitValue = Vars.getVarp(intConstants[2]);

        if (isAtLeast(highBitValue, intConstants[3])) {
            System.out.println("" + highBitValue + "");
            configManager.setConfiguration(stringConstants[intConstants[0]], stringConstants[intConstants[3]],
                                           intConstants[0] != 0);
            return intConstants[0] != 0;
        }

        if (isLessThan(lowBitValue, intConstants[4])) {
            return intConstants[0] != 0;
        }

        if (isZero(Trade.isOpen() ? 1 : 0)
                && isZero(Inventory.contains(intConstants[5]) ? 1 : 0)
                && isNotNull(quester.getTradePartner())
                && isNotNull(Players.getNearest(quester.getTradePartner()))) {
            System.out.println(stringConstants[intConstants[6]]);
            Players.getNearest(quester.getTradePartner())
                   .interact(stringConstants[intConstants[7]]);
        }

        if (isNonZero(Trade.isFirstScreenOpen() ? 1 : 0)) {
            Trade.acceptFirstScreen();
        }

        if (isNonZero(Trade.isSecondScreenOpen() ? 1 : 0)) {
            Trade.acceptSecondScreen();
        }

        if (isNotNull(Widgets.get(intConstants[8], intConstants[3]))
                && isNonZero(Widgets.get(intConstants[8], intConstants[3])
                                    .getText()
                                    .equals(stringConstants[intConstants[9]]) ? 1 : 0)) {
            Game.logout();
        }

        if (isNotNull(Widgets.get(intConstants[10], intConstants[11]))) {
            if (isNonZero(Widgets.get(intConstants[10], intConstants[12], intConstants[13])
                                 .getText()
                                 .equals(stringConstants[intConstants[4]]) ? 1 : 0)) {
                Widgets.get(intConstants[10], intConstants[11])
                       .interact(stringConstants[intConstants[14]]);
            }
            if (isNonZero(Widgets.get(intConstants[10], intConstants[12], intConstants[13])
                                 .getText()
                                 .equals(stringConstants[intConstants[11]]) ? 1 : 0)) {
                Widgets.get(intConstants[10], intConstants[12])
                       .interact(stringConstants[intConstants[15]]);
            }
        } else if (isNonZero(Inventory.contains(intConstants[5]) ? 1 : 0)) {
            Inventory.getFirst(intConstants[5])
                     .interact(stringConstants[intConstants[16]]);
        }

        return intConstants[3] != 0;
    }
}
