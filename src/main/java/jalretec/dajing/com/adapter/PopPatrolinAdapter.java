/*
 * Lists patrol points from PopPrtroinBean.ItemsBean as rows with a rounded logo, a name and an
 * address, and reports taps by position through OnItemClickListener. Two pieces of outside state
 * drive each bind: the static InspectionActivity.selectedPosition string sets the highlight, and
 * the adapter's own lis_checks list of uids sets the status label. Both are read only while
 * binding. A change to selectedPosition therefore shows only after a refresh, while addcheckids
 * refreshes all rows itself.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.InspectionActivity;
import jalretec.dajing.com.bean.PopPrtroinBean;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

/**
 * Adapter for patrol points. A row is highlighted when its position is in
 * InspectionActivity.selectedPosition, and shows a status label when its uid has been passed to addcheckids.
 */
public class PopPatrolinAdapter extends RecyclerView.Adapter<PopPatrolinAdapter.ViewHolder> implements View.OnClickListener {

    private OnItemClickListener monItemClickListener = null;

    private List<PopPrtroinBean.ItemsBean> beanList;

    private View mView;
    private Context context;
    private ViewHolder viewHolder;
    private RequestOptions myOptions;
    /**
     * Holds the uids recorded by addcheckids. The list only grows and may hold duplicates, which
     * do not change the result of contains.
     */
    private List<String> lis_checks;

    public PopPatrolinAdapter(Context context) {
        this.context = context;
        lis_checks = new ArrayList<>();
    }

    public void addcheckids(String id) {
        lis_checks.add(id);
        // Every row is rebound so the status label for the newly added uid appears.
        notifyDataSetChanged();
    }

    public void setonItemClickListener(OnItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_popin, parent, false);
        viewHolder = new ViewHolder(mView);
        // Rebuilt for each new holder, so binds use the most recently built options.
        myOptions = new RequestOptions().transform(new GlideRoundTransform(context, 5));
        mView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PopPrtroinBean.ItemsBean dataBean = beanList.get(position);
        GlideApp.with(context).load(dataBean.getLogo()).apply(myOptions).into(holder.iv_name);
        holder.tv_name.setText(dataBean.getName());
        holder.tv_dizhi.setText(dataBean.getAddress());
        // The match is a substring check on the position's decimal text. As selectedPosition is a String,
        // position 1 also matches when it holds "12".
        if (InspectionActivity.selectedPosition.contains("" + position)) {
            holder.ll_bj.setBackgroundColor(Color.parseColor("#d4fdc5"));
        } else {
            holder.ll_bj.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // Matching is by uid equality, so the label stays with the item even if its position
        // changes.
        if (lis_checks.contains(dataBean.getUid())) {
            holder.tv_status.setVisibility(View.VISIBLE);
        } else {
            holder.tv_status.setVisibility(View.GONE);
        }
        // The position that onClick reads back comes from this tag, which is refreshed on every
        // bind.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // Taps before setData are ignored. Once data is set, a listener must already be
        // registered.
        if (beanList != null) {
            monItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_name;
        TextView tv_name;
        TextView tv_dizhi;
        LinearLayout ll_bj;
        TextView tv_status;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_name = itemView.findViewById(R.id.iv_name);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_dizhi = itemView.findViewById(R.id.tv_dizhi);
            ll_bj = itemView.findViewById(R.id.ll_bj);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The list is kept by reference, and every row is rebound.
     */
    public void setData(List<PopPrtroinBean.ItemsBean> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list passed to setData, or null before setData is first called.
     */
    public List<PopPrtroinBean.ItemsBean> getBeanList() {
        return beanList;
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }
}
