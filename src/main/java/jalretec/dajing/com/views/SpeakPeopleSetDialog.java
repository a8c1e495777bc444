/*
 * Shows a meeting's speaking lists in a right-aligned dialog: attendees, spokesmen and speak
 * requests, each under a header that expands its list, plus a card for one featured user. Views
 * exist only after onCreate, which runs on the first show(), so show() must come before setData();
 * setMode() should come before show() so initViewSet picks up the mode. Muting, meeting-wide
 * muting and following go out as Retrofit calls with CBImpl callbacks. Each success refreshes
 * through getSpeakPeopleList(), which re-runs setData() with the stored layout flags. Muting also
 * sends RongIM command messages to the affected users, and sends them again 5 seconds later.
 */
package jalretec.dajing.com.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;

import java.util.ArrayList;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.InvitationSpeakPeopleSetActivity;
import jalretec.dajing.com.activity.MessageActivity;
import jalretec.dajing.com.adapter.SpeakPeopleListAdapter;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.SpeakPeopleAllDataBean;
import jalretec.dajing.com.bean.SpeakPeopleDataBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.ScreenUtils;
import jalretec.dajing.com.util.Util;

public class SpeakPeopleSetDialog extends Dialog implements View.OnClickListener {

    /**
     * Arrow icons for the three sections; the expanded section shows icon_black_open_down and the
     * other two show icon_black_up.
     */
    private ImageView request_speak_list_iv;
    private ImageView open_invitation_speak_list_iv;
    private ImageView open_speak_list_iv;
    /**
     * Clickable section headers; onClick uses their ids to pick which list to expand.
     */
    private RelativeLayout request_speak_list_rl;
    private RelativeLayout invitation_speak_list_rl;
    private RelativeLayout speak_list_rl;
    /**
     * The three section lists; after a header click only one of them is visible.
     */
    private RecyclerView request_speak_list_rc;
    private RecyclerView invitation_speak_list_rc;
    private RecyclerView speak_list__rc;
    /**
     * Cast to Activity in show(), so the dialog must be built with an Activity context.
     */
    private Context mContext;
    private ImageView item_image;
    private TextView item_name;
    private TextView item_address;
    /**
     * Action button on the featured-user card: mute or unmute when mode is 0, follow or unfollow
     * for any other mode.
     */
    private SuperButton item_attention;
    /**
     * Meeting-wide mute toggle, visible only when mode is 0; its current text decides which
     * direction the next click sends.
     */
    private SuperButton stop_all_speak;
    private TextView speak_time_tv;
    private CheckBox stop_speak_cb;
    private ImageView search_invitation_speak_people_iv;
    private LoadingDialog loadingDialog;

    /**
     * 0 enables the mute controls; every other value switches the card button to following and
     * hides stop_all_speak.
     */
    private int mode;
    /**
     * Last data given to setData or fetched by getSpeakPeopleList; the item_attention click reads
     * getUser().get(0) from it, so setData must have run before that button is used.
     */
    SpeakPeopleAllDataBean speakPeopleAllDataBean;
    /**
     * Adapter of the speak-request list. It receives the duration and checkbox values, and is
     * created only when setData runs with isShowThree true.
     */
    private SpeakPeopleListAdapter adapter3;
    /**
     * Created in onCreate and used to repeat close commands 5000 ms after a mute succeeds.
     */
    private Handler fiveStartHandle;
    /**
     * Featured-user card, hidden when the user list is empty.
     */
    private ConstraintLayout exsating_user_cl;
    private ImageView is_can_speak;
    /**
     * Stored so getSpeakPeopleList can rebuild the same section layout after each refresh.
     */
    boolean isShowThree;
    boolean onlyShowThree;
    //添加定时选择器
    OptionsPickerView pvCustomOptions;

    //发言时长
    String canSpeakTime = "5";

    /**
     * Picker options; getCardData refills the list each time the picker is built.
     */
    private ArrayList<String> cardItem = new ArrayList<>();

