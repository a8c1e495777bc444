/*
 * Describes a bitmap placed at a map coordinate, keeping its size, group, offset mode and render
 * and anchor style on the Java side, while the native marker is reached through the inherited
 * handle. Each update method queues a JniMarker call on the map's GL thread and then asks the map
 * to redraw with updateMap. Position, image and size updates store the new value in the field
 * first, so getters reflect it at once. Each queued task spins until the handle is nonzero, so
 * updates issued before the native marker exists wait for it. The float animation drives
 * updateHeight frame by frame and needs custom-height mode, whose height lives in position.z.
 */
package com.norbetor.android.map.marker;

import android.graphics.Bitmap;

import com.norbetor.android.FMDevice;
import com.norbetor.android.map.animator.FMAccelerateInterpolator;
import com.norbetor.android.map.animator.FMAnimation;
import com.norbetor.android.map.animator.FMAnimationFactory;
import com.norbetor.android.map.animator.FMBounceInterpolator;
import com.norbetor.android.map.animator.FMValueAnimation;
import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 图片标注
 */
public class FMImageMarker extends FMNode{

	/**
	 * 地图图片标注坐标
	 */
	private FMMapCoord position;
	
	/**
	 * 图片标注绑定的bitmap
	 */
	private Bitmap bitmap;
	
	/**
	 * 图片标注所占用宽度
	 */
	private int markerWidth = 64;
	
	/**
	 * 图片标注所占用高度
	 */
	private int markerHeight = 64;

	/**
	 * 图片在图片标注组中id
	 */
	private int groupId = 1;
	
	/**
	 * 图片的偏移模式
	 */
	private FMImageMarkerOffsetMode offsetMode = FMImageMarkerOffsetMode.FMNODE_MODEL_ABOVE;
	
	/**
	 * 图片标注相关的样式设置
	 */
	private ImageMarkerStyle imageStyle = new ImageMarkerStyle();
	
	/**
	 * 图片标注对象的动画
	 */
	private FMValueAnimation floatAnimation;
	
	/**
	 * Leaves position and bitmap null for package code to fill through setPosition and setBitmap.
	 */
	protected FMImageMarker() {
		nodeType = 32768L;
	}
	
	protected FMImageMarker(long handle) {
		this.handle = handle;
		nodeType = 32768L;
	}
	
	public FMImageMarker(FMMapCoord position, Bitmap bitmap) {
		this.position = position;
		this.bitmap = bitmap;
		nodeType = 32768L;
	}
	
	protected void setPosition(FMMapCoord position){
		this.position = position;
	}
	
	protected void setHandle(long handle){
		this.handle = handle;
	}
	
	protected void setLayerHandle(long layerHandle){
		this.layerHandle = layerHandle;
	}
	
	protected Bitmap getBitmap(){
		return bitmap;
	}
	
	protected void setBitmap(Bitmap bitmap){
		this.bitmap = bitmap;
	}
	
	protected ImageMarkerStyle getImageStyle(){
		return imageStyle;
	}
	
	protected int getFMImageMarkerOffsetModeValue(){
		return offsetMode.getValue();
	}
	
	/**
	 * Converts the stored pixel width by device density and truncates, e.g. 64 at density 2.0
	 * gives 32, and at 1.5 gives 42.
	 */
	protected int getW(){
		return (int) (markerWidth / FMDevice.getDeviceDensity());
	}
	
	protected int getH(){
		return (int) (markerHeight / FMDevice.getDeviceDensity());
	}
	
	public FMMapCoord getPosition() {
		return position;
	}
	
	public int getGroupId() {
		return groupId;
	}
	
	public int getMarkerWidth() {
		return markerWidth;
	}

	public int getMarkerHeight() {
		return markerHeight;
	}

	public void setMarkerWidth(int pMarkerWidth){
		this.markerWidth = pMarkerWidth;
	}
	
	public void setMarkerHeight(int pMarkerHeight){
		this.markerHeight = pMarkerHeight;
	}
	
	/**
	 * 设置自定义悬浮高度，并切换为自定义高度模式
	 */
	public void setCustomOffsetHeight(float pOffsetHeight) {
		// The height is kept in position.z, so position must already be set. getCustomHeightOffset
		// reads that same z back, and startFloatAnimation uses it as its start value.
		offsetMode = FMImageMarkerOffsetMode.FMNODE_CUSTOM_HEIGHT;
		this.position.z = pOffsetHeight;
	}

	/**
	 * 设置图片悬浮模式，默认为FMImageMarkerOffsetMode.FMNODE_MODEL_ABOVE
	 *  -FMImageMarkerOffsetMode.FMNODE_MODEL_ABOVE  悬浮在模型上方
	 *  -FMImageMarkerOffsetMode.FMNODE_EXTENT_ABOVE 悬浮在外围框上方
	 *  -FMImageMarkerOffsetMode.FMNODE_CUSTOM_HEIGHT，自定义悬浮高度
	 */
	public void setFMImageMarkerOffsetMode(FMImageMarkerOffsetMode mode) {
		this.offsetMode = mode;
	}
	
