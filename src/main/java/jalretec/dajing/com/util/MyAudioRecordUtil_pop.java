/*
 * Drives hold-to-talk voice recording from a TextView. Pressing starts recording and shows a
 * microphone popup. Dragging far enough vertically switches to a cancel state. Releasing then
 * either cancels, rejects a recording under one second, or stops and keeps it. recordAudioSet must
 * run first: it builds the popup, registers callbacks on the shared AudioRecoderUtils instance and
 * installs the touch listener. Level updates resize the recording icon, the stop callback hands
 * the file path and last reported duration to the listener, and without RECORD_AUDIO permission a
 * touch only requests it.
 */
package jalretec.dajing.com.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.AudioRecordListener;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.views.PopupWindowFactory;

public class MyAudioRecordUtil_pop {
    private Context mContext;//上下文
    private TextView mTextView;//文本对象
    /**
     * Press time in milliseconds, compared with the release time to enforce the one-second
     * minimum.
     */
    private long firstTime = 0;
    private AudioRecoderUtils mAudioRecoderUtils;
    private ImageView RecordingIcon;
    private ImageView iv_recording_main_bg;
    private PopupWindowFactory mPop;

    /**
     * May be null, either before setRecordListener or after removeRecordListener, so it is checked
     * before use.
     */
    private AudioRecordListener audioRecordListener;
    private Activity mActivity;

    /**
     * Request code passed with the permission request, returned to the Activity's permission
     * result callback.
     */
    private final int PERMISSION_REQUEST_CODE = 1;

    public void setRecordListener(AudioRecordListener audioRecordListener) {
        this.audioRecordListener = audioRecordListener;
    }

    public void removeRecordListener() {
        audioRecordListener = null;
    }

    public MyAudioRecordUtil_pop(Context context, TextView textView, Activity activity) {
        mContext = context;
        mTextView = textView;
        mActivity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void recordAudioSet() {
        View mPopView = View.inflate(mContext, R.layout.layout_microphone, null);
        mPop = new PopupWindowFactory(mContext, mPopView);
        RecordingIcon = (ImageView) mPopView.findViewById(R.id.iv_recording_icon);
        iv_recording_main_bg = (ImageView) mPopView.findViewById(R.id.iv_recording_main_bg);
        android.view.ViewGroup.LayoutParams para = RecordingIcon.getLayoutParams();
        // Starting icon height in raw pixels, while setDBGradle later sets heights converted from
        // dp.
        para.height = 50;
        RecordingIcon.setLayoutParams(para);


        mAudioRecoderUtils = AudioRecoderUtils.getInstance();
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            //录音中....db为声音分贝，time为录音时长
            long timeL = 0;

            @Override
            public void onUpdate(double db, long time) {
                timeL = time;
                setDBGradle(db);
            }

            //录音结束，filePath为保存路径
            @Override
            public void onStop(String filePath) {
                if (audioRecordListener != null) {
                    audioRecordListener.audioRecordListener(filePath, timeL);
                }
            }
        });

