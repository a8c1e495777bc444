/*
 * Shows shop items from ShopRecementItemBean.DataBean as mall product cards with a logo, tag name,
 * name, paid-order count, price, short description and a customization label. setData replaces the
 * list and redraws. A row's click reports its bound position to the MallRecyclerViewClickListener
 * if one is set. Rows come from item_recycler_mall and are recycled, so every bind sets each view
 * again.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.bean.ShopRecementItemBean;
import jalretec.dajing.com.util.GlideApp;

public class Mall_RecyclerAdapter extends RecyclerView.Adapter<Mall_RecyclerAdapter.Mall_RecyclerViewHolder> {


    private List<ShopRecementItemBean.DataBean> dataItems;
    /**
     * Only the last inflated view and the last created holder are kept here; onBindViewHolder
     * works on the holder passed to it.
     */
    private View mView;
    private MallRecyclerViewClickListener listener;
    private Mall_RecyclerViewHolder mall_recyclerViewHolder;
    private Context context;

    public Mall_RecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ShopRecementItemBean.DataBean> dataItems) {
        this.dataItems = dataItems;
        notifyDataSetChanged();
    }

    public void setItemClickListener(MallRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Mall_RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_recycler_mall, parent, false);
        mall_recyclerViewHolder = new Mall_RecyclerViewHolder(mView);
        return mall_recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(Mall_RecyclerViewHolder holder, final int position) {

        final ShopRecementItemBean.DataBean dataBean = dataItems.get(position);
        // The listener field is read at click time, so setting it after rows are bound still
        // works; the position reported is the one captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (listener!=null){
                   listener.onItemClick(view,position);
               }
            }
        });

        // Uses the same logo path and caching as the recommended-business list: photos, then logo,
        // then filename, with img_default shown while loading.
        GlideApp.with(context).load(dataBean.getPhotos().getLogo().getFilename()).placeholder(R.drawable.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.shop_image);
        holder.item_lable_tv.setText(dataBean.getTag_name());
        holder.shop_name.setText(dataBean.getName());
        // An orderpaidtotal of 35 gives "35" followed by a fixed Chinese suffix that counts the
        // people who have paid.
        holder.pay_count.setText(dataBean.getOrderpaidtotal() +"人已付款");
        holder.item_price.setText("¥"+dataBean.getPrice());
        holder.shop_des.setText(dataBean.getDec_short());
        // Calling equals on the literal means a null is_cust hides the label rather than failing,
        // and only the exact string "1" shows it. GONE, unlike INVISIBLE, also frees the label's
        // space. Setting both states resets recycled rows.
        if ("1".equals(dataBean.getIs_cust())){
            holder.item_is_customize_tv.setVisibility(View.VISIBLE);
        }else {
            holder.item_is_customize_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so nothing is bound before setData is called.
        return dataItems == null ? 0: dataItems.size();
    }

    class Mall_RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView shop_image;
        TextView item_lable_tv;
        TextView shop_name;
        TextView item_is_customize_tv;
        TextView item_price;
        TextView pay_count;
        TextView shop_des;
        public Mall_RecyclerViewHolder(View itemView) {
            super(itemView);
            shop_image=itemView.findViewById(R.id.shop_image);
            item_lable_tv=itemView.findViewById(R.id.item_lable_tv);
            shop_name=itemView.findViewById(R.id.shop_name);
            item_is_customize_tv=itemView.findViewById(R.id.item_is_customize_tv);
            item_price=itemView.findViewById(R.id.item_price);
            pay_count=itemView.findViewById(R.id.pay_count);
            shop_des=itemView.findViewById(R.id.shop_des);
        }
    }

}
