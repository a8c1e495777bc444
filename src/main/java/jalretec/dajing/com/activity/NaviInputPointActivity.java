/*
 * Collects a start, an ordered list of way points and a destination, draws them on the map and
 * hands them to StartNaviActivity. Points can come from intent extras (readIntent), from
 * UserInputPointEvent posted back by the picker, from taps on the local history or on a server
 * route, or from the shortcut buttons. Each change to startPoint, endPoint or wayPointList ends in
 * refreshState, which swaps the lists for the preview once both ends are set. startNavi flattens
 * the same points through routePoints, publishes the way points in
 * BaseApplication.naviWayPosition, posts the route to the server and starts navigation.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.NaviWayPointAdapter;
import jalretec.dajing.com.adapter.UserSearchRecordAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.DialogDismissListener;
import jalretec.dajing.com.bean.MapRecordBean;
import jalretec.dajing.com.bean.NaviSetBean;
import jalretec.dajing.com.bean.NaviWayPointRecyclerViewItemClickListener;
import jalretec.dajing.com.bean.NaviWayPointRefershEvent;
import jalretec.dajing.com.bean.RecommendSpotBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.UserInputPointEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.common.PrefUtils;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.AllAreaTourismDialog;
import jalretec.dajing.com.views.MyMapView;
import jalretec.dajing.com.views.NaviComputerLineDialog;

/**
 * Route input: start, way points and destination, each picked in UserInputPointActivity (InputID -1
 * start, -2 destination, 0.. way point) and sent back as UserInputPointEvent. The destination may come
 * as "viewpoint" (RecommendSpotBean.Viewpoint) or "aroundPoint" (MapRecordBean); "isWisdom" with
 * "wisdomAc" 1 (parking) or 2 (toilet) names the facility screen for StartNaviActivity. Below the
 * inputs: the picked-place history (or the favourite points) and the user's past routes (GetRoute);
 * once start and destination are set, the route preview with the travel modes and the start button.
 */
public class NaviInputPointActivity extends BaseInitActivity implements NaviWayPointRecyclerViewItemClickListener {

    /**
     * Sent as the type argument to both addNaviNodePoint and delCollect, so saving a route and
     * clearing the routes name the same kind.
     */
    private static final String ROUTE_LX = "2";

    LinearLayout finshIv;
    EditText startPointEt;
    RelativeLayout rl1;
    ImageView changePointIv;
    ImageView addThroughIv;
    EditText finshPointEt;
    RelativeLayout pointRl;
    TextView mainLineNaviTv;
    TextView autoGohomeTv;
    TextView myLocTv;
    TextView faviorPointTv;
    TextView allAreaTourismTv;
    RecyclerView userNaviRecord;
    TextView cleanNaviRecordTv;
    TextView start_navi_tv;
    LinearLayout otherView;
    MyMapView mAMapNaviView;
    SuperTextView naviMode1;
    SuperTextView naviMode2;
    SuperTextView naviMode3;
    RelativeLayout showNaviRl;
    RecyclerView way_point_rc;
    RecyclerView user_search_record;
    TextView clean_search_record_tv;
    TextView computer_line_set_tv;
    LinearLayout show_search_record_rc;
    LinearLayout show_navi_rc;
    NestedScrollView scroll_view;

