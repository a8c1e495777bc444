/*
 * Shows a paged, server-backed list of suggestion items with their comments, filters it by unit,
 * town and village, and lets the user reply with text, emoji, photos or recorded audio. Loading is
 * lazy: the first time the page is both visible and has a view, it registers on EventBus and runs
 * initViewSet and then initData, which fetch the address filters and page 1. Page 1 also starts a
 * five-second poll for newer items, and swipe-to-refresh inserts older pages in front. Row taps
 * arrive as EventBus events that store the reply target (pid, xid, plID, mode, row position) in
 * fields, and every send goes through messageCheckMode, which routes it to a RongIM private
 * conversation, an at-person post or a comment reply. Replies wait behind a nine-tick countdown
 * that can be cancelled or cut short, and are then posted as multipart forms on a worker thread.
 */
package jalretec.dajing.com.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperButton;
import com.google.gson.Gson;
import com.lihang.ShadowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzx.starrysky.manager.MusicManager;
import com.mabeijianxi.jianxiexpression.ExpressionGridFragment;
import com.mabeijianxi.jianxiexpression.ExpressionShowFragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.EmojiVpAdapter;
import jalretec.dajing.com.adapter.ScrollBigRoomPLAdapter;
import jalretec.dajing.com.adapter.SuggestFirstGradleAdapter2;
import jalretec.dajing.com.bean.AudioRecordListener;
import jalretec.dajing.com.bean.BgViewEvent;
import jalretec.dajing.com.bean.BigRoomSecondPlayaudioEvent;
import jalretec.dajing.com.bean.DismissOtherPLEvent;
import jalretec.dajing.com.bean.ForwardDataEvent;
import jalretec.dajing.com.bean.ForwardMessageBean;
import jalretec.dajing.com.bean.ForwardMessageReplyEvent;
import jalretec.dajing.com.bean.LimitBean;
import jalretec.dajing.com.bean.MessageAddressLimitBean;
import jalretec.dajing.com.bean.MessageAtPeople;
import jalretec.dajing.com.bean.MessageForwardEvent;
import jalretec.dajing.com.bean.MessagePLBean;
import jalretec.dajing.com.bean.MessageSuggestItemBean;
import jalretec.dajing.com.bean.MessageSuggestItemDataBean;
import jalretec.dajing.com.bean.Message_TownBean;
import jalretec.dajing.com.bean.Message_UnitBean;
import jalretec.dajing.com.bean.Message_VallageBean;
import jalretec.dajing.com.bean.PLDiaologShowClickEvent;
import jalretec.dajing.com.bean.PopupWindowDismissEvent;
import jalretec.dajing.com.bean.SuggestMessageAtPeopleEvent;
import jalretec.dajing.com.bean.SuggestMessageFastReplyEvent;
import jalretec.dajing.com.bean.SuggestMessageLimitEvent;
import jalretec.dajing.com.bean.SuggestMessageSecondAudioPlayEvent;
import jalretec.dajing.com.bean.SuggestReplyEvent;
import jalretec.dajing.com.bean.SuggestReplyGradleEvent;
import jalretec.dajing.com.bean.ViewPagerIsScrollEvent;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.common.PrefUtils;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.OkHttpUtil;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.AudioRecoderUtils;
import jalretec.dajing.com.util.ImageTextViewUtils;
import jalretec.dajing.com.util.KeyboardUtils;
import jalretec.dajing.com.util.MyAudioRecordUtil;
import jalretec.dajing.com.util.ScreenUtils;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.CopyMessage2;
import jalretec.dajing.com.views.HorizontalPageLayoutManager;
import jalretec.dajing.com.views.LoadingDialog;
import jalretec.dajing.com.views.MessageAddressLimitPopupWindow;
import jalretec.dajing.com.views.OpenPLDialog_1;
import jalretec.dajing.com.views.PagingScrollHelper;
import jalretec.dajing.com.views.SuggestMessageAtPeople_PW;
import jalretec.dajing.com.views.SuggestMessageFastReply_PW;

/**
 * Implements the expression-grid click and delete callbacks by editing emjioEt, and the
 * editor-action callback so that the keyboard's send key submits text. Most mutable state lives in
 * fields shared by the EventBus handlers, the click handler and the send pipeline, so changing one
 * path usually affects the others.
 */
public class SuggestFragment2 extends Fragment implements ExpressionGridFragment.ExpressionClickListener, ExpressionGridFragment.ExpressionDeleteClickListener, TextView.OnEditorActionListener {


    private String TAG = "SuggestFragment";
    /**
     * Rows the adapter shows. Older pages are inserted at index 0 and polled items are appended at
     * the end, so a row index stays valid only until the next load. Positions carried by events
     * (getP_position, itemPosition) index into this list.
     */
    List<MessageSuggestItemDataBean> itemDataBeanList = new ArrayList<>();
    /**
     * Receives only the items part of each loaded page, also inserted at index 0, so element 0 is
     * the first item of the most recently loaded older page; its id becomes lastDataID on the next
     * swipe refresh.
     */
    List<MessageSuggestItemDataBean> tmpSaveList = new ArrayList<>();
    @BindView(R.id.bigroom_rc)
    RecyclerView bigroomRc;
    private MessageSuggestItemBean data;
    @BindView(R.id.address_all)
    TextView addressAll;
    @BindView(R.id.address_area)
    TextView addressArea;
    @BindView(R.id.address_street)
    TextView addressStreet;
    @BindView(R.id.address_humilt)
    TextView addressHumilt;
    private SuggestFirstGradleAdapter2 bigRoomFirstGradleAdapter;
    private Timer timer;
    /**
     * Cursor passed to getNewSuggestList on every poll. It is set from the page-1 response and
     * advanced by each poll whose max_id is not "0".
     */
    private String max_id;
    private LoadingDialog loadingDialog;
    List<Message_UnitBean> unitList;
    List<Message_TownBean> twonList;
    private List<Message_VallageBean> villageList;
    /**
     * Cursor for paging back. It is "0" on the first load and after any filter change; otherwise
     * it is the id of tmpSaveList's first element, set just before the swipe-refresh request.
     */
    private String lastDataID = "0";
    /**
     * Countdown timer for a pending reply, non-null exactly while a countdown runs. Both countdown
     * builders start one only when it is null, and the cancel button, the sending tick and
     * onDestroy set it back to null.
     */
    private Timer sendTimer;
    /**
     * Set by tapping the timer label so the next countdown tick sends at once; the tick that sends
     * clears it again.
     */
    private boolean isMessageSend;
    Handler handler;
    @BindView(R.id.show_scroll_iv)
    ImageView show_scroll_iv;

    @BindView(R.id.swipeRefreshView)
    SwipeRefreshLayout swipeRefreshView;
    /**
     * Guards the one-time lazy setup: EventBus registration, the timer, initViewSet and initData.
     * Once that setup has run, later visibility changes skip it.
     */
    boolean isLoad;
    boolean isFirstShowZeroPosition = true;
    boolean isZero;
    /**
     * Page number for getSuggestData. It returns to 1 after a filter change and goes up by one on
     * each swipe refresh.
     */
    int currentPageIndex = 1;
    @BindView(R.id.emjio_et)
    EditText emjioEt;
    @BindView(R.id.record_audio)
    ImageView recordAudio;
    @BindView(R.id.message_emjio)
    ImageView messageEmjio;
    @BindView(R.id.message_image)
    ImageView messageImage;
    @BindView(R.id.emoji_viewpager)
    ViewPager emojiViewpager;
    @BindView(R.id.point_ll)
    LinearLayout pointLl;
    @BindView(R.id.emoji_ll)
    LinearLayout emojiLl;
    @BindView(R.id.emoji_send)
    TextView emojiSend;
    @BindView(R.id.selected_photo)
    LinearLayout selectedPhoto;
    @BindView(R.id.start_cacmer)
    LinearLayout startCacmer;
    @BindView(R.id.record_audio_tv)
    TextView recordAudioTv;
    @BindView(R.id.photo_rl)
    RelativeLayout photoRl;


    private MyAudioRecordUtil myAudioRecordUtil;
    int nowPLRecyclerViewShowIndex = 0;
    private ScrollBigRoomPLAdapter scrollBigRoomPLAdapter;
    /**
     * Holds the full reply list of the open comment, including the entries of type "2" that are
     * left out of what the scroll adapter shows.
     */
    private List<MessagePLBean> plDataList;
    @BindView(R.id.scroll_pl_rc)
    RecyclerView scroll_pl_rc;
    @BindView(R.id.scroll_pl_dialog)
    ShadowLayout scroll_pl_dialog;
    private AudioRecordListener audioRecordListener;
    private MessageAddressLimitPopupWindow messageAddressLimitPopupWindow;
    private List<LimitBean> name_1_list;
    private List<LimitBean> name_2_list;
    /**
     * Whether the emoji panel is meant to be open. hideEmojiPanel acts only while this is true, so
     * callers clear it only after calling hideEmojiPanel.
     */
    private boolean isEmogiShow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The inflated view is cached and returned again on later onCreateView calls, so the layout is
     * inflated and bound only once while mView is kept.
     */
    private View mView;
    Unbinder bind;

