/*
 * Stand-in for AMap track SDK's com.amap.api.track.query.entity.Track (not served by any registry
 * here): one track in a query answer: count is the number of its points in the queried time
 * window, points holds the requested page of them.
 */
package com.amap.api.track.query.entity;

import java.util.List;

public class Track {
    private final long trid;
    private final int count;
    private final List<Point> points;

    public Track(long trid, int count, List<Point> points) {
        this.trid = trid;
        this.count = count;
        this.points = points;
    }

    public long getTrid() {
        return trid;
    }

    public int getCount() {
        return count;
    }

    public List<Point> getPoints() {
        return points;
    }

    /** Time covered by the returned points, in ms. */
    public long getTime() {
        if (points.isEmpty()) return 0;
        long min = Long.MAX_VALUE, max = Long.MIN_VALUE;
        for (Point p : points) {
            min = Math.min(min, p.getTime());
            max = Math.max(max, p.getTime());
        }
        return max - min;
    }
}
