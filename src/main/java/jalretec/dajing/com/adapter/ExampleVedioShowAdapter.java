/*
 * Shows a list of video items, where each row can show its own-video thumbnail with a checkbox and
 * background, plus a thumbnail for an example video. When an item lacks a stored frame,
 * onBindViewHolder starts a worker thread that reads the first sync frame with
 * MediaMetadataRetriever, and also the duration for the example video. The worker stores the
 * results on the item and posts back through a Handler so Glide can load them into the ImageViews.
 * Later binds of the same item reuse the stored bitmaps. Checkbox changes update the item's
 * selected flag and post a TravelVedioSelectedEvent on the default EventBus, and row taps go to
 * the registered click listener.
 */
package jalretec.dajing.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.TravelServiceData;
import jalretec.dajing.com.bean.TravelVedioSelectedEvent;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.views.GlideRoundTransform;

public class ExampleVedioShowAdapter extends RecyclerView.Adapter<ExampleVedioShowAdapter.Viewholder> {
    private List<TravelServiceData.TravelItemData> listData;
    private Context context;
    private View mView;
    private Map<Integer, Boolean> map = new HashMap<>();
    private boolean isSelectEnable = true;
    private ExampleVedioShowAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Selection mode: only the default value 1 lets checkbox changes update items and post events;
     * any other value ignores them.
     */
    private int type = 1;
    /**
     * Glide request manager tied to the context given to the constructor. That context must be an
     * Activity, because the worker thread casts it to check whether it is finishing.
     */
    private GlideRequests requests;
    private RequestOptions options;
    /**
     * Created on the constructing thread and bound to its Looper, so the adapter must be built on
     * the main thread for the posted thumbnail loads to touch views.
     */
    private Handler handler;

    public ExampleVedioShowAdapter(Context mContext) {
        this.context = mContext;
        this.requests = GlideApp.with(mContext);
        // Every thumbnail is center-cropped and then rounded by GlideRoundTransform.
        options = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(context));
        handler = new Handler();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSelectEnable(boolean enable) {
        this.isSelectEnable = enable;
    }

    /**
     * Keeps the caller's list by reference, so later changes to it appear only after another
     * notify call.
     */
    public void setData(List<TravelServiceData.TravelItemData> datas) {
        this.listData = datas;
        notifyDataSetChanged();
    }