    @BindView(R.id.accept_name)
    TextView acceptName;
    @BindView(R.id.reply_title)
    TextView replyTitle;
    @BindView(R.id.reply_timer)
    TextView replyTimer;
    @BindView(R.id.reply_name)
    TextView replyName;
    @BindView(R.id.message_content_tv)
    TextView messageContentTv;
    @BindView(R.id.audio_time)
    TextView audioTime;
    @BindView(R.id.cancel_message_tv)
    SuperButton cancelMessageTv;
    @BindView(R.id.cancel_message_rl)
    RelativeLayout cancelMessageRl;
    @BindView(R.id.fast_reply)
    ImageView fastReply;
    @BindView(R.id.reply_lower_gradle)
    LinearLayout replyLowerGradle;
    @BindView(R.id.tmp_conversation)
    CheckBox tmpConversation;
    @BindView(R.id.is_open)
    CheckBox isOpen;
    @BindView(R.id.is_broadcast)
    CheckBox isBroadcast;
    @BindView(R.id.bg_view)
    View bg_view;
    @BindView(R.id.reply_people_dialog_iv)
    ImageView replyPeopleDialogIv;
    @BindView(R.id.all_people_iv)
    ImageView all_people_iv;
    @BindView(R.id.borad_mode_ll)
    LinearLayout boradModeLl;
    @BindView(R.id.play_audio_annimor)
    ImageView playAudioAnnimor;
    @BindView(R.id.message_audio_rl)
    FrameLayout messageAudioRl;
    private MessageAtPeople messageAtPeople;
    /**
     * When true, a send goes to the person in messageAtPeople through AtMessageSend. A pick from
     * the at-person popup sets it, and choosing any reply target clears it.
     */
    boolean isAtPeopleMode;
    /**
     * Reply target written by the row-selection handlers and read by messageReply and
     * tmpConversitionRequest. pid holds the selected author's uid, xid an item id, and plID the
     * comment id, or "0" for a reply to a top-level item.
     */
    String pid;
    String xid = "";
    String plID = "";
    String dialogReplyName;
    String title;
    int is_people;
    /**
     * 1 when replying to a top-level item, 2 when replying to a comment. Only mode 1 adds a local
     * placeholder comment in messageReply.
     */
    int mode;
    /**
     * Index into twonList of the chosen town, used to build that town's village list.
     */
    int townPosition;
    private List<String> quickList;
    private List<MessageAtPeople> peopleList;
    private SuggestMessageFastReply_PW suggestMessageFastReply_pw;
    private SuggestMessageAtPeople_PW suggestMessageAtPeople_pw;
    /**
     * Row of itemDataBeanList that the current reply target belongs to; messageReply appends the
     * placeholder comment to this row.
     */
    int handAddDataPosition;
    /**
     * Row that received the last placeholder, so cancelling removes the comment from that row even
     * after the target has moved on.
     */
    int isAddDataPosition;
    /**
     * True while a placeholder comment added by messageReply waits for its countdown. The cancel
     * button removes the last comment of row isAddDataPosition only while this is true.
     */
    boolean isPlaceholderAdded;
    private OpenPLDialog_1 openPLDialog_1;
    /**
     * Id of the comment whose replies are shown in scroll_pl_dialog; it is empty when none are
     * shown. Selecting the same comment again returns early instead of fetching again.
     */
    private String plShowId;
    /**
     * Mirrors the last setUserVisibleHint value. Every EventBus handler returns early while it is
     * false, so events posted while the page is hidden are dropped.
     */
    private boolean isShowFragment;
    /**
     * Item stored by ForwardDataEvent and copied into the RongIM message when MessageForwardEvent
     * arrives; the forward handler expects it to be set beforehand.
     */
    MessageSuggestItemDataBean messageSuggestItemDataBean;
    /**
     * Index found by the ForwardMessageReplyEvent search, or -1 when no loaded row has the
     * requested id.
     */
    int scrllPosition = -1;
    /**
     * Filter codes sent with getSuggestData; an empty code sets no restriction at that level.
     */
    String unitCode = "";
    String townCode = "";
    String villageCode = "";
    /**
     * 0 for the unfiltered list and 1 once any unit, town or village has been picked; it is sent
     * as the filter flag with getSuggestData.
     */
    int isAllAddress = 0;
    /**
     * Sent as is_quick with the next comment. It is "1" when the text came from the quick-reply
     * list and goes back to "0" after every outcome of finalSendMessage.
     */
    private String isFastReply = "0";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("UITest", "SuggestFragment2 onCreateView");
        // Inflates and binds only on the first call. If the page is already visible at that point,
        // setup starts here after a 500 ms delay, with a loading dialog shown in the meantime.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_bigroom_test, container, false);
            bind = ButterKnife.bind(this, mView);
            if (isShowFragment && !isLoad && mView != null) {
                EventBus.getDefault().register(this);
                loadingDialog = new LoadingDialog(getContext());
                loadingDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoad = true;
                        // The timer must exist before initData runs, because the page-1 response
                        // cancels and replaces it.
                        timer = new Timer();
                        initViewSet();
                        initData();
                    }
                }, 500);
            }
        }
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("UITest", "SuggestFragment2 isVisibleToUser  " + isVisibleToUser);
        Log.e("UITest", "SuggestFragment2 setUserVisibleHint  " + (getUserVisibleHint()));
        if (isVisibleToUser) {
            isShowFragment = true;
            // bg_view is null until ButterKnife has bound the view, so the reset runs only after
            // onCreateView.
            if (bg_view != null) {
                bg_view.setVisibility(View.GONE);
                scroll_pl_dialog.setVisibility(View.GONE);
                plShowId = "";
            }
            // Both objects stay null until initAudioRecordSet has run once, either from the page-1
            // response or from the audio button.
            if (audioRecordListener != null && myAudioRecordUtil != null) {
                myAudioRecordUtil.setRecordListener(audioRecordListener);
                myAudioRecordUtil.recordAudioSet();
            }
        } else {
            isShowFragment = false;
            MusicManager.getInstance().pauseMusic();
        }
        // Lazy setup for when visibility arrives after the view exists: it binds, registers on
        // EventBus and loads, once per instance because of isLoad.
        if (isShowFragment && !isLoad && mView != null) {
            isLoad = true;
            timer = new Timer();
            bind = ButterKnife.bind(this, mView);
            EventBus.getDefault().register(this);
            initViewSet();
            initData();
        }
        // AudioRecoderUtils holds a singleton flag, so it is rewritten from this page's checkbox
        // on every visibility change.
        if (tmpConversation != null) {
            if (tmpConversation.isChecked()) {
                AudioRecoderUtils.getInstance().isTmpConversition = true;
            } else {
                AudioRecoderUtils.getInstance().isTmpConversition = false;
            }
        }
    }

    /**
     * Fetches the unit and town lists behind the filter popups and, without waiting for them,
     * requests page 1. The filter popups read unitList and twonList, which stay null until this
     * request succeeds.
     */
    private void initData() {
        Call<BaseBean<MessageAddressLimitBean>> baseBeanCall = Service.getApiManager().getMessageAddressLimit("0");
        baseBeanCall.enqueue(new CBImpl<BaseBean<MessageAddressLimitBean>>() {
            @Override
            protected void success(BaseBean<MessageAddressLimitBean> messageAddressLimitBeanBaseBean) {
                loadingDialog.dismiss();
                if (messageAddressLimitBeanBaseBean.isSuccess()) {
                    MessageAddressLimitBean data = messageAddressLimitBeanBaseBean.getData();
                    unitList = data.getUnit();
                    twonList = data.getTwo();
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
            }
        });
        // Runs alongside the address request, and either response dismisses the loading dialog.
        getSuggestData(1);
    }


    /**
     * Requests one page with the current paging cursor and filters, and returns without a request
     * when no user is logged in. A page-1 response replaces the list and restarts polling; any
     * other page is inserted in front of the rows already loaded.
     */
    private void getSuggestData(int page) {
        if (BaseApplication.getLoginBean() == null) return;
        Call<BaseBean<MessageSuggestItemBean>> call = Service.getApiManager().getSuggestList(BaseApplication.getLoginBean().getUid(),
                page, lastDataID, isAllAddress, unitCode, townCode, villageCode);
        call.enqueue(new CBImpl<BaseBean<MessageSuggestItemBean>>() {
                         @Override
                         protected void success(BaseBean<MessageSuggestItemBean> listBaseBean) {
                             loadingDialog.dismiss();
                             if (listBaseBean.isSuccess()) {
                                 data = listBaseBean.getData();
                                 is_people = data.getIs_people();
                                 title = data.getTitle();
                                 quickList = data.getQuick();
                                 peopleList = data.getPeople();
                                 // Page 1: stores max_id for polling, replaces the timer so that
                                 // only one periodic task is scheduled, and clears the old rows
                                 // before the new ones are inserted.
                                 if (page == 1) {
                                     max_id = data.getMax_id();
                                     timer.cancel();
                                     timer = new Timer();
                                     timerSet();
                                     itemDataBeanList.clear();
                                 }
                                 // older pages are prepended to the list
                                 tmpSaveList.addAll(0, data.getItems());

                                 // The two addAll(0, …) calls leave the new page as its items
                                 // followed by its at-entries, in front of any earlier rows.
                                 // Example: page 2 with 20 items and no at-entries, on top of 25
                                 // rows, gives 45 rows with the older ones at 20 to 44.
                                 itemDataBeanList.addAll(0, data.getAtlist());
                                 itemDataBeanList.addAll(0,data.getItems());
                                 bigRoomFirstGradleAdapter.setData(itemDataBeanList);
                                 if (page == 1) {
                                     // Index of the last new row. Example: 3 items and 2
                                     // at-entries give 4, the bottom of a fresh list; with a
                                     // single row the index is 0 and no scroll is posted.
                                     int position = data.getItems().size() + data.getAtlist().size() - 1;
                                     if (position > 0) {
                                         handler.postDelayed(new Runnable() {
                                             @Override
                                             public void run() {
                                                 bigroomRc.scrollToPosition(data.getItems().size() + data.getAtlist().size() - 1);
                                             }
                                         }, 500);
                                     }
                                     // Audio input mode is switched on 600 ms after page 1
                                     // arrives, after the 500 ms scroll, so the input bar starts
                                     // in recording mode.
                                     handler.postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             initAudioRecordSet();
                                             bg_view.setVisibility(View.GONE);
                                         }
                                     }, 600);
                                 } else {
                                     // Older page: scrolls to the first row that was already there
                                     // before, so the view stays where the user pulled. Example:
                                     // 20 new items and no at-entries scroll to row 20.
                                     handler.postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             bigroomRc.scrollToPosition(data.getItems().size() + data.getAtlist().size());
                                             bg_view.setVisibility(View.GONE);
                                         }
                                     },200);

                                 }
                             }
                         }

                         @Override
                         protected void error(AppError error) {
                             super.error(error);
                             loadingDialog.dismiss();
                         }
                     }
        );
    }

    // polls the server for new messages every 5 seconds
    private void timerSet() {
        // The first poll runs 5000 ms after scheduling and then every 5000 ms on the Timer's own
        // thread, which only enqueues the request. A reply whose max_id is "0" appends nothing and
        // keeps the cursor; otherwise items and then at-entries are appended at the end and max_id
        // advances. peopleList and is_people are refreshed on every successful poll.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Call<BaseBean<MessageSuggestItemBean>> call = Service.getApiManager().getNewSuggestList(BaseApplication.getLoginBean().getUid(), max_id);
                call.enqueue(new CBImpl<BaseBean<MessageSuggestItemBean>>() {

                    @Override
                    protected void success(BaseBean<MessageSuggestItemBean> messageSuggestItemBeanBaseBean) {
                        if (messageSuggestItemBeanBaseBean.isSuccess()) {
                            MessageSuggestItemBean dataBean = messageSuggestItemBeanBaseBean.getData();
                            peopleList = dataBean.getPeople();
                            is_people = dataBean.getIs_people();
                            if (!dataBean.getMax_id().equals("0")) {
                                max_id = dataBean.getMax_id();
                                itemDataBeanList.addAll(dataBean.getItems());
                                itemDataBeanList.addAll(dataBean.getAtlist());
                                bigRoomFirstGradleAdapter.setData(itemDataBeanList);
                            }
                            Log.e(TAG, "max_id = " + max_id);
                        }
                    }

                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                    }

                });
            }
        }, 5000, 5000);
    }


    /**
     * Builds the list, the filter labels, the checkbox rules, the emoji pager and the input-box
     * listeners. It must run before initData, because getSuggestData's callback uses handler,
     * bigRoomFirstGradleAdapter and bg_view.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initViewSet() {

        // Resets the four filter labels to their default text: the all-address label with the
        // selected icon, the other three with the down arrow.
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressAll, "\u5168\u90e8");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressArea, "\u9009\u62e9\u5355\u4f4d");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressStreet, "\u9009\u62e9\u4e61\u9547");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressHumilt, "\u9009\u62e9\u6751");
        handler = new Handler();
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        bigroomRc.setLayoutManager(linearLayoutManager);
        bigRoomFirstGradleAdapter = new SuggestFirstGradleAdapter2(getContext());
        bigroomRc.setAdapter(bigRoomFirstGradleAdapter);
        initLoadMoreData();
        // Passes the visible row range to the adapter on every scroll.
        bigroomRc.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                bigRoomFirstGradleAdapter.setScrollListener(firstVisibleItemPosition, lastVisibleItemPosition);
            }
        });
        emjioEt.setOnEditorActionListener(this);
        // Seeds the singleton flag from the checkbox before its listener is attached, because the
        // listener fires only on later changes.
        if (tmpConversation.isChecked()) {
            AudioRecoderUtils.getInstance().isTmpConversition = true;
        } else {
            AudioRecoderUtils.getInstance().isTmpConversition = false;
        }
        // The temporary-conversation box excludes the other two: checking it unchecks the open and
        // broadcast boxes, and any change to either of those unchecks it. Each branch also mirrors
        // the state into AudioRecoderUtils.
        tmpConversation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AudioRecoderUtils.getInstance().isTmpConversition = true;
                    isOpen.setChecked(false);
                    isBroadcast.setChecked(false);
                    // Needed because unchecking isOpen or isBroadcast fires their listeners, which
                    // uncheck this box. Checking it again restores the state and runs this branch
                    // once more, with no further changes.
                    tmpConversation.setChecked(true);
                } else {
                    tmpConversation.setChecked(false);
                    AudioRecoderUtils.getInstance().isTmpConversition = false;
                }
            }
        });
        // Any change to this box, whether checked or unchecked, clears the temporary-conversation
        // box and its flag.
        isOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tmpConversation.setChecked(false);
                AudioRecoderUtils.getInstance().isTmpConversition = false;

            }
        });
        isBroadcast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tmpConversation.setChecked(false);
                AudioRecoderUtils.getInstance().isTmpConversition = false;

            }
        });

        // Emoji taps append text. The "del" key is turned into a DEL key press on the edit box, so
        // it deletes the way the keyboard key does.
        EmojiVpAdapter adapter = new EmojiVpAdapter(getContext());
        emojiViewpager.setAdapter(adapter);
        adapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String emoji) {
                if("del".equals(emoji)) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    emjioEt.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                } else{
                    emjioEt.append(emoji);
                }
            }
        });
        adapter.setupWithPagerPoint(emojiViewpager, pointLl);
        emojiViewpager.setCurrentItem(0);
        // init() measures the keyboard height once when none is stored, so that showEmojiPanel has
        // a height to use.
        init();
        // Tapping the edit box closes the emoji panel, brings the keyboard back and hides the
        // photo row.
        emjioEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
                hideEmojiPanel(true);
                isEmogiShow = false;
                emojiLl.invalidate();
                if (photoRl.getVisibility() == View.VISIBLE) {
                    photoRl.setVisibility(View.GONE);
                    photoRl.invalidate();
                }
            }
        });

        // Gaining focus without a tap also hides the photo row.
        emjioEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && photoRl.getVisibility() == View.VISIBLE) {
                    photoRl.setVisibility(View.GONE);
                    photoRl.invalidate();
                }
            }
        });
        bg_view.setVisibility(View.GONE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DismissOtherPLEvent event) {
        if (!isShowFragment) return;
        bigroomRc.smoothScrollToPosition(event.position);
    }

    /**
     * Handles a row selection reported by the adapter; event.y carries the type, the row's top and
     * height, and the item and comment positions. Type 3 clears the highlight and places the
     * all-people icon beside the row. Type 1 highlights an item and makes it the reply target.
     * Type 2 highlights a comment, loads its replies into the popup and makes that comment the
     * reply target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BgViewEvent event) {
        if (!isShowFragment) return;
        if (event.y.getType() == 3) {
            plShowId = "";
            bg_view.setVisibility(View.GONE);
            scroll_pl_dialog.setVisibility(View.GONE);
            // With is_people 1 the icon sits 110 dp above the row's top with a 30 px right margin,
            // and the bar gets the is_qx 0 layout; otherwise the bar gets the is_qx 1 layout.
            if (is_people == 1) {
                all_people_iv.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) all_people_iv.getLayoutParams();
                layoutParams.setMargins(0, event.y.getTop() - Util.dp2px(getContext(), 110), 30, 0);
                all_people_iv.setLayoutParams(layoutParams);
                funcationSuggestReplyGradleEvent(0);
            } else {
                all_people_iv.setVisibility(View.GONE);
                funcationSuggestReplyGradleEvent(1);
            }
            return;
        }
        all_people_iv.setVisibility(View.GONE);
        // Highlight defaults are 160 dp high with 10 dp on the left and right; a comment (type 2)
        // uses a 30 dp left inset and the row's own height. The top is the row's top minus 65 dp;
        // at density 2 with a row top of 500 px that is 500 − 130 = 370 px.
        int mainInfo_h = Util.dp2px(getContext(), 160);
        int mainInfo_x = Util.dp2px(getContext(), 10);
        int mainInfo_r = Util.dp2px(getContext(), 10);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bg_view.getLayoutParams();
        layoutParams.height = mainInfo_h;
        if (event.y.getType() == 2) {
            mainInfo_x = Util.dp2px(getContext(), 30);
            layoutParams.height = event.y.getHeight();
        }
        layoutParams.setMargins(mainInfo_x, event.y.getTop() - Util.dp2px(getContext(), 65), mainInfo_r, 0);
        bg_view.setLayoutParams(layoutParams);
        bg_view.setBackgroundResource(R.drawable.bigroom_scroll_shape);
        bg_view.setVisibility(View.VISIBLE);
        if (event.y.getType() == 1) {
            // a top-level message was selected
            plShowId = "";
            scroll_pl_dialog.setVisibility(View.GONE);
            // Selecting an item closes any open reply popup and makes the item's author the
            // target, with plID "0" and mode 1.
            MessageSuggestItemDataBean dataBean = itemDataBeanList.get(event.y.getP_position());
            funcationSuggestReplyEvent(event.y.getP_position(), dataBean.getUid(), dataBean.getId(), "0", dataBean.getUser_name(), 1, false);
            funcationSuggestReplyGradleEvent(dataBean.getIs_qx());
        } else if (event.y.getType() == 2) {
            // a comment was selected: load and show its replies
            nowPLRecyclerViewShowIndex = 0;
            // The comment is found by item position, then by its index in that item's pl_list.
            MessagePLBean messagePLBean = itemDataBeanList.get(event.y.getP_position()).getPl_list().get(event.y.getS_positon());
            // When the same comment is already shown, the popup is kept and no request is made.
            if (plShowId != null && plShowId.equals(messagePLBean.getId())) {
                return;
            }
            Call<BaseBean<List<MessagePLBean>>> secondPL = Service.getApiManager().getSecondPL(messagePLBean.getId(), BaseApplication.getLoginBean().getUid());
            secondPL.enqueue(new CBImpl<BaseBean<List<MessagePLBean>>>() {
                                 @Override
                                 protected void success(BaseBean<List<MessagePLBean>> listBaseBean) {
                                     loadingDialog.dismiss();
                                     if (listBaseBean.isSuccess()) {
                                         // plShowId is set only on success, so after a failed
                                         // load, selecting the comment again fetches once more.
                                         plShowId = messagePLBean.getId();
                                         List<MessagePLBean> data = listBaseBean.getData();
                                         if (data.size() > 0) {
                                             // A new layout manager, paging helper and adapter are
                                             // built for every load.
                                             HorizontalPageLayoutManager horizontalPageLayoutManager = new HorizontalPageLayoutManager(1, 1);
                                             scroll_pl_rc.setLayoutManager(horizontalPageLayoutManager);
                                             PagingScrollHelper scrollHelper = new PagingScrollHelper();
                                             scrollHelper.setUpRecycleView(scroll_pl_rc);
                                             scrollBigRoomPLAdapter = new ScrollBigRoomPLAdapter(getContext());
                                             scrollBigRoomPLAdapter.setHasStableIds(true);
                                             scroll_pl_rc.setAdapter(scrollBigRoomPLAdapter);
                                             scrollHelper.scrollToPosition(0);
                                             List<MessagePLBean> items = new ArrayList<>();
                                             // Entries of type "2" are left out of the pager,
                                             // while plDataList keeps the full list.
                                             for (int i = 0; i < data.size(); i++) {
                                                 MessagePLBean messagePLBean1 = data.get(i);
                                                 String types = messagePLBean1.getTypes();
                                                 if (!"2".equals(types)) {
                                                     items.add(messagePLBean1);
                                                 }
                                             }
                                             scrollBigRoomPLAdapter.setData(items);
                                             plDataList = data;
                                             scroll_pl_dialog.setVisibility(View.VISIBLE);
                                             // The more-arrow appears only when there is more than
                                             // one shown reply.
                                             if (items.size() > 1) {
                                                 show_scroll_iv.setVisibility(View.VISIBLE);
                                             } else {
                                                 show_scroll_iv.setVisibility(View.GONE);
                                             }
                                             scrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
                                                 @Override
                                                 public void onPageChange(int index) {
                                                     // Hides the arrow on the last page. Example: with 3
                                                     // shown replies, pages 0 and 1 show it and page 2
                                                     // hides it.
                                                     if (index == items.size() - 1) {
                                                         show_scroll_iv.setVisibility(View.GONE);
                                                     } else {
                                                         if (items.size() > 1) {
                                                             show_scroll_iv.setVisibility(View.VISIBLE);
                                                         }
                                                     }
                                                 }
                                             });
                                         } else {
                                             // An empty reply list closes the popup and clears the
                                             // id, so the next selection requests again.
                                             scroll_pl_dialog.setVisibility(View.GONE);
                                             plShowId = "";
                                         }
                                     }
                                 }

                                 @Override
                                 protected void error(AppError error) {
                                     super.error(error);
                                     scroll_pl_dialog.setVisibility(View.GONE);
                                     loadingDialog.dismiss();
                                 }
                             }
            );
            // The reply target and the bar layout are set right away, without waiting for the
            // request above.
            funcationSuggestReplyEvent(event.y.getP_position(), messagePLBean.getUid(), messagePLBean.getXid(), messagePLBean.getId(), messagePLBean.getUser_name(), 2, true);
            funcationSuggestReplyGradleEvent(itemDataBeanList.get(event.y.getP_position()).getIs_qx());
        }
    }

    /**
     * Switches the reply bar by the item's is_qx. 1 hides the lower-grade row and shows the
     * broadcast-mode checkboxes, 0 does the opposite and shows the list title, and any other value
     * leaves the bar unchanged.
     */
    private void funcationSuggestReplyGradleEvent(int is_qx) {
        if (!isShowFragment) return;
        if (is_qx == 1) {
            acceptName.getTextColors();
            acceptName.setTextColor(getResources().getColor(R.color.mainBackground));
            if (replyLowerGradle.getVisibility() == View.VISIBLE) {
                replyLowerGradle.setVisibility(View.GONE);
            }
            if (boradModeLl.getVisibility() == View.GONE) {
                boradModeLl.setVisibility(View.VISIBLE);
            }
        } else if (is_qx == 0) {
            acceptName.setTextColor(getResources().getColor(R.color.mainBackground));

            if (replyLowerGradle.getVisibility() == View.GONE) {
                replyLowerGradle.setVisibility(View.VISIBLE);
            }
            if (boradModeLl.getVisibility() == View.VISIBLE) {
                boradModeLl.setVisibility(View.GONE);
            }
            replyTitle.setText(title);
        }

    }

    /**
     * Records who and what the next reply goes to. It shares startTime with the SuggestReplyEvent
     * handler, so of two target changes under 200 ms apart only the first counts: calls at 1000 ms
     * and 1150 ms keep the first. It leaves at-person mode and sets BaseApplication.userid to the
     * row's author, who becomes the RongIM recipient.
     */
    private void funcationSuggestReplyEvent(int itemPosition, String itemID, String newID, String plID, String replyName, int mode, boolean iShowKey) {
        if (!isShowFragment) return;
        if (System.currentTimeMillis() - startTime < 200) {
            return;
        }
        startTime = System.currentTimeMillis();
        isAtPeopleMode = false;
        pid = itemID;
        xid = newID;
        this.plID = plID;
        dialogReplyName = replyName;
        this.mode = mode;
        handAddDataPosition = itemPosition;
        BaseApplication.userid = itemDataBeanList.get(itemPosition).getUid();
        acceptName.setText("\u56de\u590d " + replyName);
    }

    /**
     * Pulling down loads the next older page. The page number goes up, and the cursor becomes the
     * id of tmpSaveList's first element, or stays unchanged when nothing has loaded yet. The
     * spinner is turned on and then off after 500 ms, whatever the response does.
     */
    private void initLoadMoreData() {
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshView.setColorSchemeResources(R.color.mainBackground, R.color.colorPrimary, R.color.colorAccent);
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex++;
                if (tmpSaveList.size() > 0) {
                    // id of the oldest loaded item, used to fetch the previous page
                    lastDataID = tmpSaveList.get(0).getId();
                }
                getSuggestData(currentPageIndex);
                swipeRefreshView.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshView.setRefreshing(false);
                    }
                }, 500);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SuggestMessageSecondAudioPlayEvent event) {
        if (!isShowFragment) return;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ForwardMessageReplyEvent event) {
        if (!isShowFragment) return;
        scrllPosition = -1;
        for (int i = 0; i < itemDataBeanList.size(); i++) {
            MessageSuggestItemDataBean messageSuggestItemDataBean = itemDataBeanList.get(i);
            if (messageSuggestItemDataBean.getId().equals(event.position)) {
                scrllPosition = i;
                break;
            }
        }
        if (scrllPosition != -1) {
            bigroomRc.scrollToPosition(scrllPosition);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SuggestMessageLimitEvent event) {
        if (!isShowFragment) return;
        messageAddressLimitPopupWindow.dismiss();
        isAllAddress = 1;
        lastDataID = "0";
        currentPageIndex = 1;
        if (event.mode == 1) {
            Message_UnitBean message_unitBean = unitList.get(event.position);
            ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressArea, message_unitBean.getUnit());
            unitCode = message_unitBean.getId();
        } else if (event.mode == 2) {
            Message_TownBean message_townBean = twonList.get(event.position);
            ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressStreet, message_townBean.getName());
            townCode = message_townBean.getCode();
            townPosition = event.position;
            // a new town resets the village selection
            ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressHumilt, "\u9009\u62e9\u6751");
            villageCode = "";
        } else if (event.mode == 3) {
            // villageList is the list built when the village popup opened, so positions match what
            // was shown.
            Message_VallageBean message_vallageBean = villageList.get(event.position);
            ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressHumilt, message_vallageBean.getName());
            villageCode = message_vallageBean.getCode();
        }
        bg_view.setVisibility(View.GONE);
       getSuggestData(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PopupWindowDismissEvent event) {
        if (!isShowFragment) return;
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressArea, "\u9009\u62e9\u5355\u4f4d");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressStreet, "\u9009\u62e9\u4e61\u9547");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressHumilt, "\u9009\u62e9\u6751");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BigRoomSecondPlayaudioEvent event) {
        if (!isShowFragment) return;
        bigRoomFirstGradleAdapter.setSecondPlayAudio();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SuggestMessageFastReplyEvent event) {
        if (!isShowFragment) return;
        suggestMessageFastReply_pw.dismiss();
        String name = quickList.get(event.index);
        isFastReply = "1";
        messageCheckMode("1", null, name, "", 0L);

    }


    /**
     * The switch compares the clicked view's id with R.id constants, so a view listed here with no
     * matching case does nothing.
     */
    @OnClick({2131296333, 2131296334, 2131296345, 2131296337, 2131297902, 2131297900, 2131297877, 2131296806, 2131297326, 2131297324, 2131298186, 2131298046, 2131297901, 2131296530, 2131297317})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The all-address option clears every filter code and the flag, resets paging and
            // labels, and reloads page 1.
            case R.id.address_all:
                isAllAddress = 0;
                unitCode = "";
                townCode = "";
                villageCode = "";
                lastDataID = "0";
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressAll, "\u5168\u90e8");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressArea, "\u9009\u62e9\u5355\u4f4d");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressStreet, "\u9009\u62e9\u4e61\u9547");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressHumilt, "\u9009\u62e9\u6751");
                addressAll.setTextColor(getResources().getColor(R.color.mainBackground));
                addressHumilt.setTextColor(getResources().getColor(R.color.message_font_color));
                addressArea.setTextColor(getResources().getColor(R.color.message_font_color));
                addressStreet.setTextColor(getResources().getColor(R.color.message_font_color));
                currentPageIndex = 1;
                bg_view.setVisibility(View.GONE);
                getSuggestData(1);
                break;
            // Unit filter. name_1_list is built from unitList on first use and reused afterwards,
            // so unitList must already be loaded by initData.
            case R.id.address_area:
                addressAll.setTextColor(getResources().getColor(R.color.message_font_color));
                addressHumilt.setTextColor(getResources().getColor(R.color.mainBackground));
                addressArea.setTextColor(getResources().getColor(R.color.mainBackground));
                addressStreet.setTextColor(getResources().getColor(R.color.mainBackground));
                if (messageAddressLimitPopupWindow == null) {
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(getContext());
                }
                if (name_1_list == null) {
                    name_1_list = new ArrayList<>();
                    for (int i = 0; i < unitList.size(); i++) {
                        LimitBean limitBean = new LimitBean();
                        limitBean.setName(unitList.get(i).getUnit());
                        limitBean.setSelected(false);
                        name_1_list.add(limitBean);
                    }
                }
                // When the list is empty, setData is skipped and the popup keeps whatever it held
                // before.
                if (name_1_list.size() > 0) {
                    messageAddressLimitPopupWindow.setData(name_1_list, 1);
                }
                messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressAll, "\u5168\u90e8");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressArea, "\u9009\u62e9\u5355\u4f4d");
                break;
            // Village filter. Its list is rebuilt on every open from the villages of the town at
            // townPosition, because the town can change between opens.
            case R.id.address_humilt:
                addressAll.setTextColor(getResources().getColor(R.color.message_font_color));
                addressHumilt.setTextColor(getResources().getColor(R.color.mainBackground));
                addressArea.setTextColor(getResources().getColor(R.color.mainBackground));
                addressStreet.setTextColor(getResources().getColor(R.color.mainBackground));
                // villages can only be listed once a town is chosen
                if (townCode == null || "".equals(townCode)) {
                    return;
                }
                if (messageAddressLimitPopupWindow == null) {
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(getContext());
                }

                List<LimitBean> name_3_list = new ArrayList<>();
                villageList = twonList.get(townPosition).getList();
                for (int i = 0; i < villageList.size(); i++) {
                    LimitBean limitBean = new LimitBean();
                    limitBean.setName(villageList.get(i).getName());
                    limitBean.setSelected(false);
                    name_3_list.add(limitBean);
                }
                if (name_3_list.size() > 0) {
                    messageAddressLimitPopupWindow.setData(name_3_list, 3);
                }
                if (!messageAddressLimitPopupWindow.isShowing()) {
                    messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                }
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressAll, "\u5168\u90e8");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressHumilt, "\u9009\u62e9\u6751");
                break;
            // Town filter. Like the unit filter, name_2_list is built once from twonList, and the
            // popup is anchored under addressArea.
            case R.id.address_street:
                addressAll.setTextColor(getResources().getColor(R.color.message_font_color));
                addressHumilt.setTextColor(getResources().getColor(R.color.mainBackground));
                addressArea.setTextColor(getResources().getColor(R.color.mainBackground));
                addressStreet.setTextColor(getResources().getColor(R.color.mainBackground));

                if (messageAddressLimitPopupWindow == null) {
                    messageAddressLimitPopupWindow = new MessageAddressLimitPopupWindow(getContext());
                }
                if (name_2_list == null) {
                    name_2_list = new ArrayList<>();
                    for (int i = 0; i < twonList.size(); i++) {
                        LimitBean limitBean = new LimitBean();
                        limitBean.setName(twonList.get(i).getName());
                        limitBean.setSelected(false);
                        name_2_list.add(limitBean);
                    }
                }
                if (name_2_list.size() > 0) {
                    messageAddressLimitPopupWindow.setData(name_2_list, 2);
                }
                if (!messageAddressLimitPopupWindow.isShowing()) {
                    messageAddressLimitPopupWindow.showAsDropDown(addressArea);
                }

                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressAll, "\u5168\u90e8");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressStreet, "\u9009\u62e9\u4e61\u9547");

                break;
            case R.id.cancel_message_tv:
                // cancel the pending send and drop the locally added comment
                if (sendTimer != null) {
                    sendTimer.cancel();
                    sendTimer = null;
                    cancelMessageRl.setVisibility(View.GONE);
                    // Removes only a placeholder from messageReply's mode-1 path: the last comment
                    // of row isAddDataPosition, where it was appended.
                    if (isPlaceholderAdded && itemDataBeanList.size() > 0) {
                        itemDataBeanList.get(isAddDataPosition).getPl_list().remove(itemDataBeanList.get(isAddDataPosition).getPl_list().size() - 1);
                        bigRoomFirstGradleAdapter.setData(itemDataBeanList);
                        isPlaceholderAdded = false;
                    }
                }
                break;
            // The quick-reply popup opens 200 ms after the keyboard and panels are hidden, at the
            // top of the tapped view.
            case R.id.fast_reply:
                hideEmojiPanel(false);
                KeyboardUtils.hideKeyboard(emjioEt);
                emojiLl.setVisibility(View.GONE);
                photoRl.setVisibility(View.GONE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (suggestMessageFastReply_pw == null) {
                            suggestMessageFastReply_pw = new SuggestMessageFastReply_PW(getContext());
                        }
                        suggestMessageFastReply_pw.setData(quickList);
                        suggestMessageFastReply_pw.showAtLocation(view, Gravity.TOP, 0, 0);
                    }
                }, 200);
                break;
            // Toggles the emoji panel. Opening it also leaves audio mode by showing the edit box
            // and hiding the record label.
            case R.id.message_emjio:
                if (photoRl.getVisibility() == View.VISIBLE) {
                    photoRl.setVisibility(View.GONE);
                }
                if (isEmogiShow) {
                    messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
                    hideEmojiPanel(true);
                    isEmogiShow = false;
                } else {
                    isEmogiShow = true;
                    if (emjioEt.getVisibility() == View.GONE) {
                        emjioEt.setVisibility(View.VISIBLE);
                    }
                    recordAudio.setImageResource(R.mipmap.icon_message_audio);
                    messageEmjio.setImageResource(R.mipmap.icon_keyboard);
                    recordAudioTv.setVisibility(View.GONE);
                    showEmojiPanel();
                }
                break;
            // Shows the photo row with the keyboard and emoji panel hidden.
            case R.id.message_image:
                KeyboardUtils.hideKeyboard(emjioEt);
                hideEmojiPanel(false);
                messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
                photoRl.setVisibility(View.VISIBLE);
                break;
            // Toggles between audio and text input. If the record label is showing, it switches
            // back to the edit box and keyboard; otherwise it enters audio mode.
            case R.id.record_audio:
                if (recordAudioTv.getVisibility() == View.VISIBLE) {
                    recordAudioTv.setVisibility(View.GONE);
                    emjioEt.setVisibility(View.VISIBLE);
                    if (emojiLl.getVisibility() == View.VISIBLE) {
                        emojiLl.setVisibility(View.GONE);
                    }
                    KeyboardUtils.showKeyboard(emjioEt);
                    recordAudio.setImageResource(R.mipmap.icon_message_audio);
                    messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
                    isEmogiShow = false;
                } else {
                    initAudioRecordSet();
                }
                break;
            // Both photo sources use the same request code, and the compressed paths come back
            // through onActivityResult; the gallery allows up to 4 images.
            case R.id.start_cacmer:
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .forResult(188);
                break;
            case R.id.selected_photo:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(4)
                        .compress(true)
                        .forResult(188);
                break;
            // Opens the at-person popup with the people list from the latest load or poll.
            case R.id.reply_people_dialog_iv:
                if (suggestMessageAtPeople_pw == null) {
                    suggestMessageAtPeople_pw = new SuggestMessageAtPeople_PW(getContext());
                }
                suggestMessageAtPeople_pw.setData(peopleList);
                suggestMessageAtPeople_pw.showAtLocation(view, Gravity.TOP, 0, 0);
                break;
            case R.id.reply_timer:
                // send immediately instead of waiting for the countdown
                isMessageSend = true;
                break;
            case R.id.reply_title:
                if (suggestMessageAtPeople_pw == null) {
                    suggestMessageAtPeople_pw = new SuggestMessageAtPeople_PW(getContext());
                }
                suggestMessageAtPeople_pw.setData(peopleList);
                suggestMessageAtPeople_pw.showAtLocation(view, Gravity.TOP, 0, 0);
                break;
        }
    }

    /**
     * Switches the input bar to audio mode. Only on the first call does it create the recorder and
     * its listener, which sends each finished recording as type "3" with its path and duration;
     * later calls only switch the views.
     */
    private void initAudioRecordSet() {
        emojiLl.setVisibility(View.GONE);
        photoRl.setVisibility(View.GONE);
        emjioEt.setVisibility(View.GONE);
        recordAudioTv.setVisibility(View.VISIBLE);
        recordAudio.setImageResource(R.mipmap.icon_keyboard);
        messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
        KeyboardUtils.hideKeyboard(emjioEt);
        isEmogiShow = false;
        if (myAudioRecordUtil == null) {
            myAudioRecordUtil = new MyAudioRecordUtil(getContext(), recordAudioTv, getActivity());
            if (audioRecordListener == null) {
                audioRecordListener = new AudioRecordListener() {
                    @Override
                    public void audioRecordListener(String path, long timeL) {
                        messageCheckMode("3", null, "", path, timeL);
                    }
                };
            }
            myAudioRecordUtil.setRecordListener(audioRecordListener);
            myAudioRecordUtil.recordAudioSet();
        }
    }

    /**
     * Entry point for every send, with type "1" for text, "2" for images and "3" for audio, as its
     * callers pass them. The edit box is cleared first. A checked temporary-conversation box sends
     * through RongIM, at-person mode shows a preview and counts down before AtMessageSend, and
     * otherwise messageReply handles the reply.
     */
    private void messageCheckMode(String type, List<String> imageList, String content, String audio, long timeL) {
        emjioEt.setText("");
        if (tmpConversation.isChecked()) {
            tmpConversitionSet(type, imageList, content, audio, timeL);
            return;
        }
        if (isAtPeopleMode) {
            if (messageAtPeople != null) {
                replyName.setText("\u56de\u590d " + messageAtPeople.getName());
                // A send while the preview bar is already showing goes out at once; any running
                // countdown still belongs to the earlier message.
                if (cancelMessageRl.getVisibility() == View.VISIBLE) {
                    AtMessageSend(type, imageList, content, audio, timeL);
                } else {
                    cancelMessageRl.setVisibility(View.VISIBLE);
                    if (!"".equals(content)) {
                        messageContentTv.setVisibility(View.VISIBLE);
                        messageContentTv.setText(content);
                    } else {
                        messageContentTv.setVisibility(View.GONE);
                    }
                    // Audio replaces the text preview with the duration box.
                    if (!"".equals(audio)) {
                        messageContentTv.setVisibility(View.GONE);
                        messageAudioRl.setVisibility(View.VISIBLE);
                        audioTime.setText(TimeUtils.long2String(timeL));
                    } else {
                        messageAudioRl.setVisibility(View.GONE);
                    }
                }
                // countdown before the message is actually sent
                if (sendTimer == null) {
                    sendTimer = new Timer();
                    // The task runs at once and then every second, each tick on the UI thread. A
                    // tick shows "0" plus the count and then decrements, sending when the count
                    // reaches 0 or isMessageSend is set. Trace: ticks show 09, 08 … 01, and the
                    // tick that shows 01 drops the count to 0 and sends, about 8 s after the
                    // start. The int[] lets the anonymous class change the count.
                    int[] count = {9};
                    sendTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    replyTimer.setText("0" + count[0]--);
                                    if (count[0] == 0 || isMessageSend) {
                                        isMessageSend = false;
                                        sendTimer.cancel();
                                        sendTimer = null;
                                        isPlaceholderAdded = false;
                                        AtMessageSend(type, imageList, content, audio, timeL);
                                        cancelMessageRl.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }, 0, 1000);
                }
            }
        } else {
            messageReply(type, imageList, content, audio, timeL);
        }
    }

    /**
     * Sends the message privately over RongIM to BaseApplication.userid and, once it is delivered,
     * asks the server to start a temporary conversation with pid. Text goes as one message with
     * the content as push text. Images go as one message per file, and the server request starts
     * only after all have succeeded. Anything else goes as voice.
     */
    private void tmpConversitionSet(String type, List<String> imageList, String content, String audio, long timeL) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
        final boolean[] sendMessageSuccess = {false};
        if ("1".equals(type)) {
            TextMessage myTextMessage = TextMessage.obtain(content);
            // The recipient is BaseApplication.userid, which the last row selection or forward
            // set.
            Message myMessage = Message.obtain(BaseApplication.userid, Conversation.ConversationType.PRIVATE, myTextMessage);

            RongIM.getInstance().sendMessage(myMessage, content, null, new IRongCallback.ISendMessageCallback() {

                @Override
                public void onAttached(Message message) {
                    Log.e(TAG, "onAttached");
                }

                @Override
                public void onSuccess(Message message) {
                    Log.e(TAG, "onSuccess");
                    sendMessageSuccess[0] = true;
                    tmpConversitionRequest();
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    Log.e(TAG, "onError");
                    loadingDialog.dismiss();
                    MyToast.show("\u4e34\u65f6\u4f1a\u8bdd\u53d1\u8d77\u5931\u8d25");
                }
            });
        } else if ("2".equals(type)) {
            // Counts successful image sends. With 3 images the request starts on the third
            // onSuccess; an error on any image shows the failure toast, and the request is then
            // never made.
            final int[] imageSuccessCount = {0};
            for (int i = 0; i < imageList.size(); i++) {
                ImageMessage obtain = ImageMessage.obtain(Uri.fromFile(new File(imageList.get(i))),
                        Uri.fromFile(new File(imageList.get(i))), false);

                RongIM.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, BaseApplication.userid, obtain, null, null, new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        Log.e("image", "onAttached");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode code) {
                        Log.e("image", "onError");
                        loadingDialog.dismiss();
                        MyToast.show("\u4e34\u65f6\u4f1a\u8bdd\u53d1\u8d77\u5931\u8d25");
                    }

                    @Override
                    public void onSuccess(Message message) {
                        Log.e("image", "onSuccess");
                        if (++imageSuccessCount[0] == imageList.size()) {
                            tmpConversitionRequest();
                        }
                    }

                    @Override
                    public void onProgress(Message message, int i) {
                        Log.e("image", "onProgress");
                    }
                });
            }
        } else {
            // The duration is in whole seconds, truncated: 4500 ms becomes 4.
            VoiceMessage vocMsg = VoiceMessage.obtain(Uri.fromFile(new File(audio)), (int) (timeL / 1000));
            Message message = Message.obtain(BaseApplication.userid, Conversation.ConversationType.PRIVATE, vocMsg);
            RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onProgress(Message message, int i) {

                }

                @Override
                public void onCanceled(Message message) {

                }

                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    sendMessageSuccess[0] = true;
                    tmpConversitionRequest();
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    loadingDialog.dismiss();
                    MyToast.show("\u4e34\u65f6\u4f1a\u8bdd\u53d1\u8d77\u5931\u8d25");
                }
            });
        }
    }

    /**
     * Tells the server that the user started a temporary conversation with pid. Every outcome
     * dismisses the loading dialog and shows a toast.
     */
    private void tmpConversitionRequest() {
        Call<BaseBean<String>> call = Service.getApiManager().startTmpConversition(BaseApplication.getLoginBean().getUid(), pid);
        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> stringBaseBean) {
                loadingDialog.dismiss();
                MyToast.show("\u4e34\u65f6\u4f1a\u8bdd\u53d1\u8d77\u6210\u529f");
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
                MyToast.show("\u4e34\u65f6\u4f1a\u8bdd\u53d1\u8d77\u5931\u8d25");
            }
        });
    }

    /**
     * Sends a reply to an item or comment. The first call shows a preview bar and starts the
     * countdown, and a call while the preview is visible sends at once with the current target.
     * For mode 1 it also appends a local placeholder comment to the target row, so the reply
     * appears before the server has it.
     */
    private void messageReply(String type, List<String> imageList, String content, String audio, long timeL) {
        if (cancelMessageRl.getVisibility() == View.VISIBLE) {
            finalSendMessage(type, imageList, content, audio, pid, xid, plID, mode, handAddDataPosition);
            replyName.setText("\u56de\u590d " + dialogReplyName);
        } else {
            replyName.setText("\u56de\u590d " + dialogReplyName);
            cancelMessageRl.setVisibility(View.VISIBLE);
            if (!"".equals(content)) {
                messageContentTv.setVisibility(View.VISIBLE);
                messageContentTv.setText(content);
            } else {
                messageContentTv.setVisibility(View.GONE);
            }
            if (!"".equals(audio)) {
                messageContentTv.setVisibility(View.GONE);
                messageAudioRl.setVisibility(View.VISIBLE);
                audioTime.setText(TimeUtils.long2String(timeL));
            } else {
                messageAudioRl.setVisibility(View.GONE);
            }
        }
        if (mode == 2) {
        } else if (mode == 1) {
            // show the reply locally before it is sent
            MessagePLBean messagePLBean = new MessagePLBean();
            messagePLBean.setUid(BaseApplication.getLoginBean().getUid());
            messagePLBean.setPid(pid);
            messagePLBean.setXid(xid);
            messagePLBean.setPraise(0);
            messagePLBean.setIs_praise(0);
            // The time is stored in Unix seconds and the audio length in whole seconds; a 4500 ms
            // clip is stored as "4".
            messagePLBean.setTime(String.valueOf(System.currentTimeMillis() / 1000));
            messagePLBean.setTypes(type);
            messagePLBean.setAudio(audio);
            messagePLBean.setAudio_leng(String.valueOf(timeL / 1000));
            messagePLBean.setContent(content);
            if (imageList != null) {
                messagePLBean.setImages_list(imageList);
            }
            messagePLBean.setUser_name(BaseApplication.getLoginBean().getNickname());
            messagePLBean.setP_name(dialogReplyName);
            // Skipped when the list is empty. isAddDataPosition and the flag let the cancel button
            // remove exactly this entry.
            if (itemDataBeanList.size() > 0) {
                itemDataBeanList.get(handAddDataPosition).getPl_list().add(messagePLBean);
                isAddDataPosition = handAddDataPosition;
                isPlaceholderAdded = true;
                bigRoomFirstGradleAdapter.setData(itemDataBeanList);
            }
        }
        // countdown before the message is actually sent, to the item it was written for
        if (sendTimer == null) {
            // These copies are taken when the countdown starts, because later row selections
            // overwrite the fields.
            final String replyPid = pid, replyXid = xid, replyPlID = plID;
            final int replyMode = mode, replyPosition = handAddDataPosition;
            sendTimer = new Timer();
            int[] count = {9};
            sendTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same tick logic as the at-person countdown, ending with
                            // finalSendMessage on the copied target.
                            replyTimer.setText("0" + count[0]--);
                            if (count[0] == 0 || isMessageSend) {
                                isMessageSend = false;
                                sendTimer.cancel();
                                sendTimer = null;
                                isPlaceholderAdded = false;
                                finalSendMessage(type, imageList, content, audio, replyPid, replyXid, replyPlID, replyMode, replyPosition);
                                cancelMessageRl.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }, 0, 1000);
        }
    }

    /**
     * Posts a message for the chosen person as a multipart form on a new thread, blocking on
     * execute() there. Outcome toasts and dialog dismissal run on the UI thread. messageAtPeople
     * is read on the worker thread, so it must be set before the call.
     */
    private void AtMessageSend(String type, List<String> imageList, String content, String audio, long timeL) {
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient mOkHttpClient = OkHttpUtil.getInstance();
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                if (imageList != null && imageList.size() > 0) {
                    for (int i = 0; i < imageList.size(); i++) {
                        File file = new File(imageList.get(i));
                        builder.addFormDataPart("file" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                    }
                }
                if (!"".equals(audio)) {
                    File file = new File(audio);
                    builder.addFormDataPart("audio", file.getName(), RequestBody.create(MediaType.parse("audio/*"), file));
                }
                RequestBody requestBody = builder.addFormDataPart("uid", BaseApplication.getLoginBean().getUid())
                        .addFormDataPart("pid", messageAtPeople.getUid())
                        .addFormDataPart("team_id", messageAtPeople.getTid())
                        .addFormDataPart("types", type)
                        .addFormDataPart("phone", "1")
                        .addFormDataPart("content", content).build();
                Request request = new Request.Builder()
                        .url("http://api.example/v1/AddTop")
                        .post(requestBody)
                        .build();
                // try-with-resources closes the response on every path. Only the HTTP status
                // decides success; the body is not read.
                try (Response response = mOkHttpClient.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                emjioEt.setText("");
                                MyToast.show("\u6d88\u606f\u56de\u590d\u6210\u529f");
                                loadingDialog.dismiss();
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyToast.show("\u6d88\u606f\u56de\u590d\u5931\u8d25");
                                loadingDialog.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show("\u6d88\u606f\u56de\u590d\u5931\u8d25");
                            loadingDialog.dismiss();
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Posts an item or comment reply as a multipart form on a new thread. The target row is read
     * on the calling thread before the thread starts, so later list changes do not redirect the
     * result; a position past the end gives null and skips the placeholder update.
     */
    private void finalSendMessage(String type, List<String> imageList, String content, String audio, String pid, String xid, String plID, int sendMode, int itemPosition) {
        final MessageSuggestItemDataBean targetItem = itemPosition < itemDataBeanList.size() ? itemDataBeanList.get(itemPosition) : null;
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient mOkHttpClient = OkHttpUtil.getInstance();
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                if (imageList != null && imageList.size() > 0) {
                    for (int i = 0; i < imageList.size(); i++) {
                        File file = new File(imageList.get(i));
                        builder.addFormDataPart("file" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                    }
                }
                if (!"".equals(audio)) {
                    File file = new File(audio);
                    builder.addFormDataPart("audio", file.getName(), RequestBody.create(MediaType.parse("audio/*"), file));
                }
                // delivery modes: 1 temporary conversation, 2 public, 3 broadcast
                StringBuilder sb = new StringBuilder("");
                if (tmpConversation.isChecked()) {
                    sb.append("1");
                } else {
                    // Examples: with the open and broadcast boxes both checked lx is "2,3", with
                    // neither it is an empty string, and with the temporary box checked it is "1"
                    // whatever the other two show.
                    if (isOpen.isChecked()) {
                        sb.append("2");
                    }
                    if (isBroadcast.isChecked()) {
                        if (sb.length() > 0) {
                            sb.append(",3");
                        } else {
                            sb.append("3");
                        }
                    }
                }
                // A null plID is sent as "0", and is_people is sent as the literal "0".
                RequestBody requestBody = builder.addFormDataPart("uid", BaseApplication.getLoginBean().getUid())
                        .addFormDataPart("pid", pid)
                        .addFormDataPart("xid", xid)
                        .addFormDataPart("pl_id", plID == null ? "0" : plID)
                        .addFormDataPart("types", type)
                        .addFormDataPart("lx", sb.toString()).addFormDataPart("is_people", "0")
                        .addFormDataPart("content", content)
                        .addFormDataPart("is_quick", isFastReply).build();
                Request request = new Request.Builder()
                        .url("http://api.example/v1/AddPingLun")
                        .post(requestBody)
                        .build();
                try (Response response = mOkHttpClient.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        // The body is parsed into JsonBean, and its data field is passed to
                        // BigRoomFragment2.setPlaceholderId along with the row's comments and the
                        // sent content, for mode-1 replies only.
                        JsonBean jsonBean = gson.fromJson(response.body().charStream(), JsonBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (sendMode == 1 && targetItem != null) {
                                    BigRoomFragment2.setPlaceholderId(targetItem.getPl_list(), content, jsonBean.data);
                                }
                                emjioEt.setText("");
                                // isFastReply returns to "0" after success, failure and exception
                                // alike.
                                isFastReply = "0";
                                MyToast.show("\u6d88\u606f\u56de\u590d\u6210\u529f");
                                loadingDialog.dismiss();
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isFastReply = "0";
                                MyToast.show("\u6d88\u606f\u56de\u590d\u5931\u8d25");
                                loadingDialog.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isFastReply = "0";
                            MyToast.show("\u6d88\u606f\u56de\u590d\u5931\u8d25");
                            loadingDialog.dismiss();
                        }
                    });
                }
            }
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SuggestReplyEvent event) {
        if (!isShowFragment) return;
        if (System.currentTimeMillis() - startTime < 200) {
            return;
        }
        startTime = System.currentTimeMillis();
        isAtPeopleMode = false;
        pid = event.itemID;
        xid = event.newID;
        plID = event.plID;
        dialogReplyName = event.replyName;
        mode = event.mode;
        handAddDataPosition = event.itemPosition;
        BaseApplication.userid = itemDataBeanList.get(event.itemPosition).getUid();
        acceptName.setText("\u56de\u590d " + event.replyName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PLDiaologShowClickEvent event) {
        if (!isShowFragment) return;
        loadingDialog.show();
        Call<BaseBean<List<MessagePLBean>>> secondPL = Service.getApiManager().getSecondPL(event.id, BaseApplication.getLoginBean().getUid());
        secondPL.enqueue(new CBImpl<BaseBean<List<MessagePLBean>>>() {
                             @Override
                             protected void success(BaseBean<List<MessagePLBean>> listBaseBean) {
                                 loadingDialog.dismiss();
                                 if (listBaseBean.isSuccess()) {
                                     if (openPLDialog_1 == null) {
                                         openPLDialog_1 = new OpenPLDialog_1(getContext());
                                     }
                                     openPLDialog_1.show();
                                     openPLDialog_1.setData(listBaseBean.getData());
                                 }
                             }

                             @Override
                             protected void error(AppError error) {
                                 super.error(error);
                                 loadingDialog.dismiss();
                             }
                         }
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SuggestMessageAtPeopleEvent event) {
        if (!isShowFragment) return;
        suggestMessageAtPeople_pw.dismiss();
        isAtPeopleMode = true;
        acceptName.setTextColor(getResources().getColor(R.color.font_color_tmp));
        replyTitle.setTextColor(getResources().getColor(R.color.mainBackground));
        messageAtPeople = peopleList.get(event.index);
        replyTitle.setText(messageAtPeople.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SuggestReplyGradleEvent event) {
        if (!isShowFragment) return;
        if (event.is_qx == 1) {
            acceptName.setTextColor(getResources().getColor(R.color.mainBackground));
            replyTitle.setTextColor(getResources().getColor(R.color.font_color_tmp));
            replyLowerGradle.setVisibility(View.GONE);
            boradModeLl.setVisibility(View.VISIBLE);
        } else if (event.is_qx == 0) {
            boradModeLl.setVisibility(View.GONE);
            acceptName.setTextColor(getResources().getColor(R.color.mainBackground));
            replyTitle.setTextColor(getResources().getColor(R.color.font_color_tmp));
            if (is_people == 1) {
                replyLowerGradle.setVisibility(View.VISIBLE);
                replyTitle.setText(title);
            } else if (is_people == 0) {
                replyLowerGradle.setVisibility(View.GONE);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ForwardDataEvent event) {
        if (!isShowFragment) return;
        messageSuggestItemDataBean = event.messageSuggestItemDataBean;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageForwardEvent event) {
        if (!isShowFragment) return;
        // userid becomes the forward recipient, and later temporary-conversation sends use it
        // until another row is selected.
        BaseApplication.userid = event.pid;
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        bigRoomFirstGradleAdapter.closedMessageForwardDialog();
        Call<BaseBean<String>> call = Service.getApiManager().messageForward(event.xid, event.pid, BaseApplication.getLoginBean().getUid());
        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> stringBaseBean) {
                loadingDialog.dismiss();
                if (stringBaseBean.isSuccess()) {
                    ActivityUtil.tip(getContext(), "\u8f6c\u53d1\u6210\u529f");
                    getSuggestData(1);
                } else {
                    ActivityUtil.tip(getContext(), "\u8f6c\u53d1\u5931\u8d25");
                }
            }
            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
                ActivityUtil.tip(getContext(), "\u8f6c\u53d1\u5931\u8d25");
            }
        });

        // Copies the stored item's display fields into the forward payload, with its id as
        // messageID.
        ForwardMessageBean forwardMessageBean = new ForwardMessageBean();
        forwardMessageBean.setUser_name(messageSuggestItemDataBean.getUser_name());
        forwardMessageBean.setAddress(messageSuggestItemDataBean.getAddress());
        forwardMessageBean.setAudio(messageSuggestItemDataBean.getAudio());
        forwardMessageBean.setAudio_leng(messageSuggestItemDataBean.getAudio_leng());
        forwardMessageBean.setAvatar(messageSuggestItemDataBean.getAvatar());
        forwardMessageBean.setTitle(messageSuggestItemDataBean.getTitle());
        forwardMessageBean.setTypes(messageSuggestItemDataBean.getTypes());
        forwardMessageBean.setContent(messageSuggestItemDataBean.getContent());
        forwardMessageBean.setMessageID(messageSuggestItemDataBean.getId());
        forwardMessageBean.setImageList(messageSuggestItemDataBean.getImages_list());


        CopyMessage2 copyMessage2 = CopyMessage2.obtain(forwardMessageBean);

        Message myMessage = Message.obtain(BaseApplication.userid, Conversation.ConversationType.PRIVATE, copyMessage2);

        RongIM.getInstance().sendMessage(myMessage, "\u6d88\u606f\u81ea\u5b9a\u4e49", null, new IRongCallback.ISendMessageCallback() {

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
    public void expressionClick(String expression) {
        ExpressionShowFragment.input(emjioEt, expression);
    }

    @Override
    public void expressionDeleteClick(View v) {
        ExpressionShowFragment.delete(emjioEt);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String trim = emjioEt.getText().toString().trim();
            if (trim.length() > 0) {
                messageCheckMode("1", null, trim, "", 0);
            }
        }
        return false;
    }

    /**
     * Time of the last accepted reply-target change, shared by both target handlers for the 200 ms
     * window.
     */
    long startTime;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> imageList = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        imageList.add(selectList.get(i).getCompressPath());
                    }
                    if (imageList.size() > 0) {
                        messageCheckMode("2", imageList, "", "", 0);
                    }
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        bind.unbind();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (sendTimer != null) {
            sendTimer.cancel();
            sendTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }


    private void init() {
        // A stored height of 0 means the keyboard was never measured, so the keyboard is opened
        // once after 200 ms and measured 200 ms after that.
        if (getSoftKeyboardHeightLocalValue() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // open the keyboard once to measure and store its height
                    showSoftKeyboard(true);
                }
            }, 200);
        }
    }

    /**
     * Sizes the emoji panel to the keyboard height so the layout does not jump when one replaces
     * the other. If the keyboard is open, its live height is used and the keyboard is hidden;
     * otherwise the stored height is used. The panel appears 100 ms later, and the pager is told
     * to stop swiping.
     */
    private void showEmojiPanel() {
        int softKeyboardHeight = getSoftKeyboardHeight();
        if (softKeyboardHeight == 0) {
            softKeyboardHeight = getSoftKeyboardHeightLocalValue();
        } else {
            KeyboardUtils.hideKeyboard(emjioEt);
        }
        final int finalSoftKeyboardHeight = softKeyboardHeight;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                emojiLl.getLayoutParams().height = finalSoftKeyboardHeight;
                emojiLl.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new ViewPagerIsScrollEvent(false));
            }
        }, 100);
    }

    /**
     * Acts only while isEmogiShow is true. It lets the pager swipe again and, when asked, reopens
     * the keyboard without measuring it again.
     */
    private void hideEmojiPanel(boolean showSoftKeyboard) {
        if (isEmogiShow) {
            emojiLl.setVisibility(View.GONE);
            EventBus.getDefault().post(new ViewPagerIsScrollEvent(true));
            if (showSoftKeyboard) {
                showSoftKeyboard(false);
            }
        }
    }

    /**
     * The measuring read is delayed 200 ms so the keyboard can open before the visible frame is
     * read.
     */
    private void showSoftKeyboard(boolean saveSoftKeyboardHeight) {
        emjioEt.requestFocus();
        KeyboardUtils.showKeyboard(emjioEt);
        if (saveSoftKeyboardHeight) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSoftKeyboardHeight();
                }
            }, 200);
        }
    }

    /**
     * Returns the current soft keyboard height in px and stores it when non-zero.
     */
    private int getSoftKeyboardHeight() {
        Rect r = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int displayHeight = r.bottom - r.top;

        int availableHeight = ScreenUtils.getAvailableScreenHeight(getActivity());

        // The keyboard height is the usable screen height minus the visible frame and the status
        // bar. Example: 2000 px usable, a 1200 px frame and a 60 px status bar give 740 px. A zero
        // result is not stored, so the last measured value is kept.
        int softInputHeight = availableHeight - displayHeight - ScreenUtils.getStatusBarHeight(getActivity());
        Log.e("TAG-di", displayHeight + "");
        Log.e("TAG-av", availableHeight + "");
        Log.e("TAG-so", softInputHeight + "");
        if (softInputHeight != 0) {
            PrefUtils.putInt(getContext(), BaseApplication.KEyBROAFCASTHEIGHT, softInputHeight);
        }
        return softInputHeight;
    }

    /**
     * Returns 0 when nothing has been stored yet, which init and showEmojiPanel treat as not
     * measured.
     */
    private int getSoftKeyboardHeightLocalValue() {
        return PrefUtils.getInt(getContext(), BaseApplication.KEyBROAFCASTHEIGHT, 0);
    }

    /**
     * Gson target for the response that finalSendMessage parses; only data is read.
     */
    static class JsonBean {
        String msg;
        boolean status;
        String data;
    }

}
