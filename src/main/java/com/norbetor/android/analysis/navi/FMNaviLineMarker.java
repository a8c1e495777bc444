/*
 * Draws the navigation route line as an `FMLineMarker`. It keeps its own style settings and
 * texture source, and feeds the base class the texture path, draw segments and handle array
 * through overrides. `updateNaviLineByLocation` compares the user's group id with each cross-group
 * span in the inherited `acrosses` list and queues native line updates on the GL thread. Its flags
 * depend on whether the route's first group id is below its last. `Across` holds the start and end
 * group id of one span.
 */
package com.norbetor.android.analysis.navi;

import android.graphics.Color;

import com.norbetor.android.map.geometry.FMGeoCoord;
import com.norbetor.android.map.marker.FMLineMarker;
import com.norbetor.android.map.marker.FMSegment;
import com.norbetor.android.utils.FMLog;

import java.util.ArrayList;

/**
 * 导航路径类。主要用于导航线标注，导航动画以及管理导航线样式
 *
 * @see FMLineMarker
 * @see FMNavigation
 */
public class FMNaviLineMarker extends FMLineMarker{

    /**
     * Paired with `textureType`: `getTexturePath` joins this path with the type's suffix.
     */
    private String texturePath2 = "pic/line_track.png";
    private ResourcePicType textureType = ResourcePicType.RESOURCE_PIC_ASSETS;

    private float naviLineWidth = 2;
    private int naviLineFillColor = Color.parseColor("#33cc61");
    private FMLineType naviLineType = FMLineType.FMLINE_TEXTURE_DEFAULT;
    private FMLineMode naviLineMode = FMLineMode.FMLINE_PLANE;
    private FMLineDepthMode naviDepthMode = FMLineDepthMode.FMLINE_DEPTH_LESS_PASS;

    private FMGeoCoord updatedLocation;

    /**
     * A span of the route given by its start and end group ids, both 0 by default.
     */
    public static class Across {
        public int start = 0;
        public int end = 0;

        public Across() {
            super();
        }

        public Across(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setStart(int start) {
            this.start = start;
        }

        @Override
        public String toString() {
            return "Across{" +
                    "start=" + start +
                    ", end=" + end +
                    '}';
        }
    }

    protected FMNaviLineMarker(long handle) {
        super(handle);
    }

    protected FMNaviLineMarker(ArrayList<FMSegment> segments){
        super(segments);
        this.updatedLocation = null;
    }

