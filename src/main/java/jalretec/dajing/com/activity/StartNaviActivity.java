/*
 * Draws a route and a spoken summary for a trip and publishes it as the app's current navigation
 * through BaseApplication's static fields. readRoute decides from each intent whether to start a
 * new trip, reopen the one recorded in naviEndPosition, or keep what is shown; startNavi then
 * fills the globals, draws the line and works out distance and time. Here only exitNavi resets
 * isStartNavi, NaviIndex and naviEndPosition and destroys mAMapNavi, so closing the screen any
 * other way lets a later start without a route show the trip again.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.BackGoEvent;
import jalretec.dajing.com.bean.MapRecordBean;
import jalretec.dajing.com.bean.NaviVoiceEvent;
import jalretec.dajing.com.bean.NewComputerLineAndNaviEvent;
import jalretec.dajing.com.bean.RecommendSpotBean;
import jalretec.dajing.com.bean.WisdomProjectNaviEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.util.DistanceUtil;
import jalretec.dajing.com.util.TTSUtils.TTSController;
import jalretec.dajing.com.views.MyMapView;

/**
 * Turn-by-turn navigation from "startP" to "endP" (MapRecordBean extras) through the way points in
 * BaseApplication.naviWayPosition, with "naviMode" and the caller's class name "acName". While it
 * runs, mAMapNavi is set, BaseApplication.isStartNavi is true and NaviIndex is 2. Started without a
 * route it shows the navigation already running; a new destination arrives as
 * NewComputerLineAndNaviEvent.
 */
public class StartNaviActivity extends BaseInitActivity {

    /**
     * Shared across the app; set by startNavi and cleared by exitNavi.
     */
    public static AMapNavi mAMapNavi;

