/*
 * Lists report units as single-choice text rows. setData clears the selected flag on every
 * ReportUnitBean, and a tap on a row's text marks that bean alone as selected. Binding colours the
 * selected row with mainBackground and every other row with main_text_black_color. The selection
 * lives in the beans themselves, so the caller can read it back from the list it passed in.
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
import jalretec.dajing.com.bean.ReportUnitBean;

public class MessageReportUnitAdapter extends RecyclerView.Adapter<MessageReportUnitAdapter.TravelLimitScenicViewHolder> {

    private Context context;
    /**
     * Holds only the most recently created holder; each onCreateViewHolder overwrites it.
     */
    private TravelLimitScenicViewHolder viewHolder;
    private List<ReportUnitBean> scenicBeans;

    public MessageReportUnitAdapter(Context context) {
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
    public void onBindViewHolder(@NonNull TravelLimitScenicViewHolder holder,final int position) {
        ReportUnitBean reportUnitBean = scenicBeans.get(position);
        holder.tv.setText(reportUnitBean.getName());
        // Both colours are set explicitly so a recycled row cannot keep the selected colour.
        if (reportUnitBean.isSelected()) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.mainBackground));
        } else {
            holder.tv.setTextColor(context.getResources().getColor(R.color.main_text_black_color));
        }
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClickStatus(position);
            }
        });
    }
    /**
     * Walks the whole list so exactly one bean ends up selected. For example, tapping position 2
     * of 4 leaves only index 2 true. It then redraws every row.
     */
    private  void setClickStatus(int position) {
        for (int i = 0; i < scenicBeans.size(); i++) {
            if (position==i){
                scenicBeans.get(i).setSelected(true);
            } else {
                scenicBeans.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return scenicBeans == null ? 0 : scenicBeans.size();
    }

    /**
     * Needs a non-null list. It clears the selection on the caller's own beans, so any earlier
     * choice is lost.
     */
    public void setData(List<ReportUnitBean> scenicBeanList) {
        scenicBeans = scenicBeanList;
        for (int i = 0; i < scenicBeans.size(); i++) {
            scenicBeans.get(i).setSelected(false);
        }
    }

    class TravelLimitScenicViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public TravelLimitScenicViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
