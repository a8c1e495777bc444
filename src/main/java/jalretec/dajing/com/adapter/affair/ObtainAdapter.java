package jalretec.dajing.com.adapter.affair;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalretec.dajing.com.R;

/**
 * Shows five rows of the item_favourite_mall_recycler layout without binding any data.
 * getItemCount is fixed at 5, and onBindViewHolder leaves each row exactly as it was inflated.
 */
public class ObtainAdapter extends RecyclerView.Adapter<ObtainAdapter.ObtainAdapter_RecyclerViewHolder> {

    private View mView;
    private Context context;
    private ObtainAdapter_RecyclerViewHolder viewHolder;

    @NonNull
    @Override
    public ObtainAdapter_RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is built from the parent's context, kept in the context field.
        context=parent.getContext();
        // With attachToRoot false, the RecyclerView attaches the row itself, while the parent
        // still supplies its layout params.
        mView=LayoutInflater.from(context).inflate(R.layout.item_favourite_mall_recycler,parent,false);
        viewHolder=new ObtainAdapter_RecyclerViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ObtainAdapter_RecyclerViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A fixed count that does not depend on any data; every row repeats the same inflated
        // layout.
        return 5;
    }

    class ObtainAdapter_RecyclerViewHolder extends RecyclerView.ViewHolder {

        public ObtainAdapter_RecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
