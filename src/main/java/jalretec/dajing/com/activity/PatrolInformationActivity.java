/*
 * Shows a patrol inspector's summary screen: a header and a list filled from the inspector-list
 * request, and an AMap map on which the inspector's recorded patrol tracks are drawn. Each
 * onResume resets the track counters and calls getDate; a successful reply fills the views and
 * starts init, which fetches one recorded track per call through AMapTrackClient and chains itself
 * until every record is fetched, then passes all collected points to drawTrackOnMap. Two popups
 * let the user search scoring entries or pick a patrol project. Confirming a project registers the
 * patrol with the server and opens InspectionActivity with the returned terminal and pid. The
 * shared onTrackListener reacts to track-service callbacks and saves the route to the server
 * before gathering starts, and onDestroy resets the static selection indexes and stops the service
 * if it is still marked running.
 */
package jalretec.dajing.com.activity;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.entity.Track;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.QueryTrackRequest;
import com.amap.api.track.query.model.QueryTrackResponse;
import com.bumptech.glide.request.RequestOptions;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.raizlabs.android.dbflow.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.PatrolInformaAdapter;
import jalretec.dajing.com.adapter.PopPatrolAdapter;
import jalretec.dajing.com.adapter.PopPatrolinAdapter;
import jalretec.dajing.com.bean.GetInspectorListBean;
import jalretec.dajing.com.bean.InquireBean;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.bean.PopPaBean;
import jalretec.dajing.com.bean.PopPrtroinBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.DateUtils;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.SimpleOnTrackLifecycleListener;
import jalretec.dajing.com.util.SimpleOnTrackListener;
import jalretec.dajing.com.views.GlideRoundTransform;

/**
 * Implements MallRecyclerViewClickListener so that the main list adapter, registered in getDate,
 * sends row taps to onItemClick.
 */
