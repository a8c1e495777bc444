/*
 * Shows LimitBean names as a single-choice list. setData also takes a mode number that is sent
 * back with each tap. A tap builds a SuggestMessageLimitEvent from the mode and the position, adds
 * the row's name, and posts it on the default EventBus. It then marks that row as the only
 * selected bean and redraws. Selection flags are written onto the caller's LimitBean objects,
 * because the list reference is kept.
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
import jalretec.dajing.com.bean.LimitBean;
import jalretec.dajing.com.bean.SuggestMessageLimitEvent;

public class MessageAddressLimitDialogAdapter extends RecyclerView.Adapter<MessageAddressLimitDialogAdapter.MessageAddressLimitDialog> {
    private Context mContext;
    private List<LimitBean> dataList;
    /**
     * Package-private and set only by setData's second argument; it stays 0 until then. It is read
     * when a row is tapped, so a later setData changes the mode sent by rows bound earlier.
     */
    int mode;
    public MessageAddressLimitDialogAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public MessageAddressLimitDialog onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_address_limit_dialog, parent, false);
        return new MessageAddressLimitDialog(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageAddressLimitDialog holder, final int position) {
        final String name = dataList.get(position).getName();
        holder.tv.setText(name);
        // The row colour follows the bean's flag on every bind, so recycled views match their
        // item.
        if(dataList.get(position).isSelected()){
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.mainBackground));
        }else{
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));
        }
        holder.tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The name is captured when the row is bound, while mode is read at tap time. The
                // event is posted before the selection flags change.
                SuggestMessageLimitEvent suggestMessageLimitEvent = new SuggestMessageLimitEvent(mode, position);
                suggestMessageLimitEvent.setName(name);
                EventBus.getDefault().post(suggestMessageLimitEvent);
                setStatus(position);
            }
        });
    }

    private void setStatus(int position) {
        // Writes every flag so that only the tapped index is true. For example, tapping 0 in a
        // list of 3 gives true, false, false. The notify then recolours all rows.
        for (int i = 0; i < dataList.size() ; i++) {
            if(position == i){
                dataList.get(i).setSelected(true);
            }else{
                dataList.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero rows before setData, so binding never reads a null list.
        return dataList == null ? 0 : dataList.size();
    }

    class MessageAddressLimitDialog extends RecyclerView.ViewHolder {
        TextView tv;

        public MessageAddressLimitDialog(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Stores the caller's list reference and the mode together, then redraws all rows once.
     */
    public void setData(List<LimitBean> dataList, int i) {
        this.dataList = dataList;
        this.mode = i;
        notifyDataSetChanged();
    }
}
