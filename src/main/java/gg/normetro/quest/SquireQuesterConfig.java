package gg.normetro.quest;

import app.decode.Quest;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

/**
 * The tests set values in this group under the keys quest and bond, as in "config squirequester
 * bond true".
 */
@ConfigGroup("squirequester")
public interface SquireQuesterConfig extends Config {
    @ConfigItem(keyName = "quest", name = "Quest", description = "The quest to complete")
    default Quest quest() {
        return Quest.COOKS_ASSISTANT;
    }

    @ConfigItem(keyName = "bond", name = "Bond", description = "Redeem a bond to upgrade to members")
    default boolean bond() {
        return false;
    }
}
