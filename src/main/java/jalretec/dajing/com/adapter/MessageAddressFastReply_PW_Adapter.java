/*
 * Lists plain strings in the shared single-TextView row layout, with no selection state. setData
 * supplies the list. A tap on a row posts a SuggestMessageFastReplyEvent carrying only that row's
 * position on the default EventBus, so a subscriber needs the same list to turn the index back
 * into text.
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
import jalretec.dajing.com.bean.SuggestMessageFastReplyEvent;

public class MessageAddressFastReply_PW_Adapter extends RecyclerView.Adapter<MessageAddressFastReply_PW_Adapter.MessageAddressLimitDialog> {
    private Context mContext;
    private List<String> peopleList;


    public MessageAddressFastReply_PW_Adapter(Context context) {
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
        final String name = peopleList.get(position);
        holder.tv.setText(name);
        holder.tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position is fixed when the row is bound, and every tap on that row posts an
                // event, even repeated taps.
                EventBus.getDefault().post(new SuggestMessageFastReplyEvent(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData provides a list, so bind never touches a null list.
        return peopleList == null ? 0 : peopleList.size();
    }

    class MessageAddressLimitDialog extends RecyclerView.ViewHolder {
        TextView tv;

        public MessageAddressLimitDialog(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }

    public void setData(List<String> peopleList) {
        // Keeps the caller's reference rather than a copy, and one notify redraws every row.
        this.peopleList = peopleList;
        notifyDataSetChanged();
    }
}
