/*
 * Shows a list of image paths as rounded thumbnails and opens BigImageAc with the tapped image's
 * path under "path". setData supplies the paths, and the list stays empty until it is called. Each
 * bind loads its path through Glide with the rounded-corner options built once in the constructor.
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

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.BigImageAc;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

/**
 * 魔法消息图片列表适配器
 */
public class SorceryImagePLAdapter extends RecyclerView.Adapter<SorceryImagePLAdapter.MessageImageViewHolder> {

    private Context mContext;
    private List<String> dataList;
    private RequestOptions myOptions;

    public SorceryImagePLAdapter(Context context) {
        this.mContext = context;
        // Rounded-corner transform with radius 7. The bind below loads images with
        // these options.
        myOptions = new RequestOptions().transform(new GlideRoundTransform(context, 7));

    }

    @NonNull
    @Override
    public MessageImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_image_small2, parent, false);
        return new MessageImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageImageViewHolder holder, int position) {
        // final so the click listener made below can capture this row's path.
        final String path = dataList.get(position);
        GlideApp.with(mContext).load(path).apply(myOptions).into(holder.item_image);
        holder.item_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-size screen gets only the path string, not the loaded thumbnail.
                Intent intent = new Intent(mContext, BigImageAc.class);
                intent.putExtra("path", path);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before setData is called, yields no rows.
        return dataList == null ? 0 : dataList.size();
    }

    public void setData(List<String> dataList) {
        // Keeps the caller's list reference itself and refreshes every row.
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    class MessageImageViewHolder extends RecyclerView.ViewHolder {

        /**
         * The only view in the row; it shows the thumbnail and takes the tap.
         */
        ImageView item_image;

        public MessageImageViewHolder(View itemView) {
            super(itemView);
            item_image = itemView.findViewById(R.id.item_image);

        }
    }
}
