/*
 * Renders a list of notices and posts, each with a logo, title, optional image, optional audio
 * clip and unread marker, and opens one of three detail screens on tap, chosen by the item's lx
 * value. Read state lives in a local database: a tap saves a NotificactionIsReadBean with the item
 * id, and setData reloads all such records so convert can hide the marker for matching ids. Audio
 * goes through the MusicManager singleton. Each fresh play click replaces the player listeners
 * with one that drives that row's frame animation. The playAudio tag (audio URL plus item id) lets
 * those callbacks skip views recycled to another item, while clickVH and
 * BaseApplication.playAudioID carry state between clicks.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzx.starrysky.ext.PlaybackStateCompatExt;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.manager.OnPlayerEventListener;
import com.lzx.starrysky.model.SongInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MeetingDetailActivity;
import jalretec.dajing.com.activity.MessageCanPLDetailActivity;
import jalretec.dajing.com.activity.MessageDetailActivity;
import jalretec.dajing.com.bean.MessageIsReadBean;
import jalretec.dajing.com.bean.MessageListItemBean;
import jalretec.dajing.com.bean.NotificactionIsReadBean;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.views.GlideRoundTransform;

/**
 * 景区动态、通知列表
 */
public class HomeMessageAdapter extends BaseQuickAdapter<MessageListItemBean.DataBean, HomeMessageAdapter.HomeMessageViewHolder> {

    /**
     * Used to load images, fetch the animation drawable and start the detail activities.
     */
    private Context mContext;
    /**
     * Row whose clip was started most recently. A fresh play click stops and drops that row's
     * animation before starting another clip.
     */
    private HomeMessageViewHolder clickVH;
    /**
     * Rounded-corner transform with radius 5, shared by the logo and the content image.
     */
    private final RequestOptions myOptions;
    private List<MessageIsReadBean> messageIsReadBeanList;
    private List<String> messageIDList = new ArrayList<>();

    private int playIndex = -1;
    /**
     * Set only by the position overload of setData, which writes the play flags into these same
     * item objects.
     */
    private List<MessageListItemBean.DataBean> dataList;

    /**
     * Read records loaded by setData. While null or empty, every row shows the unread marker.
     */
    List<NotificactionIsReadBean> notificactionIsReadBeanList;

    /**
     * Bound to the looper of the thread that builds the adapter, so the delayed animation starts
     * run on that thread.
     */
    private Handler handler;
    /**
     * One Glide request manager reused to reset the audio icon in binds and player callbacks.
     */
    private GlideRequests requests;


    /**
     * The row layout id goes to the base adapter, which inflates it for each row.
     */
    public HomeMessageAdapter(@Nullable List<MessageListItemBean.DataBean> data, Context mContext) {
        super(R.layout.item_public_notification, data);
        this.mContext = mContext;

        myOptions = new RequestOptions()
                .transform(new GlideRoundTransform(mContext, 5));
        handler = new Handler();
        requests = GlideApp.with(mContext);
    }


