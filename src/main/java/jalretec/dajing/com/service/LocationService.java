/*
 * Wraps one AMap location client that delivers continuous fixes. Each good fix is stored in
 * BaseApplication and posted on EventBus as a GpsLocationRefershEvent. The listener also tracks
 * the longest gap between fixes and sets a shared-preferences flag when that gap passes a minute.
 * startLocation also switches the client into background mode with a foreground notification, and
 * asks the user to enable notifications if they are off. The call order is construct, then
 * startLocation, then stopLocation, and finally destroyLocation.
 */
package jalretec.dajing.com.service;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.WelfareActivity;
import jalretec.dajing.com.bean.GpsLocationRefershEvent;
import jalretec.dajing.com.util.NotificationUtils;
import jalretec.dajing.com.views.CommomDialog;

public class LocationService {
    private Notification notification;
    /**
     * 定位sdk的核心类
     */
    private AMapLocationClient locationClient = null;

    /**
     * 定位的参数配置Bean
     */
    private AMapLocationClientOption locationOption = null;
    /**
     * Only stopLocation takes this lock; the other methods use locationClient without it.
     */
    private Object objLock = new Object();
    private NotificationUtils mNotificationUtils;
    /**
     * A single Timer serves every dialog confirmation, and its background thread runs the delayed
     * setBackgroundLocation.
     */
    private Timer timer = new Timer();

    /**
     * locationContext is not used; the client is built on BaseApplication.appContext.
     */
    public LocationService(Context locationContext) {
        if (locationClient == null) {
            //初始化client
            locationClient = new AMapLocationClient(BaseApplication.appContext);
            locationOption = getDefaultOption();
            //设置定位监听
            locationClient.setLocationListener(locationListener);
            locationClient.setLocationOption(locationOption);
        }
    }

