/*
 * Shows which iBeacon is nearest by scanning BLE advertisements, smoothing each beacon's RSSI with
 * a per-device Kalman-style filter, and turning it into a distance with a log-distance formula
 * that a stored calibration value B can offset. The scan callback moves its work to the UI thread
 * and, under a shared lock, folds each advertisement into two lists: a per-second buffer and a
 * longer-lived rolling list. A CheckTask on a single scheduled thread drains the buffer every
 * second and filters both lists against the major list fetched from the server on the first
 * location fix. It then refreshes the display when the gyroscope reports movement, or after a few
 * quiet ticks. Seeing the dedicated calibration beacon can start a dialog-driven calibration that
 * derives and saves B, and onCreate must run initView and initSet before onResume uses the sensor
 * manager and executor they create.
 */
package jalretec.dajing.com.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePalApplication;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.DistanceAdapter;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.BluDevBean;
import jalretec.dajing.com.bean.BlueIDBean;
import jalretec.dajing.com.bean.CalibrationEvent;
import jalretec.dajing.com.bean.GpsLocationRefershEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.common.PrefUtils;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.views.CalibrationingDialog;
import jalretec.dajing.com.views.CommomDialog;

/**
 * Implements SensorEventListener so gyroscope samples arrive in onSensorChanged on the main
 * thread, alongside the scan work posted there, while CheckTask runs on the executor thread; the
 * per-tick and rolling scan lists are modified only while holding lock.
 */
public class BluthToolsActivity extends BaseInitActivity implements SensorEventListener {

    private static final String TAG = BluthToolsActivity.class.getSimpleName();
    //扫描到的设备列表
    private List<BluetoothDevice> listDevice = new ArrayList<BluetoothDevice>();
    /**
     * Per-tick buffer with one bean per MAC heard since the last CheckTask run, kept in step with
     * listDevice, which serves the contains check; CheckTask clears both together every tick.
     */
    private List<BluDevBean> blelist = new ArrayList<BluDevBean>();

    /**
     * Rolling counterparts that survive across ticks; an entry leaves them only in the sweep every
     * ten data ticks, and only if it received no advertisement since the previous sweep.
     */
    private List<BluetoothDevice> listDevicePre = new ArrayList<>();
    private List<BluDevBean> blelistPre = new ArrayList<>();

    /**
     * Deep copy of blelistPre taken each tick and then narrowed by the major filter; the adapter
     * shows this list, and the displayed beacon is picked from it.
     */
    private List<BluDevBean> saveBlelist = new ArrayList<>();

    private DistanceAdapter distanceAdapter;


    private BluDevBean lastBean = new BluDevBean();
    /**
     * CheckTask returns at once while this is false; it starts out true.
     */
    private boolean blurIsApply = true;
    private BluetoothAdapter mBluetoothAdapter;
    //线程池相关
    private CheckTask mTask;
    private ScheduledFuture<?> mTaskFuture;
    /**
     * Guards the scan lists between the UI thread, where advertisements are merged in, and the
     * executor thread, where CheckTask copies and clears them.
     */
    private Lock lock = new ReentrantLock(); // 锁对象
    /**
     * A single thread, so two CheckTask runs never overlap and the fields that only CheckTask
     * touches need no lock.
     */
    private ScheduledExecutorService scheduledExecutorService;
    private long blueScanCountTmp = 0;
    /**
     * Counts CheckTask ticks that had scan data; the rolling-list sweep runs when it passes 10,
     * and it then restarts at 1.
     */
    private int cleanOtherBlueCount = 1;
    //major 列表
    private List<BlueIDBean> majorList;
    /**
     * cyclerCount and saveCyyclerCount count runs of empty ticks less than 1500 ms apart, for the
     * raw buffer and the filtered list respectively; each wraps back to 1 once it exceeds 2.
     */
    private int cyclerCount = 1;
    private int saveCyyclerCount = 1;
    //校准用
    private CommomDialog commomDialog;
    /**
     * True from the user confirming calibration until success or the 10 s timeout; only while it
     * is true do calibration-beacon samples count toward finishing.
     */
    private boolean isCalibration = false;
    /**
     * Start time of the current calibration; success also needs more than 2000 ms since this
     * moment.
     */
    private long tmpTime;
    private CalibrationingDialog calibrationingDialog;
    /**
     * Only the first location event triggers the major-list request.
     */
    private boolean isFirstGps = true;
    /**
     * Starts at 1, and the first qualifying calibration-beacon sighting moves it to 2 when it
     * posts CalibrationEvent, so 1 means no prompt has been posted yet; during calibration each
     * sample adds 1, and reaching 15 ends it after 13 samples.
     */
    private int calibrationBluthSacnCount = 1;
    /**
     * Wall-clock milliseconds of the last calibration-beacon sample, used for the 10 s failure
     * timeout.
     */
    private double lastScanTime;
    /**
     * Path-loss exponent n in getDistance's divisor 10*n; with n = 2, every extra 20 dB of loss
     * multiplies the distance by ten.
     */
    private static final double n_Value = 2;

