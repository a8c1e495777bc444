/*
 * Shows a list of strings as a single-choice list. setData resets all selections. Tapping an item
 * selects only that item, passes its position to the listener and redraws every row. The selected
 * item is drawn in black at size 18, and the others in a lighter color at size 13.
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
import jalretec.dajing.com.bean.MallRecyclerViewClickListener;

public class MazeGradleSelectedDialogAdapter extends RecyclerView.Adapter<MazeGradleSelectedDialogAdapter.MazeGradleSelectedDialogViewHolder> {
    private Context context;
    private  MallRecyclerViewClickListener listener;
    private View mView;
    private    List<String>dataItems;
    /**
     * One flag per item, in the same order as dataItems. setData rebuilds it with every flag
     * false.
     */
    private List<Boolean>selctedList = new ArrayList<>();
    public MazeGradleSelectedDialogAdapter(Context context){
        this.context=context;
    }
    public void setData(List<String>dataItems){
        this.dataItems=dataItems;
        notifyDataSetChanged();
        // Rebuilt to the new size; three names give [false, false, false], so no item starts
        // selected.
        selctedList.clear();
        for (int i =0 ;i<dataItems.size();i++){
            selctedList.add(false);
        }
    }
    public void setItemClickListener(MallRecyclerViewClickListener listener) {
        this.listener = listener;
    }
    @Override
    public MazeGradleSelectedDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_maze_gradle_dailog, parent, false);
        viewHolder = new MazeGradleSelectedDialogViewHolder(mView);
        return viewHolder;
    }
    /**
     * Keeps the most recently created holder. Each onCreateViewHolder overwrites it.
     */
    private MazeGradleSelectedDialogViewHolder viewHolder;
    @Override
    public void onBindViewHolder(MazeGradleSelectedDialogViewHolder holder, int position) {
        String name = dataItems.get(position);
        holder.item_tv.setText(name);
        if (selctedList.get(position)){
            holder.item_tv.setTextColor(context.getResources().getColor(R.color.main_text_black_color));
            holder.item_tv.setTextSize(18);
        }else{
            holder.item_tv.setTextColor(context.getResources().getColor(R.color.font_color_three));
            holder.item_tv.setTextSize(13);
        }
        holder.item_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Clears every flag except the tapped one, so at most one item is selected.
               for (int i =0;i<selctedList.size();i++){
                   if (i==position){
                       selctedList.set(i, true);
                   }else{
                       selctedList.set(i, false);
                   }
               }
               // listener is used without a null check, so setItemClickListener must run before
               // any tap. The position reported is the one captured when the row was bound.
               listener.onItemClick(v,position);
                // A full refresh redraws both the old and the new selection.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData has been called.
        return dataItems==null?0:dataItems.size();
    }
    class MazeGradleSelectedDialogViewHolder extends RecyclerView.ViewHolder {
        TextView item_tv;
        public MazeGradleSelectedDialogViewHolder(View itemView) {
            super(itemView);
            item_tv=(TextView)itemView.findViewById(R.id.item_tv);
        }
    }
}
