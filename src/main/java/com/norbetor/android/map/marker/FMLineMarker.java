/*
 * Holds a line marker's geometry and drawing style on the Java side. The constructor keeps the
 * given segment list and makes a cloned copy of each segment for drawing. The public setters write
 * width, colour, line type, render mode and depth mode into one LineMarkerStyle instance, and the
 * protected accessors hand out that style, the draw segments, the texture path and the handle
 * array as the stored objects themselves. The texture source is a path plus a TaskTimer kind, set
 * by whichever setTextureImageFrom* call ran last. clear() releases the segments on both lists and
 * resets the handle to 0.
 */
package com.norbetor.android.map.marker;

import android.graphics.Color;

import com.norbetor.android.analysis.navi.FMNaviLineMarker;
import com.norbetor.android.utils.FMLog;

import java.util.ArrayList;

/**
 * 线标注类
 *
 */
public class FMLineMarker extends FMNode {

	/**
	 * Line patterns; each constant carries a fixed int from 0 to 8 that getValue returns and
	 * LineMarkerStyle.getFMLineTypeValue passes on.
	 */
	public enum FMLineType {
		/** 画连续的线 */
		FMLINE_FULL(0),
		/** 画点线 */
		FMLINE_DOTTED(1),
		/** 画点划线 */
		FMLINE_DOTDASH(2),
		/** 画中心线 */
		FMLINE_CENTER(3),
		/** 画虚线 */
		FMLINE_DASHED(4),
		/** 画双点划线 */
		FMLINE_DOUBLEDOTDASH(5),
		/** 画三点划线 */
		FMLINE_TRIDOTDASH(6),
		/** 自定义纹理 */
		FMLINE_TEXTURE(7),
		/** 默认流动纹理 */
		FMLINE_TEXTURE_DEFAULT(8);

		private int value;

		/**
		 * 线串的样式。
		 * 
		 * @param type
		 */
		private FMLineType(int type) {
			this.value = type;
		}

		public int getValue() {
			return value;
		}

	}

	/**
	 * Render styles with the ints 0 to 2; FMLINE_PLANE is the mode a new LineMarkerStyle starts
	 * with.
	 */
	public enum FMLineMode {
		/** 画像素线 */
		@Deprecated
		FMLINE_PIXEL(0),
		/** 画平面线 */
		FMLINE_PLANE(1),
		/** 画圆柱线 */
		FMLINE_CIRCLE(2);

		private int value;