    //蓝牙是否获取不到数据标志时间
    private long bleListNullTime;
    /**
     * Time of the previous empty tick, or 0 when no run of empty ticks is in progress;
     * bleListNullTime does the same for the raw buffer.
     */
    private long saveListNullTime;


    //陀螺仪
    private boolean isHaveGyrscope;
    /**
     * Number of quiet ticks after which the list is refreshed anyway; because the test is count >
     * limit, the refresh happens on the fourth.
     */
    private int pendingTiltLimit = 3;
    /**
     * Number of gyroscope samples summed in the sliding window.
     */
    private int sensorWindowSize = 15;
    /**
     * Per-axis limits on the window's summed absolute angular rate; exceeding any one of them
     * marks the phone as moved.
     */
    private int thresholdX = 2;
    private int thresholdY = 2;
    private int thresholdZ = 2;
    /**
     * 1 when movement has been seen since the last cleanUp; onSensorChanged sets it and cleanUp
     * clears it after CheckTask refreshes the display.
     */
    private volatile int tiltFlag = 1;
    private volatile int pendingTiltCount = 0;
    /**
     * Sliding window of the latest samples stored as [x, y, z]; the constructor argument only sets
     * the initial capacity.
     */
    private List<Float[]> sensorDataList = new ArrayList<>(sensorWindowSize);
    /**
     * Samples received since the last cleanUp, held at sensorWindowSize once the window is being
     * evaluated; sums are computed only after it exceeds the window size.
     */
    private int sensorSampleCount = 0;
    private SensorManager sensorManager;
    private Sensor sensor;

    private long blueScanCount = 0;
    /**
     * Latest per-axis window sums; tmpUP holds 1 when they crossed a threshold and 0 when they did
     * not.
     */
    private float tmpX;
    private float tmpY;
    private float tmpZ;
    private float tmpUP;

    private TextView senor_data_tv;
    private TextView now_spot_tv;
    private RecyclerView distance_rc;
    private TextView b_value_tv;


