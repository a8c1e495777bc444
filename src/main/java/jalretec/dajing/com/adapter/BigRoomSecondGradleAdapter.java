/*
 * Shows the second-level replies under one parent comment as a RecyclerView list with three row
 * kinds: plain text, text with a horizontal image strip, and a voice clip. setData() supplies the
 * rows, the parent's position and two flags, and one flag makes getItemCount() show no rows, at
 * most two, or all of them. The host passes scroll distances to setSCroll(), which picks a row to
 * highlight and rebinds, and binding that row posts reply-target events on the default EventBus.
 * Likes change the row at once and are then sent to the server. Voice rows drive the shared
 * MusicManager player, and one player listener and one animated holder are tracked at a time.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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
import com.lzx.starrysky.ext.PlaybackStateCompatExt;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.manager.OnPlayerEventListener;
import com.lzx.starrysky.model.SongInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.BigRoomSecondPlayaudioEvent;
import jalretec.dajing.com.bean.MessagePLBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.SuggestReplyEvent;
import jalretec.dajing.com.bean.SuggestReplyGradleEvent;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.util.Util;

//二级回复列表
public class BigRoomSecondGradleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating rows, loading drawables and converting dp to px. Inner holders read it
     * too, because they are non-static classes.
     */
    private Context mContext;
    private GlideRequests requests;
    /**
     * Voice holder whose play animation was last started, or the first one clicked. Its animation
     * is stopped when another clip starts or when setAnim() runs.
     */
    private SuggestSecondGradleAudioViewHolder clickVH;
    /**
     * Adapter-owned copy of the rows. It stays null until the first setData(), and the other
     * methods expect it to be set by then.
     */
    private List<MessagePLBean> items;
    private Handler handler;
    private RecyclerViewItemClickListener recyclerViewItemClickListener;
    /**
     * Records the latest holder bound at each position. Entries are overwritten, never removed.
     */
    private Map<Integer, RecyclerView.ViewHolder> viewHolderMap = new HashMap<>();
    /**
     * Position of the highlighted row. -1 matches no position, so nothing is highlighted until
     * setSCroll() sets it.
     */
    int lastVisibleItemPosition = -1;
    /**
     * Parent comment's position, copied into every SuggestReplyEvent so receivers know which
     * thread the reply belongs to.
     */
    private int parentPointion;
    /**
     * Reply level, forwarded as is in every SuggestReplyGradleEvent.
     */
    private int isqx;
    /**
     * Row-count mode read by getItemCount(). 1 shows at most two rows, 2 shows all rows, and any
     * other value shows none.
     */
    private int isOpenOtherMode;

    public BigRoomSecondGradleAdapter(Context context) {
        mContext = context;
        requests = GlideApp.with(mContext);
        // Created on the constructing thread's looper, so this adapter must be built on a thread
        // that has one, normally the UI thread. It is used for the delayed animation start.
        handler = new Handler();
    }

    /**
     * Copies items1 into the adapter's own list, so later changes to the caller's list are not
     * seen. A null items1 throws NullPointerException from addAll. A new parent position and new
     * flags take effect at the same time because of the single refresh below.
     */
    public void setData(List<MessagePLBean> items1, int pointion, int is_qx, int is_qx_up) {
        if (this.items == null) {
            this.items = new ArrayList<>();
            this.items.addAll(items1);
        } else {
            this.items.clear();
            this.items.addAll(items1);
        }
        parentPointion = pointion;
        isqx = is_qx;
        isOpenOtherMode = is_qx_up;
        notifyDataSetChanged();
    }

    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType(). Type 2 uses the mode_3 layout for images, and
        // every type other than 1 and 2 gets the voice layout, mode_2.
        if (viewType == 1) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_secondgradle_mode_1, parent, false);
            return new SuggestSecondGradleNormalViewHolder(inflate);
        } else if (viewType == 2) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_secondgradle_mode_3, parent, false);
            return new SuggestSecondGradleImageViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_secondgradle_mode_2, parent, false);
            return new SuggestSecondGradleAudioViewHolder(inflate);
        }
    }

    /**
     * Types "1", "2" and "3" map to 1, 2 and 3. Any other type returns 3, so it also
     * falls through to the audio holder.
     */
    @Override
    public int getItemViewType(int position) {
        MessagePLBean itemBean = items.get(position);
        if ("1".equals(itemBean.getTypes())) {
            return 1;
        } else if ("2".equals(itemBean.getTypes())) {
            return 2;
        } else if ("3".equals(itemBean.getTypes())) {
            return 3;
        } else {
            return 3;
        }
    }

    /**
     * Set when a reply icon is tapped in a text row. The next upward scroll in setSCroll() clears
     * it and skips one highlight update.
     */
    boolean isOpenKeyBroadcast;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding happens in three steps: shared fields, highlight and reply events, then
        // type-specific widgets and click handlers. Listeners are replaced on each bind, so they
        // always capture this position's itemBean.
        MessagePLBean itemBean = items.get(position);
        SimpleDateFormat topf = new SimpleDateFormat("MM/dd  HH:mm");
        // getTime() is seconds since the epoch and is multiplied by 1000 to give the milliseconds
        // that Date expects. A null or non-numeric value throws NumberFormatException. A new
        // formatter is built for each bind and uses the default time zone and locale.
        long timeLong = Long.parseLong(itemBean.getTime());
        Date date = new Date(timeLong * 1000);
        String topTimeStr = topf.format(date);
        viewHolderMap.put(position, holder);
        if (holder instanceof SuggestSecondGradleNormalViewHolder) {
            ((SuggestSecondGradleNormalViewHolder) holder).itemName1.setText(itemBean.getUser_name());
            ((SuggestSecondGradleNormalViewHolder) holder).itemName2.setText(itemBean.getP_name());
            ((SuggestSecondGradleNormalViewHolder) holder).itemTime.setText(topTimeStr);
            ((SuggestSecondGradleNormalViewHolder) holder).itemStarNum.setText("" + itemBean.getPraise());
            ((SuggestSecondGradleNormalViewHolder) holder).itemContent.setText(itemBean.getContent());
            // Only the row chosen by setSCroll() gets the highlighted background. Binding it also
            // announces that row as the default reply target, with the last flag false meaning no
            // explicit tap. Because this runs on every bind, the events are posted again each time
            // that row is rebound.
            if (position == lastVisibleItemPosition) {
                ((SuggestSecondGradleNormalViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_shape);
                EventBus.getDefault().post(new SuggestReplyEvent(parentPointion, itemBean.getUid(), itemBean.getXid(), itemBean.getId(),
                        itemBean.getUser_name(), 2, false));
                // Posted after the reply event here, while the reply-icon handlers below differ in
                // which of the two events they post first.
                EventBus.getDefault().post(new SuggestReplyGradleEvent(isqx));//回复是几级回复
            } else {
                ((SuggestSecondGradleNormalViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_no_shape);
            }
            ((SuggestSecondGradleNormalViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap posts the same reply target with the flag set to true, and the flag
                    // set below also makes the next upward scroll leave the highlight alone.
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(isqx));
                    EventBus.getDefault().post(new SuggestReplyEvent(parentPointion, itemBean.getUid(), itemBean.getXid(), itemBean.getId(),
                            itemBean.getUser_name(), 2, true));
                    isOpenKeyBroadcast = true;
                }
            });
            // Only text rows set the star icon from is_praise at bind time.
            if (itemBean.getIs_praise() == 1) {
                ((SuggestSecondGradleNormalViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_pl_star);
            } else {
                ((SuggestSecondGradleNormalViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_bigroom_star);
            }
            // Like toggling for text rows is done in starSet(), which follows the same steps as
            // the image and voice handlers below.
            starSet((SuggestSecondGradleNormalViewHolder) holder, itemBean);
        } else if (holder instanceof SuggestSecondGradleImageViewHolder) {
            ((SuggestSecondGradleImageViewHolder) holder).itemName1.setText(itemBean.getUser_name());
            ((SuggestSecondGradleImageViewHolder) holder).itemName2.setText(itemBean.getP_name());
            ((SuggestSecondGradleImageViewHolder) holder).itemTime.setText(topTimeStr);
            ((SuggestSecondGradleImageViewHolder) holder).itemStarNum.setText("" + itemBean.getPraise());
            if (position == lastVisibleItemPosition) {
                ((SuggestSecondGradleImageViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_shape);
                EventBus.getDefault().post(new SuggestReplyEvent(parentPointion, itemBean.getUid(), itemBean.getXid(), itemBean.getId(),
                        itemBean.getUser_name(), 2, false));
                EventBus.getDefault().post(new SuggestReplyGradleEvent(isqx));
            } else {
                ((SuggestSecondGradleImageViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_no_shape);
            }
            ((SuggestSecondGradleImageViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SuggestReplyEvent(parentPointion, itemBean.getUid(), itemBean.getXid(), itemBean.getId(),
                            itemBean.getUser_name(), 2, true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(isqx));
                }
            });
            ((SuggestSecondGradleImageViewHolder) holder).itemStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点赞
                    if (itemBean.getIs_praise() == 1) {
                        ((SuggestSecondGradleImageViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_bigroom_star);
                        ((SuggestSecondGradleImageViewHolder) holder).itemStarNum.setText("" + (itemBean.getPraise() - 1));
                        // The displayed count is computed before the bean changes, and the bean is
                        // updated afterwards. For praise 5 and is_praise 1, the label shows 4 and
                        // the bean becomes 0 and 4.
                        itemBean.setIs_praise(0);
                        itemBean.setPraise(itemBean.getPraise() - 1);
                    } else {
                        ((SuggestSecondGradleImageViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_pl_star);
                        ((SuggestSecondGradleImageViewHolder) holder).itemStarNum.setText("" + (itemBean.getPraise() + 1));
                        itemBean.setIs_praise(1);
                        itemBean.setPraise(itemBean.getPraise() + 1);
                    }
                    // lx tells the server what to do: "2" when the row is now liked and "1" when
                    // it is now unliked. For praise 5 and is_praise 0, a tap shows 6, stores 1 and
                    // 6, and sends "2".
                    String lx = "2";
                    if (itemBean.getIs_praise() == 1) {
                        lx = "2";
                    } else {
                        lx = "1";
                    }
                    // Sent with the logged-in user's uid and the reply's id. The request is
                    // asynchronous and runs after the local state has already changed.
                    Call<BaseBean<String>> call = Service.getApiManager().addStar(BaseApplication.getLoginBean().getUid(), itemBean.getId(), lx);
                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> t) {
                            t.isSuccess();
                        }
                    });

                }
            });
            // A new small-image adapter and a horizontal layout manager are created on every bind,
            // so a recycled holder never keeps the previous row's images.
            MessageImageSmallAdapter messageImageAdapter = new MessageImageSmallAdapter(mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((SuggestSecondGradleImageViewHolder) holder).itemImage.setLayoutManager(layoutManager);
            ((SuggestSecondGradleImageViewHolder) holder).itemImage.setAdapter(messageImageAdapter);
            messageImageAdapter.setData(itemBean.getImages_list());
        } else if (holder instanceof SuggestSecondGradleAudioViewHolder) {
            ((SuggestSecondGradleAudioViewHolder) holder).itemName1.setText(itemBean.getUser_name());
            ((SuggestSecondGradleAudioViewHolder) holder).itemName2.setText(itemBean.getP_name());
            ((SuggestSecondGradleAudioViewHolder) holder).itemTime.setText(topTimeStr);
            ((SuggestSecondGradleAudioViewHolder) holder).itemStarNum.setText("" + itemBean.getPraise());
            // The voice row gets the same highlight rule and default reply events as the other row
            // types.
            if (position == lastVisibleItemPosition) {
                ((SuggestSecondGradleAudioViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_shape);
                EventBus.getDefault().post(new SuggestReplyEvent(parentPointion, itemBean.getUid(), itemBean.getXid(), itemBean.getId(),
                        itemBean.getUser_name(), 2, false));
                EventBus.getDefault().post(new SuggestReplyGradleEvent(isqx));
            } else {
                ((SuggestSecondGradleAudioViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_no_shape);
            }
            ((SuggestSecondGradleAudioViewHolder) holder).audioTime.setText(TimeUtils.long2String(Long.parseLong(itemBean.getAudio_leng()) * 1000));

            ((SuggestSecondGradleAudioViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the text row, this handler does not set isOpenKeyBroadcast, so the
                    // next upward scroll can still move the highlight.
                    EventBus.getDefault().post(new SuggestReplyEvent(parentPointion, itemBean.getUid(), itemBean.getXid(), itemBean.getId(),
                            itemBean.getUser_name(), 2, true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(isqx));
                }
            });
            ((SuggestSecondGradleAudioViewHolder) holder).itemStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点赞
                    if (itemBean.getIs_praise() == 1) {
                        ((SuggestSecondGradleAudioViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_bigroom_star);
                        ((SuggestSecondGradleAudioViewHolder) holder).itemStarNum.setText("" + (itemBean.getPraise() - 1));
                        itemBean.setIs_praise(0);
                        itemBean.setPraise(itemBean.getPraise() - 1);
                    } else {
                        ((SuggestSecondGradleAudioViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_pl_star);
                        ((SuggestSecondGradleAudioViewHolder) holder).itemStarNum.setText("" + (itemBean.getPraise() + 1));
                        itemBean.setIs_praise(1);
                        itemBean.setPraise(itemBean.getPraise() + 1);
                    }
                    String lx = "2";
                    if (itemBean.getIs_praise() == 1) {
                        lx = "2";
                    } else {
                        lx = "1";
                    }
                    Call<BaseBean<String>> call = Service.getApiManager().addStar(BaseApplication.getLoginBean().getUid(), itemBean.getId(), lx);
                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> t) {
                            t.isSuccess();
                        }
                    });

                }
            });
            ((SuggestSecondGradleAudioViewHolder) holder).playAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clip's audio string serves as both song id and URL, so this check asks
                    // whether this exact clip is the player's current song. Tapping a playing clip
                    // pauses it, and tapping a paused clip resumes it.
                    if (MusicManager.getInstance().isCurrMusicIsPlaying(itemBean.getAudio())) {
                        MusicManager.getInstance().pauseMusic();
                    } else if (MusicManager.getInstance().isCurrMusicIsPaused(itemBean.getAudio())) {
                        MusicManager.getInstance().playMusic();
                    } else {
                        // Otherwise a different clip starts. The first time, clickVH simply takes
                        // this holder. Later, the previously animated holder's animation is
                        // stopped and its drawable dropped, so only one row animates.
                        if (clickVH == null) {
                            clickVH = (SuggestSecondGradleAudioViewHolder) holder;
                        } else {
                            if (clickVH.animationDrawable != null) {
                                clickVH.animationDrawable.stop();
                                clickVH.animationDrawable = null;
                            }
                        }
                        // Announces that a new clip is starting. Receivers are outside this
                        // adapter.
                        EventBus.getDefault().post(new BigRoomSecondPlayaudioEvent());

                        SongInfo songInfo = new SongInfo();
                        songInfo.setSongId(itemBean.getAudio());
                        songInfo.setSongUrl(itemBean.getAudio()); //播放地址
                        // Sets the player's repeat mode to SINGLE_MODE_ONE before the new song
                        // starts.
                        MusicManager.getInstance().setRepeatMode(PlaybackStateCompatExt.SINGLE_MODE_ONE);
                        MusicManager.getInstance().playMusicByInfo(songInfo);
                        // A one-element array gives the anonymous listener a mutable flag, because
                        // captured locals must be effectively final.
                        boolean[] isStartPlay = {false};
                        // The drawable may have been nulled by an earlier stop, completion or
                        // error, so it is reloaded before being put on the image view.
                        if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable == null) {
                            ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable =
                                    (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.message_pl_audio_play_anim);
                        }
                        ((SuggestSecondGradleAudioViewHolder) holder).playAudioAnnimor.
                                setImageDrawable(((SuggestSecondGradleAudioViewHolder) holder).animationDrawable);

                        // Clears the previous listeners first, so only the holder that was tapped
                        // last reacts to player events.
                        MusicManager.getInstance().clearPlayerEventListener();
                        MusicManager.getInstance().addPlayerEventListener(new OnPlayerEventListener() {
                            @Override
                            public void onMusicSwitch(SongInfo songInfo) {
                            }

                            @Override
                            public void onPlayerStart() {
                                // clickVH moves to this holder only once playback actually starts.
                                // The animation starts 150 ms later, and only if the drawable has
                                // not been cleared in the meantime.
                                clickVH = ((SuggestSecondGradleAudioViewHolder) holder);
                                isStartPlay[0] = true;
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                                            ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.start();
                                        }
                                    }
                                }, 150);

                            }

                            @Override
                            public void onPlayerPause() {
                                // Pause only stops the animation and keeps the drawable, so the
                                // same frames can be reused.
                                if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                                    ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();
                                }
                            }

                            @Override
                            public void onPlayerStop() {
                                // Stop also drops the drawable, so a later play on this row loads
                                // a fresh one.
                                if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                                    ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();
                                }
                                ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable = null;
                            }

                            @Override
                            public void onPlayCompletion(SongInfo songInfo) {
                                // Completion is handled only after onPlayerStart has set the flag,
                                // and the flag is reset so that handling happens once per start.
                                // The static icon is then set as the background.
                                if (isStartPlay[0]) {
                                    isStartPlay[0] = false;
                                    if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                                        ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();
                                    }
                                    ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable = null;
                                    ((SuggestSecondGradleAudioViewHolder) holder).playAudioAnnimor.setBackgroundResource(R.drawable.icon_conversation_audio_3);
                                }
                            }

                            @Override
                            public void onBuffering() {

                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                // An error resets the row just like a completion, but without
                                // checking the start flag.
                                if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                                    ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();
                                }
                                ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable = null;
                                ((SuggestSecondGradleAudioViewHolder) holder).playAudioAnnimor.setBackgroundResource(R.drawable.icon_conversation_audio_3);
                            }
                        });
                    }

                }
            });
        }
    }

    /**
     * Like toggling for text rows: the icon and count change at once, then the bean, then the
     * request. Here is_praise is set before the count is computed, but the shown count and the
     * stored praise still move by one in the same direction.
     */
    private void starSet(@NonNull SuggestSecondGradleNormalViewHolder holder, MessagePLBean itemBean) {
        holder.itemStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                if (itemBean.getIs_praise() == 1) {
                    holder.itemStar.setImageResource(R.mipmap.icon_bigroom_star);
                    holder.itemStarNum.setText("" + (itemBean.getPraise() - 1));
                    itemBean.setIs_praise(0);
                    itemBean.setPraise(itemBean.getPraise() - 1);
                } else {
                    itemBean.setIs_praise(1);
                    holder.itemStar.setImageResource(R.mipmap.icon_pl_star);
                    holder.itemStarNum.setText("" + (itemBean.getPraise() + 1));
                    itemBean.setPraise(itemBean.getPraise() + 1);
                }
                // Same rule as in the other rows: "2" when the row is now liked, "1" when it is
                // now unliked.
                String lx = "2";
                if (itemBean.getIs_praise() == 1) {
                    lx = "2";
                } else {
                    lx = "1";
                }
                Call<BaseBean<String>> call = Service.getApiManager().addStar(BaseApplication.getLoginBean().getUid(), itemBean.getId(), lx);
                call.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> t) {
                        t.isSuccess();
                    }

                    // Passes errors to CBImpl's default handling. The local like state stays as it
                    // is.
                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                    }
                });

            }
        });
    }

    /**
     * Stops the animation of the last tracked voice row and drops its drawable. clickVH itself is
     * kept, so a later clip start still finds it.
     */
    public void setAnim() {
        if (clickVH != null) {
            if (clickVH.animationDrawable != null) {
                clickVH.animationDrawable.stop();
                clickVH.animationDrawable = null;
            }
        }
    }

    @Override
    public int getItemCount() {
        // In mode 1 at most two rows show. With 5 rows the count is 2, and with 1 row it is 1.
        // Mode 2 shows every row, and any other value, including 0 before setData(), shows none. A
        // null list counts as empty in both modes.
        if (isOpenOtherMode == 1) {
            int listSize = 0;
            if (items != null) {
                if (items.size() > 2) {
                    listSize = 2;
                } else {
                    listSize = items.size();
                }
            }
            return listSize;
        } else if (isOpenOtherMode == 2) {
            return items != null ? items.size() : 0;
        } else {
            return 0;
        }
    }


    /**
     * Only the scroll distance is used. A negative distance is turned into a row index for the
     * highlight, and the whole list is rebound so that row posts its reply events. items must
     * already be set, or isEmpty() throws NullPointerException.
     */
    public void setSCroll(int mLastfirstVisibleItemPosition, int mScrollYDistance) {
        if (!items.isEmpty()) {
            // Assumes every row is 150 dp tall. The value is converted to pixels for the current
            // screen density.
            int itemHeight = Util.dp2px(mContext, 150);
            // Positive and zero distances leave the highlight unchanged.
            if (mScrollYDistance < 0) {
                // A reply tap in a text row sets this flag, so the first upward scroll after it
                // only clears the flag.
                if (isOpenKeyBroadcast) {
                    isOpenKeyBroadcast = false;
                    return;
                }
                // Integer division gives the number of whole rows scrolled. With a row height of
                // 450 px and a distance of -1000, the index is 2. The index is not clamped to the
                // list size, so a value past the last row matches no row and removes the
                // highlight.
                int lastShowItemPosition = Math.abs(mScrollYDistance) / itemHeight;
                lastVisibleItemPosition = lastShowItemPosition;
                notifyDataSetChanged();
            }
        }
    }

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
        /**
         * Play animation shown on playAudioAnnimor. It is replaced or nulled by the play handlers,
         * stop, completion, error and setAnim().
         */
        AnimationDrawable animationDrawable;

        public SuggestSecondGradleAudioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Loaded from the adapter's context as soon as the holder is created, so a fresh row
            // has a drawable ready for its first play.
            animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.message_pl_audio_play_anim);
        }
    }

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
            // The nested image RecyclerView gets its layout manager and adapter in
            // onBindViewHolder, not here.
            ButterKnife.bind(this, itemView);
        }
    }
}
