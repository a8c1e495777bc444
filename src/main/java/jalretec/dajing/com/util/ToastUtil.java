/*
 * Shows a toast from any thread. Off the main thread it posts the work to the UI thread of the
 * given context; there the duration argument picks short or long.
 */
package jalretec.dajing.com.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(final Context context, final String content) {

        // Toast只能在主线程中显示，如果是子线程，必须进行线程切换
        if (!"main".equals(Thread.currentThread().getName())) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, content, Toast.LENGTH_LONG).show();
                }
            });
        } else {

            Toast.makeText(context, content, Toast.LENGTH_LONG).show();

        }
    }

    public static void showToast(final Context context, final String content, final int duration) {

        // Toast只能在主线程中显示，如果是子线程，必须进行线程切换
        if (!"main".equals(Thread.currentThread().getName())) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A duration of 0 gives a short toast, and any other value gives a long one.
                    if (duration == 0) {
                        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
                    }

                }
            });
        } else {
            if (duration == 0) {
                Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, content, Toast.LENGTH_LONG).show();
            }

        }
    }
}