        mTextView.setOnTouchListener(new View.OnTouchListener() {
            // Reference Y for the drag gesture, where 0 means no reference yet; it is cleared on
            // every release.
            final float[] initY = {0};

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Permission is rechecked on each touch event, so a grant made mid-session takes
                // effect on the next press.
                Boolean hasRecordPermission = false;
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    hasRecordPermission = true;
                }

                if (hasRecordPermission) {
                    // One timestamp per event, used as the press time on down and as the release
                    // time on up.
                    long secondTime = System.currentTimeMillis();
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            mTextView.setText("松开结束");
                            //开始录音
                            mAudioRecoderUtils.startRecord();
                            // The popup is centred on the view given to setActivityView when there
                            // is one, otherwise on the button itself.
                            if (ac_View != null) {
                                mPop.showAtLocation(ac_View, Gravity.CENTER, 0, 0);
                            } else {
                                mPop.showAtLocation(mTextView, Gravity.CENTER, 0, 0);
                            }
                            // firstTime is set on every press, so the 1 s check on release
                            // measures this recording.
                            firstTime = secondTime;
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            initY[0] = 0;
                            // The cancel state is detected from the button text, so this string
                            // must match the one set in the move branch exactly.
                            if (("松开手指，取消说话").equals(mTextView.getText())) {
                                //说明滑到取消
                                mAudioRecoderUtils.cancelRecord();
                                mTextView.setText("按住 说话");
                            } else if (secondTime - firstTime < 1000) {
                                //说明录音时长<1s
                                mAudioRecoderUtils.cancelRecord();
                                MyToast.show("录音时间小于一秒");
                                mTextView.setText("按住 说话");
                            } else {
                                //正常录制，最终录音时长 = 按下到抬起
                                mAudioRecoderUtils.stopRecord();
                                mTextView.setText("按住 说话");
                            }

                            // Reached after all three release branches, so the popup never stays
                            // up after the finger lifts.
                            mPop.dismiss();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // The first move after a press only records the reference Y and
                            // restores the normal recording look.
                            if (initY[0] == 0) {
                                iv_recording_main_bg.setImageResource(R.mipmap.icon_normal_record);
                                RecordingIcon.setVisibility(View.VISIBLE);
                                mTextView.setText("松开 结束");
                                initY[0] = motionEvent.getY();
                                break;
                            }
                            // Example: reference 100, finger at 140 gives 40 > 30, so the cancel
                            // look is shown and the reference becomes 140. A later Y of 125 gives
                            // -15 < -10 and restores the normal look.
                            if (Math.abs(motionEvent.getY()) - Math.abs(initY[0]) > 30) {
                                iv_recording_main_bg.setImageResource(R.mipmap.icon_cancel_recored);

                                RecordingIcon.setVisibility(View.GONE);
                                mTextView.setText("松开手指，取消说话");
                                initY[0] = motionEvent.getY();
                            }
                            if (Math.abs(motionEvent.getY()) - Math.abs(initY[0]) < -10) {
                                iv_recording_main_bg.setImageResource(R.mipmap.icon_normal_record);
                                RecordingIcon.setVisibility(View.VISIBLE);
                                mTextView.setText("松开 结束");
                                initY[0] = motionEvent.getY();
                            }
                            break;
                    }
                } else {
                    // Only asks for permission; the current gesture records nothing.
                    audioCheckPermission();
                }

                // Consuming every event keeps move and up events coming to this listener.
                return true;
            }
        });
    }

    /**
     * Optional popup anchor set from outside; null means the button is used.
     */
    private TextView ac_View = null;

    public void setActivityView(TextView ac_View) {
        this.ac_View = ac_View;
    }

    private void audioCheckPermission() {
        // Below API 23 nothing is requested, since runtime permission requests only exist from
        // that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean needRequestPermission = false;
            if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
                needRequestPermission = true;
            }

            if (needRequestPermission) {
                ActivityCompat.requestPermissions(
                        mActivity,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Maps the reported level to the icon height in seven bands. For example, db 18 falls in the
     * "< 20" band and gives 40 dp. At 90 or above no band matches, so the previous height is kept.
     */
    private void setDBGradle(double db) {
        android.view.ViewGroup.LayoutParams para;
        para = RecordingIcon.getLayoutParams();
        if (db < 10.0) {
            para.height = Util.dp2px(mContext, 10);
        } else if (db < 15.0) {
            para.height = Util.dp2px(mContext, 25);
        } else if (db < 20.0) {
            para.height = Util.dp2px(mContext, 40);
        } else if (db < 25.0) {
            para.height = Util.dp2px(mContext, 55);
        } else if (db < 40.0) {
            para.height = Util.dp2px(mContext, 70);
        } else if (db < 50.0) {
            para.height = Util.dp2px(mContext, 85);
        } else if (db < 90.0) {
            para.height = Util.dp2px(mContext, 100);
        }
        RecordingIcon.setLayoutParams(para);
    }
}
