/*
 * Lists CopyMessageBean entries as rows of the form team name, a dash, then name. setData supplies
 * the list together with an id that is kept in xid. A tap posts a MessageForwardEvent on the
 * default EventBus that pairs that id with the tapped bean's uid. No selection state is kept, so
 * every tap posts an event.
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
import jalretec.dajing.com.bean.CopyMessageBean;
import jalretec.dajing.com.bean.MessageForwardEvent;

public class MessageAddressForward_PW_Adapter extends RecyclerView.Adapter<MessageAddressForward_PW_Adapter.MessageAddressLimitDialog> {
    private Context mContext;
    private List<CopyMessageBean> peopleList;
    /**
     * Assigned only by setData and sent unchanged with every event; it is null until setData runs.
     */
    private String xid;

    public MessageAddressForward_PW_Adapter(Context context) {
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
        final String name = peopleList.get(position).getTeam_name();
        // For example, team name "A" and name "B" show as "A-B". A null part is printed as the
        // text "null" by string concatenation.
        holder.tv.setText(name + "-" + peopleList.get(position).getName());
        holder.tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // peopleList and xid are read when the row is tapped, not when it is bound, so
                // after a later setData the uid and id come from the newest data at that index.
                EventBus.getDefault().post(new MessageForwardEvent(xid, peopleList.get(position).getUid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return peopleList == null ? 0 : peopleList.size();
    }

    class MessageAddressLimitDialog extends RecyclerView.ViewHolder {
        TextView tv;

        public MessageAddressLimitDialog(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }

    public void setData(List<CopyMessageBean> peopleList, String id) {
        this.peopleList = peopleList;
        // The list and the id are replaced together, so rows always post the id given with their
        // current list.
        this.xid = id;
        notifyDataSetChanged();
    }
}
