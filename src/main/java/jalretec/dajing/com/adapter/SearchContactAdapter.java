/*
 * Feeds a RecyclerView with ContactPeopleBean rows. setData swaps in the caller's list and redraws
 * all rows; onCreateViewHolder inflates a row and caches its name view in ContactViewHolder, and
 * onBindViewHolder writes the name and a click listener. The listener only forwards the view and a
 * position, so the caller must map the position back to a contact itself.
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
import jalretec.dajing.com.bean.ContactPeopleBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;

/**
 * Search results of the contact search: one name per row; a tap reports the row's position.
 */
public class SearchContactAdapter extends RecyclerView.Adapter<SearchContactAdapter.ContactViewHolder> {
    private final Context context;
    private List<ContactPeopleBean> items;
    private RecyclerViewItemClickListener clickListener;

    public SearchContactAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ContactPeopleBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setClickListener(RecyclerViewItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        holder.name.setText(items.get(position).getName());
        holder.itemView.setOnClickListener(v -> {
            // Checked on each tap, so a listener set after binding still takes effect and, while
            // none is set, taps do nothing.
            if (clickListener != null) {
                // getAdapterPosition is read at click time rather than capturing position, so it
                // stays right after inserts or moves; it is RecyclerView.NO_POSITION (-1) if the
                // row was removed before the tap was handled.
                clickListener.onItemCLick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero before setData, so binding never reaches the null list.
        return items == null ? 0 : items.size();
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ContactViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_name);
        }
    }
}
