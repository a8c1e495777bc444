/*
 * A square TextView used as a button. The side length mSize drives both the layout params and
 * onMeasure. Its background is a selector of normal and pressed nine-patch images loaded through
 * FMMapSDK. Every constructor runs init, which converts the default 36 as a dip value before the
 * first updateSize. Before each draw, preDraw picks the first compound drawable and shifts the
 * canvas so the icon and text block sits in the middle of the square.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;

/**
 * Text button component
 */
public class FMTextButton extends TextView{

	/** 按键大小**/
	protected int mSize = 36;

	public FMTextButton(Context context){
		super(context);
		init(context);
	}

	public FMTextButton(Context context, AttributeSet attrs){
		super(context, attrs);
		init(context);
	}

	public FMTextButton(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * If loading either background image throws, the exception is swallowed and the default
	 * background stays, while sizing still runs.
	 */
	private void init(Context pContext){
		setGravity(Gravity.CENTER);
		try{
			Drawable normal = FMMapSDK.getFMResourceManager().getDrawable("pic/button_bg.9.png");
			Drawable press = FMMapSDK.getFMResourceManager().getDrawable("pic/button_press_bg.9.png");
			setBackgroundDrawable(newSelector(pContext, normal, press, press, normal));
		}catch(Exception e){}

		mSize = (int) FMDevice.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mSize);
		// Negative padding of one density unit, e.g. -2 px at density 2, pulls the compound
		// drawable closer to the text.
		setCompoundDrawablePadding((int) (-1.0F * FMDevice.getDeviceDensity()));
		updateSize();
	}

	/**
	 * Sets the button size
	 * @param pSize Button size
	 */
	public void setSize(int pSize){
		// The value goes straight into the layout params unconverted, so it is in pixels; the
		// two-argument overload converts other units.
		mSize = pSize;
		updateSize();
	}

	/**
	 * Sets the button size
	 * @param unit Size unit
	 * @param size Button size
	 */
	public void setSize(int unit, int size){
		mSize = (int) FMDevice.applyDimension(unit, size);
		updateSize();
	}

	/**
	 * Gets the size of the button
	 * @return Gets the size of the button
	 */
	public int getSize(){
		return mSize;
	}

	@Override
	protected void onDraw(Canvas canvas){
		preDraw(canvas);
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		// Both measure specs are ignored and an mSize by mSize square is always reported.
		setMeasuredDimension(mSize, mSize);
	}

	/**
	 * Estimates the icon-plus-text extent, allowing mSize / 2.5 for the drawable, then translates
	 * by half the free space: positive for LEFT/TOP, negative for RIGHT/BOTTOM. Example: mSize
	 * 200, text 60 wide, padding -2, no view padding gives 60 + 80 - 2 = 138, so dx = (200 - 138)
	 * / 2 = 31.
	 */
	private void onCenterDraw(Canvas canvas, Drawable drawable, int gravity){
		int screenWidth = getWidth();
		int screenHeight = getHeight();
		int padding = getCompoundDrawablePadding();
		switch(gravity){
		case Gravity.LEFT:
		case Gravity.RIGHT:
			float width = getPaint().measureText(getText().toString())
					+ (int) (mSize / 2.5)
					+ padding
					+ getPaddingLeft()
					+ getPaddingRight();
			float dx = (gravity == Gravity.LEFT ? 1 : -1) * (screenWidth - width) / 2;
			canvas.translate(dx, 0);
			break;
		case Gravity.TOP :
		case Gravity.BOTTOM :
			Paint.FontMetrics metrics = getPaint().getFontMetrics();
			float height = (metrics.descent - metrics.ascent) + (int) (mSize / 2.5)
					+ padding
					+ getPaddingTop()
					+ getPaddingBottom();
			float dy = (gravity == Gravity.TOP ? 1 : -1) * (screenHeight - height) / 2;
			canvas.translate(0, dy);
			break;
		}
	}

	private void preDraw(Canvas canvas){
		Drawable[] drawables = getCompoundDrawables();
		if(drawables == null){
			return;
		}

		// Slots are ordered left, top, right, bottom, and only the first non-null one is handled.
		// The gravity set here pins the content to that side so the translate can move it toward
		// the middle.
		if(drawables[0] != null){
			setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
			onCenterDraw(canvas, drawables[0], Gravity.LEFT);
		}else if(drawables[1] != null){
			setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
			onCenterDraw(canvas, drawables[1], Gravity.TOP);
		}else if(drawables[2] != null){
			setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			onCenterDraw(canvas, drawables[2], Gravity.RIGHT);
		}else if(drawables[3] != null){
			setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			onCenterDraw(canvas, drawables[3], Gravity.BOTTOM);
		}
	}

	/**
	 * Layout params are created when none exist yet, as right after construction, and are
	 * otherwise edited in place. requestLayout makes the new mSize take effect.
	 */
	private void updateSize(){
		ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(mSize, mSize));
        } else {
            params.width = mSize;
            params.height = mSize;
        }
        requestLayout();
	}
	
	/**
	 * Generate a state list Drawable from the given drawables.
	 * 
	 * @return StateListDrawable
	 */
	private static StateListDrawable newSelector(Context context,
			Drawable _normal, Drawable _pressed, Drawable _focused,
			Drawable _unable) {
		// Entries match in insertion order and the first match wins, so pressed-and-enabled must
		// come before plain enabled. The empty set comes last as the catch-all.
		StateListDrawable bg = new StateListDrawable();
		bg.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }, _pressed);
		bg.addState(new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused }, _focused);
		bg.addState(new int[] { android.R.attr.state_enabled }, _normal);
		bg.addState(new int[] { android.R.attr.state_focused }, _focused);
		bg.addState(new int[] { android.R.attr.state_window_focused }, _unable);
		bg.addState(new int[] {}, _normal);
		return bg;
	}
}
