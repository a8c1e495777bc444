/*
 * Shows a paged list of message items fetched with Retrofit, polls every 5 seconds for newer ones,
 * and lets the user reply with text, emoji, images or voice. A reply is shown in a preview bar
 * during a 9-tick countdown that can be cancelled, then posted as a multipart form on a background
 * thread. When the temporary-conversation box is checked, the message goes over the RongIM private
 * chat to BaseApplication.userid instead. EventBus events from the list adapters and popups set
 * the shared reply target (pid, xid, plID, mode, handAddDataPosition) that the send path reads
 * later, and each handler returns early while the fragment is not visible. Choosing a unit, town
 * or village filter resets paging and reloads page 1. Views, timer and the first request are set
 * up once, on the first visible pass that has bound views.
 */
package jalretec.dajing.com.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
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
import jalretec.dajing.com.adapter.BigRoomFirstGradleAdapter2;
import jalretec.dajing.com.adapter.EmojiVpAdapter;
import jalretec.dajing.com.adapter.ScrollBigRoomPLAdapter;
import jalretec.dajing.com.bean.AudioRecordListener;
import jalretec.dajing.com.bean.BgViewEvent;
import jalretec.dajing.com.bean.BigRoomSecondPlayaudioEvent;
import jalretec.dajing.com.bean.DismissOtherPLEvent;
import jalretec.dajing.com.bean.ForwardDataEvent;
import jalretec.dajing.com.bean.ForwardMessageBean;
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
import jalretec.dajing.com.views.PLRecyclerView;
import jalretec.dajing.com.views.PagingScrollHelper;
import jalretec.dajing.com.views.SuggestMessageAtPeople_PW;
import jalretec.dajing.com.views.SuggestMessageFastReply_PW;

/**
 * Implements the expression callbacks so emoji taps reach the input box, and the editor-action
 * listener so the keyboard's send action sends the typed text.
 */
public class BigRoomFragment2 extends Fragment implements ExpressionGridFragment.ExpressionClickListener, ExpressionGridFragment.ExpressionDeleteClickListener, TextView.OnEditorActionListener {


    /**
     * Cached root view, so inflation and ButterKnife binding happen only on the first onCreateView
     * and later calls return the same view.
     */
    private View mView;

    Unbinder bind;
    private String TAG = "SuggestFragment";
    private BigRoomFirstGradleAdapter2 bigRoomFirstGradleAdapter;
    /**
     * List handed to the adapter. Older pages are inserted at its front and polled items are added
     * at its end, so index 0 holds the oldest loaded item.
     */
    List<MessageSuggestItemDataBean> itemDataBeanList = new ArrayList<>();
    /**
     * Every loaded page is inserted at its front, so element 0 is the oldest item seen, and
     * pull-to-refresh uses its id as lastDataID.
     */
    List<MessageSuggestItemDataBean> tmpSaveList = new ArrayList<>();
    @BindView(R.id.bigroom_rc)
    RecyclerView bigroomRc;
    @BindView(R.id.swipeRefreshView)
    SwipeRefreshLayout swipeRefreshView;
    @BindView(R.id.reply_title)
    TextView replyTitle;
    @BindView(R.id.reply_name)
    TextView replyName;
    @BindView(R.id.reply_timer)
    TextView replyTimer;
    @BindView(R.id.reply_people_dialog_iv)
    ImageView replyPeopleDialogIv;
    @BindView(R.id.reply_lower_gradle)
    LinearLayout replyLowerGradle;
    @BindView(R.id.is_open)
    CheckBox isOpen;
    /**
     * Id of the newest item known. A page-1 load sets it, and each poll that returns new items
     * advances it.
     */
    private String max_id;
    private Timer sendTimer;
    private List<MessagePLBean> plDataList;
    private Timer timer;
    /**
     * "0" requests the newest page. Pull-to-refresh replaces it with the oldest loaded id so the
     * server returns items before that one.
     */
    private String lastDataID = "0";
    /**
     * Id of the comment whose sub-replies fill scroll_pl_dialog, or "" when the dialog is hidden.
     * A second tap on the same comment is ignored while it matches.
     */
    private String plShowId;
    boolean isFirstShowZeroPosition = true;
    /**
     * Page 1 means a fresh load that resets the list and restarts polling. Each pull-to-refresh
     * increments it.
     */
    int currentPageIndex = 1;
    int nowPLRecyclerViewShowIndex = 0;
    private MessageSuggestItemBean data;
    private List<MessageAtPeople> peopleList;
    String title;
    private List<String> quickList;
    private ScrollBigRoomPLAdapter scrollBigRoomPLAdapter;
    @BindView(R.id.scroll_pl_rc)
    PLRecyclerView scroll_pl_rc;
    @BindView(R.id.scroll_pl_dialog)
    ShadowLayout scroll_pl_dialog;
    @BindView(R.id.show_scroll_iv)
    ImageView show_scroll_iv;
    @BindView(R.id.all_people_iv)
    ImageView all_people_iv;
    String dialogReplyName;
    @BindView(R.id.bg_view)
    View bg_view;
    /**
     * isAddDataPosition records which item got a local mode-1 placeholder, and isPlaceholderAdded
     * says one is still pending, so cancelling can remove it. handAddDataPosition is the item
     * index of the current reply target.
     */
    int isAddDataPosition;
    boolean isPlaceholderAdded;
    int handAddDataPosition;
    /**
     * Set by tapping the reply timer. The running countdown then sends on its next tick instead of
     * waiting for zero.
     */
    private boolean isMessageSend;
    private SuggestMessageAtPeople_PW suggestMessageAtPeople_pw;
    /**
     * When true, messages go to messageAtPeople through AtMessageSend. Any new reply-target
     * selection sets it back to false.
     */
    boolean isAtPeopleMode;
    private MessageAtPeople messageAtPeople;
    /**
     * BgViewEvent sets 1 for a reply to a top-level item and 2 for a reply to a comment. Only mode
     * 1 adds a local placeholder to the list.
     */
    int mode;
    /**
     * Server flag from each page and poll. When it is 1, a type-3 background event shows
     * all_people_iv and the lower-grade panel.
     */
    int is_people;
    /**
     * Reply target fields, posted as pid, xid and pl_id. pid is also the user passed to the
     * temporary-conversation request.
     */
    String pid;
    String xid = "";
    String plID = "";
    /**
     * Created in initViewSet, which runs from lifecycle callbacks, so posted runnables execute on
     * the main thread.
     */
    Handler handler;
    private AudioRecordListener audioRecordListener;
    @BindView(R.id.borad_mode_ll)
    LinearLayout boradModeLl;
    @BindView(R.id.emjio_et)
    EditText emjioEt;
    @BindView(R.id.message_image)
    ImageView messageImage;
    @BindView(R.id.message_emjio)
    ImageView messageEmjio;
    @BindView(R.id.record_audio)
    ImageView recordAudio;
    @BindView(R.id.record_audio_tv)
    TextView recordAudioTv;
    @BindView(R.id.emoji_ll)
    LinearLayout emojiLl;
    private boolean isEmogiShow;
    private MyAudioRecordUtil myAudioRecordUtil;
    @BindView(R.id.fast_reply)
    ImageView fastReply;
    @BindView(R.id.emoji_send)
    TextView emojiSend;
    @BindView(R.id.accept_name)
    TextView acceptName;
    private MessageAddressLimitPopupWindow messageAddressLimitPopupWindow;
    @BindView(R.id.address_all)
    TextView addressAll;
    @BindView(R.id.address_area)
    TextView addressArea;
    @BindView(R.id.address_street)
    TextView addressStreet;
    @BindView(R.id.address_humilt)
    TextView addressHumilt;
    /**
     * Filled by the address-limit response. The unit and town popups build their entries from
     * these lists in the same order, so a popup position indexes them directly.
     */
    List<Message_UnitBean> unitList;
    private List<LimitBean> name_1_list;
    private List<LimitBean> name_2_list;
    List<Message_TownBean> twonList;
    private List<Message_VallageBean> villageList;
    int townPosition;
    @BindView(R.id.photo_rl)
    RelativeLayout photoRl;
    @BindView(R.id.selected_photo)
    LinearLayout selectedPhoto;
    @BindView(R.id.start_cacmer)
    LinearLayout startCacmer;
    /**
     * Filter codes sent with each page request. An empty string means that level is not chosen.
     */
    String unitCode = "";
    String townCode = "";
    String villageCode = "";
    /**
     * 0 requests all items. Selecting any unit, town or village sets it to 1.
     */
    int isAllAddress = 0;
    @BindView(R.id.cancel_message_tv)
    SuperButton cancelMessageTv;
    @BindView(R.id.emoji_viewpager)
    ViewPager emojiViewpager;
    @BindView(R.id.point_ll)
    LinearLayout pointLl;
    @BindView(R.id.message_content_tv)
    TextView messageContentTv;
    @BindView(R.id.play_audio_annimor)
    ImageView playAudioAnnimor;
    @BindView(R.id.audio_time)
    TextView audioTime;
    @BindView(R.id.message_audio_rl)
    FrameLayout messageAudioRl;
    @BindView(R.id.cancel_message_rl)
    RelativeLayout cancelMessageRl;
    @BindView(R.id.is_broadcast)
    CheckBox isBroadcast;
    @BindView(R.id.tmp_conversation)
    CheckBox tmpConversation;
    /**
     * "1" while a quick-reply phrase is being sent, posted as is_quick. Every finalSendMessage
     * outcome (success, HTTP failure or exception) resets it to "0".
     */
    private String isFastReply = "0";
    /**
     * Guards the one-time setup shared by onCreateView and setUserVisibleHint.
     */
    boolean isLoad;
    boolean isZero;

