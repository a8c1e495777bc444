/*
 * Lists scene posts from MapTraceDataList items. Each row shows an image with a placeholder, the
 * user name, introduction, praise and browse counts, and a star that reflects getIs_gz. Views are
 * bound through ButterKnife in the holder. All image loads go through one GlideRequests built from
 * the constructor's context. setData swaps the list and redraws every row.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.MapTraceDataList;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;

public class LookScenceAdapter extends RecyclerView.Adapter<LookScenceAdapter.LookScenceViewHolder> {

    private Context mContext;
    /**
     * Built once in the constructor and reused for every row, instead of calling GlideApp.with on
     * each bind.
     */
    private GlideRequests requests;

    /**
     * Null until setData is called, and getItemCount then reports zero.
     */
    private List<MapTraceDataList> items;
    private RecyclerViewItemClickListener recyclerViewItemClickListener;

    public void setData(List<MapTraceDataList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public LookScenceAdapter(Context context) {
        mContext = context;
        requests = GlideApp.with(mContext);
    }

    @NonNull
    @Override
    public LookScenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_look_scence, parent, false);
        return new LookScenceViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull LookScenceViewHolder holder, int position) {
        MapTraceDataList dataList = items.get(position);
        // The placeholder shows img_default in itemImage until the loaded image replaces it.
        requests.load(dataList.getImages()).placeholder(R.drawable.img_default)
                .into(holder.itemImage);
        holder.itemName.setText(dataList.getUser_name());
        holder.itemContent.setText(dataList.getIntroduction());
        holder.starNum.setText(dataList.getPraise());
        holder.lookPeopleNum.setText(dataList.getBrowse());
        // The value "1" selects the filled star, and any other value loads the plain one. Both
        // branches load a star, so a recycled row never keeps the previous item's icon.
        if (dataList.getIs_gz().equals("1")){
            requests.load(R.mipmap.icon_star_selected).into(holder.itemStar);
        }else {
            requests.load(R.mipmap.icon_star).into(holder.itemStar);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    class LookScenceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        ImageView itemImage;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.item_star)
        ImageView itemStar;
        @BindView(R.id.star_num)
        TextView starNum;
        @BindView(R.id.tmp)
        ImageView tmp;
        @BindView(R.id.look_people_num)
        TextView lookPeopleNum;

        public LookScenceViewHolder(View itemView) {
            super(itemView);
            // Looks up the matching _ViewBinding class, which fills the @BindView fields; those
            // fields are null before this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
