/*
 * Shows a list of MessagePLBean replies in a RecyclerView, choosing a text, image or audio row
 * layout from each item's type string. setData copies the list and stores a parent position, a
 * flag and a display mode; getItemCount uses the mode to show no rows, at most two rows, or all of
 * them. Binding fills each row's names, time and praise count, highlights the row whose index
 * setSCroll last computed from a scroll offset, and posts EventBus reply events for that row and
 * on reply taps. Star taps toggle praise locally and send the change through the API. Audio rows
 * play their clip through a MediaPlayer and AnimationDrawable shared with the caller.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.MessagePLBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.SuggestMessageSecondAudioPlayEvent;
import jalretec.dajing.com.bean.SuggestReplyEvent;
import jalretec.dajing.com.bean.SuggestReplyGradleEvent;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.LoadingDialog;

public class SuggestSecondGradleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own copy of the rows; it is null until the first setData. getItemCount returns
     * 0 while it is null, but setSCroll reads it without a check.
     */
    private List<MessagePLBean> items;
    private Context mContext;
    private Handler handler;
    private RecyclerViewItemClickListener recyclerViewItemClickListener;
    /**
     * The position passed to setData, forwarded unchanged as the first argument of every
     * SuggestReplyEvent this adapter posts.
     */
    private int parentPointion;
    /**
     * The flag passed to setData, sent in every SuggestReplyGradleEvent this adapter posts.
     */
    private int isqx;
    private LoadingDialog loadingDialog;
    /**
     * One drawable instance reused across audio rows; it is placed on the icon of whichever row
     * starts playing.
     */
    private final AnimationDrawable animationDrawable;
    /**
     * A player shared with the caller. It is created here on a play tap if none was passed in, and
     * reset to idle before each new clip.
     */
    private MediaPlayer mediaPlayer;
    private Timer timer;
    /**
     * Holds the holder last bound at each position; it is written on every bind.
     */
    private Map<Integer, RecyclerView.ViewHolder> viewHolderMap = new HashMap<>();
    /**
     * The display mode from setData: 1 shows at most two rows, 2 shows all rows, and any other
     * value shows none (see getItemCount).
     */
    private int isOpenOtherMode;
    /**
     * The index of the highlighted row; -1 matches no position, so nothing is highlighted until
     * setSCroll sets it.
     */
    int lastVisibleItemPosition = -1;
    /**
     * Set by a reply tap; the next setSCroll on a non-empty list with a negative offset clears it
     * and skips recomputing the highlight.
     */
    boolean isOpenKeyBroadcast;
    private GlideRequests requests;


    /**
     * The player and animation are taken by reference, so playback state is shared with the code
     * that created them; the loading dialog is built once here and reused for every play tap.
     */
    public SuggestSecondGradleAdapter(Context context, MediaPlayer mediaPlayer, AnimationDrawable animationDrawable) {
        mContext = context;
        requests = GlideApp.with(mContext);
        handler = new Handler();
        loadingDialog = new LoadingDialog(context);
        this.animationDrawable = animationDrawable;
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Copies the rows into the adapter's own list, then redraws every row; adding to or removing
     * from the caller's list afterwards does not change what is shown. Example: five items with
     * isOpenOtherMode 1 show two rows; with mode 2, all five are shown.
     */
    public void setData(List<MessagePLBean> items, int position, int is_qx, int isOpenOtherMode) {
        // The first call creates the list; later calls clear and refill the same list instance.
        if (this.items == null) {
            this.items = new ArrayList<>();
            this.items.addAll(items);
        } else {
            this.items.clear();
            this.items.addAll(items);
        }
        parentPointion = position;
        isqx = is_qx;
        this.isOpenOtherMode = isOpenOtherMode;
        notifyDataSetChanged();
    }

    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 is text and 2 is image; every other type, including 3, which is also
        // returned for unknown types, inflates the audio layout.
        if (viewType == 1) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_secondgradle_mode_1, parent, false);
            return new SuggestSecondGradleNormalViewHolder(inflate);
        } else if (viewType == 2) {
            // Type 2 inflates the mode_3 layout and the audio branch below inflates mode_2, so the
            // layout suffixes do not match the type numbers.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_secondgradle_mode_3, parent, false);
            return new SuggestSecondGradleImageViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_secondgradle_mode_2, parent, false);
            return new SuggestSecondGradleAudioViewHolder(inflate);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Unknown types return 3, so such rows are built as audio.
        MessagePLBean messagePLBean = items.get(position);
        // The type is compared as a string, so a null type or a value such as " 1" matches no
        // branch and also yields 3.
        if ("1".equals(messagePLBean.getTypes())) {
            return 1;
        } else if ("2".equals(messagePLBean.getTypes())) {
            return 2;
        } else if ("3".equals(messagePLBean.getTypes())) {
            return 3;
        } else {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final MessagePLBean messagePLBean = items.get(position);
        // A new formatter is built on every bind; two spaces separate the date from the time, and
        // the default locale and time zone apply.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd  HH:mm");
        // The item time is in seconds and is scaled to milliseconds; a null or non-numeric string
        // makes Long.parseLong throw, and the bind fails.
        Date date = new Date(Long.parseLong(messagePLBean.getTime()) * 1000L);
        String dateTime = sdf.format(date);
        viewHolderMap.put(position, holder);
        if (holder instanceof SuggestSecondGradleNormalViewHolder) {
            ((SuggestSecondGradleNormalViewHolder) holder).itemName1.setText(messagePLBean.getUser_name());
            ((SuggestSecondGradleNormalViewHolder) holder).itemName2.setText(messagePLBean.getP_name());
            ((SuggestSecondGradleNormalViewHolder) holder).itemTime.setText(dateTime);
            ((SuggestSecondGradleNormalViewHolder) holder).itemStarNum.setText("" + messagePLBean.getPraise());
            ((SuggestSecondGradleNormalViewHolder) holder).itemContent.setText(messagePLBean.getContent());
            // The highlighted row posts a SuggestReplyEvent whose last argument is false (the
            // reply tap passes true), plus the flag event. Each full refresh that rebinds this row
            // posts them again.
            if (position == lastVisibleItemPosition) {
                ((SuggestSecondGradleNormalViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_shape);
                EventBus.getDefault().post(new SuggestReplyEvent(parentPointion, messagePLBean.getUid(), messagePLBean.getXid(), messagePLBean.getId(), messagePLBean.getUser_name(), 2, false));
                EventBus.getDefault().post(new SuggestReplyGradleEvent(isqx));
            } else {
                ((SuggestSecondGradleNormalViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_no_shape);
            }
            ((SuggestSecondGradleNormalViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here the flag event is posted before the reply event; the image and audio
                    // rows post them in the opposite order.
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(isqx));
                    EventBus.getDefault().post(new SuggestReplyEvent(parentPointion, messagePLBean.getUid(), messagePLBean.getXid(), messagePLBean.getId(), messagePLBean.getUser_name(), 2, true));
                    // Makes the next negative-offset setSCroll skip its highlight update.
                    isOpenKeyBroadcast = true;
                }
            });
            // The star icon shows the current praise state; starSet attaches the toggle itself.
            if (messagePLBean.getIs_praise() == 1) {
                ((SuggestSecondGradleNormalViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_pl_star);
            } else {
                ((SuggestSecondGradleNormalViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_bigroom_star);
            }
            starSet((SuggestSecondGradleNormalViewHolder) holder, messagePLBean);
        } else if (holder instanceof SuggestSecondGradleImageViewHolder) {
            ((SuggestSecondGradleImageViewHolder) holder).itemName1.setText(messagePLBean.getUser_name());
            ((SuggestSecondGradleImageViewHolder) holder).itemName2.setText(messagePLBean.getP_name());
            ((SuggestSecondGradleImageViewHolder) holder).itemTime.setText(dateTime);
            ((SuggestSecondGradleImageViewHolder) holder).itemStarNum.setText("" + messagePLBean.getPraise());
            // Same highlight rule and events as the text row.
            if (position == lastVisibleItemPosition) {
                ((SuggestSecondGradleImageViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_shape);
                EventBus.getDefault().post(new SuggestReplyEvent(parentPointion, messagePLBean.getUid(), messagePLBean.getXid(), messagePLBean.getId(), messagePLBean.getUser_name(), 2, false));
                EventBus.getDefault().post(new SuggestReplyGradleEvent(isqx));
            } else {
                ((SuggestSecondGradleImageViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_no_shape);
            }
            ((SuggestSecondGradleImageViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SuggestReplyEvent(parentPointion, messagePLBean.getUid(), messagePLBean.getXid(), messagePLBean.getId(), messagePLBean.getUser_name(), 2, true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(isqx));
                    isOpenKeyBroadcast = true;
                }
            });
            ((SuggestSecondGradleImageViewHolder) holder).itemStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Praise is toggled locally before any request: the shown count is computed
                    // from the old value, then the bean is updated. Example: praise 5 with
                    // is_praise 0 becomes 6 with is_praise 1, and the request sends "2".
                    if (messagePLBean.getIs_praise() == 1) {
                        ((SuggestSecondGradleImageViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_bigroom_star);
                        ((SuggestSecondGradleImageViewHolder) holder).itemStarNum.setText("" + (messagePLBean.getPraise() - 1));
                        messagePLBean.setIs_praise(0);
                        messagePLBean.setPraise(messagePLBean.getPraise() - 1);
                    } else {
                        ((SuggestSecondGradleImageViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_pl_star);
                        ((SuggestSecondGradleImageViewHolder) holder).itemStarNum.setText("" + (messagePLBean.getPraise() + 1));
                        messagePLBean.setIs_praise(1);
                        messagePLBean.setPraise(messagePLBean.getPraise() + 1);
                    }
                    // lx is derived from the new state: "2" when the item is now praised, "1" when
                    // it is not.
                    String lx;
                    if (messagePLBean.getIs_praise() == 1) {
                        lx = "2";
                    } else {
                        lx = "1";
                    }
                    // The request is sent asynchronously; the shown success callback leaves the
                    // bean and icons as already set.
                    Call<BaseBean<String>> call = Service.getApiManager().addStar(BaseApplication.getLoginBean().getUid(), messagePLBean.getId(), lx);
                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> result) {

                        }
                    });
                }
            });
            // A new inner adapter and a horizontal layout manager are created on every bind of an
            // image row, replacing the previous ones.
            MessageImageSmallAdapter messageImageAdapter = new MessageImageSmallAdapter(mContext);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((SuggestSecondGradleImageViewHolder) holder).itemImage.setLayoutManager(linearLayoutManager);
            ((SuggestSecondGradleImageViewHolder) holder).itemImage.setAdapter(messageImageAdapter);
            messageImageAdapter.setData(messagePLBean.getImages_list());
            // The bean is marked once its images are first set; the flag is not read by the
            // binding above.
            if (!messagePLBean.isSetImage()) {
                messagePLBean.setSetImage(true);
            }
        } else if (holder instanceof SuggestSecondGradleAudioViewHolder) {
            ((SuggestSecondGradleAudioViewHolder) holder).itemName1.setText(messagePLBean.getUser_name());
            ((SuggestSecondGradleAudioViewHolder) holder).itemName2.setText(messagePLBean.getP_name());
            ((SuggestSecondGradleAudioViewHolder) holder).itemTime.setText(dateTime);
            ((SuggestSecondGradleAudioViewHolder) holder).itemStarNum.setText("" + messagePLBean.getPraise());
            // Same highlight rule and events as the text row.
            if (position == lastVisibleItemPosition) {
                ((SuggestSecondGradleAudioViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_shape);
                EventBus.getDefault().post(new SuggestReplyEvent(parentPointion, messagePLBean.getUid(), messagePLBean.getXid(), messagePLBean.getId(), messagePLBean.getUser_name(), 2, false));
                EventBus.getDefault().post(new SuggestReplyGradleEvent(isqx));
            } else {
                ((SuggestSecondGradleAudioViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_no_shape);
            }
            ((SuggestSecondGradleAudioViewHolder) holder).audioTime.setText(TimeUtils.long2String(Long.parseLong(messagePLBean.getAudio_leng()) * 1000L));
            ((SuggestSecondGradleAudioViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SuggestReplyEvent(parentPointion, messagePLBean.getUid(), messagePLBean.getXid(), messagePLBean.getId(), messagePLBean.getUser_name(), 2, true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(isqx));
                    isOpenKeyBroadcast = true;
                }
            });
            ((SuggestSecondGradleAudioViewHolder) holder).itemStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same praise toggle and request values as the image row.
                    if (messagePLBean.getIs_praise() == 1) {
                        ((SuggestSecondGradleAudioViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_bigroom_star);
                        ((SuggestSecondGradleAudioViewHolder) holder).itemStarNum.setText("" + (messagePLBean.getPraise() - 1));
                        messagePLBean.setIs_praise(0);
                        messagePLBean.setPraise(messagePLBean.getPraise() - 1);
                    } else {
                        ((SuggestSecondGradleAudioViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_pl_star);
                        ((SuggestSecondGradleAudioViewHolder) holder).itemStarNum.setText("" + (messagePLBean.getPraise() + 1));
                        messagePLBean.setIs_praise(1);
                        messagePLBean.setPraise(messagePLBean.getPraise() + 1);
                    }
                    String lx;
                    if (messagePLBean.getIs_praise() == 1) {
                        lx = "2";
                    } else {
                        lx = "1";
                    }
                    Call<BaseBean<String>> call = Service.getApiManager().addStar(BaseApplication.getLoginBean().getUid(), messagePLBean.getId(), lx);
                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> result) {
                            result.isSuccess();
                        }
                    });
                }
            });
            ((SuggestSecondGradleAudioViewHolder) holder).playAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays up until the clip is prepared, fails to prepare, or
                    // setDataSource throws.
                    loadingDialog.show();
                    // This event is posted on every tap, before the player is touched.
                    EventBus.getDefault().post(new SuggestMessageSecondAudioPlayEvent());
                    // This covers a caller that passed no player.
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }
                    // Any pending timer is cancelled and cleared before a new clip starts.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    // Stops the shared animation, which may still be running on another row's
                    // icon.
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                    try {
                        // reset returns the player to the idle state, which setDataSource
                        // requires; without it, tapping while a clip is playing or prepared would
                        // throw IllegalStateException, which is not caught here.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(messagePLBean.getAudio());
                        // Preparation runs in the background; playback starts only in onPrepared.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // Once the clip is ready, the dialog is hidden, the shared
                                // animation is put on this row's icon, and then sound and
                                // animation start together.
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                ((SuggestSecondGradleAudioViewHolder) holder).playAudioAnnimor.setImageDrawable(animationDrawable);
                                mediaPlayer.start();
                                animationDrawable.start();
                            }
                        });
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                animationDrawable.stop();
                                if (mediaPlayer != null) {
                                    // The player is reset after each finished clip so the next tap
                                    // starts from idle, and the icon returns to its static frame.
                                    mediaPlayer.reset();
                                }
                                ((SuggestSecondGradleAudioViewHolder) holder).playAudioAnnimor.setImageResource(R.drawable.icon_conversation_audio_3);
                            }
                        });
                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                animationDrawable.stop();
                                ActivityUtil.tip(mContext, "语音加载错误");
                                // Returning false makes MediaPlayer also call the completion
                                // listener, which resets the player and restores the icon.
                                return false;
                            }
                        });
                    } catch (IOException e) {
                        // An IOException from setDataSource dismisses the dialog and shows the
                        // same error tip as a playback error.
                        e.printStackTrace();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ActivityUtil.tip(mContext, "语音加载错误");
                    }
                }
            });
        }
    }

    /**
     * Attaches the praise toggle to a text row's star, following the same rules as the image and
     * audio rows: local state changes first, then addStar is called with "2" for praised and "1"
     * for not praised.
     */
    private void starSet(@NonNull final SuggestSecondGradleNormalViewHolder holder, final MessagePLBean messagePLBean) {
        holder.itemStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messagePLBean.getIs_praise() == 1) {
                    holder.itemStar.setImageResource(R.mipmap.icon_bigroom_star);
                    holder.itemStarNum.setText("" + (messagePLBean.getPraise() - 1));
                    messagePLBean.setIs_praise(0);
                    messagePLBean.setPraise(messagePLBean.getPraise() - 1);
                } else {
                    // Here is_praise is set before the count is shown, but the count still uses
                    // the old praise plus one, so the result matches the other rows.
                    messagePLBean.setIs_praise(1);
                    holder.itemStar.setImageResource(R.mipmap.icon_pl_star);
                    holder.itemStarNum.setText("" + (messagePLBean.getPraise() + 1));
                    messagePLBean.setPraise(messagePLBean.getPraise() + 1);
                }
                String lx;
                if (messagePLBean.getIs_praise() == 1) {
                    lx = "2";
                } else {
                    lx = "1";
                }
                Call<BaseBean<String>> call = Service.getApiManager().addStar(BaseApplication.getLoginBean().getUid(), messagePLBean.getId(), lx);
                call.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> result) {
                        result.isSuccess();
                    }

                    @Override
                    protected void error(AppError error) {
                        // Errors go to CBImpl's own handling; the local toggle is not undone here.
                        super.error(error);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // Mode 1 caps the count at two rows: 5 items give 2 and 1 item gives 1; a null list always
        // gives 0.
        if (isOpenOtherMode == 1) {
            return items != null ? items.size() > 2 ? 2 : items.size() : 0;
        } else if (isOpenOtherMode == 2) {
            return items != null ? items.size() : 0;
        } else {
            // Any mode other than 1 or 2, including the default 0 before setData, shows no rows.
            return 0;
        }
    }

    /**
     * Turns a scroll offset into the index of the row to highlight. setData must have run first,
     * because items is read without a null check; an empty list changes nothing.
     */
    public void setSCroll(int lastPosition, int pointLocation) {
        if (!items.isEmpty()) {
            // Each row is treated as 150 dp tall, converted to pixels for this display.
            int itemHeight = Util.dp2px(mContext, 150);
            // Only negative offsets count. Example: if 150 dp is 450 px, an offset of -1000 gives
            // 1000 / 450 = 2 by integer division, so row 2 is highlighted and all rows rebind.
            if (pointLocation < 0) {
                // After a reply tap, the first negative offset only clears the flag and keeps the
                // current highlight.
                if (isOpenKeyBroadcast) {
                    isOpenKeyBroadcast = false;
                } else {
                    // highlight the item the scroll offset points at
                    lastVisibleItemPosition = Math.abs(pointLocation) / itemHeight;
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Stops the shared animation and resets the shared player to idle, which ends any clip that is
     * playing or preparing.
     */
    public void setAudioSet() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * The text row holder; ButterKnife.bind in the constructor fills the annotated fields by id
     * from the row view.
     */
    class SuggestSecondGradleNormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tmp)
        SuperButton itemTmp;
        @BindView(R.id.item_name_1)
        TextView itemName1;
        @BindView(R.id.item_name_2)
        TextView itemName2;
        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_star_num)
        TextView itemStarNum;
        @BindView(R.id.item_star)
        ImageView itemStar;
        @BindView(R.id.item_reply)
        ImageView itemReply;
        @BindView(R.id.item_main_info)
        RelativeLayout itemMainInfo;

        public SuggestSecondGradleNormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The audio row holder; playAudio receives the play tap, and playAudioAnnimor shows the shared
     * animation while a clip plays.
     */
    class SuggestSecondGradleAudioViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tmp)
        SuperButton itemTmp;
        @BindView(R.id.item_name_1)
        TextView itemName1;
        @BindView(R.id.item_name_2)
        TextView itemName2;
        @BindView(R.id.audio_time)
        TextView audioTime;
        @BindView(R.id.play_audio_annimor)
        ImageView playAudioAnnimor;
        @BindView(R.id.play_audio)
        FrameLayout playAudio;
        @BindView(R.id.is_play_audio)
        View isPlayAudio;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_star_num)
        TextView itemStarNum;
        @BindView(R.id.item_star)
        ImageView itemStar;
        @BindView(R.id.item_reply)
        ImageView itemReply;
        @BindView(R.id.item_main_info)
        RelativeLayout itemMainInfo;

        public SuggestSecondGradleAudioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The image row holder; itemImage hosts a horizontal list of the item's images.
     */
    class SuggestSecondGradleImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tmp)
        SuperButton itemTmp;
        @BindView(R.id.item_name_1)
        TextView itemName1;
        @BindView(R.id.item_name_2)
        TextView itemName2;
        @BindView(R.id.item_image)
        RecyclerView itemImage;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_star_num)
        TextView itemStarNum;
        @BindView(R.id.item_star)
        ImageView itemStar;
        @BindView(R.id.item_reply)
        ImageView itemReply;
        @BindView(R.id.item_main_info)
        RelativeLayout itemMainInfo;

        public SuggestSecondGradleImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
