package jalretec.dajing.com.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.entity.Track;
import com.amap.api.track.query.model.QueryTrackRequest;
import com.amap.api.track.query.model.QueryTrackResponse;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzx.starrysky.manager.MediaSessionConnection;
import com.raizlabs.android.dbflow.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.ScoreAdapter;
import jalretec.dajing.com.adapter.TimeSlotLisAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.CommentBean;
import jalretec.dajing.com.bean.GetInspectorListBean;
import jalretec.dajing.com.bean.GetSloganBean;
import jalretec.dajing.com.bean.GetTaskSynthesisBean;
import jalretec.dajing.com.bean.InquireBean;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.bean.PatrolConductBean;
import jalretec.dajing.com.bean.PatrolTaskBean;
import jalretec.dajing.com.bean.RouteBean;
import jalretec.dajing.com.bean.TimesBean;
import jalretec.dajing.com.bean.TravelMediaPlayEvent;
import jalretec.dajing.com.cluster.Cluster;
import jalretec.dajing.com.cluster.ClusterBitmapDescriptorListener;
import jalretec.dajing.com.cluster.ClusterClickListener;
import jalretec.dajing.com.cluster.ClusterItem;
import jalretec.dajing.com.cluster.ClusterOverlay;
import jalretec.dajing.com.cluster.MarkerObject;
import jalretec.dajing.com.cluster.RegionItem;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.OkHttpUtil;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.CopyUtil;
import jalretec.dajing.com.util.DateUtils;
import jalretec.dajing.com.util.DistanceUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.SimpleOnTrackLifecycleListener;
import jalretec.dajing.com.util.SimpleOnTrackListener;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MarkerClickDialog;

/**
 * The activity registers itself as the info window adapter, info window click listener, map-loaded
 * listener, cluster click listener and score list item listener, so most map and list callbacks
 * arrive at methods of this class.
 */