    /**
     * 根据导航组更新所有导航线，获得所经过的楼层组id
     *
     * @param location 用户当前所在的位置
     */
    protected synchronized void updateNaviLineByLocation(final FMGeoCoord location) {
        // The handles are copied into `tmpHandles` so that the queued runnables read a fixed
        // snapshot even if the marker's own array changes later.
        long[] handles = getHandlesInGaodeMarker();
        if (handles.length == 0) {
            return;
        }
        final long[] tmpHandles = new long[handles.length];
        System.arraycopy(handles, 0, tmpHandles, 0, tmpHandles.length);

        final ArrayList<FMSegment> segments = getSegments();
        // With no segments, nothing is queued and no redraw is requested.
        if (segments.size() == 0) {
            return;
        }

        // Ascending route: for segments from group 1 to group 3 and a span starting at group 1, a
        // user in group 2 passes 2 > 1 and queues an update with (true, true) for that span index.
        // A span whose start and end both equal the user's group queues (true, false).
        if (segments.get(0).getGroupId() < segments.get(segments.size() - 1).getGroupId()) {
            for (int i = 0; i < acrosses.size(); i++) {
                final int j = i;
                if (location.getGroupId() > acrosses.get(j).start) {
                    map.batchExecuteInGLThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    JniNavi.updateNaviLineByLocation(tmpHandles, location.getGroupId(), location.getCoord(), j, true, true);
                                }
                            }
                    );
                }
                if (location.getGroupId() == acrosses.get(j).start && location.getGroupId() == acrosses.get(j).end) {
                    map.batchExecuteInGLThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    JniNavi.updateNaviLineByLocation(tmpHandles, location.getGroupId(), location.getCoord(), j, true, false);
                                }
                            }
                    );
                }
            }
        } else {
            // Descending route: for segments from group 3 to group 1 and a span starting at 3, a
            // user in group 2 passes 2 < 3 and queues (false, true). A span whose start and end
            // both equal the user's group queues (false, false).
            for (int i = 0; i < acrosses.size(); i++) {
                final int j = i;
                if (location.getGroupId() < acrosses.get(j).start) {
                    map.batchExecuteInGLThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    JniNavi.updateNaviLineByLocation(tmpHandles, location.getGroupId(), location.getCoord(), j, false, true);
                                }
                            }
                    );
                } else if (location.getGroupId() == acrosses.get(j).start && location.getGroupId() == acrosses.get(j).end) {
                    map.batchExecuteInGLThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    JniNavi.updateNaviLineByLocation(tmpHandles, location.getGroupId(), location.getCoord(), j, false, false);
                                }
                            }
                    );
                }
            }
        }
        // One redraw is requested after all updates for this location have been queued.
        map.updateMap();
    }

    /**
     * This returns the inherited list itself, so callers share and can change it.
     */
    protected ArrayList<Across> getAcrosss() {
        return this.acrosses;
    }


    /**
     * 返回对用户的位置吸附以后的位置
     *
     * @return 地图坐标位置对象
     */
    protected FMGeoCoord getUpdateNaviLineByLocation() {
        return updatedLocation;
    }

    /**
     * 设置导航线纹理路径。path从sdcard中读取
     *
     * @param sdFilePath 导航线纹理路径
     */
    protected void setNaviTextureImageFromSdcard(String sdFilePath) {
        // A null or empty path is ignored and the previous texture source stays in effect.
        if (sdFilePath == null || (sdFilePath.equals(""))) {
            return;
        }
        this.textureType = ResourcePicType.RESOURCE_PIC_SDCARD;
        this.texturePath2 = sdFilePath;
    }

    /**
     * 设置导航线纹理路径。path从assets中读取
     *
     * @param assetsFileName 导航线纹理路径名
     */
    protected void setNaviTextureImageFromAssets(String assetsFileName) {
        if (assetsFileName == null || (assetsFileName.equals(""))) {
            return;
        }
        this.textureType = ResourcePicType.RESOURCE_PIC_ASSETS;
        this.texturePath2 = assetsFileName;
    }

    /**
     * 设置导航线纹理路径。从res中读取
     *
     * @param resID 导航线纹理资源ID
     */
    protected void setNaviTextureImageFromRes(int resID) {
        // A resource id of 0 is ignored and the previous texture source stays in effect.
        if (resID == 0) {
            return;
        }
        this.textureType = ResourcePicType.RESOURCE_PIC_RES;
        this.texturePath2 = String.valueOf(resID);
    }

    /**
     * Used by the base class to load the texture. An empty path is only logged, and the suffix is
     * still appended; the default, for example, yields "pic/line_track.png" followed by the assets
     * suffix.
     */
    @Override
    protected String getTexturePath(){
        if (texturePath2 == null || "".equals(texturePath2)) {
            FMLog.le("FMLineMarker#getTexturePath","can't find texture resource..");
        }
        return texturePath2 + textureType.getSuffix();
    }

    @Override
    protected ArrayList<FMSegment> getDrawSegments(){
        return this.mDrawSegments;
    }

    @Override
    protected long[] getHandlesInGaodeMarker(){
        return this.mHandlesInGaodeMarker;
    }

    /**
     * 设置线宽，默认2米
     *
     * @param pLineWidth 实际需要的导航路线宽度
     */
    protected void setNaviLineWidth(float pLineWidth) {
        this.naviLineWidth = pLineWidth;
    }

    /**
     * 返回线宽
     *
     * @return 宽度
     */
    protected float getNaviLineWidth() {
        return this.naviLineWidth;
    }

    /**
     * 设置线填充颜色，默认#33cc61颜色值
     *
     * @param pFillColor 参照 {@link Color}值
     */
    protected void setNaviLineFillColor(int pFillColor) {
        this.naviLineFillColor = pFillColor;
    }

    /**
     * 返回线填充颜色
     *
     * @return 参照{@link Color}值
     */
    protected int getNaviLineFillColor() {
        return this.naviLineFillColor;
    }

    /**
     * 设置路线类型，有颜色纯色路线和使用纹理贴图路线
     *
     * @param pLineType 路线类型 {@link FMLineType}
     */
    protected void setNaviLineType(FMLineType pLineType) {
        this.naviLineType = pLineType;
    }

    /**
     * 返回路线类型
     *
     * @return 路线类型 {@link FMLineType}
     */
    protected int getNaviLineType() {
        // The line-type, line-mode and depth-mode getters return the enum's int value, while their
        // setters take the enum.
        return this.naviLineType.getValue();
    }

    /**
     * 设置绘制的线为平面模式或立体三棱柱模式。
     *
     * @param pLineMode 参照{@link FMLineMode} 类型
     */
    protected void setNaviLineMode(FMLineMode pLineMode) {
        this.naviLineMode = pLineMode;
    }

    /**
     * 返回线模式，即线平面或三棱柱
     *
     * @return 参照{@link FMLineMode} 类型
     */
    protected int getNaviLineMode() {
        return this.naviLineMode.getValue();
    }

    /**
     * 设置导航线深度检测模式
     *
     * @param mode 参照{@link FMLineDepthMode}
     */
    protected void setNaviDepthMode(FMLineDepthMode mode) {
        this.naviDepthMode = mode;
    }

    /**
     * 返回导航线深度检测模式
     *
     * @return 参照{@link FMLineDepthMode}
     */
    protected int getNaviDepthMode() {
        return this.naviDepthMode.getValue();
    }

    /**
     * Each constant's suffix is appended to the texture path to mark where the image is loaded
     * from. `RESOURCE_PIC_URL` has no setter in this class.
     */
    enum ResourcePicType {
        RESOURCE_PIC_SDCARD("_pic_device_sdcard_2015_"),
        RESOURCE_PIC_ASSETS("_pic_app_assets_2015_"),
        RESOURCE_PIC_RES("_pic_app_res_2015_"),
        RESOURCE_PIC_URL("_pic_url_2015_");

        ResourcePicType(String suffix) {
            this.suffix = suffix;
        }

        private String suffix;

        public String getSuffix() {
            return suffix;
        }

    }
}
