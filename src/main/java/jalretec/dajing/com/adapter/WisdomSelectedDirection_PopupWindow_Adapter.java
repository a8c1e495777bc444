/*
 * Shows WisdomDirectionBean titles in a popup as a multi-select list. Each tap toggles the row
 * between the highlight color and the normal text color and records the new state for that
 * position in a SparseBooleanArray. It then posts a BusinessDetailPopupWindowClickEvent with the
 * title and position on the default EventBus. The selection map outlives view recycling, and
 * onBindViewHolder reads it back so each bound row shows its stored state. setData must be called
 * before the list is measured.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.BusinessDetailPopupWindowClickEvent;
import jalretec.dajing.com.bean.WisdomDirectionBean;

public class WisdomSelectedDirection_PopupWindow_Adapter extends RecyclerView.Adapter<WisdomSelectedDirection_PopupWindow_Adapter.BusinessDetail_PopupWindow_ViewHolder> {
   private Context context;
   private List<WisdomDirectionBean> dataList;
   /**
    * Selection flags are keyed by position, and positions never tapped read as false, so every row
    * starts unselected. setData leaves these flags in place, so a new list inherits flags by
    * index.
    */
   private SparseBooleanArray selectedPositions = new SparseBooleanArray();

    public WisdomSelectedDirection_PopupWindow_Adapter(Context context) {
        this.context = context;
    }

    public void setData( List<WisdomDirectionBean> dataList){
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
        holder.detail_item_tv.setText(dataList.get(position).getTitle());
        // Converts the stored flag to 1 or 0. For example, a position tapped once stores true and
        // binds with selectedIndex 1 and the mainBackground color.
        holder.selectedIndex=selectedPositions.get(position)?1:0;
        holder.detail_item_tv.setTextColor(context.getResources().getColor(holder.selectedIndex==1?R.color.mainBackground:R.color.main_text_black_color));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedIndex on the ViewHolder mirrors this position's state, which
                // onBindViewHolder restores, so a reused holder shows its own row's highlight.
                if (holder.selectedIndex==0){
                    holder.selectedIndex=1;
                    holder.detail_item_tv.setTextColor(context.getResources().getColor(R.color.mainBackground));
                }else {
                    holder.selectedIndex=0;
                    holder.detail_item_tv.setTextColor(context.getResources().getColor(R.color.main_text_black_color));
                }
                // Writing the state back after the toggle keeps the map in step with the holder: a
                // first tap stores true and a second tap stores false.
                selectedPositions.put(position,holder.selectedIndex==1);
                // The event is posted both when selecting and when deselecting, and it carries no
                // selection state, so subscribers have to track the toggle themselves.
                EventBus.getDefault().post(new BusinessDetailPopupWindowClickEvent(dataList.get(position).getTitle(),position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class BusinessDetail_PopupWindow_ViewHolder extends RecyclerView.ViewHolder{
       TextView detail_item_tv;
       /**
        * 0 means normal and 1 means highlighted; onBindViewHolder sets it again on each bind.
        */
       int selectedIndex=0;
       public BusinessDetail_PopupWindow_ViewHolder(View itemView) {
           super(itemView);
           detail_item_tv=itemView.findViewById(R.id.detail_item_tv);
       }
   }
}
