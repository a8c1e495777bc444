/*
 * Shows live traffic readings for the user's current position. On create it shows a loading
 * dialog, finds its views, and starts a timer that polls the traffic service every 500 ms after a
 * 1 s delay. Each reply dismisses the dialog and puts the first record's speed, without a leading
 * minus, and its distance into text views. It then hands the whole list to the adapter. The timer
 * keeps polling until onDestroy cancels it.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.WisdomTransportAdapter;
import jalretec.dajing.com.base.MyBaseActivity;
import jalretec.dajing.com.bean.WisdomTransportBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.LoadingDialog;

public class WisdomTransportActivity extends MyBaseActivity {

    /**
     * There is one Timer per activity, and after cancel it cannot schedule again, so initData must
     * run only once per instance.
     */
    private Timer timer = new Timer();

    /** Requests not yet answered; guarded by itself, as is destroyed. */
    private final List<Call<BaseBean<List<WisdomTransportBean>>>> calls = new ArrayList<>();
    private boolean destroyed;

    private RecyclerView car_rc;
    private WisdomTransportAdapter wisdomTransportAdapter;

    private TextView speed_tv, distance_tv, time_tv;
    private LoadingDialog loadingDialog;

    private SuperTextView back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom_transport);
        loadingDialog = new LoadingDialog(this);
        // Skips showing the dialog when the activity is already finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
        // initView must run before initData, because the reply callbacks write to the views it
        // looks up.
        initView();
        initSet();
        initData();
    }

    private void initData() {
        // The task runs on the Timer's own thread and only builds and enqueues a request; the
        // CBImpl callback handles the reply. The first run comes 1000 ms after scheduling, then
        // one every 500 ms, so several requests can be in flight at once if replies are slow.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Location is read from BaseApplication.bdLocation on every tick, so each poll
                // uses the latest position. bdLocation must be set before the first tick.
                final Call<BaseBean<List<WisdomTransportBean>>> traffic = Service.getApiManager().getTraffic("", BaseApplication.bdLocation.getLongitude(), BaseApplication.bdLocation.getLatitude());
                synchronized (calls) {
                    if (destroyed) {
                        return;
                    }
                    calls.add(traffic);
                }
                traffic.enqueue(new CBImpl<BaseBean<List<WisdomTransportBean>>>() {
                    @Override
                    protected void success(BaseBean<List<WisdomTransportBean>> listBaseBean) {
                        synchronized (calls) {
                            calls.remove(traffic);
                        }
                        // dismiss is called on every reply, not just the first, and whether or not
                        // isSuccess holds.
                        loadingDialog.dismiss();
                        if (listBaseBean.isSuccess()) {
                            List<WisdomTransportBean> data = listBaseBean.getData();
                            if (data.size() > 0) {
                                WisdomTransportBean wisdomTransportBean = data.get(0);
                                // Strips one leading minus so the speed shows as a magnitude, e.g.
                                // "-12.5" becomes "12.5". Only a single sign character is removed.
                                if (wisdomTransportBean.getSpeed().startsWith("-")) {
                                    speed_tv.setText(wisdomTransportBean.getSpeed().substring(1, wisdomTransportBean.getSpeed().length()));
                                } else {
                                    speed_tv.setText(wisdomTransportBean.getSpeed());
                                }
                                distance_tv.setText(wisdomTransportBean.getX_distance());
                            }else {
                                speed_tv.setText("0");
                                distance_tv.setText("0");
                            }

                            // The adapter receives the list whether it is empty or not. When
                            // isSuccess is false, nothing on screen changes apart from the dialog.
                            wisdomTransportAdapter.setData(data);


                        }
                    }

                    @Override
                    protected void error(AppError error) {
                        // On failure the base handler runs first, then the dialog is dismissed;
                        // polling continues on the next tick.
                        synchronized (calls) {
                            calls.remove(traffic);
                        }
                        if (traffic.isCanceled()) {
                            return;
                        }
                        super.error(error);
                        loadingDialog.dismiss();
                    }
                });
            }
        }, 1000, 500);
    }

    private void initSet() {
    }

    private void initView() {
        car_rc = findViewById(R.id.car_rc);
        speed_tv = findViewById(R.id.speed_tv);
        time_tv = findViewById(R.id.time_tv);
        distance_tv = findViewById(R.id.distance_tv);
        back = findViewById(R.id.back);

        car_rc.setLayoutManager(new LinearLayoutManager(this));
        wisdomTransportAdapter = new WisdomTransportAdapter(this);
        car_rc.setNestedScrollingEnabled(false);
        car_rc.setAdapter(wisdomTransportAdapter);
        car_rc.setNestedScrollingEnabled(false);

        // The SuperTextView's left image acts as the back button and closes the activity through
        // ActivityUtil.
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(WisdomTransportActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops further ticks; requests already enqueued are cancelled below.
        timer.cancel();
        synchronized (calls) {
            destroyed = true;
            for (Call<BaseBean<List<WisdomTransportBean>>> call : calls) {
                call.cancel();
            }
            calls.clear();
        }
        loadingDialog.dismiss();
    }
}
