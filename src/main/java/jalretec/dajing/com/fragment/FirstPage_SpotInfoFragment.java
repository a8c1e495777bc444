/*
 * Shows the narration spot nearest the user and plays its media, picking the spot from Bluetooth
 * iBeacon scans when beacons are usable and from GPS fixes otherwise. Each scan callback filters a
 * beacon's signal into lists guarded by a lock, and a CheckTask on a one-thread scheduler
 * snapshots them every second, filters them by the server's beacon ranges, takes the first sorted
 * beacon, checks it against a server radius and requests its spot, with extra confirmation when a
 * gyroscope reports. GPS fixes arrive as EventBus events and go through computerSpot and
 * getSpotDetail. Successful spot responses end in detailInfoSet, which stores the spot, records
 * the visit locally, asks for payment when the spot is unpaid, refreshes the list adapter and
 * starts the audio/video playlist. Setup runs once, after SpotInfoSelectedEvent with position 2
 * arrives for a logged-in user, and scanning depends on the executor and task that initData
 * creates.
 */
package jalretec.dajing.com.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkPlayer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import retrofit2.Call;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AroundSearchActivity;
import jalretec.dajing.com.activity.LoginActivity;
import jalretec.dajing.com.activity.MapActivity;
import jalretec.dajing.com.activity.StartNaviActivity;
import jalretec.dajing.com.activity.wechat_vedio.VideoCameraActivity;
import jalretec.dajing.com.adapter.SpotInfoAdapter;
import jalretec.dajing.com.bean.Alipay;
import jalretec.dajing.com.bean.AudioClickEvent;
import jalretec.dajing.com.bean.AudioPlayCompletion;
import jalretec.dajing.com.bean.AudioPlayStart;
import jalretec.dajing.com.bean.BluDevBean;
import jalretec.dajing.com.bean.BlueIDBean;
import jalretec.dajing.com.bean.BluetoothRequestIsSucessEvent;
import jalretec.dajing.com.bean.CaclitionBValueBean;
import jalretec.dajing.com.bean.CalibrationEvent;
import jalretec.dajing.com.bean.CleanCaclitionEvent;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.GpsLocationRefershEvent;
import jalretec.dajing.com.bean.GpsSpotBean;
import jalretec.dajing.com.bean.HanderSpotChange;
import jalretec.dajing.com.bean.IFlyTTsEndPlayEvent;
import jalretec.dajing.com.bean.IFlyTTsStartPlayEvent;
import jalretec.dajing.com.bean.LanauageChangeEvent;
import jalretec.dajing.com.bean.LaytObj;
import jalretec.dajing.com.bean.LocationAreaBean;
import jalretec.dajing.com.bean.LogingBackEvent;
import jalretec.dajing.com.bean.MediaBean;
import jalretec.dajing.com.bean.NaviVoiceEvent;
import jalretec.dajing.com.bean.OutLogingEvent;
import jalretec.dajing.com.bean.PayResult;
import jalretec.dajing.com.bean.ScanBluethEvent;
import jalretec.dajing.com.bean.SpeakBean;
import jalretec.dajing.com.bean.SpeakInfoBean;
import jalretec.dajing.com.bean.SpotGoodsEvent;
import jalretec.dajing.com.bean.SpotInfoSelectedEvent;
import jalretec.dajing.com.bean.SpotPageShowEvent;
import jalretec.dajing.com.bean.SpotVoiceEvent;
import jalretec.dajing.com.bean.TravelMediaPlayEvent;
import jalretec.dajing.com.bean.TravelScenicBean;
import jalretec.dajing.com.bean.TravelShareTypeEvent;
import jalretec.dajing.com.bean.UserSpotRecordBean;
import jalretec.dajing.com.bean.VideoIsPlayEvent;
import jalretec.dajing.com.bean.VideoPlatStatuEvent;
import jalretec.dajing.com.bean.WXPay;
import jalretec.dajing.com.bean.WxPayEvent;
import jalretec.dajing.com.bean.travelDataBean.SpotTravelBean;
import jalretec.dajing.com.bean.travelDataBean.TravelAudioBean;
import jalretec.dajing.com.bean.travelDataBean.TravelImageBean;
import jalretec.dajing.com.bean.travelDataBean.TravelVedioBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.common.PrefUtils;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.AudioRecoderUtils;
import jalretec.dajing.com.util.DistanceUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.LoginUtils;
import jalretec.dajing.com.util.ProgressManagerImpl;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.util.VoiceUtils;
import jalretec.dajing.com.views.AutoViewDialog;
import jalretec.dajing.com.views.CalibrationingDialog;
import jalretec.dajing.com.views.CommomDialog;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MyAudioPlayView;
import jalretec.dajing.com.views.NestRadioGroup;
import jalretec.dajing.com.views.PopupWindowFactory;
import jalretec.dajing.com.views.RichText;
import jalretec.dajing.com.views.ShareDialog;
import jalretec.dajing.com.views.TourismDialog;

/**
 * Fragment that owns the whole spot pipeline; it is also the gyroscope listener, and it receives
 * the audio player's start and completion callbacks through AudioPlayStart and
 * AudioPlayCompletion, which musicPlayerSet wires up.
 */
public class FirstPage_SpotInfoFragment extends BaseFragment implements View.OnClickListener, SensorEventListener, AudioPlayCompletion, AudioPlayStart {
    private View mView;
    private SpeakBean jsObject;
    /**
     * Public and static, so the spot currently shown can be read outside this instance; every
     * successful detail response overwrites both jsSpot and jsInfo.
     */
    public static SpeakBean.Spot jsSpot;
    public static SpeakBean.Spot.InfoBean jsInfo;
    private TextView open_map_tv;
    /**
     * The tag is taken from Home_Fragment, so this class's log lines appear under that class's
     * name.
     */
    private static final String TAG = Home_Fragment.class.getSimpleName();
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * listDevice and blelist hold only the beacons heard since the last CheckTask tick, because
     * each tick clears them; listDevice keeps the BluetoothDevice objects for the contains test,
     * and blelist keeps the filtered readings matched by MAC.
     */
    private List<BluetoothDevice> listDevice = new ArrayList<>();
    private List<BluDevBean> blelist = new ArrayList<>();
    /**
     * listDevicePre and blelistPre outlive ticks, so their filtered signal keeps its history;
     * CheckTask drops an entry from them only after a full ten-tick period in which the device was
     * never heard.
     */
    private List<BluetoothDevice> listDevicePre = new ArrayList<>();
    private List<BluDevBean> blelistPre = new ArrayList<>();
    private CheckTask mTask;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Deep copy of blelistPre taken on each tick; the beacon picked for display and its distance
     * come from these long-lived entries, not from the per-tick list.
     */
    private List<BluDevBean> saveBlelist = new ArrayList<>();
    /**
     * Beacon whose spot is currently shown or being requested. An empty MAC means none, and the
     * next winning beacon then loads at once; several paths clear the MAC to force that.
     */
    private BluDevBean lastBean = new BluDevBean();
    /**
     * -123 marks "no GPS spot computed yet"; detailInfoSet stores a GPS spot id for restart only
     * when this differs from -123.
     */
    private int recentPointId = -123;
    private DJUser user;
    /**
     * Id of the GPS spot now shown; getSpotDetail returns early when asked for the same id, and
     * beacon paths reset it to -1 so the same GPS spot can load again later.
     */
    private int gpsSpotID = -1;
    private ImageView search_wc, search_part, open_map;
    private List<SpeakBean.Spot.DataBean> jsData = new ArrayList<>();
    private List<SpeakBean.Viewpoint> viewpointList = new ArrayList<>();
    /**
     * Candidate viewpoints keyed by their truncated distance; two viewpoints at the same truncated
     * distance share one key, and the one put later replaces the earlier.
     */
    private HashMap<Integer, String> saveSpeakPointMap = new HashMap<>();
    private List<Integer> distanceList = new ArrayList<>();
    private MyAudioPlayView music_player;
    private TourismDialog tourismDialog;
    /**
     * true selects WeChat Pay and false Alipay; showPay resets it to true each time the payment
     * dialog opens.
     */
    private boolean weixinOrzhifubao = true;
    private NestedScrollView nested_src;
    private SpotInfoAdapter playerAdapter;
    private String sensicID = "-1";
    /**
     * Position in saveBlelist tried next when the server has no spot for a beacon; CheckTask
     * resets it to 1 on every tick.
     */
    private int index = 1;
    /**
     * Guards the four scan lists, which the scan callback changes on the UI thread while CheckTask
     * copies and prunes them on the scheduler thread.
     */
    private Lock lock = new ReentrantLock();
    /**
     * cyclerCount counts consecutive ticks with no beacon heard at all, and saveCyyclerCount
     * counts consecutive ticks with no beacon left after range filtering; each falls back to GPS
     * once it exceeds 2.
     */
    private int cyclerCount = 1;
    private int saveCyyclerCount = 1;
    private RecyclerView playList;
    private ImageView ll_share;
    private TextView spot_cacmer_tv, spot_record_audio_tv;
    private RichText default_image;
    /**
     * When false, CheckTask returns at once and each GPS event calls applyGps instead; Bluetooth
     * state changes and the enable-request result flip it.
     */
    private boolean blurIsApply = true;//是否用蓝牙
    private Dialog bottomDialog;
    private static final double A_Value = 50.0;
    /**
     * Path-loss exponent used by getDistance; a value of 2 makes every 20 dB of extra loss
     * multiply the distance by ten.
     */
    private static final double n_Value = 2.0;

    /**
     * Set when Bluetooth turns off or the user refuses to enable it, so that a later STATE_ON
     * broadcast restarts scanning.
     */
    private boolean isShutDown = false;
    /**
     * True between confirming the calibration dialog and collecting enough samples; while true
     * each scan of the calibration beacon adds to the sample count.
     */
    private boolean isCalibration = false;
    /**
     * While true, computerSpot refuses to choose when the two nearest of three or more viewpoints
     * are almost equally near; it stays false after the first GPS spot is shown and beacon spots
     * set it back to true.
     */
    private boolean isFirstGps = true;
    /**
     * Starts at 1: the calibration prompt is posted only while it is 1 (or after a clean request),
     * and collection begins once it exceeds 12.
     */
    private int calibrationBluthSacnCount_1 = 1;
    private long saveListNullTime;
    private long bleListNullTime;
    /**
     * Set from the user's is_tell flag; when true, initViewAndSet shows the default beacon content
     * and never starts scanning or GPS spot selection.
     */
    private boolean isStopScanner;

