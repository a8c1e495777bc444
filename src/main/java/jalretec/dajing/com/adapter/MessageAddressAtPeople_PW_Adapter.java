/*
 * Shows a list of MessageAtPeople names as a single-choice list. setData supplies the list, and
 * each bind colours the row from the bean's selected flag. A tap posts a
 * SuggestMessageAtPeopleEvent with the row position on the default EventBus. It then marks that
 * row as the only selected one and redraws every row. The adapter keeps the caller's list
 * reference, so selection changes are written onto the caller's MessageAtPeople objects.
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
import jalretec.dajing.com.bean.MessageAtPeople;
import jalretec.dajing.com.bean.SuggestMessageAtPeopleEvent;

public class MessageAddressAtPeople_PW_Adapter extends RecyclerView.Adapter<MessageAddressAtPeople_PW_Adapter.MessageAddressLimitDialog> {
    private Context mContext;
    private List<MessageAtPeople> peopleList;

    public MessageAddressAtPeople_PW_Adapter(Context context) {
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
        final String name = peopleList.get(position).getName();
        holder.tv.setText(name);
        // The colour is set from the flag on every bind, so a recycled view never keeps the colour
        // of the row it showed before.
        if(peopleList.get(position).isSelected()){
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.mainBackground));
        }else{
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.main_text_black_color));
        }
        holder.tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The event carries only the bind-time index, not the name or the new selection
                // state, and it is posted before setStatus changes any flags.
                EventBus.getDefault().post(new SuggestMessageAtPeopleEvent(position));
                setStatus(position);
            }
        });
    }

    private void setStatus(int position) {
        // Sets every flag, not just the tapped one, so at most one item stays selected. For
        // example, tapping position 2 in a list of 4 leaves flags false, false, true, false. The
        // full redraw then recolours the row that was selected before.
        for (int i = 0; i < peopleList.size() ; i++) {
            if(position == i){
                peopleList.get(i).setSelected(true);
            }else{
                peopleList.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before setData is called the count is 0, so onBindViewHolder never reads the null list.
        return peopleList == null ? 0 : peopleList.size();
    }

    class MessageAddressLimitDialog extends RecyclerView.ViewHolder {
        TextView tv;

        public MessageAddressLimitDialog(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }

    public void setData(List<MessageAtPeople> peopleList) {
        // Stores the reference itself, so later changes the caller makes to this list show only
        // after another notify.
        this.peopleList = peopleList;
        notifyDataSetChanged();
    }
}
