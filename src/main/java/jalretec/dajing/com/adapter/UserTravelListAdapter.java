/*
 * Lists the user's trips. Each row shows the trip name with its wrapped lines indented, the trip's
 * time, and a green "已分享" or a yellow "未分享" icon and label chosen by isSynthetic. A tap posts
 * UserTravelListItemCLickEvent with the row position on the default EventBus, so whichever
 * subscriber is registered handles it. setData replaces the list and redraws, and a null list
 * gives no rows.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.UserTravelListItemCLickEvent;
import jalretec.dajing.com.bean.travelDataBean.UserTravelSyntheticBean;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.Util;

public class UserTravelListAdapter extends RecyclerView.Adapter<UserTravelListAdapter.UserTravelListViewHolder> {
    private Context mContext;
    private List<UserTravelSyntheticBean> dataList;

    public UserTravelListAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public UserTravelListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_travel_list,parent,false);
        return new UserTravelListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserTravelListViewHolder holder, int position) {
        UserTravelSyntheticBean userTravelSyntheticBean = dataList.get(position);
        SpannableString spannableString=new SpannableString(userTravelSyntheticBean.getName());
        LeadingMarginSpan.Standard leadingMarginSpan2 = new LeadingMarginSpan.Standard(0, Util.dp2px(mContext, 15));
        // The span runs from 0 to the full length, so it covers every line of the name.
        spannableString.setSpan(leadingMarginSpan2,0,spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        holder.travel_item_name.setText(spannableString);
        holder.travel_item_time.setText(userTravelSyntheticBean.getTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries only the position, not the bean, so the subscriber has to map
                // it back to the list.
                EventBus.getDefault().post(new UserTravelListItemCLickEvent(position));
            }
        });
        // Both branches set the icon and the label, so a recycled row always shows the values of
        // its own item.
        if(userTravelSyntheticBean.isSynthetic()){
            GlideApp.with(mContext).load(R.mipmap.icon_travel_share_green).into(holder.tmp_iv);
            holder.travel_item_parent_tv.setText("已分享");
        }else {
            GlideApp.with(mContext).load(R.mipmap.icon_travel_share_yellow).into(holder.tmp_iv);
            holder.travel_item_parent_tv.setText("未分享");
        }
    }

    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }

    public void setData(List<UserTravelSyntheticBean> dataList){
        this.dataList=dataList;
        notifyDataSetChanged();
    }
    class UserTravelListViewHolder extends RecyclerView.ViewHolder{
        TextView travel_item_name;
        TextView travel_item_time;
        TextView travel_item_parent_tv;
        ImageView tmp_iv;

        public UserTravelListViewHolder(View itemView) {
            super(itemView);
            travel_item_name=itemView.findViewById(R.id.travel_item_name);
            travel_item_time=itemView.findViewById(R.id.travel_item_time);
            travel_item_parent_tv=itemView.findViewById(R.id.travel_item_parent_tv);
            tmp_iv=itemView.findViewById(R.id.tmp_iv);
        }
    }
}
