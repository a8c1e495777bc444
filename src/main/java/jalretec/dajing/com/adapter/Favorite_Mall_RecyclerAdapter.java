/*
 * Shows a list of favourited shop items in a RecyclerView, one row per FavoriteShopInfo. The
 * caller supplies the list through setData, which redraws every row, and may register a
 * MallRecyclerViewClickListener that receives the tapped view and its adapter position. Rows
 * inflate item_favourite_mall_recycler and cache their child views in the nested holder.
 * onBindViewHolder copies the logo, tag, price, title, paid count and address into those views,
 * loading the logo through GlideApp.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.FavoriteShopBean;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.util.GlideApp;

public class Favorite_Mall_RecyclerAdapter extends RecyclerView.Adapter<Favorite_Mall_RecyclerAdapter.Favorite_Mall_RecyclerViewHolder> {

    private Context context;
    /**
     * Only the most recently created holder is kept here, because each onCreateViewHolder call
     * overwrites it.
     */
    private Favorite_Mall_RecyclerViewHolder mall_recyclerViewHolder;

    private View mView;

    private MallRecyclerViewClickListener listener;

    /**
     * Stays null until setData is called, and getItemCount reports that as zero rows.
     */
    private List<FavoriteShopBean.FavoriteShopInfo> beanList;

    public Favorite_Mall_RecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(MallRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Favorite_Mall_RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView, not the inflater, adds the row; parent is still
        // passed so the row root keeps its layout params.
        mView = LayoutInflater.from(context).inflate(R.layout.item_favourite_mall_recycler, parent, false);
        mall_recyclerViewHolder = new Favorite_Mall_RecyclerViewHolder(mView);
        return mall_recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(Favorite_Mall_RecyclerViewHolder holder, final int position) {


        final FavoriteShopBean.FavoriteShopInfo favoriteShopBean = beanList.get(position);


        // A new listener replaces the old one on every bind, so a recycled row reports the
        // position it was last bound to. With no listener set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });

        // The logo is a nested object, and Glide loads its filename into the icon.
        GlideApp.with(context).load(favoriteShopBean.getLogo().getFilename()).into(holder.favourite_mall_icon);

        holder.item_lable_tv.setText(favoriteShopBean.getItem_tag_name());
        // The price is prefixed with a yuan sign, so a price of 12.5 shows as ¥12.5.
        holder.item_price.setText("¥" + favoriteShopBean.getPrice());
        holder.item_business_des.setText(favoriteShopBean.getTitle());
        // The paid count is followed by a fixed Chinese suffix, so 30 gives "30人已付款".
        holder.pay_count_tv.setText(favoriteShopBean.getOrderpaidtotal() + "人已付款");
        holder.item_address_tv.setText(favoriteShopBean.getAddress());
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    class Favorite_Mall_RecyclerViewHolder extends RecyclerView.ViewHolder {

        ImageView favourite_mall_icon;
        TextView item_lable_tv;
        TextView item_business_des;
        TextView item_price;
        TextView pay_count_tv;
        TextView item_address_tv;

        public Favorite_Mall_RecyclerViewHolder(View itemView) {
            super(itemView);
            favourite_mall_icon = (ImageView) itemView.findViewById(R.id.favourite_mall_icon);
            item_lable_tv = (TextView) itemView.findViewById(R.id.item_lable_tv);
            item_business_des = (TextView) itemView.findViewById(R.id.item_business_des);
            item_price = (TextView) itemView.findViewById(R.id.item_price);
            pay_count_tv = (TextView) itemView.findViewById(R.id.pay_count_tv);
            item_address_tv = (TextView) itemView.findViewById(R.id.item_address_tv);
        }
    }


    /**
     * Keeps the caller's list reference rather than a copy, then notifyDataSetChanged makes
     * RecyclerView rebind every visible row.
     */
    public void setData(List<FavoriteShopBean.FavoriteShopInfo> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }
}
