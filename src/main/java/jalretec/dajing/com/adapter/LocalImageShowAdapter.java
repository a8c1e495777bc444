/*
 * Shows travel images from a list of TravelItemData, and each cell pairs a Glide-loaded image with
 * a selection checkbox. setData replaces the list and redraws every row. Tapping an image hands
 * its filename to the registered click listener. Checking a box marks the item selected and posts
 * a TravelImageSelectedEvent(true) on the default EventBus, and unchecking posts false. A new
 * check is refused while Plus_Fragment.selectedImageCount is 4 or more; the adapter reads that
 * static count but never writes it.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.TravelImageSelectedEvent;
import jalretec.dajing.com.bean.TravelServiceData;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.fragment.Plus_Fragment;

public class LocalImageShowAdapter extends RecyclerView.Adapter<LocalImageShowAdapter.Viewholder> {
    private Context context;
    /**
     * Holds only the most recently inflated row view, because each onCreateViewHolder call
     * overwrites it.
     */
    private View mView;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * This is null until setData is called, and getItemCount reports zero rows in that state.
     */
    private List<TravelServiceData.TravelItemData> listData;

    public LocalImageShowAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setData(List<TravelServiceData.TravelItemData> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public LocalImageShowAdapter.Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_travel_image_show_, parent, false);
        Viewholder holder = new Viewholder(mView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        final TravelServiceData.TravelItemData travelItemData = listData.get(position);
        Glide.with(context)
                .load(travelItemData.getFilename())
                .into(holder.img);

        // The listener field is read at click time, so a listener registered after binding still
        // receives the filename.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, travelItemData.getFilename());
            }
        });
        // A recycled holder still carries the checkbox listener bound to its previous item.
        // Clearing it first stops the setChecked calls below from changing that old item's
        // selection or posting events for it.
        holder.mCheckBox.setOnCheckedChangeListener(null);
        // getSelected can return null, and null is treated like false, so such an item shows
        // unchecked.
        if (travelItemData.getSelected()!=null && travelItemData.getSelected()) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // With three images counted, a check goes through and posts true. At four, the
                    // box is unchecked again and a toast reports the limit.
                    if (Plus_Fragment.selectedImageCount>=4){
                        MyToast.show("最多选择4张图片");
                        holder.mCheckBox.setChecked(false);
                    }else {
                        travelItemData.setSelected(true);
                        EventBus.getDefault().post(new TravelImageSelectedEvent(true));
                    }

                } else {
                    EventBus.getDefault().post(new TravelImageSelectedEvent(false));
                    travelItemData.setSelected(false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        ImageView img;
        CheckBox mCheckBox;

        public Viewholder(View view) {
            super(view);
            img = view.findViewById(R.id.img_list_item);
            mCheckBox = view.findViewById(R.id.icon_list_item);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String filename);
    }
}
