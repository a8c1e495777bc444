/*
 * Inflates the second recommended-business layout and looks up its image, name, price, description
 * and pay views. Each time it is shown, it places itself across the full display width, flush with
 * the bottom edge and with no background dim.
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import jalretec.dajing.com.R;

public class RecommendBusinessDialogType2 extends Dialog {

    private ImageView business_image;
    private TextView business_name;
    private TextView business_price;
    private TextView business_des;
    private TextView now_pay_tv;

    public RecommendBusinessDialogType2(Context context) {
        super(context, R.style.MallPayDialog);
    }

    public RecommendBusinessDialogType2(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recommentbusiness_2);
        // Full width and content height, as in the first variant.
        getWindow().setLayout(-1, -2);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        business_image = (ImageView) findViewById(R.id.business_image);
        business_name = (TextView) findViewById(R.id.business_name);
        business_price = (TextView) findViewById(R.id.business_price);
        business_des = (TextView) findViewById(R.id.business_des);
        now_pay_tv = (TextView) findViewById(R.id.now_pay_tv);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // No dimming, unlike the 0.4 used by RecommendBusinessDialogType1.
        params.dimAmount = 0.0f;
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高

        // Uses the full display width rather than the layout's own width.
        params.width = d.getWidth();
        params.gravity = Gravity.BOTTOM; // 紧贴底部
        if (params.gravity == Gravity.BOTTOM) {
            // A zero y offset keeps the window against the bottom edge.
            params.y = 0;
        }
        // Applied after super.show, so these values override the layout set in onCreate.
        window.setAttributes(params);
    }
}