    /**
     * Display strings made from the first three characters of the window sums, e.g. 0.4567 becomes
     * 0.4; they stay null until the first full window.
     */
    String x, y, z;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluthtools);
        // Both setup calls must finish here because onResume registers the sensor and schedules
        // CheckTask on the objects they create.
        initView();
        initSet();
    }

    /**
     * 获取Major列表
     */
    private void getBlueMajorID(double lng, double lat) {

        // The coordinates are sent as plain decimal strings built by concatenation.
        Call<BaseBean<List<BlueIDBean>>> getMajorCall = Service.getApiManager().getBlueMajor(lng + "", lat + "");

        getMajorCall.enqueue(new CBImpl<BaseBean<List<BlueIDBean>>>() {
            @Override
            protected void success(BaseBean<List<BlueIDBean>> listBaseBean) {
                // majorList stays null after an unsuccessful or empty response, and CheckTask then
                // skips all major filtering.
                if (listBaseBean.isSuccess()) {
                    if (listBaseBean.getData() != null) {
                        majorList = listBaseBean.getData();
                    }
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });
    }

    //主要的蓝牙扫描回调
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        // Called for every BLE advertisement; only records carrying the iBeacon marker are
        // handled, and everything after parsing is posted to the UI thread, so calibration state
        // and the lists change only there.
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {

            boolean devEquls = false;
            //查找iBeacon广播数据的起始位置
            int startByte;
            // Tries offsets 2 to 5 for the marker bytes 2 and 0x15 at startByte+2 and startByte+3;
            // if none match, devEquls stays false and the record is ignored.
            for (startByte = 2; startByte <= 5; ++startByte) {
                if ((scanRecord[startByte + 2] & 255) == 2 &&
                        (scanRecord[startByte + 3] & 255) == 0x15) {
                    devEquls = true;
                    break;
                }
            }
            if (devEquls) {
                blueScanCount++;
                byte[] uuid = new byte[16];
                // The 16 bytes after the marker are copied as uuid, and the fields below follow
                // them at fixed offsets.
                System.arraycopy(scanRecord, startByte + 4, uuid, 0, 16);

                // Major and minor are big-endian 16-bit values; e.g. the bytes 0x81 and 0xC5 give
                // 129*256 + 197 = 33221.
                final int major1 = (scanRecord[startByte + 20] & 255) * 256
                        + (scanRecord[startByte + 21] & 255);
                final int minor1 = (scanRecord[startByte + 22] & 255) * 256
                        + (scanRecord[startByte + 23] & 255);

                // Read as a signed byte, so typical values are negative; beans store it negated as
                // a string, while getDistance takes the signed value and uses its absolute value.
                final int txPower = scanRecord[startByte + 24];


                // P0 seeds each new device's error estimate, R weights the measurement, and Q is
                // added back on every step so the gain never reaches zero; RSFI0 is the prior used
                // before the first sample.
                double P0 = 1.0;    // 预测协方差初始化值
                double R = 0.05;     // 测量噪声
                double Q = 0.0004;
                double RSFI0 = -80;

                BluthToolsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("Fragment：", ".............................onLeScan.................... \n");
                        // The calibration path runs only for the beacon with exactly this major
                        // and minor, only when the user last declined more than 10 minutes ago,
                        // and only when the saved B is older than 30 days.
                        if (major1 == 33221 && minor1 == 12345) {//校准蓝牙

                            long save_cabliration = PrefUtils.getLong(BaseApplication.appContext, "save_cabliration_time", 0);
                            if (System.currentTimeMillis() - save_cabliration > 600000L) {//10分钟
                                long save_time = PrefUtils.getLong(BaseApplication.appContext, "save_b_value_time", 0);
                                if (System.currentTimeMillis() - save_time > 2.592E9) {//30天
                                    //开始校准
                                    if (calibrationBluthSacnCount == 1) {
                                        calibrationBluthSacnCount++;
                                        EventBus.getDefault().post(new CalibrationEvent(true));
                                    }
                                    lastScanTime = System.currentTimeMillis();
                                    // Both branches apply the same fixed-gain update, because P0
                                    // never changes here: new = (0.05*old + rssi)/1.05, e.g.
                                    // starting from -80 with rssi -70 gives (-4 - 70)/1.05 ≈
                                    // -70.48. The else branch keeps the estimate current while the
                                    // prompt is open, zero counts as no estimate, and rsfi_value
                                    // keeps its value after calibration ends.
                                    if (isCalibration) {
                                        //卡尔曼滤波算法
                                        if (rsfi_value == 0) {
                                            rsfi_value = ((R * RSFI0) / (P0 + R)) + ((P0 * rssi) / (P0 + R));
                                        } else {
                                            rsfi_value = ((R * rsfi_value) / (P0 + R)) + ((P0 * rssi) / (P0 + R));
                                        }
                                        calibrationBluthSacnCount++;
                                    } else {
                                        //卡尔曼滤波算法
                                        if (rsfi_value == 0) {
                                            rsfi_value = ((R * RSFI0) / (P0 + R)) + ((P0 * rssi) / (P0 + R));
                                        } else {
                                            rsfi_value = ((R * rsfi_value) / (P0 + R)) + ((P0 * rssi) / (P0 + R));
                                        }
                                    }

                                    // Success needs a count of at least 15, active calibration and
                                    // more than 2 s since confirmation; B comes from getB with the
                                    // latest advertised txPower and is saved with a timestamp, so
                                    // the 30-day gate stops further prompts.
                                    if (calibrationBluthSacnCount >= 15 && isCalibration && System.currentTimeMillis() - tmpTime > 2000) {
                                        //校准结束
                                        double b_value = getB(txPower, rsfi_value);
                                        PrefUtils.putString(BaseApplication.appContext, "b_value", String.valueOf(b_value));
                                        PrefUtils.putLong(BaseApplication.appContext, "save_b_value_time", System.currentTimeMillis());
                                        calibrationBluthSacnCount = 1;
                                        isCalibration = false;
                                        // The confirm handler creates calibrationingDialog before
                                        // it sets isCalibration, so the dialog exists whenever
                                        // this line is reached.
                                        calibrationingDialog.dismiss();

                                        MyToast.show("校准成功");

                                    }
                                }

                            }
                        }

                        // This check runs on every iBeacon sample, not just the calibration
                        // beacon, so a timeout is noticed when any beacon is heard more than 10 s
                        // after the last calibration sample.
                        if ((System.currentTimeMillis() - lastScanTime > 10000) && isCalibration) {

                            // Resetting the counter to 1 also means the next calibration-beacon
                            // sighting posts a new prompt.
                            calibrationBluthSacnCount = 1;
                            isCalibration = false;

                            // Retry restarts calibration with a fresh start time; declining
                            // records the time, which pauses prompts for 10 minutes.
                            commomDialog = new CommomDialog(BluthToolsActivity.this, jalretec.dajing.com.R.style.dialog, "校准失败", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {

                                        commomDialog.dismiss();
                                        if (calibrationingDialog == null) {
                                            calibrationingDialog = new CalibrationingDialog(BluthToolsActivity.this);
                                        }
                                        calibrationingDialog.show("校准中");

                                        tmpTime = System.currentTimeMillis();
                                        isCalibration = true;
                                    } else {
                                        PrefUtils.putLong(BaseApplication.appContext, "save_cabliration_time", System.currentTimeMillis());
                                    }
                                }
                            });


                            commomDialog.setStr("校准失败", "下次再说", "重新校准");
                            commomDialog.show();

                        }

                        if (major1 == 33221) {
                            int calibrationMinor = minor1;
                        }

                        // Held while both the rolling and per-tick lists are updated, so CheckTask
                        // never copies them half-updated; the finally block always releases it.
                        lock.lock();

                        //判断是否扫描到过这个设备（辅助列表，累计扫描结果，借鉴于卡尔曼滤波）
                        try {
                            // Membership is decided by BluetoothDevice equality on listDevicePre,
                            // but the matching bean is found by MAC address; the two lists grow
                            // together, so each device has one bean.
                            if (listDevicePre.contains(device)) {
                                for (BluDevBean bluDevBean : blelistPre) {
                                    if (bluDevBean.getMac().equals(device.getAddress())) {
                                        bluDevBean.setTotalTimes(bluDevBean.getTotalTimes() + 1);
                                        bluDevBean.setTxPower(-txPower + "");
                                        bluDevBean.setRssi(rssi);

                                        //卡尔曼滤波算法
                                        bluDevBean.setK(bluDevBean.getP() / (bluDevBean.getP() + R));
                                        bluDevBean.setRSFI(bluDevBean.getRSFI() + bluDevBean.getK() * (bluDevBean.getRssi() - bluDevBean.getRSFI()));
                                        bluDevBean.setP((1 - bluDevBean.getK()) * bluDevBean.getP() + Q);


                                        // Distance is recomputed from the smoothed value, and the
                                        // scanCount increment marks the device as heard for the
                                        // next sweep.
                                        bluDevBean.setDistance(getDistance(txPower, bluDevBean.getRSFI()));
                                        bluDevBean.setScanCount(bluDevBean.getScanCount() + 1);
                                    }
                                }
                            } else {
                                // On first sighting the bean starts one filter step from RSFI0
                                // with P0: K ≈ 0.952, so the estimate is about 95% of the first
                                // rssi plus 5% of -80.
                                listDevicePre.add(device);
                                BluDevBean bluDevBean = new BluDevBean();
                                bluDevBean.setName(device.getName());
                                bluDevBean.setMac(device.getAddress());
                                bluDevBean.setMajor(String.valueOf(major1));
                                bluDevBean.setMinor(String.valueOf(minor1));
                                bluDevBean.setTxPower(-txPower + "");
                                bluDevBean.setTotalTimes(1);
                                bluDevBean.setRssi(rssi);
                                bluDevBean.setScanCount(1);

                                //卡尔曼滤波算法
                                bluDevBean.setK(P0 / (P0 + R));
                                bluDevBean.setP((R * P0) / (P0 + R) + Q);
                                bluDevBean.setRSFI(((R * RSFI0) / (P0 + R)) + ((P0 * rssi) / (P0 + R)));

                                bluDevBean.setDistance(getDistance(txPower, bluDevBean.getRSFI()));
                                blelistPre.add(bluDevBean);
                            }


                            // Same merge for the per-tick buffer; because this buffer is cleared
                            // every second, its filter restarts each tick, while the rolling copy
                            // keeps its history.
                            if (listDevice.contains(device)) {
                                for (BluDevBean bluDevBean : blelist) {
                                    if (bluDevBean.getMac().equals(device.getAddress())) {
                                        bluDevBean.setTotalTimes(bluDevBean.getTotalTimes() + 1);
                                        bluDevBean.setTxPower(-txPower + "");
                                        bluDevBean.setRssi(rssi);

                                        //卡尔曼滤波算法
                                        bluDevBean.setK(bluDevBean.getP() / (bluDevBean.getP() + R));
                                        bluDevBean.setRSFI(bluDevBean.getRSFI() + bluDevBean.getK() * (bluDevBean.getRssi() - bluDevBean.getRSFI()));
                                        bluDevBean.setP((1 - bluDevBean.getK()) * bluDevBean.getP() + Q);


                                        bluDevBean.setDistance(getDistance(txPower, bluDevBean.getRSFI()));
                                        bluDevBean.setScanCount(bluDevBean.getScanCount() + 1);
                                    }
                                }
                            } else {
                                listDevice.add(device);
                                BluDevBean bluDevBean = new BluDevBean();
                                bluDevBean.setName(device.getName());
                                bluDevBean.setMac(device.getAddress());
                                bluDevBean.setMajor(String.valueOf(major1));
                                bluDevBean.setMinor(String.valueOf(minor1));
                                bluDevBean.setTxPower(-txPower + "");
                                bluDevBean.setTotalTimes(1);
                                bluDevBean.setRssi(rssi);
                                bluDevBean.setScanCount(1);

                                //卡尔曼滤波算法
                                bluDevBean.setK(P0 / (P0 + R));
                                bluDevBean.setP((R * P0) / (P0 + R) + Q);
                                bluDevBean.setRSFI(((R * RSFI0) / (P0 + R)) + ((P0 * rssi) / (P0 + R)));

                                bluDevBean.setDistance(getDistance(txPower, bluDevBean.getRSFI()));
                                blelist.add(bluDevBean);
                            }
                        } catch (Exception e) {
                            // 单次扫描结果处理失败时忽略
                        } finally {
                            lock.unlock();
                        }

                    }

                });
            }
        }
    };


    /**
     * getDefaultSensor returns null on a device without a gyroscope; the executor is created here,
     * but CheckTask is scheduled only in BlueTooth.
     */
    private void initSet() {
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

        //陀螺仪
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // 获取陀螺仪传感器
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        mTask = new CheckTask();
    }

    private void initView() {
        senor_data_tv = (TextView) findViewById(R.id.senor_data_tv);
        now_spot_tv = (TextView) findViewById(R.id.now_spot_tv);
        b_value_tv = (TextView) findViewById(R.id.b_value_tv);

        distance_rc = (RecyclerView) findViewById(R.id.distance_rc);

        distance_rc.setLayoutManager(new LinearLayoutManager(LitePalApplication.getContext()));
        // The adapter and layout manager get the application context rather than the activity.
        distanceAdapter = new DistanceAdapter(LitePalApplication.getContext());
        distance_rc.setAdapter(distanceAdapter);

    }


    /**
     * 定位刷新回调，首次定位时获取Major列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GpsLocationRefershEvent event) {

        // The first event triggers getBlueMajorID and later fixes are ignored, so majorList
        // reflects only the first position.
        AMapLocation bdLocation = event.bdLocation;

        if (isFirstGps) {
            getBlueMajorID(bdLocation.getLongitude(), bdLocation.getLatitude());
            isFirstGps = false;
        }


    }

    /**
     * Calibration filter estimate, where 0 means no sample has been taken yet.
     */
    double rsfi_value;

    /**
     * Registers the gyroscope at the normal rate and starts scanning every time the activity
     * resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 注册监听器
        sensorManager.registerListener(this, sensor,
                SensorManager.SENSOR_DELAY_NORMAL);

        ////////////////蓝牙扫描开始 ////////////////////////////////////

        BlueTooth();


    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTaskFuture != null) {
            mTaskFuture.cancel(false);
        }
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * Scans only when an adapter exists and is enabled; otherwise it asks the user to enable
     * Bluetooth with request code 4 and starts no scan. CheckTask is scheduled in both cases: the
     * first run is immediate, then each run starts 1000 ms after the previous one ends.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void BlueTooth() {
        BluetoothManager mBlManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);  //获得BluetoothManager
        mBluetoothAdapter = mBlManager.getAdapter(); //获得BluetoothAdapter
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            //尝试打开蓝牙
            Intent enableBlueToothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBlueToothIntent, 4);
        }
        mTaskFuture = scheduledExecutorService.scheduleWithFixedDelay(mTask, 0, 1000, TimeUnit.MILLISECONDS);

    }

    /**
     * Runs every second on the executor: drains the per-tick buffer, ages the rolling list,
     * filters both by majorList, then picks the beacon to show and updates the UI through
     * runOnUiThread. The whole body sits in a catch because an exception escaping a task run by
     * scheduleWithFixedDelay would stop all later runs.
     */
    private class CheckTask implements Runnable {
        @Override
        public void run() {
            try {
                if (!blurIsApply) {
                    return;
                }

                Log.i(TAG, "blelist.size = " + blelist.size() + "\n");
                // An empty buffer means nothing was heard during the last second; in that case
                // only the empty-run counters change.
                if (blelist.size() != 0) {
                    List<BluDevBean> copyList = null;
                    lock.lock();
                    try {
                        // Copied before clearing so that filtering and sorting can run outside the
                        // lock while new advertisements keep arriving.
                        copyList = deepCopy(blelist);
                        blelist.clear();
                        listDevice.clear();

                        //之前xxx秒内的所有蓝牙ID集合
                        saveBlelist = deepCopy(blelistPre);

                        // Counting starts at 1 and increments before the test, so the sweep runs
                        // on every tenth tick that had data. Entries with scanCount 0 were not
                        // heard since the previous sweep and leave both rolling lists; the others
                        // have their counts zeroed.
                        cleanOtherBlueCount++;
                        if (cleanOtherBlueCount > 10) {
                            cleanOtherBlueCount = 1;
                            List<BluDevBean> staleDevices = new ArrayList<>();
                            for (int i = 0; i < blelistPre.size(); i++) {
                                BluDevBean bluDevBean = blelistPre.get(i);
                                if (bluDevBean.getScanCount() == 0) {
                                    //剔除失效设备
                                    staleDevices.add(blelistPre.get(i));
                                    BluetoothDevice bluetoothDevice = null;
                                    for (int j = 0; j < listDevicePre.size(); j++) {
                                        if (listDevicePre.get(j).getAddress().equals(bluDevBean.getMac())) {
                                            bluetoothDevice = listDevicePre.get(j);
                                            break;
                                        }
                                    }

                                    if (bluetoothDevice != null) {
                                        listDevicePre.remove(bluetoothDevice);
                                    }
                                } else {
                                    blelistPre.get(i).setScanCount(0);
                                }
                            }

                            // Removal waits for this loop so the index loop above runs over an
                            // unchanged list.
                            for (int i = 0; i < staleDevices.size(); i++) {
                                blelistPre.remove(staleDevices.get(i));
                            }
                            staleDevices.clear();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        lock.unlock();
                    }
                    Log.i(TAG, "copyList.size 2222  = " + copyList.size() + "\n");
                    //1、过滤major+bluthrange 不在majorList 中的
                    if (majorList != null) {
                        List<BluDevBean> filteredCopyList = new ArrayList<>();
                        for (int i = 0; i < copyList.size(); i++) {
                            BluDevBean bluDevBean = copyList.get(i);
                            //不等于校准major
                            if (!"33221".equals(bluDevBean.getMajor())) {
                                // Takes the first entry whose sn_main equals the major and whose
                                // max_sn_second is at least the minor; the beacon is kept only if
                                // its distance is within that entry's bluetooth_range, and the
                                // search stops there either way. E.g. major 100 and minor 7
                                // against an entry with max 10 and range 3.0 is kept at 2.5 m and
                                // dropped at 3.5 m.
                                for (int j = 0; j < majorList.size(); j++) {
                                    BlueIDBean blueIDBean = majorList.get(j);
                                    if (bluDevBean.getMajor().equals(blueIDBean.getSn_main())) {
                                        if (Integer.parseInt(bluDevBean.getMinor()) <= Integer.parseInt(blueIDBean.getMax_sn_second())) {
                                            if (bluDevBean.getDistance() <= Double.parseDouble(blueIDBean.getBluetooth_range())) {
                                                filteredCopyList.add(bluDevBean);
                                            }
                                            break;
                                        }
                                    }
                                }

                            } else {
                                // The calibration beacon always passes the filter.
                                filteredCopyList.add(bluDevBean);
                            }
                        }

                        copyList = deepCopy(filteredCopyList);
                        filteredCopyList.clear();

                        //2、对于之前的xxx秒过滤xxx米范围
                        List<BluDevBean> filteredSaveList = new ArrayList<>();
                        // The same rules apply to the rolling snapshot, which is the source of
                        // both the list and the chosen beacon.
                        for (int i = 0; i < saveBlelist.size(); i++) {
                            BluDevBean bluDevBean = saveBlelist.get(i);
                            //不等于校准major
                            if (!"33221".equals(bluDevBean.getMajor())) {
                                for (int j = 0; j < majorList.size(); j++) {
                                    BlueIDBean blueIDBean = majorList.get(j);
                                    if (bluDevBean.getMajor().equals(blueIDBean.getSn_main())) {
                                        if (Integer.parseInt(bluDevBean.getMinor()) <= Integer.parseInt(blueIDBean.getMax_sn_second())) {
                                            if (bluDevBean.getDistance() <= Double.parseDouble(blueIDBean.getBluetooth_range())) {
                                                filteredSaveList.add(bluDevBean);
                                            }
                                            break;
                                        }
                                    }
                                }
                            } else {
                                filteredSaveList.add(bluDevBean);
                            }
                        }

                        saveBlelist = deepCopy(filteredSaveList);
                        filteredSaveList.clear();
                    }


                    Log.i(TAG, "copyList.size = " + copyList.size() + "\n");

                    // Counts empty filtered ticks less than 1500 ms apart, and a longer gap resets
                    // the run; with 1 s ticks the counter goes 1, 2, 3 and then wraps to 1.
                    if (copyList.size() == 0) {
                        if (saveListNullTime == 0) {//第一次进来
                            saveListNullTime = System.currentTimeMillis();
                        } else {
                            if (System.currentTimeMillis() - saveListNullTime < 1500) {//两次if之间的时间小于1500毫秒
                                saveCyyclerCount = saveCyyclerCount + 1;
                                saveListNullTime = System.currentTimeMillis();
                            } else {//两次if之间的时间大于1500毫秒
                                saveCyyclerCount = 1;
                                saveListNullTime = 0;
                            }
                        }

                        if (saveCyyclerCount > 2) {
                            saveCyyclerCount = 1;
                        }
                    } else {

                        // Both lists are sorted in BluDevBean's natural order. The top of copyList
                        // is the candidate, and its MAC is looked up in saveBlelist so the shown
                        // bean carries the rolling filter's distance; without a match the top of
                        // saveBlelist is used, and if saveBlelist is empty, get(0) throws and the
                        // outer catch ends the tick.
                        Collections.sort(copyList);
                        Collections.sort(saveBlelist);
                        BluDevBean bluDevBean = saveBlelist.get(0);


                        // A separate list, so later sorting or reassignment of saveBlelist on this
                        // thread does not change what the adapter holds.
                        List<BluDevBean> saveList = deepCopy(saveBlelist);

                        if (!copyList.get(0).getMac().equals(bluDevBean.getMac())) {
                            for (int i = 0; i < saveBlelist.size(); i++) {
                                if (copyList.get(0).getMac().equals(saveBlelist.get(i).getMac())) {
                                    bluDevBean = saveBlelist.get(i);
                                    break;
                                }
                            }
                        }
                        final BluDevBean finalBluDevBean = bluDevBean;


                        BluthToolsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The saved B is read again on every refresh, so a finished
                                // calibration appears on the next tick.
                                String b_value = PrefUtils.getString(BaseApplication.appContext, "b_value", "");

                                b_value_tv.setText("B_value = " + b_value);

                                senor_data_tv.setText(" X = " + x + "   Y = " + y + "   Z = " + z);


                            }
                        });


                        if (lastBean.getDistance() != null) {
                            double lastDistance = lastBean.getDistance().doubleValue();

                            for (int i = 0; i < saveBlelist.size(); i++) {
                                String mac = lastBean.getMac();
                                if (mac.equals(saveBlelist.get(i).getMac())) {
                                    double nowDistance = saveBlelist.get(i).getDistance().doubleValue();
                                }
                            }
                        }


                        //判断陀螺仪
                        if (isHaveGyrscope || sensor == null) {
                            if (tiltFlag == 1 || sensor == null) {
                                BluthToolsActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cleanUp();
                                        // Above 1.5 m the text says the beacon is farther than 1.5
                                        // m; the major and minor are shown in both cases.
                                        if (finalBluDevBean.getDistance() > 1.5) {
                                            //大于1.5米判断
                                            now_spot_tv.setText("   当前大于1.5 " + finalBluDevBean.getMajor() + "--" + finalBluDevBean.getMinor());
                                        } else {
                                            now_spot_tv.setText("   当前显示蓝牙为：" + finalBluDevBean.getMajor() + "--" + finalBluDevBean.getMinor());
                                        }

                                        distanceAdapter.setData(saveList);
                                    }
                                });
                            } else {
                                // Incremented on the executor thread; with a limit of 3, the
                                // forced refresh comes on the fourth quiet tick, and the toast
                                // shows the count read when the UI task runs.
                                if (incrementPendingTilt()) {
                                    BluthToolsActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MyToast.show("cp = " + pendingTiltCount);

                                            cleanUp();

                                            distanceAdapter.setData(saveList);

                                        }
                                    });
                                }
                            }
                        }

                        //Android 5.1 上重启扫描
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                            // Restarts the scan only on API 22, and only on ticks that produced a
                            // beacon to show; stop and start reuse the same callback.
                            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                                mBluetoothAdapter.stopLeScan(mLeScanCallback);
                                mBluetoothAdapter.startLeScan(mLeScanCallback);
                            }
                        }


                    }

                } else {
                    // The same empty-run counting as for the filtered list, applied to the raw
                    // buffer.
                    if (bleListNullTime == 0) {//第一次进来
                        bleListNullTime = System.currentTimeMillis();
                    } else {
                        if (System.currentTimeMillis() - bleListNullTime < 1500) {//两次if之间的时间小于1500毫秒
                            cyclerCount = cyclerCount + 1;
                            bleListNullTime = System.currentTimeMillis();
                        } else {//两次if之间的时间大于1500毫秒
                            cyclerCount = 1;
                            bleListNullTime = 0;
                        }
                    }

                    if (cyclerCount > 2) {
                        cyclerCount = 1;
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * 深度拷贝
     */
    public static <T> List<T> deepCopy(List<T> src) {
        // Copies through Java serialization into an in-memory byte array, so the list and its
        // elements must be Serializable, and every element comes back as a new object. Any failure
        // is printed, and null is returned instead of an exception.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        List<T> dest = null;
        try {
            out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            try {
                ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
                ObjectInputStream in = new ObjectInputStream(byteIn);
                dest = (List<T>) in.readObject();
                out.close();
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return dest;


    }

    /**
     * Restarts motion detection: tiltFlag 0 means no movement is flagged, and sensorSampleCount 0
     * means more than 15 new samples must arrive before onSensorChanged can flag movement again;
     * the quiet-tick count also starts over.
     */
    private synchronized void cleanUp() {
        sensorSampleCount = 0;
        tiltFlag = 0;
        pendingTiltCount = 0;
        tiltFlag = 0;
    }

    private synchronized boolean incrementPendingTilt() {
        return ++pendingTiltCount > pendingTiltLimit;
    }

    /**
     * 计算距离
     */
    public static double getDistance(double Tpower, double rssi) {
        // Log-distance model: d = 10^((|rssi| - |Tpower| - B)/(10*n)), and the empty default means
        // calibration has never saved a B. Without B, rssi -70 and Tpower -59 give 10^(11/20) ≈
        // 3.55 m; with B = 5.0 they give 10^(6/20) ≈ 2.00 m.
        String B_value = PrefUtils.getString(BaseApplication.appContext, "b_value", "");
        if ("".equals(B_value)) {
            return Math.pow(10d, (Math.abs(rssi) - Math.abs(Tpower)) / (10 * n_Value));
        }
        return Math.pow(10d, (Math.abs(rssi) - (Math.abs(Tpower) + Double.parseDouble(B_value))) / (10 * n_Value));

    }

    /**
     * B is the amount by which |rsfi| exceeds |Tpower|, truncated toward zero by the long cast.
     * E.g. rsfi -66.8 and Tpower -59 give 7.8, stored as 7.0; getDistance then maps that same
     * reading to 10^(0.8/20) ≈ 1.10 m.
     */
    public static double getB(double Tpower, double rsfi) {
        double B_Value = (long) (Math.abs(rsfi) - Math.abs(Tpower));
        return B_Value;

    }

    /**
     * Keeps a sliding window of gyroscope samples; once more than sensorWindowSize samples have
     * arrived since cleanUp, every new sample re-sums each axis's absolute rate over the window.
     * Any sum above its threshold sets tiltFlag to 1, and a quiet window leaves it as it was, so
     * only cleanUp clears it.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            isHaveGyrscope = true;
            Float[] itemSensorData = {sensorEvent.values[0], sensorEvent.values[1], sensorEvent.values[2]};

            // Drops the oldest sample once the window is full, so the window never holds more than
            // sensorWindowSize entries.
            if (sensorDataList.size() == sensorWindowSize && sensorDataList.get(sensorWindowSize - 1) != null) {
                sensorDataList.remove(0);
            }
            sensorDataList.add(itemSensorData);
            sensorSampleCount++;
            // From the sixteenth sample on, the count is held at the window size so each later
            // sample re-evaluates the window; e.g. 15 samples of 0.2 rad/s on x sum to 3.0, which
            // is above thresholdX 2 and sets tiltFlag.
            if (sensorSampleCount > sensorWindowSize) {
                sensorSampleCount = sensorWindowSize;
                float xSun = 0, ySun = 0, zSun = 0;
                for (int i = 0; i < sensorDataList.size(); i++) {
                    Float[] ItemData = sensorDataList.get(i);
                    xSun += Math.abs(ItemData[0]);
                    ySun += Math.abs(ItemData[1]);
                    zSun += Math.abs(ItemData[2]);
                }

                tmpX = Math.abs(xSun);
                tmpY = Math.abs(ySun);
                tmpZ = Math.abs(zSun);

                // Keeps the first three characters for display, e.g. 3.0125 becomes 3.0 and 12.5
                // becomes 12.
                x = String.valueOf(tmpX).substring(0, 3);
                y = String.valueOf(tmpY).substring(0, 3);
                z = String.valueOf(tmpZ).substring(0, 3);


                if (xSun > thresholdX || ySun > thresholdY || zSun > thresholdZ) {
                    tiltFlag = 1;
                    tmpUP = 1;
                } else {
                    tmpUP = 0f;
                }
            }

        }

    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * 校准
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CalibrationEvent event) {
        // Confirming creates the progress dialog on first use, stamps tmpTime and sets
        // isCalibration, after which the scan callback counts samples; declining stores the time,
        // which pauses prompts for 10 minutes through the check in onLeScan.
        if (event.isCalibration) {


            commomDialog = new CommomDialog(BluthToolsActivity.this, R.style.dialog, "请站在红色校准上\n手机平放胸前，点击校准", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {

                        commomDialog.dismiss();
                        if (calibrationingDialog == null) {
                            calibrationingDialog = new CalibrationingDialog(BluthToolsActivity.this);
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


            // setStr runs after show and replaces the message and button labels passed to the
            // constructor.
            commomDialog.setStr("请站在红色校准上\r\n手机平放胸前，然后点击校准", "下次再说", "校准");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lastBean = new BluDevBean();
        // Shutting down the executor stops further CheckTask runs, and unregistering stops the
        // gyroscope callbacks.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
        }

        sensorManager.unregisterListener(this);
    }
}
