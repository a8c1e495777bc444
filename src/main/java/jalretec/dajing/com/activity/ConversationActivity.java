package jalretec.dajing.com.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.ConversationDataRefershEvent;
import jalretec.dajing.com.bean.GetRecordBean;
import jalretec.dajing.com.bean.TmpConversitionBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MyConversationFragment;

public class ConversationActivity extends FragmentActivity {
    /**
     * Copy of data's is_gz from the last successful timeCheck, null before that; the follow click
     * reads it to pick the lx value it sends.
     */
    String is_gz;
    private String TAG = "ConversationActivity";
    private SuperTextView back;
    private SuperButton attention_user_sb;
    private TextView attention_tv;
    /**
     * Replaced on every successful timeCheck; the stop click reads data.getId(), so that click
     * depends on an earlier timeCheck having filled this field.
     */
    private TmpConversitionBean data;
    private LoadingDialog loadingDialog;
    /**
     * Created in onResume on the main thread; every delayed refresh is posted through it, so the
     * runnables run on the UI thread.
     */
    private Handler handler;
    private MyConversationFragment fragement;
    private String mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.conversation);

        // Registration lets Event receive ConversationDataRefershEvent; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        mode = getIntent().getStringExtra("mode");


    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume rebuilds the dialog, the handler, the URI and all listeners each time the
        // activity comes to the front, not only the first time.
        loadingDialog = new LoadingDialog(this);

        handler = new Handler();
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversationList) {
                if (conversationList != null && conversationList.size() > 0) {
                    for (int i = 0; i < conversationList.size(); i++) {
                        Conversation conversation = conversationList.get(i);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // The fragment comes from the layout; its public views stop_conversition,
        // conversition_status_tv and rc_extension are shown and hidden directly from this
        // activity.
        fragement = (MyConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        /**
         * 对部分会话界面属性进行设置
         */
        Uri uri;

        uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", BaseApplication.userid).build();
        fragement.setUri(uri);
        // Applies the last stored isSendTmpMessage right away, so the input area shows the
        // previous decision until timeCheck answers and overwrites it.
        setReplyComversation();

        back = (SuperTextView) findViewById(R.id.back);
        attention_user_sb = (SuperButton) findViewById(R.id.attention_user_sb);
        attention_tv = (TextView) findViewById(R.id.attention_tv);
        // Must come after the findViewById calls above, because timeCheck writes to
        // attention_user_sb and attention_tv when the response arrives.
        initData();

        back.setCenterString(BaseApplication.messageTitle);
        // Both the left icon and the left text close the screen through ActivityUtil.
        back.setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                ActivityUtil.closedActivity(ConversationActivity.this);
            }
        }).setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                ActivityUtil.closedActivity(ConversationActivity.this);
            }
        });

        attention_user_sb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown only while the activity is alive; it is closed later by
                // timeCheck after the delayed refresh, or directly on failure.
                if (!ConversationActivity.this.isFinishing() && !ConversationActivity.this.isDestroyed()
                        && loadingDialog != null) {
                    loadingDialog.show();
                }
                // is_gz "0" sends lx 1; any other value, including null before the first response,
                // sends lx 2.
                int lx = 0;
                if ("0".equals(is_gz)) {
                    lx = 1;
                } else {
                    lx = 2;
                }
                Call<BaseBean<String>> call = Service.getApiManager().tmpConversitionAttention(BaseApplication.getLoginBean().getUid(), BaseApplication.userid, lx);
                // A final copy is needed so the anonymous callback can read the chosen value.
                final int finalLx = lx;
                call.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> stringBaseBean) {
                        if (stringBaseBean.isSuccess()) {
                            if (finalLx == 1) {
                                // After lx 1 with is_qx "1", both controls are hidden; if end
                                // (seconds) has passed, for example end 100 with the clock at 200
                                // s, a new temporary conversation is started.
                                if (data != null && "1".equals(data.getIs_qx())) {
                                    fragement.stop_conversition.setVisibility(View.GONE);
                                    fragement.conversition_status_tv.setVisibility(View.GONE);
                                    if (System.currentTimeMillis() / 1000 > Long.parseLong(data.getEnd())) {
                                        tmpConversitionRequest();
                                    }
                                }
                            } else if (finalLx == 2) {
                                fragement.stop_conversition.setVisibility(View.GONE);
                                fragement.conversition_status_tv.setVisibility(View.VISIBLE);
                            }
                            // Both branches send the command message, then wait 500 ms before
                            // initData re-reads the state from the server; that refresh also
                            // dismisses the loading dialog.
                            closedConversation();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initData();
                                }
                            }, 500);

                        } else {
                            // When the server reports failure, only the dialog is closed and no
                            // refresh follows.
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                        loadingDialog.dismiss();
                        ActivityUtil.tip(ConversationActivity.this, "网络请求出错了");
                    }
                });
            }
        });
        // Asks the server to close the temporary conversation with id data.getId(); when the
        // server reports success, the callback updates the views and sends the command.
        fragement.stop_conversition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Call<BaseBean<String>> call = Service.getApiManager().closedTmpConversition(data.getId());
                call.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> stringBaseBean) {
                        if (stringBaseBean.isSuccess()) {
                            fragement.stop_conversition.setVisibility(View.GONE);
                            fragement.conversition_status_tv.setVisibility(View.VISIBLE);
                            closedConversation();
                        }
                    }
                });
            }
        });


    }

    /**
     * Sends a CommandMessage as a PRIVATE message to BaseApplication.userid with push text; the
     * callbacks only log, so no local view changes on failure.
     */
    private void closedConversation() {
        /*******************
         * 发送关闭临时会话命令
         */
        CommandMessage commandMessage = CommandMessage.obtain("Test", "关闭临时会话");
        final Message message = Message.obtain(BaseApplication.userid, Conversation.ConversationType.PRIVATE, commandMessage);
        RongIM.getInstance().sendMessage(message, "关闭临时会话", null, new IRongCallback.ISendMessageCallback() {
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
    public Resources getResources() {//使用默认配置
        // Resets the configuration to defaults on every call, so a system font scale, for example,
        // is replaced by the default value before the resources are returned.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 查询会话记录后检查临时会话状态
     */
    private void initData() {
        // Asks GetRecord for the logged-in uid and the chat target; zt "1" runs timeCheck(1) and
        // any other value runs timeCheck(0). On error or failure only the loading dialog is closed.
        Call<BaseBean<GetRecordBean>> baseBeanCall = Service.getApiManager().GetRecord(BaseApplication.getLoginBean().getUid(), BaseApplication.userid);
        baseBeanCall.enqueue(new CBImpl<BaseBean<GetRecordBean>>() {
            @Override
            protected void success(BaseBean<GetRecordBean> getRecordBeanBaseBean) {
                if (getRecordBeanBaseBean.isSuccess()) {
                    if ("1".equals(getRecordBeanBaseBean.getData().getZt())) {
                        timeCheck(1);
                    } else {
                        timeCheck(0);
                    }
                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Mode 0 only styles the button, shows the status text and hides the input. Mode 1 also works
     * through is_yj, is_qx, end and zt.
     */
    private void timeCheck(final int mode) {
        Call<BaseBean<TmpConversitionBean>> call = Service.getApiManager().getTmpConversition(BaseApplication.getLoginBean().getUid(), BaseApplication.userid);
        call.enqueue(new CBImpl<BaseBean<TmpConversitionBean>>() {
            @Override
            protected void success(BaseBean<TmpConversitionBean> tmpConversitionBeanBaseBean) {
                if (tmpConversitionBeanBaseBean.isSuccess()) {
                    // If the body holds no data, the method returns with the button and the panels
                    // left as they were.
                    data = tmpConversitionBeanBaseBean.getData();
                    if (data == null) {
                        loadingDialog.dismiss();
                        return;
                    }

                    is_gz = data.getIs_gz();
                    // Only "0" and "1" restyle the button; any other value leaves its previous
                    // text and colours.
                    if ("0".equals(data.getIs_gz())) {
                        attention_user_sb.setText("关注");
                        attention_user_sb.setShapeSolidColor(getResources().getColor(R.color.font_color_eight)).setUseShape();
                        attention_user_sb.setTextColor(getResources().getColor(R.color.main_text_black_color));
                        attention_tv.setText("是否关注此用户");
                    } else if ("1".equals(data.getIs_gz())) {
                        attention_user_sb.setText("取消关注");
                        attention_user_sb.setShapeSolidColor(getResources().getColor(R.color.recycler_background)).setUseShape();
                        attention_user_sb.setTextColor(getResources().getColor(R.color.font_color_tmp));
                        attention_tv.setText("已关注此用户");
                    }
                    // The dialog opened by the follow click is closed here, after the delayed
                    // refresh.
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    // In mode 0 the flag is cleared and the input hidden, and the is_yj, is_qx and
                    // end checks below are skipped.
                    if (mode == 0) {
                        BaseApplication.isSendTmpMessage = false;
                        fragement.conversition_status_tv.setVisibility(View.VISIBLE);
                        setReplyComversation();
                        return;
                    }
                    // With is_yj "0", the stop button is shown only when is_qx is "1"; otherwise
                    // both controls are hidden.
                    if ("0".equals(data.getIs_yj())) {
                        if (data.getIs_qx().equals("1")) {
                            fragement.stop_conversition.setVisibility(View.VISIBLE);
                            fragement.conversition_status_tv.setVisibility(View.GONE);
                        } else {
                            fragement.stop_conversition.setVisibility(View.GONE);
                            fragement.conversition_status_tv.setVisibility(View.GONE);
                        }

                        // Expiry test in seconds: end "100" against a clock of 200 s counts as
                        // expired. That hides stop and shows status, and with is_qx "0" it also
                        // disables input and returns; with is_qx "1" it goes on.
                        if (System.currentTimeMillis() / 1000 > Long.parseLong(data.getEnd())) {
                            fragement.stop_conversition.setVisibility(View.GONE);
                            fragement.conversition_status_tv.setVisibility(View.VISIBLE);
                            if ("0".equals(data.getIs_qx())) {
                                BaseApplication.isSendTmpMessage = false;
                                setReplyComversation();
                                return;
                            }
                        }
                    } else {
                        fragement.stop_conversition.setVisibility(View.GONE);
                        fragement.conversition_status_tv.setVisibility(View.GONE);
                    }
                    // zt sets rc_extension here, but isSendTmpMessage is set true just after and
                    // setReplyComversation then shows it in every case.
                    if ("0".equals(data.getZt())) {
                        fragement.rc_extension.setVisibility(View.GONE);
                    } else if ("1".equals(data.getZt())) {
                        fragement.rc_extension.setVisibility(View.VISIBLE);
                    } else {
                        fragement.rc_extension.setVisibility(View.GONE);
                    }
                    BaseApplication.isSendTmpMessage = true;
                    setReplyComversation();

                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
            }
        });
    }

    private void setReplyComversation() {
        // Mirrors the static flag onto the input extension; because the flag lives on
        // BaseApplication, its value carries over to later instances of this screen.
        if (BaseApplication.isSendTmpMessage) {
            fragement.rc_extension.setVisibility(View.VISIBLE);
        } else {
            fragement.rc_extension.setVisibility(View.GONE);
        }
    }

    private void tmpConversitionRequest() {
        // Asks the server to start a temporary conversation; the result is not read, and the views
        // are updated by the delayed initData that the follow click schedules.
        Call<BaseBean<String>> call = Service.getApiManager().startTmpConversition(BaseApplication.getLoginBean().getUid(), BaseApplication.userid);
        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> stringBaseBean) {

            }

            @Override
            protected void error(AppError error) {
                super.error(error);

            }
        });
    }

    /**
     * Runs on the main thread and waits 2000 ms before re-reading the state through initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ConversationDataRefershEvent event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                    initData();
            }
        }, 2000);
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Resetting the shared target id to "0" after unregistering means later code does not see
        // this chat's user as current.
        BaseApplication.userid = "0";
    }
}
