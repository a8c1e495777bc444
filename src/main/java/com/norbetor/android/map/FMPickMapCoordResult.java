package com.norbetor.android.map;

/**
 * 屏幕点拾取地图坐标的结果（由内核返回）。
 */
public class FMPickMapCoordResult {
}
