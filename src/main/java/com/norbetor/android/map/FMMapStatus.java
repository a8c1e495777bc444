/*
 * View state record whose fields are package-visible so that map code can fill them, while callers
 * outside the package get read-only getters.
 */
package com.norbetor.android.map;

/**
 * 地图视图状态：地图ID、旋转角、倾斜角、缩放级别。
 */
public class FMMapStatus {
    String mapId;
    float rotateAngle;
    float tiltAngle;
    float zoomLevel;

    public FMMapStatus() {
    }

    public String getMapId() {
        return mapId;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public float getTiltAngle() {
        return tiltAngle;
    }

    public float getZoomLevel() {
        return zoomLevel;
    }
}
