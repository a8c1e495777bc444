/*
 * Full-screen dialog shown while a live talk is running, in the mode passed to the three-argument
 * constructor: mode 1 plays the live_anim frame animation, and mode 2 shows a per-second
 * countdown. show() depends on handler, which only the three-argument constructor creates. show()
 * defers the animation start, button text and countdown by 50 ms. Every dismiss posts
 * StopLiveEvent, stops the animation, clears name and cancels the timer.
 */
package jalretec.dajing.com.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.StopLiveEvent;

public class LiveDialog extends Dialog {

    private Context mContext;
    private AnimationDrawable animationDrawable;
    private ImageView live_anim_iv;
    private SuperButton stop_live;
    private TextView live_time;
    /**
     * The count is decremented before it is displayed, so the first value shown is 7. It is never
     * reset, and the timer is created only once in onCreate and set to null by dismiss, so the
     * countdown runs only on the first show.
     */
    private int timeCount = 8;
    private Timer timer;
    private String name;
    private Handler handler;
    //mode  1:播放动画     2:显示倒计时
    private int mode;

    public LiveDialog(Context context) {
        super(context);
        mContext = context;
    }

    public LiveDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public LiveDialog(Context context, int theme, int mode) {
        super(context, theme);
        mContext = context;
        this.mode = mode;
        this.handler = new Handler();
    }

    protected LiveDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diaolog_live);
        getWindow().setLayout(-1, -1);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {

        stop_live = (SuperButton) findViewById(R.id.stop_live);
        live_anim_iv = (ImageView) findViewById(R.id.live_anim_iv);
        live_time = (TextView) findViewById(R.id.live_time);

        live_anim_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click posts StopLiveEvent and the overridden dismiss posts another, so
                // subscribers receive two events for this tap.
                EventBus.getDefault().post(new StopLiveEvent());
                dismiss();
            }
        });

        stop_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stop event still goes out, because the overridden dismiss always posts it.
                dismiss();
            }
        });

        if (mode == 1) {
            // The cast requires R.drawable.live_anim to be an animation-list; the animation is
            // only started later, in show's delayed runnable.
            animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.live_anim);
            live_anim_iv.setImageDrawable(animationDrawable);
            live_time.setVisibility(View.GONE);
        } else if (mode == 2) {
            live_time.setVisibility(View.VISIBLE);
            timer = new Timer();
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().post(new StopLiveEvent());
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        // Clearing name means the next show uses the default button text unless setName is called
        // again.
        name = null;

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void show() {
        super.show();
        // Everything below runs 50 ms after super.show() on the handler's thread, so a name set
        // within that window still reaches the button.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (animationDrawable != null) {
                    animationDrawable.start();
                }

                if (name != null) {
                    stop_live.setText(name + "，点击结束");
                } else {
                    stop_live.setText("正在实时讲话中，点击结束");
                }

                if (timer != null) {
                    // Ticks run on the Timer's own thread, starting after 600 ms and then every
                    // 1000 ms, and the view changes are posted back through handler. Timeline: 600
                    // ms shows 7, and so on until 7600 ms shows 0; at 8600 ms the count reaches
                    // -1, the text is hidden and the timer cancels itself.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timeCount--;
                            if (timeCount >= 0) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The runnable reads timeCount when it runs, not when it
                                        // was posted, so it shows the latest count.
                                        live_time.setText(String.valueOf(timeCount));
                                    }
                                });
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        live_time.setVisibility(View.GONE);
                                    }
                                });
                                timer.cancel();
                            }
                        }
                    }, 600, 1000);

                }
            }
        }, 50);


    }

    /**
     * Only read by show's delayed runnable, so it must be set before show or within its 50 ms
     * delay; dismiss clears it.
     */
    public void setName(String name) {
        this.name = name;
    }

}