    /**
     * Records which path loaded the shown spot, so payRefershData can reload it the same way after
     * payment or a language change.
     */
    private int blueOrGps = 0;//1为蓝牙，2为定位
    private boolean firstSelected = true;
    private boolean audioIsEnd = false;
    private boolean spotVoiceSwitch = true;
    private boolean isPlayNaviVoice = true;
    private ImageView vedio_set_tv, show_pop_iv;
    private long firstTime = 0;
    /**
     * Used for the camera and audio permission request; onActivityResult's case 1 is a separate
     * callback and does not share this meaning.
     */
    private final int PERMISSION_REQUEST_CODE = 1;
    private LinearLayoutManager linearLayoutManager;
    private AudioRecoderUtils mAudioRecoderUtils;
    private PopupWindowFactory mPop;
    private ImageView RecordingIcon;
    private ImageView iv_recording_main_bg;
    private static final String[] permissionManifest = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };
    /**
     * Guards initViewAndSet so the views, receivers, sensors and scanner are set up only once per
     * fragment instance.
     */
    private boolean isLoadFirst;
    private SensorManager sensorManager;
    private Sensor sensor;
    private AutoViewDialog dialog;
    /**
     * Latest GPS fix from GpsLocationRefershEvent; static, so it survives across instances;
     * applyGps and the Bluetooth-refused path read it.
     */
    public static AMapLocation location;
    private ImageView no_login_show_image;
    /**
     * Lets BlueTooth start the LE scan and schedule CheckTask only once; it is set back to true
     * when Bluetooth turns off.
     */
    private boolean firstScanBluth = true;
    /**
     * payBlueBean and payGpsSpotID remember which beacon or GPS spot to reload after a payment or
     * language change.
     */
    private BluDevBean payBlueBean;
    private int payGpsSpotID;
    private LoadingDialog loadingDialog;
    private AnimationDrawable animationDrawable;
    private ImageView defualt_audio_play;
    /**
     * Set true by the start animation and false before each new track and on completion;
     * AudioClickEvent uses it to choose start over resume.
     */
    public static boolean audioIsPlaying;
    private int fragmentIndex;
    /**
     * Mirrors the user-visible hint; GPS events stop before spot selection and the pay dialog is
     * not shown while it is false.
     */
    private boolean isShowFragment;
    /**
     * Becomes false while TTS with setIndex 1 plays, so SpotPageShowEvent and SpotVoiceEvent do
     * not resume the spot audio over it.
     */
    private boolean isApplyAudio;
    /**
     * Set on the first gyroscope event; without it computerBluePoint switches beacons at once and
     * applyGps computes without waiting for motion.
     */
    private boolean isHaveGyrscope;
    private boolean isPauseVedio;
    private String aoundSpotId;
    private LocationAreaBean locationAreaBean;
    private List<BlueIDBean> majorList;
    private SpotTravelBean spotTravelBean;
    private float tmpX;
    private float tmpY;
    private float tmpZ;
    /**
     * Follows Bluetooth state: turning off stops beacon use and lets scanning start again later,
     * turning back on restarts scanning only if it had been off.
     */
    private BroadcastReceiver mStatusReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Defaults to 0, which matches neither case, so an intent without the state extra is
            // ignored.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    if (mBluetoothAdapter != null && isShutDown) {
                        BlueTooth();
                        isShutDown = false;
                        // Beacon use comes back only when the current area, as loaded by
                        // Home_Fragment, has Bluetooth.
                        if (Home_Fragment.locationAreaBean.getHavebluetooth()) {
                            blurIsApply = true;
                        }
                    }
                    break;
                case BluetoothAdapter.STATE_OFF:
                    isShutDown = true;
                    blurIsApply = false;
                    firstScanBluth = true;
                    break;
            }
        }
    };
    /**
     * Cached viewpoint list and range for the current area; computerSpot fetches it first when
     * null, and GPS events refresh it when the user leaves the range box.
     */
    private SpeakBean gpsData;
    /**
     * Created when the fragment is constructed and bound to that thread's looper; CheckTask posts
     * applyGps through it so GPS work leaves the scheduler thread.
     */
    private Handler handler = new Handler();
    /**
     * Beacon that won the previous tick on the gyroscope path; a beacon must win while equal to it
     * to be confirmed, and a successful beacon load also sets it.
     */
    private BluDevBean gyrScopeBean;

    /**
     * gyroMatchCount must exceed this. With 1, a new nearest beacon is confirmed only on its third
     * straight winning tick: the first tick swaps gyrScopeBean, the second counts 1, the third
     * counts 2.
     */
    private int gyroConfirmThreshold=1;
    // 滑动窗口大小（采样点数）
    private int sampleWindowSize=15;
    /**
     * Limits on the sum of absolute angular rates over one window; any axis above its limit marks
     * that window as motion.
     */
    private int thresholdX=1;
    private int thresholdY=1;
    private int thresholdZ=1;
    /**
     * Half-size, in degrees, of the area box from the server; GPS events use 90 percent of it to
     * decide when to reload viewpoints.
     */
    private double range_degrees;
    private int motionState=1;
    private int gyroMatchCount=0;
    /**
     * Current window of gyroscope samples, each holding x, y and z; onSensorChanged clears it
     * after every full window, so windows never overlap.
     */
    private List<Float[]> sensorDataList=new ArrayList<>();
    private int sensorEventCount=0;
    /**
     * Set after two consecutive moving windows and consumed by computerBluePoint, where it lets a
     * beacon change through without repeated confirmation; applyGps also reads it.
     */
    private boolean bluethIsChange=false;
    /**
     * Count of consecutive moving windows; any still window resets it to 0.
     */
    private int indexFlag=0;

    private long blueScanCountTmp=0;
    /**
     * Tick counter for pruning stale beacons: it goes from 2 to 11, pruning on 11 and resetting to
     * 1, so pruning happens every tenth tick.
     */
    private int cleanOtherBlueCount=1;
    /**
     * copyList is the per-tick beacon list after filtering and merging; copyListTools is the same
     * list plus any calibration beacons, sent to ScanBluethEvent listeners.
     */
    private List<BluDevBean> copyList=null;

    private List<BluDevBean> copyListTools=null;

    /**
     * Set by every scan callback and cleared at the start of each tick.
     */
    private boolean bluethIsScan=true;
    /**
     * Calibration samples per beacon minor; cleared after a B value is stored.
     */
    HashMap<Integer,CaclitionBValueBean>hashMap=new HashMap<>();
    /**
     * Set when the default spot loads; the next cleanUp then skips its reset once instead of
     * clearing motion state.
     */
    private boolean isDefaultPlay;
    /**
     * Centre of the current viewpoint box; set on the first fix and moved whenever a fix leaves
     * the box and the viewpoint list is reloaded.
     */
    double initlatitude;
    double  initlongitude;
    /**
     * Recomputed on each calibration sample: true only when every minor in hashMap holds at least
     * 20 samples.
     */
    boolean isCountSucenss=true;

    /**
     * 藍牙回調
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            //这里执行UUID检测算法
            boolean patternFound = false;
            // An iBeacon record carries the bytes 0x02 and 0x15 just before its 16-byte UUID;
            // offsets 2 to 5 are tried for where that prefix starts. If no offset matches, the
            // record is ignored.
            int startByte = 2;

            if (scanRecord == null) {
                return;
            }

            for (startByte = 2; startByte <= 5; startByte++) {

                // The length test keeps index startByte + 24, the last byte read (tx power),
                // inside the array. With startByte 2 the record needs at least 27 bytes.
                if (scanRecord.length > startByte + 24 &&
                        ((int) scanRecord[startByte + 2] & 0xff) == 0x02 &&
                        ((int) scanRecord[startByte + 3] & 0xff) == 0x15) {
                    patternFound = true;
                    break;
                }
            }
            final int major;
            final int minor;
            final int txPower;
            byte[] proximityuuidBytes;
            if (patternFound) {
                proximityuuidBytes = new byte[16];
                // With startByte 2 the prefix sits at 4 and 5, the UUID at 6 to 21, major at 22 to
                // 23, minor at 24 to 25 and tx power at 26.
                System.arraycopy(scanRecord, startByte + 4, proximityuuidBytes, 0, 16);
                // Major and minor are big-endian 16-bit values; masking with 0xff keeps bytes from
                // turning negative. Example: bytes 0x01 and 0x02 give 1 * 256 + 2 = 258.
                major = (scanRecord[startByte + 20] & 0xff) * 0x100 +
                        (scanRecord[startByte + 21] & 0xff);
                minor = (scanRecord[startByte + 22] & 0xff) * 0x100 +
                        (scanRecord[startByte + 23] & 0xff);
                // Signed byte, the beacon's power at one metre, for instance -59; it is stored as
                // "59" and getDistance uses its absolute value.
                txPower = (int) scanRecord[startByte + 24];
                // Parameters of the one-dimensional Kalman-style filter applied below: P0 is the
                // starting error, R_Value the measurement noise, Q the process noise, and RSFI0 a
                // prior signal level mixed into the first estimate.
                final double P0 = 0.1; //初始噪声
                final double R_Value = 0.05;
                final double Q = 0.0004;//干扰噪声，Q越大说明数据更新越快
                final double RSFI0 = -95.0;
                Log.i("Fragment：", "onLeScan " + major + " " + minor + "\n");

                // The callback arrives on a Bluetooth thread; the work moves to the UI thread, and
                // the lock still matters there because CheckTask reads these lists from the
                // scheduler thread.
                if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bluethIsScan=true;
                            // Runs before this reading updates blelistPre, so a calibration sample
                            // uses the filtered value from the previous reading of this beacon.
                            caclitionScan(major,device,minor,txPower);
                            lock.lock();//上锁
                            try {
                                // BluetoothDevice equality compares hardware addresses, so each
                                // beacon appears once in each list.
                                if (listDevice.contains(device)) {
                                    for (BluDevBean bean : blelist) {
                                        if (bean.getMac().equals(device.getAddress())) {
                                            bean.setTotalTimes(bean.getTotalTimes() + 1);
                                            bean.setTxPower("" + (-txPower));
                                            bean.setRssi(rssi);
                                            // Filter update: gain K = P/(P+R), estimate moved
                                            // toward the raw RSSI by K, then error shrunk and Q
                                            // added. Example: P = 0.0337 gives K = 0.0337/0.0837 =
                                            // 0.403; estimate -78.3 and RSSI -70 give -78.3 +
                                            // 0.403 * 8.3 = -74.96; new P = 0.597 * 0.0337 +
                                            // 0.0004 = 0.0205.
                                            bean.setK(bean.getP() / (bean.getP() + R_Value));
                                            bean.setRSFI(bean.getRSFI() + bean.getK() * (bean.getRssi() - bean.getRSFI()));
                                            bean.setP((1 - bean.getK()) * bean.getP() + Q);
                                            bean.setDistance(getDistance(txPower, bean.getRSFI()));
                                            bean.setScanCount(bean.getScanCount() + 1);
                                        }
                                    }

                                } else {
                                    listDevice.add(device);
                                    BluDevBean bean = new BluDevBean();
                                    bean.setName(device.getName());
                                    bean.setMac(device.getAddress());
                                    bean.setMajor(major + "");
                                    bean.setMinor(minor + "");
                                    bean.setTxPower("" + (-txPower));
                                    bean.setTotalTimes(1);
                                    bean.setRssi(rssi);
                                    bean.setScanCount(1);
                                    // Seeds the filter for a newly heard beacon: K = 0.1/0.15 =
                                    // 0.667, P = 0.005/0.15 + 0.0004 = 0.0337, and the estimate
                                    // weights -95 by a third and the RSSI by two thirds. RSSI -70
                                    // gives -31.67 - 46.67 = -78.33.
                                    bean.setK(P0 / (P0 + R_Value));
                                    bean.setP(P0 * R_Value / (P0 + R_Value) + Q);
                                    bean.setRSFI(R_Value * RSFI0 / (P0 + R_Value) + P0 * rssi / (P0 + R_Value));
                                    bean.setDistance(getDistance(txPower, bean.getRSFI()));
                                    blelist.add(bean);
                                }


                                // Same filter on the long-lived list; since blelist restarts each
                                // second while this one does not, the distances here rest on a
                                // longer history.
                                if (listDevicePre.contains(device)) {
                                    for (BluDevBean bean : blelistPre) {
                                        if (bean.getMac().equals(device.getAddress())) {
                                            bean.setTotalTimes(bean.getTotalTimes() + 1);
                                            bean.setTxPower("" + (-txPower));
                                            bean.setRssi(rssi);
                                            bean.setK(bean.getP() / (bean.getP() + R_Value));
                                            bean.setRSFI(bean.getRSFI() + bean.getK() * (bean.getRssi() - bean.getRSFI()));
                                            bean.setP((1 - bean.getK()) * bean.getP() + Q);
                                            bean.setDistance(getDistance(txPower, bean.getRSFI()));
                                            bean.setScanCount(bean.getScanCount() + 1);
                                        }
                                    }

                                } else {
                                    listDevicePre.add(device);
                                    BluDevBean bean = new BluDevBean();
                                    bean.setName(device.getName());
                                    bean.setMac(device.getAddress());
                                    bean.setMajor(major + "");
                                    bean.setMinor(minor + "");
                                    bean.setTxPower("" + (-txPower));
                                    bean.setTotalTimes(1);
                                    bean.setRssi(rssi);
                                    bean.setScanCount(1);
                                    bean.setK(P0 / (P0 + R_Value));
                                    bean.setP(P0 * R_Value / (P0 + R_Value) + Q);
                                    bean.setRSFI(R_Value * RSFI0 / (P0 + R_Value) + P0 * rssi / (P0 + R_Value));
                                    bean.setDistance(getDistance(txPower, bean.getRSFI()));
                                    blelistPre.add(bean);
                                }
                            } catch (Exception e) {

                            } finally {//解锁
                                lock.unlock();
                            }
                        }
                    });
            }
        }
    };
    private boolean isClean=false;
    private int gpsComputerCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned again when the view is recreated, so views found
        // by initView stay valid across recreation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_first_info,null);
        }
        return mView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SpotInfoSelectedEvent sl) {
        if (sl.position == 2) {
            fragmentIndex = 2;
            if (BaseApplication.getLoginBean() == null) {
                LoginUtils.init(getActivity());
                return;
            }
            if (BaseApplication.getLoginBean() == null) {
            }

            initViewAndSet();
        }
    }

    /**
     * Loads the user if needed and reads is_tell to decide between full scanning and default
     * content, then builds everything once; without a logged-in user, isStopScanner keeps its
     * previous value.
     */
    private void initViewAndSet() {
        if (user == null) {
            user = BaseApplication.getLoginBean();
        }
        if(user!=null){
            if(user.getIs_tell()==1){
                isStopScanner=true;
            }else {
                isStopScanner=false;
            }
        }

        // Marks the page as set up after login; LogingBackEvent shows the not-logged-in image only
        // while this is false.
        BaseApplication.isRecordLoging = true;
        if (!isLoadFirst) {
            isLoadFirst = true;
            initView();
            initData();
            // Normal path: a default spot first, then player and recorder setup, then initSet,
            // which starts Bluetooth or GPS selection.
            if(!isStopScanner){
                defualtSpotCpmputer();
                musicPlayerSet();
                recordAudioSet();
                initSet();
            }else {
                musicPlayerSet();
                recordAudioSet();
                // Scanning disabled: only the default beacon spot is loaded and shown.
                applyDefultBluth("33221","12346");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isShowFragment = true;
        } else {
            isShowFragment = false;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SpotPageShowEvent sl) {
        isPlayNaviVoice = true;
        GlideApp.with(getContext()).load(R.mipmap.icon_vedio_play).into(vedio_set_tv);
        spotVoiceSwitch = true;
        if(isApplyAudio) {
            music_player.resume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(IFlyTTsStartPlayEvent sl) {
        if (sl.setIndex == 2) {
            music_player.pause();
        } else if (sl.setIndex == 1) {
            music_player.pause();
            isApplyAudio=false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(IFlyTTsEndPlayEvent sl) {
        if (spotVoiceSwitch) {
            if (sl.setIndex == 2) {
                if(!isPlayingMedia){
                    playMedia();
                }else {
                    music_player.resume();
                }
            } else if (sl.setIndex == 1) {
                music_player.resume();
                isApplyAudio=true;
            }
        }
        // Re-allows audio after TTS with setIndex 1 even while spot voice is switched off, so a
        // later SpotVoiceEvent can resume.
        if(sl.setIndex==1){
            isApplyAudio=true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SpotVoiceEvent sv) {
        if (sv.openVoice) {
            spotVoiceSwitch = true;
            if(isApplyAudio) {
                music_player.resume();
            }
        } else {
            music_player.pause();
            spotVoiceSwitch = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AudioClickEvent ce) {
        if (music_player != null) {
            if (!music_player.isPlaying() && !animationDrawable.isRunning()) {
                if(audioIsPlaying){
                    music_player.start();
                }else {
                    music_player.resume();
                }
                animationDrawable.start();
            } else {
                music_player.pause();
                animationDrawable.stop();
            }
        }
    }


    private StandardVideoController controller;

    /**
     * Configures the audio view: registers it with the video view manager, restores progress
     * through ProgressManagerImpl, uses an IJK player with accurate seeking, and passes this
     * fragment as the start and completion listener.
     */
    private void musicPlayerSet() {
        controller = new StandardVideoController(getContext());
        music_player.addToVideoViewManager();
        music_player.setProgressManager(new ProgressManagerImpl());
        music_player.setCustomMediaPlayer(new IjkPlayer(getContext()) {
            @Override
            public void setOptions() {
                mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
            }
        });
        music_player.setVideoController(controller);

        music_player.setPlayerListenerce(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(BaseApplication.getLoginBean()==null){
        }
        // Gives the recorder callbacks and onActivityResult a record to read before any spot has
        // been shown.
        if (userSpotRecordBean == null) {
            userSpotRecordBean = new UserSpotRecordBean();
        }
        if (BaseApplication.homeKeyActivity != null) {
            ActivityUtil.startActivity(getContext(), BaseApplication.homeKeyActivity);
            BaseApplication.homeKeyActivity = null;
        }
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Creates the scheduler and CheckTask before initSet can call BlueTooth, which schedules them,
     * then registers the Bluetooth state receiver and the gyroscope listener. A stored location
     * starts a GPS lookup at once.
     */
    private void initData() {
        no_login_show_image.setVisibility(View.GONE);
        voiceUtils = new VoiceUtils(getActivity());
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        mTask = new CheckTask();
        user = BaseApplication.getLoginBean();
        if (BaseApplication.bdLocation != null) {
            AMapLocation bdLocation = BaseApplication.bdLocation;
            getJSInfoByLocation(bdLocation, false);
        }
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // Null when the device has no gyroscope; then no sensor events arrive and isHaveGyrscope
        // stays false.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        IntentFilter statusFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered in initData and unregistered in onDestroy, which does so only if initData
        // has run.
        getContext().registerReceiver(mStatusReceive, statusFilter);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Resets calibration counting so the prompt can appear once in this setup.
        calibrationBluthSacnCount_1=1;
    }
    private RelativeLayout change_page_rl;
    /**
     * Finds the views and wires the share, navigation-voice, layout-dialog and map buttons. The
     * loading dialog shown here is dismissed after a spot's list is laid out or when the default
     * spot request returns.
     */
    private void initView() {
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        open_map_tv = (TextView) mView.findViewById(R.id.open_map_tv);
        search_wc = (ImageView) mView.findViewById(R.id.search_wc);
        search_part = (ImageView) mView.findViewById(R.id.search_part);
        open_map = (ImageView) mView.findViewById(R.id.open_map);
        search_wc.setOnClickListener(this);
        search_part.setOnClickListener(this);
        open_map.setOnClickListener(this);
        music_player = (MyAudioPlayView) mView.findViewById(R.id.music_player);
        no_login_show_image = (ImageView) mView.findViewById(R.id.no_login_show_image);
        show_pop_iv = (ImageView) mView.findViewById(R.id.show_pop_iv);
        nested_src = (NestedScrollView) mView.findViewById(R.id.nested_src);
        defualt_audio_play = (ImageView) mView.findViewById(R.id.defualt_audio_play);
        defualt_audio_play.setOnClickListener(this);
        playList = (RecyclerView) mView.findViewById(R.id.playList);
        default_image = (RichText) mView.findViewById(R.id.default_image);
        ll_share = (ImageView) mView.findViewById(R.id.ll_share);
        spot_cacmer_tv = (TextView) mView.findViewById(R.id.spot_cacmer_tv);
        spot_record_audio_tv = (TextView) mView.findViewById(R.id.spot_record_audio_tv);
        spot_cacmer_tv.setOnClickListener(this);
        spot_record_audio_tv.setOnClickListener(this);
        vedio_set_tv = (ImageView) mView.findViewById(R.id.vedio_set_tv);
        linearLayoutManager = new LinearLayoutManager(getContext());
        playList.setLayoutManager(linearLayoutManager);

        // Built with the current static spot, which may still be null; detailInfoSet later passes
        // each new spot through refreshData.
        playerAdapter = new SpotInfoAdapter(getContext(), jsSpot);
        playList.setAdapter(playerAdapter);
        //禁止 滑动
        playList.setNestedScrollingEnabled(false);
        playerAdapter.bindToRecyclerView(playList);

        // Sharing needs a login and a shown spot; the share dialog is sized to the full screen
        // width and pinned to the bottom.
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseApplication.getLoginBean() == null) {
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                } else {
                    if (jsSpot != null) {
                        ShareDialog dialog = new ShareDialog(getContext());
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams lp = window.getAttributes();
                        Display d = window.getWindowManager().getDefaultDisplay();
                        lp.width = d.getWidth();
                        lp.gravity = Gravity.BOTTOM;
                        if (lp.gravity == Gravity.BOTTOM) {
                            lp.y = 0;
                        }
                        window.setAttributes(lp);
                        dialog.show();
                    } else {
                        Toast.makeText(getContext(), "没有可分享的信息", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Acts only while navigation is running: toggles the navigation voice through
        // NaviVoiceEvent and swaps the icon; turning the navigation voice off also resumes the
        // spot audio.
        vedio_set_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StartNaviActivity.mAMapNavi != null) {
                    if (isPlayNaviVoice) {
                        isPlayNaviVoice = false;
                        GlideApp.with(getContext()).load(R.mipmap.icon_vedio_off).into(vedio_set_tv);
                        EventBus.getDefault().post(new NaviVoiceEvent(false));
                        music_player.resume();
                    } else {
                        isPlayNaviVoice = true;
                        GlideApp.with(getContext()).load(R.mipmap.icon_vedio_play).into(vedio_set_tv);
                        EventBus.getDefault().post(new NaviVoiceEvent(true));
                    }
                }
            }
        });
        // Reopens the layout dialog that a layout selection left hidden; it does nothing once
        // dismissDialog has cleared the dialog.
        show_pop_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.show();
                    show_pop_iv.setVisibility(View.GONE);
                }
            }
        });
        open_map_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NaviIndex 2 means navigation is active, so the map button returns to the
                // navigation screen instead of the plain map.
                if (BaseApplication.NaviIndex != 2) {
                    ActivityUtil.startActivity(getContext(), MapActivity.class);
                } else {
                    ActivityUtil.startActivity(getContext(), StartNaviActivity.class);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TravelShareTypeEvent sl) {
        shareWeb(sl.type);
    }

    /**
     * Uses GPS only when a location is known and the area reports no Bluetooth; in every other
     * case, including no location yet, it starts Bluetooth scanning.
     */
    private void initSet() {
        if (BaseApplication.bdLocation != null && !Home_Fragment.locationAreaBean.getHavebluetooth()) {
            applyGps();
            blurIsApply = false;
        } else {
            blurIsApply = true;
            BlueTooth();
        }
        if (firstSelected) {
            firstSelected = false;
        }
    }

    /**
     * 检测某Activity是否为最近运行任务的根Activity
     */
    private boolean isExistMainActivity(Class<?> cls) {
        Intent intent = new Intent(getContext(),cls);
        boolean isExist = false;
        ComponentName cmpName = intent.resolveActivity(getActivity().getPackageManager());
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getActivity().getSystemService(Activity.ACTIVITY_SERVICE);
            // On Android 5.0 and later getRunningTasks reports only the caller's own tasks.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            //获取最近运行的10个任务
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    isExist = true;
                    break;  //跳出循环，优化效率
                }
            }
        }
        return isExist;
        }

    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_map:
                if (BaseApplication.NaviIndex != 2) {
                    ActivityUtil.startActivity(getContext(), MapActivity.class);
                } else {
                    ActivityUtil.startActivity(getContext(), StartNaviActivity.class);
                }
                break;
            case R.id.search_wc:
                if (BaseApplication.bdLocation != null) {
                    // Finishes an already open AroundSearchActivity taken from the app's activity
                    // list, so only one search screen stays open; breaking right after removal
                    // keeps the loop index valid.
                    for(int i=0;i<BaseApplication.activityList.size();i++){
                        Activity activity=BaseApplication.activityList.get(i);
                        if(activity.getLocalClassName().equals("activity.AroundSearchActivity")){
                            BaseApplication.activityList.remove(activity);
                            activity.finish();
                            break;
                        }
                    }
                    Intent intent = new Intent(getContext(), AroundSearchActivity.class);
                    // Opens the nearby search for toilets with search point 9; the parking case
                    // below uses point 1. Both need a location fix first.
                    intent.putExtra("searchName", "厕所");
                    intent.putExtra("openMode", "2");
                    intent.putExtra("searchPoint", 9);
                    ActivityUtil.startActivity(getContext(), intent);
                } else {
                    MyToast.show("请等待定位成功后再使用此功能");
                }
                break;
            case R.id.search_part:
                if (BaseApplication.bdLocation != null) {
                    for(int i=0;i<BaseApplication.activityList.size();i++){
                        Activity activity=BaseApplication.activityList.get(i);
                        if(activity.getLocalClassName().equals("activity.AroundSearchActivity")){
                                activity.finish();
                                BaseApplication.activityList.remove(activity);
                            break;
                        }
                    }
                    Intent intent = new Intent(getContext(), AroundSearchActivity.class);
                    intent.putExtra("searchName", "停车场");
                    intent.putExtra("openMode", "2");
                    intent.putExtra("searchPoint", 1);
                    ActivityUtil.startActivity(getContext(), intent);
                } else {
                    MyToast.show("请等待定位成功后再使用此功能");
                }
                break;
            case R.id.spot_cacmer_tv:
                // Video capture needs both the microphone and the camera; when either is missing,
                // permissionCheck asks, and onRequestPermissionsResult opens the camera once both
                // are granted.
                Boolean hasAudioPermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED;
                Boolean hasCameraPermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED;
                if (hasAudioPermission && hasCameraPermission) {
                    startCamer();
                } else {
                    permissionCheck();
                }
                break;
            default:
                break;
        }
    }

    private void startCamer() {
        Intent intent = new Intent(getContext(), VideoCameraActivity.class);
        // Request code 0; onActivityResult maps its result codes 178 (image) and 168 (video) to
        // saving the media into the travel record.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean isSucenss = true;
            // Every denied permission shows its own toast; the camera opens only when none was
            // denied.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isSucenss = false;
                    MyToast.show("权限申请失败,请重新授权");
                }
            }
            if (isSucenss) {
                //可以执行拍摄事件
                startCamer();
            }
        }
    }

    private void permissionCheck() {
        // 6.0才用动态权限
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            boolean permissionState = true;
            for (String permission : permissionManifest) {
                if (ContextCompat.checkSelfPermission(getActivity(), permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionState = false;
                }
            }
            if (!permissionState) {
                requestPermissions(permissionManifest, PERMISSION_REQUEST_CODE);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void recordAudioSet() {
        View mPopView = View.inflate(getContext(), R.layout.layout_microphone, null);
        mPop = new PopupWindowFactory(getContext(), mPopView);
        RecordingIcon = (ImageView) mPopView.findViewById(R.id.iv_recording_icon);
        iv_recording_main_bg = (ImageView) mPopView.findViewById(R.id.iv_recording_main_bg);
        ViewGroup.LayoutParams para;
        para = RecordingIcon.getLayoutParams();
        para.height = 50;
        RecordingIcon.setLayoutParams(para);
        mAudioRecoderUtils = new AudioRecoderUtils();
        // One-element array so the listener can keep the latest duration text, which onStop stores
        // as the clip length.
        final String[] mTime = {""};
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            //录音中.....db为声音分贝，time为录音时长
            @Override
            public void onUpdate(double db, long time) {
                Log.e("TestDb", "db = " + db);
                mTime[0] = TimeUtils.long2String(time);
                setDBGradle(db);
            }

            @Override
            public void onStop(String filePath) {
                TravelAudioBean travelAudioBean = new TravelAudioBean();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                String format = simpleDateFormat.format(date);
                String nickname = BaseApplication.getLoginBean().getNickname();
                travelAudioBean.setName(nickname + format);
                travelAudioBean.setPath(filePath);
                travelAudioBean.setLevel(1);
                travelAudioBean.setAudio_leng(mTime[0]);
                travelAudioBean.setTime(format);
                travelAudioBean.setServiceID(-1);
                travelAudioBean.setSpotID(userSpotRecordBean.getSpotID());
                travelAudioBean.save();
            }
        });
        // Y position where the current slide gesture was anchored; 0 means no anchor, and each
        // release resets it.
        final float[] initY = {0};
        spot_record_audio_tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The permission is checked on every touch event; without it the touch only
                // triggers a microphone request and nothing is recorded.
                Boolean hasAudioPermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED;
                if (hasAudioPermission) {
                    long secondTime = System.currentTimeMillis();
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            // Posting TravelMediaPlayEvent reaches this fragment's own handler,
                            // which pauses spot audio and list videos before recording starts.
                            EventBus.getDefault().post(new TravelMediaPlayEvent());
                            spot_record_audio_tv.setText("松开结束");
                            mAudioRecoderUtils.startRecord();
                            mPop.showAtLocation(spot_record_audio_tv, Gravity.CENTER, 0, 0);
                            // firstTime is set on every press. On release, less than 3000 ms
                            // since firstTime cancels the recording.
                            firstTime = secondTime;
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            initY[0] = 0;
                            if ("松开取消".equals(spot_record_audio_tv.getText())) {
                                mAudioRecoderUtils.cancelRecord();
                                spot_record_audio_tv.setText("按住录音");
                            } else {
                                // Example: pressed at 10,000 ms and released at 12,500 ms gives
                                // 2,500 ms, under 3,000, so the clip is discarded with a toast.
                                if (secondTime - firstTime < 3000) {
                                    mAudioRecoderUtils.cancelRecord();
                                    MyToast.show("录音时间小于三秒");
                                    spot_record_audio_tv.setText("按住录音");
                                } else {
                                    mAudioRecoderUtils.stopRecord();
                                    spot_record_audio_tv.setText("按住录音");
                                }
                            }

                            mPop.dismiss();
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            // The test uses absolute y, which grows when the finger moves down
                            // within the button and also when it goes above the button's top,
                            // where y is negative. Example: anchor 40 and y -80 give 80 - 40 = 40
                            // > 30, the cancel state; y 25 gives 25 - 40 = -15 < -10, the normal
                            // state.
                            if (initY[0] == 0) {
                                iv_recording_main_bg.setImageResource(R.mipmap.icon_normal_record);
                                RecordingIcon.setVisibility(View.VISIBLE);
                                spot_record_audio_tv.setText("松开结束");
                                initY[0] = motionEvent.getY();
                                // Moving up by more than 30 px switches to the cancel state, and
                                // moving back down by more than 10 px restores it. Releasing in
                                // the cancel state cancels the recording on ACTION_UP.
                                if (Math.abs(motionEvent.getY()) - Math.abs(initY[0]) > 30) {
                                    iv_recording_main_bg.setImageResource(R.mipmap.icon_cancel_recored);
                                    RecordingIcon.setVisibility(View.GONE);
                                    spot_record_audio_tv.setText("松开取消");
                                    initY[0] = motionEvent.getY();
                                }
                            } else if (Math.abs(motionEvent.getY()) - Math.abs(initY[0]) > 30) {
                                iv_recording_main_bg.setImageResource(R.mipmap.icon_cancel_recored);
                                RecordingIcon.setVisibility(View.GONE);
                                spot_record_audio_tv.setText("松开取消");
                                initY[0] = motionEvent.getY();
                            }
                            if (Math.abs(motionEvent.getY()) - Math.abs(initY[0]) < -10) {
                                iv_recording_main_bg.setImageResource(R.mipmap.icon_normal_record);
                                RecordingIcon.setVisibility(View.VISIBLE);
                                spot_record_audio_tv.setText("松开结束");
                                initY[0] = motionEvent.getY();
                            }
                            break;
                        }
                    }
                } else {
                    audioCheckPermission();
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs.
                return false;
            }
        });
    }

    private void audioCheckPermission() {
        // 6.0才用动态权限
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            boolean permissionState = true;
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionState = false;
            }
            if (!permissionState) {
                // Requested through the activity rather than the fragment, so the result is
                // delivered to the activity and this fragment's onRequestPermissionsResult does
                // not start anything.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            }
        }
    }

    /**
     * Maps the microphone level to the popup bar height in steps. Example: 58 dB falls in the
     * under-60 step and gives 40 dp; 95 dB or more keeps the previous height.
     */
    private void setDBGradle(double db) {
        ViewGroup.LayoutParams para = RecordingIcon.getLayoutParams();
        if (db < 50) {
            para.height = Util.dp2px(getContext(), 10);
        } else if (db < 55) {
            para.height = Util.dp2px(getContext(), 25);
        } else if (db < 60) {
            para.height = Util.dp2px(getContext(), 40);
        } else if (db < 65) {
            para.height = Util.dp2px(getContext(), 55);
        } else if (db < 75) {
            para.height = Util.dp2px(getContext(), 70);
        } else if (db < 85) {
            para.height = Util.dp2px(getContext(), 85);
        } else if (db < 95) {
            para.height = Util.dp2px(getContext(), 100);
        }
        RecordingIcon.setLayoutParams(para);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void BlueTooth() {
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        // Null on devices without Bluetooth, which then takes the enable-request branch.
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {

            if (firstScanBluth) {
                firstScanBluth = false;
                mBluetoothAdapter.startLeScan(mLeScanCallback);
                // The first tick runs at once; each later tick starts 1,000 ms after the previous
                // one finishes, so a slow tick delays the next one.
                scheduledExecutorService.scheduleWithFixedDelay(mTask, 0, 1000, TimeUnit.MILLISECONDS); //每隔1000ms处理一次扫描结果
            }
        } else {
            //请求打开蓝牙
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 4);
        }

    }

    /**
     * One scan-evaluation tick, run on the scheduler thread: snapshot and reset the scan lists,
     * prune stale beacons, filter by server ranges, fall back to GPS after repeated empty ticks,
     * otherwise check the first sorted beacon's radius and pass it on.
     */
    private class CheckTask implements Runnable {
        @Override
        public void run() {
            try {
                if (!blurIsApply) {
                    return;
                }
                index = 1;
                boolean oneTmp=bluethIsScan;
                bluethIsScan=false;
                if (blelist.size() != 0) {
                    lock.lock();
                    try {
                        // The copies are new objects, so later work outside the lock never touches
                        // lists the scan callback is changing; clearing blelist and listDevice
                        // makes the next tick see only beacons heard in the coming second.
                        copyList = deepCopy(blelist);//拷貝一份出來
                        blelist.clear();
                        listDevice.clear();

                        saveBlelist = deepCopy(blelistPre);
                        //清除長時間不存在環境內的設備
                        cleanOtherBlueCount++;
                        if (cleanOtherBlueCount > 10) {
                            cleanOtherBlueCount = 1;
                            List<BluDevBean> staleDevices = new ArrayList<>();
                            for (int i = 0; i < blelistPre.size(); i++) {
                                BluDevBean bluDevBean = blelistPre.get(i);
                                // A beacon not heard in the ten ticks since the last prune still
                                // has the zero written then and is removed from both long-lived
                                // lists; any beacon that was heard gets its count reset to 0 for
                                // the next period.
                                if (bluDevBean.getScanCount() == 0l) {
                                    staleDevices.add(blelistPre.get(i));
                                    BluetoothDevice device = null;
                                    for (int k = 0; k < listDevicePre.size(); k++) {
                                        if (listDevicePre.get(k).getAddress().equals(bluDevBean.getMac())) {
                                            device = listDevicePre.get(k);
                                            break;
                                        }
                                    }
                                    if (device != null) {
                                        listDevicePre.remove(device);
                                    }
                                } else {
                                    blelistPre.get(i).setScanCount(0);
                                }
                            }
                            // Removal happens after the scan so indexes stay valid while looping
                            // over blelistPre.
                            for (int i = 0; i < staleDevices.size(); i++) {
                                blelistPre.remove(staleDevices.get(i));
                            }
                            staleDevices.clear();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {//解锁
                        lock.unlock();
                    }

                    List<BluDevBean> caclitaionBeanList=new ArrayList<>();

                    // With no server ranges yet, every beacon passes unfiltered. Otherwise a
                    // beacon is kept when its major equals an entry's sn_main, its minor is at
                    // most max_sn_second and its distance is within bluetooth_range; the first
                    // matching entry decides. Example: entry range "5" keeps a beacon at 3.2 and
                    // drops one at 6.
                    if (majorList != null) {
                        List<BluDevBean> inRangeCopyList = new ArrayList<>();
                        for (int i = 0; i < copyList.size(); i++) {
                            BluDevBean devBean = copyList.get(i);
                            for (int k = 0; k < majorList.size(); k++) {
                                BlueIDBean blueIDBean = majorList.get(k);

                                if (devBean.getMajor().equals(blueIDBean.getSn_main()) && Integer.parseInt(devBean.getMinor()) <= Integer.parseInt(blueIDBean.getMax_sn_second())) {
                                    if(devBean.getDistance()<=Double.parseDouble(blueIDBean.getBluetooth_range())){
                                        inRangeCopyList.add(devBean);
                                    }
                                    break;
                                }

                            }
                        }
                        copyList = deepCopy(inRangeCopyList);
                        inRangeCopyList.clear();
                        List<BluDevBean> inRangeSaveList = new ArrayList<>();
                        for (int i = 0; i < saveBlelist.size(); i++) {
                            BluDevBean devBean = saveBlelist.get(i);
                            for (int k = 0; k < majorList.size(); k++) {
                                BlueIDBean blueIDBean = majorList.get(k);
                                // Beacons with major 33221 go only to the calibration list and
                                // never to the candidates; this check sits inside the inner loop,
                                // so it runs only when majorList is not empty.
                                if("33221".equals(devBean.getMajor())){
                                    caclitaionBeanList.add(devBean);
                                    break;
                                }
                                if (devBean.getMajor().equals(blueIDBean.getSn_main()) && Integer.parseInt(devBean.getMinor()) <= Integer.parseInt(blueIDBean.getMax_sn_second())) {
                                    if(devBean.getDistance()<=Double.parseDouble(blueIDBean.getBluetooth_range())){
                                        inRangeSaveList.add(devBean);
                                    }
                                    break;
                                }

                            }
                        }

                        saveBlelist = deepCopy(inRangeSaveList);
                        inRangeSaveList.clear();
                    }

                    if (copyList.size() == 0) {
                        // Ticks about a second apart count as consecutive when under 1,500 ms
                        // apart. The first empty tick only records the time, the second raises the
                        // count to 2, and the third reaches 3 and falls back to GPS; until then
                        // listeners get the last non-empty list with type 1.
                        if (saveListNullTime == 0) {
                            saveListNullTime = System.currentTimeMillis();
                        } else {
                            if (System.currentTimeMillis() - saveListNullTime < 1500) {
                                saveCyyclerCount++;
                                saveListNullTime = System.currentTimeMillis();
                            } else {
                                saveCyyclerCount = 1;
                                saveListNullTime = 0;
                            }
                        }
                            if (saveCyyclerCount > 2) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        applyGps();
                                    }
                                });
                                saveCyyclerCount = 1;
                            } else {
                                EventBus.getDefault().post(new ScanBluethEvent(copyListTools,null,1));
                            }
                    } else {
                        //把兩個集合的數據合在一起
                        List<BluDevBean> tmpDataList = new ArrayList<>();
                        for (int k = 0; k < copyList.size(); k++) {
                            BluDevBean actualBean = copyList.get(k);
                            for (int i = 0; i < saveBlelist.size(); i++) {
                                BluDevBean dataBean = saveBlelist.get(i);
                                if (actualBean.getMac().equals(dataBean.getMac())) {
                                    dataBean.setScanCount(actualBean.getScanCount());
                                    tmpDataList.add(dataBean);
                                    break;
                                }
                            }
                        }
                        copyList = deepCopy(tmpDataList);
                        tmpDataList.clear();
                        // Sorted by BluDevBean's own ordering; the element at index 0 becomes the
                        // beacon evaluated this tick.
                        Collections.sort(copyList);
                        copyListTools=deepCopy(copyList);
                        //在這裏做一次校準定位點數據的添加
                        if(caclitaionBeanList.size()>0){
                            copyListTools.addAll(caclitaionBeanList);
                        }
                        Collections.sort(copyListTools);
                        BluDevBean bluDevBean = copyList.get(0);


                        Log.i(TAG, "bluDevBean = " + bluDevBean.getMajor() + "--" + bluDevBean.getMinor()+"\n");
                        // Distance of the beacon now shown, refreshed from this tick's long-lived
                        // entries when that beacon is still present, else its stored value.
                        double lastBeanDistance = 0;
                        if (lastBean.getDistance() != null) {
                            lastBeanDistance = lastBean.getDistance();
                            for (int i = 0; i < saveBlelist.size(); i++) {
                                String mac = lastBean.getMac();
                                if (mac.equals(saveBlelist.get(i).getMac())) {
                                    lastBeanDistance = saveBlelist.get(i).getDistance();
                                }
                            }

                        }
                        // The server returns a radius for the winning beacon; a beacon farther
                        // away than it does not change the spot. Example: radius "3.5" and
                        // distance 4.1 post a type -2 event and stop.
                        Call<BaseBean<String>> radiiCall = Service.getApiManager().getRadii(bluDevBean.getMajor(), bluDevBean.getMinor());

                        BluDevBean finalBluDevBean = bluDevBean;
                        double finalLastBeanDistance = lastBeanDistance;
                        radiiCall.enqueue(new CBImpl<BaseBean<String>>() {
                            @Override
                            protected void success(BaseBean<String> stringBaseBean) {
                                if (stringBaseBean.isSuccess() && stringBaseBean.getData() != null) {
                                    String radii = stringBaseBean.getData().trim();
                                    if (finalBluDevBean.getDistance() > Double.parseDouble(radii)) {
                                        // isFirstSpotInfo 0 means no spot has been shown yet, so
                                        // the stored or default spot loads instead.
                                        if(BaseApplication.isFirstSpotInfo==0){
                                            defualtSpotCpmputer();
                                        }
                                        EventBus.getDefault().post(new ScanBluethEvent(copyListTools,null,-2));
                                        return;
                                    }
                                    computerBluePoint(finalBluDevBean, finalLastBeanDistance);
                                }
                            }
                        });
                    }
                } else {
                    // Nothing heard at all: the same three-tick count as above leads to GPS, but
                    // no event is posted while it counts.
                    if (bleListNullTime == 0) {
                        bleListNullTime = System.currentTimeMillis();
                    } else {
                        if (System.currentTimeMillis() - bleListNullTime < 1500) {
                            cyclerCount++;
                            bleListNullTime = System.currentTimeMillis();
                        } else {
                            cyclerCount = 1;
                            bleListNullTime = 0;
                        }
                    }
                    if (cyclerCount > 2) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                applyGps();
                            }
                        });
                        cyclerCount = 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decides whether the winning beacon replaces the shown one: with no shown beacon it loads at
     * once (type -1), the same beacon only refreshes lastBean (type -2), and a different beacon
     * switches at once when there is no gyroscope.
     */
    private void computerBluePoint(BluDevBean finalBluDevBean, double finalLastBeanDistance) {
    if (TextUtils.isEmpty(lastBean.getMac())) {
            getJSInfoByBluth(finalBluDevBean);
            EventBus.getDefault().post(new ScanBluethEvent(copyListTools,finalBluDevBean,-1));
        } else if (lastBean.getMac().equals(finalBluDevBean.getMac())) {
            lastBean = finalBluDevBean;
            EventBus.getDefault().post(new ScanBluethEvent(copyListTools, null,  -2));
        } else {
            // With a gyroscope, detected motion lets the new beacon through at once (type 1);
            // otherwise it must keep winning, with type 3 posted while pending and type 0 when
            // confirmed.
            if (isHaveGyrscope) {
                if (bluethIsChange) {
                    bluethIsChange = false;
                    updateBluethSpot(copyList, finalBluDevBean, finalLastBeanDistance);
                    EventBus.getDefault().post(new ScanBluethEvent(copyListTools, finalBluDevBean,  1));
                } else {
                    if (gyrScopeBean != null) {
                        if (finalBluDevBean.getMac().equals(gyrScopeBean.getMac())) {
                            gyroMatchCount++;
                            if (gyroMatchCount > gyroConfirmThreshold) {
                                updateBluethSpot(copyList, finalBluDevBean, finalLastBeanDistance);
                                EventBus.getDefault().post(new ScanBluethEvent(copyListTools, finalBluDevBean, 0));
                            } else {
                                EventBus.getDefault().post(new ScanBluethEvent(copyListTools, finalBluDevBean, 3));
                            }
                        } else {
                            gyroMatchCount = 0;
                        }
                    }
                }
                // Remembers this tick's winner so the next tick can count repeats.
                gyrScopeBean = finalBluDevBean;
            } else {
                updateBluethSpot(copyList, finalBluDevBean, finalLastBeanDistance);
            }
        }
        // Only on Android 5.1 (API 22), the LE scan is stopped and restarted after each
        // evaluation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
                mBluetoothAdapter.startLeScan(mLeScanCallback);
            }

        }

    }
    /**
     * After a normal spot load, motion and confirmation counters reset so the next beacon change
     * starts from zero; after a default-spot load they are kept once.
     */
    private void cleanUp(){
            if(isDefaultPlay){
                isDefaultPlay=false;
            }else {
                sensorEventCount=0;
                motionState=0;
                gyroMatchCount=0;
                motionState=0;
            }
    }
    private void updateBluethSpot(List<BluDevBean> copyList, BluDevBean finalBluDevBean, double finalLastBeanDistance) {
            if (copyList.contains(lastBean)) {
                getJSInfoByBluth(finalBluDevBean);
            } else {
                getJSInfoByBluth(finalBluDevBean);
            }
    }

    /**
     * Copies by serialising the whole list and reading it back, so elements must be Serializable
     * and the result holds new objects; on any failure it prints the error and returns null.
     */
    public static <T> List<T> deepCopy(List<T> src) {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        List<T> dest = null;
        try {
            out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dest = (List<T>) in.readObject();
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dest;
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            isHaveGyrscope = true;
            // 收集陀螺仪三轴数据，集满一个窗口后计算绝对值之和
            Float[] itemSensorData = new Float[]{event.values[0], event.values[1], event.values[2]};
            sensorDataList.add(itemSensorData);
            sensorEventCount++;
            if (sensorDataList.size() == sampleWindowSize) {
                float xSun = 0;
                float ySun = 0;
                float zSun = 0;
                for (int i = 0; i < sensorDataList.size(); i++) {
                    Float[] itemData = sensorDataList.get(i);

                    xSun = xSun + Math.abs(itemData[0]);
                    ySun = ySun + Math.abs(itemData[1]);
                    zSun = zSun + Math.abs(itemData[2]);

                }
                tmpX = xSun;
                tmpY = ySun;
                tmpZ = zSun;
                // Example: window sums x 0.4, y 1.3, z 0.2 exceed the y limit of 1, so indexFlag
                // becomes 1; a second moving window makes it 2 and sets bluethIsChange, while a
                // still window in between resets it.
                if (xSun > thresholdX || ySun > thresholdY || zSun > thresholdZ) {
                    //运动
                    indexFlag++;
                    motionState = 1;
                } else {
                    indexFlag = 0;
                }
                Log.i("Test0120", "indexFlag = " + indexFlag);
                if (indexFlag >= 2) {
                    bluethIsChange = true;
                    indexFlag = 0;
                }
                sensorDataList.clear();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Without a gyroscope the spot is computed from the location at once. When no motion is detected
     * it waits for a move of more than 7 m (gpsIsRefersh). A GPS spot found within the last 2000 ms
     * is reused by its id instead of recomputing.
     */
    private void applyGps() {
        // Without a location the stored or default spot loads instead.
        if (location != null) {
            if (isHaveGyrscope){
                if (!bluethIsChange) {
                    if (!gpsIsRefersh) {
                        return;
                    }
                    // A GPS spot computed within the last 2,000 ms is shown by its id;
                    // getSpotDetail still drops it when it is already shown or the fix is too
                    // coarse.
                    if (gpsSpotBean != null && System.currentTimeMillis() - gpsSpotBean.saveTime < 2000) {
                        getSpotDetail(recentPointId, false);
                        return;
                    }
                    computerSpot(location.getLatitude(), location.getLongitude(), true);

                } else {
                    if (gpsSpotBean != null && System.currentTimeMillis() - gpsSpotBean.saveTime < 2000) {
                        getSpotDetail(recentPointId, false);
                        return;
                    }
                    computerSpot(location.getLatitude(), location.getLongitude(), true);
                }
            } else {
                computerSpot(location.getLatitude(), location.getLongitude(), true);
            }
        } else {
            defualtSpotCpmputer();
        }
        }

    /**
     * Last computed GPS spot with the time it was found; computerSpot clears it when it shows the
     * spot directly.
     */
    private GpsSpotBean gpsSpotBean;
    private CommomDialog commomDialog;
    private long tmpTime;
    private CalibrationingDialog calibrationingDialog;


    /**
     * Set by a GPS event after a move of more than 7, cleared when a GPS spot loads; without
     * motion, applyGps waits for it.
     */
    private boolean gpsIsRefersh;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CalibrationEvent calibrationEvent) {
        if (calibrationEvent.isCalibration) {
            if (commomDialog != null && commomDialog.isShowing()) {
                return;
            }
            commomDialog = new CommomDialog(getContext(), R.style.dialog, "请站在红色校准上\n手机平放胸前，点击校准", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        commomDialog.dismiss();
                        if (calibrationingDialog == null) {
                            calibrationingDialog = new CalibrationingDialog(getContext());
                        }
                        calibrationingDialog.show("校准中");
                        tmpTime = System.currentTimeMillis();
                        isCalibration = true;
                    } else {
                        PrefUtils.putLong(BaseApplication.appContext, "save_cabliration_time", System.currentTimeMillis());
                    }
                }
            });
            commomDialog.show();
            commomDialog.setStr("请站在红色校准上\r\n手机平放胸前，然后点击校准", "下次再说", "校准");
        }
    }
    private double lastScanTime;
    /**
     * Runs on every scan but acts only for major 33221 when the last decline is over ten minutes
     * old and the stored B value is over thirty days old. 30L * 24 * 60 * 60 * 1000 is
     * 2,592,000,000 ms; the long literal matters because that product overflows an int, whose
     * maximum is 2,147,483,647.
     */
    private void caclitionScan(int major, BluetoothDevice device, int minor, int txPower) {
        if (major == 33221 && System.currentTimeMillis() - PrefUtils.getLong(BaseApplication.appContext, "save_cabliration_time", 0) > 10 * 60 * 1000) {
            //判断B值是否需要重新刷新，超过一个月未刷新则进行校准提示
            long save_time = PrefUtils.getLong(BaseApplication.appContext, "save_b_value_time", 0l);
            if (System.currentTimeMillis() - save_time > 30L * 24 * 60 * 60 * 1000) {
                //进行校准提示
                if (calibrationBluthSacnCount_1 == 1||isClean) {
                    isClean=false;
                    calibrationBluthSacnCount_1++;
                    EventBus.getDefault().post(new CalibrationEvent(true));
                }
                // Each scan of a calibration beacon during calibration adds one, so sampling
                // starts after eleven such scans beyond the prompt.
                if (isCalibration) {
                    //上一次扫描到校准码的时间
                    lastScanTime = System.currentTimeMillis();
                    calibrationBluthSacnCount_1++;
                }
                //收集校准数据，数据足够后算出B值
                if (calibrationBluthSacnCount_1 > 12) {
                    // Uses the long-lived filtered value for this beacon, or 0 when it is not yet
                    // in blelistPre.
                    double tmpRSFI = 0;
                    for (BluDevBean bean : blelistPre) {
                        if (bean.getMac().equals(device.getAddress())) {
                            tmpRSFI = bean.getRSFI();
                            break;
                        }
                    }
                    // Each calibration beacon, told apart by minor, keeps its own sample list and
                    // latest tx power.
                    CaclitionBValueBean caclitionBValueBean = hashMap.get(minor);
                    if (caclitionBValueBean == null) {
                        caclitionBValueBean = new CaclitionBValueBean();
                        hashMap.put(minor, caclitionBValueBean);
                    }
                    caclitionBValueBean.txPower=txPower;
                    caclitionBValueBean.mDatas.add(tmpRSFI);

                    // Every key in the map must reach 20 samples before each minor is read at
                    // indexes 0 to 19.
                    Iterator<Integer> iter = hashMap.keySet().iterator();
                    while (iter.hasNext()) {
                        Integer key = iter.next();
                        CaclitionBValueBean bean = hashMap.get(key);
                        if (bean.mDatas.size() < 20) {
                            isCountSucenss = false;
                            break;
                        } else {
                            isCountSucenss = true;
                        }
                    }

                    // Only the first 20 samples of each minor enter the average, which divides by
                    // minors times 20. Example: two minors give 40 B values summed and divided by
                    // 40.
                    if (isCountSucenss) {
                        isCountSucenss = false;
                        calibrationBluthSacnCount_1=1;
                        isCalibration=false;
                        calibrationingDialog.dismiss();
                        double B_Sun=0;

                        Iterator<Integer> iter1 = hashMap.keySet().iterator();
                        while (iter1.hasNext()) {
                            Integer key = iter1.next();
                            CaclitionBValueBean bean = hashMap.get(key);
                            for (int i = 0; i < 20; i++) {
                                double b=getB(bean.txPower, bean.mDatas.get(i));
                                Log.i("TestRssi",key+"  txPower = "+bean.txPower+" rsfi = "+bean.mDatas.get(i)+"B_value = "+b+"\n");
                                B_Sun += b;
                            }
                        }
                        double B_value=B_Sun/(hashMap.size()*20);
                        Log.i("TestRssi 校准成功 = ", " B_value = "+B_value);
                        // Stored as text with its timestamp; getDistance reads it on every later
                        // call, and the timestamp stops prompts for thirty days.
                        PrefUtils.putString(BaseApplication.appContext,"b_value",String.valueOf(B_value));
                        PrefUtils.putLong(BaseApplication.appContext,"save_b_value_time",System.currentTimeMillis());
                        MyToast.show("校准成功");
                        hashMap.clear();
                    }

                }
            }
        }
    }

    /**
     * Log-distance model: d = 10^((|rssi| - |Tpower|) / (10 * n)), with the stored B value added
     * to |Tpower| once calibrated. Example: RSFI -78.3, power -59: (78.3 - 59)/20 = 0.965, about
     * 9.2; with B 4: (78.3 - 63)/20 = 0.765, about 5.8.
     */
    public static double getDistance(double Tpower, double rssi) {

        // Read from preferences on every call, so a new B value applies to the very next reading.
        String B_value = PrefUtils.getString(BaseApplication.appContext, "b_value", "");
        if ("".equals(B_value)) {
            double distance = Math.pow(10, ((Math.abs(rssi) - Math.abs(Tpower)) / (10 * n_Value)));
            return distance;
        } else {
            double distance = Math.pow(10, ((Math.abs(rssi) - (Double.parseDouble(B_value) + Math.abs(Tpower))) / (10 * n_Value)));
            return distance;
        }
    }

    /**
     * The extra loss seen at the calibration point: with B equal to |rsfi| - |Tpower|,
     * getDistance's exponent becomes 0 and the distance 1. Example: RSFI -66 and power -59 give 7.
     */
    public static double getB(double Tpower, double rsfi) {
        return Math.abs(rsfi) - Math.abs(Tpower);
    }

    /**
     * When the server has no spot for a beacon, the next entry of saveBlelist is tried. The index
     * is clamped to the last element and reset to 1 each CheckTask tick. Once it passes the end,
     * no further entry is tried.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BluetoothRequestIsSucessEvent event) {
        // Example with three saved beacons: index 1 and 2 try entries 1 and 2, index 3 is clamped
        // to entry 2 again, index 4 exceeds the size and stops. With an empty list, index 1
        // already stops.
        if (!event.isRequestIsSucess) {
            int currtIndex;
            if (index > saveBlelist.size()) {
                return;
            }
            if (index >= saveBlelist.size()) {
                currtIndex = saveBlelist.size() - 1;
            } else {
                currtIndex = index;
            }
            BluDevBean bluDevBean = saveBlelist.get(currtIndex);
            getJSInfoByBluth(bluDevBean);
            index++;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CleanCaclitionEvent event) {
        isClean = true;
    }


    /**
     * Needs a login. lastBean is set before the request, so following ticks treat this beacon as
     * shown; a network error clears its MAC so the next winning beacon is tried again.
     */
    private void getJSInfoByBluth(BluDevBean bluDevBean) {
        if(!BaseApplication.isLogin()){
            return;
        }
        final String main = bluDevBean.getMajor();
        final String minn = bluDevBean.getMinor();
        double distance = bluDevBean.getDistance();


        lastBean = bluDevBean;
        Log.i("蓝牙获取讲述点详情22222222222", main + "--" + minn + " --获取蓝牙讲述点详情");
        Call<BaseBean<SpeakBean>> call = Service.getApiManager().getNewJSInfo(user.getUid(), "", "", main, minn, "", "", BaseApplication.languangeIndex, BaseApplication.yanxueIndex, "");
        call.enqueue(new CBImpl<BaseBean<SpeakBean>>() {
            @Override
            protected void success(BaseBean<SpeakBean> baseBean) {
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    cleanUp();
                    Log.i("蓝牙获取讲述点详情22222222222888", main + "--" + minn + " --获取蓝牙讲述点详情成功............");
                    jsObject = baseBean.getData();
                    gyrScopeBean = bluDevBean;
                    // An empty id skips the check; any other id differing from this device logs
                    // the user out and clears lastBean so nothing counts as shown.
                    String lastdeviceid = jsObject.getUser().getLastdeviceid();
                    if (!"".equals(lastdeviceid)) {
                        if (!BaseApplication.deveicID.equals(lastdeviceid)) {
                            BaseApplication.setLoginBean(null);
                            BaseApplication.setLoginState(false);
                            ActivityUtil.tip(getContext(), "该账号在别的设备登录,您已被强制下线!");
                            lastBean.setMac("");
                            return;
                        }
                    }
                    // No spot for this beacon: the event tries the next saved beacon instead.
                    if(jsObject.getSpot()==null){
                        EventBus.getDefault().post(new BluetoothRequestIsSucessEvent(false));
                        return;
                    }
                    jsSpot = jsObject.getSpot();
                    jsInfo = jsSpot.getInfo();

                    // Server beacon ranges are fetched once, using the first beacon spot's
                    // coordinates when GPS has not fetched them yet.
                    if(majorList==null){
                        getBlueMajorID(Double.parseDouble(jsInfo.getLng()),Double.parseDouble(jsInfo.getLat()));
                    }

                    payBlueBean = bluDevBean;
                    // Resets GPS state so a later GPS result, even for the previous GPS spot, can
                    // load again.
                    isFirstGps = true;
                    gpsSpotID = -1;
                    Log.i("蓝牙获取讲述点详情22222222222", main + "--" + minn + " --获取蓝牙讲述点详情成功........distance = " + distance);
                    jsData = jsSpot.getData();
                    blueOrGps = 1;
                    detailInfoSet(main, minn);
                } else {
                    Log.i("蓝牙获取讲述点详情22222222222", main + " -- " + minn + "  蓝牙数据数据为空");
                    EventBus.getDefault().post(new BluetoothRequestIsSucessEvent(false));
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                lastBean.setMac("");
            }
        });
    }

    private int firstVisible;
    private int visibleCount;
    private int lastVisible;
    /**
     * Beacon major and minor of the last paid spot with a layout; layout cell requests reuse them.
     */
    String layoutmax;
    String layoutmin;

    /**
     * Loads the spot for a chosen layout cell. A cell with no id closes the layout dialog;
     * otherwise the popup icon is shown so the hidden dialog can be reopened.
     */
    private void getJSInfoByLayoutID(String max, String min, LaytObj.ListBean layoutID) {
        if(!BaseApplication.isLogin()){
            return;
        }
        show_pop_iv.setVisibility(View.VISIBLE);
        if (layoutID.getId() == null) {
            dialog.dismiss();
            return;
        }
        // Beacon ids plus the layout id select the spot; the other fields stay empty.
        Call<BaseBean<SpeakBean>> call = Service.getApiManager().getNewJSInfo(user.getUid(), "", "", max, min, layoutID.getId(), "", BaseApplication.languangeIndex, BaseApplication.yanxueIndex, "");
        call.enqueue(new CBImpl<BaseBean<SpeakBean>>() {
            @Override
            protected void success(BaseBean<SpeakBean> baseBean) {
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    jsObject = baseBean.getData();
                    String lastdeviceid = jsObject.getUser().getLastdeviceid();
                    if (!"".equals(lastdeviceid)) {
                        if (!BaseApplication.deveicID.equals(lastdeviceid)) {
                            BaseApplication.setLoginBean(null);
                            BaseApplication.setLoginState(false);
                            ActivityUtil.tip(getContext(), "该账号在别的设备登录,您已被强制下线!");
                            return;
                        }
                    }
                    jsSpot = jsObject.getSpot();
                    jsData = jsSpot.getData();
                    jsInfo = jsSpot.getInfo();
                    detailInfoSet(max, min);
                    show_pop_iv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });
    }

    /**
     * Needs a login. With no fix the stored or default spot loads; otherwise beacon ranges are
     * fetched if missing and the area's viewpoint list is requested.
     */
    private void getJSInfoByLocation(AMapLocation bdLocation, boolean isShowLocationDetail) {
        if(!BaseApplication.isLogin()){
            return;
        }

        if (bdLocation == null) {
            defualtSpotCpmputer();
            return;
        }
        double longitude = bdLocation.getLongitude();
        double latitude = bdLocation.getLatitude();
        if(majorList==null){
            getBlueMajorID(longitude,latitude);
        }
        getGpsListData(isShowLocationDetail, longitude, latitude);


    }

    /**
     * Replaces the cached viewpoint list and range with the server's data for these coordinates,
     * then computes the nearest viewpoint.
     */
    private void getGpsListData(boolean isShowLocationDetail, double longitude, double latitude) {
        Call<BaseBean<SpeakBean>> call = Service.getApiManager().getNewJSInfo(user.getUid(), "" + longitude, "" + latitude, "", "", "", "", BaseApplication.languangeIndex, BaseApplication.yanxueIndex, "");
        call.enqueue(new CBImpl<BaseBean<SpeakBean>>() {
            @Override
            @TargetApi(Build.VERSION_CODES.N)
            protected void success(BaseBean<SpeakBean> baseBean) {
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    gpsData = baseBean.getData();
                    range_degrees=Double.parseDouble(gpsData.getRange().getDegrees());
                    computerSpot(latitude, longitude, isShowLocationDetail);
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });
    }

    /**
     * On success the list replaces majorList and CheckTask starts filtering by it on its next
     * tick; a failed or empty response leaves it unchanged.
     */
    private void getBlueMajorID(double longitude, double latitude) {
        Call<BaseBean<List<BlueIDBean>>> getMajorCall = Service.getApiManager().getBlueMajor(""+longitude,""+latitude);
        getMajorCall.enqueue(new CBImpl<BaseBean<List<BlueIDBean>>>() {
            @Override
            protected void success(BaseBean<List<BlueIDBean>> listBaseBean) {
                if(listBaseBean.isSuccess()&&listBaseBean.getData()!=null){
                    majorList = listBaseBean.getData();
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });
    }
    /**
     * Nearest-viewpoint choice: a viewpoint is a candidate when its truncated distance is under
     * its own sea_dis_sel radius. Without cached data it fetches first, and computerSpot runs
     * again from the response.
     */
    private void computerSpot(double latitude, double longitude, boolean isShowLocationDetail) {
        if (gpsData == null) {
            getGpsListData(isShowLocationDetail, longitude, latitude);
            return;
        }
        viewpointList = gpsData.getList();

        if (viewpointList.size() > 0) {
            gpsComputerCount++;
            for (int i = 0; i < viewpointList.size(); i++) {
                SpeakBean.Viewpoint viewpoint = viewpointList.get(i);
                SpeakBean.Viewpoint.GpsBean gpsBean = viewpoint.getGps();
                double beanLng = Double.parseDouble(gpsBean.getLng());
                double beanLat = Double.parseDouble(gpsBean.getLat());
                int distance = (int) DistanceUtil.getDistance(beanLng, beanLat, longitude, latitude);
                double point_R = Double.parseDouble(viewpoint.getSea_dis_sel());
                if (distance < point_R) {
                    saveSpeakPointMap.put(distance, viewpoint.getId());
                    distanceList.add(distance);
                }
            }
        }
        if (distanceList.size() > 0) {
            Collections.sort(distanceList, new Comparator<Integer>() {
                @Override
                public int compare(Integer o, Integer t1) {
                    return o - t1;
                }
            });
            Integer integer = distanceList.get(0);

            String id = saveSpeakPointMap.get(integer);

            Integer distance_1 = distanceList.get(0);
            // Only with three or more candidates and while isFirstGps is set: if the second is
            // within 2 of the nearest, nothing is chosen. Example: 12, 13 and 30 give 13 - 12 = 1,
            // so it returns; exactly two candidates skip this test.
            if (distanceList.size() > 2) {
                Integer distance_2 = distanceList.get(1);
                if (isFirstGps && (distance_2 - distance_1) < 2) {
                    distanceList.clear();
                    saveSpeakPointMap.clear();
                    return;
                }
            }
            // Both collections are cleared on every path, so each call starts from an empty
            // candidate set.
            distanceList.clear();
            saveSpeakPointMap.clear();

            // Remembers the choice with a timestamp for applyGps's 2,000 ms reuse window.
            if (id != null) {
                recentPointId = Integer.valueOf(id);
                gpsSpotBean = new GpsSpotBean(System.currentTimeMillis(), recentPointId);
            }
            // Showing now clears the timestamped record, so applyGps does not show the same choice
            // again.
            if (isShowLocationDetail) {
                isFirstGps = false;
                gpsSpotBean = null;
                getSpotDetail(recentPointId, false);
            }
        } else {
            // No viewpoint in range and nothing shown yet: the stored or default spot loads.
            if(BaseApplication.isFirstSpotInfo==0){
                defualtSpotCpmputer();
            }
        }
    }

    /**
     * Runs only while nothing has been shown. It restores the last stored spot, by GPS spot id or
     * by beacon ids; without a stored spot it loads the default beacon 33221/12346.
     */
    private void defualtSpotCpmputer() {
        if (BaseApplication.isFirstSpotInfo == 0) {
            if(gpsComputerCount>=0){
                isDefaultPlay=true;
                gpsComputerCount=0;
                SpeakInfoBean speakInfoBean = PrefUtils.getSpeakInfoBean(getContext(), "speak_info");
                if (speakInfoBean != null) {
                    if (speakInfoBean.getSpot_id() == null) {
                        applyDefultBluth(speakInfoBean.getSn_main(),speakInfoBean.getSn_second());
                    }else {
                        getSpotDetail(Integer.parseInt(speakInfoBean.getSpot_id()), true);
                    }
                } else {
                    applyDefultBluth("33221","12346");
                }
            }
        }
    }

    /**
     * Loads a spot by beacon ids and always closes the loading dialog. For major 33221 it shows
     * the first item's rich-text description and plays the second item directly; any other ids go
     * through detailInfoSet as a beacon spot.
     */
    private void applyDefultBluth(String main,String minor) {
        Call<BaseBean<SpeakBean>> call = Service.getApiManager().getNewJSInfo(user.getUid(), "", "", main, minor, "", "", BaseApplication.languangeIndex, BaseApplication.yanxueIndex, "");
        call.enqueue(new CBImpl<BaseBean<SpeakBean>>() {
            @Override
            protected void success(BaseBean<SpeakBean> baseBean) {
                loadingDialog.dismiss();
                if(baseBean.isSuccess() && baseBean.getData() != null){
                    // Clearing the MAC lets the first real beacon replace this spot at once.
                    lastBean.setMac("");
                    jsObject = baseBean.getData();
                    jsSpot = jsObject.getSpot();
                    jsInfo = jsSpot.getInfo();
                    jsData = jsSpot.getData();
                    // Counts as shown, so default loading does not run again.
                    BaseApplication.isFirstSpotInfo++;
                    if("33221".equals(main)){
                        playList.setVisibility(View.GONE);
                        default_image.setVisibility(View.VISIBLE);
                        defualt_audio_play.setVisibility(View.VISIBLE);
                        if(jsData.size()!=0){
                            SpeakBean.Spot.DataBean dataBean = jsData.get(0);
                            default_image.setRichText(dataBean.getDescription()!=null ? dataBean.getDescription() :"");
                            if(jsData.size()>1){
                                audioPlay(jsData.get(1));
                            }
                        }
                    }else {
                        isFirstGps = true;
                        gpsSpotID = -1;
                        blueOrGps = 1;
                        detailInfoSet(main, minor);
                    }
                }
            }
            @Override
            protected void error(AppError error) {
                super.error(error);
                 loadingDialog.dismiss();
            }
        });
    }

    /**
     * Clears lastBean so a later beacon replaces this spot at once. A repeat of the shown id is
     * skipped, and non-default calls also need a fix whose reported accuracy value is 8 or less.
     */
    private void getSpotDetail(final int recentPointId, boolean isDefault) {
        lastBean.setMac("");
        if (gpsSpotID == recentPointId) {
            return;
        }
        if (!isDefault) {
            if (BaseApplication.bdLocation.getAccuracy() > 8) {
                return;
            }
        }
        Call<BaseBean<SpeakBean>> call = Service.getApiManager().getNewJSInfo(user.getUid(), "", "", "", "", "", "" + recentPointId, BaseApplication.languangeIndex, BaseApplication.yanxueIndex, "");
        call.enqueue(new CBImpl<BaseBean<SpeakBean>>() {
            @Override
            protected void success(BaseBean<SpeakBean> baseBean) {
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    cleanUp();
                    gpsIsRefersh = false;
                    jsObject = baseBean.getData();
                    String lastdeviceid = jsObject.getUser().getLastdeviceid();
                    if (!"".equals(lastdeviceid)) {
                        if (!BaseApplication.deveicID.equals(lastdeviceid)) {
                            BaseApplication.setLoginBean(null);
                            BaseApplication.setLoginState(false);
                            ActivityUtil.tip(getContext(), "该账号在别的设备登录,您已被强制下线!");
                            return;
                        }
                    }
                    if(jsObject.getSpot()==null){
                        return;
                    }
                    jsSpot = jsObject.getSpot();
                    jsInfo = jsSpot.getInfo();
                    jsData = jsSpot.getData();
                    // Once a spot whose name ends in 村 or 社区 is shown, a GPS load of that same
                    // spot stops here after updating the statics, without recording the id or
                    // refreshing the page.
                    if (cunId != null && cunId.equals(jsSpot.getId())) {
                        return;
                    }
                    gpsSpotID = recentPointId;

                    blueOrGps = 2;
                    payGpsSpotID = recentPointId;
                    detailInfoSet("", "");
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });
    }

    /**
     * Reloads the shown spot the way it was found: by the stored beacon, or by the stored GPS id
     * after resetting gpsSpotID so the repeat check passes.
     */
    private void payRefershData() {
        if (blueOrGps == 1) {
            if (payBlueBean != null) {
                getJSInfoByBluth(payBlueBean);
            }
        } else if (blueOrGps == 2) {
            gpsSpotID = -1;
            getSpotDetail(payGpsSpotID, true);
        }
    }

    private UserSpotRecordBean userSpotRecordBean;
    private String soptID;
    private List<SpeakBean.Spot.DataBean> preJsDataList = new ArrayList<>();

    private boolean isShowDialog;
    private boolean isClosedDialog;

    /**
     * Applies a loaded spot to the page. It returns true when only a prompt was shown or a pay
     * dialog is already pending and false otherwise; the callers shown ignore the result.
     */
    private boolean detailInfoSet(String main, String minn) {
        ll_share.setVisibility(View.VISIBLE);
        defualt_audio_play.setVisibility(View.GONE);
        show_pop_iv.setVisibility(View.GONE);
        isClosedDialog = true;
        // The listener removes itself on its first layout pass and closes the loading dialog 500
        // ms later; isClosedDialog ensures only one close per call.
        playList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                playList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (loadingDialog != null && loadingDialog.isShowing() && isClosedDialog) {
                    isClosedDialog = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                        }
                    }, 500);
                }
            }
        });
        // In view mode 1, an automatic spot only fills Home_Fragment's prompt and saves its ids;
        // HanderSpotChange sets spotSelected and calls this again to show it.
        if (BaseApplication.VIEW_MODE == 1 && !spotSelected) {
            saveMainId = main;
            saveMinnId = minn;
            Home_Fragment.tmp_tv.setText("点击讲解" + jsInfo.getName() + ":");
            Home_Fragment.show_spot_tv.setText(jsInfo.getShortdecminor());
            Home_Fragment.show_spot_tv.requestFocus();
            Home_Fragment.show_spot_rl.setVisibility(View.VISIBLE);
            return true;
        } else {
            Home_Fragment.show_spot_rl.setVisibility(View.GONE);
            // Stores the spot for restart: beacon spots by major and minor, GPS spots by id, and
            // only once a GPS id exists.
            if (!"".equals(main)) {
                SpeakInfoBean speakInfoBean = new SpeakInfoBean();
                speakInfoBean.setUid(Integer.parseInt(user.getUid()));
                speakInfoBean.setSn_main(main);
                speakInfoBean.setSn_second(minn);
                PrefUtils.putSpeakInfoBean(getContext(), "speak_info", speakInfoBean);
            } else {
                if (recentPointId != -123) {
                    SpeakInfoBean speakInfoBean = new SpeakInfoBean();
                    speakInfoBean.setUid(Integer.parseInt(user.getUid()));
                    speakInfoBean.setSpot_id(recentPointId + "");
                    PrefUtils.putSpeakInfoBean(getContext(), "speak_info", speakInfoBean);
                }
            }
            if (jsInfo.getName().endsWith("村") || jsInfo.getName().endsWith("社区")) {
                cunId = jsSpot.getId();
            }

            // The spot's speakerplay flag turns the device voice output on when "1" and off
            // otherwise.
            if ("1".equals(jsInfo.getSpeakerplay())) {
                voiceUtils.openVoice();
            } else {
                voiceUtils.closedVoice();
            }

            userSpotRecordBean = new UserSpotRecordBean();
            userSpotRecordBean.setSpotID(jsObject.getSpot().getId());
            // Creates the visit record and an empty travel entry only the first time this spot id
            // appears in the local database, then makes sure a record for the current scenic area
            // exists.
            boolean exist = DataSupport.isExist(UserSpotRecordBean.class, "spotID = ?", jsObject.getSpot().getId());
            if (!exist) {
                userSpotRecordBean.setSpotID(jsObject.getSpot().getId());
                userSpotRecordBean.setScenicID(BaseApplication.currentSenoicId);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                Date date = new Date(System.currentTimeMillis());
                userSpotRecordBean.setTime(simpleDateFormat.format(date));
                userSpotRecordBean.setScenicName(BaseApplication.currentSenicName);
                userSpotRecordBean.setSpotName(jsInfo.getName());
                userSpotRecordBean.save();

                spotTravelBean = new SpotTravelBean();
                spotTravelBean.setEnjoyTravel("尚未加入任何游记");
                spotTravelBean.setSpotID(jsObject.getSpot().getId());
                spotTravelBean.setScenicID(BaseApplication.currentSenoicId);
                spotTravelBean.setScenicName(BaseApplication.currentSenicName);
                spotTravelBean.setSpotName(jsInfo.getName());
                spotTravelBean.setTime(simpleDateFormat.format(date));
                spotTravelBean.setUid(BaseApplication.getLoginBean().getUid());
                spotTravelBean.setSaveType(2);
                if(BaseApplication.bdLocation!=null){
                   String address=BaseApplication.bdLocation.getProvince()+BaseApplication.bdLocation.getCity()+BaseApplication.bdLocation.getDistrict();
                    spotTravelBean.setAddress(address);
                }

                spotTravelBean.save();
            }
            boolean exist1 = DataSupport.isExist(TravelScenicBean.class, "scenicID = ?", BaseApplication.currentSenoicId);
            if (!exist1) {
                TravelScenicBean travelScenicBean = new TravelScenicBean();
                travelScenicBean.setScenicID(BaseApplication.currentSenoicId);
                travelScenicBean.setScenicName(BaseApplication.currentSenicName);
                travelScenicBean.save();
            }


            // A paid spot gets its layout dialog when it has layout cells and closes any old one,
            // and an open purchase dialog closes once media exists. An unpaid spot shows the
            // purchase dialog only while the page is visible and no pay dialog is already pending.
            if (jsSpot.getPaid().equals("true")) {
                if (isWithLayout()) {
                    if (!"".equals(main)) {
                        layoutmax = main;
                        layoutmin = minn;
                    }
                    initLayout();
                } else {
                    dismissDialog();
                }
                if (jsData != null && !jsData.isEmpty()) {
                    if (tourismDialog != null && tourismDialog.isShowing()) {
                        tourismDialog.dismiss();
                    }
                }
            } else {
                if (isShowFragment) {
                    if (bottomDialog != null && bottomDialog.isShowing()) {
                        // Returning here skips the adapter refresh and playback for an unpaid spot
                        // while payment is under way.
                        return true;
                    }
                    if (isShowDialog) {
                        return true;
                    }
                    if (tourismDialog == null) {
                        tourismDialog = new TourismDialog(getActivity(), new TourismDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                showPay();
                                dialog.dismiss();
                            }
                        });
                        tourismDialog.show();
                        tourismDialog.setStr(jsSpot.getScenic().getName(), jsSpot.getSaleprice());
                    } else {
                        if (!tourismDialog.isShowing()) {
                            tourismDialog.show();
                            tourismDialog.setStr(jsSpot.getScenic().getName(), jsSpot.getSaleprice());
                        }
                    }
                }
            }
            // Cleared so the next automatic spot in view mode 1 prompts again.
            spotSelected = false;
            playerAdapter.refreshData(jsSpot);
            // Marks that a spot has been shown, which stops later default-spot loading.
            BaseApplication.isFirstSpotInfo++;
            //通知其他页面景点数据已更新
            EventBus.getDefault().post(new SpotGoodsEvent(jsSpot));
            if (!jsData.isEmpty()) {
                if (default_image.getVisibility() == View.VISIBLE) {
                    ll_share.setVisibility(View.VISIBLE);
                    playList.setVisibility(View.VISIBLE);
                    default_image.setVisibility(View.GONE);
                }
                // Playback restarts unless this is the same spot with the same number of items and
                // equal language and level on each. Example: a language change alters the language
                // fields and replays the media.
                boolean isReturn = false;
                String id = jsObject.getSpot().getId();
                if (id.equals(soptID)) {
                    if (preJsDataList.size() == jsData.size()) {
                        isReturn = true;
                        for (int i = 0; i < jsData.size(); i++) {
                            SpeakBean.Spot.DataBean dataBean = jsData.get(i);
                            SpeakBean.Spot.DataBean preDataBean = preJsDataList.get(i);
                            if (!dataBean.getLanguage().equals(preDataBean.getLanguage())) {
                                isReturn = false;
                                break;
                            }
                            if (!dataBean.getLevel().equals(preDataBean.getLevel())) {
                                isReturn = false;
                                break;
                            }
                        }
                        if (isReturn) {
                            return false;
                        }
                    }
                }
                soptID = id;
                // Keeps a reference to the current item list, not a copy, for the next comparison.
                preJsDataList = jsData;
                playMedia();
                if (isWithLayout()) {
                    initLayout();
                }
            } else {
                // A spot with no media stops the player and its animation.
                if (music_player != null) {
                    music_player.release();
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                }
                soptID = jsObject.getSpot().getId();
            }
            return false;
        }
    }

    private VoiceUtils voiceUtils;
    private String cunId;
    private int playIndex = -1;

    @Override
    public void audioPlayCompletion() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        audioIsPlaying = false;
        RecyclerView.ViewHolder holder = playList.findViewHolderForAdapterPosition(0);
        if (holder instanceof SpotInfoAdapter.TitleViewHolder) {
            SpotInfoAdapter.TitleViewHolder titleViewHolder = (SpotInfoAdapter.TitleViewHolder) holder;
            titleViewHolder.audio_play.setVisibility(View.GONE);
        }
        playMediaList();
    }

    @Override
    public void audioPlayStart() {
        audioPlayAniormation();
    }

    /**
     * Animates the speaker icon only when adapter position 0 is bound as a title row; otherwise
     * nothing changes and audioIsPlaying stays false. The default-content icon is used while it is
     * visible.
     */
    private void audioPlayAniormation() {
        RecyclerView.ViewHolder holder = playList.findViewHolderForAdapterPosition(0);
        if (holder instanceof SpotInfoAdapter.TitleViewHolder) {
            SpotInfoAdapter.TitleViewHolder titleViewHolder = (SpotInfoAdapter.TitleViewHolder) holder;
            if (animationDrawable == null) {
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.audio_play_anim);
            }
            if(defualt_audio_play.getVisibility()==View.VISIBLE){
                defualt_audio_play.setImageDrawable(animationDrawable);
            }else {
                titleViewHolder.audio_play.setImageDrawable(animationDrawable);
                titleViewHolder.audio_play.setVisibility(View.VISIBLE);
                defualt_audio_play.setVisibility(View.GONE);
            }

            audioIsPlaying = true;
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
    }

    private boolean isScroll;

    /**
     * 是否正在播放讲述的音频/视频
     */
    private boolean isPlayingMedia;

    /**
     * Builds the playlist from the spot's audio and video items and plays from the start. While
     * BaseApplication.trafficFITtsIsPlay is set it does nothing except clear isPlayingMedia.
     */
    private void playMedia() {
        if(BaseApplication.trafficFITtsIsPlay){
            isPlayingMedia=false;
            return;
        }
        playIndex = -1;
        isScroll = false;
        isPlayingMedia = true;

        mediaBeanList.clear();
        MediaBean mediaBean;
        for (int i = 0; i < jsData.size(); i++) {
            SpeakBean.Spot.DataBean dataBean = jsData.get(i);
            if ("audio".equals(dataBean.getMaterial_type())) {
                // i + 1 because adapter position 0 is the title row, so each media item sits one
                // position after its data index.
                mediaBean = new MediaBean(dataBean, i + 1);
                mediaBean.setType("audio");
                mediaBeanList.add(mediaBean);
            } else if ("video".equals(dataBean.getMaterial_type())) {
                mediaBean = new MediaBean(dataBean, i + 1);
                mediaBean.setType("video");
                mediaBeanList.add(mediaBean);
            }

        }
        if(mediaBeanList.size()==0){
            return;
        }
        playMediaList();

    }

    List<MediaBean> mediaBeanList = new ArrayList<>();
    private int vedioIndex = -1;
    private boolean spotSelected = true;
    private String saveMainId = "";
    private String saveMinnId = "";


    /**
     * Advances to the next item; after the last one, playAreaOtherInfo may switch spots. Audio
     * plays directly; a video is skipped when the list is scrolled down before this sequence has
     * scrolled, and otherwise is scrolled into view and started 3,000 ms later.
     */
    private void playMediaList() {
        playIndex++;
        if (playAreaOtherInfo()) return;

        final MediaBean mediaBean = mediaBeanList.get(playIndex);
        if ("video".equals(mediaBean.getType())) {
            final int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItemPosition > 0 && !isScroll) {
                playMediaList();
            } else {
                isScroll = true;
                vedioIndex = mediaBean.index;
                playList.scrollToPosition(mediaBean.index);
                playList.smoothScrollBy(0, -1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoPlayVideo(mediaBean.index);
                    }
                }, 3000);
            }
        } else {
            audioPlay(mediaBean.dataBean);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoPlatStatuEvent videoPlatStatuEvent) {
        if (videoPlatStatuEvent.status == 1) {
            if (music_player != null && audioIsPlaying) {
                long currentPosition = music_player.getCurrentPosition();
                animationDrawable.stop();
            }
        } else if (videoPlatStatuEvent.status == 2) {
            playMediaList();
        }
    }

    private boolean isPlayZhenSpot;

    /**
     * Returns true once the playlist is exhausted. If Home_Fragment has flagged a spot change at
     * that point, its spot is adopted and shown as a GPS spot, which starts a new playlist.
     */
    private boolean playAreaOtherInfo() {
        if (playIndex >= mediaBeanList.size()) {
            if(Home_Fragment.aroundSpeakBean!=null){
                if (jsObject.getSpot() == null) {
                    return true;
                }
                if (Home_Fragment.isChangeLocalSpot) {
                    jsObject = Home_Fragment.aroundSpeakBean;
                    isPlayZhenSpot = true;
                    Home_Fragment.isChangeLocalSpot = false;
                    jsSpot = jsObject.getSpot();
                    jsInfo = jsSpot.getInfo();
                    jsData = jsSpot.getData();
                    gpsSpotID = recentPointId;
                    blueOrGps = 2;
                    payGpsSpotID = recentPointId;
                    detailInfoSet("", "");
                }
            }
            return true;
        }
        return false;
    }

    private void audioPlay(SpeakBean.Spot.DataBean dataBean) {
        // The old media is released before the new URL is set; audioIsPlaying turns true again
        // only when the start callback runs the animation.
        audioIsPlaying = false;
        music_player.release();
        music_player.setUrl(dataBean.getFilename());
        music_player.start();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoIsPlayEvent videoPlayEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TravelMediaPlayEvent tm) {
        if (music_player != null && music_player.isPlaying()) {
            music_player.pause();
            animationDrawable.stop();
        }
        playerAdapter.pauseVedio();
    }

    SpotInfoAdapter.VideoViewHolder videoViewHolder;

    /**
     * The video row must be bound at that adapter position after the scroll; if it is not, the
     * video is not started.
     */
    private void autoPlayVideo(int index) {
        RecyclerView.ViewHolder viewHolder = playList.findViewHolderForAdapterPosition(index);
        if (viewHolder instanceof SpotInfoAdapter.VideoViewHolder) {
            videoViewHolder = (SpotInfoAdapter.VideoViewHolder) viewHolder;
            videoViewHolder.ijkVideoView.start();
        }
    }

    /**
     * True only when the spot has a layout with at least one cell.
     */
    private boolean isWithLayout() {
        if (jsObject.getSpot() != null) {
            if (jsObject.getSpot().getLayout() != null) {
                LaytObj layout = jsObject.getSpot().getLayout();
                List<LaytObj.ListBean> dataList = layout.getList();
                if (!dataList.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    int type = 1;


    /**
     * Fills the layout grid column by column, adding a blank cell where no item sits. Example: 2
     * rows by 2 columns with items at (1,1) and (2,2) gives item, blank (2,1), blank (1,2), item.
     * The row count is kept in type for the dialog height.
     */
    private List<LaytObj.ListBean> getLayoutData() {
        LaytObj layout = jsObject.getSpot().getLayout();
        List<LaytObj.ListBean> dataList = layout.getList();
        List<LaytObj.ListBean> target = new ArrayList<>();
        int row = layout.getTotal().getMax_row();
        type = row;
        int col = layout.getTotal().getMax_col();
        for (int i = 1; i <= col; i++) {
            for (int j = 1; j <= row; j++) {
                boolean isadd = false;
                for (LaytObj.ListBean bean : dataList) {
                    int r = Integer.parseInt(bean.getCd_row());
                    int c = Integer.parseInt(bean.getCd_col());
                    if (c == i && r == j) {
                        target.add(bean);
                        isadd = true;
                        break;
                    }
                }
                if (!isadd) {
                    LaytObj.ListBean positon = new LaytObj.ListBean();
                    positon.setCd_col(String.valueOf(i));
                    positon.setCd_row(String.valueOf(j));
                    target.add(positon);
                }
            }
        }
        return target;
    }

    private void initLayout() {
        dismissDialog();
        dialog = new AutoViewDialog(getActivity(), getLayoutData(), type);
        dialog.setIcon(jsObject.getSpot().getLogo_thum());
        Window dialogWindow = dialog.getWindow();
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // A one-row layout gets a 256 dp tall dialog and anything taller 420 dp, always 290 dp
        // wide.
        if (type == 1) {
            p.height = Util.dp2px(getContext(), 256);
        } else {
            p.height = Util.dp2px(getContext(), 420);
        }
        p.width = Util.dp2px(getContext(), 290);
        dialogWindow.setAttributes(p);

        dialog.show();
    }


    /**
     * Only a showing dialog is closed and forgotten; a hidden one stays referenced so the popup
     * icon can reopen it.
     */
    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.onDismiss();
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    /**
     * Loads the spot logo as a 100 by 100 bitmap and then sends a WeChat webpage share with the
     * spot's name, short description and share URL; the message goes out only once the image has
     * loaded.
     */
    private void shareWeb(final int type) {
        GlideApp.with(getContext()).asBitmap()
                .override(100, 100)
                .load(jsInfo.getLogo())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = jsSpot.getShareurl();
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = jsInfo.getName();
                        msg.description = jsInfo.getShortdecminor();
                        msg.thumbData = Util.bmpsToByteArray(resource, false);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        if (type == 1) {
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                        } else {
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        }
                        BaseApplication.api.sendReq(req);
                    }
                });
    }

    private String buildTransaction(String type) {
        // Prefixes the current time with the type to tag this request.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The media goes to the shown spot's stored travel entry, read afresh; before a spot is
        // shown there is none.
        if (requestCode == 0 && (resultCode == 178 || resultCode == 168) && userSpotRecordBean != null && userSpotRecordBean.getSpotID() != null) {
            // Switches to the result code so the switch below handles the captured image (178) or
            // video (168) and has the spot's travel entry loaded.
            requestCode = resultCode;
            spotTravelBean = DataSupport.where("spotID = ?", userSpotRecordBean.getSpotID()).find(SpotTravelBean.class).get(0);
        }
        switch (requestCode) {
            case -2:
                Toast.makeText(getContext(), "微信支付被取消", Toast.LENGTH_LONG).show();
                break;
            case 1:
                // Result code 2 from request 1 means a login completed, so the page is set up and
                // the user reloaded.
                if (resultCode == 2) {
                    initViewAndSet();
                    user = BaseApplication.getLoginBean();
                }
                break;
            case 178:
                String imageUrl = data.getStringExtra("imageUrl");
                TravelImageBean travelImageBean = new TravelImageBean();
                travelImageBean.setLocal(true);
                travelImageBean.setPath(imageUrl);
                travelImageBean.setSelected(false);
                travelImageBean.setLevel(2);
                travelImageBean.setServiceID(-1);
                travelImageBean.setSpotID(userSpotRecordBean.getSpotID());
                travelImageBean.save();
                spotTravelBean.getTravelImageBeanList().add(travelImageBean);
                spotTravelBean.save();
                //实时更新相册
                MediaScannerConnection.scanFile(getContext(), new String[]{imageUrl}, new String[]{"image/jpeg"},
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i(TAG, "onScanCompleted" + path);
                            }
                        });
                break;
            case 4:
                // The user refused to enable Bluetooth: beacons are given up and the spot comes
                // from the current location or, without one, from the stored or default spot.
                if (resultCode == Activity.RESULT_CANCELED) {
                    Home_Fragment.tabID = "";
                    isShutDown = true;
                    if (location != null) {
                        getJSInfoByLocation(location, true);
                    } else {
                        gpsComputerCount=2;
                        defualtSpotCpmputer();
                    }
                    blurIsApply = false;
                } else {
                    BlueTooth();
                }
                break;
            case 168:
                String vedioUrl = data.getStringExtra("vedioUrl");
                TravelVedioBean travelVedioBean = new TravelVedioBean();
                travelVedioBean.setPath(vedioUrl);
                travelVedioBean.setLevel(2);
                travelVedioBean.setSpotID(userSpotRecordBean.getSpotID());
                travelVedioBean.setServiceID(-1);
                travelVedioBean.save();
                spotTravelBean.getTravelVedioBeanList().add(travelVedioBean);
                spotTravelBean.save();
                break;
        }
    }

    /**
     * Opens the full-width bottom payment sheet for the spot's price; the pay button starts WeChat
     * or Alipay according to the selected option and closes the sheet.
     */
    private void showPay() {
        isShowDialog = true;
        //底部对话框弹出
        weixinOrzhifubao = true;
        bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_content_normal, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        isShowDialog = false;
        TextView tv_price = contentView.findViewById(R.id.tv_price);
        tv_price.setText(jsSpot.getSaleprice());
        contentView.findViewById(R.id.cb_zhifubao);
        contentView.findViewById(R.id.cb_weixin);
        NestRadioGroup rg_pay = contentView.findViewById(R.id.rg_pay);
        rg_pay.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.cb_weixin:
                        weixinOrzhifubao = true;
                        break;
                    case R.id.cb_zhifubao:
                        weixinOrzhifubao = false;
                        break;
                }
            }
        });
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        Button btn_pay = (Button) contentView.findViewById(R.id.btn_goPay);
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weixinOrzhifubao) {
                    getWXPay();
                } else {
                    getAlipay();
                }
                bottomDialog.dismiss();
            }
        });
    }


    /**
     * Requests a WeChat order for the shown spot. A response without an app id means no payment is
     * needed, so the spot is simply reloaded; otherwise the order fields go to the WeChat SDK,
     * whose result arrives as WxPayEvent.
     */
    private void getWXPay() {
        Call<BaseBean<WXPay>> call = Service.getApiManager().wxPay(user.getUid(), jsSpot.getScenic().getId(), jsSpot.getId());
        call.enqueue(new CBImpl<BaseBean<WXPay>>() {
            @Override
            protected void success(BaseBean<WXPay> baseBean) {
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    WXPay wxPay = baseBean.getData();
                    if (wxPay.getAppid() == null) {
                        if (blueOrGps == 1) {
                            getJSInfoByBluth(lastBean);
                        } else if (blueOrGps == 2) {
                            //刷新讲述点详情
                            getSpotDetail(recentPointId, true);
                        }
                        return;
                    }
                    PayReq request = new PayReq();
                    request.appId = wxPay.getAppid();
                    request.partnerId = wxPay.getPartnerid();
                    request.prepayId = wxPay.getPrepayid();
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = wxPay.getNoncestr();
                    request.timeStamp = wxPay.getTimestamp();
                    request.sign = wxPay.getSign();
                    BaseApplication.api.sendReq(request);
                } else {
                    MyToast.show(baseBean.getError());
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyToast.show(error.getMessage());
            }
        });
    }


    /**
     * Receives the Alipay result on the thread that created the fragment; only message 1001 is
     * handled, and success reloads the spot.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    // 支付宝支付结果处理
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        payRefershData();
                    } else {
                        TextUtils.equals(payResult.getMemo(), "操作已经取消");
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Requests an Alipay order string; "nopay" means no payment is needed and the spot is
     * reloaded. payV2 blocks until the user finishes, so it runs on its own thread and posts the
     * result as message 1001.
     */
    private void getAlipay() {
        Call<BaseBean<Alipay>> call = Service.getApiManager().aliPay(user.getUid(), jsObject.getSpot().getScenic().getId(), jsObject.getSpot().getId());
        call.enqueue(new CBImpl<BaseBean<Alipay>>() {
            @Override
            protected void success(BaseBean<Alipay> baseBean) {
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    final Alipay aliStr = baseBean.getData();
                    if ("nopay".equals(aliStr.getParam())) {
                        if (blueOrGps == 1) {
                            getJSInfoByBluth(lastBean);
                        } else if (blueOrGps == 2) {
                            getSpotDetail(recentPointId, true);
                        }
                        return;
                    }
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(getActivity());
                            Map<String, String> result = alipay.payV2(aliStr.getParam(), true);
                            Message msg = new Message();
                            msg.what = 1001;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    MyToast.show(baseBean.getError());
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                MyToast.show(error.getMessage());
            }

        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        lastBean = new BluDevBean();
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
        }
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
        if (sensorManager != null) {
            getContext().unregisterReceiver(mStatusReceive);
            sensorManager.unregisterListener(this);
        }
        if (music_player != null) {
            music_player.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String msg) {
        if (!TextUtils.isEmpty(msg) && msg.equals("WXIsLogin")) {
            initViewAndSet();
            user = BaseApplication.getLoginBean();
        } else if (!TextUtils.isEmpty(msg) && msg.equals("CallLogin")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    user = BaseApplication.getLoginBean();
                    initViewAndSet();
                }
            }, 1500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LogingBackEvent le) {
        if (!BaseApplication.isRecordLoging) {//没有登陆
            if (BaseApplication.getLoginBean() == null) {
                initView();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                no_login_show_image.setVisibility(View.VISIBLE);
                GlideApp.with(getContext()).load(R.mipmap.app_default_start_image).into(no_login_show_image);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(OutLogingEvent le) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WxPayEvent wxPayEvent) {
        if (wxPayEvent.isPay) {
            Log.i("WxPayEvent", "微信支付成功");
            payRefershData();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HanderSpotChange handerJsData) {
        spotSelected = true;
        detailInfoSet(saveMainId, saveMinnId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LanauageChangeEvent languageChangeEvent) {
        payRefershData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GpsLocationRefershEvent gps) {
        AMapLocation loc = gps.bdLocation;
        if (BaseApplication.getLoginBean() != null) {
            if (loc != null) {
                if (location == null) {
                    initlatitude = loc.getLatitude();
                    initlongitude = loc.getLongitude();
                    location = loc;
                }

                double longitude_now = loc.getLongitude();
                double latitude_now = loc.getLatitude();

                double distance = DistanceUtil.getDistance(location.getLongitude(), location.getLatitude(), longitude_now, latitude_now);

                if (distance > 7.0) {
                    gpsIsRefersh = true;
                }
                location = loc;
                if (!isShowFragment) {
                    return;
                }
                // The box is 90 percent of the server range around the centre. Example: range 0.01
                // gives ±0.009. Before a range exists it is 0, and since the comparisons use >=
                // and <=, every fix then reloads the viewpoint list.
                double now_range=0;
                if(range_degrees!=0){
                    now_range = range_degrees * 0.9;
                }
                if (longitude_now >= initlongitude+now_range||longitude_now<=initlongitude-now_range
                        ||initlatitude>=latitude_now + now_range|| initlatitude<=latitude_now - now_range) {
                    initlatitude = latitude_now;
                    initlongitude = longitude_now;
                    getJSInfoByLocation(loc, false);
                } else {
                    computerSpot(loc.getLatitude(), loc.getLongitude(), false);
                }

                // Without beacon use, each fix also runs the GPS spot choice.
                if (!blurIsApply) {
                    applyGps();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BluDevBean bluDevBean) {
        if (BaseApplication.VIEW_MODE == 0) {
            getJSInfoByBluth(bluDevBean);
        } else {
            MyToast.show("检测到新的景点讲述点，切换自动浏览模式自动更新");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LaytObj.ListBean layoutID) {
        if (layoutID != null) {
            getJSInfoByLayoutID(layoutmax, layoutmin, layoutID);
        }
    }

}
