package com.norbetor.android.map;

/**
 * 地图范围（由内核返回）。
 */
public class FMMapExtent {
}
