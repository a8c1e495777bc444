/*
 * Shows a small dialog with two SuperButtons, sized to 40% of the display width with a light dim
 * behind it. The views are looked up in onCreate. show() needs an Activity context, because it
 * casts mContext to read the window manager.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.allen.library.SuperButton;

import jalretec.dajing.com.R;

/**
 * 自定义通用对话框-----------显示倒计时
 */

public class CountdownTimeDialog extends Dialog{

    private Context mContext;
    private SuperButton dialog_title;
    private SuperButton speak_time;

    public CountdownTimeDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public CountdownTimeDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    protected CountdownTimeDialog(Context context, boolean cancelable,
                               DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_count_down_time);
        // A touch outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        dialog_title = findViewById(R.id.dialog_title);
        speak_time = findViewById(R.id.speak_time);
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The attributes are changed after super.show(), so the window already exists; on a display
     * 1080 px wide the dialog becomes 432 px wide, and the background is dimmed to 0.3.
     */
    @Override
    public void show() {
        super.show();
        WindowManager manager = ((Activity) mContext).getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams params =
                this.getWindow().getAttributes();
        params.width = (int) (display.getWidth() * 0.4);
        params.dimAmount = 0.3f;
        this.getWindow().setAttributes(params);
    }


}
