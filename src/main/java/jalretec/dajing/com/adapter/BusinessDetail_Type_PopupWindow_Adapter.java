/*
 * Lists the spec groups of a shop item. Each row shows the group name above a nested two-column
 * staggered grid of that group's options. setData picks the special or the standard option set
 * depending on is_cust, and keeps that set's groups and values. Each bind creates a fresh
 * BusinessDetail_Pop_Type_item_Adapter in top mode with the stored selectedIndex, so the same
 * index is highlighted in every group. setData itself sends no change notification.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.ShopDetailBean;

public class BusinessDetail_Type_PopupWindow_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    public BusinessDetail_Type_PopupWindow_Adapter(Context context) {
        this.context = context;
    }

    private ShopDetailBean dalist;
    private int selectedIndex;
    List<ShopDetailBean.Option.StandardBean> list;
    List<ShopDetailBean.Option.ValuesBean> vals;

    public void setData(ShopDetailBean dalist, int selectedIndex) {
        this.dalist = dalist;
        this.selectedIndex = selectedIndex;
        // An is_cust of "1" selects the special options; any other value, including null, selects
        // the standard ones.
        if ("1".equals(dalist.is_cust)) {
            ShopDetailBean.Option.Special special = dalist.getOptions().getSpecial();
            this.list = special.getList();
            this.vals = special.getVals();
        } else {
            ShopDetailBean.Option.Standard standard = dalist.getOptions().getStandard();
            this.list = standard.getList();
            this.vals = standard.getVals();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_businessdetail_type_top_pop, parent, false);
        BusinessDetail_Type_Top_PopupWindow_ViewHolder holder = new BusinessDetail_Type_Top_PopupWindow_ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int

            position) {
        // The group is read before the type check, so list must cover every position the view asks
        // for.
        ShopDetailBean.Option.StandardBean standardBean = list.get(position);
        if (holder instanceof BusinessDetail_Type_Top_PopupWindow_ViewHolder) {
            ((BusinessDetail_Type_Top_PopupWindow_ViewHolder) holder).item_re_top.setLayoutManager
                    (new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            BusinessDetail_Pop_Type_item_Adapter detail_pop_type_item_adapter = new BusinessDetail_Pop_Type_item_Adapter(context);
            ((BusinessDetail_Type_Top_PopupWindow_ViewHolder) holder).item_re_top.setAdapter(detail_pop_type_item_adapter);
            ((BusinessDetail_Type_Top_PopupWindow_ViewHolder) holder).item_name.setText(standardBean.getName());
            List<ShopDetailBean.Option.StandardBean.DrtailBean> drtailBeans = standardBean.getList();
            // setTopData rebuilds the nested flags and refreshes that grid, marking only the cell
            // at selectedIndex in this group.
            detail_pop_type_item_adapter.setTopData(drtailBeans, selectedIndex);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 1, and onCreateViewHolder inflates the same layout for any type.
        return 1;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class BusinessDetail_Type_Top_PopupWindow_ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView item_re_top;
        TextView item_name;

        public BusinessDetail_Type_Top_PopupWindow_ViewHolder(View itemView) {
            super(itemView);
            item_re_top = itemView.findViewById(R.id.item_re_top);
            item_name = itemView.findViewById(R.id.item_name);
        }
    }

}
