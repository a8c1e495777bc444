/*
 * Supplies a RecyclerView with message rows. onCreateViewHolder inflates item_user_message, and
 * the holder caches its five child views. onBindViewHolder only attaches a click handler that
 * opens UserMessageDetailActivity. The row count is fixed at 10, so ten rows appear whatever list
 * setData receives; setData stores the list and calls notifyDataSetChanged to redraw.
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

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.UserMessageDetailActivity;
import jalretec.dajing.com.bean.FootDataBean;
import jalretec.dajing.com.util.ActivityUtil;

public class UserMessageListAdapter extends RecyclerView.Adapter<UserMessageListAdapter.UserMessageListViewHolder> {
    private Context mContext;
    private List<FootDataBean.FootItem> data;

    public UserMessageListAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public UserMessageListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false takes the layout params from the
        // RecyclerView and leaves attaching the row to the RecyclerView itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_message, parent, false);
        UserMessageListViewHolder userMessageListViewHolder=new UserMessageListViewHolder(view);
        return userMessageListViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull UserMessageListViewHolder holder, int position) {
        // Every row opens the same detail screen, and no position or item data is passed to the
        // activity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(mContext, UserMessageDetailActivity.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed at ten rows, independent of data, and this holds even when data is
        // null.
        return 10;
    }

    public void setData(List<FootDataBean.FootItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }
    class UserMessageListViewHolder extends RecyclerView.ViewHolder{
        ImageView message_user_icon;
        TextView message_user_name;
        TextView message_detail;
        TextView message_time;
        ImageView message_edit;
        /**
         * Each child is looked up once per created holder, so binding a recycled holder does not
         * repeat findViewById.
         */
        public UserMessageListViewHolder(View itemView) {
            super(itemView);
            message_user_icon=itemView.findViewById(R.id.message_user_icon);
            message_user_name=itemView.findViewById(R.id.message_user_name);
            message_detail=itemView.findViewById(R.id.message_detail);
            message_time=itemView.findViewById(R.id.message_time);
            message_edit=itemView.findViewById(R.id.message_edit);


        }
    }
}
