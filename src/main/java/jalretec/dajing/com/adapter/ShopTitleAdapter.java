/*
 * Shows shop tags as rows with a name and an image, and opens Mall_UserSelectedBusinessActivity
 * when a row is tapped, passing the tapped position under "user_click_index". The list comes from
 * setData and stays empty until then.
 */
package jalretec.dajing.com.adapter;

import android.app.Activity;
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
import jalretec.dajing.com.activity.Mall_UserSelectedBusinessActivity;
import jalretec.dajing.com.bean.ShopTagBean;
import jalretec.dajing.com.util.GlideApp;

public class ShopTitleAdapter extends RecyclerView.Adapter<ShopTitleAdapter.ShopTitleViewHolder> {

    private Context mContext;
    private List<ShopTagBean> data;

    public ShopTitleAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public ShopTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_title_rc, parent, false);
        ShopTitleViewHolder shopTitleViewHolder = new ShopTitleViewHolder(view);
        return shopTitleViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShopTitleViewHolder holder, final int position) {
        ShopTagBean shopTagBean = data.get(position);
        holder.item_tv.setText(shopTagBean.getName());
        // Glide loads the tag's image reference straight into the row's image view.
        GlideApp.with(mContext).load(shopTagBean.getImages()).into(holder.item_iv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time, so the index sent is the index this
                // row had when it was last bound.
                startActivity(mContext,position);

            }
        });
    }

    /**
     * After starting the screen, context is cast to Activity to apply the slide-in-from-right
     * transition, so a Context of any other kind throws ClassCastException here.
     */
    public void startActivity(Context context, int index) {
        Intent intent = new Intent(context, Mall_UserSelectedBusinessActivity.class);
        intent.putExtra("user_click_index", index);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }


    @Override
    public int getItemCount() {
        // A null list, as before setData is called, yields no rows.
        return data == null ? 0 : data.size();
    }

    public void setData(List<ShopTagBean> data) {
        // Keeps the caller's list reference itself and refreshes every row.
        this.data = data;
        notifyDataSetChanged();
    }

    class ShopTitleViewHolder extends RecyclerView.ViewHolder {

        ImageView item_iv;
        TextView item_tv;

        public ShopTitleViewHolder(View itemView) {
            super(itemView);

            item_iv = itemView.findViewById(R.id.item_iv);
            item_tv = itemView.findViewById(R.id.item_tv);
        }
    }
}
