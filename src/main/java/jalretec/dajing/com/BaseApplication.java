/*
 * Sets up each app process. In every process it registers the Umeng push agent and keeps the
 * device token. In the main process it also sends tapped push notifications to the right screens,
 * starts and connects RongCloud chat, and sets up the database, cache, WeChat API and music
 * manager, then loads saved preferences. Many public static fields serve as shared app-wide state
 * that screens read and write directly, such as the current chat partner in userid, the meeting id
 * and the shared audio player. The logged-in user is kept as JSON in preferences and parsed again
 * on each getLoginBean call. Chat messages going out and coming in pass through the nested
 * listeners, which call the server and turn command text into EventBus events for the screens.
 */
package jalretec.dajing.com;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.norbetor.android.FMMapSDK;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lzx.starrysky.manager.MusicManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.vivo.push.PushClient;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import retrofit2.Call;

import xcrash.XCrash;

import jalretec.dajing.com.activity.AddPatrolPointTaskActivity;
import jalretec.dajing.com.activity.ConversationActivity;
import jalretec.dajing.com.activity.MessageActivity;
import jalretec.dajing.com.activity.MessageDetailActivity;
import jalretec.dajing.com.activity.NewMessageNotificationActivity;
import jalretec.dajing.com.activity.NotificationMeetingPeopleActivity;
import jalretec.dajing.com.bean.AppIconBean;
import jalretec.dajing.com.bean.AttendMeetingEvent;
import jalretec.dajing.com.bean.ConversationDataRefershEvent;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.ExamineSetting;
import jalretec.dajing.com.bean.GetSpotTreeBean;
import jalretec.dajing.com.bean.GetXfSettingBean;
import jalretec.dajing.com.bean.LiveStreamChangeEvent;
import jalretec.dajing.com.bean.LocationBean;
import jalretec.dajing.com.bean.MapRecordBean;
import jalretec.dajing.com.bean.MeetingStopSpeakEvent;
import jalretec.dajing.com.bean.PeopleInfoCardChangeEvent;
import jalretec.dajing.com.bean.RYTokenBean;
import jalretec.dajing.com.bean.RecommendSpotBean;
import jalretec.dajing.com.bean.RequestPeopleSpeakSuccessEvent;
import jalretec.dajing.com.bean.RequestPeopleSpeakSuccessUMPushEvent;
import jalretec.dajing.com.bean.StandardPeopleRequestSpeakEvent;
import jalretec.dajing.com.bean.StandardUserSpeakEvent;
import jalretec.dajing.com.bean.TmpConversitionBean;
import jalretec.dajing.com.common.ACache;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.common.PrefUtils;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.GetDeviceId;
import jalretec.dajing.com.util.MyActivityManager;
import jalretec.dajing.com.views.CopyMessage2;
import jalretec.dajing.com.views.CopyMessageItemProvider;
import jalretec.dajing.com.views.LiveMessage;
import jalretec.dajing.com.views.LiveMessageItemProvider;
import jalretec.dajing.com.views.MyVideoPlayView;

public class BaseApplication extends Application {

