/*
 * Pages a banner through a caller-supplied list of ImageViews, using each view itself as the page
 * object, so no views are created here. setDatas swaps the list and tells the pager to refresh;
 * the count is 0 until a list is set.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages of a picture banner; each page is one of the given ImageViews.
 */
public class AdBannerAdapter extends PagerAdapter {
    private Context context;
    private List<ImageView> imageViews;

    public void setDatas(Context context, List<ImageView> imageViews) {
        this.context = context;
        this.imageViews = imageViews;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageViews == null ? 0 : imageViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = imageViews.get(position);
        // A view can have only one parent, so it is detached from any container that still holds
        // it before being added, or addView would throw.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
