/*
 * Lists recommended shop items from ShopRecementItemBean.DataBean. Each row shows the logo, the
 * name and a yen-prefixed price. A click passes the row's position to a
 * MallRecyclerViewClickListener. setData replaces the list and redraws all rows, and with no list
 * set the adapter has no rows.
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

public class Mall_ReCommoendBusiness_RcAdapter extends RecyclerView.Adapter<Mall_ReCommoendBusiness_RcAdapter.Mall_ReCommoendBusinessViewHolder> {

    private List<ShopRecementItemBean.DataBean> items;
    /**
     * Holds only the last inflated view, and the holder field below only the last created holder;
     * binding always uses the holder it is given.
     */
    private View mView;
    private MallRecyclerViewClickListener listener;
    private Mall_ReCommoendBusinessViewHolder mall_recyclerViewHolder;
    private Context context;

    public Mall_ReCommoendBusiness_RcAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ShopRecementItemBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(MallRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Mall_ReCommoendBusinessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_mall_recommoend_business_recyclerview, parent, false);
        mall_recyclerViewHolder = new Mall_ReCommoendBusinessViewHolder(mView);
        return mall_recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(Mall_ReCommoendBusinessViewHolder holder, final int position) {

        // position is captured when the row is bound, and the click does nothing while no listener
        // is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onItemClick(view,position);
                }
            }
        });

        ShopRecementItemBean.DataBean dataBean = items.get(position);
        // The logo path is read through photos, then logo, then filename. DiskCacheStrategy.ALL
        // keeps both the downloaded data and the decoded, resized result on disk, so scrolling
        // back reuses them.
        GlideApp.with(context).load(dataBean.getPhotos().getLogo().getFilename()).placeholder(R.drawable.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.item_business_icon);
        holder.item_business_title.setText(dataBean.getName());
        // A price of 12.5 shows as ¥12.5, because the value is concatenated as returned, with no
        // formatting.
        holder.item_price.setText("¥" + dataBean.getPrice());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class Mall_ReCommoendBusinessViewHolder extends RecyclerView.ViewHolder {
        ImageView item_business_icon;
        TextView item_business_title;
        TextView item_price;

        public Mall_ReCommoendBusinessViewHolder(View itemView) {
            super(itemView);
            item_business_icon = itemView.findViewById(R.id.item_business_icon);
            item_business_title = itemView.findViewById(R.id.item_business_title);
            item_price = itemView.findViewById(R.id.item_price);
        }
    }
}
