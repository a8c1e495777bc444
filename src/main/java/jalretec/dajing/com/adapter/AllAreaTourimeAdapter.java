/*
 * Shows a fixed grid of ten nearby-place categories; each tile pairs the icon from imageList and
 * the label from nameList at the same index. Tapping a tile starts AroundSearchActivity with the
 * tile's label as searchName, "1" as openMode and the position as searchPoint, then notifies the
 * item click listener. The row count comes from nameList alone, so both arrays must keep the same
 * length and order.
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

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AroundSearchActivity;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;

public class AllAreaTourimeAdapter extends RecyclerView.Adapter<AllAreaTourimeAdapter.AllAreaTouriViewHolder> {
    private Context context;
    private View mView;
    /**
     * These fields hold only the most recently created view and holder; binding uses the holder
     * passed in instead.
     */
    private AllAreaTouriViewHolder viewHolder;
    public RecyclerViewItemClickListener recyclerViewItemClickListener;
    int[] imageList = new int[]{R.mipmap.icon_fuwuzhan
            , R.mipmap.icon_tingchechang
            , R.mipmap.icon_jingqu
            , R.mipmap.icon_meishi
            , R.mipmap.icon_chaoshi
            , R.mipmap.icon_jiayouzhan
            , R.mipmap.icon_jiudian
            , R.mipmap.icon_yinghang
            , R.mipmap.icon_yiyuan
            , R.mipmap.icon_wc

    };
    String[] nameList = new String[]{"服务站", "停车场", "景区",
            "美食", "超市", "加油站", "酒店", "银行", "医院", "厕所",};


    public AllAreaTourimeAdapter(Context ctx) {
        context = ctx;
    }

    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @Override
    public AllAreaTouriViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_allarea_adapter, parent, false);
        viewHolder = new AllAreaTouriViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AllAreaTouriViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, AroundSearchActivity.class);
                // The label is read back from the tile's text view, which onBindViewHolder filled
                // from nameList.
                intent.putExtra("searchName",holder.itemName.getText().toString().trim());
                intent.putExtra("openMode","1");
                intent.putExtra("searchPoint",position);
                ActivityUtil.startActivity(context,intent);
                // Called after the activity launch without a null check, so the listener must be
                // set through setItemClickListener beforehand.
                recyclerViewItemClickListener.onItemCLick(view, position);
            }
        });
        GlideApp.with(context)
                .load(imageList[position]).into(holder.itemIv);
        holder.itemName.setText(nameList[position]);
    }

    @Override
    public int getItemCount() {
        // nameList is set at construction and never null, so this returns its length, 10.
        return nameList == null ? 0 : nameList.length;
    }

    class AllAreaTouriViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.item_iv)
        ImageView itemIv;
        @BindView(R.id.item_name)
        TextView itemName;

        public AllAreaTouriViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setData(List<String> datalist) {
        notifyDataSetChanged();
    }
}
