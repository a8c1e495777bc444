/*
 * A floor group id paired with an ordered list of map points. The constructor and getPoints share
 * the caller's list rather than copying it, so clear() and any outside edit act on that same list.
 * clone() builds an independent copy of the list and of each point.
 */
package com.norbetor.android.map.marker;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

/**
 * 线段：一个楼层上的一串坐标点。
 */
public class FMSegment {
    private int groupId;
    private ArrayList<FMMapCoord> points;

    public FMSegment(int groupId, ArrayList<FMMapCoord> points) {
        this.groupId = groupId;
        this.points = points;
    }

    public int getGroupId() {
        return groupId;
    }

    public ArrayList<FMMapCoord> getPoints() {
        return points;
    }

    public void clear() {
        points.clear();
    }

    /**
     * A deep copy: the point list and every point are new objects.
     */
    @Override
    public FMSegment clone() {
        ArrayList<FMMapCoord> copy = new ArrayList<FMMapCoord>(points.size());
        for (FMMapCoord point : points) {
            copy.add(point.clone());
        }
        return new FMSegment(groupId, copy);
    }
}
