/*
 * Shows a list of address beans as toggleable chips. Each tap flips the bean's status flag,
 * restyles the row and posts a MessageAddressCancelEvent on the default EventBus. The event is
 * built from the deselected list and the displayed list, and both are this adapter's own list
 * objects. setData replaces the displayed rows and reconciles the deselected list against them by
 * name. It keeps only names still present and forces those beans' status to false.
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

public class MessageAddressSelectedAdapter2 extends RecyclerView.Adapter<MessageAddressSelectedAdapter2.MessageAddressSelectedViewHolder> {
    private Context mContext;
    /**
     * Rows shown, in order. A deselect only clears a bean's status flag, so this list holds both
     * selected and deselected beans.
     */
    private List<MessageAddressSelectedBean> selectedAddressList = new ArrayList();
    /**
     * Beans the user has turned off. setData replaces this with a new list object whenever it was
     * non-empty, so events posted earlier refer to the old list.
     */
    private List<MessageAddressSelectedBean> noSelectedAddressList = new ArrayList();
    /**
     * Scratch list used only inside setData to gather matching beans; it is emptied again before
     * setData returns.
     */
    private List<MessageAddressSelectedBean> noSelectedAddressCopyList = new ArrayList();

    public MessageAddressSelectedAdapter2(Context mContext){
        this.mContext=mContext;
    }

    @NonNull
    @Override
    public MessageAddressSelectedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_message_address_selected,parent,false);
        return new MessageAddressSelectedViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull MessageAddressSelectedViewHolder holder, int position) {
        // The listener below captures this bean rather than the position, so a tap always acts on
        // the bean that was bound.
        MessageAddressSelectedBean messageAddressSelectedBean= selectedAddressList.get(position);
        holder.selected_address_name.setText(messageAddressSelectedBean.getName());
        // Style is reapplied on every bind because a recycled holder still carries the previous
        // row's background and text color.
        if(messageAddressSelectedBean.isStatus()){
            holder.address_item.setBackgroundResource(R.drawable.item_message_address_selected);
            holder.selected_address_name.setTextColor(mContext.getResources().getColor(R.color.message_but_bag));
        }else{
            holder.address_item.setBackgroundResource(R.drawable.item_message_address_normal);
            holder.selected_address_name.setTextColor(mContext.getResources().getColor(R.color.text_default_backcolor));
        }
        holder.address_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if(messageAddressSelectedBean.isStatus()){
                     messageAddressSelectedBean.setStatus(false);
                     noSelectedAddressList.add(messageAddressSelectedBean);
                     holder.address_item.setBackgroundResource(R.drawable.item_message_address_normal);
                     holder.selected_address_name.setTextColor(mContext.getResources().getColor(R.color.text_default_backcolor));
                 }else{
                     messageAddressSelectedBean.setStatus(true);
                     // Selecting removes at most one entry from the deselected list, the first
                     // whose name matches. Because matching is by name, an entry that is a
                     // different object with the same name is removed too.
                     List<MessageAddressSelectedBean> tmpList =new ArrayList<>();
                     for(int i=0;i<noSelectedAddressList.size();i++){
                         MessageAddressSelectedBean bean= noSelectedAddressList.get(i);
                         if(bean.getName().equals(messageAddressSelectedBean.getName())){
                             tmpList.add(bean);
                             break;
                         }
                     }
                     if (tmpList.size()>0){
                         noSelectedAddressList.removeAll(tmpList);
                     }

                     // The bean normally stays in this list, so it is added only when missing.
                     if(!selectedAddressList.contains(messageAddressSelectedBean)){
                         selectedAddressList.add(messageAddressSelectedBean);
                     }
                     holder.address_item.setBackgroundResource(R.drawable.item_message_address_selected);
                     holder.selected_address_name.setTextColor(mContext.getResources().getColor(R.color.message_but_bag));
                 }
                // Posted after either branch, so listeners always see the lists as they are after
                // this tap.
                EventBus.getDefault().post(new MessageAddressCancelEvent(noSelectedAddressList,selectedAddressList));
            }
        });

    }

    @Override
    public int getItemCount() {
        return selectedAddressList==null ? 0 : selectedAddressList.size();
    }

    /**
     * Example: data is [A, B, C] and the deselected list holds beans named B and D. Then B from
     * data gets status false and is collected, D is dropped, and the deselected list becomes a
     * copy of [B]. For null or empty data the rows are cleared and the deselected list is left as
     * it was.
     */
    public void setData(List<MessageAddressSelectedBean> data){
        selectedAddressList.clear();
        if(data!=null&&!data.isEmpty()){
            selectedAddressList.addAll(data);
        }
        if(data!=null&&data.size()>0){

            if(noSelectedAddressList.size()>0){
                for(int k=0;k< data.size();k++){
                    MessageAddressSelectedBean messageAddressSelectedBean=  data.get(k);
                    for(int i=0;i<noSelectedAddressList.size();i++){
                        String name= noSelectedAddressList.get(i).getName();
                        // Beans in data whose names are not in the deselected list keep whatever
                        // status flag they arrived with.
                        if(name.equals(messageAddressSelectedBean.getName())){
                            messageAddressSelectedBean.setStatus(false);
                            noSelectedAddressCopyList.add(messageAddressSelectedBean);
                            break;
                        }
                    }
                }
                // Swap in a copy of the matches, then clear the scratch list so the next setData
                // starts empty.
                noSelectedAddressList=ListCopyUtils.deepCopy(noSelectedAddressCopyList);
                noSelectedAddressCopyList.clear();
            }else{
                noSelectedAddressList.clear();
            }
        }
        notifyDataSetChanged();
    }

    class MessageAddressSelectedViewHolder extends RecyclerView.ViewHolder {
        TextView selected_address_name;
        ImageView icon_delected_address;
        LinearLayout address_item;
        public MessageAddressSelectedViewHolder(View itemView) {
            super(itemView);
            selected_address_name=(TextView)itemView.findViewById(R.id.selected_address_name);
            icon_delected_address=(ImageView)itemView.findViewById(R.id.icon_delected_address);
            address_item=(LinearLayout)itemView.findViewById(R.id.address_item);
        }
    }

}
