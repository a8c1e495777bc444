/*
 * Shows FootDataBean entries in a RecyclerView with the history_item layout. setData supplies the
 * list and refreshes it. Each bound row shows the logo, with a placeholder while it loads, plus
 * the name, address, view count and time. Tapping a row starts UserLookRecordActivity through
 * ActivityUtil and passes the entry's share URL as the "shareurl" extra.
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

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.UserLookRecordActivity;
import jalretec.dajing.com.bean.FootDataBean;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;

public class FootDataAdapter extends RecyclerView.Adapter<FootDataAdapter.FootDataViewHolder> {


    /**
     * Null until setData is called, and getItemCount treats that as an empty list.
     */
    private List<FootDataBean.FootItem> data;

    private Context mContext;

    public FootDataAdapter(Context context) {
        this.mContext = context;

    }


    @NonNull
    @Override
    public FootDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.history_item, parent, false);
        return new FootDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FootDataViewHolder holder, final int position) {

        final FootDataBean.FootItem footItem = data.get(position);

        // img_default is shown until the logo finishes loading.
        GlideApp.with(mContext).load(footItem.getLogo()).placeholder(R.drawable.img_default)
                .into(holder.iv_visit_left);

        holder.tv_location.setText(footItem.getAddress());
        holder.tv_preview.setText(footItem.getViews() + "人浏览");
        holder.tv_title.setText(footItem.getName());
        holder.tv_time.setText(footItem.getTime());

        // The item is captured at bind time, so a tap opens the share URL of the entry this row
        // was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareurl=    footItem.getShareurl();
                Intent  intent=new Intent(mContext, UserLookRecordActivity.class);
                // The share URL travels under the key "shareurl", so the launched activity has to
                // read that exact key.
                intent.putExtra("shareurl",shareurl);
                ActivityUtil.startActivity(mContext, intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, then rebinds all rows via
     * notifyDataSetChanged.
     */
    public void setData(List<FootDataBean.FootItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Caches the child views of history_item once for each created row.
     */
    class FootDataViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_visit_left;
        TextView tv_title;
        TextView tv_location;
        TextView tv_time;
        TextView tv_preview;

        public FootDataViewHolder(View itemView) {
            super(itemView);
            iv_visit_left = (ImageView) itemView.findViewById(R.id.iv_visit_left);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_preview = (TextView) itemView.findViewById(R.id.tv_preview);
        }
    }
}
