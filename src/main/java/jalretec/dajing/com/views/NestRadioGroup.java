/*
 * Hooks one shared check listener onto every RadioButton at any depth of nested ViewGroups, once
 * after inflation and again whenever a group listener is set. When a button turns checked, that
 * listener walks the whole tree unchecking every other RadioButton, and only then reports the
 * button's id to the group listener.
 */
package jalretec.dajing.com.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * RadioGroup whose radio buttons may sit inside nested layouts: checking one unchecks the
 * others and tells the listener the checked button's id.
 */
public class NestRadioGroup extends LinearLayout {
    private OnCheckedChangeListener listener;
    /**
     * Set while uncheckOthers runs, so check events raised by that pass are ignored instead of
     * starting another pass.
     */
    private boolean updating;

    /**
     * Uncheck events are ignored, so only a button turning on drives the group; a button without
     * an id is reported as View.NO_ID.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (updating || !isChecked) {
            return;
        }
        updating = true;
        uncheckOthers(NestRadioGroup.this, button);
        updating = false;
        if (listener != null) {
            listener.onCheckedChanged(NestRadioGroup.this, button.getId());
        }
    };

    public NestRadioGroup(Context context) {
        super(context);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only buttons already in the tree are hooked; buttons added later are reached only by a
        // later setOnCheckedChangeListener call.
        hook(this);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        hook(this);
    }

    /**
     * Setting the listener on a button replaces whatever listener that button had before.
     */
    private void hook(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(childListener);
            } else if (child instanceof ViewGroup) {
                hook((ViewGroup) child);
            }
        }
    }

    private void uncheckOthers(ViewGroup group, CompoundButton keep) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton && child != keep) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, keep);
            }
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }
}
