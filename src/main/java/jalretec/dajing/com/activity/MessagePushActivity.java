/*
 * Collects a notice's title, text, start time, validity in days and an optional voice recording,
 * then publishes it. send() checks the input and, when the notice audit is on, hands the text to
 * ContentAudit, whose verdict comes back as a ContentAuditReturnEvent. sendOut() then works out
 * the end time and posts either a plain API call or, with a recording, a multipart form on a
 * worker thread. Area codes arrive as intent extras. AudioRecoderUtils records and reports the
 * finished file path, and MediaPlayer plays it back with at most one player open at a time.
 */
package jalretec.dajing.com.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.MultipartBody;
import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.base.MyBaseActivity;
import jalretec.dajing.com.bean.LiveBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.AudioRecoderUtils;
import jalretec.dajing.com.util.ContentAudit;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.MyRecyclerView;

/**
 * 发布通知: title, text and a recorded voice clip, sent (SendOut) to the areas chosen in
 * PushMessageAddressSelectedActivity, with a start time, a validity and optional sync broadcast.
 * The text goes through ContentAudit first when the notice audit is enabled.
 */
public class MessagePushActivity extends MyBaseActivity {

    SuperTextView topAgreement;
    EditText messageContent;
    EditText message_title;
    SuperTextView pushTime;
    SuperTextView messageValidity;
    CheckBox is_syn_broadcast;
    ImageView travelCancelIv;
    ImageView travelSaveIv;
    TextView travelAudioTv;
    MyRecyclerView userSelectedRc;
    ImageView audioPlayStatus;
    TextView audioNameTime;
    SeekBar seekBar;
    TextView audioStartTime;
    TextView audioEndTime;
    RelativeLayout audioShowRl;
    LinearLayout close_open_rc;
    SuperButton startLive;
    SuperTextView textReadSt;
    SuperButton cleanContentSb;
    RecyclerView sendImageRc;
    ImageView delectedAudio;
    RelativeLayout is_show_notification_feedback;
    RelativeLayout is_syn_broadcast_rl;
    CheckBox is_notification_feedback;

    /**
     * Shape of the multipart upload replies (AddReport, AddPatrolTask, SendOut); on a false status msg
     * holds the error text.
     */
    static class JsonBean {
        String data;
        String msg;
        /**
         * True means the upload succeeded; only then does sendOutWithAudio close the screen.
         */
        boolean status;
    }