    /**
     * Set to this instance only when onCreate runs in the main process, so both stay null in other
     * processes such as the push service.
     */
    public static BaseApplication app;
    public static Context appContext;
    /**
     * True from the moment a chat connect is started for a stored user until the token request or
     * the connect fails; it does not confirm a live connection.
     */
    public static boolean RongIMClientConnect;
    public static Toast toast;
    public static SharedPreferences locationSign;
    public final static String SP_INFO = "locationSign";
    public static Boolean isFirst = true;
    public static boolean DEBUG = true;
    public static String select_type = "";
    public static String select_code = "";
    public static String lx = "1";
    public static String CODE = "";
    public static String deveicID;
    public static boolean isRecordLoging;
    public static boolean isStartNavi;
    public static int is_inspector;
    public static String appStartImage;
    public static ExamineSetting examineSetting;
    public static int VIEW_MODE = 0;
    public static int isFirstSpotInfo = 0;
    public static IWXAPI api;
    public static AMapLocation bdLocation = new AMapLocation("");
    public static String currentSenicName = "平江起义";
    /**
     * Both indexes are reloaded from preferences in onCreate, with 1 as the default when nothing
     * is saved.
     */
    public static int languangeIndex = 1;
    public static int yanxueIndex = 1;
    /**
     * Starts empty with room for 8; onCreate replaces it with the list parsed from preferences
     * when one is stored.
     */
    public static List<String> searchList = new ArrayList<>(8);
    public static int NaviIndex = 0;
    public static List<Activity> activityList = new ArrayList<>();
    public static List<Activity> travelActivityList = new ArrayList<>();
    public static boolean travelSpotListAcIsRun;
    public static boolean isShowRecommendSpotDialog = true;
    public static boolean isShowSpotGoodsDialog = true;
    /**
     * The shared player and timer are released by closeAudio, which also sets both back to null.
     */
    public static MediaPlayer bMediaPlayer;
    public static Timer bTimer;
    public static List<RecommendSpotBean.Viewpoint> goBackGoList = new ArrayList<>();
    /**
     * Goes up when an activity resumes and down when one stops, through the lifecycle callbacks
     * registered in onCreate.
     */
    public static int acShowCount;
    public static List<GetSpotTreeBean> naviLineGetTreeList = new ArrayList<>();
    public static boolean trafficFITtsIsPlay;
    public static String upLoadFaviorPointIdD = "";
    public static List<MapRecordBean> alreadNaviRecord = new ArrayList<>();
    public static NaviLatLng naviEndPosition;
    public static Class homeKeyActivity;
    public static MyVideoPlayView videoView;
    private static String TAG = "BaseApplication";
    public static String playAudioID;
    /**
     * Target id of the chat partner in use. It is set by a type 8 push tap and by the conversation
     * list listener, and read by the send and receive listeners and by tmpConversitionRequest.
     */
    public static String userid;
    public static String userName;
    public static String messageTitle;
    /**
     * When false, MySendMessageListener hands back null in place of each outgoing message.
     */
    public static boolean isSendTmpMessage = true;
    public static String currentSenoicId;
    public static String naviMode;
    public static String KEyBROAFCASTHEIGHT = "KEyBROAFCASTHEIGHT";
    public static ACache mCache;
    public static List<NaviLatLng> naviWayPosition = new ArrayList<>();
    /**
     * -1 means no meeting; the type 6 push handler uses it to choose between a speak-result event
     * and a join-meeting event.
     */
    public static int meetingID = -1;
    public static int nowActiveSpeakID = -1;
    public static String DeviceToken;
    public static String bigWaterImage = Environment.getExternalStorageDirectory() + "/dajing/image/big.png";
    public static String smellWaterImage = Environment.getExternalStorageDirectory() + "/dajing/image/smell.png";
    public static LocationBean locationBean;
    /**
     * 60 * 1000 ms, which is 60000 ms or one minute.
     */
    public static final long maxLocationDelayTimeDef = 60 * 1000;
    public static long locationDelayTime = 0;
    public static int currectItemPage = 0;
    public static String currectItemPageName = "";
    /**
     * Last temporary-conversation record returned to MySendMessageListener; it is written from
     * that listener's network callback.
     */
    private TmpConversitionBean tmpConversitionBean;
    public static GetXfSettingBean XFTTSApp = new GetXfSettingBean("YOUR_XF_APP_ID","","");

