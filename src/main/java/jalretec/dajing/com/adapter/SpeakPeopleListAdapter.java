/*
 * Shows meeting participants in a RecyclerView whose row button, depending on infoMode and mode,
 * approves a speak request, toggles a follow, toggles mute, or opens a private chat.
 * onBindViewHolder fills the common fields and then hands the row to meetingStarterSet when
 * infoMode is 0 or to enjoyMeetingSet otherwise. Each button click queues a Retrofit call from
 * Service.getApiManager() and shows the shared LoadingDialog, which the CBImpl callback dismisses.
 * On success the callback changes the holder's label and icon, updates the row bean, and may send
 * a RongIM command message to the affected user. setInfoMode and setTimeParames should be called
 * before setData, because the values they store are read during bind and on click.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;

import java.util.List;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.SpeakPeopleDataBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.views.LoadingDialog;

public class SpeakPeopleListAdapter extends RecyclerView.Adapter<SpeakPeopleListAdapter.SpeakPeopleListVh> {
    private Context mContext;
    private List<SpeakPeopleDataBean> data;
    private GlideRequests requests;
    private LoadingDialog loadingDialog;
    /**
     * Both are sent unchanged with every approve request, and canSpeakTime is also written into
     * the role-change command text.
     */
    private String canSpeakTime, isStopSpeak;
    /**
     * 0 selects the meeting-starter buttons; any other value selects the participant buttons.
     */
    private int infoMode;
    /**
     * Set only through setData. 1, 2 and 3 pick a branch; any other value sets no new label or
     * listener on the row button.
     */
    int mode;
    /**
     * Posts the delayed second mute command 5000 ms after the first.
     */
    private Handler fiveStartHandle;
    /**
     * Called on every successful setSpeakStatus, so it must be set before any mute or unmute
     * click.
     */
    private RecyclerViewItemClickListener recyclerViewItemClickListener;

    /**
     * One Glide request manager, one dialog and one Handler are shared by all rows; new Handler()
     * binds to the calling thread's Looper, so the adapter must be built on a thread that has one,
     * such as the UI thread.
     */
    public SpeakPeopleListAdapter(Context context) {
        mContext = context;
        requests = GlideApp.with(context);
        loadingDialog = new LoadingDialog(context);
        fiveStartHandle = new Handler();
    }

    public void setClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @NonNull
    @Override
    public SpeakPeopleListVh onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params of the item root apply.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_speacklist, viewGroup, false);
        return new SpeakPeopleListVh(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull SpeakPeopleListVh holder, int position) {

        // data is only read here when getItemCount is above 0, so a null list never reaches this
        // line.
        final SpeakPeopleDataBean speakPeopleDataBean = data.get(position);
        // The logo is cropped with rounded corners of radius 21 px.
        requests.load(speakPeopleDataBean.getLogo()).apply(RequestOptions.bitmapTransform(new RoundedCorners(21))).into(holder.itemImage);
        // getUnit must not be null. Example: name "A" with unit "B" shows "A • B", and an empty
        // unit shows "A".
        if (speakPeopleDataBean.getUnit().length() > 0) {
            holder.itemName.setText(String.valueOf(speakPeopleDataBean.getName() + " • " + speakPeopleDataBean.getUnit()));
        } else {
            holder.itemName.setText(String.valueOf(speakPeopleDataBean.getName()));
        }
        holder.itemAddress.setText(speakPeopleDataBean.getAddress());

        // Without this, a holder recycled from a mode 2 host row would still open that row's
        // private chat when the whole row is clicked.
        holder.itemView.setOnClickListener(null);
        if (infoMode == 0) {
          meetingStarterSet(holder, speakPeopleDataBean);
        } else {
            enjoyMeetingSet(holder, speakPeopleDataBean);
        }
    }

    /**
     * Participant view: mode 3 approves speak requests, mode 1 follows or unfollows, and mode 2
     * turns the button into a chat shortcut.
     */
    private void enjoyMeetingSet(@NonNull SpeakPeopleListVh holder, SpeakPeopleDataBean speakPeopleDataBean) {
        if (mode == 3) {
            if ("1".equals(speakPeopleDataBean.getStatus())) {
                holder.itemAttention.setText("已同意");
                holder.itemAttention.setTextColor(mContext.getResources().getColor(R.color.message_font_color));
            } else if ("0".equals(speakPeopleDataBean.getStatus())) {
                holder.itemAttention.setText("同意");
                holder.itemAttention.setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));

            }
            holder.itemAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SpeakPeopleListAdapter.this.mContext != null && loadingDialog != null) {
                        loadingDialog.show();
                    }
                    // The request uses the bean's record id, while the command message below goes
                    // to the bean's uid.
                    Call<BaseBean<String>> call = Service.getApiManager().setSpeak(BaseApplication.getLoginBean().getUid(), speakPeopleDataBean.getId(), canSpeakTime, isStopSpeak);
                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> stringBaseBean) {
                            loadingDialog.dismiss();
                            if (stringBaseBean.isSuccess()) {
                                holder.itemAttention.setTextColor(mContext.getResources().getColor(R.color.message_font_color));
                                holder.itemAttention.setText("已同意");
                                ActivityUtil.tip(mContext, "审核请求发言人成功");
                                // getUid must be a decimal integer string, or parseInt throws
                                // inside the success callback after the label has already changed.
                                closedConversation("更改参会角色:",Integer.parseInt(speakPeopleDataBean.getUid()));
                            } else {
                                ActivityUtil.tip(mContext, "审核请求发言人失败");
                            }
                        }

                        @Override
                        protected void error(AppError error) {
                            super.error(error);
                            loadingDialog.dismiss();
                            ActivityUtil.tip(mContext, "审核请求发言人失败");
                        }
                    });
                }
            });

        } else if (mode == 1) {

            // The code to send on the next click: 2 when status is "1", 1 when it is "0", and 0
            // for any other status.
            int finalAttend = 0;
            if ("1".equals(speakPeopleDataBean.getStatus())) {
                finalAttend = 2;
                holder.itemAttention.setText("已关注");
                holder.itemAttention.setTextColor(mContext.getResources().getColor(R.color.message_font_color));
            } else if ("0".equals(speakPeopleDataBean.getStatus())) {
                finalAttend = 1;
                holder.itemAttention.setText("关注");
                holder.itemAttention.setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));

            }
            int finalAttendMode = finalAttend;
            // Holds the action for the next click; it switches after each successful request.
            final int[] attendMode = {finalAttendMode};
            holder.itemAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SpeakPeopleListAdapter.this.mContext != null && loadingDialog != null) {
                        loadingDialog.show();
                    }
                    // The code sent is captured so the response is compared with what this request
                    // sent, even if attendMode changes from another click while it is in flight.
                    final int sentMode = attendMode[0];
                    // Worked trace: status "1" sets attendMode to 2, so a click sends 2; success
                    // shows 关注 and sets attendMode to 1, so the next click sends 1.
                    Call<BaseBean<String>> call = Service.getApiManager().tmpConversitionAttention(BaseApplication.getLoginBean().getUid(), speakPeopleDataBean.getUid(), sentMode);
                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> stringBaseBean) {
                            loadingDialog.dismiss();
                            // The label flips from the value sent, only when isSuccess is true.
                            if (stringBaseBean.isSuccess() && sentMode == 2) {
                                holder.itemAttention.setText("关注");
                                holder.itemAttention.setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));
                                attendMode[0] = 1;
                            } else if (stringBaseBean.isSuccess() && sentMode == 1) {
                                holder.itemAttention.setText("已关注");
                                attendMode[0] = 2;
                                holder.itemAttention.setTextColor(mContext.getResources().getColor(R.color.message_font_color));

                            }

                        }

                        // An error changes neither label nor attendMode, so the next click sends
                        // the same code again.
                        @Override
                        protected void error(AppError error) {
                            super.error(error);
                            loadingDialog.dismiss();
                        }
                    });
                }
            });

        } else if (mode == 2) {

            holder.itemAttention.setText("会话");
            holder.itemAttention.setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));
            holder.itemAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The peer's uid is stored in a static field before the chat screen opens.
                    BaseApplication.userid = String.valueOf(speakPeopleDataBean.getUid());
                    RongIM.getInstance().startPrivateChat(mContext, speakPeopleDataBean.getUid(), speakPeopleDataBean.getName());
                }
            });
        }
    }

    /**
     * Host view: hides the controls on the user's own row, then by mode sets up approval (3) or
     * mute and unmute (1 and 2); mode 2 also opens a private chat when the row itself is clicked.
     */
    private void meetingStarterSet(@NonNull SpeakPeopleListVh holder, SpeakPeopleDataBean speakPeopleDataBean) {
        // The current user's own row hides both views; other rows make them visible again,
        // since holders are recycled.
        if (BaseApplication.getLoginBean().getUid().equals(speakPeopleDataBean.getUid())) {
            holder.is_can_speak.setVisibility(View.GONE);
            holder.itemAttention.setVisibility(View.GONE);
        } else {
            holder.is_can_speak.setVisibility(View.VISIBLE);
            holder.itemAttention.setVisibility(View.VISIBLE);
        }
        if (mode == 3) {
            // Ends as 1 when the speaker has is_prohibit "1", 2 for any other is_prohibit, 3 for a
            // pending status "0", or 0 for any other status; the click handler only tests for 3.
            int finalClickMode = 0;
            if ("1".equals(speakPeopleDataBean.getStatus())) {
                if ("1".equals(speakPeopleDataBean.getIs_prohibit())) {
                    holder.is_can_speak.setVisibility(View.GONE);
                    finalClickMode = 1;
                    holder.itemAttention.setText("禁言");
                } else {
                    holder.is_can_speak.setVisibility(View.VISIBLE);
                    finalClickMode = 2;
                    holder.itemAttention.setText("解禁");
                }

            } else if ("0".equals(speakPeopleDataBean.getStatus())) {
                holder.itemAttention.setText("同意");
                holder.itemAttention.setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));
                finalClickMode = 3;
            }
            int finalClickMode1 = finalClickMode;
            holder.itemAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SpeakPeopleListAdapter.this.mContext != null && loadingDialog != null) {
                        loadingDialog.show();
                    }
                    // The label check matters as well as the mode: after a successful approval the
                    // label reads 禁言, so later clicks on the same holder go to setSpeakStatus
                    // instead of approving again.
                    if (finalClickMode1 == 3 && "同意".equals(holder.itemAttention.getText().toString().trim())) {

                        Call<BaseBean<String>> call = Service.getApiManager().setSpeak(BaseApplication.getLoginBean().getUid(), speakPeopleDataBean.getId(), canSpeakTime, isStopSpeak);
                        call.enqueue(new CBImpl<BaseBean<String>>() {
                            @Override
                            protected void success(BaseBean<String> stringBaseBean) {
                                loadingDialog.dismiss();
                                if (stringBaseBean.isSuccess()) {
                                    holder.is_can_speak.setVisibility(View.GONE);
                                    holder.itemAttention.setText("禁言");
                                    // is_prohibit "1" means allowed to speak here, so the next
                                    // mute click sends status 2.
                                    speakPeopleDataBean.setIs_prohibit("1");
                                    ActivityUtil.tip(mContext, "审核请求发言人成功");
                                    closedConversation("更改参会角色:",Integer.parseInt(speakPeopleDataBean.getUid()));
                                } else {
                                    ActivityUtil.tip(mContext, "审核请求发言人失败");
                                }
                            }

                            @Override
                            protected void error(AppError error) {
                                super.error(error);
                                loadingDialog.dismiss();
                                ActivityUtil.tip(mContext, "审核请求发言人失败");
                            }
                        });

                    } else {
                        //允许发言、禁言
                        if ("禁言".equals(holder.itemAttention.getText().toString().trim())) {
                            setSpeakStatus(2, holder.itemAttention, speakPeopleDataBean, holder.is_can_speak);
                        } else {
                            setSpeakStatus(1, holder.itemAttention, speakPeopleDataBean, holder.is_can_speak);
                        }


                    }

                }
            });
        } else if (mode == 1) {
            // Modes 1 and 2 both set the colour to black here, because branches that leave it
            // unset would keep the colour a recycled holder had before.
            holder.itemAttention.setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));
            if ("1".equals(speakPeopleDataBean.getIs_prohibit())) {//可发言人
                holder.is_can_speak.setVisibility(View.GONE);
                holder.itemAttention.setText("禁言");

            } else {
                holder.is_can_speak.setVisibility(View.VISIBLE);
                holder.itemAttention.setText("解禁");

            }
            holder.itemAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The choice comes from the bean, not the label; setSpeakStatus updates
                    // is_prohibit on success, so each click sends the opposite code to the
                    // previous one.
                    if ("1".equals(speakPeopleDataBean.getIs_prohibit())) {
                        setSpeakStatus(2, holder.itemAttention, speakPeopleDataBean, holder.is_can_speak);
                    } else {
                        setSpeakStatus(1, holder.itemAttention, speakPeopleDataBean, holder.is_can_speak);
                    }
                }
            });
        } else if (mode == 2) {

            holder.itemAttention.setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));
            if ("1".equals(speakPeopleDataBean.getIs_prohibit())) {//可发言人
                holder.is_can_speak.setVisibility(View.GONE);
                holder.itemAttention.setText("禁言");

            } else {
                holder.is_can_speak.setVisibility(View.VISIBLE);
                holder.itemAttention.setText("解禁");

            }
            holder.itemAttention.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if ("1".equals(speakPeopleDataBean.getIs_prohibit())) {
                        setSpeakStatus(2, holder.itemAttention, speakPeopleDataBean, holder.is_can_speak);
                    } else {
                        setSpeakStatus(1, holder.itemAttention, speakPeopleDataBean, holder.is_can_speak);
                    }
                }
            });
            // Only mode 2 sets a whole-row click listener here; onBindViewHolder clears it before
            // every bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseApplication.userid = String.valueOf(speakPeopleDataBean.getUid());
                    RongIM.getInstance().startPrivateChat(mContext, speakPeopleDataBean.getUid(), speakPeopleDataBean.getName());
                }
            });
        }
    }

    /**
     * Sends status for this uid in BaseApplication.meetingID. On success, 1 leaves the user
     * allowed (is_prohibit "1", label 禁言, icon hidden), and 2 mutes them (is_prohibit "2", label
     * 解禁, icon shown) and sends the mute command twice, at once and again after 5000 ms.
     */
    private void setSpeakStatus(final int status, final SuperButton itemAttention, final SpeakPeopleDataBean speakPeopleDataBean, ImageView is_can_speak) {
        // The isShowing check keeps a second click from showing a dialog that is already up.
        if (mContext != null && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Call<BaseBean<String>> call = Service.getApiManager().setUserSpeak(speakPeopleDataBean.getUid(), String.valueOf(BaseApplication.meetingID), status);
        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> stringBaseBean) {
                loadingDialog.dismiss();
                if (stringBaseBean.isSuccess()) {
                    // The listener gets the button and the code sent, before the label and bean
                    // change below.
                    recyclerViewItemClickListener.onItemCLick(itemAttention, status);
                    ActivityUtil.tip(mContext, "操作成功");
                    if (status == 1) {
                        itemAttention.setText("禁言");
                        speakPeopleDataBean.setIs_prohibit("1");
                        is_can_speak.setVisibility(View.GONE);
                    } else {
                        itemAttention.setText("解禁");
                        is_can_speak.setVisibility(View.VISIBLE);
                        speakPeopleDataBean.setIs_prohibit("2");
                        closedConversation("会议禁言:",Integer.parseInt(speakPeopleDataBean.getUid()));
                        // The delayed send uses only the uid and meeting ID, so it still goes out
                        // if the row has been recycled or rebound by then.
                        fiveStartHandle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closedConversation("会议禁言:",Integer.parseInt(speakPeopleDataBean.getUid()));
                            }
                        }, 5000);
                    }
                } else {
                    ActivityUtil.tip(mContext, "操作失败" + stringBaseBean.getMsg());
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
                ActivityUtil.tip(mContext, "操作失败，请检查网络");
            }
        });


    }

    /**
     * Sends the command with one retry allowed.
     */
    private void closedConversation(String title,int uid) {
        closedConversation(title,uid,true);
    }

    /**
     * Builds the command text and sends it as a private RongIM command message to uid, calling
     * itself again on error with retry set to false.
     */
    private void closedConversation(String title,int uid,boolean retry) {
        String ZHJCONTENT = "";
        if ("更改参会角色:".equals(title)){
            // Example: meetingID 12 and canSpeakTime "30" give "更改参会角色:12,时间:30,次数:1"; other
            // titles give title plus meeting ID, such as "会议禁言:12".
            ZHJCONTENT = title + BaseApplication.meetingID+ ",时间:" + canSpeakTime + ",次数:1";
        }else {
            ZHJCONTENT = title + BaseApplication.meetingID;
        }
        // The command is named "Test" and carries the built text as its data; the same text is
        // passed as the push content, with null push data.
        CommandMessage cmdMsg = CommandMessage.obtain("Test", ZHJCONTENT);
        // The private conversation target is the uid as a decimal string.
        Message myMessage = Message.obtain(String.valueOf(uid), Conversation.ConversationType.PRIVATE, cmdMsg);
        RongIM.getInstance().sendMessage(myMessage, ZHJCONTENT, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // A failed send is retried once right away; a lasting failure stops after that
                // single retry.
                if (retry) closedConversation(title,uid,false);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        return data == null ? 0 : data.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated
     * SpeakPeopleListAdapter$SpeakPeopleListVh_ViewBinding.
     */
    class SpeakPeopleListVh extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        ImageView itemImage;

        @BindView(R.id.is_can_speak)
        ImageView is_can_speak;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.item_attention)
        SuperButton itemAttention;

        public SpeakPeopleListVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * The list is kept by reference, so later changes to it show only after another notify. mode
     * changes together with the data and every row is rebound.
     */
    public void setData(List<SpeakPeopleDataBean> data,int mode) {
        this.data = data;
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * Only stored: they are read when an approve click runs and in the role-change command, so a
     * later call also affects rows that are already shown.
     */
    public void setTimeParames(String canSpeakTime, String isStopSpeak) {

        this.canSpeakTime = canSpeakTime;
        this.isStopSpeak = isStopSpeak;
    }


    /**
     * Nothing is rebound here; the new value applies from the next bind, which setData triggers.
     */
    public void setInfoMode(int infoMode) {
        this.infoMode = infoMode;
    }
}