    /**
     * Registers for EventBus here, and onDestroy unregisters, so the subscriber methods below
     * receive events for the whole fragment lifetime.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound only when none is cached yet.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_bigroom_test, container, false);
            bind = ButterKnife.bind(this, mView);
        }
        // setUserVisibleHint can run before the view exists, while mView is still null. In that
        // case this block does the setup once the view is created.
        if (isShowFragment && !isLoad) {
            isLoad = true;
            timer = new Timer();
            initViewSet();
            initData();
        }
        Log.e("UITest", "BigRoomFragment2 onCreateView");
        return mView;
    }


    /**
     * Tracks the last visibility hint. Every event handler checks it, so only the visible instance
     * reacts to shared EventBus events.
     */
    private boolean isShowFragment;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("UITest", "BigRoomFragment2 isVisibleToUser " + isVisibleToUser);
        // On becoming visible, the comment highlight and the sub-reply dialog are hidden. plShowId
        // is cleared so the next tap on a comment loads it again.
        if (isVisibleToUser) {
            isShowFragment = true;
            if (bg_view != null) {
                bg_view.setVisibility(View.GONE);
                scroll_pl_dialog.setVisibility(View.GONE);
                plShowId = "";
            }

            // Only once the recorder and its listener exist, this fragment's listener is attached
            // again and recordAudioSet runs again.
            if (audioRecordListener != null && myAudioRecordUtil != null) {
                myAudioRecordUtil.setRecordListener(audioRecordListener);
                myAudioRecordUtil.recordAudioSet();
            }
        } else {
            isShowFragment = false;
            // Leaving the page pauses any playback started through MusicManager.
            MusicManager.getInstance().pauseMusic();
        }


        // Views, timer and the first request are created once, on the first time the fragment
        // is visible with its views bound, here or in onCreateView. Later visibility changes skip this.
        if (isShowFragment && !isLoad && mView != null) {
            isLoad = true;
            timer = new Timer();
            initViewSet();
            initData();
        }

