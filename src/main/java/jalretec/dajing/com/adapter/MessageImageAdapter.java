/*
 * Loads each string of the supplied list as an image source through GlideApp into a rounded-corner
 * ImageView, one row per string. The rounding options are built once in the constructor with a
 * radius argument of 7 and reused for every bind. Rows have no click handling.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

public class MessageImageAdapter extends RecyclerView.Adapter<MessageImageAdapter.MessageImageViewHolder> {



    private Context mContext;
    private List<String> dataList;
    private RequestOptions myOptions;

    public MessageImageAdapter(Context mContext){
       this.mContext=mContext;
       // Built once so every bind shares the same transform instance instead of allocating one per
       // row.
       myOptions = new RequestOptions().transform(new GlideRoundTransform(mContext,7));
    }
    @NonNull
    @Override
    public MessageImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_message_image,parent,false);
        return new MessageImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageImageViewHolder holder, int position) {
        String path=dataList.get(position);
        // Logs at error level with tag "tag" on every bind, once per row shown or rebound.
        Log.e("tag","onBindViewHolder");
        GlideApp.with(mContext).load(path).apply(myOptions).into(holder.item_image);
    }

    @Override
    public int getItemCount() {
        return dataList==null ? 0 : dataList.size();
    }

    public void setData(List<String> data){
        // Stores the caller's list as given; null shows no rows.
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
