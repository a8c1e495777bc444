/*
 * Shows a single-choice list of strings. setData stores the strings and resets one false flag per
 * entry. Each bound row shows its string, with a check icon on the right when its flag is set. A
 * tap posts a click event with the row's text and position, then moves the check to that row and
 * redraws the list. setData sends no change notification, and it must run before binding because
 * every bind reads both lists at the row's position.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.BusinessDetailPopupWindowClickEvent;

public class BusinessDetail_PopupWindow_Adapter extends RecyclerView.Adapter<BusinessDetail_PopupWindow_Adapter.BusinessDetail_PopupWindow_ViewHolder> {

    // 填充数据
    private List<String> dataList;
    private List<Boolean> isSelected = new ArrayList<>();

    private Context context;

    public BusinessDetail_PopupWindow_Adapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> dataList) {
        this.dataList = dataList;
        isSelected.clear();
        // Adding one flag per entry keeps isSelected the same length as dataList, which
        // isSelected.get(position) in onBindViewHolder relies on.
        for (int i = 0; i < dataList.size(); i++) {
            isSelected.add(i, false);
        }
    }

    @NonNull
    @Override
    public BusinessDetail_PopupWindow_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_businessdetail_popupwindow, parent, false);
        BusinessDetail_PopupWindow_ViewHolder viewHolder = new BusinessDetail_PopupWindow_ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final BusinessDetail_PopupWindow_ViewHolder holder, final int position) {
        holder.detail_item_tv.setText(dataList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessDetailPopupWindowClickEvent clickEvent = new BusinessDetailPopupWindowClickEvent(dataList.get(position), position);
                // The event is posted before the check moves, carrying the tapped text and its
                // position.
                EventBus.getDefault().post(clickEvent);  // 设置选中的条目
                setSelcted(position);
            }
        });
        if (isSelected.get(position)) {
            // 选中
            Drawable dra = context.getResources().getDrawable(R.mipmap.icon_gou);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon is
            // sized to its minimum width and height.
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            holder.detail_item_tv.setCompoundDrawables(null, null, dra, null);
        } else {
            // 不选中
            holder.detail_item_tv.setCompoundDrawables(null, null, null, null);
        }
    }

    private void setSelcted(int position) {
        // For example, with flags false,true,false and a tap on row 2, the flags become
        // false,false,true.
        for (int i = 0; i < isSelected.size(); i++) {
            if (i == position) {
                isSelected.set(i, true);
            } else {
                isSelected.set(i, false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class BusinessDetail_PopupWindow_ViewHolder extends RecyclerView.ViewHolder {
        TextView detail_item_tv;

        public BusinessDetail_PopupWindow_ViewHolder(View itemView) {
            super(itemView);
            detail_item_tv = itemView.findViewById(R.id.detail_item_tv);
        }
    }


}