        // Copies the checkbox state into the AudioRecoderUtils singleton. The checkbox is null
        // until ButterKnife has bound the view.
        if (tmpConversation != null) {
            if (tmpConversation.isChecked()) {
                AudioRecoderUtils.getInstance().isTmpConversition = true;


            } else {
                AudioRecoderUtils.getInstance().isTmpConversition = false;

            }
        }

    }

    /**
     * Starts two independent requests: the address-limit lists and page 1. unitList and twonList
     * stay null until the first response succeeds, and the filter popups read them.
     */
    private void initData() {
        Call<BaseBean<MessageAddressLimitBean>> baseBeanCall = Service.getApiManager().getMessageAddressLimit("0");
        baseBeanCall.enqueue(new CBImpl<BaseBean<MessageAddressLimitBean>>() {
            @Override
            protected void success(BaseBean<MessageAddressLimitBean> messageAddressLimitBeanBaseBean) {
                if (messageAddressLimitBeanBaseBean.isSuccess()) {
                    MessageAddressLimitBean addressLimit = messageAddressLimitBeanBaseBean.getData();

                    // Only units and towns come from this response. Villages are taken from the
                    // chosen town when the village popup opens.
                    unitList = addressLimit.getUnit();
                    twonList = addressLimit.getTwo();
                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });


        getSuggestData(currentPageIndex);
    }


    /**
     * Requests one page with the current cursor and filter fields. The result updates header data
     * (is_people, title, quick replies, people) as well as the list. Without a login bean it
     * returns before any request.
     */
    private void getSuggestData(int currentPageIndex) {
        //获取首页建议数据
        if (BaseApplication.getLoginBean() == null) {
            return;
        }
        Call<BaseBean<MessageSuggestItemBean>> call = Service.getApiManager().getBigRoomList(BaseApplication.getLoginBean().getUid(), currentPageIndex, lastDataID, isAllAddress, unitCode, townCode, villageCode);
        call.enqueue(new CBImpl<BaseBean<MessageSuggestItemBean>>() {
            @Override
            protected void success(BaseBean<MessageSuggestItemBean> listBaseBean) {
                // The loading dialog shown in initViewSet, or by the list actions, is dismissed on
                // every response.
                loadingDialog.dismiss();
                if (listBaseBean.isSuccess()) {
                    data = listBaseBean.getData();
                    is_people = data.getIs_people();
                    title = data.getTitle();
                    quickList = data.getQuick();
                    peopleList = data.getPeople();


                    // A page-1 load records the newest id and replaces the polling timer. A
                    // cancelled java.util.Timer cannot take new tasks, so a fresh one is created
                    // before timerSet schedules on it.
                    if (currentPageIndex == 1) {
                        max_id = data.getMax_id();


                        timer.cancel();
                        timer = new Timer();
                        timerSet();
                        itemDataBeanList.clear();
                    }

                    Log.e(TAG, "max_id = " + max_id);

                    // Older items go to the front of both lists. Example: list [A, B] and a page
                    // [Y, Z] give [Y, Z, A, B].
                    tmpSaveList.addAll(0, data.getItems());
                    itemDataBeanList.addAll(0, data.getItems());

                    bigRoomFirstGradleAdapter.setData(itemDataBeanList);
                    if (currentPageIndex == 1) {
                        //显示最后一条
                        int position = data.getItems().size() - 1;
                        // With 20 items position is 19, and the list scrolls to the newest item
                        // after 300 ms. With a single item, position is 0 and no scroll is posted.
                        if (position > 0) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bigroomRc.scrollToPosition(data.getItems().size() - 1);
                                }
                            }, 300);
                        }
                        // After 600 ms the input switches to voice recording and the highlight
                        // overlay is hidden.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initAudioRecordSet();
                                bg_view.setVisibility(View.GONE);
                            }
                        }, 600);
                    } else {
                        // For older pages the index equals the batch size, which is where the
                        // previously first item now sits. Example: 10 older items put the old
                        // first item at index 10, so the view stays near what was on screen.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bigroomRc.scrollToPosition(data.getItems().size());
                                bg_view.setVisibility(View.GONE);
                            }
                        }, 200);
                    }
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
     * Schedules the repeating poll for items newer than max_id on the field timer, which
     * getSuggestData has just created.
     */
    private void timerSet() {
        // The first poll runs 5000 ms after scheduling and then every 5000 ms on the Timer thread,
        // until a page-1 reload or onDestroy cancels the timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Call<BaseBean<MessageSuggestItemBean>> call = Service.getApiManager().getNewBigRoomList(BaseApplication.getLoginBean().getUid(), max_id);
                call.enqueue(new CBImpl<BaseBean<MessageSuggestItemBean>>() {
                    @Override
                    protected void success(BaseBean<MessageSuggestItemBean> messageSuggestItemBeanBaseBean) {
                        if (messageSuggestItemBeanBaseBean.isSuccess()) {
                            MessageSuggestItemBean dataBean = messageSuggestItemBeanBaseBean.getData();
                            // People and is_people are refreshed on every successful poll, even
                            // when no new items arrived.
                            peopleList = dataBean.getPeople();

                            is_people = dataBean.getIs_people();

                            // A max_id of "0" means nothing newer, so the list and cursor stay as
                            // they are.
                            if (!dataBean.getMax_id().equals("0")) {
                                // max_id is replaced on every poll with new items, so the next poll asks
                                // only for items after this batch.
                                max_id = dataBean.getMax_id();
                                itemDataBeanList.addAll(dataBean.getItems());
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
     * Scrolls the list smoothly to the position carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DismissOtherPLEvent event) {
        if (!isShowFragment) {
            return;
        }
        bigroomRc.smoothScrollToPosition(event.position);
    }

    /**
     * event.y carries a type, a top coordinate, a height and item and comment positions. Type 3
     * clears the highlight and picks the panel from is_people. Type 1 highlights an item and
     * targets it for a reply. Type 2 highlights a comment, loads its sub-replies and targets the
     * comment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BgViewEvent event) {
        if (!isShowFragment) {
            return;
        }
        /**
         * 显示布局标配置
         */
        if (event.y.getType() == 3) {
            plShowId = "";
            bg_view.setVisibility(View.GONE);
            scroll_pl_dialog.setVisibility(View.GONE);
            if (is_people == 1) {
                all_people_iv.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) all_people_iv.getLayoutParams();
                // Places the all-people icon 110 dp above the event's top, with a 30 px right
                // margin, since setMargins takes pixels.
                layoutParams.setMargins(0, event.y.getTop() - Util.dp2px(getContext(), 110), 30, 0);
                all_people_iv.setLayoutParams(layoutParams);
                acceptName.setText("");
                funcationSuggestReplyGradleEvent(0);
            } else {
                all_people_iv.setVisibility(View.GONE);
                funcationSuggestReplyGradleEvent(1);
            }
            return;
        }
        // Default highlight: 160 dp tall with 10 dp side margins. Type 2 overrides it with a 30 dp
        // left margin and the height reported by the event.
        int mainInfo_h = Util.dp2px(getContext(), 160);
        int mainInfo_x = Util.dp2px(getContext(), 10);
        int mainInfo_r = Util.dp2px(getContext(), 10);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bg_view.getLayoutParams();
        layoutParams.height = mainInfo_h;
        if (all_people_iv.getVisibility() == View.VISIBLE) {
            all_people_iv.setVisibility(View.GONE);
        }
        if (event.y.getType() == 2) {
            mainInfo_x = Util.dp2px(getContext(), 30);
            layoutParams.height = event.y.getHeight();
        }
        // The overlay top is the event's top minus 65 dp, so it lines up with the tapped row
        // inside this layout.
        layoutParams.setMargins(mainInfo_x, event.y.getTop() - Util.dp2px(getContext(), 65), mainInfo_r, 0);

        bg_view.setLayoutParams(layoutParams);
        bg_view.setBackgroundResource(R.drawable.bigroom_scroll_shape);
        if (bg_view.getVisibility() == View.GONE) {
            bg_view.setVisibility(View.VISIBLE);
        }

        if (event.y.getType() == 1) {
            plShowId = "";
            scroll_pl_dialog.setVisibility(View.GONE);
            // Type 1 targets the item itself. Its uid becomes pid, its id becomes xid, plID is "0"
            // and mode is 1.
            MessageSuggestItemDataBean dataBean = itemDataBeanList.get(event.y.getP_position());
            funcationSuggestReplyEvent(event.y.getP_position(), dataBean.getUid(), dataBean.getId(), "0", dataBean.getUser_name(), 1, false);
            funcationSuggestReplyGradleEvent(dataBean.getIs_qx());
        } else if (event.y.getType() == 2) {
            // Resets the pager index before a new set of sub-replies is shown.
            nowPLRecyclerViewShowIndex = 0;
            MessagePLBean messagePLBean = itemDataBeanList.get(event.y.getP_position()).getPl_list().get(event.y.getS_positon());

            // A repeated tap on the comment already shown returns here, so no request is made and
            // the reply target stays as it is.
            if (plShowId != null && plShowId.equals(messagePLBean.getId())) {
                return;
            }

            // Fetches the comment's sub-replies for the current user.
            Call<BaseBean<List<MessagePLBean>>> secondPL = Service.getApiManager().getSecondPL(messagePLBean.getId(), BaseApplication.getLoginBean().getUid());
            secondPL.enqueue(new CBImpl<BaseBean<List<MessagePLBean>>>() {
                @Override
                protected void success(BaseBean<List<MessagePLBean>> listBaseBean) {
                    loadingDialog.dismiss();
                    if (listBaseBean.isSuccess()) {
                        // plShowId is set only after a successful response, so a failed load
                        // leaves the next tap free to retry.
                        plShowId = messagePLBean.getId();

                        List<MessagePLBean> data = listBaseBean.getData();

                        if (data.size() > 0) {


                            //初始化是第一个选中
                            HorizontalPageLayoutManager horizontalPageLayoutManager = new HorizontalPageLayoutManager(1, 1);
                            scroll_pl_rc.setLayoutManager(horizontalPageLayoutManager);
                            PagingScrollHelper scrollHelper = new PagingScrollHelper();
                            scrollHelper.setUpRecycleView(scroll_pl_rc);
                            scrollBigRoomPLAdapter = new ScrollBigRoomPLAdapter(getContext());
                            scrollBigRoomPLAdapter.setHasStableIds(true);
                            scroll_pl_rc.setAdapter(scrollBigRoomPLAdapter);
                            scrollHelper.scrollToPosition(0);
                            List<MessagePLBean> items = new ArrayList<>();
                            for (int i = 0; i < data.size(); i++) {
                                MessagePLBean messagePLBean1 = data.get(i);
                                // Entries whose types is "2" are left out of the pager. plDataList
                                // still keeps the full list.
                                if (!"2".equals(messagePLBean1.getTypes())) {
                                    items.add(messagePLBean1);
                                }
                            }

                            scrollBigRoomPLAdapter.setData(items);
                            plDataList = data;
                            scroll_pl_dialog.setVisibility(View.VISIBLE);
                            // The scroll hint shows only when there is more than one page. The
                            // page listener hides it on the last page and shows it again
                            // elsewhere.
                            if (items.size() > 1) {
                                show_scroll_iv.setVisibility(View.VISIBLE);
                            } else {
                                show_scroll_iv.setVisibility(View.GONE);
                            }
                            scrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
                                @Override
                                public void onPageChange(int index) {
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
                            // An empty result hides the dialog and clears plShowId.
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
                    plShowId = "";

                }
            });


            //评论的回复
            funcationSuggestReplyEvent(event.y.getP_position(), messagePLBean.getUid(), messagePLBean.getXid(), messagePLBean.getId(), messagePLBean.getUser_name(), 2, true);
            // The panel is chosen by the parent item's is_qx, not by the comment's.
            funcationSuggestReplyGradleEvent(itemDataBeanList.get(event.y.getP_position()).getIs_qx());
        }


    }


    /**
     * is_qx 1 shows the broadcast-mode options and hides the lower-grade panel. is_qx 0 does the
     * opposite and restores the title. Any other value changes nothing.
     */
    private void funcationSuggestReplyGradleEvent(int is_qx) {
        if (!isShowFragment) {
            return;
        }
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
     * Stores the reply target from a background event and sets BaseApplication.userid to the
     * item's uid, which the IM sends use as recipient. It shares the 200 ms debounce in startTime
     * with the SuggestReplyEvent handler and leaves at-people mode.
     */
    private void funcationSuggestReplyEvent(int itemPosition, String itemID, String newID, String plID, String replyName, int mode, boolean iShowKey) {
        if (!isShowFragment) {
            return;
        }

        // Two selections 150 ms apart: the second returns here, so the first target stays.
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

        // userid is taken from the parent item at itemPosition, even when the target is a comment.
        BaseApplication.userid = itemDataBeanList.get(itemPosition).getUid();
        acceptName.setText("回复 " + replyName);
    }


    /**
     * Pull-to-refresh loads the next older page. The spinner is stopped after a fixed 500 ms,
     * whatever the request's outcome.
     */
    private void initLoadMoreData() {
        swipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        //設置下拉進度bar的顏色（可設置多種顏色）
        swipeRefreshView.setColorSchemeResources(R.color.mainBackground, R.color.colorPrimary, R.color.colorAccent);
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                currentPageIndex++;
                // With no items loaded yet, lastDataID keeps its previous value.
                if (tmpSaveList.size() > 0) {
                    lastDataID = tmpSaveList.get(0).getId();
                }
                getSuggestData(currentPageIndex);
                swipeRefreshView.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        swipeRefreshView.setRefreshing(false);
                    }
                }, 500);
            }

        });


    }

    /**
     * One-time wiring of list, input, checkboxes, emoji pager and filter labels. It creates the
     * handler and a loading dialog that stays up until the first page response.
     */
    @TargetApi(23)
    private void initViewSet() {
        handler = new Handler();
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        bigroomRc.setLayoutManager(linearLayoutManager);
        bigRoomFirstGradleAdapter = new BigRoomFirstGradleAdapter2(getContext());
        // Stable ids let the adapter keep item views steady across the repeated setData calls.
        bigRoomFirstGradleAdapter.setHasStableIds(true);

        bigroomRc.setAdapter(bigRoomFirstGradleAdapter);

        initLoadMoreData();

        bigroomRc.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                //可见的最后一个item.
                int lastVisibleItemPosition2 = linearLayoutManager.findLastVisibleItemPosition();

                // Passes the visible index range to the adapter on every scroll.
                bigRoomFirstGradleAdapter.setScrollListener(firstVisibleItemPosition, lastVisibleItemPosition2);

                Log.e("onScrolled", "firstVisibleItemPosition = " + firstVisibleItemPosition);
                Log.e("onScrolled", "lastVisibleItemPosition2 = " + lastVisibleItemPosition2);
            }
        });

        emjioEt.setOnEditorActionListener(this);


        // Copies the initial checkbox state into the recorder singleton before the listener is
        // attached.
        if (tmpConversation.isChecked()) {
            AudioRecoderUtils.getInstance().isTmpConversition = true;


        } else {
            AudioRecoderUtils.getInstance().isTmpConversition = false;

        }


        // The temporary-conversation box excludes the other two: checking it unchecks isOpen and
        // isBroadcast, and checking either of those unchecks it. isOpen and isBroadcast can both
        // be checked, which finalSendMessage sends as "2,3".
        tmpConversation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AudioRecoderUtils.getInstance().isTmpConversition = true;
                    isOpen.setChecked(false);
                    isBroadcast.setChecked(false);
                    // The box is already checked here, and CompoundButton.setChecked does nothing
                    // when the state is unchanged, so this does not fire the listener again.
                    tmpConversation.setChecked(true);

                } else {
                    tmpConversation.setChecked(false);
                    AudioRecoderUtils.getInstance().isTmpConversition = false;

                }
            }
        });

        isOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any change on isOpen, checked or unchecked, clears the temporary-conversation
                // box.
                tmpConversation.setChecked(false);
                if (isChecked) {
                    AudioRecoderUtils.getInstance().isTmpConversition = false;
                }
            }
        });


        isBroadcast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                tmpConversation.setChecked(false);

                if (isChecked) {
                    AudioRecoderUtils.getInstance().isTmpConversition = false;
                }
            }
        });


        // Emoji pager: the "del" entry sends a delete key event to the input, and any other entry
        // is appended to the end of the text.
        EmojiVpAdapter adapter = new EmojiVpAdapter(getContext());
        emojiViewpager.setAdapter(adapter);
        adapter.setOnEmojiClickListener(new EmojiVpAdapter.OnEmojiClickListener() {
            @Override
            public void onClick(String emoji) {
                if ("del".equals(emoji)) {
                    KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    emjioEt.onKeyDown(KeyEvent.KEYCODE_DEL, keyDown);
                } else {
                    emjioEt.append(emoji);
                }
            }
        });
        adapter.setupWithPagerPoint(emojiViewpager, pointLl);
        emojiViewpager.setCurrentItem(0);

        // Measures the keyboard height once, if none has been stored yet.
        init();
        // Tapping the input resets the emoji toggle and its icon, so the next emoji tap opens the
        // panel again, and it hides the photo panel.
        emjioEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
                isEmogiShow = false;
                emojiLl.invalidate();
                if (photoRl.getVisibility() == View.VISIBLE) {
                    photoRl.setVisibility(View.GONE);
                    photoRl.invalidate();
                }
            }
        });

        emjioEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (photoRl.getVisibility() == View.VISIBLE) {
                        photoRl.setVisibility(View.GONE);
                        photoRl.invalidate();
                    }
                }
            }
        });


        // Initial filter state: "all" has the selected icon and the three levels show their
        // prompts.
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressAll, "全部");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressArea, "选择单位");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressStreet, "选择乡镇");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressHumilt, "选择村");

    }

    /**
     * Quick-reply popup, created on first use and reused.
     */
    private SuggestMessageFastReply_PW suggestMessageFastReply_pw;


    /**
     * A filter entry was picked in the address popup. Mode 1 is a unit, mode 2 a town, mode 3 a
     * village. Paging resets and page 1 is reloaded with isAllAddress set to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SuggestMessageLimitEvent event) {

        if (!isShowFragment) {
            return;
        }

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
            // townPosition is what the village popup uses to find the chosen town's villages. A
            // new town also clears the village code and label, since villages depend on the town.
            townPosition = event.position;
            ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressHumilt, "选择村");
            villageCode = "";
        } else if (event.mode == 3) {
            Message_VallageBean message_vallageBean = villageList.get(event.position);
            ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressHumilt, message_vallageBean.getName());
            villageCode = message_vallageBean.getCode();

        }

        bg_view.setVisibility(View.GONE);
        getSuggestData(currentPageIndex);
    }

    /**
     * Closing the address popup resets the icons of the three filter labels to their prompts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PopupWindowDismissEvent event) {
        if (!isShowFragment) {
            return;
        }
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressArea, "选择单位");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressStreet, "选择乡镇");
        ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressHumilt, "选择村");
    }

    /**
     * A quick phrase was chosen. It is sent as text through the normal routing, flagged as a quick
     * reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SuggestMessageFastReplyEvent event) {
        if (!isShowFragment) {
            return;
        }
        suggestMessageFastReply_pw.dismiss();
        String name = quickList.get(event.index);
        isFastReply = "1";
        messageCheckMode("1", null, name, "", 0l);
    }

    /**
     * Single click handler that dispatches on the clicked view's id.
     */
    @OnClick({R.id.address_all, R.id.address_area, R.id.address_humilt, 2131297317, R.id.address_street, R.id.cancel_message_tv, R.id.fast_reply, R.id.message_emjio, R.id.message_image, R.id.record_audio, R.id.reply_people_dialog_iv, R.id.reply_timer, R.id.reply_title, R.id.selected_photo, R.id.start_cacmer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // "All" clears every filter code and the cursor, restores the label colours and icons,
            // and reloads page 1.
            case R.id.address_all:
                isAllAddress = 0;
                unitCode = "";
                townCode = "";
                villageCode = "";
                lastDataID = "0";
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_selected, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressArea, "选择单位");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressStreet, "选择乡镇");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressHumilt, "选择村");
                addressAll.setTextColor(getResources().getColor(R.color.mainBackground));
                addressHumilt.setTextColor(getResources().getColor(R.color.message_font_color));
                addressArea.setTextColor(getResources().getColor(R.color.message_font_color));
                addressStreet.setTextColor(getResources().getColor(R.color.message_font_color));
                currentPageIndex = 1;
                bg_view.setVisibility(View.GONE);
                getSuggestData(currentPageIndex);
                break;
            // Unit filter: name_1_list is built once from unitList and cached afterwards. unitList
            // must already be loaded by initData.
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

                if (name_1_list.size() > 0) {
                    messageAddressLimitPopupWindow.setData(name_1_list, 1);
                }
                messageAddressLimitPopupWindow.showAsDropDown(addressArea);

                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressArea, "选择单位");
                break;
            // Village filter: it returns unless a town has been chosen. The list is rebuilt on
            // each open because it depends on the town at townPosition.
            case R.id.address_humilt:
                addressAll.setTextColor(getResources().getColor(R.color.message_font_color));
                addressHumilt.setTextColor(getResources().getColor(R.color.mainBackground));
                addressArea.setTextColor(getResources().getColor(R.color.mainBackground));
                addressStreet.setTextColor(getResources().getColor(R.color.mainBackground));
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
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressHumilt, "选择村");
                break;
            // Town filter: like the unit list, name_2_list is built once from twonList and reused.
            // All three popups are anchored under addressArea.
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
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_black_down, addressAll, "全部");
                ImageTextViewUtils.setImageTextView(getContext(), R.mipmap.icon_bigroom_image_normal, addressStreet, "选择乡镇");
                break;
            // Cancel works only while a countdown is running. It stops the countdown, hides the
            // preview and removes the last comment of the item that received a mode-1 placeholder.
            case R.id.cancel_message_tv:
                if (sendTimer != null) {
                    sendTimer.cancel();
                    sendTimer = null;
                    cancelMessageRl.setVisibility(View.GONE);
                    if (isPlaceholderAdded && itemDataBeanList.size() > 0) {
                        itemDataBeanList.get(isAddDataPosition).getPl_list().remove(itemDataBeanList.get(isAddDataPosition).getPl_list().size() - 1);
                        bigRoomFirstGradleAdapter.setData(itemDataBeanList);
                        isPlaceholderAdded = false;
                    }
                }


                break;
            // Hides the keyboard and panels first, then shows the quick-reply popup 200 ms later
            // with the latest quick list.
            case R.id.fast_reply:
                KeyboardUtils.hideKeyboard(emjioEt);
                hideEmojiPanel(false);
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
            // Toggles between the emoji panel and the keyboard, keeping icon and flag in step.
            // Opening the panel also brings back the text input if voice mode had hidden it.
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
            // Image mode hides the keyboard and emoji panel and shows the gallery and camera
            // choices.
            case R.id.message_image:
                KeyboardUtils.hideKeyboard(emjioEt);
                hideEmojiPanel(false);
                messageEmjio.setImageResource(R.mipmap.icon_message_emjio);
                photoRl.setVisibility(View.VISIBLE);
                break;
            // When the voice button is shown, this switches back to text input with the keyboard.
            // Otherwise it enters voice mode.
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
            // Both the people icon and the title open the people picker with the current
            // peopleList, which polling replaces.
            case R.id.reply_people_dialog_iv:
                if (suggestMessageAtPeople_pw == null) {
                    suggestMessageAtPeople_pw = new SuggestMessageAtPeople_PW(getContext());
                }
                suggestMessageAtPeople_pw.setData(peopleList);
                suggestMessageAtPeople_pw.showAtLocation(view, Gravity.TOP, 0, 0);
                break;
            // Ends the running countdown early: the next tick sees the flag and sends.
            case R.id.reply_timer:
                isMessageSend = true;
                break;
            case R.id.reply_title:
                if (suggestMessageAtPeople_pw == null) {
                    suggestMessageAtPeople_pw = new SuggestMessageAtPeople_PW(getContext());
                }
                suggestMessageAtPeople_pw.setData(peopleList);
                suggestMessageAtPeople_pw.showAtLocation(view, Gravity.TOP, 0, 0);
                break;
            // Gallery pick of up to 4 compressed images. The camera below uses the same request
            // code, so onActivityResult handles both.
            case R.id.selected_photo:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(4)//最大图片选择数量 int
                        .compress(true)// 是否压缩 true or false
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.start_cacmer:
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)// 是否压缩 true or false
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    /**
     * 语音消息
     */
    private void initAudioRecordSet() {
        // Switches the input area to voice recording. The recorder and its listener are created
        // once. A finished recording is routed as type "3" with its length in milliseconds.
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
        }


        // Runs on every entry to voice mode, not only when the recorder is first created.
        myAudioRecordUtil.recordAudioSet();
    }


    /**
     * Routes a message by type: "1" text, "2" image paths, "3" voice file. The
     * temporary-conversation box wins first, then at-people mode, otherwise a normal reply. Text
     * callers pass null images and "" audio, which the later checks rely on.
     */
    private void messageCheckMode(String type, List<String> imageList, String content, String audio, long timeL) {

        if (tmpConversation.isChecked()) {
            tmpConversitionSet(type, imageList, content, audio, timeL);
            return;
        }

        // At-people mode does nothing while no person has been chosen. The first message shows the
        // preview and starts the countdown. A message arriving while the preview is visible is
        // sent at once.
        if (isAtPeopleMode) {
            if (messageAtPeople != null) {
                replyName.setText("回复 " + messageAtPeople.getName());

                //有取消数据
                if (cancelMessageRl.getVisibility() == View.VISIBLE) {
                    AtMessageSend(type, imageList, content, audio, timeL);
                } else {
                    cancelMessageRl.setVisibility(View.VISIBLE);
                    if (!"".equals(content)) {//文字
                        messageContentTv.setVisibility(View.VISIBLE);
                        messageContentTv.setText(content);
                    } else {
                        messageContentTv.setVisibility(View.GONE);
                    }
                    if (!"".equals(audio)) {//语音

                        messageContentTv.setVisibility(View.GONE);
                        messageAudioRl.setVisibility(View.VISIBLE);
                        audioTime.setText(TimeUtils.long2String(timeL));

                    } else {
                        messageAudioRl.setVisibility(View.GONE);
                    }
                    // For images the preview shows a fixed label instead of the content.
                    if (imageList != null && imageList.size() > 0) {//图片
                        messageContentTv.setVisibility(View.VISIBLE);
                        messageContentTv.setText("图片");
                    }

                }

                // Only one countdown is created. While sendTimer exists, later messages do not
                // start another.
                if (sendTimer == null) {
                    sendTimer = new Timer();
                    // The first tick runs at once and later ones every second. The send happens on
                    // the ninth tick, when count reaches 0, about 8 seconds after the countdown
                    // starts.
                    final int count[] = {9};
                    sendTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {

                            // TimerTask runs on the Timer thread, so the countdown text and the
                            // send are posted to the UI thread.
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
     * Sends the message over the RongIM private chat to BaseApplication.userid. Once delivery
     * succeeds, tmpConversitionRequest registers the conversation with the server. The loading
     * dialog is shown only while the activity is alive.
     */
    private void tmpConversitionSet(String type, List<String> imageList, String content, String audio, long timeL) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }

        boolean[] sendMessageSuccess = {false};
        if ("1".equals(type)) {
            TextMessage myTextMessage = TextMessage.obtain(content);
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
                    MyToast.show("临时会话发起失败");
                }
            });

        } else if ("2".equals(type)) {
            // Each image is sent as its own IM message. The temporary-conversation request
            // starts once all of them are sent.
            final int[] imageSuccessCount = {0};
            // Example with 3 images: only the third onSuccess finds the count equal to 3 and
            // starts the request. A single error dismisses the dialog, and the count then cannot
            // reach the total.
            for (int i = 0; i < imageList.size(); i++) {
                ImageMessage obtain = ImageMessage.obtain(Uri.fromFile(new File(imageList.get(i))), Uri.fromFile(new File(imageList.get(i))), false);


                RongIM.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, BaseApplication.userid, obtain, null, null, new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        Log.e("image", "onAttached");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode code) {
                        Log.e("image", "onError");
                        loadingDialog.dismiss();
                        MyToast.show("临时会话发起失败");
                    }

                    @Override
                    public void onSuccess(Message message) {
                        Log.e("image", "onSuccess");

                        if (++imageSuccessCount[0] == imageList.size()) {
                            tmpConversitionRequest();
                        }

                    }

                    @Override
                    public void onProgress(Message message, int progress) {
                        Log.e("image", "onProgress");
                    }
                });
            }

        } else {
            // Voice length is converted from milliseconds to whole seconds. Example: 4500 ms
            // becomes 4.
            VoiceMessage vocMsg = VoiceMessage.obtain(Uri.fromFile(new File(audio)), (int) (timeL / 1000));
            Message message = Message.obtain(BaseApplication.userid, Conversation.ConversationType.PRIVATE, vocMsg);
            RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onProgress(Message message, int i) {
                    Log.e("Test", "onProgress");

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

                    Log.e("Test", "onError");

                    loadingDialog.dismiss();
                    MyToast.show("临时会话发起失败");
                }
            });
        }
    }

    /**
     * Tells the server to start the temporary conversation between the current user and pid. Both
     * outcomes dismiss the dialog and show a toast.
     */
    private void tmpConversitionRequest() {
        Call<BaseBean<String>> call = Service.getApiManager().startTmpConversition(BaseApplication.getLoginBean().getUid(), pid);
        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> stringBaseBean) {
                loadingDialog.dismiss();
                MyToast.show("临时会话发起成功");
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
                MyToast.show("临时会话发起失败");
            }
        });
    }

    /**
     * Normal reply. The first call shows the preview bar and starts the countdown. A call while
     * the preview is visible posts immediately with the current target. Mode 1 also appends a
     * local placeholder comment, so the reply shows before the server confirms it.
     */
    private void messageReply(String type, List<String> imageList, String content, String audio, long timeL) {
        KeyboardUtils.hideKeyboard(emjioEt);
        // The immediate send uses the live target fields, not the values captured by the running
        // countdown.
        if (cancelMessageRl.getVisibility() == View.VISIBLE) {
            finalSendMessage(type, imageList, content, audio, pid, xid, plID, mode, handAddDataPosition);
            replyName.setText("回复 " + dialogReplyName);
        } else {
            replyName.setText("回复 " + dialogReplyName);
            cancelMessageRl.setVisibility(View.VISIBLE);
            if (!"".equals(content)) {//文字
                messageContentTv.setVisibility(View.VISIBLE);
                messageContentTv.setText(content);
            } else {
                messageContentTv.setVisibility(View.GONE);
            }
            // Voice hides the text preview and shows the duration instead.
            if (!"".equals(audio)) {//语音

                messageContentTv.setVisibility(View.GONE);
                messageAudioRl.setVisibility(View.VISIBLE);
                audioTime.setText(TimeUtils.long2String(timeL));
            } else {
                messageAudioRl.setVisibility(View.GONE);
            }
        }


        if (mode == 2) {

        } else if (mode == 1) {

            // The placeholder carries the current user, the time in seconds and the audio length
            // in seconds. Its id stays null so setPlaceholderId can find it when the server
            // returns one.
            MessagePLBean messagePLBean = new MessagePLBean();
            messagePLBean.setUid(BaseApplication.getLoginBean().getUid());
            messagePLBean.setPid(pid);
            messagePLBean.setXid(xid);
            messagePLBean.setPraise(0);
            messagePLBean.setIs_praise(0);
            messagePLBean.setTime(String.valueOf(System.currentTimeMillis() / 1000));
            messagePLBean.setTypes(type);
            messagePLBean.setAudio(audio);
            messagePLBean.setAudio_leng(String.valueOf(timeL / 1000));
            messagePLBean.setContent(content);  //回复内容
            if (imageList != null) {
                messagePLBean.setImages_list(imageList);
            }
            messagePLBean.setUser_name(BaseApplication.getLoginBean().getNickname());
            messagePLBean.setP_name(dialogReplyName);
            // The placeholder goes into the list that is on screen, at the target position, and is
            // recorded for cancellation.
            if (itemDataBeanList.size() > 0) {
                itemDataBeanList.get(handAddDataPosition).getPl_list().add(messagePLBean);
                isAddDataPosition = handAddDataPosition;
                isPlaceholderAdded = true;
                bigRoomFirstGradleAdapter.setData(itemDataBeanList);
            }
        }

        // Only one countdown runs at a time. While sendTimer is non-null, a new reply does not
        // start a second one. The reply keeps the target it was written for, though another item
        // is tapped during the countdown.
        if (sendTimer == null) {
            final String replyPid = pid, replyXid = xid, replyPlID = plID;
            final int replyMode = mode, replyPosition = handAddDataPosition;
            sendTimer = new Timer();
            final int count[] = {9};
            sendTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same countdown as the at-people path: the display runs "09" down to
                            // "01", then this timer is cancelled and cleared and finalSendMessage
                            // runs.
                            replyTimer.setText("0" + (count[0]--));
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
     * Posts a message to the chosen person as a multipart form on a new thread. Images become
     * parts file0, file1 and so on, and an audio part is added only when the path is not empty.
     * Results come back to the UI thread as toasts.
     */
    private void AtMessageSend(String type, List<String> imageList, String content, String audio, long timeL) {

        if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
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


                // pid here is the chosen person's uid and team_id their team, not the reply-target
                // fields.
                builder.addFormDataPart("uid", BaseApplication.getLoginBean().getUid())
                        .addFormDataPart("pid", messageAtPeople.getUid())
                        .addFormDataPart("team_id", messageAtPeople.getTid())
                        .addFormDataPart("types", type)
                        .addFormDataPart("content", content);

                RequestBody requestBody = builder.build();
                Request request = new Request.Builder().url("https://api.app-server.example/v1/AddTop").post(requestBody).build();
                // try-with-resources closes the response on every path. Both a non-success status
                // and an exception show the failure toast.
                try (Response response = mOkHttpClient.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                emjioEt.setText("");
                                MyToast.show("消息回复成功");
                                loadingDialog.dismiss();
                            }
                        });

                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                MyToast.show("消息回复失败");
                                loadingDialog.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show("消息回复失败");
                            loadingDialog.dismiss();
                        }
                    });
                }

            }
        }).start();

    }


    /**
     * Gson target for the reply-post response. data holds the id the server gave the new comment.
     */
    static class JsonBean {
        String data;
        String msg;
        boolean status;
    }


    /**
     * Posts a reply to the given target on a background thread. The target item is read on the
     * calling thread before the thread starts, and an out-of-range position leaves it null so no
     * placeholder is updated.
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
                StringBuilder stringBuilder = new StringBuilder("");


                // lx encodes delivery: "1" for a temporary conversation. Otherwise "2" for open,
                // "3" for broadcast, "2,3" for both, and "" for neither.
                if (tmpConversation.isChecked()) {
                    stringBuilder.append(1);
                } else {
                    if (isOpen.isChecked()) {
                        stringBuilder.append(2);
                    }
                    if (isBroadcast.isChecked()) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",3");
                        } else {
                            stringBuilder.append(3);
                        }
                    }
                }


                // pl_id falls back to "0" when no comment is targeted. is_people is sent as "0" on
                // this path.
                builder.addFormDataPart("uid", BaseApplication.getLoginBean().getUid())
                        .addFormDataPart("pid", pid)
                        .addFormDataPart("xid", xid)
                        .addFormDataPart("pl_id", plID == null ? "0" : plID)
                        .addFormDataPart("types", type)
                        .addFormDataPart("lx", stringBuilder.toString())
                        .addFormDataPart("is_people", "0")
                        .addFormDataPart("content", content)
                        .addFormDataPart("phone", "1")
                        .addFormDataPart("is_quick", isFastReply);

                RequestBody requestBody = builder.build();
                Request request = new Request.Builder().url("https://api.app-server.example/v1/AddPingLun").post(requestBody).build();
                try (Response response = mOkHttpClient.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        // The body is parsed on the worker thread. Only its data field is used, as
                        // the new comment id.
                        JsonBean jsonBean = gson.fromJson(response.body().charStream(), JsonBean.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only mode-1 replies have a placeholder, so only they get the
                                // server id written back.
                                if (sendMode == 1 && targetItem != null) {
                                    setPlaceholderId(targetItem.getPl_list(), content, jsonBean.data);
                                }
                                emjioEt.setText("");
                                isFastReply = "0";
                                MyToast.show("消息回复成功");
                                loadingDialog.dismiss();
                            }
                        });

                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isFastReply = "0";

                                MyToast.show("消息回复失败");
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

                            MyToast.show("消息回复失败");
                            loadingDialog.dismiss();
                        }
                    });
                }

            }
        }).start();

    }

    private LoadingDialog loadingDialog;


    /**
     * Passes the second-level audio playback signal on to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BigRoomSecondPlayaudioEvent event) {
        if (!isShowFragment) {
            return;
        }
        bigRoomFirstGradleAdapter.setSecondPlayAudio();
    }

    /**
     * Sub-reply dialog, created on first use and reused.
     */
    private OpenPLDialog_1 openPLDialog_1;

    /**
     * Loads the sub-replies of the comment id in the event and shows them in the reusable dialog.
     * The dialog is opened before its data is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PLDiaologShowClickEvent event) {
        if (!isShowFragment) {
            return;
        }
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
        });
    }


    /**
     * Same as funcationSuggestReplyEvent, but the target fields come from the event. The two paths
     * share the 200 ms debounce.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SuggestReplyEvent event) {
        if (!isShowFragment) {
            return;
        }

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
        acceptName.setText("回复 " + event.replyName);
    }

    /**
     * Time in milliseconds of the last accepted reply-target selection. It starts at 0, so the
     * first selection is always accepted.
     */
    long startTime;

    /**
     * A person was chosen in the picker. event.index indexes peopleList, and later messages go to
     * that person until another reply target is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SuggestMessageAtPeopleEvent event) {
        if (!isShowFragment) {
            return;
        }

        suggestMessageAtPeople_pw.dismiss();

        isAtPeopleMode = true;
        acceptName.setTextColor(getResources().getColor(R.color.font_color_tmp));
        replyTitle.setTextColor(getResources().getColor(R.color.mainBackground));

        messageAtPeople = peopleList.get(event.index);
        replyTitle.setText(messageAtPeople.getName());
    }

    /**
     * Like funcationSuggestReplyGradleEvent, but it also recolours the title and sets visibility
     * directly instead of checking it first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SuggestReplyGradleEvent event) {
        if (!isShowFragment) {
            return;
        }


        if (event.is_qx == 1) {
            acceptName.setTextColor(getResources().getColor(R.color.mainBackground));
            replyTitle.setTextColor(getResources().getColor(R.color.font_color_tmp));
            replyLowerGradle.setVisibility(View.GONE);
            boradModeLl.setVisibility(View.VISIBLE);


        } else if (event.is_qx == 0) {
            boradModeLl.setVisibility(View.GONE);
            acceptName.setTextColor(getResources().getColor(R.color.mainBackground));
            replyTitle.setTextColor(getResources().getColor(R.color.font_color_tmp));
            replyLowerGradle.setVisibility(View.VISIBLE);
            replyTitle.setText(title);

        }
    }


    /**
     * Item picked for forwarding. MessageForwardEvent reads it, so a ForwardDataEvent must arrive
     * first.
     */
    MessageSuggestItemDataBean messageSuggestItemDataBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ForwardDataEvent event) {
        if (!isShowFragment) {
            return;
        }

        messageSuggestItemDataBean = event.messageSuggestItemDataBean;
    }

    /**
     * Forwards an item two ways at once: a server forward request and a RongIM custom message
     * built from the stored item, sent to event.pid. Only the server result shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageForwardEvent event) {
        if (!isShowFragment) {
            return;
        }

        BaseApplication.userid = event.pid;

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        bigRoomFirstGradleAdapter.closedMessageForwardDialog();
        Call<BaseBean<String>> call = Service.getApiManager().messageForward(event.xid, event.pid, BaseApplication.getLoginBean().getUid());
        call.enqueue(new CBImpl<BaseBean<String>>() {
            @Override
            protected void success(BaseBean<String> stringBaseBean) {
                loadingDialog.dismiss();
                if (stringBaseBean.isSuccess()) {
                    ActivityUtil.tip(getContext(), "转发成功");
                } else {
                    ActivityUtil.tip(getContext(), "转发失败");

                }
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
                loadingDialog.dismiss();
                ActivityUtil.tip(getContext(), "转发失败");
            }
        });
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

        RongIM.getInstance().sendMessage(myMessage, "消息自定义", null, new IRongCallback.ISendMessageCallback() {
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

    /**
     * The expression library inserts the picked expression into the input box, and the delete
     * callback removes from it.
     */
    @Override
    public void expressionClick(String str) {
        ExpressionShowFragment.input(emjioEt, str);
    }

    @Override
    public void expressionDeleteClick(View v) {
        ExpressionShowFragment.delete(emjioEt);
    }


    /**
     * The keyboard send action posts the trimmed text, and empty text is ignored. Returning false
     * lets the default editor handling continue.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String trim = emjioEt.getText().toString().trim();
            if (trim.length() > 0) {
                messageCheckMode("1", null, trim, "", 0l);
            }
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The compressed paths are used, since both pickers request compression. An
                    // empty selection sends nothing.
                    List<String> imageList = new ArrayList<>();

                    for (int i = 0; i < selectList.size(); i++) {
                        imageList.add(selectList.get(i).getCompressPath());
                    }
                    if (imageList.size() > 0) {
                        messageCheckMode("2", imageList, "", "", 0l);
                    }
                    break;
            }
        }
    }


    /**
     * Releases the bindings, stops polling and any running countdown, and unregisters from
     * EventBus. A countdown cancelled here does not send its reply.
     */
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
        // 初始化软键盘的高度
        if (getSoftKeyboardHeightLocalValue() == 0) {
            // Without a stored keyboard height, the keyboard is opened after 200 ms and measured
            // 200 ms after that, so the first emoji panel can match it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSoftKeyboard(true);
                }
            }, 200);
        }
    }

    /**
     * 显示表情面板
     */
    private void showEmojiPanel() {

        // Uses the live keyboard height when the keyboard is open, hiding it, and the stored
        // height otherwise. The panel is sized and shown 100 ms later, and page swiping is turned
        // off while it is open.
        final int finalSoftKeyboardHeight;
        int softKeyboardHeight = getSoftKeyboardHeight();
        if (softKeyboardHeight == 0) {
            finalSoftKeyboardHeight = getSoftKeyboardHeightLocalValue();
        } else {
            KeyboardUtils.hideKeyboard(emjioEt);
            finalSoftKeyboardHeight = softKeyboardHeight;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                emojiLl.getLayoutParams().height = finalSoftKeyboardHeight;
                emojiLl.setVisibility(View.VISIBLE);
                /**
                 * 禁用划动切换模式
                 */
                EventBus.getDefault().post(new ViewPagerIsScrollEvent(false));
            }
        }, 100);

    }

    /**
     * 隐藏表情面板
     */
    private void hideEmojiPanel(boolean showSoftKeyboard) {
        // Acts only while the emoji panel is marked open. Swiping is turned back on, and the
        // keyboard is reopened when asked, without measuring it again.
        if (isEmogiShow) {
            emojiLl.setVisibility(View.GONE);
            /**
             * 启用划动切换模式
             */
            EventBus.getDefault().post(new ViewPagerIsScrollEvent(true));
            if (showSoftKeyboard) {

                showSoftKeyboard(false);
            }
        }
    }

    /**
     * 显示软键盘
     */
    private void showSoftKeyboard(boolean saveSoftKeyboardHeight) {
        // Focuses the input and opens the keyboard. When asked, it measures and stores the
        // keyboard height 200 ms later, once the keyboard has appeared.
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
     * 保存键盘高度信息
     */
    private int getSoftKeyboardHeight() {
        // 获取当前界面可视部分
        Rect r = new Rect();
        // Measures the keyboard from the window's visible frame. It also hides the highlight
        // overlay as a side effect.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // displayHeight is the height of the visible window frame.
        int displayHeight = r.bottom - r.top;
        int availableHeight = ScreenUtils.getAvailableScreenHeight(getActivity());
        // Example: available height 2000, visible 1100 and status bar 60 give 840 px of keyboard.
        int softInputHeight = availableHeight - displayHeight - ScreenUtils.getStatusBarHeight(getActivity());

        Log.e("TAG-di", displayHeight + "");
        Log.e("TAG-av", availableHeight + "");
        Log.e("TAG-so", softInputHeight + "");

        // A result of 0 is not stored, so an earlier measurement is kept.
        if (softInputHeight != 0) {
            PrefUtils.putInt(getContext(), BaseApplication.KEyBROAFCASTHEIGHT, softInputHeight);
        }

        bg_view.setVisibility(View.GONE);


        return softInputHeight;
    }

    /**
     * 获取本地保存的软键盘高度值
     */
    private int getSoftKeyboardHeightLocalValue() {
        // 0 means no height has been stored yet, which init checks before measuring.
        return PrefUtils.getInt(getContext(), BaseApplication.KEyBROAFCASTHEIGHT, 0);
    }

    /**
     * The server's returned id is written onto a reply's placeholder (mode 1 only): the last comment
     * of the target item with no id and the same content.
     */
    static void setPlaceholderId(List<MessagePLBean> pl_list, String content, String id) {
        // The scan runs from the end, so the newest matching placeholder gets the id. Example: two
        // null-id comments with content "hi", and only the later one is updated before the loop
        // stops.
        for (int i = pl_list.size() - 1; i >= 0; i--) {
            if (pl_list.get(i).getId() == null && content.equals(pl_list.get(i).getContent())) {
                pl_list.get(i).setId(id);
                break;
            }
        }
    }
}
