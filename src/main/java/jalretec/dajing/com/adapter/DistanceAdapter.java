/*
 * Lists scanned beacon devices. Each row shows the distance cut to four characters plus "m", and a
 * second line with major, minor, signal readings and scan count. setData keeps the given list by
 * reference and refreshes, and until it is called the list has no rows.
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
import jalretec.dajing.com.bean.BluDevBean;

public class DistanceAdapter extends RecyclerView.Adapter<DistanceAdapter.DistanceViewHolder> {

    private Context mContext;

    public DistanceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public DistanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_distance, parent, false);
        DistanceViewHolder holder = new DistanceViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DistanceViewHolder holder, int position) {
        BluDevBean bluDevBean = saveBlelist.get(position);

        String distanceStr = String.valueOf(bluDevBean.getDistance());
        // The text form is cut, not rounded. A distance printing as 1.23456 shows as "1.23m", one
        // printing as 12.5 stays "12.5m", and 12345.6 becomes "1234m".
        if (distanceStr.length() > 4) {
            holder.distance_tv.setText(distanceStr.substring(0, 4) + "m");
        } else {
            holder.distance_tv.setText(distanceStr + "m");
        }

        String rssi = String.valueOf(bluDevBean.getRSFI());
        // Only texts longer than eight characters are cut, and then to five. For example,
        // 1.2345678 (nine characters) becomes 1.234, while 1.234567 (eight) is kept whole.
        if (rssi.length() > 8) {
            rssi = rssi.substring(0, 5);
        }

        // Joins the major, minor, raw rssi, the trimmed value from getRSFI and the scan count into
        // one line, with the count suffixed by 次.
        String tmpStr = "Ma: " + bluDevBean.getMajor() + " Mi: " + bluDevBean.getMinor() + " SI: " + bluDevBean.getRssi() + " FI: " + rssi + "   " + bluDevBean.getScanCount() + "次";
        holder.tv_tmp.setText(tmpStr);
    }

    @Override
    public int getItemCount() {
        return saveBlelist == null ? 0 : saveBlelist.size();
    }

    private List<BluDevBean> saveBlelist;

    public void setData(List<BluDevBean> saveBlelist) {
        this.saveBlelist = saveBlelist;
        notifyDataSetChanged();
    }

    //ViewHolder
    class DistanceViewHolder extends RecyclerView.ViewHolder {
        TextView distance_tv;
        TextView tv_tmp;

        public DistanceViewHolder(View itemView) {
            super(itemView);
            distance_tv = itemView.findViewById(R.id.distance_tv);
            tv_tmp = itemView.findViewById(R.id.tv_tmp);
        }
    }
}