    /**
     * Used only on the UI thread; the worker thread in sendOutWithAudio gets strings that are
     * already formatted. The minute precision matches the time picker, which has no seconds.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Validity choices in days; the picker's chosen index selects from this list.
     */
    private final List<String> validityItems = Arrays.asList("1", "3", "7", "30");
    private String code, scenicId, areaCode, streetCode;
    /**
     * Empty means publish now; sendOut then counts validity from the current time.
     */
    private String start = "";
    /**
     * The default of 7 days matches the label set in onCreate.
     */
    private String validity = "7";
    /**
     * Empty means no recording; this decides types "1" or "2" and which upload path sendOut takes.
     */
    private String audioPath = "";
    private boolean isRecording;
    private AudioRecoderUtils audioRecoderUtils;
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_push);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        code = getIntent().getStringExtra("code");
        scenicId = getIntent().getStringExtra("scenic_id");
        areaCode = getIntent().getStringExtra("area_code");
        // Any of these extras may be null; sendOutWithAudio leaves null fields out of the form.
        streetCode = getIntent().getStringExtra("street_code");
        pushTime.setRightString("立即发布");
        messageValidity.setRightString(validity + "天");
        audioShowRl.setVisibility(View.GONE);

        audioRecoderUtils = new AudioRecoderUtils();
        // onUpdate shows the running length while recording; onStop keeps the file path and shows
        // the playback row.
        audioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                audioEndTime.setText(TimeUtils.long2String(time));
            }

            @Override
            public void onStop(String filePath) {
                audioPath = filePath;
                audioNameTime.setText(new File(filePath).getName());
                audioShowRl.setVisibility(View.VISIBLE);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.push_time:
                Calendar now = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                end.add(Calendar.MONTH, 1);
                // The picker allows from now to one month ahead and picks year, month, day, hour
                // and minute, matching format.
                new TimePickerBuilder(this, (date, v) -> {
                    start = format.format(date);
                    pushTime.setRightString(start);
                }).setType(new boolean[]{true, true, true, true, true, false}).setRangDate(now, end)
                        .setTitleText("发布时间").build().show();
                break;
            case R.id.message_validity:
                OptionsPickerView<String> picker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                    // options1 is the picked index, so index 2 gives "7" and the label "7天".
                    validity = validityItems.get(options1);
                    messageValidity.setRightString(validity + "天");
                }).build();
                picker.setPicker(validityItems);
                picker.show();
                break;
            case R.id.travel_cancel_iv:
                ActivityUtil.closedActivity(this);
                break;
            case R.id.travel_save_iv:
                send();
                break;
            case R.id.travel_audio_tv:
                // One button starts and stops recording; isRecording follows the state after the
                // toggle.
                if (isRecording) {
                    audioRecoderUtils.stopRecord();
                    travelAudioTv.setText("点击 录音");
                } else {
                    audioRecoderUtils.startRecord();
                    travelAudioTv.setText("点击 结束");
                }
                isRecording = !isRecording;
                break;
            case R.id.audio_play_status:
                playAudio();
                break;
            case R.id.delected_audio:
                // Playback is stopped and its player released before the path is forgotten and the
                // row hidden.
                stopAudio();
                audioPath = "";
                audioShowRl.setVisibility(View.GONE);
                break;
            case R.id.text_read_st:
                // Flips the check state on each tap; this class does not read it anywhere else.
                textReadSt.setCbChecked(!textReadSt.getCbisChecked());
                break;
            case R.id.clean_content_sb:
                messageContent.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * 开始直播: asks AddPlay for a live address for the chosen areas.
     */
    public void onViewClicked() {
        // Only the title is required. The request sends the validity and the broadcast flag but
        // not the start time or the recording.
        String title = message_title.getText().toString().trim();
        if (title.isEmpty()) {
            ActivityUtil.tip(this, "请输入标题");
            return;
        }
        Call<BaseBean<LiveBean>> call = Service.getApiManager().getLiveAddress(BaseApplication.getLoginBean().getUid(), code, areaCode,
                streetCode, validity, is_syn_broadcast.isChecked() ? "1" : "0", scenicId, title, messageContent.getText().toString());
        call.enqueue(new CBImpl<BaseBean<LiveBean>>() {
            @Override
            protected void success(BaseBean<LiveBean> result) {
                ActivityUtil.tip(MessagePushActivity.this, result.isSuccess() ? "直播已创建" : result.getMsg());
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                ActivityUtil.tip(MessagePushActivity.this, "网络请求出错了");
            }
        });
    }

    private void send() {
        String content = messageContent.getText().toString().trim();
        if (message_title.getText().toString().trim().isEmpty()) {
            ActivityUtil.tip(this, "请输入标题");
            return;
        }
        // A notice needs text, a recording or both.
        if (content.isEmpty() && audioPath.isEmpty()) {
            ActivityUtil.tip(this, "请输入内容或录音");
            return;
        }
        // The audit runs only when the notice-audit setting exists and its status is "1";
        // otherwise the notice goes out directly.
        if (BaseApplication.examineSetting != null && BaseApplication.examineSetting.getNoticeAuditEnable() != null
                && "1".equals(BaseApplication.examineSetting.getNoticeAuditEnable().getStatus())) {
            // The verdict comes back asynchronously through the Event handler below, which then
            // sends or refuses.
            ContentAudit.ContentAudit(this, BaseApplication.examineSetting.getNoticeAuditEnable(), content, null, null, null);
        } else {
            sendOut();
        }
    }

    /**
     * The audit's answer: sends unless a check stopped the upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ContentAudit.ContentAuditReturnEvent event) {
        if (event.getStopUpload()) {
            ActivityUtil.tip(this, "内容含有违规信息，请修改后发布");
        } else {
            sendOut();
        }
    }

    private void sendOut() {
        Calendar end = Calendar.getInstance();
        try {
            // If start is empty or cannot be parsed, end stays at the current time.
            if (!start.isEmpty()) end.setTime(format.parse(start));
        } catch (ParseException ignored) {
        }
        // For example, with an empty start and validity "3", end is now plus 3 days, formatted to
        // the minute; validity always comes from validityItems, so parseInt gets a number.
        end.add(Calendar.DAY_OF_MONTH, Integer.parseInt(validity));
        // "1" marks a text-only notice and "2" one with a recording.
        String types = audioPath.isEmpty() ? "1" : "2";
        if (!audioPath.isEmpty()) {
            sendOutWithAudio(format.format(end.getTime()), types);
            return;
        }
        Call<BaseBean<String>> call = Service.getApiManager().sendMessage(BaseApplication.getLoginBean().getUid(),
                messageContent.getText().toString().trim(), code, scenicId, start, format.format(end.getTime()), types,
                "", is_syn_broadcast.isChecked() ? "1" : "0",
                message_title.getText().toString().trim(), areaCode, streetCode);
        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> result) {
                if (result.isSuccess()) {
                    ActivityUtil.tip(MessagePushActivity.this, "发布成功");
                    finish();
                } else {
                    ActivityUtil.tip(MessagePushActivity.this, result.getMsg());
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                ActivityUtil.tip(MessagePushActivity.this, "网络请求出错了");
            }
        });
    }

    /**
     * A notice with a recording: the same fields as a multipart form, the MP3 as its audio file part (unset fields left
     * out, as the form call does); posted on a worker thread.
     */
    private void sendOutWithAudio(String end, String types) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Flat name/value pairs: index i holds a form field name and i + 1 its value, which is why
        // the loop below steps by 2.
        String[] fields = {"uid", BaseApplication.getLoginBean().getUid(), "content", messageContent.getText().toString().trim(),
                "code", code, "scenic_id", scenicId, "start", start, "end", end, "types", types,
                "broadcast", is_syn_broadcast.isChecked() ? "1" : "0", "title", message_title.getText().toString().trim(),
                "area_code", areaCode, "street_code", streetCode};
        for (int i = 0; i < fields.length; i += 2) {
            // Only null values are left out; an empty start is still sent as an empty field.
            if (fields[i + 1] != null) builder.addFormDataPart(fields[i], fields[i + 1]);
        }
        new Thread(() -> {
            // The upload runs off the UI thread; a null result is treated as a network error
            // below.
            JsonBean result = ProblemListActivity.postWithFiles("SendOut", builder, new ArrayList<>(), audioPath);
            // The reply is handled on the UI thread because it shows tips and may finish the
            // activity.
            runOnUiThread(() -> {
                if (result == null) {
                    ActivityUtil.tip(MessagePushActivity.this, "网络请求出错了");
                } else if (result.status) {
                    ActivityUtil.tip(MessagePushActivity.this, "发布成功");
                    finish();
                } else {
                    ActivityUtil.tip(MessagePushActivity.this, result.msg);
                }
            });
        }).start();
    }

    private void playAudio() {
        // A second tap while playing stops playback instead of starting another player.
        if (mediaPlayer != null) {
            stopAudio();
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audioPath);
            // Finishing playback releases the player and resets the icon the same way as a manual
            // stop.
            mediaPlayer.setOnCompletionListener(mp -> stopAudio());
            mediaPlayer.prepare();
            mediaPlayer.start();
            audioPlayStatus.setImageResource(R.drawable.travel_audio_play_3);
        } catch (IOException e) {
            // If the file cannot be read or prepared, the half-built player is released and the
            // icon reset.
            stopAudio();
        }
    }

    private void stopAudio() {
        // Releasing and nulling the player lets playAudio start fresh on the next tap.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        audioPlayStatus.setImageResource(R.mipmap.icon_travel_preview_audio_stop);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recording still running when the screen closes is stopped, so the recorder is not left
        // open.
        if (isRecording) {
            audioRecoderUtils.stopRecord();
            isRecording = false;
        }
        stopAudio();
        EventBus.getDefault().unregister(this);
    }
}
