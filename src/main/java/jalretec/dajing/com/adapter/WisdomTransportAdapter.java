/*
 * Shows WisdomTransportBean rows as a speed in km/h and a distance in m. A leading minus is
 * removed from the speed string, so only its magnitude is displayed. setData stores the list and
 * triggers a full rebind, and a null list shows no rows.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.WisdomTransportBean;

public class WisdomTransportAdapter extends RecyclerView.Adapter<WisdomTransportAdapter.WisdomTransportHolder> {
    private Context mContext;
    private List<WisdomTransportBean> data;
    @NonNull
    @Override
    public WisdomTransportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_wisdom_transport,parent,false);
        return new WisdomTransportHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WisdomTransportHolder holder, int position) {
        WisdomTransportBean wisdomTransportBean=data.get(position);
        // Strips one leading "-": "-12.5" becomes "12.5 km/h", while "8" becomes "8 km/h".
        // getSpeed must return a non-null string here.
        if(wisdomTransportBean.getSpeed().startsWith("-")){
            holder.speed_item_tv.setText(wisdomTransportBean.getSpeed().substring(1,wisdomTransportBean.getSpeed().length())+" km/h");
        }else {
            holder.speed_item_tv.setText(wisdomTransportBean.getSpeed()+" km/h");
        }
        // The distance text is the raw x_distance value with " m" appended and no other
        // formatting.
        holder.distance_item_tv.setText(wisdomTransportBean.getX_distance()+" m");
    }

    @Override
    public int getItemCount() {
        // The null check lets the adapter be attached before setData has supplied a list.
        return data==null?0:data.size();
    }

    public void setData(List<WisdomTransportBean> data){
        this.data=data;
        // Uses a full refresh because the whole list reference may have changed.
        notifyDataSetChanged();
    }

    class WisdomTransportHolder extends RecyclerView.ViewHolder{
        TextView time_item_tv,distance_item_tv,speed_item_tv;
        public WisdomTransportHolder(View itemView) {
            super(itemView);
            distance_item_tv=itemView.findViewById(R.id.distance_item_tv);
            // time_item_tv is looked up, but no bind step writes to it, so it keeps its layout
            // text.
            time_item_tv=itemView.findViewById(R.id.time_item_tv);
            speed_item_tv=itemView.findViewById(R.id.speed_item_tv);
        }
    }

    public WisdomTransportAdapter(Context mContext) {
        this.mContext = mContext;
    }
}