    private MyMapView mapView;
    private AMap aMap;
    private TextView naviInfoTv;
    private MapRecordBean startP;
    private MapRecordBean endP;
    private String naviMode = "1";
    private String acName;
    /**
     * Spoken summaries are played only while this is true; NaviVoiceEvent changes it.
     */
    private boolean openVoice = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_navi);
        mapView = findViewById(R.id.navi_view);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        naviInfoTv = findViewById(R.id.navi_info_tv);
        findViewById(R.id.exit_navi_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitNavi();
            }
        });
        // Added here and removed in onDestroy, so the list holds this screen only while it exists.
        BaseApplication.activityList.add(this);
        readRoute(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readRoute(intent);
    }

    private void readRoute(Intent intent) {
        // An intent carrying endP always starts a new trip, with startP falling back to the
        // current location. Without endP and with no trip shown yet, the recorded end is reopened;
        // with a trip already shown, nothing changes.
        if (intent.getSerializableExtra("endP") != null) {
            startP = (MapRecordBean) intent.getSerializableExtra("startP");
            endP = (MapRecordBean) intent.getSerializableExtra("endP");
            if (intent.getStringExtra("naviMode") != null) {
                naviMode = intent.getStringExtra("naviMode");
            }
            acName = intent.getStringExtra("acName");
            startNavi();
        } else if (endP == null) {
            // No recorded end means no navigation is running, so the screen says so and closes.
            if (BaseApplication.naviEndPosition == null) {
                MyToast.show("当前没有导航");
                finish();
                return;
            }
            // Shows the navigation that is already running.
            endP = new MapRecordBean();
            endP.setLat(BaseApplication.naviEndPosition.getLatitude());
            endP.setLng(BaseApplication.naviEndPosition.getLongitude());
            startNavi();
        }
    }

    private MapRecordBean myLocation() {
        MapRecordBean point = new MapRecordBean();
        point.setName("我的位置");
        point.setLat(BaseApplication.bdLocation.getLatitude());
        point.setLng(BaseApplication.bdLocation.getLongitude());
        return point;
    }

    private void startNavi() {
        if (startP == null) {
            startP = myLocation();
        }
        // These globals are what readRoute reads on a later start and what exitNavi resets.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        BaseApplication.isStartNavi = true;
        BaseApplication.NaviIndex = 2;
        BaseApplication.naviMode = naviMode;
        BaseApplication.naviEndPosition = new NaviLatLng(endP.getLat(), endP.getLng());

        PolylineOptions line = new PolylineOptions().color(Color.BLUE).width(12);
        line.add(new LatLng(startP.getLat(), startP.getLng()));
        double distance = 0;
        double lastLat = startP.getLat();
        double lastLng = startP.getLng();
        // Distance is summed leg by leg in straight lines, from the start to each way point in
        // order and then from the last point to the end; DistanceUtil takes longitude before
        // latitude.
        for (NaviLatLng way : BaseApplication.naviWayPosition) {
            distance += DistanceUtil.getDistance(lastLng, lastLat, way.getLongitude(), way.getLatitude());
            lastLat = way.getLatitude();
            lastLng = way.getLongitude();
            line.add(new LatLng(lastLat, lastLng));
        }
        distance += DistanceUtil.getDistance(lastLng, lastLat, endP.getLng(), endP.getLat());
        line.add(new LatLng(endP.getLat(), endP.getLng()));
        // clear removes the line and marker of any earlier route before this one is drawn.
        aMap.clear();
        aMap.addPolyline(line);
        aMap.addMarker(new MarkerOptions().position(new LatLng(endP.getLat(), endP.getLng())).title(endP.getName())
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location))));
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(startP.getLat(), startP.getLng()), 16, 0, 0)));

        // Time as the other guide screens reckon it: 0.7 km a minute.
        int minutes = (int) (distance / 1000.0 / 0.7);
        // A destination without a name is called 目的地.
        String name = endP.getName() == null ? "目的地" : endP.getName();
        // Both distance and minutes are truncated: 1000 m gives 1000 / 1000 / 0.7 ≈ 1.43, so 1
        // minute, and 1400 m gives exactly 2.
        String info = "前往" + name + "，全程" + (int) distance + "米，约" + minutes + "分钟";
        naviInfoTv.setText(info);
        if (openVoice) {
            TTSController.getInstance(getApplicationContext()).iflyTTS.playText(info);
        }
        // A facility screen (acName) learns the mode and the expected time of the trip to it.
        if (acName != null) {
            // naviMode must hold an integer string here, or parseInt throws; the time is sent in
            // seconds, as minutes × 60. acName is kept across later trips, so rerouted trips post
            // this too.
            EventBus.getDefault().post(new WisdomProjectNaviEvent(Integer.parseInt(naviMode), minutes * 60));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NewComputerLineAndNaviEvent event) {
        // Replaces the trip with one from the current position straight to the viewpoint; its
        // coordinates arrive as strings and are parsed, and the way points are cleared first so
        // the new line does not pass through the old ones.
        RecommendSpotBean.Viewpoint viewpoint = event.viewpoint;
        startP = myLocation();
        endP = new MapRecordBean();
        endP.setName(viewpoint.getName());
        endP.setLat(Double.parseDouble(viewpoint.getScenic_lat()));
        endP.setLng(Double.parseDouble(viewpoint.getScenic_lng()));
        BaseApplication.naviWayPosition.clear();
        startNavi();
    }

    /**
     * A spot the user wants to visit after this navigation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BackGoEvent event) {
        BaseApplication.goBackGoList.add(event.viewpoint);
        MyToast.show("已加入稍后去：" + event.viewpoint.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NaviVoiceEvent event) {
        // Turning voice off also cuts off any summary being spoken; turning it on affects only
        // later summaries.
        openVoice = event.openVoice;
        if (!openVoice) {
            TTSController.getInstance(getApplicationContext()).stopSpeaking();
        }
    }

    /**
     * Undoes what startNavi set, returning each global to its idle value before the screen closes.
     */
    private void exitNavi() {
        if (mAMapNavi != null) {
            mAMapNavi.destroy();
            mAMapNavi = null;
        }
        BaseApplication.isStartNavi = false;
        BaseApplication.NaviIndex = 0;
        BaseApplication.naviEndPosition = null;
        BaseApplication.naviWayPosition.clear();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs each lifecycle call forwarded to it, as the map SDK requires.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Leaves the navigation globals set, so leaving this screen does not end the trip.
        BaseApplication.activityList.remove(this);
        mapView.onDestroy();
        super.onDestroy();
    }
}
