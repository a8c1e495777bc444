/*
 * Shows a map screen with an outdoor AMap view and an indoor FMMap view, making one of them
 * visible based on the accuracy of the shared BaseApplication.bdLocation, and lays circular trace
 * photos fetched through Service's Retrofit API over the map. onCreate finds the views, opens the
 * indoor map and sets up the camera in init. One second later it calls getMapTraceImageShow, whose
 * response goes to computerScreen. computerScreen projects each trace to screen pixels, thins
 * crowded and off-screen ones, keeps at most 15, and adds them as badges to map_fl and to the
 * bottom strip adapter. Clicking a badge recenters the camera through setScreenCenter and redraws
 * through viewRefersh, and the firstLoadMap flag stops that camera move from starting a new fetch.
 * EventBus handlers fill or dismiss the recommended-spot dialog, or move the marker to a point
 * picked in UserInputPointActivity.
 */
package jalretec.dajing.com.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CrossOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.FMMapUpgradeInfo;
import com.norbetor.android.map.FMMapView;
import com.norbetor.android.map.event.OnFMMapInitListener;
import com.norbetor.android.map.event.OnFMMapThemeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.wechat_vedio.VideoCameraActivity;
import jalretec.dajing.com.adapter.LookScenceAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.MapRecordBean;
import jalretec.dajing.com.bean.MapTraceDataList;
import jalretec.dajing.com.bean.RecommendSpotBean;
import jalretec.dajing.com.bean.RecommendSpotDismissEvent;
import jalretec.dajing.com.bean.RecommendSpotShowEvent;
import jalretec.dajing.com.bean.UserInputPointEvent;
import jalretec.dajing.com.bean.UserSaveBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.DistanceUtil;
import jalretec.dajing.com.util.FileUtils;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.MyActivityManager;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.AllAreaTourismDialog;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MapTraceImage;
import jalretec.dajing.com.views.MyMapView;
import jalretec.dajing.com.views.RecommendSpotDialog;

/**
 * Acts as the click listener for the toolbar views, as the FMMap init and theme listener, and as
 * the CrossOverlay listener, whose only callback stores the generated bitmap.
 */
public class MapActivity extends BaseInitActivity implements View.OnClickListener,OnFMMapInitListener,OnFMMapThemeListener,CrossOverlay.GenerateCrossImageListener {
    private String TAG = "MapActivity";
    private ImageView search_tv;
    private TextView user_search_et;
    private RecyclerView lookScenceRC;
    /**
     * Container for the trace badges; computerScreen and viewRefersh insert them at child index 1
     * and remove them through addViewList.
     */
    private FrameLayout map_fl;
    private LookScenceAdapter lookScenceAdapter;
    private ImageView search_wc;

    private TextView start_cacmer;
    private ImageView back_loc_iv;
    private TextView open_map_tv;
    private TextView navi_tv;
    private ImageView ll_share;
    private ImageView vedio_set_tv;
    private ImageView search_part;

    // 地图

    private MyMapView mMapView;
    /**
     * Assigned in init, which must run before onCreate registers the camera listener on it.
     */
    private AMap aMap;
    private UiSettings mUiSettings;
    private FMMapView mapView_indoor;
    private FMMap mMap;
    private RecommendSpotDialog recommendSpotDialog;
    /**
     * Set on every RecommendSpotShowEvent; the dialog's button listeners read this field when
     * clicked, so a later event changes which spot they act on.
     */
    private RecommendSpotBean.Viewpoint viewpoint;
    private ImageView spot_image;
    private TextView spot_name;
    private TextView spot_time;
    private TextView spot_des;
    private TextView spot_price;
    private TextView spot_people;
    private TextView goback_tv;
    private TextView now_navi_tv;
    /**
     * Replaced with a new instance on each search_tv click and dismissed before navigating away or
     * moving the camera home.
     */
    private AllAreaTourismDialog allAreaTourismDialog;
    /**
     * Shown in onCreate and dismissed by whichever comes first: the end of computerScreen, a
     * failed isSuccess, or an error callback.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        requests= GlideApp.with(this);
        // The map view's own onCreate needs the saved state before init calls getMap; onResume,
        // onPause and onDestroy below forward the rest of the lifecycle in the same way.
        mMapView = (MyMapView) findViewById(R.id.map_view);
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        mapView_indoor = (FMMapView) findViewById(R.id.map_view_indoor);
        loadingDialog=new LoadingDialog(this);
        loadingDialog.show();
        initView();
        // openMapByPath depends on mapView_indoor having been found, and init must run before the
        // setOnCameraChangeListener call further down, because init is what assigns aMap.
        openMapByPath();
        init();
        // An accuracy above 8000 shows the indoor FMMap and hides the AMap view; 8000 or less
        // shows the outdoor map instead.
        if(BaseApplication.bdLocation.getAccuracy()>8000){
            mapView_indoor.setVisibility(View.VISIBLE);
            mMapView.setVisibility(View.GONE);
        } else {
            mapView_indoor.setVisibility(View.GONE);
            mMapView.setVisibility(View.VISIBLE);
        }
        // Registering here lets the search_part and search_wc clicks scan the same list for an
        // open AroundSearchActivity.
        BaseApplication.activityList.add(this);
        //延时1S执行手机屏幕可见区域踪迹图片计算
        new Handler().postDelayed(new Runnable(){
            public void run() {
                getMapTraceImageShow();
            }
        }, 1000);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                Log.e(TAG,"onCameraChange");
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // When the flag is false, a finished camera move removes the current badges and
                // fetches again. When it is true, the event only resets the flag, which is how the
                // moveCamera inside a badge click avoids a refetch.
                if(firstLoadMap==false){
                    Log.e(TAG,"onCameraChangeFinish");
                    // addViewSize is above zero only if the last computerScreen placed at least
                    // one badge.
                    if(addViewSize>0){
                        for(int i=0;i<addViewList.size();i++){
                            map_fl.removeView(addViewList.get(i));
                        }
                    }
                    getMapTraceImageShow();
                }else{
                    firstLoadMap=false;
                }
            }
        });
    }
    /**
     * Starts true, so the first camera-finish event after registration only clears it;
     * computerScreen also sets it false once badges are drawn.
     */
    private boolean firstLoadMap=true;

