/*
 * Shows a list of GPS spot records in a RecyclerView. setDate swaps in a whole list and redraws
 * every row. Each row shows a logo loaded through Glide and four text fields, each prefixed with a
 * fixed label: scenic name, spot name, sea_dis_self, and longitude with latitude.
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

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.AddGpsSpotBean;
import jalretec.dajing.com.util.GlideApp;

public class GpsSpotListAdapter extends RecyclerView.Adapter<GpsSpotListAdapter.GpsSpotListViewHolder> {
    private Context mContext;

    /**
     * Held by reference, not copied, and null until setDate is first called; getItemCount treats
     * null as an empty list.
     */
    private List<AddGpsSpotBean> list ;

    /**
     * Replaces the backing list and redraws every row; passing null empties the view.
     */
    public void setDate(List<AddGpsSpotBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }
    public GpsSpotListAdapter(Context mContext) {
        this.mContext = mContext;


    }
    @NonNull
    @Override
    public GpsSpotListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the row to
        // its parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_gps_spot,parent, false);
        return new GpsSpotListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GpsSpotListViewHolder holder, int position) {
        AddGpsSpotBean addGpsSpotBean = list.get(position);
        // The default image shows until the logo finishes loading, and stays if the load fails.
        GlideApp.with(mContext).load(addGpsSpotBean.getLogo()).placeholder(R.drawable.img_default).into(holder.spot_iv);
        holder.scenic_name.setText("景区:"+ addGpsSpotBean.getScenic_name());
        holder.spot_name.setText("景点:"+ addGpsSpotBean.getName());
        holder.spot_radio.setText("景点半径:"+ addGpsSpotBean.getSea_dis_self());
        // Longitude and latitude share one line, longitude first, separated by a space.
        holder.location.setText("经度:"+ addGpsSpotBean.getLng()+" 纬度:"+addGpsSpotBean.getLat());
    }

    @Override
    public int getItemCount() {

        return list == null ?0:list.size();
    }

    /**
     * Caches the five child views of one row so each bind skips the findViewById lookups.
     */
    class GpsSpotListViewHolder extends RecyclerView.ViewHolder {
        ImageView spot_iv;
        TextView location;
        TextView spot_radio;
        TextView spot_name;
        TextView scenic_name;
        public GpsSpotListViewHolder(View itemView) {
            super(itemView);
            spot_iv = (ImageView) itemView.findViewById(R.id.spot_iv);
            location = (TextView) itemView.findViewById(R.id.location);
            spot_radio = (TextView) itemView.findViewById(R.id.spot_radio);
            spot_name = (TextView) itemView.findViewById(R.id.spot_name);
            scenic_name = (TextView) itemView.findViewById(R.id.scenic_name);

        }
    }
}
