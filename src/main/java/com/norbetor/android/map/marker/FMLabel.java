/*
 * Holds a text label, either a single string or a list of lines, and renders it into ARGB bitmaps
 * with a shared static Paint that is set up from LabelStyle on each call. draw renders the single
 * text, and drawMulti stacks the per-line bitmaps made by createTextBitmaps into one image.
 * getTextSize only measures. All three of draw, drawMulti and getTextSize overwrite markerWidth
 * and markerHeight with what they compute, so the last of them called decides what the getters
 * return.
 */
package com.norbetor.android.map.marker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

/**
 * 文本标注类
 */
public final class FMLabel extends FMNode {
	
	/**
	 * 用于测量和绘制文本的画笔
	 */
	private static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * 文字标注风格
	 */
	private LabelStyle labelStyle = new LabelStyle();
	
	/**
	 * 文本图层标记
	 */
	private int groupId;
	
	/**
	 * 文本标注fid
	 */
	private String fid;
	
	/**
	 * 文本标注地图坐标
	 */
	private FMMapCoord position;
	
	/**
	 * 文字标注宽度
	 */
	private int markerWidth;
	
	/**
	 * 文字标注高度
	 */
	private int markerHeight;
	
	/**
	 * 文本标注显示内容(普通文本)
	 */
	private String text;
	
	/**
	 * 文本标注显示内容(多行文本)
	 */
	private ArrayList<String> multiText;

	
	protected FMLabel(){
		nodeType = 512L;
	}
	
	protected FMLabel(long handle, String text){
		this.handle = handle;
		this.text = text;
		nodeType = 512L;
	}
	
	/**
	 * Multi-line labels leave text null, so draw returns null and getTextSize falls through to the
	 * line list.
	 */
	protected FMLabel(long handle, ArrayList<String> multiText){
		this.handle = handle;
		this.multiText = multiText;
		nodeType = 512L;
	}
	
	protected void setWidth(int width){
		this.markerWidth = width; 
	}
	
	protected void setHeight(int height){
		this.markerHeight = height; 
	}
	
	protected void setText(String text){
		this.text = text;
	}
	
	protected void setText(ArrayList<String> text){
		this.multiText = text;
	}
	
	protected void setHandle(long handle){
		this.handle = handle;
	}
	
	protected void setLayerHandle(long layerHandle){
		this.layerHandle = layerHandle;
	}
	
	protected void setPosition(FMMapCoord position){
		this.position = position;
	}
	
	protected void setFid(String fid){
		this.fid = fid;
	}
	
	protected void setGroupId(int groupId){
		this.groupId = groupId;
	}
	
	protected LabelStyle getLabelStyle(){
		return labelStyle;
	}
	
	public String getText(){
		return text;
	}
	
	public ArrayList<String> getMultiText() {
		return multiText;
	}
	
	public int getMarkerWidth(){
		return markerWidth;
	}
	
	public int getMarkerHeight(){
		return markerHeight;
	}
	
	public int getGroupId(){
		return groupId;
	}
	
	public FMMapCoord getPosition(){
		return position;
	}
	
	protected Bitmap draw(){
		if (text == null || text.equals(""))
			return null;

		paint.setTextSize(labelStyle.getFontSize());
		paint.setTypeface(labelStyle.getTypeface());
		Paint.FontMetrics fm = paint.getFontMetrics();  
		// The baseline is descent minus ascent, with ascent negative, while the bitmap height uses
		// bottom minus top. For example, ascent -11, descent 3, top -13 and bottom 4 put the
		// baseline at 14 in a 17-pixel-high bitmap.
		int baseLine = (int) Math.ceil(fm.descent - fm.ascent);
		// measureText returns a float, truncated here, e.g. 40.7 becomes 40.
		int w = (int) paint.measureText(text);
		int h = (int) Math.ceil(fm.bottom - fm.top);
		// 计算好标注需要的图片宽和高
		markerWidth = w;
		markerHeight = h;

		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		// The stroke is drawn first and the fill on top at the same origin, so the outline shows
		// around the glyph edges; a stroke width of 0 or less skips the outline.
		if(labelStyle.getStrokeWidth() > 0){
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(labelStyle.getStrokeWidth());
			paint.setColor(labelStyle.getStrokeColor());
			c.drawText(text, 0, baseLine, paint);
		}
		
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(labelStyle.getFillColor());
		c.drawText(text, 0, baseLine, paint);
		
		return b;
	}
	
