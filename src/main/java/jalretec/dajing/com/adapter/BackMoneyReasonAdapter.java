/*
 * Lists refund reasons as rows, each with a title and a checked or unchecked icon, and allows one
 * selection at a time. A row tap marks only that reason selected, rebinds the list, and passes the
 * reason's id, parsed as an integer, to the click listener. That listener is called without a null
 * check, so it must be set before any tap.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allen.library.SuperTextView;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.BackMoneyBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;

public class BackMoneyReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Null until setData; getItemCount then returns 0.
     */
    List<BackMoneyBean.Reason> items;

    public void setData(List<BackMoneyBean.Reason> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private RecyclerViewItemClickListener recyclerViewItemClickListener;

    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public BackMoneyReasonAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_backmoney_rason, parent, false);
        MyOrderViewHolder viewHolder = new MyOrderViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyOrderViewHolder) {
            BackMoneyBean.Reason reason = items.get(position);
            ((MyOrderViewHolder) holder).not_wangt_buy.setLeftString(reason.getTitle());
            // The icon follows the model's selected flag, so recycled rows show the right state.
            if (reason.isSelected) {
                ((MyOrderViewHolder) holder).not_wangt_buy.setRightIcon(R.mipmap.icon_xuanze);
            } else {
                ((MyOrderViewHolder) holder).not_wangt_buy.setRightIcon(R.mipmap.icon_weixuanze);
            }

            ((MyOrderViewHolder) holder).not_wangt_buy.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
                @Override
                public void onClickListener(SuperTextView superTextView) {
                    setSelctedStatus(position);
                    // Integer.valueOf throws NumberFormatException when the reason id is not
                    // numeric.
                    recyclerViewItemClickListener.onItemCLick(superTextView, Integer.valueOf(reason.getId()));
                }
            });
        }
    }

    /**
     * Clears every other flag so at most one reason is selected; with 4 items, tapping position 2
     * sets only index 2 true before all rows rebind.
     */
    private void setSelctedStatus(int position) {
        for (int i = 0; i < items.size(); i++) {
            BackMoneyBean.Reason reason = items.get(i);
            if (i==position){
                reason.setSelected(true);
            }else {
                reason.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    class MyOrderViewHolder extends RecyclerView.ViewHolder {
        SuperTextView not_wangt_buy;
        public MyOrderViewHolder(View itemView) {
            super(itemView);
            not_wangt_buy = itemView.findViewById(R.id.not_wangt_buy);
        }
    }
}
