/*
 * Plays a video full screen. onCreate reads the video URL, title and an isShow flag from the
 * launching intent. It rejects a missing or very short URL; otherwise it configures and starts the
 * player held in the shared static BaseApplication.videoView. Player callbacks post an EventBus
 * event when playback starts, and release the player and close the screen when it ends. Any finger
 * lift in the window toggles pause and resume. onDestroy stops playback and clears the shared
 * reference.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.dueeeke.videocontroller.StandardVideoController;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.BaseInitActivity;
import jalretec.dajing.com.bean.AttendEvent;
import jalretec.dajing.com.bean.TravelMediaPlayEvent;
import jalretec.dajing.com.bean.VideoPlayCompletion;
import jalretec.dajing.com.bean.VideoPlayStart;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.views.MyVideoPlayView;

public class VideoActivity extends BaseInitActivity {

    private String TAG="VideoActivityZhan";
    private MediaController mMediaController;
    private WindowManager mWindowManager=null;
    private ImageView img_Float=null;
    private WindowManager.LayoutParams wmParams =null;
    private int openType=1;
    private boolean isAutoStart=false;
    private boolean isUpdata=false;
    private boolean isUpdataing=false;


    private String url;
    private String id;
    private String name;
    private String infoUrl;
    private int activityID=0;
    private boolean isSetAudioEnd=false;

    private boolean isSyn=false;
    @BindView(R.id.path_tv)
    TextView pathTv;
    @BindView(R.id.start_record_sb)
    SuperButton start_record_sb;

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        url=getIntent().getStringExtra("videoUrl");//播放连接
        name=getIntent().getStringExtra("title");//视频名字

        boolean isShow=getIntent().getBooleanExtra("isShow",false);//是否展示开始行程按钮，默认不显示


        // Only with isShow true is the button shown and wired; otherwise it is GONE and takes no
        // layout space.
        if(isShow){
            start_record_sb.setVisibility(View.VISIBLE);
            start_record_sb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //直接开始行程，通知相关订阅者
                    EventBus.getDefault().post(new AttendEvent());

                    finish();

                }
            });

        }else{
            start_record_sb.setVisibility(View.GONE);

        }
        // The player lives in a static field of BaseApplication, so other code can reach it while
        // this screen is open; onDestroy sets it back to null.
        BaseApplication.videoView = (MyVideoPlayView) findViewById(R.id.video_view);
        Log.e(TAG, "onCreate: url:"+url );
        // The test is <= 10, so a URL of exactly 10 characters is also rejected; returning right
        // after finish skips all player setup.
        if(TextUtils.isEmpty(url) || url.length()<=10){
            MyToast.show("播放文件有误");
            //播放地址无效，关闭页面
            finish();
            return;
        }else{
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            BaseApplication.videoView.setVisibility(View.VISIBLE);//内容页面可见

            //设置视频监听响应事件
            MyVideoPlayView.IS_PLAY_ON_MOBILE_NETWORK = true;//允许在移动网络下播放视频
            // The mobile-network flag set above is static, so it stays true for every
            // MyVideoPlayView, not just this one.
            BaseApplication.videoView.setUrl(url);
            StandardVideoController controller = new StandardVideoController(this);
            BaseApplication.videoView.addToVideoViewManager();
            BaseApplication.videoView.setVideoController(controller);
            pathTv.setText(name);
            BaseApplication.videoView.setPlayerListenerce(new VideoPlayCompletion() {

                @Override
                public void videoPlayCompletion() {
                    // The null check covers the shared field having already been cleared, for
                    // example by onDestroy, before completion is reported.
                    if (BaseApplication.videoView != null) {
                        BaseApplication.videoView.release();
                    }
                    finish();
                }
            }, new VideoPlayStart() {
                @Override
                public void videoPlayStart() {
                    //发送开始播放事件
                    EventBus.getDefault().post(new TravelMediaPlayEvent());
                }
            });
            // Playback starts only after URL, controller and both listeners are set, so the start
            // callback is in place when play begins.
            BaseApplication.videoView.start();

            //视频播放地点触摸事件
            BaseApplication.videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    Log.e(TAG, "onTouch: 触摸事件发生" );
                    // Returning false leaves the touch unconsumed, so it still reaches the player
                    // and its controller.
                    return false;
                }
            });
        }
    }



    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //松开手指时切换视频的暂停/播放状态
        if(ev.getAction()==MotionEvent.ACTION_UP){
            // This runs before super dispatches the event. Every ACTION_UP anywhere on the screen
            // therefore toggles playback first, including a tap on the start button. A null player
            // is skipped.
            if(BaseApplication.videoView!=null){
                if(BaseApplication.videoView.isPlaying()){
                    BaseApplication.videoView.pause();
                }else{
                    BaseApplication.videoView.resume();
                }
            }
            Log.e(TAG, "dispatchTouchEvent: 手动操作中....................." );
        }
        return super.dispatchTouchEvent(ev);
    }



    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy: 销毁页面" );
        //移除悬浮窗
        if(mWindowManager!=null){
            mWindowManager.removeView(img_Float);
           mWindowManager=null;
        }
        //释放视频播放器
        if(BaseApplication.videoView !=null){
            // Stopping comes before the static field is cleared. Once it is null, the completion
            // callback and dispatchTouchEvent skip the player.
            BaseApplication.videoView.stopPlayback();
            BaseApplication.videoView =null;
        }
        super.onDestroy();
    }
}
