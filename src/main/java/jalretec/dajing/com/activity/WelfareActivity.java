/*
 * Builds the main screen: three tab fragments in a ViewPager, a running location service, a
 * connectivity receiver, and prompts for GPS and background activity. After start-up it checks the
 * cached login user: an empty mobile opens phone binding, and a village code that is null, empty
 * or "0" opens a modal address popup. The popup chains province/city/district from a wheel picker,
 * then street and village lists fetched from the server into two option pickers, and each level
 * clears the ones below it. Confirming uploads names and codes. Dismissing the popup without a
 * saved address logs the user out and restarts at login. BaseApplication holds the shared state:
 * login bean, last location and current page.
 */
package jalretec.dajing.com.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.NoLoginBaseFragmentAC;
import jalretec.dajing.com.bean.CardBean;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.OutLogingEvent;
import jalretec.dajing.com.bean.StarRecordVideoEvent;
import jalretec.dajing.com.bean.UserCodeBean;
import jalretec.dajing.com.bean.UserHamletBean;
import jalretec.dajing.com.bean.WelfareTouchEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.common.PrefUtils;
import jalretec.dajing.com.fragment.ArchivesCivilizationFragment;
import jalretec.dajing.com.fragment.NowAreaEnvironmentalDataFragment;
import jalretec.dajing.com.fragment.Plus_Fragment;
import jalretec.dajing.com.fragment.PublicNotificationFragment;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.service.LocationService;
import jalretec.dajing.com.service.NetworkChangeReceiver;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.PermisionUtils;
import jalretec.dajing.com.views.CommomDialogThreeKey;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.widgets.XTabLayout;

/**
 * 主界面
 */
public class WelfareActivity extends NoLoginBaseFragmentAC {

