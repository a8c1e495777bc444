/*
 * Dialog showing transport data: a RecyclerView of WisdomTransportBean rows, the first row's speed
 * and distance in text views, and an image loaded by URL. onCreate inflates the layout and
 * initView looks up the views, so setData and setImage only work once onCreate has run, which
 * Dialog does on the first show() or create(). show() lowers the shared
 * BaseApplication.isShowRecommendSpotDialog flag, sizes the window and posts a
 * WisdomTransportShowEvent; dismiss() raises the flag again.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.WisdomTransportAdapter;
import jalretec.dajing.com.bean.WisdomTransportBean;
import jalretec.dajing.com.bean.WisdomTransportShowEvent;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.Util;

public class WisdomTrafficRiskDialog extends Dialog {

    private Context context;
    private WisdomTransportAdapter wisdomTransportAdapter;
    private RecyclerView car_rc;
    private TextView speed_tv;
    private TextView time_tv;
    private TextView distance_tv;
    private ImageView bus_show_iv;

    /**
     * The context is kept for the adapter, Glide and the Activity cast in show(), so it must be an
     * Activity.
     */
    public WisdomTrafficRiskDialog(Context context) {
        super(context,R.style.MallPayDialog);
        this.context = context;

    }

    public WisdomTrafficRiskDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wisdom_transport);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView(){
        car_rc = findViewById(R.id.car_rc);
        speed_tv = findViewById(R.id.speed_tv);
        time_tv = findViewById(R.id.time_tv);
        distance_tv = findViewById(R.id.distance_tv);
        bus_show_iv = findViewById(R.id.bus_show_iv);

        car_rc.setLayoutManager(new LinearLayoutManager(context));
        wisdomTransportAdapter = new WisdomTransportAdapter(context);
        car_rc.setNestedScrollingEnabled(false);
        car_rc.setAdapter(wisdomTransportAdapter);
        car_rc.setNestedScrollingEnabled(false);
    }

    public void setData(List<WisdomTransportBean> data){
        // An empty list shows "0" for speed and distance; otherwise only the first bean fills
        // them, and a leading minus is dropped, so a speed of "-12.5" is shown as "12.5". The
        // first bean's speed must be non-null.
        if (data.size()>0){
            WisdomTransportBean wisdomTransportBean = data.get(0);
            if (wisdomTransportBean.getSpeed().startsWith("-")){
                speed_tv.setText(wisdomTransportBean.getSpeed().substring(1,wisdomTransportBean.getSpeed().length()));
            }else{
                speed_tv.setText(wisdomTransportBean.getSpeed());
            }
            distance_tv.setText(wisdomTransportBean.getX_distance());
        }else {
            speed_tv.setText("0");
            distance_tv.setText("0");
        }
        wisdomTransportAdapter.setData(data);
    }

    @Override
    public void show() {
        super.show();
        BaseApplication.isShowRecommendSpotDialog = false;
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // On a 1080-pixel-wide display this gives 972 pixels; the cast truncates any fraction.
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为全屏的0.9
        p.height = Util.dp2px(context, 400.0F); // 高度设置为400dp
        p.dimAmount = 0.4f;
        getWindow().setAttributes(p); // 设置生效
        // Posted after the window attributes are applied, so subscribers see the dialog already
        // visible and sized.
        EventBus.getDefault().post(new WisdomTransportShowEvent());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores the flag that show() cleared.
        BaseApplication.isShowRecommendSpotDialog = true;
    }

    /**
     * Glide loads img asynchronously into bus_show_iv, which stays null until onCreate has run.
     */
    public void setImage(String img,int code){
        GlideApp.with(context).load(img).into(bus_show_iv);
    }
}
