/*
 * Shows one reported problem with its list of replies and a form for a new reply with text, a
 * recorded voice clip, gallery photos and a location string. onCreate reads pid, uid, bean and
 * title from the intent, sets up the lists and the recorder, then initData fetches the replies;
 * tapping a reply toggles following its writer and refetches. reply() checks the form, then a
 * worker thread builds the multipart form and postWithFiles sends it synchronously before control
 * returns to the UI thread. audioPath and images are filled by the recorder callback and
 * onActivityResult and read when sending; a non-null mediaPlayer marks playback in progress.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.PatrolPointFileAdapter;
import jalretec.dajing.com.adapter.ProblemListAdapter;
import jalretec.dajing.com.adapter.TransactionProcessingAdapter;
import jalretec.dajing.com.base.MyBaseActivity;
import jalretec.dajing.com.bean.GetAnswerListBean;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.OkHttpUtil;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.AudioRecoderUtils;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.LoadingDialog;

/**
 * 问题处理: one reported problem with its replies (GetAnswerList), and a reply form with text, a
 * voice clip, photos and the current location, sent as a multipart AddReply (tid = the problem,
 * pid = its reporter). A sent reply returns result code 3 so the problem list refreshes.
 */
public class ProblemListActivity extends MyBaseActivity {

    /**
     * View fields used after ButterKnife.bind(this) in onCreate; the methods below read them
     * without null checks.
     */
    ImageView back;
    RecyclerView rvRv;
    ImageView travelCancelIv;
    ImageView travelSaveIv;
    TextView travelAudioTv;
    TextView tvDw;
    ImageView ivTpwz;
    EditText messageContent;
    ImageView audioPlayStatus;
    TextView audioNameTime;
    SeekBar seekBar;
    TextView audioStartTime;
    TextView audioEndTime;
    RelativeLayout audioShowRl;
    RecyclerView local_image_recyclerview;
    CheckBox is_apply;
    TextView tv_problemName;
    TextView tv_problemInfo;
    TextView tv_loaction;
    TextView name;
    NestedScrollView backgroundLayout;

