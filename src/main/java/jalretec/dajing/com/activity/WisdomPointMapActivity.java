/*
 * Shows a map centred on the device's last known location (BaseApplication.bdLocation), with a
 * project's points and the user's own position drawn on it, and a list of nearby POI search
 * results underneath. Project points are fetched by project ID in initData; AMap POI searches run
 * inside a radius that the two distance buttons double or halve. Every path ends in setMark, which
 * clears the map and redraws the project points and the position marker. Scrolling the list reads
 * the visible item range and asks for the next page, and the onPoiSearched callback adds that page
 * to the list.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.AroundSearchAdapter;
import jalretec.dajing.com.base.MyBaseActivity;
import jalretec.dajing.com.bean.GpsLocationRefershEvent;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.WisdomAllPointBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.MyActivityManager;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MyMapView;

/**
 * Acts as its own POI search listener, as the map's info-window adapter and as the click listener
 * for the result list. BaseApplication.bdLocation must be non-null when the activity is built,
 * because field initialisers read it.
 */
public class WisdomPointMapActivity extends MyBaseActivity implements PoiSearch.OnPoiSearchListener
        ,AMap.InfoWindowAdapter, RecyclerViewItemClickListener {

    /**
     * Halves the search radius when clicked; add_dis doubles it.
     */
    @BindView(R.id.multi_dis)
    TextView multiDis;
    @BindView(R.id.add_dis)
    TextView addDis;
    /**
     * Leaves this screen for MapActivity when clicked.
     */
    @BindView(R.id.map_set_iv)
    TextView mapSetIv;

    @BindView(R.id.map_view)
    MyMapView mMapView;
    private AMap mAMap;//实例化地图
    private UiSettings mUiSettings;


    private LoadingDialog loadingDialog;
    @BindView(R.id.show_search_dis)
    TextView showSearchDis;
    @BindView(R.id.around_show_rc)
    RecyclerView aroundShowRc;
    /**
     * Stays null until the first successful fetch, and each later fetch replaces it. myPoiOverlay2
     * reads this field directly.
     */
    private List<WisdomAllPointBean> wisdomAllPointBeanList;
    private String pid;

    private PoiSearch poiSearch;
    private String searchName;
    private PoiSearch.Query query;
    private myPoiOverlay poiOverlay;
    /**
     * Null until the first search result arrives. After that the same list object is kept, then
     * cleared or appended to on later results.
     */
    private ArrayList<PoiItem> poiItems;

    private AroundSearchAdapter aroundSearchAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set in onScrolled when the list reaches a page boundary, and cleared in onScrollStateChanged
     * once the next page is requested.
     */
    private boolean recommendLastItem;
    /**
     * Half-open range [firstVisibleItemPosition, lastVisibleItemPosition) of list rows that the
     * overlay classes draw. It is refreshed each time a scroll settles.
     */
    private int lastVisibleItemPosition;
    private int firstVisibleItemPosition;

    //存储对应不同的点的值
    int[] markers = new int[] {R.mipmap.fuwuzhan, R.mipmap.tingchechang, R.mipmap.jingqu, R.mipmap.meishi
            , R.mipmap.chaoshi, R.mipmap.jiayouzhan, R.mipmap.jiudian, R.mipmap.yinhang,R.mipmap.yiyuan, R.mipmap.cesuo};
    /**
     * Position of the user's own marker. It is replaced on each GpsLocationRefershEvent, while the
     * search centre in point is not.
     */
    private LatLonPoint lp = new LatLonPoint(BaseApplication.bdLocation.getLatitude(), BaseApplication.bdLocation.getLongitude());

    /**
     * Search radius, shown with an "m" suffix. It starts at 5000, doubling is capped at 60000, and
     * halving uses integer division.
     */
    private int searchDis = 5000;
    /**
     * Index into markers that picks the icon for highlighted points, so it must be 0 to 9. It
     * comes from the "searchPoint" intent extra and defaults to 0.
     */
    private int searchPoint;
    private int pageItemCount = 15;
    /**
     * A double because it comes from Math.ceil; it is cast to int when passed to setPageNum.
     */
    private double recommendCurrentPage =1;
    private myPoiOverlay2 poiOverlay2;
    private Marker locationMarker;
    /**
     * Last page number requested. A page equal to this is not requested again, and a new radius
     * resets it to 0.
     */
    private double loadFinish=0;
    /**
     * True while results are pages to append to poiItems; false when a radius change means the
     * list must be replaced.
     */
    private boolean isPageLoad=false;
    /**
     * Search centre, fixed when initSet runs. Every SearchBound is built around it.
     */
    private LatLonPoint point;
    private Marker mlastMarker;
    private Marker detailMarker;
    /**
     * True until the first matching result with at least one POI arrives, or until the radius
     * reaches its cap.
     */
    private boolean firstSearch=true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdompoint_map);
        ButterKnife.bind(this);
        mMapView.onCreate(savedInstanceState);
        Intent intent = getIntent();
        pid = intent.getStringExtra("projectID");
        searchPoint = intent.getIntExtra("searchPoint", 0);
        loadingDialog = new LoadingDialog(this);
        // The dialog is shown only while the activity is alive, because showing a dialog on a
        // finishing activity can fail.
        if(!isFinishing() && !isDestroyed()){
            if (null != loadingDialog) {
                loadingDialog.show();
            }
        }
        showSearchDis.setText(searchDis+"m");
        // init must run first because it obtains mAMap, which setMark (reached from initData's
        // callback) draws on.
        init();
        initSet();
        initData();
    }

    /**
     * Fetches all points of project pid asynchronously, stores them and redraws the map. If pid is
     * null, no request is sent.
     */
    private void initData() {
        if(null != pid) {
            Call<BaseBean<List<WisdomAllPointBean>>> call = Service.getApiManager().getWisdomProjectAllPoint(pid);
            call.enqueue(new CBImpl<BaseBean<List<WisdomAllPointBean>>>() {
                @Override
                protected void success(BaseBean<List<WisdomAllPointBean>> listBaseBean) {
                    // Both branches dismiss the loading dialog; only a successful response
                    // replaces the point list and redraws.
                    if (listBaseBean.isSuccess()) {
                        loadingDialog.dismiss();
                        wisdomAllPointBeanList = listBaseBean.getData();
                        setMark();
                    } else {
                        ActivityUtil.tip(WisdomPointMapActivity.this, " 没有获取到改项目的所有点数据 ");
                        loadingDialog.dismiss();
                    }
                }

                @Override
                protected void error(AppError error) {
                    super.error(error);
                    ActivityUtil.tip(WisdomPointMapActivity.this, " 没有获取到改项目的所有点数据 ");
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Wires the result list to the adapter, builds one reusable PoiSearch and Query and starts the
     * first search with them. Later searches only change the page number and bound on these same
     * objects, so onPoiSearched can match results against query.
     */
    private void initSet() {
        aroundSearchAdapter = new AroundSearchAdapter(this);
        aroundSearchAdapter.setItemClickListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        aroundShowRc.setLayoutManager(linearLayoutManager);
        aroundShowRc.setAdapter(aroundSearchAdapter);

        query = new PoiSearch.Query(searchName, "", BaseApplication.bdLocation.getCityCode());
        query.setPageSize(pageItemCount);// 设置每页最多返回多少条poiItem
        query.setPageNum(0);// 设置查第一页
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        point = new LatLonPoint(BaseApplication.bdLocation.getLatitude(), BaseApplication.bdLocation.getLongitude());
        poiSearch.setBound(new PoiSearch.SearchBound(point, searchDis, true));
        poiSearch.searchPOIAsyn();
        // Starting values give an empty range (first 4, last 0), so the overlay loops draw nothing
        // until the first scroll settles.
        lastVisibleItemPosition=0;
        firstVisibleItemPosition=4;
        aroundShowRc.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requests the page noted by onScrolled unless it equals loadFinish, so repeated
                // state changes at the same boundary send one request. Example: page 2 is
                // requested, loadFinish becomes 2, and a second trigger for page 2 is skipped.
                if (recommendLastItem && recommendCurrentPage!=loadFinish) {
                    recommendLastItem = false;
                    //接着查询下一页数据
                    isPageLoad=true;//标记正在加载下一页数据
                    loadFinish = recommendCurrentPage;
                    query.setPageNum((int) recommendCurrentPage);
                    poiSearch.searchPOIAsyn();
                }
                // When the list stops, the visible range is re-read and the map is redrawn.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    firstVisibleItemPosition=linearLayoutManager.findFirstVisibleItemPosition();
                    setMark();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                //当前停留在一页的最后一个item时，标记需要请求下一页数据
                if (lastItem % (pageItemCount-1) == 0) {
                    recommendLastItem = true;//记录当前已滑动到底部以及需要加载下一页数据的标记
                    recommendCurrentPage = Math.ceil((double)lastItem / (double)pageItemCount) + 1;
                }
            }
        });
    }

    /**
     * Sets up the map once: info-window adapter, traffic layer, an unused built-in location layer
     * and hidden default buttons. It then places the camera on the current location at zoom 21.
     */
    private void init() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        //设置地图infowindow的适配器
        mAMap.setInfoWindowAdapter(this);
        mAMap.setTrafficEnabled(true);
        //实例化样式实例
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //设置每次定位间隔2s
        myLocationStyle.interval(2000);
        // 通过mAMap来设置默认是否定位
        mAMap.setMyLocationEnabled(false);
        // 设置定位样式类型
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);
        //设置定位样式
        mAMap.setMyLocationStyle(myLocationStyle);
        mUiSettings = mAMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setMyLocationButtonEnabled(false); //隐藏默认的定位按钮
        mUiSettings.setZoomControlsEnabled(false);//隐藏默认的缩放按钮
        //实例化地址
        LatLng latLng = new LatLng(BaseApplication.bdLocation.getLatitude(), BaseApplication.bdLocation.getLongitude());
        //设置zoomTo不是连续的，移动地位map
        CameraUpdate mCameraUpdate1 = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 21, 0, 0));
        CameraUpdate mCameraUpdate2 = CameraUpdateFactory.zoomTo(21);
        //重新定义地图
        mAMap.moveCamera(mCameraUpdate1);
        mAMap.moveCamera(mCameraUpdate2);
        // Stops any camera animation, so the view stays where the moves above put it.
        mAMap.stopAnimation();
    }

    @OnClick({R.id.add_dis, R.id.multi_dis, R.id.map_set_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_dis:
                // A radius change starts a fresh search: paging flags are reset, so the result
                // replaces the list instead of being appended. Example of doubling: 5000, 10000,
                // 20000, 40000, then 80000 capped to 60000.
                isPageLoad=false;
                loadFinish=0;
                searchDis*=2;
                if (searchDis>60000){
                    searchDis=60000;
                }
                showSearchDis.setText(searchDis+"m");
                poiSearch.setBound(new PoiSearch.SearchBound(point, searchDis, true));
                query.setPageNum(0);
                poiSearch.searchPOIAsyn();

                break;
            case R.id.multi_dis:
                // Halving uses integer division with no lower bound here. Example: 5000, 2500,
                // 1250, 625, 312.
                isPageLoad=false;
                loadFinish=0;
                if (searchDis>1){
                    searchDis/=2;
                }
                showSearchDis.setText(searchDis+"m");
                poiSearch.setBound(new PoiSearch.SearchBound(point, searchDis, true));
                query.setPageNum(0);
                poiSearch.searchPOIAsyn();
                break;
            case R.id.map_set_iv:
                // Hands over to MapActivity through ActivityUtil.startActivityAndFinsh.
                ActivityUtil.startActivityAndFinsh(this,MapActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Refetches the project points on every resume. Because onResume follows onCreate, a fresh
        // launch sends the request from both.
        initData();
    }

    /**
     *  当用户点击home键的时候
     */
    @Override
    public void userClickHomeKey() {
        super.userClickHomeKey();
        // The class is recorded only when this activity is in front, so a Home press elsewhere
        // does not overwrite BaseApplication.homeKeyActivity.
        if (MyActivityManager.getInstance().getCurrentActivity() == this) {
            BaseApplication.homeKeyActivity = WisdomPointMapActivity.class;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView needs the host's lifecycle calls passed on to it; onCreate, onResume and
        // onDestroy do the same.
        mMapView.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * Handles POI search results: it widens the radius while the first search finds nothing, then
     * appends or replaces the list and redraws.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only result code 1000 is handled; any other code returns without changing anything.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results whose query does not equal the current query are dropped, so a late
                // reply to an earlier search does not reach the list.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    loadingDialog.dismiss();
                    // While firstSearch holds, an empty result doubles the radius and searches
                    // again without touching the list. Example: 5000 empty, then 10000, 20000,
                    // 40000 and 60000 (80000 capped). Reaching the cap clears firstSearch, so that
                    // last search is the final retry.
                    if (firstSearch){
                        if (result.getPois().size()==0){
                            searchDis*=2;
                            if (searchDis>60000){
                                searchDis=60000;
                                firstSearch=false;
                            }
                            showSearchDis.setText(searchDis+"m");
                            poiSearch.setBound(new PoiSearch.SearchBound(point, searchDis, true));
                            query.setPageNum(0);
                            poiSearch.searchPOIAsyn();
                            return;
                        }else {
                            firstSearch=false;
                        }
                    }
                    // Paging results are appended. Otherwise an existing list is cleared and
                    // refilled in place, and the adapter is told of the empty state first. The
                    // first result's list is taken as it is.
                    if (isPageLoad&&null!=poiItems){
                        poiItems.addAll(result.getPois());

                    }else if (null!=poiItems){
                        poiItems.clear();
                        aroundSearchAdapter.notifyDataSetChanged();
                        poiItems.addAll(result.getPois());

                    }else {
                        poiItems = result.getPois();
                    }
                    // The adapter gets poiItems and searchPoint, with null for its other two
                    // arguments.
                    aroundSearchAdapter.setData(poiItems,null,searchPoint,null);
                    if (null!=poiItems){
                        setMark();
                    }
                }
            }
        }
    }

    /**
     * Rebuilds every marker: it resets the highlighted marker, then mAMap.clear() removes
     * everything, including markers added by onItemCLick. It then redraws the project points
     * through a new myPoiOverlay2 and the user's position at lp. The POI results appear only in
     * the list.
     */
    private void setMark() {
        if (null != mlastMarker) {//重置上一个Marker为普通样式
            resetlastmarker();
        }
        if (null != poiOverlay) {
            poiOverlay.removeFromMap();
        }
        mAMap.clear();
        poiOverlay2 = new myPoiOverlay2(mAMap, wisdomAllPointBeanList);
        poiOverlay2.addToMap2();
        //自己的位置
         MarkerOptions muLocMark= new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.chengdian26x26)))
                .position(new LatLng(lp.getLatitude(), lp.getLongitude())).setGps(false).period(1000);
        mAMap.addMarker(muLocMark);

    }
    /**
     * Only updates lp; the marker moves the next time setMark runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GpsLocationRefershEvent event) {
        lp = new LatLonPoint(BaseApplication.bdLocation.getLatitude(), BaseApplication.bdLocation.getLongitude());
    }
    /**
     * Resets the highlighted marker to the icon markers[searchPoint] and clears mlastMarker. It
     * runs only from setMark when mlastMarker is set.
     */
    private void resetlastmarker() {
        poiOverlay2.getPoiIndex(mlastMarker);
        mlastMarker.setIcon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(
                        getResources(), markers [searchPoint])));
        mlastMarker = null;
    }
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }
    /**
     * Centres the map at zoom 14 on the search result at position and adds a marker there with an
     * empty title. It then opens that marker's info window.
     */
    @Override
    public void onItemCLick(View view, int position) {
        PoiItem poiItem = poiItems.get(position);
        LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
        //设置zoomTo不是连续的，移动地位map
        CameraUpdate mCameraUpdate1 = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 14, 0, 0));
        //重新定义地图
        mAMap.moveCamera(mCameraUpdate1);
        // Anchored at bottom-centre (0.5, 1.0), so the icon's tip marks the point. This marker is
        // not tracked by any overlay, and the next mAMap.clear() removes it.
        Marker  marker = mAMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), markers[searchPoint])))
                .position(latLng).title("").snippet(""));
        marker.showInfoWindow();
    }

    /**
     * One info-window view is inflated on first use and reused for every marker, with its title
     * rewritten each time.
     */
    View infoWindow = null;
    @Override
    public View getInfoWindow(Marker marker) {
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(this).inflate(
                    R.layout.custom_info_window, null);
        }
        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * Fills only title_tv with the marker's title; the snippet is not shown.
     */
    public void render(Marker marker, View view) {

        TextView tltle = ((TextView) view.findViewById(R.id.title_tv));
        tltle.setText(marker.getTitle());


    }



    /**
     * Returns null because getInfoWindow always returns a view.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    /**
     * Draws markers for the list rows in the visible range [firstVisibleItemPosition,
     * lastVisibleItemPosition) of mPois. It keeps the markers it adds in mPoiMarks so
     * removeFromMap can take them off again.
     */
    private class myPoiOverlay {
        private AMap mamap;
        private List<PoiItem> mPois;
        private ArrayList<Marker> mPoiMarks = new ArrayList<Marker>();

        public myPoiOverlay(AMap amap, List<PoiItem> pois) {
            mamap = amap;
            mPois = pois;
        }

        /**
         * 添加Marker到地图中。
         *
         */
        public void addToMap() {
            if (null != mPois) {
                mPois.size();
                // The end is exclusive, so the row at lastVisibleItemPosition is not drawn.
                // Indexes beyond mPois's size would throw.
                for (int i = firstVisibleItemPosition; i < lastVisibleItemPosition; i++) {
                    Marker marker = mamap.addMarker(getMarkerOptions(i));
                    marker.setInfoWindowEnable(true);
                    PoiItem item = mPois.get(i);
                    marker.showInfoWindow();
                    marker.setObject(item);
                    mPoiMarks.add(marker);
                }

            }
        }
        /**
         * 添加Marker到地图中。
         *
         */
        public void addToMap2() {
            // Reads the outer wisdomAllPointBeanList, not mPois. It adds one marker per project
            // point, opens its info window and attaches the bean as the marker object.
            if (null != wisdomAllPointBeanList&&wisdomAllPointBeanList.size()>0) {
                for (int i = 0; i < wisdomAllPointBeanList.size(); i++) {
                    Marker marker = mamap.addMarker(getMarkerOptions2(i));
                    marker.setInfoWindowEnable(true);
                    WisdomAllPointBean wisdomAllPointBean=wisdomAllPointBeanList.get(i);
                    marker.showInfoWindow();
                    marker.setObject(wisdomAllPointBean);
                    mPoiMarks.add(marker);
                }
            }
        }

        /**
         * 从地图上删除Marker。
         */
        public void removeFromMap() {
            for (Marker mark : mPoiMarks) {
                mark.remove();
            }
        }

        /**
         * 移动镜头到当前的视角。
         */
        public void zoomToSpan() {
            // Moves the camera to fit the visible-range POIs, with 300 px padding. It does nothing
            // for an empty list or a missing map.
            if (mPois != null && mPois.size() > 0) {
                if (mamap == null)
                    return;
                LatLngBounds bounds = getLatLngBounds();
                mamap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 300));
            }
        }

        private LatLngBounds getLatLngBounds() {
            LatLngBounds.Builder b = LatLngBounds.builder();
            if (mPois != null) {
                mPois.size();
                for (int i = firstVisibleItemPosition; i < lastVisibleItemPosition; i++) {
                    b.include(new LatLng(mPois.get(i).getLatLonPoint().getLatitude(),
                            mPois.get(i).getLatLonPoint().getLongitude()));
                }
            }
            return b.build();
        }

        /**
         * Uses getBitmapDescriptor for the icon. Inside the range that addToMap loops over, that
         * is always the markers[searchPoint] icon.
         */
        private MarkerOptions getMarkerOptions(int index) {
            return new MarkerOptions()
                    .position(
                            new LatLng(mPois.get(index).getLatLonPoint()
                                    .getLatitude(), mPois.get(index)
                                    .getLatLonPoint().getLongitude()))
                    .title(getTitle(index)).snippet(getSnippet(index))
                    .icon(getBitmapDescriptor(index));
        }

        /**
         * Position and title come from the project point; parseDouble throws on a non-numeric lat
         * or lng.
         */
        private MarkerOptions getMarkerOptions2(int index) {
            return new MarkerOptions()
                    .position(
                            new LatLng(Double.parseDouble(wisdomAllPointBeanList.get(index)
                                    .getLat()), Double.parseDouble(wisdomAllPointBeanList.get(index)
                                    .getLng())))
                    .title(wisdomAllPointBeanList.get(index).getContent())
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_wisdom_loc)));
        }

        protected String getTitle(int index) {
            return mPois.get(index).getTitle();
        }

        protected String getSnippet(int index) {
            return mPois.get(index).getSnippet();
        }

        /**
         * 从marker中得到poi在list的位置。
         *
         * @param marker 一个标记的对象。
         * @return 返回该marker对应的poi在list的位置。
         */
        public int getPoiIndex(Marker marker) {
            for (int i = 0; i < mPoiMarks.size(); i++) {
                if (mPoiMarks.get(i).equals(marker)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * 返回第index的poi的信息。
         *
         * @param index 第几个poi。
         * @return poi的信息。
         */
        public PoiItem getPoiItem(int index) {
            // Out-of-range indexes return null instead of throwing.
            if (index < 0 || index >= mPois.size()) {
                return null;
            }
            return mPois.get(index);
        }

        /**
         * Returns the highlight icon only for indexes inside the visible range; any other index
         * gives null.
         */
        protected BitmapDescriptor getBitmapDescriptor(int index) {
            BitmapDescriptor icon=null;
            if (index<lastVisibleItemPosition&&index>=firstVisibleItemPosition){
                icon= BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        markers[searchPoint]));
            }
            return icon;
        }
    }

    /**
     * Draws every project point in wisdomAllPointBeanList with the icon_wisdom_loc icon. It keeps
     * the markers in mPoiMarks for removal and lookup. setMark builds a new instance on each
     * redraw.
     */
    private class myPoiOverlay2 {
        private AMap mamap;
        private List<WisdomAllPointBean> mPois;
        private ArrayList<Marker> mPoiMarks = new ArrayList<Marker>();

        public myPoiOverlay2(AMap amap, List<WisdomAllPointBean> pois) {
            mamap = amap;
            mPois = pois;
        }


        /**
         * 添加Marker到地图中。
         *
         */
        public void addToMap2() {
            // Iterates the outer list, which is the same object passed as mPois when setMark
            // builds this overlay.
            if (null != wisdomAllPointBeanList&&wisdomAllPointBeanList.size()>0) {
                for (int i = 0; i < wisdomAllPointBeanList.size(); i++) {
                    Marker marker = mamap.addMarker(getMarkerOptions2(i));
                    marker.setInfoWindowEnable(true);
                    WisdomAllPointBean wisdomAllPointBean=wisdomAllPointBeanList.get(i);
                    marker.showInfoWindow();
                    marker.setObject(wisdomAllPointBean);
                    mPoiMarks.add(marker);
                }
            }
        }

        /**
         * 从地图上删除Marker。
         */
        public void removeFromMap() {
            for (Marker mark : mPoiMarks) {
                mark.remove();
            }
        }

        public void zoomToSpan() {
        }


        /**
         * Bounds covering every project point; parseDouble throws on a non-numeric coordinate.
         */
        private LatLngBounds getLatLngBounds() {
            LatLngBounds.Builder b = LatLngBounds.builder();
            if (mPois != null) {
                mPois.size();
                for (int i = 0; i < mPois.size(); i++) {
                    b.include(new LatLng(Double.parseDouble(mPois.get(i).getLat()),
                            Double.parseDouble(mPois.get(i).getLng())));
                }
            }
            return b.build();
        }



        /**
         * Unlike myPoiOverlay's version, the title comes from the type-based label in getTitle.
         */
        private MarkerOptions getMarkerOptions2(int index) {
            return new MarkerOptions()
                    .position(
                            new LatLng(Double.parseDouble(wisdomAllPointBeanList.get(index)
                                    .getLat()), Double.parseDouble(wisdomAllPointBeanList.get(index)
                                    .getLng())))
                    .title(getTitle(index))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_wisdom_loc)));
        }

        /**
         * Label by point type: 1 is group name + "起点" (start), 2 is "限位点" + sort, 3 is "危点" +
         * sort, 4 is group name + "终点" (end), 5 is "传感器" + sort. Any other type gives an empty
         * string. Example: type 3 with sort 2 gives "危点2".
         */
        protected String getTitle(int index) {
            WisdomAllPointBean wisdomAllPointBean = wisdomAllPointBeanList.get(index);
            String value = "";
            switch (wisdomAllPointBean.getType()) {
                case 1:
                    value =wisdomAllPointBean.getGroup_name()+"起点";
                    break;
                case 2:
                    value ="限位点"+wisdomAllPointBean.getSort();
                    break;
                case 3:
                    value ="危点"+wisdomAllPointBean.getSort();
                    break;
                case 4:
                    value =wisdomAllPointBean.getGroup_name()+"终点";
                    break;
                case 5:
                    value ="传感器"+wisdomAllPointBean.getSort();
                    break;
            }
            return value;
        }

        /**
         * Same labels as getTitle, except types 2, 3 and 5 append the point's id instead of its
         * sort value.
         */
        protected String getSnippet(int index) {
            WisdomAllPointBean wisdomAllPointBean = wisdomAllPointBeanList.get(index);
            String value="";
            switch (wisdomAllPointBean.getType()) {
                case 1:
                    value =wisdomAllPointBean.getGroup_name()+"起点";
                    break;
                case 2:
                    value ="限位点"+wisdomAllPointBean.getId();
                    break;
                case 3:
                    value ="危点"+wisdomAllPointBean.getId();
                    break;
                case 4:
                    value =wisdomAllPointBean.getGroup_name()+"终点";
                    break;
                case 5:
                    value ="传感器"+wisdomAllPointBean.getId();
                    break;
            }
            return value;
        }

        /**
         * 从marker中得到poi在list的位置。
         *
         * @param marker 一个标记的对象。
         * @return 返回该marker对应的poi在list的位置。
         */
        public int getPoiIndex(Marker marker) {
            for (int i = 0; i < mPoiMarks.size(); i++) {
                if (mPoiMarks.get(i).equals(marker)) {
                    return i;
                }
            }
            return -1;
        }


        /**
         * Same visible-range rule as myPoiOverlay: the highlight icon inside the range, null
         * outside it.
         */
        protected BitmapDescriptor getBitmapDescriptor(int index) {
            BitmapDescriptor icon = null;
            if (index<lastVisibleItemPosition&&index>=firstVisibleItemPosition){
                icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        markers[searchPoint]));
            }
            return icon;
        }
    }



    /**
     * Closing goes through ActivityUtil.closedActivity instead of the default back handling.
     */
    @Override
    public void onBackPressed() {
        ActivityUtil.closedActivity(this);
    }
}
