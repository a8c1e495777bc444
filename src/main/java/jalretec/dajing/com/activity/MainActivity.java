/*
 * Hosts the app's five-tab main screen and runs several background jobs beside it. onCreate starts
 * location updates, registers for EventBus events and sets up the tabs, speech output and a
 * network receiver, then after a delay starts a repeating fetch of nearby traffic projects. Each
 * successful fetch restarts a one-second timer that matches the current location against project
 * radii and route directions, and that state drives spoken prompts and a risk dialog. EventBus
 * handlers switch tabs, cache location data and upload travel notes and footprint photos on worker
 * threads; unfinished travel uploads are stored in the local database and offered again at the
 * next start. onDestroy tears down the timers, handler, subscriptions, location and speech.
 */
package jalretec.dajing.com.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.amap.api.location.AMapLocation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechSynthesizer;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.FirstPageSelectedEvent;
import jalretec.dajing.com.bean.FragmentChangeEvent;
import jalretec.dajing.com.bean.FragmentToHome;
import jalretec.dajing.com.bean.FragmentToPlus;
import jalretec.dajing.com.bean.GpsLocationRefershEvent;
import jalretec.dajing.com.bean.MessageEvent;
import jalretec.dajing.com.bean.SaveTravelShareDataBean;
import jalretec.dajing.com.bean.SaveUploadTravelDataBean;
import jalretec.dajing.com.bean.StarRecordVideoEvent;
import jalretec.dajing.com.bean.TravelShareDataBean;
import jalretec.dajing.com.bean.UploadLookSceneryEvent;
import jalretec.dajing.com.bean.UploadTravelDataEvent;
import jalretec.dajing.com.bean.VisitSetting;
import jalretec.dajing.com.bean.WisdomTrafficComputerBean;
import jalretec.dajing.com.bean.WisdomTransportBean;
import jalretec.dajing.com.bean.WisdomTransportProjectBean;
import jalretec.dajing.com.bean.WisdomtransportDirectionBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.common.PrefUtils;
import jalretec.dajing.com.fragment.Home_Fragment;
import jalretec.dajing.com.fragment.Market_Fragment;
import jalretec.dajing.com.fragment.Plus_Fragment;
import jalretec.dajing.com.fragment.Service_Fragment;
import jalretec.dajing.com.fragment.TestFrag;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.OkHttpUtil;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.service.LocationService;
import jalretec.dajing.com.service.NetworkChangeReceiver;
import jalretec.dajing.com.util.DistanceUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.MyActivityManager;
import jalretec.dajing.com.util.PermisionUtils;
import jalretec.dajing.com.util.TTSUtils.IFlyTTS;
import jalretec.dajing.com.util.TTSUtils.TTSController;
import jalretec.dajing.com.util.UploadUtil;
import jalretec.dajing.com.views.CommomDialog;
import jalretec.dajing.com.views.MyFragmentTabHosts;
import jalretec.dajing.com.views.TestDialog;
import jalretec.dajing.com.views.WisdomTrafficRiskDialog;

/**
 * Tab container and EventBus subscriber for the app's main screen; its fields are read and written
 * from the main thread, from the two Timer threads and from plain worker threads, with no locking.
 */
public class MainActivity extends FragmentActivity {
    private SpeechSynthesizer mTts;
    /**
     * Static and public so that other classes can switch tabs or hide the bar without holding a
     * reference to this activity; it is set in initView.
     */
    public static MyFragmentTabHosts mTabHost;
    private LayoutInflater mLayoutInflater;
    /**
     * mFragmentArray, mImageArray and mTextArray are parallel arrays indexed by tab position, and
     * each mTextArray entry is also the tag of its tab.
     */
    private Class[] mFragmentArray = {Home_Fragment.class, Market_Fragment.class, Plus_Fragment.class, TestFrag.class, Service_Fragment.class};
    private int[] mImageArray = {R.drawable.tab_home, R.drawable.tab_makert, R.drawable.icon_travel, R.drawable.tab_my, R.drawable.tab_service};
    private String[] mTextArray = {"首页", "集市", "加号", "消息", "服务"};
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 at start, so the
     * first press always shows the hint.
     */
    private long firstTime = 0;
    /**
     * Tab label written by other classes and read by the MessageEvent handler to pick which tab to
     * show; it may be null.
     */
    public static String fragmentIndex;

    private TTSController mTtsManager;

    /**
     * inputDirection is 0 or 1, as set in isHaveDangrous from the user's distance to the start
     * point, and lastApaetStaPDistance is that current distance.
     */
    private boolean isPlayLinePoint;
    private int inputDirection;
    private double lastApaetStaPDistance;

    /**
     * Id of the project whose direction list is loaded in wisdomtransportDirectionBeanList; the
     * timer compares it with the nearest project to skip a repeated detail request.
     */
    private String wisdomProjectID; //工程id

    /**
     * 获取智慧交通项目，周期为120s,
     */
    private List<WisdomTransportProjectBean> wisdomTransportProjectBeanList;
    /**
     * Set to true after the first successful project-list fetch, so the GPS event handler stops
     * requesting the list.
     */
    private boolean isLoadTrafficProject;
    /**
     * popup holds the first direction's popup flag (1 opens the lighting prompt), and projectID
     * holds the id of the nearest in-radius project, which is sent with uploaded traffic data.
     */
    private int popup;
    private String projectID;
    /**
     * 获取工程下智慧交通项目
     */
    private List<WisdomtransportDirectionBean> wisdomtransportDirectionBeanList;
    List<WisdomtransportDirectionBean.LinePoint> saveEnterLinePoints = new ArrayList<>();
    private IFlyTTS iFlyTTS;
    /**
     * 判断设备的网络是否发生变化
     **/
    private IntentFilter intentFilter;
    private NetworkChangeReceiver networkChangeReceiver;
    Timer timer;

    List<WisdomtransportDirectionBean.LinePoint> saveStartPoints = new ArrayList<>();


    AMapLocation trafficLoc;
    private static final int REQUEST_PERMISSION_CODE = 1;

    private WisdomTrafficRiskDialog wisdomTrafficRiskDialog;
    private Handler handler = new Handler();
    Timer timer2;

