/*
 * Collects a problem report made of typed text, an optional recorded voice clip, picked photos and
 * a located address, and posts it as a multipart AddReply request. The problem and the superiors
 * are chosen in separate screens. Their results come back as SelectedPeopleEvent on EventBus, so
 * this activity stays registered from onCreate until onDestroy. commit checks the inputs and then
 * either sends the text and photos to ContentAudit, whose ContentAuditReturnEvent later triggers
 * upload, or calls upload directly. upload posts on a background thread and returns to the UI
 * thread to close the dialog and report the result.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.PatrolPointFileAdapter;
import jalretec.dajing.com.base.MyBaseActivity;
import jalretec.dajing.com.bean.SelectedPeopleEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.AudioRecoderUtils;
import jalretec.dajing.com.util.ContentAudit;
import jalretec.dajing.com.views.LoadingDialog;

/**
 * 问题反馈: a problem report with text, a voice clip, photos and the location, on the problem
 * picked in SecondProblemActivity and sent to the superiors picked in SelectedPeopleActivity.
 * Sent as a multipart AddReply (tid = the problem, pid = the superiors) after the feedback audit
 * when it is enabled.
 */
public class FeedBackProblemActivity extends MyBaseActivity implements View.OnClickListener {

    private EditText contentEt;
    private SuperTextView replyPeopleSt;
    private SuperTextView myProblemSt;
    private TextView travelAudioTv;
    private View audioShowRl;
    private TextView audioNameTime;
    private TextView tvDw;
    /**
     * Compressed photo paths. This same list instance is handed to the adapter, so appending to it
     * and calling notifyDataSetChanged is enough to refresh the strip; the field is final so the
     * adapter's reference never goes stale.
     */
    private final List<String> images = new ArrayList<>();
    private PatrolPointFileAdapter imageAdapter;
    /**
     * Selected superior ids, sent as pid. The list is replaced with a copy on each type 1 event
     * and passed back to the selector as its "list" extra.
     */
    private ArrayList<String> peopleList = new ArrayList<>();
    /**
     * Selected problem ids, sent as tid. The list is replaced on each type 2 event.
     */
    private ArrayList<String> problemList = new ArrayList<>();
    /**
     * Path of the last finished recording. An empty string means no clip; it is set in onStop and
     * cleared by tv_audio_del.
     */
    private String audioPath = "";
    /**
     * True between startRecord and stopRecord. It drives the toggle button's text and the cleanup
     * in onDestroy.
     */
    private boolean isRecording;
    private AudioRecoderUtils audioRecoderUtils;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_problem);
        // Registers before any selector can be opened, so their events reach this screen while it
        // sits in the back stack.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this);
        SuperTextView back = findViewById(R.id.back);
        back.setLeftImageViewClickListener(imageView -> ActivityUtil.closedActivity(this));
        contentEt = findViewById(R.id.feedback_content_et);
        replyPeopleSt = findViewById(R.id.reply_people_st);
        myProblemSt = findViewById(R.id.my_problem_st);
        travelAudioTv = findViewById(R.id.travel_audio_tv);
        audioShowRl = findViewById(R.id.audio_show_rl);
        audioNameTime = findViewById(R.id.audio_name_time);
        tvDw = findViewById(R.id.tv_dw);
        SuperButton commit = findViewById(R.id.commit_sb);
        // The same onClick handles seven views: both pickers, the record toggle, submit, audio
        // delete, the photo picker and location.
        for (View v : new View[]{replyPeopleSt, myProblemSt, travelAudioTv, commit, findViewById(R.id.tv_audio_del),
                findViewById(R.id.iv_tpwz), findViewById(R.id.tv_location)}) {
            v.setOnClickListener(this);
        }
        // The clip row stays hidden until a recording stops.
        audioShowRl.setVisibility(View.GONE);
        RecyclerView imageRc = findViewById(R.id.local_image_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRc.setLayoutManager(layoutManager);
        imageAdapter = new PatrolPointFileAdapter(R.layout.item_patrol_pointfile, images, this);
        imageRc.setAdapter(imageAdapter);

        audioRecoderUtils = new AudioRecoderUtils();
        // Only onStop matters here: it receives the finished file, replaces any earlier clip and
        // shows its file name. Level updates are ignored.
        audioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
            }

            @Override
            public void onStop(String filePath) {
                audioPath = filePath;
                audioNameTime.setText(new File(filePath).getName());
                audioShowRl.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reply_people_st:
                // Selections come back through SelectedPeopleEvent type 1 rather than an activity
                // result, so startActivity is enough here.
                startActivity(new Intent(this, SelectedPeopleActivity.class).putStringArrayListExtra("list", peopleList));
                break;
            case R.id.my_problem_st:
                startActivity(new Intent(this, SecondProblemActivity.class).putStringArrayListExtra("list", problemList));
                break;
            case R.id.travel_audio_tv:
                // Each tap flips recording on or off, and the label names the next action. The
                // first tap starts and shows 点击 结束; the second stops, and onStop then fills
                // audioPath.
                if (isRecording) {
                    audioRecoderUtils.stopRecord();
                    travelAudioTv.setText("点击 录音");
                } else {
                    audioRecoderUtils.startRecord();
                    travelAudioTv.setText("点击 结束");
                }
                isRecording = !isRecording;
                break;
            case R.id.tv_audio_del:
                audioPath = "";
                audioShowRl.setVisibility(View.GONE);
                break;
            case R.id.iv_tpwz:
                // Each pick allows up to nine compressed images and appends them to the existing
                // list. Two picks of nine leave 18 images queued for upload.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).compress(true).maxSelectNum(9).forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_location:
                // Fills the address from the last fix stored on BaseApplication. This text is what
                // upload sends as "address".
                tvDw.setText(BaseApplication.bdLocation.getAddress());
                break;
            case R.id.commit_sb:
                commit();
                break;
            default:
                break;
        }
    }

    /**
     * 1: the superiors (上级负责人); 2: the problem (反馈问题).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SelectedPeopleEvent event) {
        // Type 1 carries the superiors and type 2 the problem; any other type is ignored. The list
        // is copied so later changes to the event's list don't reach this screen.
        if (event.type == 1) {
            peopleList = new ArrayList<>(event.selectedList);
            replyPeopleSt.setRightString(event.name);
        } else if (event.type == 2) {
            problemList = new ArrayList<>(event.selectedList);
            myProblemSt.setRightString(event.name);
        }
    }

    private void commit() {
        String content = contentEt.getText().toString().trim();
        // At least one of text, voice or photo is required. The checks run in order, so empty text
        // with a photo and no problem selected shows 请选择反馈问题.
        if (content.isEmpty() && audioPath.isEmpty() && images.isEmpty()) {
            ActivityUtil.tip(this, "请输入问题内容");
            return;
        }
        if (problemList.isEmpty()) {
            ActivityUtil.tip(this, "请选择反馈问题");
            return;
        }
        if (peopleList.isEmpty()) {
            ActivityUtil.tip(this, "请选择上级负责人");
            return;
        }
        // The audit runs only when the setting and its feedback entry exist and the status is "1".
        // It checks the text and photos but not the audio, and answers later through
        // ContentAuditReturnEvent.
        if (BaseApplication.examineSetting != null && BaseApplication.examineSetting.getFeedBackEnable() != null
                && "1".equals(BaseApplication.examineSetting.getFeedBackEnable().getStatus())) {
            ContentAudit.ContentAudit(this, BaseApplication.examineSetting.getFeedBackEnable(), content, images, null, null);
        } else {
            upload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ContentAudit.ContentAuditReturnEvent event) {
        // Any audit result posted while this screen is registered lands here. stopUpload blocks
        // the submit with a tip; otherwise upload runs.
        if (event.getStopUpload()) {
            ActivityUtil.tip(this, "内容含有违规信息，请修改后提交");
        } else {
            upload();
        }
    }

    private void upload() {
        // The fields are read on the UI thread before the worker starts, because views must not be
        // touched from the background thread. The text is re-read here since upload can run after
        // the audit's delay.
        loadingDialog.show();
        final String content = contentEt.getText().toString().trim();
        final String address = tvDw.getText().toString();
        new Thread(() -> {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // pid and tid are comma-joined id lists; for example superiors 3 and 7 give "3,7".
            // types is always "1".
            builder.addFormDataPart("uid", BaseApplication.getLoginBean().getUid())
                    .addFormDataPart("pid", TextUtils.join(",", peopleList))
                    .addFormDataPart("tid", TextUtils.join(",", problemList))
                    .addFormDataPart("types", "1")
                    .addFormDataPart("content", content)
                    .addFormDataPart("address", address);
            // Runs the blocking request on this worker thread. A null reply counts as failure,
            // with 提交失败 as its message.
            MessagePushActivity.JsonBean reply = ProblemListActivity.postWithFiles("AddReply", builder, images, audioPath);
            final boolean success = reply != null && reply.status;
            final String tip = reply != null ? reply.msg : "提交失败";
            // Switches back to the UI thread to dismiss the dialog and toast. The screen closes
            // only on success, so a failed submit can be retried with its inputs intact.
            runOnUiThread(() -> {
                loadingDialog.dismiss();
                MyToast.show(success ? "提交成功" : tip);
                if (success) finish();
            });
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful image-picker result is handled, and it appends each picked item's
        // compressed path.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                images.add(media.getCompressPath());
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a recording still in progress so the recorder does not keep running after the
        // screen is gone.
        if (isRecording) {
            audioRecoderUtils.stopRecord();
            isRecording = false;
        }
        super.onDestroy();
        // Unregisters last, so a SelectedPeopleEvent posted while the screen is being destroyed
        // still finds it.
        EventBus.getDefault().unregister(this);
    }
}
