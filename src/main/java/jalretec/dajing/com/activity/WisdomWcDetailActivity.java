/*
 * Shows one smart restroom's details. It reads the restroom id and coordinates from the launching
 * intent, then fetches the restroom's detail record from the server right away and again every
 * three seconds. Each successful response refills the header, the free-stall bars, the air-quality
 * gauges and a per-city PM2.5 bar chart. A map centred on the user's last known location sits
 * under a bottom sheet, and dragging the sheet resizes the restroom image. The buttons open route
 * planning or navigation with this restroom as the target, or contact the person in charge; the
 * refresh timer and the map view follow the activity lifecycle.
 */
package jalretec.dajing.com.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.MapRecordBean;
import jalretec.dajing.com.bean.WisdomWcDetailBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.StatusBarUtil;
import jalretec.dajing.com.util.StringAxisValueFormatter;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.WcCircleProgressBar;
import jalretec.dajing.com.views.WcProgressBar;

public class WisdomWcDetailActivity extends BaseInitActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.relativeLayout2)
    RelativeLayout relativeLayout2;
    @BindView(R.id.wc_image)
    ImageView wcImage;
    @BindView(R.id.wc_name)
    TextView wcName;
    @BindView(R.id.wc_address)
    TextView wcAddress;
    @BindView(R.id.wc_contact)
    SuperButton wcContact;
    @BindView(R.id.chart1)
    BarChart chart;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.wc_man_leisure_num)
    TextView wcManLeisureNum;
    @BindView(R.id.wc_man_leisure_seekbar)
    WcProgressBar wcManLeisureSeekbar;
    @BindView(R.id.wc_woman_leisure_num)
    TextView wcWomanLeisureNum;
    @BindView(R.id.wc_woman_leisure_seekbar)
    WcProgressBar wcWomanLeisureSeekbar;
    @BindView(R.id.nh3_value)
    TextView nh3Value;
    @BindView(R.id.nh3_progress)
    WcCircleProgressBar nh3Progress;
    @BindView(R.id.so2_value)
    TextView so2Value;
    @BindView(R.id.so2_progress)
    WcCircleProgressBar so2Progress;
    @BindView(R.id.voc_value)
    TextView vocValue;
    @BindView(R.id.voc_progress)
    WcCircleProgressBar vocProgress;
    @BindView(R.id.humidity_value)
    TextView humidityValue;
    @BindView(R.id.humidity_progress)
    WcCircleProgressBar humidityProgress;
    @BindView(R.id.temperature_value)
    TextView temperatureValue;
    @BindView(R.id.temperature_progress)
    WcCircleProgressBar temperatureProgress;
    @BindView(R.id.wc_people)
    TextView wcPeople;
    @BindView(R.id.show_map_tv)
    TextView showMapTv;
    @BindView(R.id.computer_line_ll)
    LinearLayout computerLineLl;
    @BindView(R.id.start_navi_ll)
    LinearLayout startNaviLl;
    @BindView(R.id.wc_image_rl)
    RelativeLayout wcImageRl;
    /**
     * Latest detail record from the server; it stays null until the first successful fetch, and
     * each refresh replaces it.
     */
    private WisdomWcDetailBean data;
    /**
     * Restroom id from the "wcID" intent extra; it is sent with every detail request and with the
     * conversation record.
     */
    private String wcID;
    private AMap aMap;
    private MarkerOptions markerOption;
    private BottomSheetBehavior behavior;
    /**
     * Restroom coordinates are kept as the raw strings from the intent extras and are only parsed
     * to doubles when a navigation screen is launched.
     */
    String lat;
    String lng;
    @BindView(R.id.fra_bottom_sheet)
    RelativeLayout fraBottomSheet;
    @BindView(R.id.bottom_sheet_coordinatorLayout)
    CoordinatorLayout bottomSheetCoordinatorLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarMode(this, false, R.color.black);
        setContentView(R.layout.activity_wisdom_wc_detail);
        ButterKnife.bind(this);
        // The map view must receive onCreate before init() asks it for its map, so this comes
        // right after binding the views.
        mapView.onCreate(savedInstanceState);
        Intent intent = getIntent();
        wcID = intent.getStringExtra("wcID");
        lat = intent.getStringExtra("lat");
        lng = intent.getStringExtra("lng");
        // The detail request is asynchronous, so init() runs before any response and the map never
        // waits for data.
        initData(wcID);
        init();
        // The behavior must exist before setListener(), which registers its callback; the sheet
        // cannot be hidden, skips the collapsed state when expanding, and starts fully expanded.
        behavior = BottomSheetBehavior.from(fraBottomSheet);
        behavior.setHideable(false);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Registering in the global activity list lets other screens find and finish this one, the
        // same way this class finishes the navigation screens below.
        BaseApplication.activityList.add(this);
        setListener();
        // Refetches the details every 3000 ms after an initial 3000 ms delay, on the timer's
        // background thread; onDestroy cancels it.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                initData(wcID);
            }
        }, 3000, 3000);
    }

    private void setListener() {
        //bottomSheet状态改变时监听
        try {
            getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.e("TAG", "newState------------------" + newState);
                // Once the sheet settles collapsed, its peek height is set to 160 dp, so later
                // collapses stop at that height.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setPeekHeight(Util.dp2px(WisdomWcDetailActivity.this, 160));
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The cast requires the image container's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) wcImageRl.getLayoutParams();
                // The image container's height follows the drag: an offset of 1 (fully expanded)
                // gives 200 dp, 0.5 gives 100 dp, and 0 collapses it to nothing.
                layoutParams.height = (int) (Util.dp2px(WisdomWcDetailActivity.this, 200) * slideOffset);
                wcImageRl.setLayoutParams(layoutParams);
                wcImageRl.setAlpha((int) (slideOffset * 255));
                Log.e("TAG", "slideOffset------------------" + slideOffset);
            }
        });
    }


    /**
     * 初始化AMap对象
     */
    private void init() {
        // The map is fetched from the view only once and then reused.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        markerOption = new MarkerOptions();
        aMap.setTrafficEnabled(true);// 显示实时交通状况

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(500000000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        aMap.setMyLocationEnabled(false);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);

        //地图右下角缩放按钮消失
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);

        //默认定位到上次定位的位置
        LatLng latLng = new LatLng(BaseApplication.bdLocation.getLatitude(), BaseApplication.bdLocation.getLongitude());
        // Sets the camera to the stored location at zoom 14 with no tilt or bearing; the next
        // update applies zoom 14 again.
        CameraUpdate mCameraUpdate1 = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 14, 0, 0));
        CameraUpdate mCameraUpdate2 = CameraUpdateFactory.zoomTo(14);
        aMap.moveCamera(mCameraUpdate1);
        aMap.moveCamera(mCameraUpdate2);

        markerOption.position(latLng);
        markerOption.title("我的位置").snippet("");
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.
                decodeResource(getResources(), R.mipmap.icon_location)));
        markerOption.setFlat(true);//设置marker平贴地图效果
        // Only the user's own position gets a marker; the restroom itself is not marked on the
        // map.
        aMap.addMarker(markerOption);
    }

    /**
     * Called from onCreate and from the timer. A failed request, a response whose flag is not
     * successful, or one that arrives after the screen is destroyed leaves the screen as it was.
     */
    private void initData(String wcID) {
        Call<BaseBean<WisdomWcDetailBean>> call = Service.getApiManager().getWisdomWcDetailInfo(wcID);
        call.enqueue(new CBImpl<BaseBean<WisdomWcDetailBean>>() {
            @Override
            protected void success(BaseBean<WisdomWcDetailBean> result) {
                if (result.isSuccess() && !isDestroyed()) {
                    data = result.getData();
                    // Stores the restroom's fid globally; the contact button compares this value
                    // with the logged-in user's id.
                    BaseApplication.userid = data.getFid();
                    // The chart and click listener are rebuilt before the text and gauges are
                    // filled, both from the same freshly stored record.
                    initViewSet();
                    initDataSet();
                }
            }

            @Override
            protected void error(AppError error) {
                // Errors are handled only by CBImpl's default handling.
                super.error(error);
            }
        });
    }

    private void initDataSet() {
        // The placeholder image shows until the logo loads, and again on each refresh.
        GlideApp.with(this).load(data.getLogo()).placeholder(R.drawable.img_default).into(wcImage);
        wcName.setText(data.getTitle());
        wcPeople.setText(String.valueOf("负责人: " + data.getName()));
        wcAddress.setText(data.getAddress());
        // The bar shows free stalls, total minus occupied: with 10 men's stalls and 3 in use, the
        // bar is 7 of 10, and the number next to it shows 3.
        wcManLeisureSeekbar.setMax(data.getMan_total());
        wcManLeisureSeekbar.setProgress(data.getMan_total() - data.getMan());
        wcManLeisureSeekbar.setText(data.getMan_total() - data.getMan());
        wcManLeisureNum.setText(data.getMan() + "");
        wcWomanLeisureSeekbar.setMax(data.getWoman_total());
        wcWomanLeisureSeekbar.setProgress(data.getWoman_total() - data.getWoman());
        wcWomanLeisureSeekbar.setText(data.getWoman_total() - data.getWoman());
        wcWomanLeisureNum.setText(data.getWoman() + "");

        nh3Value.setText(data.getAmmonia());
        // Each gauge gets a fixed maximum: 50 for ammonia, 10 for hydrogen sulfide, 100 for VOC,
        // humidity and temperature.
        nh3Progress.setMaxProgress(50);
        nh3Progress.setPeogressColor("#ff0000");
        // The text keeps the server's decimal string, but the gauge gets the value truncated
        // toward zero, so "12.7" shows as 12.
        nh3Progress.setProgress((int) Double.parseDouble(data.getAmmonia()));
        so2Value.setText(data.getHydrogen_sulfide());
        so2Progress.setMaxProgress(10);
        so2Progress.setPeogressColor("#E2C66D");
        so2Progress.setProgress((int) Double.parseDouble(data.getHydrogen_sulfide()));
        vocValue.setText(data.getVoc());
        vocProgress.setMaxProgress(100);
        vocProgress.setPeogressColor("#8f33ba");
        vocProgress.setProgress((int) Double.parseDouble(data.getVoc()));
        humidityValue.setText(data.getHumidity());
        humidityProgress.setMaxProgress(100);
        humidityProgress.setPeogressColor("#FF55DACD");
        humidityProgress.setProgress((int) Double.parseDouble(data.getHumidity()));
        temperatureValue.setText(data.getTemperature());
        temperatureProgress.setMaxProgress(100);
        // Truncation toward zero means "-0.5" becomes 0 and takes the non-negative branch; only
        // readings of -1 or lower are treated as below zero.
        int temValue = (int) Double.parseDouble(data.getTemperature());
        // For sub-zero readings the two colours are swapped and the value is shifted by 100, so -5
        // is drawn as 95 of 100.
        if (temValue < 0) {
            temperatureProgress.setBackGroundColor("#FF8833");
            temperatureProgress.setPeogressColor("#e9e9e9");
            temperatureProgress.setProgress(temValue + 100);
        } else {
            temperatureProgress.setPeogressColor("#FFFF8833");
            temperatureProgress.setProgress(temValue);
        }

    }

    /**
     * Runs after every successful refresh, so the contact listener is replaced each time rather
     * than added again.
     */
    private void initViewSet() {
        chartBarSet();
        wcContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BaseApplication.userid holds the fid stored by the latest fetch, so this stops
                // the logged-in user from contacting themselves.
                if (BaseApplication.userid.equals(BaseApplication.getLoginBean().getUid())){
                    ActivityUtil.tip(WisdomWcDetailActivity.this,"不同和自己联系");
                    return;
                }
                // An fid of "0" means there is no chat account to open, so the stored phone number
                // is opened in the dialer; ACTION_DIAL fills in the number but does not place the
                // call.
                if (data.getFid().equals("0")) {
                    String phoneNum = data.getTel();
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // The conversation is first recorded on the server with type 1, and the chat
                    // opens only if that call reports success.
                    Call<BaseBean<String>> call = Service.getApiManager().recordConversationType(BaseApplication.getLoginBean().getUid(), data.getFid(), wcID, 1);
                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> result) {
                            if (result.isSuccess()) {
                                BaseApplication.userid = data.getFid();
                                RongIM.getInstance().startPrivateChat(WisdomWcDetailActivity.this, BaseApplication.userid, "负责人");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Rebuilds the whole chart from the current record on every refresh, with one bar per city
     * entry.
     */
    private void chartBarSet() {
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        StringAxisValueFormatter xAxisFormatter = new StringAxisValueFormatter(chart);
        String[] xData = new String[data.getCity().size()];
        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < data.getCity().size(); i++) {
            xData[i] = (data.getCity().get(i)).getCity();
            // Bar i sits at x = i with its height parsed from the city's PM2.5 string; for cities
            // A and B with "35" and "60", bars stand at x 0 and 1 with labels A and B.
            BarEntry barEntry = new BarEntry(i, Float.parseFloat((data.getCity().get(i)).getAir_pm25()));
            entries.add(barEntry);
        }
        BarDataSet barDataSet = new BarDataSet(entries, "");
        int startColor4 = ContextCompat.getColor(this, R.color.wc_green);
        List<GradientColor> gradientColors = new ArrayList<>();
        // Giving the gradient the same start and end colour draws every bar in one solid colour.
        gradientColors.add(new GradientColor(startColor4, startColor4));
        barDataSet.setGradientColors(gradientColors);
        dataSets.add(barDataSet);
        xAxisFormatter.setXData(xData);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps labels on whole indexes, so each label maps to exactly one
        // entry of xData.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisFormatter);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(3, false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // The left axis always starts at zero and leaves 15% free space above the tallest bar; the
        // right axis is turned off.
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setEnabled(false);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);
        BarData chartData = new BarData(dataSets);
        chartData.setValueTextSize(10f);
        chartData.setBarWidth(0.4f);
        chart.setData(chartData);
        // Forces a redraw so the new data shows at once.
        chart.invalidate();

    }

    /**
     * Buttons that are not listed here are bound by hand in initViewSet.
     */
    @OnClick({R.id.back, R.id.computer_line_ll, R.id.show_map_tv, R.id.start_navi_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back always opens the search screen and finishes this one, the same as the
                // system back key.
                ActivityUtil.startActivityAndFinsh(this, AroundSearchActivity.class);
                break;
            case R.id.computer_line_ll:
                if (data == null) break;
                // getLocalClassName returns the name relative to the app package, hence the
                // "activity." prefix. Any older route-planning screen is finished so only one
                // stays open.
                int count = BaseApplication.activityList.size();
                for (int i = 0; i < count; i++) {
                    Activity activity = BaseApplication.activityList.get(i);
                    if (activity.getLocalClassName().equals("activity.NaviInputPointActivity")) {
                        BaseApplication.activityList.remove(activity);
                        activity.finish();
                        // Stopping right after removing the match matters: the loop bound was
                        // taken before the list shrank, so continuing could index past its end.
                        break;
                    }
                }
                Intent intent = new Intent(this, NaviInputPointActivity.class);
                MapRecordBean aroundPoint = new MapRecordBean();
                // The target point carries the restroom's title and the coordinates from the
                // intent extras; a lat or lng that is not numeric would throw here.
                aroundPoint.setName(data.getTitle());
                aroundPoint.setLat(Double.parseDouble(lat));
                aroundPoint.setLng(Double.parseDouble(lng));
                intent.putExtra("aroundPoint", aroundPoint);
                intent.putExtra("isWisdom", true);
                intent.putExtra("wisdomAc", 2);
                ActivityUtil.startActivity(this, intent);
                break;
            case R.id.show_map_tv:
                break;
            case R.id.start_navi_ll:
                // Same single-instance rule as above, applied to the navigation screen.
                count = BaseApplication.activityList.size();
                for (int i = 0; i < count; i++) {
                    Activity activity = BaseApplication.activityList.get(i);
                    if (activity.getLocalClassName().equals("activity.StartNaviActivity")) {
                        BaseApplication.activityList.remove(activity);
                        activity.finish();
                        break;
                    }
                }
                Intent naviIntent = new Intent(this, StartNaviActivity.class);
                naviIntent.putExtra("naviMode", "1");
                MapRecordBean startP = new MapRecordBean();
                // Navigation starts from the last stored location and ends at the restroom's
                // coordinates from the intent extras.
                startP.setLat(BaseApplication.bdLocation.getLatitude());
                startP.setLng(BaseApplication.bdLocation.getLongitude());
                naviIntent.putExtra("startP", startP);
                MapRecordBean endP = new MapRecordBean();
                endP.setLat(Double.parseDouble(lat));
                endP.setLng(Double.parseDouble(lng));
                naviIntent.putExtra("endP", endP);
                // Passes this activity's full class name as the "acName" extra.
                naviIntent.putExtra("acName", "jalretec.dajing.com.activity.WisdomWcDetailActivity");
                ActivityUtil.startActivity(this, naviIntent);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behavior: the search screen is always opened instead of just
        // closing this one.
        ActivityUtil.startActivityAndFinsh(this, AroundSearchActivity.class);
    }

    private Timer timer;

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

    /**
     * Besides forwarding destroy to the map view, this cancels the refresh timer so no more detail
     * requests are queued once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
