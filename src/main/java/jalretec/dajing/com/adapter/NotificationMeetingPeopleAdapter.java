/*
 * Lists the people for a meeting notice, one row each with a rounded avatar, name, address and a
 * button that opens the phone dialer with that person's number. setData supplies the list and
 * rebinds all rows. Avatars load through one Glide request manager made from the constructor's
 * context.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.NotificationMeetingPeopleBean;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;

/**
 * 通知会议适配器
 */

public class NotificationMeetingPeopleAdapter extends RecyclerView.Adapter<NotificationMeetingPeopleAdapter.NotificationMeetingPeopleViewHolder> {

    private Context mContext;
    /**
     * Created once from the context and reused for every row, so each avatar load goes through the
     * same Glide manager.
     */
    private GlideRequests requests;
    private List<NotificationMeetingPeopleBean> dataList;

    public NotificationMeetingPeopleAdapter(Context context) {
        mContext = context;
        requests = GlideApp.with(mContext);
    }

    @NonNull
    @Override
    public NotificationMeetingPeopleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notification_meeting_people, parent, false);
        return new NotificationMeetingPeopleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationMeetingPeopleViewHolder holder, int position) {
        // Final so the click listener below captures the bean from this bind, not a later one.
        final NotificationMeetingPeopleBean notificationMeetingPeopleBean = dataList.get(position);

        holder.itemAddress.setText(notificationMeetingPeopleBean.getAddress());
        holder.itemName.setText(notificationMeetingPeopleBean.getName());
        // RoundedCorners takes its radius in pixels, here 21. Loading into the holder's ImageView
        // lets Glide replace a request left over from the row's earlier use.
        requests.load(notificationMeetingPeopleBean.getAvatar()).apply(RequestOptions.bitmapTransform(new RoundedCorners(21))).into(holder.itemImage);

        holder.itemReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNum = notificationMeetingPeopleBean.getTel();
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                // A new task lets the start succeed even when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtil.startActivity(mContext, intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData is called with a list.
        return dataList == null ? 0 : dataList.size();
    }

    public void setData(List<NotificationMeetingPeopleBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    class NotificationMeetingPeopleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_address)
        TextView itemAddress;
        @BindView(R.id.item_reply)
        SuperButton itemReply;

        public NotificationMeetingPeopleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
