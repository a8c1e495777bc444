/*
 * Shows the logged-in user's GPS spot list and opens the screen for adding a new spot. onCreate
 * inflates the layout, but it wires the views, the click listener and the first fetch only when a
 * login user exists. onResume fetches again, so the list reloads each time the user comes back,
 * for example after a spot was added and that screen finished. On a successful response the
 * fetched list goes straight into the adapter.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.GpsSpotListAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.AddGpsSpotBean;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;

/**
 * GPS 景点列表
 */

public class GpsAddPointActivity extends BaseInitActivity implements View.OnClickListener {

    private RecyclerView gps_list_rc;
    private TextView add_gpspoint_tv;
    private GpsSpotListAdapter adapter;
    /**
     * Read once in onCreate; when it is null the views, listener and adapter are never set up.
     */
    private DJUser loginBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_gpsaddpoint);
        loginBean = BaseApplication.getLoginBean();
        if (loginBean == null) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        initView();
        initSet();
        initData();
    }

    private void initData() {
        // onResume runs even when onCreate returned early for a missing login, which leaves
        // adapter null, so this guard keeps that path away from it.
        if (loginBean == null) {
            return;
        }
        Call<BaseBean<List<AddGpsSpotBean>>> call = Service.getApiManager().getGpsSpotList(loginBean.getUid());
        call.enqueue(new CBImpl<BaseBean<List<AddGpsSpotBean>>>() {
            @Override
            protected void success(BaseBean<List<AddGpsSpotBean>> listBaseBean) {
                // An unsuccessful response leaves the list already shown in place.
                if (listBaseBean.isSuccess()) {
                    adapter.setDate(listBaseBean.getData());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initSet() {
        add_gpspoint_tv.setOnClickListener(this);
    }

    private void initView() {
        gps_list_rc = (RecyclerView) findViewById(R.id.gps_list_rc);
        gps_list_rc.setLayoutManager(new LinearLayoutManager(this));
        add_gpspoint_tv = (TextView) findViewById(R.id.add_gpspoint_tv);
        // The adapter is created before initData so the response callback always has a target to
        // fill.
        adapter = new GpsSpotListAdapter(this);
        gps_list_rc.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_gpspoint_tv:
                ActivityUtil.startActivity(this, GpsAddPointDetailSetActivity.class);
                break;
        }
    }
}
