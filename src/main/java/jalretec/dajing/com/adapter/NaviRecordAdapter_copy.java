/*
 * Lists navigation records from NaviRecordDataBean items, one row each, showing only the first and
 * last waypoint names joined by an arrow. setData swaps in the list and rebinds all rows. A tap on
 * a row goes to the listener from setItemClickListener with the row's bind-time position.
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
import jalretec.dajing.com.bean.NaviPointBean;
import jalretec.dajing.com.bean.NaviRecordDataBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;

public class NaviRecordAdapter_copy extends RecyclerView.Adapter<NaviRecordAdapter_copy.NaviRecordViewHolder> {

    private Context context;
    private View mView;
    /**
     * Kept by reference from setData and null until then, which getItemCount reports as zero rows.
     */
    private List<NaviRecordDataBean> datalist;

    public RecyclerViewItemClickListener recyclerViewItemClickListener;
    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener){
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    private NaviRecordViewHolder viewHolder;

    public NaviRecordAdapter_copy(Context context) {
        this.context=context;
    }

    @Override
    public NaviRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches the row
        // itself.
        mView= LayoutInflater.from(context).inflate(R.layout.item_navi_record,parent,false);
        viewHolder=new NaviRecordViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NaviRecordViewHolder holder, final int position) {
        NaviRecordDataBean naviRecordDataBean = datalist.get(position);

        List<NaviPointBean> wayPointList = naviRecordDataBean.getWayPointList();

        // Middle waypoints are left out: [A, B, C] shows "A 一→ C", and a single waypoint [A] shows
        // "A 一→ A". An empty waypoint list makes get(0) throw.
        holder.pointNameTv.setText(wayPointList.get(0).getName()+" 一→ "+wayPointList.get(wayPointList.size()-1).getName());

        holder.naviRecordRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read only when the row is tapped, so it must be set before
                // the user taps a row.
                recyclerViewItemClickListener.onItemCLick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {

        return datalist == null ? 0 : datalist.size();
    }

    public void setData(List<NaviRecordDataBean> data){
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
