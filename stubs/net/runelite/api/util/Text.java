/* Stand-in for the host: text helpers of the API. */
package net.runelite.api.util;

public class Text
{
	/** A player name as a plain name: tags dropped and non-breaking spaces made plain. */
	public static String sanitize(String name)
	{
		return net.runelite.client.util.Text.removeTags(name).replace('\u00A0', ' ').trim();
	}
}
