/*
 * Shows a list of strings as tappable text items and keeps at most one of them marked as selected.
 * A tap reports the view and position to the listener, then marks only that position and rebinds
 * every row. Each row's background is swapped between the selected and the plain shape. setData
 * must run before rows are bound, because it builds the flag list that onBindViewHolder reads.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    private List<String> datalist;

    private Context context;
    private View mView;
    public RecyclerViewItemClickListener recyclerViewItemClickListener;
    /**
     * Only the most recently created holder is kept; mView likewise holds only the last inflated
     * row.
     */
    private SearchViewHolder viewHolder;

    /**
     * One flag per string, all reset to false by setData. After a tap, exactly one flag is true.
     */
    private List<Boolean> isSelected = new ArrayList<>();

    public SearchAdapter( Context context) {
        this.context = context;
    }

    public void setItemClickListener(RecyclerViewItemClickListener itemClickListener) {
        this.recyclerViewItemClickListener = itemClickListener;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_search_rc, parent, false);
        viewHolder = new SearchViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SearchViewHolder holder, final int position) {
        final String s = datalist.get(position);
        holder.search_item_tv.setText(s);

        holder.search_item_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the first tap, and it runs before the selection
                // changes.
                recyclerViewItemClickListener.onItemCLick(v,position);
                itemSelected(position);
            }
        });

        // Needs a flag at every position, which setData provides by sizing the list to datalist.
        if(isSelected.get(position)){
            holder.search_item_tv.setBackground( context.getResources().getDrawable(R.drawable.item_search_rc_selectedshape));
        }else{
            holder.search_item_tv.setBackground(context.getResources().getDrawable(R.drawable.item_search_rc_shape));
        }
    }
    private void itemSelected(int position){
        // With four items and a tap at position 2, the flags become [false, false, true, false],
        // and all rows are rebound.
        for(int i = 0; i<isSelected.size();i++){
            if(i == position){
                isSelected.set(i,true);
            }else{
                isSelected.set(i,false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData is called.
        return (datalist == null ? 0 : datalist.size());
    }

    public void setData(List<String> datalist){
        // The flags are cleared first, so a null list then throws NullPointerException in the loop
        // and leaves the adapter with no flags.
        isSelected.clear();
        this.datalist = datalist;
        for(int i =0; i< datalist.size(); i++){
            isSelected.add(false);
        }
        notifyDataSetChanged();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder{

        TextView search_item_tv;

        public SearchViewHolder(View itemView) {
            super(itemView);
            search_item_tv = itemView.findViewById(R.id.search_item_tv);

        }
    }




}
