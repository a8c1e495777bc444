/*
 * Carries out one patrol, started by the patrol hub (free daily patrol, lx "2") or by
 * PatrolUnderwayActivity (a task, isTask true) once setPatrolByID has returned the terminal,
 * service and patrol ids. It creates a track on the track service, saves it with setRoute and
 * gathers the route; the location client adds up the distance walked and a one-second tick shows
 * the time. ll_pingf opens the scoring popup (people near the current position, from
 * getScorePeople): confirming marks the chosen row's person (pid) with AddMark. The navigation panel
 * shows the next row not yet marked; its go_navi button navigates there (StartNaviActivity). ll_xuncha ends the patrol: setMileage reports the distance, the track
 * service stops and the screen closes with RESULT_OK.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.PopPatrolinAdapter;
import jalretec.dajing.com.bean.GetInspectorListBean;
import jalretec.dajing.com.bean.MapRecordBean;
import jalretec.dajing.com.bean.PopPrtroinBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.SimpleOnTrackLifecycleListener;
import jalretec.dajing.com.util.SimpleOnTrackListener;
import jalretec.dajing.com.views.GlideRoundTransform;

public class InspectionActivity extends FragmentActivity {

    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dizhi)
    TextView tvDizhi;
    @BindView(R.id.tv_lic)
    TextView tvLic;
    @BindView(R.id.tv_pingf)
    TextView tvPingf;
    @BindView(R.id.tv_paim)
    TextView tvPaim;
    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.iv_xuncha)
    ImageView ivXuncha;
    @BindView(R.id.tv_xuncha)
    TextView tvXuncha;
    @BindView(R.id.ll_xuncha)
    LinearLayout llXuncha;
    @BindView(R.id.iv_sl)
    ImageView ivSl;
    @BindView(R.id.tv_sl)
    TextView tvSl;
    @BindView(R.id.ll_sl)
    LinearLayout llSl;
    @BindView(R.id.iv_pingf)
    ImageView ivPingf;
    @BindView(R.id.tv_pingfeng)
    TextView tvPingfeng;
    @BindView(R.id.ll_pingf)
    LinearLayout llPingf;
    @BindView(R.id.rl_user)
    RelativeLayout rl_user;
    @BindView(R.id.navi_view)
    AMapNaviView mAMapNaviView;
    @BindView(R.id.navi_view_all)
    LinearLayout navi_view_all;
    @BindView(R.id.go_navi)
    SuperButton go_navi;
    @BindView(R.id.iv_dir)
    ImageView iv_dir;
    @BindView(R.id.tv_next_distance)
    TextView tv_next_distance;
    @BindView(R.id.tv_next_rout)
    TextView tv_next_rout;
    @BindView(R.id.tv_Rtime)
    TextView tv_Rtime;
    @BindView(R.id.tv_Rdistance)
    TextView tv_Rdistance;

    /**
     * Position of the row chosen in the scoring popup, as text; PopPatrolinAdapter highlights the
     * row whose position it contains. Empty when nothing is chosen.
     */
    public static String selectedPosition = "";

    /**
     * project_id, pid and tid come from the intent. pid goes to setRoute and setMileage,
     * project_id to getScorePeople and AddMark, and tid only to AddMark, where a null becomes "".
     */
    private String project_id;
    private String pid;
    private String tid;
    /**
     * terminalId and serviceId identify this terminal on the track service. trackId stays 0 until
     * addTrack succeeds.
     */
    private long terminalId;
    private long serviceId;
    private long trackId;
    /**
     * isServiceRunning is set when the start callback reports a running service, and
     * isGatherRunning by the gather callbacks; onDestroy stops only what these flags say is
     * running.
     */
    private boolean isServiceRunning;
    private boolean isGatherRunning;
    /**
     * Set in onDestroy so that track callbacks arriving afterwards do nothing, or stop what they
     * just started.
     */
    private boolean destroyed;
    private AMapTrackClient aMapTrackClient;
    private AMapLocationClient locationClient;
    /**
     * Walked distance in kilometres, the sum of the distances between successive fixes.
     */
    private double mileage = 0;
    /**
     * Null until the first good fix, so that fix only seeds the position and adds no distance.
     */
    private LatLng lastLatLng;
    private long startTime;
    /**
     * Created during activity construction on the main thread, so tick runs on the UI thread and
     * may update views.
     */
    private final Handler handler = new Handler();
    private PopupWindow popupWindow;
    private PopPatrolinAdapter popAdapter;
    /**
     * Replaced wholesale by each successful getScorePeople reply. showNext, naviNext and the popup
     * all read from it.
     */
    private List<PopPrtroinBean.ItemsBean> poplist = new ArrayList<>();
    /**
     * Uids marked during this patrol; the next row to visit is the first one not in it.
     */
    private final List<String> marked = new ArrayList<>();
    /**
     * Search text sent as getScorePeople's title. It is kept so that reopening the popup shows the
     * last search.
     */
    private String title = "";

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Elapsed whole seconds since onCreate. For example 3725 s gives 3725/3600 = 1,
            // 3725/60 % 60 = 2 and 3725 % 60 = 5, shown as 01:02:05.
            long s = (System.currentTimeMillis() - startTime) / 1000;
            tv_Rtime.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
            // Reposts itself every second until onDestroy removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection);
        ButterKnife.bind(this);
        // The field is static and outlives earlier instances, so a stale choice from a previous
        // patrol is cleared here.
        selectedPosition = "";
        Intent it = getIntent();
        project_id = it.getStringExtra("project_id");
        pid = it.getStringExtra("pid");
        tid = it.getStringExtra("tid");
        terminalId = it.getLongExtra("terminalId", 0);
        String sid = it.getStringExtra("service_id");
        // service_id arrives as text. Null or empty maps to 0; any other value must parse as a
        // long or parseLong throws.
        serviceId = sid == null || sid.isEmpty() ? 0 : Long.parseLong(sid);
        GetInspectorListBean.DataBean.InfoBean infoBean = (GetInspectorListBean.DataBean.InfoBean) it.getSerializableExtra("infoBean");
        // The header card is filled only when the caller passed an infoBean.
        if (infoBean != null) {
            GlideApp.with(this).load(infoBean.getLogo()).apply(new RequestOptions().transform(new GlideRoundTransform(this, 5))).into(ivName);
            tvName.setText(infoBean.getName());
            tvDizhi.setText(infoBean.getAvillage());
            tvLic.setText(infoBean.getMileage() + "公里");
            tvPingf.setText("评分：" + infoBean.getScore());
            tvPaim.setText("排名  " + infoBean.getRanking());
        }
        tvXuncha.setText("结束巡查");
        // TextureMapView needs each lifecycle call forwarded: onCreate here, and onResume,
        // onPause, onSaveInstanceState and onDestroy below.
        mapView.onCreate(savedInstanceState);
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        // Centres on the last known fix at zoom 16, skipping it when no fix exists or its latitude
        // is 0.
        if (BaseApplication.bdLocation != null && BaseApplication.bdLocation.getLatitude() != 0) {
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(BaseApplication.bdLocation.getLatitude(),
                    BaseApplication.bdLocation.getLongitude()), 16f));
        }
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });
        go_navi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                naviNext();
            }
        });

        // The timer counts from screen creation, not from when the track service confirms it has
        // started.
        startTime = System.currentTimeMillis();
        handler.post(tick);
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Asks for a fix every 2000 ms; each fix feeds the distance and moves the camera.
        option.setInterval(2000);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();

        aMapTrackClient = new AMapTrackClient(getApplicationContext());
        // Sets the track client's gather and pack intervals to 5 and 30.
        aMapTrackClient.setInterval(5, 30);
        // Both calls are asynchronous. The track goes addTrack, then startTrack, then setRoute,
        // then startGather, while getpop loads the people to score.
        startTrack();
        getpop();
    }

    private final AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Failed fixes, those with a non-zero error code, are skipped and neither move the map
            // nor add distance.
            if (location == null || location.getErrorCode() != 0) {
                return;
            }
            // Stores the fix globally, so getpop, naviNext and addMark use the newest position.
            BaseApplication.bdLocation = location;
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (lastLatLng != null) {
                // calculateLineDistance returns metres, so a 150 m step adds 0.15 km. The total is
                // shown with two decimals, for example 1.23公里.
                mileage += AMapUtils.calculateLineDistance(lastLatLng, latLng) / 1000d;
            }
            lastLatLng = latLng;
            mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            iv_dir.setRotation(location.getBearing());
            tv_Rdistance.setText(String.format(Locale.CHINA, "%.2f公里", mileage));
        }
    };

    @OnClick({R.id.ll_xuncha, R.id.iv_sl, R.id.ll_pingf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_xuncha:
                endPatrol();
                break;
            case R.id.iv_sl:
                // Toggles the navigation panel. isShown is also false when an ancestor is hidden,
                // so in that case the tap makes it visible.
                navi_view_all.setVisibility(navi_view_all.isShown() ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_pingf:
                initPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Reports the mileage of this patrol; on success stops gathering and the track service and
     * closes the screen.
     */
    private void endPatrol() {
        // Sends the kilometre total as a double. If isSuccess is false nothing changes here and
        // the patrol keeps running.
        Call<BaseBean<String>> call = Service.getApiManager().setMileage(BaseApplication.getLoginBean().getUid(), pid, mileage);
        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> bean) {
                if (bean.isSuccess()) {
                    MyToast.show("巡查结束");
                    // Gathering is stopped before the service. isGatherRunning is cleared later by
                    // onStopGatherCallback, while isServiceRunning is cleared at once so onDestroy
                    // won't stop the service a second time.
                    aMapTrackClient.stopGather(onTrackListener);
                    aMapTrackClient.stopTrack(new TrackParam(serviceId, terminalId), onTrackListener);
                    isServiceRunning = false;
                    // RESULT_OK tells the caller the patrol ended through the server; closing with
                    // the back button finishes without it.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Creates a track for this terminal, then starts the track service with it.
     */
    private void startTrack() {
        // The track id is only known in this callback. trackId must be stored before startTrack,
        // because the start callback sends it to setRoute and gathers into it.
        aMapTrackClient.addTrack(new AddTrackRequest(serviceId, terminalId), new SimpleOnTrackListener() {
            @Override
            public void onAddTrackCallback(AddTrackResponse addTrackResponse) {
                // The reply can arrive after the screen is destroyed; in that case it must not
                // start the service.
                if (destroyed) {
                    return;
                }
                if (addTrackResponse.isSuccess()) {
                    trackId = addTrackResponse.getTrid();
                    aMapTrackClient.startTrack(new TrackParam(serviceId, terminalId), onTrackListener);
                } else {
                    MyToast.show("网络请求失败，" + addTrackResponse.getErrorCode());
                }
            }
        });
    }

    /**
     * Once the service runs (2005 started, 2006/2007 already running), the track is saved to the
     * server with setRoute and gathering starts into it.
     */
    private final OnTrackLifecycleListener onTrackListener = new SimpleOnTrackLifecycleListener() {
        @Override
        public void onStartTrackCallback(int status, String msg) {
            // The service may have started after the screen closed, so it is stopped again right
            // away.
            if (destroyed) {
                aMapTrackClient.stopTrack(new TrackParam(serviceId, terminalId), new SimpleOnTrackLifecycleListener());
                return;
            }
            if (status == 2005 || status == 2006 || status == 2007) {
                isServiceRunning = true;
                // The route is saved on the server first; points are gathered into the track only
                // if that save succeeds. serviceId is cast to int for this call.
                Call<BaseBean<String>> call = Service.getApiManager().setRoute(BaseApplication.getLoginBean().getUid(), pid, trackId, (int) serviceId, terminalId, "1");
                call.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> bean) {
                        if (bean.isSuccess()) {
                            // The track id must be set before startGather so that the points land
                            // in this track.
                            aMapTrackClient.setTrackId(trackId);
                            aMapTrackClient.startGather(onTrackListener);
                        } else {
                            MyToast.show("保存线路失败");
                        }
                    }
                });
            } else {
                MyToast.show("启动轨迹服务失败，" + status);
            }
        }

        @Override
        public void onStartGatherCallback(int status, String msg) {
            // 2010 and 2009 count as gathering; any other status leaves the flag false.
            isGatherRunning = status == 2010 || status == 2009;
        }

        @Override
        public void onStopGatherCallback(int status, String msg) {
            // Only 2013 clears the flag; other stop statuses leave it as it was.
            if (status == 2013) {
                isGatherRunning = false;
            }
        }
    };

    /**
     * Loads the people to score near the current position for this patrol project, and shows the
     * first one not yet marked as the next point.
     */
    private void getpop() {
        // Without any fix there is no position to search around, so nothing loads until a later
        // search from the popup.
        if (BaseApplication.bdLocation == null) {
            return;
        }
        String lng = "" + BaseApplication.bdLocation.getLongitude();
        String lat = "" + BaseApplication.bdLocation.getLatitude();
        Call<PopPrtroinBean> call = Service.getApiManager().getScorePeople(BaseApplication.getLoginBean().getUid(), title, lng, lat, "1", project_id);
        call.enqueue(new CBImpl<PopPrtroinBean>() {
            @Override
            protected void success(PopPrtroinBean bean) {
                if (bean.isStatus() && bean.getData() != null && bean.getData().getItems() != null) {
                    poplist = bean.getData().getItems();
                    // popAdapter exists only once the popup has been opened. If it is showing, its
                    // rows refresh with the new list.
                    if (popAdapter != null) {
                        popAdapter.setData(poplist);
                    }
                    showNext();
                }
            }
        });
    }

    private void showNext() {
        // Picks the first item whose uid is not yet marked. With rows A, B and C and A marked, B
        // is shown; once all are marked the panel hides.
        for (PopPrtroinBean.ItemsBean item : poplist) {
            if (!marked.contains(item.getUid())) {
                tv_next_rout.setText(item.getName());
                tv_next_distance.setText(item.getAddress());
                navi_view_all.setVisibility(View.VISIBLE);
                return;
            }
        }
        navi_view_all.setVisibility(View.GONE);
    }

    /**
     * Navigates from the current position to the next row not yet marked, as the app's other 导航
     * buttons open StartNaviActivity.
     */
    private void naviNext() {
        // Uses the same rule as showNext, so navigation goes to the row the panel shows. It does
        // nothing when every row is marked.
        for (PopPrtroinBean.ItemsBean item : poplist) {
            if (!marked.contains(item.getUid())) {
                Intent intent = new Intent(this, StartNaviActivity.class);
                intent.putExtra("naviMode", "1");
                MapRecordBean startP = new MapRecordBean();
                startP.setLat(BaseApplication.bdLocation.getLatitude());
                startP.setLng(BaseApplication.bdLocation.getLongitude());
                intent.putExtra("startP", startP);
                MapRecordBean endP = new MapRecordBean();
                endP.setName(item.getName());
                endP.setLat(item.getLat());
                endP.setLng(item.getLng());
                intent.putExtra("endP", endP);
                ActivityUtil.startActivity(this, intent);
                return;
            }
        }
    }

    /**
     * The scoring popup: a search box and the list; tapping a row chooses it, confirming marks the
     * chosen row at the current position.
     */
    private void initPopupWindow() {
        View v = getLayoutInflater().inflate(R.layout.pop_prtrolin, null);
        // A focusable popup, as wide as its content and as tall as the window, anchored to the
        // right edge at 734.
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A transparent background together with outside touches lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming applied when the popup opened.
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(llPingf, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
        backgroundAlpha(0.5f);
        final EditText ed_ss = v.findViewById(R.id.ed_ss);
        RecyclerView recycler_view = v.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built on every open. Re-adding the marked uids keeps the rows already
        // scored checked.
        popAdapter = new PopPatrolinAdapter(this);
        recycler_view.setAdapter(popAdapter);
        popAdapter.setData(poplist);
        for (String uid : marked) {
            popAdapter.addcheckids(uid);
        }
        ed_ss.setText(title);
        v.findViewById(R.id.iv_ss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new search changes the row positions, so the chosen position is cleared before
                // reloading.
                title = ed_ss.getText().toString();
                selectedPosition = "";
                getpop();
            }
        });
        popAdapter.setonItemClickListener(new PopPatrolinAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is kept as text in the static field, which the adapter reads to
                // highlight the row.
                selectedPosition = "" + position;
                popAdapter.notifyDataSetChanged();
            }
        });
        v.findViewById(R.id.ll_qued).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button does nothing but show a tip until a row is chosen.
                if (selectedPosition.isEmpty()) {
                    MyToast.show("请选择评分对象");
                    return;
                }
                // Parses the stored position and indexes the adapter's own list, which is the list
                // the rows were drawn from.
                addMark(popAdapter.getBeanList().get(Integer.parseInt(selectedPosition)));
            }
        });
    }

    /**
     * Marks one scored person (pid) at the current position, for this task (tid).
     */
    private void addMark(final PopPrtroinBean.ItemsBean item) {
        // Marks against the current fix. A null tid or project_id is sent as "", and the scored
        // person's uid goes last.
        Call<BaseBean<String>> call = Service.getApiManager().AddMark(BaseApplication.getLoginBean().getUid(), "1", tid == null ? "" : tid,
                "" + BaseApplication.bdLocation.getLongitude(), "" + BaseApplication.bdLocation.getLatitude(),
                project_id == null ? "" : project_id, "1", "", "", item.getUid());
        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> bean) {
                if (bean.isSuccess()) {
                    // Recording the uid makes showNext and naviNext skip this person. The counter
                    // shows the running total, for example 已评3.
                    marked.add(item.getUid());
                    if (popAdapter != null) {
                        popAdapter.addcheckids(item.getUid());
                    }
                    tvPingfeng.setText("已评" + marked.size());
                    MyToast.show("评分成功");
                    showNext();
                }
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, which dims it behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set right after super so that track callbacks still pending see it.
        destroyed = true;
        handler.removeCallbacks(tick);
        // Clears the shared static so the next patrol starts with no row chosen.
        selectedPosition = "";
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Stops the fixes so the listener no longer writes distance or moves the camera after the
        // screen is gone.
        locationClient.stopLocation();
        locationClient.onDestroy();
        // Stops only what the flags report as running, using listeners that ignore the result
        // because the screen is closing.
        if (isGatherRunning) {
            aMapTrackClient.stopGather(new SimpleOnTrackLifecycleListener());
        }
        if (isServiceRunning) {
            aMapTrackClient.stopTrack(new TrackParam(serviceId, terminalId), new SimpleOnTrackLifecycleListener());
        }
        // The map is destroyed last, after every source that updates it has been stopped.
        mapView.onDestroy();
    }
}
