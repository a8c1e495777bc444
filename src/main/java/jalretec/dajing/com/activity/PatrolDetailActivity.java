/*
 * Shows one inspector's daily patrol records on an AMap map: the first page of records is loaded
 * at start, and choosing a record draws its route, patrol points and news comments. Paging fills
 * all_route, and index picks the record shown. query_line fetches the record, adds cluster markers
 * after short delays, and requests track pages through getPagePoint. procTrack draws the route
 * only after the siz counter reaches size. The isQueryLineFinish flag refuses navigation while a
 * query is running. Marker windows play comment audio through the MediaPlayer and Timer held on
 * BaseApplication, and a scoring panel submits a score.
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.allen.library.SuperTextView;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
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
import com.lzx.starrysky.manager.MediaSessionConnection;
import com.raizlabs.android.dbflow.StringUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.ScoreAdapter;
import jalretec.dajing.com.adapter.TimeLisAdapter;
import jalretec.dajing.com.bean.CommentBean;
import jalretec.dajing.com.bean.GetInspectorListBean;
import jalretec.dajing.com.bean.GetSloganBean;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.bean.PagingBean;
import jalretec.dajing.com.bean.PatrolSynthesisBean;
import jalretec.dajing.com.bean.PatrolTaskBean;
import jalretec.dajing.com.bean.RouteBean;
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
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.CopyUtil;
import jalretec.dajing.com.util.DateUtils;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.MyAudioRecordUtil;
import jalretec.dajing.com.util.SimpleOnTrackLifecycleListener;
import jalretec.dajing.com.util.SimpleOnTrackListener;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.GlideRoundTransform;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MarkerClickDialog;

/**
 * Implements the map, info window, map-loaded and cluster click callbacks plus the score list
 * click listener, so this one instance receives every event from the map, the ClusterOverlay and
 * the ScoreAdapter and can update the shared fields below.
 */
public class PatrolDetailActivity extends FragmentActivity implements MallRecyclerViewClickListener, AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMap.OnMapLoadedListener, ClusterClickListener {

    /**
     * Track service parameters that getPagePoint overwrites for every route segment it queries, so
     * after a query they hold the values of the last segment; onDestroy passes serviceId and
     * terminalId to stopTrack.
     */
    private long terminalId;
    private long serviceId;
    private AMap aMap;
    /**
     * Query window in epoch milliseconds, set per segment in getPagePoint: start is 30 seconds
     * before the segment's start time and end is at most one day later.
     */
    private long start;
    private long end;
    private AMapTrackClient aMapTrackClient;
    private int DRIVING;
    /**
     * Channel id that createNotification registers on API 26 and above, where a
     * Notification.Builder needs a channel.
     */
    private static final String CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING";

