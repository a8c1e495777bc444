/*
 * Shows image thumbnails from a list of path strings, loaded through GlideApp with a center crop
 * and rounded corners. Tapping a thumbnail opens BigImageAc with the whole list under the extra
 * "path" and the tapped position under "index".
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.BigImageAc;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

public class MessageImageSmallAdapter extends RecyclerView.Adapter<MessageImageSmallAdapter.MessageImageViewHolder> {



    private Context mContext;
    private List<String> dataList;
    private RequestOptions myOptions;

    public MessageImageSmallAdapter(Context mContext){
        this.mContext=mContext;
        myOptions = new RequestOptions().transform(new GlideRoundTransform(mContext,7));
    }
    @NonNull
    @Override
    public MessageImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_message_image_small,parent,false);
        return new MessageImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageImageViewHolder holder, int position) {
        String path=dataList.get(position);
        // These per-bind options (center crop, then rounding with argument 6) are what this
        // adapter applies; a new set is created on each bind.
        RequestOptions myOptions = new RequestOptions().centerCrop().transform(new GlideRoundTransform(mContext,6));
        GlideApp.with(mContext).load(path).apply(myOptions).into(holder.item_image);
        // The listener is replaced on each bind, so a recycled holder opens the image for its
        // current position.
        holder.item_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(mContext,BigImageAc.class);
                // The cast requires setData to have been given an ArrayList; any other List type
                // throws ClassCastException when a thumbnail is tapped.
                intent.putStringArrayListExtra("path", (ArrayList<String>) dataList);
                // Position captured at bind time tells the viewer which image of the list to show
                // first.
                intent.putExtra("index",position);
                // The constructor's Context starts the activity. Starting one from a non-Activity
                // context without FLAG_ACTIVITY_NEW_TASK throws, so an Activity should be passed
                // in.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList==null ? 0 : dataList.size();
    }

    public void setData(List<String> data){
        // Kept by reference; null shows no thumbnails.
        dataList=data;
        notifyDataSetChanged();
    }

    class MessageImageViewHolder extends RecyclerView.ViewHolder {
        ImageView item_image;
        public MessageImageViewHolder(View view) {
            super(view);
            item_image=(ImageView)view.findViewById(R.id.item_image);
        }
    }

}
