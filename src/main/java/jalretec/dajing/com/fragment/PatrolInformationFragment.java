/*
 * Shows an inspector's daily-patrol summary with a map of the patrol route, and two paged lists
 * that tabs switch between. init_ sets up the AMap view, both adapters, pull-to-refresh and the
 * tabs. It then starts getDate for the daily list and getdata for the task list, and checkAdapter
 * puts the selected tab's adapter into the single RecyclerView after each load. getDate also
 * stores the info record and its route segments in listBeans, and init asks the AMap track service
 * for each segment's points, page by page. answeredTrackQueries and expectedTrackQueries count
 * those asynchronous replies so that procTrack sorts, groups and draws the points as lines with
 * start and end markers when the counts meet.
 */
package jalretec.dajing.com.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.amap.api.location.AMapLocation;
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
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.entity.Track;
import com.amap.api.track.query.model.QueryTrackRequest;
import com.amap.api.track.query.model.QueryTrackResponse;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.PatrolDetailActivity;
import jalretec.dajing.com.activity.PatrolUnderwayActivity;
import jalretec.dajing.com.adapter.PatrolInformaAdapterNew;
import jalretec.dajing.com.adapter.PatrolInformaTaskAdapter;
import jalretec.dajing.com.bean.GetInspectorListBean;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.bean.PatrolConductBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.DateUtils;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.SimpleOnTrackListener;
import jalretec.dajing.com.views.GlideRoundTransform;

//巡查信息
public class PatrolInformationFragment extends Fragment implements MallRecyclerViewClickListener {