	/**
	 * Renders each line with the same steps as draw, one bitmap per line, without touching
	 * markerWidth or markerHeight; multiText must be non-null.
	 */
	private ArrayList<Bitmap> createTextBitmaps(){
		ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
		
		for (int i = 0; i < multiText.size(); i++) {
			String text = multiText.get(i);
			
			paint.setTextSize(labelStyle.getFontSize());
			paint.setTypeface(labelStyle.getTypeface());
			Paint.FontMetrics fm = paint.getFontMetrics();  
			int baseLine = (int) Math.ceil(fm.descent - fm.ascent);
			int w = (int) paint.measureText(text);
			int h = (int) Math.ceil(fm.bottom - fm.top);

			Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			if(labelStyle.getStrokeWidth() > 0){
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(labelStyle.getStrokeWidth());
				paint.setColor(labelStyle.getStrokeColor());
				c.drawText(text, 0, baseLine, paint);
			}
			
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(labelStyle.getFillColor());
			c.drawText(text, 0, baseLine, paint);
			
			bitmaps.add(b);
		}
		
		return bitmaps;
	}
	
	protected Bitmap drawMulti(){
		ArrayList<Bitmap> bitmaps = createTextBitmaps();
		
		// Width is the widest line and height the sum of line heights; index 0 is read, so at
		// least one line is required. For example, lines of 40×17 and 55×17 give a 55×34 bitmap.
		markerWidth = bitmaps.get(0).getWidth();
		markerHeight = bitmaps.get(0).getHeight();
		
		for (int i = 1; i < bitmaps.size(); i++) {
			if (markerWidth < bitmaps.get(i).getWidth()) {
				markerWidth = bitmaps.get(i).getWidth();
			}
			
			markerHeight = markerHeight + bitmaps.get(i).getHeight();
		}
		
		Bitmap b = Bitmap.createBitmap(markerWidth, markerHeight, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		
		c.drawBitmap(bitmaps.get(0), 0, 0, paint);
		int y = 0;
		for (int i = 1; i < bitmaps.size(); i++) {
			y = y +bitmaps.get(i).getHeight();
			c.drawBitmap(bitmaps.get(i), 0, y, paint);
		}
		
		// The per-line bitmaps are recycled once copied into b, and only the combined bitmap is
		// returned.
		for (int i = 0; i < bitmaps.size(); i++) {
			if (!bitmaps.get(i).isRecycled()) {
				bitmaps.get(i).recycle();
			}
		}
		
		bitmaps.clear();
		return b;
	}
	
	/**
	 * The same array is returned on every call, so a later measurement overwrites what an earlier
	 * caller holds.
	 */
	private int[] textSize = new int[2]; 
	protected int[] getTextSize(){
		paint.setTextSize(labelStyle.getFontSize());
		paint.setTypeface(labelStyle.getTypeface());
		Paint.FontMetrics fm = paint.getFontMetrics();  
		
		//普通标注的宽高
		if (text != null) {
			// Single text takes precedence, and multiText is measured only when text is null;
			// unlike draw, an empty string is measured here as width 0.
			markerWidth = (int) paint.measureText(text);
			markerHeight = (int) Math.ceil(fm.bottom - fm.top);
			textSize[0] = markerWidth;
			textSize[1] = markerHeight;
		} else if(multiText != null && multiText.size() > 0){
			// Width and height start from zero on each call.
			markerWidth = 0;
			markerHeight = 0;
			for (int j = 0; j < multiText.size(); j++) {
				if (markerWidth < (int) paint.measureText(multiText.get(j))) {
					markerWidth = (int) paint.measureText(multiText.get(j));
				}
				
				// Each line adds the same font height whatever its content, e.g. three lines at 17
				// give 51.
				markerHeight = markerHeight + (int) Math.ceil(fm.bottom - fm.top);
				
				textSize[0] = markerWidth;
				textSize[1] = markerHeight;
			}
		} else {
			// With neither text set, the size is 0×0 and markerWidth and markerHeight keep their
			// previous values.
			textSize[0] = 0;
			textSize[1] = 0;
		}
		return textSize;
	}
	
	/**
	 * 文字标注风格类
	 */
	protected static class LabelStyle {
		/**
		 * 填充色
		 */
		protected int fillColor;
		
		/**
		 * 线条颜色
		 */
		protected int strokeColor;
		
		/**
		 * 线条宽度
		 */
		protected float strokeWidth = 2.0f;
		
		/**
		 * 文本大小
		 */
		protected float fontSize = 12.0f;
		
		/**
		 * 字体类型
		 */
		protected Typeface typeface = Typeface.SANS_SERIF;
		
		/**
		 * Leaves every field at its declared default: stroke width 2, font size 12, sans-serif,
		 * and both colors 0. Changes take effect on the next draw or measurement, since those read
		 * the style at call time.
		 */
		public LabelStyle(){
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
