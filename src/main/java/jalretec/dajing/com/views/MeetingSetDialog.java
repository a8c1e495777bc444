/*
 * Shows a meeting setup form as a dialog, submits it to the server, and keeps the last form values
 * in a local LitePal table so they reappear the next time the dialog opens. Each onStart reads the
 * first saved MeetingSetSaveBean and restores it into the controls. It also restores it into
 * static selection fields on MessageActivity, which the validation and the request read as well.
 * Submitting validates the fields and sends requestMeeting; on success it notifies participants,
 * sends each returned recipient a RongIM message and replaces the saved row. Any dismiss before a
 * successful submit saves the form as a draft instead. Toggling the open settings while the dialog
 * is up sends editMeetingSet for BaseApplication.meetingID.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.suke.widget.SwitchButton;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.ApplyPeopleSetActivity;
import jalretec.dajing.com.activity.MessageActivity;
import jalretec.dajing.com.activity.PushMessageAddressSelectedActivity;
import jalretec.dajing.com.bean.DJUser;
import jalretec.dajing.com.bean.LiveMessageBean;
import jalretec.dajing.com.bean.MeetingSetSaveBean;
import jalretec.dajing.com.bean.MeetingSetSuccessEvent;
import jalretec.dajing.com.bean.RequestMeetingSuccessBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.ScreenUtils;
import jalretec.dajing.com.util.Util;

public class MeetingSetDialog extends Dialog {
    /**
     * Used for toasts, starting activities and screen metrics; show casts it to Activity, so the
     * dialog must be built with an Activity context.
     */
    private Context mContext;
    @BindView(R.id.dialog_meeting_name_et)
    EditText dialogMeetingNameEt;
    @BindView(R.id.dialog_meeting_content_et)
    EditText dialogMeetingContentEt;
    @BindView(R.id.dialog_meeting_start_time_st)
    SuperTextView dialogMeetingStartTimeSt;
    @BindView(R.id.dialog_meeting_end_time_st)
    SuperTextView dialogMeetingEndTimeSt;
    @BindView(R.id.dialog_meeting_apply_people_st)
    SuperTextView dialogMeetingApplyPeopleSt;
    @BindView(R.id.dialog_meeting_main_people_st)
    SuperTextView dialogMeetingMainPeopleSt;
    @BindView(R.id.dialog_meeting_delayer_time_st)
    SuperTextView dialogMeetingDelayerTimeSt;
    @BindView(R.id.dialog_meeting_noticifaction_apple_people_cb)
    SuperTextView dialogMeetingNoticifactionApplePeopleCb;
    /**
     * Master switch: when unchecked, the three SwitchButtons below are forced off and disabled,
     * and both the submit and the edit request send all three flags as "0".
     */
    @BindView(R.id.dialog_meeting_is_open_cb)
    SuperTextView dialogMeetingIsOpenCb;
    @BindView(R.id.meeting_open_tv)
    TextView meetingOpenTv;
    @BindView(R.id.meeting_closed_tv)
    TextView meetingClosedTv;
    /**
     * Each of the three SwitchButtons has an open and a closed label; one label of each pair is
     * shown, kept in step by the switch listener and by the end of initViewSet.
     */
    @BindView(R.id.meeting_record_stb)
    SwitchButton meetingRecordStb;
    @BindView(R.id.meeting_record_rl)
    RelativeLayout meetingRecordRl;
    @BindView(R.id.boradcast_open_tv)
    TextView boradcastOpenTv;
    @BindView(R.id.boradcast_closed_tv)
    TextView boradcastClosedTv;
    @BindView(R.id.boradcast_stb)
    SwitchButton boradcastStb;
    @BindView(R.id.broadcast_rl)
    RelativeLayout broadcastRl;
    @BindView(R.id.all_people_open_tv)
    TextView allPeopleOpenTv;
    @BindView(R.id.all_people_closed_tv)
    TextView allPeopleClosedTv;
    @BindView(R.id.all_people_stb)
    SwitchButton allPeopleStb;
    @BindView(R.id.all_people_rl)
    RelativeLayout allPeopleRl;
    @BindView(R.id.dialog_meeting_open_address_selected_st)
    SuperTextView dialogMeetingOpenAddressSelectedSt;
    @BindView(R.id.dialog_meeting_set_enter_sb)
    SuperButton dialogMeetingSetEnterSb;
    @BindView(R.id.dialog_meeting_name)
    TextView dialogMeetingName;
    /**
     * Only chooses the toast wording after a requestMeeting response: 1 gives submit messages, 0
     * gives modify messages, and any other value shows no result toast.
     */
    private int mode;
    /**
     * Rebuilt on every click of the delay row by initCustomOptionPicker.
     */
    OptionsPickerView pvCustomOptions;
    /**
     * Option labels for the delay picker, refilled by getCardData before each use.
     */
    private ArrayList<String> cardItem = new ArrayList<>();
    private MeetingSetSaveBean meetingSetSaveBean;
    /**
     * Set only after requestMeeting succeeds; dismiss skips the draft save while it is true, and
     * show resets it to false.
     */
    boolean isCommitMeeting;
    /**
     * Epoch milliseconds of the start time picked in this dialog; it stays 0 until one is picked,
     * so a start restored from the draft does not bound the end-time check in the picker.
     */
    long startTime;
    private boolean isCLickFiveButton;
    /**
     * True while initViewSet restores the saved draft into the controls.
     */
    private boolean isRestoring;
    private String lastSendTime;

    public MeetingSetDialog(@NonNull Context context) {
        // Uses the app's dialog style when no theme is given.
        super(context, R.style.dialog);
        mContext = context;

    }

    public MeetingSetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;

    }

    protected MeetingSetDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_meeting_set);
        // Must run after setContentView so the views to bind already exist.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read on every start, not only the first, so reopening the dialog shows the row written
        // by the last submit or dismiss. When the table is empty findFirst gives null and the
        // controls keep their layout defaults.
        meetingSetSaveBean = DataSupport.findFirst(MeetingSetSaveBean.class);
        initViewSet();
    }

    /**
     * Listeners are attached before the saved values are restored. Restoring a switch that changes
     * its state therefore runs its listener as well, but buttonStatusEdit sends no edit request
     * while the restore runs.
     */
    private void initViewSet() {
        // Each switch listener sends the edit request before it updates its own label pair.
        meetingRecordStb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isCLickFiveButton = true;
                buttonStatusEdit();
                if (isChecked) {
                    meetingOpenTv.setVisibility(View.VISIBLE);
                    meetingClosedTv.setVisibility(View.GONE);
                } else {
                    meetingClosedTv.setVisibility(View.VISIBLE);
                    meetingOpenTv.setVisibility(View.GONE);
                }
            }
        });
        boradcastStb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isCLickFiveButton = true;
                buttonStatusEdit();
                if (isChecked) {
                    boradcastOpenTv.setVisibility(View.VISIBLE);
                    boradcastClosedTv.setVisibility(View.GONE);

                } else {
                    boradcastClosedTv.setVisibility(View.VISIBLE);
                    boradcastOpenTv.setVisibility(View.GONE);
                }
            }
        });
        allPeopleStb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isCLickFiveButton = true;
                buttonStatusEdit();
                if (isChecked) {
                    allPeopleOpenTv.setVisibility(View.VISIBLE);
                    allPeopleClosedTv.setVisibility(View.GONE);
                } else {
                    allPeopleClosedTv.setVisibility(View.VISIBLE);
                    allPeopleOpenTv.setVisibility(View.GONE);
                }
            }
        });
        // The open listener's own edit request goes out first, while the switches still hold their
        // old states; then each switch that changes fires its own listener and request. E.g.
        // checking with all three off sends open=1 with 0,0,0, then record 1; broadcast 1,1;
        // all-people 1,1,1, so four calls in total.
        dialogMeetingIsOpenCb.setCheckBoxCheckedChangeListener(new SuperTextView.OnCheckBoxCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isCLickFiveButton = true;
                buttonStatusEdit();
                if (isChecked) {
                    // Switches are enabled before they are turned on, and turned off before they
                    // are disabled.
                    meetingRecordStb.setEnabled(true);
                    boradcastStb.setEnabled(true);
                    allPeopleStb.setEnabled(true);
                    meetingRecordStb.setChecked(true);
                    boradcastStb.setChecked(true);
                    allPeopleStb.setChecked(true);
                } else {
                    meetingRecordStb.setChecked(false);
                    boradcastStb.setChecked(false);
                    allPeopleStb.setChecked(false);
                    meetingRecordStb.setEnabled(false);
                    boradcastStb.setEnabled(false);
                    allPeopleStb.setEnabled(false);
                }
            }
        });
        if (meetingSetSaveBean != null) {
            // isRestoring is held for the whole restore, so listeners fired by setText,
            // setCbChecked or setChecked update labels but send no edit request.
            isRestoring = true;
            dialogMeetingNameEt.setText(meetingSetSaveBean.getTitle());
            dialogMeetingContentEt.setText(meetingSetSaveBean.getContent());
            dialogMeetingStartTimeSt.setRightString(meetingSetSaveBean.getStartTime());
            dialogMeetingEndTimeSt.setRightString(meetingSetSaveBean.getEndTime());
            dialogMeetingDelayerTimeSt.setRightString(meetingSetSaveBean.getDelayerTime());
            dialogMeetingNoticifactionApplePeopleCb.setCbChecked("1".equals(meetingSetSaveBean.getIsNotification()));
            // The open checkbox is restored before the three switches, so its listener first
            // forces them all on or off and the saved values below then override that.
            dialogMeetingIsOpenCb.setCbChecked("1".equals(meetingSetSaveBean.getIsOpen()));
            meetingRecordStb.setChecked("1".equals(meetingSetSaveBean.getIsRecord()));
            boradcastStb.setChecked("1".equals(meetingSetSaveBean.getIsBroadcast()));
            allPeopleStb.setChecked("1".equals(meetingSetSaveBean.getIsAllPeopleMeeting()));
            // These static fields are what the validation in uploadMeetingSet and the
            // address-selection intent read, so the draft's selections become the current ones.
            MessageActivity.humitCode = meetingSetSaveBean.getHumitCode();
            MessageActivity.scenicCode = meetingSetSaveBean.getScenicCode();
            MessageActivity.townCode = meetingSetSaveBean.getTownCode();
            MessageActivity.areaCode = meetingSetSaveBean.getAreaCode();
            MessageActivity.pushMode = meetingSetSaveBean.getPushMode();
            MessageActivity.applyPeopleID = meetingSetSaveBean.getApplyPeopleID();
            MessageActivity.mainPeopleID = meetingSetSaveBean.getMainPeopleID();
            isRestoring = false;
        }
        // The listeners run only when a switch actually changes state, so the labels are set here
        // from the final states to cover unchanged switches and the case with no draft.
        if (boradcastStb.isChecked()) {
            boradcastOpenTv.setVisibility(View.VISIBLE);
            boradcastClosedTv.setVisibility(View.GONE);

        } else {
            boradcastClosedTv.setVisibility(View.VISIBLE);
            boradcastOpenTv.setVisibility(View.GONE);
        }
        if (meetingRecordStb.isChecked()) {
            meetingOpenTv.setVisibility(View.VISIBLE);
            meetingClosedTv.setVisibility(View.GONE);
        } else {
            meetingClosedTv.setVisibility(View.VISIBLE);
            meetingOpenTv.setVisibility(View.GONE);
        }
        if (allPeopleStb.isChecked()) {
            allPeopleOpenTv.setVisibility(View.VISIBLE);
            allPeopleClosedTv.setVisibility(View.GONE);
        } else {
            allPeopleClosedTv.setVisibility(View.VISIBLE);
            allPeopleOpenTv.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast, so one problem is
     * reported per tap and no request is sent.
     */
    private void uploadMeetingSet() {
        String title = dialogMeetingNameEt.getText().toString().trim();
        String content = dialogMeetingContentEt.getText().toString().trim();
        // The times are read back from the row labels that the picker fills in yyyy-MM-dd HH:mm
        // form; a label is empty when no time was picked or restored.
        String startTime = dialogMeetingStartTimeSt.getRightTextView().getText().toString();
        String endTime = dialogMeetingEndTimeSt.getRightTextView().getText().toString();
        String delayerTime = dialogMeetingDelayerTimeSt.getRightTextView().getText().toString();
        // An empty delay falls back to "30", the same option the delay picker preselects at index
        // 4.
        if (delayerTime.isEmpty()) {
            delayerTime = "30";
        }
        String isNotification = dialogMeetingNoticifactionApplePeopleCb.getCbisChecked() ? "1" : "0";
        String isOpen = dialogMeetingIsOpenCb.getCbisChecked() ? "1" : "0";


        if (title.isEmpty()) {
            ActivityUtil.tip(mContext, "会议标题未填写");
            return;
        }
        if (content.isEmpty()) {
            ActivityUtil.tip(mContext, "会议简介未填写");
            return;
        }
        if (startTime.isEmpty()) {
            ActivityUtil.tip(mContext, "会议开始时间未选择");
            return;
        }
        if (endTime.isEmpty()) {
            ActivityUtil.tip(mContext, "会议结束时间未选择");
            return;
        }
        // Plain string comparison. It matches time order because the picker writes fixed-width,
        // zero-padded fields, so "... 09:30" sorts before "... 10:05". An end equal to the start
        // passes.
        if (endTime.compareTo(startTime) < 0) {
            ActivityUtil.tip(mContext, "结束时间小于开始时间");
            return;
        }
        if (MessageActivity.applyPeopleID.isEmpty()) {
            ActivityUtil.tip(mContext, "会议参与人未选择");
            return;
        }
        if (MessageActivity.mainPeopleID.isEmpty()) {
            ActivityUtil.tip(mContext, "会议主持人未选择");
            return;
        }
        // Passes when either the humit code or the scenic code is non-empty.
        if (MessageActivity.humitCode.isEmpty() && MessageActivity.scenicCode.isEmpty()) {
            ActivityUtil.tip(mContext, "会议公开地址未选择");
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(mContext);
        if (content != null)
            loadingDialog.show();
        String isRecord;
        String isBroadcast;
        String isAllPeopleMeeting;
        String is_lz = "0";
        // A closed meeting sends all three feature flags as "0", whatever the switches show.
        if ("0".equals(isOpen)) {
            isRecord = "0";
            isBroadcast = "0";
            isAllPeopleMeeting = "0";
        } else {
            isRecord = meetingRecordStb.isChecked() ? "1" : "0";
            isBroadcast = boradcastStb.isChecked() ? "1" : "0";
            isAllPeopleMeeting = allPeopleStb.isChecked() ? "1" : "0";
        }
        // is_lz comes from the logged-in user's flags. is_open other than 1 gives "0". is_open 1
        // with is_video 1 copies isAllPeopleMeeting. is_open 1 with any other is_video gives "1".
        // E.g. is_open=1, is_video=1 and an open meeting with the all-people switch off gives "0".
        DJUser loginBean = BaseApplication.getLoginBean();
        if (loginBean.getIs_open() == 1) {
            if (loginBean.getIs_video() == 1) {
                if ("1".equals(isAllPeopleMeeting)) {
                    is_lz = "1";
                } else {
                    is_lz = "0";
                }
            } else {
                is_lz = "1";
            }
        }

        // Final copies for the success callback, which writes them into the saved row.
        final String finaldelayerTime = delayerTime;
        final String finalisRecord = isRecord;
        final String finalisBroadcast = isBroadcast;
        final String finalisAllPeopleMeeting = isAllPeopleMeeting;
        String humitCode;
        String pushCode;
        // With pushMode "2" the selected humit code is sent as the push code and the humit
        // parameter is empty. Any other mode sends it as the humit code with an empty push code.
        // The saved row keeps the raw MessageActivity.humitCode either way.
        if ("2".equals(MessageActivity.pushMode)) {
            humitCode = "";
            pushCode = MessageActivity.humitCode;
        } else {
            humitCode = MessageActivity.humitCode;
            pushCode = "";
        }
        // Positional call: the literal flags and the order of every argument must match the
        // parameter order of requestMeeting in the API interface.
        Call<BaseBean<RequestMeetingSuccessBean>> call = Service.getApiManager().requestMeeting(BaseApplication.getLoginBean().getUid(),
                title, content, humitCode, MessageActivity.scenicCode, MessageActivity.areaCode, MessageActivity.townCode,
                startTime, endTime, isBroadcast, MessageActivity.applyPeopleID, MessageActivity.mainPeopleID, isNotification, isRecord,
                isAllPeopleMeeting, is_lz, delayerTime, isOpen, "1", "1", "0",
                "1", MessageActivity.pushMode, pushCode);
        call.enqueue(new CBImpl<BaseBean<RequestMeetingSuccessBean>>() {

            @Override
            protected void success(BaseBean<RequestMeetingSuccessBean> response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // isCommitMeeting is set before anything else on success, so the dismiss at the
                // end of this branch does not overwrite the saved row with a draft.
                if (response.isSuccess()) {
                    isCommitMeeting = true;
                    RequestMeetingSuccessBean data = response.getData();
                    //消息推送一波
                    notificationApplyPeople(String.valueOf(data.getId()));

                    // The response's array lists recipient ids; each one gets its own
                    // register-then-send chain, and all of them are started without waiting for
                    // each other.
                    List<String> array = data.getArray();
                    LiveMessageBean liveMessageBean = new LiveMessageBean();
                    liveMessageBean.setStartTime(startTime);
                    liveMessageBean.setTitle(title);
                    liveMessageBean.setContent(content);
                    liveMessageBean.setMeetingId(String.valueOf(data.getId()));
                    liveMessageBean.setName(BaseApplication.getLoginBean().getNickname());
                    for (int i = 0; i < array.size(); i++) {
                        sendRongYMessage(data, array, liveMessageBean, i, true);
                    }
                    // Replaces any draft with the submitted values plus the server's meeting id,
                    // keeping one row for findFirst to restore.
                    DataSupport.deleteAll(MeetingSetSaveBean.class);
                    MeetingSetSaveBean meetingSetSaveBean = new MeetingSetSaveBean();
                    meetingSetSaveBean.setTitle(title);
                    meetingSetSaveBean.setContent(content);
                    meetingSetSaveBean.setStartTime(startTime);
                    meetingSetSaveBean.setEndTime(endTime);
                    meetingSetSaveBean.setApplyPeopleID(MessageActivity.applyPeopleID);
                    meetingSetSaveBean.setMainPeopleID(MessageActivity.mainPeopleID);
                    meetingSetSaveBean.setDelayerTime(finaldelayerTime);
                    meetingSetSaveBean.setIsNotification(isNotification);
                    meetingSetSaveBean.setIsOpen(isOpen);
                    meetingSetSaveBean.setIsRecord(finalisRecord);
                    meetingSetSaveBean.setIsBroadcast(finalisBroadcast);
                    meetingSetSaveBean.setIsAllPeopleMeeting(finalisAllPeopleMeeting);
                    meetingSetSaveBean.setHumitCode(MessageActivity.humitCode);
                    meetingSetSaveBean.setTownCode(MessageActivity.townCode);
                    meetingSetSaveBean.setAreaCode(MessageActivity.areaCode);
                    meetingSetSaveBean.setPushMode(MessageActivity.pushMode);
                    meetingSetSaveBean.setScenicCode(MessageActivity.scenicCode);
                    meetingSetSaveBean.setMeetingID(data.getId());
                    meetingSetSaveBean.save();
                    EventBus.getDefault().post(new MeetingSetSuccessEvent());
                    if (mode == 1) {
                        ActivityUtil.tip(mContext, "会议提交成功");
                    } else if (mode == 0) {
                        ActivityUtil.tip(mContext, "会议修改成功");
                    }
                    dismiss();
                } else {
                    if (mode == 1) {
                        ActivityUtil.tip(mContext, "会议提交失败:" + response.getMsg());
                    } else if (mode == 0) {
                        ActivityUtil.tip(mContext, "会议修改失败" + response.getMsg());
                    }
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Network or transport failure; the values entered stay in the draft row written
                // by the dismiss below.
                ActivityUtil.tip(mContext, "会议提交失败,请检查网络是否连接");

            }

        });
        // Runs as soon as the request is queued, before any response arrives. isCommitMeeting is
        // still false here, so dismiss saves the form through uploadMeetingSet2, and the success
        // callback later replaces that row. Result toasts therefore appear after the dialog has
        // closed.
        dismiss();
    }

    /**
     * Registers the conversation with the server first, and only after that succeeds sends the
     * live message over RongIM to array[finalI]. A send error repeats the whole step once for the
     * same recipient, including the register call.
     */
    private void sendRongYMessage(RequestMeetingSuccessBean data, List<String> array, LiveMessageBean liveMessageBean, final int finalI, boolean retry) {
        final LiveMessage liveMessage = LiveMessage.obtain(liveMessageBean);
        // A failed registration, or a response that is not a success, ends the chain for that
        // recipient with no send and no retry; only a RongIM send error repeats.
        Call<BaseBean<String>> call = Service.getApiManager().recordConversationType(BaseApplication.getLoginBean().getUid(), array.get(finalI), String.valueOf(data.getId()), 2);
        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> response) {
                if (response.isSuccess()) {
                    // Overwrites the app-wide BaseApplication.userid with each recipient in turn;
                    // with several recipients it ends up holding whichever callback ran last.
                    BaseApplication.userid = array.get(finalI);
                    Message myMessage = Message.obtain(BaseApplication.userid, Conversation.ConversationType.PRIVATE, liveMessage);
                    RongIM.getInstance().sendMessage(myMessage, "消息自定义", null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            // retry is false on the repeated call, so each recipient gets at most
                            // two attempts.
                            if (retry) sendRongYMessage(data, array, liveMessageBean, finalI, false);
                        }
                    });
                }
            }
        });
    }


    /**
     * 编辑状态
     */
    private void buttonStatusEdit() {
        // Returns early during restore so that loading the draft does not send edits to the
        // server.
        if (isRestoring) {
            return;
        }
        // Flags are derived as in uploadMeetingSet: a closed meeting sends all three as "0",
        // otherwise each switch gives "1" or "0".
        String isOpen = dialogMeetingIsOpenCb.getCbisChecked() ? "1" : "0";
        String isRecord;
        String isBroadcast;
        String isAllPeopleMeeting;
        if ("0".equals(isOpen)) {
            isRecord = "0";
            isBroadcast = "0";
            isAllPeopleMeeting = "0";
        } else {
            isRecord = meetingRecordStb.isChecked() ? "1" : "0";
            isBroadcast = boradcastStb.isChecked() ? "1" : "0";
            isAllPeopleMeeting = allPeopleStb.isChecked() ? "1" : "0";
        }

        // Targets BaseApplication.meetingID, which this class reads but never sets.
        Call<BaseBean<String>> call = Service.getApiManager().editMeetingSet(BaseApplication.getLoginBean().getUid(), BaseApplication.meetingID,
                isBroadcast, isRecord, isAllPeopleMeeting, isOpen);
        final
        String finalIsBroadcast = isBroadcast;
        final String finalIsAllPeopleMeeting = isAllPeopleMeeting;
        final String finalIsOpen = isOpen;
        final String finalIsRecord = isRecord;
        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> response) {
                // On success, every local row with that meeting id gets the same four flags, so
                // the next restore shows the edited state. A failure leaves the local rows
                // unchanged.
                if (response.isSuccess()) {
                    ContentValues values = new ContentValues();
                    values.put("isOpen", finalIsOpen);
                    values.put("isRecord", finalIsRecord);
                    values.put("isBroadcast", finalIsBroadcast);
                    values.put("isAllPeopleMeeting", finalIsAllPeopleMeeting);
                    DataSupport.updateAll(MeetingSetSaveBean.class, values, "meetingID = ?", String.valueOf(BaseApplication.meetingID));
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });
    }

    /**
     * The success body is empty and error is not overridden, so the result of this notification
     * call is not acted on here.
     */
    private void notificationApplyPeople(String hid) {
        Call<BaseBean<String>> baseBeanCall = Service.getApiManager().SetTidings(hid, MessageActivity.applyPeopleID);
        baseBeanCall.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> response) {

            }
        });
    }

    /**
     * Saves the current form as the single draft row, without validation, so an empty title or
     * empty times are stored as they are. Unlike the submit path it sets no meeting id and sends
     * nothing to the server.
     */
    private void uploadMeetingSet2() {
        String title = dialogMeetingNameEt.getText().toString().trim();
        String content = dialogMeetingContentEt.getText().toString().trim();
        String startTime = dialogMeetingStartTimeSt.getRightTextView().getText().toString();
        String endTime = dialogMeetingEndTimeSt.getRightTextView().getText().toString();
        String delayerTime = dialogMeetingDelayerTimeSt.getRightTextView().getText().toString();
        if (delayerTime.isEmpty()) {
            delayerTime = "30";
        }
        String isNotification = dialogMeetingNoticifactionApplePeopleCb.getCbisChecked() ? "1" : "0";
        String isOpen = dialogMeetingIsOpenCb.getCbisChecked() ? "1" : "0";

        String isRecord;
        String isBroadcast;
        String isAllPeopleMeeting;
        String is_lz = "0";
        if ("0".equals(isOpen)) {
            isRecord = "0";
            isBroadcast = "0";
            isAllPeopleMeeting = "0";
        } else {
            isRecord = meetingRecordStb.isChecked() ? "1" : "0";
            isBroadcast = boradcastStb.isChecked() ? "1" : "0";
            isAllPeopleMeeting = allPeopleStb.isChecked() ? "1" : "0";
        }
        DJUser loginBean = BaseApplication.getLoginBean();
        if (loginBean.getIs_open() == 1) {
            if (loginBean.getIs_video() == 1) {
                if ("1".equals(isAllPeopleMeeting)) {
                    is_lz = "1";
                } else {
                    is_lz = "0";
                }
            } else {
                is_lz = "1";
            }
        }

        final String finaldelayerTime = delayerTime;
        final String finalisRecord = isRecord;
        final String finalisBroadcast = isBroadcast;
        final String finalisAllPeopleMeeting = isAllPeopleMeeting;
        // deleteAll first keeps at most one saved row, so findFirst in onStart always sees the
        // latest form.
        DataSupport.deleteAll(MeetingSetSaveBean.class);
        MeetingSetSaveBean meetingSetSaveBean = new MeetingSetSaveBean();
        meetingSetSaveBean.setTitle(title);
        meetingSetSaveBean.setContent(content);
        meetingSetSaveBean.setStartTime(startTime);
        meetingSetSaveBean.setEndTime(endTime);
        meetingSetSaveBean.setApplyPeopleID(MessageActivity.applyPeopleID);
        meetingSetSaveBean.setMainPeopleID(MessageActivity.mainPeopleID);
        meetingSetSaveBean.setDelayerTime(finaldelayerTime);
        meetingSetSaveBean.setIsNotification(isNotification);
        meetingSetSaveBean.setIsOpen(isOpen);
        meetingSetSaveBean.setIsRecord(finalisRecord);
        meetingSetSaveBean.setIsBroadcast(finalisBroadcast);
        meetingSetSaveBean.setIsAllPeopleMeeting(finalisAllPeopleMeeting);
        meetingSetSaveBean.setHumitCode(MessageActivity.humitCode);
        meetingSetSaveBean.setTownCode(MessageActivity.townCode);
        meetingSetSaveBean.setAreaCode(MessageActivity.areaCode);
        meetingSetSaveBean.setPushMode(MessageActivity.pushMode);
        meetingSetSaveBean.setScenicCode(MessageActivity.scenicCode);
        meetingSetSaveBean.save();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (!isCommitMeeting)
            uploadMeetingSet2();
    }

    @Override
    public void show() {
        // super.show() runs first, so the window exists and onStart has already restored the form
        // before the window attributes are changed.
        super.show();
        // Reset on every show, so a dialog reused after a successful submit saves drafts again
        // when dismissed.
        isCommitMeeting = false;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 77% of the screen width, truncated; e.g. 1080 px gives 831.
        params.width = (int) (Util.screenW(mContext) * 0.77);
        ScreenUtils.getVirtualBarHeightIfRoom((Activity) mContext);
        int statusBarHeight = ScreenUtils.getStatusBarHeight((Activity) mContext);
        params.height = ScreenUtils.dp2px(mContext, 550);
        // y centres the 550 dp window within the available height minus the status bar, counted
        // from the top because of TOP gravity. E.g. available 1920 px, height 1650 px at density 3
        // and a 72 px status bar give y = (1920 - 1650 - 72) / 2 = 99.
        params.y = (ScreenUtils.getAvailableScreenHeight((Activity) mContext) - params.height - statusBarHeight) / 2;
        params.dimAmount = 0.3f;
        // RIGHT pins the dialog to the right edge; TOP makes y an offset from the top edge.
        params.gravity = Gravity.TOP | Gravity.RIGHT;

        getWindow().setAttributes(params);
    }

    @OnClick({R.id.dialog_meeting_start_time_st, R.id.dialog_meeting_end_time_st, R.id.dialog_meeting_apply_people_st, R.id.dialog_meeting_main_people_st, R.id.dialog_meeting_delayer_time_st, R.id.dialog_meeting_noticifaction_apple_people_cb, R.id.dialog_meeting_is_open_cb, R.id.dialog_meeting_open_address_selected_st, R.id.dialog_meeting_set_enter_sb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_meeting_start_time_st:
                initTimePicker("请选择会议开始时间", 1);
                break;
            case R.id.dialog_meeting_end_time_st:
                initTimePicker("请选择会议结束时间", 2);
                break;
            case R.id.dialog_meeting_apply_people_st:
            case R.id.dialog_meeting_main_people_st:
                Intent applyPeopleIntent = new Intent(mContext, ApplyPeopleSetActivity.class);
                mContext.startActivity(applyPeopleIntent);
                break;
            case R.id.dialog_meeting_delayer_time_st:
                initCustomOptionPicker();
                pvCustomOptions.show();
                break;
            case R.id.dialog_meeting_noticifaction_apple_people_cb:
                // Clicking a row toggles its checkbox. For the open row this fires the listener
                // set in initViewSet, along with the switch changes and edit requests that follow.
                dialogMeetingNoticifactionApplePeopleCb.setCbChecked(!dialogMeetingNoticifactionApplePeopleCb.getCbisChecked());
                break;
            case R.id.dialog_meeting_is_open_cb:
                dialogMeetingIsOpenCb.setCbChecked(!dialogMeetingIsOpenCb.getCbisChecked());
                break;
            case R.id.dialog_meeting_open_address_selected_st:
                Intent intent = new Intent(mContext, PushMessageAddressSelectedActivity.class);
                intent.putExtra("mode", 1);
                intent.putExtra("pushmode", MessageActivity.pushMode);
                ActivityUtil.startActivity(mContext, intent);
                break;
            case R.id.dialog_meeting_set_enter_sb:
                uploadMeetingSet();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh year-to-minute picker on each call, limited to the range from now to one
     * month ahead and opening at now. The mode parameter shadows the field: 1 fills the start row,
     * and any other value fills the end row.
     */
    private void initTimePicker(final String name, final int mode) {


        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 1);
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                SimpleDateFormat stf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String format = stf.format(date);//时间戳变成时间
                long time = date.getTime();

                // A time more than 10 seconds before now is refused with a toast, and the row
                // keeps its old value.
                if (time < (System.currentTimeMillis() - 10000)) {
                    ActivityUtil.tip(mContext, "设置时间小于当前时间");
                    return;
                }
                if (mode == 1) {
                    dialogMeetingStartTimeSt.setRightString(format);
                    startTime = date.getTime();
                } else {
                    long endDateTime = date.getTime();
                    // Compared with the startTime field, which is 0 until a start is picked in
                    // this dialog, so after a restored start any end passes here. uploadMeetingSet
                    // checks the two strings again.
                    if (endDateTime < startTime) {
                        ActivityUtil.tip(mContext, "结束时间小于开始时间");
                        return;
                    }
                    dialogMeetingEndTimeSt.setRightString(format);
                }

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, true, true, false})//获取年月日时分
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setTitleSize(15)
                .setTitleText(name)
                .setTitleColor(0xFF333333)
                .setSubmitColor(0xFFFF8833)
                .setCancelColor(0xFF333333)
                .setSubCalSize(13)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .setOutSideCancelable(true)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .build();
        Dialog mDialog = pvTime.getDialog();
        // When the picker is built as a dialog, its content is stretched to full width at the
        // bottom, with a slide animation and a light 0.1 dim.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }

        }

        pvTime.show();
    }


    /**
     * Rebuilt on every click. The custom layout's finish button calls returnData, which passes the
     * selected index to onOptionsSelect and then dismisses; cancel only dismisses.
     */
    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局


        pvCustomOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置


                dialogMeetingDelayerTimeSt.setRightString(cardItem.get(options1));
                // Only one level is given to setPicker, so options1 is the index into cardItem.
                lastSendTime = cardItem.get(options1);

            }
        })

                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvAdd = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        tvAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .isDialog(true)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .setOutSideCancelable(true)
                .build();

        // getCardData must run before setPicker; selection 4 preselects "30", matching the default
        // uploadMeetingSet uses for an empty delay.
        getCardData();
        pvCustomOptions.setPicker(cardItem);//添加数据
        pvCustomOptions.setSelectOptions(4);
        Dialog mDialog = pvCustomOptions.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            // Sets the width to the full screen width in pixels, the same extent as MATCH_PARENT.
            params.width = Util.screenW(mContext);
            params.rightMargin = 0;
            pvCustomOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);

            }

        }


    }


    private void getCardData() {
        // Cleared first because cardItem is a field and this runs on every picker rebuild; without
        // it the options would repeat on each click.
        cardItem.clear();
        cardItem.add("5");
        cardItem.add("10");
        cardItem.add("15");
        cardItem.add("20");
        cardItem.add("30");
        cardItem.add("60");
        cardItem.add("90");
        cardItem.add("120");
        cardItem.add("200");
        cardItem.add("300");
    }

    /**
     * Affects only the toast wording after a submit response; see the mode field.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