	public float getCustomHeightOffset(){
		return (float) position.z;
	}
	
	public FMImageMarkerOffsetMode getFMImageMarkerOffsetMode(){
		return this.offsetMode;
	}
	
	/**
	 * 设置图片标注的分组id
	 * @param groupId
	 */
	public void setGroupId(int groupId){
		this.groupId = groupId;
	}
	
	public void setRenderMode(FMImageMarkerRenderMode pRenderMode){
		imageStyle.setRenderMode(pRenderMode);
	}
	
	public void setAnchorMode(FMImageMarkerAnchorMode pAnchorMode){
		imageStyle.setAnchorMode(pAnchorMode);
	}
	
	/**
	 * 更新图片标注高度
	 * @param height
	 */
	private void updateHeight(final float height){
		// Only the native marker is changed; position.z stays as it was, so the animation's start
		// value does not drift while frames are applied.
		map.batchExecuteInGLThread(new Runnable() {
			
			@Override
			public void run() {
				/**
				 * 等待标注句柄创建完成
				 */
				while (handle == 0) {
				}
				
				JniMarker.updateHeightImageMarker(handle, height);
			}
		});
		
		// Called right after queueing, without waiting for the queued task to run.
		map.updateMap();
	}
	
	/**
	 * 更新图片位置坐标，只进行平移，不会改动marker大小
	 * @param newPos
	 */
	public void updatePosition(final FMMapCoord newPos){
		// newPos is stored as given, so later changes the caller makes to that object show through
		// getPosition.
		position = newPos;
		map.batchExecuteInGLThread(new Runnable() {
			
			@Override
			public void run() {
				/**
				 * 等待标注句柄创建完成
				 */
				while (handle == 0) {
				}
				
				JniMarker.updatePositionImageMarker(handle, newPos);
			}
		});
		
		map.updateMap();
	}
	
	/**
	 * 更新marker角度
	 * @param newAngle
	 */
	public void updateAngle(final float newAngle){
		map.batchExecuteInGLThread(new Runnable() {
			
			@Override
			public void run() {
				/**
				 * 等待标注句柄创建完成
				 */
				while (handle == 0) {
				}
				
				JniMarker.updateAngleImageMarker(handle, newAngle);
			}
		});
		
		map.updateMap();
	}
	
	/**
	 * 顺序更新图片位置和角度
	 * @param newPos 地图坐标
	 * @param newAngle 角度
	 */
	public void updatePositionAndOrientation(final FMMapCoord newPos, final float newAngle){
		// Position and angle go to the native side in one call, applied together rather than as
		// two separately queued tasks.
		position = newPos;
		map.batchExecuteInGLThread(new Runnable() {
			
			@Override
			public void run() {
				/**
				 * 等待标注句柄创建完成
				 */
				while (handle == 0) {
				}
				
				JniMarker.updateImageMarkerPO(handle, newPos, newAngle);
			}
		});
		
		map.updateMap();
	}
	
	/**
	 * 更新marker图片
	 * @param newBitmap
	 */
	public void updateImage(final Bitmap newBitmap){
		bitmap = newBitmap;
		map.batchExecuteInGLThread(new Runnable() {
			
			@Override
			public void run() {
				/**
				 * 等待标注句柄创建完成
				 */
				while (handle == 0) {
				}
				
				// The native side receives the bitmap's own pixel dimensions, which are separate
				// from markerWidth and markerHeight; newBitmap must be non-null.
				JniMarker.updateImageForImageMarker(handle, newBitmap, newBitmap.getWidth(), newBitmap.getHeight());
			}
		});
		
		map.updateMap();
	}
	
	/**
	 * 更新marker图片大小 
	 * @param pWidth
	 * @param pHeight
	 */
	public void updateSize(final int pWidth, final int pHeight){
		markerWidth = pWidth;
		markerHeight = pHeight;
		map.batchExecuteInGLThread(new Runnable() {
			
			@Override
			public void run() {
				/**
				 * 等待标注句柄创建完成
				 */
				while (handle == 0) {
				}
				
				// The fields keep raw pixel values while the native call receives them divided by
				// density as floats, without truncation, e.g. 100 at density 2.0 sends 50.0.
				JniMarker.updateImageMarkerSize(handle, pWidth / FMDevice.getDeviceDensity(), pHeight / FMDevice.getDeviceDensity());
			}
		});
		
		map.updateMap();
	}
	
