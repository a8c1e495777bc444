/*
 * Shows three fixed rows, and each row hosts two horizontal nested lists, item_change_rc and
 * item_leak_rc, filled by a WisdomWaterChangeItemRcAdapter. Each bind builds a fresh inner adapter
 * and fresh layout managers, so a recycled row gets newly configured nested lists rather than the
 * ones from its previous position.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalretec.dajing.com.R;

public class WisdomWaterAreaRcAdapter extends RecyclerView.Adapter<WisdomWaterAreaRcAdapter.WisdomWaterAreaViewHolder> {
    private Context mContext;

    public WisdomWaterAreaRcAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public WisdomWaterAreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_wisdom_water,parent,false);
        return new WisdomWaterAreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WisdomWaterAreaViewHolder holder, int position) {
        // A single inner adapter instance backs both nested lists. That adapter has no data of its
        // own, so both lists show the same thirty numbered items.
        WisdomWaterChangeItemRcAdapter wisdomWaterChangeItemRcAdapter=new WisdomWaterChangeItemRcAdapter(mContext);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A second manager is needed because a LayoutManager can be attached to only one
        // RecyclerView at a time, and passing the first one to both lists would throw.
        LinearLayoutManager linearLayoutManager2=new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.item_change_rc.setLayoutManager(linearLayoutManager);
        holder.item_leak_rc.setLayoutManager(linearLayoutManager2);
        holder.item_change_rc.setAdapter(wisdomWaterChangeItemRcAdapter);
        holder.item_leak_rc.setAdapter(wisdomWaterChangeItemRcAdapter);
    }

    @Override
    public int getItemCount() {
        // The count is fixed and position is never used, so all three rows are identical.
        return 3;
    }


    class WisdomWaterAreaViewHolder extends RecyclerView.ViewHolder{
        RecyclerView item_leak_rc,item_change_rc;
        public WisdomWaterAreaViewHolder(View itemView) {
            super(itemView);
            item_leak_rc=itemView.findViewById(R.id.item_leak_rc);
            item_change_rc=itemView.findViewById(R.id.item_change_rc);
        }
    }
}
