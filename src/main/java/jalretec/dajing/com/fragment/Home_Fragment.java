/*
 * Drives the app's home screen: a three-tab pager, a scenic-area header and two pop-up systems fed
 * by location. Location arrives through GpsLocationRefershEvent into the static location field. A
 * repeating timer then asks the server for the current scenic area and reverse-geocodes the
 * position to fetch nearby narration data. SpotGoodsEvent brings goods promotions, shown as a
 * dialog or an inline panel that DissDialogTask hides after about eight seconds unless the user
 * interacted. Each GPS update also picks the nearest recommended viewpoint within its radius and
 * shows a RecommendSpotDialog, limited by a per-viewpoint show count, a cooldown and a display
 * length.
 */
package jalretec.dajing.com.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import io.rong.imkit.RongIM;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.BusinessDetailActivity;
import jalretec.dajing.com.activity.MainActivity;
import jalretec.dajing.com.activity.NaviInputPointActivity;
import jalretec.dajing.com.activity.StartNaviActivity;
import jalretec.dajing.com.activity.TestAC;
import jalretec.dajing.com.adapter.AreaNewsAdapter;
import jalretec.dajing.com.adapter.JQAdapter;
import jalretec.dajing.com.adapter.SpotGoodsAdapter;
import jalretec.dajing.com.bean.AppUpdateBean;
import jalretec.dajing.com.bean.AreaNews;
import jalretec.dajing.com.bean.BackGoEvent;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.FirstPageSelectedEvent;
import jalretec.dajing.com.bean.GoodsDialogClickEvent;
import jalretec.dajing.com.bean.GpsLocationRefershEvent;
import jalretec.dajing.com.bean.HanderSpotChange;
import jalretec.dajing.com.bean.JQTuiJian;
import jalretec.dajing.com.bean.LanauageBean;
import jalretec.dajing.com.bean.LineOffDataBean;
import jalretec.dajing.com.bean.LocationAreaBean;
import jalretec.dajing.com.bean.NewComputerLineAndNaviEvent;
import jalretec.dajing.com.bean.RecommendSpotBean;
import jalretec.dajing.com.bean.RecommendSpotDismissEvent;
import jalretec.dajing.com.bean.RecommendSpotSaveBean;
import jalretec.dajing.com.bean.RecommendSpotShowEvent;
import jalretec.dajing.com.bean.SeniorRefershEvent;
import jalretec.dajing.com.bean.ShopRecementItemBean;
import jalretec.dajing.com.bean.SpeakBean;
import jalretec.dajing.com.bean.SpotGoodsEvent;
import jalretec.dajing.com.bean.SpotInfoSelectedEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.common.PrefUtils;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.DistanceUtil;
import jalretec.dajing.com.util.FaviorPointUpload;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.MyActivityManager;
import jalretec.dajing.com.util.PermisionUtils;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.CommomDialog;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.RecommendBusinessDialogType1;
import jalretec.dajing.com.views.RecommendSpotDialog;
import jalretec.dajing.com.views.VisitModeDialog;
import jalretec.dajing.com.views.widgets.XTabLayout;

/**
 * desc: 首页
 */
