/*
 * Lists ScenicBean names in a popup's RecyclerView. Tapping a row does not call a listener.
 * Instead it posts a BusinessDetailPopupWindowClickEvent carrying the name and position to the
 * default EventBus, so subscribers there react to the choice.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.BusinessDetailPopupWindowClickEvent;
import jalretec.dajing.com.bean.ScenicBean;

public class GpsAddPoint_PopupWindow_Adapter extends RecyclerView.Adapter<GpsAddPoint_PopupWindow_Adapter.BusinessDetail_PopupWindow_ViewHolder> {

    private List<ScenicBean> dataList;
    private Context context;

    public GpsAddPoint_PopupWindow_Adapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the list and sends no notification, so the caller must either set it before the
     * adapter is attached or notify afterwards.
     */
    public void setData(List<ScenicBean> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public BusinessDetail_PopupWindow_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_businessdetail_popupwindow, parent, false);
        BusinessDetail_PopupWindow_ViewHolder viewHolder = new BusinessDetail_PopupWindow_ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessDetail_PopupWindow_ViewHolder holder, final int position) {
        holder.detail_item_tv.setText(dataList.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The name is read from dataList at tap time using the position captured at bind
                // time, so the list must still hold that index when the tap happens.
                EventBus.getDefault().post(new BusinessDetailPopupWindowClickEvent(dataList.get(position).getName(),position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holds the single text view of item_businessdetail_popupwindow.
     */
    class BusinessDetail_PopupWindow_ViewHolder extends RecyclerView.ViewHolder {

        TextView detail_item_tv;


        public BusinessDetail_PopupWindow_ViewHolder(View itemView) {
            super(itemView);
            detail_item_tv = (TextView) itemView.findViewById(R.id.detail_item_tv);
        }
    }


}
