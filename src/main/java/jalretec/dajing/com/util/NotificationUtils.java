/*
 * Checks whether the app may post notifications, and opens the system page where the user can turn
 * them on.
 */
package jalretec.dajing.com.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Notification permission helpers; an instance wraps a context.
 */
public class NotificationUtils extends ContextWrapper {
    public NotificationUtils(Context base) {
        super(base);
    }

    public static boolean isNotificationEnabled(Context context) {
        // NotificationManagerCompat answers on every Android version, including those without
        // per-app notification settings.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the app's notification settings page (the app details page on old systems). */
    public static void toNotificationSetting(Context context) {
        Intent intent;
        // From Android O onward, the per-app notification page is opened, and the package is
        // passed as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            // Older systems have no such page, so the app details screen is opened, addressed by a
            // package: URI.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
        }
        ActivityUtil.startActivity(context, intent);
    }
}
