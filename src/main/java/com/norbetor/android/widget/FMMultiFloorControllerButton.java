/*
 * Shows a text button whose top icon switches between a normal and a selected drawable, marking
 * whether the map displays more than one floor group. As an observer of map events, it recomputes
 * that state on event type 1: it is selected unless exactly one group is displayed.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.norbetor.android.FMMapSDK;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.utils.FMLog;

public final class FMMultiFloorControllerButton extends FMTextButton implements FMObserver {

	/**
	 * Kept apart from the View's own selected flag; isSelected answers from this field, so it is
	 * the state callers see.
	 */
	private boolean mSelected = false;

	private Drawable mNormalD = null;
	private Drawable mSelectedD = null;
	public FMMultiFloorControllerButton(Context context) {
		super(context);
		
		try {
			mNormalD = FMMapSDK.getFMResourceManager().getDrawable("pic/multi_normal.png");
			mSelectedD = FMMapSDK.getFMResourceManager().getDrawable("pic/multi_press.png");
		} catch (Exception e) {
			FMLog.le("FMMultiFloorControllerButton", e.getMessage());
		}
	}

	public FMMultiFloorControllerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		try {
			mNormalD = FMMapSDK.getFMResourceManager().getDrawable("pic/multi_normal.png");
			mSelectedD = FMMapSDK.getFMResourceManager().getDrawable("pic/multi_press.png");
		} catch (Exception e) {
			FMLog.le("FMMultiFloorControllerButton", e.getMessage());
		}
	}

	/**
	 * setSelected already stores the flag and loads the icon; the text color and size are only
	 * applied here.
	 */
	public void initState(boolean pMultiFloor) {
		setSelected(pMultiFloor);
		setTextColor(Color.parseColor("#666666"));
		setTextSize(8f);
		mSelected = pMultiFloor;
	}

	/**
	 * check selected
	 */
	@Override
	public boolean isSelected() {
		return mSelected;
	}

	/**
	 * Set display background normal and selected state drawable
	 * @param pNormalDrawable normal state drawable
	 * @param pSelectedDrawable selected state drawable
	 */
	public void setDrawables(Drawable pNormalDrawable, Drawable pSelectedDrawable) {
		mNormalD = pNormalDrawable;
		mSelectedD = pSelectedDrawable;
	}
	
	/**
	 * Set button state
	 * @param pSelected State
	 */
	@Override
	public void setSelected(boolean pSelected) {
		mSelected = pSelected;
		
		// The icon comes from whichever pair was last set, either loaded in a constructor or
		// passed to setDrawables.
		Drawable d = mSelected ? mSelectedD : mNormalD;
		
		setText("多层");
		
		// setCompoundDrawables uses the bounds as given, so they are set here as a square sized
		// from the inherited mSize; for example, an mSize of 100 gives a 40 by 40 icon.
		d.setBounds(0, 0, (int)(mSize / 2.5), (int)(mSize / 2.5));
		setCompoundDrawables(null, d, null, null);
	}

	/**
	 * Map event interface
	 */
	@Override
	public void action(final byte type, FMMap pMap) {
		// Any display other than exactly one group counts as multi-floor, including zero groups.
		boolean isMultiFloor = true;
		if (type == 1) { //楼层切换时
			if (pMap.getDisplayGroupIds().length == 1) {
				isMultiFloor = false;
			}
			setSelected(isMultiFloor);
			
		}
	}
}
