/*
 * Supplies three rows of the item_wisdom_greening_area layout with nothing bound, so each row
 * shows only what the layout itself defines. The holder keeps no view references and the count is
 * fixed.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalretec.dajing.com.R;

public class WisdomGreeningAreaRcAdapter extends RecyclerView.Adapter<WisdomGreeningAreaRcAdapter.WisdomGreeningAreaViewHolder> {
    private Context mContext;

    public WisdomGreeningAreaRcAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public WisdomGreeningAreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_wisdom_greening_area,parent,false);
        WisdomGreeningAreaViewHolder wisdomGreeningAreaViewHolder=new WisdomGreeningAreaViewHolder(view);
        return wisdomGreeningAreaViewHolder;
    }

    /**
     * Left empty, so rows keep their inflated contents and a recycled row needs no reset.
     */
    @Override
    public void onBindViewHolder(@NonNull WisdomGreeningAreaViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A constant row count with no data source behind it.
        return 3;
    }

    class WisdomGreeningAreaViewHolder extends RecyclerView.ViewHolder{

        public WisdomGreeningAreaViewHolder(View itemView) {
            super(itemView);
        }
    }
}
