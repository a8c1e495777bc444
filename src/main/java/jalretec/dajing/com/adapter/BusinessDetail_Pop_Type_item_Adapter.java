/*
 * Shows a grid of text cells in one of two modes, chosen by whichever setter ran last. setTopData
 * (mode 1) shows spec option names with one highlighted cell; tapping a cell moves the highlight
 * and posts an EventBus event with the option's name, position and id. setBottomData (mode 2)
 * shows each value entry as the joined text of its chosen details, with no click handling.
 * dataIndex decides which list both getItemCount and onBindViewHolder read; before either setter
 * runs it stays 0 and the grid is empty. isSelected holds one flag per spec entry; setTopData
 * rebuilds it and setClick switches it.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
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
import jalretec.dajing.com.bean.ShopDetailBean;

public class BusinessDetail_Pop_Type_item_Adapter extends RecyclerView.Adapter<BusinessDetail_Pop_Type_item_Adapter.BusinessDetail_Pop_Type_item_ViewHolder> {
    private Context mContext;

    public BusinessDetail_Pop_Type_item_Adapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public BusinessDetail_Pop_Type_item_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_businessdetail_type_textview, parent, false);
        BusinessDetail_Pop_Type_item_ViewHolder holder = new BusinessDetail_Pop_Type_item_ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessDetail_Pop_Type_item_ViewHolder holder, final int position) {
        if (dataIndex == 1) {
            final ShopDetailBean.Option.StandardBean.DrtailBean drtailBean = drtailBeans.get(position);
            holder.item_tv.setText(drtailBean.getName());
            // Unselected cells get the default text color and the plain shape; the chosen cell
            // gets red text and the red shape.
            if (!isSelected.get(position)) {
                holder.item_tv.setTextColor(mContext.getResources().getColor(R.color.text_default_backcolor));
                holder.item_tv.setBackground(mContext.getResources().getDrawable(R.drawable.business_detail_tv_shape));
            } else {
                //选中之后背景的设置
                holder.item_tv.setTextColor(mContext.getResources().getColor(R.color.text_red));
                holder.item_tv.setBackground(mContext.getResources().getDrawable(R.drawable.business_detail_tv_red_shape));
            }
            holder.item_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The highlight is switched first, and then the event is posted carrying the
                    // tapped name and position plus the entry's id in typeId.
                    setClick(position);
                    BusinessDetailPopupWindowClickEvent clickEvent = new BusinessDetailPopupWindowClickEvent(drtailBean.getName(), position);
                    clickEvent.typeId = drtailBean.getId();
                    EventBus.getDefault().post(clickEvent);
                }
            });
        } else if (dataIndex == 2) {

            ShopDetailBean.Option.ValuesBean valuesBean = vals.get(position);
            List<ShopDetailBean.Option.ValuesBean.DetailBean> choose = valuesBean.getChoose();
            String sAll = "";
            // The texts are joined with no separator. For example, choices "a" and "b" give "ab",
            // and an empty choose list leaves the cell blank.
            for (int i = 0; i < choose.size(); i++) {
                ShopDetailBean.Option.ValuesBean.DetailBean detailBean = choose.get(i);
                sAll += detailBean.getValtxt();
            }
            holder.item_tv.setText(sAll);
        }
    }

    @Override
    public int getItemCount() {
        if (dataIndex == 1) {
            return drtailBeans.size();
        } else if (dataIndex == 2) {
            return vals.size();
        }
        // dataIndex 0, meaning no setter has been called yet, gives an empty grid.
        return 0;
    }

    private int selectedIndex;
    private int dataIndex;
    private List<ShopDetailBean.Option.StandardBean.DrtailBean> drtailBeans;
    private List<ShopDetailBean.Option.ValuesBean> vals;
    private List<Boolean> isSelected = new ArrayList<>();

    /**
     * Sets only the flag at position to true and all others to false. For example, with three
     * flags and position 1 the list becomes false,true,false. Every cell is then redrawn.
     */
    private void setClick(int position) {
        for (int i = 0; i < isSelected.size(); i++) {
            if (i != position) {    // 不选中
                isSelected.set(i, false);
            } else {
                isSelected.set(i, true);
            }
        }
        notifyDataSetChanged();
    }

    //    规格
    public void setTopData(List<ShopDetailBean.Option.StandardBean.DrtailBean> drtailBeans, int selectedIndex) {
        this.dataIndex = 1;
        this.selectedIndex = selectedIndex;
        this.drtailBeans = drtailBeans;
        // Flags are rebuilt on each call, so every position reads the state for the new data.
        isSelected.clear();
        for (int k = 0; k < drtailBeans.size(); k++) {
            // Exactly one flag starts true when selectedIndex is within 0..size-1. A value such as
            // -1 leaves no cell highlighted.
            if (k == selectedIndex) {
                isSelected.add(true);
            } else {
                isSelected.add(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * isSelected is left as it is because mode 2 never reads it.
     */
    public void setBottomData(List<ShopDetailBean.Option.ValuesBean> vals) {
        this.dataIndex = 2;
        this.vals = vals;
        notifyDataSetChanged();
    }

    class BusinessDetail_Pop_Type_item_ViewHolder extends RecyclerView.ViewHolder {
        TextView item_tv;

        public BusinessDetail_Pop_Type_item_ViewHolder(View itemView) {
            super(itemView);
            item_tv = itemView.findViewById(R.id.item_tv);
        }
    }
}