public class PatrolInformationActivity extends FragmentActivity implements MallRecyclerViewClickListener{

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
    @BindView(R.id.tv_pingfeng)
    TextView tvPingfeng;
    @BindView(R.id.tv_pingf)
    TextView tvPingf;
    @BindView(R.id.tv_paim)
    TextView tvPaim;
    @BindView(R.id.tv_riqi)
    TextView tvRiqi;
    @BindView(R.id.tv_riqix)
    TextView tvRiqix;
    @BindView(R.id.tv_xuncha)
    TextView tvXuncha;
    @BindView(R.id.iv_xuncha)
    ImageView ivXuncha;
    @BindView(R.id.ll_xunchaid)
    LinearLayout llXunchaid;
    @BindView(R.id.ll_xuncha)
    LinearLayout llXuncha;
    @BindView(R.id.ll_sl)
    LinearLayout llSl;
    @BindView(R.id.iv_sl)
    ImageView ivSl;
    @BindView(R.id.tv_sl)
    TextView tvSl;
    @BindView(R.id.iv_pingf)
    ImageView ivPingf;
    @BindView(R.id.ll_pingf)
    LinearLayout llPingf;
    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_wai)
    LinearLayout ll_wai;
    /**
     * Glide options built once in onCreate with a rounded-corner transform of radius 5. They are
     * reused each time the inspector avatar is loaded.
     */
    private RequestOptions myOptions;
    /**
     * Recreated on every getDate call, so each resume gets a fresh adapter bound to the
     * RecyclerView.
     */
    private PatrolInformaAdapter adapter;
    GetInspectorListBean bean;
    /**
     * Set only by a successful inspector-list reply. The map click handler and the project popup's
     * confirm action both read it.
     */
    GetInspectorListBean.DataBean.InfoBean infoBean;
    private LinearLayoutManager linearLayoutManager;

    private AMap aMap;
    private MarkerOptions markerOption;
    private PopPatrolAdapter popPatrolAdapter;
    private PopPatrolinAdapter popPatrolINAdapter;
    /**
     * Replaced by the server list in getDate. onItemClick indexes it by adapter position.
     */
    List<GetInspectorListBean.DataBean.ListBeanX> list = new ArrayList<>();
    /**
     * Replaced by getpop only when the reply is non-empty. Item taps in the project popup index
     * into it.
     */
    List<PopPaBean.DataBean> poplist = new ArrayList<>();
    List<PopPrtroinBean.ItemsBean> poplistin = new ArrayList<>();
    private PopupWindow popupWindow;
    private PopupWindow popupWindow1;
    /**
     * Search text for the project popup. It outlives each popup instance, so reopening the popup
     * shows and queries the last search.
     */
    private String title="";
    /**
     * Search text for the scoring popup. It is updated only when the search icon is tapped, not on
     * each keystroke.
     */
    private String titlein="";
    private CityPickerView cityPickerView = new CityPickerView();
    /**
     * Static index of the project the user tapped in the project popup. Because it is static it is
     * shared across instances, and onDestroy puts it back to 0.
     */
    public static int type=0;
    /**
     * Static index of the entry tapped in the scoring popup. Like type, it is reset to 0 in
     * onDestroy.
     */
    public static int selectedPosition=0;
    /**
     * Patrol id returned by setPatrolByID. It is sent again with setMileage and setRoute.
     */
    private String pid;
    /**
     * Project chosen in the popup. It defaults to the first item of the latest non-empty getpop
     * reply and is overwritten by item taps.
     */
    private String project_id;
    /**
     * Decides what a tap on ll_xuncha does: true opens the project popup, false ends the patrol by
     * reporting mileage. It goes back to true after the mileage report succeeds.
     */
    private boolean chaxun=true;
    /**
     * Terminal returned by setPatrolByID. It is paired with the constant 83137 in addTrack,
     * startTrack and stopTrack.
     */
    private long terminalId;
    private double mileage = 0;
    /**
     * Track id from a successful addTrack. It is saved to the server through setRoute and then set
     * on the client before gathering.
     */
    private long trackId;
    /**
     * 是否上报过轨迹
     */
    private boolean uploadToTrack = false;
    private static final String TAG = "TrackServiceActivity";
    private TextureMapView textureMapView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_information);
        ButterKnife.bind(this);
        myOptions = new RequestOptions()
                .transform(new GlideRoundTransform(this, 5));
        // The track client is built on the application context and is used by every track call in
        // this class.
        aMapTrackClient = new AMapTrackClient(getApplicationContext());
        //设置上传间隔为 5 秒，打包间隔为 30 秒
        aMapTrackClient.setInterval(5, 30);

        LatLng latLng;
        // The camera is moved only when BaseApplication already holds a location. Otherwise the
        // map keeps its default camera.
        if (BaseApplication.bdLocation != null) {
            latLng = new LatLng(BaseApplication.bdLocation.getLatitude(),
                    BaseApplication.bdLocation.getLongitude());
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
        }
        mapView.onCreate(savedInstanceState);

        // The own-location layer is turned off, but its style is still configured with a 2000 ms
        // interval.
        mapView.getMap().setMyLocationEnabled(false);
        mapView.getMap().setMyLocationStyle(new MyLocationStyle()
                .interval(2000)
                .myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW));
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        // A tap anywhere on the map opens the current inspector's details. infoBean's fields are
        // copied into a ListBeanX because PatrolDetailActivity receives the same extra type that
        // onItemClick sends for list rows.
        mapView.getMap().setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (infoBean == null) {
                    return;
                }
                GetInspectorListBean.DataBean.ListBeanX b = new GetInspectorListBean.DataBean.ListBeanX();
                b.setUid(infoBean.getUid());
                b.setLogo(infoBean.getLogo());
                b.setName(infoBean.getName());
                b.setAvillage(infoBean.getAvillage());
                b.setMileage(infoBean.getMileage());
                b.setScore(infoBean.getScore());
                b.setRanking(infoBean.getRanking());
                b.setPid(infoBean.getPid());
                b.setTime(infoBean.getTime());
                b.setPeople(infoBean.getPeople());
                Intent it = new Intent(PatrolInformationActivity.this, PatrolDetailActivity.class);
                it.putExtra("pid", infoBean.getPid());
                it.putExtra("uid", infoBean.getUid());
                it.putExtra("infoBean", b);
                // Returning from this activity triggers onResume, which reloads all data and
                // redraws the tracks.
                PatrolInformationActivity.this.startActivityForResult(it, 101);
            }
        });

        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(PatrolInformationActivity.this);
            }
        });
        // For users whose login is not marked as inspector (flag other than 1), ll_wai gets
        // full-size params with a 90-pixel top margin and the llXunchaid entry is hidden, so only
        // inspectors see that entry point to the project popup.
        if (BaseApplication.getLoginBean().getIs_inspector()!=1){
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, 90, 0, 0);
            ll_wai.setLayoutParams(lp);
            llXunchaid.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the inspector list for the logged-in uid, with "1" as the second argument. On success
     * it fills the header, binds the list and starts the track chain.
     */
    private void getDate() {
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PatrolInformaAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        Call<GetInspectorListBean> call = Service.getApiManager().getInspectorList(BaseApplication.getLoginBean().getUid(),"1");
        call.enqueue(new CBImpl<GetInspectorListBean>() {
            @Override
            protected void success(GetInspectorListBean getInspectorListBean) {
                // If the status is false or the data is null, nothing is updated and init is not
                // run, so the map stays without tracks.
                if (getInspectorListBean.isStatus()){
                    Log.e("bean",getInspectorListBean.toString());
                    if (getInspectorListBean.getData()!=null){
                        bean=getInspectorListBean;
                        infoBean = getInspectorListBean.getData().getInfo();
                        GlideApp.with(PatrolInformationActivity.this).load(infoBean.getLogo()).apply(myOptions).into(ivName);
                        tvName.setText(infoBean.getName());
                        tvDizhi.setText(infoBean.getAvillage());
                        tvLic.setText(infoBean.getMileage()+"公里");
                        tvPingf.setText("评分："+infoBean.getScore());
                        tvPaim.setText("排名  "+infoBean.getRanking());
                        // Combines the current date from DateUtils with the inspector's village
                        // and name, followed by a fixed label.
                        tvRiqi.setText(DateUtils.getCurrentTime_two() + "  " +
                                infoBean.getAvillage()+infoBean.getName()+"日常巡查");
                        tvRiqix.setText(DateUtils.getCurrentTime_two());
                        tvNum.setText(""+infoBean.getPeople());

                        list = getInspectorListBean.getData().getList();
                        if (list.size()>0){
                            adapter.setData(list);
                        }
                        // These are the patrol records whose tracks get drawn. They are stored in
                        // the field because init reads them one at a time by index siz.
                        List<GetInspectorListBean.DataBean.InfoBean.ListBean> listBeans = infoBean.getList();
                        PatrolInformationActivity.this.listBeans=listBeans;
                        // Starts the chain of track queries. onResume reset siz and size before
                        // calling getDate, so the chain begins at the first record.
                        init();
                    }
                }
            }
            @Override
            protected void error(AppError error) {
                super.error(error);
                MyToast.show(error.getMessage());
            }
        });
    }

    /**
     * ll_pingf opens the scoring popup. ll_xunchaid always opens the project popup. ll_xuncha
     * either opens it or ends the patrol, depending on chaxun.
     */
    @OnClick({R.id.ll_pingf, R.id.ll_xuncha, R.id.ll_sl, R.id.ll_xunchaid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pingf:
                initPopupWindow1();
                break;
            case R.id.ll_xunchaid:
                initPopupWindow();
                break;
            case R.id.ll_xuncha:
                if (chaxun) {
                    initPopupWindow();
                }else {
                    // Reports the current mileage for pid. Only after a successful reply does the
                    // code reset the label and chaxun, stop gathering and then stop the track
                    // service for the same terminalId. On failure nothing changes, so the user can
                    // tap again.
                    Call<BaseBean<String>> call = Service.getApiManager().setMileage(BaseApplication.getLoginBean().getUid(),
                            pid, mileage);
                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> stringBaseBean) {
                            if (stringBaseBean.isSuccess()) {
                                Toast.makeText(PatrolInformationActivity.this, "巡查结束+" + mileage, Toast.LENGTH_SHORT).show();
                                tvXuncha.setText("巡查");
                                chaxun = true;
                                aMapTrackClient.stopGather(onTrackListener);
                                aMapTrackClient.stopTrack(new TrackParam(83137L, terminalId), onTrackListener);
                            }
                        }
                    });
                }
                break;
                default:

            break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the tapped row's pid, uid and the row itself, in the same shape the map click
        // sends.
        Intent it = new Intent(this, PatrolDetailActivity.class);
        it.putExtra("pid", list.get(position).getPid());
        it.putExtra("uid", list.get(position).getUid());
        it.putExtra("infoBean",list.get(position));
        startActivityForResult(it, 101);
    }

    /**
     * Builds the scoring popup: a search box, a search icon and a list loaded from getScorePeople.
     * The popup is shown at the right edge, vertically centred, while the window behind it is
     * dimmed.
     */
    protected void initPopupWindow1() {
        View popupWindowView = getLayoutInflater().inflate(R.layout.pop_prtrolin, null);
        popupWindow1 = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow1.showAtLocation(getLayoutInflater().inflate(R.layout.pop_prtrolin, null), Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
        // A transparent background together with outside touch lets a tap outside dismiss the
        // popup. popupDismissListener then restores the alpha that backgroundAlpha(0.5f) lowered.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow1.setBackgroundDrawable(dw);
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.setFocusable(true);
        popupWindow1.setTouchable(true);
        popupWindow1.setContentView(popupWindowView);
        popupWindow1.setOnDismissListener(new popupDismissListener());
        backgroundAlpha(0.5f);//透明度

        popupWindowView.findViewById(R.id.tv_sl);
        LinearLayout ll_qued = (LinearLayout) popupWindowView.findViewById(R.id.ll_qued);
        ImageView iv_ss = (ImageView) popupWindowView.findViewById(R.id.iv_ss);
        final EditText ed_ss = (EditText) popupWindowView.findViewById(R.id.ed_ss);
        RecyclerView recycler_view = (RecyclerView) popupWindowView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        popPatrolINAdapter = new PopPatrolinAdapter(this);
        recycler_view.setAdapter(popPatrolINAdapter);
        // The first load uses whatever titlein still holds from an earlier search.
        getpop1();
        iv_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search runs only on this tap, reading the box's current text into titlein.
                titlein = ed_ss.getText().toString();
                getpop1();
            }
        });
        ll_qued.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming only closes the popup. The chosen index stays in selectedPosition.
                popupWindow1.dismiss();
                popupWindow1=null;
            }
        });
        popPatrolINAdapter.setonItemClickListener(new PopPatrolinAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Records the tapped position in the static selectedPosition and redraws the list.
                selectedPosition = position;
                popPatrolINAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Queries project items filtered by title. An empty or failed reply leaves poplist, project_id
     * and the adapter unchanged.
     */
    private void getpop() {
        Call<PopPaBean> call = Service.getApiManager().getItemizeList(title);
        call.enqueue(new CBImpl<PopPaBean>() {
            @Override
            protected void success(PopPaBean popPaBean) {
                if (popPaBean.isStatus()) {
                    if (popPaBean.getData().size() > 0) {
                        Log.e("popPaBean",popPaBean.toString());
                        poplist = popPaBean.getData();
                        // Picks the first project as the default, so confirming without tapping an
                        // item registers this one.
                        project_id = poplist.get(0).getId();
                        popPatrolAdapter.setData(poplist);
                    }
                }
            }
        });
    }
    private void getpop1() {
        // Passes titlein as the search term, followed by four empty strings.
        Call<PopPrtroinBean> call = Service.getApiManager().getScorePeople(BaseApplication.getLoginBean().getUid(),titlein,"","","","");
        call.enqueue(new CBImpl<PopPrtroinBean>() {
            @Override
            protected void success(PopPrtroinBean popPaBean) {
                if (popPaBean.isStatus()) {
                        Log.e("popPaBean",popPaBean.toString());
                        // The items replace the popup list even when the list is empty.
                        poplistin = popPaBean.getData().getItems();
                        popPatrolINAdapter.setData(poplistin);
                }
            }
        });
    }
    /**
     * Builds the project popup. It shows the default label, loads projects through getpop,
     * restores the last search and, on confirm, registers the patrol and opens InspectionActivity.
     */
    protected void initPopupWindow() {
        View popupWindowView = getLayoutInflater().inflate(R.layout.pop_patrol, null);
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        popupWindow.showAtLocation(getLayoutInflater().inflate(R.layout.pop_patrol, null), Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setContentView(popupWindowView);
        popupWindow.setOnDismissListener(new popupDismissListener());
        backgroundAlpha(0.5f);//透明度

        final TextView tv_sl = (TextView) popupWindowView.findViewById(R.id.tv_sl);
        LinearLayout ll_qued = (LinearLayout) popupWindowView.findViewById(R.id.ll_qued);
        ImageView iv_ss = (ImageView) popupWindowView.findViewById(R.id.iv_ss);
        final EditText ed_ss = (EditText) popupWindowView.findViewById(R.id.ed_ss);
        RecyclerView recycler_view = (RecyclerView) popupWindowView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        popPatrolAdapter = new PopPatrolAdapter(this);
        recycler_view.setAdapter(popPatrolAdapter);

        tv_sl.setText("公益活动");
        getpop();

        // The saved search is restored before the TextWatcher is attached, so this setText does
        // not fire afterTextChanged and send an extra query.
        if (StringUtils.isNotNullOrEmpty(title)) {
            ed_ss.setText(title);
            ed_ss.setSelection(title.length());
        }
        // Clears the search and reloads the unfiltered project list.
        iv_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_ss.setText("");
                title = "";
                getpop();
            }
        });
        ed_ss.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit re-queries with the full current text; getpop then picks the first result,
            // so the label goes back to the opening one.
            @Override
            public void afterTextChanged(Editable s) {
                title = ed_ss.getText().toString();
                tv_sl.setText("公益活动");
                getpop();
            }
        });
        ll_qued.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registers the patrol for the chosen project_id, passing "0" for the last two
                // arguments.
                Call<InquireBean> call = Service.getApiManager().setPatrolByID(BaseApplication.getLoginBean().getUid(),
                       project_id, "0", "0");
                call.enqueue(new CBImpl<InquireBean>() {
                    @Override
                    protected void success(InquireBean stringBaseBean) {
                        if (stringBaseBean.isStatus()) {
                            Log.e("terminalId",""+stringBaseBean.getData().getTerminal_id());
                            // terminalId and pid are kept in fields for the later mileage and
                            // track calls. service_id is turned into a string for the extra.
                            terminalId = stringBaseBean.getData().getTerminal_id();
                            pid = stringBaseBean.getData().getPid();
                            String service_id = ""+stringBaseBean.getData().getService_id();
                            // The popup is closed only when the status is true. Otherwise it stays
                            // open so the user can confirm again.
                            popupWindow.dismiss();
                            popupWindow = null;
                            Intent it=new Intent(PatrolInformationActivity.this,InspectionActivity.class);
                            it.putExtra("project_id",project_id);
                            it.putExtra("terminalId",terminalId);
                            it.putExtra("service_id",service_id);
                            it.putExtra("pid",pid);
                            // InspectionActivity receives the project, terminal, service and pid
                            // values, plus the fixed lx value "2" and the inspector's infoBean.
                            it.putExtra("lx","2");
                            it.putExtra("infoBean",infoBean);
                            startActivityForResult(it, 101);
                        }
                    }
                });
            }
        });
        popPatrolAdapter. setonItemClickListener(new PopPatrolAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Shows the tapped project's title, stores its index in the static type and makes
                // it the project_id that confirm will send.
                tv_sl.setText(poplist.get(position).getTitle());
                type = position;
                project_id = poplist.get(position).getId();
                popPatrolAdapter.notifyDataSetChanged();
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 while a popup is open and 1 when it is
     * dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 创建轨迹后启动轨迹服务
     */
    private void startTrack() {
        // Creates a track for the constant 83137 and terminalId. On success it keeps the trid,
        // builds a TrackParam for the same pair and starts the track service with the shared
        // onTrackListener, so the result arrives in onStartTrackCallback. The notification is
        // attached only on Android O and later, where createNotification also creates its channel.
        Log.e("terminalId",""+terminalId);
        aMapTrackClient.addTrack(new AddTrackRequest(83137L, terminalId), new SimpleOnTrackListener() {
            @Override
            public void onAddTrackCallback(AddTrackResponse addTrackResponse) {
                if (isDestroyed()) {
                    return;
                }
                if (addTrackResponse.isSuccess()) {
                    trackId = addTrackResponse.getTrid();
                    TrackParam trackParam = new TrackParam(83137L, terminalId);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        trackParam.setNotification(createNotification());
                    }
                    aMapTrackClient.startTrack(trackParam, onTrackListener);
                } else {
                    //请求失败,检查是否已经开启鹰眼轨迹服务
                    Toast.makeText(PatrolInformationActivity.this, "网络请求失败，" + addTrackResponse.getErrorCode(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 是否在上报轨迹
     */
    private boolean isGatherRunning = false;

    /**
     * 是否在运行服务
     */
    private boolean isServiceRunning = false;
    private AMapTrackClient aMapTrackClient;
    /**
     * One listener is shared by startTrack, startGather, stopGather and stopTrack, so every
     * service and gather result arrives here and updates isServiceRunning and isGatherRunning.
     */
    private OnTrackLifecycleListener onTrackListener = new SimpleOnTrackLifecycleListener() {

        @Override
        public void onBindServiceCallback(int status, String msg) {
            Log.w(TAG, "onBindServiceCallback, status: " + status + ", msg: " + msg);
        }

        @Override
        public void onStartTrackCallback(int status, String msg) {
            Log.e("map_error", "PatrolInformationActivity+onStartTrackCallback");
            // Status 2005 or 2006 marks the service as running and calls startTrack again, which
            // adds another track and starts the service with it. Status 2007 goes down the
            // route-saving path, and any other status is logged and shown.
            if (status == 2005 || status == 2006) {
                Toast.makeText(PatrolInformationActivity.this, "启动服务成功", Toast.LENGTH_SHORT).show();
                isServiceRunning = true;
                startTrack();
            } else if (status == 2007) {
                Toast.makeText(PatrolInformationActivity.this, "服务已经启动", Toast.LENGTH_SHORT).show();
                isServiceRunning = true;
                Log.e("terminalId", "" + terminalId);
                Log.e("trackId", "" + trackId);
                // Saves the route to the server with uid, pid, trackId, the service constant,
                // terminalId and "1". Gathering starts only after the server accepts it.
                Call<BaseBean<String>> call = Service.getApiManager().setRoute(BaseApplication.getLoginBean().getUid(), pid, trackId, 83137, terminalId, "1");
                call.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> stringBaseBean) {
                        if (stringBaseBean.isSuccess()) {
                            Toast.makeText(PatrolInformationActivity.this, "保存线路成功", Toast.LENGTH_SHORT).show();
                            // The track id is set before startGather, so the gathered points go
                            // into the track that was just saved.
                            aMapTrackClient.setTrackId(trackId);
                            aMapTrackClient.startGather(onTrackListener);
                        } else {
                            Toast.makeText(PatrolInformationActivity.this, "保存线路失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                Log.w(TAG, "error onStartTrackCallback, status: " + status + ", msg: " + msg);
                Toast.makeText(PatrolInformationActivity.this, "error onStartTrackCallback, status: "
                        + status + ", msg: " + msg, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStopTrackCallback(int status, String msg) {
            Log.e("map_error", "PatrolInformationActivity+onStopTrackCallback");
            // Only status 2014 clears both running flags. Other statuses leave them as they were
            // and are shown to the user.
            if (status == 2014) {
                Toast.makeText(PatrolInformationActivity.this, "停止服务成功", Toast.LENGTH_SHORT).show();
                isServiceRunning = false;
                isGatherRunning = false;
            } else {
                Log.w(TAG, "error onStopTrackCallback, status: " + status + ", msg: " + msg);
                Toast.makeText(PatrolInformationActivity.this, "error onStopTrackCallback, status: "
                        + status + ", msg: " + msg, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStartGatherCallback(int status, String msg) {
            Log.e("map_error", "PatrolInformationActivity+onStartGatherCallback");
            // Both 2010 and 2009 count as gathering being on. Any other status only logs and shows
            // the code.
            if (status == 2010) {
                Toast.makeText(PatrolInformationActivity.this, "定位采集开启成功", Toast.LENGTH_SHORT).show();
                isGatherRunning = true;
            } else if (status == 2009) {
                Toast.makeText(PatrolInformationActivity.this, "定位采集已经开启", Toast.LENGTH_SHORT).show();
                isGatherRunning = true;
            } else {
                Log.w(TAG, "error onStartGatherCallback, status: " + status + ", msg: " + msg);
                Toast.makeText(PatrolInformationActivity.this, "error onStartGatherCallback, status: "
                        + status + ", msg: " + msg, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStopGatherCallback(int status, String msg) {
            Log.e("map_error", "PatrolInformationActivity+onStopGatherCallback");
            // Only status 2013 clears isGatherRunning.
            if (status == 2013) {
                Toast.makeText(PatrolInformationActivity.this, "定位采集停止成功", Toast.LENGTH_SHORT).show();
                isGatherRunning = false;
            } else {
                Log.w(TAG, "error onStopGatherCallback, status: " + status + ", msg: " + msg);
                Toast.makeText(PatrolInformationActivity.this, "error onStopGatherCallback, status: "
                        + status + ", msg: " + msg, Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static indexes go back to 0 so that the next instance starts with the first items
        // selected.
        type = 0;
        selectedPosition = 0;
        //销毁地图
        mapView.onDestroy();

        // The service is stopped only if a start callback marked it running. A no-op listener is
        // used because this activity is being destroyed, and the stop uses the last terminalId
        // set.
        if (isServiceRunning) {
            aMapTrackClient.stopTrack(new TrackParam(83137L, terminalId), new SimpleOnTrackLifecycleListener());
        }
    }

    /**
     * One channel id is shared by the channel creation and the builder, so the notification is
     * posted on the channel created here.
     */
    private final static String CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING";

    /**
     * Builds the notification attached to the track service. On Android O and later it first
     * creates a low-importance channel, which the platform allows to be created again on each
     * call.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification createNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelName = "app service";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_SERVICE_RUNNING, channelName, NotificationManager.IMPORTANCE_LOW);
            nm.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID_SERVICE_RUNNING);
        } else {
            builder = new Notification.Builder(getApplicationContext());

        }
        // CLEAR_TOP with SINGLE_TOP makes a tap on the notification return to an existing instance
        // of this activity instead of stacking a new one.
        Intent nfIntent = new Intent(this, PatrolInformationActivity.class);
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("人居档案 巡查轨迹")
                .setContentText("正在记录轨迹中");

        Notification notification = builder.build();
        return notification;
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    /**
     * Resets the accumulated points and the chain counters before reloading. Without this, with 3
     * records siz would stay at 3 after the first load, and the next init would call
     * listBeans.get(3) and fail.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mapView.onResume();
        pointList.clear();
        siz=0;
        size=0;
        loadGen++;
        getDate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The patrol records whose tracks are drawn. init reads them by index siz.
     */
    List<GetInspectorListBean.DataBean.InfoBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Id of the record currently being queried, parsed from its string rid.
     */
    private int rid = -1;
    /**
     * End of the query window in milliseconds, derived from start in init.
     */
    private long end;
    private long start;
    /**
     * Terminal of the record being queried. It is kept apart from terminalId, which belongs to the
     * live patrol.
     */
    private long terminalId_line;
    /**
     * Index of the next record to query, which is also the number of tracks already fetched. It is
     * increased only on a successful single-track reply.
     */
    private int siz = 0;
    /**
     * Total number of records in listBeans, compared with siz to decide when to draw.
     */
    private int size = 0;
    /**
     * Increased on each onResume so replies from an earlier load's track queries are ignored.
     */
    private int loadGen = 0;
    /**
     * Points from all records are gathered here so they can be drawn as one polyline once the last
     * record arrives.
     */
    List<Point> pointList = new ArrayList<>();
    /**
     * Polylines and markers are kept so clearTracksOnMap can remove them from the map.
     */
    private List<Polyline> polylines = new LinkedList<>();
    private List<Marker> endMarkers = new LinkedList<>();
    /**
     * Set to 1 when the record's mark is 2 and to 0 otherwise. It is passed as the seventh
     * argument of QueryTrackRequest.
     */
    private int DRIVING;

    // 逐条查询巡查记录的轨迹，全部取回后绘制
    private void init() {
        // Queries the track of record siz. Each callback either draws or calls init for the next
        // record, so requests run one at a time and points are added in record order.
        if (listBeans != null && listBeans.size() > 0) {
            size = listBeans.size();
            rid = Integer.parseInt(listBeans.get(siz).getRid());
            // Record times are in seconds, so they are scaled to milliseconds and moved 30 s
            // earlier. For example, start "1600000000" becomes 1600000000000 − 30000 =
            // 1599999970000.
            start = Long.parseLong(listBeans.get(siz).getStart())*1000 - 30 * 1000;
            terminalId_line = Long.parseLong(listBeans.get(siz).getTerminal_id());
            long service_id = Long.parseLong(listBeans.get(siz).getService_id());
            if (Integer.parseInt(listBeans.get(siz).getMark())==2){
                DRIVING=1;
            }else {
                DRIVING=0;
            }
            // The window is 24 h (86400000 ms) long but is cut off at one hour after the current
            // time. For example, a start 2 h ago gives an end of now + 3600000.
            if (start+24*60 * 60 * 1000 < System.currentTimeMillis()+60 * 60 * 1000){
                end = start+24*60 * 60 * 1000;
            }else {
                end = System.currentTimeMillis()+60 * 60 * 1000;
            }
            // If start is ahead of the cap, the window would be empty or reversed. In that case
            // end is set to start + 1000 so the window is always at least one second long.
            if (start >= end) {
                end = start + 1000;
            }
            Log.e("terminalId",""+terminalId);
            Log.e("rid",""+rid);
            // Clears any drawn tracks on each step. Drawing happens only after the last record, so
            // nothing in this pass is lost.
            clearTracksOnMap();
            final int gen = loadGen;
            QueryTrackRequest queryTrackRequest = new QueryTrackRequest(service_id, terminalId_line, rid,
                    start, end, 0, DRIVING, 0, 0, 0, 100, 1, 1, 100);
            aMapTrackClient.queryTerminalTrack(queryTrackRequest, new SimpleOnTrackListener() {
                @Override
                public void onQueryTrackCallback(QueryTrackResponse queryTrackResponse) {
                    if (gen != loadGen) {
                        return;
                    }
                    if (queryTrackResponse.isSuccess()) {
                        List<Track> tracks = queryTrackResponse.getTracks();
                        // Any reply other than exactly one track shows a toast and returns. Later
                        // records are then not queried and nothing is drawn for this load.
                        if (tracks == null || tracks.isEmpty() || tracks.size() != 1) {
                            Toast.makeText(PatrolInformationActivity.this,
                                    "未获取到轨迹", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        for (Track track : tracks) {
                            siz = siz + 1;
                            pointList.addAll(track.getPoints());
                            List<Point> points = track.getPoints();
                            if (points != null && points.size() > 0) {
                                Log.e("pointList", pointList.size() + "daxiao");
                            }
                            // When the last record has arrived, every collected point is drawn.
                            // Otherwise the next record is queried.
                            if (siz == size) {
                                drawTrackOnMap(pointList);
                            } else {
                                init();
                            }
                        }
                    } else {
                        // A failed query shows the error code and also ends the chain without
                        // drawing.
                        Toast.makeText(PatrolInformationActivity.this,
                                "查询历史轨迹失败，" + queryTrackResponse.getErrorCode(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Draws all collected points as one textured green polyline 35 wide. It puts a start marker on
     * the first point and an end marker on the last, then fits the camera to every point.
     */
    private void drawTrackOnMap(List<Point> points) {
        Log.e("points", "jinlaile");
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.GREEN).width(35);
        polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.ic_grx));
        polylineOptions.setUseTexture(true);
        // Decoding the start icon is wrapped in a try block. If it throws, no start marker is
        // added but the line is still drawn.
        if (points.size() > 0) {
            Point p = points.get(0);
            LatLng latLng = new LatLng(p.getLat(), p.getLng());

            MarkerOptions markerOptions;
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qidian);
                markerOptions = new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                endMarkers.add(mapView.getMap().addMarker(markerOptions));
            } catch (Exception e) {
                String s = e.toString();
            }
        }
        // The end marker needs at least two points, so a single point gets only the start marker.
        if (points.size() > 1) {
            Point p = points.get(points.size()-1);
            LatLng latLng = new LatLng(p.getLat(), p.getLng());
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.zhongdian)));
            endMarkers.add(mapView.getMap().addMarker(markerOptions));
        }
        // Each point goes into both the polyline and the bounds, so the camera fits the whole
        // route with 30 px padding.
        for (Point p : points) {
            LatLng latLng = new LatLng(p.getLat(), p.getLng());
            polylineOptions.add(latLng);
            boundsBuilder.include(latLng);
        }
        Polyline polyline = mapView.getMap().addPolyline(polylineOptions);
        polylines.add(polyline);
        // 缩放地图，使所有 Marker 处于可视区域
        mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 30));
    }

    /**
     * Used by both popups. Dismissing either one by a tap outside or by confirm restores full
     * window alpha.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Removes every polyline and marker this activity drew and empties both lists so they are not
     * removed twice.
     */
    private void clearTracksOnMap() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        for (Marker marker : endMarkers) {
            marker.remove();
        }
        endMarkers.clear();
        polylines.clear();
    }
}
