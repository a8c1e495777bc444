/*
 * Shows a shopping cart as one flat RecyclerView list in which each seller header row is followed
 * by that seller's goods rows. setData flattens the sellers into list, marks every row chosen,
 * collects each goods id into carIdList and sums the line totals into allPrise. Taps on header and
 * goods check icons go through storeClick or the row handlers, which keep isSelected, carIdList
 * and allPrise in step and post a ShopCarEditEvent with the new total over EventBus. A goods row
 * can switch to an edit panel whose plus and minus buttons change a local count. Its finish button
 * sends that count with shopCarEdit, and only a successful reply updates the item count, line
 * total and running total.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.ShopCarEditEvent;
import jalretec.dajing.com.bean.ShopCarItem;
import jalretec.dajing.com.http.BaseBean;
import jalretec.dajing.com.http.CBImpl;
import jalretec.dajing.com.http.Service;
import jalretec.dajing.com.util.GlideApp;

/**
 * An instance holds per-row state for one cart; calling setData again discards all of it and
 * rebuilds it from the new ShopCarItem.
 */
public class ShopCarList_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //1级ITEM为店铺信息
    private static final int STORE_TYPE = 1;
    //2级ITEM为商品列表，存在有多个商品
    private static final int ITEM_TYPE = 2;

    private Context context;
    /**
     * Last inflated row view and holder; onCreateViewHolder overwrites both on each call and
     * returns the holder, so they do not identify any particular row.
     */
    private View mView;
    private RecyclerView.ViewHolder viewHolder;

    /**
     * One flag per entry in list, at the same index, for seller headers and goods alike; setData
     * sets every flag true, and the click handlers and storeClick flip them.
     */
    private List<Boolean> isSelected = new ArrayList<>();

    private ShopCarItem shopCarItem;
    private List<ShopCarItem.Sellers> sellers;
    /**
     * Bkid of each goods row currently chosen; setData adds every goods id, unchecking removes the
     * first equal id and checking appends it, so its order follows the clicks rather than the
     * list.
     */
    public List<String> carIdList = new ArrayList<>();

    /**
     * Flattened rows: each Seller is followed directly by its ShopCarInfo goods, e.g. [SellerA,
     * goods1, goods2, SellerB, goods3]; positions here index isSelected and drive getItemViewType.
     */
    private List<Object> list = new ArrayList<>();

    /**
     * Running total of chosen goods, computed from the data in setData and adjusted as rows are
     * toggled or edited.
     */
    private BigDecimal allPrise = new BigDecimal("0.0");


    public ShopCarList_Adapter(Context context) {
        this.context = context;
    }

    /**
     * Clears the three lists and the total before rebuilding, so a second call does not duplicate
     * rows or double the sum. Example: one seller with goods totals "10.00" and "5.50" gives list
     * [seller, g1, g2], isSelected [true, true, true], two ids in carIdList and allPrise 15.50. A
     * total that is not a decimal string makes new BigDecimal throw NumberFormatException.
     */
    public void setData(ShopCarItem shopCarItem) {
        list.clear();
        carIdList.clear();
        isSelected.clear();
        allPrise = new BigDecimal("0.0");
        this.shopCarItem = shopCarItem;
        sellers = shopCarItem.getSellers();

        for (int i = 0; i < sellers.size(); i++) {
            // This local shadows the field of the same name; this.sellers is the outer list being
            // walked.
            ShopCarItem.Sellers sellers = this.sellers.get(i);
            ShopCarItem.Seller seller = sellers.getSeller();
            list.add(seller);
            isSelected.add(true);
            List<ShopCarItem.ShopCarInfo> items = sellers.getItems();
            for (int j = 0; j < items.size(); j++) {
                list.add(items.get(j));
                isSelected.add(true);
                carIdList.add(items.get(j).getBkid());
                allPrise = allPrise.add(new BigDecimal(items.get(j).getPrice().getTotal()));
            }
        }
        // Full refresh, since every position may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header layout for STORE_TYPE and goods layout for ITEM_TYPE; for rows built by setData,
        // getItemViewType yields only these two values.
        if (viewType == STORE_TYPE) {
            mView = LayoutInflater.from(context).inflate(R.layout.item_shopcarlist_onegradle, parent, false);
            viewHolder = new ShopCarList_OneGradle_ViewHolder(mView);
        } else if (viewType == ITEM_TYPE) {
            mView = LayoutInflater.from(context).inflate(R.layout.item_shopcarlist_twogradle, parent, false);
            viewHolder = new ShopCarList_TwoGradle_ViewHolder(mView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The row's model object picks which branch fills the holder; the instanceof checks on the
        // holder keep a holder of the other type from being cast.
        Object o = list.get(position);
        //判断item有两种样式，店铺信息和店铺的商品列表
        if (o instanceof ShopCarItem.Seller) {
            //添加店铺的信息
            final ShopCarItem.Seller seller = (ShopCarItem.Seller) o;
            if (holder instanceof ShopCarList_OneGradle_ViewHolder) {
                ((ShopCarList_OneGradle_ViewHolder) holder).item_store_name.setText(seller.getName());
                //两个商店父item的间距
                if (position != 0) {
                    // Copies the row's current params and adds a 30 px top margin that separates
                    // this seller from the goods above; the header at position 0 keeps its own
                    // layout.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(holder.itemView.getLayoutParams());
                    lp.setMargins(0, 30, 0, 0);
                    holder.itemView.setLayoutParams(lp);
                }

                // The icon follows the stored flag rather than the view, so a recycled holder
                // shows this row's state.
                if (isSelected.get(position)) {
                    ((ShopCarList_OneGradle_ViewHolder) holder).item_store_selected.setImageResource(R.mipmap.icon_shangpinyixuan);
                } else {
                    ((ShopCarList_OneGradle_ViewHolder) holder).item_store_selected.setImageResource(R.mipmap.icon_shangpinweixuan);
                }

                ((ShopCarList_OneGradle_ViewHolder) holder).item_store_selected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unchecking a seller clears only this seller's goods and posts the new
                        // total.
                        if (isSelected.get(position)) {
                            ((ShopCarList_OneGradle_ViewHolder) holder).item_store_selected.setImageResource(R.mipmap.icon_shangpinweixuan);
                            isSelected.set(position, false);
                            // storeClick must run before the post, so the event carries the total
                            // after this seller's goods have been taken out.
                            storeClick(position, false);
                            EventBus.getDefault().post(new ShopCarEditEvent(allPrise));
                        } else {
                            ((ShopCarList_OneGradle_ViewHolder) holder).item_store_selected.setImageResource(R.mipmap.icon_shangpinyixuan);
                            // Checking a seller re-marks this seller's goods and posts the new
                            // total.
                            isSelected.set(position, true);
                            storeClick(position, true);
                            EventBus.getDefault().post(new ShopCarEditEvent(allPrise));

                        }
                    }
                });
            }

        } else if (o instanceof ShopCarItem.ShopCarInfo) {
            //添加店铺的商品列表
            if (holder instanceof ShopCarList_TwoGradle_ViewHolder) {
                ((ShopCarList_TwoGradle_ViewHolder) holder).itemView.setTag(position);
                final ShopCarItem.ShopCarInfo shopCarInfo = (ShopCarItem.ShopCarInfo) o;
                // The logo filename is handed to Glide; the default image shows until it loads.
                GlideApp.with(context).load(shopCarInfo.getItem_logo().getFilename()).placeholder(R.drawable.img_default).into(((ShopCarList_TwoGradle_ViewHolder) holder).item_business_icon);
                ((ShopCarList_TwoGradle_ViewHolder) holder).item_buisness_lable.setText(shopCarInfo.getItem_tag_name());
                ((ShopCarList_TwoGradle_ViewHolder) holder).item_business_name.setText(shopCarInfo.getItem_name());
                ((ShopCarList_TwoGradle_ViewHolder) holder).item_business_type.setText(shopCarInfo.getItem_attr_name());
                ((ShopCarList_TwoGradle_ViewHolder) holder).item_business_price.setText(shopCarInfo.getPrice().getPrice());
                ((ShopCarList_TwoGradle_ViewHolder) holder).item_business_count.setText("x" + shopCarInfo.getItem_count());
                // One-element array so the anonymous listeners below can change a shared count. It
                // is rebuilt from the model's item_count on every bind, so a count changed but not
                // finished is reset when the row is bound again. Integer.parseInt throws
                // NumberFormatException for a count that is not an integer.
                final int[] buy_Count = {Integer.parseInt(shopCarInfo.getItem_count())};

                //选择栏
                if (isSelected.get(position)) {
                    ((ShopCarList_TwoGradle_ViewHolder) holder).item_business_isselected.setImageResource(R.mipmap.icon_shangpinyixuan);
                } else {
                    ((ShopCarList_TwoGradle_ViewHolder) holder).item_business_isselected.setImageResource(R.mipmap.icon_shangpinweixuan);
                }
                ((ShopCarList_TwoGradle_ViewHolder) holder).item_business_isselected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggling one goods row moves only its own id and line total in or out of
                        // the running state; the seller header's flag is left unchanged.
                        if (isSelected.get(position)) {
                            ((ShopCarList_TwoGradle_ViewHolder) holder).item_business_isselected.setImageResource(R.mipmap.icon_shangpinweixuan);
                            isSelected.set(position, false);
                            // carIdList is a List<String>, so this calls remove(Object) and drops
                            // the first equal id, not an index.
                            carIdList.remove(shopCarInfo.getBkid());
                            // Example: with allPrise 15.50 and this line total 5.50, the total
                            // becomes 10.00.
                            allPrise = allPrise.subtract(new BigDecimal(shopCarInfo.getPrice().getTotal()));
                            EventBus.getDefault().post(new ShopCarEditEvent(allPrise));

                        } else {
                            ((ShopCarList_TwoGradle_ViewHolder) holder).item_business_isselected.setImageResource(R.mipmap.icon_shangpinyixuan);
                            isSelected.set(position, true);
                            carIdList.add(shopCarInfo.getBkid());
                            allPrise = allPrise.add(new BigDecimal(shopCarInfo.getPrice().getTotal()));
                            EventBus.getDefault().post(new ShopCarEditEvent(allPrise));

                        }
                    }
                });

                //数量编辑栏
                ((ShopCarList_TwoGradle_ViewHolder) holder).item_business_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ShopCarList_TwoGradle_ViewHolder) holder).item_buisness_info_rl.setVisibility(View.GONE);
                        ((ShopCarList_TwoGradle_ViewHolder) holder).item_buisness_edit_rl.setVisibility(View.VISIBLE);
                        ((ShopCarList_TwoGradle_ViewHolder) holder).buy_count_tv.setText("" + buy_Count[0]);
                    }
                });


                ((ShopCarList_TwoGradle_ViewHolder) holder).buy_count_add_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The running total changes only in the edit callback once the server
                        // accepts the count.
                        buy_Count[0]++;
                        ((ShopCarList_TwoGradle_ViewHolder) holder).buy_count_tv.setText("" + buy_Count[0]);
                    }
                });

                ((ShopCarList_TwoGradle_ViewHolder) holder).buy_count_cut_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count never drops below 1; at 1 the minus button does nothing.
                        if (buy_Count[0] > 1) {
                            buy_Count[0]--;
                            ((ShopCarList_TwoGradle_ViewHolder) holder).buy_count_tv.setText("" + buy_Count[0]);
                        }

                    }
                });

                ((ShopCarList_TwoGradle_ViewHolder) holder).edit_count_finish_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ShopCarList_TwoGradle_ViewHolder) holder).item_buisness_edit_rl.setVisibility(View.GONE);
                        ((ShopCarList_TwoGradle_ViewHolder) holder).item_buisness_info_rl.setVisibility(View.VISIBLE);
                        ((ShopCarList_TwoGradle_ViewHolder) holder).item_business_count.setText("x" + buy_Count[0]);

                        // The count label has already changed at this point, before the server
                        // answers; the model and the totals change only in the success branch
                        // below.
                        Call<BaseBean<String>> call = Service.getApiManager().shopCarEdit(buy_Count[0], shopCarInfo.getBkid());
                        call.enqueue(new CBImpl<BaseBean<String>>() {
                            @Override
                            protected void success(BaseBean<String> stringBaseBean) {
                                // Nothing changes unless the reply reports success.
                                if (stringBaseBean.isSuccess()) {
                                    shopCarInfo.setItem_count("" + buy_Count[0]);
                                    BigDecimal oldTotal = new BigDecimal(shopCarInfo.getPrice().getTotal());
                                    // The new line total is unit price times count, e.g. price
                                    // "3.00" and count 4 give "12.00"; oldTotal is read on the
                                    // line above because this line overwrites it.
                                    shopCarInfo.getPrice().setTotal(new BigDecimal(shopCarInfo.getPrice().getPrice()).multiply(new BigDecimal(buy_Count[0])).toPlainString());
                                    // Replaces the old line total with the new one if this row is
                                    // chosen.
                                    if (isSelected.get(position)) {
                                        // Example: allPrise 15.50, old line total 5.50, new 12.00
                                        // gives 15.50 − 5.50 + 12.00 = 22.00.
                                        allPrise = allPrise.subtract(oldTotal).add(new BigDecimal(shopCarInfo.getPrice().getTotal()));
                                    }
                                    // Posted even when the row is not chosen, in which case the
                                    // total it carries is unchanged.
                                    EventBus.getDefault().post(new ShopCarEditEvent(allPrise));
                                }
                            }
                        });
                    }
                });
            }
        }

    }

    /**
     * 1级条目的点击事件
     *
     * @param position
     * @param flag
     */
    public void storeClick(int position, boolean flag) {
        //flag 为true时即选择状态下，商品选择为true，false就是未选中
        for (int i = position; i < list.size() && (i == position || !(list.get(i) instanceof ShopCarItem.Seller)); i++) {
            // The loop runs from the header at position up to, but not including, the next Seller
            // or the end of list. Only goods whose flag differs from flag change carIdList and
            // allPrise, so rows already in that state are not counted twice. Example: [seller, g1
            // unchosen, g2 chosen with 5.50] and flag false skips g1 and subtracts 5.50 for g2.
            if (list.get(i) instanceof ShopCarItem.ShopCarInfo && isSelected.get(i) != flag) {
                ShopCarItem.ShopCarInfo info = (ShopCarItem.ShopCarInfo) list.get(i);
                if (flag) {
                    carIdList.add(info.getBkid());
                    allPrise = allPrise.add(new BigDecimal(info.getPrice().getTotal()));
                } else {
                    carIdList.remove(info.getBkid());
                    allPrise = allPrise.subtract(new BigDecimal(info.getPrice().getTotal()));
                }
            }
            // Every row in range gets flag, the header included, even though the caller has
            // already set the header's flag.
            isSelected.set(i, flag);
        }
        // Redraws the list so each goods icon matches its new flag.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the model class at this position to the layout chosen in onCreateViewHolder.
        if (list.get(position) instanceof ShopCarItem.Seller) {
            return STORE_TYPE;
        } else if (list.get(position) instanceof ShopCarItem.ShopCarInfo) {
            return ITEM_TYPE;
        }
        // Returned only for an object of neither model type.
        return 0;
    }

    @Override
    public int getItemCount() {
        // Header rows count as rows too, so this is sellers plus goods.
        return list.size();
    }

    //商品信息条目
    class ShopCarList_TwoGradle_ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views for the info panel and the count edit panel; the edit button and the finish button
         * switch between the two panels.
         */
        ImageView item_business_isselected;
        ImageView item_business_icon;
        RelativeLayout item_buisness_info_rl;
        RelativeLayout item_buisness_edit_rl;
        TextView item_buisness_lable;
        TextView item_business_name;
        ImageView item_business_edit;
        TextView item_business_type;
        TextView item_business_price;
        TextView item_business_count;

        TextView buy_count_add_tv;
        TextView buy_count_cut_tv;
        TextView buy_count_tv;
        TextView edit_count_finish_tv;

        /**
         * Looks up each child view once, so binding does not search the layout again.
         */
        public ShopCarList_TwoGradle_ViewHolder(View itemView) {
            super(itemView);
            item_business_isselected = itemView.findViewById(R.id.item_business_isselected);
            item_business_icon = itemView.findViewById(R.id.item_business_icon);
            item_buisness_info_rl = itemView.findViewById(R.id.item_buisness_info_rl);
            item_buisness_edit_rl = itemView.findViewById(R.id.item_buisness_edit_rl);
            item_buisness_lable = itemView.findViewById(R.id.item_buisness_lable);
            item_business_name = itemView.findViewById(R.id.item_business_name);
            item_business_edit = itemView.findViewById(R.id.item_business_edit);
            item_business_type = itemView.findViewById(R.id.item_business_type);
            item_business_price = itemView.findViewById(R.id.item_business_price);
            item_business_count = itemView.findViewById(R.id.item_business_count);

            buy_count_add_tv = itemView.findViewById(R.id.buy_count_add_tv);
            buy_count_cut_tv = itemView.findViewById(R.id.buy_count_cut_tv);
            buy_count_tv = itemView.findViewById(R.id.buy_count_tv);
            edit_count_finish_tv = itemView.findViewById(R.id.edit_count_finish_tv);
        }
    }

    //店铺信息条目
    class ShopCarList_OneGradle_ViewHolder extends RecyclerView.ViewHolder {
        ImageView item_store_selected;
        TextView item_store_name;

        public ShopCarList_OneGradle_ViewHolder(View itemView) {
            super(itemView);
            item_store_selected = itemView.findViewById(R.id.item_store_selected);
            item_store_name = itemView.findViewById(R.id.item_store_name);
        }
    }

}
