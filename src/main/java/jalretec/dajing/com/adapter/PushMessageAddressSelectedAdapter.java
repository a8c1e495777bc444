/*
 * Shows a fixed list of twenty address rows, each with a layout and a check box. Binding sets no
 * text or check state, so every row shows the layout's defaults and only gets a click listener
 * with an empty body.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.FootDataBean;

public class PushMessageAddressSelectedAdapter extends RecyclerView.Adapter<PushMessageAddressSelectedAdapter.PushMessageAddressSelectedViewHolder> {

    private Context mContext;

    public PushMessageAddressSelectedAdapter(Context context) {
        mContext = context;
    }


    @NonNull
    @Override
    public PushMessageAddressSelectedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_push_message_address_selected, parent, false);
        return new PushMessageAddressSelectedViewHolder(view);

    }


    @Override
    public void onBindViewHolder(@NonNull PushMessageAddressSelectedViewHolder holder, int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }


    @Override
    public int getItemCount() {
        // The count is fixed at 20 and does not read data, so rows appear before setData is
        // called.
        return 20;
    }

    class PushMessageAddressSelectedViewHolder extends RecyclerView.ViewHolder  {

        RelativeLayout address_rl;
        CheckBox address_cb;

        public PushMessageAddressSelectedViewHolder(View itemView) {
            super(itemView);
            address_rl = itemView.findViewById(R.id.address_rl);
            address_cb = itemView.findViewById(R.id.address_cb);
        }

    }

    /**
     * Stored by setData, which also asks the RecyclerView to rebind every row.
     */
    private List<FootDataBean.FootItem> data;

    public void setData(List<FootDataBean.FootItem> data){
        this.data = data;
        notifyDataSetChanged();
    }


}
