/*
 * Shows picked images as a list of thumbnails followed by an add tile, for attaching images to a
 * report. Rows inside the list show a LocalMedia's compressed file with a delete badge, which
 * removes that item from the list in place. The trailing row shows the add icon. Every row, the
 * add tile included, forwards taps to the item click listener with its position.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.util.GlideApp;

public class MessageReportImageAdapter extends  RecyclerView.Adapter<MessageReportImageAdapter.MessageReportImageViewholder> {
    Context mContext;
    RecyclerViewItemClickListener recyclerViewItemClickListener;
    public  void setItemCLick(RecyclerViewItemClickListener recyclerViewItemClickListener){
        this.recyclerViewItemClickListener=recyclerViewItemClickListener;
    }
    /**
     * The caller's own list, which the delete badge edits in place. Null means nothing has been
     * picked yet.
     */
    List<LocalMedia> selectList;
    public MessageReportImageAdapter(Context context){
        this.mContext=context;
    }

    @NonNull
    @Override
    public MessageReportImageViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_report_image, parent, false);
        MessageReportImageViewholder holder = new MessageReportImageViewholder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull final MessageReportImageViewholder holder, final int position) {
        // Positions at or past the list's end are the add tile, so this size check decides which
        // kind of row is bound.
        if (selectList!=null&&position<selectList.size()){
            LocalMedia localMedia = selectList.get(position);
            GlideApp.with(mContext)
                    .load(localMedia.getCompressPath())
                    .into(holder.report_image);
            holder.delected_image.setVisibility(View.VISIBLE);
            holder.delected_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is removed from the caller's list as well. All rows are then
                    // redrawn so that every other row's listener is rebound with its new position.
                    selectList.remove(position);
                    notifyDataSetChanged();
                }
            });
        }else {
            // Hiding the badge matters because a recycled thumbnail row may have left it visible.
            holder.delected_image.setVisibility(View.GONE);
            GlideApp.with(mContext)
                    .load(R.mipmap.icon_add_image)
                    .into(holder.report_image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setItemCLick must be called before any tap, since the listener is called here
                // without a null check.
                recyclerViewItemClickListener.onItemCLick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 1 row, the add tile alone. Exactly 10 images give 10 rows and drop the
        // add tile. Any other size gives size + 1; for example, 3 images give 4 rows, with
        // position 3 as the add tile.
        return selectList!=null?(selectList.size()==10?selectList.size():selectList.size()+1):1;
    }
     /**
      * Stores the caller's list without copying it and redraws every row.
      */
     public  void setData(List<LocalMedia> selectList){
         this.selectList=selectList;
         notifyDataSetChanged();
     }
    class MessageReportImageViewholder extends RecyclerView.ViewHolder {
        ImageView report_image, delected_image;

        public MessageReportImageViewholder(View itemView) {
            super(itemView);
            report_image = (ImageView) itemView.findViewById(R.id.report_image);
            delected_image = (ImageView) itemView.findViewById(R.id.delected_image);
        }

    }
}