    /**
     * Intent extra pid: the key for getAnswerList, and sent as the form field tid.
     */
    private String pid;
    /**
     * Intent extra uid, sent as the form field pid, or as an empty string when the extra is
     * absent.
     */
    private String uid;
    /**
     * May be null; then the problem title and content keep whatever the layout shows.
     */
    private GetAnswerListBean.DataBean bean;
    private ProblemListAdapter problemListAdapter;
    /**
     * Replaced wholesale by initData; click positions from the adapter index into it, so it must
     * be the list last handed to setData.
     */
    private List<GetAnswerListBean.DataBean> answers = new ArrayList<>();
    /**
     * Compressed photo paths; onActivityResult appends here and then notifies imageAdapter, which
     * was created from this list.
     */
    private final List<String> images = new ArrayList<>();
    private PatrolPointFileAdapter imageAdapter;
    /**
     * Empty means no clip, and the send then skips the audio part.
     */
    private String audioPath = "";
    /**
     * Flipped after each start or stop; drives the button label and whether onDestroy must stop
     * the recorder.
     */
    private boolean isRecording;
    private AudioRecoderUtils audioRecoderUtils;
    /**
     * Non-null only while a clip plays; playAudio uses it as a play/stop toggle.
     */
    private MediaPlayer mediaPlayer;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_list);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        pid = getIntent().getStringExtra("pid");
        uid = getIntent().getStringExtra("uid");
        bean = (GetAnswerListBean.DataBean) getIntent().getSerializableExtra("bean");
        name.setText(getIntent().getStringExtra("title"));
        if (bean != null) {
            tv_problemName.setText(bean.getTitle());
            tv_problemInfo.setText(bean.getContent());
        }
        // The clip panel stays hidden until the recorder's onStop reports a file.
        audioShowRl.setVisibility(View.GONE);

        rvRv.setLayoutManager(new LinearLayoutManager(this));
        problemListAdapter = new ProblemListAdapter(this);
        rvRv.setAdapter(problemListAdapter);
        problemListAdapter.setOnItemClickLitener(new TransactionProcessingAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on a reply follows or unfollows its writer; a long press does nothing.
                follow(answers.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        LinearLayoutManager imageLayout = new LinearLayoutManager(this);
        imageLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        local_image_recyclerview.setLayoutManager(imageLayout);
        imageAdapter = new PatrolPointFileAdapter(R.layout.item_patrol_pointfile, images, this);
        local_image_recyclerview.setAdapter(imageAdapter);

        audioRecoderUtils = new AudioRecoderUtils();
        audioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                // While recording, the elapsed time goes into the end-time label.
                audioEndTime.setText(TimeUtils.long2String(time));
            }

            @Override
            public void onStop(String filePath) {
                // A new recording replaces the previous clip path; the old file is not removed
                // here.
                audioPath = filePath;
                audioNameTime.setText(new File(filePath).getName());
                audioShowRl.setVisibility(View.VISIBLE);
            }
        });
        initData();
    }

    private void initData() {
        Call<GetAnswerListBean> call = Service.getApiManager().getAnswerList(BaseApplication.getLoginBean().getUid(), pid);
        call.enqueue(new CBImpl<GetAnswerListBean>() {
            @Override
            protected void success(GetAnswerListBean result) {
                // On status false or null data the previous list stays and nothing is shown to the
                // user.
                if (result.isStatus() && result.getData() != null) {
                    answers = result.getData();
                    problemListAdapter.setData(answers);
                }
            }
        });
    }

    /**
     * 关注 / 取消关注 the writer of one reply, then reloads the list.
     */
    private void follow(GetAnswerListBean.DataBean answer) {
        Call<BaseBean<String>> call = Service.getApiManager().tmpConversitionAttention(BaseApplication.getLoginBean().getUid(),
                answer.getUid(), answer.getIs_gz() == 1 ? 2 : 1);
        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> result) {
                // A successful toggle refetches so each reply's is_gz is current; a failed one is
                // ignored.
                if (result.isSuccess()) initData();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.travel_cancel_iv:
                ActivityUtil.closedActivity(this);
                break;
            case R.id.travel_save_iv:
                reply();
                break;
            case R.id.travel_audio_tv:
                // The flag flips after the action: the first tap starts recording, the second
                // stops it, and stopping fires onStop, which sets audioPath.
                if (isRecording) {
                    audioRecoderUtils.stopRecord();
                    travelAudioTv.setText("点击 录音");
                } else {
                    audioRecoderUtils.startRecord();
                    travelAudioTv.setText("点击 结束");
                }
                isRecording = !isRecording;
                break;
            case R.id.iv_tpwz:
                // Opens the gallery for up to 9 compressed images per pick; the result arrives in
                // onActivityResult with CHOOSE_REQUEST, and picks add to images rather than
                // replace it.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).compress(true).maxSelectNum(9).forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.audio_play_status:
                playAudio();
                break;
            case R.id.tv_audio_del:
                // Playback is stopped before the path is forgotten; the recorded file itself is
                // not deleted here.
                stopAudio();
                audioPath = "";
                audioShowRl.setVisibility(View.GONE);
                break;
            case R.id.tv_location:
                // Copies the current address into tvDw, which reply() reads at send time.
                tvDw.setText(BaseApplication.bdLocation.getAddress());
                break;
            default:
                break;
        }
    }

    private void reply() {
        final String content = messageContent.getText().toString().trim();
        // A reply needs at least one of text, voice or photos; whitespace-only text counts as
        // empty after trim.
        if (content.isEmpty() && audioPath.isEmpty() && images.isEmpty()) {
            ActivityUtil.tip(this, "请输入回复内容");
            return;
        }
        loadingDialog.show();
        // Address and checkbox are read here on the UI thread, before the worker starts, so the
        // thread never touches views.
        final String address = tvDw.getText().toString();
        final String apply = is_apply.isChecked() ? "1" : "0";
        new Thread(() -> {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // types is always "1" for a reply; is_apply is "1" when the box is checked and "0"
            // otherwise.
            builder.addFormDataPart("uid", BaseApplication.getLoginBean().getUid())
                    .addFormDataPart("pid", uid == null ? "" : uid)
                    .addFormDataPart("tid", pid)
                    .addFormDataPart("types", "1")
                    .addFormDataPart("content", content)
                    .addFormDataPart("address", address)
                    .addFormDataPart("is_apply", apply);
            // Blocking network call, which is why the whole send runs off the UI thread.
            MessagePushActivity.JsonBean reply = postWithFiles("AddReply", builder, images, audioPath);
            // A null answer, from an IOException or a non-2xx response, shows "回复失败"; a parsed
            // answer with status false shows the server's msg.
            final boolean success = reply != null && reply.status;
            final String tip = reply != null ? reply.msg : "回复失败";
            // The dialog, the toast and finishing must run on the UI thread.
            runOnUiThread(() -> {
                loadingDialog.dismiss();
                MyToast.show(success ? "回复成功" : tip);
                if (success) {
                    // Result code 3 tells the caller a reply went out; it is set only on success.
                    setResult(3);
                    finish();
                }
            });
        }).start();
    }

    /**
     * Posts a form to the endpoint (a reply or feedback to AddReply, a voice notice to SendOut) with its images (file0,
     * file1, ...) and voice; runs on a worker thread. Returns the server's answer, or null when the request failed.
     */
    static MessagePushActivity.JsonBean postWithFiles(String endpoint, MultipartBody.Builder builder, List<String> images, String audioPath) {
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i));
            builder.addFormDataPart("file" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        // The audio part is added only when a clip was recorded, that is, when audioPath is
        // non-empty.
        if (!audioPath.isEmpty()) {
            File file = new File(audioPath);
            builder.addFormDataPart("audio", file.getName(), RequestBody.create(MediaType.parse("audio/*"), file));
        }
        Request request = new Request.Builder().url("http://api.example/v1/" + endpoint).post(builder.build()).build();
        // execute() is synchronous; try-with-resources closes the response after the body is
        // parsed.
        try (Response response = OkHttpUtil.getInstance().newCall(request).execute()) {
            if (response.isSuccessful()) {
                return new Gson().fromJson(response.body().charStream(), MessagePushActivity.JsonBean.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void playAudio() {
        // A tap while playing stops the clip instead of restarting it.
        if (mediaPlayer != null) {
            stopAudio();
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audioPath);
            // Reaching the end releases the player and resets the icon through stopAudio.
            mediaPlayer.setOnCompletionListener(mp -> stopAudio());
            mediaPlayer.prepare();
            mediaPlayer.start();
            audioPlayStatus.setImageResource(R.drawable.travel_audio_play_3);
        } catch (IOException e) {
            // A failing setDataSource or prepare releases the half-built player and resets the
            // icon.
            stopAudio();
        }
    }

    private void stopAudio() {
        // Can be called when nothing plays; the icon is reset either way.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        audioPlayStatus.setImageResource(R.mipmap.icon_travel_preview_audio_stop);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code changes nothing.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                images.add(media.getCompressPath());
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any playing clip and stops a recording left running, so neither outlives the
        // activity.
        stopAudio();
        if (isRecording) {
            audioRecoderUtils.stopRecord();
            isRecording = false;
        }
    }
}
