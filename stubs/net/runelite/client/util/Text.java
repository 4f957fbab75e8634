/* Stand-in for the host: text helpers of the client. */
package net.runelite.client.util;

public class Text
{
	public static String removeTags(String text)
	{
		return text.replaceAll("<[^>]*>", "");
	}
}
