/* Stand-in for the host: the event of a chat message. */
package net.runelite.api.events;

import lombok.Value;

@Value
public class ChatMessage
{
	String message;
}