    /**
     * Holders are recycled, so every branch below sets visibility in both directions to clear
     * state left by the previous item.
     */
    @Override
    protected void convert(@NonNull HomeMessageViewHolder holder, MessageListItemBean.DataBean item) {

        MessageListItemBean.DataBean dataBean = item;
        GlideApp.with(mContext).load(dataBean.getLogo()).apply(myOptions).placeholder(R.drawable.img_default).into(holder.itemImage);
        holder.itemName.setText(dataBean.getUnit());
        // Joins the browse count, a fixed label and the riqi string, with two spaces before riqi.
        holder.itemTime.setText(dataBean.getBrowse() + "阅读" + "  " + dataBean.getRiqi());
        holder.itemUnitInfo.setText(dataBean.getName() + " " + dataBean.getIntroduce());

        // Only an exact empty string hides the image; any other value, null included, makes it
        // visible and is handed to Glide.
        if (!"".equals(dataBean.getImages())) {
            holder.itemContentImage.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(dataBean.getImages()).apply(myOptions).placeholder(R.drawable.img_default).into(holder.itemContentImage);
        } else {
            holder.itemContentImage.setVisibility(View.GONE);
        }
        // For lx 3 or 6, a gx_status of 1 puts a bracketed prefix before the title; every other
        // case shows the plain title.
        if ("3".equals(dataBean.getLx()) || "6".equals(dataBean.getLx())) {

            if ("1".equals(dataBean.getGx_status())) {

                holder.itemTitle.setText("【回放】" + dataBean.getTitle());
            } else {
                holder.itemTitle.setText(dataBean.getTitle());
            }

        } else {
            holder.itemTitle.setText(dataBean.getTitle());
        }


        // Tag is audio URL plus item id, the same key the player callbacks compare with boundKey,
        // so a callback can tell whether this view still shows its item.
        holder.playAudio.setTag(dataBean.getAudio() + dataBean.getId());
        // Rows without audio hide the player and allow three lines of content; rows with audio
        // show the player and clip content to one line.
        if ("".equals(dataBean.getAudio())) {
            holder.playAudio.setVisibility(View.GONE);
            holder.itemContent.setMaxLines(3);
        } else {
            holder.playAudio.setVisibility(View.VISIBLE);
            holder.itemContent.setMaxLines(1);
            holder.audioTime.setText(dataBean.getAudio_leng() + "\'\'");
            // A row whose clip is neither playing nor paused stops its animation and shows the
            // static icon, so a recycled view never keeps another item's running animation.
            if (!isCurrAudio(dataBean)) {
                if (holder.animationDrawable != null) {
                    holder.animationDrawable.stop();
                }
                requests.load(R.drawable.icon_conversation_audio_3).into(holder.playAudioAnnimor);
            }
        }

        // Rebuilds the id list from the loaded read records on every bind, then hides the marker
        // only when this item's id is among them.
        if (notificactionIsReadBeanList != null && notificactionIsReadBeanList.size() > 0) {
            List<String> stringList = new ArrayList<>();
            for (int i = 0; i < notificactionIsReadBeanList.size(); i++) {
                NotificactionIsReadBean notificactionIsReadBean = notificactionIsReadBeanList.get(i);

                stringList.add(notificactionIsReadBean.getReadId());
            }

            if (stringList.contains(dataBean.getId())) {
                holder.is_read.setVisibility(View.GONE);

            } else {
                holder.is_read.setVisibility(View.VISIBLE);
            }

        } else {
            holder.is_read.setVisibility(View.VISIBLE);
        }

        // An empty content string hides the text view entirely instead of showing a blank line.
        if ("".equals(dataBean.getContent())) {
            holder.itemContent.setVisibility(View.GONE);

        } else {
            holder.itemContent.setVisibility(View.VISIBLE);
            holder.itemContent.setText(dataBean.getContent());

        }

        // Marks the item read in the view and in the database at once, then routes by lx: 3 or 6
        // open MeetingDetailActivity, 4 opens MessageCanPLDetailActivity, anything else
        // MessageDetailActivity, each receiving the id as messageID.
        holder.aplly_message_tv.setOnClickListener(v -> {
            holder.is_read.setVisibility(View.GONE);
            NotificactionIsReadBean notificactionIsReadBean = new NotificactionIsReadBean();
            notificactionIsReadBean.setReadId(dataBean.getId());
            // Saves a new record on every tap, so one id may be stored several times; the contains
            // check in convert gives the same result either way.
            notificactionIsReadBean.save();
            if ("3".equals(dataBean.getLx()) || "6".equals(dataBean.getLx())) {
                String id = dataBean.getId();
                Intent intent = new Intent(mContext, MeetingDetailActivity.class);
                intent.putExtra("messageID", id);

                ActivityUtil.startActivity(mContext, intent);

            } else if ("4".equals(dataBean.getLx())) {
                String id = dataBean.getId();
                Intent intent = new Intent(mContext, MessageCanPLDetailActivity.class);
                intent.putExtra("messageID", id);

                ActivityUtil.startActivity(mContext, intent);
            } else {

                String id = dataBean.getId();
                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                intent.putExtra("messageID", id);

                ActivityUtil.startActivity(mContext, intent);
            }
        });

        // Same routing as the apply text, except that lx 5 and lx 1 also pass mode 1 plus the
        // stream and title to MessageDetailActivity.
        holder.itemView.setOnClickListener(v -> {

            holder.is_read.setVisibility(View.GONE);
            NotificactionIsReadBean notificactionIsReadBean = new NotificactionIsReadBean();
            notificactionIsReadBean.setReadId(dataBean.getId());
            notificactionIsReadBean.save();
            if ("3".equals(dataBean.getLx()) || "6".equals(dataBean.getLx())) {
                String id = dataBean.getId();
                Intent intent = new Intent(mContext, MeetingDetailActivity.class);
                intent.putExtra("messageID", id);

                ActivityUtil.startActivity(mContext, intent);

            } else if ("4".equals(dataBean.getLx())) {
                String id = dataBean.getId();
                Intent intent = new Intent(mContext, MessageCanPLDetailActivity.class);
                intent.putExtra("messageID", id);

                ActivityUtil.startActivity(mContext, intent);
            } else if ("5".equals(dataBean.getLx())) {
                String id = dataBean.getId();
                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                intent.putExtra("messageID", id);
                intent.putExtra("mode", 1);
                intent.putExtra("stream", dataBean.getStream());
                intent.putExtra("title", dataBean.getTitle());
                ActivityUtil.startActivity(mContext, intent);
            } else {
                String id = dataBean.getId();
                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                intent.putExtra("messageID", id);
                // Compares the type null-safely, like the earlier checks.
                if ("1".equals(dataBean.getLx())) {
                    intent.putExtra("mode", 1);
                    intent.putExtra("stream", dataBean.getStream());
                    intent.putExtra("title", dataBean.getTitle());
                }


                ActivityUtil.startActivity(mContext, intent);
            }
        });
        // Toggles playback: pauses if this clip is playing, resumes if it is paused, otherwise
        // starts it fresh. A clip may be registered under the bare URL or under URL plus id, so
        // both keys are checked.
        holder.playAudio.setOnClickListener(v -> {

            if (MusicManager.getInstance().isCurrMusicIsPlaying(dataBean.getAudio()) || MusicManager.getInstance().isCurrMusicIsPlaying(dataBean.getAudio() + dataBean.getId())) {
                // 如果当前正在播放
                MusicManager.getInstance().pauseMusic();

            } else if (MusicManager.getInstance().isCurrMusicIsPaused(dataBean.getAudio()) || MusicManager.getInstance().isCurrMusicIsPaused(dataBean.getAudio() + dataBean.getId())) {
                // 如果当前播放暂停
                MusicManager.getInstance().playMusic();
            } else {
                // The first click only records this holder; later clicks stop and drop the
                // previous row's animation. clickVH is then reassigned when playback starts.
                if (clickVH == null) {
                    clickVH = holder;
                } else {
                    if (clickVH.animationDrawable != null) {
                        clickVH.animationDrawable.stop();
                        clickVH.animationDrawable = null;
                    }
                }

                // The URL always comes from the audio field; the song id starts as that URL and
                // may be changed below.
                SongInfo s1 = new SongInfo();
                s1.setSongId(dataBean.getAudio());
                s1.setSongUrl(dataBean.getAudio());

                MusicManager.getInstance().setRepeatMode(PlaybackStateCompatExt.SINGLE_MODE_ONE);
                // The song id alternates with the last completed id. Example: audio "a.mp3" of
                // item "7" completes under id "a.mp3"; the next play uses "a.mp37", whose
                // completion switches it back to "a.mp3".
                if (BaseApplication.playAudioID != null) {
                    if (BaseApplication.playAudioID.equals(dataBean.getAudio())) {
                        s1.setSongId(dataBean.getAudio() + dataBean.getId());

                    } else if (BaseApplication.playAudioID.equals(dataBean.getAudio() + dataBean.getId())) {
                        s1.setSongId(dataBean.getAudio());
                    }
                }

                MusicManager.getInstance().playMusicByInfo(s1);

                // One-element array so the anonymous listener can change it. Start sets it and
                // completion clears it, so completion work runs once per start.
                boolean[] isStartPlay = {false};
                // Key fixed at click time, compared with the view's current tag in each callback.
                String boundKey = dataBean.getAudio() + dataBean.getId();


                // Recreated here because the stop, completion and error callbacks set it to null.
                if (holder.animationDrawable == null) {
                    holder.animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.message_pl_audio_play_anim);
                }

                holder.playAudioAnnimor.setImageDrawable(holder.animationDrawable);


                // 设置播放器回调
                MusicManager.getInstance().clearPlayerEventListener();
                // The clear just before this call removes listeners added by earlier clicks, so
                // only this row's listener reacts to player events.
                MusicManager.getInstance().addPlayerEventListener(new OnPlayerEventListener() {

                    @Override
                    public void onMusicSwitch(SongInfo songInfo) {
                        // Ignores the event once the view shows another item.
                        if (!boundKey.equals(holder.playAudio.getTag())) return;
                        holder.playAudioAnnimor.setImageDrawable(holder.animationDrawable);

                    }

                    @Override
                    public void onPlayerStart() {
                        //开始播放

                        clickVH = holder;
                        // clickVH and the flag are updated before the tag check, so they change
                        // even if the view has been recycled.
                        isStartPlay[0] = true;
                        if (!boundKey.equals(holder.playAudio.getTag())) return;

                        // Starts the animation 50 ms later and checks for null again, since a stop
                        // or error in between may have dropped the drawable.
                        handler.postDelayed(() -> {
                            if (holder.animationDrawable != null) {
                                holder.animationDrawable.start();
                            }
                        }, 50);
                    }

                    @Override
                    public void onPlayerPause() {
                        // 播放暂停
                        if (!boundKey.equals(holder.playAudio.getTag())) return;
                        if (holder.animationDrawable != null) {
                            holder.animationDrawable.stop();
                        }
                    }

                    @Override
                    public void onPlayerStop() {
                        // 停止播放
                        if (!boundKey.equals(holder.playAudio.getTag())) return;
                        if (holder.animationDrawable != null) {
                            holder.animationDrawable.stop();
                        }
                        // Dropped so the next play click loads a fresh drawable.
                        holder.animationDrawable = null;

                    }

                    @Override
                    public void onPlayCompletion(SongInfo songInfo) {

                        // Acts only on a completion that follows a start from this listener.
                        if (isStartPlay[0]) {
                            isStartPlay[0] = false;
                            // Saved before the tag check, so the id alternation at the next click
                            // works even after recycling.
                            BaseApplication.playAudioID = s1.getSongId();
                            if (!boundKey.equals(holder.playAudio.getTag())) return;
                            // 完成播放
                            if (holder.animationDrawable != null) {
                                holder.animationDrawable.stop();
                            }
                            holder.animationDrawable = null;
                            // Restores the static icon once the clip finishes.
                            requests.load(R.drawable.icon_conversation_audio_3).into(holder.playAudioAnnimor);
                        }


                    }

                    @Override
                    public void onBuffering() {

                    }

                    // On a player error, a row still showing this item stops its animation and
                    // goes back to the static icon.
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // 播放发生错误
                        if (!boundKey.equals(holder.playAudio.getTag())) return;
                        if (holder.animationDrawable != null) {
                            holder.animationDrawable.stop();
                        }

                        holder.animationDrawable = null;
                        requests.load(R.drawable.icon_conversation_audio_3).into(holder.playAudioAnnimor);
                    }
                });

            }
        });

    }

    /**
     * True when the player's current clip, under either key, is this item's audio and is playing
     * or paused.
     */
    private boolean isCurrAudio(MessageListItemBean.DataBean dataBean) {
        MusicManager manager = MusicManager.getInstance();
        String alternateId = dataBean.getAudio() + dataBean.getId();
        return manager.isCurrMusicIsPlaying(dataBean.getAudio()) || manager.isCurrMusicIsPlaying(alternateId)
                || manager.isCurrMusicIsPaused(dataBean.getAudio()) || manager.isCurrMusicIsPaused(alternateId);
    }

    /**
     * Adds the ids of the given read beans to messageIDList, reloads all read records and redraws.
     * A null read list throws at size(); an empty one just reloads.
     */
    public void setData(List<MessageListItemBean.DataBean> dataList, List<MessageIsReadBean> messageIsReadBeanList) {
        for (int i = 0; i < messageIsReadBeanList.size(); i++) {
            MessageIsReadBean messageIsReadBean = messageIsReadBeanList.get(i);

            // Ids build up across calls with no duplicate filtering.
            messageIDList.add(messageIsReadBean.getMessageID());
        }
        notificactionIsReadBeanList = DataSupport.findAll(NotificactionIsReadBean.class);
        notifyDataSetChanged();
    }

    /**
     * 刷新适配器
     */
    public void setData(List<MessageListItemBean.DataBean> dataList, int position) {
        // Stores the list, reloads read records, then flags only the item at position as playing.
        // Example: size 3 and position 1 give false, true, false; an out-of-range position clears
        // every flag.
        this.dataList = dataList;
        notificactionIsReadBeanList = DataSupport.findAll(NotificactionIsReadBean.class);
        for (int i = 0; i < dataList.size(); i++) {
            if (i == position) {
                dataList.get(i).setPlay(true);
            } else {
                dataList.get(i).setPlay(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * ButterKnife fills the annotated views in the constructor.
     */
    class HomeMessageViewHolder extends BaseViewHolder {


        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_unit_info)
        TextView itemUnitInfo;
        @BindView(R.id.item_attention)
        SuperButton itemAttention;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_content_image)
        ImageView itemContentImage;
        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.item_time)
        TextView itemTime;

        @BindView(R.id.audio_time)
        TextView audioTime;
        @BindView(R.id.aplly_message_tv)
        TextView aplly_message_tv;
        @BindView(R.id.is_read)
        TextView is_read;
        @BindView(R.id.play_audio_annimor)
        ImageView playAudioAnnimor;
        @BindView(R.id.play_audio)
        FrameLayout playAudio;

        /**
         * Play animation for this row. Callbacks may set it to null, so every use checks for null
         * first.
         */
        AnimationDrawable animationDrawable;

        public HomeMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each holder starts with its own animation drawable, loaded after the views are
            // bound.
            animationDrawable = (AnimationDrawable) mContext.getResources().getDrawable(R.drawable.message_pl_audio_play_anim);
        }
    }
}
