/*
 * Lists the goods of one order inside an order row. Each row shows the product image, name,
 * attribute, count and current price, next to an old price drawn struck through. setData swaps in
 * a new list by reference and redraws every row; until then, or with a null list, there are no
 * rows.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.MyOrderBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.util.GlideApp;

public class MyOrder_Item_Adapter extends RecyclerView.Adapter<MyOrder_Item_Adapter.MyOrderItemViewHolder>{
    private Context mContext;
    private RecyclerViewItemClickListener recyclerViewItemClickListener;
    /**
     * Held by reference from the parent order's data; this adapter only reads it.
     */
    List<MyOrderBean.OrderBeanInfo.Photo> goods_list;

    public void setData(List<MyOrderBean.OrderBeanInfo.Photo> goods_list) {
        this.goods_list = goods_list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public MyOrder_Item_Adapter(Context context){
        mContext = context;
    }

    @NonNull
    @Override
    public MyOrderItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_my_order_son, parent, false);
        return new MyOrderItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyOrderItemViewHolder holder, final int position) {
        // position is always within goods_list, because getItemCount bounds it by the list's size.
        MyOrderBean.OrderBeanInfo.Photo photo = goods_list.get(position);
        // Values are concatenated as given, with no number formatting: the count gets an "x "
        // prefix and both prices a "¥" sign.
        holder.order_count.setText("x "+photo.getItem_count());
        holder.order_now_price.setText("¥"+photo.getNow_price());
        holder.order_old_price.setText("¥"+photo.getOld_price());
        // img_default shows in the icon until Glide finishes loading the logo.
        GlideApp.with(mContext).load(photo.getLogo()).placeholder(R.drawable.img_default).into(holder.order_icon);
        holder.order_type.setText(photo.getItem_attr_name());
        holder.order_des.setText(photo.getName());
        // Runs on every bind, so recycled holders keep the strike-through; setFlags replaces the
        // paint's whole flag set rather than adding to it.
        holder.order_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间加线
    }

    @Override
    public int getItemCount() {
        // Zero rows while goods_list is null.
        return goods_list == null ? 0 : goods_list.size();
    }

    class MyOrderItemViewHolder extends RecyclerView.ViewHolder {
        ImageView order_icon;
        TextView order_des;
        TextView order_type;
        TextView order_now_price;
        TextView order_old_price;
        TextView order_count;

        public MyOrderItemViewHolder(View itemView) {
            super(itemView);
            order_icon = (ImageView) itemView.findViewById(R.id.order_icon);
            order_des = (TextView) itemView.findViewById(R.id.order_des);
            order_type = (TextView) itemView.findViewById(R.id.order_type);
            order_now_price = (TextView) itemView.findViewById(R.id.order_now_price);
            order_old_price = (TextView) itemView.findViewById(R.id.order_old_price);
            order_count = (TextView) itemView.findViewById(R.id.order_count);
        }
    }
}