    /**
     * 请求踪迹数据
     */
    private void getMapTraceImageShow(){
        //获取手机可见区域经纬度范围
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        LatLng farLeft = visibleRegion.farLeft;
        LatLng nearRight = visibleRegion.nearRight;
        // The call is asynchronous: the method returns at once and badges appear only when success
        // runs. Each finished camera move can enqueue another request.
        Call<BaseBean<List<MapTraceDataList>>> footTraceListCall = Service.getApiManager().getFootTraceList("27",113.598021,28.6955,115.598021,30.6955);
        footTraceListCall.enqueue(new CBImpl<BaseBean<List<MapTraceDataList>>>() {
            @Override
            protected void success(BaseBean<List<MapTraceDataList>> listBaseBean) {
                if(listBaseBean.isSuccess()){
                    List<MapTraceDataList>  mapTraceDataLists=listBaseBean.getData();
                    // Both success and error callbacks come back on the main thread here, and
                    // computerScreen adds views. When isSuccess() is false, nothing is drawn and
                    // the loading dialog is dismissed.
                    computerScreen(mapTraceDataLists);
                }else if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }

            @Override
            protected void error(AppError error) {
                // After CBImpl's own error handling, the dialog is dismissed only if still
                // showing, so later failures after the first load leave the screen as it was.
                super.error(error);
                if(loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
        });
    }
    /**
     * Bound to this activity in onCreate and used for every badge image, so it must be set before
     * any response reaches computerScreen.
     */
    GlideRequests requests;

    /**
     * 进行踪迹筛选
     * 1:剔除超出屏幕的踪迹数据
     * 2:剔除筛选出来的踪迹数据中，距离小于默认uI界面踪迹布局直径的数据
     * 3:剔除第二步多余数据
     * @param mapTraceDataLists
     */
    private void computerScreen(List<MapTraceDataList>  mapTraceDataLists){
        // Minimum spacing in pixels between kept badges; for example, at density 3 this is 150 px.
        int radio= Util.dp2px(this,50);//每个踪迹图片的半径，用于觉得屏幕上显示的图片数量
        //真实经纬度转换到手机屏幕坐标系，方便计算
        List<Point>list=new ArrayList<>();
        List<Point> tmpList=new ArrayList<>();
        List<Integer>removeIndexList=new ArrayList<>();
        for(int i=0;i<mapTraceDataLists.size();i++){
            MapTraceDataList traceData=mapTraceDataLists.get(i);
            LatLng latLng=new LatLng(Double.parseDouble(traceData.getLat()),Double.parseDouble(traceData.getLng()));
            Point point=aMap.getProjection().toScreenLocation(latLng);
            list.add(point);
            traceData.setPoint(point);
        }
        //1:剔除超出屏幕的踪迹数据
        int screenW= Util.screenW(this);
        // Width comes from Util.screenW, while the height bound is the fixed 1920.
        int screenH=1920;
        for(int i=0;i<list.size();i++){
            Point point=list.get(i);
            int x=point.x;
            int y=point.y;
            // The bounds are inclusive, so a point exactly on an edge is kept. For example, with
            // screenW 1080 the point (1100, 300) is marked for removal and (0, 0) stays.
            if(x<0||y<0||x>screenW||y>screenH){
                removeIndexList.add(i);
            }
        }
        //2:剔除筛选出来的踪迹数据中，距离小于默认uI界面踪迹布局直径的数据
        for(int i=0;i<list.size();i++){
            Point point=list.get(i);
            int x=point.x;
            int y=point.y;
            // The inner loop compares every later point as k, including the last one. For each
            // i, later points closer than radio
            // pixels are dropped, and earlier points are always kept. This holds even when point i
            // was itself already dropped in step 1 or by an earlier i.
            for(int k=i+1;k<list.size();k++){
                Point point_tmp=list.get(k);
                int tmp_x=point_tmp.x;
                int tmp_y=point_tmp.y;
                // Euclidean pixel distance. For example, (100,100) and (160,180) give
                // sqrt(3600+6400)=100, which is under 150 at density 3, so the later point is
                // dropped.
                double juli =Math.sqrt(Math.abs((x-tmp_x)*(x-tmp_x)+(y-tmp_y)*(y-tmp_y)));
                if(juli<radio&&!removeIndexList.contains(k)){
                    removeIndexList.add(k);
                }
            }
        }
        //3:剔除第二步多余数据
        List<MapTraceDataList> copyDataList=new ArrayList<>();
        // Survivors keep their server order, and each is paired with its projected Point in
        // tmpList.
        for(int i=0;i<mapTraceDataLists.size();i++){
            if(!removeIndexList.contains(i)){
                copyDataList.add(mapTraceDataLists.get(i));
                tmpList.add(mapTraceDataLists.get(i).getPoint());
            }
        }
        //将踪迹数据分为未关注数据和已关注数据
        mapTraceDataLists.clear();
        mapTraceDataLists.addAll(copyDataList);  //最多显示15张图片,其中已关注的数据拍在前面
        List<MapTraceDataList> finalMapImageList=new ArrayList<>();
        List<MapTraceDataList> isHaveFoucsList=new ArrayList<>();
        List<MapTraceDataList> noHaveFoucsList=new ArrayList<>();
        Log.e(TAG,"mapTraceDataLists.size = "+mapTraceDataLists.size());
        for(int i=0;i<mapTraceDataLists.size();i++){
            MapTraceDataList traceData=mapTraceDataLists.get(i);
            // Only an is_gz of exactly "1" counts as followed; every other value goes to
            // noHaveFoucsList.
            if(traceData.getIs_gz().equals("1")){
                isHaveFoucsList.add(traceData);
            }else{
                noHaveFoucsList.add(traceData);
            }
        }
        // 将已关注的数据放在前面： 1：若已关注数据的数量大于8，显示已关注数据中前8个和未关注数据中前7个
        if(isHaveFoucsList.size()>8){
            for(int i=0;i<8;i++ ){
                finalMapImageList.add(isHaveFoucsList.get(i));
            }
            for(int i=0;i<7&&i<noHaveFoucsList.size();i++ ){
                finalMapImageList.add(noHaveFoucsList.get(i));
            }
        }else{//2：若已关注数据的数量不大于8， 已关注数据全部要显示，并按以下规则显示：
               // 2.1: 已关注数据的数量+未关注数据的数量 小于15，则全部显示，
               // 2.2：已关注数据的数量+未关注数据的数量 不小于15，则按顺序从未关注数据中取前15-已关注数据的数量个 与已关注数据一起显示
            finalMapImageList.addAll(isHaveFoucsList);
            if(isHaveFoucsList.size()+noHaveFoucsList.size()<15){
                finalMapImageList.addAll(noHaveFoucsList);
            }else{
                // Example: 5 followed and 20 others gives all 5 followed plus the first 10 others.
                // This branch needs no bounds check, because the total of at least 15 guarantees
                // enough unfollowed entries.
                for(int i=0;i<15-isHaveFoucsList.size();i++ ){
                    finalMapImageList.add(noHaveFoucsList.get(i));
                }
            }
        }
        // Earlier badges are removed before new ones are added, so a redraw never stacks two sets.
        for(int i=0;i<addViewList.size();i++){
            map_fl.removeView(addViewList.get(i));
        }
        addViewList.clear();
        // Records how many badges this pass placed, for the camera-finish check in onCreate.
        addViewSize=finalMapImageList.size();
        // Each badge is offset 25dp up and left from its projected point, which roughly centers
        // the 48dp-wide unselected badge horizontally. For example, at density 3 a point at
        // (300,500) gives margins of (225,425).
        int r= Util.dp2px(this,25);
        // The strip receives the same list in the same order, so badge i and strip position i
        // refer to the same trace; the click handlers' scrollToPosition depends on this.
        lookScenceAdapter.setData(finalMapImageList);  //刷新底部踪迹图片集合UI布局
        for(int i=0;i<finalMapImageList.size();i++){ //根据计算后的集合数据，更新手机屏幕踪迹图片显示
            final MapTraceDataList mapTraceData=finalMapImageList.get(i);
            final MapTraceImage mapTraceImage=new MapTraceImage(this);
            ImageView bgIV=new ImageView(this);
            requests.load(R.mipmap.icon_map_traceimage_no_bg).into(bgIV);
            FrameLayout.LayoutParams bgIVLayoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            bgIV.setLayoutParams(bgIVLayoutParams);
            bgIV.setScaleType(ImageView.ScaleType.FIT_XY);
            // The background is added first and fills the badge, so the avatar added next draws on
            // top of it.
            mapTraceImage.addView(bgIV);
            ImageView user_IV=new ImageView(this);
            requests
                    .load(mapTraceData.getImages())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(user_IV);
            FrameLayout.LayoutParams userIvLayoutParams=new FrameLayout.LayoutParams(Util.dp2px(BaseApplication.appContext,42),Util.dp2px(BaseApplication.appContext,42));
            user_IV.setLayoutParams(userIvLayoutParams);
            mapTraceImage.addView(user_IV);
            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(Util.dp2px(BaseApplication.appContext,48),Util.dp2px(BaseApplication.appContext,51));
            Point point=mapTraceData.getPoint();
            layoutParams.setMargins(point.x-r,point.y-r,0,0);
            mapTraceImage.setLayoutParams(layoutParams);
            // Each insert at index 1 keeps the badge above child 0 and pushes earlier badges to
            // higher indices, so the first trace in the list ends up drawn on top.
            map_fl.addView(mapTraceImage,1);
            addViewList.add(mapTraceImage);
            // The index is copied into a final local so the click listener can scroll the strip to
            // this trace.
            final int finalI = i;
            mapTraceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mapTraceData.setClick(!mapTraceData.isClick());
                    lookScenceRC.scrollToPosition(finalI);
                    // The flag is raised before setScreenCenter moves the camera, so the resulting
                    // camera-finish event does not wipe these badges with a refetch.
                    firstLoadMap=true;
                    setScreenCenter(mapTraceData.getLat(),mapTraceData.getLng(),finalMapImageList);  //改变屏幕中心点为点击的图片位置
                    viewRefersh(finalMapImageList);
                }
            });
        }
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        // From here on, user camera moves trigger a refetch again.
        firstLoadMap=false;
    }
    /**
     * Holds badge views added to map_fl so they can be removed later. viewRefersh appends to it
     * without clearing it.
     */
    List<MapTraceImage> addViewList=new ArrayList<>();
    private int addViewSize;
    /**
     * Rebuilds the badges from each trace's current Point and isClick flag without contacting the
     * server. Selected traces get the selected background and a larger avatar.
     */
    private void viewRefersh(final  List<MapTraceDataList> finalMapImageList){
        // The strip is shown once any badge has been clicked.
        lookScenceRC.setVisibility(View.VISIBLE);
        for(int i=0;i<addViewList.size();i++){
            map_fl.removeView(addViewList.get(i));
        }

        int r= Util.dp2px(this,25);
        for(int i=0;i<finalMapImageList.size();i++) {
            final MapTraceDataList mapTraceData = finalMapImageList.get(i);
            // Unselected traces use the same 48x51dp layout as computerScreen.
            if(!mapTraceData.isClick()){//不被选中的
                final MapTraceImage mapTraceImage = new MapTraceImage(this);
                ImageView bgIV = new ImageView(this);
                requests.load(R.mipmap.icon_map_traceimage_no_bg).into(bgIV);
                FrameLayout.LayoutParams bgIVLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                bgIV.setLayoutParams(bgIVLayoutParams);
                bgIV.setScaleType(ImageView.ScaleType.FIT_XY);
                mapTraceImage.addView(bgIV);
                ImageView user_IV = new ImageView(this);
                requests
                        .load(mapTraceData.getImages())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(user_IV);
                FrameLayout.LayoutParams userIvLayoutParams = new FrameLayout.LayoutParams(Util.dp2px(BaseApplication.appContext, 42), Util.dp2px(BaseApplication.appContext, 42));
                user_IV.setLayoutParams(userIvLayoutParams);
                mapTraceImage.addView(user_IV);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Util.dp2px(BaseApplication.appContext, 48), Util.dp2px(BaseApplication.appContext, 51));
                Point point = mapTraceData.getPoint();
                layoutParams.setMargins(point.x - r, point.y - r, 0, 0);
                mapTraceImage.setLayoutParams(layoutParams);
                map_fl.addView(mapTraceImage, 1);
                addViewList.add(mapTraceImage);
                mapTraceImage.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                            // Turns this trace on, clears every other trace's flag, and scrolls
                            // the strip to its index, so only one trace is selected after this
                            // click.
                            mapTraceData.setClick(!mapTraceData.isClick());
                            for(int i=0;i<finalMapImageList.size();i++) {
                                MapTraceDataList dataList=finalMapImageList.get(i);
                                if(dataList!=mapTraceData){
                                    dataList.setClick(false);
                                }else{
                                    lookScenceRC.scrollToPosition(i);
                                }
                            }
                        // As in computerScreen, this blocks the refetch that setScreenCenter's
                        // camera move would otherwise start.
                        firstLoadMap=true;
                        setScreenCenter(mapTraceData.getLat(),mapTraceData.getLng(),finalMapImageList);
                        viewRefersh(finalMapImageList);
                    }
                });
            }else{//选中的视图
                final MapTraceImage mapTraceImage = new MapTraceImage(this);
                ImageView bgIV = new ImageView(this);
                requests.load(R.mipmap.icon_map_traceimage_selected_bg).into(bgIV);
                FrameLayout.LayoutParams bgIVLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                bgIV.setLayoutParams(bgIVLayoutParams);
                bgIV.setScaleType(ImageView.ScaleType.FIT_XY);
                mapTraceImage.addView(bgIV);
                ImageView user_IV = new ImageView(this);
                requests
                        .load(mapTraceData.getImages())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(user_IV);
                // The selected badge uses a 60dp avatar in a 66x70dp frame, but the margins still
                // come from the 25dp r. The larger badge therefore extends further right and down
                // from the point.
                FrameLayout.LayoutParams userIvLayoutParams = new FrameLayout.LayoutParams(Util.dp2px(BaseApplication.appContext, 60), Util.dp2px(BaseApplication.appContext, 60));
                user_IV.setLayoutParams(userIvLayoutParams);
                mapTraceImage.addView(user_IV);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Util.dp2px(BaseApplication.appContext, 66), Util.dp2px(BaseApplication.appContext, 70));
                Point point = mapTraceData.getPoint();
                layoutParams.setMargins(point.x - r, point.y - r, 0, 0);
                mapTraceImage.setLayoutParams(layoutParams);
                map_fl.addView(mapTraceImage, 1);
                addViewList.add(mapTraceImage);
                mapTraceImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the selected badge only deselects it and redraws; the camera
                        // does not move.
                        mapTraceData.setClick(!mapTraceData.isClick());
                        viewRefersh(finalMapImageList);
                    }
                });
            }
        }
    }

    //更新手机屏幕中心点
    private void setScreenCenter(String lat,String lng,List<MapTraceDataList> finalMapImageList){
        // Jumps without animation to zoom 14, tilt 0 and bearing 0, centered on the clicked trace.
        CameraUpdate mCameraUpdate1 =CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)),14,0,0));
        aMap.moveCamera(mCameraUpdate1);
        // Moving the center changes every trace's screen position, so each Point is reprojected
        // here before viewRefersh uses it for margins.
        for(int i=0;i<finalMapImageList.size();i++){ //根据计算后的集合数据，更新手机屏幕踪迹图片显示
            final MapTraceDataList traceData=finalMapImageList.get(i);
            LatLng latLng=new LatLng(Double.parseDouble(traceData.getLat()),Double.parseDouble(traceData.getLng()));
            Point point=aMap.getProjection().toScreenLocation(latLng);
            traceData.setPoint(point);
        }
    }

    /**
     * Reused for both the own-location marker and markers for picked points; each addMarker call
     * creates a new marker from the option's current fields.
     */
    private MarkerOptions markerOption;
    /**
     * The most recently added marker; UserInputPointEvent removes it before adding a replacement.
     */
    private Marker marker;
    private void init() {
        // An already obtained controller is kept.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        markerOption = new MarkerOptions();
        aMap.setTrafficEnabled(true);// 显示实时路况图层，aMap是地图控制器对象。
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(500000000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        // The built-in location layer stays off, so the user's position is shown only by the
        // custom marker added below.
        aMap.setMyLocationEnabled(false);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);//小放大缩小按钮
        // The camera starts at the shared bdLocation at zoom 14; the second update sets the same
        // zoom again.
        LatLng latLng=new LatLng(BaseApplication.bdLocation.getLatitude(),BaseApplication.bdLocation.getLongitude());
        CameraUpdate mCameraUpdate1 =CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng,14,0,0));
        CameraUpdate mCameraUpdate2 =CameraUpdateFactory.zoomTo(14f);
        aMap.moveCamera(mCameraUpdate1);
        aMap.moveCamera(mCameraUpdate2);
        markerOption.position(
                latLng);
        // This title matches the name UserInputPointEvent checks to decide whether to return home.
        markerOption.title("我的位置").snippet("");
        markerOption.draggable(false);
        markerOption.icon(
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.icon_location)));
        markerOption.setFlat(true);
        marker = aMap.addMarker(markerOption);
    }


    private void initView() {
        lookScenceRC=findViewById(R.id.look_scence_rc);
        // The strip scrolls horizontally and is fed by lookScenceAdapter, which computerScreen
        // updates with the chosen traces.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lookScenceRC.setLayoutManager(linearLayoutManager);
        lookScenceAdapter=new LookScenceAdapter(this);
        lookScenceRC.setAdapter(lookScenceAdapter);
        search_tv = findViewById(R.id.search_tv);
        user_search_et = findViewById(R.id.user_search_et);
        open_map_tv = findViewById(R.id.open_map_tv);
        navi_tv = findViewById(R.id.navi_tv);
        search_wc = findViewById(R.id.search_wc);
        back_loc_iv = findViewById(R.id.back_loc_iv);
        search_part = findViewById(R.id.search_part);

        ll_share = findViewById(R.id.ll_share);
        vedio_set_tv = findViewById(R.id.vedio_set_tv);
        start_cacmer = findViewById(R.id.start_cacmer);
        map_fl = findViewById(R.id.map_fl);
        search_wc.setOnClickListener(this);
        start_cacmer.setOnClickListener(this);
        search_part.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        vedio_set_tv.setOnClickListener(this);
        navi_tv.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        open_map_tv.setOnClickListener(this);
        user_search_et.setOnClickListener(this);
        back_loc_iv.setOnClickListener(this);

        // A single dialog instance is created here and reused by every RecommendSpotShowEvent.
        if(recommendSpotDialog==null){
            recommendSpotDialog=new RecommendSpotDialog(this);
        }
        lookScenceRC.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }   

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // getChildAt(0) returns null when the strip has no children, so a scroll event
                // that arrives while the list is empty is ignored.
                View firstChild=lookScenceRC.getChildAt(0);
                if(firstChild==null){
                    return;
                }
                RecyclerView.LayoutParams  layoutManager=(RecyclerView.LayoutParams)firstChild.getLayoutParams();
                int position=layoutManager.getViewAdapterPosition();


            }
        });

    }

    /**
     * Runs on the main thread and is ignored unless MyActivityManager reports this activity as
     * current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecommendSpotShowEvent event){
        if(MyActivityManager.getInstance().getCurrentActivity()!=this){
           return;
        }else {
            viewpoint=event.viewpoint;
            // The dialog's views are looked up again on every event and stored in fields.
            spot_image = (ImageView) recommendSpotDialog.findViewById(R.id.spot_image);
            spot_name = (TextView) recommendSpotDialog.findViewById(R.id.spot_name);
            spot_time = (TextView) recommendSpotDialog.findViewById(R.id.spot_time);
            spot_des = (TextView) recommendSpotDialog.findViewById(R.id.spot_des);
            spot_price = (TextView) recommendSpotDialog.findViewById(R.id.spot_price);
            spot_people = (TextView) recommendSpotDialog.findViewById(R.id.spot_people);
            goback_tv = (TextView) recommendSpotDialog.findViewById(R.id.goback_tv);
            now_navi_tv = (TextView) recommendSpotDialog.findViewById(R.id.now_navi_tv);
            spotDialogDataSet(viewpoint, spot_image, spot_name, spot_time, spot_des, spot_price, spot_people);
            // Both button listeners are replaced on each event and use the viewpoint field as it
            // stands at click time.
            now_navi_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MapActivity.this, NaviInputPointActivity.class);
                    intent.putExtra("viewpoint", viewpoint);
                    ActivityUtil.startActivity(MapActivity.this, intent);
                }
            });
            goback_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recommendSpotDialog.dismiss();
                    // Saves the spot to LitePal only if no UserSaveBean already has an id_Name
                    // equal to this viewpoint's id, so repeated clicks store one row.
                    boolean exist = DataSupport.isExist(UserSaveBean.class, "id_Name=?", viewpoint.getId());
                    if (!exist) {
                        UserSaveBean userSaveBean = new UserSaveBean();
                        userSaveBean.setName(viewpoint.getName());
                        userSaveBean.setLng(Double.parseDouble(viewpoint.getScenic_lng()));
                        userSaveBean.setLat(Double.parseDouble(viewpoint.getScenic_lat()));
                        userSaveBean.setIdName(viewpoint.getId());
                        userSaveBean.setCityName(viewpoint.getAtcity());
                        userSaveBean.setAdName(viewpoint.getAtarea());
                        userSaveBean.save();
                    }
                }
            });
        }
    }

    /**
     * Fills the dialog's views from the viewpoint; the travel-time text is derived from the
     * straight-line distance between bdLocation and the spot.
     */
    private void spotDialogDataSet(RecommendSpotBean.Viewpoint viewpoint, ImageView spot_image, TextView spot_name
            , TextView spot_time, TextView spot_des, TextView spot_price, TextView spot_people) {
        int distance= (int) DistanceUtil.getDistance(BaseApplication.bdLocation.getLongitude(),BaseApplication.bdLocation.getLatitude()
                ,Double.parseDouble(viewpoint.getScenic_lng()),Double.parseDouble(viewpoint.getScenic_lat()));
        // Under 1000 m, the text is the meter count with a fixed one minute, for example
        // "640m/1分钟".
        if(distance<1000){
            spot_time.setText(distance+"m/1分钟");
        }else{
            // Kilometers are truncated, not rounded, to one decimal. For example, 2345 m gives
            // "2.345", whose dot is at index 1, so substring(0,3) yields "2.3".
            String distance_km=String.valueOf(distance/1000.0);
            if(distance_km.contains(".")){
                int i=distance_km.indexOf(".");
                distance_km=distance_km.substring(0,i+2);
            }
            // Minutes are the kilometer value divided by 0.7, with the fraction cut off. For
            // example, 2.345/0.7 = 3.35, giving "2.3km/3分钟".
            String value=String.valueOf((distance/1000.0)/0.7);
            if(value.contains(".")){
                int i=value.indexOf(".");
                spot_time.setText(distance_km+"km/"+value.substring(0,i)+"分钟");

            }else{
                spot_time.setText(distance_km+"km/"+value+"分钟");
            }
        }
        GlideApp.with(this).load(viewpoint.getImages()).placeholder(R.drawable.img_default).into(spot_image);
        spot_name.setText(viewpoint.getName());
        String content=viewpoint.getContent();

        // Descriptions longer than 55 characters keep their first 55 characters followed by
        // "....".
        if(content.length()>55){
            content=content.substring(0,55);
            content+="....";
        }
        spot_des.setText(content);
        // A price of exactly "0" shows 免费 and hides spot_people; any other value shows as "¥" +
        // price + ".0", for example "25" becomes "¥25.0".
        if ("0".equals(viewpoint.getPrice())) {
            spot_price.setText("免费");
            spot_people.setVisibility(View.GONE);
        } else {
            spot_price.setText("¥" + viewpoint.getPrice() + ".0");
            spot_people.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Like the show handler, this does nothing unless this activity is current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecommendSpotDismissEvent event){
        if(MyActivityManager.getInstance().getCurrentActivity()!=this){
            return;
        }else{
            if(recommendSpotDialog!=null){
                recommendSpotDialog.dismiss();
            }
        }
    }
    /**
     * Unlike the two handlers above, this one has no current-activity check. It reacts to any
     * event whose inputIndex is -3, the InputID value the user_search_et click sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UserInputPointEvent event){
        if(event.inputIndex==-3){
            MapRecordBean mapRecordBean=event.mapRecordBean;
            user_search_et.setText(mapRecordBean.getName());
            // Choosing 我的位置 only moves the camera back and leaves the existing marker in place.
            if("我的位置".equals(mapRecordBean.getName())){
                backLocalLoc();
            }else{
                // The old marker is removed first, so only the picked point is marked, and its
                // info window is opened after adding.
                if(marker!=null){
                    marker.remove();
                }
                LatLonPoint latLonPoint=new LatLonPoint(mapRecordBean.getLat(),mapRecordBean.getLng());
                LatLng latLng=new LatLng(latLonPoint.getLatitude(),latLonPoint.getLongitude());
                CameraUpdate mCameraUpdate1 =CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng,14,0,0));
                aMap.moveCamera(mCameraUpdate1);
                markerOption.position(
                        latLng);
                markerOption.title(mapRecordBean.getName()).snippet("");
                markerOption.draggable(false);
                markerOption.icon(
                        BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                                getResources(), R.mipmap.icon_location)));
                markerOption.setFlat(true);
                marker = aMap.addMarker(markerOption);
                marker.showInfoWindow();
            }
        }
    }

    @Override
    public void userClickHomeKey() {
        super.userClickHomeKey();
        // Home-key presses are recorded as MapActivity only when this activity is the current one.
        if(MyActivityManager.getInstance().getCurrentActivity()==this){
            BaseApplication.homeKeyActivity=MapActivity.class;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // mMap was set in openMapByPath during onCreate, so both map views are released here.
        mMap.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Instead of the default back behavior, this starts MainActivity through
        // ActivityUtil.startActivityAndFinsh.
        ActivityUtil.startActivityAndFinsh(this,MainActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_loc_iv:
                backLocalLoc();
                break;
            case R.id.navi_tv:
                ActivityUtil.startActivity(this,NaviInputPointActivity.class);
                break;
            case R.id.open_map_tv:
                if(allAreaTourismDialog!=null){
                    allAreaTourismDialog.dismiss();
                }
                ActivityUtil.startActivity(this,MainActivity.class);
                break;
            case R.id.search_part:
                // Before a new AroundSearchActivity starts, the first open one found in
                // activityList by its local class name is finished, so at most one opened this way
                // remains.
                for(int i=0;i<BaseApplication.activityList.size();i++){
                    Activity activity=BaseApplication.activityList.get(i);
                    if(activity.getLocalClassName().equals("activity.AroundSearchActivity")){
                        activity.finish();
                        break;
                    }
                }
                Intent parkingSearchIntent=new Intent(this, AroundSearchActivity.class);
                parkingSearchIntent.putExtra("searchName","停车场");
                parkingSearchIntent.putExtra("openMode","2");
                // search_part and search_wc send the same openMode "2" but different searchName
                // and searchPoint values.
                parkingSearchIntent.putExtra("searchPoint",1);
                ActivityUtil.startActivity(this,parkingSearchIntent);
                break;
            case R.id.search_tv:
                if(allAreaTourismDialog!=null){
                    allAreaTourismDialog.dismiss();
                }
                allAreaTourismDialog=new AllAreaTourismDialog(this);
                allAreaTourismDialog.show();
                break;
            case R.id.search_wc:
                for(int i=0;i<BaseApplication.activityList.size();i++){
                    Activity activity=BaseApplication.activityList.get(i);
                    if(activity.getLocalClassName().equals("activity.AroundSearchActivity")){
                        activity.finish();
                        break;
                    }
                }
                Intent toiletSearchIntent=new Intent(this, AroundSearchActivity.class);
                toiletSearchIntent.putExtra("searchName","厕所");
                toiletSearchIntent.putExtra("openMode","2");
                toiletSearchIntent.putExtra("searchPoint",9);
                ActivityUtil.startActivity(this,toiletSearchIntent);
                break;
            case R.id.start_cacmer:
                // The camera starts only if both RECORD_AUDIO and CAMERA are granted; otherwise
                // permissionCheck asks for both.
                Boolean flag1,flag2;
                flag1 = (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) ==
                        PackageManager.PERMISSION_GRANTED);
                flag2 = (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED);
                flag1 = flag1 && flag2;
                if(flag1){
                    startCamer();
                }else{
                    permissionCheck();
                }
                break;
            case R.id.user_search_et:
                if(allAreaTourismDialog!=null){
                    allAreaTourismDialog.dismiss();
                }
                // InputID -3 is the value the UserInputPointEvent handler checks, so the picked
                // point comes back to this screen. The current text is passed as the starting
                // name.
                Intent intent=new Intent(this,UserInputPointActivity.class);
                intent.putExtra("InputID",-3);
                intent.putExtra("PointName",user_search_et.getText().toString().trim());
                ActivityUtil.startActivity(this,intent);
                break;
        }
    }

    private void startCamer(){
        Intent intent=new Intent(this,VideoCameraActivity.class);
        // Launched with request code 0.
        startActivityForResult(intent,0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code sent by permissionCheck is handled here.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean isSucenss=true;
            // A toast appears for each denied permission, and the camera starts only if no entry
            // is denied.
            for (int i = 0; i < permissions.length; i++) {
                if(grantResults[i]!=PackageManager.PERMISSION_GRANTED){
                    isSucenss=false;
                    MyToast.show("权限申请失败,请重新授权");
                }
            }
            if(isSucenss){
                startCamer();
            }
        }
    }
    private final int PERMISSION_REQUEST_CODE = 1;
    /**
     * The same two permissions the start_cacmer click checks.
     */
    private static final String[] permissionManifest=new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA};
    /**
     * Below API 23 this does nothing. From API 23 it requests both permissions when either is
     * missing, and the answer arrives in onRequestPermissionsResult.
     */
    private void permissionCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean permissionState = true;
            for (String permission : permissionManifest) {
                permissionState = permissionState && (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
            }
            if (!permissionState) {
                requestPermissions(permissionManifest, PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Closes the tourism dialog and jumps the camera to bdLocation at zoom 14 without changing the
     * marker.
     */
    private void backLocalLoc(){
        if(allAreaTourismDialog!=null){
            allAreaTourismDialog.dismiss();
        }
        LatLng latLng=new LatLng(BaseApplication.bdLocation.getLatitude(),BaseApplication.bdLocation.getLongitude());
        CameraUpdate mCameraUpdate1 =CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng,14,0,0));
        aMap.moveCamera(mCameraUpdate1);

    }

    /**
     * Holds the last bitmap delivered to onGenerateComplete.
     */
    Bitmap generatedBitmap;
    /**
     * 加载室内地图
     */
    private void openMapByPath() {
        // Both listeners are registered before the map is opened, so the init callback lands in
        // onMapInitSuccess below.
        mMap = mapView_indoor.getFMMap();
        mMap.setOnFMMapInitListener(this);
        mMap.setOnFMMapThemeListener(this);
        String mapPath = FileUtils.getDefaultMapPath(this);
        mMap.openMapById("10347",true);
    }

    /**
     * Called after openMapById succeeds; loads the default theme, then sets the indoor zoom to 20.
     */
    @Override
    public void onMapInitSuccess(String s) {
        mMap.loadThemeByPath(FileUtils.getDefaultThemePath(this));
        mMap.setZoomLevel(20,true);

    }

    /**
     * An init failure is not handled here: no retry and no message.
     */
    @Override
    public void onMapInitFailure(String s, int i) {

    }

    @Override
    public boolean onUpgrade(FMMapUpgradeInfo fmMapUpgradeInfo) {
        return false;
    }

    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onFailure(String s, int i) {

    }

    @Override
    public void onGenerateComplete(Bitmap bitmap, int i) {
        generatedBitmap=bitmap;
    }
}