	/**开始图片标注浮动动画
	 * @param animName 动画名称
	 * @param endHeight 结束位置
	 */
	public void startFloatAnimation(String animName, final float endHeight){
		// Checked first because the animation runs between position.z and endHeight, which only
		// act as a height in custom-height mode.
		if (this.offsetMode != FMImageMarkerOffsetMode.FMNODE_CUSTOM_HEIGHT) {
			throw new UnsupportedOperationException("The FMImageMarkerOffsetMode must be FMNODE_CUSTOM_HEIGHT...");
		}
		
		final FMAnimationFactory animationFactory = map.getAnimationFactory();
		// An animation already registered under animName is reused. The listener is attached only
		// when a new one is created, so a reused animation keeps the endHeight captured by its
		// first listener.
		floatAnimation = animationFactory.getFMValueAnimation(animName);
		if (null == floatAnimation){
			floatAnimation = animationFactory.createFMValueAnimation(animName);
			
			floatAnimation.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {
				
				@Override
				public void beforeAnimation(String ainmName) {}
				
				@Override
				public void updateAnimationFrame(String animName, Object oldFrameValue, Object frameValue) {
					// A frame exactly equal to the end height switches to the bounce interpolator,
					// and one equal to the start height switches back to accelerate; each switch
					// restarts the animation. The Double frame is compared with exact equality, so
					// it must land on the boundary value precisely.
					if (endHeight == (Double)frameValue) {
						floatAnimation.setInterpolator(new FMBounceInterpolator());
						floatAnimation.start();
					}
					
					if ((Double)frameValue == position.z) {
						floatAnimation.setInterpolator(new FMAccelerateInterpolator());
						floatAnimation.start();
					}

					// Every frame, including a switching one, pushes its height to the native
					// marker.
					updateHeight(((Double)frameValue).floatValue());
				}
				
				@Override
				public void afterAnimation(String animName) {}
			});
		}
		
		floatAnimation.setInterpolator(new FMAccelerateInterpolator());
		// Runs from the current position.z to endHeight over 600 ms with reverse repeat mode and a
		// repeat count of -1. For example, z 0 to endHeight 5 rises for 600 ms, then runs back.
		floatAnimation.ofDouble(position.z, endHeight)
			.setDuration(600L)
			.setRepeatMode(FMAnimation.FMAnimationRepeatMode.REVERSE)
			.setRepeatCount(-1)
			.start();
	}
	
	/**停止图片标注浮动动画
	 * @param animName
	 */
	public void stopFloatAnimation(String animName){
		FMAnimationFactory animationFactory = map.getAnimationFactory();
		// Destroys the named animation in the factory; the floatAnimation field is not cleared
		// here.
		animationFactory.destroyFMValueAnimation(animName);
	}
	
	/**
	 * Holds the render and anchor modes, defaulting to billboard and bottom-center; package code
	 * reads them as ints through getRenderModeValue and getAnchorModeValue.
	 */
	protected static class ImageMarkerStyle {
		private FMImageMarkerRenderMode renderMode = FMImageMarkerRenderMode.BILLBOARD;
		private FMImageMarkerAnchorMode anchorMode = FMImageMarkerAnchorMode.BOTTTOM_CENTER;
		
		public ImageMarkerStyle(){
			
		}
		
		public FMImageMarkerRenderMode getRenderMode() {
			return renderMode;
		}

		public void setRenderMode(FMImageMarkerRenderMode pRenderMode) {
			this.renderMode = pRenderMode;
		}

		public FMImageMarkerAnchorMode getAnchorMode() {
			return anchorMode;
		}

		public void setAnchorMode(FMImageMarkerAnchorMode pAnchorMode) {
			this.anchorMode = pAnchorMode;
		}

		protected int getRenderModeValue(){
			return renderMode.getValue();
		}
		
		protected int getAnchorModeValue(){
			return anchorMode.getValue();
		}
	}
	
	/**
	 * 图片渲染模式
	 */
	public static enum FMImageMarkerRenderMode{
		NORMAL(0),
		BILLBOARD(1);
		private int value;
		private FMImageMarkerRenderMode(int value) {
			this.value = value;
		}
		public int getValue(){
			return value;
		}
	}
	
	/**
	 * 图片锚点模式
	 */
	public static enum FMImageMarkerAnchorMode{
		BOTTTOM_CENTER(0),
		CENTER(1);
		
		private int value;
		private FMImageMarkerAnchorMode(int value) {
			this.value = value;
		}
		public int getValue(){
			return value;
		}
	}
	
	/**
	 * 添加图片位置模式
	 */
	public static enum FMImageMarkerOffsetMode{
		// 悬浮在模型上方
		FMNODE_MODEL_ABOVE(0),
		// 悬浮在外围框上方
		FMNODE_EXTENT_ABOVE(1),
		/**
		 * 自定义高度，通过setCustomOffsetHeight设置
		 */
		FMNODE_CUSTOM_HEIGHT(2);
		
		private int value;
		FMImageMarkerOffsetMode (int value) {
			this.value = value;
		}
		public int getValue(){
			return value;
		}
	}

	@Override
	public String toString() {
		// Requires position to be non-null; markers built with the protected constructors have
		// none until setPosition is called.
		return position.toString();
	}
}
