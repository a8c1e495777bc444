/*
 * Shows video items as rounded, center-cropped thumbnails, each with a check box. If an item has
 * no cached bitmap, a new background thread pulls a frame with MediaMetadataRetriever and stores
 * it on the item. A Handler then loads that frame through Glide on the thread that built the
 * adapter. Tapping the image sends the item's file name to the registered listener. A check box
 * change updates the item's selected flag and posts a TravelVedioSelectedEvent on the default
 * EventBus. The context must be an Activity, since the worker thread casts it to check whether it
 * is finishing.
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

public class VedioShowAdapter extends RecyclerView.Adapter<VedioShowAdapter.Viewholder> {
    private View mView;
    private List<TravelServiceData.TravelItemData> listData;
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * When false, every bound row's check box is set to GONE.
     */
    private boolean isSelectEnable = true;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private Context context;
    private GlideRequests requests;
    /**
     * Shared by every thumbnail load in this adapter: center crop first, then GlideRoundTransform.
     */
    private RequestOptions options;
    /**
     * new Handler() binds to the Looper of the thread running the constructor, so the adapter must
     * be built on the main thread for posted Glide calls to run there.
     */
    private Handler handler;

    public void setSelectEnable(boolean selectEnable) {
        this.isSelectEnable = selectEnable;
    }

    /**
     * Stores the caller's list reference and redraws all rows; a null list gives zero rows through
     * getItemCount.
     */
    public void setData(List<TravelServiceData.TravelItemData> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void addData(String data) {

    }

    public VedioShowAdapter(Context mContext) {
        this.context = mContext;
        requests = GlideApp.with(mContext);
        options = new RequestOptions().centerCrop().transform(new GlideRoundTransform(context));
        handler = new Handler();
    }

    @Override
    public VedioShowAdapter.Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // LayoutInflater.from 指定写法
        mView = LayoutInflater.from(context).inflate(R.layout.item_travel_vedio_show_80h, parent, false);
        // Viewholder
        VedioShowAdapter.Viewholder holder = new VedioShowAdapter.Viewholder(mView);
        // 返回
        return holder;
    }

    @Override
    public void onBindViewHolder(final VedioShowAdapter.Viewholder holder, final int position) {
        if (!isSelectEnable) {
            holder.mCheckBox.setVisibility(View.GONE);
        }
        final TravelServiceData.TravelItemData travelItemData = listData.get(position);
        // A null bitmap means no frame has been stored yet. A failed extraction stores null again,
        // so that row is retried on each bind.
        if (travelItemData.getBitmap() == null) {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {

                        // Names starting with "htt" are opened as network sources with an empty
                        // header map; anything else is opened as a local file path.
                        if (travelItemData.getFilename().startsWith("htt")) {
                            //根据视频网络地址来获取缩略图
                            retriever.setDataSource(travelItemData.getFilename(), new HashMap());
                        } else {
                            //根据本地视频文件来获取缩略图
                            retriever.setDataSource(travelItemData.getFilename());
                        }
                        // Time 0 with OPTION_NEXT_SYNC returns the first sync frame at or after
                        // the start of the video.
                        bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);
                    } catch (RuntimeException ex) {
                        ex.printStackTrace();
                    } finally {
                        try {
                            retriever.release();
                        } catch (RuntimeException | java.io.IOException ex) {
                            // release failures are ignored
                        }
                    }
                    final Bitmap finalBitmap = bitmap;
                    // Caching the frame on the item sends later binds of this row down the direct
                    // Glide branch below.
                    travelItemData.setBitmap(finalBitmap);
                    // The cast requires an Activity context; no UI work is posted once that
                    // Activity is finishing or destroyed.
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        if (context != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The holder may have been recycled for another position by
                                    // now, so the result is dropped unless it still shows this row.
                                    if (holder.getAdapterPosition() != position) {
                                        return;
                                    }
                                    requests
                                            .load(finalBitmap)
                                            .apply(options)
                                            .placeholder(R.drawable.img_default)
                                            .into(holder.img);
                                }
                            });
                        }
                    }
                }
            });
            t.start();
        } else {
            requests.load(travelItemData.getBitmap()).apply(options).placeholder(R.drawable.img_default).into(holder.img);
        }
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time. It is checked against the current
                // list, which setData may have replaced since the bind.
                if (mOnItemClickListener != null && listData != null && position < listData.size() && listData.get(position) != null) {
                    mOnItemClickListener.onItemClick(v, listData.get(position).getFilename());
                }
            }
        });
        // The listener is replaced before setChecked runs below, so a recycled box never updates
        // the item it showed earlier. setChecked then fires this listener whenever the box's old
        // state differs, which sets the same flag and posts the event again.
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    travelItemData.setSelected(true);
                    EventBus.getDefault().post(new TravelVedioSelectedEvent(true, position));
                } else {
                    travelItemData.setSelected(false);
                    EventBus.getDefault().post(new TravelVedioSelectedEvent(false, position));
                }
            }
        });
        // getSelected returns a Boolean that may be null; null is treated as unselected.
        if (travelItemData.getSelected() != null && travelItemData.getSelected()) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }
    }


    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    /**
     * Caches the thumbnail image and the selection check box from item_travel_vedio_show_80h.
     */
    public class Viewholder extends RecyclerView.ViewHolder {
        ImageView img;
        CheckBox mCheckBox;

        public Viewholder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img_list_item);
            mCheckBox = (CheckBox) view.findViewById(R.id.icon_list_item);
        }
    }

    /**
     * Receives the tapped view and the item's file name, which is either a network URL or a local
     * path.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String uri);
    }
}
