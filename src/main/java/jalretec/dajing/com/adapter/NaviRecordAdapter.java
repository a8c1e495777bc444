/*
 * Lists saved navigation routes in a RecyclerView, one row per inner list of MapRecordBean points,
 * showing each route as names joined by arrows. The caller supplies data through setData, which
 * rebinds every row. onBindViewHolder builds each row's text and sends a tap on the row to the
 * listener from setItemClickListener, along with the position captured at bind time.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.MapRecordBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;

/**
 * 导航记录适配器
 */

public class NaviRecordAdapter extends RecyclerView.Adapter<NaviRecordAdapter.NaviRecordViewHolder> {

    private Context context;
    private View mView;
    /**
     * Kept by reference from setData, not copied; each inner list needs at least two points, since
     * onBindViewHolder reads the last two.
     */
    private List<List<MapRecordBean>> datalist;

    public RecyclerViewItemClickListener recyclerViewItemClickListener;
    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener){
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    private NaviRecordViewHolder viewHolder;

    public NaviRecordAdapter(Context context) {
        this.context=context;
    }

    @Override
    public NaviRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView= LayoutInflater.from(context).inflate(R.layout.item_navi_record,parent,false);
        viewHolder=new NaviRecordViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NaviRecordViewHolder holder, final int position) {
        List<MapRecordBean> mapRecordBeanList = datalist.get(position);

        StringBuilder stringBuilder = new StringBuilder("");

        // The route shows the second-to-last point first, then the points from index 0 up to it,
        // then the last point. For [A, B, S, E] the text is "S 一→ A 一→ B 一→ E". With fewer than
        // two points, size()-2 is negative and get throws.
        stringBuilder.append(mapRecordBeanList.get(mapRecordBeanList.size()-2).getName()+" 一→ ");

        for(int i = 0;i<mapRecordBeanList.size() - 2;i++) {
            stringBuilder.append(mapRecordBeanList.get(i).getName()+" 一→ ");
        }

        stringBuilder.append(mapRecordBeanList.get(mapRecordBeanList.size()-1).getName());

        holder.pointNameTv.setText(stringBuilder.toString());

        holder.naviRecordRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so setItemClickListener must have been
                // called first; position is the value captured when the row was bound.
                recyclerViewItemClickListener.onItemCLick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list, before setData, shows no rows.
        return datalist == null ? 0 : datalist.size();
    }

    public void setData(List<List<MapRecordBean>> data){
        datalist = data;

        notifyDataSetChanged();
    }

    class NaviRecordViewHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.point_name_tv)
        TextView pointNameTv;
        @BindView(R.id.navi_record_rl)
        RelativeLayout naviRecordRl;

        public NaviRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
