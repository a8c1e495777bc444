/*
 * Text label with a position, content, group id, vertical offset mode and a TextMarkerStyle. The
 * style setters return this for chaining and only store values. updatePosition and updateText also
 * push changes to the native layer once a handle exists. The offset mode is handed on as an int by
 * getFMTextMarkerOffsetModeValue, and the custom height is kept in the position's z value.
 */
package com.norbetor.android.map.marker;

import android.graphics.Color;
import android.graphics.Typeface;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 文字标注类
 */
public class FMTextMarker extends FMNode {

    /**
     * Vertical placement modes with the ints 0 to 2; FMNODE_EXTENT_ABOVE is the default, and
     * setCustomOffsetHeight switches to FMNODE_CUSTOM_HEIGHT.
     */
    public enum FMTextMarkerOffsetMode {

        /**
         * 文字标注在楼层模型之上
         */
        FMNODE_MODEL_ABOVE(0),
        /**
         * 文字标注在楼层模型包围盒之上
         */
        FMNODE_EXTENT_ABOVE(1),
        /**
         * 文字标注在自定义高度之上
         */
        FMNODE_CUSTOM_HEIGHT(2);

        private int value;

        /**
         * 文字标注的显示位置模式
         *
         * @param id id
         */
        private FMTextMarkerOffsetMode(int id) {
            this.value = id;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 标注文字内容
     **/
    private String text;

    /**
     * 标注文字坐标
     **/
    private FMMapCoord position;

    /**
     * 设置标注分组id
     **/
    private int groupId = 1;

    private FMTextMarkerOffsetMode offsetMode = FMTextMarkerOffsetMode.FMNODE_EXTENT_ABOVE;
    ;
    //文字标注样式类
    private TextMarkerStyle textStyle = new TextMarkerStyle();

    /**
     * Position and text stay null until updatePosition and updateText store them.
     */
    protected FMTextMarker() {
        this.nodeType = 256L;
    }

    protected FMTextMarker(long handle) {
        this.handle = handle;
        this.nodeType = 256L;
    }

    /**
     * Keeps the coordinate object the caller passed, so setCustomOffsetHeight later writes into
     * that same object.
     */
    public FMTextMarker(FMMapCoord pPosition, String pText) {
        this.position = pPosition;
        this.text = pText;
        nodeType = 256L;
    }

    protected void setHandle(long handle) {
        this.handle = handle;
    }

    protected void setLayerHandle(long layerHandle) {
        this.layerHandle = layerHandle;
    }

    /**
     * Returns the live style instance that the chained setters below write to.
     */
    protected TextMarkerStyle getTextStyle() {
        return textStyle;
    }

    protected int getFMTextMarkerOffsetModeValue() {
        return offsetMode.getValue();
    }

    /**
     * 获取文字标注的内容
     *
     * @return 标注内容
     */
    public String getText() {
        return text;
    }

    /**
     * 获取标注当前地图坐标位置
     *
     * @return FMMapCoord
     */
    public FMMapCoord getPosition() {
        return position;
    }

    /**
     * 设置图层分组id
     *
     * @param groupId
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * 获取图层分组id
     */
    public int getGroupId() {
        return groupId;
    }

    /**
     * 相对位置标注高度
     *
     * @param pOffsetHeight 标注相对高度
     */
    public void setCustomOffsetHeight(float pOffsetHeight) {
        // Sets the mode and overwrites z in place, e.g. 3.5 makes getCustomHeightOffset return
        // 3.5; it needs a non-null position.
        this.offsetMode = FMTextMarkerOffsetMode.FMNODE_CUSTOM_HEIGHT;
        position.z = pOffsetHeight;
    }

    /**
     * 获取文字标注相对高度
     *
     * @return 标注高度
     */
    public float getCustomHeightOffset() {
        // z is read back narrowed to float.
        return (float) position.z;
    }

    /**
     * 设置文字标注的显示位置模式
     *
     * @param type 位置模式
     */
    public void setFMTextMarkerOffsetMode(FMTextMarkerOffsetMode type) {
        this.offsetMode = type;
    }

    /**
     * 获取文字标注的显示位置模式
     *
     * @return {@link FMTextMarkerOffsetMode}
     */
    public FMTextMarkerOffsetMode getFMTextMarkerOffsetMode() {
        return offsetMode;
    }

    /**
     * 文字标注的描边宽度
     *
     * @param pTextStrokeWidth 描边宽度
     * @return FMTextMarker
     */
    public FMTextMarker setTextStrokeWidth(float pTextStrokeWidth) {
        textStyle.setStrokeWidth(pTextStrokeWidth);
        return this;
    }

    /**
     * 文字标注的填充颜色
     *
     * @param pFillColor 填充颜色
     * @return FMTextMarker
     */
    public FMTextMarker setTextFillColor(int pFillColor) {
        textStyle.setFillColor(pFillColor);
        return this;
    }

    /**
     * 文字标注的描边颜色
     *
     * @param pStrokeColor 描边颜色
     * @return FMTextMarker
     */
    public FMTextMarker setTextStrokeColor(int pStrokeColor) {
        textStyle.setStrokeColor(pStrokeColor);
        return this;
    }

    /**
     * 文字标注的文字大小
     *
     * @param pTextSize 文字大小
     * @return FMTextMarker
     */
    public FMTextMarker setTextSize(int pTextSize) {
        // The int size is widened to float in the style.
        textStyle.setFontSize(pTextSize);
        return this;
    }

    /**
     * 更新标注位置
     *
     * @param newPos 标注的新位置
     */
    public void updatePosition(final FMMapCoord newPos) {
        // Without a handle, only the stored position is updated. Otherwise runs on the GL thread,
        // while position and the redraw request update at once on the calling thread.
        if (handle == 0) {
            this.position = newPos;
            return;
        }
        // The map must be set on this path, since it is used for both the batch call and the
        // redraw.
        FMTextMarker.this.map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                while (handle == 0);
                JniMarker.updatePositionTextMarker(handle, newPos);
            }
        });
        this.position = newPos;
        map.updateMap();
    }

    /**
     * 更新文字标注文本
     *
     * @param pText 文本内容
     */
    public void updateText(final String pText) {
        // Null is rejected before any state changes, whether or not a handle exists.
        if (null == pText) {
            throw new NullPointerException("pText can't be null...");
        }
        // Without a handle, only the stored text is updated.
        if (this.handle == 0) {
            this.text = pText;
            return;
        }
        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                while (handle == 0);
                JniMarker.updateText(handle, pText);
            }
        });
        this.text = pText;
        map.updateMap();
    }

    /**
     * Value holder for text appearance; the defaults are a white stroke of width 2, font size 14,
     * a sans-serif face and black fill. The marker has setters for stroke width, fill, stroke
     * colour and size only, so the typeface can be reached only through getTextStyle.
     */
    protected static class TextMarkerStyle {
        /**
         * 边界颜色
         **/
        private int strokeColor = Color.WHITE;

        /**
         * 边界宽度
         **/
        private float strokeWidth = 2;

        /**
         * 文字大小
         **/
        private float fontSize = 14;

        /**
         * 文字样式
         **/
        private Typeface typeface = Typeface.SANS_SERIF;

        /**
         * 填充颜色
         **/
        private int fillColor = Color.BLACK;

        public TextMarkerStyle() {

        }

        public float getFontSize() {
            return fontSize;
        }

        public void setFontSize(float fontSize) {
            this.fontSize = fontSize;
        }

        public Typeface getTypeface() {
            return typeface;
        }

        public void setTypeface(Typeface typeface) {
            this.typeface = typeface;
        }

        public int getFillColor() {
            return fillColor;
        }

        public void setFillColor(int color) {
            this.fillColor = color;
        }

        public int getStrokeColor() {
            return strokeColor;
        }

        public void setStrokeColor(int color) {
            this.strokeColor = color;
        }

        public float getStrokeWidth() {
            return strokeWidth;
        }

        public void setStrokeWidth(float width) {
            this.strokeWidth = width;
        }
    }
}
