/*
 * Lists UserBroadcastItemBean messages with a logo, title, content and a month/day date, and opens
 * a detail screen when a row is tapped. The item's lx string picks the screen: 3 and 6 open
 * MeetingDetailActivity, 4 and 5 open MessageCanPLDetailActivity, and any other value opens
 * MessageDetailActivity. Every intent carries the item id as messageID. lx 5 and lx 1 also pass
 * mode 1 together with the stream and title. ButterKnife wires the row views inside the holder.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MeetingDetailActivity;
import jalretec.dajing.com.activity.MessageCanPLDetailActivity;
import jalretec.dajing.com.activity.MessageDetailActivity;
import jalretec.dajing.com.bean.UserBroadcastItemBean;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.views.GlideRoundTransform;

public class SendMessageFragmentAdapter extends RecyclerView.Adapter<SendMessageFragmentAdapter.SendMessageFragmentViewHolder> {
    private Context mContext;
    /**
     * Created once from the constructor's context and reused for every logo load.
     */
    private GlideRequests requests;
    @NonNull
    @Override
    public SendMessageFragmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_send_message, parent, false);

        SendMessageFragmentViewHolder holder = new SendMessageFragmentViewHolder(inflate);


        return holder;
    }


    public SendMessageFragmentAdapter(Context context) {
        this.mContext = context;
        requests = GlideApp.with(context);
    }

    private List<UserBroadcastItemBean> dataList;

    @Override
    public void onBindViewHolder(@NonNull SendMessageFragmentViewHolder holder, final int position) {
        final UserBroadcastItemBean userBroadcastItemBean = dataList.get(position);
        //从后台获取图片url来加载
        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(mContext, 7));
        // The options are rebuilt on every bind: the logo is centre-cropped, then rounded using
        // the value 7 passed to GlideRoundTransform.
        requests.load(userBroadcastItemBean.getLogo()).apply(myOptions).into(holder.itemImage);
        holder.itemContent.setText(userBroadcastItemBean.getContent());

        holder.itemName.setText(userBroadcastItemBean.getTitle());
        // A new formatter is built on each bind and uses the default locale and time zone. Only
        // month and day are printed, so a start on 15 March shows as 03/15 in any year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        // getStart is treated as seconds since the epoch. The long literal makes the product long
        // even if the start is an int, so values past about 2.1 billion milliseconds do not
        // overflow.
        Date date = new Date(userBroadcastItemBean.getStart() * 1000L);
        String itemTime = sdf.format(date);
        holder.itemTime.setText(itemTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lx is compared as a string, so a null lx matches none of the cases and falls
                // through to the last branch.
                if ("3".equals(userBroadcastItemBean.getLx())||"6".equals(userBroadcastItemBean.getLx())) {
                    String mid = userBroadcastItemBean.getId();
                    Intent intent = new Intent(mContext, MeetingDetailActivity.class);
                    intent.putExtra("messageID", mid);
                    ActivityUtil.startActivity(mContext, intent);
                } else if("4".equals(userBroadcastItemBean.getLx())){
                    String mid = userBroadcastItemBean.getId();
                    Intent intent = new Intent(mContext, MessageCanPLDetailActivity.class);
                    intent.putExtra("messageID", mid);
                    ActivityUtil.startActivity(mContext, intent);
                }else if("5".equals(userBroadcastItemBean.getLx())){
                    String mid = userBroadcastItemBean.getId();
                    Intent intent = new Intent(mContext, MessageCanPLDetailActivity.class);
                    intent.putExtra("messageID", mid);
                    intent.putExtra("mode", 1);
                    intent.putExtra("stream", userBroadcastItemBean.getStream());
                    intent.putExtra("title", userBroadcastItemBean.getTitle());
                    ActivityUtil.startActivity(mContext, intent);
                } else{
                    String mid = userBroadcastItemBean.getId();
                    Intent intent = new Intent(mContext, MessageDetailActivity.class);
                    intent.putExtra("messageID", mid);
                    // Only lx 1 adds the mode, stream and title extras; any other unmatched value
                    // opens the detail screen with just the id.
                    if ("1".equals(userBroadcastItemBean.getLx())) {
                        intent.putExtra("mode", 1);
                        intent.putExtra("stream", userBroadcastItemBean.getStream());
                        intent.putExtra("title", userBroadcastItemBean.getTitle());
                    }
                    ActivityUtil.startActivity(mContext, intent);
                }
            }

        });
    }

    @Override
    public int getItemCount() {
        // Null data counts as empty, so the list can be attached before setData is called.
        return dataList == null ? 0 : dataList.size();
    }

    class SendMessageFragmentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.item_time)
        TextView itemTime;

        public SendMessageFragmentViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinding class, which looks each
            // view up in itemView.
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Keeps the caller's list reference and rebinds all rows.
     */
    public void setData(List<UserBroadcastItemBean> dataList) {
        this.dataList=dataList;
        notifyDataSetChanged();
    }
}
