/*
 * Axis-aligned box of world tiles, bounded inclusively in x, y and plane. It can be built from a
 * packed region id, one or two points, or a fixed default. The x and y bounds are final and set
 * only by the constructors, and contains and toWorldPoint only read them. A static table supplies
 * the numbers the constructors use, so it is filled before any instance exists.
 */
package app.decode;

import net.runelite.api.coords.WorldPoint;

public class WorldArea
{
	private static int[] constants;
	private final int minY;
	private final int maxX;
	private final int maxY;
	private final int minX;
	private int maxPlane;
	private int minPlane;

	static
	{
		initConstants();
	}

	public int getMinY()
	{
		return this.minY;
	}

	public int getMaxY()
	{
		return this.maxY;
	}
	
	public WorldArea(int packed, int plane)
	{
		this(packed);
		minPlane = plane;
		maxPlane = plane;
	}

	// Unpacks a region id: region x in bits 8-15, region y in bits 0-7
	public WorldArea(int packed)
	{
		// Planes run from 0 to constants[1] (2), because minPlane keeps its zero default.
		this.maxPlane = constants[1];
		this.minX = (packed >> constants[6] & constants[7]) << constants[8];
		// Each region spans constants[9] (64) tiles, so max is min + 63. For example, packed 12850
		// gives region 50,50: minX = 50 << 6 = 3200 and maxX = 3263, and y works the same way.
		this.maxX = this.minX + constants[9] - constants[10];
		this.minY = (packed & constants[7]) << constants[8];
		this.maxY = this.minY + constants[9] - constants[10];
	}

	/**
	 * The corners may be given in any order, since min and max per axis sort them. The plane range
	 * from the two points replaces the default set on the next line.
	 */
	public WorldArea(WorldPoint p1, WorldPoint p2)
	{
		this.maxPlane = constants[1];
		this.minX = Math.min(p1.getX(), p2.getX());
		this.maxX = Math.max(p1.getX(), p2.getX());
		this.minY = Math.min(p1.getY(), p2.getY());
		this.maxY = Math.max(p1.getY(), p2.getY());
		this.minPlane = Math.min(p1.getPlane(), p2.getPlane());
		this.maxPlane = Math.max(p1.getPlane(), p2.getPlane());
	}

	/**
	 * All six bounds are inclusive, so an area built from one point contains exactly that point.
	 */
	public boolean contains(WorldPoint point)
	{
		return this.minX <= point.getX() && point.getX() <= this.maxX
				&& this.minY <= point.getY() && point.getY() <= this.maxY
				&& this.minPlane <= point.getPlane() && point.getPlane() <= this.maxPlane;
	}

	public WorldArea(WorldPoint p1)
	{
		this.maxPlane = constants[1];
		this.minX = this.maxX = p1.getX();
		this.minY = this.maxY = p1.getY();
		this.minPlane = this.maxPlane = p1.getPlane();
	}
	
	/**
	 * From the table, this covers x 1152 to 3903 and y 2496 to 4159. maxPlane is then reset to
	 * constants[0] (0), so only plane 0 is included.
	 */
	public WorldArea()
	{
		this.maxPlane = constants[1];
		this.minX = constants[2];
		this.maxX = constants[3];
		this.minY = constants[4];
		this.maxY = constants[5];
		maxPlane = constants[0];
	}

	/**
	 * Returns the minimum corner on the lowest plane.
	 */
	public WorldPoint toWorldPoint()
	{
		return new WorldPoint(this.minX, this.minY, this.minPlane);
	}

	public int getMaxX()
	{
		return this.maxX;
	}

	public int getMinX()
	{
		return this.minX;
	}

	private static void initConstants()
	{
		constants = new int[11];
		constants[0] = (26 ^ 62) & ~(12 ^ 50);
		constants[1] = "  ".length();
		constants[2] = 1152;
		constants[3] = ~0 & 3903;
		constants[4] = 2496;
		constants[5] = ~960 & 5119;
		constants[6] = 8;
		constants[7] = 255;
		constants[8] = 6;
		constants[9] = 64;
		constants[10] = " ".length();
	}
}