    public List<TravelServiceData.TravelItemData> getData() {
        return this.listData;
    }
    /**
     * 设置item的监听事件的接口
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;

    }

    public void addData(String data) {

    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_travel_vedio_show_self, parent, false);
        Viewholder mViewholder = new Viewholder(mView);
        return mViewholder;
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        final TravelServiceData.TravelItemData travelItemData = listData.get(position);
        // A filename of ten characters or fewer counts as absent, which hides the own-video
        // thumbnail, its checkbox and its background; the example thumbnail follows the same
        // length rule below.
        if (travelItemData.getFilename() == null || "".equals(travelItemData.getFilename()) || travelItemData.getFilename().length() <= 10) {
            holder.bg_view2.setVisibility(View.GONE);
            holder.mCheckBox.setVisibility(View.GONE);
            holder.img.setVisibility(View.GONE);
        } else {
            holder.bg_view2.setVisibility(View.VISIBLE);
            holder.mCheckBox.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.VISIBLE);
        }

        if (travelItemData.getExampleVideo() == null || "".equals(travelItemData.getExampleVideo()) || travelItemData.getExampleVideo().length() <= 10) {
            holder.imgExample.setVisibility(View.GONE);
        } else {
            holder.imgExample.setVisibility(View.VISIBLE);
        }
        // A worker starts when either video has a name but no stored frame. The inner checks then
        // require names longer than ten characters, so a short name starts a thread that does
        // nothing for that video.
        if ((travelItemData.getFilename() != null && travelItemData.getFilename().length() > 0 && travelItemData.getBitmap() == null) || (travelItemData.getExampleVideo() != null && travelItemData.getExampleVideo().length() > 0 && travelItemData.getBitmapExample() == null)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    String time = "0";
                    if (travelItemData.getFilename() != null && travelItemData.getFilename().length() > 10 && travelItemData.getBitmap() == null) {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            // Names beginning with "htt" are treated as remote URLs and given an
                            // empty header map; anything else is read as a local path.
                            if (travelItemData.getFilename().startsWith("htt")) {
                                retriever.setDataSource(travelItemData.getFilename(), new HashMap());
                            } else {
                                retriever.setDataSource(travelItemData.getFilename());
                            }
                            // OPTION_NEXT_SYNC takes the first sync frame at or after time zero.
                            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);
                            time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        } catch (RuntimeException ex) {
                            ex.printStackTrace();
                        } finally {
                            try {
                                // release() is wrapped because it may throw (a RuntimeException, or
                                // an IOException on newer SDKs), which would otherwise kill the
                                // worker thread.
                                retriever.release();
                            } catch (Exception ex) {
                            }
                        }
                        // The frame is stored even when extraction failed and left it null, so the
                        // next bind of this item starts another attempt.
                        final Bitmap finalBitmap = bitmap;
                        travelItemData.setBitmap(finalBitmap);
                        // Returning here ends the whole worker, so the example-video extraction
                        // below is skipped as well.
                        if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The holder captured here may have been rebound to another
                                // position by the time this runs; the frame is then dropped.
                                if (holder.getAdapterPosition() == position && travelItemData.getFilename() != null && travelItemData.getFilename().length() > 10) {
                                    requests.load(finalBitmap).apply(options).placeholder(R.drawable.img_default).into(holder.img);
                                }
                            }
                        });
                    }
                    Bitmap bitmapExample = null;
                    if (travelItemData.getExampleVideo() != null && travelItemData.getExampleVideo().length() > 10 && travelItemData.getBitmapExample() == null) {
                        MediaMetadataRetriever retrieverExample = new MediaMetadataRetriever();

                        try {
                            if (travelItemData.getExampleVideo().startsWith("htt")) {
                                retrieverExample.setDataSource(travelItemData.getExampleVideo(), new HashMap());
                            } else {
                                retrieverExample.setDataSource(travelItemData.getExampleVideo());
                            }
                            bitmapExample = retrieverExample.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);
                            // The duration, a string of milliseconds, is kept on the item for the
                            // example video.
                            time = retrieverExample.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            travelItemData.setExampleVideoLeng(time);
                        } catch (RuntimeException ex) {
                            ex.printStackTrace();
                        } finally {
                            try {
                                retrieverExample.release();
                            } catch (Exception ex) {
                            }
                        }

                        final Bitmap finalBitmapExample = bitmapExample;
                        travelItemData.setBitmapExample(finalBitmapExample);
                        if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // This uses the same stale-holder check as the own video: the
                                // example frame is dropped if the holder now shows another
                                // position or the name no longer qualifies.
                                if (holder.getAdapterPosition() == position && travelItemData.getExampleVideo() != null && travelItemData.getExampleVideo().length() > 10) {
                                    requests.load(finalBitmapExample).apply(options).placeholder(R.drawable.img_default).into(holder.imgExample);
                                }
                            }
                        });
                    }

                }
            }).start();
        } else {
            // Each video here either already has a stored frame or has no name, so thumbnails load
            // directly on the main thread without a worker.
            if (travelItemData.getBitmap() != null) {
                requests.load(travelItemData.getBitmap()).apply(options).placeholder(R.drawable.img_default).into(holder.img);
            }
            if (travelItemData.getBitmapExample() != null) {
                requests.load(travelItemData.getBitmapExample()).apply(options).placeholder(R.drawable.img_default).into(holder.imgExample);
            }
        }
        // position is the index captured at bind time. The bounds check guards against the list
        // having shrunk since then, and the listener receives that item's own filename.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                if (mOnItemClickListener != null) {
                    if (listData != null && position < listData.size() && listData.get(position) != null) {
                        mOnItemClickListener.onItemClick(v, listData.get(position).getFilename(), position);
                    }
                }
            }
        });
        // The listener is installed before the box is set from the item below. So setChecked fires
        // it whenever a recycled box's state differs, posting an event that matches the item's
        // stored selection.
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (type != 1) {
                    return;
                }
                // b is the new checked state; the item flag and the event carry the same value
                // together with the bound position.
                if (b) {
                    travelItemData.setSelected(true);
                    EventBus.getDefault().post(new TravelVedioSelectedEvent(true, position));
                } else {
                    travelItemData.setSelected(false);
                    EventBus.getDefault().post(new TravelVedioSelectedEvent(false, position));
                }
            }
        });
        // A null selected flag counts as unchecked.
        if (travelItemData.getSelected() != null && travelItemData.getSelected()) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }
        // Applied last so that it overrides the visibility chosen from the filename above.
        if (!isSelectEnable) {
            holder.mCheckBox.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a list.
        return listData == null ? 0 : listData.size();
    }

    /**
     * Holds the four views a row needs, found once per inflated layout so later binds avoid
     * repeated lookups.
     */
    public class Viewholder extends RecyclerView.ViewHolder {
        ImageView imgExample;
        ImageView img;
        CheckBox mCheckBox;
        View bg_view2;

        public Viewholder(View view) {
            super(view);
            imgExample = (ImageView) view.findViewById(R.id.img_list_item_example);
            img = (ImageView) view.findViewById(R.id.img_list_item);
            mCheckBox = (CheckBox) view.findViewById(R.id.icon_list_item);
            bg_view2 = view.findViewById(R.id.bg_view2);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String data, int position);
    }
}
