/*
 * Draws a square image button whose background is a one-layer LayerDrawable holding either a
 * normal or a selected icon. setSelected picks the icon, falling back to the other icon and then
 * to a transparent fill when icons are missing. The size is stored in dp and converted with device
 * density both in updateSize and in onMeasure, which ignores the parent's measure spec. Icons take
 * effect only through setSelected, so the factory methods set them before applying the initial
 * state.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;

class FMImageButton extends ImageButton {
	
	private Drawable mNormalIconDrawable;
	private Drawable mSelectedIconDrawable;
	/**
	 * Side length in dp, applied to both width and height.
	 */
	private int mSize = 40;
	private Drawable mIconDrawable;
	
	/**
	 * Kept separately because setSelected here never calls the superclass, so the View's own
	 * selected state is not changed.
	 */
	private boolean mIsSelected = false;

	FMImageButton(Context pContext) {
		super(pContext);
		init();
		
	}
	
	FMImageButton(Context pContext,AttributeSet pAttrs) {
		super(pContext, pAttrs);
		init();

	}
	
	public static FMImageButton create3DControllerButton(Context pContext,boolean pSelected){
		FMImageButton btn3D = new FMImageButton(pContext);
		
		try {
			// Load failures are swallowed, and the button then shows a transparent background
			// through the fallback.
			btn3D.setButtonEffectResource(FMMapSDK.getFMResourceManager().getDrawable("pic/3d_normal.png")
					, FMMapSDK.getFMResourceManager().getDrawable("pic/3d_press.png"));
		} catch (Exception e) {
		}
		btn3D.setSelected(pSelected);
		
		return btn3D;
	}
	
	public static FMImageButton createMultiFloorControllerButton(Context pContext,boolean pSelected){
		FMImageButton btnMultiFloor = new FMImageButton(pContext);
		
		try {
			btnMultiFloor
			.setButtonEffectResource(FMMapSDK.getFMResourceManager().getDrawable("pic/3d_normal.png")
					, FMMapSDK.getFMResourceManager().getDrawable("pic/3d_press.png"));
			
		} catch (Exception e) {
		}
		btnMultiFloor.setSelected(pSelected);
		
		return btnMultiFloor;
	}
	
	private void init(){
		setSize(mSize);
		// Stays visible until the first setSelected installs an icon layer over the background.
		setBackgroundColor(Color.GREEN);
	}
    
	//设置按钮效果
	public void setButtonEffectResource(Drawable pNormalIconDrawable,Drawable pSelectedIconDrawable){
		// Does not redraw by itself. A later setSelected call is needed to show the new icons.
		mNormalIconDrawable = pNormalIconDrawable;
		mSelectedIconDrawable = pSelectedIconDrawable;
	}
	
	//设置尺寸，单位dp
	public void setSize(int pWidth){
		mSize = pWidth;
		updateSize();
	}
	
	public int getSize(){
		return mSize;
	}
	
	private void setIconDrawable(Drawable pIconDrawable){
		// Skips rebuilding when the same drawable is set again. The transparent fallback is a new
		// object on each call, so it always rebuilds.
		if (mIconDrawable == pIconDrawable)
			return;
		
		mIconDrawable = pIconDrawable;
		updateBackground();
	}
	
	public void setSelected(boolean pSelected){
		if (pSelected){
			setIconDrawable(getSelectedIconDrawable());
		}else{
			setIconDrawable(getNormalIconDrawable());
		}
		mIsSelected = pSelected;
	}
	
	public boolean isSelected(){
		return mIsSelected;
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: size 40 at density 2.0 measures 80 by 80px, whatever the parent offers.
		int dpSize = (int)(mSize*FMDevice.getDeviceDensity());
		setMeasuredDimension(dpSize, dpSize);
	}
	
	private void updateSize(){
		
		int dpSize = (int)(mSize*FMDevice.getDeviceDensity());
		
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		// Before the button is added to a parent it may have no layout params, so fresh ones are
		// created here.
		if (layoutParams == null){
			setLayoutParams(new ViewGroup.LayoutParams(dpSize,dpSize));
		}else{
			layoutParams.width = dpSize;
			layoutParams.height = dpSize;
		}
		
		requestLayout();
		
	}
	
	private Drawable getSelectedIconDrawable(){
		if (mSelectedIconDrawable != null){
			return mSelectedIconDrawable;
		}else if (mNormalIconDrawable != null){
			return mNormalIconDrawable;
		}
		
		return new ColorDrawable(Color.TRANSPARENT);
	}
	
	private Drawable getNormalIconDrawable(){
		if (mNormalIconDrawable != null){
			return mNormalIconDrawable;
		}else if (mSelectedIconDrawable != null){
			return mSelectedIconDrawable;
		}
		return new ColorDrawable(Color.TRANSPARENT);
	}
	
	public Drawable getIconDrawable(){
		return mIconDrawable;
	}
	
	private void updateBackground(){
		setBackgroundCompat(new LayerDrawable(new Drawable[]{getIconDrawable()}));
	}
	
	private void setBackgroundCompat(Drawable pDrawable){
	    if (   Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	    	setBackground(pDrawable);
	    } else {
	    	setBackgroundDrawable(pDrawable);
	    }
	}
	

}
