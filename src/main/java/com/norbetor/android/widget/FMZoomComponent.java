/*
 * A vertical LinearLayout stacking a zoom-in button, a thin divider image and a zoom-out button.
 * Each button's images are loaded from FMMapSDK resources into a state-based selector. Clicks on
 * either button are forwarded to the one OnFMZoomComponentListener, which may be set at any time
 * and is skipped while null. Getters expose both buttons, and setComponentSize resizes them
 * together after construction.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;

/**
 * Zoom component
 * Contains the enlargement and reduction buttons
 */
public class FMZoomComponent extends LinearLayout{

	/** 放大按键**/
	private Button mZoomIn;
	/** 缩小按键**/
	private Button mZoomOut;
	/** UI事件回调**/
	private OnFMZoomComponentListener mListener;

	public FMZoomComponent(Context context){
		this(context, null);
	}

	public FMZoomComponent(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context);
	}

	private void init(Context context){
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);

		mZoomIn = new Button(context);
		mZoomOut = new Button(context);
		ImageView divider = new ImageView(context);

		// Any exception while loading images is swallowed; the children are still added and wired
		// below with default backgrounds.
		try{
			Drawable zoomInNormal = FMMapSDK.getFMResourceManager().getDrawable("pic/zoom_in.png");
			Drawable zoomInPressed = FMMapSDK.getFMResourceManager().getDrawable("pic/zoom_in_press.png");
			Drawable zoomInEnabled = FMMapSDK.getFMResourceManager().getDrawable("pic/zoom_in_enable.png");
			// The third image appears when the button is disabled, through the -state_enabled
			// entry in newSelector.
			mZoomIn.setBackgroundDrawable(newSelector(context, zoomInNormal, zoomInPressed, zoomInPressed, zoomInEnabled));

			Drawable zoomOutNormal = FMMapSDK.getFMResourceManager().getDrawable("pic/zoom_out.png");
			Drawable zoomOutPressed = FMMapSDK.getFMResourceManager().getDrawable("pic/zoom_out_press.png");
			Drawable zoomOutEnabled = FMMapSDK.getFMResourceManager().getDrawable("pic/zoom_out_enable.png");
			mZoomOut.setBackgroundDrawable(newSelector(context, zoomOutNormal, zoomOutPressed, zoomOutPressed, zoomOutEnabled));

			Drawable divImage = FMMapSDK.getFMResourceManager().getDrawable("pic/divider.png");
			divider.setBackgroundDrawable(divImage);

			Drawable bg = FMMapSDK.getFMResourceManager().getDrawable("pic/button_bg.9.png");
			setBackgroundCompat(bg);

		}catch(Exception e){}

		// Each button is 36 times the device density in pixels, e.g. 72 x 72 at density 2. The
		// divider is half that wide (36) and 2 px tall.
		int size = (int) (36 * FMDevice.getDeviceDensity());
		LayoutParams btnParams = new LayoutParams(size, size);
		LayoutParams divParams = new LayoutParams(size / 2, 2);

		// The add order fixes the vertical stacking: zoom in on top, then the divider, then zoom
		// out.
		addView(mZoomIn, btnParams);
		addView(divider, divParams);
		addView(mZoomOut, btnParams);

		mZoomIn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicks that come before a listener is set are dropped.
				if(mListener != null){
					mListener.onZoomIn(v);
				}
			}
		});

		mZoomOut.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onZoomOut(v);
				}
			}
		});
	}

	/**
	 * Set the zoom component size
	 * @param width Component width
	 * @param height Component height
	 */
	public void setComponentSize(int width, int height){
		// Layout params are non-null because addView in init assigned them. Each button gets the
		// full width and half the height, so 80 x 101 gives two 80 x 50 buttons, and the divider
		// keeps its size.
		mZoomIn.getLayoutParams().width = width;
		mZoomIn.getLayoutParams().height = height / 2;
		mZoomOut.getLayoutParams().width = width;
		mZoomOut.getLayoutParams().height = height / 2;
		requestLayout();
	}

	@SuppressWarnings("deprecation")
	private void setBackgroundCompat(Drawable drawable){
		// A null drawable is replaced by a transparent one, so a background is always applied.
		if(drawable == null){
			drawable = new ColorDrawable(Color.TRANSPARENT);
		}

		// setBackground exists only from API 16 (Jelly Bean), so older versions use
		// setBackgroundDrawable.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			setBackground(drawable);
		}else{
			setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Set the zoom component listener
	 * @param pListener Zoom Button Click Event Monitor
	 */
	public void setOnFMZoomComponentListener(OnFMZoomComponentListener pListener){
		mListener = pListener;
	}

	public Button getZoomInButton(){
		return mZoomIn;
	}

	public Button getZoomOutButton(){
		return mZoomOut;
	}

	/**
	 * Generate a state list Drawable from the given drawables.
	 * 
	 * @return StateListDrawable
	 */
	private StateListDrawable newSelector(Context context,
			Drawable _normal, Drawable _pressed, Drawable _focused,
			Drawable _unable) {
		// The first matching entry in insertion order wins: pressed comes before focused, and
		// focused before plain enabled. -state_enabled matches only when the button is disabled,
		// and the empty set is the final fallback.
		StateListDrawable bg = new StateListDrawable();
		bg.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }, _pressed);
		bg.addState(new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused }, _focused);
		bg.addState(new int[] { android.R.attr.state_enabled }, _normal);
		bg.addState(new int[] { android.R.attr.state_focused }, _focused);
		bg.addState(new int[] { -android.R.attr.state_enabled }, _unable);
		bg.addState(new int[] {}, _normal);
		return bg;
	}

	/**
	 * Zoom button click event listener 
	 */
	public interface OnFMZoomComponentListener{

		/**
		 * Zoom in button click event callback
		 * @param pBtn Zoom button
		 */
		void onZoomIn(View pBtn);

		/**
		 * Zoom out button click event callback
		 * @param pBtn Zoom button
		 */
		void onZoomOut(View pBtn);
	}
}
