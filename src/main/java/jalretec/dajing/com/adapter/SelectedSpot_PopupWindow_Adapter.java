/*
 * Lists MarkPointBean names in a RecyclerView and reports taps through the default EventBus
 * instead of a listener. The caller supplies the list with setData before the rows are bound. Each
 * bound row shows the item's name. A tap posts a BusinessDetailPopupWindowClickEvent carrying that
 * name and the row position.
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
import jalretec.dajing.com.bean.MarkPointBean;

/*
    业务详情页面 弹窗 适配器*/
public class SelectedSpot_PopupWindow_Adapter extends RecyclerView.Adapter<SelectedSpot_PopupWindow_Adapter.BusinessDetail_PopupWindow_ViewHolder> {


    private Context context;
    private List<MarkPointBean> dataList;


    public SelectedSpot_PopupWindow_Adapter(Context context) {
        this.context=context;
    }

    /**
     * Stores the caller's list reference as given and does not call notifyDataSetChanged, so a
     * list replaced after the adapter is attached appears only once the caller refreshes the
     * adapter.
     */
    public void setData(List<MarkPointBean> dataList) {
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
    public void onBindViewHolder(@NonNull BusinessDetail_PopupWindow_ViewHolder holder, final int position) {
        holder.detail_item_tv.setText(dataList.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any EventBus subscriber registered for BusinessDetailPopupWindowClickEvent
                // receives the name and the position that was captured when this row was bound;
                // the adapter itself does nothing else with the tap.
                EventBus.getDefault().post(new BusinessDetailPopupWindowClickEvent(dataList.get(position).getName(),position));
            }
        });



    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class BusinessDetail_PopupWindow_ViewHolder extends RecyclerView.ViewHolder {

        TextView detail_item_tv;

        public BusinessDetail_PopupWindow_ViewHolder(View itemView) {
            super(itemView);
            detail_item_tv=itemView.findViewById(R.id.detail_item_tv);

        }

    }
}
