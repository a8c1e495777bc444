package jalretec.dajing.com.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;

import jalretec.dajing.com.bean.DialogDismissListener;

/**
 * Shows one picture (a url or a local path) full screen in a dialog; a tap on the picture
 * closes it. One helper per context, so a dismiss listener set after showing applies to the
 * dialog just shown.
 */
public class FileShowUtils {
    /** Held weakly, so the last screen that showed a picture can still be collected. */
    private static WeakReference<FileShowUtils> instance = new WeakReference<>(null);
    private final Context context;
    private DialogDismissListener dismissListener;

    private FileShowUtils(Context context) {
        this.context = context;
    }

    public static FileShowUtils getsInstance(Context context) {
        FileShowUtils utils = instance.get();
        if (utils == null || utils.context != context) {
            utils = new FileShowUtils(context);
            instance = new WeakReference<>(utils);
        }
        return utils;
    }

    public void setDialogDismissListener(DialogDismissListener listener) {
        this.dismissListener = listener;
    }

    public void showimgDialog_url(String url) {
        showimgDialog_url(url, true, true);
    }

    /**
     * @param cancelable             whether the back key closes the picture
     * @param canceledOnTouchOutside whether a touch outside the window closes it
     */
    public void showimgDialog_url(String url, boolean cancelable, boolean canceledOnTouchOutside) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) {
                dismissListener.dialogDismissListener();
            }
        });
        Glide.with(context).load(url).into(imageView);
        dialog.show();
    }
}