    /**
     * startTime holds the time of the previous good fix, with 0 meaning none has arrived yet.
     * delayTime holds the longest gap between consecutive fixes seen so far. Both are in
     * milliseconds.
     */
    private long startTime = 0;
    private long delayTime = 0;

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {

            // A null fix, or one with a nonzero error code, is dropped without touching the timing
            // state.
            if (null != location && location.getErrorCode() == 0) {
                long sysTime = System.currentTimeMillis();
                Log.e("onLocationChanged", "locationSign:Lan" + location.getLatitude() + "  " + location.getLongitude());
                Log.e("onLocationChanged", "locationSign:Lan" + (sysTime - startTime));
                if(startTime != 0){
                    Log.e("onLocationChanged", "locationSign:startTime" + sysTime + "  delayTime:" + delayTime);
                    // Worked example: fixes at 0 s, 2 s and 70 s. The first only sets startTime.
                    // The second raises delayTime to 2000. The third raises it to 68000, which is
                    // over 60000, so the flag is written.
                    if(sysTime - startTime > delayTime){
                        delayTime = sysTime - startTime;
                        BaseApplication.locationDelayTime = delayTime;
                        // 两次定位间隔超过一分钟时做标记
                        if(delayTime > 60*1000){
                            if(BaseApplication.locationSign == null){
                                BaseApplication.locationSign = BaseApplication.appContext.getSharedPreferences("locationSign", Context.MODE_PRIVATE);
                            }
                            Log.e("onLocationChanged", "locationSign:" + "----needSet");

                            SharedPreferences.Editor editor = BaseApplication.locationSign.edit();
                            editor.putString("locationSign", "needSet");
                            editor.commit();
                        }

                    }
                    startTime = sysTime;
                }else {
                    startTime = sysTime;
                }
                // Every good fix, including the first, is stored globally and posted, whatever the
                // gap was.
                BaseApplication.bdLocation = location;

                EventBus.getDefault().post(new GpsLocationRefershEvent(location));
            }
        }
    };

    /**
     * 获取默认option设置
     */
    private AMapLocationClientOption getDefaultOption() {
        // Requests continuous high-accuracy fixes every 2000 ms with GPS preferred, a 10000 ms
        // network timeout, addresses in Chinese, sensors, Wi-Fi scanning and cached fixes.
        // setLocationProtocol is static, so it sets the protocol for all option objects, not only
        // mOption.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //可选，设置定位场景，默认不设置
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setGpsFirst(true);
        //可选，设置网络请求超时时间。仅在设备模式下无效
        mOption.setHttpTimeOut(10000);
        //可选，设置定位间隔。默认为2秒
        mOption.setInterval(2000);
        //可选，设置是否返回逆地理地址信息。默认是true
        mOption.setNeedAddress(true);
        //可选，设置是否单次定位。默认是false
        mOption.setOnceLocation(false);
        //可选，设置是否等待设备wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        mOption.setOnceLocationLatest(false);

        //可选，设置网络请求的协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //可选，设置是否使用传感器
        mOption.setSensorEnable(true);
        //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setWifiScan(true);
        //可选，设置是否使用缓存定位
        mOption.setLocationCacheEnable(true);
        //可选，设置逆地理信息的语言，默认值为默认语言（根据所在地区选择语言）
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
        return mOption;
    }

    /**
     * 开始定位
     */
    public void startLocation(Context context) {
        if (locationClient != null) {
            // When the client is already running, this call does nothing: the option is not
            // reapplied and the notification prompt is not shown again.
            if (!locationClient.isStarted()) {
                locationClient.setLocationOption(locationOption);
                locationClient.startLocation();
                setLocationNotifition(context);
            }
        }
    }

    private void setLocationNotifition(Context context) {
        setBackgroundLocation(context);
        // Background mode is switched on first in every case; the dialog appears only when
        // notifications are turned off for the app.
        if (!NotificationUtils.isNotificationEnabled(context)) {
            CommomDialog commomDialog = new CommomDialog(context, R.style.dialog, "", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        NotificationUtils.toNotificationSetting(context);
                        // If the user confirms, setBackgroundLocation runs again on the timer
                        // thread 30000 ms later so the notification is rebuilt. cancel() ends only
                        // this task, not the shared timer.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                setBackgroundLocation(context);
                                cancel();
                            }
                        },30*1000);
                    }
                }
            });
            commomDialog.show();
            commomDialog.setStr("应用需要通知权限,是否打开?", "取消", "打开");
        }

    }

    private void setBackgroundLocation(Context context) {

        // 通知管理
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A MAIN and LAUNCHER intent with these flags behaves like a launcher tap, so tapping the
        // notification brings an existing task forward.
        Intent nfIntent = new Intent(context, WelfareActivity.class)
                .setAction("android.intent.action.MAIN")// 必须
                .addCategory("android.intent.category.LAUNCHER")// 必须
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every rebuild reuse one PendingIntent and
        // refresh it.
        PendingIntent pi = PendingIntent.getActivity(context, 0, nfIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(
                context)
                .setContentIntent(pi)
                .setContentTitle("人居档案系统")
                .setContentText("点击查看档案")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setDefaults(8)
                .setVibrate(new long[]{0})
                .setSound(null);


        // Android 8.0以上适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // NotificationChannel
            // 两个参数得id -> 定义该NotificationChannel得唯一标识，第二个 -> 名字
            // 使用setSound(null,null)方式，为通知设置无音效模式
            NotificationChannel notificationChannel = new NotificationChannel(
                    "to-do",
                    "人居档案系统",
                    NotificationManager.IMPORTANCE_HIGH);
            //关闭闪光
            notificationChannel.enableLights(false);
            //关闭震动
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setSound(null, null);
            // 最后在notificationManager中创建该通知渠道
            notificationManager.createNotificationChannel(notificationChannel);

            // On Android 8.0 and later, a notification without a channel id is not shown.
            builder.setChannelId("to-do");
        }
        notification = builder.build();


        notification.defaults = Notification.DEFAULT_LIGHTS;
        //设置service为可以前台定位
        locationClient.enableBackgroundLocation(1, notification);
    }

    /**
     * Calls the client directly, so it must not run after destroyLocation has set it to null.
     */
    public boolean isStart(){
        return locationClient.isStarted();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        synchronized (objLock) {

            // A second stopLocation call, or one made after destroyLocation, does nothing.
            if (locationClient != null && locationClient.isStarted()) {
                Log.e("TAG", "LocationService: stopLocation");
                locationClient.stopLocation();
                locationClient.disableBackgroundLocation(true);
            }
        }
    }

    /**
     * 销毁定位
     */
    public void destroyLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            // After this the instance cannot be restarted: startLocation and stopLocation find a
            // null client and do nothing, so a new LocationService is needed.
            locationClient = null;
            locationOption = null;
        }
    }
}
