/* Stand-in for the host: a tile of the world: x, y and plane. */
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	/** Tiles between two points on one plane, the larger of the two axes; none across planes. */
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	/** The 64 by 64 tile region: region x in bits 8-15, region y in bits 0-7. */
	public int getRegionID()
	{
		return ((x >> 6) << 8) | (y >> 6);
	}

	/** The stand-in's scene starts at tile 0, 0: a local point is a tile times 128, on the client's plane. */
	public static WorldPoint fromLocal(Client client, LocalPoint local)
	{
		return new WorldPoint(local.getX() >> 7, local.getY() >> 7, ((standin.World) client).getPlayer().getWorldLocation().getPlane());
	}
}
