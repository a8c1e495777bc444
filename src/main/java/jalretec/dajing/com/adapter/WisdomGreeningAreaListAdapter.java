/*
 * Shows five greening-area cards that all use the same bundled background image. Taps on a card go
 * to one of two screens: the card body opens WisdomGreeningDetailActivity and the settings icon
 * opens WisdomGreeningAreaSetActivity. No data list is held, so every card binds the same way and
 * position is ignored. Navigation goes through ActivityUtil with the adapter's context.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.WisdomGreeningAreaSetActivity;
import jalretec.dajing.com.activity.WisdomGreeningDetailActivity;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;

public class WisdomGreeningAreaListAdapter extends RecyclerView.Adapter<WisdomGreeningAreaListAdapter.WisdomGreeningAreaListViewHolder> {
    private Context mContext;

    public WisdomGreeningAreaListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public WisdomGreeningAreaListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_wisdom_greening_area_list,parent,false);
        WisdomGreeningAreaListViewHolder wisdomGreeningAreaViewHolder=new WisdomGreeningAreaListViewHolder(view);
        return wisdomGreeningAreaViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull WisdomGreeningAreaListViewHolder holder, int position) {
        // Glide loads the local mipmap resource into wisdom_image and shows img_default until the
        // load completes.
        GlideApp.with(mContext).load(R.mipmap.icon_wisdom_tupianbeijing)
                .placeholder(R.drawable.img_default).into(holder.wisdom_image);
        // The two listeners are separate. A tap on wisdom_top_set is handled by that clickable
        // child, so it opens the settings screen rather than the detail screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(mContext, WisdomGreeningDetailActivity.class);
            }
        });
        holder.wisdom_top_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(mContext, WisdomGreeningAreaSetActivity.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed and has no data behind it, so all five rows get identical content.
        return 5;
    }

    class WisdomGreeningAreaListViewHolder extends RecyclerView.ViewHolder{
        ImageView wisdom_image;
        ImageView wisdom_top_set;
        public WisdomGreeningAreaListViewHolder(View itemView) {
            super(itemView);
            wisdom_image = (ImageView)itemView.findViewById(R.id.wisdom_image);
            wisdom_top_set =itemView.findViewById(R.id.wisdom_top_set);
        }
    }
}
