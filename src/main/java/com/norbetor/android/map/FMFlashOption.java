/*
 * Serializable value object holding one colour for a map flash effect, which stays Color.RED until
 * setColor replaces it.
 */
package com.norbetor.android.map;

import android.graphics.Color;

import java.io.Serializable;

/**
 * 地图闪烁参数
 */
public class FMFlashOption implements Serializable {              
	/**
	 * Any int colour is accepted, with no check on its value.
	 */
	private int color = Color.RED;
	
	    /** 
	     * 获取闪烁颜色 
	     * @return 颜色值 
	     */
	public int getColor() {
		return color;
	}
	/**
	 * 设置闪烁颜色 
	 * @param color 颜色值 
	 */
	public void setColor(int color) {
		this.color = color;
	}
	
	@Override
	public String toString() {
		return "FMFlashOption{" +
				"color=" + color +
				'}';
	}
}
