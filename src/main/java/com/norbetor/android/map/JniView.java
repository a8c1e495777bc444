/*
 * Declares static native entry points to the map engine; every member is a native method and the
 * class keeps no state. Most calls take a viewPtr handle, which createView is documented to
 * return, and initView also takes environment and context handles. The methods cover setup and
 * release, per-frame rendering, camera moves such as translate, rotate, zoom and incline,
 * conversion between screen and map coordinates, floor-group display, compass, watermark and
 * background items, theme loading and picking. Being package-private, it is reachable only from
 * this package.
 */
package com.norbetor.android.map;

import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.geometry.FMScreenCoord;

import java.util.ArrayList;

/**
 * 地图接口
 */
class JniView {

    /**
     * 地图渲染线程初始化
     *
     * @param viewPtr              地图指针
     * @param mapPath              jet文件绝对路径
     * @param themeDirectoryPath   自定义样式文件的绝对路径
     * @param iRenderModeValue     渲染模式;0:普通; 1:线框
     *                             <p>
     *                             返回地图初始化参数
     */
    public static native long[] initView(long envPtr, long contextPtr, long viewPtr, String resourceDirectoryPath, String mapPath, String themeDirectoryPath, int iRenderModeValue);

    // 释放
    public static native void release(long envPtr, long viewPtr);

    /**
     * 创建地图View
     *
     * @return Norbetor View Ptr
     */
    public static native long createView(int window);

    // 开启视锥体裁剪
    public static native void enabledFrustumCull(long viewPtr);

    // 全屏显示
    public static native void fullScreen(long viewPtr);

    // 渲染线程调用
    public static native boolean render(long viewPtr);

    // 控制视口尺寸
    public static native void setViewPort(long viewPtr, float x, float y, float w, float h);

    // 设置 dpi
    public static native void setDPI(long viewPtr, float dpi);

    /**
     * Unlike most setters here it has no matching getter in this class.
     */
    public static native void setScalePointPixel(long viewPtr, float value);

    /**
     * 获取地图Z值
     *
     * @param layerID 管理ID
     */
    public static native double getZValue(int layerID);

    /**
     * 获取倾斜角
     *
     */
    public static native float getTiltAngle(long viewPtr);

    // 获取当前旋转角
    public static native float getRotateAngle(long viewPtr);

    // 设置旋转角度
    public static native void setRotateAngle(long viewPtr, float rangle);

    // 旋转地图
    public static native void rotate(long viewPtr, float rangle);

    // 获取放大级别
    public static native float getZoomLevel(long viewPtr);

    /**
     * 按比例缩放地图
     */
    public static native void zoom(long viewPtr, float r);

    /**
     * 设置放缩级别
     *
     * @param f 放大级别
     */
    public static native void setZoomLevel(long viewPtr, float f);

    /**
     * The range comes back as a float array, while setZoomLevelRange below takes the two bounds as
     * separate floats, minimum first.
     */
    public static native float[] getZoomLevelRange(long viewPtr);

    // 获取焦点楼层组ID
    public static native int getFocusGroupID(long viewPtr);

    // 设置指定楼层显示
    public static native void setVisible(long viewPtr, int groupID);

    public static native void setZoomLevelRange(long viewPtr, float fmin, float
            fmax);

    // 获取地图左下右上的平面坐标
    public static native FMMapExtent getMapExtent(long viewPtr);

    // 添加一个背景图
    public static native void addBackgroundImage(long viewPtr, Object
            drawableOrBitmap);

    /**
     * 添加水印
     *
     * @param source 水印的路径
     */
    public static native boolean addWaterMarker(long viewPtr, String source);

    // 移除背景图
    public static native void removeBackgroundImage(long viewPtr);

    /**
     * 加载主题样式
     *
     * @param filePath 文本路径
     */
    public static native boolean loadTheme(long viewPtr, long groupid, String filePath);

    /**
     * 设置主题样式目录
     */
    public static native void setThemeDirectory(long viewPtr, String localPath);

    // 拾取对象
    public static native Object pick(long envPtr, long viewPtr, float screenPosX, float screenPosY);

    /**
     * 移动地图到指定位置
     *
     * @param coord 平面位置
     */
    public static native void translateTo(long viewPtr, FMMapCoord coord);

    // 平移地图
    public static native void translate(long viewPtr, FMScreenCoord last, FMScreenCoord current);

