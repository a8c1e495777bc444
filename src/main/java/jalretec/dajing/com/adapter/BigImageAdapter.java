/*
 * Shows a list of image paths as zoomable photo pages. setData stores the paths and refreshes the
 * list. onCreateViewHolder inflates an item whose holder binds its PhotoView through ButterKnife.
 * onBindViewHolder loads each path with Glide, showing a placeholder until the image arrives,
 * limits zoom to between 1x and 10x, and closes the hosting screen on a tap. The context passed to
 * the constructor is used for inflating, for Glide requests and for closing, so it has to be an
 * Activity for the tap to work.
 */
package jalretec.dajing.com.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.OnPhotoViewMoveListener;
import com.github.chrisbanes.photoview.OnScaleOverListener;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

import jalretec.dajing.com.R;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;

//大图展示的适配器
public class BigImageAdapter extends RecyclerView.Adapter<BigImageAdapter.BigImageVH> {
    private int firstCount = 0;
    private int lastCount = 0;

    @NonNull
    @Override
    public BigImageVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mCOn).inflate(R.layout.item_big_image, viewGroup, false);
        BigImageVH vh = new BigImageVH(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull BigImageVH bigImageVH, final int position) {
        String     path   = listExtra.get(position);
        PhotoView  photoV = bigImageVH.imageBig;
        // The zoom range is reapplied on every bind, so each page bound here uses the range 1x to
        // 10x.
        photoV.setMinimumScale(1.0f);
        photoV.setMaximumScale(10.0f);
        // Requests come from the Glide manager created in the constructor for mCOn. The default
        // image shows until the picture for this path has loaded.
        requests
                .load(path)
                .placeholder(R.drawable.img_default)
                .into(photoV);
        //绑定组件上的事件
        bigImageVH.imageBig.setOnPhotoViewMoveListener(new OnPhotoViewMoveListener() {
            @Override
            public void onPhotoViewMove() {

            }
        });
        bigImageVH.imageBig.setOnScaleOverListener(new OnScaleOverListener() {
            @Override
            public void onScaleOver(RectF rectF) {

            }
        });

        bigImageVH.imageBig.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float v, float v1) {
                // A single tap anywhere on the photo closes the screen. The cast requires the
                // adapter to have been built with an Activity.
                ActivityUtil.closedActivity((Activity) mCOn);
            }
        });
        bigImageVH.imageBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // Until setData is called, listExtra is null and the pager has no pages.
        return listExtra == null ? 0 : listExtra.size();
    }

    //用于传值的集合
    private ArrayList<String> listExtra;

    /**
     * The list is kept by reference, not copied, and every page is rebound afterwards.
     */
    public void setData(ArrayList<String> listExtra) {
        this.listExtra = listExtra;
        notifyDataSetChanged();
    }

    //构造方法
    public BigImageAdapter(Context mCOn) {
        this.mCOn = mCOn;
        // GlideApp.with ties these requests to the lifecycle of the given context.
        requests = GlideApp.with(mCOn);
    }

    private Context       mCOn;
    private GlideRequests requests;

    //绑定组件
    class BigImageVH extends RecyclerView.ViewHolder {
        @BindView(R.id.image_big)
        PhotoView imageBig;

        //注解绑定的方法
        public BigImageVH(View itemView) {
            super(itemView);
            // Fills imageBig through the generated binding class for this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
