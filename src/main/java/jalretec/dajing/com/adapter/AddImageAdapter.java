/*
 * Shows a grid of picked image paths followed by one add tile, capped at nine tiles. An image tile
 * loads its path with center crop and rounded corners, and a tap opens a preview dialog through
 * FileShowUtils. While deleting is enabled, each image tile also shows a delete button that
 * reports its position to the delete listener. The add tile shows a fixed icon and, when enabled,
 * reports its position to the item click listener. The list passed to setData is held by reference
 * and returned by getData.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.RecyclerViewItemDelectedListener;
import jalretec.dajing.com.util.FileShowUtils;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.views.GlideRoundTransform;

public class AddImageAdapter extends RecyclerView.Adapter<AddImageAdapter.MessageReportImageViewholder> {
    Context mContext;
    List<String> selectList;
    RecyclerViewItemClickListener recyclerViewItemClickListener;
    RecyclerViewItemDelectedListener recyclerViewItemDelectedListener;
    private final GlideRequests requests;
    /**
     * Controls both the delete buttons and whether the add tile reacts to taps. It stays true
     * until setDeleteEnable changes it.
     */
    boolean enable = true;

    public AddImageAdapter(Context context) {
        mContext = context;
        requests = GlideApp.with(context);
    }

    public void setDeleteEnable(boolean enable) {
        // The new value takes effect at the next bind, because no refresh is requested here.
        this.enable = enable;
    }

    public void setItemCLick(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    public void setItemDelectedCLick(RecyclerViewItemDelectedListener recyclerViewItemDelectedListener) {
        this.recyclerViewItemDelectedListener = recyclerViewItemDelectedListener;
    }

    @NonNull
    @Override
    public MessageReportImageViewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_image, viewGroup, false);
        return new MessageReportImageViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageReportImageViewholder messageReportImageViewholder, final int position) {
        // Positions at or past the list size are the add tile. With a null list, position 0 is the
        // only tile.
        if (selectList == null || position >= selectList.size()) {
            messageReportImageViewholder.delected_image.setVisibility(View.GONE);
            requests.load(R.mipmap.icon_add_image).into(messageReportImageViewholder.report_image);
        } else {
            String path = selectList.get(position);
            RequestOptions myOptions = new RequestOptions()
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext));
            requests.load(path).apply(myOptions)
                    .into(messageReportImageViewholder.report_image);
            if (enable) {
                messageReportImageViewholder.delected_image.setVisibility(View.VISIBLE);
                messageReportImageViewholder.delected_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recyclerViewItemDelectedListener.onItemCLick(view, position);
                    }
                });
            } else {
                messageReportImageViewholder.delected_image.setVisibility(View.GONE);
            }
        }
        messageReportImageViewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the add tile reports to the click listener only while enabled. A tap on
                // any other position previews that position's image.
                if (selectList == null || position==selectList.size()){
                    if (enable){
                        recyclerViewItemClickListener.onItemCLick(view, position);
                    }
                }else {
                     FileShowUtils.getsInstance(mContext).showimgDialog_url(selectList.get(position));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the list size plus one for the add tile, except that a full list of nine
        // shows no add tile. For example, 3 paths give 4 tiles, 9 paths give 9, and a null list
        // gives 1.
        return (selectList == null ? 1 : selectList.size() == 9 ? 9 : selectList.size() + 1);
    }

    class MessageReportImageViewholder extends RecyclerView.ViewHolder {
        ImageView report_image;
        ImageView delected_image;

        public MessageReportImageViewholder(@NonNull View itemView) {
            super(itemView);
            report_image = itemView.findViewById(R.id.report_image);
            delected_image = itemView.findViewById(R.id.delected_image);
        }
    }

    public List<String> getData() {
        return selectList;
    }

    public void setData(List<String> data) {
        // Stores the reference and redraws every tile.
        selectList = data;
        notifyDataSetChanged();
    }
}
