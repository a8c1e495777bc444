/*
 * Stand-in for notchtools.geek.com.notchtools.NotchTools (NotchTools, not served by any registry
 * here): full screen in portrait; the window keeps the default cutout mode, so content stays out
 * of the status-bar (notch) strip.
 */
package notchtools.geek.com.notchtools;

import android.app.Activity;
import android.view.WindowManager;

public class NotchTools {
    private static final NotchTools INSTANCE = new NotchTools();

    public static NotchTools getFullScreenTools() { return INSTANCE; }

    public void fullScreenDontUseStatusForPortrait(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