public class Home_Fragment extends Fragment implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Created lazily for style-1 goods popups, reused on later popups and hidden by DissDialogTask
     * when its countdown runs out.
     */
    private RecommendBusinessDialogType1 recommendBusinessDialogType1;
    private List<JQTuiJian> tuiJianList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private JQAdapter jqAdapter;
    private View view;
    /**
     * Static and shared: set by FirstPageSelectedEvent, compared with "首页" in onResume, and
     * cleared there after re-posting the spot-info selection.
     */
    public static String tabID;
    private ImageView iv_photo, closed_dailog, tv_image_1, tv_image_2, tv_image_3, type_2_image_1, type_2_image_2, iv_user_message;
    private XTabLayout tablayout;
    private ViewPager viewpager;
    /**
     * Static view references are reassigned in initViews, so they point at whichever instance of
     * this fragment inflated its layout last.
     */
    public static TextView show_spot_tv, tmp_tv;
    public static RelativeLayout show_spot_rl;
    private RelativeLayout dialog_rl, dialog_type3_rl_1, dialog_type3_rl_2, dialog_type3_rl_3, dialog_type2_rl_1, dialog_type2_rl_2;
    private TextView tv_mode;
    private VisitModeDialog visitModeDialog;//切换语言翻译模式的dialog
    private List<AreaNews> areaNews = new ArrayList<>();
    private TextView tv_areaName, tv_name_1, tv_name_2, tv_name_3, type_2_name_1, type_2_name_2, tv_price_1, tv_price_2,
            tv_price_3, type_2_price_1, type_2_price_2, type_2_des_1, type_2_des_2;
    private AreaNewsAdapter newsAdapter;
    /**
     * Starts at "-1" so that the first successful area lookup always differs, which posts
     * SeniorRefershEvent and loads offline data once per area change.
     */
    private String sensicID = "-1";
    /**
     * Guards onCreateView so views, tabs, EventBus registration and the repeating timer are set up
     * only once, even when the view is recreated.
     */
    private boolean isfirstLoad = true;
    private boolean isShowModeDialog;
    /**
     * Set only by the "WXIsLogin" string event; onResume re-posts the spot-info tab selection only
     * while this is false.
     */
    public boolean isLogin;
    /**
     * Temporary flag inside delayedShowGoodsDialog: true only when a layout for 2, 3 or more goods
     * was filled, so the panel is made visible only then.
     */
    private boolean isShowGoodsDialog;
    /**
     * True once the user touched the goods popup (click, sideways scroll or
     * GoodsDialogClickEvent); while true, DissDialogTask does not auto-hide it.
     */
    private boolean isClosedGoodsDialog;
    private GeocodeSearch geocoderSearch;
    private int fragmentIndex;
    /**
     * Latest narration data from the reverse-geocode request; static so other screens can read the
     * spot around the user.
     */
    public static SpeakBean aroundSpeakBean;
    /**
     * Runs the area lookup and reverse geocode every 10 seconds; cancelled in onDestroy.
     */
    private Timer timer = new Timer();
    private List<Fragment> mFragments;
    private List<String> stringList = new ArrayList<>();
    /**
     * Static result of the area lookup; when a GPS fix exists, its lnglat is replaced with the
     * device position.
     */
    public static LocationAreaBean locationAreaBean;
    /**
     * Static last GPS fix, written only by GpsLocationRefershEvent; while null, the area request
     * is sent without coordinates and the reverse geocode is skipped.
     */
    public static AMapLocation location;
    private boolean isFIrstLocation = true;
    private FirstPage_SpotInfoFragment firstPage_spotInfoFragment;
    private LinearLayout dialog_type_2, dialog_type_3;
    private RecyclerView dialog_type_more;
    private SpotGoodsAdapter spotGoodsAdapter;
    /**
     * Spot id from the last narration response, compared on each response to set
     * isChangeLocalSpot.
     */
    private String localspotId;
    public static boolean isChangeLocalSpot;//定位景区点是否变化
    private List<LineOffDataBean> offDataBeanList;//当前景区离线数据
    /**
     * Separate timer for DissDialogTask, started at most once through firstStartTimer and not
     * cancelled in onDestroy.
     */
    Timer timerDialog = new Timer();
    DissDialogTask dissDialogTask = new DissDialogTask();
    Handler handler = new Handler();
    private SpeakBean.Spot.GoodsPopup goods_popup;
    /**
     * Seconds counter for the goods popup: -1 means idle, 1 is set when a popup appears, and
     * DissDialogTask counts it up and hides the popup once it exceeds 8.
     */
    private int showTimeCount = -1;
    /**
     * Ensures the single dissDialogTask instance is scheduled only once, since a TimerTask cannot
     * be scheduled a second time.
     */
    private boolean firstStartTimer = false;
    /**
     * Id of the spot whose goods were last shown; a repeat event for the same spot shows nothing.
     */
    private String isShowSpotID;
    private RecommendSpotDialog recommendSpotDialog;
    /**
     * Bounding box of ±0.9 times the server's range in degrees around the position at the last
     * recommend-spot response.
     */
    double initMaxLat, initMinLat, initMaxLng, initMinLng;
    /**
     * Id of the nearest viewpoint last picked; a change resets the show count and the stored
     * dismiss time.
     */
    private String showDialogID;
    /**
     * Last recommend-spot response; each GPS event filters this earlier result, because the new
     * request has not yet answered.
     */
    private RecommendSpotBean beanData;
    /**
     * Viewpoints within their own scope radius for the current fix, sorted nearest first; rebuilt
     * on each GPS event.
     */
    private List<RecommendSpotSaveBean> spotSaveBeans = new ArrayList<>();
    /**
     * Time the recommend dialog was last shown, used to dismiss it once tan_leng seconds have
     * passed.
     */
    private long dialogShowTime;
    private int showCount;
    private double duration;
    private int tmpCount = 0;
    /**
     * How many times the recommend dialog was shown for the current nearest viewpoint; compared
     * with the viewpoint's number limit.
     */
    public static int nowShowSpotDialogCount;
    private boolean recommendDialogIsShow;

    /**
     * Binds views and click listeners and builds the slot arrays that delayedShowGoodsDialog fills
     * by goods index; it must run before initSet, which uses viewpager and dialog_type_more.
     */
    private void initViews(View view) {
        iv_photo = view.findViewById(R.id.iv_photo);
        show_spot_rl = view.findViewById(R.id.show_spot_rl);
        show_spot_tv = view.findViewById(R.id.show_spot_tv);
        iv_user_message = view.findViewById(R.id.iv_user_message);
        tmp_tv = view.findViewById(R.id.tmp_tv);
        tv_areaName = view.findViewById(R.id.tv_areaName);
        tv_mode = view.findViewById(R.id.tv_mode);
        tablayout = view.findViewById(R.id.tablayout);
        viewpager = view.findViewById(R.id.viewpager);
        dialog_rl = view.findViewById(R.id.dialog_rl);
        dialog_type3_rl_1 = view.findViewById(R.id.dialog_type3_rl_1);
        dialog_type3_rl_2 = view.findViewById(R.id.dialog_type3_rl_2);
        dialog_type3_rl_3 = view.findViewById(R.id.dialog_type3_rl_3);
        dialog_type2_rl_1 = view.findViewById(R.id.dialog_type2_rl_1);
        dialog_type2_rl_2 = view.findViewById(R.id.dialog_type2_rl_2);
        closed_dailog = view.findViewById(R.id.closed_dailog);
        dialog_type_3 = view.findViewById(R.id.dialog_type_3);
        dialog_type_2 = view.findViewById(R.id.dialog_type_2);
        dialog_type_more = view.findViewById(R.id.dialog_type_more);
        closed_dailog.setOnClickListener(this);
        dialog_type3_rl_1.setOnClickListener(this);
        dialog_type3_rl_2.setOnClickListener(this);
        dialog_type3_rl_3.setOnClickListener(this);
        dialog_type2_rl_1.setOnClickListener(this);
        dialog_type2_rl_2.setOnClickListener(this);
        iv_user_message.setOnClickListener(this);

        tv_image_1 = view.findViewById(R.id.tv_image_1);
        tv_image_2 = view.findViewById(R.id.tv_image_2);
        tv_image_3 = view.findViewById(R.id.tv_image_3);

        tv_name_1 = view.findViewById(R.id.tv_name_1);
        tv_name_2 = view.findViewById(R.id.tv_name_2);
        tv_name_3 = view.findViewById(R.id.tv_name_3);

        tv_price_1 = view.findViewById(R.id.tv_price_1);
        tv_price_2 = view.findViewById(R.id.tv_price_2);
        tv_price_3 = view.findViewById(R.id.tv_price_3);

        type_2_image_1 = view.findViewById(R.id.type_2_image_1);
        type_2_image_2 = view.findViewById(R.id.type_2_image_2);

        type_2_name_1 = view.findViewById(R.id.type_2_name_1);
        type_2_name_2 = view.findViewById(R.id.type_2_name_2);
        type_2_des_1 = view.findViewById(R.id.type_2_des_1);
        type_2_des_2 = view.findViewById(R.id.type_2_des_2);
        type_2_price_1 = view.findViewById(R.id.type_2_price_1);
        type_2_price_2 = view.findViewById(R.id.type_2_price_2);

        tv_mode.setOnClickListener(this);
        iv_photo.setOnClickListener(this);
        show_spot_rl.setOnClickListener(this);
        // Records the page index for onResume and broadcasts it so the child fragments can react;
        // index 2 is the spot-info tab added in initSet.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                fragmentIndex = i;
                EventBus.getDefault().post(new SpotInfoSelectedEvent(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Goods index i is written into slot i of these arrays, so the 3-item layout needs exactly
        // three entries and the 2-item layout two.
        type3ImageList = new ImageView[]{tv_image_1, tv_image_2, tv_image_3};
        type2ImageList = new ImageView[]{type_2_image_1, type_2_image_2};

        type3NameList = new TextView[]{tv_name_1, tv_name_2, tv_name_3};
        type2NameList = new TextView[]{type_2_name_1, type_2_name_2};

        type3PriceList = new TextView[]{tv_price_1, tv_price_2, tv_price_3};
        type2PriceList = new TextView[]{type_2_price_1, type_2_price_2};

        type2DesList = new TextView[]{type_2_des_1, type_2_des_2};

        // Horizontal list used when a style-2 popup has more than three goods.
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        dialog_type_more.setLayoutManager(linearLayout);
        spotGoodsAdapter = new SpotGoodsAdapter(getContext());
        dialog_type_more.setAdapter(spotGoodsAdapter);
    }

    /**
     * Filled in initViews; null until then, so delayedShowGoodsDialog depends on initViews having
     * run.
     */
    private TextView[] type2NameList, type2PriceList, type2DesList;
    private ImageView[] type2ImageList, type3ImageList;
    private TextView[] type3NameList, type3PriceList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once and the same view is returned on later calls, which keeps
        // the static view references valid.
        if (view == null) {
            view = inflater.inflate(R.layout.faragment_home, null);
        }
        // One-time setup: the flag is cleared first so later calls only return the cached view.
        if (isfirstLoad) {
            isfirstLoad = false;
            initViews(view);
            initSet();
            PermisionUtils.verifyStoragePermissions(getActivity());
            // Registration happens after initViews so the @Subscribe handlers always find their
            // views; onDestroy unregisters.
            EventBus.getDefault().register(this);
            initRequestCurrentScensic();//根据获取的经纬度得到当前景区Id
            if (null == location) {
                MyToast.show("请耐心等待GPS定位生效");
            }

            // The geocoder must exist before the timer's first run one second later, because that
            // run calls getFromLocationAsyn on it.
            geocoderSearch = new GeocodeSearch(getContext());
            geocoderSearch.setOnGeocodeSearchListener(this);
            //每隔10s执行一次请求,请求景区ID
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread first after 1 second and then every 10
                    // seconds; both calls only enqueue asynchronous requests whose callbacks
                    // update state.
                    initRequestCurrentScensic();
                    if (null != location) {
                        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 200, GeocodeSearch.AMAP);
                        geocoderSearch.getFromLocationAsyn(query);
                    }
                }
            }, 1000, 10000);

        }
        return view;
    }

    /**
     * Fetches the latest release for platform "1" and, when its version number is higher, asks the
     * user and downloads and installs it on a background thread.
     */
    private void checkVersion() {
        final String versionName = Util.getVersionName(getContext());
        Call<BaseBean<AppUpdateBean>> versionCall = Service.getApiManager().getVersion("1");
        versionCall.enqueue(new CBImpl<BaseBean<AppUpdateBean>>() {
            @Override
            protected void success(BaseBean<AppUpdateBean> appUpdateBeanBaseBean) {
                if (appUpdateBeanBaseBean.isSuccess()) {
                    final AppUpdateBean data = appUpdateBeanBaseBean.getData();
                    // Versions are compared as decimal numbers, so "1.3" from the server beats an
                    // installed "1.2"; a non-numeric string makes parseDouble throw.
                    if (Double.parseDouble(data.getVersion()) > Double.parseDouble(versionName)) {
                        CommomDialog commomDialog = new CommomDialog(getContext(), R.style.dialog, "", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // The download does network I/O, so it runs on a new thread;
                                    // any exception is only printed and no install starts.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                File file = getFileFromServer(data.getUrl());
                                                installApk(file);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                }
                            }
                        });
                        commomDialog.show();
                        // The dialog text is set after show(), on the already-visible dialog.
                        commomDialog.setStr("发现新版本,是否升级应用?", "取消", "升级");
                    }
                }
            }
        });
    }

    /**
     * Starts the system installer for a downloaded APK, but only after its signature and package
     * name match the installed app.
     */
    protected void installApk(File file) {
        // A null file (storage not mounted) or a signature mismatch ends here with a log line and
        // no install.
        if (file == null || !isSignedLikeInstalledApp(file)) {
            Log.e("UPdateApk", "apk signature mismatch");
            return;
        }
        //通过Intent安装APK文件
        Intent installIntent = new Intent();
        installIntent.setAction("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkFileUri = FileProvider.getUriForFile(BaseApplication.app, getContext().getPackageName() + ".fileprovider", file);
            installIntent.setDataAndType(apkFileUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(installIntent);
    }

    /**
     * True only when the archive can be parsed, names this app's package and carries exactly the
     * same signature array as the installed app.
     */
    private boolean isSignedLikeInstalledApp(File file) {
        PackageManager pm = BaseApplication.app.getPackageManager();
        String packageName = BaseApplication.app.getPackageName();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Any unreadable archive, missing signatures or a different package name is rejected
        // before the installed info is looked up.
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !packageName.equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signatures element by element in order, so a different
            // signer or a different number of signers fails.
            return installedInfo.signatures != null && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Downloads the URL to a fixed file in external storage and returns it, or returns null when
     * external storage is not mounted; network or I/O errors are thrown to the caller.
     */
    public static File getFileFromServer(String uri) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(uri);
            //根据路径得到HttpURLConnection
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream is = null;
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            try {
                conn.setConnectTimeout(5000);
                //获取到Inputstream 输入流
                is = conn.getInputStream();

                // Each download overwrites the same "dajing.apk" file.
                File file = new File(Environment.getExternalStorageDirectory(), "dajing.apk");
                //创建一个FileOutputStream 来把信息写入file中
                fos = new FileOutputStream(file);
                Log.e("UPdateApk", "file = " + file.length());
                bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                //然后将流中的信息循环读取出来
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    Log.e("UPdateApk", "total = " + total);
                }
                // Closing the output stream before returning flushes every byte to disk before
                // installApk reads the file.
                fos.close();
                bis.close();
                is.close();
                return file;
            } finally {
                // A second close on already-closed streams is harmless here because closeQuietly
                // swallows exceptions; it matters when the copy loop throws.
                closeQuietly(fos);
                closeQuietly(bis);
                closeQuietly(is);
                conn.disconnect();
            }
        } else {
            return null;
        }
    }

    /**
     * Closes a possibly null stream and ignores any failure, so cleanup in a finally block cannot
     * replace the original exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds the three tabs; titles and fragments are added in the same order, so title i labels
     * fragment i and index 2 is the spot-info page.
     */
    private void initSet() {
        stringList.add("推荐");
        stringList.add("区域新闻");
        stringList.add("讲述");
        mFragments = new ArrayList<>();
        mFragments.add(new FirstPage_RecommendFragment());
        mFragments.add(new FirstPage_NewsFragment());

        firstPage_spotInfoFragment = new FirstPage_SpotInfoFragment();
        mFragments.add(firstPage_spotInfoFragment);
        // The adapter takes its count from the title list and its items from mFragments, so both
        // lists must stay the same length.
        IndexPagerAdapter indexPagerAdapter = new IndexPagerAdapter(getChildFragmentManager(), stringList, mFragments);

        viewpager.setAdapter(indexPagerAdapter);
        tablayout.setupWithViewPager(viewpager);
        // ViewPager raises a limit below 1 to 1, so the pages next to the current one are still
        // kept alive.
        viewpager.setOffscreenPageLimit(0);
        dialog_type_more.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A sideways scroll of more than 30 pixels counts as the user engaging, which
                // stops the auto-hide countdown from closing the goods panel.
                if (dx > 30) {
                    isClosedGoodsDialog = true;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Posted when the user taps inside the goods dialog; from then on DissDialogTask leaves the
     * popup open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GoodsDialogClickEvent event) {
        isClosedGoodsDialog = true;
    }

    @Override
    public void onClick(View view) {
        // Goods slots in both layouts map to the same goods indexes 0 to 2 that
        // delayedShowGoodsDialog used to fill them.
        switch (view.getId()) {
            case R.id.closed_dailog:
                dialog_rl.setVisibility(View.GONE);
                break;
            case R.id.dialog_type3_rl_1:
                startGoodsDetail(0);
                break;
            case R.id.dialog_type3_rl_2:
                startGoodsDetail(1);
                break;
            case R.id.dialog_type3_rl_3:
                startGoodsDetail(2);
                break;
            case R.id.dialog_type2_rl_1:
                startGoodsDetail(0);
                break;
            case R.id.dialog_type2_rl_2:
                startGoodsDetail(1);
                break;
            case R.id.tv_mode:
                showDialog(tv_mode);
                break;
            case R.id.iv_photo:
                ActivityUtil.startActivity(getContext(), TestAC.class);
                break;
            case R.id.show_spot_rl:
                EventBus.getDefault().post(new HanderSpotChange());
                break;
            case R.id.iv_user_message://消息入口
                RongIM.getInstance().startConversationList(getContext());
                break;
        }
    }

    /**
     * Opens the detail screen for goods index i of the last shown popup; goods_popup is set only
     * in delayedShowGoodsDialog, so the panel must have been filled first.
     */
    private void startGoodsDetail(int i) {
        isClosedGoodsDialog = true;
        Intent intent = new Intent(getContext(), BusinessDetailActivity.class);
        intent.putExtra("ShopItemID", goods_popup.getGoods().get(i).getId());
        ActivityUtil.startActivity(getContext(), intent);

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only result code 1000 with a formatted address present is handled; any other result
        // leaves aroundSpeakBean and localspotId unchanged.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                // Builds "province,city,district,township,township" as the address argument for
                // the narration request; the township appears twice.
                StringBuilder stringBuilder = new StringBuilder("");
                stringBuilder.append(regeocodeAddress.getProvince() + ",");//省份
                stringBuilder.append(regeocodeAddress.getCity() + ",");    //城市
                stringBuilder.append(regeocodeAddress.getDistrict() + ",");//区域
                stringBuilder.append(regeocodeAddress.getTownship() + ",");    //街道
                stringBuilder.append(regeocodeAddress.getTownship());
                DJUser loginBean = BaseApplication.getLoginBean();
                // Without a logged-in user the request is sent with uid "1".
                String uid = loginBean == null ? "1" : loginBean.getUid();
                Call<BaseBean<SpeakBean>> call = Service.getApiManager().getNewJSInfo(uid, "", "", "", "", "", "", 0, 0, stringBuilder.toString());
                call.enqueue(new CBImpl<BaseBean<SpeakBean>>() {
                    @Override
                    protected void success(BaseBean<SpeakBean> speakBeanBaseBean) {
                        if (speakBeanBaseBean.isSuccess()) {
                            aroundSpeakBean = speakBeanBaseBean.getData();
                            // localspotId starts as null, so on the first response this test fails
                            // and the else branch compares the new id with null, which also marks
                            // the spot as changed and stores its id.
                            if ("".equals(localspotId)) {
                                localspotId = aroundSpeakBean.getSpot().getId();
                                isChangeLocalSpot = true;
                            } else {
                                if (!aroundSpeakBean.getSpot().getId().equals(Home_Fragment.this.localspotId)) {
                                    isChangeLocalSpot = true;
                                    localspotId = aroundSpeakBean.getSpot().getId();
                                } else {
                                    isChangeLocalSpot = false;
                                }
                            }
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    //请求当前景区Id
    private void initRequestCurrentScensic() {
        // Asks the server which scenic area the user is in, sending coordinates when a GPS fix
        // exists and empty strings otherwise; it is called from the timer thread and from the
        // first GPS event.
        String uid = "";
        if (BaseApplication.getLoginBean() != null && BaseApplication.getLoginBean().getUid() != null) {
            uid = BaseApplication.getLoginBean().getUid();
        }
        if (null != location) {
            // Coordinates are sent longitude first, then latitude, as strings.
            Call<BaseBean<LocationAreaBean>> call = Service.getApiManager().getLocationArea(location.getLongitude() + "", location.getLatitude() + "", uid);
            call.enqueue(new CBImpl<BaseBean<LocationAreaBean>>() {
                @Override
                protected void success(BaseBean<LocationAreaBean> baseBean) {
                    if (baseBean.isSuccess() && null != baseBean.getData()) {
                        locationAreaBean = baseBean.getData();
                        // The server's coordinates are replaced with the current device fix, so
                        // later readers of locationAreaBean see where the user actually is.
                        LocationAreaBean.Lnglat lnglat = locationAreaBean.new Lnglat();
                        lnglat.setLat(String.valueOf(location.getLatitude()));
                        lnglat.setLng(String.valueOf(location.getLongitude()));
                        locationAreaBean.setLnglat(lnglat);
                        tv_areaName.setText(locationAreaBean.getName());
                        BaseApplication.currentSenicName = locationAreaBean.getName();
                        BaseApplication.currentSenoicId = locationAreaBean.getId();
                        // Refresh and offline download happen only on an area change, for example
                        // "-1" to "12" on the first success, not on every 10-second poll.
                        if (!sensicID.equals(locationAreaBean.getId())) {
                            sensicID = locationAreaBean.getId();
                            EventBus.getDefault().post(new SeniorRefershEvent());
                            getOffLineData();
                        }
                    }
                }


                @Override
                protected void error(AppError error) {
                    super.error(error);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } else {
            // Without a fix, the server's own coordinates for the area are used as a substitute
            // application location.
            Call<BaseBean<LocationAreaBean>> call = Service.getApiManager().getLocationArea("", "", uid);
            call.enqueue(new CBImpl<BaseBean<LocationAreaBean>>() {
                @Override
                protected void success(BaseBean<LocationAreaBean> baseBean) {
                    if (baseBean.isSuccess() && null != baseBean.getData()) {
                        locationAreaBean = baseBean.getData();
                        LocationAreaBean.Lnglat lnglat1 = locationAreaBean.getLnglat();

                        // bdLocation is replaced with an empty location even when the response
                        // turns out to have no coordinates.
                        BaseApplication.bdLocation = new AMapLocation("");
                        // With no latitude from the server, listeners are still told to refresh,
                        // but the header name and app-wide area id are left unchanged.
                        if (lnglat1 == null || lnglat1.lat == null) {
                            EventBus.getDefault().post(new SeniorRefershEvent());
                            return;
                        }
                        BaseApplication.bdLocation.setLatitude(Double.parseDouble(lnglat1.getLat()));
                        BaseApplication.bdLocation.setLongitude(Double.parseDouble(lnglat1.getLng()));
                        tv_areaName.setText(locationAreaBean.getName());
                        BaseApplication.currentSenicName = locationAreaBean.getName();
                        BaseApplication.currentSenoicId = locationAreaBean.getId();
                        LocationAreaBean.Lnglat lnglat = locationAreaBean.getLnglat();
                        if (lnglat != null) {

                            EventBus.getDefault().post(new SeniorRefershEvent());
                        }
                    }
                }


                @Override
                protected void error(AppError error) {
                    super.error(error);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Only the no-location branch shows a failure text in the header.
                    tv_areaName.setText("未获取到位置");
                }
            });
        }

    }

    /**
     * Loads the offline data for the area in sensicID and keeps the list only when the response
     * reports success.
     */
    private void getOffLineData() {
        Call<BaseBean<List<LineOffDataBean>>> offline = Service.getApiManager().getOffline(sensicID);
        offline.enqueue(new CBImpl<BaseBean<List<LineOffDataBean>>>() {
            @Override
            protected void success(BaseBean<List<LineOffDataBean>> lineOffDataBeanBaseBean) {
                if (lineOffDataBeanBaseBean.isSuccess()) {
                    offDataBeanList = lineOffDataBeanBaseBean.getData();
                }
            }
        });
    }

    private void showDialog(TextView areaName) {
        // Guards against stacked requests while one is pending; the flag is cleared when the
        // request completes, whether it succeeds or fails.
        if (isShowModeDialog) {
            return;
        }
        isShowModeDialog = true;
        Call<BaseBean<List<LanauageBean>>> call = Service.getApiManager().getCountry("0");
        call.enqueue(new CBImpl<BaseBean<List<LanauageBean>>>() {
            @Override
            protected void success(BaseBean<List<LanauageBean>> lanauageBeanBaseBean) {
                isShowModeDialog = false;
                if (lanauageBeanBaseBean.isSuccess()) {
                    // The dialog is created once with the header view it writes to and reused on
                    // later taps, receiving fresh language data each time.
                    if (visitModeDialog == null) {
                        visitModeDialog = new VisitModeDialog(getActivity(), R.style.dialog, areaName);
                    }
                    visitModeDialog.show();
                    visitModeDialog.setData(lanauageBeanBaseBean.getData());
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                isShowModeDialog = false;
            }
        });
    }

    private boolean homeFragIsShow = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FirstPageSelectedEvent event) {
        tabID = event.tabID;
        if ("首页".equals(tabID)) {
            homeFragIsShow = true;
        } else {
            homeFragIsShow = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String wxLogin) {
        if (!TextUtils.isEmpty(wxLogin) && wxLogin.equals("WXIsLogin")) {
            isLogin = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SpotGoodsEvent event) {
        final SpeakBean.Spot spotBean = event.spot;
        if (spotBean.getGoods_popup().getGoods().size() == 0) {
            return;
        }
        int number = spotBean.getGoods_popup().getNumber();
        // A zero delay still defers the work to a later pass of the main looper, after the current
        // event dispatch has finished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String name = Thread.currentThread().getName();
                delayedShowGoodsDialog(spotBean);
            }
        }, 0);
    }

    /**
     * Shows the goods promotion for a spot once per spot change: style 1 as a dialog, style 2 in
     * the inline panel, then starts the shared countdown timer.
     */
    private void delayedShowGoodsDialog(SpeakBean.Spot spotBean) {
        // The empty branch skips a repeat for the spot already shown.
        if (isShowSpotID != null && isShowSpotID.equals(spotBean.getId())) {//点击同一个景点不弹广告
        } else {
            // && binds tighter than ||, so the first popup always shows; later ones need both
            // application-wide show flags.
            if (isShowSpotID == null || BaseApplication.isShowRecommendSpotDialog && BaseApplication.isShowSpotGoodsDialog) {
                isShowSpotID = spotBean.getId();
                isClosedGoodsDialog = false;
                goods_popup = spotBean.getGoods_popup();
                // Style 1 goes to the separate dialog; style 2 uses the inline panel; any other
                // style shows nothing but still records the spot id.
                if (goods_popup.getStyle() == 1) {
                    if (recommendBusinessDialogType1 == null) {
                        recommendBusinessDialogType1 = new RecommendBusinessDialogType1(getContext());
                    }
                    recommendBusinessDialogType1.show();
                    recommendBusinessDialogType1.setData(goods_popup);
                    showTimeCount = 1;
                } else if (goods_popup.getStyle() == 2) {
                    int size = goods_popup.getGoods().size();
                    List<ShopRecementItemBean.DataBean> goods = goods_popup.getGoods();
                    // Picks the layout by item count: 2 and 3 use fixed slots and more than 3 uses
                    // the scrolling list; a single item fills no layout and leaves the panel
                    // hidden.
                    if (size == 2) {
                        isShowGoodsDialog = true;
                        dialog_type_2.setVisibility(View.VISIBLE);
                        dialog_type_3.setVisibility(View.GONE);
                        dialog_type_more.setVisibility(View.GONE);
                        for (int i = 0; i < size; i++) {
                            ShopRecementItemBean.DataBean dataBean = goods.get(i);
                            GlideApp.with(getContext()).load(dataBean.getPhotos() == null || dataBean.getPhotos().getLogo() == null
                                    ? null : dataBean.getPhotos().getLogo().getFilename()).into(type2ImageList[i]);
                            type2NameList[i].setText(dataBean.getName());
                            type2DesList[i].setText(dataBean.getDec_short());
                            type2PriceList[i].setText(dataBean.getPrice() + " ¥");

                        }
                    } else if (size == 3) {
                        isShowGoodsDialog = true;
                        dialog_type_2.setVisibility(View.GONE);
                        dialog_type_3.setVisibility(View.VISIBLE);
                        dialog_type_more.setVisibility(View.GONE);
                        for (int i = 0; i < size; i++) {
                            ShopRecementItemBean.DataBean dataBean = goods.get(i);
                            type3NameList[i].setText(dataBean.getName());
                            type3PriceList[i].setText(dataBean.getPrice() + " ¥");
                            GlideApp.with(getContext()).load(dataBean.getPhotos() == null || dataBean.getPhotos().getLogo() == null
                                    ? null : dataBean.getPhotos().getLogo().getFilename()).into(type3ImageList[i]);
                        }
                    } else if (size > 3) {
                        isShowGoodsDialog = true;
                        dialog_type_2.setVisibility(View.GONE);
                        dialog_type_3.setVisibility(View.GONE);
                        dialog_type_more.setVisibility(View.VISIBLE);
                        spotGoodsAdapter.setData(goods);
                    }
                    // The panel appears and the countdown starts at 1 only when one of the three
                    // layouts was filled.
                    if (isShowGoodsDialog) {
                        isShowGoodsDialog = false;
                        dialog_rl.setVisibility(View.VISIBLE);
                        showTimeCount = 1;
                    }
                }
                // The task runs every second from one second after the first popup and keeps
                // running while the fragment lives.
                if (!firstStartTimer) {
                    firstStartTimer = true;
                    timerDialog.schedule(dissDialogTask, 1000, 1000);
                }
            }
        }
    }

    /**
     * Supplies the three home tabs; items come from the enclosing fragment's mFragments and titles
     * from the list passed in.
     */
    class IndexPagerAdapter extends FragmentPagerAdapter {

        private List<String> titleList;

        public IndexPagerAdapter(FragmentManager fm, List<String> titleList, List<Fragment> fragmentList) {
            super(fm);
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int postiion) {
            // Returns the same fragment instance each time, so each page keeps its state for the
            // adapter's lifetime.
            return mFragments.get(postiion);
        }


        @Override
        public int getCount() {
            // The page count follows the title list; a longer title list than mFragments would
            // make getItem throw.
            return titleList.size();
        }

        /**
         * 页面标签
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragmentIndex == 2 && "首页".equals(tabID)) {
            if (!isLogin) {
                tabID = "";
                EventBus.getDefault().post(new SpotInfoSelectedEvent(2));
            }
        }

    }

    /**
     * Once-per-second countdown that hides the goods dialog and panel about eight seconds after
     * they appear, unless the user engaged with them.
     */
    class DissDialogTask extends TimerTask {

        @Override
        public void run() {
            // getActivity() is null once the fragment is detached, and this timer is never
            // cancelled in onDestroy, so a tick after detaching is skipped here.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Counting runs only while a popup is active (count at least 1); -1 keeps it
                    // idle.
                    if (showTimeCount > 0) {
                        showTimeCount++;
                    }
                    // From 1 at display the count reaches 9 on the eighth tick, so the popup hides
                    // about eight seconds after it appears, and the count returns to -1.
                    if (!isClosedGoodsDialog && showTimeCount > 8) {
                        if (recommendBusinessDialogType1 != null && recommendBusinessDialogType1.isShowing()) {
                            recommendBusinessDialogType1.dismiss();
                        }
                        if (dialog_rl.getVisibility() ==View.VISIBLE) {
                            dialog_rl.setVisibility(View.GONE);
                        }
                        showTimeCount = -1;
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GpsLocationRefershEvent event) {
        AMapLocation bdLocation = event.bdLocation;
        if (null != bdLocation) {
            location = bdLocation;
            // The first fix triggers an immediate area lookup instead of waiting up to 10 seconds
            // for the timer.
            if (isFIrstLocation) {
                initRequestCurrentScensic();
                isFIrstLocation = false;
            }
            // This asynchronous request refreshes beanData for the next fix; the code below
            // filters the previous response.
            recommendSpotComputer();
            // With no response yet, the dialog logic is skipped for this fix.
            if (beanData != null) {
                spotSaveBeans.clear();
                for (int i = 0; i < beanData.getList().size(); i++) {
                    RecommendSpotBean.Viewpoint viewpoint = beanData.getList().get(i);
                    int distance = (int) DistanceUtil.getDistance(location.getLongitude(), location.getLatitude(), Double.parseDouble(viewpoint.getLng()), Double.parseDouble(viewpoint.getLat()));
                    double point_R = Double.parseDouble(viewpoint.getScope());

                    // A viewpoint qualifies when the distance in metres is within its scope; a
                    // scope of 300 accepts a viewpoint 250 m away.
                    if (distance <= point_R) {
                        spotSaveBeans.add(new RecommendSpotSaveBean(viewpoint.getId(), distance, viewpoint));
                    }
                }
                if (spotSaveBeans.size() > 0) {
                    tmpCount++;
                    // Sorting by distance ascending puts the nearest qualifying viewpoint first;
                    // subtracting is enough because distances are non-negative ints.
                    Collections.sort(spotSaveBeans, new Comparator<RecommendSpotSaveBean>() {
                        @Override
                        public int compare(RecommendSpotSaveBean o1, RecommendSpotSaveBean o2) {
                            return o1.distance - o2.distance;
                        }
                    });
                    final RecommendSpotBean.Viewpoint viewpoint = spotSaveBeans.get(0).viewpoint;
                    // Moving to a different nearest viewpoint resets its show count and clears the
                    // stored dismiss time, so the new one can appear at once.
                    if (showDialogID != null && !viewpoint.getId().equals(showDialogID)) {
                        nowShowSpotDialogCount = 0;
                        PrefUtils.putLong(getContext(), "dismiss_time",0);
                    }
                    showDialogID = viewpoint.getId();
                    showCount = viewpoint.getNumber();
                    duration = viewpoint.getDuration();
                    // A stored dismiss time of 0 means no cooldown is in effect.
                    long saveDismissTime = PrefUtils.getLong(getContext(), "dismiss_time", 0);

                    if (nowShowSpotDialogCount < showCount) {//次数计算
                        // Cooldown is duration minutes: with duration 5 the dialog stays hidden
                        // for 300000 ms after the stored dismiss time.
                        if (saveDismissTime != 0 && (System.currentTimeMillis() - saveDismissTime) < duration * 60 * 1000) {
                            return;
                        }
                        if (null == recommendSpotDialog) {
                            recommendSpotDialog = new RecommendSpotDialog(getContext());
                        }
                        // A new show is counted and announced even when the dialog is not actually
                        // shown because another activity is on top or another tab is selected.
                        if (!recommendSpotDialog.isShowing() && BaseApplication.isShowRecommendSpotDialog) {
                            EventBus.getDefault().post(new RecommendSpotShowEvent(viewpoint));
                            dialogShowTime = System.currentTimeMillis();
                            spotSaveBeans.clear();
                            nowShowSpotDialogCount++;
                            // The dialog appears only while this fragment's activity is in front
                            // and the home tab is selected.
                            if (MyActivityManager.getInstance().getCurrentActivity() == getActivity() && homeFragIsShow) {
                                recommendSpotDialog.show();
                            }
                        }

                        //弹窗存在超过指定时间就要dismiss
                        int tan_leng = viewpoint.getTan_leng();
                        // tan_leng is in seconds; with 10, the first fix at least 10000 ms after
                        // the show dismisses the dialog and tells listeners.
                        if ((System.currentTimeMillis() - dialogShowTime) >= (tan_leng * 1000)) {
                            EventBus.getDefault().post(new RecommendSpotDismissEvent());
                            if (MyActivityManager.getInstance().getCurrentActivity() == getActivity()) {
                                recommendSpotDialog.dismiss();
                            }
                        }
                        // While showing, listeners and texts are re-bound on every fix so they
                        // refer to the current nearest viewpoint.
                        if (recommendSpotDialog.isShowing()) {
                            ImageView spot_image = recommendSpotDialog.findViewById(R.id.spot_image);
                            TextView spot_name = recommendSpotDialog.findViewById(R.id.spot_name);
                            TextView spot_time = recommendSpotDialog.findViewById(R.id.spot_time);
                            TextView spot_des = recommendSpotDialog.findViewById(R.id.spot_des);
                            TextView spot_price = recommendSpotDialog.findViewById(R.id.spot_price);
                            TextView spot_people = recommendSpotDialog.findViewById(R.id.spot_people);
                            TextView goback_tv = recommendSpotDialog.findViewById(R.id.goback_tv);
                            TextView now_navi_tv = recommendSpotDialog.findViewById(R.id.now_navi_tv);
                            // Navigation starts a new route input when none is running; otherwise
                            // the running navigation is told to recompute toward this viewpoint.
                            now_navi_tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    recommendSpotDialog.dismiss();
                                    if (!BaseApplication.isStartNavi) {
                                        Intent intent = new Intent(getContext(), NaviInputPointActivity.class);
                                        intent.putExtra("viewpoint", viewpoint);
                                        ActivityUtil.startActivity(getContext(), intent);

                                    } else {
                                        EventBus.getDefault().post(new NewComputerLineAndNaviEvent(viewpoint));
                                        ActivityUtil.startActivity(getContext(), StartNaviActivity.class);
                                    }
                                }
                            });
                            // Without navigation the viewpoint is uploaded with flag "1"; with
                            // navigation running a BackGoEvent is posted and the navigation screen
                            // is reopened.
                            goback_tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    recommendSpotDialog.dismiss();
                                    if (!BaseApplication.isStartNavi) {
                                        FaviorPointUpload.uploadPoint(viewpoint, "1");
                                    } else {
                                        EventBus.getDefault().post(new BackGoEvent(viewpoint));
                                        ActivityUtil.startActivity(getContext(), StartNaviActivity.class);
                                    }

                                }
                            });
                            spotDialogDataSet(viewpoint, spot_image, spot_name, spot_time, spot_des, spot_price, spot_people);

                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RecommendSpotDismissEvent event) {
        if (MyActivityManager.getInstance().getCurrentActivity() == getActivity()) {
            if (recommendSpotDialog != null) {
                recommendSpotDialog.dismiss();
            }
        }
    }


    /**
     * Fills the recommend dialog: distance and walking time to the scenic coordinates, image,
     * name, shortened text and price.
     */
    private void spotDialogDataSet(RecommendSpotBean.Viewpoint viewpoint, ImageView spot_image, TextView spot_name, TextView spot_time, TextView spot_des, TextView spot_price, TextView spot_people) {
        String distance_km;
        String time_used;
        int distance = (int) DistanceUtil.getDistance(location.getLongitude(), location.getLatitude(), Double.parseDouble(viewpoint.getScenic_lng()), Double.parseDouble(viewpoint.getScenic_lat()));
        // Under 1000 m the time is always shown as one minute, for example "420m/1分钟".
        if (distance < 1000) {
            spot_time.setText(distance + "m/1分钟");
        } else {
            // Kilometres are truncated to one decimal by cutting the string: 2345 m gives "2.345"
            // and then "2.3".
            distance_km = String.valueOf(distance / 1000d);
            if (distance_km.contains(".")) {
                int i = distance_km.indexOf(".");
                distance_km = distance_km.substring(0, i + 2);
            }
            // Minutes are km divided by 0.7 and truncated: 2.345 / 0.7 is 3.35, shown as
            // "2.3km/3分钟".
            time_used = String.valueOf((distance / 1000d) / 0.7);
            if (time_used.contains(".")) {
                int i = time_used.indexOf(".");
                time_used = time_used.substring(0, i);
                spot_time.setText(distance_km + "km/" + time_used + "分钟");
            } else {
                spot_time.setText(distance_km + "km/" + time_used + "分钟");
            }
        }
        GlideApp.with(getContext()).load(viewpoint.getImages()).placeholder(R.drawable.img_default).into(spot_image);
        spot_name.setText(viewpoint.getName());
        String content = viewpoint.getContent();
        // Text over 55 characters is cut to 55 and followed by four dots.
        if (content.length() > 55) {
            content = content.substring(0, 55);
            content = content + "....";
        }
        spot_des.setText(content);
        // Only the exact string "0" counts as free; any other price gets "¥" before it and ".0"
        // after it, and the people view is shown.
        if ("0".equals(viewpoint.getPrice())) {
            spot_price.setText("免费");
            spot_people.setVisibility(View.GONE);
        } else {
            spot_price.setText("¥" + viewpoint.getPrice() + ".0");
            spot_people.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests recommended viewpoints near the current fix; callers must ensure location is not
     * null.
     */
    private void recommendSpotComputer() {
        Call<BaseBean<RecommendSpotBean>> call = Service.getApiManager().getRecommendSpot(location.getLongitude(), location.getLatitude());
        call.enqueue(new CBImpl<BaseBean<RecommendSpotBean>>() {
            @Override
            protected void success(BaseBean<RecommendSpotBean> listBaseBean) {
                if (listBaseBean.isSuccess()) {
                    beanData = listBaseBean.getData();
                    RecommendSpotBean.RangBean range = beanData.getRange();
                    // The range is shrunk to 90 percent: degrees "0.1" gives 0.09, so the box
                    // spans ±0.09 around the fix.
                    double degrees = Double.parseDouble(range.getDegrees()) * 0.9;
                    initMaxLat = location.getLatitude() + degrees;
                    initMinLat = location.getLatitude() - degrees;
                    initMaxLng = location.getLongitude() + degrees;
                    initMinLng = location.getLongitude() - degrees;
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            MainActivity.mTabHost.setVisibility(View.VISIBLE);
        }
    }
}
