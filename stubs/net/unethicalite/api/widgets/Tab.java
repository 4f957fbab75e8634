/* Stand-in for the host: the side tabs. */
package net.unethicalite.api.widgets;

public enum Tab
{
	OPTIONS,
	INVENTORY,
	SKILLS,
	QUESTS,
	EQUIPMENT,
	COMBAT,
	ACCOUNT,
	PRAYER,
	FRIENDS,
	MAGIC
}
