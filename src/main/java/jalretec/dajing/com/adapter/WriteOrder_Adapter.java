/*
 * Flattens a ShopCarItem into one ordered list of objects, each seller followed by its cart items,
 * and shows that list in a RecyclerView with a store row layout and an item row layout. setData
 * rebuilds the flat list and redraws it. getItemViewType picks a row type from the runtime class
 * of each entry, and onCreateViewHolder inflates the layout for that type. onBindViewHolder fills
 * a row only when the entry class and the holder class agree. The shared list is the only source
 * of positions, so row order is exactly the order built in setData.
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

import java.util.ArrayList;
import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.ShopCarItem;
import jalretec.dajing.com.util.GlideApp;

/**
 * 写订单界面 adapter
 */

public class WriteOrder_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type ids returned by getItemViewType and tested in onCreateViewHolder. They differ from
     * 0, the value getItemViewType gives for an entry of any other class.
     */
    private static final int STORE_TYPE = 1;//店铺或商家类型
    private static final int ITEM_TYPE = 2;

    /**
     * Context passed to the constructor, used both for LayoutInflater and as the Glide request
     * context.
     */
    private Context context;
    private View mView;
    //商家和商品按顺序展开后的数据
    private List<Object> list = new ArrayList<>();
    //商家的 list
    private List<ShopCarItem.Sellers> sellers;
    /**
     * The last ShopCarItem given to setData; sellers is read from it there.
     */
    private ShopCarItem shopCarItem;
    /**
     * Set by whichever branch of onCreateViewHolder matched, then returned as that call's result.
     */
    private RecyclerView.ViewHolder viewHolder;

    /**
     * The flat list starts empty, so getItemCount is 0 and no rows appear until setData is called.
     */
    public WriteOrder_Adapter(Context context) {
        this.context = context;

    }

    //设置数据
    public void setData(ShopCarItem test) {
        // Clearing first makes each setData call replace the rows rather than append to those of
        // an earlier call.
        list.clear();
        shopCarItem = test;
        sellers = shopCarItem.getSellers();
        // Seller A with two items and seller B with one item give [A, A1, A2, B, B1], five rows
        // with store rows at positions 0 and 3. A seller with no items still gets its store row.
        for (int i = 0; i < sellers.size(); i++) {
            ShopCarItem.Sellers sellers1 = sellers.get(i);
            ShopCarItem.Seller seller = sellers1.getSeller();
            list.add(seller);
            List<ShopCarItem.ShopCarInfo> shopCarInfos = sellers1.getItems();
            for (int k = 0; k < shopCarInfos.size(); k++) {
                ShopCarItem.ShopCarInfo shopCarInfo = shopCarInfos.get(k);
                list.add(shopCarInfo);
            }
        }
        // A full refresh, because the whole list was rebuilt and positions can shift anywhere.
        notifyDataSetChanged();
    }


    /**
     * Inflates with attachToRoot false so the RecyclerView adds the view itself, while the parent
     * still supplies its layout params.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == STORE_TYPE) {
            mView = LayoutInflater.from(context).inflate(R.layout.item_item_write_order_title, parent, false);
            viewHolder = new ShopCarList_OneGradle_ViewHolder(mView);
        } else if (viewType == ITEM_TYPE) {
            mView = LayoutInflater.from(context).inflate(R.layout.item_write_order, parent, false);
            viewHolder = new ShopCarList_TwoGradle_ViewHolder(mView);
        }
        return viewHolder;
    }

    /**
     * Reads the entry at the position, then checks the holder's class as well, so a holder of the
     * other kind leaves the row unbound instead of throwing a ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object object = list.get(position);
        if (object instanceof ShopCarItem.Seller) {
            ShopCarItem.Seller seller = (ShopCarItem.Seller) object;
            if (holder instanceof ShopCarList_OneGradle_ViewHolder) {
                ((ShopCarList_OneGradle_ViewHolder) holder).item_store_name.setText(seller.getName());
            }
        } else if (object instanceof ShopCarItem.ShopCarInfo) {
            if (holder instanceof ShopCarList_TwoGradle_ViewHolder) {
                ((ShopCarList_TwoGradle_ViewHolder) holder).itemView.setTag(position);
                // The adapter position is first stored as the item view's tag, so code holding
                // only the view can find the entry in the flat list. Below, the logo filename is
                // handed to Glide as the image source for the icon.
                ShopCarItem.ShopCarInfo shopCarInfo = (ShopCarItem.ShopCarInfo) object;
                GlideApp.with(context).load(shopCarInfo.getItem_logo().getFilename()).into(((ShopCarList_TwoGradle_ViewHolder) holder).order_business_icon);//商品的图片
                ((ShopCarList_TwoGradle_ViewHolder) holder).order_business_lable_tv.setText(shopCarInfo.getItem_tag_name());//商品标签
                ((ShopCarList_TwoGradle_ViewHolder) holder).item_name.setText(shopCarInfo.getItem_name());//商品名
                ((ShopCarList_TwoGradle_ViewHolder) holder).item_type.setText(shopCarInfo.getItem_attr_name());//商品类型
                //商品的价格
                ((ShopCarList_TwoGradle_ViewHolder) holder).item_price.setText("¥ " + shopCarInfo.getPrice().getPrice());//商品的价格
                ((ShopCarList_TwoGradle_ViewHolder) holder).item_business_count.setText("x" + shopCarInfo.getItem_count());//商品的数量
                ((ShopCarList_TwoGradle_ViewHolder) holder).item_is_customize_tv.setText("x" + shopCarInfo.getItem_count());//商品的数量
                // Earlier, item_is_customize_tv received the count text. This branch always
                // overwrites it, so it ends up as 非定制 when special is 0 and as 定制 for any other
                // value.
                if (shopCarInfo.getSpecial() == 0) {
                    ((ShopCarList_TwoGradle_ViewHolder) holder).item_is_customize_tv.setText("非定制");//是否定制
                } else {
                    ((ShopCarList_TwoGradle_ViewHolder) holder).item_is_customize_tv.setText("定制");//是否定制
                }

            }
        }


    }

    /**
     * Decides the row kind from the entry's class alone. A Seller gives STORE_TYPE, a ShopCarInfo
     * gives ITEM_TYPE, and anything else gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = list.get(position);
        if (object instanceof ShopCarItem.Seller) {
            return STORE_TYPE;
        } else if (object instanceof ShopCarItem.ShopCarInfo) {
            return ITEM_TYPE;
        } else {
            return 0;
        }

    }

    /**
     * Equals the number of sellers plus all of their items, for example 5 for [A, A1, A2, B, B1].
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    //店铺或商家的ViewHolder
    class ShopCarList_OneGradle_ViewHolder extends RecyclerView.ViewHolder {
        /**
         * item_store_selected is looked up, but onBindViewHolder never sets it, so it shows
         * whatever the layout defines.
         */
        ImageView item_store_selected;//选中按钮
        TextView item_store_name;//店铺或商家的名字

        public ShopCarList_OneGradle_ViewHolder(View itemView) {
            super(itemView);
            item_store_selected = itemView.findViewById(R.id.item_store_selected);//选中按钮
            item_store_name = itemView.findViewById(R.id.item_store_name);//店铺或商家的名字
        }
    }

    //商品 item 的 ViewHolder
    class ShopCarList_TwoGradle_ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the item row, found once here and filled on each bind.
         */
        ImageView order_business_icon;//商品的图片
        TextView order_business_lable_tv;//商品标签
        TextView item_name;//商品名
        TextView item_is_customize_tv;//是否定制
        TextView item_type;//商品类型
        TextView item_price;//商品价格
        TextView item_business_count;//商品的数量

        public ShopCarList_TwoGradle_ViewHolder(View itemView) {
            super(itemView);
            order_business_icon = itemView.findViewById(R.id.order_business_icon);
            order_business_lable_tv = itemView.findViewById(R.id.order_business_lable_tv);
            item_name = itemView.findViewById(R.id.item_name);
            //是否定制
            item_is_customize_tv = itemView.findViewById(R.id.item_is_customize_tv);
            item_type = itemView.findViewById(R.id.item_type);
            item_price = itemView.findViewById(R.id.item_price);
            item_business_count = itemView.findViewById(R.id.item_business_count);
        }
    }


}
