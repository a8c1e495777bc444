/*
 * Shows the hall list of suggestion messages. Each bean in itemDataBeanList becomes one of three
 * row kinds, chosen by its types string: a text row, a row with a horizontal image strip, or a row
 * with an audio clip. Every bind builds a fresh BigRoomSecondGradleAdapter for the row's replies,
 * keeps it in adapterMap by position, and restores the row's expand state from the bean. The row
 * at lastVisibleItemPosition gets the highlighted background and posts the same EventBus events as
 * the reply button. Audio rows share one MusicManager player with one registered listener.
 * lastPlayedHolder marks the row whose animation and progress timer must be stopped before another
 * row starts.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lzx.starrysky.ext.PlaybackStateCompatExt;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.manager.OnPlayerEventListener;
import com.lzx.starrysky.model.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.MessageSuggestItemDataBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.SuggestReplyEvent;
import jalretec.dajing.com.bean.SuggestReplyGradleEvent;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.SuggestMessageForward_PW;

/**
 * 大厅
 */


public class BigRoomFirstGradleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating, Glide, resources and the toast on audio errors. The inner holder classes
     * read it through the outer instance.
     */
    private Context mContext;
    /**
     * Glide request manager made once from mContext. It is used for the play-state icons, while
     * avatars go through a fresh GlideApp.with call.
     */
    private GlideRequests requests;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the adapter.
     * It delays the start of the play animation.
     */
    private Handler handler;

    private RecyclerViewItemClickListener recyclerViewItemClickListener;
    /**
     * Position of the highlighted row. As an int field it starts at 0, so row 0 is highlighted
     * until setBgPosition or setBgPosition2 changes it. A value of -1, or one past the last row,
     * highlights nothing.
     */
    int lastVisibleItemPosition;
    /**
     * Reply adapter per row position. Each bind puts a new adapter, replacing the previous entry
     * for that position. No entry is ever removed, so the map keeps one adapter for every position
     * bound so far.
     */
    private Map<Integer, BigRoomSecondGradleAdapter> adapterMap = new HashMap<>();
    private List<Integer> currentPositionList = new ArrayList<>();

    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }


    /**
     * new Handler() takes the current thread's looper, so the adapter must be built on a thread
     * that has one, normally the UI thread.
     */
    public BigRoomFirstGradleAdapter(Context context) {
        this.mContext = context;
        this.requests = GlideApp.with(mContext);
        handler = new Handler();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 1 inflates the text row, 2 the image row and 3 the
        // audio row. Any other value returns null.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_firstgradle_content, parent, false);
            SuggestFirstGradleContentViewHolder holder = new SuggestFirstGradleContentViewHolder(view);
            return holder;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_firstgradle_image, parent, false);
            SuggestFirstGradleImageViewHolder holder = new SuggestFirstGradleImageViewHolder(view);
            return holder;
        } else if (viewType == 3) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_firstgradle, parent, false);
            SuggestFirstGradleNormalViewHolder holder = new SuggestFirstGradleNormalViewHolder(view);
            return holder;
        } else {
            return null;
        }
    }


    /**
     * Forwards a scroll request to the reply adapter that onBindViewHolder last created for that
     * row position. Nothing happens while the map is empty, that is, before any row has been
     * bound.
     */
    public void setScroll(int position, int pointLocation) {
        if (adapterMap.size() > 0) {
            BigRoomSecondGradleAdapter adapter = adapterMap.get(position);
            adapter.setSCroll(position, pointLocation);
        }
    }

    /**
     * Every bind, whatever the row kind, parses the bean's time and creates a new reply adapter
     * and layout manager before branching on the holder class. The click listeners capture
     * position and itemBean as they are at bind time and write state back onto that bean.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // itemDataBeanList must have an element at position. The bean is the shared state between
        // this bind, later rebinds and the player callbacks.
        final MessageSuggestItemDataBean itemBean = itemDataBeanList.get(position);
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日  HH:mm:ss");
        // getTime holds whole seconds as a string and Date wants milliseconds, hence the factor
        // 1000, e.g. "90" becomes 90000. A null or non-numeric time makes parseLong throw and the
        // bind fails. This format shows month, day and time without the year.
        Date date = new Date(Long.parseLong(itemBean.getTime()) * 1000L);
        String acceptTime = sdf.format(date);

        // 带年份的完整时间
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
        // The same instant with the year included. Only the audio row uses it, in its
        // name-and-time label.
        Date date2 = new Date(Long.parseLong(itemBean.getTime()) * 1000L);
        String acceptTime2 = sdf2.format(date2);

        // Layout manager and reply adapter are new on each bind, because a LayoutManager can be
        // attached to only one RecyclerView. The adapter stored here is what setScroll and the
        // audio click later find in adapterMap.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        BigRoomSecondGradleAdapter adapter = new BigRoomSecondGradleAdapter(mContext);
        adapterMap.put(position, adapter);
        if (holder instanceof SuggestFirstGradleNormalViewHolder) {
            ((SuggestFirstGradleNormalViewHolder) holder).message_address_second_rc.setLayoutManager(manager);
            ((SuggestFirstGradleNormalViewHolder) holder).message_address_second_rc.setAdapter(adapter);
            // The expand control is shown only when there are more than two replies. Such rows
            // restore the mode stored on the bean; other rows pass mode 1, the collapsed view.
            if (itemBean.getPl_list().size() > 2) {
                ((SuggestFirstGradleNormalViewHolder) holder).openOtherRl.setVisibility(View.VISIBLE);
                adapter.setData(itemBean.getPl_list(), position, itemBean.getIs_qx(), itemBean.isOpenOtherPl() ? 2 : 1);
                ((SuggestFirstGradleNormalViewHolder) holder).openOtherTv.setText(itemBean.isOpenOtherPl() ? "点击收起回复" : "点击打开剩余回复");
                ((SuggestFirstGradleNormalViewHolder) holder).openOtherIv.setImageResource(itemBean.isOpenOtherPl() ? R.mipmap.icon_quanmingdahui_up : R.mipmap.icon_quanmingdahui_down);
            } else {
                ((SuggestFirstGradleNormalViewHolder) holder).openOtherRl.setVisibility(View.GONE);
                adapter.setData(itemBean.getPl_list(), position, itemBean.getIs_qx(), 1);
            }
            ((SuggestFirstGradleNormalViewHolder) holder).openOtherRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles between mode 1 (collapsed) and mode 2 (expanded). The state is
                    // stored on the bean, so it outlives the view holder. A rebind restores
                    // the stored mode.
                    if (itemBean.isOpenOtherPl()) {
                        itemBean.setOpenOtherPl(false);
                        adapter.setData(itemBean.getPl_list(), position, itemBean.getIs_qx(), 1);
                        ((SuggestFirstGradleNormalViewHolder) holder).openOtherTv.setText("点击打开剩余回复");
                        ((SuggestFirstGradleNormalViewHolder) holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_down);
                    } else {
                        itemBean.setOpenOtherPl(true);
                        adapter.setData(itemBean.getPl_list(), position, itemBean.getIs_qx(), 2);
                        ((SuggestFirstGradleNormalViewHolder) holder).openOtherTv.setText("点击收起回复");
                        ((SuggestFirstGradleNormalViewHolder) holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_up);
                    }
                }
            });


            ((SuggestFirstGradleNormalViewHolder) holder).itemAddress.setText(itemBean.getAddress());
            ((SuggestFirstGradleNormalViewHolder) holder).itemName.setText(itemBean.getUser_name());
            // Avatar with corners rounded by 21 pixels, loaded straight into the row's image view.
            GlideApp.with(mContext)
                    .load(itemBean.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(21)))
                    .into(((SuggestFirstGradleNormalViewHolder) holder).itemImage);
            ((SuggestFirstGradleNormalViewHolder) holder).itemContent.setText(itemBean.getTitle());
            ((SuggestFirstGradleNormalViewHolder) holder).acceptTime.setText(acceptTime);
            // getAudio_leng is in seconds, and times 1000 gives milliseconds, e.g. "75" becomes
            // 75000. The formatted audio_time is also captured by onPlayCompletion, which shows
            // the full length in the start label once playback ends.
            String audio_time = TimeUtils.long2String(Long.parseLong(itemBean.getAudio_leng()) * 1000L);
            ((SuggestFirstGradleNormalViewHolder) holder).audioEndTime.setText(audio_time);
            ((SuggestFirstGradleNormalViewHolder) holder).audioNameTime.setText(itemBean.getUser_name() + acceptTime2);
            // The highlighted row posts the same two events as the reply button, with false as the
            // last flag instead of true. Because setBgPosition rebinds every row, these events are
            // posted again on each call to it.
            if (position == lastVisibleItemPosition) {
                ((SuggestFirstGradleNormalViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_shape);
                EventBus.getDefault().post(new SuggestReplyEvent(position, itemBean.getUid(), itemBean.getId(), "0", itemBean.getUser_name(), 1, false));
                EventBus.getDefault().post(new SuggestReplyGradleEvent(itemBean.getIs_qx()));
            } else {
                ((SuggestFirstGradleNormalViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_no_shape);
            }

            ((SuggestFirstGradleNormalViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SuggestReplyEvent(position, itemBean.getUid(), itemBean.getId(), "0", itemBean.getUser_name(), 1, true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(itemBean.getIs_qx()));
                }
            });

            ((SuggestFirstGradleNormalViewHolder) holder).seekBar.setProgress(itemBean.getPlayCurrentPosition());
            // Saved progress comes from the bean, where the progress timer writes it. setProgress
            // runs again after setMax because SeekBar clamps progress to its current max, so the
            // first call can be cut short by a max left from an earlier bind. With no saved
            // progress, the first call sets 0.
            if (itemBean.getPlayCurrentPosition() > 0) {
                ((SuggestFirstGradleNormalViewHolder) holder).seekBar.setMax(itemBean.getMaxPlayPosition());
                ((SuggestFirstGradleNormalViewHolder) holder).seekBar.setProgress(itemBean.getPlayCurrentPosition());
                // If MusicManager's current clip is this row's audio and is playing or paused, the
                // icon is travel_audio_play_3. Otherwise it is the stop icon, even though saved
                // progress is shown.
                requests.load(MusicManager.getInstance().isCurrMusicIsPlaying(itemBean.getAudio()) || MusicManager.getInstance().isCurrMusicIsPaused(itemBean.getAudio()) ? R.drawable.travel_audio_play_3 : R.mipmap.icon_travel_preview_audio_stop).into(((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus);
            } else {
                requests.load(R.mipmap.icon_travel_preview_audio_stop).into(((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus);
            }
            ((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stops every nested adapter's animation before a top-level clip starts or
                    // toggles. It walks every stored adapter, whatever its position.
                    for (BigRoomSecondGradleAdapter bigRoomSecondGradleAdapter : adapterMap.values()) {
                        if (bigRoomSecondGradleAdapter != null) {
                            bigRoomSecondGradleAdapter.setAnim();
                        }
                    }
                    // MusicManager's state for this row's audio picks the case: playing pauses,
                    // paused resumes, and anything else starts the clip anew with a fresh
                    // listener.
                    if (MusicManager.getInstance().isCurrMusicIsPlaying(itemBean.getAudio())) {
                        MusicManager.getInstance().pauseMusic();
                    } else if (MusicManager.getInstance().isCurrMusicIsPaused(itemBean.getAudio())) {
                        // Resumes through the shared player. The existing listener, the one this
                        // or another row registered, receives the following events.
                        MusicManager.getInstance().playMusic();
                    } else {
                        // lastPlayedHolder is the holder that played last. Its timer and animation are
                        // torn down before another row starts, so two rows never animate at once.
                        if (lastPlayedHolder == null) {
                            // First fresh play since the adapter was made, so there is no earlier
                            // holder to tear down.
                            lastPlayedHolder = (SuggestFirstGradleNormalViewHolder) holder;
                        } else {
                            // The earlier row's timer is stopped, its task removed and the field
                            // nulled, so it no longer writes progress. If that holder is this same
                            // one, the fields are recreated just below.
                            if (lastPlayedHolder.mTimerTask != null) {
                                lastPlayedHolder.mTimerTask.stopToUpdateProgress();
                                lastPlayedHolder.mTimerTask.removeUpdateProgressTask();
                                lastPlayedHolder.mTimerTask = null;
                            }
                            if (lastPlayedHolder.animationDrawable != null) {
                                lastPlayedHolder.animationDrawable.stop();
                                lastPlayedHolder.animationDrawable = null;
                            }
                        }
                        // Recreated when the teardown above, a stop, an error or a completion
                        // nulled them. The first ones come from the holder's constructor.
                        if (((SuggestFirstGradleNormalViewHolder) holder).animationDrawable == null) {
                            ((SuggestFirstGradleNormalViewHolder) holder).animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.travel_audio_play_anim);
                        }
                        if (((SuggestFirstGradleNormalViewHolder) holder).mTimerTask == null) {
                            ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask = new TimerTaskManager();
                        }
                        ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask.setUpdateProgressTask(() -> {
                            // Runs on each timer tick and reads the shared player's position and
                            // duration. These are in the same unit as audio_time, since both go
                            // through TimeUtils.long2String.
                            long position = MusicManager.getInstance().getPlayingPosition();
                            long duration = MusicManager.getInstance().getDuration();
                            Log.e("TimerTaskManager", "position = " + position + " duration = " + duration);
                            // Views are touched only while this holder still shows itemBean. A
                            // holder recycled for another row keeps that row's values.
                            if (isBoundTo(holder, itemBean)) {
                                ((SuggestFirstGradleNormalViewHolder) holder).seekBar.setMax((int) duration);
                                ((SuggestFirstGradleNormalViewHolder) holder).seekBar.setProgress((int) position);
                                ((SuggestFirstGradleNormalViewHolder) holder).audioStartTime.setText(TimeUtils.long2String((int) position));
                            }


                            // Saved on the bean whatever the holder shows now, so a later bind
                            // restores the seek bar from these values.
                            itemBean.setMaxPlayPosition((int) duration);
                            itemBean.setPlayCurrentPosition((int) position);
                        });
                        // The same audio string serves as song id and URL. It is also the value
                        // the isCurrMusicIsPlaying and isCurrMusicIsPaused checks receive for this
                        // row.
                        SongInfo songInfo = new SongInfo();
                        songInfo.setSongId(itemBean.getAudio());
                        songInfo.setSongUrl(itemBean.getAudio());
                        MusicManager.getInstance().setRepeatMode(PlaybackStateCompatExt.SINGLE_MODE_ONE);
                        MusicManager.getInstance().playMusicByInfo(songInfo);
                        // A one-element array, so the anonymous listener can change it. It records
                        // whether onPlayerStart ran for this play, and onPlayCompletion acts only
                        // in that case.
                        boolean[] isStartPlay = {false};
                        ((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus.setImageDrawable(((SuggestFirstGradleNormalViewHolder) holder).animationDrawable);
                        // Removes the earlier listener first, so player events reach only the row
                        // that started last, with that row's holder and bean.
                        MusicManager.getInstance().clearPlayerEventListener();

                        // The listener is also kept in onPlayerEventListener, which is replaced on
                        // every fresh play.
                        MusicManager.getInstance().addPlayerEventListener(onPlayerEventListener = new OnPlayerEventListener() {
                            @Override
                            public void onMusicSwitch(SongInfo songInfo) {
                                Log.e("MusicManager", "onMusicSwitch " + itemBean.getId());
                            }

                            @Override
                            public void onPlayerStart() {
                                Log.e("MusicManager", "onPlayerStart " + itemBean.getId());
                                // From here on, setSecondPlayAudio and the next fresh play tear
                                // down this holder's timer and animation.
                                lastPlayedHolder = (SuggestFirstGradleNormalViewHolder) holder;
                                // The animation starts 50 ms later on handler's thread, and only
                                // if its drawable was not nulled in the meantime by a stop, an
                                // error or a teardown.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (((SuggestFirstGradleNormalViewHolder) holder).animationDrawable != null) {
                                            ((SuggestFirstGradleNormalViewHolder) holder).animationDrawable.start();
                                        }
                                    }
                                }, 50);
                                ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask.startToUpdateProgress();
                                isStartPlay[0] = true;
                            }

                            @Override
                            public void onPlayerPause() {
                                // Pause only stops the animation and the timer. Both objects are
                                // kept, unlike on stop, error or completion, which null them.
                                Log.e("MusicManager", "onPlayerPause " + itemBean.getId());
                                if (((SuggestFirstGradleNormalViewHolder) holder).animationDrawable != null) {
                                    ((SuggestFirstGradleNormalViewHolder) holder).animationDrawable.stop();
                                }
                                ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask.stopToUpdateProgress();
                            }

                            @Override
                            public void onPlayerStop() {
                                // Full teardown. The icon is reset only if the holder still shows
                                // this bean. Timer and drawable are then released and nulled, so
                                // the next fresh play creates new ones.
                                Log.e("MusicManager", "onPlayerStop " + itemBean.getId());
                                if (((SuggestFirstGradleNormalViewHolder) holder).animationDrawable != null) {
                                    ((SuggestFirstGradleNormalViewHolder) holder).animationDrawable.stop();
                                }
                                if (isBoundTo(holder, itemBean)) {
                                    requests.load(R.mipmap.icon_travel_preview_audio_stop).into(((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus);
                                }
                                ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask.stopToUpdateProgress();
                                ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask.removeUpdateProgressTask();
                                ((SuggestFirstGradleNormalViewHolder) holder).animationDrawable = null;
                                ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask = null;
                            }

                            @Override
                            public void onPlayCompletion(SongInfo songInfo) {
                                Log.e("MusicManager", "onPlayCompletion " + itemBean.getId());
                                // Ignored unless this play actually started. Clearing the flag
                                // makes any repeated completion call do nothing.
                                if (isStartPlay[0]) {
                                    isStartPlay[0] = false;
                                    // Shows the full clip length in the start label and moves the
                                    // bar to the duration, but only for a holder still bound to
                                    // this bean.
                                    if (isBoundTo(holder, itemBean)) {
                                        ((SuggestFirstGradleNormalViewHolder) holder).audioStartTime.setText(audio_time);
                                        ((SuggestFirstGradleNormalViewHolder) holder).seekBar.setProgress((int) MusicManager.getInstance().getDuration());
                                        requests.load(R.mipmap.icon_travel_preview_audio_stop).into(((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus);
                                    }
                                    // The same teardown as onPlayerStop, done whether or not the
                                    // holder is still bound.
                                    if (((SuggestFirstGradleNormalViewHolder) holder).animationDrawable != null) {
                                        ((SuggestFirstGradleNormalViewHolder) holder).animationDrawable.stop();
                                    }
                                    ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask.stopToUpdateProgress();
                                    ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask.removeUpdateProgressTask();
                                    ((SuggestFirstGradleNormalViewHolder) holder).animationDrawable = null;
                                    ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask = null;
                                }
                            }

                            @Override
                            public void onBuffering() {
                                Log.e("MusicManager", "onBuffering " + itemBean.getId());
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                // Same teardown as onPlayerStop, followed by a tip through
                                // ActivityUtil.
                                Log.e("MusicManager", "onError " + itemBean.getId());
                                if (((SuggestFirstGradleNormalViewHolder) holder).animationDrawable != null) {
                                    ((SuggestFirstGradleNormalViewHolder) holder).animationDrawable.stop();
                                }
                                if (isBoundTo(holder, itemBean)) {
                                    requests.load(R.mipmap.icon_travel_preview_audio_stop).into(((SuggestFirstGradleNormalViewHolder) holder).audioPlayStatus);
                                }
                                ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask.stopToUpdateProgress();
                                ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask.removeUpdateProgressTask();
                                ((SuggestFirstGradleNormalViewHolder) holder).animationDrawable = null;
                                ((SuggestFirstGradleNormalViewHolder) holder).mTimerTask = null;
                                // Shown on every error event, whether or not the row is still on
                                // screen.
                                ActivityUtil.tip(mContext, "音频播放故障");
                            }
                        });


                    }
                }
            });
        } else if (holder instanceof SuggestFirstGradleImageViewHolder) {
            ((SuggestFirstGradleImageViewHolder) holder).message_address_second_rc.setLayoutManager(manager);
            ((SuggestFirstGradleImageViewHolder) holder).message_address_second_rc.setAdapter(adapter);

            // The reply list and expand control work exactly as in the audio row, with the mode
            // kept on the bean.
            if (itemBean.getPl_list().size() > 2) {
                ((SuggestFirstGradleImageViewHolder) holder).openOtherRl.setVisibility(View.VISIBLE);
                adapter.setData(itemBean.getPl_list(), position, itemBean.getIs_qx(), itemBean.isOpenOtherPl() ? 2 : 1);
                ((SuggestFirstGradleImageViewHolder) holder).openOtherTv.setText(itemBean.isOpenOtherPl() ? "点击收起回复" : "点击打开剩余回复");
                ((SuggestFirstGradleImageViewHolder) holder).openOtherIv.setImageResource(itemBean.isOpenOtherPl() ? R.mipmap.icon_quanmingdahui_up : R.mipmap.icon_quanmingdahui_down);
            } else {
                ((SuggestFirstGradleImageViewHolder) holder).openOtherRl.setVisibility(View.GONE);
                adapter.setData(itemBean.getPl_list(), position, itemBean.getIs_qx(), 1);
            }
            ((SuggestFirstGradleImageViewHolder) holder).openOtherRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemBean.isOpenOtherPl()) {
                        itemBean.setOpenOtherPl(false);
                        adapter.setData(itemBean.getPl_list(), position, itemBean.getIs_qx(), 1);
                        ((SuggestFirstGradleImageViewHolder) holder).openOtherTv.setText("点击打开剩余回复");
                        ((SuggestFirstGradleImageViewHolder) holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_down);
                    } else {
                        itemBean.setOpenOtherPl(true);
                        adapter.setData(itemBean.getPl_list(), position, itemBean.getIs_qx(), 2);
                        ((SuggestFirstGradleImageViewHolder) holder).openOtherTv.setText("点击收起回复");
                        ((SuggestFirstGradleImageViewHolder) holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_up);
                    }
                }
            });


            ((SuggestFirstGradleImageViewHolder) holder).itemAddress.setText(itemBean.getAddress());
            ((SuggestFirstGradleImageViewHolder) holder).itemName.setText(itemBean.getUser_name());
            GlideApp.with(mContext)
                    .load(itemBean.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(21)))
                    .into(((SuggestFirstGradleImageViewHolder) holder).itemImage);
            ((SuggestFirstGradleImageViewHolder) holder).itemContent.setText(itemBean.getTitle());
            ((SuggestFirstGradleImageViewHolder) holder).acceptTime.setText(acceptTime);


            // The image strip is set up once per bean and holder. The strip's tag records the bean
            // it shows, so a holder that shows another bean's images is rebuilt.
            if (!itemBean.isSetImage() || ((SuggestFirstGradleImageViewHolder) holder).imageShowRc.getTag() != itemBean) {
                // The flag and the tag are set before the strip is built. The tag holds the bean
                // itself, which the check above compares by identity.
                itemBean.setSetImage(true);
                ((SuggestFirstGradleImageViewHolder) holder).imageShowRc.setTag(itemBean);
                MessageImageAdapter messageImageAdapter = new MessageImageAdapter(mContext);
                LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
                // Images run left to right in one horizontal row.
                manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((SuggestFirstGradleImageViewHolder) holder).imageShowRc.setLayoutManager(manager1);
                ((SuggestFirstGradleImageViewHolder) holder).imageShowRc.setAdapter(messageImageAdapter);
                // The strip gets the bean's images_list. It is rebuilt only when the check above
                // fails, not on every bind.
                messageImageAdapter.setData(itemBean.getImages_list());
            }
            // Same highlight and event rule as the audio row. These events are posted again on
            // every rebind of this position.
            if (position == lastVisibleItemPosition) {
                ((SuggestFirstGradleImageViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_shape);
                EventBus.getDefault().post(new SuggestReplyEvent(position, itemBean.getUid(), itemBean.getId(), "0", itemBean.getUser_name(), 1, false));
                EventBus.getDefault().post(new SuggestReplyGradleEvent(itemBean.getIs_qx()));
            } else {
                ((SuggestFirstGradleImageViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_no_shape);
            }
            ((SuggestFirstGradleImageViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SuggestReplyEvent(position, itemBean.getUid(), itemBean.getId(), "0", itemBean.getUser_name(), 1, true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(itemBean.getIs_qx()));
                }
            });
        } else if (holder instanceof SuggestFirstGradleContentViewHolder) {
            ((SuggestFirstGradleContentViewHolder) holder).message_address_second_rc.setLayoutManager(manager);
            ((SuggestFirstGradleContentViewHolder) holder).message_address_second_rc.setAdapter(adapter);

            // Reply list and expand handling, the same as in the other two row kinds.
            if (itemBean.getPl_list().size() > 2) {
                ((SuggestFirstGradleContentViewHolder) holder).openOtherRl.setVisibility(View.VISIBLE);
                adapter.setData(itemBean.getPl_list(), position, itemBean.getIs_qx(), itemBean.isOpenOtherPl() ? 2 : 1);
                ((SuggestFirstGradleContentViewHolder) holder).openOtherTv.setText(itemBean.isOpenOtherPl() ? "点击收起回复" : "点击打开剩余回复");
                ((SuggestFirstGradleContentViewHolder) holder).openOtherIv.setImageResource(itemBean.isOpenOtherPl() ? R.mipmap.icon_quanmingdahui_up : R.mipmap.icon_quanmingdahui_down);
            } else {
                ((SuggestFirstGradleContentViewHolder) holder).openOtherRl.setVisibility(View.GONE);
                adapter.setData(itemBean.getPl_list(), position, itemBean.getIs_qx(), 1);
            }
            ((SuggestFirstGradleContentViewHolder) holder).openOtherRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemBean.isOpenOtherPl()) {
                        itemBean.setOpenOtherPl(false);
                        adapter.setData(itemBean.getPl_list(), position, itemBean.getIs_qx(), 1);
                        ((SuggestFirstGradleContentViewHolder) holder).openOtherTv.setText("点击打开剩余回复");
                        ((SuggestFirstGradleContentViewHolder) holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_down);
                    } else {
                        itemBean.setOpenOtherPl(true);
                        adapter.setData(itemBean.getPl_list(), position, itemBean.getIs_qx(), 2);
                        ((SuggestFirstGradleContentViewHolder) holder).openOtherTv.setText("点击收起回复");
                        ((SuggestFirstGradleContentViewHolder) holder).openOtherIv.setImageResource(R.mipmap.icon_quanmingdahui_up);
                    }
                }
            });

            ((SuggestFirstGradleContentViewHolder) holder).itemAddress.setText(itemBean.getAddress());
            ((SuggestFirstGradleContentViewHolder) holder).itemName.setText(itemBean.getUser_name());
            GlideApp.with(mContext)
                    .load(itemBean.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(21)))
                    .into(((SuggestFirstGradleContentViewHolder) holder).itemImage);
            ((SuggestFirstGradleContentViewHolder) holder).itemContent.setText(itemBean.getTitle());
            ((SuggestFirstGradleContentViewHolder) holder).acceptTime.setText(acceptTime);
            ((SuggestFirstGradleContentViewHolder) holder).contentEtv.setText(itemBean.getContent());
            // Same highlight and event rule as the other two row kinds.
            if (position == lastVisibleItemPosition) {
                ((SuggestFirstGradleContentViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_shape);
                EventBus.getDefault().post(new SuggestReplyEvent(position, itemBean.getUid(), itemBean.getId(), "0", itemBean.getUser_name(), 1, false));
                EventBus.getDefault().post(new SuggestReplyGradleEvent(itemBean.getIs_qx()));
            } else {
                ((SuggestFirstGradleContentViewHolder) holder).itemMainInfo.setBackgroundResource(R.drawable.bigroom_scroll_no_shape);
            }
            ((SuggestFirstGradleContentViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SuggestReplyEvent(position, itemBean.getUid(), itemBean.getId(), "0", itemBean.getUser_name(), 1, true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(itemBean.getIs_qx()));
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, since setData stores whatever it is given, null
        // included.
        return itemDataBeanList == null ? 0 : itemDataBeanList.size();
    }

    /**
     * Replaced as a whole by setData, which keeps the caller's list object itself. Changes the
     * caller makes to that list are seen by later binds.
     */
    List<MessageSuggestItemDataBean> itemDataBeanList = new ArrayList<>();


    /**
     * Dismissed by closedMessageForwardDialog, but only when it is set.
     */
    SuggestMessageForward_PW suggestMessageForward_pw;


    /**
     * 获取items id
     *
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        // The id equals the position, so a row's id changes when rows before it are added or
        // removed.
        return position;
    }


    /**
     * 获取到类型啊！
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {

        MessageSuggestItemDataBean itemBean = itemDataBeanList.get(position);
        // Types "1", "2" and "3" map to the text, image and audio layouts in onCreateViewHolder. A
        // null types value matches none of them, since equals is called on the constant.
        if ("1".equals(itemBean.getTypes())) {
            return 1;
        } else if ("2".equals(itemBean.getTypes())) {
            return 2;
        } else if ("3".equals(itemBean.getTypes())) {
            return 3;
        } else {
            // For any other types value, the position itself is returned as the view type.
            return position;
        }
    }


    /**
     * 设置bg
     *
     * @param position
     */
    public void setBgPosition(int position) {
        // Rebinds every row, so the old highlighted row loses its background and the new one posts
        // its events.
        this.lastVisibleItemPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(List<MessageSuggestItemDataBean> data) {
        this.itemDataBeanList = data;
        // Full rebind. The position keys in adapterMap are overwritten as rows bind again.
        notifyDataSetChanged();
    }

    public void setBgPosition2(int position) {
        // A row with replies clears the highlight to -1. A row without replies moves it to the
        // next row. The one exception is when position is 0 and the list has at most one row; then
        // it stays at 0.
        MessageSuggestItemDataBean itemDataBean = itemDataBeanList.get(position);
        if (itemDataBean.getPl_list().size() > 0) {
            this.lastVisibleItemPosition = -1;
        } else {
            // Example: 5 rows, position 4. 4 >= 4 holds but 4 <= 0 does not, so the value becomes
            // 5, past the last row, and no row is highlighted. With 1 row and position 0, both
            // tests hold and 0 stays.
            if (position >= itemDataBeanList.size() - 1 && position <= 0) {
                this.lastVisibleItemPosition = position;
            } else {
                this.lastVisibleItemPosition = position + 1;
            }
        }
        notifyDataSetChanged();
    }



    public void closedMessageForwardDialog() {
        // Safe to call when no forward popup exists; then nothing happens.
        if (suggestMessageForward_pw != null) {
            suggestMessageForward_pw.dismiss();
        }
    }

    /**
     * Holder of the row that started playing last. It is set on the first fresh play and again on
     * each onPlayerStart.
     */
    private SuggestFirstGradleNormalViewHolder lastPlayedHolder;

    /**
     * 停止当前播放条目的动画和进度更新
     */
    public void setSecondPlayAudio() {
        // Only this holder's animation and progress timer are stopped. The MusicManager player
        // itself is not paused or stopped here. The fields are nulled, so the next fresh play
        // builds new ones.
        if (lastPlayedHolder != null) {
            if (lastPlayedHolder.animationDrawable != null) {
                lastPlayedHolder.animationDrawable.stop();
                lastPlayedHolder.animationDrawable = null;
            }
            if (lastPlayedHolder.mTimerTask != null) {
                lastPlayedHolder.mTimerTask.stopToUpdateProgress();
                lastPlayedHolder.mTimerTask.removeUpdateProgressTask();
                lastPlayedHolder.mTimerTask = null;
            }
        }
    }



    /**
     * Whether the holder is still bound to the row of the given bean.
     */
    private boolean isBoundTo(RecyclerView.ViewHolder holder, MessageSuggestItemDataBean itemBean) {
        // Compares by identity. After setData with new bean objects, or once the holder is
        // recycled for another row, callbacks stop writing into its views. NO_POSITION covers a
        // holder that is not in the adapter at the moment. The size check covers a list that has
        // become shorter since the callback was made.
        int p = holder.getAdapterPosition();
        return p != RecyclerView.NO_POSITION && p < itemDataBeanList.size() && itemDataBeanList.get(p) == itemBean;
    }

    /**
     * 视图
     */
    class SuggestFirstGradleNormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.accept_time)
        TextView acceptTime;
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.message_set)
        TextView messageSet;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.item_reply)
        SuperButton itemReply;
        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.audio_play_status)
        ImageView audioPlayStatus;
        @BindView(R.id.audio_name_time)
        TextView audioNameTime;
        @BindView(R.id.seekBar)
        SeekBar seekBar;
        @BindView(R.id.audio_start_time)
        TextView audioStartTime;

        @BindView(R.id.audio_end_time)
        TextView audioEndTime;


        @BindView(R.id.audio_show_rl)
        RelativeLayout audioShowRl;
        @BindView(R.id.item_main_info)
        RelativeLayout itemMainInfo;
        @BindView(R.id.message_address_second_rc)
        RecyclerView message_address_second_rc;
        @BindView(R.id.open_other_tv)
        TextView openOtherTv;
        @BindView(R.id.open_other_iv)
        ImageView openOtherIv;
        @BindView(R.id.open_other_rl)
        RelativeLayout openOtherRl;

        /**
         * Progress timer and play animation for this row. The constructor creates them; stop,
         * error, completion and setSecondPlayAudio null them; a fresh play recreates them when
         * null.
         */
        TimerTaskManager mTimerTask;
        AnimationDrawable animationDrawable;


        public SuggestFirstGradleNormalViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs the matching _ViewBinding constructor, which fills the
            // @BindView fields. They are null before this line.
            ButterKnife.bind(this, itemView);

            mTimerTask = new TimerTaskManager();
            // The holder is an inner class, so it can read mContext from the adapter. The cast
            // requires travel_audio_play_anim to inflate as an AnimationDrawable.
            animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.travel_audio_play_anim);
        }
    }

    /**
     * The listener most recently registered on MusicManager by a fresh play. It is replaced on
     * every fresh play.
     */
    OnPlayerEventListener onPlayerEventListener;

    /**
     * Holder for rows of type 2. imageShowRc shows the images, and its tag records which bean its
     * adapter was built for.
     */
    class SuggestFirstGradleImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.accept_time)
        TextView acceptTime;
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.message_set)
        TextView messageSet;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.item_reply)
        SuperButton itemReply;
        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.image_show_rc)
        RecyclerView imageShowRc;
        @BindView(R.id.item_main_info)
        RelativeLayout itemMainInfo;
        @BindView(R.id.message_address_second_rc)
        RecyclerView message_address_second_rc;
        @BindView(R.id.open_other_tv)
        TextView openOtherTv;
        @BindView(R.id.open_other_iv)
        ImageView openOtherIv;
        @BindView(R.id.open_other_rl)
        RelativeLayout openOtherRl;

        public SuggestFirstGradleImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    /**
     * Holder for rows of type 1. Besides the title, contentEtv shows the bean's content text.
     */
    class SuggestFirstGradleContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.accept_time)
        TextView acceptTime;
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.message_set)
        TextView messageSet;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.item_reply)
        SuperButton itemReply;
        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.content_etv)
        TextView contentEtv;
        @BindView(R.id.item_main_info)
        RelativeLayout itemMainInfo;
        @BindView(R.id.message_address_second_rc)
        RecyclerView message_address_second_rc;
        @BindView(R.id.open_other_tv)
        TextView openOtherTv;
        @BindView(R.id.open_other_iv)
        ImageView openOtherIv;
        @BindView(R.id.open_other_rl)
        RelativeLayout openOtherRl;

        public SuggestFirstGradleContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
