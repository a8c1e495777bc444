/*
 * Shows a list of meetings, with one row per MeetingListDataBean passed to setData. Each row has a
 * rounded avatar, a title, a host name and a description. The join button does two things in
 * order: it first reports the position to the item click listener, then posts an
 * AttendMeetingEvent with the meeting's id on the default EventBus. That way both a direct
 * listener and any subscriber learn of the tap.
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

import com.allen.library.SuperButton;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.AttendMeetingEvent;
import jalretec.dajing.com.bean.MeetingListDataBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;

public class MettingListAdapter extends RecyclerView.Adapter<MettingListAdapter.MettingListtVh> {
    private Context mContext;
    private List<MeetingListDataBean> data;
    private RecyclerViewItemClickListener recyclerViewItemClickListener;
    /**
     * The Glide request manager, created once in the constructor and shared by every row.
     */
    private GlideRequests requests;

    public MettingListAdapter(Context context) {
        this.mContext = context;
        requests = GlideApp.with(context);
    }
    public void  setItemClick(RecyclerViewItemClickListener recyclerViewItemClickListener){
        this.recyclerViewItemClickListener=recyclerViewItemClickListener ;
    }
    @NonNull
    @Override
    public MettingListtVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_meeting_list, parent, false);
        MettingListtVh mettingListtVh = new MettingListtVh(inflate);
        return mettingListtVh;
    }

    @Override
    public void onBindViewHolder(@NonNull MettingListtVh holder, final int position) {
        final MeetingListDataBean meetingListDataBean = data.get(position);
        // RoundedCorners takes its radius in pixels, so the corners are 21 px whatever the screen
        // density.
        requests.load(meetingListDataBean.getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCorners(21))).into(holder.itemImage);
        holder.itemName.setText(String.valueOf(meetingListDataBean.getTitle()));
        // Puts the label 主持人 (host) in front of the raw name.
        holder.itemApplyPeopleName.setText("主持人："+meetingListDataBean.getName());
        holder.itemMeetingContent.setText(meetingListDataBean.getContent());
        holder.itemJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setItemClick must have been called first, since the listener is used without a
                // null check. The event below is posted only after this call returns.
                recyclerViewItemClickListener.onItemCLick(view,position);
                // getId must be a decimal integer string; otherwise parseInt throws and no event
                // is posted.
                EventBus.getDefault().post(new AttendMeetingEvent(Integer.parseInt(meetingListDataBean.getId())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Keeps the caller's list as given and redraws every row.
     */
    public void setData(List<MeetingListDataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The fields are filled by ButterKnife.bind from ids in item_meeting_list.
     */
    class MettingListtVh extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_apply_people_name)
        TextView itemApplyPeopleName;
        @BindView(R.id.item_meeting_content)
        TextView itemMeetingContent;
        @BindView(R.id.item_join)
        SuperButton itemJoin;
        public MettingListtVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
