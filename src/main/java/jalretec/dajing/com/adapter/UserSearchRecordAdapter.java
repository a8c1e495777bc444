/*
 * Lists saved map search records. Each record is shown in one SuperTextView, with the name on top
 * and city and area below. onCreateViewHolder inflates item_usersearch_record, and ButterKnife
 * fills the holder's field. onBindViewHolder fills the text and forwards taps, with the row
 * position, to the listener given through setItemClickListener.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import java.util.ArrayList;
import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.MapRecordBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;

public  class UserSearchRecordAdapter extends RecyclerView.Adapter<UserSearchRecordAdapter.UserSearchRecordViewHolder> {
    public RecyclerViewItemClickListener recyclerViewItemClickListener;
    private View mView;
    private UserSearchRecordViewHolder viewHolder;
    /**
     * Starts as an empty list, so the count is 0 before setData. setData may later set the field
     * to null, and getItemCount also treats that as 0.
     */
    private List<MapRecordBean> datalist = new ArrayList<>();
    private Context context;

    public UserSearchRecordAdapter(Context context) {
        this.context = context;
    }


    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @Override
    public UserSearchRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mView and viewHolder keep only the most recently created row and holder, because each
        // call overwrites them.
        mView = LayoutInflater.from(context).inflate(R.layout.item_usersearch_record, parent, false);
        viewHolder = new UserSearchRecordViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(UserSearchRecordViewHolder holder, int position) {
        holder.item_name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setItemClickListener must have been called before a tap, since this field is
                // used without a null check.
                recyclerViewItemClickListener.onItemCLick(view, position);
            }
        });
        MapRecordBean mapRecordBean = datalist.get(position);
        holder.item_name_tv.setLeftTopString(mapRecordBean.getName());
        // Joins city and area with a hyphen: city "A" and area "B" give "A-B". A null part appears
        // as "null" through string concatenation.
        holder.item_name_tv.setLeftBottomString(mapRecordBean.getCityName() + "-" + mapRecordBean.getAdName());

    }

    @Override
    public int getItemCount() {
        return datalist == null ? 0 : datalist.size();
    }

    public void setData(List<MapRecordBean> datalist) {
        this.datalist = datalist;
        notifyDataSetChanged();
    }

    class UserSearchRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name_tv)
        SuperTextView item_name_tv;

        public UserSearchRecordViewHolder(View itemView) {
            super(itemView);
            // Fills item_name_tv through the generated binding class for this holder.
            ButterKnife.bind(this, itemView);
        }

    }
}
