/*
 * Plain public fields; JniScene.getStatuesForGroups returns these in a list.
 */
package com.norbetor.android.map;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 多层显示时一个楼层的姿态：透明度与位置。
 */
public class FMGroupStatus {
    public float alpha;
    public FMMapCoord position;
}