    /**
     * Uses the app's R.style.dialog theme; every constructor keeps the context for later view,
     * Glide and network work.
     */
    public SpeakPeopleSetDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public SpeakPeopleSetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected SpeakPeopleSetDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * setContentView must come before initViewSet so findViewById can resolve the views. The
     * Handler and loading dialog are created here, so network results that need them must arrive
     * after the dialog has been shown once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_speak_list);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        initViewSet();
        fiveStartHandle = new Handler();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }

    }

    /**
     * Binds every view field and routes the headers, duration label, card button, mute-all button
     * and search icon to onClick. Each list gets a vertical LinearLayoutManager.
     */
    private void initViewSet() {
        speak_list_rl = findViewById(R.id.speak_list_rl);
        invitation_speak_list_rl = findViewById(R.id.invitation_speak_list_rl);
        request_speak_list_rl = findViewById(R.id.request_speak_list_rl);

        speak_list__rc = findViewById(R.id.speak_list__rc);
        invitation_speak_list_rc = findViewById(R.id.invitation_speak_list_rc);
        request_speak_list_rc = findViewById(R.id.request_speak_list_rc);

        open_speak_list_iv = findViewById(R.id.open_speak_list_iv);
        open_invitation_speak_list_iv = findViewById(R.id.open_invitation_speak_list_iv);
        request_speak_list_iv = findViewById(R.id.request_speak_list_iv);
        item_image = findViewById(R.id.item_image);
        item_name = findViewById(R.id.item_name);
        stop_all_speak = findViewById(R.id.stop_all_speak);
        item_address = findViewById(R.id.item_address);
        item_attention = findViewById(R.id.item_attention);
        exsating_user_cl = findViewById(R.id.exsating_user_cl);
        is_can_speak = findViewById(R.id.is_can_speak);
        speak_time_tv = findViewById(R.id.speak_time_tv);
        stop_speak_cb = findViewById(R.id.stop_speak_cb);
        search_invitation_speak_people_iv = findViewById(R.id.search_invitation_speak_people_iv);
        speak_list_rl.setOnClickListener(this);
        speak_time_tv.setOnClickListener(this);
        invitation_speak_list_rl.setOnClickListener(this);
        request_speak_list_rl.setOnClickListener(this);
        item_attention.setOnClickListener(this);
        stop_all_speak.setOnClickListener(this);
        search_invitation_speak_people_iv.setOnClickListener(this);
        speak_list__rc.setLayoutManager(new LinearLayoutManager(mContext));
        invitation_speak_list_rc.setLayoutManager(new LinearLayoutManager(mContext));
        request_speak_list_rc.setLayoutManager(new LinearLayoutManager(mContext));
        // Passes the checkbox state to adapter3 as "1" when checked and "2" when not, together
        // with the current duration.
        stop_speak_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                adapter3.setTimeParames(canSpeakTime, b ? "1" : "2");
            }
        });

        // Reads mode as it stands at creation time; setMode covers changes made after this point.
        if (mode == 0) {
            stop_all_speak.setVisibility(View.VISIBLE);
        } else {
            stop_all_speak.setVisibility(View.GONE);
        }

    }


    @Override
    public void show() {
        // The window is shown first, then its attributes are set. The dialog is pinned top-right
        // and placed vertically by a top offset.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a 1080 px wide screen gives 1080 * 0.77 = 831.6, which the int cast
        // truncates to 831.
        params.width = (int) (Util.screenW(mContext) * 0.77);
        int statusHeight = ScreenUtils.getStatusBarHeight((Activity) mContext);
        params.height = ScreenUtils.dp2px(mContext, 500);
        // Centers the 500 dp window in the space below the status bar. For example, available
        // height 1800, height 1500 (500 dp at density 3) and status bar 72 give y = (1800 - 1500 -
        // 72) / 2 = 114.
        params.y = (ScreenUtils.getAvailableScreenHeight((Activity) mContext) - params.height - statusHeight) / 2;
        params.dimAmount = .3f;
        params.gravity = Gravity.TOP | Gravity.RIGHT;

        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The three header cases act as an accordion: the tapped section's list becomes
            // visible with the open-down arrow, and the other two lists are hidden with up arrows.
            case R.id.speak_list_rl:
                speak_list__rc.setVisibility(View.VISIBLE);
                invitation_speak_list_rc.setVisibility(View.GONE);
                request_speak_list_rc.setVisibility(View.GONE);
                GlideApp.with(mContext).load(R.mipmap.icon_black_open_down).into(open_speak_list_iv);
                GlideApp.with(mContext).load(R.mipmap.icon_black_up).into(open_invitation_speak_list_iv);
                GlideApp.with(mContext).load(R.mipmap.icon_black_up).into(request_speak_list_iv);
                break;
            case R.id.invitation_speak_list_rl:

                invitation_speak_list_rc.setVisibility(View.VISIBLE);
                speak_list__rc.setVisibility(View.GONE);
                request_speak_list_rc.setVisibility(View.GONE);

                GlideApp.with(mContext).load(R.mipmap.icon_black_up).into(open_speak_list_iv);
                GlideApp.with(mContext).load(R.mipmap.icon_black_open_down).into(open_invitation_speak_list_iv);
                GlideApp.with(mContext).load(R.mipmap.icon_black_up).into(request_speak_list_iv);
                break;
            case R.id.request_speak_list_rl:
                request_speak_list_rc.setVisibility(View.VISIBLE);
                invitation_speak_list_rc.setVisibility(View.GONE);
                speak_list__rc.setVisibility(View.GONE);

                GlideApp.with(mContext).load(R.mipmap.icon_black_up).into(open_speak_list_iv);
                GlideApp.with(mContext).load(R.mipmap.icon_black_up).into(open_invitation_speak_list_iv);
                GlideApp.with(mContext).load(R.mipmap.icon_black_open_down).into(request_speak_list_iv);

                break;
            case R.id.speak_time_tv:
                // The picker is rebuilt on every tap, so a selection's default resets to index 3.
                initCustomOptionPicker();
                pvCustomOptions.show();
                break;
            case R.id.search_invitation_speak_people_iv:
                ActivityUtil.startActivity(mContext, InvitationSpeakPeopleSetActivity.class);
                break;
            case R.id.item_attention:
                // Returns when there is no featured user, since every branch below reads
                // getUser().get(0).
                if (speakPeopleAllDataBean.getUser().size()<=0) return;
                if (mode == 0) {
                    // is_prohibit "1" sends status 2; any other value, null included, sends status
                    // 1. For example, a user whose is_prohibit is "2" is sent status 1.
                    if ("1".equals(speakPeopleAllDataBean.getUser().get(0).getIs_prohibit())) {
                        setSpeakStatus(2, item_attention, speakPeopleAllDataBean.getUser().get(0).getUid());
                    } else {
                        setSpeakStatus(1, item_attention, speakPeopleAllDataBean.getUser().get(0).getUid());

                    }
                } else {
                    if (mContext != null && loadingDialog != null) {
                        loadingDialog.show();
                    }
                    // status "1" sends 2 and status "0" sends 1. Any other status leaves 0, which
                    // is still sent, but success then changes no button text.
                    int attentionMode = 0;
                    if ("1".equals(speakPeopleAllDataBean.getUser().get(0).getStatus())) {
                        attentionMode = 2;
                    } else if ("0".equals(speakPeopleAllDataBean.getUser().get(0).getStatus())) {
                        attentionMode = 1;
                    }
                    Call<BaseBean<String>> call = Service.getApiManager().tmpConversitionAttention(BaseApplication.getLoginBean().getUid(),
                            speakPeopleAllDataBean.getUser().get(0).getUid(), attentionMode);
                    // A final copy is needed because the anonymous callback cannot read the
                    // reassignable attentionMode.
                    int finalAttentionMode = attentionMode;
                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> stringBaseBean) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // Refreshes the whole dialog from the server. The button text set just
                            // below is overwritten again when that refresh's setData runs.
                            getSpeakPeopleList();
                            if (finalAttentionMode == 2) {
                                item_attention.setText("关注");
                                item_attention.setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));
                            } else if (finalAttentionMode == 1) {
                                item_attention.setText("已关注");
                                item_attention.setTextColor(mContext.getResources().getColor(R.color.message_font_color));
                            }
                        }

                        @Override
                        protected void error(AppError error) {
                            super.error(error);
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            ActivityUtil.tip(mContext, "请检查网络连接");
                        }
                    });
                }
                break;


            case R.id.stop_all_speak:
                // Recreates the loading dialog if it is missing, so the show() below never
                // dereferences null.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(mContext);
                }

                if (mContext != null) {
                    loadingDialog.show();
                }
                int allMode = 1;
                // Compares the button's CharSequence text with the label. When the button reads
                // "会议静音", the request sends 2; otherwise it sends 1. uid "0" below targets the
                // whole meeting rather than one user.
                if ("会议静音".equals(stop_all_speak.getText())) {
                    allMode = 2;
                }
                int finalAllMode = allMode;
                Call<BaseBean<String>> call = Service.getApiManager().setUserSpeak("0", String.valueOf(BaseApplication.meetingID), allMode);
                call.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> stringBaseBean) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (stringBaseBean.isSuccess()) {
                            getSpeakPeopleList();
                            ActivityUtil.tip(mContext, "操作成功");
                            // After mode 1 the button offers muting again. After mode 2 it offers
                            // unmuting and every listed uid except the logged-in user's gets a
                            // close command.
                            if (finalAllMode == 1) {
                                stop_all_speak.setText("会议静音");

                            } else {
                                stop_all_speak.setText("解除会议静音");
                                if (MessageActivity.sortUIDList.size() > 0) {
                                    for (int i = 0; i < MessageActivity.sortUIDList.size(); i++) {
                                        // Integer.parseInt runs on each pass and throws if the
                                        // login uid is not numeric.
                                        if (MessageActivity.sortUIDList.get(i) != Integer.parseInt(BaseApplication.getLoginBean().getUid()))
                                            closedConversation("会议禁言:", MessageActivity.sortUIDList.get(i));
                                    }
                                }

                                // The repeat runs 5000 ms later and re-reads sortUIDList at that
                                // time, so users added in the meantime also get the command.
                                fiveStartHandle.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (MessageActivity.sortUIDList.size() > 0) {
                                            for (int i = 0; i < MessageActivity.sortUIDList.size(); i++) {
                                                if (MessageActivity.sortUIDList.get(i) != Integer.parseInt(BaseApplication.getLoginBean().getUid()))
                                                    closedConversation("会议禁言:", MessageActivity.sortUIDList.get(i));
                                            }
                                        }


                                    }
                                }, 5000);

                            }
                        } else {
                            // The request reached the server but was refused; the tip appends the
                            // server's message.
                            ActivityUtil.tip(mContext, "操作失败" + stringBaseBean.getMsg());
                        }
                    }

                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ActivityUtil.tip(mContext, "操作失败，请检查网络");
                    }
                });


                break;
        }
    }

    //时间单选器
    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局

        //条件选择器初始化，自定义布局
        pvCustomOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                speak_time_tv.setText(cardItem.get(options1));
                // options1 indexes cardItem. For example, index 3 gives "5" and index 0 gives
                // "不限", which the next line turns into "0".
                canSpeakTime = cardItem.get(options1);
                if ("不限".equals(canSpeakTime)) canSpeakTime = "0";
                // Pushes the new duration with the checkbox state as "1" or "2". This needs
                // adapter3, which exists only after setData ran with isShowThree true.
                adapter3.setTimeParames(canSpeakTime, stop_speak_cb.isChecked() ? "1" : "2");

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
                                // returnData hands the current wheel position to onOptionsSelect
                                // above; dismiss then closes the picker. Cancel only dismisses, so
                                // canSpeakTime stays unchanged.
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


        // Options must be filled before setPicker. Index 3 is "5", matching the default
        // canSpeakTime.
        getCardData();
        pvCustomOptions.setPicker(cardItem);//添加数据源
        pvCustomOptions.setSelectOptions(3);
        // With isDialog(true) the picker lives in its own Dialog. Its container is stretched to
        // full screen width and anchored to the bottom with a slide animation and a lighter dim
        // than this dialog's 0.3.
        Dialog mDialog = pvCustomOptions.getDialog();

        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.width = Util.screenW(mContext);
            params.rightMargin = 0;

            pvCustomOptions.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(.1f);
            }
        }
    }

    private void getCardData() {
        // Clearing first keeps repeated picker builds from appending the nine options again.
        cardItem.clear();
        cardItem.add("不限");
        cardItem.add("1");
        cardItem.add("3");
        cardItem.add("5");
        cardItem.add("8");
        cardItem.add("10");
        cardItem.add("20");
        cardItem.add("30");
        cardItem.add("60");
    }

    private void getSpeakPeopleList() {
        // Fetches the lists for the current meeting as seen by the logged-in user. This is the
        // refresh path after every action and every adapter item click.
        Call<BaseBean<SpeakPeopleAllDataBean>> call = Service.getApiManager().getSpeakPeopleList(BaseApplication.meetingID + "", BaseApplication.getLoginBean().getUid());
        call.enqueue(new CBImpl<BaseBean<SpeakPeopleAllDataBean>>() {
            @Override
            protected void success(BaseBean<SpeakPeopleAllDataBean> speakPeopleAllDataBeanBaseBean) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // Only a successful response replaces the stored data. It then rebuilds all
                // adapters through setData with the flags from the last setData call. A failed or
                // errored response leaves the screen as it was, apart from closing the loading
                // dialog.
                if (speakPeopleAllDataBeanBaseBean.isSuccess()) {
                    speakPeopleAllDataBean = speakPeopleAllDataBeanBaseBean.getData();
                    setData(speakPeopleAllDataBean, isShowThree, onlyShowThree);
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends a mute state for the featured user: status 1 mutes and status 2 unmutes, as the
     * success branch shows. The request uses getUser().get(0)'s uid; every caller passes that same
     * uid as the uid parameter, which drives the close command.
     */
    private void setSpeakStatus(int status, SuperButton itemAttention, String uid) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }

        if (mContext != null) {
            loadingDialog.show();
        }
        Call<BaseBean<String>> call = Service.getApiManager().setUserSpeak(speakPeopleAllDataBean.getUser().get(0).getUid(), String.valueOf(BaseApplication.meetingID), status);
        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> stringBaseBean) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (stringBaseBean.isSuccess()) {
                    getSpeakPeopleList();
                    ActivityUtil.tip(mContext, "操作成功");
                    // Updates the card right away and notes is_prohibit locally, so a click before
                    // the refresh returns sends the opposite status. Muting also sends a close
                    // command now and again after 5 s. uid must parse as an int or parseInt
                    // throws.
                    if (status == 1) {
                        itemAttention.setText("禁言");
                        speakPeopleAllDataBean.getUser().get(0).setIs_prohibit("1");
                        is_can_speak.setVisibility(View.GONE);
                        closedConversation("会议禁言:", Integer.parseInt(uid));
                        fiveStartHandle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closedConversation("会议禁言:", Integer.parseInt(uid));
                            }
                        }, 5000);
                    } else {
                        itemAttention.setText("解禁");
                        is_can_speak.setVisibility(View.VISIBLE);
                        speakPeopleAllDataBean.getUser().get(0).setIs_prohibit("2");
                    }
                } else {
                    ActivityUtil.tip(mContext, "操作失败" + stringBaseBean.getMsg());
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ActivityUtil.tip(mContext, "操作失败，请检查网络");
            }
        });
    }

    /**
     * Sends a close command with one retry allowed.
     */
    private void closedConversation(String title, int uid) {
        closedConversation(title, uid, true);
    }

    private void closedConversation(String title, int uid, boolean retry) {
        // For example, title "会议禁言:" with meetingID 42 gives "会议禁言:42". The same text is used as
        // the command payload and as the push content.
        String content = title + BaseApplication.meetingID;
        CommandMessage commandMessage = CommandMessage.obtain("Test", content);
        // Sent as a private conversation addressed to the decimal uid string, with "Test" as the
        // command name.
        Message myMessage = Message.obtain(String.valueOf(uid), Conversation.ConversationType.PRIVATE, commandMessage);
        RongIM.getInstance().sendMessage(myMessage, content, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message msg) {

            }

            @Override
            public void onSuccess(Message msg) {

            }

            @Override
            public void onError(Message msg, RongIMClient.ErrorCode err) {
                // A send error retries once right away; a lasting failure stops after that
                // single retry.
                if (retry) closedConversation(title, uid, false);
            }
        });

    }


    /**
     * Builds new adapters on every call, so no earlier adapter state is kept. The attendee list
     * uses type 1, spokesmen type 2 and speak requests type 3; each item click triggers a full
     * refresh. Requires onCreate to have run, since the list views are dereferenced here.
     */
    public void setData(SpeakPeopleAllDataBean speakPeopleAllDataBean, boolean isShowThree, boolean onlyShowThree) {

        this.isShowThree = isShowThree;
        this.onlyShowThree = onlyShowThree;
        this.speakPeopleAllDataBean = speakPeopleAllDataBean;
        SpeakPeopleListAdapter adapter = new SpeakPeopleListAdapter(mContext);
        speak_list__rc.setAdapter(adapter);
        adapter.setData(speakPeopleAllDataBean.getAttendee(), 1);
        adapter.setInfoMode(mode);
        adapter.setClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemCLick(View v, int position) {
                getSpeakPeopleList();
            }
        });
        if (speakPeopleAllDataBean.getUser().size() > 0) {
            // When the featured user is the logged-in user, both the action button and the speak
            // indicator are hidden.
            if (BaseApplication.getLoginBean().getUid().equals(speakPeopleAllDataBean.getUser().get(0).getUid())) {
                item_attention.setVisibility(View.GONE);
                is_can_speak.setVisibility(View.GONE);
            } else {
                if (mode == 0) {
                    // In mode 0, is_prohibit "1" shows "禁言" and hides is_can_speak; any other
                    // value shows "解禁" and the indicator. The click handler sends the opposite
                    // status based on the same field.
                    if ("1".equals(speakPeopleAllDataBean.getUser().get(0).getIs_prohibit())) {
                        item_attention.setText("禁言");
                        is_can_speak.setVisibility(View.GONE);
                    } else {
                        item_attention.setText("解禁");
                        is_can_speak.setVisibility(View.VISIBLE);
                    }
                } else {
                    // status "1" shows the followed label in the message color; "0" shows the
                    // follow label in black. Other values leave the previous text.
                    if ("1".equals(speakPeopleAllDataBean.getUser().get(0).getStatus())) {
                        item_attention.setText("已关注");
                        item_attention.setTextColor(mContext.getResources().getColor(R.color.message_font_color));
                    } else if ("0".equals(speakPeopleAllDataBean.getUser().get(0).getStatus())) {
                        item_attention.setText("关注");
                        item_attention.setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));
                    }
                    is_can_speak.setVisibility(View.GONE);
                }

            }
        }

        // With isShowThree, all three headers are shown and the attendee list starts expanded.
        // Without it, only the attendee section remains, and its list keeps whatever visibility it
        // already had.
        if (isShowThree) {
            invitation_speak_list_rl.setVisibility(View.VISIBLE);
            request_speak_list_rl.setVisibility(View.VISIBLE);
            speak_list__rc.setVisibility(View.VISIBLE);
            invitation_speak_list_rc.setVisibility(View.GONE);
            request_speak_list_rc.setVisibility(View.GONE);

            GlideApp.with(mContext).load(R.mipmap.icon_black_open_down).into(open_speak_list_iv);
            GlideApp.with(mContext).load(R.mipmap.icon_black_up).into(open_invitation_speak_list_iv);
            GlideApp.with(mContext).load(R.mipmap.icon_black_up).into(request_speak_list_iv);

            SpeakPeopleListAdapter adapter2 = new SpeakPeopleListAdapter(mContext);
            invitation_speak_list_rc.setAdapter(adapter2);
            adapter2.setData(speakPeopleAllDataBean.getSpokesman(), 2);
            adapter2.setInfoMode(mode);
            adapter2.setClickListener(new RecyclerViewItemClickListener() {
                @Override
                public void onItemCLick(View v, int position) {
                    getSpeakPeopleList();
                }
            });
            // adapter3 is assigned only here, so the checkbox listener and the duration picker
            // depend on this branch having run at least once.
            adapter3 = new SpeakPeopleListAdapter(mContext);
            request_speak_list_rc.setAdapter(adapter3);
            adapter3.setData(speakPeopleAllDataBean.getSpeak(), 3);
            adapter3.setTimeParames(canSpeakTime, stop_speak_cb.isChecked() ? "1" : "2");
            adapter3.setInfoMode(mode);
            adapter3.setClickListener(new RecyclerViewItemClickListener() {
                @Override
                public void onItemCLick(View v, int position) {
                    getSpeakPeopleList();
                }
            });
        } else {
            invitation_speak_list_rc.setVisibility(View.GONE);
            invitation_speak_list_rl.setVisibility(View.GONE);
            request_speak_list_rc.setVisibility(View.GONE);
            request_speak_list_rl.setVisibility(View.GONE);
        }
        // Runs after the isShowThree block, so it overrides the expansion and opens the request
        // list instead of the attendee list.
        if (onlyShowThree) {
            request_speak_list_rc.setVisibility(View.VISIBLE);
            invitation_speak_list_rc.setVisibility(View.GONE);
            speak_list__rc.setVisibility(View.GONE);

            GlideApp.with(mContext).load(R.mipmap.icon_black_up).into(open_speak_list_iv);
            GlideApp.with(mContext).load(R.mipmap.icon_black_up).into(open_invitation_speak_list_iv);
            GlideApp.with(mContext).load(R.mipmap.icon_black_open_down).into(request_speak_list_iv);
        }

        // An empty user list hides the card; otherwise the card shows the first user. The logo
        // gets 21 px rounded corners, and the unit is appended after " • " only when it is
        // non-empty.
        if (speakPeopleAllDataBean.getUser().size() == 0) {
            exsating_user_cl.setVisibility(View.GONE);
        } else {
            exsating_user_cl.setVisibility(View.VISIBLE);
            SpeakPeopleDataBean speakPeopleDataBean = speakPeopleAllDataBean.getUser().get(0);
            GlideApp.with(mContext).load(speakPeopleDataBean.getLogo()).apply(RequestOptions.bitmapTransform(new RoundedCorners(21))).into(item_image);
            if (speakPeopleDataBean.getUnit().length() > 0) {
                item_name.setText(String.valueOf(speakPeopleDataBean.getName() + " • " + speakPeopleDataBean.getUnit()));
            } else {
                item_name.setText(String.valueOf(speakPeopleDataBean.getName()));
            }
            item_address.setText(speakPeopleDataBean.getAddress());
        }

    }

    /**
     * Before onCreate stop_all_speak is still null, so only the mode is stored and initViewSet
     * applies it later. Adapters pick up a new mode only at the next setData.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (stop_all_speak != null)
            if (mode == 0) {
                stop_all_speak.setVisibility(View.VISIBLE);
            } else {
                stop_all_speak.setVisibility(View.GONE);
            }
    }
}
