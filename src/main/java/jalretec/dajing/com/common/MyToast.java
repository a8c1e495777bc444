/*
 * Shows toasts in a custom layout with white message text, reusing one static Toast. init or
 * getToast stores the application context in mcontext, which every show variant reads. Each
 * variant posts its work to the main thread, where, under the class lock, it cancels any toast
 * still showing, builds a new one and shows it. dismis takes the same lock to cancel the current
 * toast.
 */
package jalretec.dajing.com.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import jalretec.dajing.com.R;

/**
 * 个人工具类，自定义Toast
 */
public class MyToast {
    /**
     * The last toast built by any show variant, kept so the next call or dismis can cancel it.
     */
    private static Toast toast = null;
    /**
     * Every constructor call overwrites this, so a new MyToast changes the context used by all
     * later toasts.
     */
    private static Context mcontext;

    private static MyToast instance;

    /**
     * Creates the instance only on the first call; later calls keep the stored context even if
     * another is passed.
     */
    public static void init(Context mcontext) {
        if (instance == null) {
            instance = new MyToast(mcontext);
        }
    }

    public static MyToast getToast(Context context) {
        // Builds a new instance, and so resets mcontext, whenever the stored context differs from
        // the argument.
        if (instance == null || mcontext != context) {
            instance = new MyToast(context);
        }
        return instance;
    }

    public MyToast(Context context) {
        mcontext = context.getApplicationContext();
    }


    /**
     * Each call posts the toast to the main thread, whose Looper the toast needs for its show and
     * hide. Until init or getToast has run, mcontext is null and building the toast fails.
     */
    public static void show(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (MyToast.class) {
                if (toast == null) {
                    toast = Toast.makeText(mcontext, message, Toast.LENGTH_LONG);
                } else {
                    // Cancelling first removes the old toast at once, instead of the new one
                    // waiting behind it in the toast queue.
                    toast.cancel();
                    toast = Toast.makeText(mcontext, message, Toast.LENGTH_LONG);
                    toast.setText(message);
                }
                // The inflated view replaces the toast's default view, so the colour and text set
                // below are what appears.
                View view = LayoutInflater.from(mcontext).inflate(R.layout.toastview, null);

                TextView tv_name = (TextView) view.findViewById(R.id.toast_mesesage);
                tv_name.setTextColor(Color.WHITE);
                tv_name.setText(message);
                toast.setView(view);
                toast.show();
                }
            }
        });
    }

    public static void show(final String message, final int short0_long1) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Any nonzero value maps to 1, the value of Toast.LENGTH_LONG; only 0, equal to
                // Toast.LENGTH_SHORT, gives a short toast, so 5 or -1 both show long.
                int sign = short0_long1 == 0 ? 0 : 1;
                synchronized (MyToast.class) {
                if (toast == null) {
                    toast = Toast.makeText(mcontext, message, sign);
                } else {
                    toast.cancel();
                    toast = Toast.makeText(mcontext, message, sign);
                    toast.setText(message);
                }
                View view = LayoutInflater.from(mcontext).inflate(R.layout.toastview, null);

                TextView tv_name = (TextView) view.findViewById(R.id.toast_mesesage);
                tv_name.setTextColor(Color.WHITE);
                tv_name.setText(message);
                toast.setView(view);
                toast.show();
                }
            }
        });
    }

    /**
     * Same as the two-argument show, except the text is centred in its TextView.
     */
    public static void showCenter(final String message, final int short0_long1) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int sign = short0_long1 == 0 ? 0 : 1;
                synchronized (MyToast.class) {
                if (toast == null) {
                    toast = Toast.makeText(mcontext, message, sign);
                } else {
                    toast.cancel();
                    toast = Toast.makeText(mcontext, message, sign);
                    toast.setText(message);
                }

                View view = LayoutInflater.from(mcontext).inflate(R.layout.toastview, null);
                TextView tv_name = (TextView) view.findViewById(R.id.toast_mesesage);
                tv_name.setTextColor(Color.WHITE);
                tv_name.setText(message);
                tv_name.setGravity(Gravity.CENTER);
                toast.setView(view);
                toast.show();
                }
            }
        });
    }

    /**
     * Static synchronized, so it holds the same class lock as the posted runnables and cannot
     * interleave with one replacing the toast.
     */
    public static synchronized void dismis() {
        if (toast != null)
            toast.cancel();
    }



    /**
     * Uses the default toast view with a short duration instead of the custom layout, and first
     * switches the stored context to the one given.
     */
    public static void show(final Context context, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (instance == null || mcontext != context) {
                    instance = new MyToast(context);
                }
                synchronized (MyToast.class) {
                if (toast == null) {
                    toast = Toast.makeText(mcontext, message, Toast.LENGTH_SHORT);
                } else {
                    toast.cancel();
                    toast = Toast.makeText(mcontext, message, Toast.LENGTH_SHORT);
                    toast.setText(message);
                }
                toast.show();
                }
            }
        });
    }
}
