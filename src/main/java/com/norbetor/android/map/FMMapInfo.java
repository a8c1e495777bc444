/*
 * Holds descriptive data for a map: centre coordinates, bounding box, default group ids and
 * centre, scale, scale levels and group list. Code in the same package fills it through protected
 * setters after the protected constructor, and other code only reads it through the public
 * getters. The two centre getters each build an FMMapCoord on their first call and then return
 * that cached object.
 */
package com.norbetor.android.map;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

/**
 * 地图信息空间
 */
public class FMMapInfo {

    // 地图中心X坐标
    private double x;
    // 地图中心Y坐标
    private double y;
    // 地图中心Z坐标
    private double z;
    private double minX;
    private double minY;
    private double maxX;
    private double maxY;
    /**
     * The same array reference is stored and returned without copying, so a change made through
     * either side is seen by both.
     */
    private int[] defGid;
    private double defCenX;
    private double defCenY;
    private double defCenZ;
    private float scale;
    private float[] scaleLevels;
    /**
     * This may be null until setGroups runs, in which case getGroupSize reports 0.
     */
    private ArrayList<FMGroupInfo> groups;

    // 地图中心坐标
    private FMMapCoord mapCenter = null;

    /**
     * Cached in the same way as mapCenter, built from the defCen fields on first request.
     */
    private FMMapCoord defaultMapCenter = null;

    protected FMMapInfo() {
    }

    protected void setX(double x) {
        this.x = x;
    }

    protected void setY(double y) {
        this.y = y;
    }

    protected void setZ(double z) {
        this.z = z;
    }

    protected void setMinX(double minX) {
        this.minX = minX;
    }

    protected void setMinY(double minY) {
        this.minY = minY;
    }

    protected void setMaxX(double maxX) {
        this.maxX = maxX;
    }

    protected void setMaxY(double maxY) {
        this.maxY = maxY;
    }

    protected void setDefGid(int[] defaultGroupIds) {
        this.defGid = defaultGroupIds;
    }

    protected void setDefCenX(double defCenX) {
        this.defCenX = defCenX;
    }

    protected void setDefCenY(double defCenY) {
        this.defCenY = defCenY;
    }

    protected void setDefCenZ(double defCenZ) {
        this.defCenZ = defCenZ;
    }

    protected void setScale(float scale) {
        this.scale = scale;
    }

    protected void setScaleLevels(float[] scaleLevels) {
        this.scaleLevels = scaleLevels;
    }

    protected void setGroups(ArrayList<FMGroupInfo> groups) {
        this.groups = groups;
    }

    /**
     * 获取楼层数
     *
     * @return
     */
    public int getGroupSize() {
        // A null group list counts as zero groups instead of throwing.
        if (groups == null) return 0;
        return groups.size();
    }

    /**
     * 获取地图中心坐标，返回 FMMapCoord
     *
     * @return
     */
    public FMMapCoord getMapCenter() {
        // The coordinate is created once, from x, y and z as they are at the first call; calling
        // setX, setY or setZ later does not change the object returned here.
        if (mapCenter == null) {
            mapCenter = new FMMapCoord(this.x, this.y, this.z);
        }
        return mapCenter;
    }

    /**
     * 获取地图x的最小值
     */
    public double getMinX() {
        return minX;
    }

    /**
     * 获取地图y的最小值
     */
    public double getMinY() {
        return minY;
    }

    /**
     * 获取地图x的最大值
     */
    public double getMaxX() {
        return maxX;
    }

    /**
     * 获取地图y的最大值
     */
    public double getMaxY() {
        return maxY;
    }

    /**
     * 获取默认楼层组ID
     *
     * @return
     */
    public int[] getDefGid() {
        return defGid;
    }

    /**
     * 获取默认中心坐标
     */
    public FMMapCoord getDefaultMapCenter() {
        // The same lazy caching applies, so defCenX, defCenY and defCenZ must be set before the
        // first call to show up here.
        if (defaultMapCenter == null) {
            defaultMapCenter = new FMMapCoord(defCenX, defCenY, defCenZ);
        }
        return defaultMapCenter;
    }

    /**
     * 获取地图比例尺
     */
    public float getScale() {
        return scale;
    }

    /**
     * 获取比例尺范围
     *
     * @return
     */
    public float[] getScaleLevels() {
        return scaleLevels;
    }

    /**
     * 获取楼层组信息 （多楼层）
     *
     * @return
     */
    public ArrayList<FMGroupInfo> getGroups() {
        // The list itself is returned, not a copy.
        return groups;
    }
}