    /**
     * The inflated root is kept across onCreateView calls, so the layout is inflated and
     * ButterKnife-bound only the first time; later calls return the same view.
     */
    private View mView;
    Unbinder unbinder;
    @BindView(R.id.map_view)
    TextureMapView mapView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.tv_dizhi)
    TextView tvDizhi;
    @BindView(R.id.tv_lic)
    TextView tvLic;
    @BindView(R.id.tv_pingf)
    TextView tvPingf;
    @BindView(R.id.tv_paim)
    SuperButton tvPaim;
    @BindView(R.id.tv_riqix)
    TextView tvRiqix;
    @BindView(R.id.tv_sl)
    TextView tvSl;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_xuncha)
    TextView tvXuncha;
    @BindView(R.id.tv_pingfeng)
    TextView tvPingfeng;

    @BindView(R.id.iv_sl)
    ImageView ivSl;

    @BindView(R.id.ll_people)
    LinearLayout ll_people;
    @BindView(R.id.ll_wai)
    LinearLayout ll_wai;

    @BindView(R.id.iv_xuncha)
    ImageView ivXuncha;
    @BindView(R.id.iv_pingf)
    ImageView ivPingf;
    @BindView(R.id.ll_sl)
    LinearLayout llSl;
    @BindView(R.id.ll_xuncha)
    LinearLayout llXuncha;
    @BindView(R.id.ll_pingf)
    LinearLayout llPingf;
    /**
     * Set when init_ is triggered, so onCreateView does not start it again while the fragment
     * stays shown; setUserVisibleHint can also set it.
     */
    private boolean isLoad = false;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.back)
    SuperTextView back;
    @BindView(R.id.no_data_image)
    LinearLayout no_data_image;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_xunchaid)
    LinearLayout llXunchaid;
    @BindView(R.id.tv_riqi)
    TextView tvRiqi;
    /**
     * True while a daily-patrol request (isUpdataing1) or a task request (isUpdataing2) is
     * running; refresh sends nothing for a list whose flag is set, and the request's callbacks
     * clear it.
     */
    private boolean isUpdataing1 = false;
    private boolean isUpdataing2 = false;
    /**
     * Mirrors getUserVisibleHint, as recorded in setUserVisibleHint.
     */
    private boolean isShowFragment;//是否当前显示
    private RequestOptions myOptions;
    /**
     * Rows of the daily-patrol list; onItemClick reads the tapped entry from here by position, so
     * it is kept in step with what adapter holds.
     */
    List<GetInspectorListBean.DataBean.ListBeanX> list = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private PatrolInformaAdapterNew adapter;
    PatrolInformaTaskAdapter adapter2;
    //日常巡查的第几页数据加载
    private int _page_one = 1;
    //巡查配置任务的第几页数据加载
    private int _page = 1;
    /**
     * Page size for both lists: a reply with fewer than 8 items counts as the last page and ends
     * load-more.
     */
    private int page_content = 8;
    List<PatrolConductBean.Item> taskList = new ArrayList<>();
    /**
     * Id of the last task item received; getdata sends it as the cursor for the next page, while
     * "0" asks for the first page.
     */
    private String lastDataID;
    //地图
    private AMapTrackClient aMapTrackClient;// 轨迹
    public GetInspectorListBean.DataBean.InfoBean infoBean;
    GetInspectorListBean bean;
    /**
     * Scratch values for one track query, overwritten on every getPagePoint call; each request
     * object is built from them before the next segment overwrites them.
     */
    private int rid = -1;
    private long terminalId_line;
    private long serviceId;
    private long start;
    private long end;
    /**
     * Route segments of the current info record, in server order; procTrack walks them in this
     * order to join points into lines.
     */
    List<GetInspectorListBean.DataBean.InfoBean.ListBean> listBeans = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * init_ runs when the fragment is shown and has not loaded yet, or whenever the daily list is
     * still empty, so a view that comes back with no rows loads again.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_patrol_information, container, false);
            unbinder = ButterKnife.bind(this, mView);
        }
        if (mView != null && ((isShowFragment && !isLoad) || (list != null && list.size() == 0))) {
            isLoad = true;
            init_(savedInstanceState);
        }
        return mView;
    }


    /**
     * Needs the ButterKnife binding from onCreateView, since it uses mapView, back, the adapters
     * and tabLayout. When a stored location exists, the camera moves there before
     * mapView.onCreate. The track counters and pointList are reset before the first requests go
     * out.
     */
    public void init_(Bundle savedInstanceState) {

        //圆角gili加载
        myOptions = new RequestOptions().transform(new GlideRoundTransform(getContext(), 5));
        //地图一
        aMapTrackClient = new AMapTrackClient(getContext().getApplicationContext());
        aMapTrackClient.setInterval(5, 30);
        AMapLocation bdLocation = BaseApplication.bdLocation;
        if (bdLocation != null) {
            LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }
        mapView.onCreate(savedInstanceState);
        mapView.getMap().setMyLocationEnabled(false);
        mapView.getMap().setMyLocationStyle(new MyLocationStyle().interval(2000).myLocationType(2));
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        //隐藏文字
        mapView.getMap().getUiSettings().setLogoBottomMargin(-50);
        // A tap anywhere on the map opens the detail screen for the inspector's current record.
        // The ListBeanX built from infoBean carries the same fields as a daily-list row, so
        // PatrolDetailActivity gets the same extras either way. Nothing happens until getDate has
        // set infoBean.
        mapView.getMap().setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                //传数据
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
                Intent it = new Intent(getContext(), PatrolDetailActivity.class);
                it.putExtra("pid", infoBean.getPid());
                it.putExtra("uid", infoBean.getUid());
                it.putExtra("infoBean", b);
                startActivityForResult(it, 101);
            }
        });
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {

                // The host context is cast to Activity so it can be closed.
                ActivityUtil.closedActivity((Activity) getContext());
            }
        });
        // Cleared before any reply is counted, so counts left from an earlier load cannot trigger
        // procTrack too soon.
        pointList.clear();
        answeredTrackQueries = 0;
        expectedTrackQueries = 0;
        //加载适配器
        initAdapter();
        //获取数据
        getDate(_page_one);
        getdata("0");
        initTabLayout();
    }


    /**
     * The AMap map view gets its lifecycle from this fragment: onResume, onPause, onDestroy and
     * onSaveInstanceState are passed on to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }


    //获取日常巡查数据
    private void getDate(int page) {
        // Loads one page of the daily-patrol list for the logged-in user. The same reply also
        // carries the info header and its route segments. Page 1 replaces the rows and later pages
        // append, and _page_one advances only when a page brought rows.
        isUpdataing1 = true;

        Call<GetInspectorListBean> call = Service.getApiManager().getInspectorList(BaseApplication.getLoginBean().getUid(), page + "");

        call.enqueue(new CBImpl<GetInspectorListBean>() {
            @Override
            protected void success(GetInspectorListBean getInspectorListBean) {
                mSwipeRefreshLayout.setRefreshing(false);
                if (getInspectorListBean.isStatus()) {
                    Log.e("bean", getInspectorListBean.toString());
                    if (getInspectorListBean.getData() != null) {
                        bean = getInspectorListBean;
                        infoBean = getInspectorListBean.getData().getInfo();
                        // The header is filled only when the info record has an address; otherwise
                        // the people row is hidden and the header keeps its earlier texts.
                        if (infoBean.getAddress() != null) {
                            // Glide cannot load into a destroyed activity, so the callback stops
                            // here once the host is gone or finishing.
                            if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
                                return;
                            }
                            GlideApp.with(getContext()).load(infoBean.getLogo()).apply(myOptions).into(ivName);
                            tvName.setText(infoBean.getName());
                            tvDizhi.setText(infoBean.getAvillage());
                            tvLic.setText(infoBean.getMileage() + "  公里");
                            tvPingf.setText("评分：" + infoBean.getScore());
                            tvPaim.setText("排名  " + infoBean.getRanking());

                            // One line: date, then village and name, then the daily-patrol label.
                            tvRiqi.setText(DateUtils.timeslashData(infoBean.getTime()) + "  " + infoBean.getAvillage() + infoBean.getName() + "日常巡查");
                            tvRiqix.setText(DateUtils.timeslashData(infoBean.getTime()));
                            tvNum.setText(infoBean.getPeople() + "");
                        } else {
                            ll_people.setVisibility(View.GONE);
                        }
                        //数据判断
                        List<GetInspectorListBean.DataBean.ListBeanX> list1 = getInspectorListBean.getData().getList();
                        // Example with page_content 8: a first page of 8 rows replaces the list,
                        // keeps load-more enabled and moves _page_one to 2. A second page of 3
                        // rows is appended and ends load-more.
                        if (list1 != null && list1.size() > 0) {
                            if (_page_one == 1) {
                                list.clear();
                                adapter.setNewData(list1);
                                list.addAll(list1);
                            } else {
                                adapter.addData(list1);
                                list.addAll(list1);
                            }
                            if (list1.size() < page_content) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.setEnableLoadMore(true);
                                adapter.loadMoreComplete();
                            }
                            _page_one++;
                        } else {
                            // An empty reply ends load-more and leaves _page_one as it is; on page
                            // 1 it also empties the list, so checkAdapter shows the empty view.
                            int i = _page_one;
                            if (_page_one == 1) {
                                list.clear();
                                adapter.setNewData(new ArrayList<GetInspectorListBean.DataBean.ListBeanX>());
                            }
                            adapter.loadMoreEnd();
                            adapter.setEnableLoadMore(true);
                        }
                        //轨迹不需要判断
                        List<GetInspectorListBean.DataBean.InfoBean.ListBean> list = infoBean.getList();
                        if (list == null) {
                            checkAdapter();
                            isUpdataing1 = false;
                            return;
                        } else {
                            listBeans = list;
                        }
                        // Replies are counted from zero again before init sends one first-page
                        // query per segment.
                        answeredTrackQueries = 0;
                        init();
                    }
                }
                checkAdapter();
                isUpdataing1 = false;
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyToast.show(error.getMessage());
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(true);
                checkAdapter();
                isUpdataing1 = false;
            }
        });
    }

    //adater
    public void initAdapter() {
        // Two adapters share one RecyclerView: adapter for daily records and adapter2 for tasks. A
        // tapped daily record opens the detail screen with request code 101, and a tapped task
        // opens the task screen through a plain startActivity.
        adapter = new PatrolInformaAdapterNew(R.layout.item_patrolinforma, list, getContext());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetInspectorListBean.DataBean.ListBeanX beanX = PatrolInformationFragment.this.adapter.getData().get(position);
                Intent it = new Intent(getContext(), PatrolDetailActivity.class);
                it.putExtra("pid", beanX.getPid());
                it.putExtra("uid", beanX.getUid());
                it.putExtra("infoBean", beanX);
                startActivityForResult(it, 101);

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter2 = new PatrolInformaTaskAdapter(R.layout.item_patrolinforma_task, new ArrayList<PatrolConductBean.Item>(), getContext());
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), PatrolUnderwayActivity.class);
                // The task item is passed whole as Serializable, along with its title and id; the
                // mark, lx and isPatrolEnable extras are fixed for this screen.
                intent.putExtra("info", (Serializable) adapter2.getData().get(position));
                intent.putExtra("title", adapter2.getData().get(position).getTitle()); //标题
                intent.putExtra("mark", "3");
                intent.putExtra("lx", "1");
                intent.putExtra("taskid", adapter2.getData().get(position).getId());
                intent.putExtra("isPatrolEnable", false);
                getContext().startActivity(intent);
            }
        });
        setLoadMoreData();
        initRefreshLayout();


    }

    /**
     * Load-more for tasks resumes from the last received id, and for daily records it asks for the
     * page number held in _page_one. Both listeners are attached to the same RecyclerView.
     */
    public void setLoadMoreData() {
        //adapter2加在更多
        adapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getdata(lastDataID);
            }
        }, recyclerView);
        adapter2.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getDate(_page_one);
            }
        }, recyclerView);
        adapter.setEnableLoadMore(true);
    }

    //巡查配置任务列表
    public void getdata(String lastId) {
        // Loads one page of patrol tasks after the given id. _page only tells the first page,
        // which replaces the rows, from later ones, which append. The cursor is lastDataID, taken
        // from the last item of each non-empty reply.
        isUpdataing2 = true;

        Call<PatrolConductBean> call = Service.getApiManager().GetPatrolRecord
                (BaseApplication.getLoginBean().getUid(), "1", "", lastId);

        call.enqueue(new CBImpl<PatrolConductBean>() {
            @Override
            protected void success(PatrolConductBean routeBean) {
                mSwipeRefreshLayout.setRefreshing(false);
                List<PatrolConductBean.Item> items = routeBean.getData().getItems();
                if (items != null && items.size() > 0) {
                    lastDataID = items.get(items.size() - 1).getId();
                    if (_page == 1) {
                        taskList.clear();
                        adapter2.setNewData(routeBean.getData().getItems());
                        taskList.addAll(routeBean.getData().getItems());
                    } else {
                        adapter2.addData(routeBean.getData().getItems());
                        taskList.addAll(routeBean.getData().getItems());
                    }
                    // Fewer than page_content items means no more pages, so load-more ends; a full
                    // page keeps it enabled.
                    if (items.size() < page_content) {
                        adapter2.loadMoreEnd();
                    } else {
                        adapter2.setEnableLoadMore(true);
                        adapter2.loadMoreComplete();
                    }
                    _page++;
                } else {
                    int i = _page;
                    if (_page == 1) {
                        taskList.clear();
                        adapter2.setNewData(new ArrayList<PatrolConductBean.Item>());
                    }
                    adapter2.loadMoreEnd();
                    adapter2.setEnableLoadMore(true);
                }
                checkAdapter();
                isUpdataing2 = false;
            }

            // On failure load-more is marked failed rather than ended, so the adapter's load-more
            // footer stays for another try.
            @Override
            protected void error(AppError error) {
                super.error(error);
                mSwipeRefreshLayout.setRefreshing(false);
                adapter2.setEnableLoadMore(true);
                adapter2.loadMoreFail();
                isUpdataing2 = false;
            }
        });
    }

    /**
     * Index of the selected tab: 0 shows the daily list and 1 the task list; checkAdapter and
     * refresh both switch on it.
     */
    int select_position;
    /**
     * Tracks gathered from all replies for the current segments; pages with the same track id are
     * merged into one entry.
     */
    List<Track> trackList = new ArrayList<>();

    /**
     * Removes the previous lines and markers, then sends one first-page query per segment, so
     * expectedTrackQueries starts at the segment count. With no segments nothing is queried, and
     * setUpMap shows the device location instead.
     */
    void init() {
        clearTracksOnMap();
        trackList.clear();
        pointList.clear();
        expectedTrackQueries = listBeans.size();
        if (listBeans.size() == 0) {
            setUpMap();
        } else {
            for (int i = 0; i < listBeans.size(); i++) {
                getPagePoint(1, 1, listBeans.get(i));
            }
        }
    }


    /**
     * Value passed into each QueryTrackRequest.
     */
    private int DRIVING = 0;
    /**
     * Replies received and replies awaited for the current load. The first rises by one for every
     * reply, success or failure. The second starts at the segment count and grows when a track
     * needs more pages. procTrack runs when the first reaches the second.
     */
    private int answeredTrackQueries = 0;
    private int expectedTrackQueries = 0;

    /**
     * 查询startPage到startPage + pageNum - 1页的轨迹点
     */
    void getPagePoint(int startPage, int pageNum, GetInspectorListBean.DataBean.InfoBean.ListBean mRoute) {
        // The segment's ids are parsed from strings, so a non-numeric rid, terminal id or service
        // id throws NumberFormatException here.
        rid = Integer.parseInt(mRoute.getRid());
        // The segment start is in seconds; it is turned into milliseconds and moved 30 seconds
        // earlier, so start "1000" gives 970000.
        start = Long.parseLong(mRoute.getStart()) * 1000 - 30000;
        terminalId_line = Long.valueOf(mRoute.getTerminal_id());
        serviceId = Long.valueOf(mRoute.getService_id());
        if (mRoute.getMark().length() > 1 && "2".equals(mRoute.getMark().substring(1, 2))) {
            DRIVING = 0;//国标
        } else {
            DRIVING = 0;
        }

        // The window ends one day after start, but no later than one hour after now. Example: a
        // start 26 hours ago ends at start plus one day, since that is 2 hours ago. A start 2
        // hours ago ends one hour from now, since start plus one day lies past that cap.
        if (start + 86400000 < System.currentTimeMillis() + 3600000)
            end = start + 86400000;
        else
            end = System.currentTimeMillis() + 3600000;

        //结束时间不大于开始时间时，往后延一秒
        if (start >= end) {
            // Only reached when start is at least an hour ahead of now, which keeps the window
            // from being empty.
            end = start + 1000;
        }
        // One request per page, from startPage to startPage + pageNum - 1, each asking for page i;
        // POINT_NUM is the page size, also used below to work out Pnum.
        for (int i = startPage; i < startPage + pageNum; i++) {
            QueryTrackRequest queryTrackRequest = new QueryTrackRequest(serviceId, terminalId_line, rid, start, end, 1, DRIVING, 25, 0, 0, 50, 1, i, POINT_NUM);
            aMapTrackClient.queryTerminalTrack(queryTrackRequest, new SimpleOnTrackListener() {
                @Override
                public void onQueryTrackCallback(QueryTrackResponse queryTrackResponse) {
                    // Each reply, failed or not, adds one to answeredTrackQueries before the
                    // completion checks.
                    if (queryTrackResponse.isSuccess()) {
                        //成功
                        answeredTrackQueries++;
                        List<Track> tracks = queryTrackResponse.getTracks();
                        // When a reply has no tracks or more than one, its points are not merged,
                        // and procTrack runs only if every awaited reply is in.
                        if (tracks == null || tracks.isEmpty()) {
                            //如果轨迹为空直接完事了
                            if (answeredTrackQueries >= expectedTrackQueries) {
                                procTrack();
                            }
                        } else if (tracks.size() == 1) {
                            //如果是一条轨迹则正常处理
                            for (Track track : tracks) {
                                // A track whose id is already in trackList is a later page of that
                                // track. Its points are appended to the existing entry, and
                                // trackPointNum becomes the merged total.
                                boolean isNewTrack = true;
                                int trackPointNum = 0;
                                if (track.getPoints() != null) {
                                    trackPointNum = track.getPoints().size();
                                }
                                for (int j = 0; j < trackList.size(); j++) {
                                    if (trackList.get(j).getTrid() == track.getTrid()) {
                                        if (track.getPoints() != null && track.getPoints().size() != 0) {
                                            trackList.get(j).getPoints().addAll(track.getPoints());
                                        }
                                        isNewTrack = false;
                                        trackPointNum = trackList.get(j).getPoints().size();
                                    }
                                }
                                if (isNewTrack) {
                                    trackList.add(track);
                                }
                                int Pnum;
                                //补加获取到第几页
                                if (track.getCount() % POINT_NUM != 0) {
                                    Pnum = track.getCount() / POINT_NUM + 1;
                                } else {
                                    Pnum = track.getCount() / POINT_NUM;
                                }

                                // Only the first response for a route triggers this. It requests
                                // every remaining page at once: with Pnum 3 after page 1, it asks
                                // for pages 2 and 3, and expectedTrackQueries grows by 2 so the completion check
                                // waits for them.
                                if (Pnum >= startPage + pageNum) {
                                    getPagePoint(startPage + pageNum, Pnum + 1 - startPage - pageNum, mRoute);
                                    expectedTrackQueries = expectedTrackQueries + (Pnum + 1 - startPage - pageNum);
                                }
                                //表示一组轨迹获取完成，可以进行排序
                                if (trackPointNum >= track.getCount() && answeredTrackQueries == expectedTrackQueries) {
                                    procTrack();
                                }
                            }
                        } else {
                            if (answeredTrackQueries >= expectedTrackQueries) {
                                procTrack();
                            }
                        }
                    } else {
                        //失败
                        answeredTrackQueries++;
                        // A failed page shows its error code in a toast and still counts as
                        // answered, so it can complete the load.
                        Toast.makeText(getContext(), "查询历史轨迹失败，" + queryTrackResponse.getErrorCode(), Toast.LENGTH_SHORT).show();
                        if (answeredTrackQueries >= expectedTrackQueries) {
                            procTrack();
                        }
                    }
                }
            });
        }
    }

    /**
     * Points per page in track queries.
     */
    private final int POINT_NUM = 900;
    /**
     * Lines and markers now on the map, kept so clearTracksOnMap can remove them before a new load
     * draws again.
     */
    private List<Polyline> polylines = new LinkedList<>();
    private List<Marker> endMarkers = new LinkedList<>();//两点
    /**
     * Point groups built by procTrack, one per line to draw; init clears it before each load.
     */
    List<List<Point>> pointList = new ArrayList<>();

    //将轨迹点按照时间排序
    void procTrack() {
        for (int i = 0; i < trackList.size(); i++) {
            if (trackList.get(i).getPoints() != null && trackList.get(i).getPoints().size() != 0) {
                // Each page arrives separately, so a track's points are sorted by time once all
                // pages are in. Points with equal times compare as equal.
                Collections.sort(trackList.get(i).getPoints(), new Comparator<Point>() {
                    @Override
                    public int compare(Point o1, Point o2) {
                        return o1.getTime() < o2.getTime() ? -1 : (o1.getTime() == o2.getTime() ? 0 : 1);
                    }
                });
            }
        }
        // Segments are joined into lines in listBeans order. A segment whose mark has two or more
        // characters and starts with "1" begins a new line, and any other segment extends the
        // current one. Example: marks "11", "20", "12" give one line for the first two segments
        // and a second line for the third.
        List<Point> mPointList = new ArrayList<>();
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).getMark().length() > 1 && "1".equals(listBeans.get(i).getMark().substring(0, 1))) {
                if (i == 0) {
                    // The whole mark is parsed as an integer, so findTrackList can test its last
                    // digit.
                    mPointList.addAll(findTrackList(Integer.parseInt(listBeans.get(i).getRid()), Integer.parseInt(listBeans.get(i).getMark())));
                } else {
                    pointList.add(new ArrayList<Point>(mPointList));
                    mPointList.clear();
                    mPointList.addAll(findTrackList(Integer.parseInt(listBeans.get(i).getRid()), Integer.parseInt(listBeans.get(i).getMark())));
                }
            } else {
                mPointList.addAll(findTrackList(Integer.parseInt(listBeans.get(i).getRid()), Integer.parseInt(listBeans.get(i).getMark())));
            }
        }
        // The last open group is added after the loop, so pointList always gets at least one
        // group, even an empty one.
        pointList.add(mPointList);
        for (List<Point> PList : pointList) {
            // Groups with two points or fewer are not drawn.
            if (PList.size() > 2) {
                this.polylines.add(drawTrackOnMap(PList, endMarkers, mapView, getActivity()));
            }
        }

        // drawTrackOnMap returns null when the map or activity is gone; those entries are dropped
        // so clearTracksOnMap only touches real lines.
        this.polylines.removeAll(Collections.singleton(null));
    }

    /**
     * Collects the points of the first track in trackList whose id equals trackId into a new list,
     * so callers can change it without touching trackList. When the mark's last digit is 1, only
     * points with speed above 0.4 are kept, and if none pass, the last point alone is kept.
     * Example: mark 11 filters this way, mark 12 keeps every point. An unknown id gives an empty
     * list.
     */
    private List<Point> findTrackList(int trackId, int mark) {
        List<Point> mPoint = new ArrayList<>();
        List<Point> retPoint = new ArrayList<>();
        for (Track track : trackList) {
            if (track.getTrid() == trackId) {
                mPoint.addAll(track.getPoints());
                break;
            }
        }
        if (mark % 10 == 1 && mPoint.size() != 0) {
            for (Point p : mPoint
            ) {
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

    /**
     * Static, so it uses no fragment state. It adds a start marker at the first point, and an end
     * marker at the last point when there are at least two. It then draws a green textured line
     * through every point and animates the camera to fit them with 50-pixel padding on each side.
     * New markers go into endMarkers so the caller can remove them later.
     */
    public static Polyline drawTrackOnMap(List<Point> points, List<Marker> endMarkers, TextureMapView textureMapView, Context context) {
        if (textureMapView == null || textureMapView.getMap() == null || context == null)
            return null;
        LatLngBounds.Builder boundsBuilder;
        PolylineOptions polylineOptions;
        Log.e("points", "jinlaile");
        //轨迹点
        boundsBuilder = new LatLngBounds.Builder();
        //画线
        polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.GREEN).width(45);
        polylineOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound);
        polylineOptions.lineCapType(PolylineOptions.LineCapType.LineCapRound);
        //箭头
        polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.ic_grx_180));
        polylineOptions.setUseTexture(true);
        if (points.size() > 0) {
            Point p = points.get(0);
            LatLng latLng = new LatLng(p.getLat(), p.getLng());
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.qidian)));
            endMarkers.add(textureMapView.getMap().addMarker(markerOptions));
        }

        if (points.size() > 1) {
            Point p = points.get(points.size() - 1);
            LatLng latLng = new LatLng(p.getLat(), p.getLng());
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.zhongdian)));
            endMarkers.add(textureMapView.getMap().addMarker(markerOptions));
        }

        //轨迹线点
        for (Point p : points) {
            LatLng latLng = new LatLng(p.getLat(), p.getLng());
            polylineOptions.add(latLng);
            boundsBuilder.include(latLng);
        }

        Polyline polyline = textureMapView.getMap().addPolyline(polylineOptions);
        if (textureMapView != null && textureMapView.getMap() != null) {
            textureMapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), 50, 50, 50, 50));
        }
        return polyline;
    }

    /**
     * Only records whether the fragment is the visible page; loading starts from onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isShowFragment = true;
        } else {
            isShowFragment = false;
        }
        if (mView != null && isShowFragment && !isLoad) {
            isLoad = true;
        }
    }

    /**
     * Removes every line and marker this fragment drew, then empties both lists so they are not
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

    /**
     * Row click through MallRecyclerViewClickListener. It reads the row from list, which holds the
     * same rows as adapter, and opens the detail screen with request code 101, as the adapter's
     * own listener does.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent it = new Intent(getContext(), PatrolDetailActivity.class);
        it.putExtra("pid", list.get(position).getPid());
        it.putExtra("uid", list.get(position).getUid());
        it.putExtra("infoBean", list.get(position));
        startActivityForResult(it, 101);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mapView != null) {
            //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
            mapView.onSaveInstanceState(outState);
        }
    }

    //点击
    private void initTabLayout() {
        // Old tabs are cleared first because init_ can run more than once. The listener is added
        // before the tabs, so adding the first tab to the empty layout selects it and runs
        // checkAdapter with position 0.
        tabLayout.removeAllTabs();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                select_position = position;
                checkAdapter();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.addTab(tabLayout.newTab().setText("日常巡查"));
        tabLayout.addTab(tabLayout.newTab().setText("巡查任务"));
    }

    /**
     * Sets the selected tab's adapter on the RecyclerView only when a different one is set. It
     * then shows the empty view when that adapter has no data. Every successful load calls it, so
     * the empty view follows the data of whichever tab is shown.
     */
    public void checkAdapter() {
        switch (select_position) {
            case 0:
                if (recyclerView.getAdapter() != adapter) {
                    recyclerView.setAdapter(adapter);
                }
                adapter.setAutoLoadMoreSize(6);
                if (adapter.getData().size() == 0) {
                    no_data_image.setVisibility(View.VISIBLE);
                } else {
                    no_data_image.setVisibility(View.GONE);
                }

                break;
            case 1:
                if (recyclerView.getAdapter() != adapter2) {
                    recyclerView.setAdapter(adapter2);
                }
                adapter2.setAutoLoadMoreSize(6);
                if (adapter2.getData().size() == 0) {
                    no_data_image.setVisibility(View.VISIBLE);
                } else {
                    no_data_image.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 刷新
     */
    private void initRefreshLayout() {
        // Pulling down reloads the list of the selected tab.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * A pull on a tab whose request is still running sends nothing. Otherwise load-more is
     * switched off during the reload, the page counter goes back to 1 and the first page is
     * requested; for tasks the cursor "0" starts from the beginning.
     */
    private void refresh() {
        switch (select_position) {
            case 0:
                if (!isUpdataing1) {
                    adapter.setEnableLoadMore(false);
                    _page_one = 1;
                    recyclerView.setAdapter(adapter);
                    getDate(_page_one);
                }

                break;
            case 1:
                if (!isUpdataing2) {
                    adapter2.setEnableLoadMore(false);
                    _page = 1;
                    getdata("0");
                    recyclerView.setAdapter(adapter2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Used when the record has no route segments: it turns on the device-location layer with a
     * styled circle and the location button. A Handler then turns the layer off again after one
     * second, once the map still exists.
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 191, 255));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        myLocationStyle.myLocationType(1);
        mapView.getMap().setMyLocationStyle(myLocationStyle);
        mapView.getMap().getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示，非必需设置。
        mapView.getMap().setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        Handler handlerMap = new Handler();
        handlerMap.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mapView != null && mapView.getMap() != null) {
                    mapView.getMap().setMyLocationEnabled(false);
                }
            }
        }, 1 * 1000);
    }
}
