/*
 * Click and long-press callbacks for map nodes, each receiving the FMNode that was touched.
 */
package com.norbetor.android.map.event;

import com.norbetor.android.map.marker.FMNode;

/**
 * 标注点击与长按监听，返回true表示已处理。
 */
public interface OnFMNodeListener {
    boolean onClick(FMNode node);

    boolean onLongPress(FMNode node);
}
