package gg.normetro.quest;

import com.google.inject.Inject;
import com.google.inject.Provides;

import app.decode.SheepShearerTask;
import app.decode.TutorialIslandQuest;
import app.decode.WitchsPotionTask;
import app.decode.XMarksTheSpotTask;
import app.decode.UpgradeToMembersTask;
import app.decode.CompleteClientOfKourend;
import app.decode.CooksAssistantQuest;
import app.decode.DwarfCannonQuest;
import app.decode.ImpCatcherTask;
import app.decode.MisthalinMysteryTask;
import app.decode.NaturalHistoryQuizTask;
import app.decode.PiratesTreasureTask;
import app.decode.PrinceAliRescueTask;
import app.decode.RestlessGhostTask;
import app.decode.RomeoAndJulietQuester;
import app.decode.RuneMysteriesTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.quest.overlay.QuesterInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ConfigButtonClicked;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.MenuActionProcessed;
import net.unethicalite.api.items.Equipment;

@PluginDescriptor(
        name = "Squire Quester",
        enabledByDefault = false
)
public class SquireQuester extends SquirePlugin {
    @Setter
    @Getter
    private String currentTaskName;

    @Setter
    @Getter
    private String tradePartner;

    private static String[] strings;

    @Setter
    private boolean active;

    @Inject
    private ConfigManager configManager;

    @Inject  private QuesterInfoBox infoBox;

    private static int[] constants;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private EventBus eventBus;

    static {
        initConstants();
        initStrings();
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decryptXor(String encrypted, String key) {
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        char[] chars = encrypted.toCharArray();
        int length = chars.length;
        for (int i = constants[1]; isLessThan(i, length); i++) {
            builder.append((char) (chars[i] ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            if (-(0x5f ^ 0x5b) > 0) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    public boolean isActive() {
        return active;
    }

    @Subscribe
    public void onMenuActionProcessed(MenuActionProcessed processed) {
        System.out.println(processed);
    }

    private static void initStrings() {
        strings = new String[constants[5]];
        strings[constants[1]] = decryptDes("", "");
        strings[constants[2]] = decryptDes("", "");
        strings[constants[3]] = decryptXor("", "");
        strings[constants[4]] = decryptWithDigestKey("", "");
    }

    protected void onStop() {
        overlayManager.remove(infoBox);
    }

    private static boolean isNonZero(int value) {
        return value != 0 ; }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[] {
                TutorialIslandQuest.class,
                CooksAssistantQuest.class,
                RestlessGhostTask.class,
                RuneMysteriesTask.class,
                UpgradeToMembersTask.class,
                SheepShearerTask.class,
                MisthalinMysteryTask.class,
                PrinceAliRescueTask.class,
                XMarksTheSpotTask.class,
                PiratesTreasureTask.class,
                RomeoAndJulietQuester.class,
                ImpCatcherTask.class,
                WitchsPotionTask.class,
                CompleteClientOfKourend.class,
                DwarfCannonQuest.class,
                 NaturalHistoryQuizTask.class
        };
    }

    // Table of index and size constants used throughout this class
    private static void initConstants() {
        constants = new int[17];
        constants[0] = 0x5d ^ 0x4d;
        constants[1] = (71 + 40 - 64 + 134 ^ 26 + 26 - 50 + 138) & (0x18 ^ 0x15 ^ (0xb2 ^ 0x86) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0x3a ^ 0x1c ^ (0x42 ^ 0x60);
        constants[6] = 0x3b ^ 0x3e;
        constants[7] = 51 + 133 - 154 + 107 ^ 67 + 122 - 117 + 71;
        constants[8] = 0x9e ^ 0x99;
        constants[9] = 0x8a ^ 0x82;
        constants[10] = 0x4e ^ 0x54 ^ (0x7d ^ 0x6e);
        constants[11] = 0xbe ^ 0xb4;
        constants[12] = 8 ^ 0x16 ^ (0x79 ^ 0x6c);
        constants[13] = 0x7c ^ 0x70;
        constants[14] = 0x88 ^ 0x85;
        constants[15] = 8 ^ 6;
        constants[16] = 0x18 ^ 0x2f ^ (0x92 ^ 0xaa);
    }

    private static boolean isLessThan(int value, int limit) {
        return value < limit; }

    @Subscribe
    public void onConfigButtonClicked(ConfigButtonClicked clicked) {
        if (isZero(clicked.getGroup().equals(strings[constants[1]]) ? 1 : 0)) return;

        String key = clicked.getKey().replace(strings[constants[2]], strings[constants[3]]);
        String equipmentIds = Equipment.getAll().stream().map(item -> item.getId() + "" ).collect(Collectors.joining(","));

        configManager.setConfiguration(clicked.getGroup(), key, equipmentIds);
    }

    private static boolean isZero(int value) {
        return value == 0 ; }

    @Provides
    SquireQuesterConfig provideConfig(ConfigManager configManager) { return configManager.getConfig(SquireQuesterConfig.class); }

    protected void onStart() {
        overlayManager.add(infoBox);
        setCurrentTaskName(null);   }

    @Subscribe
    public void onChatMessage(ChatMessage message) {
        if (isNonZero(message.getMessage().contains(strings[constants[4]]) ? 1 : 0)) {
            active = constants[2] != 0;
        }
    }

    // Decrypts a Base64 DES payload keyed by the first bytes of the key's digest
    private static String decryptDes(String encrypted, String key) { try { SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) { exception.printStackTrace();
            return null; } }

    // Decrypts a Base64 payload keyed by the full digest of the key
    private static String decryptWithDigestKey(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
