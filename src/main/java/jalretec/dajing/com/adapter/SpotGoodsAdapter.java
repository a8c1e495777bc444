/*
 * Shows a list of goods as rows with a logo image, a name and a price, and turns a tap on a row
 * into an event plus navigation. Rows come from the list handed to setData. Each bind reads one
 * bean, loads its logo through Glide and fills the texts. It then installs a click handler that
 * posts a dialog-click event to the default EventBus and opens the detail screen with the item's
 * id.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.BusinessDetailActivity;
import jalretec.dajing.com.bean.GoodsDialogClickEvent;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.ShopRecementItemBean;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;

public class SpotGoodsAdapter extends RecyclerView.Adapter<SpotGoodsAdapter.SpotGoodsViewHolder> {

    private View mView;
    private SpotGoodsViewHolder viewHolder;
    private List<ShopRecementItemBean.DataBean> datalist;
    private Context context;
    public RecyclerViewItemClickListener recyclerViewItemClickListener;


    public SpotGoodsAdapter(Context mContext) {
        context = mContext;
    }

    public void setItemClickListener(RecyclerViewItemClickListener itemClickListener) {
        this.recyclerViewItemClickListener = itemClickListener;
    }

    @Override
    public SpotGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies the row's layout params.
        mView = LayoutInflater.from(context).inflate(R.layout.item_spot_goods_dialog, parent, false);
        // mView and viewHolder keep only the most recently created row, because each call
        // overwrites them.
        viewHolder = new SpotGoodsViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SpotGoodsViewHolder holder, int position) {

        final ShopRecementItemBean.DataBean dataBean = datalist.get(position);
        // When photos or its logo is missing, null is passed to Glide instead of calling
        // getFilename on a missing object.
        GlideApp.with(context).load(dataBean.getPhotos() == null || dataBean.getPhotos().getLogo() == null
                ? null : dataBean.getPhotos().getLogo().getFilename()).into(holder.tv_image_1);
        holder.tv_name_1.setText(dataBean.getName());
        // The currency sign follows the price, so a price of 12 shows as "12 ¥".
        holder.tv_price_1.setText(dataBean.getPrice() + " ¥");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before the new screen is started, so subscribers see it
                // first.
                EventBus.getDefault().post(new GoodsDialogClickEvent());
                Intent intent = new Intent(context, BusinessDetailActivity.class);
                // The detail screen receives the bean's id under the "ShopItemID" extra key.
                intent.putExtra("ShopItemID", dataBean.getId());
                ActivityUtil.startActivity(context, intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Before setData is called the list is null and the adapter reports zero rows.
        return datalist == null ? 0 : datalist.size();
    }

    public void setData(List<ShopRecementItemBean.DataBean> data) {
        this.datalist = data;
        // The caller's list is kept by reference, so changes the caller makes to it later show up
        // on the next bind.
        notifyDataSetChanged();

    }

    class SpotGoodsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name_1)
        TextView tv_name_1;
        @BindView(R.id.tv_price_1)
        TextView tv_price_1;
        @BindView(R.id.tv_image_1)
        ImageView tv_image_1;

        public SpotGoodsViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, which is why those fields can't be
            // private.
            ButterKnife.bind(this, itemView);
        }
    }
}
