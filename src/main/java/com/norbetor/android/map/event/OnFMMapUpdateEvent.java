/*
 * Single callback that carries the duration of the frame just rendered.
 */
package com.norbetor.android.map.event;

/**
 * 每帧渲染完成事件，参数为本帧耗时（毫秒）。
 */
public interface OnFMMapUpdateEvent {
    void onMapUpdate(long frameTime);
}