    /**
     * Distance in metres from the start point when the current direction was first applied; -1
     * marks it as unset and is restored whenever the state is reset.
     */
    private double firstApaetStaPDistance = -1;
    /**
     * nowApplyDirectionBean is the direction in use; prepareChangeDirectionBean is the best
     * candidate from the latest pass and replaces it only under the switching rules in
     * isEnterIntoLinePoint.
     */
    private WisdomtransportDirectionBean nowApplyDirectionBean;
    private WisdomtransportDirectionBean prepareChangeDirectionBean;
    private boolean isFirstApplyDierction;
    private String proDangrousID;

    private LocationService locationService;
    /**
     * Id of the direction last handled by isHaveDangrous; null until a direction has been applied,
     * which lets the first candidate be taken at once.
     */
    private String lastDirectionID;
    /**
     * tmpSaveApplyLineDirList holds the directions whose line passes close enough to the user in
     * the current pass; differentDirectionIDList records each pass in a row whose best candidate
     * differed from lastDirectionID.
     */
    private List<WisdomtransportDirectionBean> tmpSaveApplyLineDirList = new ArrayList<>();
    private List<String> differentDirectionIDList = new ArrayList<>();
    private VisitSetting visitSetting;

    Handler handler2 = new Handler();
    /**
     * Result of the latest single media upload; uploadData reads it after each loop to decide
     * whether to go on.
     */
    boolean isUploadSceness = true;
    UploadTravelDataEvent event;
    /**
     * isHaveUploadData is true while a travel upload is in progress, and uploadTimes counts failed
     * full attempts of the current upload.
     */
    boolean isHaveUploadData = false;
    int uploadTimes = 0;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Location updates start before the layout is set, so position events can arrive while the
        // rest of onCreate is still running.
        super.onCreate(savedInstanceState);
        locationService = new LocationService(this);
        locationService.startLocation(this);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clearing FLAG_FULLSCREEN brings the status bar back, and FLAG_KEEP_SCREEN_ON keeps the
        // display awake while the activity is shown; onResume sets this flag again.
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setAttributes(attrs);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_main);
        PermisionUtils.verifyStoragePermissions(this);
        // Registered before any view or timer is created, so events posted while setting up are
        // already delivered to the @Subscribe handlers below.
        EventBus.getDefault().register(this);
        initGPS();
        initView();

        mTtsManager = TTSController.getInstance(getApplicationContext());
        mTtsManager.init();
        // The iFlyTek engine is selected before iflyTTS is read on the next line, because every
        // spoken traffic prompt goes through that field.
        mTtsManager.setTTSType(TTSController.TTSType.IFLYTTS);

        iFlyTTS = mTtsManager.iflyTTS;

        wisdomTransportProjectBeanList = new ArrayList<>();

        intentFilter = new IntentFilter();
        // CONNECTIVITY_CHANGE broadcasts go to NetworkChangeReceiver for as long as this activity
        // lives; onDestroy unregisters it.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkChangeReceiver = new NetworkChangeReceiver();
        this.registerReceiver(networkChangeReceiver, intentFilter);

        // Two separate timers: timer runs the 120-second project fetch and timer2 runs the
        // one-second location check. timer2 is replaced on every successful fetch, since a
        // cancelled java.util.Timer cannot schedule again.
        timer = new Timer();
        timer2 = new Timer();

        wisdomTrafficRiskDialog = new WisdomTrafficRiskDialog(this);

        /**
         * 延迟4s后开始获取智慧交通项目
         */
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                getWisdomTrafficProjectList();

            }
        }, 1000 * 4);
        // The user-info provider for the chat SDK is installed once here, and updateUrseInfo then
        // refreshes the logged-in user's profile and images.
        rongyunSet();

        updateUrseInfo();
    }


    @Override
    public Resources getResources() {
        // Every call builds a default Configuration and applies it, so values such as fontScale go
        // back to 1 and text ignores the system font-size setting in all code that reads resources
        // through this activity.
        Resources res = super.getResources();    //解决改变大小后,其他地方借用此属性时,失效的情况.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());

        return res;

    }

    /**
     * Reloads the logged-in user from the server and refreshes the cached login bean, the display
     * name and two image files on external storage; it returns at once when no one is logged in or
     * the uid is null.
     */
    private void updateUrseInfo() {
        if (BaseApplication.getLoginBean()==null||BaseApplication.getLoginBean().getUid()==null){
            return;
        }
        Call<BaseBean<DJUser>> call = Service.getApiManager().getUserInfo(BaseApplication.getLoginBean().getUid());
        call.enqueue(new CBImpl<BaseBean<DJUser>>() {
            @Override
            protected void success(final BaseBean<DJUser> djUserBaseBean) {
                if (djUserBaseBean.isSuccess()){
                    DJUser data = djUserBaseBean.getData();
                    BaseApplication.setLoginBean(data);
                    // The real name is used when it is non-empty; for example a null or "" real
                    // name falls back to the nickname.
                    if (!(data.getTruename()==null||data.getTruename().length()<=0)){
                        BaseApplication.userName=data.getTruename();
                    }else {
                        BaseApplication.userName=data.getNickname();
                    }
                    // The image directory is created before the downloads below, so that copy can
                    // open files inside it; mkdirs also creates any missing parent folders.
                    File file = new File(Environment.getExternalStorageDirectory() + "/dajing/image/");
                    if (!file.exists()){//文件存不存在，true存在false不存在
                        file.mkdirs();//true创建成功
                    }

                    // Glide downloads each image on its own thread and calls onResourceReady on
                    // the main thread; the bitmap is re-encoded as PNG at quality 100 (PNG ignores
                    // the quality value) and written to the path held in BaseApplication.
                    GlideApp.with(MainActivity.this).asBitmap().load(data.getOld()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ByteArrayOutputStream baos;
                            baos = new ByteArrayOutputStream();
                            resource.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            copy(BaseApplication.bigWaterImage,baos.toByteArray());
                            try {
                                baos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                        }
                    });

                    // Same steps as the image above, but for the other image URL and the other
                    // BaseApplication path; the two downloads are independent and may finish in
                    // either order.
                    GlideApp.with(MainActivity.this).asBitmap().load(data.getNews()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ByteArrayOutputStream baos;
                            baos = new ByteArrayOutputStream();
                            resource.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            copy(BaseApplication.smellWaterImage,baos.toByteArray());

                            try {
                                baos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                        }
                    });



                }
            }
        });
    }
    /**
     * Overwrites filename with bytes, but only while external storage is mounted; otherwise it
     * writes nothing. Any IOException is printed and swallowed, so callers get no sign of failure.
     * The stream is closed in finally even when the write throws.
     */
    public static void copy(String filename,byte[] bytes) {

        try {

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                FileOutputStream mfileOutputStream = new FileOutputStream(filename);
                try {
                    mfileOutputStream.write(bytes);
                } finally {
                    mfileOutputStream.close();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * 融云用户信息设置
     */
    private void rongyunSet() {

        RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
        RongIM.getInstance().enableUnreadMessageIcon(false);//会话列表是否显示未读信息数目

        // The provider returns null at once, so the chat UI first draws without the profile. The
        // profile is fetched asynchronously and pushed in later with refreshUserInfoCache, which
        // updates the views showing that user.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(final String s) {
                // Ids that are null or the literal text "null" are skipped, so no request is made
                // for them.
                if (s != null && !"null".equals(s)) {
                    Call<BaseBean<DJUser>> call = Service.getApiManager().getUserInfo(s);
                    call.enqueue(new CBImpl<BaseBean<DJUser>>() {
                        @Override
                        protected void success(BaseBean<DJUser> djUserBaseBean) {
                            if (djUserBaseBean.isSuccess()) {
                                DJUser data = djUserBaseBean.getData();
                                // A user with no uid is ignored, because UserInfo is keyed by that
                                // id.
                                if (data.getUid() != null) {
                                    Uri uri = Uri.parse(data.getAvatar());
                                    UserInfo userInfo = new UserInfo(data.getUid(), data.getNickname(), uri);
                                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                                }
                            }
                        }
                    });

                }
                return null;
            }
        }, true);

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        //此时就可以根据获取的消息进行相关操作
        String what = fragmentIndex;
        int i = 0;
        if (what != null) {
            switch (what) {
                case "首页":
                    i = 0;
                    break;
                case "集市":
                    i = 1;
                    break;
                case "加号":
                    i = 2;
                    break;
                case "服务":
                    i = 4;
                    break;

            }
        }

        mTabHost.setCurrentTab(i);
    }

    /**
     * Keeps the latest position in trafficLoc for the route checks and, until one fetch has
     * succeeded, asks for nearby projects on each GPS event; failed requests leave the flag false,
     * so the next event tries again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GpsLocationRefershEvent event) {
        trafficLoc = event.bdLocation;
        if (!isLoadTrafficProject) {
            Call<BaseBean<List<WisdomTransportProjectBean>>> call = Service.getApiManager().getWisdomTransportProjectList(trafficLoc.getLongitude(), trafficLoc.getLatitude());
            call.enqueue(new CBImpl<BaseBean<List<WisdomTransportProjectBean>>>() {
                @Override
                protected void success(BaseBean<List<WisdomTransportProjectBean>> listBaseBean) {
                    if (listBaseBean.isSuccess()) {
                        isLoadTrafficProject = true;
                        wisdomTransportProjectBeanList = listBaseBean.getData();
                    }
                }

                @Override
                protected void error(AppError error) {
                    super.error(error);
                }
            });
        }
    }

    /**
     * Runs every second on timer2's thread from time 0. It picks the nearest project whose radius
     * contains the user, loads that project's directions once per project id, and then matches the
     * user against them.
     */
    private void trafficDialogTimer() {
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                AMapLocation loc = BaseApplication.bdLocation;
                if (loc != null && wisdomTransportProjectBeanList.size() < 0) {
                    String name = Thread.currentThread().getName();
                    List<WisdomTransportProjectBean> saveWisdomTransportProjectBeanList = new ArrayList<>();

                    if (wisdomTransportProjectBeanList.size() > 0) {
                        for (int i = 0; i < wisdomTransportProjectBeanList.size(); i++) {
                            WisdomTransportProjectBean wisdomTransportProjectBean = wisdomTransportProjectBeanList.get(i);
                            // Distances from DistanceUtil are compared with the project radius
                            // directly, so both are taken in the same unit, which the comments
                            // below give as metres.
                            double distance = DistanceUtil.getDistance(wisdomTransportProjectBean.getLng(), wisdomTransportProjectBean.getLat(), BaseApplication.bdLocation.getLongitude(), BaseApplication.bdLocation.getLatitude());
                            if (distance <= wisdomTransportProjectBean.getRadius()) {
                                wisdomTransportProjectBean.setDistance(distance);
                                saveWisdomTransportProjectBeanList.add(wisdomTransportProjectBean);
                            }

                        }

                        if (saveWisdomTransportProjectBeanList.size() > 0) {
                            Collections.sort(saveWisdomTransportProjectBeanList, new Comparator<WisdomTransportProjectBean>() {
                                @Override
                                public int compare(WisdomTransportProjectBean o1, WisdomTransportProjectBean o2) {
                                    // The (int) cast truncates the difference, so projects less
                                    // than one unit apart compare as equal and keep their list
                                    // order, since Collections.sort is stable.
                                    return (int) (o1.getDistance() - o2.getDistance());
                                }
                            });

                            final WisdomTransportProjectBean wisdomTransportProjectBean = saveWisdomTransportProjectBeanList.get(0);
                            projectID = wisdomTransportProjectBean.getId();
                            // Directions are already loaded for this project, so matching runs on
                            // the cached list with no new request.
                            if (wisdomProjectID != null && wisdomProjectID.equals(wisdomTransportProjectBean.getId())) {
                                isEnterIntoLinePoint();
                            } else {
                                Call<BaseBean<List<WisdomtransportDirectionBean>>> infoCall = Service.getApiManager().getWisdomTranspotDetailInfo(wisdomTransportProjectBean.getId());
                                infoCall.enqueue(new CBImpl<BaseBean<List<WisdomtransportDirectionBean>>>() {
                                    @Override
                                    protected void success(BaseBean<List<WisdomtransportDirectionBean>> listBaseBean) {
                                        if (listBaseBean.isSuccess()) {
                                            // The id is stored only after a successful response,
                                            // so a failed request is tried again on the next tick.
                                            wisdomProjectID = wisdomTransportProjectBean.getId();
                                            isPlayLinePoint = true;
                                            wisdomtransportDirectionBeanList = listBaseBean.getData();

                                            if (wisdomtransportDirectionBeanList.size() == 0)
                                                return;

                                            //点亮播放
                                            popup = wisdomtransportDirectionBeanList.get(0).getPopup();
                                            // popup 1 on the first direction triggers the spoken
                                            // lighting prompt once per loaded project.
                                            if (popup == 1) {
                                                showDialog1();
                                            }

                                            isEnterIntoLinePoint();
                                        }
                                    }

                                    @Override
                                    protected void error(AppError error) {
                                        super.error(error);
                                    }
                                });
                            }
                        }
                    }

                    visitSetting = new VisitSetting();
                    // Visit settings are read from shared preferences as JSON each tick, and the
                    // default object is kept when nothing is stored.
                    String json = MainActivity.this.getSharedPreferences("SP_Visit_Setting", MODE_PRIVATE).getString("KEY_Setting_DATA", "");
                    if (json != "") {
                        Gson gson = new Gson();
                        visitSetting = gson.fromJson(json, VisitSetting.class);
                    }

                    MyActivityManager.getInstance().getCurrentActivity();
                } else {
                    // The else branch clears the risk dialog and route state: it empties
                    // saveStartPoints and puts firstApaetStaPDistance back to -1.
                    if (wisdomTrafficRiskDialog.isShowing()) {
                        wisdomTrafficRiskDialog.dismiss();
                    }

                    saveStartPoints.clear();
                    firstApaetStaPDistance = -1;

                }
            }
        }, 0, 1000);


    }

    /**
     * 点亮弹窗
     */
    private void showDialog1() {
        // Needs wisdomtransportDirectionBeanList to be non-empty and BaseApplication.bdLocation to
        // be non-null; the caller has already returned on an empty list.
        String img = wisdomtransportDirectionBeanList.get(0).getImg();
        // Current speech is stopped first, so this prompt replaces anything still playing rather
        // than queueing behind it.
        mTtsManager.stopSpeaking();
        iFlyTTS.setVolumeMax();
        iFlyTTS.setTafficIndex();
        // Marks the current speech as a traffic prompt in the shared BaseApplication flag, the
        // same marker isHaveDangrous sets before it speaks.
        BaseApplication.trafficFITtsIsPlay = true;
        iFlyTTS.playText(wisdomtransportDirectionBeanList.get(0).getInformation());


        Call<BaseBean<List<WisdomTransportBean>>> traffic = Service.getApiManager().getTraffic("", BaseApplication.bdLocation.getLongitude(), BaseApplication.bdLocation.getLatitude());
        traffic.enqueue(new CBImpl<BaseBean<List<WisdomTransportBean>>>() {
            @Override
            protected void success(BaseBean<List<WisdomTransportBean>> listBaseBean) {
                if (listBaseBean.isSuccess()) {
                    List<WisdomTransportBean> data = listBaseBean.getData();
                    wisdomTrafficRiskDialog.isShowing();
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });
    }

    /**
     * Fetches the projects around BaseApplication.bdLocation every 120 s after a 5 s delay,
     * skipping a tick while there is no fix. Each success replaces the list and restarts the
     * one-second check on a new timer2, so only one check timer runs.
     */
    private void getWisdomTrafficProjectList() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (BaseApplication.bdLocation != null) {
                    Call<BaseBean<List<WisdomTransportProjectBean>>> call = Service.getApiManager().getWisdomTransportProjectList(BaseApplication.bdLocation.getLongitude(), BaseApplication.bdLocation
                            .getLatitude());
                    call.enqueue(new CBImpl<BaseBean<List<WisdomTransportProjectBean>>>() {
                        @Override
                        protected void success(BaseBean<List<WisdomTransportProjectBean>> listBaseBean) {
                            if (listBaseBean.isSuccess()) {

                                isLoadTrafficProject = true;
                                // The old list is emptied before the field is pointed at the new
                                // response list.
                                wisdomTransportProjectBeanList.clear();
                                wisdomTransportProjectBeanList = listBaseBean.getData();
                                timer2.cancel();
                                timer2 = new Timer();
                                trafficDialogTimer();
                            }
                        }

                        @Override
                        protected void error(AppError error) {
                            super.error(error);
                        }
                    });
                }
            }


        }, 5000, 120000);

    }

    /**
     * Works out which direction (route line) of the loaded project the user is on and stores it in
     * prepareChangeDirectionBean and nowApplyDirectionBean. It reads trafficLoc, so a GPS event
     * must have arrived first.
     */
    private void isEnterIntoLinePoint() {
        String name = Thread.currentThread().getName();
        Log.e("Thread", " name = " + name);

        // saveEnterLinePoints and tmpSaveApplyLineDirList start empty on every pass, so candidates
        // from an earlier tick never carry over.
        saveEnterLinePoints.clear();
        if (wisdomtransportDirectionBeanList.size() == 0) return;

        List<WisdomtransportDirectionBean.LinePoint> directionPointCompareList = new ArrayList<>();
        tmpSaveApplyLineDirList.clear();

        for (int i = 0; i < wisdomtransportDirectionBeanList.size(); i++) {
            //遍历每个轨迹
            WisdomtransportDirectionBean wisdomtransportDirectionBean = wisdomtransportDirectionBeanList.get(i);
            List<WisdomtransportDirectionBean.LinePoint> linePoints = wisdomtransportDirectionBean.getList();
            for (int k = 0; k < linePoints.size(); k++) {
                //判断点
                WisdomtransportDirectionBean.LinePoint linePoint = linePoints.get(k);
                // Points of type 1 or 3 are left out of the distance comparison; every other type
                // is measured against the user's position.
                if (linePoint.getType() == 1 || linePoint.getType() == 3) {
                } else {
                    double distance = DistanceUtil.getDistance(linePoint.getLng(), linePoint.getLat(), trafficLoc.getLongitude(), trafficLoc.getLatitude());
                    linePoint.setDistance(distance);
                    directionPointCompareList.add(linePoint);
                }
            }

            if (directionPointCompareList.size() > 0) {
                Collections.sort(directionPointCompareList, new Comparator<WisdomtransportDirectionBean.LinePoint>() {
                    @Override
                    public int compare(WisdomtransportDirectionBean.LinePoint o1, WisdomtransportDirectionBean.LinePoint o2) {
                        return (int) (o1.getDistance() - o2.getDistance());
                    }
                });

                WisdomtransportDirectionBean.LinePoint minDistanceLinePoint = directionPointCompareList.get(0);

                // isApplyLine uses the two nearest points of the sorted list and adds this
                // direction to tmpSaveApplyLineDirList when the user is within half the road
                // width.
                isApplyLine(directionPointCompareList, wisdomtransportDirectionBean);

            }
        }

        /**
         * 开始计算符合的轨迹
         */
        if (tmpSaveApplyLineDirList.size() > 0) {
            // With several candidates, the one whose degree is closest to the GPS bearing wins.
            // For example, with bearing 100, degree 90 gives 10 and degree 270 gives 170, so the
            // 90-degree direction sorts first.
            if (tmpSaveApplyLineDirList.size() > 1) {
                float bearing = BaseApplication.bdLocation.getBearing();
                for (int i = 0; i < tmpSaveApplyLineDirList.size(); i++) {
                    WisdomtransportDirectionBean directionBean = tmpSaveApplyLineDirList.get(i);
                    double parseDouble = Double.parseDouble(directionBean.getDegree());
                    directionBean.setCompareBearing(Math.abs(parseDouble - bearing));
                }

                Collections.sort(tmpSaveApplyLineDirList, new Comparator<WisdomtransportDirectionBean>() {
                    @Override
                    public int compare(WisdomtransportDirectionBean o1, WisdomtransportDirectionBean o2) {
                        return (int) (o1.getCompareBearing() - o2.getCompareBearing());
                    }
                });

                // Once a direction has been applied, a candidate with the same id clears the
                // change list, and a different one adds one entry to it.
                if (lastDirectionID != null) {
                    prepareChangeDirectionBean = tmpSaveApplyLineDirList.get(0);
                    String nowDirID = prepareChangeDirectionBean.getId();
                    if (nowDirID.equals(lastDirectionID)) {
                        differentDirectionIDList.clear();
                    } else {
                        differentDirectionIDList.add(nowDirID);
                    }
                } else {
                    // With no direction applied yet, the candidate is taken at once through
                    // isFirstApplyDierction, which isHaveDangrous sets back to false.
                    prepareChangeDirectionBean = tmpSaveApplyLineDirList.get(0);
                    isFirstApplyDierction = true;
                }

            } else {
                if (lastDirectionID != null) {
                    prepareChangeDirectionBean = tmpSaveApplyLineDirList.get(0);
                    String nowDirID = prepareChangeDirectionBean.getId();
                    if (nowDirID.equals(lastDirectionID)) {
                        differentDirectionIDList.clear();
                    } else {
                        differentDirectionIDList.add(nowDirID);
                    }
                } else {

                    prepareChangeDirectionBean = tmpSaveApplyLineDirList.get(0);
                    isFirstApplyDierction = true;
                }
            }

            /**
             * 保存轨迹地址保存操作
             */
            if (differentDirectionIDList.size() >= 3) {
                nowApplyDirectionBean = prepareChangeDirectionBean;
            } else if (isFirstApplyDierction) {
                nowApplyDirectionBean = prepareChangeDirectionBean;
            }

        }
    }

    TestDialog testDialog;

    /**
     * Decides whether the user lies on the line through the two nearest points of a direction,
     * using the perpendicular distance from the position to that line.
     */
    private void isApplyLine(List<WisdomtransportDirectionBean.LinePoint> directionPointCompareList,
                             WisdomtransportDirectionBean wisdomtransportDirectionBean) {

        if (directionPointCompareList.size() >= 2) {
            final WisdomtransportDirectionBean.LinePoint p1 = directionPointCompareList.get(0);
            final WisdomtransportDirectionBean.LinePoint p2 = directionPointCompareList.get(1);

            double p1TrafficDis = DistanceUtil.getDistance(p1.getLng(), p1.getLat(), trafficLoc.getLongitude(), trafficLoc.getLatitude());
            double p2TrafficDis = DistanceUtil.getDistance(p2.getLng(), p2.getLat(), trafficLoc.getLongitude(), trafficLoc.getLatitude());
            double p1p2Distance = DistanceUtil.getDistance(p1.getLng(), p1.getLat(), p2.getLng(), p2.getLat());

            //海伦公式求面积
            double s = (p1TrafficDis + p2TrafficDis + p1p2Distance) / 2;
            //三点围成三角形面积
            double ts = Math.sqrt(Math.abs(s * (s - p1TrafficDis) * (s - p2TrafficDis) * (s - p1p2Distance)));
            //三角形高即Dapp
            final double dapp = 2 * ts / p1p2Distance;

            // The dialog is created and shown once, then reused on later calls; onDestroy
            // dismisses it.
            if (testDialog == null) {
                testDialog = new TestDialog(MainActivity.this);
                testDialog.show();
            }

            final String substring = String.valueOf(dapp);
            // This can run on timer2's thread, so the dialog text is updated on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    testDialog.setData("Dapp = " + substring + "  direction = " + p1.getGid(), trafficLoc);
                }
            });

            // Using the example above, a width of 8 gives a limit of 4, and 3 < 4 so the direction
            // is kept. If the two points coincide, dapp is 0/0 = NaN, the comparison is false and
            // the direction is left out.
            if (dapp < p1.getWidth() / 2.0) {
                tmpSaveApplyLineDirList.add(wisdomtransportDirectionBean);
            }
        }
    }


    /**
     * Reports the user's progress along the applied direction to the server and speaks and shows
     * the returned risk. It also clears the first-apply flag set in isEnterIntoLinePoint.
     */
    private void isHaveDangrous() {
        isFirstApplyDierction = false;

        if (nowApplyDirectionBean == null) return;

        float speed = trafficLoc.getSpeed();
        WisdomtransportDirectionBean.LinePoint startP = null;

        // When the applied direction changes, the last point of type 0 in its list is taken as the
        // start point, and the distance to it is recorded once as firstApaetStaPDistance.
        if (!nowApplyDirectionBean.getId().equals(lastDirectionID)) {
            lastDirectionID = nowApplyDirectionBean.getId();
            List<WisdomtransportDirectionBean.LinePoint> linePoints = nowApplyDirectionBean.getList();
            for (int i = 0; i < linePoints.size(); i++) {
                WisdomtransportDirectionBean.LinePoint point = linePoints.get(i);
                if (point.getType() == 0) {
                    startP = point;
                }

            }
            firstApaetStaPDistance = DistanceUtil.getDistance(startP.getLng(), startP.getLat(), trafficLoc.getLongitude(), trafficLoc.getLatitude());

        }

        lastApaetStaPDistance = DistanceUtil.getDistance(startP.getLng(), startP.getLat(), trafficLoc.getLongitude(), trafficLoc.getLatitude());

        List<WisdomtransportDirectionBean.LinePoint> linePoints = nowApplyDirectionBean.getList();
        for (int i = 0; i < linePoints.size(); i++) {
            WisdomtransportDirectionBean.LinePoint point = linePoints.get(i);
            double pointAndUserDis = DistanceUtil.getDistance(point.getLng(), point.getLat(), trafficLoc.getLongitude(), trafficLoc.getLatitude());
            point.setDistance(pointAndUserDis);
        }

        // The sort is done in place on the direction's own list, so the point order stored in
        // nowApplyDirectionBean changes on each call.
        Collections.sort(linePoints, new Comparator<WisdomtransportDirectionBean.LinePoint>() {
            @Override
            public int compare(WisdomtransportDirectionBean.LinePoint o1, WisdomtransportDirectionBean.LinePoint o2) {
                return (int) (o1.getDistance() - o2.getDistance());
            }
        });

        // The nearest point's distance from the start is combined with the user's distance to that
        // point.
        double apart_start_distance = linePoints.get(0).getApart_start_distance();
        double distance = linePoints.get(0).getDistance();

        double allDistance;
        // inputDirection is 0 when the user is now no farther from the start than when the
        // direction was first applied, and 1 otherwise. For example, with the nearest point 200
        // from the start and the user 15 from it, allDistance is 185 for 0 and 215 for 1.
        if ((firstApaetStaPDistance - lastApaetStaPDistance) >= 0) {
            //远离起点
            inputDirection = 0;
            allDistance = apart_start_distance - distance;
        } else {
            //靠近起点
            inputDirection = 1;
            allDistance = apart_start_distance + distance;
        }

        // Within 10 m of the start point the dialog and start-point state are cleared, so the next
        // direction is measured from a fresh firstApaetStaPDistance.
        if (lastApaetStaPDistance < 10) {
            //离起点10米内
            if (wisdomTrafficRiskDialog.isShowing()) {
                wisdomTrafficRiskDialog.dismiss();
            }
            saveStartPoints.clear();
            firstApaetStaPDistance = -1;
            nowApplyDirectionBean = null;
        }


        final float bearing = BaseApplication.bdLocation.getBearing();

        Call<BaseBean<WisdomTrafficComputerBean>> call = Service.getApiManager().upLoadTrafficData(allDistance, nowApplyDirectionBean.getId(), speed, bearing, inputDirection,
                BaseApplication.bdLocation.getLongitude(),
                BaseApplication.bdLocation.getLatitude()
                , BaseApplication.deveicID, projectID);

        call.enqueue(new CBImpl<BaseBean<WisdomTrafficComputerBean>>() {
            @Override
            protected void success(BaseBean<WisdomTrafficComputerBean> wisdomTrafficComputerBeanBaseBean) {
                if (wisdomTrafficComputerBeanBaseBean.isSuccess()) {
                    WisdomTrafficComputerBean wisdomTrafficComputerBeanBaseBeanData = wisdomTrafficComputerBeanBaseBean.getData();
                    if (wisdomTrafficComputerBeanBaseBeanData == null) return;
                    mTtsManager.stopSpeaking();
                    iFlyTTS.setVolumeMax();
                    iFlyTTS.setTafficIndex();
                    BaseApplication.trafficFITtsIsPlay = true;
                    iFlyTTS.playText(wisdomTrafficComputerBeanBaseBeanData.getWord());


                    String wid = wisdomTrafficComputerBeanBaseBeanData.getWid();
                    // The dialog opens only while it is hidden and the returned wid differs from
                    // the last one shown, so the same risk is not shown twice in a row; while it
                    // is visible, its data and image are refreshed on each response.
                    if (!wisdomTrafficRiskDialog.isShowing()) {
                        if (!wid.equals(proDangrousID)) {
                            wisdomTrafficRiskDialog.show();
                            proDangrousID = wid;
                        }
                    }

                    if (wisdomTrafficRiskDialog.isShowing()) {
                        List<WisdomTransportBean> data = wisdomTrafficComputerBeanBaseBeanData.getList();
                        wisdomTrafficRiskDialog.setData(data);
                        wisdomTrafficRiskDialog.setImage(wisdomTrafficComputerBeanBaseBeanData.getImages(), wisdomTrafficComputerBeanBaseBeanData.getPosition());
                    }

                }
            }
        });


    }

    /**
     * Builds one tab per fragment class, with its label as the tab tag, and after 2 s offers to
     * resume a stored travel upload.
     */
    private void initView() {
        mLayoutInflater = LayoutInflater.from(this);

        mTabHost = (MyFragmentTabHosts) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        int count = mFragmentArray.length;
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextArray[i]).setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, mFragmentArray[i], null);
            // Each tab's indicator view receives the same background selector, and it is set after
            // addTab because the child view exists only from then on.
            mTabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tabhost_bg);

        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The eager flag also loads each record's associated SaveTravelShareDataBean,
                // which continueUploadTravelData reads through getData.
                List<SaveUploadTravelDataBean> saveUploadTravelDataBeanList = DataSupport.findAll(SaveUploadTravelDataBean.class, true);
                if (saveUploadTravelDataBeanList.size() > 0) {
                    CommomDialog uploadTravelDialog = new CommomDialog(MainActivity.this, R.style.dialog, "", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {

                                // Confirming resumes only the first stored record, on a new
                                // thread, because the uploads block; cancelling deletes every
                                // stored record.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        continueUploadTravelData(saveUploadTravelDataBeanList.get(0));
                                    }
                                }).start();
                            } else {
                                DataSupport.deleteAll(SaveUploadTravelDataBean.class);
                            }
                            dialog.dismiss();
                        }
                    });
                    uploadTravelDialog.show();
                    uploadTravelDialog.setStr("您有游记未上传成功，是否继续上传？", "取消", "上传");
                }
            }
        }, 2000);


    }

    /**
     * Rebuilds the upload event from a stored record: the three JSON strings go back into maps and
     * the stored file paths are reused, then the normal upload runs on the calling thread.
     */
    private void continueUploadTravelData(SaveUploadTravelDataBean saveUploadTravelDataBean) {

        SaveTravelShareDataBean saveUploadTravelDataBeanData = saveUploadTravelDataBean.getData();
        TravelShareDataBean travelShareDataBean = new TravelShareDataBean();
        Map<String, String> audio_Map = jsonStr2Map(saveUploadTravelDataBeanData.getAudio_array());
        Map<String, String> image_map = jsonStr2Map(saveUploadTravelDataBeanData.getImg_array());
        Map<String, String> vedioMap = jsonStr2Map(saveUploadTravelDataBeanData.getVideo_array());

        travelShareDataBean.setVideo_array(vedioMap);
        travelShareDataBean.setImg_array(image_map);
        travelShareDataBean.setAudio_array(audio_Map);
        travelShareDataBean.setContent(saveUploadTravelDataBeanData.getContent());
        travelShareDataBean.setId(saveUploadTravelDataBeanData.getId());
        travelShareDataBean.setImages(saveUploadTravelDataBeanData.getImages());
        travelShareDataBean.setShareurl(saveUploadTravelDataBeanData.getShareurl());
        travelShareDataBean.setTitle(saveUploadTravelDataBeanData.getTitle());

        UploadTravelDataEvent uploadTravelDataEvent = new UploadTravelDataEvent(travelShareDataBean, saveUploadTravelDataBean.getImagePath(), saveUploadTravelDataBean.getVedioPath(), saveUploadTravelDataBean.getAudioPath());
        uploadData(uploadTravelDataEvent.data, uploadTravelDataEvent.imagePath, uploadTravelDataEvent.vedioPath, uploadTravelDataEvent.audioPath);
    }


    private Map<String, String> jsonStr2Map(String str) {
        // Feature.OrderedField keeps the JSON keys in their stored order, which uploadData needs
        // because it pairs each key with a file path by position.
        Map map = JSONObject.parseObject(str, Feature.OrderedField);
        return map;
    }

    private View getTabItemView(int index) {
        View view = mLayoutInflater.inflate(R.layout.tab_item_view, null);
        // Tab 2 shows only the add icon, with its image and label hidden; every other tab shows
        // its icon and label from the parallel arrays.
        if (index == 2) {
            ImageView ivAdd = (ImageView) view.findViewById(R.id.iv_add);
            ivAdd.setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
            imageView.setVisibility(View.GONE);
            TextView textView = (TextView) view.findViewById(R.id.textview);
            textView.setVisibility(View.GONE);

        } else {
            ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
            imageView.setImageResource(mImageArray[index]);
            TextView textView = (TextView) view.findViewById(R.id.textview);
            textView.setText(mTextArray[index]);
            // The color comes from a selector, so the label color follows the tab's selected
            // state.
            textView.setTextColor(getResources().getColorStateList(R.drawable.tab_tv_color));
        }

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FragmentChangeEvent event) {
        mTabHost.setCurrentTab(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FragmentToPlus event) {
        mTabHost.setCurrentTab(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FragmentToHome event) {
        mTabHost.setCurrentTab(0);
    }

    /**
     * Shows a dialog while the GPS provider is off; its positive button opens the location
     * settings with request code 1.
     */
    private void initGPS() {
        final LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            MyToast.show("请打开GPS");
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("请打开GPS连接");
            dialog.setMessage("工作人员使用人居档案，必须打开GPS");
            dialog.setPositiveButton("开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    MyToast.show("打开后直接点击返回键即可，若不打开返回下次将再次出现");
                    startActivityForResult(intent, 1); // 设置完成后返回到原来的界面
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Returning from the settings screen checks again, so the dialog comes back for as
                // long as GPS stays off.
                initGPS();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /**
         * 再次判断是否获取录音权限信息
         */
        if (requestCode == REQUEST_PERMISSION_CODE) {
            boolean isSucenss = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isSucenss = false;
                    MyToast.show("权限申请失败,请重新授权");
                }
            }
            if (isSucenss) {
                if (Plus_Fragment.isApplyVideoAndAudioPremission) {
                    EventBus.getDefault().post(new StarRecordVideoEvent());
                }
            }
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The video player handles back first, for example to leave full screen; only if it
            // does not consume the key is the exit logic used.
            if (VideoViewManager.instance().onBackPressed()) {
                return true;
            } else {
                long secondTime = System.currentTimeMillis();
                // Two presses within 2000 ms exit: a press at 10000 ms shows the hint, and a
                // second at 11500 ms (a gap of 1500 ms) closes the app.
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                    return true;
                } else {
                    // The selected scenic spot, language and study indices are saved before exit
                    // so they can be read back on the next start.
                    PrefUtils.putString(BaseApplication.appContext, "scenic_id", BaseApplication.currentSenoicId);
                    PrefUtils.putInt(BaseApplication.appContext, "lanauage_id", BaseApplication.languangeIndex);
                    PrefUtils.putInt(BaseApplication.appContext, "yanxue_id", BaseApplication.yanxueIndex);
                    // Every activity in BaseApplication.activityList is finished, then location is
                    // stopped and this activity finishes itself.
                    for (int i = 0; i < BaseApplication.activityList.size(); i++) {
                        BaseApplication.activityList.get(i).finish();
                    }
                    stopLocation();
                    finish();
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private void stopLocation() {
        // The location client is stopped before it is destroyed; onDestroy calls this again.
        locationService.stopLocation();
        locationService.destroyLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FirstPageSelectedEvent event) {
        // Any tab other than the one labelled with the plus text makes the tab bar visible again;
        // the plus tab leaves its visibility as it is.
        if (!event.tabID.equals("加号")) {
            mTabHost.setVisibility(View.VISIBLE);
        }

    }

    //分享内容上传
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UploadTravelDataEvent event) {
        this.event = event;
        new Thread(new Runnable() {
            @Override
            public void run() {
                isHaveUploadData = true;
                if (isHaveUploadData) {
                    TravelShareDataBean travelShareDataBean = event.getData();


                    SaveTravelShareDataBean saveTravelShareDataBean = new SaveTravelShareDataBean();
                    saveTravelShareDataBean.setId(travelShareDataBean.getId());
                    saveTravelShareDataBean.setContent(travelShareDataBean.getContent());
                    saveTravelShareDataBean.setShareurl(travelShareDataBean.getShareurl());
                    saveTravelShareDataBean.setImages(travelShareDataBean.getImages());
                    saveTravelShareDataBean.setTitle(travelShareDataBean.getTitle());
                    // The three maps are stored as JSON strings, and jsonStr2Map reads them back
                    // in the same key order.
                    String audio_Map2Json = JSON.toJSONString(travelShareDataBean.getAudio_array());
                    String vedio_Map2Json = JSON.toJSONString(travelShareDataBean.getVideo_array());
                    String image_Map2Json = JSON.toJSONString(travelShareDataBean.getImg_array());
                    saveTravelShareDataBean.setAudio_array(audio_Map2Json);
                    saveTravelShareDataBean.setVideo_array(vedio_Map2Json);
                    saveTravelShareDataBean.setImg_array(image_Map2Json);
                    saveTravelShareDataBean.save();

                    SaveUploadTravelDataBean saveUploadTravelDataBean = new SaveUploadTravelDataBean();
                    saveUploadTravelDataBean.setImagePath(event.getImagePath());
                    saveUploadTravelDataBean.setAudioPath(event.getAudioPath());
                    saveUploadTravelDataBean.setVedioPath(event.getVedioPath());
                    saveUploadTravelDataBean.setData(saveTravelShareDataBean);
                    saveUploadTravelDataBean.save();

                    uploadData(event.data, event.imagePath, event.vedioPath, event.audioPath);
                }
            }
        }).start();

    }

    /**
     * Uploads every file of a travel note to one endpoint: images first, then audio, then video,
     * stopping at the first failure. Each key becomes the form-field suffix, and the file is taken
     * from the matching path list by position. It blocks, so it must run off the main thread.
     */
    private void uploadData(final TravelShareDataBean data, List<String> imagePath, List<String> vedioPath, List<String> audioPath) {
        Map<String, String> audio_array = data.getAudio_array();
        Map<String, String> img_array = data.getImg_array();
        Map<String, String> video_array = data.getVideo_array();

        String url = "http://api.travel-app.example/v1/UploadsTravels";

        List<String> images = new ArrayList<>(imagePath);
        // Image paths are paired with keys in reverse: for paths [a, b, c], the first key gets c
        // and the last gets a. Audio and video paths keep their order.
        Collections.reverse(images);

        int imageIndex = 0;
        for (String key : img_array.keySet()) {
            isUploadSceness = UploadUtil.upTravelImageList(url, images.get(imageIndex), "images_" + key, "image/*");
            imageIndex++;
            if (!isUploadSceness) {
                break;
            }
        }

        if (isUploadSceness) {
            int audioIndex = 0;
            for (String key : audio_array.keySet()) {
                isUploadSceness = UploadUtil.upTravelImageList(url, audioPath.get(audioIndex), "audio_" + key, "audio/mp3");
                audioIndex++;
                if (!isUploadSceness) {
                    break;
                }
            }
        }

        if (isUploadSceness) {
            int videoIndex = 0;
            for (String key : video_array.keySet()) {
                isUploadSceness = UploadUtil.upTravelImageList(url, vedioPath.get(videoIndex), "video_" + key, "video/*");
                videoIndex++;
                if (!isUploadSceness) {
                    break;
                }
            }
        }

        // When all uploads succeed, every stored SaveUploadTravelDataBean is deleted and the retry
        // count reset, so no resume dialog appears at the next start.
        if (isUploadSceness) {
            isHaveUploadData = false;
            uploadTimes = 0;
            DataSupport.deleteAll(SaveUploadTravelDataBean.class);
        } else if (++uploadTimes < 3) {
            // a failed upload starts over twice; after that it stays stored for the next start
            uploadData(data, imagePath, vedioPath, audioPath);
        } else {
            // After the last failed attempt the counter is reset and a toast is posted to the UI
            // thread; the stored record is kept.
            uploadTimes = 0;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyToast.show("游记上传失败，请稍后重试");
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UploadLookSceneryEvent event) {
        // Sends one footprint photo together with the user id and current coordinates as a
        // multipart form. The call is synchronous on a new thread, and the response is only
        // closed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient mOkHttpClient = OkHttpUtil.getInstance();
                //创建一个Request
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                File file = new File(event.path);
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));

                builder.addFormDataPart("uid", BaseApplication.getLoginBean().getUid())
                        .addFormDataPart("lng", "" + BaseApplication.bdLocation.getLongitude())
                        .addFormDataPart("lat", "" + BaseApplication.bdLocation.getLatitude());
                RequestBody requestBody = builder.build();
                Request request = new Request.Builder()
                        .url("http://api.travel-app.example/v1/AddFootprint")
                        .post(requestBody)
                        .build();
                try {
                    Response response = mOkHttpClient.newCall(request).execute();
                    response.isSuccessful();
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        if (testDialog != null) {
            testDialog.dismiss();
        }
        if (wisdomTrafficRiskDialog != null) {
            wisdomTrafficRiskDialog.dismiss();
        }
        // Removing all callbacks drops the pending delayed runnables from onCreate and initView if
        // they have not run yet.
        handler.removeCallbacksAndMessages(null);
        // Both timers are cancelled so no location or project task runs after the activity is
        // gone.
        timer.cancel();
        timer2.cancel();
        EventBus.getDefault().unregister(this);
        stopLocation();
        iFlyTTS.destroy();
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
    }


}
