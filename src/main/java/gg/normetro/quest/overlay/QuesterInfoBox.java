package gg.normetro.quest.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.quest.SquireQuester;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

public class QuesterInfoBox extends OverlayPanel {

    private final TaskManager taskManager;

    private static String[] strings;

    @Inject
    public QuesterInfoBox(SquireQuester plugin) {
        this.taskManager = plugin.getManager();
        setPosition(OverlayPosition.TOP_LEFT);
    }

    private static int[] constants;

    @Override
    public Dimension render(Graphics2D graphics) {

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(strings[constants[0]])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[1]])
                .right(strings[constants[2]])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[3]])
                .right(taskManager.getCurrentTask())
                .build());

        panelComponent.setPreferredSize(new Dimension(constants[4], constants[0]));
        return super.render(graphics);
    }

    private static boolean isLessThan(int value, int limit) {
        return value < limit; }

    private static void initStrings() {
        strings = new String[constants[5]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = decryptWithDigestKey("", "");
        strings[constants[2]] = decryptDes("", "");
        strings[constants[3]] = decryptXor("", "");
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decryptXor(String encrypted, String key) {
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = encrypted.toCharArray();
        int length = chars.length;
        for (int i = constants[0]; isLessThan(i, length); i++) {
            builder.append((char) (chars[i] ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            if ("   ".length() == (169 + 184 - 227 + 63 ^ 84 + 151 - 132 + 82)) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    // Table of index and size constants used throughout this class
    private static void initConstants() {
        constants = new int[7];
        constants[0] = (6 ^ 0x6b ^ (0xf2 ^ 0x82)) & (0x15 ^ 6 ^ (0x51 ^ 0x5f) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = ~0x4e99 & 0x4f9b;
        constants[5] = 0x34 ^ 0x69 ^ (0xe1 ^ 0xb8);
        constants[6] = 0x2e ^ 0x26;
    }

    static {
        initConstants(); initStrings();
    }

    // Decrypts a Base64 DES payload keyed by the first bytes of the key's digest
    private static String decryptDes(String encrypted, String key) { try {
        SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(constants[2], keySpec);
        return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception exception) { exception.printStackTrace();
        return null; } }

    // Decrypts a Base64 payload keyed by the full digest of the key
    private static String decryptWithDigestKey(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
