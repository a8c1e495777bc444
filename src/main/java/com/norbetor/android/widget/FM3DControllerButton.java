/*
 * A 3D toggle button that keeps its own selected flag and shows one of two icons above its label,
 * the pressed one while selected. As an observer it follows the map: a view-mode event turns it
 * off in 2D and on in 3D, and setSelected redraws the icon on every change.
 */
package com.norbetor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.norbetor.android.FMMapSDK;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.FMViewMode;
import com.norbetor.android.utils.FMLog;

/**
 * 3D/2D切换按钮，随地图视图模式更新选中状态
 */
public final class FM3DControllerButton extends FMTextButton implements FMObserver {

    private final static String BUTTON_LABEL_3D = "3D";
    private final static String TAG = "FM3DControllerButton";
    private boolean mSelected = false;
    private Drawable mNormalD = null;
    private Drawable mSelectedD = null;

    public FM3DControllerButton(Context context) {
        super(context);
        // If the SDK resources cannot be loaded, the error is only logged and the icons stay null,
        // so no icon shows until setDrawables is followed by a setSelected call.
        try {
            mNormalD = FMMapSDK.getFMResourceManager().getDrawable("pic/3d_normal.png");
            mSelectedD = FMMapSDK.getFMResourceManager().getDrawable("pic/3d_press.png");
        } catch (Exception e) {
            FMLog.le(TAG, e.getMessage());
        }
    }

    public FM3DControllerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            mNormalD = FMMapSDK.getFMResourceManager().getDrawable("pic/3d_normal.png");
            mSelectedD = FMMapSDK.getFMResourceManager().getDrawable("pic/3d_press.png");
        } catch (Exception e) {
            FMLog.le(TAG, e.getMessage());
        }
    }

    public void initState(boolean pState) {
        setSelected(pState);
        setText(BUTTON_LABEL_3D);
        setTextColor(Color.parseColor("#666666"));
        setTextSize(8.0f);
        mSelected = pState;
    }

    /**
     * Reports this class's flag, which setSelected and initState keep; the overridden setSelected
     * never updates the View's own selected state.
     */
    @Override
    public boolean isSelected() {
        return mSelected;
    }

    /**
     * Only stores the drawables; the shown icon changes on the next setSelected call.
     */
    public void setDrawables(Drawable pNormalDrawable, Drawable pSelectedDrawable) {
        this.mNormalD = pNormalDrawable;
        this.mSelectedD = pSelectedDrawable;
    }

    @Override
    public void setSelected(boolean pSelected) {
        this.mSelected = pSelected;
        // The icon is a square of side mSize / 2.5, e.g. 40 px for mSize 100. If the chosen drawable
        // is null, no icon is shown.
        Drawable drawable = mSelected ? mSelectedD : mNormalD;
        if (drawable != null) {
            drawable.setBounds(0, 0,
                    (int) (mSize / 2.5), (int) (mSize / 2.5));
        }

        super.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void action(byte eventType, FMMap map) {
        if (eventType != FMComponentObservable.EVENT_TYPE_VIEW_MODE) {
            return;
        }

        // Only a mismatch between mode and flag triggers a redraw; other view modes leave the
        // state as it is.
        if (map.getCurrentFMViewMode() == FMViewMode.FMVIEW_MODE_2D && mSelected) {
            setSelected(false);
        } else if (map.getCurrentFMViewMode() == FMViewMode.FMVIEW_MODE_3D && !mSelected) {
            setSelected(true);
        }
    }

}
