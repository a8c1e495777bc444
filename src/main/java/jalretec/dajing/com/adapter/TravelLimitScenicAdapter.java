/*
 * Shows scenic names as tappable text rows, with at most one row marked as selected. Tapping a row
 * makes it the only selected one, recolors all rows and posts a TravelLimitAdapterClickEvent
 * carrying the name on the default EventBus. setData clears every selection but does not notify
 * the adapter itself.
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

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.TravelLimitAdapterClickEvent;
import jalretec.dajing.com.bean.TravelScenicBean;

public class TravelLimitScenicAdapter extends RecyclerView.Adapter<TravelLimitScenicAdapter.TravelLimitScenicViewHolder> {

    /**
     * Holds only the most recently created holder, since each new one overwrites it.
     */
    private TravelLimitScenicViewHolder viewHolder;
    private Context context;

    public TravelLimitScenicAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public TravelLimitScenicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tmp_tv, parent, false);
        viewHolder = new TravelLimitScenicViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TravelLimitScenicViewHolder holder, int position) {
        TravelScenicBean travelScenicBean = scenicBeans.get(position);
        holder.tv.setText(travelScenicBean.getScenicName());

        if(travelScenicBean.isSelected()){
            holder.tv.setTextColor(context.getResources().getColor(R.color.mainBackground));
        }else{
            holder.tv.setTextColor(context.getResources().getColor(R.color.main_text_black_color));
        }

        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the value captured when this row was bound. setClickStatus rebinds
                // every row, so the captured positions are renewed after each tap.
                setClickStatus(position);
                EventBus.getDefault().post(new TravelLimitAdapterClickEvent(travelScenicBean.getScenicName()));
            }
        });
    }

    private void setClickStatus(int position) {

        // Only the tapped index ends up selected: tapping index 2 of 4 leaves item 2 true and the
        // other three false. The full notifyDataSetChanged then rebinds all rows with the new
        // colors.
        for(int i = 0;i < scenicBeans.size(); i++){
            if(position == i){
                scenicBeans.get(i).setSelected(true);
            }else{
                scenicBeans.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // There are zero rows until setData supplies a list.
        return scenicBeans == null ? 0 : scenicBeans.size();
    }

    class TravelLimitScenicViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public TravelLimitScenicViewHolder(View itemView) {
            super(itemView);

            tv = itemView.findViewById(R.id.tv);
        }
    }

    private List<TravelScenicBean> scenicBeans;
    public void setData(List<TravelScenicBean> scenicBeans) {

        this.scenicBeans = scenicBeans;

        // The selection is cleared on the given bean objects themselves, so the caller's beans
        // change as well.
        for(int i = 0;i < scenicBeans.size(); i ++){

            scenicBeans.get(i).setSelected(false);
        }
    }
}