    private AMap aMap;
    /**
     * Either end may be null; refreshState shows the preview and draws only when both are
     * non-null.
     */
    private MapRecordBean startPoint;
    private MapRecordBean endPoint;
    /**
     * Both the adapter and routePoints use this same list. A way point whose name is "" is a
     * placeholder added by add_through_iv, and an entry's index is the InputID sent to the picker.
     */
    private ArrayList<MapRecordBean> wayPointList = new ArrayList<>();
    private NaviWayPointAdapter naviWayPointAdapter;
    private UserSearchRecordAdapter recordAdapter;
    private UserSearchRecordAdapter routeAdapter;
    /**
     * Holds either the local history, newest first, or the favourites from the server, whichever
     * was loaded last. The item click reads this list by position, so it must stay the list last
     * given to recordAdapter.
     */
    private List<MapRecordBean> recordList = new ArrayList<>();
    /**
     * Parallel to routeAdapter's rows. Each inner list holds start, way points and destination, in
     * that order.
     */
    private List<List<MapRecordBean>> routeList = new ArrayList<>();
    private String naviMode = "1";
    /**
     * Null unless the intent carried isWisdom; passed on to StartNaviActivity as "acName".
     */
    private String acName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_input_point);
        ButterKnife.bind(this);
        // The map view needs every lifecycle call forwarded: this one, onResume, onPause and
        // onDestroy below.
        mAMapNaviView.onCreate(savedInstanceState);
        aMap = mAMapNaviView.getMap();
        // Registered in the shared activity list; onDestroy removes it again.
        BaseApplication.activityList.add(this);

        naviWayPointAdapter = new NaviWayPointAdapter(this);
        naviWayPointAdapter.setItemClickListener(this);
        // The adapter gets the same list object, so later calls to setData after a change show the
        // change.
        naviWayPointAdapter.setData(wayPointList);
        way_point_rc.setLayoutManager(new LinearLayoutManager(this));
        way_point_rc.setAdapter(naviWayPointAdapter);
        recordAdapter = new UserSearchRecordAdapter(this);
        userNaviRecord.setLayoutManager(new LinearLayoutManager(this));
        userNaviRecord.setAdapter(recordAdapter);
        recordAdapter.setItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemCLick(View view, int position) {
                // The position indexes recordList, which is the list last handed to recordAdapter.
                endPoint = recordList.get(position);
                refreshState();
            }
        });
        routeAdapter = new UserSearchRecordAdapter(this);
        user_search_record.setLayoutManager(new LinearLayoutManager(this));
        user_search_record.setAdapter(routeAdapter);
        routeAdapter.setItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemCLick(View view, int position) {
                // A route of n points gives start index 0, destination n - 1 and way points
                // 1..n-2. For example, 4 points give 2 way points and 2 points give none. addAll
                // copies the entries into wayPointList, so the subList view is not kept.
                List<MapRecordBean> route = routeList.get(position);
                startPoint = route.get(0);
                endPoint = route.get(route.size() - 1);
                wayPointList.clear();
                wayPointList.addAll(route.subList(1, route.size() - 1));
                naviWayPointAdapter.setData(wayPointList);
                refreshState();
            }
        });
        // Not focusable, so a tap opens the picker instead of the keyboard; only refreshState sets
        // their text.
        startPointEt.setFocusable(false);
        finshPointEt.setFocusable(false);
        startPointEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 and -2 are the InputID values that the UserInputPointEvent handler maps back
                // to start and destination.
                inputPoint(-1, startPoint);
            }
        });
        finshPointEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPoint(-2, endPoint);
            }
        });

        // The start defaults to the current location before the intent is read, because the extras
        // only ever set the destination.
        startPoint = myLocation();
        readIntent(getIntent());
        // Highlights the first mode and sets naviMode to "1", matching the field's default.
        selectMode(naviMode1, "1");
        queryRecord();
        queryRoute();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to a running instance replaces only the destination and acName. The start
        // and the way points stay.
        readIntent(intent);
    }

    private void readIntent(Intent intent) {
        // The spot's coordinates are strings and are parsed to doubles here.
        RecommendSpotBean.Viewpoint viewpoint = (RecommendSpotBean.Viewpoint) intent.getSerializableExtra("viewpoint");
        if (viewpoint != null) {
            endPoint = new MapRecordBean();
            endPoint.setName(viewpoint.getName());
            endPoint.setLat(Double.parseDouble(viewpoint.getScenic_lat()));
            endPoint.setLng(Double.parseDouble(viewpoint.getScenic_lng()));
        }
        // Read after viewpoint, so an aroundPoint extra wins when both are present.
        if (intent.getSerializableExtra("aroundPoint") != null) {
            endPoint = (MapRecordBean) intent.getSerializableExtra("aroundPoint");
        }
        if (intent.getBooleanExtra("isWisdom", false)) {
            // wisdomAc 1 picks the parking detail screen; any other value, including a missing one
            // (0), picks the toilet screen.
            acName = intent.getIntExtra("wisdomAc", 0) == 1 ? WisdomPartDetailActivity.class.getName() : WisdomWcDetailActivity.class.getName();
        } else if (viewpoint != null || intent.getSerializableExtra("aroundPoint") != null) {
            acName = null;
        }
        refreshState();
    }

    /**
     * Builds a new point from BaseApplication.bdLocation as it is at the time of the call, under a
     * fixed display name.
     */
    private MapRecordBean myLocation() {
        MapRecordBean point = new MapRecordBean();
        point.setName("我的位置");
        point.setLat(BaseApplication.bdLocation.getLatitude());
        point.setLng(BaseApplication.bdLocation.getLongitude());
        return point;
    }

    private void inputPoint(int inputID, MapRecordBean point) {
        Intent intent = new Intent(this, UserInputPointActivity.class);
        intent.putExtra("InputID", inputID);
        // Sends "" rather than null when that slot has no point yet.
        intent.putExtra("PointName", point == null ? "" : point.getName());
        ActivityUtil.startActivity(this, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UserInputPointEvent event) {
        // inputIndex is the InputID that inputPoint sent: -1 start, -2 destination, 0 and up a
        // way-point slot.
        if (event.inputIndex == -1) {
            startPoint = event.mapRecordBean;
        } else if (event.inputIndex == -2) {
            endPoint = event.mapRecordBean;
        } else if (event.inputIndex >= 0 && event.inputIndex < wayPointList.size()) {
            wayPointList.set(event.inputIndex, event.mapRecordBean);
            naviWayPointAdapter.setData(wayPointList);
        } else {
            return;
        }
        // Reloads the local history so the list shows the table's current rows after the pick.
        // This also replaces a favourites list shown earlier.
        queryRecord();
        refreshState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NaviWayPointRefershEvent event) {
        // Only redraws; the points themselves are unchanged here.
        refreshState();
    }

    @Override
    public void onItemCLick(View view, int index, boolean isSelect) {
        if (isSelect) {
            view.clearFocus();
            // The index is sent as InputID, so the picked point comes back into the same way-point
            // slot.
            inputPoint(index, wayPointList.get(index));
        }
    }

    /**
     * Shows the points; with start and destination set, the route preview replaces the lists.
     */
    private void refreshState() {
        startPointEt.setText(startPoint == null ? "" : startPoint.getName());
        finshPointEt.setText(endPoint == null ? "" : endPoint.getName());
        // With one end missing, the map is left as it is and only the inputs and lists show.
        boolean ready = startPoint != null && endPoint != null;
        showNaviRl.setVisibility(ready ? View.VISIBLE : View.GONE);
        scroll_view.setVisibility(ready ? View.GONE : View.VISIBLE);
        if (!ready) {
            return;
        }
        // Straight segments join the points in routePoints order. This is a sketch of the route,
        // not a computed road path.
        PolylineOptions line = new PolylineOptions().color(Color.BLUE).width(12);
        for (MapRecordBean point : routePoints()) {
            line.add(new LatLng(point.getLat(), point.getLng()));
        }
        // Clearing first removes the previous line and marker, so repeated calls don't stack
        // drawings.
        aMap.clear();
        aMap.addPolyline(line);
        // Only the destination gets a marker; the start and way points are shown by the line
        // alone.
        aMap.addMarker(new MarkerOptions().position(new LatLng(endPoint.getLat(), endPoint.getLng())).title(endPoint.getName())
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location))));
        // Centres on the start at zoom 14, with tilt and bearing 0.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(startPoint.getLat(), startPoint.getLng()), 14, 0, 0)));
    }

    /**
     * Start, the way points already picked, destination.
     */
    private List<MapRecordBean> routePoints() {
        List<MapRecordBean> points = new ArrayList<>();
        points.add(startPoint);
        for (MapRecordBean way : wayPointList) {
            // Placeholder way points (name "") are skipped. For example, a start, three way points
            // with the middle one empty, and a destination give 4 points.
            if (!"".equals(way.getName())) {
                points.add(way);
            }
        }
        points.add(endPoint);
        return points;
    }

    private String uid() {
        // "0" stands for a user who is not logged in; it is sent as the uid to every server call
        // here.
        return BaseApplication.getLoginBean() == null ? "0" : BaseApplication.getLoginBean().getUid();
    }

    private void queryRecord() {
        // Every locally stored MapRecordBean row, in the order findAll returns. The reverse puts
        // the last returned row first.
        recordList = DataSupport.findAll(MapRecordBean.class);
        Collections.reverse(recordList);
        recordAdapter.setData(recordList);
        // The clear button shows only when there are rows to delete.
        cleanNaviRecordTv.setVisibility(recordList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void queryRoute() {
        Call<BaseBean<List<List<MapRecordBean>>>> call = Service.getApiManager().getRoute(uid(), BaseApplication.deveicID);
        call.enqueue(new CBImpl<BaseBean<List<List<MapRecordBean>>>>() {
            @Override
            protected void success(BaseBean<List<List<MapRecordBean>>> listBaseBean) {
                if (listBaseBean.isSuccess() && listBaseBean.getData() != null) {
                    routeList = listBaseBean.getData();
                    List<MapRecordBean> rows = new ArrayList<>();
                    // One display row per route, labelled "start → destination" and carrying the
                    // destination's city and district. Row i therefore stands for
                    // routeList.get(i).
                    for (List<MapRecordBean> route : routeList) {
                        MapRecordBean row = new MapRecordBean();
                        MapRecordBean last = route.get(route.size() - 1);
                        row.setName(route.get(0).getName() + " → " + last.getName());
                        row.setCityName(last.getCityName());
                        row.setAdName(last.getAdName());
                        rows.add(row);
                    }
                    routeAdapter.setData(rows);
                    show_search_record_rc.setVisibility(rows.size() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void selectMode(SuperTextView selected, String mode) {
        naviMode = mode;
        for (SuperTextView tv : new SuperTextView[]{naviMode1, naviMode2, naviMode3}) {
            // The chosen mode is drawn in the main colour and the other two in black.
            tv.setCenterTextColor(getResources().getColor(tv == selected ? R.color.mainBackground : R.color.main_text_black_color));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finsh_iv:
                finish();
                break;
            case R.id.change_point_iv:
                // Swapping the ends and reversing the way points reverses the whole route: A, [B,
                // C], D becomes D, [C, B], A.
                MapRecordBean tmp = startPoint;
                startPoint = endPoint;
                endPoint = tmp;
                Collections.reverse(wayPointList);
                naviWayPointAdapter.setData(wayPointList);
                refreshState();
                break;
            case R.id.add_through_iv:
                // An empty-named placeholder row for the picker to fill. No redraw is needed,
                // because routePoints skips it until it is picked.
                MapRecordBean way = new MapRecordBean();
                way.setName("");
                wayPointList.add(way);
                naviWayPointAdapter.setData(wayPointList);
                break;
            case R.id.main_line_navi_tv:
                // A line through the spots kept for later (BackGoEvent), ending at the last one.
                List<RecommendSpotBean.Viewpoint> later = BaseApplication.goBackGoList;
                if (later.size() == 0) {
                    MyToast.show("暂无稍后去的景点");
                    break;
                }
                // The saved spots become way points in their saved order, then the last one is
                // moved out to be the destination. For example, S1, S2, S3 give way points S1, S2
                // and destination S3; a single spot gives no way points.
                wayPointList.clear();
                for (RecommendSpotBean.Viewpoint viewpoint : later) {
                    MapRecordBean point = new MapRecordBean();
                    point.setName(viewpoint.getName());
                    point.setLat(Double.parseDouble(viewpoint.getScenic_lat()));
                    point.setLng(Double.parseDouble(viewpoint.getScenic_lng()));
                    wayPointList.add(point);
                }
                endPoint = wayPointList.remove(wayPointList.size() - 1);
                startPoint = myLocation();
                naviWayPointAdapter.setData(wayPointList);
                refreshState();
                break;
            case R.id.auto_gohome_tv:
                // Back to where the first navigation of this run started.
                if (BaseApplication.alreadNaviRecord.size() == 0) {
                    MyToast.show("暂无可返回的起点");
                    break;
                }
                startPoint = myLocation();
                // Entry 0 is the start that the first startNavi of this run stored, since
                // startNavi only adds when the list is empty.
                endPoint = BaseApplication.alreadNaviRecord.get(0);
                wayPointList.clear();
                naviWayPointAdapter.setData(wayPointList);
                refreshState();
                break;
            case R.id.my_loc_tv:
                startPoint = myLocation();
                refreshState();
                break;
            case R.id.favior_point_tv:
                Call<BaseBean<List<MapRecordBean>>> dotCollect = Service.getApiManager().getDotCollect(uid(), BaseApplication.deveicID);
                dotCollect.enqueue(new CBImpl<BaseBean<List<MapRecordBean>>>() {
                    @Override
                    protected void success(BaseBean<List<MapRecordBean>> listBaseBean) {
                        if (listBaseBean.isSuccess() && listBaseBean.getData() != null) {
                            // The favourites replace recordList, so taps on the list now pick a
                            // favourite. The clear button's visibility is left unchanged.
                            recordList = listBaseBean.getData();
                            recordAdapter.setData(recordList);
                        }
                    }
                });
                break;
            case R.id.all_area_tourism_tv:
                new AllAreaTourismDialog(this).show();
                break;
            case R.id.clean_navi_record_tv:
                // Deletes every local MapRecordBean row; queryRecord then empties the list and
                // hides the clear button.
                DataSupport.deleteAll(MapRecordBean.class);
                queryRecord();
                break;
            case R.id.clean_search_record_tv:
                // The local routes are cleared only after the server reports success, so a failed
                // call leaves the list in place.
                Call<BaseBean<String>> delCall = Service.getApiManager().delCollect(uid(), BaseApplication.deveicID, ROUTE_LX);
                delCall.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> stringBaseBean) {
                        if (stringBaseBean.isSuccess()) {
                            routeList.clear();
                            routeAdapter.setData(new ArrayList<MapRecordBean>());
                            show_search_record_rc.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case R.id.computer_line_set_tv:
                // The setting is stored as JSON under "NaviSet". A missing value parses as "[]",
                // an empty list.
                List<NaviSetBean> naviSet = new Gson().fromJson(PrefUtils.getString(this, "NaviSet", "[]"), new TypeToken<List<NaviSetBean>>() {
                }.getType());
                // Pads the list to four entries with default NaviSetBean objects. For example, one
                // stored entry gets three defaults appended.
                while (naviSet.size() < 4) {
                    naviSet.add(new NaviSetBean());
                }
                NaviComputerLineDialog dialog = new NaviComputerLineDialog(this, naviSet);
                dialog.setMissListener(new DialogDismissListener() {
                    @Override
                    public void dialogDismissListener() {
                    }
                });
                dialog.show();
                break;
            case R.id.navi_mode_1:
                selectMode(naviMode1, "1");
                break;
            case R.id.navi_mode_2:
                selectMode(naviMode2, "2");
                break;
            case R.id.navi_mode_3:
                selectMode(naviMode3, "3");
                break;
            case R.id.start_navi_tv:
                startNavi();
                break;
        }
    }

    private void startNavi() {
        List<MapRecordBean> points = routePoints();
        // Cleared first so way points from an earlier route don't carry over into this one.
        BaseApplication.naviWayPosition.clear();
        // routePoints includes both ends, so the slice from 1 to size - 1 holds only the named way
        // points.
        for (MapRecordBean point : points.subList(1, points.size() - 1)) {
            BaseApplication.naviWayPosition.add(new NaviLatLng(point.getLat(), point.getLng()));
        }
        // Only the first navigation of the run records its start; auto_gohome_tv returns to that
        // point.
        if (BaseApplication.alreadNaviRecord.size() == 0) {
            BaseApplication.alreadNaviRecord.add(startPoint);
        }
        // The route is kept as one of the user's routes (GetRoute).
        Service.getApiManager().addNaviNodePoint(uid(), new Gson().toJson(points), ROUTE_LX, BaseApplication.deveicID, "")
                .enqueue(new CBImpl<BaseBean<Integer>>() {
                    @Override
                    protected void success(BaseBean<Integer> integerBaseBean) {
                        integerBaseBean.isSuccess();
                    }
                });
        // The start and destination travel as extras; the way points travel only through
        // BaseApplication.naviWayPosition.
        Intent intent = new Intent(this, StartNaviActivity.class);
        intent.putExtra("naviMode", naviMode);
        intent.putExtra("startP", startPoint);
        intent.putExtra("endP", endPoint);
        intent.putExtra("acName", acName);
        ActivityUtil.startActivity(this, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removed from the shared list before the map view is destroyed and the activity finishes.
        BaseApplication.activityList.remove(this);
        mAMapNaviView.onDestroy();
        super.onDestroy();
    }
}
