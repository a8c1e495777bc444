/*
 * Shows an editable list of navigation waypoints, each row with a text field and a delete control,
 * backed by the MapRecordBean list given to setData. Each row reports focus changes to the
 * listener from setItemClickListener and posts every text edit on the default EventBus. Deleting a
 * row goes through removeData, which edits the shared list and tells RecyclerView which rows
 * moved. The delete and focus callbacks look up the holder's current adapter position instead of
 * the bind-time one, because deletions shift rows without a full rebind.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.MapRecordBean;
import jalretec.dajing.com.bean.NaviWayPointRecyclerViewItemClickListener;
import jalretec.dajing.com.bean.NaviWayPointRefershEvent;
import jalretec.dajing.com.bean.NaviWayPointTextChangeEvent;

/**
 *
 * 途经点适配器
 */

public class NaviWayPointAdapter extends RecyclerView.Adapter<NaviWayPointAdapter.NaviWayPointViewHolder> {

    private Context context;
    private View mView;
    /**
     * This is the caller's own list, not a copy: removeData takes entries out of it, so the caller
     * sees the list shrink as well.
     */
    private ArrayList<MapRecordBean> wayPointList;

    public NaviWayPointRecyclerViewItemClickListener naviWayPointRecyclerViewItemClickListener;
    public void setItemClickListener(NaviWayPointRecyclerViewItemClickListener naviWayPointRecyclerViewItemClickListener){
        this.naviWayPointRecyclerViewItemClickListener = naviWayPointRecyclerViewItemClickListener;
    }

    private NaviWayPointViewHolder viewHolder;

    public NaviWayPointAdapter(Context context) {
        this.context=context;
    }

    @Override
    public NaviWayPointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView= LayoutInflater.from(context).inflate(R.layout.item_navi_waypoint,parent,false);
        viewHolder=new NaviWayPointViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final NaviWayPointViewHolder holder, final int position) {
        // The listener is set again on each bind and replaces the one left from whatever row this
        // holder showed before.
        holder.delectedThrough1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's position now, not the one at bind time; a row already removed has none.
                if(holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    removeData(holder.getAdapterPosition());
                }
            }
        });

        // An empty name counts as an unfilled slot and shows a numbered hint, for example
        // "请输入途经点3" at position 2, in place of any name the reused row still shows. A null
        // name falls through to setText.
        if("".equals(wayPointList.get(position).getName())) {
            holder.throughPointEt1.setText("");
            holder.throughPointEt1.setHint("请输入途经点"+(position+1));
        } else {
            holder.throughPointEt1.setText(wayPointList.get(position).getName());
        }

        /* 监听焦点变化 */
        holder.throughPointEt1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
               if(holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                   // Passes the field and hasFocus on with no null check, so the listener must be
                   // set before any field can take focus.
                   naviWayPointRecyclerViewItemClickListener.onItemCLick(v,holder.getAdapterPosition(),hasFocus);
               }
            }
        });
        /* 监听文字变化 */
        holder.throughPointEt1.removeTextChangedListener(holder.textWatcher);
        // Holders are reused, so the watcher from the previous bind has just been detached.
        // Without that step, each rebind would add another watcher and one keystroke would post
        // several events. The new watcher is stored so the next bind can detach it.
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The event carries only the full current text, not the row it came from.
                EventBus.getDefault().post(new NaviWayPointTextChangeEvent(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.throughPointEt1.addTextChangedListener(holder.textWatcher);
    }

    public void removeData(int position) {

        // This is decided before the remove below, while the entry still exists. Only a slot that
        // had a name triggers the refresh event.
        boolean isRefersh = false;

        if(!"".equals(wayPointList.get(position).getName())) {
            isRefersh = true;
        }

        wayPointList.remove(position);

        // Removing index 1 of three entries leaves two, so the range rebound starts at index 1
        // with count 2 minus 1, which is 1.
        notifyItemRemoved(position);

        // This rebinds from the removed index onward, so the numbered hints move up. Its count
        // argument is the number of rows from that index to the end.
        notifyItemRangeChanged(position,wayPointList.size()-position);

        if(isRefersh) {
            // The event carries the constant 2 and the index the entry was removed from.
            EventBus.getDefault().post(new NaviWayPointRefershEvent(2,position));
        }
    }

    @Override
    public int getItemCount() {

        return wayPointList == null ? 0 : wayPointList.size();
    }

    public void setData(ArrayList<MapRecordBean> wayPointList){
        this.wayPointList = wayPointList;

        notifyDataSetChanged();
    }

    class NaviWayPointViewHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.through_point_et_1)
        EditText throughPointEt1;
        @BindView(R.id.delected_through_1)
        TextView delectedThrough1;
        @BindView(R.id.way_point)
        RelativeLayout wayPoint;
        /**
         * The watcher currently attached to throughPointEt1.
         */
        TextWatcher textWatcher;

        public NaviWayPointViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
