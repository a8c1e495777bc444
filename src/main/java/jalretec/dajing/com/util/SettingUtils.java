package jalretec.dajing.com.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system page where the user lets the app run in the background (battery
 * optimisation white list); falls back to the app's details page.
 */
public class SettingUtils {
    public static void enterWhiteListSetting(Context context) {
        Uri pkg = Uri.parse("package:" + context.getPackageName());
        Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, pkg)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg);
        try {
            ActivityUtil.startActivity(context, intent);
        } catch (ActivityNotFoundException e) {
            ActivityUtil.startActivity(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg));
        }
    }
}
