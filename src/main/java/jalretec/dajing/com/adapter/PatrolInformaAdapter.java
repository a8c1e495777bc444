/*
 * Shows inspector rows with a rounded logo, name with village, date, change, ranking, score,
 * mileage and people count, and forwards row taps by position to a listener. setData swaps the
 * list and redraws. setItemClickListener must be called before any tap, because the click handler
 * calls the listener without a null check. The rounding options are built in onCreateViewHolder,
 * which runs before any holder is bound, so every bind finds them set.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.GetInspectorListBean;
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

public class PatrolInformaAdapter extends RecyclerView.Adapter<PatrolInformaAdapter.PatrolInform_RecyclerViewHolder> {
    private List<GetInspectorListBean.DataBean.ListBeanX> beanList;
    /**
     * Last inflated row view, overwritten each time a holder is created.
     */
    private View mView;
    /**
     * Rounded corners of radius 5; rebuilt on each new holder, then shared by all binds.
     */
    private RequestOptions myOptions;
    private Context context;

    public PatrolInformaAdapter(Context context) {
        this.context = context;
    }

    private MallRecyclerViewClickListener listener;

    public void setItemClickListener(MallRecyclerViewClickListener listener){
        this.listener=listener;
    }

    /**
     * Holds only the most recently created holder; binding always uses the holder it is handed.
     */
    private PatrolInform_RecyclerViewHolder viewHolder;

    @Override
    public PatrolInform_RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView= LayoutInflater.from(context).inflate(R.layout.item_patrolinforma,parent,false);
        viewHolder=new PatrolInform_RecyclerViewHolder(mView);
        myOptions= new RequestOptions().transform(new GlideRoundTransform(context, 5));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PatrolInform_RecyclerViewHolder holder, final int position) {

        final GetInspectorListBean.DataBean.ListBeanX dataBean = beanList.get(position);
        GlideApp.with(context).load(dataBean.getLogo()).apply(myOptions).into(holder.iv_name);
        // Name and village share one text view, joined by three spaces.
        holder.tv_name.setText(dataBean.getName()+"   "+dataBean.getAvillage());
        holder.tv_lic.setText(dataBean.getRiqi());
        // Prefixing an empty string turns each value into text before it reaches setText.
        holder.tv_bd.setText(""+dataBean.getAlteration());
        holder.tv_paiming.setText(dataBean.getRanking());
        holder.tv_pingf.setText(""+dataBean.getScore());
        holder.tv_licheng.setText(""+dataBean.getMileage());
        holder.tv_pengfsl.setText(""+dataBean.getPeople());
        // The listener captures the position from bind time, which stays in place until the row is
        // bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 listener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setData gives a non-null list.
        return beanList == null? 0 : beanList.size();
    }

    public void setData(List<GetInspectorListBean.DataBean.ListBeanX> beanList) {
        this.beanList = beanList;
        notifyDataSetChanged();
    }


    /**
     * Finds the row's views once when the holder is created.
     */
    class PatrolInform_RecyclerViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_name, iv_jiantou;
        TextView tv_name, tv_lic, tv_bd, tv_paiming, tv_pingf, tv_licheng,tv_pengfsl;

        public PatrolInform_RecyclerViewHolder(View itemView) {
            super(itemView);
            iv_name = (ImageView) itemView.findViewById(R.id.iv_name);
            iv_jiantou = (ImageView) itemView.findViewById(R.id.iv_jiantou);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_lic = (TextView) itemView.findViewById(R.id.tv_lic);
            tv_bd = (TextView) itemView.findViewById(R.id.tv_bd);
            tv_paiming = (TextView) itemView.findViewById(R.id.tv_paiming);
            tv_pingf = (TextView) itemView.findViewById(R.id.tv_pingf);
            tv_licheng = (TextView) itemView.findViewById(R.id.tv_licheng);
            tv_pengfsl=(TextView) itemView.findViewById(R.id.tv_pengfsl);
        }
    }
}
