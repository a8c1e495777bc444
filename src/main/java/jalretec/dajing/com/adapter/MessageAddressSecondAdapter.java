/*
 * Shows one level of MessageFirstAddressBean entries as toggleable names, each with an optional
 * arrow that opens its child list. setData copies the beans into this adapter's own list and
 * records parentIndex. Each bind stamps that index on the bean and writes the bean's name as pname
 * on every child. Tapping a name toggles its selected flag and reports to the item listener.
 * Tapping the arrow either closes the entry or, when it has children, marks it as the only open
 * entry and hands the children to the image listener. setItemClickListener must run before any
 * tap.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.MessageAddressSecondItemClickListener;
import jalretec.dajing.com.bean.MessageAddressSecondItemImageClickListener;
import jalretec.dajing.com.bean.MessageFirstAddressBean;
import jalretec.dajing.com.util.GlideApp;

public class MessageAddressSecondAdapter extends RecyclerView.Adapter<MessageAddressSecondAdapter.MessageAddressSecondViewHolder> {
    /**
     * The adapter owns this list object: setData clears and refills it, so the caller's list is
     * not held, although the beans inside are shared.
     */
    private List<MessageFirstAddressBean> dataList = new ArrayList<>();
    private Context mContext;
    private MessageAddressSecondItemClickListener itemClickListener;
    private MessageAddressSecondItemImageClickListener itemImageClickListener;
    /**
     * The index passed to setData; it is written onto every bound bean and reported with each name
     * tap.
     */
    private int parentIndex;

    public MessageAddressSecondAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public MessageAddressSecondViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_address_item, parent, false);
        return new MessageAddressSecondViewHolder(view);
    }

    public void setItemClickListener(MessageAddressSecondItemClickListener Click, MessageAddressSecondItemImageClickListener imageClick) {
        itemClickListener = Click;
        itemImageClickListener = imageClick;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageAddressSecondViewHolder holder, final int position) {
        final MessageFirstAddressBean messageSecondAddressBean = dataList.get(position);
        // This runs on every bind, so the children carry the current parent name before they reach
        // the image listener. getList() must return a non-null list, because its size is read.
        messageSecondAddressBean.setParentIndex(parentIndex);
        final List<MessageFirstAddressBean> threeAddressBeanList = messageSecondAddressBean.getList();
        for (int i = 0; i < threeAddressBeanList.size(); i++) {
            threeAddressBeanList.get(i).setPname(messageSecondAddressBean.getName());
        }
        //设置三级箭头是否显示
        if (messageSecondAddressBean.getLevel().equals("1")) {
            holder.itemOpenThreeIv.setVisibility(View.GONE);
        } else {
            holder.itemOpenThreeIv.setVisibility(View.VISIBLE);
        }

        holder.itemName.setText(messageSecondAddressBean.getName());
        holder.itemName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The row is restyled directly, so no rebind is needed. Selecting records the
                // current time in selectedTime, and deselecting leaves the older timestamp in
                // place.
                if (messageSecondAddressBean.isSelected()) {
                    messageSecondAddressBean.setSelected(false);
                    holder.itemName.setBackgroundResource(R.drawable.item_message_address_normal);
                    holder.itemName.setTextColor(mContext.getResources().getColor(R.color.message_but_bag));
                } else {
                    messageSecondAddressBean.setSelected(true);
                    messageSecondAddressBean.setSelectedTime(System.currentTimeMillis());
                    holder.itemName.setBackgroundResource(R.drawable.item_message_address_selected);
                    holder.itemName.setTextColor(mContext.getResources().getColor(R.color.text_red));
                }
                // This reports the position, the whole list, the fixed value 4, the new flag and
                // parentIndex. itemClickListener must have been set, or the tap throws
                // NullPointerException.
                itemClickListener.messageAddressSecondItemClickListener(position, dataList, 4, messageSecondAddressBean.isSelected(), parentIndex);
            }
        });
        // The look is re-applied from the flag on every bind, so recycled rows match their bean.
        if (messageSecondAddressBean.isSelected()) {
            holder.itemName.setBackgroundResource(R.drawable.item_message_address_selected);
            holder.itemName.setTextColor(mContext.getResources().getColor(R.color.text_red));
        } else {
            holder.itemName.setBackgroundResource(R.drawable.item_message_address_normal);
            holder.itemName.setTextColor(mContext.getResources().getColor(R.color.message_but_bag));
        }


        holder.itemOpenThreeIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing clears only this entry's open flag and reports false with offset 0;
                // other entries are left as they are.
                if (messageSecondAddressBean.isOpenThreeAddress()) {
                    //合并三级子项
                    GlideApp.with(mContext).load(R.mipmap.icon_message_address_normal).into(holder.itemOpenThreeIv);
                    messageSecondAddressBean.setOpenThreeAddress(false);
                    itemImageClickListener.messageAddressSecondItemImageClickListener(messageSecondAddressBean.getParentIndex(), threeAddressBeanList, false, 0, position, dataList);
                } else {
                    // An entry with no children does nothing when its arrow is tapped, so the icon
                    // and flags stay unchanged.
                    if (threeAddressBeanList.size() > 0) {
                        //展开三级子项
                        GlideApp.with(mContext).load(R.mipmap.icon_second_zhankai).into(holder.itemOpenThreeIv);
                        // setClickImage opens this entry only, closes the others and redraws all
                        // rows. The bind-time icon code below then resets every other arrow.
                        setClickImage(position);
                        // This is the row's bottom edge relative to its parent, passed as the
                        // offset only when the entry is opened.
                        int myBottom = holder.itemView.getBottom();
                        itemImageClickListener.messageAddressSecondItemImageClickListener(messageSecondAddressBean.getParentIndex(), threeAddressBeanList, true, myBottom, position, dataList);
                    }
                }
            }
        });
        // The icon is chosen from the flag at bind time, so after setClickImage's notify only the
        // open entry shows the open icon.
        if (messageSecondAddressBean.isOpenThreeAddress()) {
            holder.itemOpenThreeIv.setImageResource(R.mipmap.icon_second_zhankai);
        } else {
            holder.itemOpenThreeIv.setImageResource(R.mipmap.icon_message_address_normal);
        }
    }

    private void setClickImage(int position) {
        // For example, opening position 1 of 3 leaves the open flags false, true, false.
        for (int i = 0; i < dataList.size(); i++) {
            if (position == i) {
                dataList.get(i).setOpenThreeAddress(true);
            } else {
                dataList.get(i).setOpenThreeAddress(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setData(List<MessageFirstAddressBean> list, int i) {
        this.dataList.clear();
        // A null or empty list leaves zero rows, but parentIndex is still updated.
        if (list != null && !list.isEmpty()) {
            this.dataList.addAll(list);
        }
        parentIndex = i;
        notifyDataSetChanged();
    }

    class MessageAddressSecondViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_open_three_iv)
        ImageView itemOpenThreeIv;
        @BindView(R.id.item_name)
        TextView itemName;

        public MessageAddressSecondViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
