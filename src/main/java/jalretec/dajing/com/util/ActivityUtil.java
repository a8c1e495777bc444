/*
 * Static helpers that start screens from any Context, replace the current activity with another,
 * close an activity, or show a short toast. The Class overload builds an Intent and goes through
 * the Intent overload, so both overloads add the new-task flag for non-activity contexts.
 */
package jalretec.dajing.com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Screen navigation and short tips.
 */
public class ActivityUtil {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, new Intent(context, cls));
    }

    /** A context that is not an activity needs a new task to start one. */
    public static void startActivity(Context context, Intent intent) {
        // Starting an activity from an application or service context needs
        // FLAG_ACTIVITY_NEW_TASK; activities keep their own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The new screen is started before the current one finishes, so the current one does not stay
     * behind it in the back stack.
     */
    public static void startActivityAndFinsh(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    public static void closedActivity(Activity activity) {
        activity.finish();
    }

    public static void tip(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
