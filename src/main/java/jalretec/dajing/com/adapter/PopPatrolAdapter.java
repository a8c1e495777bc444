/*
 * Shows patrol entries from PopPaBean.DataBean as rows with a rounded logo, a title and the
 * content. The row whose position equals the static PatrolInformationNewActivity.type is
 * highlighted. The adapter itself is the click handler for every row view: onBindViewHolder stores
 * the row's position as the view's tag, and onClick reads it back and passes it to the registered
 * OnItemClickListener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.PatrolInformationNewActivity;
import jalretec.dajing.com.bean.PopPaBean;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

public class PopPatrolAdapter extends RecyclerView.Adapter<PopPatrolAdapter.ViewHolder> implements View.OnClickListener {

    private OnItemClickListener monItemClickListener = null;

    private List<PopPaBean.DataBean> beanList;

    private View mView;
    private Context context;
    private ViewHolder viewHolder;
    private RequestOptions myOptions;

    public PopPatrolAdapter(Context context) {
        this.context = context;
    }

    public void setonItemClickListener(OnItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_poppat, parent, false);
        viewHolder = new ViewHolder(mView);
        // Rebuilt with a GlideRoundTransform for each new holder, so every bind loads its logo
        // through whichever options object was built last.
        myOptions = new RequestOptions().transform(new GlideRoundTransform(context, 5));
        mView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PopPaBean.DataBean dataBean = beanList.get(position);
        GlideApp.with(context).load(dataBean.getLogo()).apply(myOptions).into(holder.iv_name);
        holder.tv_name.setText(dataBean.getTitle());
        holder.tv_neir.setText("                   " + dataBean.getContent());
        // The highlight is read only during binding. After changing type, the caller has to
        // refresh the adapter so the old and new rows are recolored. Both branches set a color, so
        // a recycled row never keeps a stale highlight.
        if (PatrolInformationNewActivity.type==position) {
            holder.rl_bj.setBackgroundColor(Color.parseColor("#d4fdc5"));
        }else {
            holder.rl_bj.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // The tag is reset on every bind, so it follows the row's current position after items
        // move and are rebound.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // A click is forwarded only once data has been set, and a listener must already be
        // registered through setonItemClickListener by then.
        if (beanList != null) {
            monItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_name;
        TextView tv_name;
        TextView tv_neir;
        RelativeLayout rl_bj;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_name = itemView.findViewById(R.id.iv_name);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_neir = itemView.findViewById(R.id.tv_neir);
            rl_bj = itemView.findViewById(R.id.rl_bj);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setData(List<PopPaBean.DataBean> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }
}
