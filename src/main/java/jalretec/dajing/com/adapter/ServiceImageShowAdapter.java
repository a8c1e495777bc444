/*
 * Shows travel service images as thumbnails, each with a checkbox for choosing it. Tapping a
 * thumbnail passes its filename to the listener set with setOnItemClickListener. Checking or
 * unchecking a box records the choice on the TravelItemData and posts a TravelImageSelectedEvent
 * through EventBus. The four-image limit is checked against Plus_Fragment.selectedImageCount, a
 * static count that this adapter reads but does not change.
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.TravelImageSelectedEvent;
import jalretec.dajing.com.bean.TravelServiceData;
import jalretec.dajing.com.common.MyToast;
import jalretec.dajing.com.fragment.Plus_Fragment;
import jalretec.dajing.com.util.GlideApp;

public class ServiceImageShowAdapter extends RecyclerView.Adapter<ServiceImageShowAdapter.Viewholder> {
    private Context context;
    private List<TravelServiceData.TravelItemData> listData;
    private View mView;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    public ServiceImageShowAdapter(Context mContext) {
        context = mContext;
    }

    public void setData(List<TravelServiceData.TravelItemData> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ServiceImageShowAdapter.OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_travel_image_show_, parent, false);
        Viewholder holder = new Viewholder(mView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        final TravelServiceData.TravelItemData travelItemData = listData.get(position);
        // The placeholder shows while the image loads; unlike the other adapters, this one applies
        // no cropping or rounding.
        GlideApp.with(context).load(travelItemData.getFilename())
                .placeholder(R.drawable.img_default)
                .into(holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener starts out null and must be set before any thumbnail is tapped; it
                // receives the filename, not the position.
                mOnItemClickListener.onItemClick(v, travelItemData.getFilename());
            }
        });

        // The old listener is removed first, so setting the box to match a recycled row's data
        // does not run the previous row's handler or post events.
        holder.mCheckBox.setOnCheckedChangeListener(null);
        // getSelected may return null, which counts as not selected.
        if (travelItemData.getSelected() != null && travelItemData.getSelected()){
            holder.mCheckBox.setChecked(true);
        }else {
            holder.mCheckBox.setChecked(false);
        }

        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked){
                        // With four or more images already chosen, the check is undone and a toast
                        // is shown instead of recording the selection. For example, at a count of
                        // 4 a fifth check is reverted.
                        if (Plus_Fragment.selectedImageCount>=4){
                            MyToast.show("最多选择4张图片");
                            holder.mCheckBox.setChecked(false);
                        }else {
                            // The event is posted before the bean is updated, and only for
                            // selections accepted under the limit.
                            EventBus.getDefault().post(new TravelImageSelectedEvent(true));
                            travelItemData.setSelected(true);
                        }

                    }else {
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
            img = (ImageView) view.findViewById(R.id.img_list_item);

            mCheckBox = (CheckBox) view.findViewById(R.id.icon_list_item);
        }
    }

    /**
     * Callback for thumbnail taps that receives the image's filename rather than its position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String filename);
    }

}
