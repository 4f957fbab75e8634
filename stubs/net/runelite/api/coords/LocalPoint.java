/* Stand-in for the host: a point of the scene, 128 units a tile. */
package net.runelite.api.coords;

import lombok.Value;

@Value
public class LocalPoint
{
	int x;
	int y;

	public static LocalPoint fromWorld(WorldPoint point)
	{
		return new LocalPoint(point.getX() << 7, point.getY() << 7);
	}
}