    // 绘制在地图上的轨迹
    private List<Polyline> polylines = new LinkedList<>();
    /**
     * Start and end markers added by drawTrackOnMap; clearTracksOnMap removes them from the map
     * together with the polylines and then empties both lists.
     */
    private List<Marker> endMarkers = new LinkedList<>();
    /**
     * Track id of the segment being queried, overwritten by each getPagePoint call before the
     * request is built.
     */
    private int rid = -1; // 查询轨迹时使用的参数
    /**
     * Static so that the static drawTrackOnMap can append every point it draws; procTrack adds
     * these points to the camera bounds, and init empties the list before each new route is
     * loaded.
     */
    public static List<LatLng> linePointList = new ArrayList<>();
    /**
     * Positions of every patrol point and news marker for the current record; query_line empties
     * it, and both the delayed marker runnable and procTrack fit the camera around it.
     */
    public static List<LatLng> markerPointList = new ArrayList<>();
    /**
     * siz counts track query responses received, successful or not, and size is the number of
     * responses expected; procTrack runs only once siz reaches size. Example: two segments needing
     * one page each start with size 2, and a third page found later raises size to 3.
     */
    private int siz = 0;
    private int size = 0;
    /**
     * One point list per polyline, rebuilt by procTrack; consecutive segments share a list until a
     * segment whose mark has tens digit 1 starts a new one.
     */
    List<List<Point>> pointList = new ArrayList<>();
    @BindView(R.id.activity_track_search_map)
    TextureMapView activityTrackSearchMap;
    /**
     * Route segments of the current record; each one becomes at least one track query in init, and
     * procTrack walks them in this order.
     */
    private List<RouteBean.DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * News comments of the current record; the position in this list is the index passed to
     * addMarker and the number onMarkerClick parses from a marker title.
     */
    private List<RouteBean.DataBean.NewsBean> newsBeans = new ArrayList<>();
    /**
     * Adapter for the patrol date list; initView builds it through initRouteView before
     * getdata_paging runs, so the paging callbacks always find it created.
     */
    TimeLisAdapter adapter_times;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_pingf)
    ImageView ivPingf;
    @BindView(R.id.tv_pingfeng)
    TextView tvPingfeng;
    @BindView(R.id.iv_shang)
    ImageView ivShang;
    @BindView(R.id.iv_xia)
    ImageView ivXia;
    @BindView(R.id.rv_pf)
    RecyclerView rvPf;
    @BindView(R.id.tv_lic)
    TextView tvLic;
    @BindView(R.id.tv_dizhi)
    TextView tvDizhi;
    @BindView(R.id.tv_paim)
    TextView tvPaim;
    @BindView(R.id.tv_pingf)
    TextView tvPingf;
    @BindView(R.id.tv_fs)
    TextView tvFs;
    @BindView(R.id.img_you)
    ImageView img_you;
    @BindView(R.id.img_zuo)
    ImageView img_zuo;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.fl_recyvlerview)
    FrameLayout fl_recyvlerview;

    GlideRequests requests;
    private LoadingDialog loadingDialog;
    @BindView(R.id.ll_pingf)
    LinearLayout llPingf;

    /**
     * Score option list in the collapsible scoring panel; clicks arrive in onItemClick.
     */
    private ScoreAdapter adapter;

    private LinearLayoutManager linearLayoutManager;
    private List<String> list;
    /**
     * Score options returned by getSloganList; onItemClick reads the clicked position from this
     * list, so it must stay in step with the adapter's data.
     */
    private List<GetSloganBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Empty until a score option is chosen; the submit branch in onViewClicked refuses to send
     * while it is still empty.
     */
    private String score = "";
    private String note = "";
    //行程ID
    private String pid;
    /**
     * Scoring panel shown and hidden together with the ivShang and ivXia arrows: when the panel is
     * open only ivXia is visible.
     */
    @BindView(R.id.ll_pstk)
    LinearLayout llPstk;

    /**
     * Created on the main thread with the activity, so runnables posted to it from the audio Timer
     * thread run where views may be touched.
     */
    private Handler handler = new Handler();
    /**
     * Inspector being viewed, taken from the intent; every server call here sends it, and it is
     * compared with the logged-in uid to block scoring oneself.
     */
    private String uid = "";
    private String TAG = "PatrolDeatilActivity";
    /**
     * Cluster radius in dp, turned into pixels by dp2px when a ClusterOverlay is built.
     */
    private int clusterRadius = 80;
    private ClusterOverlay mClusterOverlay;
    /**
     * Screen width divided by 1080, used to scale marker and line sizes; a 720 px wide screen
     * gives about 0.667, so a 160-unit marker becomes 106 px.
     */
    private static float screenFit = 1.0f;
    private RequestOptions myOptions;

    /**
     * False from the start of query_line until procTrack, the empty-route branch or the error
     * callback finishes; the arrows and the date list check it so two route queries do not
     * overlap.
     */
    private boolean isQueryLineFinish = true;
    /**
     * Passed to ClusterOverlay.setClusterType each time an overlay is created.
     */
    private boolean patrolFinishNone = false;
    private boolean patrolFinishPart = false;
    private boolean patrolFinishAll = false;
    private boolean freeComment = true;
    /**
     * The same map view as activityTrackSearchMap, looked up again by id; every activity lifecycle
     * call is forwarded to it.
     */
    private TextureMapView textureMapView;
    private boolean isEmogiShow;

    private MyAudioRecordUtil myAudioRecordUtil;

    /**
     * Views of the last info window passed to render; audioset and its player callbacks update
     * whichever window was rendered most recently.
     */
    private TextView audioEndTime;
    private TextView audioStartTime;
    private SeekBar seekBar;
    private ImageView audioPlayStatus;
    private AnimationDrawable animationDrawable;
    private AnimationDrawable animationDrawable2;

    /**
     * is_show flag from the latest route response, copied into every CommentBean built by
     * addMarker.
     */
    private String isShowScore = "0";

    @BindView(R.id.sorce_edit_rl)
    RelativeLayout sorceEditRl;


    /**
     * 索引值
     */
    int index = 0;

    /**
     * 数据列表页码
     */
    int _page = 1;

    /**
     * 数据每页显示数量
     */
    int limit = 8;

    /**
     * 是否到头
     */
    boolean is_end = false;

    /**
     * 全部日常巡查
     */
    List<PagingBean.Items> all_route = new ArrayList<>();
    /**
     * Points requested per track page and the divisor for the page count: a track with 2000 points
     * needs 2000 / 900 = 2 full pages plus one partial page, so 3.
     */
    private final int POINT_NUM = 900;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;


    //行程ID
    String cur_pid;
    /**
     * Default time text shown in MarkerClickDialog when a patrol point has no records.
     */
    String checkLineTime;
    // 所有查询到的符合条件的轨迹
    List<Track> trackList = new ArrayList<>();


    @BindView(R.id.test_spinner)
    Spinner testSpinner;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<>();


    /**
     * Registers the map-loaded listener on every start; onMapLoaded only builds an overlay when
     * none exists, so repeated registration never creates a second one.
     */
    @Override
    protected void onStart() {
        super.onStart();
        aMap.setOnMapLoadedListener(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with disconnect in onDestroy.
        MediaSessionConnection.getInstance().connect();
        setContentView(R.layout.activity_patroldetail);
        ButterKnife.bind(this);
        aMapTrackClient = new AMapTrackClient(getApplicationContext());
        aMapTrackClient.setInterval(5, 30);
        myOptions = new RequestOptions().transform(new GlideRoundTransform(this, 5));
        requests = GlideApp.with(this);
        // The map view must receive onCreate with the saved state before getMap is used; the later
        // lifecycle methods forward the rest.
        textureMapView = (TextureMapView) findViewById(R.id.activity_track_search_map);
        textureMapView.onCreate(savedInstanceState);

        screenFit = getResources().getDisplayMetrics().widthPixels / 1080f;
        if (aMap == null) {
            aMap = textureMapView.getMap();
        }

        // pid is the fallback record id for the first page, and uid identifies the inspector in
        // all requests.
        pid = getIntent().getStringExtra("pid");
        uid = getIntent().getStringExtra("uid");
        textureMapView.getMap().setOnMarkerClickListener(this);
        textureMapView.getMap().setOnInfoWindowClickListener(this);
        textureMapView.getMap().setInfoWindowAdapter(this);
        textureMapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        // Keeps the map flat: the tilt is set to zero and tilt gestures are disabled so the user
        // cannot change it.
        aMap.getUiSettings().setLogoBottomMargin(-50);
        aMap.moveCamera(CameraUpdateFactory.changeTilt(0f));
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        // Expects BaseApplication.bdLocation to be set already; the map starts centred there at
        // zoom 15 until route bounds replace the view.
        AMapLocation bdLocation = BaseApplication.bdLocation;
        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        textureMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
        // Any touch lets the cluster overlay update again and folds away the scoring panel; it
        // dereferences mClusterOverlay, which onMapLoaded or query_line creates.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                mClusterOverlay.isUpdataEnable = true;
                if (llPstk.isShown()) {
                    ivShang.setVisibility(View.VISIBLE);
                    ivXia.setVisibility(View.GONE);
                    llPstk.setVisibility(View.GONE);
                }
            }
        });
        // Tapping empty map closes the date list and the scoring panel if either is open.
        textureMapView.getMap().setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (fl_recyvlerview.isShown()) {
                    fl_recyvlerview.setVisibility(View.GONE);
                }
                if (llPstk.isShown()) {
                    ivShang.setVisibility(View.VISIBLE);
                    ivXia.setVisibility(View.GONE);
                    llPstk.setVisibility(View.GONE);
                }
            }
        });
        // Builds the score list and fetches its options independently of the route loading below.
        getdata();
        // infoBean must be read before initView and before the title line, which uses it without a
        // null check.
        infoBean = (GetInspectorListBean.DataBean.ListBeanX) getIntent().getSerializableExtra("infoBean");

        initView();
        // Loads page 1 with type 0; its success callback shows the newest record and starts the
        // first route query.
        getdata_paging(_page, 0);
        back.setCenterString(infoBean.getName() + "日常巡查");
        sorceEditRl.setVisibility(View.VISIBLE);
    }

    GetInspectorListBean.DataBean.ListBeanX infoBean;

    /**
     * 查询指定巡查记录的路线
     *
     * @param types 查询类型
     */
    public void query_line(final int types, String _pid) {
        // A null or empty id leaves the map and the busy flag untouched.
        if (_pid == null || _pid.length() == 0)
            return;

        // Marked busy before clearing so navigation clicks during the reset are refused.
        isQueryLineFinish = false;

        // Clears the previous record's lines, markers, segments and counters so procTrack's
        // response counting for this record starts from zero.
        clearTracksOnMap();
        for (Marker marker : allMarkers) {
            marker.remove();
        }
        allMarkers.clear();
        listBeans.clear();
        pointList.clear();
        markerPointList.clear();
        siz = 0;
        size = 0;

        // Returns before the request when the activity is finishing or destroyed, since the
        // loading dialog cannot be shown then.
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog != null) {
                loadingDialog.show();
            } else {
                loadingDialog = new LoadingDialog(PatrolDetailActivity.this);
                loadingDialog.show();
            }
        } else {
            return;
        }

        // Fetches the record's segments, patrol points and news for this inspector; types is
        // passed through as the query type.
        Call<RouteBean> call = Service
                .getApiManager().GetUserByID(uid, _pid, types);
        call.enqueue(new CBImpl<RouteBean>() {
            @Override
            protected void success(final RouteBean routeBean) {
                Log.e("routeBean", routeBean.getData().toString());
                if (routeBean.isStatus()) {
                    // Remembered so getdata_paging can query this record again after loading a
                    // page.
                    cur_pid = routeBean.getData().getPid();
                    isShowScore = routeBean.getData().getIs_show();

                    plLists = routeBean.getData().getPl_list();

                    // Built here when onMapLoaded has not yet created the overlay, and given
                    // screenFit so cluster icons scale with the screen.
                    if (mClusterOverlay == null) {
                        mClusterOverlay = new ClusterOverlay(aMap, null,
                                dp2px(getApplicationContext(), clusterRadius),
                                getApplicationContext());
                        mClusterOverlay.screenFit = screenFit;
                        mClusterOverlay.setOnClusterClickListener(PatrolDetailActivity.this);
                        mClusterOverlay.setClusterType(patrolFinishNone, patrolFinishPart, patrolFinishAll, freeComment);
                    }

                    // Removes the previous record's cluster items before new ones are added.
                    mClusterOverlay.cleanCluster();//清除

                    // Markers are added 600 ms after the response; news markers add their cluster
                    // items 500 ms later still, around 1100 ms, and reClacClusters runs 600 ms
                    // after the camera move, around 1200 ms, so it sees them.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            List<RouteBean.Pl_list> pl_list = routeBean.getData().getPl_list();
                            if (pl_list != null && routeBean.getData().getPl_list().size() > 0) {
                                List<RouteBean.Pl_list> pl_list1 = routeBean.getData().getPl_list();
                                for (int i = 0; i < pl_list1.size(); i++) {
                                    // Only points with both latitude and longitude present become
                                    // markers, but the index passed is still the position in
                                    // pl_list, so skipped points leave gaps.
                                    if (StringUtils.isNotNullOrEmpty(pl_list1.get(i).getLat()) && StringUtils.isNotNullOrEmpty(pl_list1.get(i).getLng())) {
                                        addMarker_task(pl_list1.get(i), i);
                                    }
                                }
                            }


                            // newsBeans is replaced only when the response contains news.
                            if (routeBean.getData().getNews() != null && routeBean.getData().getNews().size() > 0) {
                                newsBeans = routeBean.getData().getNews();

                                for (int i = 0; i < newsBeans.size(); i++) {
                                    addMarker(newsBeans.get(i), i);
                                }
                            }

                            // Fits the camera to every marker position collected above, with
                            // padding of 120 px left and right, 480 px top and 300 px bottom.
                            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                            for (LatLng latLng : markerPointList) {
                                boundsBuilder.include(latLng);
                            }

                            if (aMap != null) {
                                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), 120, 120, 480, 300));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mClusterOverlay.reClacClusters();
                                    }
                                },600);

                            }
                        }
                    }, 600);


                    // A record with no segments ends here: the dialog closes, lines are cleared
                    // and the busy flag resets, while the delayed runnable above still adds the
                    // markers.
                    if (routeBean.getData().getList() == null || routeBean.getData().
                            getList().size() <= 0) {
                        loadingDialog.dismiss();
                        setUpMap();
                        clearTracksOnMap();
                        isQueryLineFinish = true;
                        return;
                    }
                    // Each segment is queried from the track service in init, and procTrack
                    // finishes the query.
                    listBeans = routeBean.getData().getList();
                    init();
                }

            }

            // Resets the busy flag so navigation works again after a failed request.
            @Override
            protected void error(AppError error) {
                super.error(error);
                isQueryLineFinish = true;
            }
        });
    }


    /**
     * Parses a time in seconds and formats it as HH:mm in the device time zone; the value must fit
     * in an int because it is parsed with Integer.parseInt, and non-numeric text throws
     * NumberFormatException.
     */
    public String times_md(String time) {

        SimpleDateFormat sdr = new SimpleDateFormat("HH:mm");
        long lcc = Long.valueOf(time);
        int i = Integer.parseInt(time);
        // Multiplying by 1000L widens to long before the multiply, so large second values do not
        // overflow while converting to milliseconds.
        String times = sdr.format(new Date(i * 1000L));
        return times;
    }

    /**
     * Same conversion as times_md but formatted as year-month-day.
     */
    public String times_(String time) {

        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        long lcc = Long.valueOf(time);
        int i = Integer.parseInt(time);
        String times = sdr.format(new Date(i * 1000L));
        return times;
    }


    /**
     * Builds a 13 sp label; the second setTextColor call wins, so the text is drawn in marker_lv.
     */
    public TextView addView(String tex) {
        TextView child = new TextView(this);
        child.setTextSize(13);
        child.setTextColor(getResources().getColor(R.color.colorAccent));
        child.setText(tex);
        child.setTextColor(getResources().getColor(R.color.marker_lv));
        return child;
    }

    //新闻点
    public void addMarker(RouteBean.DataBean.NewsBean info, int index) {


        Log.e(TAG, "addMarker: onMarkerClick     addMarker");

        final CommentBean comment = new CommentBean(info);
        comment.setIsShowScore(isShowScore);

        // One-element arrays let the delayed Runnable store the layout params it reads.
        ViewGroup.LayoutParams[] params = new ViewGroup.LayoutParams[1];
        ViewGroup.LayoutParams[] params_img = new ViewGroup.LayoutParams[1];
        final View view = LayoutInflater.from(PatrolDetailActivity.this)
                .inflate(R.layout.pop_main_marker, null);
        ImageView iv_name1 = (ImageView) view.findViewById(R.id.iv_name1);
        final LinearLayout ll_marker = (LinearLayout) view.findViewById(R.id.ll_marker);
        Log.e("ClusterOverlay", "1 ");

        // Checked after inflating but before Glide, which refuses to start a load for a destroyed
        // activity.
        if (info == null || isFinishing() || isDestroyed()) {
            return;
        }
        GlideApp.with(PatrolDetailActivity.this).load(info.getLogo())
                .placeholder(R.drawable.iv_head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_name1);
        Log.e("ClusterOverlay", "5waitFinish ");
        ll_marker.setBackground(getResources().getDrawable(R.mipmap.marker_def_new));
        final LatLng finalLatLng = new LatLng(info.getLat(), info.getLng());
        // Recorded immediately so query_line's camera bounds include this point even though its
        // cluster item arrives later.
        markerPointList.add(finalLatLng);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sizes scale with screenFit: on a 1080 px wide screen the marker is 160 px square
                // and the avatar 115 px; fromView then captures the view with whatever image Glide
                // has set by then.
                params[0] = ll_marker.getLayoutParams();
                params[0].width = (int) (160f * screenFit);
                params[0].height = (int) (160f * screenFit);
                ll_marker.setLayoutParams(params[0]);
                params_img[0] = iv_name1.getLayoutParams();
                params_img[0].width = (int) (115f * screenFit);
                params_img[0].height = (int) (115f * screenFit);
                iv_name1.setLayoutParams(params_img[0]);
                BitmapDescriptor finalBitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                comment.setBitmapDescriptor(finalBitmapDescriptor);

                MarkerObject obj = new MarkerObject(index, comment);
                RegionItem regionItem = new RegionItem(finalLatLng, obj);
                mClusterOverlay.addClusterItem(regionItem);
            }
        }, 500);
    }

    /**
     * Adds a patrol point marker straight to the overlay with no delay; the coordinates are
     * strings parsed with parseDouble, so text that is not a number throws NumberFormatException.
     */
    public void addMarker_task(RouteBean.Pl_list info, int index) {

        MarkerObject obj = new MarkerObject(index, info);
        final LatLng latLng = new LatLng(Double.parseDouble(info.getLat()), Double.parseDouble(info.getLng()));
        RegionItem regionItem = new RegionItem(latLng, obj);
        mClusterOverlay.addClusterItem(regionItem);
        markerPointList.add(latLng);
    }

    /**
     * Fills the header from infoBean when present and wires the title bar; the route controls and
     * date list adapter are set up last.
     */
    public void initView() {
        if (infoBean != null) {
            GlideApp.with(PatrolDetailActivity.this).load(infoBean.getLogo()).
                    apply(myOptions).into(ivName);
            tvName.setText(infoBean.getName());
            tvDizhi.setText(infoBean.getAvillage());
            tvLic.setText(infoBean.getMileage() + "公里");
            tvPingf.setText("评分：" + infoBean.getScore());
            tvPaim.setText("排名  " + infoBean.getRanking());
        }
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                finish();
            }
        });

        // Opens the summary record for the date of the record currently shown, after checking that
        // index points inside all_route.
        back.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                if (all_route.size() == 0) {
                    MyToast.show("该巡查员无任何日常巡查记录");
                    return;
                }

                if (index >= all_route.size()) {
                    MyToast.show("数据记录有误");
                    return;
                }
                // Only the date is sent; num is always empty.
                String data = DateUtils.timesTwo(all_route.get(index).getTime());
                String num = "";
                String callUid = uid;
                Call<BaseBean<PatrolSynthesisBean>> call = Service.
                        getApiManager().GetDailyInspection(callUid, num, data);
                call.enqueue(new CBImpl<BaseBean<PatrolSynthesisBean>>() {
                    @Override
                    protected void success(BaseBean<PatrolSynthesisBean> bPatrolSynthesisBean) {
                        if (bPatrolSynthesisBean.isSuccess() && bPatrolSynthesisBean.getData() != null) {
                            String url = bPatrolSynthesisBean.getData().getUrl();
                            // A null, empty or shorter-than-10-character URL is treated as no
                            // record for that day.
                            if (url == null || url.isEmpty() || url.length() < 10) {
                                MyToast.show("当日无日常巡查记录");
                            } else {
                                // All audio and both play animations are stopped before
                                // LookRecordAc opens, so nothing from this screen keeps playing
                                // behind it.
                                BaseApplication.closeAudio();
                                if (animationDrawable2 != null) {
                                    animationDrawable2.stop();
                                }
                                if (animationDrawable != null) {
                                    animationDrawable.stop();
                                }
                                String title = bPatrolSynthesisBean.getData().getTitle();
                                Intent intent = new Intent(PatrolDetailActivity.this, LookRecordAc.class);
                                intent.putExtra("url", url);
                                intent.putExtra("title", title);
                                intent.putExtra("description", bPatrolSynthesisBean.getData().getDescription());
                                intent.putExtra("logo", bPatrolSynthesisBean.getData().getLogo());
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                    }
                });
            }
        });

        // Builds adapter_times, which the paging callbacks need before the first response arrives.
        initRouteView();
    }

    //获取评分列表信息
    private void getdata() {
        linearLayoutManager = new LinearLayoutManager(this);
        rvPf.setLayoutManager(linearLayoutManager);
        adapter = new ScoreAdapter(this);
        rvPf.setAdapter(adapter);
        adapter.setItemClickListener(this);

        Call<GetSloganBean> call = Service.getApiManager().getSloganList("");
        call.enqueue(new CBImpl<GetSloganBean>() {
            @Override
            protected void success(GetSloganBean getSloganBean) {
                if (getSloganBean.isStatus()) {
                    if (getSloganBean.getData().size() > 0) {
                        dataBeanList = getSloganBean.getData();
                        adapter.setData(dataBeanList);
                    }
                }
            }
        });
    }

    /**
     * 获取巡查记录列表
     */
    public void getdata_paging(int page, final int types) {
        // Ends here once a short or empty page has been seen, without touching _page.
        if (is_end) {
            MyToast.show("无更多数据");
            return;
        }
        Call<PagingBean> call = Service.getApiManager().GetPaging(uid, "" + page);
        call.enqueue(new CBImpl<PagingBean>() {
            @Override
            protected void success(final PagingBean routeBean) {

                // Advances even when this page turns out to be empty.
                _page++;
                Log.i("7", "success: " + routeBean.getData().toString());
                List<PagingBean.Items> items = routeBean.getData().getItems();
                all_route.addAll(routeBean.getData().getItems());

                // Hides the bottom controls when the inspector has no records at all.
                if (all_route == null || all_route.size() == 0) {
                    ll_bottom.setVisibility(View.GONE);
                }

                // An empty page marks the end and tells the list there is nothing more to load.
                if (items == null || items.size() == 0) {
                    is_end = true;
                    adapter_times.loadMoreEnd();
                } else {
                    // The first page shows the newest record's date, weekday and sequence number
                    // and queries its route, with pid as the fallback id.
                    if (page == 1) {
                        String id = "0";
                        if (all_route.size() > 0) {
                            id = all_route.get(0).getId();
                        } else {
                            id = pid;
                        }

                        tv_content.setText(DateUtils.times_md(routeBean.getData().getItems().get(0).getTime()) + "  " + DateUtils.dateToWeek(DateUtils.timesTwo(routeBean.getData().getItems().get(0).getTime())) + "  " + "第" + routeBean.getData().getItems().get(0).getNumber() + "次");
                        query_line(types, id);

                        adapter_times.setNewData(all_route);
                    } else {
                        // Load-more requests (type 7) only extend the list. A type 2 load shows
                        // the record at index, which the arrow already moved, and queries cur_pid.
                        if (types != 7) {
                            tv_content.setText(DateUtils.times_md(all_route.get(index).getTime()) + "  " + DateUtils.dateToWeek(DateUtils.timesTwo(all_route.get(index).getTime())) + "  " + "第" + all_route.get(index).getNumber() + "次");
                            query_line(types, cur_pid);
                        }

                        adapter_times.notifyDataSetChanged();
                    }
                    // A page shorter than limit ends paging: 5 items stop here, while exactly 8
                    // allow one more request, which may come back empty and end it then.
                    if (routeBean.getData().getItems().size() < limit) {
                        is_end = true;
                        adapter_times.loadMoreEnd();
                        adapter_times.setEnableLoadMore(false);
                    } else {
                        is_end = false;
                        adapter_times.setEnableLoadMore(true);
                        adapter_times.loadMoreComplete();
                    }
                }
            }

            // On failure load-more stays enabled and shows the failed state; _page is unchanged,
            // so a retry asks for the same page.
            @Override
            protected void error(AppError error) {
                super.error(error);
                adapter_times.setEnableLoadMore(true);
                adapter_times.loadMoreFail();
            }
        });
    }

    /**
     * 路线选择
     */
    public void initRouteView() {

        // Moves to the next older record. With 8 records loaded and index 7, index_ls is 8, past
        // the end, so unless the list has ended index becomes 8 and page _page is requested with
        // type 2.
        img_zuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fl_recyvlerview.isShown()) {
                    fl_recyvlerview.setVisibility(View.GONE);
                }
                // Refused while a route query is still running.
                if (!isQueryLineFinish) {
                    MyToast.show("数据加载中，请稍后");
                    return;
                }
                int index_ls = index + 1;
                if (index_ls > all_route.size() - 1) {

                    if (is_end) {
                        MyToast.show("已到尽头，无更多数据");
                        return;
                    } else {
                        index = index + 1;
                        getdata_paging(_page, 2);
                    }
                } else {

                    index = index + 1;
                    // The record is already loaded, so its route is queried directly with type 1
                    // and the header text updated.
                    PagingBean.Items items = all_route.get(index);
                    query_line(1, items.getId());

                    tv_content.setText(DateUtils.times_md(items.getTime()) + "  " + DateUtils.dateToWeek(DateUtils.timesTwo(items.getTime())) + "  " + "第" + items.getNumber() + "次");
                }
            }
        });
        // Moves to the next newer record; index 0 is the newest, so nothing is newer.
        img_you.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fl_recyvlerview.isShown()) {
                    fl_recyvlerview.setVisibility(View.GONE);
                }
                if (index == 0) {
                    MyToast.show("最新记录，暂无更多数据");
                    return;
                } else {
                    if (!isQueryLineFinish) {
                        MyToast.show("数据加载中，请稍后");
                        return;
                    }
                    index = index - 1;
                    PagingBean.Items items = all_route.get(index);
                    query_line(1, items.getId());
                    tv_content.setText(DateUtils.times_md(items.getTime()) + "  " + DateUtils.dateToWeek(DateUtils.timesTwo(items.getTime())) + "  " + "第" + items.getNumber() + "次");
                }
            }
        });

        // Tapping the header text shows or hides the date list.
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * 设置路线列表
     */
    public void initRouteAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);

        adapter_times = new TimeLisAdapter(R.layout.item_onlytex, new ArrayList<PagingBean.Items>());
        recycler_view.setAdapter(adapter_times);

        adapter_times.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // While a query runs the click only closes the list.
                if (!isQueryLineFinish) {
                    MyToast.show("数据加载中，请稍后");
                    fl_recyvlerview.setVisibility(View.GONE);
                    return;
                }
                // Selecting a date makes it the current record, queries its route and closes the
                // list.
                index = position;
                query_line(1, adapter_times.getData().get(position).getId());
                tv_content.setText(DateUtils.times_md(all_route.get(index).getTime()) + "  " + DateUtils.dateToWeek(DateUtils.timesTwo(all_route.get(index).getTime())) + "  " + "第" + (all_route.get(index)).getNumber() + "次");
                fl_recyvlerview.setVisibility(View.GONE);
            }
        });

        setLoadMoreData();
    }

    /**
     * 设置加载更多
     */
    public void setLoadMoreData() {
        adapter_times.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getdata_paging(_page, 7);
            }
        }, recycler_view);

        adapter_times.setEnableLoadMore(true);
    }

    /**
     * Resets the track state and requests page 1 of every segment; size starts as the segment
     * count, and getPagePoint raises it when a track needs more pages.
     */
    void init() {
        clearTracksOnMap();
        trackList.clear();
        pointList.clear();
        linePointList.clear();
        size = listBeans.size();

        if (listBeans.size() == 0) {
            isQueryLineFinish = true;
            setUpMap();
        } else {
            for (int i = 0; i < listBeans.size(); i++) {
                getPagePoint(1, 1, listBeans.get(i));
            }
        }
    }

    /**
     * Requests pages startPage to startPage + pageNum - 1 of one segment's track and merges the
     * results into trackList; when page 1 reveals more pages it queries the rest and raises size,
     * so procTrack waits for them too.
     */
    void getPagePoint(final int startPage, int pageNum, final RouteBean.DataBean.ListBean mRoute) {
        // 查询参数信息
        rid = mRoute.getRid();
        // Start seconds become milliseconds and move 30 seconds earlier.
        start = mRoute.getStart() * 1000L - 30 * 1000L;
        terminalId = mRoute.getTerminal_id();
        serviceId = Long.valueOf(mRoute.getService_id());
        if (mRoute.getMark() % 10 == 2) {
            DRIVING = 0;
        } else {
            DRIVING = 0;
        }
        // end is start plus one day, capped at one hour from now: a segment that started 2 hours
        // ago ends one hour from now, one that started 3 days ago ends a day after it started.
        if (start + 86400000L < System.currentTimeMillis() + 3600000L) {
            end = start + 86400000L;
        } else {
            end = System.currentTimeMillis() + 3600000L;
        }

        // A start later than the cap would give an empty window, so end is moved to one second
        // after start.
        if (start >= end) {
            end = start + 1000L;
        }
        Log.e("terminalId", terminalId + "");
        Log.e("rid", rid + "");
        // Each page asks for up to POINT_NUM points; the other constructor arguments are passed as
        // they stand.
        for (int i = startPage; i < startPage + pageNum; i++) {
            // 创建轨迹请求对象
            QueryTrackRequest queryTrackRequest = new QueryTrackRequest(serviceId, terminalId, rid, start, end, 1,
                    DRIVING, 25, 0, 0, 50, 1, i, POINT_NUM);
            //  查询轨迹请求
            aMapTrackClient.queryTerminalTrack(queryTrackRequest, new SimpleOnTrackListener() {
                @Override
                public void onQueryTrackCallback(QueryTrackResponse queryTrackResponse) {
                    if (queryTrackResponse.isSuccess()) {
                        siz++;
                        List<Track> tracks = queryTrackResponse.getTracks();
                        //将获取到的轨迹合并，全部取回后绘制在地图
                        if (tracks == null || tracks.isEmpty() || !(tracks.size() == 1)) {
                            if (siz >= size) {
                                procTrack();
                            }
                        } else {
                            for (Track track : tracks) {
                                int trackPointNum = 0;
                                if (track.getPoints() != null) {
                                    trackPointNum = track.getPoints().size();
                                }
                                Boolean isNewTrack = true;
                                // Points of a track already seen are appended to the stored entry,
                                // and trackPointNum becomes the merged count used in the
                                // completeness check below.
                                for (int i = 0; i < trackList.size(); i++) {
                                    if (trackList.get(i).getTrid() == track.getTrid()) {
                                        if (!(track.getPoints() == null || track.getPoints().size() == 0)) {
                                            trackList.get(i).getPoints().addAll(track.getPoints());
                                        }
                                        isNewTrack = false;
                                        trackPointNum = trackList.get(i).getPoints().size();
                                    }
                                }
                                if (isNewTrack) {
                                    trackList.add(track);
                                }
                                // Pages needed for this track: a count of 2000 gives 3 pages, a
                                // count of 1800 exactly 2.
                                int Pnum;
                                if (track.getCount() % POINT_NUM != 0) {
                                    Pnum = track.getCount() / POINT_NUM + 1;
                                } else {
                                    Pnum = track.getCount() / POINT_NUM;
                                }
                                // With startPage 1, pageNum 1 and 3 pages, pages 2 and 3 are
                                // requested (pageNum 3 + 1 - 1 - 1 = 2) and size grows by 2; those
                                // later responses have 3 < 2 + 2, so they request nothing further.
                                if (Pnum >= startPage + pageNum) {
                                    getPagePoint(startPage + pageNum, Pnum + 1 - startPage - pageNum, mRoute);
                                    size = size + (Pnum + 1 - startPage - pageNum);
                                }
                                // Drawing waits until this track holds all its points and every
                                // expected response has arrived; in the example above, the third
                                // response brings 2000 points and siz 3.
                                if (trackPointNum >= track.getCount()) {
                                    if (siz >= size) {
                                        procTrack();
                                    }
                                }
                            }
                        }
                    } else {
                        // A failed page still counts toward siz and shows the error code in a
                        // toast.
                        siz++;
                        Toast.makeText(PatrolDetailActivity.this, "查询历史轨迹失败，" + queryTrackResponse.getErrorCode(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Draws the current record once all track pages are in: sorts points by time, splits segments
     * into polylines, draws each long enough line and fits the camera around lines and markers.
     */
    void procTrack() {
        pointList.clear();
        for (int i = 0; i < trackList.size(); i++) {
            if (!(trackList.get(i).getPoints() == null || trackList.get(i).getPoints().size() == 0)) {
                //根据点的时间进行排序
                Collections.sort(trackList.get(i).getPoints(), new Comparator<Point>() {
                    @Override
                    public int compare(Point o1, Point o2) {
                        long t;
                        t = (o1.getTime() - o2.getTime());
                        return (t >= 0) ? 1 : -1;
                    }
                });
            }
        }
        // Segments are joined in listBeans order, and a segment whose mark divided by 10 is 1
        // starts a new line unless it is the first. Marks 11, 21, 12, 22 give two lines: the first
        // two segments, then the last two.
        List<Point> mPointList = new ArrayList<>();
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).getMark() / 10 == 1 && i != 0) {
                pointList.add(new ArrayList<>(mPointList));
                mPointList.clear();
                mPointList.addAll(findTrackList(listBeans.get(i).getRid(), listBeans.get(i).getMark()));
            } else {
                mPointList.addAll(findTrackList(listBeans.get(i).getRid(), listBeans.get(i).getMark()));
            }
        }
        pointList.add(mPointList);

        boolean isNonePoint = true;
        for (List<Point> PList : pointList) {
            // Lines with 2 or fewer points are not drawn; the loading dialog closes as soon as one
            // line is drawn.
            if (PList.size() > 2) {
                isNonePoint = false;
                polylines.add(drawTrackOnMap(PList, endMarkers, textureMapView, this));
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
        isQueryLineFinish = true;
        // drawTrackOnMap returns null when the map is gone, so nulls are removed before
        // clearTracksOnMap calls remove on each entry.
        polylines.removeAll(Collections.singleton(null));//去除list为null的项
        // When no line was drawn the dialog is closed here instead.
        if (!isDestroyed() && !isFinishing() && isNonePoint) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        // Fits the camera with the same padding as query_line, now including drawn line points as
        // well as marker positions.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng latLng : linePointList) {
            boundsBuilder.include(latLng);
        }
        for (LatLng latLng : markerPointList) {
            boundsBuilder.include(latLng);
        }
        if (textureMapView != null && textureMapView.getMap() != null) {
            textureMapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), 120, 120, 480, 300));
        }
    }

    /**
     * Returns the points of the first track whose trid equals rid. When mark's last digit is 1
     * only points with speed above 0.4 are kept; if none pass, the last point alone is kept, so
     * speeds 0, 0.2, 0.3 yield just the third point.
     */
    private List<Point> findTrackList(int rid, int mark) {
        List<Point> mPoint = new ArrayList<>();
        List<Point> retPoint = new ArrayList<>();
        for (Track track : trackList) {
            if (track.getTrid() == rid) {
                mPoint.addAll(track.getPoints());
                break;
            }
        }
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
            retPoint = mPoint;
        }
        return retPoint;
    }

    private void showNetErrorHint(String errorMsg) {
        Toast.makeText(this, "网络请求失败，错误原因: " + errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Draws one textured line with a start marker at the first point and an end marker at the
     * last, when there are at least two points; every point also goes into linePointList for
     * camera fitting. The line is 65 px wide on a 1080 px screen.
     */
    public static Polyline drawTrackOnMap(List<Point> points, List<Marker> endMarkers,
                                          final TextureMapView textureMapView, Context context) {
        if (textureMapView == null || textureMapView.getMap() == null) {
            return null;
        }
        Log.e("points", "jinlaile");
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.GREEN).width(65f * screenFit);
        polylineOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound);
        polylineOptions.lineCapType(PolylineOptions.LineCapType.LineCapRound);
        polylineOptions.setCustomTexture(BitmapDescriptorFactory
                .fromResource(CopyUtil.getLineIcon()));
        polylineOptions.setUseTexture(true);//设置useTexture为true

        if (points.size() > 0) {
            Point p = points.get(0);
            LatLng latLng = new LatLng(p.getLat(), p.getLng());
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.qidian)));
            endMarkers.add(textureMapView.getMap().addMarker(markerOptions));
        }

        if (points.size() > 1) {
            Point p = points.get(points.size() - 1);
            LatLng latLng = new LatLng(p.getLat(), p.getLng());
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.zhongdian)));
            endMarkers.add(textureMapView.getMap().addMarker(markerOptions));
        }

        for (Point p : points) {
            LatLng latLng = new LatLng(p.getLat(), p.getLng());
            polylineOptions.add(latLng);
            linePointList.add(latLng);
        }
        Polyline polyline = textureMapView.getMap().addPolyline(polylineOptions);

        return polyline;
    }

    /**
     * Removes every drawn line and start and end marker from the map, then empties both lists so
     * the next record starts clean.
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
     * Builds the ongoing track recording notification; on API 26 and above the low-importance
     * channel is created first, and tapping it reopens this activity on top of the stack.
     */
    @TargetApi(16)
    private Notification createNotification() {
        Notification.Builder builder = null;
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_SERVICE_RUNNING,
                    "app service", NotificationManager.IMPORTANCE_LOW);
            nm.createNotificationChannel(channel);
            builder = new Notification.Builder(getApplicationContext(),
                    CHANNEL_ID_SERVICE_RUNNING);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        Intent nfIntent = new Intent(this, PatrolDetailActivity.class);
        // 设置PendingIntent
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0)) //设置通知栏点击意图
                .setSmallIcon(R.mipmap.ic_launcher) // 设置通知小ICON
                .setContentTitle("人居档案 巡查轨迹")
                .setContentText("正在记录轨迹中");
        // 获取构建好的Notification
        notification = builder.build();
        return notification;
    }


    /**
     * Each lifecycle event is forwarded to the map view, which relies on these calls to pause,
     * resume, save and release its rendering.
     */
    @Override
    protected void onPause() {
        super.onPause();
        textureMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        textureMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        textureMapView.onSaveInstanceState(outState);
    }

    /**
     * Releases what this screen started: the media session, the track client for the last queried
     * service and terminal, the cluster overlay, the map view, and the shared Timer and
     * MediaPlayer kept on BaseApplication.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        MediaSessionConnection.getInstance().disconnect();
        aMapTrackClient.stopTrack(new TrackParam(serviceId, terminalId), new SimpleOnTrackLifecycleListener());
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }

        if (myAudioRecordUtil != null) {
            myAudioRecordUtil.removeRecordListener();
        }
        textureMapView.onDestroy();
        if (BaseApplication.bTimer != null) {
            BaseApplication.bTimer.cancel();
            BaseApplication.bTimer = null;
        }
        if (BaseApplication.bMediaPlayer != null) {
            if (BaseApplication.bMediaPlayer.isPlaying()) {
                BaseApplication.bMediaPlayer.stop();
            }
            BaseApplication.bMediaPlayer.release();
            BaseApplication.bMediaPlayer = null;
        }
    }

    /**
     * iv_shang opens the scoring panel unless the viewer is the inspector, iv_xia closes it, tv_fs
     * toggles it based on which arrow is showing, and ll_pingf submits the chosen score.
     */
    @OnClick({R.id.iv_shang, R.id.tv_fs, R.id.ll_pingf, R.id.iv_xia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shang:
                if (BaseApplication.getLoginBean().getUid().equals(uid)) {
                    Toast.makeText(this, "非常抱歉，您不能对自己评分", Toast.LENGTH_SHORT).show();
                    return;
                }
                ivShang.setVisibility(View.GONE);
                ivXia.setVisibility(View.VISIBLE);
                llPstk.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_xia:
                ivShang.setVisibility(View.VISIBLE);
                ivXia.setVisibility(View.GONE);
                llPstk.setVisibility(View.GONE);
                break;
            case R.id.tv_fs:
                if (ivShang.getVisibility() == View.VISIBLE) {//第一次点击弹出
                    if (BaseApplication.getLoginBean().getUid().equals(uid)) {
                        Toast.makeText(this, "非常抱歉，您不能对自己评分", Toast.LENGTH_SHORT).show();
                    } else {
                        ivShang.setVisibility(View.GONE);
                        ivXia.setVisibility(View.VISIBLE);
                        llPstk.setVisibility(View.VISIBLE);
                    }
                } else if (ivXia.getVisibility() == View.VISIBLE) {//第二次点击收起
                    ivShang.setVisibility(View.VISIBLE);
                    ivXia.setVisibility(View.GONE);
                    llPstk.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_pingf:
                // Scoring needs index to point at a loaded record.
                if (all_route != null && all_route.size() > index) {

                    String riQi = DateUtils.timesTwo(all_route.get(index).getTime());
                    String id = all_route.get(index).getId();
                    boolean enable = false;
                    // The record date is split on hyphens, and only its month field is compared
                    // with DateUtils.getCurrentM().
                    String[] date = riQi.split("-");
                    if (date != null && date.length >= 3) {
                        String strM = date[1];
                        if (strM != null && strM.equals(DateUtils.getCurrentM())) {
                            enable = true;
                        }

                        if (!enable) {
                            Toast.makeText(PatrolDetailActivity.this, "只能对本月执行的巡查进行评分", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The logged-in user may not score their own records.
                        if (BaseApplication.getLoginBean().getUid().equals(uid)) {
                            Toast.makeText(this, "非常抱歉，您不能对自己评分", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (score.equals("")) {
                            Toast.makeText(PatrolDetailActivity.this, "请评分", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Sends the viewer's uid, the chosen score and infoBean's uid; only a
                        // successful response shows a toast.
                        Call<BaseBean<String>> call = Service.
                                getApiManager().AddPatrol(BaseApplication.getLoginBean().getUid(),
                                score, "", infoBean.getUid());

                        call.enqueue(new CBImpl<BaseBean<String>>() {
                            @Override
                            protected void success(BaseBean<String> stringBaseBean) {
                                if (stringBaseBean.isSuccess()) {
                                    Toast.makeText(PatrolDetailActivity.this, "评分成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    } else {
                        Toast.makeText(PatrolDetailActivity.this, "当前数据有误，不能进行评分", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The message tells an empty record list apart from an index outside it.
                    if (all_route.size() == 0) {
                        MyToast.show("该巡查员无任何日常巡查记录，不能进行评分", 0);
                    } else {
                        MyToast.show("当前数据记录有误，不能进行评分", 0);
                    }
                }

                break;
        }
    }

    /**
     * 评分
     */
    @Override
    public void onItemClick(View view, int position) {
        score = dataBeanList.get(position).getScore();
        note = dataBeanList.get(position).getNote();
        String str = dataBeanList.get(position).getScore() + "分： " + dataBeanList.get(position).getNote();
        tvFs.setText(str);
        ivShang.setVisibility(View.VISIBLE);
        ivXia.setVisibility(View.GONE);
        llPstk.setVisibility(View.GONE);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        MarkerObject obj = ((RegionItem) ((Cluster) marker.getObject()).getClusterItems().get(0)).getmMarkerObj();
        String audio = obj.mCommentBean.getAudio();
        audioset(audio);
    }

    /**
     * Last single-item marker tapped through the cluster overlay, and the index stored for it.
     */
    private Marker marker_select;
    private int marker_selectindex = 0;
    /**
     * Markers added straight to the map; query_line removes and clears them for each new record.
     */
    private List<Marker> allMarkers = new LinkedList<>();

    /**
     * Stops shared audio, then treats the marker title as an index into newsBeans: a marker with
     * an open window is unchecked, otherwise it becomes the only checked entry. Returning true
     * consumes the click.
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
        // A second tap on the selected marker while its window is open hides the window and
        // removes that marker.
        if (marker_select != null && marker_select.getTitle().equals(marker.getTitle()) && marker.isInfoWindowShown()) {
            marker_select.hideInfoWindow();
            marker_select.remove();
            return true;
        }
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
        Log.e("marker", marker.getPeriod() + "");
        return true;
    }

    /**
     * Builds the info window for a cluster marker from its first item. A comment (type 1) stops
     * shared audio, starts its own audio when the URL is longer than 10 characters, and returns
     * null when it has neither audio nor text; a patrol point (type 2) gets none.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        Log.e(TAG, "onMarkerClick: getInfoWindow  OK");
        Object object = marker.getObject();
        View view = null;
        if (object != null) {
            Log.e(TAG, "onMarkerClick: object!=null");
            Cluster cluster = (Cluster) object;
            MarkerObject obj = ((RegionItem) cluster.getClusterItems().get(0)).getmMarkerObj();
            switch (obj.type) {
                case 1:
                    Log.e(TAG, "onMarkerClick: getInfoWindow  评论");
                    if (BaseApplication.bTimer != null) {
                        BaseApplication.bTimer.cancel();
                        BaseApplication.bTimer = null;
                    }
                    final String audio = obj.mCommentBean.getAudio();
                    String content = obj.mCommentBean.getContent();
                    String audio_leng = obj.mCommentBean.getAudio_leng() + "";

                    Log.e(TAG, "onMarkerClick: audio  " + audio);
                    Log.e(TAG, "onMarkerClick: content  " + content);
                    Log.e(TAG, "onMarkerClick: audio_leng  " + audio_leng);
                    final String note = obj.mCommentBean.getContent();
                    if (BaseApplication.bMediaPlayer != null) {
                        if (BaseApplication.bMediaPlayer.isPlaying()) {
                            BaseApplication.bMediaPlayer.stop();
                        }
                        BaseApplication.bMediaPlayer.release();
                        BaseApplication.bMediaPlayer = null;
                    }
                    if (audio != null && audio.length() > 10) {

                        audioset(audio);
                    }
                    view = getLayoutInflater().inflate(R.layout.custom_info_window1, null);
                    if (audio.equals("") && note.equals(""))
                        return null;
                    render(audio, content, view, audio_leng);
                    break;
                case 2:
                    return null;
            }
        } else {
            Log.e(TAG, "onMarkerClick: object == null");
        }
        return view;
    }

    /**
     * Binds a comment window and stores its audio views in fields, so the player callbacks in
     * audioset update this window; the audio row shows only with audio and the text row only with
     * content.
     */
    public void render(final String audio, String content, View view, String length) {

        final RelativeLayout audio_show_rl = (RelativeLayout) view.findViewById(R.id.audio_show_rl);
        LinearLayout ll_tx = (LinearLayout) view.findViewById(R.id.ll_tx1);
        view.findViewById(R.id.ll_bj);
        TextView title = (TextView) view.findViewById(R.id.title);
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
     * Builds the window body for a comment marker with the same layout and render call, after
     * stopping the shared Timer and player; type 2 returns null.
     */
    @Override
    public View getInfoContents(Marker marker) {
        Log.e(TAG, "onMarkerClick: getInfoContents  OK");
        if (BaseApplication.bTimer != null) {
            BaseApplication.bTimer.cancel();
            BaseApplication.bTimer = null;
        }
        Object object = marker.getObject();
        View view = null;
        if (object != null) {
            MarkerObject obj = (MarkerObject) object;
            switch (obj.type) {
                case 1:
                    Map<String, Object> map = (Map<String, Object>) marker.getObject();
                    String audio = map.get("audio") + "";
                    String content = map.get("content") + "";
                    String audio_leng = map.get("audio_leng") + "";
                    if (BaseApplication.bMediaPlayer != null) {
                        if (BaseApplication.bMediaPlayer.isPlaying()) {
                            BaseApplication.bMediaPlayer.stop();
                        }
                        BaseApplication.bMediaPlayer.release();
                        BaseApplication.bMediaPlayer = null;
                    }
                    view = getLayoutInflater().inflate(R.layout.custom_info_window1, null);
                    if (audio.equals("") && content.equals(""))
                        return null;
                    render(audio, content, view, audio_leng);
                    break;
                case 2:
                    return null;
            }
        }
        return view;
    }

    /**
     * Toggles comment audio on the shared player: a playing player is stopped, the animations
     * halted and the stop icon shown; otherwise a player is created if needed, prepared
     * asynchronously and started from onPrepared.
     */
    private void audioset(final String path) {
        if (BaseApplication.bTimer != null) {
            BaseApplication.bTimer.cancel();
            BaseApplication.bTimer = null;
        }
        if (BaseApplication.bMediaPlayer != null) {
            if (BaseApplication.bMediaPlayer.isPlaying()) {
                BaseApplication.bMediaPlayer.stop();
                BaseApplication.bMediaPlayer = null;
                if (animationDrawable2 != null) {
                    animationDrawable2.stop();
                }
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
                requests.load(R.mipmap.icon_travel_preview_audio_stop).into(audioPlayStatus);

                return;
            }
        }
        if (BaseApplication.bMediaPlayer == null) {
            BaseApplication.bMediaPlayer = new MediaPlayer();
            try {
                BaseApplication.bMediaPlayer.setDataSource(path);
                // prepareAsync keeps the main thread free; playback starts only in onPrepared.
                BaseApplication.bMediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BaseApplication.bMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                BaseApplication.bMediaPlayer.start();
                // Posts a TravelMediaPlayEvent when playback starts.
                EventBus.getDefault().post(new TravelMediaPlayEvent());
                if (animationDrawable == null) {
                    animationDrawable = (AnimationDrawable) getResources()
                            .getDrawable(R.drawable.travel_audio_play_anim);
                }
                BaseApplication.bMediaPlayer.start();
                audioPlayStatus.setImageDrawable(animationDrawable);
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        audioEndTime.setText(TimeUtils.long2String(BaseApplication.bMediaPlayer.getDuration()));
                        seekBar.setMax(BaseApplication.bMediaPlayer.getDuration());
                        // Only one progress Timer exists at a time, held on BaseApplication so
                        // other markers and onDestroy can cancel it; it ticks every 500 ms from
                        // the start.
                        if (BaseApplication.bTimer == null) {
                            BaseApplication.bTimer = new Timer();
                            BaseApplication.bTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        if (BaseApplication.bMediaPlayer != null && BaseApplication.bMediaPlayer.isPlaying()) {
                                            seekBar.setProgress(BaseApplication.bMediaPlayer.getCurrentPosition());

                                            Log.e("setProgress", " getCurrentPosition = " + BaseApplication.bMediaPlayer.getCurrentPosition());
                                            // The elapsed-time label is updated through handler,
                                            // which runs on the main thread.
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (BaseApplication.bMediaPlayer != null)
                                                        audioStartTime.setText(TimeUtils.long2String(BaseApplication.bMediaPlayer.getCurrentPosition()));
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        BaseApplication.bMediaPlayer.release();
                                        BaseApplication.bMediaPlayer = null;
                                        Log.e(TAG, "infowindows 音频播放错误: ");
                                    }
                                }
                            }, 0, 500);
                        }
                    }
                });
            }
        });
        // At the end the seek bar and time label jump to the full duration, the Timer stops and
        // the player is released, so the next tap builds a new player.
        BaseApplication.bMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {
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
     * Creates the cluster overlay once the map has loaded, unless query_line already built one.
     */
    @Override
    public void onMapLoaded() {
        if (mClusterOverlay == null) {
            mClusterOverlay = new ClusterOverlay(aMap, null,
                    dp2px(getApplicationContext(), clusterRadius),
                    getApplicationContext());
            mClusterOverlay.setOnClusterClickListener(this);
            mClusterOverlay.setClusterType(patrolFinishNone, patrolFinishPart, patrolFinishAll, freeComment);
        }

    }


    private void setUpMap() {

    }


    /**
     * 生成10000个随机测试点
     */
    public void test() {
        new Thread() {
            @Override
            public void run() {

                final List<ClusterItem> items = new ArrayList<ClusterItem>();
                RegionItem regionItem;
                for (int i = 0; i < 10000; i++) {
                    double lat = Math.random() + 28.474923;
                    double lon = Math.random() + 113.027116;
                    LatLng latLng = new LatLng(lat, lon, false);
                    regionItem = new RegionItem(latLng, "test" + i);
                    items.add(regionItem);
                }
                if (mClusterOverlay != null) {
                    for (ClusterItem item : items) {
                        mClusterOverlay.addClusterItem(item);
                    }
                } else {
                    mClusterOverlay = new ClusterOverlay(aMap, items,
                            dp2px(getApplicationContext(), clusterRadius),
                            getApplicationContext());

                    mClusterOverlay.screenFit = screenFit;
                    mClusterOverlay.setOnClusterClickListener(PatrolDetailActivity.this);
                    mClusterOverlay.setClusterBitmapDescriptorListener((ClusterBitmapDescriptorListener) PatrolDetailActivity.this);
                    mClusterOverlay.setClusterType(patrolFinishNone, patrolFinishPart, patrolFinishAll, freeComment);
                }
            }
        }.start();
    }


    /**
     * Draws a filled circle in the given colour on a transparent square bitmap twice the radius
     * wide: radius 20 gives a 40 by 40 bitmap.
     */
    private Bitmap drawCircle(int radius, int color) {
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
        paint.setColor(color);
        canvas.drawArc(rectF, 0, 360, true, paint);
        return bitmap;
    }

    /**
     * Called by the cluster overlay. A single item is handled by its type: a comment toggles its
     * info window, a patrol point opens MarkerClickDialog. A group of items zooms the camera to
     * fit all of them.
     */
    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        //指定地图在更新数据时是否进行更新
        mClusterOverlay.isUpdataEnable = true;

        if (clusterItems.size() == 1) {
            mClusterOverlay.isClickCluser = false;

            RegionItem regionItem = (RegionItem) clusterItems.get(0);

            Log.e(TAG, "onMarkerClick: id:" + marker.getId() + "  title:" + marker.getTitle());
            marker_select = marker;
            marker_selectindex = 0;
            Object object = regionItem.getmMarkerObj();
            if (object != null) {
                MarkerObject obj = (MarkerObject) object;
                int id = obj.id;
                switch (obj.type) {
                    case 1://评论
                        Log.e(TAG, "onMarkerClick: id:" + "评论");
                        if (marker.isInfoWindowShown()) {
                            this.closeInfoWindow(marker_select);
                            Log.e(TAG, "onMarkerClick:hideInfoWindow()");
                        } else {
                            marker.showInfoWindow();
                            Log.e(TAG, "onMarkerClick:showInfoWindow()");
                        }
                        break;
                    case 2://巡查点

                        Log.e(TAG, "onMarkerClick: id:" + "巡查点");
                        // A patrol point without data shows a toast instead of the dialog.
                        RouteBean.Pl_list infoBean = (RouteBean.Pl_list) obj.pingFenInfo;
                        if (infoBean == null) {
                            MyToast.show("该巡查点尚无巡查记录");
                            return;
                        }

                        List<PatrolTaskBean.Info> list = new ArrayList<>();
                        MarkerClickDialog markerClickDialog = new MarkerClickDialog(this);
                        markerClickDialog.show();
                        String time = checkLineTime;
                        // The dialog time is the first record's date plus its HH:mm time, or
                        // checkLineTime when there are no records.
                        if (infoBean.getList() != null && infoBean.getList().size() > 0 && infoBean.getList().get(0) != null)
                        {
                            list = infoBean.getList();
                            time = list.get(0).getRiqi() + "   " + times_md(list.get(0).getTime());
                        }

                        markerClickDialog.setData2(list, time, infoBean.getTitle());
                        break;
                }
            }

        } else {
            // closeClusters runs only while isAssignFinish is false, and the flag is reset to
            // false after every group click.
            mClusterOverlay.isClickCluser = true;
            if (!mClusterOverlay.isAssignFinish) {
                mClusterOverlay.closeClusters();
            }
            mClusterOverlay.isAssignFinish = false;

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (ClusterItem clusterItem : clusterItems) {
                builder.include(clusterItem.getPosition());
            }
            final LatLngBounds latLngBounds = builder.build();

            aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, 120, 120, 480, 300));

        }
    }


    /**
     * Stops the shared Timer and player before hiding the window; returns true only when a window
     * was open and has been hidden.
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
     * Patrol point list from the latest route response.
     */
    private List<RouteBean.Pl_list> plLists;

    /**
     * Converts dp to pixels rounded to the nearest whole pixel: 80 dp at density 3.0 is 240 + 0.5
     * = 240.5, truncated to 240.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
