/*
 * Names the two map render modes, normal and wireframe, each holding the integer code 0 or 1 that
 * JniView's render-mode parameters document.
 */
package com.norbetor.android.map;

/**
 * 地图渲染模式
 */
public enum FMRenderMode {

    /**
     * 普通渲染模式
     */
    RENDER_MODE_NORMAL(0),

    /**
     * 线框模式
     */
    RENDER_MODE_LINE_FRAME(1);


    private int modeValue;

    private FMRenderMode(int pMode) {
        this.modeValue = pMode;
    }

    public int getMode() {
        return modeValue;
    }

}
