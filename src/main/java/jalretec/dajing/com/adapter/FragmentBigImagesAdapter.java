/*
 * Displays a list of image URLs as PhotoView items in a RecyclerView. The constructor creates one
 * GlideRequests from the context, and every bind reuses it. setData supplies the URLs and
 * refreshes the list. Each bind loads its URL with 7-pixel rounded corners, records the position
 * in index, and sends image taps to an optional listener that receives only the tapped view.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;

public class FragmentBigImagesAdapter extends RecyclerView.Adapter<FragmentBigImagesAdapter.ResourceImageFragmentViewHolder> {


    /**
     * Set to the position of the most recent onBindViewHolder call, so its value follows the order
     * in which RecyclerView binds rows.
     */
    private int index = 0;

    private Context mContext;
    private GlideRequests requests;
    private List<String> imageList;
    private View view;
    private String TAG = "ResourceFragmentImageAdapter";

    public int getIndex() {
        return index;
    }

    /**
     * Null until setOnItemClickListener is called, and taps are ignored until then.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
    }


    public FragmentBigImagesAdapter(Context content) {
        this.mContext = content;
        // Built once here so that binding does not call GlideApp.with for every row.
        requests = GlideApp.with(mContext);
    }

    @NonNull
    @Override
    public ResourceImageFragmentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        view = LayoutInflater.from(mContext).inflate(R.layout.item_big_image, viewGroup, false);

        ResourceImageFragmentViewHolder imageFragmentViewHolder = new ResourceImageFragmentViewHolder(view);
        return imageFragmentViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ResourceImageFragmentViewHolder holder, int position) {
        index = position;
        String url = imageList.get(position);
        // RoundedCorners takes the corner radius in pixels, here 7.
        requests.load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(7))).into(holder.ivBigImage);
        // The click listener sits on the PhotoView itself, and the callback gets no position.
        holder.ivBigImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageList == null ? 0 : imageList.size();
    }

    public void setData(List<String> imageList) {
        this.imageList = imageList;
        notifyDataSetChanged();
    }

    class ResourceImageFragmentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_big)
        PhotoView ivBigImage;

        public ResourceImageFragmentViewHolder(View itemView) {
            super(itemView);
            // Fills ivBigImage through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
