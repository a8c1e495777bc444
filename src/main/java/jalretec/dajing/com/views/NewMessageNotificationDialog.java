/*
 * A plain dialog that, each time it is shown, widens its window to 85% of screen width, moves it
 * 120 dp along y and turns off dimming behind it. Example: a screen 720 px wide gives 612 px. The
 * context must be an Activity, because show casts it to get the window manager.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.WindowManager;

import jalretec.dajing.com.util.Util;

public class NewMessageNotificationDialog extends Dialog {

    private Context mContext;

    public NewMessageNotificationDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public NewMessageNotificationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    public void show() {
        super.show();
        WindowManager m = ((Activity) mContext).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.85);
        p.y = Util.dp2px(mContext, 120);
        // Zero keeps the screen behind fully visible while the notice shows.
        p.dimAmount = 0.0f;
        getWindow().setAttributes(p);     //设置生效
    }

}
