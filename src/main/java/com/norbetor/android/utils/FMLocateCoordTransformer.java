/*
 * Maps positioning coordinates onto map model coordinates through a native transformer created per
 * instance. The two setters configure that transformer and transform evaluates it through the same
 * handle; wgs2WebMercator is a separate pure-Java projection.
 */
package com.norbetor.android.utils;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 定位坐标转换为图模型工具类
 */
public class FMLocateCoordTransformer {
    private static double PI = 3.14159265358979324;
    /**
     * Each instance holds its own native transformer handle.
     */
    private long mHandle;

    public FMLocateCoordTransformer() {
        mHandle = JniUtils.createCoordTransformer();
    }

    /**
     * 建立图模型与定位坐标系的直线映射
     * @param fmOrigin 图模型坐标系原点
     * @param fmXLimit 图模型坐标系X轴范围边界点
     * @param fmYLimit 图模型坐标系Y轴范围边界点
     */
    public void setNorbetorCoordinate(FMMapCoord fmOrigin, FMMapCoord fmXLimit, FMMapCoord fmYLimit){
        JniUtils.setNorbetorCoordinate(mHandle, fmOrigin, fmXLimit, fmYLimit);
    }

    /**
     * 设置定位坐标系的原点和范围
     */
    public void setLocateCoordinate(double locOriginX, double locOriginY, double locWidth, double locHeight){
        JniUtils.setLocateCoordinate(mHandle, locOriginX,locOriginY,locWidth,locHeight);
    }

    public FMMapCoord transform(double lx, double ly) {
        return JniUtils.transform(mHandle, lx, ly);
    }

    public FMMapCoord wgs2WebMercator(double lng, double lat){
        // Longitude scales linearly, so 180 maps to 20037508.34 and 90 to 10018754.17. Latitude
        // goes through ln(tan((90+lat)·π/360)) in degrees, so latitude 0 gives tan 45° = 1 and y =
        // 0.
        double lx =  lng * 20037508.34 / 180.0;
        double ly = Math.log( Math.tan((90.0 + lat) * PI / 360.0)) / (PI / 180.0);
        ly = ly * 20037508.34 / 180.0;
        return new FMMapCoord(lx, ly);
    }
}