public class PatrolUnderwayActivity extends BaseInitActivity implements
        GeoFenceListener, MallRecyclerViewClickListener,
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMap.OnMapLoadedListener, ClusterClickListener {

    /**
     * Filled by the static drawTrackOnMap with every drawn track point and cleared in show_line;
     * procTrack reads it to build the camera bounds, and its size decides the camera padding.
     */
    public static List<LatLng> linePointList = new ArrayList<>();
    /**
     * Collects the position of every checkpoint and comment marker as soon as it is queued;
     * cleared at the start of query_line and used twice for camera fitting, once after the markers
     * are queued and again in procTrack.
     */
    public static List<LatLng> markerPointList = new ArrayList<>();
    /**
     * Action string compared in mGeoFenceReceiver; only broadcasts carrying exactly this action
     * are turned into a toast.
     */
    private static final String GEOFENCE_BROADCAST_ACTION = "com.example.geofence.round";
    //轨迹服务id
    private static final long TRACK_SERVICE_ID = 0L;
    /**
     * Ratio of the screen width to a 1080 px design width, set in onCreate; for a 720 px wide
     * screen it is 0.667, so a 160 px marker becomes 106 px. It is static because the static
     * drawTrackOnMap also scales the track width with it.
     */
    private static float screenFit = 1;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; after unbind the bound
     * view fields are null, which is why some late network callbacks check views for null first.
     */
    Unbinder bind;
    String title;
    String taskid = "";
    /**
     * Passed in by the starting intent and read only by check and getXid, which both dereference
     * it without a null check.
     */
    PatrolConductBean.Item info;
    List<String> pids = new ArrayList<>();
    /**
     * Taken from the intent in onCreate and forwarded unchanged to every GetPatrolTaskByID request
     * made by query_line.
     */
    public String mark = "1";
    /**
     * Set from the intent; together with the login bean's is_js flag it decides whether the bottom
     * inspection bar is shown, and it adds 120 px to the bottom crop of the map screenshot.
     */
    public boolean isPatrolEnable = false;
    DisplayMetrics dm;
    private ScoreAdapter adapter;
    /**
     * Inspector details loaded by getInfo and handed to InspectionActivity as the infoBean extra;
     * it stays null until the first getInfo response succeeds.
     */
    public GetInspectorListBean.DataBean.InfoBean infoBean;
    /**
     * The last successful task response, assigned in query_line only when the response has a list,
     * a route list or news; startInspection, the bottom bar handler and the marker posting step
     * read it without null checks.
     */
    PatrolTaskBean c_routeBean;
    /**
     * Shared by query_line, its error path, getPagePoint and procTrack; procTrack sets it to null
     * after dismissing, so the next query_line creates a fresh dialog.
     */
    LoadingDialog loadingDialog;
    private String pid;
    private AnimationDrawable animationDrawable;
    private AnimationDrawable animationDrawable2;
    private AMap aMap;
    private AMapTrackClient aMapTrackClient;

    @BindView(R.id.img_zuo)
    ImageView img_zuo;
    @BindView(R.id.img_you)
    ImageView img_you;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.fl_recyvlerview)
    FrameLayout fl_recyvlerview;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_xc)
    LinearLayout ll_xc;
    @BindView(R.id.ll_bontom)
    LinearLayout ll_bontom;
    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.timeSel)
    LinearLayout timeSel;
    @BindView(R.id.test_spinner)
    Spinner testSpinner;
    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.iv_shang)
    ImageView ivShang;
    @BindView(R.id.iv_xia)
    ImageView ivXia;
    @BindView(R.id.tv_pingfeng)
    TextView tvPingfeng;
    @BindView(R.id.tv_fs)
    TextView tvFs;
    @BindView(R.id.iv_pingf)
    ImageView ivPingf;
    @BindView(R.id.rv_pf)
    RecyclerView rvPf;
    @BindView(R.id.ll_pingf)
    LinearLayout llPingf;
    @BindView(R.id.ll_pstk)
    LinearLayout llPstk;
    @BindView(R.id.sorce_edit_rl)
    RelativeLayout sorce_edit_rl;
    GlideRequests requests;
    private ClusterOverlay mClusterOverlay;
    /**
     * Cluster radius in dp, converted to pixels with dp2px each time a ClusterOverlay is created.
     */
    private int clusterRadius = 30;
    /**
     * Holds the marker of the last single-item cluster click; onMarkerClick compares titles
     * against it and the comment branch of onClick closes its info window.
     */
    private Marker marker_select = null;
    private String TAG = "PatrolUnderwayActivity";
    @BindView(R.id.tv_bontom_name)
    TextView tv_bontom_name;
    private Handler handler = new Handler();
    private int marker_selectindex = 0;
    /**
     * True when the inspection is a supplement for a slot other than the last one or a repeat of a
     * finished slot; sent to setPatrolByID as "1" or "0" and to InspectionActivity as an extra.
     */
    private boolean isSupplement = false;
    /**
     * False from the start of query_line until the data for that slot is finished, failed or
     * empty; the arrow buttons and the slot list refuse to switch slots while it is false.
     */
    private boolean isQueryLineFinish = true;
    /**
     * These four flags are passed unchanged to ClusterOverlay.setClusterType whenever an overlay
     * is created.
     */
    private boolean patrolFinishNone = false;
    private boolean patrolFinishPart = false;
    private boolean patrolFinishAll = false;
    private boolean freeComment = true;
    /**
     * Character count after which strForm inserts a line break in marker labels.
     */
    private int titleLen = 8;
    /**
     * Sets up the score choice list and loads its entries; dataBeanList is replaced only when the
     * response has status true and at least one entry, so an empty or failed response leaves the
     * list empty and nothing can be picked.
     */
    private void getSloganData() {
        linearLayoutManager = new LinearLayoutManager(this);
        rvPf.setLayoutManager(linearLayoutManager);
        adapter = new ScoreAdapter(this);
        rvPf.setAdapter(adapter);
        adapter.setItemClickListener(this);
        // The empty string argument is passed as is to the slogan list request.
        Call<GetSloganBean> call = Service.getApiManager().getSloganList("");
        call.enqueue(new CBImpl<GetSloganBean>() {
            @Override
            protected void success(GetSloganBean getSloganBean) {
                if (getSloganBean.isStatus() && getSloganBean.getData().size() > 0) {
                    dataBeanList = getSloganBean.getData();
                    adapter.setData(dataBeanList);
                }
            }
        });
    }
    /**
     * Route type taken from the intent; it is forwarded to the task and inspection requests, and a
     * value of "3" switches the score type sent by AddTaskScore from "1" to "2".
     */
    private String lx = "1";
    /**
     * Cropped map capture produced by screenShot; query_line resets it to null so a capture of the
     * previous slot is never uploaded for the new one.
     */
    private Bitmap screenShot = null;
    /**
     * Registers the map-loaded callback on every start; aMap is already set here because onCreate
     * calls initMap, and onMapLoaded is what starts the time slot request.
     */
    @Override
    protected void onStart() {
        super.onStart();
        aMap.setOnMapLoadedListener(this);
    }
    boolean falg = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_underway);
        // Connects the shared media session on create; onDestroy disconnects it.
        MediaSessionConnection.getInstance().connect();
        bind = ButterKnife.bind(PatrolUnderwayActivity.this);
        title = getIntent().getStringExtra("title");
        String titleTemp = title;
        // Long titles are shortened before display; a 15 character title keeps its first 11
        // characters followed by "...".
        if (StringUtils.isNotNullOrEmpty(titleTemp)) {
            if (titleTemp.length() > 12) {
                titleTemp = titleTemp.substring(0, 11) + "...";
            }
            back.setCenterString(titleTemp);
        }
        taskid = getIntent().getStringExtra("taskid");
        info = (PatrolConductBean.Item) getIntent().getSerializableExtra("info");
        mark = getIntent().getStringExtra("mark");
        lx = getIntent().getStringExtra("lx");
        isPatrolEnable = getIntent().getBooleanExtra("isPatrolEnable", false);
        // Display metrics are read once; screenFit below scales every marker and the track width.
        dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        screenFit = screenWidth / 1080f;
        getSloganData();

        // The left icon of the title bar closes this activity through ActivityUtil.
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView leftImageView) {
                ActivityUtil.closedActivity(PatrolUnderwayActivity.this);
            }
        });
        // The right title button requests a summary record of the selected slot: on a worker
        // thread it saves the map capture as a JPEG, posts it with the task id and date as a
        // multipart form, and opens LookRecordAc with the returned link, title, description and
        // logo.
        back.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                MyToast.show("数据准备中", 0);
                // A separate thread is used because the request below is executed synchronously,
                // and Android does not allow blocking network calls on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String riQi = "";
                        // The date of the selected slot is sent with the request; it stays empty
                        // when index is outside all_route, for instance before the slot list has
                        // loaded.
                        if(all_route!=null && all_route.size()>index){
                             riQi = all_route.get(index).getRiqi();
                        }
                        OkHttpClient mOkHttpClient = OkHttpUtil.getInstance();
                        RequestBody requestBody;
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                        // A file left from an earlier attempt is removed first, so at most one
                        // capture file exists at a time.
                        if (!"".equals(screenShotPath)) {
                            File file = new File(screenShotPath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        // bitmapTojpg returns an empty string when no capture exists yet; the
                        // request is then still sent, only without the file part, after the user
                        // is told the route image is not ready.
                        screenShotPath = bitmapTojpg(screenShot);
                        if (!"".equals(screenShotPath)) {
                            File file = new File(screenShotPath);
                            if (file.exists()) {
                                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                            }
                        } else {
                            MyToast.show("巡查路线图尚未生成， 请稍后再试", 0);
                        }
                        // recordTaskId is the tid that query_line last requested, so the summary
                        // matches the slot on screen.
                        builder.addFormDataPart("tid", recordTaskId)
                                        .addFormDataPart("xc_id", "")
                                .addFormDataPart("date", riQi);
                        requestBody = builder.build();
                        Request request = new Request.Builder()
                                .url("http://patrol-api.example/v1/GetTaskSynthesis")
                                .post(requestBody)
                                .build();
                        Response response;
                        try {
                            // execute blocks this worker thread until the server answers or the
                            // client fails; any exception lands in the catch block below.
                            response = mOkHttpClient.newCall(request).execute();
                            if (response.isSuccessful()) {
                                // The temporary JPEG is deleted after a successful reply, after an
                                // unsuccessful status and after an exception, so the capture never
                                // stays on storage after a request.
                                if (!"".equals(screenShotPath)) {
                                    File file = new File(screenShotPath);
                                    if (file.exists()) {
                                        file.delete();
                                        screenShotPath = "";
                                    }
                                }
                                Gson gson = new Gson();
                                // The body is streamed straight into Gson; a null data object or
                                // status false leaves the user without any message.
                                GetTaskSynthesisBean jsonBean = gson.fromJson(response.body().charStream(), GetTaskSynthesisBean.class);
                                if(jsonBean.status && jsonBean.getData()!=null){
                                    String url = jsonBean.getData().getUrl();
                                    // A link shorter than 10 characters is treated as no record
                                    // for that day and only shows a toast.
                                    if(null!=url && !url.isEmpty() && url.length()>=10){
                                        // Audio playback and both play animations are stopped
                                        // before the record page opens, so sound does not continue
                                        // behind it.
                                        BaseApplication.closeAudio();
                                        if (null != animationDrawable2) {
                                            animationDrawable2.stop();
                                        }
                                        if (null != animationDrawable) {
                                            animationDrawable.stop();
                                        }
                                        String title = jsonBean.getData().getTitle();
                                        Intent intent = new Intent(PatrolUnderwayActivity.this, LookRecordAc.class);
                                        intent.putExtra("url", url);
                                        intent.putExtra("title", title);
                                        intent.putExtra("description", jsonBean.getData().getDescription());
                                        intent.putExtra("logo", jsonBean.getData().getLogo());
                                        startActivity(intent);
                                    }else{
                                        MyToast.show("当日该任务无记录");
                                    }

                                }
                            } else {
                                MyToast.show("不成功");
                                if (!"".equals(screenShotPath)) {
                                    File file = new File(screenShotPath);
                                    if (file.exists()) {
                                        file.delete();
                                        screenShotPath = "";
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // On any failure the stack trace is logged and the capture file is
                            // cleaned up, with no message to the user.
                            e.printStackTrace();
                            if (!"".equals(screenShotPath)) {
                                File file = new File(screenShotPath);
                                if (file.exists()) {
                                    file.delete();
                                    screenShotPath = "";
                                }
                            }
                        }
                    }
                }).start();

            }
        });

        // The map must exist before location and listeners are attached, and initMap also creates
        // the track client used by getPagePoint and onDestroy.
        initMap(savedInstanceState);
        //定位
        initAmapLocation();
        // The bottom bar button either starts a new inspection or reopens InspectionActivity for
        // the slot's first recorded route, depending on the slot data and the label that
        // query_line wrote.
        ll_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a slot list that is not loaded; with an empty all_route the limit
                // is -1, so index 0 fails the check and the user is told to retry.
                if(index>all_route.size()-1){
                    MyToast.show("数据错误，请重试", 0);
                    return;
                }
                // Only the last slot counts as the current run; any earlier slot makes the
                // inspection a supplement, for example index 2 of 5 slots.
                if (index == all_route.size()-1) {
                    isSupplement = false;
                } else {
                    isSupplement = true;
                }
                // A finished slot shown with the repeat label is always sent as a supplement, even
                // when it is the last slot.
                if (tv_bontom_name.getText().equals("已完成，重复巡查")) {
                    isSupplement = true;
                }
                // Without recorded routes there is no route to continue, so a label containing
                // "巡查" starts a fresh inspection and any other label, such as a paused or not
                // started task, is only shown as a toast.
                if (listBeans.size() == 0 || index>=all_route.size()) {
                    if (tv_bontom_name.getText().toString().contains("巡查")) {
                        startInspection();
                    }else{
                        MyToast.show(tv_bontom_name.getText().toString());
                    }
                }
                else if (tv_bontom_name.getText().equals("继续巡查") || tv_bontom_name.getText().equals("已完成，重复巡查")) {
                    // Continuing reuses the terminal, service and pid of the first route in
                    // listBeans together with the selected slot's date and tid.
                    Intent it = new Intent(PatrolUnderwayActivity.this, InspectionActivity.class);
                    it.putExtra("project_id", "");
                    it.putExtra("terminalId", listBeans.get(0).getTerminal_id());
                    it.putExtra("service_id", listBeans.get(0).getService_id() + "");
                    it.putExtra("pid", listBeans.get(0).getPid());
                    it.putExtra("infoBean", infoBean);
                    it.putExtra("sid",sid);
                    it.putExtra("lx",lx);
                    it.putExtra("isTask", true);
                    it.putExtra("isSupplement", isSupplement);
                    it.putExtra("riQi",all_route.get(index).getRiqi());
                    it.putExtra("tid",all_route.get(index).getTid());
                    it.putExtra("isSpotCheck",c_routeBean.getData().getIsSpotCheck());
                    // Request code 101 is also used by startInspection.
                    startActivityForResult(it, 101);
                } else if (tv_bontom_name.getText().equals("开始巡查")) {
                    startInspection();
                } else {
                    MyToast.show(tv_bontom_name.getText().toString());
                }
            }
        });
        // Any map touch lets the cluster overlay update again and folds away the score panel if it
        // is open.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // mClusterOverlay is created in onMapLoaded or query_line; this dereference
                // assumes one of them has already run.
                mClusterOverlay.isUpdataEnable = true;
                if (llPstk.isShown()) {
                    ivShang.setVisibility(View.VISIBLE);
                    ivXia.setVisibility(View.GONE);
                    llPstk.setVisibility(View.GONE);
                }
            }
        });
        // Marker clicks are consumed here after logging; returning true stops the map's default
        // reaction, such as showing the info window, for this listener.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                Log.e("TAG", "onMarkerClick: id:"+marker.getId()+"  title:"+marker.getTitle());
                return true;
            }
        });
        // Glide request manager tied to this activity, used by audioset to swap the play and stop
        // icons.
        requests = GlideApp.with(this);
        getInfo();
        // The bottom inspection bar stays hidden unless patrol is enabled for this screen and the
        // logged-in user's is_js flag is something other than "0".
        if (!isPatrolEnable || BaseApplication.getLoginBean().getIs_js().equals("0")){
            ll_bontom.setVisibility(View.GONE);
        }
    }

    /**
     * The map view needs every lifecycle call forwarded to it, as done in these overrides.
     */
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
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Tears down in this order: cancels a pending task request so its callback does not touch
     * released views, stops the track service for the last terminalId set by getPagePoint,
     * destroys the map and cluster overlay, stops the shared audio and timer, and finally unbinds
     * the views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != callTest) {
            callTest.cancel();
        }
        // terminalId holds whatever getPagePoint or startInspection last stored, and is 0 if
        // neither ran.
        aMapTrackClient.stopTrack(new TrackParam(TRACK_SERVICE_ID, terminalId), new SimpleOnTrackLifecycleListener());
        mapView.onDestroy();
        MediaSessionConnection.getInstance().disconnect();
        if(mClusterOverlay!=null){
            mClusterOverlay.onDestroy();
        }
        if (BaseApplication.bTimer != null) {
            BaseApplication.bTimer.cancel();
            BaseApplication.bTimer = null;
        }
        // The shared player is stopped only if playing, but released in both cases, and the static
        // reference is cleared so other screens see no player.
        if (BaseApplication.bMediaPlayer != null) {
            if (BaseApplication.bMediaPlayer.isPlaying()) {
                BaseApplication.bMediaPlayer.stop();
            }
            BaseApplication.bMediaPlayer.release();
            BaseApplication.bMediaPlayer = null;
        }
        bind.unbind();

    }

    /**
     * Creates the map from the view, routes info windows to this activity, hides the logo by
     * pushing it below the edge with a negative margin, disables tilt and zoom buttons, sets zoom
     * 16 and creates the track client.
     */
    public void initMap(Bundle savedInstanceState) {
        // mapView.onCreate has to run before getMap is used, because the map object belongs to the
        // view's lifecycle.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.getUiSettings().setLogoBottomMargin(-50);              //隐藏logo
        aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        // Setting the location source makes the map call activate on mLocationSource, which starts
        // the location client again.
        aMap.setLocationSource(mLocationSource);                    //定位监听
        aMap.getUiSettings().setZoomControlsEnabled(false);         //不显示默认的缩放按钮
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(16));
        mapView.getMap().setMyLocationEnabled(true);

        // A tap on empty map closes the slot list and the score panel if either is open.
        mapView.getMap().setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (fl_recyvlerview.isShown()){
                    fl_recyvlerview.setVisibility(View.GONE);
                }
                if (llPstk.isShown()) {
                    ivShang.setVisibility(View.VISIBLE);
                    ivXia.setVisibility(View.GONE);
                    llPstk.setVisibility(View.GONE);
                }
            }
        });

        // The track client uses the application context so it does not hold this activity;
        // getPagePoint and onDestroy both depend on it being created here.
        aMapTrackClient = new AMapTrackClient(getApplicationContext());//初始化轨迹
        // Sets the track client's two timing intervals to 5 and 30.
        aMapTrackClient.setInterval(5, 30);


    }

    /**
     * Recreated by initAmapLocation on each call and destroyed and nulled by deactivate.
     */
    private AMapLocationClient mLocationClient;
    //定位回调
    public AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        // Only failures are handled: a location with a non-zero error code is logged with its code
        // and message, and successful fixes are ignored here.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation && aMapLocation.getErrorCode() != 0) {
                // 显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    };
    /**
     * Options object rebuilt by every initAmapLocation call.
     */
    private AMapLocationClientOption mLocationOption;               //定位参数

    /**
     * Builds and starts a new location client with a 2000 ms interval, high accuracy, transport
     * purpose, address lookup and a 20 s network timeout; it is called from onCreate and again
     * from the location source's activate.
     */
    private void initAmapLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        //设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        mLocationOption.setNeedAddress(true); //设置是否返回地址信息
        mLocationOption.setHttpTimeOut(20000);//设置网络请求超时时间
        // The client was just created, so this check always passes here.
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    //激活定位
    public LocationSource mLocationSource = new LocationSource() {
        // activate ignores the passed listener and starts the location client; deactivate stops
        // and destroys it and clears the field so a later activate builds a new one.
        @Override
        public void activate(OnLocationChangedListener onLocationChangedListener) {
            //定位
            initAmapLocation();
        }

        @Override
        public void deactivate() {
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
            mLocationClient = null;
        }
    };

    /**
     * Called when geofences have been created; only a success toast is shown and the result list
     * and code are not examined.
     */
    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> list, int i, String s) {
        MyToast.show("围栏添加成功");
    }

    /**
     * For every point in info whose title contains "测试", status becomes true when the given
     * position is within a distance of 6 from it and status was false; otherwise a true status is
     * reset to false.
     */
    public void check(double longitude1, double latitude1) {
        List<PatrolConductBean.list1> list = info.getList();
        for (PatrolConductBean.list1 info : list) {
            if (info.getTitle().contains("测试")) {
                // Coordinates of each point are stored as strings and parsed here, so a
                // non-numeric value throws NumberFormatException.
                if (DistanceUtil.getDistance(longitude1, latitude1, Double.parseDouble(info.getLng()), Double.parseDouble(info.getLat())) <= 6 && !status) {
                    status = true;
                } else if (status) {
                    status = false;
                }
            }
        }
    }

    /**
     * Queues one comment marker: inflates the marker layout, loads the comment logo as a circle,
     * records the position, and after 100 ms sizes the view by screenFit, renders it into a bitmap
     * and adds it to the cluster overlay under the given index.
     */
    public void addMarker(RouteBean.DataBean.NewsBean info, int index) {
        // The comment is wrapped in a CommentBean that carries both the data and, once rendered,
        // the marker icon used by the cluster overlay.
        final CommentBean comment = new CommentBean(info);
        // One-element arrays let the delayed runnable write the layout params while the captured
        // variables stay final.
        final ViewGroup.LayoutParams[] params = new ViewGroup.LayoutParams[1];
        final ViewGroup.LayoutParams[] params_img = new ViewGroup.LayoutParams[1];
        final View view = LayoutInflater.from(PatrolUnderwayActivity.this).inflate(R.layout.pop_main_marker, null);
        final ImageView iv_name1 = view.findViewById(R.id.iv_name1);
        final LinearLayout ll_marker = view.findViewById(R.id.ll_marker);
        Log.e("ClusterOverlay", "1 ");
        // Glide is not started for a finishing or destroyed activity; info is also dereferenced
        // below without this guard.
        if (info != null && !isFinishing() && !isDestroyed()) {
            GlideApp.with(PatrolUnderwayActivity.this).load(info.getLogo()).placeholder(R.drawable.iv_head).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_name1);
        }
        Log.e("ClusterOverlay", "5waitFinish ");
        ll_marker.setBackground(getResources().getDrawable(R.mipmap.marker_def_new));
        final LatLng finalLatLng = new LatLng(info.getLat(), info.getLng());
        // The position is recorded immediately, before the delayed cluster insert, so camera
        // fitting right after the marker loop already includes it.
        markerPointList.add(finalLatLng);
        // The view is rendered 100 ms later; whatever the avatar image shows at that moment,
        // placeholder or loaded logo, becomes the marker icon.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                params[0] = ll_marker.getLayoutParams();
                params[0].width = (int) (160 * screenFit);
                params[0].height = (int) (160 * screenFit);
                ll_marker.setLayoutParams(params[0]);
                params_img[0] = iv_name1.getLayoutParams();
                params_img[0].width = (int) (115 * screenFit);
                params_img[0].height = (int) (115 * screenFit);
                iv_name1.setLayoutParams(params_img[0]);
                // fromView renders the inflated, unattached view into a bitmap; later changes to
                // the view do not affect the marker.
                BitmapDescriptor finalBitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                comment.setBitmapDescriptor(finalBitmapDescriptor);
                MarkerObject obj = new MarkerObject(index, comment);
                RegionItem regionItem = new RegionItem(finalLatLng, obj);
                mClusterOverlay.addClusterItem(regionItem);
            }
        }, 100);
    }
    /**
     * Queues one checkpoint marker; unlike comments it carries the task item itself and no
     * prepared icon, and it is added to the cluster overlay after 100 ms.
     */
    public void addMarker_task(PatrolTaskBean.List1 info, int index) {
        MarkerObject obj = new MarkerObject(index, info);
        // Lat and lng are strings; query_line only calls this for items whose coordinates are
        // non-empty, but non-numeric text still throws.
        LatLng latLng = new LatLng(Double.parseDouble(info.getLat()), Double.parseDouble(info.getLng()));
        final RegionItem regionItem = new RegionItem(latLng, obj);
        markerPointList.add(latLng);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mClusterOverlay.addClusterItem(regionItem);
            }
        }, 100);
    }

    //超过titleLen个字符时换行
    public String strForm(String str) {
        // Inserts one line break after titleLen characters; with 8, "ABCDEFGHIJ" becomes
        // "ABCDEFGH" and "IJ" on a second line, while strings of 8 or fewer characters come back
        // unchanged.
        String strRet = str;
        if (str.length() > titleLen) {
            strRet = str.substring(0, titleLen) + "\n" + str.substring(titleLen);
        }
        return strRet;
    }

    /**
     * Builds a checkpoint marker directly on the map, outside the cluster overlay, with a side
     * panel of scored items and unfinished ones, colored by the checkpoint state zt: "0" red, "1"
     * partial, "2" green.
     */
    public void addMarker_new(LatLng latLng, String tex, PatrolTaskBean.List1 info) {
        View view = LayoutInflater.from(PatrolUnderwayActivity.this).inflate(R.layout.pop_patrol_marker_new, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        LinearLayout ll_left_content = view.findViewById(R.id.ll_left_content);
        // An item counts as done when it has an info object with a non-null id.
        List<PatrolTaskBean.List2> list = info.getList();
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {
            PatrolTaskBean.List2 item = list.get(i);
            if (item.getInfo() != null && item.getInfo().getId() != null) {
                // The date and time header line is added once, taken from the first done item.
                if (!flag) {
                    ll_left_content.addView(addView(item.getInfo().getRiqi() + "   " + times_md(item.getInfo().getTime())));
                }
                ll_left_content.addView(addView(strForm(item.getTitle()) + ": " + item.getInfo().getScore()));
                flag = true;
            }
        }
        // A checkpoint in state "0" gets one unfinished line for the whole point; otherwise each
        // item without a record gets its own unfinished line.
        if (info.getZt() != null && info.getZt().equals("0")) {
            TextView tv = addView(strForm(info.getPname()) + "- 未完成");
            tv.setTextColor(getResources().getColor(R.color.marker_hon));
            ll_left_content.addView(tv);
        } else {
            for (int i = 0; i < list.size(); i++) {
                PatrolTaskBean.List2 item = list.get(i);
                if (item.getInfo() == null || item.getInfo().getId() == null) {
                    TextView tv = addView(strForm(item.getTitle()) + " - 未完成");
                    tv.setTextColor(getResources().getColor(R.color.marker_hon));
                    ll_left_content.addView(tv);
                }
            }
        }
        tv_name.setText(tex);
        LinearLayout ll_marker = view.findViewById(R.id.ll_marker);
        // The marker box and label are scaled from the 1080 px design size, for example 160 px
        // becomes 106 px and 115 px becomes 76 px at screenFit 0.667.
        ViewGroup.LayoutParams params = ll_marker.getLayoutParams();
        params.width = (int) (160 * screenFit);
        params.height = (int) (160 * screenFit);
        ll_marker.setLayoutParams(params);
        ViewGroup.LayoutParams params_img = tv_name.getLayoutParams();
        params_img.width = (int) (115 * screenFit);
        params_img.height = (int) (115 * screenFit);
        tv_name.setLayoutParams(params_img);
        // A zt value other than "0", "1" or "2", or null, keeps the layout's default background
        // and text color.
        if (info.getZt() != null && info.getZt().equals("0")) {
            ll_marker.setBackground(getResources().getDrawable(R.mipmap.xc_false));
            tv_name.setTextColor(getResources().getColor(R.color.marker_hon));
        } else if (info.getZt() != null && info.getZt().equals("1")) {
            ll_marker.setBackground(getResources().getDrawable(R.mipmap.xc_bf));
            tv_name.setTextColor(getResources().getColor(R.color.marker_chen));
        } else if (info.getZt() != null && info.getZt().equals("2")) {
            ll_marker.setBackground(getResources().getDrawable(R.mipmap.xc_true));
            tv_name.setTextColor(getResources().getColor(R.color.marker_lv));
        }
        BitmapDescriptor free_view = BitmapDescriptorFactory.fromView(view);
        // The marker is given an empty title and an info window is allowed for it.
        Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).title("").icon(free_view)
                .infoWindowEnable(true).draggable(false));
        // Kept in allMarkers so query_line can remove it when another slot is selected.
        allMarkers.add(marker);
    }

    /**
     * Same kind of direct marker for the older PatrolConductBean data, with only two looks: state
     * "0" red with one unfinished line, anything else green; titles are not wrapped and unfinished
     * items are not listed.
     */
    public void addMarker(LatLng latLng, String tex, PatrolConductBean.list1 info) {
        View view = LayoutInflater.from(PatrolUnderwayActivity.this).inflate(R.layout.pop_patrol_marker_new, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        LinearLayout ll_left_content = view.findViewById(R.id.ll_left_content);
        List<PatrolConductBean.list2> list = info.getList();
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {
            PatrolConductBean.list2 item = list.get(i);
            if (item.getInfo() != null && item.getInfo().getId() != null) {
                if (!flag) {
                    ll_left_content.addView(addView(item.getInfo().getRiqi() + "   " + times_md(item.getInfo().getTime())));
                }
                ll_left_content.addView(addView(item.getTitle() + ": " + item.getInfo().getScore()));
                flag = true;
            }
        }
        if (info.getZt() != null && info.getZt().equals("0")) {
            TextView tv = addView(info.getPname() + "- 未完成");
            tv.setTextColor(getResources().getColor(R.color.text_red));
            ll_left_content.addView(tv);
        }
        tv_name.setText(tex);
        LinearLayout ll_marker = view.findViewById(R.id.ll_marker);
        ViewGroup.LayoutParams params = ll_marker.getLayoutParams();
        params.width = (int) (160 * screenFit);
        params.height = (int) (160 * screenFit);
        ll_marker.setLayoutParams(params);
        ViewGroup.LayoutParams params_img = tv_name.getLayoutParams();
        params_img.width = (int) (115 * screenFit);
        params_img.height = (int) (115 * screenFit);
        tv_name.setLayoutParams(params_img);
        if (info.getZt() != null && info.getZt().equals("0")) {
            ll_marker.setBackground(getResources().getDrawable(R.mipmap.xc_false));
            tv_name.setTextColor(getResources().getColor(R.color.text_red));
        } else {
            ll_marker.setBackground(getResources().getDrawable(R.mipmap.xc_true));
            tv_name.setTextColor(getResources().getColor(R.color.light_green));
        }
        BitmapDescriptor free_view = BitmapDescriptorFactory.fromView(view);
        Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).title("").icon(free_view)
                .infoWindowEnable(true).draggable(false));
        allMarkers.add(marker);
    }

    /**
     * Collects into pids, without duplicates, the pid of the first item at each point that has a
     * non-null pid and a non-empty xid; the break stops the scan of that point after the first
     * match.
     */
    public void getXid() {
        List<PatrolConductBean.list1> list = info.getList();
        for (PatrolConductBean.list1 info : list) {
            if (info.getList() != null && info.getList().size() > 0) {
                List<PatrolConductBean.list2> list11 = info.getList();
                for (PatrolConductBean.list2 item : list11) {
                    if (item.getInfo() != null && item.getInfo().getPid() != null && !item.getInfo().getXid().equals("")) {
                        if (!pids.contains(item.getInfo().getPid())) {
                            pids.add(item.getInfo().getPid());
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Set to the slot count by getTimeSlot.
     */
    int limit = 8;
    /**
     * Slots in server order; index points at the slot on screen and all navigation and scoring
     * read the slot through it.
     */
    List<TimesBean.Data> all_route = new ArrayList<>();
    int index = 0;

    /**
     * Loads inspector details for the logged-in user into infoBean; it is called on create and
     * again after each slot with routes, and a failure shows the error code as a toast.
     */
    public void getInfo() {
        Call<GetInspectorListBean> call = Service.getApiManager().getInspectorList(BaseApplication.getLoginBean().getUid(), "1");
        call.enqueue(new CBImpl<GetInspectorListBean>() {
            @Override
            protected void success(GetInspectorListBean getInspectorListBean) {
                if (getInspectorListBean.isStatus()) {
                    Log.e("bean", getInspectorListBean.toString());
                    if (getInspectorListBean.getData() != null) {
                        infoBean = getInspectorListBean.getData().getInfo();
                    }
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyToast.show(error.getCode()+"");
            }
        });


    }

    /**
     * Loads the task's time slots, selects the last one, wires the navigation controls and starts
     * query_line for it; with no slots the selector is hidden and nothing is queried.
     */
    public void getTimeSlot() {
        Call<TimesBean> call = Service.getApiManager().GetTimeSlot(BaseApplication.getLoginBean().getUid(), taskid);
        call.enqueue(new CBImpl<TimesBean>() {
            @Override
            protected void success(TimesBean routeBean) {
                limit = routeBean.getData().size();
                // A zero-length list hides the selector and stops here, so no map data is loaded.
                if (limit < 1) {
                    timeSel.setVisibility(View.GONE);
                    return;
                }
                timeSel.setVisibility(View.VISIBLE);

                // index starts at the last slot; with 5 slots it is 4, and the right arrow then
                // has nowhere to go.
                index = limit - 1;
                all_route.clear();
                all_route.addAll(routeBean.getData());

                // initRouteView runs on every successful response, rebuilding the list adapter
                // from the new all_route.
                initRouteView();
                query_line(routeBean.getData().get(index).getTid(), routeBean.getData().get(index).getId(), "1",mark,routeBean.getData().get(index).getRiqi());
                // The text view may already be unbound if the response arrives after onDestroy.
                if(tv_content!=null){
                    tv_content.setText(all_route.get(index).getRiqi()+"  " +all_route.get(index).getStart() + "-" + all_route.get(index).getEnd());
                    // The label text is saved as the fallback time shown in marker dialogs when an
                    // item has no record time.
                    checkLineTime = tv_content.getText().toString();
                }

            }
            @Override
            protected void error(AppError error) {
                // The selector is hidden on failure; the null check covers a response that arrives
                // after the views were unbound.
                if(timeSel!=null){
                    timeSel.setVisibility(View.GONE);
                }
                super.error(error);
            }
        });


    }

    /**
     * Wires the left and right arrows, the label toggle and the slot list; it returns early when
     * views are already unbound.
     */
    public void initRouteView() {
        if(img_zuo==null){
            return;
        }
        img_zuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fl_recyvlerview.isShown()) {
                    fl_recyvlerview.setVisibility(View.GONE);
                }
                // Left moves to the previous entry of all_route and stops at index 0.
                if (index == 0) {
                    MyToast.show("无更多数据");
                    return;
                }
                // Switching is refused while a query is running, so index and the drawn data
                // cannot drift apart.
                if (!isQueryLineFinish) {
                    MyToast.show("数据加载中，请稍后");
                    return;
                }
                index = index - 1;
                TimesBean.Data items = all_route.get(index);
                query_line(items.getTid(), items.getId(), "1",mark,items.getRiqi());
                tv_content.setText(items.getRiqi() + "  " + items.getStart() + "-" + items.getEnd());
                checkLineTime = tv_content.getText().toString();
            }
        });
        img_you.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fl_recyvlerview.isShown()) {
                    fl_recyvlerview.setVisibility(View.GONE);
                }
                if (!isQueryLineFinish) {
                    MyToast.show("数据加载中，请稍后");
                    return;
                }
                // Right moves only while a later entry exists; with 5 slots, index 3 moves to 4
                // and index 4 shows the no more data toast.
                if (index <= all_route.size() - 2) {
                    index = index + 1;
                    TimesBean.Data items = all_route.get(index);
                    query_line(items.getTid(), items.getId(), "1",mark,items.getRiqi());
                    tv_content.setText(items.getRiqi() + "  " + items.getStart() + "-" + items.getEnd());
                    checkLineTime = tv_content.getText().toString();
                } else {
                    MyToast.show("无更多数据");
                }
            }
        });

        // Tapping the label shows or hides the slot list.
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fl_recyvlerview.isShown()) {
                    fl_recyvlerview.setVisibility(View.GONE);
                } else {
                    fl_recyvlerview.setVisibility(View.VISIBLE);
                }
            }
        });
        initRouteAdapter();
    }

    /**
     * Rebuilt by every initRouteAdapter call with its own reversed copy of the slots.
     */
    TimeSlotLisAdapter adapter_times;

    /**
     * Shows the slots in a vertical list in reverse order, so the last slot of all_route is at the
     * top.
     */
    public void initRouteAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recycler_view.setLayoutManager(linearLayoutManager);
        // The copy is reversed, not all_route itself, so index keeps referring to server order.
        final List<TimesBean.Data> temp_route = new ArrayList<>(all_route);
        Collections.reverse(temp_route);
        adapter_times = new TimeSlotLisAdapter(R.layout.item_onlytex, temp_route);
        recycler_view.setAdapter(adapter_times);

        // Choosing a slot is refused while a query runs; otherwise it maps the list position back
        // to index, queries that slot and updates the label.
        adapter_times.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isQueryLineFinish) {
                    MyToast.show("数据加载中，请稍后");
                    fl_recyvlerview.setVisibility(View.GONE);
                    return;
                }
                // Converts the list position back to server order: with 5 slots, position 0 gives
                // index 4 and position 4 gives index 0.
                index = temp_route.size() - 1 - position;
                TimesBean.Data data = adapter_times.getData().get(position);
                query_line(data.getTid(), data.getId(), "1",mark,data.getRiqi());
                tv_content.setText(all_route.get(index).getRiqi()+"  "+data.getStart() + "  -" + data.getEnd());
                fl_recyvlerview.setVisibility(View.GONE);
                checkLineTime = tv_content.getText().toString();
            }
        });
    }


    /**
     * Creates a 13 sp text line for the marker side panels; the last setTextColor call decides the
     * color, so every line starts in marker_lv and callers recolor unfinished lines afterwards.
     */
    public TextView addView(String tex) {
        TextView child = new TextView(this);
        child.setTextSize(13);
        child.setTextColor(getResources().getColor(R.color.colorAccent));
        child.setText(tex);
        child.setTextColor(getResources().getColor(R.color.marker_lv));
        return child;
    }

    /**
     * Formats a time given in whole seconds since the epoch as HH:mm in the device's default time
     * zone; "0" gives 08:00 on a UTC+8 device.
     */
    public String times_md(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm");
        // A non-numeric string throws NumberFormatException here.
        int i = Integer.parseInt(String.valueOf(Long.valueOf(time)));
        // Multiplying by 1000L turns seconds into milliseconds in long arithmetic.
        String times = sdr.format(new Date(i * 1000L));
        return times;
    }
    /**
     * Label of the selected slot, used by onClick as the time shown in marker dialogs when no
     * record time is found.
     */
    String checkLineTime;
    /**
     * Loads and shows one slot: it resets every piece of slot state, shows the loading dialog,
     * clears the clusters and requests the task; the success callback adds markers, sets the
     * bottom bar and, when routes exist, starts track drawing through show_line.
     */
    public void query_line(String tid, String _sid, String type, String mark,String riqi) {
        // recordTaskId is what the summary request and marker dialogs send as the task id.
        recordTaskId = tid;
        // Cleared here and set back to true only when the request fails, the slot has no data or
        // no routes, or track drawing ends.
        isQueryLineFinish = false;
        // Old polylines, end markers, routes, segments, marker positions, the capture and direct
        // markers are all dropped before the new request, so nothing from the previous slot stays
        // on the map.
        clearTracksOnMap();
        listBeans.clear();
        pointList.clear();
        markerPointList.clear();

        screenShot = null;
        for (Marker marker : allMarkers) {
            marker.remove();
        }
        allMarkers.clear();
        // Reply counters for the track queries restart at zero for each slot.
        siz = 0;
        size = 0;
        // A dialog cannot be shown for a finishing or destroyed activity.
        if (!PatrolUnderwayActivity.this.isDestroyed() && !PatrolUnderwayActivity.this.isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(PatrolUnderwayActivity.this);
                loadingDialog.show();
            } else if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
        // Normally onMapLoaded has already created the overlay; this covers a query that starts
        // earlier.
        if(mClusterOverlay==null){
            mClusterOverlay = new ClusterOverlay(aMap, null,
                    dp2px(getApplicationContext(), clusterRadius),
                    getApplicationContext());
            mClusterOverlay.setOnClusterClickListener(PatrolUnderwayActivity.this);
            mClusterOverlay.setClusterType(patrolFinishNone,patrolFinishPart,patrolFinishAll,freeComment);

        }
        mClusterOverlay.cleanCluster();
        Log.e(TAG, "GetPatrolTaskByID: start" );
        // Kept in callTest so onDestroy can cancel the request if the screen closes first.
        callTest = Service.getApiManager().GetPatrolTaskByID(BaseApplication.getLoginBean().getUid(), tid, _sid, type,mark,riqi,lx);
        callTest.enqueue(new CBImpl<PatrolTaskBean>() {
            @Override
            protected void success(final PatrolTaskBean routeBean) {
                Log.e(TAG, "GetPatrolTaskByID: success" );
                // The server title replaces the header only when no title came with the intent,
                // and is cut after 12 characters plus "...".
                String titleTemp = routeBean.getData().getTitle();
                taskXcy = routeBean.getData().getInspector();
                if (!StringUtils.isNotNullOrEmpty(title)) {
                    if (titleTemp.length() > 12) {
                        titleTemp = titleTemp.substring(0, 12) + "...";
                    }
                    back.setCenterString(titleTemp);
                }
                // The slot is handled only when at least one of the checkpoint list, the route
                // list or the news list is non-empty; otherwise only the query lock is released.
                if (((routeBean.getData().getList() != null && routeBean.getData().getList().size() > 0) || (routeBean.getData().getRoute_list() != null && routeBean.getData().getRoute_list().size() > 0) || (routeBean.getData().getNews() != null && routeBean.getData().getNews().size() > 0))) {
                    c_routeBean = routeBean;
                    // The camera first moves to the first checkpoint if it has coordinates,
                    // otherwise to the last known location kept on BaseApplication.
                    if(routeBean!=null && routeBean.getData()!=null &&routeBean.getData().getList()!=null&& routeBean.getData().getList().size()>0&& StringUtils.isNotNullOrEmpty(routeBean.getData().getList().get(0).getLat()) && StringUtils.isNotNullOrEmpty(routeBean.getData().getList().get(0).getLng())) {
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(routeBean.getData().getList().get(0).getLat()), Double.parseDouble(routeBean.getData().getList().get(0).getLng()))));
                    }else{
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(BaseApplication.bdLocation.getLatitude(), BaseApplication.bdLocation.getLongitude())));
                    }
                    Log.e("routeBean", routeBean.getData().toString());
                    // listBeans now holds the recorded routes that show_line will query.
                    listBeans = routeBean.getData().getRoute_list();
                    Log.e("getPagePoint", "listBeans :" + listBeans.size());

                    //处理marker路线点
                    new Handler().postDelayed(new Runnable() {
                        // Runs 100 ms later: adds checkpoint markers when the server allows them,
                        // adds comment markers, then fits the camera to all queued positions and
                        // reclusters once the animation has had 400 ms.
                        @Override
                        public void run() {
                            List<PatrolTaskBean.List1> list1s = routeBean.getData().getList();
                            // Unless AllocInfoEnable is "1", spot-check targets stay hidden and
                            // the user is told to start the patrol and follow the navigation.
                            if("1".equals(c_routeBean.getData().getAllocInfoEnable())){
                                if (list1s != null && list1s.size() > 0){
                                    for (int i = 0; i < list1s.size(); i++) {
                                        if(StringUtils.isNotNullOrEmpty(list1s.get(i).getLat()) && StringUtils.isNotNullOrEmpty(list1s.get(i).getLng())){
                                            addMarker_task(list1s.get(i), i);
                                        }
                                    }
                                }
                            }else{
                                MyToast.show("        抽查目标不显示\n\n请开始巡查后跟随导航走");
                            }
                            if (routeBean.getData().getNews() != null && routeBean.getData().getNews().size() > 0) {
                                newsBeans = routeBean.getData().getNews();
                                for (int i = 0; i < newsBeans.size(); i++) {
                                    addMarker(newsBeans.get(i), i);
                                }
                            }
                            Log.e("ClusterOverlay", "addMarkerNum:query_line "+markerPointList.size());
                            // Bounds are built from markerPointList, which already holds every
                            // position queued by the loops above.
                            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                            for (LatLng latLng : markerPointList
                            ) {
                                boundsBuilder.include(latLng);
                            }
                            if (mapView != null && mapView.getMap() != null) {
                                // Padding of 120 px left and right, 480 px top and 300 px bottom
                                // keeps the markers clear of the overlaid controls.
                                mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), 120, 120, 480, 300));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reclustering is delayed so it runs after the camera has
                                        // moved.
                                        mClusterOverlay.reClacClusters();
                                    }
                                }, 400);
                            }
                        }
                    },100);

                    // sid is passed to InspectionActivity when continuing or starting a patrol.
                    sid = routeBean.getData().getSid();
                    // Without recorded routes, or when the screen is closing, no tracks are
                    // requested; the closing case only dismisses the dialog.
                    if (listBeans == null || listBeans.size() == 0 || PatrolUnderwayActivity.this.isDestroyed() || PatrolUnderwayActivity.this.isFinishing()) {
                        if (PatrolUnderwayActivity.this.isDestroyed() || PatrolUnderwayActivity.this.isFinishing()) {
                            if (null != loadingDialog) {
                                loadingDialog.dismiss();
                            }
                            return;
                        }
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                        }
                        // The query is complete here because there is nothing to draw.
                        isQueryLineFinish = true;
                        clearTracksOnMap();
                        // With inspection allowed, task_status "2" lets the bar offer start when
                        // zt is "0", a repeat when zt is "1" and continue otherwise; "1", "3" and
                        // any other status show not started, paused or unknown and return before
                        // the screenshot.
                        if (isPatrolEnable && !BaseApplication.getLoginBean().getIs_js().equals("0")) {
                            if ("2".equals(c_routeBean.getData().getTask_status())) {
                                if (ll_bontom != null&&c_routeBean.getData().getZt().equals("0")) {
                                    ll_bontom.setVisibility(View.VISIBLE);
                                    tv_bontom_name.setText("开始巡查");
                                } else if (c_routeBean.getData().getZt().equals("1")) {
                                    ll_bontom.setVisibility(View.VISIBLE);
                                    tv_bontom_name.setText("已完成，重复巡查");
                                } else {
                                    ll_bontom.setVisibility(View.VISIBLE);
                                    tv_bontom_name.setText("继续巡查");
                                }
                            } else if ("1".equals(c_routeBean.getData().getTask_status())) {
                                ll_bontom.setVisibility(View.VISIBLE);
                                tv_bontom_name.setText("任务尚未开始");
                                return;
                            } else if ("3".equals(c_routeBean.getData().getTask_status())) {
                                ll_bontom.setVisibility(View.VISIBLE);
                                tv_bontom_name.setText("任务已暂停");
                                return;
                            } else {
                                ll_bontom.setVisibility(View.VISIBLE);
                                tv_bontom_name.setText("任务状态不明");
                                return;
                            }
                        } else {
                            // Without inspection rights the bar is hidden and the rating area is
                            // shown instead.
                            if (ll_bontom != null) {
                                ll_bontom.setVisibility(View.GONE);
                            }
                            if (sorce_edit_rl != null) {
                                sorce_edit_rl.setVisibility(View.VISIBLE);
                            }
                        }
                        // The map is captured even without tracks, so the summary request can
                        // still send an image.
                        screenShot();
                        return;
                    }
                    // With routes, the loading dialog is shown again because procTrack dismisses
                    // it only after the tracks are drawn.
                    try {
                        if (!PatrolUnderwayActivity.this.isDestroyed() && !PatrolUnderwayActivity.this.isFinishing()) {
                            if (loadingDialog == null) {
                                loadingDialog = new LoadingDialog(PatrolUnderwayActivity.this);
                                loadingDialog.show();
                            } else if (!loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                        }
                    }catch (Exception e){
                        // If showing the dialog throws, the query lock is released so the user can
                        // still switch slots.
                        e.getMessage();
                        isQueryLineFinish = true;
                    }
                    //绘制轨迹
                    show_line();
                    // Refreshes the inspector details before a possible inspection launch.
                    getInfo();
                    // Same status mapping as the no-route case, except that zt "0" offers continue
                    // instead of start, because routes already exist for this slot.
                    if (isPatrolEnable && !BaseApplication.getLoginBean().getIs_js().equals("0")) {
                        if("2".equals(c_routeBean.getData().getTask_status())) {
                            if (ll_bontom != null && c_routeBean.getData().getZt().equals("0")) {
                                ll_bontom.setVisibility(View.VISIBLE);
                                tv_bontom_name.setText("继续巡查");
                            } else if (c_routeBean.getData().getZt().equals("1")) {
                                ll_bontom.setVisibility(View.VISIBLE);
                                tv_bontom_name.setText("已完成，重复巡查");
                            } else {
                                ll_bontom.setVisibility(View.VISIBLE);
                                tv_bontom_name.setText("继续巡查");
                            }
                        } else if ("1".equals(c_routeBean.getData().getTask_status())) {
                            ll_bontom.setVisibility(View.VISIBLE);
                            tv_bontom_name.setText("任务尚未开始");
                        } else if ("3".equals(c_routeBean.getData().getTask_status())) {
                            ll_bontom.setVisibility(View.VISIBLE);
                            tv_bontom_name.setText("任务已暂停");
                        } else {
                            ll_bontom.setVisibility(View.VISIBLE);
                            tv_bontom_name.setText("任务状态不明");
                        }
                    } else {
                        ll_bontom.setVisibility(View.GONE);
                        sorce_edit_rl.setVisibility(View.VISIBLE);
                    }
                }else{
                    // No checkpoints, routes or comments: only the lock is released.
                    isQueryLineFinish = true;
                }
            }

            // On failure the dialog is dismissed, the lock released and the bottom bar tells the
            // user to leave and retry.
            @Override
            protected void error(AppError error) {
                super.error(error);
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                isQueryLineFinish = true;
                if (ll_bontom != null) {
                    ll_bontom.setVisibility(View.VISIBLE);
                    tv_bontom_name.setText("网络不佳，请退出重试");
                }
            }
        });

    }

    /**
     * Registers a new patrol with the server, passing the supplement flag as "1" or "0", and on
     * success opens InspectionActivity with the returned terminal, service and pid, today's date
     * and the intent's task id.
     */
    public void startInspection() {
        Call<InquireBean> call = Service.getApiManager().setPatrolByID(BaseApplication.getLoginBean().getUid(), taskid, isSupplement ? "1" : "0","1");
        call.enqueue(new CBImpl<InquireBean>() {
            @Override
            protected void success(InquireBean stringBaseBean) {
                if (stringBaseBean.isStatus()) {
                    Log.e("terminalId", "" + stringBaseBean.getData().getTerminal_id());
                    // terminalId and pid are stored so onDestroy stops the track of this terminal.
                    terminalId = stringBaseBean.getData().getTerminal_id();
                    pid = stringBaseBean.getData().getPid();
                    String riQi = DateUtils.getTodayDateTimeYYYYMMDD();
                    final String service_id = "" + stringBaseBean.getData().getService_id();
                    Intent it = new Intent(PatrolUnderwayActivity.this, InspectionActivity.class);
                    it.putExtra("project_id", "");
                    it.putExtra("terminalId", terminalId);
                    it.putExtra("service_id", service_id);
                    it.putExtra("pid", pid);
                    it.putExtra("lx",lx);
                    it.putExtra("infoBean", infoBean);
                    it.putExtra("isSupplement",isSupplement);
                    it.putExtra("isTask", true);
                    it.putExtra("riQi", riQi);
                    it.putExtra("tid", taskid);
                    it.putExtra("sid", sid);
                    // c_routeBean comes from the last successful query_line; it is read here
                    // without a null check.
                    it.putExtra("isSpotCheck",c_routeBean.getData().getIsSpotCheck());
                    startActivityForResult(it, 101);
                }
            }
        });
    }
    /**
     * Styles the location dot and switches the location layer on for one second;
     * LOCATION_TYPE_LOCATE centers the map on the device once, then the layer is turned off again.
     */
    private void setUpMap() {
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 191, 255));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        mapView.getMap().setMyLocationStyle(myLocationStyle);
        // 设置默认定位按钮是否显示
        mapView.getMap().getUiSettings().setMyLocationButtonEnabled(true);
        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位
        mapView.getMap().setMyLocationEnabled(true);
        // The delayed runnable checks the map again because the activity may be gone after one
        // second.
        Handler handlerMap = new Handler();
        handlerMap.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mapView != null && mapView.getMap() != null) {
                    mapView.getMap().setMyLocationEnabled(false);
                }
            }
        }, 1000);
    }



    /**
     * Plays or stops the audio of the first comment inside the clicked cluster marker; the marker
     * object has to be a Cluster holding RegionItems.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {

        Cluster cluster = (Cluster) marker.getObject();
        MarkerObject obj = ((RegionItem) cluster.getClusterItems().get(0)).getmMarkerObj();
        String audio = obj.mCommentBean.getAudio();
        audioset(audio);
    }

    /**
     * Stops shared audio, then uses the marker title as an index into newsBeans: a second click on
     * the selected marker with its window open hides and removes it, otherwise only the clicked
     * comment gets is_check 1 and all others 0.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        if (BaseApplication.bTimer != null) {
            BaseApplication.bTimer.cancel();
            BaseApplication.bTimer = null;
        }
        if (BaseApplication.bMediaPlayer != null) {
            BaseApplication.bMediaPlayer.stop();
            BaseApplication.bMediaPlayer.release();
            BaseApplication.bMediaPlayer = null;
        }
        // marker_select must be non-null and both titles must parse as integers below
        // newsBeans.size() for the branches below.
        if (marker_select != null && marker_select.getTitle().equals(marker.getTitle()) && marker.isInfoWindowShown()) {
            marker_select.hideInfoWindow();
            marker_select.remove();
            return true;
        } else {
            // The selected index is reset to 0 by onClick whenever a single item is chosen.
            marker_selectindex = Integer.parseInt(marker.getTitle());
            if (marker.isInfoWindowShown()) {
                int i = Integer.parseInt(marker.getTitle());
                newsBeans.get(i).setIs_check(0);
            } else {
                int i = Integer.parseInt(marker.getTitle());

                for (int j = 0; j < newsBeans.size(); j++) {
                    if (j == i) {
                        newsBeans.get(j).setIs_check(1);
                    } else {
                        newsBeans.get(j).setIs_check(0);
                    }
                }

            }
        }
        Log.e("marker", "" + marker.getPeriod());

        return true;
    }

    /**
     * Builds the custom info window: for a comment it stops earlier audio, starts the comment
     * audio when its link is longer than 10 characters and fills the window layout; checkpoints
     * and unknown types get no custom window.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        Log.e(TAG, "onMarkerClick: getInfoWindow  OK");
        // Only clustered markers carry an object; the direct markers from addMarker_new have none
        // and fall through to null.
        Object object = marker.getObject();
        if(object!=null){
            Log.e(TAG, "onMarkerClick: object!=null");
            Cluster cluster = (Cluster) marker.getObject();
            MarkerObject obj = ((RegionItem) cluster.getClusterItems().get(0)).getmMarkerObj();
            switch (obj.type) {
                // Type 1 marks a comment and type 2 a checkpoint, as also handled in onClick.
                case 1:
                    Log.e(TAG, "onMarkerClick: getInfoWindow  评论");
                    if (BaseApplication.bTimer != null) {
                        BaseApplication.bTimer.cancel();
                        BaseApplication.bTimer = null;
                    }
                    String audio = obj.mCommentBean.getAudio();
                    String content = obj.mCommentBean.getContent();
                    String audio_leng = "" + obj.mCommentBean.getAudio_leng();
                    String note = obj.mCommentBean.getContent();
                    if (BaseApplication.bMediaPlayer != null) {
                        if (BaseApplication.bMediaPlayer.isPlaying()) {
                            BaseApplication.bMediaPlayer.stop();
                        }
                        BaseApplication.bMediaPlayer.release();
                        BaseApplication.bMediaPlayer = null;
                    }
                    // Audio is started before the window is rendered; the player prepares
                    // asynchronously, and its callbacks use the audio widgets that render assigns
                    // below.
                    if (null != audio && audio.length() > 10) {
                        audioset(audio);
                    }

                    View infoContent = getLayoutInflater().inflate(R.layout.custom_info_window1, null);
                    // A comment with neither audio nor text returns null instead of an empty
                    // window.
                    if (audio.equals("") && note.equals("")) {
                        return null;
                    }
                    render(audio, content, infoContent, audio_leng);
                    return infoContent;
                case 2:
                    return null;
                default:
                    break;
            }
        }else{
            Log.e(TAG, "onMarkerClick: object == null");
        }
        return null;
    }
    /**
     * Stores the window's audio widgets in activity fields, so audioset's callbacks update the
     * window shown last; the audio row appears only with an audio link and the text row only with
     * content.
     */
    public void render(String audio, String content, View view, String length) {
        RelativeLayout audio_show_rl = view.findViewById(R.id.audio_show_rl);
        LinearLayout ll_tx = view.findViewById(R.id.ll_tx1);
        view.findViewById(R.id.ll_bj);
        TextView title = view.findViewById(R.id.title);
        // Each render replaces these references, so progress always goes to the most recently
        // rendered window.
        audioEndTime = (TextView) view.findViewById(R.id.audio_end_time);
        audioStartTime = (TextView) view.findViewById(R.id.audio_start_time);
        audioPlayStatus = (ImageView) view.findViewById(R.id.audio_play_status);
        seekBar = (SeekBar) view.findViewById(R.id.seekBar);

        if (!audio.equals("") && audio != null) {
            audio_show_rl.setVisibility(View.VISIBLE);
            audioEndTime.setText(length);
        }
        if (!content.equals("")) {
            ll_tx.setVisibility(View.VISIBLE);
            title.setText(content);
        }
    }

    /**
     * These four views are written by render and used by audioset's prepared, timer and completion
     * callbacks.
     */
    private TextView audioEndTime;
    private TextView audioStartTime;
    private ImageView audioPlayStatus;
    private SeekBar seekBar;

    /**
     * Stops the shared timer and player and, for a comment object, builds the same window from map
     * entries; checkpoint and unknown types return null.
     */
    @Override
    public View getInfoContents(Marker marker) {
        Log.e(TAG, "onMarkerClick: getInfoContents  OK");
        if (BaseApplication.bTimer != null) {
            BaseApplication.bTimer.cancel();
            BaseApplication.bTimer = null;
        }
        Object object = marker.getObject();
        if (object != null) {
            MarkerObject obj = (MarkerObject) object;
            switch (obj.type) {
                case 1:
                    Map<String, Object> map = (Map<String, Object>) marker.getObject();
                    String audio = "" + map.get("audio");
                    String content = "" + map.get("content");
                    String audio_leng = "" + map.get("audio_leng");

                    if (BaseApplication.bMediaPlayer != null) {
                        if (BaseApplication.bMediaPlayer.isPlaying()) {
                            BaseApplication.bMediaPlayer.stop();
                        }
                        BaseApplication.bMediaPlayer.release();
                        BaseApplication.bMediaPlayer = null;
                    }

                    View infoContent = getLayoutInflater().inflate(R.layout.custom_info_window1, null);
                    if (audio.equals("") && content.equals("")) {
                        return null;
                    }
                    render(audio, content, infoContent, audio_leng);
                    return infoContent;
                case 2:
                    return null;
                default:
                    break;
            }
        }

        return null;
    }

    /**
     * Every polyline drawn for the current slot, removed by clearTracksOnMap; drawTrackOnMap may
     * return null, which procTrack strips out.
     */
    private List<Polyline> polylines = new LinkedList<>();                        //路线遗留
    /**
     * Track points grouped into segments, one polyline each, rebuilt by procTrack.
     */
    List<List<Point>> pointList = new ArrayList<>();
    List<Point> pointList2 = new ArrayList<>();

    /**
     * Removes the drawn polylines and their start and end markers from the map and empties both
     * lists; checkpoint and comment markers are not touched.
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

    /**
     * Turns a geofence broadcast into readable text: the status word, then the custom id if
     * present and the fence id unless location failed, shown as a toast.
     */
    private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //接收广播
            if (intent.getAction().equals(GEOFENCE_BROADCAST_ACTION)) {
                Bundle bundle = intent.getExtras();
                String customId = bundle.getString(GeoFence.BUNDLE_KEY_CUSTOMID);
                String fenceId = bundle.getString(GeoFence.BUNDLE_KEY_FENCEID);
                int status = bundle.getInt(GeoFence.BUNDLE_KEY_FENCESTATUS);
                StringBuffer sb = new StringBuffer();
                switch (status) {
                    case GeoFence.STATUS_LOCFAIL:
                        sb.append("定位失败");
                        break;
                    case GeoFence.STATUS_IN:
                        sb.append("进入围栏 ");
                        break;
                    case GeoFence.STATUS_OUT:
                        sb.append("离开围栏 ");
                        break;
                    case GeoFence.STATUS_STAYED:
                        sb.append("停留在围栏内 ");
                        break;
                    default:
                        break;
                }
                // After a location failure the ids are not appended.
                if (status != GeoFence.STATUS_LOCFAIL) {
                    if (!TextUtils.isEmpty(customId)) {
                        sb.append(" customId: " + customId);
                    }
                    sb.append(" fenceId: " + fenceId);
                }
                String str = sb.toString();
                Message msg = Message.obtain();
                msg.obj = str;
                msg.what = 2;
                MyToast.show(str);
            }
        }
    };



    /**
     * Toggled by check.
     */
    boolean status = false;

    /**
     * The pending task request for the current slot; onDestroy cancels it.
     */
    private Call<PatrolTaskBean> callTest;
    /**
     * rid, serviceId, terminalId, start and end are overwritten by each getPagePoint call, so
     * after show_line they hold the last route's values.
     */
    private int rid = -1;
    private long serviceId;
    private long terminalId;
    private long start;
    private long end;
    /**
     * Passed to the track query; getPagePoint sets it to 0 in both branches.
     */
    private int DRIVING ;
    /**
     * siz counts finished track replies and size the replies expected, starting at the route count
     * and growing when a track needs more pages; procTrack runs once siz reaches size.
     */
    private int siz = 0;
    private int size = 0;
    /**
     * Page size for track queries and the divisor used to work out the page count.
     */
    private final int POINT_NUM = 900;
    /**
     * Tracks collected for the current slot, one entry per trid, with later pages appended to the
     * first entry of that trid.
     */
    List<Track> trackList = new ArrayList<>();
    /**
     * Recorded routes of the current slot from the task response.
     */
    private List<PatrolTaskBean.Route> listBeans = new ArrayList<>();
    /**
     * Comments of the current slot; their indexes match the marker titles onMarkerClick parses.
     */
    private List<RouteBean.DataBean.NewsBean> newsBeans = new ArrayList<>();
    /**
     * Start and end markers placed by drawTrackOnMap.
     */
    private List<Marker> endMarkers = new LinkedList<>();
    /**
     * Checkpoint markers placed straight on the map by addMarker_new and addMarker, removed in
     * query_line.
     */
    private List<Marker> allMarkers = new LinkedList<>();

    /**
     * Clears earlier tracks and requests the first page for every route of the slot; without
     * routes it releases the lock and centers on the device once through setUpMap.
     */
    void show_line() {
        Log.e("getPagePoint", "show_line 请求轨迹");
        clearTracksOnMap();
        trackList.clear();
        pointList.clear();
        linePointList.clear();
        // The expected reply count starts as one per route; getPagePoint raises it when a track
        // spans several pages.
        size = listBeans.size();
        if (listBeans.size() == 0) {
            isQueryLineFinish = true;
            setUpMap();
        }else{
            for (int i = 0; i < listBeans.size(); i++) {
                Log.e("getPagePoint", "请求轨迹  listBeans.get(i) i=" + i);
                // Every route starts with page 1 and a single page; further pages are requested
                // once the total count is known.
                getPagePoint(1, 1, listBeans.get(i));
            }
        }

    }

    /**
     * Queries pageNum pages of one route's track starting at page, merges the returned points per
     * track id, requests missing pages, and calls procTrack once all expected replies have
     * arrived.
     */
    void getPagePoint(int page, int pageNum, final PatrolTaskBean.Route mRoute) {
        rid = Integer.parseInt(mRoute.getRid());
        // The route start is given in seconds; it becomes milliseconds and is moved 30 s earlier
        // so points at the very start are included.
        start = Long.parseLong(mRoute.getStart()) * 1000 - 30 * 1000;
        terminalId = mRoute.getTerminal_id();
        serviceId = Long.valueOf(mRoute.getService_id());
        if(mRoute.getMark().length()>1 &&"2".equals(mRoute.getMark().substring(1,2))){
            DRIVING = 0;
        }else{
            DRIVING = 0;
        }

        // The window ends 24 hours after start, or one hour after now if that comes first; a route
        // that started an hour ago ends at now plus one hour, a route from three days ago at start
        // plus 24 hours.
        if (start + 24 * 60 * 60 * 1000 < System.currentTimeMillis() + 60 * 60 * 1000) {
            end = start + 24 * 60 * 60 * 1000;
        } else {
            end = System.currentTimeMillis() + 60 * 60 * 1000;
        }
        // A start at least an hour in the future would give an empty window, so end is set one
        // second after start.
        if (start >= end) {
            end = start + 1000;
        }
        Log.e("getPagePoint", "terminalId:" + terminalId + "     rid:" + rid);
        for (int i = page; i < page + pageNum; i++) {
            Log.e("getPagePoint", "请求轨迹  page=" + i + "    pageNum:" + pageNum);
            // Asks for page i of this route with up to POINT_NUM points; the remaining arguments
            // are fixed query options.
            QueryTrackRequest queryTrackRequest = new QueryTrackRequest(serviceId, terminalId, rid, start, end, 1, DRIVING, 25, 0,
                    0, 50, 1, i, POINT_NUM);
            // Replies arrive through the listener; every reply, success or failure, counts once
            // toward siz.
            aMapTrackClient.queryTerminalTrack(queryTrackRequest, new SimpleOnTrackListener() {
                @Override
                public void onQueryTrackCallback(QueryTrackResponse queryTrackResponse) {
                    if (queryTrackResponse.isSuccess()) {
                        siz++;
                        List<Track> tracks = queryTrackResponse.getTracks();
                        Log.e("getPagePoint", "onQueryTrackCallback  tracks:" + tracks.size());
                        // A reply with no track or more than one track adds no points and can
                        // still finish the slot when it is the last expected reply.
                        if (tracks == null || tracks.isEmpty() || tracks.size() != 1) {
                            if (siz >= size) {
                                procTrack();
                            }
                            return;
                        }
                        for (Track track : tracks) {
                            boolean isNewTrack = true;
                            int trackPointNum = 0;
                            if (track.getPoints() != null) {
                                trackPointNum = track.getPoints().size();
                            }
                            // Pages of the same trid are merged into the first stored track, so
                            // later pages extend its point list and trackPointNum becomes the
                            // running total.
                            for (int i = 0; i < trackList.size(); i++) {
                                if (trackList.get(i).getTrid() == track.getTrid()) {
                                    if (track.getPoints() != null && track.getPoints().size() != 0) {
                                        trackList.get(i).getPoints().addAll(track.getPoints());
                                    }
                                    isNewTrack = false;
                                    trackPointNum = trackList.get(i).getPoints().size();
                                }
                            }
                            if (isNewTrack) {
                                trackList.add(track);
                            }
                            int Pnum;
                            // The page count is the track's point count divided by 900, rounded
                            // up; 2000 points give 2 with a remainder, so 3 pages.
                            if (track.getCount() % POINT_NUM != 0) {
                                Pnum = track.getCount() / POINT_NUM + 1;
                            } else {
                                Pnum = track.getCount() / POINT_NUM;
                            }
                            // After page 1 of a 3-page track, pages 2 and 3 are requested together
                            // and size grows by 2; the reply for that batch has page 2 and pageNum
                            // 2, so 3 is not at least 4 and nothing more is requested.
                            if (Pnum >= page + pageNum) {
                                getPagePoint(page + pageNum, Pnum + 1 - page - pageNum, mRoute);
                                size += Pnum + 1 - page - pageNum;
                            }
                            // Drawing waits until this track has all its points and every expected
                            // reply has arrived.
                            if (trackPointNum >= track.getCount()) {
                                if (siz >= size) {
                                    procTrack();
                                }
                            }
                        }
                    }else {
                        // A failed reply still counts, releases the lock, shows the error code and
                        // dismisses the dialog; procTrack is not called from this branch.
                        siz++;
                        isQueryLineFinish = true;
                        Toast.makeText(PatrolUnderwayActivity.this, "当前网速差，查询历史轨迹失败，请重试" + queryTrackResponse.getErrorCode(), Toast.LENGTH_LONG).show();
                        if(loadingDialog!=null && loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                    }

                }
            });

        }

    }

    /**
     * Turns the collected tracks into map lines: sorts each track's points by time, splits the
     * routes into segments, draws every segment with more than two points, fits the camera to
     * lines and markers, reclusters and captures the map.
     */
    void procTrack() {
        Log.e("getPagePoint", "procTrack trackList:" + trackList.size() + "   listBeans:" + listBeans.size()+"   time"+(trackList.isEmpty() ? "" : trackList.get(0).getTime()) );
        pointList.clear();
        for (int i = 0; i < trackList.size(); i++) {
            //按时间正序排序
            if (trackList.get(i).getPoints() != null && trackList.get(i).getPoints().size() != 0) {
                // Points are put in ascending time order so each polyline follows the walk as
                // recorded.
                Collections.sort(trackList.get(i).getPoints(), new Comparator<Point>() {
                    @Override
                    public int compare(Point o1, Point o2) {
                        return (o1.getTime() - o2.getTime()) > 0 ? 1 : -1;
                    }
                });
            }
        }

        List<Point> mPointList = new ArrayList<>();
        for (int i = 0; i < listBeans.size(); i++) {
            // A route whose mark has two or more characters and starts with "1" begins a new
            // segment, except the first route; marks "11", "21", "11" give two segments, routes 0
            // and 1, then route 2.
            if (listBeans.get(i).getMark().length() > 1 && "1".equals(listBeans.get(i).getMark().substring(0, 1))
                    && i != 0) {
                pointList.add(new ArrayList<Point>(mPointList));    //添加不同的路线段
                mPointList.clear();
                mPointList.addAll(findTrackList(Integer.parseInt(listBeans.get(i).getRid()), Integer.parseInt(listBeans.get(i).getMark())));
            } else {
                mPointList.addAll(findTrackList(Integer.parseInt(listBeans.get(i).getRid()), Integer.parseInt(listBeans.get(i).getMark())));
            }
        }

        // The segment still being built is always added, so pointList holds at least one entry,
        // possibly empty.
        pointList.add(new ArrayList<Point>(mPointList));   //添加最后一段路线

        boolean isNonePoint = true;
        for (List<Point> PList : pointList) {
            Log.e("getPagePoint", "即将drawTrackOnMap  pointList:" + pointList.size() + "   Plist:" + PList.size());
            // Segments with two or fewer points are skipped and leave no line on the map.
            if (PList.size() > 2) {
                isNonePoint = false;
                polylines.add(drawTrackOnMap(PList, endMarkers, mapView, PatrolUnderwayActivity.this));
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        }
        // All tracks are drawn, so slot switching is allowed again.
        isQueryLineFinish = true;
        // drawTrackOnMap returns null when the map is gone; those entries are removed so
        // clearTracksOnMap only touches real lines.
        polylines.removeAll(Collections.singleton(null));
        // When no segment was drawn, the dialog is dismissed here since the loop above never did.
        if (isNonePoint) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng latLng : linePointList
        ) {
            boundsBuilder.include(latLng);
        }
        for (LatLng latLng :markerPointList
                ) {
            boundsBuilder.include(latLng);
        }
        // With no line or fewer than 20 line points the padding grows to 200, 400 and 480 px so a
        // few points are not zoomed in too far.
        int leftCamera = 130,rightCamera = 130,topCamera = 380;
        if(polylines.size()==0 || linePointList.size()<20){
            leftCamera = 200;
            rightCamera = 400;
            topCamera = 480;
        }
        if (mapView != null&& mapView.getMap()!=null) {
            int bottomCamera = 100;
            // 220 px of bottom padding keeps the route clear of the bottom bar or the rating area
            // when either is visible, otherwise 100 px.
            if (ll_bontom.getVisibility() == View.VISIBLE || sorce_edit_rl.getVisibility() == View.VISIBLE) {
                bottomCamera = 220;
            }
            mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), leftCamera, rightCamera, topCamera, bottomCamera));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClusterOverlay.reClacClusters();
                }
            }, 400);
            // The capture is scheduled after the camera animation starts; screenShot adds its own
            // 700 ms delay.
            screenShot();
        }
    }
    /**
     * Path of the JPEG currently on storage, or empty; the summary request deletes the file and
     * resets this after use.
     */
    private String screenShotPath = "";
    /**
     * Captures the map 700 ms later and keeps a copy without the top 240 px and, when patrol is
     * enabled, 120 more px at the bottom; a 1920 px high capture then keeps 1560 px starting at
     * row 240.
     */
    private void screenShot() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mapView != null && mapView.getMap() != null) {
                    // The map delivers the capture asynchronously; only the single-argument
                    // callback stores it.
                    mapView.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int i) {
                        }

                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {
                            if (bitmap != null) {
                                int bottom = 0, height = 0;
                                if (isPatrolEnable) {
                                    bottom = 120;
                                }
                                if (bitmap.getHeight() - 240 - bottom > 0) {
                                    height = bitmap.getHeight() - 240 - bottom;
                                } else {
                                    height = 0;
                                }
                                screenShot = Bitmap.createBitmap(bitmap, 0, 240, bitmap.getWidth(), height, null, false);
                            }

                        }
                    });
                }
            }
        }, 700);


    }
    /**
     * Writes the bitmap as a JPEG of quality 30 to a timestamped file in the external storage root
     * and returns its path; a null bitmap, an unopenable file or a failed compress give an empty
     * string.
     */
    private String bitmapTojpg(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String path = Environment.getExternalStorageDirectory() + "/test_" + sdf.format(new Date()) + ".jpg";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            boolean ifSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            // Flush and close are in separate try blocks so close is still attempted when flush
            // throws.
            try {
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (ifSuccess) {
                return path;
            } else {
                return "";
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取轨迹合集，判断mark
     */
    private List<Point> findTrackList(int trackId, int mark) {
        // Returns the points of the first stored track whose trid equals trackId; when mark ends
        // in 1, as with 11, only points faster than 0.4 are kept, and if none is, the last point
        // alone is returned so the route still has a position.
        Log.e("getPagePoint", "findTrackList");
        List<Point> mPoint = new ArrayList<>();
        List<Point> retPoint = new ArrayList<>();
        for (Track track : trackList) {
            if (track.getTrid() == trackId) {
                mPoint.addAll(track.getPoints());
                break;
            }
        }
        // mark % 10 looks at the last digit: 11 is filtered, 12 keeps every point.
        if (mark % 10 == 1 && mPoint.size() != 0) {
            for (Point p : mPoint) {
                if (p.getSpeed() > 0.4) {
                    retPoint.add(p);
                }
            }
            if (retPoint.size() == 0 && mPoint.size() != 0) {
                retPoint.add(mPoint.get(mPoint.size() - 1));
            }
        } else {
            // Without filtering, the collected list itself is returned.
            retPoint = mPoint;
        }

        return retPoint;
    }

    private LatLngBounds lastLatLngBounds;

    /**
     * Shows a toast with the given network error text.
     */
    private void showNetErrorHint(String errorMsg) {
        MyToast.show("网络请求失败，错误原因: " + errorMsg, 0);
    }

    /**
     * Static so it can draw for any map view: adds a start marker at the first point and an end
     * marker at the last when there are two or more, draws a green textured line scaled by
     * screenFit, and returns the line, or null when the map is unavailable.
     */
    public static Polyline drawTrackOnMap(List<Point> points, List<Marker> endMarkers, TextureMapView textureMapView, Context context) {
        if (textureMapView != null && textureMapView.getMap() != null) {
            Log.e("points", "进入drawTrackOnMap");
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.color(Color.GREEN).width(65 * screenFit);
            polylineOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound);
            polylineOptions.lineCapType(PolylineOptions.LineCapType.LineCapRound);
            // The line uses the texture chosen by CopyUtil as its image, drawn over the green
            // color.
            polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(CopyUtil.getLineIcon()));
            polylineOptions.setUseTexture(true);
            if (points.size() > 0) {
                Point p = points.get(0);
                LatLng latLng = new LatLng(p.getLat(), p.getLng());
                MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(context.getResources(), R.mipmap.qidian)));
                endMarkers.add(textureMapView.getMap().addMarker(markerOptions));
            }
            if (points.size() > 1) {
                Point p = points.get(points.size() - 1);
                LatLng latLng = new LatLng(p.getLat(), p.getLng());
                MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(context.getResources(), R.mipmap.zhongdian)));
                endMarkers.add(textureMapView.getMap().addMarker(markerOptions));
            }
            for (Point p : points) {
                LatLng latLng = new LatLng(p.getLat(), p.getLng());
                polylineOptions.add(latLng);
                // Every drawn point is also appended to the static linePointList that procTrack
                // fits the camera to.
                linePointList.add(latLng);
                boundsBuilder.include(latLng);

            }
            Polyline polyline = textureMapView.getMap().addPolyline(polylineOptions);
            return polyline;
        }
        return null;

    }

    /**
     * On a background thread, creates 10000 cluster items at random positions within one degree of
     * latitude and longitude of a fixed origin and adds them to the existing overlay, or creates
     * an overlay with them.
     */
    public void test() {
        new Thread() {
            @Override
            public void run() {
                List<ClusterItem> items = new ArrayList<>();
                String name = "test";

                for (int i = 0; i < 10000; i++) {
                    double lat = Math.random() + 28.474923;
                    double lon = Math.random() + 113.027116;
                    LatLng latLng = new LatLng(lat, lon, false);
                    RegionItem regionItem = new RegionItem(latLng, name + i);
                    items.add(regionItem);
                }
                if(mClusterOverlay!=null){
                    for (ClusterItem item :items) {
                        mClusterOverlay.addClusterItem(item);
                    }
                }else{
                    // A new overlay here receives the items at construction, plus screenFit, the
                    // click listener, a bitmap descriptor listener taken from this activity and
                    // the cluster type flags.
                    mClusterOverlay = new ClusterOverlay(aMap, items,
                            dp2px(PatrolUnderwayActivity.this.getApplicationContext(), clusterRadius),
                            PatrolUnderwayActivity.this.getApplicationContext());
                    mClusterOverlay.screenFit = screenFit;
                    mClusterOverlay.setOnClusterClickListener(PatrolUnderwayActivity.this);
                    mClusterOverlay.setClusterBitmapDescriptorListener((ClusterBitmapDescriptorListener) PatrolUnderwayActivity.this);
                    mClusterOverlay.setClusterType(patrolFinishNone, patrolFinishPart, patrolFinishAll, freeComment);
                }
            }
        }.start();

    }

    /**
     * Runs when the map has loaded: centers on the last known location if any, creates the cluster
     * overlay once, and starts loading the time slots, which leads to query_line.
     */
    @Override
    public void onMapLoaded() {

        if (BaseApplication.bdLocation != null) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(BaseApplication.bdLocation.getLatitude(), BaseApplication.bdLocation.getLongitude())));
        }
        // The overlay is created only once, so later calls keep the clusters already built.
        if(mClusterOverlay==null){
            mClusterOverlay = new ClusterOverlay(aMap, null,
                    dp2px(getApplicationContext(), clusterRadius),
                    getApplicationContext());
            mClusterOverlay.screenFit = screenFit;
            mClusterOverlay.setOnClusterClickListener(this);
            mClusterOverlay.setClusterType(patrolFinishNone, patrolFinishPart, patrolFinishAll, freeComment);
        }
        getTimeSlot();
    }

    /**
     * Handles a tap on a cluster: a single comment opens a detail dialog when it has images or a
     * video link, otherwise toggles its info window; a single checkpoint opens a dialog when its
     * state is 1, 2 or 3; a group of items zooms the camera to fit them.
     */
    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        // The overlay keeps the tapped items so it can refer to them after the camera moves.
        mClusterOverlay.clickClusterItems.clear();
        mClusterOverlay.clickClusterItems.addAll(clusterItems);
        mClusterOverlay.isUpdataEnable = true;
        if (clusterItems.size() == 1) {
            mClusterOverlay.isClickCluser = false;
            RegionItem regionItem = (RegionItem) clusterItems.get(0);
            Log.e(TAG, "onMarkerClick: id:"+marker.getId()+"  title:"+marker.getTitle());
            marker_selectindex = 0;
            marker_select = marker;
            Object object = regionItem.getmMarkerObj();
            if (object != null) {
                MarkerObject obj = (MarkerObject) object;
                int id = obj.id;
                switch (obj.type) {
                    case 1:
                        Log.e(TAG, "onMarkerClick: id:评论");
                        // A video link must be longer than 10 characters to count; comments
                        // without images or such a link only get the info window.
                        if (((MarkerObject) object).mCommentBean.getImageList().size()>0||((MarkerObject) object).mCommentBean.getVideo().length()>10) {
                            // getPatrolTaskBean wraps the comment in a checkpoint shaped object so
                            // the same dialog can show it.
                            PatrolTaskBean.List1 infoBean2 = getPatrolTaskBean(((MarkerObject) object).mCommentBean);
                            if (null != infoBean2) {
                                // Starts from the slot label and is replaced by the date and HH:mm
                                // of the first item carrying a record time.
                                String time = checkLineTime;
                                String riQi ="";
                                if(null!=infoBean2.getList() && infoBean2.getList().size()>0){
                                    for (int i = 0; i < infoBean2.getList().size(); i++) {
                                        if(null!=infoBean2.getList().get(i).getInfo() && infoBean2.getList().get(i).getInfo().getTime()!=null){
                                            riQi = DateUtils.timesTwo(infoBean2.getList().get(i).getInfo().getTime());
                                            time =  riQi+ "   " +times_md( infoBean2.getList().get(i).getInfo().getTime());
                                            break;
                                        }
                                    }
                                }
                                MarkerClickDialog markerClickDialog = new MarkerClickDialog(PatrolUnderwayActivity.this, recordTaskId, infoBean2.id,riQi);
                                markerClickDialog.show();
                                markerClickDialog.setData(infoBean2, time);
                            }
                        }else {
                            if (marker.isInfoWindowShown()) {
                                closeInfoWindow(marker_select);
                                Log.e(TAG, "onMarkerClick:hideInfoWindow()");
                            }else {
                                marker.showInfoWindow();
                                Log.e(TAG, "onMarkerClick:showInfoWindow()");
                            }
                        }
                        break;
                    case 2:
                        Log.e(TAG, "onMarkerClick: id:巡查点");
                        // A checkpoint item carries its task data in pingFenInfo; states other
                        // than 1, 2 and 3 mean no record exists and only a toast is shown.
                        PatrolTaskBean.List1 infoBean = (PatrolTaskBean.List1) obj.pingFenInfo;
                        if (null != infoBean) {
                            if("1".equals(infoBean.getZt()) || "2".equals(infoBean.getZt()) || "3".equals(infoBean.getZt())){
                                String time = checkLineTime;
                                String riQi ="";
                                if(null!=infoBean.getList() && infoBean.getList().size()>0){
                                    for (int i = 0; i < infoBean.getList().size(); i++) {
                                        if(null!=infoBean.getList().get(i).getInfo() && infoBean.getList().get(i).getInfo().getId()!=null){
                                            riQi = infoBean.getList().get(i).getInfo().getRiqi();
                                            time =  riQi + "   " + times_md( infoBean.getList().get(i).getInfo().getTime());
                                            break;
                                        }
                                    }
                                }
                                MarkerClickDialog markerClickDialog = new MarkerClickDialog(PatrolUnderwayActivity.this, recordTaskId, infoBean.id,riQi);
                                markerClickDialog.show();
                                markerClickDialog.setData(infoBean, time);
                            }else{
                                MyToast.show("该巡查点尚无巡查记录");
                            }
                        }
                        break;
                }
            }
        } else {
            // For a group, the overlay is told a cluster was clicked and the camera fits all its
            // items with the same padding used after loading.
            mClusterOverlay.isClickCluser = true;
            mClusterOverlay.isAssignFinish = false;
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (ClusterItem clusterItem : clusterItems) {
                builder.include(clusterItem.getPosition());
            }
            LatLngBounds latLngBounds = builder.build();
            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, 120, 120, 480, 300));
        }

    }

    /**
     * Toggles playback of one audio link on the shared player: a playing player is stopped, the
     * reference cleared and the stop icon shown; with no player a new one prepares the link
     * asynchronously; then the prepared and completion listeners are set on the current player.
     */
    private void audioset(String path) {
        if (BaseApplication.bTimer != null) {
            BaseApplication.bTimer.cancel();
            BaseApplication.bTimer = null;
        }
        if (BaseApplication.bMediaPlayer != null) {
            // A player that exists but is not playing falls through and gets new listeners without
            // a new data source.
            if (BaseApplication.bMediaPlayer.isPlaying()) {

                BaseApplication.bMediaPlayer.stop();
                BaseApplication.bMediaPlayer = null;
                //停止动画
                if (null != animationDrawable2) {
                    animationDrawable2.stop();
                }
                if (null != animationDrawable) {
                    animationDrawable.stop();
                }
                requests.load(R.mipmap.icon_travel_preview_audio_stop).into(audioPlayStatus);
                return;
            }
        } else {
            BaseApplication.bMediaPlayer = new MediaPlayer();
            try {
                BaseApplication.bMediaPlayer.setDataSource(path);
                // prepareAsync returns at once; playback begins in the prepared listener below.
                BaseApplication.bMediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BaseApplication.bMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                BaseApplication.bMediaPlayer.start();
                // An EventBus event announces that travel audio started playing.
                EventBus.getDefault().post(new TravelMediaPlayEvent());
                if (null == animationDrawable) {
                    animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.travel_audio_play_anim);
                }
                BaseApplication.bMediaPlayer.start();

                audioPlayStatus.setImageDrawable(animationDrawable);
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }

                // The length label and seek bar maximum are set on the main thread before the
                // progress timer starts.
                PatrolUnderwayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        audioEndTime.setText(TimeUtils.long2String(BaseApplication.bMediaPlayer.getDuration()));
                        seekBar.setMax(BaseApplication.bMediaPlayer.getDuration());
                        // Only one progress timer runs at a time; it ticks immediately and then
                        // every 500 ms.
                        if (BaseApplication.bTimer == null) {
                            BaseApplication.bTimer = new Timer();
                            BaseApplication.bTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        if (BaseApplication.bMediaPlayer != null && BaseApplication.bMediaPlayer.isPlaying()) {
                                            seekBar.setProgress(BaseApplication.bMediaPlayer.getCurrentPosition());
                                            Log.e("setProgress", " getCurrentPosition = " + BaseApplication.bMediaPlayer.getCurrentPosition());
                                            // Timer ticks run on a background thread, so the
                                            // elapsed time label is updated through the main
                                            // thread handler.
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (BaseApplication.bMediaPlayer != null) {
                                                        audioStartTime.setText(TimeUtils.long2String(BaseApplication.bMediaPlayer.getCurrentPosition()));
                                                    }
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        // Any failure during a tick releases the shared player and
                                        // clears the reference.
                                        BaseApplication.bMediaPlayer.release();
                                        BaseApplication.bMediaPlayer = null;
                                        Log.e(TAG, "infowindows 音频播放错误: ");
                                    }
                                }
                            }, 0,               // 第一次运行时机
                                    500);       // 运行间隔时间
                        }

                    }
                });
            }

        });


        // At the end the icon returns to stop, the timer is cancelled, progress and elapsed time
        // are set to the full length, and the player is stopped, released and cleared.
        BaseApplication.bMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                requests.load(R.mipmap.icon_travel_preview_audio_stop).into(audioPlayStatus);
                if (BaseApplication.bTimer != null) {
                    BaseApplication.bTimer.cancel();
                    BaseApplication.bTimer = null;
                }

                if (BaseApplication.bMediaPlayer != null) {
                    seekBar.setProgress(BaseApplication.bMediaPlayer.getDuration());
                    audioStartTime.setText(TimeUtils.long2String(BaseApplication.bMediaPlayer.getDuration()));
                    BaseApplication.bMediaPlayer.stop();
                    BaseApplication.bMediaPlayer.release();
                    BaseApplication.bMediaPlayer = null;
                }
            }
        });
    }
    /**
     * Converts a comment into a one-point, one-item task object titled as a free patrol point,
     * carrying the comment's images, video, score, time, content and audio, placed at the device's
     * last known location with a range of "50"; BaseApplication.bdLocation must be non-null.
     */
    public PatrolTaskBean.List1 getPatrolTaskBean(CommentBean commentBean) {
        final PatrolTaskBean.List1 info = new PatrolTaskBean.List1();
        PatrolTaskBean.List2 list = new PatrolTaskBean.List2();
        PatrolTaskBean.Info sInfo = new PatrolTaskBean.Info();
        List<PatrolTaskBean.List2> itemList = new ArrayList<>();
        sInfo.setPath(commentBean.getImageList());
        sInfo.setVideoHttpPath(commentBean.getVideo());
        sInfo.setScore(commentBean.getScore());
        sInfo.setTime(commentBean.getTime());
        sInfo.setContent(commentBean.getContent());
        sInfo.setAudioHttpPath(commentBean.getAudio());
        sInfo.setAudio(commentBean.getAudio());
        sInfo.setAudio_path(commentBean.getAudio());

        sInfo.setTitle("自由巡查项");
        list.setZt("0");
        list.setId("");
        list.setTitle("自由巡查项");
        list.setInfo(sInfo);
        // The same info object is stored both as the item's info and as the single entry of its
        // info list.
        list.getInfo_list().add(sInfo);
        itemList.add(list);
        info.setTitle("自由巡查点");
        info.setLat(String.valueOf(BaseApplication.bdLocation.getLatitude()));
        info.setLng(String.valueOf(BaseApplication.bdLocation.getLongitude()));
        info.setId("");
        info.setPid("");
        info.setPname("");
        info.setPath(new ArrayList<String>());
        info.setRange("50");
        info.setInspect("");
        info.setList(itemList);
        info.setContent(commentBean.getContent());
        return info;
    }



    /**
     * Hides the marker's info window only when it is shown, stopping the shared timer and player
     * first; returns whether anything was hidden.
     */
    private boolean closeInfoWindow(Marker marker) {
        if (marker != null && marker.isInfoWindowShown()) {
            if (BaseApplication.bTimer != null) {
                BaseApplication.bTimer.cancel();
                BaseApplication.bTimer = null;
            }
            if (BaseApplication.bMediaPlayer != null) {
                BaseApplication.bMediaPlayer.stop();
                BaseApplication.bMediaPlayer.release();
                BaseApplication.bMediaPlayer = null;
            }
            marker.hideInfoWindow();
            return true;
        }
        return false;
    }

    /**
     * Converts dp to whole pixels with rounding; at density 3.0, 30 dp is 90 + 0.5, which
     * truncates to 90.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Handles the rating controls: the up and down arrows and the score label open or close the
     * score list, and the submit row sends the chosen score for the selected slot after several
     * checks.
     */
    @OnClick({R.id.iv_shang, R.id.iv_xia, R.id.ll_pingf, R.id.tv_fs})
    public void onViewClicked(View view) {


        // taskXcy is the comma separated list of inspector ids from the task response; an empty
        // value splits into a single empty entry, which matches only an empty user id.
        String[] taskXcyArray = taskXcy.split(",");
        switch (view.getId()) {
            case R.id.iv_shang:
                // Users who took part in the task cannot rate it, so the list only opens for
                // others.
                if (taskXcyArray.length > 0 && new ArrayList<>(Arrays.asList(taskXcyArray)).contains(BaseApplication.getLoginBean().getUid())) {
                    Toast.makeText(this, "非常抱歉，您不能对自己参与的任务评分", Toast.LENGTH_SHORT).show();
                } else {
                    ivShang.setVisibility(View.GONE);
                    ivXia.setVisibility(View.VISIBLE);
                    llPstk.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_xia:
                ivShang.setVisibility(View.VISIBLE);
                ivXia.setVisibility(View.GONE);
                llPstk.setVisibility(View.GONE);
                break;
            // Submitting requires a valid slot, a slot date with three dash separated parts whose
            // middle part equals the current month from DateUtils, a user who is not one of the
            // task's inspectors, and a chosen score.
            case R.id.ll_pingf:

                boolean enable = false;
                if(all_route==null || all_route.size()<=index){
                    Toast.makeText(this, "当前数据有误，不能进行评分", Toast.LENGTH_SHORT).show();
                    return;
                }
                String  riQi = all_route.get(index).getRiqi();
                String timeId = all_route.get(index).getId();

                String[] date = riQi.split("-");
                if(null == date || date.length<3){
                    Toast.makeText(this, "当前数据有误，不能进行评分", Toast.LENGTH_SHORT).show();
                    return;
                }
                String strM = date[1];
                // Only the middle part of the date is compared, so slots from the current month
                // are accepted and all others refused.
                if(null!=strM && strM.equals(DateUtils.getCurrentM())){
                    enable = true;
                }
                if(!enable){
                    Toast.makeText(this, "只能对本月执行的任务进行评分", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (taskXcyArray.length > 0 && new ArrayList<>(Arrays.asList(taskXcyArray)).contains(BaseApplication.getLoginBean().getUid())) {
                    Toast.makeText(this, "非常抱歉，您不能对自己参与的任务评分", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (taskXcyArray.length > 0 && new ArrayList<>(Arrays.asList(taskXcyArray)).contains(BaseApplication.getLoginBean().getUid())) {
                    Toast.makeText(this, "非常抱歉，您不能对自己参与的任务评分", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (score.equals("")) {
                    Toast.makeText(this, "请评分", Toast.LENGTH_SHORT).show();
                    return;
                }
                 // Score type is "2" for lx "3" and "1" for every other lx.
                 String type = "3".equals(lx) ? "2" : "1";
                // Sends the chosen score id and value together with the selected slot's id and
                // date.
                Call<BaseBean<String>> call = Service.getApiManager().AddTaskScore(BaseApplication.getLoginBean().getUid(), taskid, scoreId, score, timeId,riQi,type);
                call.enqueue(new CBImpl<BaseBean<String>>() {

                    @Override
                    protected void success(BaseBean<String> stringBaseBean) {
                        if (stringBaseBean.isSuccess()) {
                            Toast.makeText(PatrolUnderwayActivity.this, "评分成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                        Toast.makeText(PatrolUnderwayActivity.this, "评分失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;

            // The score label toggles the list like the arrows, with the same self-rating check
            // when opening.
            case R.id.tv_fs:
                if (ivShang.getVisibility() == View.VISIBLE) {
                    if (taskXcyArray.length > 0 && new ArrayList<>(Arrays.asList(taskXcyArray)).contains(BaseApplication.getLoginBean().getUid())) {
                        Toast.makeText(this, "非常抱歉，您不能对自己参与的任务评分", Toast.LENGTH_SHORT).show();
                    } else {
                        ivShang.setVisibility(View.GONE);
                        ivXia.setVisibility(View.VISIBLE);
                        llPstk.setVisibility(View.VISIBLE);
                    }

                } else if (ivXia.getVisibility() == View.VISIBLE) {
                    ivShang.setVisibility(View.VISIBLE);
                    ivXia.setVisibility(View.GONE);
                    llPstk.setVisibility(View.GONE);
                }
                break;
        }
    }
    /**
     * Score choices from getSloganData, indexed by the list positions that onItemClick receives.
     */
    private List<GetSloganBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Records the chosen score, its id and note, shows them on the label as score plus note, and
     * folds the list away.
     */
    @Override
    public void onItemClick(View view, int position) {
        score = dataBeanList.get(position).getScore();
        scoreId = dataBeanList.get(position).getId();
        note = dataBeanList.get(position).getNote();
        String str = dataBeanList.get(position).getScore() + "分： " + dataBeanList.get(position).getNote();
        tvFs.setText(str);
        ivShang.setVisibility(View.VISIBLE);
        ivXia.setVisibility(View.GONE);
        llPstk.setVisibility(View.GONE);


    }

    private String uid = "";
    /**
     * score, scoreId and note stay empty until a choice is made; an empty score blocks submission.
     */
    private String score = "";
    private String note = "";
    private String scoreId = "";
    /**
     * Task id of the slot last requested by query_line.
     */
    private String recordTaskId = "";
    /**
     * Set from the task response and passed to InspectionActivity.
     */
    private String sid = "";
    /**
     * Inspector ids of the current task, set by query_line and split on commas in onViewClicked.
     */
    String taskXcy = "";

}
