/*
 * Lists CheckSensorBean entries by group name in a popup. A tap on a row posts a
 * BusinessDetailPopupWindowClickEvent on the default EventBus, carrying that row's name and
 * position. setData only stores the list reference, so it has to be called before the RecyclerView
 * asks for getItemCount, and the caller refreshes the view after changing the list.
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
import jalretec.dajing.com.bean.CheckSensorBean;

public class WisdomCheck_PopupWindow_Adapter extends RecyclerView.Adapter<WisdomCheck_PopupWindow_Adapter.BusinessDetail_PopupWindow_ViewHolder> {
   private Context context;
   private List<CheckSensorBean> dataList;

    public WisdomCheck_PopupWindow_Adapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list as given and sends no notify, so a list swapped in after attachment
     * appears only once the caller triggers a refresh.
     */
    public void setData( List<CheckSensorBean> dataList){
        this.dataList=dataList;
    }

    @NonNull
    @Override
    public BusinessDetail_PopupWindow_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_businessdetail_popupwindow, parent, false);
        BusinessDetail_PopupWindow_ViewHolder viewHolder=new BusinessDetail_PopupWindow_ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessDetail_PopupWindow_ViewHolder holder, int position) {
        holder.detail_item_tv.setText(dataList.get(position).getGroup_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read again at tap time, so subscribers get whatever entry sits at
                // this index in the stored list at that moment.
                EventBus.getDefault().post(new BusinessDetailPopupWindowClickEvent(dataList.get(position).getGroup_name(),position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the stored list directly, so setData has to have supplied a list
        // first.
        return dataList.size();
    }

    class BusinessDetail_PopupWindow_ViewHolder extends RecyclerView.ViewHolder{
       TextView detail_item_tv;
       public BusinessDetail_PopupWindow_ViewHolder(View itemView) {
           super(itemView);
           detail_item_tv=itemView.findViewById(R.id.detail_item_tv);
       }
   }
}
