/*
 * Lists favourited news items in a RecyclerView, using the history_item row layout. setData
 * installs the list and refreshes all rows. onBindViewHolder fills in the logo, title, address,
 * view count and creation time. It forwards taps, with the row position, to an optional
 * MallRecyclerViewClickListener.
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
import jalretec.dajing.com.bean.FavoritesNewsBean;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.util.GlideApp;

public class Favorite_SenicArea_RecyclerAdapter extends RecyclerView.Adapter<Favorite_SenicArea_RecyclerAdapter.Favorite_SenicArea_RecyclerViewHolder> {

    private Context context;
    /**
     * Holds only the last holder built by onCreateViewHolder.
     */
    private Favorite_SenicArea_RecyclerViewHolder viewHolder;

    private View mView;

    private MallRecyclerViewClickListener listener;

    /**
     * Null before setData, so getItemCount returns zero until data arrives.
     */
    private List<FavoritesNewsBean.FavoritesNewsInfo> beanList;

    public Favorite_SenicArea_RecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(MallRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Favorite_SenicArea_RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(context).inflate(R.layout.history_item, parent, false);
        viewHolder = new Favorite_SenicArea_RecyclerViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Favorite_SenicArea_RecyclerViewHolder holder, final int position) {


        final FavoritesNewsBean.FavoritesNewsInfo favoriteShopBean = beanList.get(position);


        // The listener is reset on every bind, and the captured position is the one passed to this
        // bind. A null listener means taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });

        // getLogo() is passed to Glide directly as the image source, not through a nested filename
        // as in the shop adapter.
        GlideApp.with(context).load(favoriteShopBean.getLogo()).into(holder.iv_visit_left);

        holder.tv_location.setText(favoriteShopBean.getAddress());
        // Shows the view count with a fixed Chinese suffix, so 120 becomes "120人浏览".
        holder.tv_preview.setText(favoriteShopBean.getViews() + "人浏览");
        holder.tv_time.setText(favoriteShopBean.getCreatetime());
        holder.tv_title.setText(favoriteShopBean.getTitle());


    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    /**
     * Looks up the five history_item child views once, so binding does not repeat findViewById for
     * each row.
     */
    class Favorite_SenicArea_RecyclerViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_visit_left;
        TextView tv_title;
        TextView tv_location;
        TextView tv_time;
        TextView tv_preview;

        public Favorite_SenicArea_RecyclerViewHolder(View itemView) {
            super(itemView);
            iv_visit_left = (ImageView) itemView.findViewById(R.id.iv_visit_left);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_preview = (TextView) itemView.findViewById(R.id.tv_preview);
        }
    }


    /**
     * Swaps in the caller's list and signals a full data change, so every row is rebound.
     */
    public void setData(List<FavoritesNewsBean.FavoritesNewsInfo> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }
}