    // 转化为平面坐标
    public static native FMMapCoord toFMMapCoord(long viewPtr, int gid, FMScreenCoord coord);

    // 转化为屏幕坐标
    public static native FMScreenCoord toFMScreenCoord(long viewPtr, int z, int
            y, FMMapCoord pos);

    // 转化为屏幕坐标
    public static native FMScreenCoord toFMScreenCoordByZValue(long viewPtr, int groupId, double zValue, FMMapCoord mapCoord);

    public static native void updateCameraInfo(long viewPtr);

    // 通过平面坐标移动地图
    public static native void translateWithChangedMapCoord(long viewPtr, FMMapCoord newMapCoord);

    /**
     * Takes no view handle, like createView and getZValue.
     */
    public static native void setAllLoadFuc();

    /**
     * 清除当前地图数据
     */
    public static native void clearMap(long viewPtr);

    // 倾斜地图
    public static native void incline(long viewPtr, float angle);

    public static native void setInclineAngle(long viewPtr, float f);

    // 获取地图中心点
    public static native FMMapCoord getMapCenter(long viewPtr);

    // 创建指南针
    public static native long createCompass(long viewPtr, String filePath, String name);

    // 地图回调函数
    public static native void registerCameraChangedCallback(long
            viewPtr, FMMap fmMap);

    /**
     * 多组楼层叠加显示
     *
     * @param groupIDs  楼层组ID选择数据
     * @param groupSize 楼层组ID长度
     */
    public static native void setMultiDisplay(long viewPtr, int[] groupIDs, int groupSize);

    /**
     * 多组楼层叠加显示,包括图层间隔
     *
     * @param groupIDs  楼层组ID选择数据
     * @param spaces    图层间隔
     * @param groupSize 楼层组ID长度
     */
    public static native void setMultiDisplayWithSpace(long viewPtr, int[] groupIDs, float spaces, int groupSize);

    /**
     * 多组楼层叠加显示
     *
     * @param groupIDs  楼层组ID选择数据
     * @param opacities 对应GroupID的透明度
     * @param groupSize 楼层组ID长度
     */
    public static native void setMultiDisplayWithAlpha(long viewPtr, int[] groupIDs, float[] opacities, int groupSize);

    /**
     * 多组楼层叠加显示,包括透明度
     *
     * @param groupIDs  楼层组ID选择数据
     * @param spaces    图层间隔
     * @param alphas    对应GroupID的透明度
     * @param groupSize 楼层组ID长度
     */
    public static native void setMultiDisplayWithAlphaWithSpace(long viewPtr, int[] groupIDs, float spaces, float[] alphas, int groupSize);

    /**
     * Reports the size as an int array; the second long identifies the compass.
     */
    public static native int[] getCompassSize(long viewPtr, long compassPointer);

    /**
     * Watermark size also comes back as an int array, with no separate watermark handle taken.
     */
    public static native int[] getWaterMartSize(long viewPtr);

    /**
     * Only a screen position is passed; unlike getCompassSize, no compass handle is given.
     */
    public static native void setCompassPosition(long viewPtr, float x, float y);

    public static native void setWaterMartPosition(long viewPtr, float x, float y);

    /**
     * 根据地图坐标集合自适应视图
     */
    public static native float[] setAdaptiveView(long viewPtr, ArrayList<FMMapCoord> mapCoords);

    /**
     * 设置背景色
     */
    public static native void setBackgroundColor(long viewPtr, int color);

    /**
     * Reads a single float ratio; setRulerRatio writes it and the two range methods below handle
     * its bounds.
     */
    public static native float getRulerRatio(long viewPtr);

    public static native void setRulerRatio(long viewPtr, float value);

    /**
     * 拾取地图上的点坐标
     *
     * @param x       屏幕x
     * @param y       屏幕y
     * @return FMPickMapCoordResult
     */
    public static native FMPickMapCoordResult pickMapCoor(long viewPtr, float x, float y);

    /**
     * Bounds are passed minimum first; getRulerRatioRange reads a range back as a float array.
     */
    public static native void setRulerRatioRange(long viewPtr, float minScale, float maxScale);

    public static native float[] getRulerRatioRange(long viewPtr);

    /**
     * 设置渲染模式
     */
    public static native void setRenderMode(long viewPtr, int mode);

    public static native void setProjection(long viewPtr, int type, float aspect);
}
