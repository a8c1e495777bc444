/*
 * Stand-in for me.nereo.multi_image_selector.MultiImageSelector (MultiImageSelector, not served by
 * any registry here): opens MultiImageSelectorActivity, which lets the system gallery pick the
 * images and returns their file paths under EXTRA_RESULT.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class MultiImageSelector {
    public static final String EXTRA_RESULT = MultiImageSelectorActivity.EXTRA_RESULT;

    private int count = 9;
    private boolean multi = true;
    private ArrayList<String> origin;

    public static MultiImageSelector create() { return new MultiImageSelector(); }

    /** The system gallery is used, which offers no camera tile; the flag is accepted as is. */
    public MultiImageSelector showCamera(boolean show) { return this; }

    public MultiImageSelector count(int count) { this.count = count; return this; }

    public MultiImageSelector multi() { multi = true; return this; }

    /** Paths already chosen; they come back first in the result. */
    public MultiImageSelector origin(ArrayList<String> images) { origin = images; return this; }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class)
                .putExtra(MultiImageSelectorActivity.EXTRA_COUNT, count)
                .putExtra(MultiImageSelectorActivity.EXTRA_MULTI, multi);
        if (origin != null) intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_ORIGIN, origin);
        activity.startActivityForResult(intent, requestCode);
    }
}
