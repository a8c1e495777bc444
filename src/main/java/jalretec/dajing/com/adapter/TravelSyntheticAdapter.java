/*
 * Shows one card per travel spot record in a RecyclerView, with its title, time and scenic name,
 * plus only the first audio, the first video, the first text and all images of that record.
 * Records come in through setData together with the count of saved records at the head of the
 * list, while setType and setListData supply the edit-button visibility, the selected spot ID
 * lists and the name carried by the edit click. No media is played here: taps post EventBus events
 * with the position, views and file path so a subscriber elsewhere can act. Video thumbnails are
 * decoded on a worker thread and handed back through the holder's Handler, and a tag check drops
 * frames meant for a holder that has since been rebound.
 */
package jalretec.dajing.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.NoSaveTravelItemClickEvent;
import jalretec.dajing.com.bean.SaveTravelItemClickEvent;
import jalretec.dajing.com.bean.TravelRefreshEvent;
import jalretec.dajing.com.bean.TravelServiceData;
import jalretec.dajing.com.bean.TravelSyntheticAudioPlayEvent;
import jalretec.dajing.com.bean.TravelSyntheticVedioPlayEvent;
import jalretec.dajing.com.bean.travelDataBean.SpotTravelBean;
import jalretec.dajing.com.bean.travelDataBean.TravelAudioBean;
import jalretec.dajing.com.bean.travelDataBean.TravelContentBean;
import jalretec.dajing.com.bean.travelDataBean.TravelImageBean;
import jalretec.dajing.com.bean.travelDataBean.TravelVedioBean;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.Util;

public class TravelSyntheticAdapter extends RecyclerView.Adapter<TravelSyntheticAdapter.TravelSyntheticViewHolder> {

    /**
     * Used for inflation, resources and screen width, and cast to Activity in the edit click, so
     * it must be an Activity.
     */
    private Context mContext;

    /**
     * Read on every bind to show or hide travelEdit. setType does not notify, so a change only
     * shows on rows bound afterwards.
     */
    private boolean isShowSave;
    /**
     * Passed unchanged into every TravelRefreshEvent posted by the edit click.
     */
    private List<String> selectedSaveSpotIDList;
    private List<String> selectedNoSaveSpotIDList;
    /**
     * Holds only the holder most recently created by onCreateViewHolder; each new holder
     * overwrites it.
     */
    TravelSyntheticViewHolder travelSyntheticViewHolder;
    /**
     * Count of saved items at the head of dataList. An unsaved item's own index is its adapter
     * position minus this value.
     */
    private int saveDataSize;
    String travelName;

    public TravelSyntheticAdapter(Context context) {

        this.mContext = context;
    }

    /**
     * Saved records first, saveDataSize of them, then unsaved ones. It stays null until setData,
     * and getItemCount then reports 0.
     */
    private List<SpotTravelBean> dataList;

