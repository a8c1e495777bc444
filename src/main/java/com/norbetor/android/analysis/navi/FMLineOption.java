package com.norbetor.android.analysis.navi;

import android.graphics.Color;

import com.norbetor.android.map.marker.FMLineMarker;

/**
 * 路线配置类，用于生成路径则配置属性
 */
public class FMLineOption {
    /**
     * The width is in map metres, per the setter's documentation.
     */
    private float lineWidth = 2;
    private int lineFillColor = Color.parseColor("#33cc61");
    private FMLineMarker.FMLineType lineType = FMLineMarker.FMLineType.FMLINE_TEXTURE_DEFAULT;
    private FMLineMarker.FMLineMode lineMode = FMLineMarker.FMLineMode.FMLINE_PLANE;
    /**
     * The texture path is read together with textureSource, so the two must always be set as a
     * pair; the three setters below do this.
     */
    private String texturePath = "pic/line_track.png";
    // 图片来源：0 sdcard，1 assets，2 res；默认assets图片来源
    private byte textureSource = 1;
    private double offset = 0;//默认偏移量是0
    private FMLineMarker.FMLineDepthMode depthMode = FMLineMarker.FMLineDepthMode.FMLINE_DEPTH_LESS_PASS;

    /**
     * 设置线宽，默认2米
     *
     * @param pLineWidth 实际需要的导航路线宽度
     */
    public void setLineWidth(float pLineWidth) {
        this.lineWidth = pLineWidth;
    }

    /**
     * 返回线宽
     *
     * @return 宽度
     */
    public float getLineWidth() {
        return this.lineWidth;
    }

    /**
     * 设置线填充颜色，默认#33cc61颜色值
     *
     * @param pFillColor 参照 {@link Color}值
     */
    public void setLineFillColor(int pFillColor) {
        this.lineFillColor = pFillColor;
    }

    /**
     * 返回线填充颜色
     *
     * @return 参照{@link Color}值
     */
    public int getLineFillColor() {
        return this.lineFillColor;
    }

    /**
     * 设置路线类型，有颜色纯色路线和使用纹理贴图路线
     *
     * @param pLineType 路线类型 {@link FMLineMarker.FMLineType}
     */
    public void setLineType(FMLineMarker.FMLineType pLineType) {
        this.lineType = pLineType;
    }

    /**
     * 返回路线类型
     *
     * @return 路线类型 {@link FMLineMarker.FMLineType}
     */
    public FMLineMarker.FMLineType getLineType() {
        return this.lineType;
    }

    /**
     * 设置绘制的线为平面模式或立体三棱柱模式。
     *
     * @param pLineMode 参照{@link FMLineMarker.FMLineMode} 类型
     */
    public void setLineMode(FMLineMarker.FMLineMode pLineMode) {
        this.lineMode = pLineMode;
    }

    /**
     * 路线模式
     *
     * @return 参照{@link FMLineMarker.FMLineMode} 类型
     */
    public FMLineMarker.FMLineMode getLineMode() {
        return this.lineMode;
    }

    /**
     * 设置导航路线使用的纹理图片，从sdcard读取
     *
     * @param sdFilePath sd卡绝对文件路径，格式png
     */
    public void setTextureImageFromSdcard(String sdFilePath) {
        // Each texture setter sets the source code and the path together. A path left over from
        // another source would be read with the wrong loader.
        this.textureSource = 0;
        this.texturePath = sdFilePath;
    }

    /**
     * 设置导航路线使用的项目的assets文件夹下的图片，默认图片"pic/line_track.png"
     *
     * @param assetsFileName Assets文件夹的相对路径，路径文件必须以.png结尾；
     *                       例如图片保存的路径为"Assets\\pic\\line_track.png",则该变量赋值为"pic/line_track.png"
     */
    public void setTextureImageFromAssets(String assetsFileName) {
        this.textureSource = 1;
        this.texturePath = assetsFileName;
    }

    /**
     * 设置导航路线使用的项目res文件夹下的图片，导航路线使用PNG格式
     *
     * @param resID 例：R.drawable.line_track
     */
    public void setTextureImageFromRes(int resID) {
        this.textureSource = 2;
        // For the res source the path field holds the decimal resource ID as a string, for example
        // 2131165184 becomes "2131165184".
        this.texturePath = String.valueOf(resID);
    }

    /**
     * Package-private, so only navigation code inside this package reads the texture source and
     * path.
     */
    String getTexturePath() {
        return texturePath;
    }

    byte getTextureSource() {
        return textureSource;
    }

    /**
     * 设置导航线深度检测模式
     *
     * @param depthMode 参照{@link FMLineMarker.FMLineDepthMode}
     */
    public void setDepthMode(FMLineMarker.FMLineDepthMode depthMode) {
        this.depthMode = depthMode;
    }

    /**
     * 返回导航线深度检测模式
     *
     * @return 参照{@link FMLineMarker.FMLineDepthMode}
     */
    public FMLineMarker.FMLineDepthMode getDepthMode() {
        return depthMode;
    }
}
