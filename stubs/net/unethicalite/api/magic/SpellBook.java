/* Stand-in for the host: the spells that the plug-in casts. */
package net.unethicalite.api.magic;

public class SpellBook
{
	public enum Standard implements Spell
	{
		HOME_TELEPORT,
		WIND_STRIKE
	}
}
