package app.decode;

import net.runelite.api.Client;

/**
 * Text, tooltip and parent can be set. describe, accepts and isActive only answer queries.
 */
public interface Node
{
	String describe();

	boolean accepts(Client client);

	boolean isActive();

	String getText();

	void setText(String text);

	String getTooltip();

	void setTooltip(String tooltip);

	Node getParent();

	void setParent(Node parent);
}
