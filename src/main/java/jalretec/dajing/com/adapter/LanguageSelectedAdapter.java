/*
 * Shows the selectable languages as a list, each row with a banner image, a name and a tick icon.
 * A parallel list, selectedList, holds one drawable id per language: the ticked icon at the chosen
 * position and the empty icon elsewhere. setData fills both lists and takes the starting choice
 * from BaseApplication.languangeIndex. A tap reports the language id to the registered listener,
 * then moves the tick to that row and redraws all rows.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.LanauageBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.util.GlideApp;

public class LanguageSelectedAdapter extends RecyclerView.Adapter<LanguageSelectedAdapter.LanuageSelctedViewHolder> {
    private Context mContext;
    /**
     * Null until setData is called; getItemCount then reports 0, so no row is bound before data
     * arrives.
     */
    private List<LanauageBean> dataList;
    private RecyclerViewItemClickListener recyclerViewItemClickListener;
    /**
     * Same length and order as dataList; each entry is a mipmap resource id that Glide loads
     * directly.
     */
    private List<Integer> selectedList = new ArrayList<>();

    public void setItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public LanguageSelectedAdapter(Context mContext) {
        this.mContext = mContext;

    }

    @Override
    @NonNull
    public LanuageSelctedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_language_selected, parent, false);
        LanuageSelctedViewHolder viewHolder = new LanuageSelctedViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LanuageSelctedViewHolder holder, int position) {
        final LanauageBean lanauageBean = dataList.get(position);
        holder.language_fr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before any tap, since it is called without a null
                // check; the language id goes through Integer.valueOf.
                recyclerViewItemClickListener.onItemCLick(view, Integer.valueOf(lanauageBean.getId()));
                // The captured position stays current because refershSelected redraws every row,
                // giving each a fresh listener.
                refershSelected(position);
            }
        });

        GlideApp.with(mContext).load(lanauageBean.getLogo()).into(holder.banner_iv);
        GlideApp.with(mContext).load(selectedList.get(position)).into(holder.is_selected_iv);

        holder.language_name_tv.setText(lanauageBean.getTitle());

    }

    private void refershSelected(int position) {
        for (int i = 0; i < selectedList.size(); i++) {
            // E.g. tapping position 2 of four rows leaves [unticked, unticked, ticked, unticked],
            // so exactly one entry is ticked after the loop.
            if (position == i){
                selectedList.set(i,R.mipmap.language_gouxuan);
            }else {
                selectedList.set(i,R.mipmap.nogouxuan);

            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class LanuageSelctedViewHolder extends RecyclerView.ViewHolder {
        ImageView banner_iv;
        ImageView is_selected_iv;
        TextView language_name_tv;
        RelativeLayout language_fr;

        public LanuageSelctedViewHolder(View itemView) {
            super(itemView);
            banner_iv = (ImageView) itemView.findViewById(R.id.banner_iv);
            is_selected_iv = (ImageView) itemView.findViewById(R.id.is_selected_iv);
            language_fr = (RelativeLayout) itemView.findViewById(R.id.language_fr);
            language_name_tv = (TextView) itemView.findViewById(R.id.language_name_tv);

        }
    }

    public void setData(List<LanauageBean> data) {
        this.dataList = data;
        // selectedList is rebuilt from scratch so it stays in step with the new dataList.
        selectedList.clear();
        for (int i = 0; i < dataList.size(); i++) {
            // languangeIndex is treated as 1-based: a value of 2 ticks position 1, and a value
            // outside 1..size ticks none.
            if (i == BaseApplication.languangeIndex-1){
                selectedList.add(R.mipmap.language_gouxuan);
            }else {
                selectedList.add(R.mipmap.nogouxuan);
            }

        }
        notifyDataSetChanged();
    }
}
