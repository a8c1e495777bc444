/*
 * Fills a RecyclerView with second-level comment rows in three layouts: plain text, an image
 * strip, and a playable audio clip. setData supplies the list and the mode that getItemCount uses
 * to show at most two rows, or all of them. getItemViewType picks a layout from each row's types
 * string, and onCreateViewHolder inflates the matching holder. onBindViewHolder writes the names,
 * time and praise count, wires the reply, praise, open-dialog and play clicks, and records each
 * position's holder and laid-out height in two public maps. Clicks report outward through EventBus
 * events and the addStar service call; audio goes through the shared MusicManager, with clickVH
 * used to stop the previous row's animation.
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

public class BigRoomSecondGradleAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Rows shown. The list is held by reference, so the praise toggles below change these same
     * beans, and the change survives rebinding.
     */
    private List<MessagePLBean> items;

    /**
     * Last holder bound at each adapter position, plus that row's main-info height once it is laid
     * out. Entries are overwritten when a position is rebound and are never removed in this class.
     */
    public Map<Integer, RecyclerView.ViewHolder> viewHolderMap = new HashMap<>();
    public Map<Integer, Integer> itemHeightMap = new HashMap<>();


    private RecyclerViewItemClickListener recyclerViewItemClickListener;


    /**
     * Passed unchanged as the first argument of every SuggestReplyEvent posted by a reply click.
     */
    private int parentPointion;

    /**
     * Passed as the value of every SuggestReplyGradleEvent posted by a reply click.
     */
    private int isqx;

    /**
     * Glide request manager, used to put back the static audio icon after playback completes or
     * fails.
     */
    private GlideRequests requests;
    /**
     * Delays the loading-dialog dismissal and the animation start once playback begins.
     */
    private Handler handler;
    /**
     * Shown when a new clip is requested; dismissed on player start or error.
     */
    private LoadingDialog loadingDialog;

    /**
     * All three helpers are tied to the context given here. The Handler uses the looper of the
     * thread that builds the adapter.
     */
    public BigRoomSecondGradleAdapter2(Context context)
    {
        mContext = context;
        requests = GlideApp.with(context);
        handler = new Handler();
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Audio holder whose animation is stopped when another new clip is requested. It is set on the
     * first new-clip click and then replaced by the playing holder each time playback starts.
     */
    private BigRoomSecondGradleAdapter2.SuggestSecondGradleAudioViewHolder clickVH;

    /**
     * 用户点击了普通评论的回复按钮后置为 true
     */
    boolean isOpenKeyBroadcast;

    /**
     * Replaces the rows and the values forwarded in reply events, then redraws every row.
     * isOpenOther is the mode getItemCount reads: 0 caps the list at two rows, 1 shows all rows,
     * and any other value shows none.
     */
    public void setData(List<MessagePLBean> items, int parentPointion,int isqx,int isOpenOther) {
        this.items = items;
        this.parentPointion = parentPointion;
        this.isqx = isqx;
        this.isOpenOtherMode = isOpenOther;
        notifyDataSetChanged();
    }

    public void setItemClickListener(RecyclerViewItemClickListener itemOnClickListener) {
        recyclerViewItemClickListener = itemOnClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 and 2 get their own layouts. Type 3, and every position-based type from
        // getItemViewType, falls through to the audio layout.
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

    @Override
    public int getItemViewType(int position) {
        MessagePLBean messagePLBean = items.get(position);
        // An unknown or null types string returns the position offset past 3 as the view type. Such rows
        // get the audio layout and an effectively unique type, so they are never recycled across
        // positions.
        if ("1".equals(messagePLBean.getTypes())) {
            return 1;
        } else if ("2".equals(messagePLBean.getTypes())) {
            return 2;
        } else if ("3".equals(messagePLBean.getTypes())) {
            return 3;
        } else {
            return position + 4;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessagePLBean messagePLBean = items.get(position);



        // A new formatter is built on each bind. It uses the device's default locale and time
        // zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd  HH:mm");
        // The server time is in seconds; for example, "3600" becomes 3,600,000 ms. A null or
        // non-numeric value makes parseLong throw NumberFormatException, which fails the whole
        // bind.
        Date date = new Date(Long.parseLong(messagePLBean.getTime()) * 1000L);
        String dateText = simpleDateFormat.format(date);


        // The nested reply list only decides whether the open-dialog button is shown.
        List<MessagePLBean> list = messagePLBean.getList();
        if (holder instanceof BigRoomSecondGradleAdapter2.SuggestSecondGradleNormalViewHolder) {

            // Stored under the position current at bind time. A recycled holder can therefore
            // remain listed under earlier positions as well.
            viewHolderMap.put(position, (SuggestSecondGradleNormalViewHolder) holder);

            if (list != null && list.size() > 0) {
                ((SuggestSecondGradleNormalViewHolder) holder).open_pl_dialog.setVisibility(View.VISIBLE);
            } else {
                ((SuggestSecondGradleNormalViewHolder) holder).open_pl_dialog.setVisibility(View.GONE);
            }

            ((SuggestSecondGradleNormalViewHolder) holder).itemName1.setText(messagePLBean.getUser_name());
            ((SuggestSecondGradleNormalViewHolder) holder).itemName2.setText(messagePLBean.getP_name());
            ((SuggestSecondGradleNormalViewHolder) holder).itemTime.setText(dateText);
            ((SuggestSecondGradleNormalViewHolder) holder).itemStarNum.setText(messagePLBean.getPraise() + "");
            ((SuggestSecondGradleNormalViewHolder) holder).itemContent.setText(messagePLBean.getContent());

            ((SuggestSecondGradleNormalViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This layout posts the gradle event first and then the reply event, with the
                    // constant 2 and true. The image and audio rows post the same pair in the
                    // reverse order. This layout alone also sets isOpenKeyBroadcast.
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(isqx));
                    EventBus.getDefault().post(new SuggestReplyEvent(parentPointion, messagePLBean.getUid(), messagePLBean.getXid(), messagePLBean.getId(), messagePLBean.getUser_name(), 2, true));

                    isOpenKeyBroadcast = true;

                }
            });
            // Shows the filled star only when is_praise is 1; any other value shows the plain
            // star.
            if (messagePLBean.getIs_praise() == 1) {
                ((SuggestSecondGradleNormalViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_pl_star);
            } else {
                ((SuggestSecondGradleNormalViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_bigroom_star);
            }
            // The praise toggle for this layout lives in starSet. The other two layouts inline the
            // same steps.
            starSet((SuggestSecondGradleNormalViewHolder) holder, messagePLBean);


            ((SuggestSecondGradleNormalViewHolder) holder).open_pl_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new PLDiaologShowClickEvent(messagePLBean.getId()));
                }
            });


            //这里就可以拿到这个item的高度
            ((SuggestSecondGradleNormalViewHolder) holder).itemMainInfo.post(new Runnable() {
                @Override
                public void run() {
                    int height = ((SuggestSecondGradleNormalViewHolder) holder).itemMainInfo.getHeight();
                    itemHeightMap.put(position, height);
                }
            });


        } else if (holder instanceof BigRoomSecondGradleAdapter2.SuggestSecondGradleImageViewHolder) {
            viewHolderMap.put(position, (SuggestSecondGradleImageViewHolder) holder);

            Log.e("TestType", position + " SuggestSecondGradleImageViewHolder......... ");

            if (list != null && list.size() > 0) {
                ((SuggestSecondGradleImageViewHolder) holder).open_pl_dialog.setVisibility(View.VISIBLE);
            } else {
                ((SuggestSecondGradleImageViewHolder) holder).open_pl_dialog.setVisibility(View.GONE);
            }

            ((SuggestSecondGradleImageViewHolder) holder).itemName1.setText(messagePLBean.getUser_name());
            ((SuggestSecondGradleImageViewHolder) holder).itemName2.setText(messagePLBean.getP_name());
            ((SuggestSecondGradleImageViewHolder) holder).itemTime.setText(dateText);
            ((SuggestSecondGradleImageViewHolder) holder).itemStarNum.setText(messagePLBean.getPraise() + "");

            ((SuggestSecondGradleImageViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SuggestReplyEvent(parentPointion, messagePLBean.getUid(), messagePLBean.getXid(), messagePLBean.getId(), messagePLBean.getUser_name(), 2, true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(isqx));
                }
            });

            if (messagePLBean.getIs_praise() == 1) {
                ((SuggestSecondGradleImageViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_pl_star);
            } else {
                ((SuggestSecondGradleImageViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_bigroom_star);
            }

            ((SuggestSecondGradleImageViewHolder) holder).itemStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the icon, the visible count and the bean first, then reports to the
                    // server. Example: with praise 5 and is_praise 0, the star turns filled, the
                    // text reads 6, the bean becomes is_praise 1 with praise 6, and lx "1" is
                    // sent.
                    if (messagePLBean.getIs_praise() == 1) {
                        ((SuggestSecondGradleImageViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_bigroom_star);
                        ((SuggestSecondGradleImageViewHolder) holder).itemStarNum.setText((messagePLBean.getPraise() - 1) + "");
                        messagePLBean.setIs_praise(0);
                        messagePLBean.setPraise(messagePLBean.getPraise() - 1);
                    } else {
                        ((SuggestSecondGradleImageViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_pl_star);
                        ((SuggestSecondGradleImageViewHolder) holder).itemStarNum.setText((messagePLBean.getPraise() + 1) + "");
                        messagePLBean.setIs_praise(1);
                        messagePLBean.setPraise(messagePLBean.getPraise() + 1);
                    }

                    // lx follows the new state: "1" after praising, "2" after removing the praise.
                    String lx = "";
                    if (messagePLBean.getIs_praise() == 1) {
                        lx = "1";
                    } else {
                        lx = "2";
                    }


                    // Needs a logged-in user, because getLoginBean() is dereferenced here. The
                    // success callback reads isSuccess and discards the result, so the local count
                    // stays as toggled.
                    Call<BaseBean<String>> call = Service.getApiManager().addStar(BaseApplication.getLoginBean().getUid(), messagePLBean.getId(), lx);
                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> response) {
                            response.isSuccess();
                        }
                    });


                }
            });


            // A new inner adapter and horizontal layout manager are created on every bind,
            // replacing whatever the recycled holder had.
            MessageImageSmallAdapter messageImageAdapter = new MessageImageSmallAdapter(mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((SuggestSecondGradleImageViewHolder) holder).itemImage.setLayoutManager(layoutManager);
            ((SuggestSecondGradleImageViewHolder) holder).itemImage.setAdapter(messageImageAdapter);
            messageImageAdapter.setData(messagePLBean.getImages_list());


            ((SuggestSecondGradleImageViewHolder) holder).open_pl_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new PLDiaologShowClickEvent(messagePLBean.getId()));
                }
            });

            //这里就可以拿到这个item的高度
            ((SuggestSecondGradleImageViewHolder) holder).itemMainInfo.post(new Runnable() {
                @Override
                public void run() {
                    int height = ((SuggestSecondGradleImageViewHolder) holder).itemMainInfo.getHeight();
                    itemHeightMap.put(position, height);
                }
            });

        } else if (holder instanceof BigRoomSecondGradleAdapter2.SuggestSecondGradleAudioViewHolder) {
            // Same bookkeeping as the other layouts. Further down, the audio length string is read
            // as seconds and multiplied by 1000 before TimeUtils formats it; for example, "15" is
            // passed as 15000. A null or non-numeric length throws during bind.
            viewHolderMap.put(position, (SuggestSecondGradleAudioViewHolder) holder);

            Log.e("TestType", position + " SuggestSecondGradleAudioViewHolder......... ");

            if (list != null && list.size() > 0) {
                ((SuggestSecondGradleAudioViewHolder) holder).open_pl_dialog.setVisibility(View.VISIBLE);
            } else {
                ((SuggestSecondGradleAudioViewHolder)  holder).open_pl_dialog.setVisibility(View.GONE);
            }


            ((SuggestSecondGradleAudioViewHolder) holder).itemName1.setText(messagePLBean.getUser_name());
            ((SuggestSecondGradleAudioViewHolder) holder).itemName2.setText(messagePLBean.getP_name());
            ((SuggestSecondGradleAudioViewHolder) holder).itemTime.setText(dateText);
            ((SuggestSecondGradleAudioViewHolder) holder).itemStarNum.setText(messagePLBean.getPraise() + "");
            ((SuggestSecondGradleAudioViewHolder) holder).playAudio.setVisibility(View.VISIBLE);
            ((SuggestSecondGradleAudioViewHolder) holder).audioTime.setText(TimeUtils.long2String(Long.parseLong(messagePLBean.getAudio_leng()) * 1000));
            ((SuggestSecondGradleAudioViewHolder) holder).itemReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new SuggestReplyEvent(parentPointion, messagePLBean.getUid(), messagePLBean.getXid(), messagePLBean.getId(), messagePLBean.getUser_name(), 2, true));
                    EventBus.getDefault().post(new SuggestReplyGradleEvent(isqx));
                }
            });

            if (messagePLBean.getIs_praise() == 1) {
                ((SuggestSecondGradleAudioViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_pl_star);
            } else {
                ((SuggestSecondGradleAudioViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_bigroom_star);
            }
            ((SuggestSecondGradleAudioViewHolder) holder).itemStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messagePLBean.getIs_praise() == 1) {
                        ((SuggestSecondGradleAudioViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_bigroom_star);
                        ((SuggestSecondGradleAudioViewHolder) holder).itemStarNum.setText((messagePLBean.getPraise() - 1) + "");
                        messagePLBean.setIs_praise(0);
                        messagePLBean.setPraise(messagePLBean.getPraise() - 1);
                    } else {
                        ((SuggestSecondGradleAudioViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_pl_star);
                        ((SuggestSecondGradleAudioViewHolder) holder).itemStarNum.setText((messagePLBean.getPraise() + 1) + "");
                        messagePLBean.setIs_praise(1);
                        messagePLBean.setPraise(messagePLBean.getPraise() + 1);
                    }
                    String lx = "";
                    if (messagePLBean.getIs_praise() == 1) {
                        lx = "1";
                    } else {
                        lx = "2";
                    }

                    Call<BaseBean<String>> call = Service.getApiManager().addStar(BaseApplication.getLoginBean().getUid(), messagePLBean.getId(), lx);
                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> response) {
                            response.isSuccess();
                        }
                    });
                }
            });

            ((SuggestSecondGradleAudioViewHolder) holder).playAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Enters this branch when neither song ID this row can use is playing; the row
                    // then either resumes or starts fresh. Both IDs are checked because the clip
                    // may be loaded under the URL alone or under the URL followed by the row id.
                    if (!MusicManager.getInstance().isCurrMusicIsPlaying(messagePLBean.getAudio())
                            && !MusicManager.getInstance().isCurrMusicIsPlaying(messagePLBean.getAudio() + messagePLBean.getId())) {

                        if (MusicManager.getInstance().isCurrMusicIsPaused(messagePLBean.getAudio())
                                || MusicManager.getInstance().isCurrMusicIsPaused(messagePLBean.getAudio() + messagePLBean.getId())) {
                            // Resumes the paused track without a new listener, a loading dialog or
                            // an animation reload.
                            MusicManager.getInstance().playMusic();
                        } else {


                            if (mContext != null && loadingDialog != null) {
                                loadingDialog.show();
                            }


                            // On the first click, only remember this holder. On later clicks, stop
                            // and drop the remembered holder's animation. This is needed because
                            // the listener cleared below no longer reports to that row.
                            if (clickVH == null) {
                                clickVH = (SuggestSecondGradleAudioViewHolder) holder;
                            }
                            else {
                                if (clickVH.animationDrawable != null) {
                                    clickVH.animationDrawable.stop();
                                    clickVH.animationDrawable = null;
                                }
                            }

                            // Posted on every new-clip start, before the player is asked to play.
                            EventBus.getDefault().post(new BigRoomSecondPlayaudioEvent());

                            // The song ID and URL both start as the audio URL; the ID may be
                            // changed just below.
                            SongInfo info = new SongInfo();
                            info.setSongId(messagePLBean.getAudio());
                            info.setSongUrl(messagePLBean.getAudio());
                            MusicManager.getInstance().setRepeatMode(PlaybackStateCompatExt.SINGLE_MODE_ONE);



                            //上次播放完成的 ID 与本条相同时换用另一个 ID，在两个 ID 之间切换
                            if (BaseApplication.playAudioID != null) {
                                // Example: if the last completed ID equals the URL, this play uses
                                // the URL plus the row id. If it equals the URL plus the row id,
                                // the play uses the URL again. Any other last ID, or none, leaves
                                // the plain URL.
                                if (BaseApplication.playAudioID.equals(messagePLBean.getAudio())) {
                                    info.setSongId(messagePLBean.getAudio() + messagePLBean.getId());
                                } else if (BaseApplication.playAudioID.equals(messagePLBean.getAudio() + messagePLBean.getId())) {
                                    info.setSongId(messagePLBean.getAudio());
                                }
                            }

                            MusicManager.getInstance().playMusicByInfo(info);

                            // A one-element array, so the anonymous listener can change a flag
                            // held in an effectively final local.
                            final boolean[] isStartPlay = {false};


                            // Completion, stop and error all null the drawable, so it is reloaded
                            // from resources before reuse.
                            if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable == null) {
                                ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.message_pl_audio_play_anim);
                            }
                            ((SuggestSecondGradleAudioViewHolder) holder).playAudioAnnimor.setImageDrawable(((SuggestSecondGradleAudioViewHolder) holder).animationDrawable);


                            //不清空的话添加多了
                            MusicManager.getInstance().clearPlayerEventListener();

                            // The listener captures this click's holder and SongInfo. After a
                            // later new-clip click replaces it, callbacks reach only the newer
                            // row.
                            MusicManager.getInstance().addPlayerEventListener(new OnPlayerEventListener() {

                                @Override
                                public void onMusicSwitch(SongInfo songInfo) {

                                }

                                @Override
                                public void onPlayerStart() {
                                    // Marks the start, so the next completion is handled exactly
                                    // once.
                                    clickVH = (SuggestSecondGradleAudioViewHolder) holder;
                                    isStartPlay[0] = true;

                                    // Dialog dismissal and the animation start wait 150 ms on the
                                    // adapter's handler.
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

                                @Override
                                public void onPlayerPause() {


                                    // Pause stops the animation but keeps the drawable for the
                                    // next onPlayerStart.
                                    if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                                        ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();
                                    }
                                }

                                @Override
                                public void onPlayerStop() {

                                    // Stop discards the drawable; the next new-clip click loads a
                                    // fresh one.
                                    if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                                        ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();
                                    }
                                    ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable = null;

                                }

                                @Override
                                public void onPlayCompletion(SongInfo songInfo) {
                                    // Acts only after a start seen by this listener, then clears
                                    // the flag, so a repeated completion callback does nothing.
                                    if (isStartPlay[0]) {
                                        isStartPlay[0] = false;
                                        // Records the ID just played. The next new-clip click
                                        // reads it to choose the other ID.
                                        BaseApplication.playAudioID = info.getSongId();
                                        if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                                            ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();
                                        }
                                        ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable = null;
                                        // Loads the static audio icon in place of the animation
                                        // frames.
                                        requests.load(R.drawable.icon_conversation_audio_3).into(((SuggestSecondGradleAudioViewHolder) holder).playAudioAnnimor);
                                    }

                                }

                                @Override
                                public void onBuffering() {

                                }

                                @Override
                                public void onError(int errorCode, String errorMsg) {

                                    // Undoes what a start would do: hides the dialog, drops the
                                    // animation and restores the static icon.
                                    loadingDialog.dismiss();

                                    if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                                        ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();

                                    }

                                    ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable = null;

                                    requests.load(R.drawable.icon_conversation_audio_3).into(((SuggestSecondGradleAudioViewHolder) holder).playAudioAnnimor);
                                }
                            });

                        }
                    } else {
                        // One of the row's two IDs is playing, so the click pauses it.
                        MusicManager.getInstance().pauseMusic();
                    }
                }
            });

            ((SuggestSecondGradleAudioViewHolder) holder).open_pl_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new PLDiaologShowClickEvent(messagePLBean.getId()));
                }
            });

            //这里就可以拿到这个item的高度
            ((SuggestSecondGradleAudioViewHolder) holder).itemMainInfo.post(new Runnable() {
                @Override
                public void run() {
                    int height = ((SuggestSecondGradleAudioViewHolder) holder).itemMainInfo.getHeight();
                    itemHeightMap.put(position, height);
                }
            });
        }

    }


    /**
     * Praise toggle for plain-text rows, following the same flow as the inline versions. In the
     * praising branch is_praise is set before the icon and count, which does not change the
     * result.
     */
    private void starSet(@NonNull BigRoomSecondGradleAdapter2.SuggestSecondGradleNormalViewHolder holder, MessagePLBean messagePLBean) {
        holder.itemStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messagePLBean.getIs_praise() == 1) {
                    holder.itemStar.setImageResource(R.mipmap.icon_bigroom_star);
                    holder.itemStarNum.setText((messagePLBean.getPraise() - 1) + "");
                    messagePLBean.setIs_praise(0);
                    messagePLBean.setPraise(messagePLBean.getPraise() - 1);
                } else {
                    messagePLBean.setIs_praise(1);
                    holder.itemStar.setImageResource(R.mipmap.icon_pl_star);
                    holder.itemStarNum.setText((messagePLBean.getPraise() + 1) + "");

                    messagePLBean.setPraise(messagePLBean.getPraise() + 1);
                }

                String lx = "";
                if (messagePLBean.getIs_praise() == 1) {
                    lx = "1";
                } else {
                    lx = "2";
                }


                Call<BaseBean<String>> call = Service.getApiManager().addStar(BaseApplication.getLoginBean().getUid(), messagePLBean.getId(), lx);
                call.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> response) {
                        response.isSuccess();
                    }

                    // The error callback only delegates to CBImpl's default handling. The bean
                    // keeps its toggled state.
                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                    }
                });
            }
        });
    }


    /**
     * Read by getItemCount; set through setData.
     */
    private int isOpenOtherMode = 0;

    @Override
    public int getItemCount() {
        // Example: with 5 items, mode 0 shows 2 rows and mode 1 shows 5. With 1 item, both modes
        // show 1. A null list shows none.
        if (isOpenOtherMode == 0) {
            return items == null ? 0 : items.size() > 2 ? 2 : items.size();
        } else if (isOpenOtherMode == 1) {
            return items == null ? 0 : items.size();
        } else {
            return 0;
        }
    }


    /**
     * Plain-text row. ButterKnife fills the annotated fields in the constructor, so every id must
     * exist in the mode_1 layout.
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
        @BindView(R.id.open_pl_dialog)
        ImageView open_pl_dialog;

        public SuggestSecondGradleNormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Audio row. animationDrawable is the per-row play animation that the click handler starts,
     * stops and replaces.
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
         * Set in the constructor, nulled after stop, completion or error, and reloaded on the next
         * new-clip click.
         */
        AnimationDrawable animationDrawable;

        public SuggestSecondGradleAudioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.message_pl_audio_play_anim);

        }
    }

    /**
     * Image row. itemImage receives its layout manager and adapter in onBindViewHolder, not here.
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

}
