/*
 * Checks that a WorldArea holds the tiles between its two corners, both corners included, but only
 * on their plane, with the corner of larger x and y given first. It also checks that an area built
 * from a region id stops at that region's edge.
 */
package app.decode;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class WorldAreaTest {
    // Misthalin Mystery's door area
    private final WorldArea area = new WorldArea(new WorldPoint(1654, 4852, 0), new WorldPoint(1648, 4825, 0));

    @Test
    void containsThePointsBetweenItsCornersOnItsPlane() {
        assertTrue(area.contains(new WorldPoint(1650, 4830, 0)));
        // Both corners count as inside. Each of the next four points lies one tile past a single
        // edge, and the last one is on plane 1.
        assertTrue(area.contains(new WorldPoint(1648, 4825, 0)));
        assertTrue(area.contains(new WorldPoint(1654, 4852, 0)));
        assertFalse(area.contains(new WorldPoint(1647, 4830, 0)));
        assertFalse(area.contains(new WorldPoint(1655, 4830, 0)));
        assertFalse(area.contains(new WorldPoint(1650, 4824, 0)));
        assertFalse(area.contains(new WorldPoint(1650, 4853, 0)));
        assertFalse(area.contains(new WorldPoint(1650, 4830, 1)));
    }

    @Test
    void aRegionAreaEndsBeforeTheNextRegion() {
        // By getRegionID's formula, 12850 is 50 << 8 | 50. So the region spans x and y from 3200
        // to 3263, and 3264 on either axis starts the next region.
        WorldArea region = new WorldArea(12850);
        assertTrue(region.contains(new WorldPoint(3263, 3263, 0)));
        assertFalse(region.contains(new WorldPoint(3264, 3200, 0)));
        assertFalse(region.contains(new WorldPoint(3200, 3264, 0)));
    }
}