    /**
     * ButterKnife fills these bound views in onCreate, so they are null until ButterKnife.bind has
     * run.
     */
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.cache_address_ll)
    LinearLayout cacheAddressLl;
    @BindView(R.id.last_push_message_tv)
    LinearLayout lastPushMessageTv;
    @BindView(R.id.edit_message_ll)
    LinearLayout editMessageLl;
    /**
     * Kept as a field so getAddress can tell this fragment to reload its data once a new address
     * has been uploaded.
     */
    ArchivesCivilizationFragment archivesCivilizationFragment;
    GlideRequests requests;
    @BindView(R.id.ll_my)
    LinearLayout ll_my;
    private LoadingDialog loadingDialog;
    private IntentFilter intentFilter;
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * Created and started in onCreate; the double-back exit path and onDestroy both stop and
     * destroy it.
     */
    private LocationService locationService;

    /**
     * Parallel to stringList: index i of both lists describes the same tab, and the page listener
     * looks up the tab name by the ViewPager index.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private DJUser userInfo;
    private List<String> stringList = new ArrayList<>();

    /**
     * Built lazily by the 4-second task in onCreate, reused if that task finds it already set, and
     * dismissed in onDestroy.
     */
    private CommomDialogThreeKey commomDialog = null;

    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap anywhere on the window is posted on the default EventBus as
            // WelfareTouchEvent(1) for any subscriber; returning false leaves the tap unconsumed
            // by the detector.
            EventBus.getDefault().post(new WelfareTouchEvent(1));
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return true;
        }
    };
    private GestureDetector gestureDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the detector before normal dispatch, so double taps are still seen
        // when a child view consumes the event; the detector must already exist, which onCreate
        // ensures.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Time of the previous back press in milliseconds; starting at 0 means the first press is
     * always more than 2000 ms later and only shows the toast.
     */
    private long firstTime = 0;
    private boolean picker = true;
    private String login = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it uses the bound viewpager and tablayout.
        initViewSet();

        // Runs one second later, after onCreate has returned; with no login bean nothing happens,
        // otherwise a missing village code (null, "" or "0") forces the address popup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BaseApplication.getLoginBean() == null) {
                    return;
                }else if (BaseApplication.getLoginBean().getVillage_code() == null || BaseApplication.getLoginBean().getVillage_code().equals("") || BaseApplication.getLoginBean().getVillage_code().equals("0")) {
                    initPopupWindow();
                }
            }
        }, 1000);
        locationService = new LocationService(this);
        locationService.startLocation(this);
        // The picker must be initialised with a context here, before selectCityPicker1 can show
        // it.
        cityPickerView.init(this);
        userInfo = (DJUser) getIntent().getSerializableExtra("userInfo");
        //存储区域权限检测
        PermisionUtils.verifyStoragePermissions(this);


        // 检查GPS是否开启
        initGPS();
        // Listens for connectivity changes for the activity's whole life; onDestroy unregisters
        // the same receiver instance, and the two calls must stay paired.
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, intentFilter);
        // dispatchTouchEvent depends on this detector.
        gestureDetector = new GestureDetector(onGestureListener);

        // The shared preferences object is created lazily and cached on BaseApplication so other
        // code can reuse it.
        if (BaseApplication.locationSign == null){
            BaseApplication.locationSign = getSharedPreferences("locationSign", Context.MODE_PRIVATE);
        }
        String locationSign = BaseApplication.locationSign.getString("locationSign", "");
        Log.e("onLocationChanged", "locationSign:----read:" + locationSign);

        // The background-activity reminder is suppressed only when the stored value is exactly
        // "locationTrue"; a missing key reads as "" and keeps it enabled.
        boolean openSign = true;
        if ("locationTrue".equals(locationSign)) {
            openSign = false;
        }

        // The reminder applies only to logged-in users whose is_js is not "0"; a null is_js also
        // passes this test.
        if (BaseApplication.getLoginBean() != null && !"0".equals(BaseApplication.getLoginBean().getIs_js()) ) {
            if (openSign){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Four seconds later the reminder appears only if the "BackRunSwitch"
                        // preference is false, and a missing preference counts as false.
                        if (!PrefUtils.getBoolean(BaseApplication.app, "BackRunSwitch", false)) {
                            if (commomDialog == null) {
                                commomDialog = new CommomDialogThreeKey(WelfareActivity.this, R.style.dialog, "        由于您当前的手机系统可能会终止正常的工作定位记录过程……        \n\n请您开启 【允许后台活动】 权限，以保证正常记录工作", new CommomDialogThreeKey.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        // Only the confirm path acts: it makes sure the
                                        // locationSign preferences exist, then opens
                                        // LocationHelpActivity. The other buttons just close the
                                        // dialog.
                                        if (confirm) {
                                            if (BaseApplication.locationSign == null) {
                                                BaseApplication.locationSign = getBaseContext().getSharedPreferences("locationSign", Context.MODE_PRIVATE);
                                            }
                                            ActivityUtil.startActivity(WelfareActivity.this, LocationHelpActivity.class);
                                        }
                                    }
                                });
                            }
                            // The dialog is not shown on a finishing or destroyed activity, twice,
                            // or over the address popup. The popup check fires at 1 s, so by 4 s
                            // isInitPopupWindow is already true whenever the popup was needed.
                            if (!isFinishing() && !isDestroyed() && !commomDialog.isShowing() && !isInitPopupWindow) {
                                commomDialog.show();
                                // Called after show so the three-button dialog gets its final
                                // message and its three button labels once its views exist.
                                commomDialog.setStr("        由于您当前的手机系统可能会终止正常的工作定位记录过程……                \n\n        请您开启 【允许后台活动】 权限，以保证正常记录工作", "不记录", "已开启", "立即开启");
                            }

                        }
                    }
                }, 4000);
            }
        }

        // TextUtils.isEmpty treats a null mobile as empty, so such users are sent to
        // BandPhoneActivity with their uid after one second.
        if (BaseApplication.getLoginBean() != null && TextUtils.isEmpty(BaseApplication.getLoginBean().getMobile())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(WelfareActivity.this, BandPhoneActivity.class).putExtra("uid", BaseApplication.getLoginBean().getUid()));
                }
            }, 1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. A grant result other than 0 (PERMISSION_GRANTED) marks
        // the whole request failed and shows a toast per denied entry, except entry 7, which fails
        // silently.
        if (requestCode == 1) {
            boolean isSucenss = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != 0) {
                    isSucenss = false;
                    if (i != 7) {
                        MyToast.show("权限申请失败,请重新授权");
                    }
                }
            }
            // With all permissions granted and Plus_Fragment's flag set, recording is started
            // through StarRecordVideoEvent; any single denial, including entry 7, blocks it.
            if (isSucenss && Plus_Fragment.isApplyVideoAndAudioPremission){
                EventBus.getDefault().post(new StarRecordVideoEvent());
            }
        }
    }

    /**
     * Only the GPS provider is checked, and only once from onCreate. If it is off, a toast and a
     * dialog appear; "open" launches the system location settings with request code 1, and
     * cancelling just closes the dialog until the next launch.
     */
    private void initGPS() {
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsEnabled) {
            MyToast.show("请打开GPS");
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("请打开GPS连接");
            dialog.setMessage("工作人员使用人居档案，必须打开GPS");
            dialog.setPositiveButton("开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    MyToast.show("打开后直接点击返回键即可，若不打开返回下次将再次出现");
                    startActivityForResult(intent, 1);
                }
            });
            dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Tab order is fixed here: archives, real-time environment data, notices. Each fragment is
     * added together with its title so the two lists stay aligned.
     */
    private void initViewSet() {
        archivesCivilizationFragment = new ArchivesCivilizationFragment();
        mFragments.add(archivesCivilizationFragment);
        stringList.add("文明档案");
        NowAreaEnvironmentalDataFragment nowAreaEnvironmentalDataFragment = new NowAreaEnvironmentalDataFragment();
        mFragments.add(nowAreaEnvironmentalDataFragment);
        stringList.add("实时区域环境数据");
        PublicNotificationFragment publicNotificationFragment = new PublicNotificationFragment();
        mFragments.add(publicNotificationFragment);
        stringList.add("通告查看");
        IndexPagerAdapter indexPagerAdapter = new IndexPagerAdapter(getSupportFragmentManager(), stringList, mFragments);
        viewpager.setAdapter(indexPagerAdapter);
        // Keeps one page on each side of the current one built. With three tabs, sitting on the
        // first tab lets the third tab's view be torn down.
        viewpager.setOffscreenPageLimit(1);
        // Creates one tab per adapter page, with getPageTitle supplying the labels.
        tablayout.setupWithViewPager(viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reads the ViewPager's current item instead of the callback argument. The index
                // and the tab name go into BaseApplication globals, and the size check guards the
                // name lookup.
                if (viewpager != null){
                    BaseApplication.currectItemPage = viewpager.getCurrentItem();
                    if (BaseApplication.currectItemPage < stringList.size()){
                        BaseApplication.currectItemPageName = stringList.get(BaseApplication.currectItemPage);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Refreshes the cached login user from the server at start-up. A successful reply replaces
        // the global bean, exceptions while reading it are swallowed, and a network error shows a
        // toast.
        if (BaseApplication.getLoginBean() != null && BaseApplication.getLoginBean().getUid() != null) {
            Call<BaseBean<DJUser>> userInfo = Service.getApiManager().getUserInfo(BaseApplication.getLoginBean().getUid());
            userInfo.enqueue(new CBImpl<BaseBean<DJUser>>() {
                @Override
                protected void success(BaseBean<DJUser> djUserBaseBean) {
                    if (djUserBaseBean.isSuccess()) {
                        try {
                            DJUser user = djUserBaseBean.getData();
                            BaseApplication.setLoginBean(user);
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                protected void error(AppError error) {
                    super.error(error);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    MyToast.show("请检查网络是否连接");
                }
            });
        }
    }

    @OnClick({R.id.edit_message_ll, R.id.cache_address_ll, R.id.last_push_message_tv, R.id.ll_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The profile screen always receives a freshly fetched user. If there is no login bean
            // or no uid, the tap does nothing.
            case R.id.ll_my:
                if (BaseApplication.getLoginBean() != null && BaseApplication.getLoginBean().getUid() != null) {
                    Call<BaseBean<DJUser>> userInfo = Service.getApiManager().getUserInfo(BaseApplication.getLoginBean().getUid());
                    userInfo.enqueue(new CBImpl<BaseBean<DJUser>>() {
                        @Override
                        protected void success(BaseBean<DJUser> djUserBaseBean) {
                            if (djUserBaseBean.isSuccess()) {
                                try {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    DJUser user = djUserBaseBean.getData();
                                    BaseApplication.setLoginBean(user);
                                    // Display name rule: the true name if non-empty, otherwise the
                                    // nickname. For example, truename "" and nickname "abc" store
                                    // "abc".
                                    if (user.getTruename() != null && user.getTruename().length() > 0) {
                                        BaseApplication.userName = user.getTruename();
                                    } else {
                                        BaseApplication.userName = user.getNickname();
                                    }
                                    Intent it = new Intent(WelfareActivity.this, PersonActivity.class);
                                    it.putExtra("userInfo", user);
                                    // Launched for a result with request code 101.
                                    startActivityForResult(it, 101);
                                } catch (Exception e) {

                                }
                            }
                        }

                        @Override
                        protected void error(AppError error) {
                            super.error(error);
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            MyToast.show("请检查网络是否连接");
                        }
                    });
                }
                break;
            case R.id.last_push_message_tv:
                startActivity(new Intent(this, FeedBackProblemActivity.class));
                break;
            case R.id.edit_message_ll:    //巡查信息
                startActivity(new Intent(this, PatrolInformationNewActivity.class));
                break;
            case R.id.cache_address_ll:   //待处理事务
                startActivity(new Intent(this, TransactionProcessingActivity.class));
                break;
        }
    }

    /**
     * 手机后退键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The video player gets the back key first; if it reports handling it, the exit
                // logic is skipped.
                if (VideoViewManager.instance().onBackPressed()) return true;

                // Double-press exit, traced: with firstTime 0, a press at 10000 ms gives a
                // difference over 2000, so it shows the toast, stores 10000 and consumes the key.
                // A press at 11500 ms gives 1500, so location stops and the activity finishes.
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                    return true;
                } else {
                    Log.e("TAG", "onKeyUp: exit ");
                    locationService.stopLocation();   // 停止定位服务
                    locationService.destroyLocation();  //销毁定位移动端对象
                    finish();
                }
        }
        // Reached for non-back keys and after the finishing branch, so the base class still sees
        // those key-ups.
        return super.onKeyUp(keyCode, event);
    }

    private void stopLocation() {
        locationService.stopLocation();   // 停止定位服务
        locationService.destroyLocation();  //销毁定位移动端对象
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the page again on return from another screen, so the globals describe this
        // activity's tab even when no page change happened.
        if (viewpager != null){
            BaseApplication.currectItemPage = viewpager.getCurrentItem();
            if (BaseApplication.currectItemPage < stringList.size()){
                BaseApplication.currectItemPageName = stringList.get(BaseApplication.currectItemPage);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the reminder dialog's window does not stay attached to a destroyed
        // activity.
        if (commomDialog != null) {
            commomDialog.dismiss();
        }
        // Pairs with startLocation in onCreate and with the receiver registration below.
        stopLocation();
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * 设置窗口透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Dims the whole activity window, content included. The popup sets 0.5 while open, and its
        // dismiss listener restores 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private ImageView closed_iv;
    private TextView enter;

    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_areas;
    private TextView tv_street;
    private TextView tv_hamlet;
    private AlertDialog dialog_address;

    /**
     * Address names shown in the popup and sent by getAddress; street and hamlet stay null until
     * the user picks them.
     */
    String province;
    String city;
    String district;
    String street;
    String hamlet;
    /**
     * Region codes. Each level is cleared when a higher level changes, and the enter button checks
     * each one's length before uploading.
     */
    String proviceCode;
    private String cityCode;
    private String areaCode;
    private String streetCode;
    private String village_code;
    private EditText ed_name;

    /**
     * Three-wheel province/city/district picker, initialised in onCreate and reconfigured on each
     * use.
     */
    private CityPickerView cityPickerView = new CityPickerView();
    /**
     * Street options, and below them the village options. getStreet and getHamlet clear and refill
     * these lists and rebuild the matching picker on every fetch.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    private OptionsPickerView pvCustomOptions;
    private ArrayList<CardBean> cardItem1 = new ArrayList<>();
    private OptionsPickerView pvCustomOptions1;
    /**
     * Non-null while the address popup is up; the close, cancel and upload-success paths reset it
     * to null after dismissing.
     */
    private PopupWindow popupWindow;
    /**
     * Set when the popup starts and cleared only on the logout path; while true, the
     * background-activity reminder stays hidden.
     */
    private boolean isInitPopupWindow = false;
    private TextView scander_infocard;
    protected void initPopupWindow() {
        // The flags are set before the already-showing check below, so a repeated call still marks
        // the popup as active.
        isInitPopupWindow = true;
        picker = true;
        // Seeds the address from the last location cached on BaseApplication. With none, a fresh
        // AMapLocation stands in, so the getters can be called without a null check.
        AMapLocation bdLocation = BaseApplication.bdLocation;
        if(BaseApplication.bdLocation==null)
            bdLocation = new AMapLocation("");
        province = bdLocation.getProvince();
        city = bdLocation.getCity();
        district = bdLocation.getDistrict();
        // Repeated calls while the popup is visible do nothing further, so one popup and one set
        // of listeners exist at a time.
        if (popupWindow != null && popupWindow.isShowing()) return;

        MyToast.show("必须设置正确的地址，以便更新数据\n\n                 否则将重新登录",1);

        View popupWindowView = getLayoutInflater().inflate(R.layout.dialog_message_fragment, null);
        // Focusable, with outside touches not dismissing it, so the user must use its own buttons
        // to leave.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(getLayoutInflater().inflate(R.layout.dialog_message_fragment, null), Gravity.CENTER_VERTICAL, 0, 0);
        popupWindow.setContentView(popupWindowView);
        // Runs on every dismissal (close, cancel or successful upload). Only isAddressSaved tells
        // a saved address from an abandoned one.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
                if (isAddressSaved){
                    return;
                }
                if (BaseApplication.getLoginBean() == null) {
                    return;
                } else if (BaseApplication.getLoginBean().getVillage_code() == null || BaseApplication.getLoginBean().getVillage_code().equals("") || BaseApplication.getLoginBean().getVillage_code().equals("0")) {
                    Call<BaseBean<String>> outLogin = Service.getApiManager().outLogin(BaseApplication.deveicID, BaseApplication.getLoginBean().getUid());
                    outLogin.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> stringBaseBean) {

                        }
                    });
                    BaseApplication.setLoginBean(null);
                    BaseApplication.setLoginState(false);
                    //发消息通知已退出登录
                    EventBus.getDefault().post(new OutLogingEvent());
                    Intent intent = new Intent(WelfareActivity.this ,LoginActivity.class);
                    MyToast.show("必须设置正确的地址，以便更新数据");
                    // CLEAR_TASK with NEW_TASK removes this activity and the rest of its task, so
                    // back cannot return to the unconfigured main screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    isInitPopupWindow = false;
                }
            }
        });
        //设置背景色
        backgroundAlpha(0.5f);
        scander_infocard = (TextView)popupWindowView.findViewById(R.id.scander_infocard);
        scander_infocard.setText("取消");
        closed_iv = (ImageView) popupWindowView.findViewById(R.id.closed_iv);
        enter = (TextView) popupWindowView.findViewById(R.id.enter);
        tv_province = (TextView) popupWindowView.findViewById(R.id.tv_province);
        tv_city = (TextView) popupWindowView.findViewById(R.id.tv_city);
        tv_areas = (TextView) popupWindowView.findViewById(R.id.tv_areas);
        tv_street = (TextView) popupWindowView.findViewById(R.id.tv_street);
        tv_hamlet = (TextView) popupWindowView.findViewById(R.id.tv_hamlet);

        ed_name = (EditText) popupWindowView.findViewById(R.id.ed_name);
        TextView tv_name = (TextView) popupWindowView.findViewById(R.id.tv_name);
        TextView tv_namec = (TextView) popupWindowView.findViewById(R.id.tv_namec);
        tv_name.setText("为了能更准确的收到您需要的消息，请设置正确的常住地址");
        tv_namec.setText("当前您设置的常住地址为:");
        //请求接口获取code
        Call<BaseBean<UserCodeBean>> codeCall = Service.getApiManager().getUserAddressCode(province, city, district);
        codeCall.enqueue(new CBImpl<BaseBean<UserCodeBean>>() {
            @Override
            protected void success(BaseBean<UserCodeBean> userCodeBeanBaseBean) {
                if (userCodeBeanBaseBean.isSuccess()) {
                    UserCodeBean data = userCodeBeanBaseBean.getData();
                    proviceCode = data.getProvince_code();
                    cityCode = data.getCity_code();
                    areaCode = data.getArea_code();
                }
            }
        });

        //设置默认显示的数据
        tv_province.setText(province);
        tv_city.setText(city);
        tv_areas.setText(district);
        // The province, city and district labels all open the same three-wheel picker.
        tv_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCityPicker1();
            }
        });
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCityPicker1();
            }
        });
        tv_areas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectCityPicker1();
            }
        });

        tv_street.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Streets load only once a district code exists. selectEnable blocks a second
                // request while one is in flight; both the success and error callbacks reset it.
                if (areaCode == null || areaCode.equals("")) {
                    MyToast.show("请先选择县/区", 1);
                } else {
                    if (selectEnable){
                        selectEnable = false;
                        getStreet();
                    }
                }
            }
        });
        tv_hamlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Villages likewise need a street code, with the same in-flight guard.
                if (streetCode == null || streetCode.equals("")) {
                    MyToast.show("请先选择镇/街道", 1);
                } else {
                    if (selectEnable){
                        selectEnable = false;
                        getHamlet();
                    }
                }
            }
        });

        // Closing and cancelling only dismiss; the dismiss listener then decides whether this
        // counts as abandoning and logs out.
        closed_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        scander_infocard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks in order: province code at least 2 characters, city, area, street and
                // village codes at least 3, and a name of at least 2. The first failure shows its
                // toast; an areaCode "12", for example, stops at the district message.
                if (proviceCode == null || proviceCode.length() < 2) {
                    MyToast.show("请选择省",1);
                } else if (cityCode == null || cityCode.length() < 3) {
                    MyToast.show("请选择市",1);
                } else if (areaCode == null || areaCode.length() < 3) {
                    MyToast.show("请选择县/区",1);
                } else if (streetCode == null || streetCode.length() < 3) {
                    MyToast.show("请选择镇/街道",1);
                } else if (village_code == null || village_code.length() < 3) {
                    MyToast.show("请选择乡村/居委会",1);
                } else if (ed_name == null || ed_name.getText().length() < 2){
                    MyToast.show("请输入真实姓名",1);
                }else {
                    // Looks the codes up again from the current names, replacing the
                    // picker-supplied ids for the top three levels, and uploads only if that
                    // lookup reports success.
                    Call<BaseBean<UserCodeBean>> codeCall = Service.getApiManager().getUserAddressCode(province, city, district);
                    codeCall.enqueue(new CBImpl<BaseBean<UserCodeBean>>() {
                        @Override
                        protected void success(BaseBean<UserCodeBean> userCodeBeanBaseBean) {
                            if (userCodeBeanBaseBean.isSuccess()) {
                                UserCodeBean data = userCodeBeanBaseBean.getData();
                                proviceCode = data.getProvince_code();
                                cityCode = data.getCity_code();
                                areaCode = data.getArea_code();
                                getAddress();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Once true it stays true for this activity, and every later popup dismissal returns early in
     * the dismiss listener.
     */
    boolean isAddressSaved = false;

    private void getAddress() {
        Log.e("uploadUserAddress", proviceCode);
        Log.e("uploadUserAddress", cityCode);
        Log.e("uploadUserAddress", areaCode);
        // With no login user there is no uid to attach the address to, so nothing is sent.
        if (BaseApplication.getLoginBean() == null) {
            return;
        }
        Log.e("uploadUserAddress", province + city + district + street + hamlet);
        // Sends the uid, all five names, all five codes, the constant "1" and the trimmed real
        // name in one request.
        Call<BaseBean<String>> call = Service.getApiManager().uploadUserAddress(BaseApplication.getLoginBean().getUid(), province, city, district, street, hamlet, proviceCode, cityCode, areaCode, streetCode, village_code, "1", ed_name.getText().toString().trim());
        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> stringBaseBean) {
                if (!stringBaseBean.isSuccess()) {
                    return;
                }
                // Marked saved once the server accepts the upload, so the popup's later dismissal
                // no longer triggers logout.
                isAddressSaved = true;
                // The archives tab reloads so it reflects the new address at once.
                if (archivesCivilizationFragment != null) {
                    archivesCivilizationFragment.getData();
                }
                DJUser loginBean = BaseApplication.getLoginBean();
                // The cached user gets the new village code, so the start-up check and the dismiss
                // listener's logout test both treat the address as set from now on.
                loginBean.setVillage_code(village_code);
                BaseApplication.setLoginBean(loginBean);
                // Dismissal here fires the dismiss listener, which returns early because
                // isAddressSaved is already true.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                if (dialog_address != null) {
                    dialog_address.dismiss();
                    dialog_address = null;
                }
            }
        });

    }

    /**
     * The picker opens on the current province, city and district names, with three wheels
     * (province, city, district).
     */
    private void selectCityPicker1() {
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择所在地区")
                .titleTextSize(15)
                .confirTextColor("#333333")
                .confirmTextSize(15)
                .cancelTextColor("#333333")
                .cancelTextSize(15)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .showBackground(false)
                .drawShadows(true)
                .province(province)
                .city(city)
                .district(district)
                .build();

        cityPickerView.setConfig(cityConfig);
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                WelfareActivity.this.province = province.getName();
                WelfareActivity.this.city = city.getName();
                WelfareActivity.this.district = district.getName();
                tv_province.setText(WelfareActivity.this.province);
                tv_city.setText(WelfareActivity.this.city);
                tv_areas.setText(WelfareActivity.this.district);
                // The picker beans' ids become the region codes; the enter button later replaces
                // them with codes looked up by name.
                proviceCode = province.getId() + "";
                cityCode = city.getId() + "";
                areaCode = district.getId() + "";
                // A new district makes any chosen street and village stale, so both are cleared.
                // Enter then stops at the street check until they are picked again.
                tv_street.setText("");
                street = "";
                streetCode = "";
                tv_hamlet.setText("");
                hamlet = "";
                village_code = "";
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
        cityPickerView.showCityPicker();
    }

    /**
     * True when no street or village request is pending; the two label click handlers test it and
     * clear it before fetching.
     */
    private boolean selectEnable = true;
    private void getStreet() {
        //获取街道列表
        Call<BaseBean<List<UserHamletBean>>> cityCall = Service.getApiManager().getUserStreet(areaCode);
        cityCall.enqueue(new CBImpl<BaseBean<List<UserHamletBean>>>() {
            @Override
            protected void success(BaseBean<List<UserHamletBean>> listBaseBean) {
                selectEnable = true;
                Log.e("listBaseBean", String.valueOf(listBaseBean.getData()));
                if (listBaseBean.isSuccess()) {
                    cardItem.clear();
                    for (int i = 0; i < listBaseBean.getData().size(); i++) {
                        cardItem.add(new CardBean(listBaseBean.getData().get(i).getCode(), listBaseBean.getData().get(i).getName()));
                    }
                    // The picker is rebuilt after the list is refilled, so it always shows the
                    // latest streets.
                    initCustomOptionPicker();
                    // An empty list shows nothing, and an already visible picker is not shown
                    // twice.
                    if (listBaseBean.getData().size() > 0 && !pvCustomOptions.isShowing()) {
                        pvCustomOptions.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                picker = true;
                            }
                        }, 350);
                    }
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                selectEnable = true;
                MyToast.show("请检查网络是否连接",0);
            }
        });
    }

    private void initCustomOptionPicker() {
        // Builds a new bottom dialog picker each call. options1 indexes cardItem, so the chosen
        // street's name and code come from the same entry.
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cardItem.get(options1).getPickerViewText();
                tv_street.setText(tx);
                street = tx;
                streetCode = cardItem.get(options1).getId();
                Log.e("streetCode", streetCode);
                picker = false;
                // A new street invalidates the previous village, so hamlet and village_code are
                // cleared.
                tv_hamlet.setText("");
                hamlet = "";
                village_code = "";
            }
        })

                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        v.findViewById(R.id.tv_cancel);
                        TextView tvNAme = (TextView) v.findViewById(R.id.tv_name);
                        tvNAme.setText("选择镇/街道");
                        // The custom finish button must call returnData to deliver the selection
                        // to onOptionsSelect, then dismisses the dialog itself.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .setOutSideCancelable(true)
                .setSelectOptions(3)
                .isDialog(true)
                .build();

        // Restyles the picker's dialog window: bottom gravity, full width, wrapped height, slide
        // animation.
        Dialog mDialog = pvCustomOptions.getDialog();
        final Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Binds the picker to cardItem as a single column.
        pvCustomOptions.setPicker(cardItem);//单列条件选择器
    }


    /**
     * Same flow as getStreet, one level down: fetches the villages of streetCode into cardItem1
     * and rebuilds and shows pvCustomOptions1.
     */
    final void getHamlet() {
        //获取乡村列表
        Call<BaseBean<List<UserHamletBean>>> cityCall = Service.getApiManager().getUserHamlet(streetCode);
        cityCall.enqueue(new CBImpl<BaseBean<List<UserHamletBean>>>() {
            @Override
            protected void success(BaseBean<List<UserHamletBean>> listBaseBean) {
                selectEnable = true;
                Log.e("listBaseBean", String.valueOf(listBaseBean.getData()));
                if (listBaseBean.isSuccess()) {
                    cardItem1.clear();
                    for (int i = 0; i < listBaseBean.getData().size(); i++) {
                        cardItem1.add(new CardBean(listBaseBean.getData().get(i).getCode(), listBaseBean.getData().get(i).getName()));
                    }
                    initCustomOptionPicker1();
                    // As with streets, an empty village list shows no picker and a visible one is
                    // not reopened.
                    if (listBaseBean.getData().size() > 0 && !pvCustomOptions1.isShowing()) {
                        pvCustomOptions1.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                picker = true;
                            }
                        }, 350);
                    }
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                selectEnable = true;
                MyToast.show("请检查网络是否连接",0);
            }
        });
    }


    private void initCustomOptionPicker1() {
        // The chosen village sets hamlet and village_code. village_code is the last code the enter
        // button requires and the value getAddress writes into the cached user.
        pvCustomOptions1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cardItem1.get(options1).getPickerViewText();
                tv_hamlet.setText(tx);
                hamlet = tx;
                village_code = cardItem1.get(options1).getId();
                picker = true;
                Log.e("village_code", village_code);
            }
        })

                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        v.findViewById(R.id.tv_cancel);
                        TextView tvNAme = (TextView) v.findViewById(R.id.tv_name);
                        tvNAme.setText("选择乡村居委会");
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the selection to onOptionsSelect before the
                                // dialog is dismissed.
                                pvCustomOptions1.returnData();
                                pvCustomOptions1.dismiss();
                            }
                        });

                    }
                })

                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .setOutSideCancelable(true)
                .setSelectOptions(3)
                .isDialog(true)
                .build();

        Dialog mDialog = pvCustomOptions1.getDialog();
        final Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Binds the village picker to cardItem1 as a single column.
        pvCustomOptions1.setPicker(cardItem1);//单列条件选择器
    }

    //视图适配器
    class IndexPagerAdapter extends FragmentPagerAdapter {
        /**
         * initViewSet passes the activity's own fragment and title lists, so page i gets fragment
         * i and title i.
         */
        private List<Fragment> fragmentList;
        private List<String> titleList;

        public IndexPagerAdapter(FragmentManager fm, List<String> titleList, List<Fragment> fragmentList) {
            super(fm);
            this.titleList = titleList;
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // Reads the activity's mFragments, the same list initViewSet passed in as
            // fragmentList.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the titles, so the title and fragment lists must stay the
            // same length, or getItem would index past the fragments.
            return titleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }
}
