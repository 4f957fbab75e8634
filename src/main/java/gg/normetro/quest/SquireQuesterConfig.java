package gg.normetro.quest;

import app.decode.Quest2;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirequester")
public interface SquireQuesterConfig extends Config {
    @ConfigItem(keyName = "quest", name = "Quest", description = "The quest to complete")
    default Quest2 quest() {
        return Quest2.COOKS_ASSISTANT;
    }

    @ConfigItem(keyName = "bond", name = "Bond", description = "Redeem a bond to upgrade to members")
    default boolean bond() {
        return false;
    }
}
