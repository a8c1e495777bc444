/*
 * Shows WisdomProjectBean titles in a popup list. Tapping a row posts a
 * BusinessDetailPopupWindowClickEvent, carrying the title and position, on the default EventBus
 * rather than calling a listener.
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
import jalretec.dajing.com.bean.WisdomProjectBean;

public class WisdomAddPoint_PopupWindow_Adapter extends RecyclerView.Adapter<WisdomAddPoint_PopupWindow_Adapter.BusinessDetail_PopupWindow_ViewHolder> {

    private Context context;
    private List<WisdomProjectBean> dataList;

    public WisdomAddPoint_PopupWindow_Adapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference and does not notify. The caller must set it before the list lays
     * out, since getItemCount reads its size directly, and must trigger a refresh for later
     * changes to show.
     */
    public void setData(List<WisdomProjectBean> dataList) {
        this.dataList = dataList;

    }

    @NonNull
    @Override
    public BusinessDetail_PopupWindow_ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.item_businessdetail_popupwindow, viewGroup, false);
        BusinessDetail_PopupWindow_ViewHolder viewHolder = new BusinessDetail_PopupWindow_ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessDetail_PopupWindow_ViewHolder viewHolder, final int i) {
        viewHolder.detail_item_tv.setText(dataList.get(i).getTitle());


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is read from the current list at click time, using the position
                // captured when the row was bound.
                EventBus.getDefault().post(new BusinessDetailPopupWindowClickEvent(dataList.get(i).getTitle(), i));
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Holder for item_businessdetail_popupwindow, caching its one title view.
     */
    class BusinessDetail_PopupWindow_ViewHolder extends RecyclerView.ViewHolder {
        TextView detail_item_tv;

        public BusinessDetail_PopupWindow_ViewHolder(View itemView) {
            super(itemView);


            detail_item_tv = itemView.findViewById(R.id.detail_item_tv);

        }
    }
}
