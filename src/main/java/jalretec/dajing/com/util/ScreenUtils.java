/*
 * Reads screen, navigation bar and status bar sizes in pixels, and converts dp to px.
 */
package jalretec.dajing.com.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in px.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height without the navigation bar. */
    public static int getAvailableScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics reports the area available to the app, which excludes a navigation bar.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /** Height of the navigation bar when one takes room on screen, else 0. */
    public static int getVirtualBarHeightIfRoom(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // The real height minus the available height is the bar's height; for example, 2340 − 2214
        // gives 126. Math.max keeps the result at zero or above.
        return Math.max(0, dm.heightPixels - getAvailableScreenHeight(activity));
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the system's own status_bar_height dimension by name; returns 0 when the lookup
        // fails.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5 +
        // 0.5, which truncates to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
