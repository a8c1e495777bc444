/*
 * Fills a RecyclerView with PatrolItemBean names, each numbered from one. setData swaps in the
 * caller's list and redraws all rows; ViewHolder finds the name view once per inflated row so
 * binding only sets text.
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
import jalretec.dajing.com.bean.PatrolPointDetailsBean;

/**
 * Names of the tasks that still use the patrol point or item about to be deleted.
 */
public class patrolDelectedAdapter extends RecyclerView.Adapter<patrolDelectedAdapter.ViewHolder> {
    private final Context context;
    private List<PatrolPointDetailsBean.PatrolItemBean> items;

    public patrolDelectedAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PatrolPointDetailsBean.PatrolItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_patrol_delected, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Numbering is 1-based from the adapter position: position 0 with name "Gate" shows "1.
        // Gate", position 4 shows "5. …".
        holder.name.setText((position + 1) + ". " + items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // Zero before setData, so onBindViewHolder never reads a null list.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_name);
        }
    }
}
