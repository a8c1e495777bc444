/*
 * Builds a scrollable spot page. Position 0 is a header with the spot's name, descriptions, logo
 * and an audio button. Every later position n shows material n-1 from the data list as an audio,
 * video or rich-text row, chosen by its material type. Video rows decode a first frame on a
 * background thread, cache the bitmap on the bean and load it on the UI thread. Their player
 * callbacks post start or completion status events and record the playing holder, which pauseVedio
 * uses.
 */
package jalretec.dajing.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkPlayer;
import com.dueeeke.videoplayer.player.IjkVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.AudioClickEvent;
import jalretec.dajing.com.bean.SpeakBean;
import jalretec.dajing.com.bean.VideoPlatStatuEvent;
import jalretec.dajing.com.bean.VideoPlayCompletion;
import jalretec.dajing.com.bean.VideoPlayStart;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.ProgressManagerImpl;
import jalretec.dajing.com.util.Util;
import jalretec.dajing.com.views.MyVideoPlayView;
import jalretec.dajing.com.views.RichText;

public class SpotInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; position
     * 0 always gets TITLE_TYPE.
     */
    public final int TITLE_TYPE = 0, AUDIO_TYPE = 1, VIDEO_TYPE = 2, RICH_EXT_TYPE = 3;
    /**
     * The context this adapter was created with.
     */
    private Context context;
    /**
     * Holds only the last video holder created; onBindViewHolder works with the holder passed to
     * it instead.
     */
    private VideoViewHolder videoViewHolder;
    /**
     * Material rows; row position p maps to index p-1 because the header takes position 0.
     */
    private List<SpeakBean.Spot.DataBean> list;
    private SpeakBean.Spot.InfoBean jsInfo;
    /**
     * Set by the play-start callback to the holder whose video started last; pauseVedio reads it.
     */
    private VideoViewHolder playVideoViewHolder;
    private SpeakBean.Spot spot;
    private RecyclerView mRecyclerView;

    public void bindToRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    public SpotInfoAdapter(Context context, SpeakBean.Spot spot) {
        this.context = context;
        if (spot != null) {
            this.spot = spot;
            // The data is copied into a new list, so the clear in refreshData does not empty the
            // caller's list. A null spot or null data leaves list null, and the adapter then has
            // no rows at all.
            this.list = spot.getData() != null ? new ArrayList<SpeakBean.Spot.DataBean>(spot.getData()) : null;
            this.jsInfo = spot.getInfo();

        }
    }

    /**
     * A null spot leaves the current rows as they are. Otherwise the adapter's own list is cleared
     * and refilled in place.
     */
    public void refreshData(SpeakBean.Spot spot) {
        if (spot != null) {
            if (list != null) {
                list.clear();
            } else {
                list = new ArrayList<SpeakBean.Spot.DataBean>();
            }
            list.addAll(spot.getData());
            this.spot = spot;
            this.jsInfo = spot.getInfo();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TITLE_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.item_first_info, parent, false);
                TitleViewHolder titleViewHolder = new TitleViewHolder(view);
                return titleViewHolder;

            case AUDIO_TYPE:
                // Audio rows reuse the video row layout; the holder shrinks the player to zero
                // size and the bind hides the row.
                view = LayoutInflater.from(context).inflate(R.layout.item_spot_rc_video, parent, false);
                AudioViewHolder audioViewHolder = new AudioViewHolder(view);
                return audioViewHolder;

            case VIDEO_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.item_spot_rc_video, parent, false);
                videoViewHolder = new VideoViewHolder(view);
                return videoViewHolder;

            case RICH_EXT_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.item_richtxt, parent, false);
                RichTxtViewHolder richTxtViewHolder = new RichTxtViewHolder(view);
                return richTxtViewHolder;
            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        SpeakBean.Spot.DataBean dataBean = null;
        // Position 0 is the header and has no bean, so dataBean stays null for it; for example,
        // position 3 reads list index 2.
        if (position > 0) {
            dataBean = list.get(position - 1);
        }

        // Audio rows get their url, title and controller, but are set to GONE so they take no
        // space in the list.
        if (holder instanceof AudioViewHolder) {
            ((AudioViewHolder) holder).ijkVideoView.setUrl(dataBean.getFilename());
            ((AudioViewHolder) holder).controller.setTitle(dataBean.getTitle());
            ((AudioViewHolder) holder).ijkVideoView.setVideoController(((AudioViewHolder) holder).controller);
            ((AudioViewHolder) holder).itemView.setVisibility(View.GONE);
        } else if (holder instanceof VideoViewHolder) {

            ((VideoViewHolder) holder).videoTitle.setText(dataBean.getTitle() != null ? dataBean.getTitle() : "");
            // A final copy lets the thread and the callbacks use the bean. It is also stored as
            // boundBean, so after decoding the code can tell whether the holder still shows this
            // bean.
            final SpeakBean.Spot.DataBean finalDataBean = dataBean;
            ((VideoViewHolder) holder).boundBean = finalDataBean;
            // A frame is decoded only while the bean has no bitmap. Once the thread stores one,
            // later binds load the cached bitmap directly. If decoding failed, the stored value is
            // null, so the next bind tries again.
            if (finalDataBean.getBitmap() == null)
                new Thread(new Runnable() { //设置视频缩略图
                    @Override
                    public void run() {
                        // The thumb view is captured when the thread starts. If the holder is
                        // recycled before decoding ends, the frame is dropped unless the holder
                        // still shows this bean.
                        final ImageView thumb = ((VideoViewHolder) holder).controller.getThumb();
                        Bitmap bitmap = null;
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            // The empty map is passed as the request headers in case the filename
                            // is a network source.
                            retriever.setDataSource(finalDataBean.getFilename(), new HashMap<String, String>());
                            // 获取开头处的关键帧
                            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);

                        } catch (RuntimeException e) {

                        } finally {
                            try {
                                // release runs in finally, so the retriever is freed whether or
                                // not a frame was read; its own exceptions are ignored.
                                retriever.release();
                            } catch (Exception ex) {

                            }
                        }
                        final Bitmap finalBitmap = bitmap;
                        // Stored before posting to the UI thread, so a later bind of the same bean
                        // skips decoding.
                        finalDataBean.setBitmap(finalBitmap);
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The context is checked only inside the UI callback, after
                                // the cast above has already used it.
                                if (context != null && ((VideoViewHolder) holder).boundBean == finalDataBean) { // context 为空时不加载
                                    GlideApp.with(thumb.getContext()).load(finalBitmap).placeholder(R.drawable.img_default).into(thumb);
                                }
                            }
                        });
                    }
                }).start();
            else
                GlideApp.with(((VideoViewHolder) holder).controller.getThumb().getContext()).load(finalDataBean.getBitmap()).placeholder(R.drawable.img_default).into(((VideoViewHolder) holder).controller.getThumb());
            ((VideoViewHolder) holder).ijkVideoView.setUrl(dataBean.getFilename());
            ((VideoViewHolder) holder).controller.setTitle(dataBean.getTitle());
            ((VideoViewHolder) holder).ijkVideoView.setVideoController(((VideoViewHolder) holder).controller);
            ((VideoViewHolder) holder).ijkVideoView.setPlayerListenerce(new VideoPlayCompletion() {
                // On completion the player is released and the holder marked idle, so pauseVedio
                // skips it afterwards.
                @Override
                public void videoPlayCompletion() {
                    ((VideoViewHolder) holder).ijkVideoView.release();
                    ((VideoViewHolder) holder).isplay = false;
                    EventBus.getDefault().post(new VideoPlatStatuEvent(2));
                }
            }, new VideoPlayStart() {
                @Override
                public void videoPlayStart() {
                    // Only the most recently started holder is tracked; starting another video
                    // replaces it.
                    playVideoViewHolder = ((VideoViewHolder) holder);
                    playVideoViewHolder.isplay = true;
                    // Status 1 reports a start and status 2 a completion to EventBus subscribers.
                    EventBus.getDefault().post(new VideoPlatStatuEvent(1));

                }
            });

            // Positions run from 0 to list.size(), so this is the last row. For example, with 3
            // materials position 3 gets 10dp side and top margins and an 80dp bottom margin. Every
            // other row gets back the params saved at creation, which undoes margins left over
            // from an earlier bind as the last row.
            if (position == list.size()) {
                // New params are built from the current ones, so width and height are kept while
                // only the margins change.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(((VideoViewHolder) holder).itemView.getLayoutParams());
               int paddingLeftAndRight = Util.dp2px(context, 10);
                                 int paddingBottom = Util.dp2px(context, 80);
                layoutParams.setMargins(paddingLeftAndRight, paddingLeftAndRight, paddingLeftAndRight, paddingBottom);
                ((VideoViewHolder) holder).itemView.setLayoutParams(layoutParams);

            } else if (((VideoViewHolder) holder).itemView.getLayoutParams() != ((VideoViewHolder) holder).defaultLayoutParams) {
                ((VideoViewHolder) holder).itemView.setLayoutParams(((VideoViewHolder) holder).defaultLayoutParams);
            }

        } else if (holder instanceof TitleViewHolder) {
            // The audio button is hidden when the spot has no materials.
            if (list.size() == 0) {
                ((TitleViewHolder) holder).audio_play.setVisibility(View.GONE);
            } else {
                ((TitleViewHolder) holder).audio_play.setVisibility(View.VISIBLE);
            }

            ((TitleViewHolder) holder).info_title.setText(jsInfo.getName());
            ((TitleViewHolder) holder).info_shortdes.setText(jsInfo.getParscenicdec() + "--" + jsInfo.getShortdec());
            ((TitleViewHolder) holder).info_content.setText(jsInfo.getShortdecminor());
            Glide.with(context).load(jsInfo.getLogo()).into(((TitleViewHolder) holder).first_image);
            ((TitleViewHolder) holder).audio_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only posts an AudioClickEvent; playback is left to its
                    // subscribers.
                    EventBus.getDefault().post(new AudioClickEvent());
                }
            });

        } else if (holder instanceof RichTxtViewHolder) {

            ((RichTxtViewHolder) holder).richText.setRichText(dataBean.getDescription() != null ? dataBean.getDescription() : "");
            ((RichTxtViewHolder) holder).richText.setLineSpacing(22, 1);
            // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ((RichTxtViewHolder) holder).richText.setLetterSpacing(0.08f);
            }
            ((RichTxtViewHolder) holder).richText.setTextSize(16f);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TITLE_TYPE;
        }
        if (list.get(position - 1).getMaterial_type().equals("audio")) {
            return AUDIO_TYPE;
        } else if (list.get(position - 1).getMaterial_type().equals("video")) {
            return VIDEO_TYPE;
        } else if (list.get(position - 1).getMaterial_type().equals("content")) {
            return RICH_EXT_TYPE;
        }
        // Any other material type falls back to the default type 0, which equals TITLE_TYPE, so
        // such a row is built and bound as a header.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so 4 materials give 5 rows. A null list shows no header
        // either.
        return (list != null) ? list.size() + 1 : 0;
    }


    public static class AudioViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView videoTitle;
        IjkVideoView ijkVideoView;
        private StandardVideoController controller;

        public AudioViewHolder(View view) {
            super(view);
            itemView = view;
            ijkVideoView = view.findViewById(R.id.exo_play_context_id);
            videoTitle = view.findViewById(R.id.videoTitle);
            // This flag is static, so creating an audio holder sets it for every player. Creating
            // a video holder sets it to false again, so the value follows whichever holder was
            // created last.
            IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = true;
            //竖屏模式下视频宽度是屏幕宽度
            int screenWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
            // Zero-size params keep the audio player from taking any room in the row.
            ijkVideoView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            controller = new StandardVideoController(itemView.getContext());
            ijkVideoView.addToVideoViewManager();
            ijkVideoView.setAutoRotate(true);
            ijkVideoView.setProgressManager(new ProgressManagerImpl());
            // Uses the context of the inflated row view.
            ijkVideoView.setCustomMediaPlayer(new IjkPlayer(view.getContext()) {
                @Override
                public void setOptions() {
                    // 精准seek，4 为播放器选项类别
                    mMediaPlayer.setOption(4, "enable-accurate-seek", 1);
                }
            });
        }
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView videoTitle;
        public MyVideoPlayView ijkVideoView;
        private StandardVideoController controller;
        /**
         * True between play start and completion; pauseVedio pauses only when it is set.
         */
        boolean isplay;
        /**
         * The bean last bound to this holder, compared by reference in the thumbnail callback.
         */
        SpeakBean.Spot.DataBean boundBean;
        private ViewGroup.LayoutParams defaultLayoutParams;

        public VideoViewHolder(View view) {
            super(view);
            itemView = view;
            // Saved before a bind may replace the params for the last row, so the other positions
            // can restore them.
            defaultLayoutParams = view.getLayoutParams();
            ijkVideoView = view.findViewById(R.id.exo_play_context_id);
            videoTitle = view.findViewById(R.id.videoTitle);
            //竖屏模式下视频宽度是屏幕宽度
            int screenWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
            // Fixed 200dp player height, converted to pixels for this display.
            int videoHeight = Util.dp2px(itemView.getContext(), 200);
            IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = false;
            ijkVideoView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, videoHeight));
            controller = new StandardVideoController(itemView.getContext());
            ijkVideoView.addToVideoViewManager();
            ijkVideoView.setAutoRotate(false);
            ijkVideoView.setProgressManager(new ProgressManagerImpl());
            ijkVideoView.setCustomMediaPlayer(new IjkPlayer(view.getContext()) {
                @Override
                public void setOptions() {
                    // 精准seek，4 为播放器选项类别
                    mMediaPlayer.setOption(4, "enable-accurate-seek", 1);
                }
            });
        }
    }


    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView first_image;
        public ImageView audio_play;
        public TextView info_title, info_shortdes, info_content;

        public TitleViewHolder(View view) {
            super(view);
            itemView = view;
            first_image = view.findViewById(R.id.first_image);
            audio_play = view.findViewById(R.id.audio_play);
            info_title = view.findViewById(R.id.info_title);
            info_shortdes = view.findViewById(R.id.info_shortdes);
            info_content = view.findViewById(R.id.info_content);
        }
    }

    public static class RichTxtViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        RichText richText;

        public RichTxtViewHolder(View view) {
            super(view);
            itemView = view;
            richText = view.findViewById(R.id.js_content);
        }
    }


    public void pauseVedio() {
        // Does nothing if no video has started or if the last started one has completed.
        if (playVideoViewHolder != null && playVideoViewHolder.isplay) {
            playVideoViewHolder.ijkVideoView.pause();
        }
    }
}
