/*
 * Shows a list of comment rows in three layouts, text, images and audio, chosen from each
 * comment's type string. It also lets the user toggle a star on a comment and play its audio clip.
 * setData replaces the list and redraws everything; getItemViewType and onCreateViewHolder pick
 * the holder, and onBindViewHolder fills names, time, star count and the row-specific content.
 * Star taps change the bean and the row at once and then send the new state to the server. Audio
 * playback goes through the shared MusicManager with one player listener at a time and a shared
 * loading dialog, while clickVH and BaseApplication.playAudioID carry state between taps and rows.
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
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.BigRoomSecondPlayaudioEvent;
import jalretec.dajing.com.bean.MessagePLBean;
import jalretec.dajing.com.http.AppError;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.TimeUtils;
import jalretec.dajing.com.views.LoadingDialog;

public class DialogBigRoomPLAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list. It may be null until setData is called, which getItemCount treats as empty.
     */
    private List<MessagePLBean> items;
    private Context mContext;
    /**
     * Glide request manager tied to the constructor's context, used to put the static audio icon
     * back when playback completes or fails.
     */
    private GlideRequests requests;
    /**
     * One loading dialog shared by all rows: shown when a new clip is requested and dismissed
     * after start or on error.
     */
    private LoadingDialog loadingDialog;
    /**
     * Audio holder last involved in playback; used to stop its animation when another clip is
     * started.
     */
    private SuggestSecondGradleAudioViewHolder clickVH;
    /**
     * Runs the delayed start of the playing animation. It is created with no looper argument, so
     * it posts to the looper of the thread that constructs the adapter.
     */
    private Handler handler;

    /**
     * The list is kept by reference, not copied, and every row is redrawn.
     */
    public void setData(List<MessagePLBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public DialogBigRoomPLAdapter(Context context) {
        this.mContext = context;
        requests = GlideApp.with(context);
        handler = new Handler();
        loadingDialog = new LoadingDialog(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View type 1 uses layout mode_1 and view type 2 uses mode_3. Every other type, including
        // 3, falls through to the audio layout mode_2.
        if (i == 1) {
            View inflate = LayoutInflater
                    .from(mContext)
                    .inflate(R.layout.item_bigroom_secondgradle_mode_1, viewGroup, false);
            return new SuggestSecondGradleNormalViewHolder(inflate);
        } else if (i == 2) {
            View inflate = LayoutInflater
                    .from(mContext)
                    .inflate(R.layout.item_bigroom_secondgradle_mode_3, viewGroup, false);
            return new SuggestSecondGradleImageViewHolder(inflate);
        }
        View inflate = LayoutInflater
                .from(mContext)
                .inflate(R.layout.item_bigroom_secondgradle_mode_2, viewGroup, false);
        return new SuggestSecondGradleAudioViewHolder(inflate);
    }

    /**
     * An unknown type returns 3. onCreateViewHolder sends every value other than
     * 1 or 2 to the audio holder, so such rows are treated as audio.
     */
    @Override
    public int getItemViewType(int position) {
        MessagePLBean messagePLBean = items.get(position);
        // equals is called on the literal, so a null type does not throw and also ends at 3.
        if ("1".equals(messagePLBean.getTypes())) {
            return 1;
        } else if ("2".equals(messagePLBean.getTypes())) {
            return 2;
        } else if ("3".equals(messagePLBean.getTypes())) {
            return 3;
        }
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessagePLBean messagePLBean = items.get(position);
        // A new formatter is made on each bind. It uses the device's default time zone and locale
        // and gives month/day, two spaces, then 24-hour time.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd  HH:mm");
        // getTime is seconds since the epoch as a decimal string, and multiplying by 1000 gives
        // milliseconds, so "90" becomes 90000. A null or non-numeric value throws here and fails
        // the whole bind.
        Date date = new Date(Long.parseLong(messagePLBean.getTime()) * 1000);
        String format = sdf.format(date);
        if (holder instanceof SuggestSecondGradleNormalViewHolder) {
            ((SuggestSecondGradleNormalViewHolder) holder).itemName1.setText(messagePLBean.getUser_name());
            ((SuggestSecondGradleNormalViewHolder) holder).itemName2.setText(messagePLBean.getP_name());
            ((SuggestSecondGradleNormalViewHolder) holder).itemTime.setText(format);
            ((SuggestSecondGradleNormalViewHolder) holder).itemStarNum.setText(messagePLBean.getPraise() + "");
            ((SuggestSecondGradleNormalViewHolder) holder).itemContent.setText(messagePLBean.getContent());

            // is_praise 1 means the current user has starred this comment; any other value shows
            // the empty star.
            if (messagePLBean.getIs_praise() == 1) {
                ((SuggestSecondGradleNormalViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_pl_star);
            } else {
                ((SuggestSecondGradleNormalViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_bigroom_star);
            }
            // The text row's star click handling lives in starSet; the image and audio rows repeat
            // the same logic inline below.
            starSet(((SuggestSecondGradleNormalViewHolder) holder), messagePLBean);
        } else if (holder instanceof SuggestSecondGradleImageViewHolder) {
            ((SuggestSecondGradleImageViewHolder) holder).itemName1.setText(messagePLBean.getUser_name());
            ((SuggestSecondGradleImageViewHolder) holder).itemName2.setText(messagePLBean.getP_name());
            ((SuggestSecondGradleImageViewHolder) holder).itemTime.setText(format);
            ((SuggestSecondGradleImageViewHolder) holder).itemStarNum.setText(messagePLBean.getPraise() + "");
            if (messagePLBean.getIs_praise() == 1) {
                ((SuggestSecondGradleImageViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_pl_star);
            } else {
                ((SuggestSecondGradleImageViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_bigroom_star);
            }

            ((SuggestSecondGradleImageViewHolder) holder).itemStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is flipped along with the views so that a rebind of this row, or
                    // the next tap, sees the new state. Example: with praise 5 and starred, a tap
                    // shows 4, stores 4 and sets is_praise to 0.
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

                    // lx is read after the flip: "1" when the comment is now starred, "2" when it
                    // is not.
                    String lx;
                    if (messagePLBean.getIs_praise() == 1) {
                        lx = "1";
                    } else {
                        lx = "2";
                    }
                    // The icon and count have already changed locally; the request reports the new
                    // state for the logged-in user's uid and this comment's id.
                    Call<BaseBean<String>> call = Service.getApiManager().addStar(BaseApplication.getLoginBean().getUid(), messagePLBean.getId(), lx);
                    call.enqueue(new CBImpl<BaseBean<String>>() {
                        @Override
                        protected void success(BaseBean<String> result) {
                            result.isSuccess();
                        }
                    });
                }
            });

            // A new image adapter and horizontal layout manager are created on every bind,
            // replacing whatever the recycled holder showed before.
            MessageImageSmallAdapter messageImageAdapter = new MessageImageSmallAdapter(mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((SuggestSecondGradleImageViewHolder) holder).itemImage.setLayoutManager(layoutManager);
            ((SuggestSecondGradleImageViewHolder) holder).itemImage.setAdapter(messageImageAdapter);
            messageImageAdapter.setData(messagePLBean.getImages_list());
        } else if (holder instanceof SuggestSecondGradleAudioViewHolder) {
            ((SuggestSecondGradleAudioViewHolder) holder).itemName1.setText(messagePLBean.getUser_name());
            ((SuggestSecondGradleAudioViewHolder) holder).itemName2.setText(messagePLBean.getP_name());
            ((SuggestSecondGradleAudioViewHolder) holder).itemTime.setText(format);
            ((SuggestSecondGradleAudioViewHolder) holder).itemStarNum.setText(messagePLBean.getPraise() + "");

            ((SuggestSecondGradleAudioViewHolder) holder).playAudio.setVisibility(View.VISIBLE);
            // Holders are recycled, so boundItem records which bean this holder shows. When it
            // changes, any running animation from the previous comment is stopped and the icon
            // reset to its static frame. When it is the same bean, a playing animation is left
            // running.
            if (((SuggestSecondGradleAudioViewHolder) holder).boundItem != messagePLBean) {
                ((SuggestSecondGradleAudioViewHolder) holder).boundItem = messagePLBean;
                if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                    ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();
                }
                ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable = null;
                ((SuggestSecondGradleAudioViewHolder) holder).playAudioAnnimor.setImageResource(R.drawable.icon_conversation_audio_3);
            }
            // Audio length is seconds as a string, converted to milliseconds for TimeUtils; a null
            // or non-numeric value throws.
            String time = TimeUtils.long2String(Long.parseLong(messagePLBean.getAudio_leng()) * 1000);
            ((SuggestSecondGradleAudioViewHolder) holder).audioTime.setText(time);

            if (messagePLBean.getIs_praise() == 1) {
                ((SuggestSecondGradleAudioViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_pl_star);
            } else {
                ((SuggestSecondGradleAudioViewHolder) holder).itemStar.setImageResource(R.mipmap.icon_bigroom_star);
            }

            ((SuggestSecondGradleAudioViewHolder) holder).itemStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle as the image row: the views and the bean change first, then lx
                    // is derived from the new is_praise.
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

                    String lx;
                    if (messagePLBean.getIs_praise() == 1) {
                        lx = "1";
                    } else {
                        lx = "2";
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
                public void onClick(View view) {
                    // The clip may be loaded under either the plain audio URL or the URL plus the
                    // comment id, so both ids are checked. A tap on the playing clip pauses it and
                    // a tap on the paused clip resumes it; any other state starts a new play.
                    if (MusicManager.getInstance().isCurrMusicIsPlaying(messagePLBean.getAudio()) || MusicManager.getInstance().isCurrMusicIsPlaying(messagePLBean.getAudio() + messagePLBean.getId())) {
                        MusicManager.getInstance().pauseMusic();
                    } else if (MusicManager.getInstance().isCurrMusicIsPaused(messagePLBean.getAudio()) || MusicManager.getInstance().isCurrMusicIsPaused(messagePLBean.getAudio() + messagePLBean.getId())) {
                        MusicManager.getInstance().playMusic();
                    } else {
                        // Shown until onPlayerStart's delayed task or onError dismisses it.
                        if (mContext != null && loadingDialog != null) {
                            loadingDialog.show();
                        }
                        // With no earlier holder, this one is remembered. Otherwise the earlier
                        // holder's animation is stopped and dropped so that only one row animates;
                        // onPlayerStart then moves clickVH to this holder.
                        if (clickVH == null) {
                            clickVH = ((SuggestSecondGradleAudioViewHolder) holder);
                        } else {
                            if (clickVH.animationDrawable != null) {
                                clickVH.animationDrawable.stop();
                                clickVH.animationDrawable = null;
                            }
                        }
                        // Posted before playback starts, so subscribers are told on every fresh
                        // play, not on pause or resume.
                        EventBus.getDefault().post(new BigRoomSecondPlayaudioEvent());
                        SongInfo songInfo = new SongInfo();
                        // The URL serves as both song id and source; the id may be changed below
                        // while the URL stays.
                        songInfo.setSongId(messagePLBean.getAudio());
                        songInfo.setSongUrl(messagePLBean.getAudio());
                        MusicManager.getInstance().setRepeatMode(PlaybackStateCompatExt.SINGLE_MODE_ONE);
                        // Alternate the song id so the same audio can be replayed after it last finished
                        if (BaseApplication.playAudioID != null) {
                            // With audio "A" and id "9": if the last finished id was "A" the new
                            // id is "A9", if it was "A9" the id goes back to "A", and any other
                            // value leaves "A".
                            if (BaseApplication.playAudioID.equals(messagePLBean.getAudio())) {
                                songInfo.setSongId(messagePLBean.getAudio() + messagePLBean.getId());
                            } else if (BaseApplication.playAudioID.equals(messagePLBean.getAudio() + messagePLBean.getId())) {
                                songInfo.setSongId(messagePLBean.getAudio());
                            }
                        }

                        MusicManager.getInstance().playMusicByInfo(songInfo);

                        // A one-element array lets the listener callbacks, which can only capture
                        // effectively final locals, record whether this play actually started.
                        boolean[] isStartPlay = {false};
                        // The drawable may have been cleared by a stop, completion, error or
                        // rebind; it is fetched again so the icon can animate.
                        if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable == null) {
                            ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.message_pl_audio_play_anim);
                        }
                        ((SuggestSecondGradleAudioViewHolder) holder).playAudioAnnimor.setImageDrawable(((SuggestSecondGradleAudioViewHolder) holder).animationDrawable);
                        // Removing every earlier listener first means rows tapped before no longer
                        // receive events; only this tap's callbacks react to the manager from now
                        // on.
                        MusicManager.getInstance().clearPlayerEventListener();
                        MusicManager.getInstance().addPlayerEventListener(new OnPlayerEventListener() {
                            @Override
                            public void onMusicSwitch(SongInfo songInfo) {
                            }

                            @Override
                            public void onPlayerStart() {
                                // clickVH now points at the row that really started playing, so
                                // the next new play stops this row's animation.
                                clickVH = ((SuggestSecondGradleAudioViewHolder) holder);
                                isStartPlay[0] = true;
                                // The 150 ms delay postpones hiding the dialog and starting the
                                // animation. The check inside skips the animation if the holder
                                // was rebound to another comment in that time.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        if (((SuggestSecondGradleAudioViewHolder) holder).boundItem == messagePLBean && ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                                            ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.start();
                                        }
                                    }
                                }, 150);
                            }

                            @Override
                            public void onPlayerPause() {
                                // Pause only freezes the animation and keeps the drawable, unlike
                                // stop, completion and error, which drop it.
                                if (((SuggestSecondGradleAudioViewHolder) holder).boundItem == messagePLBean && ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                                    ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();
                                }
                            }

                            @Override
                            public void onPlayerStop() {
                                // A holder now showing another comment is left alone.
                                if (((SuggestSecondGradleAudioViewHolder) holder).boundItem != messagePLBean) {
                                    return;
                                }
                                if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                                    ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();
                                }
                                ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable = null;
                            }

                            @Override
                            public void onPlayCompletion(SongInfo completedSong) {
                                // Completion is acted on only after onPlayerStart has run for this
                                // listener, and only once per start, since the flag is reset here.
                                if (isStartPlay[0]) {
                                    isStartPlay[0] = false;
                                    // songInfo here is the local built for this tap, not the
                                    // completedSong argument. The recorded id is what the next tap
                                    // compares against to pick the alternate id, and it is stored
                                    // even if the holder has since been rebound.
                                    BaseApplication.playAudioID = songInfo.getSongId();
                                    if (((SuggestSecondGradleAudioViewHolder) holder).boundItem != messagePLBean) {
                                        return;
                                    }
                                    if (((SuggestSecondGradleAudioViewHolder) holder).animationDrawable != null) {
                                        ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable.stop();
                                    }
                                    ((SuggestSecondGradleAudioViewHolder) holder).animationDrawable = null;
                                    // Glide puts the static icon back in place of the animation
                                    // frames.
                                    requests.load(R.drawable.icon_conversation_audio_3).into(((SuggestSecondGradleAudioViewHolder) holder).playAudioAnnimor);
                                }
                            }

                            @Override
                            public void onBuffering() {
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                // The dialog is dismissed even when the holder now shows another
                                // comment, since it is shared by all rows.
                                loadingDialog.dismiss();
                                if (((SuggestSecondGradleAudioViewHolder) holder).boundItem != messagePLBean) {
                                    return;
                                }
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
        }
    }

    /**
     * Sets the star toggle for a text row. Views, count and bean are flipped, then the new state
     * is sent. Example: with praise 0 and not starred, a tap shows 1, stores 1 and sends "1".
     */
    private void starSet(@NonNull SuggestSecondGradleNormalViewHolder holder, MessagePLBean messagePLBean) {

        holder.itemStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messagePLBean.getIs_praise() == 1) {
                    holder.itemStar.setImageResource(R.mipmap.icon_bigroom_star);
                    holder.itemStarNum.setText((messagePLBean.getPraise() - 1) + "");
                    messagePLBean.setIs_praise(0);
                    messagePLBean.setPraise(messagePLBean.getPraise() - 1);
                } else {
                    // is_praise is set before the count changes here, but getPraise still reads
                    // the old value, so the shown number is old plus one.
                    messagePLBean.setIs_praise(1);
                    holder.itemStar.setImageResource(R.mipmap.icon_pl_star);
                    holder.itemStarNum.setText((messagePLBean.getPraise() + 1) + "");
                    messagePLBean.setPraise(messagePLBean.getPraise() + 1);
                }

                String lx;
                if (messagePLBean.getIs_praise() == 1) {
                    lx = "1";
                } else {
                    lx = "2";
                }

                Call<BaseBean<String>> call = Service.getApiManager().addStar(BaseApplication.getLoginBean().getUid(), messagePLBean.getId(), lx);
                call.enqueue(new CBImpl<BaseBean<String>>() {
                    @Override
                    protected void success(BaseBean<String> result) {
                        result.isSuccess();
                    }

                    @Override
                    protected void error(AppError error) {
                        super.error(error);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setData, counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * Holder for type 1 rows, bound by Butter Knife through its generated binding.
     */
    class SuggestSecondGradleNormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tmp)
        SuperButton itemTmp;
        @BindView(R.id.item_name_1)
        TextView itemName1;
        @BindView(R.id.item_name_2)
        TextView itemName2;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_content)
        TextView itemContent;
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
     * Holder for type 2 rows; itemImage shows the comment's images in a horizontal list.
     */
    class SuggestSecondGradleImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tmp)
        SuperButton itemTmp;
        @BindView(R.id.item_name_1)
        TextView itemName1;
        @BindView(R.id.item_name_2)
        TextView itemName2;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_image)
        RecyclerView itemImage;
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
     * Holder for audio rows, built for every view type other than 1 or 2.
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
         * The holder creates this animation in its constructor. Player callbacks, or a bind to
         * another comment, may set it to null, and it is created again on the next play.
         */
        AnimationDrawable animationDrawable;
        /**
         * The bean this holder last showed, compared by identity. Player callbacks use it to
         * ignore events for a comment the recycled holder no longer shows.
         */
        MessagePLBean boundItem;

        public SuggestSecondGradleAudioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder is an inner class, so this reads the adapter's mContext to load the
            // drawable.
            animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.message_pl_audio_play_anim);
        }
    }
}
