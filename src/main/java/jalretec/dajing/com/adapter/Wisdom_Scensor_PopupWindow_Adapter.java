/*
 * Offers two fixed direction choices in a popup: a positive label at position 0 and a negative
 * label at position 1. Each tap posts a BusinessDetailPopupWindowClickEvent on the default
 * EventBus with an empty name, so subscribers must identify the choice from the position alone.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.BusinessDetailPopupWindowClickEvent;

public class Wisdom_Scensor_PopupWindow_Adapter extends RecyclerView.Adapter<Wisdom_Scensor_PopupWindow_Adapter.BusinessDetail_PopupWindow_ViewHolder> {
   private Context context;

    public Wisdom_Scensor_PopupWindow_Adapter(Context context) {
        this.context = context;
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
        // Any position other than 0 gets the negative label, and with getItemCount fixed at 2 that
        // is only position 1.
        if(position==0){
            holder.detail_item_tv.setText("正 (远离起点方向)");
        }else {
            holder.detail_item_tv.setText("负 (靠近起点方向)");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the only meaningful payload: 0 means positive and 1 means
                // negative.
                EventBus.getDefault().post(new BusinessDetailPopupWindowClickEvent("",position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Has to stay 2 to match the two labels chosen in onBindViewHolder.
        return 2;
    }

    class BusinessDetail_PopupWindow_ViewHolder extends RecyclerView.ViewHolder{
       TextView detail_item_tv;
       public BusinessDetail_PopupWindow_ViewHolder(View itemView) {
           super(itemView);
           detail_item_tv=itemView.findViewById(R.id.detail_item_tv);
       }
   }
}