    @NonNull
    @Override
    public TravelSyntheticViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the item itself while the parent
        // still supplies its layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_travel_synthetic, parent, false);
        travelSyntheticViewHolder = new TravelSyntheticViewHolder(view);
        return travelSyntheticViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final TravelSyntheticViewHolder holder, final int position) {

        // position is captured by the click listeners below; they are reassigned on every bind so
        // a recycled holder never keeps an old position.
        final SpotTravelBean spotTravelBean = dataList.get(position);

        holder.spotTravelName.setText(spotTravelBean.getSpotName());
        holder.travelCreateTime.setText(spotTravelBean.getTime());
        holder.spotName.setText(spotTravelBean.getScenicName());

        if (isShowSave) {
            holder.travelEdit.setVisibility(View.VISIBLE);
        } else {
            holder.travelEdit.setVisibility(View.GONE);
        }

        holder.travelEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // saveType 1 marks a record from the saved block, which is identified by its
                // adapter position. An unsaved record is identified by its offset into the unsaved
                // block: with saveDataSize 3, position 5 posts index 2. The two branches post
                // their events in opposite order, and both then close the Activity.
                if (spotTravelBean.getSaveType() == 1) {
                    EventBus.getDefault().post(new SaveTravelItemClickEvent(position, 1));
                    EventBus.getDefault().post(new TravelRefreshEvent(spotTravelBean.getSpotID(), selectedSaveSpotIDList, selectedNoSaveSpotIDList, travelName, 1));
                } else {
                    EventBus.getDefault().post(new TravelRefreshEvent(spotTravelBean.getSpotID(), selectedSaveSpotIDList, selectedNoSaveSpotIDList, travelName, 1));
                    EventBus.getDefault().post(new NoSaveTravelItemClickEvent((position - saveDataSize), 1));
                }
                ActivityUtil.closedActivity((Activity) mContext);
            }
        });

        final List<TravelAudioBean> audios = spotTravelBean.getTravelAudioBeanList();
        // The list is read without a null check; an empty list hides the whole audio block.
        if (audios.size() == 0) {
            holder.audioShowRl.setVisibility(View.GONE);
        } else {
            holder.audioShowRl.setVisibility(View.VISIBLE);
            holder.audioNameTime.setText(audios.get(0).getName());
            holder.audioEndTime.setText(audios.get(0).getAudio_leng());
            holder.audioPlayStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder's progress views go with the event so the subscriber can update
                    // this row while playing.
                    EventBus.getDefault().post(new TravelSyntheticAudioPlayEvent(holder.audioStartTime,holder.seekBar,holder.audioPlayStatus, position, audios.get(0).getPath(), audios.get(0).getAudio_leng()));
                }
            });
        }

        final List<TravelVedioBean> videos = spotTravelBean.getTravelVedioBeanList();
        if (videos.size() == 0) {
            holder.videoShowFl.setVisibility(View.GONE);
        } else {
            holder.videoShowFl.setVisibility(View.VISIBLE);
            final String filename = videos.get(0).getPath();
            // Records which file this ImageView's thumbnail belongs to, so the posted callback can
            // tell whether the holder still shows the same video.
            holder.vedioBgIv.setTag(R.id.vedio_bg_iv, filename);

            /**
             * 加载视频截图
             */
            new Thread(new Runnable() {
                public void run() {
                    Bitmap bitmap = null;
                    // A new retriever is made per thread and released in finally.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    // Paths starting with "htt" are opened as network sources with an empty header
                    // map; any other path is opened as a local file.
                    try {
                        //  根据文件路径获取缩略图
                        if (filename.startsWith("htt")) {
                            //  根据视频网络地址获取缩略图
                            retriever.setDataSource(filename, new HashMap());
                        } else {
                            //  根据本地视频文件路径获取缩略图
                            retriever.setDataSource(filename);
                        }

                        //  初始 bitmap
                        bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);
                    } catch (RuntimeException e) {
                        // A failed data source or frame extraction leaves bitmap null, and the
                        // callback below still runs: it keeps the default height and hands null to
                        // Glide.
                        e.printStackTrace();
                    } finally {
                        //  释放资源
                        try {
                            // Errors from release are swallowed so they cannot stop the callback
                            // from being posted.
                            retriever.release();
                        } catch (Exception ex) {

                        }
                    }
                    // Copied into a final local so the posted Runnable can capture it.
                    final Bitmap finalBitmap = bitmap;
                    // Posts back through the holder's Handler because views may only be touched on
                    // the main thread. A holder bound to another video by then is left alone.
                    holder.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!filename.equals(holder.vedioBgIv.getTag(R.id.vedio_bg_iv))) {
                                return;
                            }
                            // A frame more than 1.5 times as tall as it is wide gets a taller
                            // view: with a screen width of 1080 the height is (1080 - 90) * 1.5 =
                            // 1485.
                            if (finalBitmap != null && finalBitmap.getHeight() / (double) finalBitmap.getWidth() > 1.5) {
                                double videoHeight = (Util.screenW(mContext) - 90) * 1.5;
                                ViewGroup.LayoutParams layoutParams = holder.vedioBgIv.getLayoutParams();
                                layoutParams.height = (int) videoHeight;
                                holder.vedioBgIv.setLayoutParams(layoutParams);
                            } else {
                                // Restores the height captured when the holder was created,
                                // because a recycled holder may still carry the tall height from
                                // an earlier row.
                                ViewGroup.LayoutParams layoutParams = holder.vedioBgIv.getLayoutParams();
                                layoutParams.height = holder.vedioBgHeight;
                                holder.vedioBgIv.setLayoutParams(layoutParams);
                            }
                            // Loaded with the application context, so the request follows the
                            // application lifecycle and not the Activity's.
                            GlideApp.with(BaseApplication.appContext)
                                    .load(finalBitmap)
                                    .placeholder(R.drawable.img_default)
                                    .into(holder.vedioBgIv);
                        }
                    });
                }
            }).start();

            holder.startVedio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the position and the path are sent; the subscriber decides how to play
                    // the video.
                    EventBus.getDefault().post(new TravelSyntheticVedioPlayEvent(position, filename));
                }
            });

        }

        List<TravelContentBean> contents = spotTravelBean.getTravelContentBeanList();

        // The text block is hidden when there is no content entry, or when the first entry's text
        // is null or empty.
        if (contents.size() == 0 || contents.get(0).getContent() == null || contents.get(0).getContent().length() == 0) {
            holder.contentTv.setVisibility(View.GONE);
        } else {
            holder.contentTv.setVisibility(View.VISIBLE);
            holder.contentTv.setText(contents.get(0).getContent());
        }

        final List<TravelImageBean> images = spotTravelBean.getTravelImageBeanList();

        if (images.size() == 0) {
            holder.imageShowRc.setVisibility(View.GONE);
            holder.image_flag.setVisibility(View.GONE);
        } else {
            holder.imageShowRc.setVisibility(View.VISIBLE);
            holder.image_flag.setVisibility(View.VISIBLE);
            // Each bind builds a new layout manager and a new preview adapter for the nested list,
            // replacing whatever the recycled holder had.
            holder.imageShowRc.setLayoutManager(new LinearLayoutManager(mContext));
            TravelPreviewImageAdapter travelPreviewImageAdapter = new TravelPreviewImageAdapter(mContext);
            holder.imageShowRc.setAdapter(travelPreviewImageAdapter);

            List<TravelServiceData.TravelItemData> listImages = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                // TravelItemData is an inner class, so every item needs an outer TravelServiceData
                // instance; only the path is filled in.
                TravelServiceData.TravelItemData travelItemData = new TravelServiceData().new TravelItemData();
                travelItemData.setFilename(images.get(i).getPath());
                listImages.add(travelItemData);
            }
            travelPreviewImageAdapter.setData(listImages);
        }


    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * size must equal the number of saved records at the head of saveDataList, or the unsaved
     * index sent by the edit click is wrong.
     */
    public void setData(List<SpotTravelBean> saveDataList, int size) {
        dataList = saveDataList;
        saveDataSize = size;
        notifyDataSetChanged();
    }

    public void setType(boolean showSave) {
        isShowSave = showSave;
    }

    /**
     * Stores the given list references and name for later TravelRefreshEvents; nothing is redrawn.
     */
    public void setListData(List<String> travelSaveData, List<String> travelNoSaveData, String name) {
        selectedSaveSpotIDList = travelSaveData;
        selectedNoSaveSpotIDList = travelNoSaveData;
        travelName = name;
    }


    /**
     * A non-static inner class, so its constructor can read mContext from the adapter.
     */
    class TravelSyntheticViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.no_info_tv)
        TextView noInfoTv;
        @BindView(R.id.spot_travel_name)
        TextView spotTravelName;
        @BindView(R.id.travel_edit)
        ImageView travelEdit;
        @BindView(R.id.travel_create_time)
        TextView travelCreateTime;
        @BindView(R.id.spot_name)
        TextView spotName;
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
        @BindView(R.id.vedio_bg_iv)
        ImageView vedioBgIv;
        @BindView(R.id.start_vedio)
        ImageView startVedio;
        @BindView(R.id.image_flag)
        ImageView image_flag;
        @BindView(R.id.video_show_fl)
        FrameLayout videoShowFl;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.image_show_rc)
        RecyclerView imageShowRc;
        @BindView(R.id.main_info_ll)
        LinearLayout mainInfoLl;


        Timer timer;
        MediaPlayer mediaPlayer;
        AnimationDrawable animationDrawable;
        boolean isPrepareSucess;
        int vedioBgHeight;
        Handler handler;

        public TravelSyntheticViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured before any bind changes it, and used as the default thumbnail height.
            vedioBgHeight = vedioBgIv.getLayoutParams().height;
            mediaPlayer = new MediaPlayer();
            animationDrawable = (AnimationDrawable) mContext.getResources()
                    .getDrawable(R.drawable.travel_audio_play_anim);
            // The no-argument Handler uses the looper of the creating thread; holders are created
            // in onCreateViewHolder on the UI thread, so posted work runs there.
            handler = new Handler();
            timer = new Timer();
        }
    }

}
