/*
 * Tests NaviGuideBuilder's turn-by-turn guides on single-result routes, plus the NaviMath
 * resampling and perpendicular helpers and SegmentMath's point-to-segment distance. Each guide
 * test feeds a list of points to the builder through one FMNaviResult and checks the number of
 * guides, their texts, their distances and where they end.
 */
package com.norbetor.android.analysis.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.norbetor.android.map.geometry.FMMapCoord;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class NaviGuideBuilderTest {

    /**
     * Builds a builder with a null argument and one FMNaviResult, whose first argument is 1,
     * holding the given points in order, then returns the guides built from them.
     */
    private static ArrayList<NaviDescriptionItem> guides(FMMapCoord... points) {
        NaviGuideBuilder builder = new NaviGuideBuilder(null);
        builder.setNaviResults(new ArrayList<FMNaviResult>(Arrays.asList(
                new FMNaviResult(1, new ArrayList<FMMapCoord>(Arrays.asList(points))))));
        return builder.buildGuides();
    }

    @Test
    public void northThenEastIsARightTurnFacingNorth() {
        // The point (0, 6) lies on the straight first leg, so it starts no guide: the first guide
        // covers 0 to 10 north, 10 m, and the second covers the 10 m east to (10, 10).
        ArrayList<NaviDescriptionItem> g = guides(new FMMapCoord(0, 0), new FMMapCoord(0, 6),
                new FMMapCoord(0, 10), new FMMapCoord(10, 10));
        assertEquals(2, g.size());
        assertEquals("向 北 直行 10 米 右转", g.get(0).getDescription());
        assertEquals(10, g.get(0).getDistance(), 1e-6);
        assertEquals(10, g.get(1).endCoord.x, 0);
        assertEquals("直行 10 米 到达目目的地", g.get(1).getDescription());
    }

    @Test
    public void shortLastLegFoldsIntoThePreviousGuide() {
        // The route runs 10 m south, then 2 m east; no separate guide comes out for the 2 m leg,
        // and the single guide covers 10 + 2 = 12 m.
        ArrayList<NaviDescriptionItem> g = guides(new FMMapCoord(0, 0), new FMMapCoord(0, -10),
                new FMMapCoord(2, -10));
        assertEquals(1, g.size());
        assertEquals("向 南 直行 12 米 到达目目的地", g.get(0).getDescription());
    }

    @Test
    public void aStraightRouteIsOneArrivalGuide() {
        ArrayList<NaviDescriptionItem> g = guides(new FMMapCoord(0, 0), new FMMapCoord(0, 10));
        assertEquals(1, g.size());
        assertEquals("向 北 直行 10 米 到达目目的地", g.get(0).getDescription());
    }

    @Test
    public void resampleKeepsStepsOnTheLineAndCopiesTheEnd() {
        FMMapCoord end = new FMMapCoord(0, 10);
        // The 10-unit line resampled at 2.5 gives points at y = 0, 2.5, 5, 7.5 and 10, so five
        // points, with index 3 at y 7.5 and x 0.
        ArrayList<FMMapCoord> s = NaviMath.resamplePath(
                new ArrayList<FMMapCoord>(Arrays.asList(new FMMapCoord(0, 0), end)), 2.5f, 0);
        assertEquals(5, s.size());
        assertEquals(7.5, s.get(3).y, 1e-9);
        assertEquals(0, s.get(3).x, 1e-9);
        // The last point is a new coordinate equal to the end, not the end instance itself.
        assertNotSame(end, s.get(4));
        // (3, 0) gives (0, 1), a unit-length result turned a quarter turn counter-clockwise.
        FMMapCoord p = NaviMath.perpendicular(new FMMapCoord(3, 0));
        assertEquals(0, p.x, 1e-9);
        assertEquals(1, p.y, 1e-9);
    }

    @Test
    public void distanceToSegmentClampsToTheEnds() {
        FMMapCoord a = new FMMapCoord(0, 0), b = new FMMapCoord(10, 0);
        // (5, 3) projects inside the segment, so the distance is its height, 3; (13, 4) lies past
        // b = (10, 0), so the distance is to b: sqrt(3² + 4²) = 5; (4, 0) lies on the segment, so
        // the distance is 0.
        assertEquals(3, SegmentMath.distanceToSegment(a, b, new FMMapCoord(5, 3)), 1e-9);
        assertEquals(5, SegmentMath.distanceToSegment(a, b, new FMMapCoord(13, 4)), 1e-9);
        assertEquals(0, SegmentMath.distanceToSegment(a, b, new FMMapCoord(4, 0)), 1e-12);
    }
}
