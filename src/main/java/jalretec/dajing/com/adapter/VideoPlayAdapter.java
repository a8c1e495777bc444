/*
 * Lists videos, each row with a name and an embedded MyVideoPlayView driven by a
 * StandardVideoController. On bind, a missing thumbnail is pulled from the video URL on a new
 * thread and cached on the bean. It is then loaded with Glide into the controller's thumb view on
 * the UI thread, but only if the holder still shows that bean. A cached thumbnail loads straight
 * away. The holder that last started playback is remembered so setCloseVideo can release its
 * player, and each player is released when its video completes.
 */
package jalretec.dajing.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkPlayer;
import com.dueeeke.videoplayer.player.IjkVideoView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.MeetingDetailBean;
import jalretec.dajing.com.bean.VideoPlayCompletion;
import jalretec.dajing.com.bean.VideoPlayStart;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.ProgressManagerImpl;
import jalretec.dajing.com.views.MyVideoPlayView;

public class VideoPlayAdapter extends RecyclerView.Adapter<VideoPlayAdapter.VideoPlayVH> {

    private Context context;
    private GlideRequests requests;
    /**
     * Set by the VideoPlayStart callback and read by setCloseVideo; it keeps pointing at that
     * holder after its player is released.
     */
    VideoPlayVH playholder;
    /**
     * Filled by setData; getItemCount reads its size directly, so it must be set before the list
     * lays out.
     */
    List<MeetingDetailBean.vedioBean> video_array;

    public VideoPlayAdapter(Context context) {
        this.context = context;
        requests = GlideApp.with(context);
    }

    @NonNull
    @Override
    public VideoPlayVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_video_play, parent, false);
        VideoPlayVH videoPlayVH = new VideoPlayVH(mView);
        return videoPlayVH;
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoPlayVH holder, int position) {
        final MeetingDetailBean.vedioBean vedioBean = video_array.get(position);
        if (vedioBean.getBitmap() == null) {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The holder may be recycled for another item before the frame is ready, so
                    // the thumbnail is applied only if it still shows this item.
                    final ImageView thumb = holder.controller.getThumb();
                    Bitmap bitmap = null;
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        //根据视频网络地址来获取缩略图
                        retriever.setDataSource(vedioBean.getUrl(), new HashMap());
                        // On failure the bitmap stays null. That null is stored on the bean, so
                        // the next bind of this item tries again.
                        bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);
                    } catch (RuntimeException ex) {
                        // no thumbnail for this source
                    } finally {
                        try {
                            retriever.release();
                        } catch (RuntimeException | IOException ex) {
                            // release failures are ignored (release() declares IOException from API 29)
                        }
                    }


                    final Bitmap finalBitmap = bitmap;
                    vedioBean.setBitmap(finalBitmap);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int pos = holder.getAdapterPosition();
                            // NO_POSITION means the holder is no longer bound. The identity
                            // comparison drops the frame if the holder now shows a different bean
                            // object.
                            if (pos == RecyclerView.NO_POSITION || video_array.get(pos) != vedioBean) {
                                return;
                            }
                            if (context != null) {

                                requests
                                        .load(finalBitmap)
                                        .placeholder(R.drawable.img_default)
                                        .into(thumb);
                            }

                        }
                    });
                }
            });
            t.start();

        } else {
            requests.load(vedioBean.getBitmap()).placeholder(R.drawable.img_default).into(holder.controller.getThumb());
        }
        // Each bind points the recycled player at this item's URL and attaches the holder's own
        // controller again.
        holder.musicPlayer.setUrl(vedioBean.getUrl());
        holder.itemName.setText(vedioBean.getName());
        holder.controller.setTitle(vedioBean.getName());
        holder.musicPlayer.setVideoController(holder.controller);
        // Both callbacks capture this holder: completion releases its player, and start records it
        // in playholder.
        holder.musicPlayer.setPlayerListenerce(new VideoPlayCompletion() {
            @Override
            public void videoPlayCompletion() {
                holder.musicPlayer.release();
            }
        }, new VideoPlayStart() {
            @Override
            public void videoPlayStart() {
                playholder = holder;
            }
        });
    }

    @Override
    public int getItemCount() {
        return video_array.size();
    }

    public void setData(List<MeetingDetailBean.vedioBean> video_array) {
        this.video_array = video_array;
        notifyDataSetChanged();
    }

    /**
     * Releases only the most recently started player; does nothing if no player has started yet.
     */
    public void setCloseVideo() {
        if (playholder != null) {
            playholder.musicPlayer.release();
        }
    }

    class VideoPlayVH extends RecyclerView.ViewHolder {

        @BindView(R.id.music_player)
        MyVideoPlayView musicPlayer;
        @BindView(R.id.item_name)
        TextView itemName;
        /**
         * Built once per holder and attached again on every bind; its thumb view receives the
         * thumbnail loads.
         */
        StandardVideoController controller;

        public VideoPlayVH(View itemView) {
            super(itemView);
            // ButterKnife must fill musicPlayer and itemName here, before musicPlayer is
            // configured below.
            ButterKnife.bind(this, itemView);

            // This is a static flag shared by every IjkVideoView, and it is set again each time a
            // holder is created.
            IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = false;
            controller = new StandardVideoController(itemView.getContext());
            musicPlayer.addToVideoViewManager();

            musicPlayer.setAutoRotate(false);
            musicPlayer.setProgressManager(new ProgressManagerImpl());
            // The IjkPlayer is built with the adapter's context, which is reachable because
            // VideoPlayVH is an inner class.
            musicPlayer.setCustomMediaPlayer(new IjkPlayer(context) {
                @Override
                public void setOptions() {
                    // option category 4: player options
                    mMediaPlayer.setOption(4, "enable-accurate-seek", 1L);
                }
            });
        }
    }
}
