/* Stand-in for the host: the event of a graphics object shown. */
package net.runelite.api.events;

import lombok.Value;

@Value
public class GraphicsObjectCreated
{
	net.runelite.api.GraphicsObject graphicsObject;
}
