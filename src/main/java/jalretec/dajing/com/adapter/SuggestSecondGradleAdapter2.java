/*
 * Renders a list of MessagePLBean replies as rows of three kinds (text, image strip or playable
 * audio), chosen by each bean's types value. setData replaces the list and stores the parent
 * position, the isqx value and the display mode, and getItemCount uses that mode to cap how many
 * rows show. onBindViewHolder fills each row, wires reply, star and sub-reply buttons that post
 * EventBus events or call the addStar service, and records the holder and the measured row height
 * per position. Audio rows share the MusicManager singleton, clickVH and
 * BaseApplication.playAudioID, so only the most recently clicked row reacts to player events.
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
import jalretec.dajing.com.bean.PLDiaologShowClickEvent;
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
import jalretec.dajing.com.views.LoadingDialog;

public class SuggestSecondGradleAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, load the animation drawable, build Glide requests and the loading
     * dialog, and create the nested image adapters.
     */
    private Context mContext;
    /**
     * Created on the first setData call and reused afterwards; setData copies the caller's
     * elements into it, so later changes to the caller's list are not seen.
     */
    private List<MessagePLBean> items;
    /**
     * Bound to mContext; used to put the static audio icon back after playback completes or fails.
     */
    private GlideRequests requests;
    private LoadingDialog loadingDialog;
    /**
     * Used only to start an audio row's animation 150 ms after playback starts.
     */
    private Handler handler;
    /**
     * Maps a position to the holder last bound there. Binding overwrites the entry for that
     * position, and this adapter never removes entries.
     */
    public Map<Integer, RecyclerView.ViewHolder> viewHolderMap = new HashMap<>();
    /**
     * Maps a position to the height of that row's itemMainInfo, measured after layout by a posted
     * runnable.
     */
    public Map<Integer, Integer> itemHeightMap = new HashMap<>();
    /**
     * Passed unchanged into every SuggestReplyGradleEvent that a reply click posts.
     */
    private int isqx;
    /**
     * The audio holder recorded by the first fresh play click and then by each onPlayerStart. A
     * later fresh play click stops and drops this holder's animation.
     */
    private SuggestSecondGradleAudioViewHolder clickVH;
    private RecyclerViewItemClickListener recyclerViewItemClickListener;
    /**
     * The position given to setData, sent as the first argument of each SuggestReplyEvent.
     */
    private int parentPointion;
    /**
     * 0 shows at most two rows, 1 shows every row, and any other value shows none.
     */
    private int isOpenOtherMode;

    /**
     * Handler() binds to the calling thread's Looper, so the constructor must run on a thread that
     * has one, normally the main thread.
     */
    public SuggestSecondGradleAdapter2(Context context) {
        this.mContext = context;
        requests = GlideApp.with(this.mContext);
        handler = new Handler();
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * items must be non-null, because ArrayList.addAll throws NullPointerException on null.
     */
    public void setData(List<MessagePLBean> items, int position, int is_qx, int isOpenOtherMode) {
        if (this.items == null) {
            this.items = new ArrayList<>();
            this.items.addAll(items);
        } else {
            this.items.clear();
            this.items.addAll(items);
        }
        // The three values are stored before notifyDataSetChanged, so the rebind and getItemCount
        // already use them.
        this.parentPointion = position;
        this.isqx = is_qx;
        this.isOpenOtherMode = isOpenOtherMode;
        notifyDataSetChanged();
    }

    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 uses the plain text layout and type 2 the image layout; every other value,
        // including 3, which is also returned for unknown types, gets the audio layout.
        if (viewType == 1) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_secondgradle_mode_1, parent, false);
            return new SuggestSecondGradleNormalViewHolder(inflate);
        } else if (viewType == 2) {
            // Type 2 inflates the mode_3 layout, whose ids include item_image for the image strip.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_secondgradle_mode_3, parent, false);
            return new SuggestSecondGradleImageViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bigroom_secondgradle_mode_2, parent, false);
            return new SuggestSecondGradleAudioViewHolder(inflate);
        }


    }

    /**
     * Unknown types return 3, so they end up in the audio holder through the else branch in
     * onCreateViewHolder.
     */
    public int getItemViewType(int position) {
        // getItemCount returns 0 while items is null, so RecyclerView never asks for a type before
        // setData.
        MessagePLBean messagePLBean = this.items.get(position);
        // Calling equals on the literal means a null types value falls through to the last branch
        // instead of throwing.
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // 处理样式类型
        final MessagePLBean messagePLBean = this.items.get(position);
        // A new formatter is built on every bind, using the default locale and time zone, and
        // shows month/day followed by hour:minute.
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM/dd  HH:mm");
        // getTime holds seconds as a decimal string and Date wants milliseconds, so "60" becomes
        // 60000. A null or non-numeric value throws NumberFormatException.
        Date date2 = new Date(Long.parseLong(messagePLBean.getTime()) * 1000);
        String date3 = simpleDateFormat2.format(date2);

        //显示对话框的list
        final List<MessagePLBean> list = messagePLBean.getList();

        // 如果是普通的样式
        if (holder instanceof SuggestSecondGradleNormalViewHolder) {
            // Stored before any views are filled, so the map points at this holder even if a later
            // step throws.
            viewHolderMap.put(position, (SuggestSecondGradleNormalViewHolder) holder);
            ((SuggestSecondGradleNormalViewHolder) holder).itemName1.setText(messagePLBean.getUser_name());
            ((SuggestSecondGradleNormalViewHolder) holder).itemName2.setText(messagePLBean.getP_name());
            ((SuggestSecondGradleNormalViewHolder) holder).itemTime.setText(date3);
            ((SuggestSecondGradleNormalViewHolder) holder).itemStarNum.setText("" + messagePLBean.getPraise());
            ((SuggestSecondGradleNormalViewHolder) holder).itemContent.setText(messagePLBean.getContent());
            ((SuggestSecondGradleNormalViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Text rows post the grade event before the reply event and also set
                    // isOpenKeyBroadcast, while image and audio rows post the two events in the
                    // opposite order and leave the flag alone.
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(isqx));
                    EventBus.getDefault().post(new SuggestReplyEvent(parentPointion, messagePLBean.getUid(),
                            messagePLBean.getXid(), messagePLBean.getId(), messagePLBean.getUser_name(), 2, true));
                    isOpenKeyBroadcast = true;
                }
            });

            // 1 means the current user already starred the item and selects icon_pl_star; any
            // other value shows icon_bigroom_star.
            if (messagePLBean.getIs_praise() == 1) {
                ((SuggestSecondGradleNormalViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_pl_star);
            } else {
                ((SuggestSecondGradleNormalViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_bigroom_star);
            }

            // Text rows get their star toggle from starSet; image and audio rows set up the same
            // toggle inline.
            starSet(((SuggestSecondGradleNormalViewHolder) holder), messagePLBean);

            // The button shows only when the bean has at least one nested reply; a null list
            // counts as empty.
            if (list != null && list.size() > 0) {
                ((SuggestSecondGradleNormalViewHolder) holder).open_pl_dialog.setVisibility(View.VISIBLE);
            } else {
                ((SuggestSecondGradleNormalViewHolder) holder).open_pl_dialog.setVisibility(View.GONE);
            }

            ((SuggestSecondGradleNormalViewHolder) holder).open_pl_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the bean id travels with the event.
                    EventBus.getDefault().post(new PLDiaologShowClickEvent(messagePLBean.getId()));
                }
            });

            // 获取到当前item的高度，保存到itemHeightMap
            ((SuggestSecondGradleNormalViewHolder) holder).itemMainInfo.post(new Runnable() {
                @Override
                public void run() {
                    // position is the value captured at bind time, so the height is keyed by the
                    // row's position when it was bound.
                    itemHeightMap.put(position, ((SuggestSecondGradleNormalViewHolder) holder).itemMainInfo.getHeight());
                }
            });
        }

        // 如果是有图片的布局文件的样式
        else if (holder instanceof SuggestSecondGradleImageViewHolder) {
            // Holders of all three kinds go into the same map, keyed by position.
            viewHolderMap.put(position, (SuggestSecondGradleImageViewHolder) holder);
            ((SuggestSecondGradleImageViewHolder) holder).itemName1.setText(messagePLBean.getUser_name());
            ((SuggestSecondGradleImageViewHolder) holder).itemName2.setText(messagePLBean.getP_name());
            ((SuggestSecondGradleImageViewHolder) holder).itemTime.setText(date3);
            ((SuggestSecondGradleImageViewHolder) holder).itemStarNum.setText("" + messagePLBean.getPraise());
            ((SuggestSecondGradleImageViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position, uid, xid, id and user name identify the target of the reply,
                    // followed by the constants 2 and true.
                    EventBus.getDefault().post(new SuggestReplyEvent(parentPointion, messagePLBean.getUid(),
                            messagePLBean.getXid(), messagePLBean.getId(), messagePLBean.getUser_name(), 2, true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(isqx));
                }
            });
            // Sets the initial star icon; the click handler below changes it together with the
            // count.
            if (messagePLBean.getIs_praise() == 1) {
                ((SuggestSecondGradleImageViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_pl_star);
            } else {
                ((SuggestSecondGradleImageViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_bigroom_star);
            }
            ((SuggestSecondGradleImageViewHolder) holder).itemStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view is updated from the old count before the bean changes. For example,
                    // a liked item with praise 5 shows 4 and ends with is_praise 0 and praise 4.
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

                    // lx reflects the state after the toggle: "1" when the item is now starred,
                    // "2" when the star was removed.
                    String lx = "2";
                    if (messagePLBean.getIs_praise() == 1) {
                        lx = "1";
                    } else {
                        lx = "2";
                    }
                    // The request carries the logged-in user's uid, the item id and lx. The view
                    // and bean have already changed, and the empty success handler never changes
                    // them back.
                    Call<BaseBean<String>> call = Service.getApiManager().addStar(
                            BaseApplication.getLoginBean().getUid(), messagePLBean.getId(), lx);
                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> messageSuggestItemBeanBaseBean) {
                        }
                    });
                }
            });

            // A new nested adapter and layout manager are built on every bind, so the strip never
            // shows another row's images.
            MessageImageSmallAdapter messageImageAdapter = new MessageImageSmallAdapter(mContext);
            final LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
            // Horizontal orientation lays the thumbnails out in one scrolling row.
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((SuggestSecondGradleImageViewHolder) holder).itemImage.setLayoutManager(linearLayoutManager1);
            ((SuggestSecondGradleImageViewHolder) holder).itemImage.setAdapter(messageImageAdapter);
            // The image list goes to the nested adapter after it is attached to itemImage.
            messageImageAdapter.setData(messagePLBean.getImages_list());
            // The flag becomes true the first time the bean is bound and stays true on later
            // binds.
            if (!messagePLBean.isSetImage()) {
                messagePLBean.setSetImage(true);
            }
            // A null or empty nested-reply list hides the dialog button.
            if (list != null && list.size() > 0) {
                ((SuggestSecondGradleImageViewHolder) holder).open_pl_dialog.setVisibility(View.VISIBLE);
            } else {
                ((SuggestSecondGradleImageViewHolder) holder).open_pl_dialog.setVisibility(View.GONE);
            }
            ((SuggestSecondGradleImageViewHolder) holder).open_pl_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new PLDiaologShowClickEvent(messagePLBean.getId()));
                }
            });
            // 获取到当前item的高度，保存到itemHeightMap
            ((SuggestSecondGradleImageViewHolder) holder).itemMainInfo.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after layout, so the stored height is the measured height of this row's
                    // itemMainInfo.
                    itemHeightMap.put(position, ((SuggestSecondGradleImageViewHolder) holder).itemMainInfo.getHeight());
                }
            });
        }

        // 如果是带有音频的样式
        else if (holder instanceof SuggestSecondGradleAudioViewHolder) {
            // Audio holders also keep their own AnimationDrawable, which the play handler below
            // starts and stops.
            viewHolderMap.put(position, (SuggestSecondGradleAudioViewHolder) holder);

            //设置文本值
            ((SuggestSecondGradleAudioViewHolder) holder).itemName1.setText(messagePLBean.getUser_name());
            ((SuggestSecondGradleAudioViewHolder) holder).itemName2.setText(messagePLBean.getP_name());
            ((SuggestSecondGradleAudioViewHolder) holder).itemTime.setText(date3);
            ((SuggestSecondGradleAudioViewHolder) holder).itemStarNum.setText("" + messagePLBean.getPraise());
            ((SuggestSecondGradleAudioViewHolder) holder).audioTime.setText(TimeUtils.long2String((Long.parseLong(messagePLBean.getAudio_leng())) * 1000l));

            // The button shows only when there are nested replies.
            if (list != null && list.size() > 0) {
                ((SuggestSecondGradleAudioViewHolder) holder).open_pl_dialog.setVisibility(View.VISIBLE);
            } else {
                ((SuggestSecondGradleAudioViewHolder) holder).open_pl_dialog.setVisibility(View.GONE);
            }
            ((SuggestSecondGradleAudioViewHolder) holder).open_pl_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new PLDiaologShowClickEvent(messagePLBean.getId()));
                }
            });


            // 回复消息
            ((SuggestSecondGradleAudioViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reply event goes before the grade event here, the same order as image
                    // rows.
                    EventBus.getDefault().post(new SuggestReplyEvent(parentPointion, messagePLBean.getUid(),
                            messagePLBean.getXid(), messagePLBean.getId(), messagePLBean.getUser_name(), 2, true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(isqx));
                }
            });

            // 为点赞设置背景
            if (messagePLBean.getIs_praise() == 1) {
                ((SuggestSecondGradleAudioViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_pl_star);
            } else {
                ((SuggestSecondGradleAudioViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_bigroom_star);
            }

            // 点赞
            ((SuggestSecondGradleAudioViewHolder) holder).itemStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the icon and count first, then the bean. For example, praise 3 and
                    // not liked shows 4 and ends with is_praise 1 and praise 4.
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

                    // lx is "1" after adding a star and "2" after removing one.
                    String lx = "2";
                    if (messagePLBean.getIs_praise() == 1) {
                        lx = "1";
                    } else {
                        lx = "2";
                    }
                    // Sends the new state to the server; the view has already changed before the
                    // call.
                    Call<BaseBean<String>> call = Service.getApiManager().addStar(BaseApplication.getLoginBean().getUid(), messagePLBean.getId(), lx);
                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> messageSuggestItemBeanBaseBean) {
                            messageSuggestItemBeanBaseBean.isSuccess();
                        }
                    });

                }
            });


            // 播放音频
            ((SuggestSecondGradleAudioViewHolder) holder).playAudio.setOnClickListener(new View.OnClickListener() {
                // Both song ids this item can play under are checked, the audio URL and the URL
                // followed by the id, because the id alternates between plays. Playing means
                // pause, paused means resume, and anything else starts a new play.
                @Override
                public void onClick(View v) {
                    // 如果点击的是那一个已经正在播放的控价
                    if (MusicManager.getInstance().isCurrMusicIsPlaying(messagePLBean.getAudio())
                            || MusicManager.getInstance().isCurrMusicIsPlaying(messagePLBean.getAudio() + messagePLBean.getId())) {
                        // 暂停
                        MusicManager.getInstance().pauseMusic();
                    } else if (MusicManager.getInstance().isCurrMusicIsPaused(messagePLBean.getAudio())
                            || MusicManager.getInstance().isCurrMusicIsPaused(messagePLBean.getAudio() + messagePLBean.getId())) {
                        // 播放
                        MusicManager.getInstance().playMusic();
                    } else {
                        // The dialog stays up until onPlayerStart's delayed runnable or onError
                        // dismisses it.
                        if (mContext != null && loadingDialog != null) {
                            loadingDialog.show();
                        }

                        // 设置数据
                        if (clickVH == null) {
                            clickVH = ((SuggestSecondGradleAudioViewHolder) holder);
                        } else {
                            if (clickVH.animationDrawable != null) {
                                clickVH.animationDrawable.stop();
                                clickVH.animationDrawable = null;
                            }
                        }

                        // Posted with no payload before the new track starts.
                        EventBus.getDefault().post(new BigRoomSecondPlayaudioEvent());

                        // 点击播放
                        final SongInfo s1 = new SongInfo();
                        // Both id and URL start as the audio URL; the id may be changed below.
                        s1.setSongId(messagePLBean.getAudio());
                        s1.setSongUrl(messagePLBean.getAudio());
                        // Sets single-track repeat mode on the player before each new play.
                        MusicManager.getInstance().setRepeatMode(PlaybackStateCompatExt.SINGLE_MODE_ONE);

                        // playAudioID is the song id saved at the last completion. For audio
                        // "a.mp3" and id 7, a last id of "a.mp3" gives "a.mp37", and a last id of
                        // "a.mp37" gives "a.mp3", so the new id differs from the one last
                        // completed.
                        if (BaseApplication.playAudioID != null) {
                            if (BaseApplication.playAudioID.equals(messagePLBean.getAudio())) {
                                s1.setSongId(messagePLBean.getAudio() + messagePLBean.getId());
                            } else if (BaseApplication.playAudioID.equals(messagePLBean.getAudio() + messagePLBean.getId())) {
                                s1.setSongId(messagePLBean.getAudio());
                            }
                        }

                        // 播放音乐
                        MusicManager.getInstance().playMusicByInfo(s1);

                        // A one-element array lets the anonymous listener change the flag. It is
                        // set at start and cleared at the first completion, so only one completion
                        // per start is handled.
                        final boolean[] isStartPlay = {false};

                        // 音频播放动画
                        if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable == null) {
                            ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable = (AnimationDrawable) mContext.getResources()
                                    .getDrawable(R.drawable.message_pl_audio_play_anim);
                        }
                        ((SuggestSecondGradleAudioViewHolder) holder).playAudioAnnimor.setImageDrawable(
                                ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable
                        );

                        // Clearing earlier listeners first means only the row clicked last reacts
                        // to player events.
                        MusicManager.getInstance().clearPlayerEventListener();

                        MusicManager.getInstance().addPlayerEventListener(new OnPlayerEventListener() {
                            @Override
                            public void onMusicSwitch(SongInfo songInfo) {

                            }

                            // Resuming a paused track also reaches this method, restarting the
                            // kept animation after the same delay.
                            @Override
                            public void onPlayerStart() {
                                // 设置当前正在播放的音频
                                clickVH = ((SuggestSecondGradleAudioViewHolder) holder);
                                isStartPlay[0] = true;

                                // The dialog is dismissed and the animation started 150 ms after
                                // playback starts.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                                            ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.start();
                                        }

                                    }
                                }, 150);
                            }

                            // The drawable is kept, so a later onPlayerStart can start it again.
                            @Override
                            public void onPlayerPause() {
                                if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                                    ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();
                                }
                            }

                            // The drawable is dropped on stop, and the next fresh click loads a
                            // new one from the resource.
                            @Override
                            public void onPlayerStop() {
                                if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                                    ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();
                                }
                                ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable = null;
                            }

                            // Completions that arrive without a preceding start in this listener
                            // are ignored.
                            @Override
                            public void onPlayCompletion(SongInfo songInfo) {
                                // 只处理一次播放开始后的完成事件
                                if (isStartPlay[0]) {
                                    isStartPlay[0] = false;
                                    // Saving the id lets the next fresh click pick the other id
                                    // form.
                                    BaseApplication.playAudioID = s1.getSongId();
                                    if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                                        ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();
                                    }
                                    ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable = null;
                                    // Glide replaces the animation with the static audio icon.
                                    requests.load(R.drawable.icon_conversation_audio_3).into(((SuggestSecondGradleAudioViewHolder) holder).playAudioAnnimor);
                                }
                            }

                            @Override
                            public void onBuffering() {

                            }

                            // An error dismisses the loading dialog and resets the icon, but
                            // leaves isStartPlay unchanged.
                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                loadingDialog.dismiss();
                                if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                                    ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();
                                }
                                ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable = null;
                                requests.load(R.drawable.icon_conversation_audio_3).into(((SuggestSecondGradleAudioViewHolder) holder).playAudioAnnimor);
                            }
                        });
                    }

                }
            });


            // 获取到当前item的高度，保存到itemHeightMap
            ((SuggestSecondGradleAudioViewHolder) holder).itemMainInfo.post(new Runnable() {
                @Override
                public void run() {
                    itemHeightMap.put(position, ((SuggestSecondGradleAudioViewHolder) holder).itemMainInfo.getHeight());
                }
            });
        }
    }

    /**
     * Gives text rows the same star toggle as the inline image and audio handlers: it flips
     * is_praise, changes praise by one, updates the icon and count, then sends addStar with lx "1"
     * for starred and "2" for unstarred.
     */
    private void starSet(@NonNull final SuggestSecondGradleNormalViewHolder holder, final MessagePLBean messagePLBean) {
        holder.itemStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the starred case the view shows the old count minus one before the bean is
                // decremented, so both end up equal.
                if (messagePLBean.getIs_praise() == 1) {
                    holder.itemStar.setImageResource(R.mipmap.icon_bigroom_star);
                    holder.itemStarNum.setText("" + (messagePLBean.getPraise() - 1));
                    messagePLBean.setIs_praise(0);
                    messagePLBean.setPraise(messagePLBean.getPraise() - 1);
                } else {
                    // is_praise is set before the views change, and the count is read before
                    // praise is incremented, so praise 2 shows and stores 3.
                    messagePLBean.setIs_praise(1);
                    holder.itemStar.setImageResource(R.mipmap.icon_pl_star);
                    holder.itemStarNum.setText("" + (messagePLBean.getPraise() + 1));
                    messagePLBean.setPraise(messagePLBean.getPraise() + 1);
                }

                String lx = "2";
                if (messagePLBean.getIs_praise() == 1) {
                    lx = "1";
                } else {
                    lx = "2";
                }
                // The request is queued asynchronously; its result does not affect the view.
                Call<BaseBean<String>> call = Service.getApiManager().addStar(
                        BaseApplication.getLoginBean().getUid(), messagePLBean.getId(), lx);
                call.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> messageSuggestItemBeanBaseBean) {
                        messageSuggestItemBeanBaseBean.isSuccess();
                    }

                    @Override
                    protected void error(AppError error) {
                        // Passes errors on to CBImpl's own handling unchanged.
                        super.error(error);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {


        // For example, with 5 items, mode 0 gives 2, mode 1 gives 5 and any other mode gives 0. A
        // null list gives 0 in every mode.
        if(isOpenOtherMode == 0){
            return items != null ? items.size() > 2 ? 2 : items.size() : 0;
        } else if(isOpenOtherMode == 1) {
            return items != null ? items.size() : 0;
        }
        return  0;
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
        @BindView(R.id.open_pl_dialog)
        ImageView open_pl_dialog;

        public SuggestSecondGradleNormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type-2 rows; itemImage hosts the nested horizontal image adapter.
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
        @BindView(R.id.open_pl_dialog)
        ImageView open_pl_dialog;

        public SuggestSecondGradleImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This is an inner class because its constructor reads the adapter's mContext.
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
        @BindView(R.id.open_pl_dialog)
        ImageView open_pl_dialog;

        /**
         * Set from the resource when the holder is built, set to null on stop, completion or
         * error, and loaded again by the next fresh play click.
         */
        AnimationDrawable animationDrawable;

        public SuggestSecondGradleAudioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each holder starts with its own drawable, so rows do not share animation frames.
            animationDrawable = (AnimationDrawable) mContext.getResources()
                    .getDrawable(R.drawable.message_pl_audio_play_anim);
        }
    }

    // 是否要打开键盘事件
    boolean isOpenKeyBroadcast;
}
