/*
 * Shows address beans as toggleable chips and keeps track of which are chosen. setData fills
 * addressList, which supplies the rows, and selectedAddressList from the input. It also puts every
 * bean whose status is false into noSelectedAddressList and stores a deep copy whose size is the
 * row count. A tap flips the bean's status, moves it between the selected and unselected lists,
 * restyles the row in place, and posts a MessageAddressCancelEvent with both lists. The lists hold
 * the caller's bean objects, so status changes reach the caller's beans.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.MessageAddressCancelEvent;
import jalretec.dajing.com.bean.MessageAddressSelectedBean;
import jalretec.dajing.com.util.ListCopyUtils;

public class MessageAddressSelectedAdapter extends RecyclerView.Adapter<MessageAddressSelectedAdapter.MessageAddressSelectedViewHolder> {
    /**
     * The source of each row's bean; it is refilled only by setData.
     */
    private List<MessageAddressSelectedBean> addressList = new ArrayList<>();
    /**
     * Starts with every bean given to setData, including ones whose status is false. After that it
     * changes only through taps.
     */
    private List<MessageAddressSelectedBean> selectedAddressList = new ArrayList<>();
    /**
     * Read only for its size in getItemCount, and replaced by each setData.
     */
    private List<MessageAddressSelectedBean> selectedAddressCopyList = new ArrayList<>();
    /**
     * Holds the beans whose status is false. Selecting removes a bean from it by name match;
     * deselecting appends a bean to it.
     */
    private List<MessageAddressSelectedBean> noSelectedAddressList = new ArrayList<>();
    private List<MessageAddressSelectedBean> noSelectedAddressCopyList = new ArrayList<>();
    private Context mContext;

    public MessageAddressSelectedAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public MessageAddressSelectedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_address_selected, parent, false);
        return new MessageAddressSelectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageAddressSelectedViewHolder holder, final int position) {
        // Rows are read from addressList while the count comes from
        // selectedAddressCopyList, so both must hold the same number of items when a bind happens.
        final MessageAddressSelectedBean messageAddressSelectedBean = addressList.get(position);
        holder.selected_address_name.setText(messageAddressSelectedBean.getName());

        if (messageAddressSelectedBean.isStatus()) {
            holder.address_item.setBackgroundResource(R.drawable.item_message_address_selected);
            holder.selected_address_name.setTextColor(mContext.getResources().getColor(R.color.message_but_bag));
        } else {
            holder.address_item.setBackgroundResource(R.drawable.item_message_address_normal);
            holder.selected_address_name.setTextColor(mContext.getResources().getColor(R.color.text_default_backcolor));
        }

        holder.address_item.setOnClickListener(new View.OnClickListener() {

            /**
             * 点击条目，刷新当前数据
             *
             * @param v
             */
            @Override
            public void onClick(View v) {
                // Selecting removes at most one bean from the unselected list: the first one whose
                // name equals the tapped bean's name. Names must be non-null, because equals is
                // called on them.
                if (!messageAddressSelectedBean.isStatus()) {//修改为已选中
                    messageAddressSelectedBean.setStatus(true);
                    //找到当前点击的pos 找到未选中相同的数据
                    List<MessageAddressSelectedBean> tmpList = new ArrayList<MessageAddressSelectedBean>();
                    for (int i = 0; i < noSelectedAddressList.size(); i++) {
                        MessageAddressSelectedBean bean = noSelectedAddressList.get(i);
                        if (bean.getName().equals(messageAddressSelectedBean.getName())) {
                            tmpList.add(bean);
                            break;
                        }
                    }
                    // removeAll drops every element equal to the matched bean, not just the first
                    // position.
                    if (tmpList.size() > 0) {
                        noSelectedAddressList.removeAll(tmpList);
                    }
                    // Reselecting appends the bean only when it is not already in this list.
                    if (!selectedAddressList.contains(messageAddressSelectedBean)) {
                        selectedAddressList.add(messageAddressSelectedBean);
                    }
                    holder.address_item.setBackgroundResource(R.drawable.item_message_address_selected);
                    holder.selected_address_name.setTextColor(mContext.getResources().getColor(R.color.message_but_bag));
                } else {
                    messageAddressSelectedBean.setStatus(false);
                    // The bean is appended without a duplicate check.
                    noSelectedAddressList.add(messageAddressSelectedBean);
                    holder.address_item.setBackgroundResource(R.drawable.item_message_address_normal);
                    holder.selected_address_name.setTextColor(mContext.getResources().getColor(R.color.text_default_backcolor));
                    // This drops from the selected list every bean equal to any bean in the
                    // unselected list, not only the one just tapped.
                    selectedAddressList.removeAll(noSelectedAddressList);
                }
                // Posted on both branches, so every tap reports the current selected and
                // unselected lists.
                EventBus.getDefault().post(new MessageAddressCancelEvent(noSelectedAddressList, selectedAddressList));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Rows are counted from the copy, while onBindViewHolder reads them from addressList.
        return selectedAddressCopyList == null ? 0 : selectedAddressCopyList.size();
    }

    class MessageAddressSelectedViewHolder extends RecyclerView.ViewHolder {
        TextView selected_address_name;
        ImageView icon_delected_address;
        LinearLayout address_item;

        public MessageAddressSelectedViewHolder(View itemView) {
            super(itemView);
            selected_address_name = itemView.findViewById(R.id.selected_address_name);
            icon_delected_address = itemView.findViewById(R.id.icon_delected_address);
            address_item = itemView.findViewById(R.id.address_item);
        }
    }

    /**
     * Resets the three working lists before refilling them, so no state from an earlier call
     * remains.
     */
    public void setData(List<MessageAddressSelectedBean> messageAddressSelectedBeen) {
        this.selectedAddressList.clear();
        this.addressList.clear();
        this.noSelectedAddressList.clear();
        // A null or empty argument leaves addressList and selectedAddressList empty.
        if (messageAddressSelectedBeen != null && !messageAddressSelectedBeen.isEmpty()) {
            this.selectedAddressList.addAll(messageAddressSelectedBeen);
            this.addressList.addAll(messageAddressSelectedBeen);
        }
        this.selectedAddressCopyList = ListCopyUtils.deepCopy(messageAddressSelectedBeen);
        // Unlike the check above, this calls size() directly, so setData needs a non-null list.
        if (messageAddressSelectedBeen.size() > 0) {
            for (int i = 0; i < messageAddressSelectedBeen.size(); i++) {
                if (!messageAddressSelectedBeen.get(i).isStatus()) {
                    // The list is cleared above, so only entries from this data are kept.
                    noSelectedAddressList.add(messageAddressSelectedBeen.get(i));
                }
            }
        }
        // One notify redraws all rows after the lists and the copy are rebuilt.
        notifyDataSetChanged();
    }

}
