/*
 * Renders a caller-supplied list of address beans as selectable names. Each tap toggles the bean's
 * selected flag and, on selection, records the current time in it. The tap also restyles the name
 * and posts a MessageAddressThreeItemClickEvent on the default EventBus. Finally it calls the
 * registered listener with the same position, list, constant 4 and new state. The adapter stores
 * the caller's list object itself, so flag changes made here are visible in the caller's list.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.MessageAddressThreeItemClickEvent;
import jalretec.dajing.com.bean.MessageAddressThreeItemClickListener;
import jalretec.dajing.com.bean.MessageFirstAddressBean;

public class MessageAddressThreeAdapter extends RecyclerView.Adapter<MessageAddressThreeAdapter.MessageAddressThreeViewHolder> {

    private Context mContext;
    /**
     * Set only through setData and null until then, in which case getItemCount reports zero rows.
     */
    private List<MessageFirstAddressBean> dataList;
    private MessageAddressThreeItemClickListener itemClickListener;

    public MessageAddressThreeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MessageAddressThreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_address_three, parent, false);
        return new MessageAddressThreeViewHolder(view);
    }

    public void setItemClickListener(
            MessageAddressThreeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageAddressThreeViewHolder holder, int position) {
        final MessageFirstAddressBean messageThreeAddressBean = dataList.get(position);
        holder.itemName.setText(messageThreeAddressBean.getName());

        // A new listener is attached on each bind, replacing the one a recycled holder had, so it
        // always points at the current bean.
        holder.itemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断选中状态
                if (messageThreeAddressBean.isSelected()) {
                    messageThreeAddressBean.setSelected(false);
                    holder.itemName.setBackgroundResource(R.drawable.item_message_address_normal);
                    holder.itemName.setTextColor(mContext.getResources().getColor(R.color.message_but_bag));
                    // The position sent is the one captured when this row was bound.
                    EventBus.getDefault().post(new MessageAddressThreeItemClickEvent(position, dataList, 4, false));
                } else {
                    messageThreeAddressBean.setSelected(true);
                    // The timestamp is written only when selecting; deselecting leaves the earlier
                    // time in the bean.
                    messageThreeAddressBean.setSelectedTime(System.currentTimeMillis());
                    holder.itemName.setBackgroundResource(R.drawable.item_message_address_selected);
                    holder.itemName.setTextColor(mContext.getResources().getColor(R.color.text_red));
                    EventBus.getDefault().post(new MessageAddressThreeItemClickEvent(position, dataList, 4, true));
                }
                // Called after the flag is flipped, so the last argument is the new
                // state: false after deselecting. A null listener would throw here, so
                // setItemClickListener must be called before any tap.
                itemClickListener.messageAddressThreeItemClickListener(position, dataList, 4, messageThreeAddressBean.isSelected());

            }
        });


        //选中状态
        if (messageThreeAddressBean.isSelected()) {
            // Colors are swapped relative to the address chips: selected uses text_red and normal
            // uses message_but_bag, matching the two click branches above.
            holder.itemName.setBackgroundResource(R.drawable.item_message_address_selected);
            holder.itemName.setTextColor(mContext.getResources().getColor(R.color.text_red));
        } else {
            holder.itemName.setBackgroundResource(R.drawable.item_message_address_normal);
            holder.itemName.setTextColor(mContext.getResources().getColor(R.color.message_but_bag));
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The list is kept as given, so later edits by the caller show up after this or another notify
     * call.
     */
    public void setData(List<MessageFirstAddressBean> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    class MessageAddressThreeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name)
        TextView itemName;

        public MessageAddressThreeViewHolder(View view) {
            super(view);
            // Fills itemName through the generated binding class, which throws if the layout lacks
            // item_name.
            ButterKnife.bind(this,view);
        }
    }

}
