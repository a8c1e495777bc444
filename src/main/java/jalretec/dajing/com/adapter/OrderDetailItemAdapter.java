/*
 * Binds the goods of one order to rows showing picture, name, attribute, quantity, current price
 * and struck-through old price, plus a refund button. setDate stores the whole order and takes its
 * goods list from it. The order's status decides whether the refund button shows at all. Each
 * item's refund status decides the button's label and which screen a tap opens. Until setDate runs
 * the list is null, so getItemCount reports zero and onBindViewHolder never reads the still-null
 * order.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.content.Intent;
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
import jalretec.dajing.com.activity.ApplyBackMoneyActivity;
import jalretec.dajing.com.activity.BackMoneyDetailActivity;
import jalretec.dajing.com.activity.BackMoneyErrorActivity;
import jalretec.dajing.com.bean.MyOrderBean;
import jalretec.dajing.com.bean.OrderDataInfoBean;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;

public class OrderDetailItemAdapter extends RecyclerView.Adapter<OrderDetailItemAdapter.OrderDetailItemViewHolder> {
    /**
     * Goods rows; replaced by reference on each setDate call, and null until the first one.
     */
    private List<MyOrderBean.OrderBeanInfo.Photo> list;
    private Context mContext;
    /**
     * Whole order, kept for its status, order id and mobile, which every row reads while binding
     * and when its button is tapped.
     */
    private OrderDataInfoBean infoBean;

    /**
     * Takes goods_list from the order and redraws every row; infoBean must not be null here
     * because its getter is called directly.
     */
    public void setDate(OrderDataInfoBean infoBean ) {
        this.infoBean =  infoBean;
        list = infoBean.getGoods_list();
        notifyDataSetChanged();
    }
    public OrderDetailItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    @NonNull
    public OrderDetailItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_rc, parent, false);
        return new OrderDetailItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailItemViewHolder holder, int position) {
        // Declared final so the click listener below reads this same item when the button is
        // tapped.
        final MyOrderBean.OrderBeanInfo.Photo photo = list.get(position);
        GlideApp.with(mContext).load(photo.getLogo()).into(holder.order_icon);
        holder.order_des.setText(photo.getName());
        holder.order_count.setText("x " + photo.getItem_count());
        holder.order_now_price.setText("¥" + photo.getNow_price());
        holder.order_old_price.setText("¥" + photo.getOld_price());
        // Sets the strike-through paint flag so the old price appears crossed out.
        holder.order_old_price.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
        // Order status "5" or "1" hides the refund button on every row; any other status shows it,
        // and its label then comes from the item's refund status.
        if (infoBean.getStatus().equals("5") || infoBean.getStatus().equals("1")) {
            holder.back_money.setVisibility(View.GONE);
        } else {
            holder.back_money.setVisibility(View.VISIBLE);
        }
        holder.order_type.setText(photo.getItem_attr_name());
        if ("1".equals(photo.getRefund_status())) { //可以申请退款
            holder.back_money.setText("退款");
        } else if ("2".equals(photo.getRefund_status())) { //退款中
            holder.back_money.setText("退款中");
        } else if ("3".equals(photo.getRefund_status())) { //退款成功
            holder.back_money.setText("退款成功");
        } else if ("4".equals(photo.getRefund_status())) { //退款失败
            holder.back_money.setText("退款失败");
        }

        // The listener checks the refund status again at tap time. Code 1 opens the apply screen
        // and codes 2 and 3 open the detail screen, both with order and item ids. Code 4 opens the
        // error screen with only the order's mobile. Any other code does nothing.
        holder.back_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if ("1".equals(photo.getRefund_status())) { //可以申请退款
                    intent = new Intent(mContext, ApplyBackMoneyActivity.class);
                    intent.putExtra("order_id",infoBean.getOrder_id());
                    intent.putExtra("item_id",photo.getItem_id());
                    ActivityUtil.startActivity(mContext, intent);
                } else if ("2".equals(photo.getRefund_status()) || "3".equals(photo.getRefund_status())) { //退款中或退款成功
                    intent = new Intent(mContext, BackMoneyDetailActivity.class);
                    intent.putExtra("order_id",infoBean.getOrder_id());
                    intent.putExtra("item_id",photo.getItem_id());
                    ActivityUtil.startActivity(mContext, intent);
                } else if ("4".equals(photo.getRefund_status())) { //退款失败
                    intent = new Intent(mContext, BackMoneyErrorActivity.class);
                    intent.putExtra("mobile",infoBean.getMobile());
                    ActivityUtil.startActivity(mContext, intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setDate supplies a list.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the row's seven views once per inflated layout, so binding does no view lookups.
     */
    class OrderDetailItemViewHolder extends RecyclerView.ViewHolder {

        TextView order_des;
        TextView order_type;
        TextView order_now_price;
        TextView order_old_price;
        TextView order_count;
        TextView back_money;
        ImageView order_icon;

        public OrderDetailItemViewHolder(View itemView) {
            super(itemView);
            order_des = (TextView) itemView.findViewById(R.id.order_des);
            order_type = (TextView) itemView.findViewById(R.id.order_type);
            order_now_price = (TextView) itemView.findViewById(R.id.order_now_price);
            order_old_price = (TextView) itemView.findViewById(R.id.order_old_price);
            order_count = (TextView) itemView.findViewById(R.id.order_count);
            back_money = (TextView) itemView.findViewById(R.id.back_money);
            order_icon = (ImageView) itemView.findViewById(R.id.order_icon);
        }
    }
}
