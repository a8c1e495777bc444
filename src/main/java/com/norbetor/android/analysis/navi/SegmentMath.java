package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 平面（x, y）线段几何。
 */
class SegmentMath {

    private SegmentMath() {
    }

    /**
     * Distance in the x-y plane from p to the segment a-b: to the nearest point of the segment,
     * so beyond either end it is the distance to that end. 0 when p lies on the segment.
     */
    public static double distanceToSegment(FMMapCoord a, FMMapCoord b, FMMapCoord p) {
        double dx = b.x - a.x;
        double dy = b.y - a.y;
        double lengthSquared = dx * dx + dy * dy;
        double t = 0;
        if (lengthSquared > 0) {
            t = ((p.x - a.x) * dx + (p.y - a.y) * dy) / lengthSquared;
            t = Math.max(0, Math.min(1, t));
        }
        double ex = p.x - (a.x + t * dx);
        double ey = p.y - (a.y + t * dy);
        return Math.sqrt(ex * ex + ey * ey);
    }
}
