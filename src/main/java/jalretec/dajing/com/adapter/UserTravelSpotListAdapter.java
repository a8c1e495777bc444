/*
 * Shows a trip's spots as checkable rows in the same way as UserNoSaveTravelListAdapter. It posts
 * SaveTravelListSelectedEvent with 1 on toggles and SaveTravelItemClickEvent with 2 on taps, both
 * on the default EventBus. setData replaces the list, clears the position-keyed check states and
 * redraws. onBindViewHolder restores a row's check before attaching the listener that records and
 * reports new changes. Checks live only in checkedPositions, keyed by adapter position, so they
 * stay aligned with items only until the next setData.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.SaveTravelItemClickEvent;
import jalretec.dajing.com.bean.SaveTravelListSelectedEvent;
import jalretec.dajing.com.bean.travelDataBean.SpotTravelBean;
import jalretec.dajing.com.util.GlideApp;

public class UserTravelSpotListAdapter extends RecyclerView.Adapter<UserTravelSpotListAdapter.UserTravelListViewHolder> {

    private Context mContext;
    private List<SpotTravelBean> dataList;
    /**
     * A missing key means unchecked, and each toggle writes its position here.
     */
    private SparseBooleanArray checkedPositions = new SparseBooleanArray();

    public UserTravelSpotListAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public UserTravelListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_travel_spot_list,parent,false);
        return new UserTravelListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserTravelListViewHolder holder, int position) {
        // This lookup is reached only when getItemCount has returned a size from a non-null list.
        SpotTravelBean spotTravelBean = dataList.get(position);
        holder.travel_item_name.setText(spotTravelBean.getSpotName());
        holder.travel_item_time.setText(spotTravelBean.getTime());
        // The checked state is restored per position on bind, so a recycled row does not show the
        // previous item's check.
        holder.travel_item_selected.setOnCheckedChangeListener(null);
        holder.travel_item_selected.setChecked(checkedPositions.get(position, false));
        // Because the listener is attached after the restore above, restoring a recycled row's
        // check fires no event and does not overwrite another position's entry.
        holder.travel_item_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For example, unchecking row 0 stores 0→false and posts an event with position 0,
                // 1, false and the spot's ID.
                checkedPositions.put(position, isChecked);
                if(isChecked){
                    EventBus.getDefault().post(new SaveTravelListSelectedEvent(position,1,true,spotTravelBean.getSpotID()));
                }else {
                    EventBus.getDefault().post(new SaveTravelListSelectedEvent(position,1,false,spotTravelBean.getSpotID()));
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap sends the position and the constant 2, and the spot ID is not included.
                EventBus.getDefault().post(new SaveTravelItemClickEvent(position, 2));
            }
        });
        // The icon is only loaded when the text starts with "已加入"; otherwise the image is cleared.
        if (spotTravelBean.getEnjoyTravel() != null && spotTravelBean.getEnjoyTravel().startsWith("已加入")) {
            GlideApp.with(mContext).load(R.mipmap.icon_enjoy_travel).into(holder.tmp_iv);
        } else {
            // Clears any icon left from the item this recycled holder showed before.
            GlideApp.with(mContext).clear(holder.tmp_iv);
        }
        // A null value shows an empty label.
        holder.travel_item_parent_tv.setText(spotTravelBean.getEnjoyTravel());
    }

    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }

    public void setData(List<SpotTravelBean> dataList){
        this.dataList=dataList;
        // The stored checks belong to the old list's positions, so they are dropped before the
        // redraw.
        checkedPositions.clear();
        notifyDataSetChanged();
    }
    class UserTravelListViewHolder extends RecyclerView.ViewHolder{
        TextView travel_item_name;
        TextView travel_item_time;
        TextView travel_item_parent_tv;
        CheckBox travel_item_selected;
        ImageView tmp_iv;

        public UserTravelListViewHolder(View itemView) {
            super(itemView);
            travel_item_name=itemView.findViewById(R.id.travel_item_name);
            travel_item_time=itemView.findViewById(R.id.travel_item_time);
            travel_item_parent_tv=itemView.findViewById(R.id.travel_item_parent_tv);
            travel_item_selected=itemView.findViewById(R.id.travel_item_selected);
            tmp_iv=itemView.findViewById(R.id.tmp_iv);
        }
    }
}
