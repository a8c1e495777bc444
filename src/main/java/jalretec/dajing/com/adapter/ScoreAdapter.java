/*
 * Shows a list of score entries, each row reading as the score followed by its note, and passes
 * row taps to a MallRecyclerViewClickListener. setData replaces the list and refreshes, and
 * getData returns the same list reference, so callers can find the entry behind a tapped position.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.GetSloganBean;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;

public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.PatrolInform_RecyclerViewHolder> {
    private List<GetSloganBean.DataBean> beanList;
    private Context context;

    private MallRecyclerViewClickListener listener;
    private PatrolInform_RecyclerViewHolder viewHolder;
    private View mView;


    public ScoreAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(MallRecyclerViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PatrolInform_RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_score, parent, false);
        viewHolder = new PatrolInform_RecyclerViewHolder(mView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PatrolInform_RecyclerViewHolder holder, final int position) {
        GetSloganBean.DataBean dataBean = beanList.get(position);

        // The label is the score, the points suffix and a space, then the note; for example score
        // 5 with note "good" gives "5分： good".
        holder.tv_name.setText(dataBean.getScore()+"分： "+dataBean.getNote());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is the one captured at bind time, and the listener must be set
                // through setItemClickListener before any row is tapped.
                listener.onItemClick(v, position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Zero rows while no list has been set, so onBindViewHolder never reads a null list.
        return beanList == null ? 0 : beanList.size();
    }

    public void setData(List<GetSloganBean.DataBean> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }
    /**
     * Returns the held list itself rather than a copy, so changes made through it show up on the
     * next rebind.
     */
    public List<GetSloganBean.DataBean> getData() {

        return beanList;
    }
    class PatrolInform_RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;


        public PatrolInform_RecyclerViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
