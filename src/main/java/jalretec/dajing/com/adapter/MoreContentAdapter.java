/*
 * Lists travel content items by filename and reports a tap on a row through EventBus with the
 * filename, the row position and whether the item is local. Tapping changes no item state and
 * triggers no redraw. Selection flags are reset only when a new list is installed.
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
import jalretec.dajing.com.bean.TravelMoreContentClickEvent;
import jalretec.dajing.com.bean.TravelServiceData;

public class MoreContentAdapter extends RecyclerView.Adapter<MoreContentAdapter.MoreContentViewHolder> {
    private Context mContext;
    /**
     * This field is null until setData runs, and getItemCount reports zero rows in that state.
     */
    private List<TravelServiceData.TravelItemData> dataList;

    public MoreContentAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public void onBindViewHolder(@NonNull MoreContentViewHolder holder, final int position) {
        TravelServiceData.TravelItemData travelItemData = dataList.get(position);
        holder.content_item.setText(travelItemData.getFilename());

        holder.content_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when the row was bound, and rows are rebound
                // each time the adapter notifies a data change.
                setTitleInfo(position);
            }
        });
    }

    private void setTitleInfo(int position) {
        TravelServiceData.TravelItemData travelItemData = dataList.get(position);
        EventBus.getDefault().post(new TravelMoreContentClickEvent(travelItemData.getFilename(), position, travelItemData.isLocal()));
    }


    /**
     * Only setData calls this, with -1, which matches no index, so every item ends unselected
     * before the redraw.
     */
    private void statusSet(int position) {
        for (int i = 0; i < dataList.size(); i++) {
            if (i == position) {
                dataList.get(i).setSelected(true);
            } else {
                dataList.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public MoreContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_content, parent, false);
        return new MoreContentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The list must be non-null because statusSet iterates it, while an empty list simply shows no
     * rows.
     */
    public void setData(List<TravelServiceData.TravelItemData> dataList) {
        this.dataList = dataList;
        statusSet(-1);
        notifyDataSetChanged();
    }

    class MoreContentViewHolder extends RecyclerView.ViewHolder {

        TextView content_item;

        public MoreContentViewHolder(View itemView) {
            super(itemView);
            content_item = itemView.findViewById(R.id.content_item);
        }
    }
}