    // 停止并释放音频播放
    public static void closeAudio() {
        // The timer is cancelled first so a scheduled task cannot reach the player after release.
        // Both fields are nulled, so a second call does nothing.
        if (bTimer != null) {
            bTimer.cancel();
            bTimer = null;
        }
        if (bMediaPlayer != null) {
            // stop is called only while playing; release follows in either case.
            if (bMediaPlayer.isPlaying()) {
                bMediaPlayer.stop();
            }
            bMediaPlayer.release();
            bMediaPlayer = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // An app's default process is named after its package, so this is true only in the main
        // process. The push service process also runs onCreate and gets false.
        isMainProcess = getApplicationContext()
                .getPackageName().equals(getCurrentProcessName());

        //由于推送Service进程同样会执行这个Application的onCreate方法，
        //这里可以做一个判断。

        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        // Registration runs in every process, before the main-process check. The token reaches
        // DeviceToken only through the asynchronous success callback, so it stays null until then
        // and after a failure.
        final PushAgent mPushAgent = PushAgent.getInstance(this);
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i(TAG, "mPushAgent 注册成功：deviceToken：-------->  " + deviceToken);
                DeviceToken = deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i(TAG, "mPushAgent 注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });
        // All code from here to the end of onCreate runs only in the main process. That includes
        // the push click handling, the chat setup, the database, the cache, the WeChat API and the
        // lifecycle callbacks.
        if (isMainProcess) {
            // app must be set here because LitePal and ACache further down are initialised with
            // it.
            app = this;
            appContext = this;
            //设置背景音样式，进度控制
            MusicManager.initMusicManager(this);

                // Routes a tapped push by its extra type: 1 and 3 open message detail, 2 opens the
                // message list in mode 2, 5 opens the meeting notice, 6 handles a change in
                // meeting speaking, 8 opens a chat and 12 opens a patrol task. Any other type, or
                // a missing one, does nothing. prod_id carries the id each screen needs.
                UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
                    @Override
                    public void dealWithCustomAction(Context context, UMessage msg) {
                        Map<String, String> extra = msg.extra;
                        String type = extra.get("type");
                        String title = msg.title;
                        String prod_id = extra.get("prod_id");
                        if ("1".equals(type)) {
                            Intent intent = new Intent(appContext, MessageDetailActivity.class);
                            // The application context has no task of its own, so starting an
                            // activity from it needs FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            //            消息id
                            intent.putExtra("messageID", prod_id);
                            startActivity(intent);
                        } else if ("2".equals(type)) {
//                            设备预警
                            Intent intent = new Intent(appContext, MessageActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("mode", "2");
                            startActivity(intent);

                        } else if ("3".equals(type)) {
                            // Type 3 opens the same detail screen as type 1, but in mode 1 and
                            // with the push title and the stream value from the extras.
                            Intent i = new Intent(appContext, MessageDetailActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            //            消息id
                            i.putExtra("messageID", prod_id);
                            i.putExtra("mode", 1);
                            i.putExtra("title", title);
                            i.putExtra("stream", extra.get("stream"));
                            startActivity(i);
                        } else if ("5".equals(type)) {
//                            会议通知
                            Intent intent = new Intent(appContext, NotificationMeetingPeopleActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("meetingID", prod_id);
                            startActivity(intent);
                        } else if ("6".equals(type)) {
//                              会议发言状态更改
                            String shortName = MyActivityManager.getInstance().getCurrentActivity().getLocalClassName();
                            if ("activity.MessageActivity".equals(shortName)) {
                                // Already on the message screen: with a meeting open (meetingID
                                // not -1), prod_id is passed on as a speak result. Otherwise it is
                                // parsed as the meeting id to join, so it must be numeric here or
                                // parseInt throws.
                                if (meetingID != -1) {
                                    EventBus.getDefault().post(new RequestPeopleSpeakSuccessUMPushEvent(prod_id));
                                } else {
                                    EventBus.getDefault().post(new AttendMeetingEvent(Integer.parseInt(prod_id)));
                                }
                            } else {
                                // Not on the message screen, so that screen is opened with the
                                // meeting id.
                                Intent intent = new Intent(appContext, MessageActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("meetingID", prod_id);

                                startActivity(intent);
                            }
                        } else if ("8".equals(type)) {
                            //融云聊天
                            userid = prod_id;
                            Intent i = new Intent(appContext, ConversationActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("mode", "1");
                            startActivity(i);
                        } else if ("12".equals(type)) {
                            //巡检点任务
                            Intent addPatrolPointTaskActivityIntent = new Intent(appContext, AddPatrolPointTaskActivity.class);
                            addPatrolPointTaskActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            //任务id
                            addPatrolPointTaskActivityIntent.putExtra("taskId", prod_id);
                            addPatrolPointTaskActivityIntent.putExtra("lx", "1");
                            // The task opens as an existing one with editing turned off.
                            addPatrolPointTaskActivityIntent.putExtra("isAddNew", false);
                            addPatrolPointTaskActivityIntent.putExtra("isModifyEnable", false);
                            startActivity(addPatrolPointTaskActivityIntent);
                        }
                    }
                };

                mPushAgent.setNotificationClickHandler(notificationClickHandler);
//                华为
                HuaWeiRegister.register(this);
                //小米

                MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
//                魅族
                MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
//                OPPO
                OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");

//                VIVO
                VivoRegister.register(this);
                PushClient.getInstance(this).getRegId();

            //            融云
            RongIM.init(this, "YOUR_RONGCLOUD_APP_KEY");
//            会话列表监听
            RongIM.setConversationListBehaviorListener(new MyConversationListBehaviorListener());
            // Registers the receive, send and conversation-list listeners defined as inner classes
            // below, plus the two custom message types and their item providers.
            RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());
            RongIM.getInstance().setSendMessageListener(new MySendMessageListener());
            RongIM.registerMessageType(CopyMessage2.class);
            RongIM.registerMessageType(LiveMessage.class);
            RongIM.registerMessageTemplate(new CopyMessageItemProvider());
            RongIM.registerMessageTemplate(new LiveMessageItemProvider());

            // A text message whose content is exactly the close-temporary-session text is
            // consumed: a refresh event is posted, the stored message is deleted by its id and
            // true is returned. Every other message returns false.
            RongIM.getInstance().setMessageInterceptor(new RongIM.MessageInterceptor() {
                @Override
                public boolean intercept(Message message) {
                    if (message.getObjectName().equals("RC:TxtMsg")) {
                        TextMessage textMessage = (TextMessage) message.getContent();
                        String conten = textMessage.getContent();
                        if ("关闭临时会话".equals(conten)) {
                            EventBus.getDefault().post(new ConversationDataRefershEvent());
                            //删除消息
                            int[] ds = new int[1];
                            ds[0] = message.getMessageId();
                            RongIM.getInstance().deleteMessages(ds, null);
                            return true;
                        } else {
                            return false;
                        }

                    }
                    return false;
                }
            });

            // Runs only when a user with a uid is stored; each getLoginBean call here parses the
            // stored JSON again.
            if (getLoginBean() != null && getLoginBean().getUid() != null) {
                // Set before the token request finishes, so it means a connect was started, not
                // that it succeeded; a failed token call or connect sets it back to false.
                RongIMClientConnect = true;
                //                获取融云token
                Call<BaseBean<RYTokenBean>> tokenCall = Service.getApiManager().getToken(BaseApplication.getLoginBean().getUid());
                // Two steps: fetch the chat token from the app server, then connect with it. A
                // reply without success, an incorrect token or a connect error each set
                // RongIMClientConnect back to false.
                tokenCall.enqueue(new CBImpl<BaseBean<RYTokenBean>>() {
                    @Override
                    protected void success(BaseBean<RYTokenBean> ryTokenBeanBaseBean) {
                        if (ryTokenBeanBaseBean.isSuccess()) {
                            RYTokenBean rytokenBean = ryTokenBeanBaseBean.getData();

                            RongIM.connect(rytokenBean.getToken(), new RongIMClient.ConnectCallback() {

                                @Override
                                public void onTokenIncorrect() {
                                    RongIMClientConnect = false;
                                }

                                @Override
                                public void onSuccess(String userid) {
                                    Log.e(TAG, "连接融云成功");
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                    Log.e(TAG, "连接融云失败  " + errorCode);
                                    RongIMClientConnect = false;
                                }
                            });
                        } else {
                            RongIMClientConnect = false;
                        }
                    }

                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                        RongIMClientConnect = false;
                    }
                });

            }
//            融云end
        MyToast.init(getApplicationContext());
        LitePal.initialize(app);//创建数据库，如果是多进行模式，该处只能在主进程调用，子进程调用会报错。
        FMMapSDK.init(this);
        // Uses app, set earlier in this block, as the cache context.
        mCache = ACache.get(app);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Starting location with the current time, zero coordinates and not-located text, so
        // readers have a value before any real fix arrives.
        locationBean = new LocationBean(System.currentTimeMillis() + "", "0.00000", "0.00000", "未获取到位置", "未获取到位置", "未获取到位置");
        // A device id saved under user_device_id takes priority; otherwise one is computed, and
        // this code does not save it back.
        String tmpID = PrefUtils.getString(this, "user_device_id", null);
        if (tmpID != null) {
            deveicID = tmpID;
        } else {
            deveicID = GetDeviceId.getDeviceId(this);
        }
        // scenic_id defaults to an empty string and is sent unchanged to fetch the start image.
        // appStartImage stays null until a successful reply arrives.
        String id = PrefUtils.getString(appContext, "scenic_id", "");
        yanxueIndex = PrefUtils.getInt(this, "yanxue_id", 1);
        languangeIndex = PrefUtils.getInt(this, "lanauage_id", 1);

        Call<BaseBean<AppIconBean>> call = Service.getApiManager().test(id);
        call.enqueue(new CBImpl<BaseBean<AppIconBean>>() {
            @Override
            protected void success(BaseBean<AppIconBean> appIconBeanBaseBean) {
                if (appIconBeanBaseBean.isSuccess()) {
                    appStartImage = appIconBeanBaseBean.getData().getImages();
                }
            }
        });

        // The recent-search list is saved as a JSON string array, newest first, so it is turned back
        // to the in-memory order (oldest first); if nothing is stored the empty default list with
        // capacity 8 is kept.
        String pre_search = PrefUtils.getString(this, "search_id", null);
        if (pre_search != null) {
            Gson gson = new Gson();
            searchList = gson.fromJson(pre_search, new TypeToken<List<String>>() {
            }.getType());
            Collections.reverse(searchList);
        }

        // Only resume and stop do any work. Resume increments acShowCount and records the activity
        // that the type 6 push handler reads; stop decrements the count.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.e(TAG, "onActivityResumed  " + activity.getLocalClassName());
                acShowCount++;
                //                记录当前界面
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                acShowCount--;
                Log.e(TAG, "onActivityStopped  " + activity.getLocalClassName());

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }


        });
        // Fetches the examine setting at start-up; it does nothing unless a user with a non-empty
        // uid is stored.
        GetExamineSetting();

        }
    }

    /**
     * Set at the top of onCreate, before any work that is limited to the main process.
     */
    private boolean isMainProcess;


    /**
     * 到服务器注销聊天过程
     */
    private void tmpConversitionRequest() {
        // Needs a stored user and a current chat partner; without either, nothing is sent.
        if (getLoginBean() != null && userid != null) {
            // Asks the server to end the temporary conversation with userid. Only on success is
            // the refresh event posted and the close text sent to the partner as a private command
            // message, which the partner's MyReceiveMessageListener turns into a refresh event.
            Call<BaseBean<String>> call = Service.getApiManager().startTmpConversition(getLoginBean().getUid(), userid);
            call.enqueue(new CBImpl<BaseBean<String>>() {
                @Override
                protected void success(BaseBean<String> stringBaseBean) {
                    EventBus.getDefault().post(new ConversationDataRefershEvent());
                    CommandMessage commandMessage;
                    commandMessage = CommandMessage.obtain("Test", "关闭临时会话");
                    TextMessage textMessage = TextMessage.obtain("关闭临时会话");

                    Message myMessage = Message.obtain(userid, Conversation.ConversationType.PRIVATE, commandMessage);

                    // The callback only logs each stage; a failed send is not retried.
                    RongIM.getInstance().sendMessage(myMessage, "关闭临时会话", null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                            Log.e(TAG, "onAttached");

                        }

                        @Override
                        public void onSuccess(Message message) {
                            Log.e(TAG, "onSuccess");

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Log.e(TAG, "onError");

                        }
                    });
                }

                @Override
                protected void error(AppError error) {
                    super.error(error);
                }
            });
        }
    }


    /**
     * Scans the running processes for this pid and returns the last matching name, or an empty
     * string when none matches, which makes the main-process check false.
     */
    private String getCurrentProcessName() {
        String currentProcessName = "";
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager
                .getRunningAppProcesses()) {
            if (process.pid == pid) {
                currentProcessName = process.processName;
            }
        }
        return currentProcessName;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load.
        // The crash handler starts at the same point so failures during onCreate are logged as
        // well.
        MultiDex.install(this);
        XCrash.init(this, new XCrash.InitParameters().setLogDir("/sdcard/patrol.dajing.com/App/log/carsh_log"));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The login flag is kept under its own key, apart from the user JSON that getLoginBean reads;
     * each has its own setter.
     */
    public static boolean isLogin() {
        boolean isLogin = PrefUtils.getBoolean(appContext, "KEY_ISLOGIN", false);
        return isLogin;
    }

    public static void setLoginState(boolean isLogin) {
        PrefUtils.putBoolean(appContext, "KEY_ISLOGIN", isLogin);
    }

    /**
     * Returns null when nothing is stored. Otherwise it parses the JSON again on every call, so
     * each result is a new object and edits to it persist only if passed to setLoginBean. Dates
     * use the yyyy-MM-dd HH:mm:ss pattern that setLoginBean writes.
     */
    public static DJUser getLoginBean() {
        DJUser loginBean = null;
        String loginStr = PrefUtils.getString(appContext, "LOGIN_USER", "");
        if (!TextUtils.isEmpty(loginStr)) {
            loginBean = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(loginStr, DJUser.class);
        }
        return loginBean;
    }

    public static void setLoginBean(DJUser loginBean) {
        // Passing null stores Gson's JSON null, which getLoginBean reads back as null.
        PrefUtils.putString(appContext, "LOGIN_USER", new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(loginBean));
//        判断登录后获取一次配置选项
        if (loginBean != null) {
            // After a login, the setting is fetched only if it, its notice-audit part or that
            // part's status is still missing.
            if (examineSetting == null || examineSetting.getNoticeAuditEnable() == null || examineSetting.getNoticeAuditEnable().getStatus() == null) {
                GetExamineSetting();
            }
        }
    }

    /**
     * 获取配置选项（ 先提交先审核 是否 开启）
     */
    public static void GetExamineSetting() {
        // A missing or empty uid skips the request. A successful reply replaces examineSetting; on
        // any failure the previous value stays.
        if (getLoginBean() != null && getLoginBean().getUid() != null && getLoginBean().getUid().length() > 0) {
            Call<BaseBean<ExamineSetting>> call = Service.getApiManager().GetExamineSetting(getLoginBean().getUid());
            call.enqueue(new CBImpl<BaseBean<ExamineSetting>>() {
                @Override
                protected void success(BaseBean<ExamineSetting> stringBaseBean) {
                    if (stringBaseBean.isSuccess()) {
                        examineSetting = stringBaseBean.getData();
                    }
                }
            });
        }
    }

    public static String getFolderPath(Context context) {
        // Always the DaJingCache folder under the external storage root, with a trailing slash.
        return Environment.getExternalStorageDirectory().getPath() + "/DaJingCache/";
    }

    /**
     * Called for each outgoing chat message.
     */
    class MySendMessageListener implements RongIM.OnSendMessageListener {

        @Override
        public Message onSend(Message message) {
            // Asks the server for the temporary-conversation record with the current partner. If
            // is_qx is 1 and the end time, in seconds, is more than 5 s in the past, the
            // conversation is closed through tmpConversitionRequest. For example, with end 1000
            // and now 1006 s, 1006 > 1005 so it closes; at 1005 s it does not.
            Call<BaseBean<TmpConversitionBean>> call = Service.getApiManager().getTmpConversition(BaseApplication.getLoginBean().getUid(), userid);
            call.enqueue(new CBImpl<BaseBean<TmpConversitionBean>>() {
                @Override
                protected void success(BaseBean<TmpConversitionBean> tmpConversitionBeanBaseBean) {
                    if (tmpConversitionBeanBaseBean.isSuccess()) {
                        tmpConversitionBean = tmpConversitionBeanBaseBean.getData();
                        if ((tmpConversitionBean != null) && ("1".equals(tmpConversitionBean.getIs_qx())) && ((System.currentTimeMillis() / 1000) > Long.parseLong(tmpConversitionBean.getEnd()) + 5)) {
                            tmpConversitionRequest();
                        }
                    }
                }
            });
            // The lookup above is asynchronous, so this choice depends only on the flag's current
            // value, not on the server reply.
            if (isSendTmpMessage) {
                return message;
            } else {
                return null;
            }

        }

        @Override
        public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
            return false;
        }
    }


    class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

        @Override
        public boolean onReceived(final Message message, int i) {
            // Looks up the sender by target id, then decides from the message type whether to open
            // the new-message screen. The method itself returns false at once, without waiting for
            // the lookup.
            Call<BaseBean<DJUser>> call = Service.getApiManager().getUserInfo(message.getTargetId());
            call.enqueue(new CBImpl<BaseBean<DJUser>>() {
                @Override
                protected void success(BaseBean<DJUser> djUserBaseBean) {
                    if (djUserBaseBean.isSuccess()) {
                        DJUser user = djUserBaseBean.getData();
                        // The title prefers the real name and falls back to the nickname, while
                        // the intent always carries the nickname.
                        if (user.getTruename() != null) {
                            messageTitle = user.getTruename();
                        } else {
                            messageTitle = user.getNickname();
                        }

                        Intent intent = new Intent(appContext, NewMessageNotificationActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("targetId", message.getTargetId());
                        intent.putExtra("name", user.getNickname());
                        String content = "";
                        boolean isShowDialog = true;
                        // A text message shows its own content, and other known types get a
                        // bracketed label. Unknown types leave the content empty and still allow
                        // the prompt.
                        switch (message.getObjectName()) {
                            case "RC:TxtMsg":
                                TextMessage textMessage = (TextMessage) message.getContent();
                                content = textMessage.getContent();
                                break;
                            case "RC:VcMsg":
                                content = "[语言]";
                                break;
                            case "RC:ImgMsg":
                                content = "[图片]";
                                break;
                            case "RC:LBSMsg":
                                content = "[位置]";
                                break;
                            // Command messages never prompt. Their data text is matched by prefix
                            // and turned into events for the meeting and live-stream screens.
                            case "RC:CmdMsg":
                                CommandMessage commandMessage = (CommandMessage) message.getContent();
                                content = commandMessage.getData();
                                isShowDialog = false;
                                if ("关闭临时会话".equals(content)) {
                                    EventBus.getDefault().post(new ConversationDataRefershEvent());
                                } else if (content.startsWith("切换大小流")) {
                                    // The session id is the text after the last colon, and the
                                    // type is the single character at index 6. For 切换大小流:2:room9
                                    // that gives type 2 and session room9.
                                    int start = content.lastIndexOf(":");
                                    String sessionIDTxt = content.substring(start + 1, content.length());
                                    String type = content.substring(6, 7);
                                    EventBus.getDefault().post(new LiveStreamChangeEvent(sessionIDTxt, type));
                                } else if (content.startsWith("更改参会角色")) {
                                    // Comma-separated parts, each value taken from after its last
                                    // colon: the session id first, then an optional time and an
                                    // optional position, with missing ones sent as empty strings.
                                    // For 更改参会角色:s1,t:10,p:A the event gets s1, 10 and A. A part
                                    // with no colon is used whole, since lastIndexOf returns -1.
                                    String[] sts = content.split(",");
                                    String sessionIDTxt;
                                    String timeTxt = "";
                                    String positionTxt = "";
                                    int start = sts[0].lastIndexOf(":");
                                    sessionIDTxt = sts[0].substring(start + 1, sts[0].length());
                                    if (sts.length > 2) {
                                        start = sts[1].lastIndexOf(":");
                                        timeTxt = sts[1].substring(start + 1, sts[1].length());
                                        start = sts[2].lastIndexOf(":");
                                        positionTxt = sts[2].substring(start + 1, sts[2].length());
                                        EventBus.getDefault().post(new PeopleInfoCardChangeEvent(sessionIDTxt, timeTxt, positionTxt));
                                    } else if (sts.length > 1) {
                                        start = sts[1].lastIndexOf(":");
                                        timeTxt = sts[1].substring(start + 1, sts[1].length());
                                        EventBus.getDefault().post(new PeopleInfoCardChangeEvent(sessionIDTxt, timeTxt, ""));
                                    } else {
                                        EventBus.getDefault().post(new PeopleInfoCardChangeEvent(sessionIDTxt, "", ""));
                                    }
                                } else if (content.startsWith("邀请发言人")) {
                                    // Same comma-and-colon layout as the role change above, posted
                                    // as a successful speak request.
                                    String[] sts = content.split(",");
                                    String sessionIDTxt;
                                    String timeTxt = "";
                                    String positionTxt = "";
                                    int start = sts[0].lastIndexOf(":");
                                    sessionIDTxt = sts[0].substring(start + 1, sts[0].length());
                                    if (sts.length > 2) {
                                        start = sts[1].lastIndexOf(":");
                                        timeTxt = sts[1].substring(start + 1, sts[1].length());
                                        start = sts[2].lastIndexOf(":");
                                        positionTxt = sts[2].substring(start + 1, sts[2].length());
                                        EventBus.getDefault().post(new RequestPeopleSpeakSuccessEvent(sessionIDTxt, timeTxt, positionTxt));
                                    } else if (sts.length > 1) {
                                        start = sts[1].lastIndexOf(":");
                                        timeTxt = sts[1].substring(start + 1, sts[1].length());
                                        EventBus.getDefault().post(new RequestPeopleSpeakSuccessEvent(sessionIDTxt, timeTxt, ""));
                                    } else {
                                        EventBus.getDefault().post(new RequestPeopleSpeakSuccessEvent(sessionIDTxt, "", ""));
                                    }
                                } else if (content.startsWith("通知用户会议发言")) {
                                    // This command and the two after it carry a single value after
                                    // their last colon.
                                    int start = content.lastIndexOf(":");
                                    String sessionIDTxt = content.substring(start + 1, content.length());
                                    EventBus.getDefault().post(new StandardUserSpeakEvent(sessionIDTxt));
                                } else if (content.startsWith("申请讲话")) {
                                    int start = content.lastIndexOf(":");
                                    String userIDTxt = content.substring(start + 1, content.length());
                                    EventBus.getDefault().post(new StandardPeopleRequestSpeakEvent(userIDTxt));
                                } else if (content.startsWith("会议禁言")) {
                                    int start = content.lastIndexOf(":");
                                    String userIDTxt = content.substring(start + 1, content.length());
                                    EventBus.getDefault().post(new MeetingStopSpeakEvent(userIDTxt));
                                }
                                break;
                            case "App:SimpleMsg":
                                content = "[转发消息]";
                                break;
                            case "App:MeetingNotice":
                                content = "[会议通知]";
                                break;
                        }
//                        会议通知不弹出提示
                        if (content.equals("[会议通知]")) {
                            return;
                        } else if (userid != null) {
                            if (isShowDialog && !BaseApplication.userid.equals(message.getTargetId())) {
                                intent.putExtra("content", content);
                                startActivity(intent);
                            }
                        } else if (content.equals("[会议通知]") || content.equals("[转发消息]")) {
                            intent.putExtra("content", content);
                            startActivity(intent);
                        }
                    }
                }
            });
            return false;
        }

    }

    //    会话列表监听
    class MyConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {

        /**
         * Tapping a portrait stores the partner id and returns true. A tap on the conversation
         * itself also stores the title shown in the list and returns false.
         */
        @Override
        public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
            userid = s;
            return true;
        }

        @Override
        public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
            return false;
        }

        @Override
        public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
            return false;
        }

        @Override
        public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
            String userID = uiConversation.getConversationTargetId();
            userid = userID;
            messageTitle = uiConversation.getUIConversationTitle();
            return false;
        }
    }



}