		/**
		 * 按照象素或平面或圆柱的方式绘制线，只是风格不一样
		 * 
		 * @param mode
		 */
		private FMLineMode(int mode) {
			this.value = mode;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Depth test choice with the ints 0 and 1; setDepthMode takes the enum, but getDepthMode
	 * returns only its int.
	 */
	public enum FMLineDepthMode {
		/** 深度较小的通过 */
		FMLINE_DEPTH_LESS_PASS(0),
		/** 总是通过 */
		FMLINE_DEPTH_ALAWYS_PASS(1);

		private int value;

		private FMLineDepthMode(int mode) {
			value = mode;
		}

		public int getValue() {
			return value;
		}
	}

	/** 线中每条线圆弧 **/
	private ArrayList<FMSegment> segments = new ArrayList<FMSegment>();

	/** 进行绘制的子节点 **/
	protected ArrayList<FMSegment> mDrawSegments = new ArrayList<FMSegment>();

	/**
	 * One style object behind every style getter and setter here; getLineStyle returns this same
	 * instance, so changes made through it show up in the getters.
	 */
	private LineMarkerStyle lineStyle = new LineMarkerStyle();

	/** 填充类型的时候 需要的图片地址 **/
	private String texturePath = "pic/line_track.png";

	/**
	 * Tells getTexturePath which suffix to append; it starts as the assets kind to match the
	 * default path.
	 */
	private TaskTimer texturePathType = TaskTimer.RESOURCE_PIC_ASSETS;

	/**
	 * Starts as an empty array, and clear() resets it to a new empty array.
	 */
	protected long[] mHandlesInGaodeMarker = new long[] {};

	protected ArrayList<FMNaviLineMarker.Across> acrosses = new ArrayList<FMNaviLineMarker.Across>();

	/**
	 * Wraps an existing handle; both segment lists stay empty and the style keeps its defaults.
	 */
	protected FMLineMarker(long handle) {
		this.handle = handle;
		this.nodeType = 2048L;
	}

	/**
	 * 构造方法
	 * 
	 * @param segments
	 *            线绘制中点集合
	 */
	public FMLineMarker(ArrayList<FMSegment> segments) {
		// The caller's list is kept by reference, so clear() later empties that same list, while
		// drawing works on the clone() copies held in mDrawSegments.
		this.nodeType = 2048L;
		this.segments = segments;
		for (FMSegment seg : segments) {
			mDrawSegments.add(seg.clone());
		}
	}

	public void setAcrosses(ArrayList<FMNaviLineMarker.Across> acrosses) {
		this.acrosses = acrosses;
	}

	public ArrayList<FMNaviLineMarker.Across> getAcrosses() {
		return acrosses;
	}

	protected void setHandle(long handle) {
		this.handle = handle;
	}

	protected void setLayerHandle(long layerHandle) {
		this.layerHandle = layerHandle;
	}

	protected String getTexturePath() {
		// A null or empty path is only logged; the method still returns the path joined with the
		// suffix.
		if (null == texturePath || "".equals(texturePath)) {
			FMLog.le("FMLineMarker#getTexturePath", "can't find texture resource..");
		}
		return texturePath + texturePathType.getSuffix();
	}

	protected LineMarkerStyle getLineStyle() {
		return lineStyle;
	}

	protected ArrayList<FMSegment> getDrawSegments() {
		return mDrawSegments;
	}

	protected void setHandlesInGaodeMarker(long handles[]) {
		this.mHandlesInGaodeMarker = handles;
	}

	protected long[] getHandlesInGaodeMarker() {
		return mHandlesInGaodeMarker;
	}

	public ArrayList<FMSegment> getSegments() {
		return segments;
	}

	/**
	 * 从sd卡文件地址设置图片，用于FMLineMarker.FMLINE_TEXTURE线型
	 * 
	 * @param sdFilePath
	 */
	public void setTextureImageFromSdcard(String sdFilePath) {
		// A null or empty path is ignored, which leaves the previous texture path and kind in
		// place.
		if (null != sdFilePath && !sdFilePath.equals("")) {
			texturePathType = TaskTimer.RESOURCE_PIC_SDCARD;
			this.texturePath = sdFilePath;
		}
	}

	/**
	 * 从assets文件夹下地址设置图片,用于FMLineMarker.FMLINE_TEXTURE线型
	 * 
	 * @param assetsFileName
	 */
	public void setTextureImageFromAssets(String assetsFileName) {
		if (null != assetsFileName && !assetsFileName.equals("")) {
			texturePathType = TaskTimer.RESOURCE_PIC_ASSETS;
			this.texturePath = assetsFileName;
		}
	}

	/**
	 * 从res文件夹下的drawable目录中设置绘制线的图片
	 * 
	 * @param resID
	 *            图片资源id
	 */
	public void setTextureImageFromRes(int resID) {
		// An id of 0 is ignored; any other id is stored as its decimal string, e.g. 2130837504
		// becomes "2130837504", and is tagged with the res kind.
		if (resID != 0) {
			texturePathType = TaskTimer.RESOURCE_PIC_RES;
			this.texturePath = String.valueOf(resID);
		}
	}

	/**
	 * 设置Marker线宽
	 * 
	 * @param pLineWidth
	 */
	public void setLineWidth(float pLineWidth) {
		lineStyle.setLineWidth(pLineWidth);
	}

	public float getLineWidth() {
		return lineStyle.getLineWidth();
	}

	/**
	 * 设置Marker线颜色
	 * 
	 * 
	 * @param pFillColor
	 *            如Color.GREEN.
	 */
	public void setLineFillColor(int pFillColor) {
		lineStyle.setFillColor(pFillColor);
	}

	public int getLineFillColor() {
		return lineStyle.getFillColor();
	}

	/**
	 * 设置线类型
	 * 
	 * @param pLineType
	 */
	public void setLineType(FMLineType pLineType) {
		lineStyle.setLineType(pLineType);
	}

	public FMLineType getLineType() {
		return lineStyle.getLineType();
	}

	/**
	 * 设置线渲染风格:像素:FMLINE_PIXEL，平面:FMLINE_PLANE，圆柱:FMLINE_CIRCLE。
	 * 
	 * @param pLineMode
	 */
	public void setLineMode(FMLineMode pLineMode) {
		lineStyle.setLineMode(pLineMode);
	}

	public FMLineMode getLineMode() {
		return lineStyle.getLineMode();
	}

	public void setDepthMode(FMLineDepthMode mode) {
		lineStyle.setDepthMode(mode);
	}

	public int getDepthMode() {
		return lineStyle.getDepthMode();
	}

	/**
	 * Plain holder of the line style values; the defaults are width 2.0, colour #33cc61, the
	 * default flowing texture, plane mode and less-pass depth.
	 */
	protected static class LineMarkerStyle {

		/** 线宽 **/
		private float lineWidth = 2.0f;

		/** 填充颜色 **/
		private int fillColor = Color.parseColor("#33cc61");;

		private FMLineType lineType = FMLineType.FMLINE_TEXTURE_DEFAULT;

		private FMLineMode lineMode = FMLineMode.FMLINE_PLANE;


		private FMLineDepthMode depthMode = FMLineDepthMode.FMLINE_DEPTH_LESS_PASS;

		public LineMarkerStyle() {

		}


		public float getLineWidth() {
			return lineWidth;
		}

		public void setLineWidth(float pLineWidth) {
			this.lineWidth = pLineWidth;
		}

		public int getFillColor() {
			return fillColor;
		}

		public void setFillColor(int pFillColor) {
			this.fillColor = pFillColor;
		}

		public FMLineType getLineType() {
			return lineType;
		}

		public void setLineType(FMLineType pLineType) {
			this.lineType = pLineType;
		}

		public FMLineMode getLineMode() {
			return lineMode;
		}

		public void setLineMode(FMLineMode pLineMode) {
			this.lineMode = pLineMode;
		}

		/**
		 * These turn the stored enums into their ints through getValue, e.g.
		 * FMLINE_TEXTURE_DEFAULT gives 8 and FMLINE_PLANE gives 1.
		 */
		protected int getFMLineTypeValue() {
			return lineType.getValue();
		}

		protected int getFMLineModeValue() {
			return lineMode.getValue();
		}

		public void setDepthMode(FMLineDepthMode mode) {
			this.depthMode = mode;
		}

		protected int getDepthMode() {
			return depthMode.getValue();
		}

	}

	/**
	 * Clears each segment before emptying both lists, then swaps in an empty handle array and sets
	 * handle to 0, so FMNode.setVisible and setSelected stop calling the native layer for this
	 * marker.
	 */
	public void clear() {
		for (FMSegment se : segments) {
			se.clear();
		}
		segments.clear();

		for (FMSegment se : mDrawSegments) {
			se.clear();
		}
		mDrawSegments.clear();
		mHandlesInGaodeMarker = new long[] {};

		this.handle = 0;
	}



}
