/*
 * Shows a list of travel audio items as SuperTextView rows, where the left icon marks the selected
 * row and the right icon shows play or pause. Clicks do not start playback here. They post
 * EventBus events for a subscriber to act on: which row was clicked and whether its file is a web
 * or local one, plus the new play state when the right icon is tapped. The adapter keeps the
 * caller's list by reference, rewrites its selected and play flags, and then redraws every row.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allen.library.SuperTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.TravelMoreAudioClickEvent;
import jalretec.dajing.com.bean.TravelMoreAudioPlayEvent;
import jalretec.dajing.com.bean.TravelServiceData;

public class MoreAudioAdapter extends RecyclerView.Adapter<MoreAudioAdapter.MoreAudioViewHolder> {

    private Context mContext;
    private List<TravelServiceData.TravelItemData> dataList;

    public MoreAudioAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public void onBindViewHolder(@NonNull MoreAudioViewHolder holder, final int position) {
        final TravelServiceData.TravelItemData travelItemData = dataList.get(position);
        holder.audio_item.setLeftString(travelItemData.getTitle());

        // A null selected or play flag counts as false, so untouched items show the waiting and
        // pause icons.
        if (travelItemData.getSelected() != null && travelItemData.getSelected()) {
            holder.audio_item.setLeftIcon(R.drawable.icon_travel_no_selected);
        } else {
            holder.audio_item.setLeftIcon(R.drawable.plus_waiting);
        }

        if (travelItemData.getPlay() != null && travelItemData.getPlay()) {
            holder.audio_item.setRightIcon(R.drawable.plus_start);
        } else {
            holder.audio_item.setRightIcon(R.drawable.plus_pause);
        }

        //直接在对应的位置，设置对应的点击事件
        holder.audio_item.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The order matters: the click event is posted first, then the play flag is
                // toggled so that the play event below reads the new state, and statusSet runs
                // last to select this row and redraw every row with fresh icons.
                setTitleInfo(position);
                setPlayStatus(position);
                if (travelItemData.getPlay() != null && travelItemData.getPlay()) {
                    EventBus.getDefault().post(new TravelMoreAudioPlayEvent(position, true));
                } else {
                    EventBus.getDefault().post(new TravelMoreAudioPlayEvent(position, false));
                }
                statusSet(position);
            }
        }).setLeftImageViewClickListener(new SuperTextView.OnLeftImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The left icon and the row body only select and announce the row, and they leave
                // every play flag unchanged.
                setTitleInfo(position);
                statusSet(position);
            }
        });

        holder.audio_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setTitleInfo(position);

                statusSet(position);
            }
        });
    }


    // 1：网络音频，2：本地音频
    private void setTitleInfo(int position) {
        final TravelServiceData.TravelItemData travelItemData = dataList.get(position);
        // A filename starting with "http" is posted as type 1 and any other filename as type 2.
        if (travelItemData.getFilename().startsWith("http")) {
            EventBus.getDefault().post(new TravelMoreAudioClickEvent(position, 1));
        } else {
            EventBus.getDefault().post(new TravelMoreAudioClickEvent(position, 2));
        }
    }

    /**
     * At most one row stays playing: the clicked row's flag is inverted and every other row is
     * forced to false. For example, if row 0 is playing, clicking row 1 leaves row 0 false and row
     * 1 true, while clicking row 0 again leaves every row false.
     */
    private void setPlayStatus(int position) {

        for (int i = 0; i < dataList.size(); i++) {
            //假如说原先位置有数据，且是播放状态的话
            if (dataList.get(i).getPlay() != null && dataList.get(i).getPlay()) {
                if (i == position) {//这时候点下的位置就变为暂停
                    dataList.get(i).setPlay(false);

                } else {
                    dataList.get(i).setPlay(false);
                }

            } else {
                if (i == position) {
                    dataList.get(i).setPlay(true);
                } else {
                    dataList.get(i).setPlay(false);
                }
            }
        }
    }

    /**
     * Selects only the given row and clears the rest, so an index outside the list such as -1
     * clears every row. The full redraw at the end also rebinds the click listeners with current
     * positions.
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
    public MoreAudioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_audio, parent, false);
        return new MoreAudioViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The list must be non-null because statusSet iterates it, and the -1 call starts every item
     * unselected.
     */
    public void setData(List<TravelServiceData.TravelItemData> dataList) {
        this.dataList = dataList;
        statusSet(-1);
        notifyDataSetChanged();
    }


    class MoreAudioViewHolder extends RecyclerView.ViewHolder {
        SuperTextView audio_item;

        public MoreAudioViewHolder(View itemView) {
            super(itemView);
            audio_item = itemView.findViewById(R.id.audio_item);
        }
    }
}
