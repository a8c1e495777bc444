/*
 * Backs a ListView of AreaNews rows. setData stores the caller's list and calls
 * notifyDataSetChanged, after which the framework asks getCount and calls getView for each visible
 * row. getView reuses a recycled row view when it is given one, loads the picture through Glide
 * with the shared options, fills the three text views and attaches a listener that starts
 * AreaNewsActivity with that row's id.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AreaNewsActivity;
import jalretec.dajing.com.bean.AreaNews;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.DateUtils;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

/**
 * News of the scenic areas: picture, title, date and views; a tap opens the article.
 */
public class AreaNewsAdapter extends BaseAdapter {
    private final Context context;
    private final RequestOptions options;
    private List<AreaNews> items;

    public AreaNewsAdapter(Context context) {
        this.context = context;
        // Built once here and reused for every row, so each image load gets the same crop and
        // GlideRoundTransform settings without creating new option objects.
        options = new RequestOptions().centerCrop().transform(new GlideRoundTransform(context, 5));
    }

    public void setData(List<AreaNews> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero while no list has been set, so the list view does not call getView or getItem
        // before setData.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled view is offered; otherwise the old row is refilled,
            // so every field must be set again below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area_news, parent, false);
        }
        AreaNews news = items.get(position);
        GlideApp.with(context).load(news.getImg()).apply(options).placeholder(R.mipmap.img_default_new)
                .into((ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(news.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(DateUtils.timesTwo(news.getAddtime()));
        ((TextView) convertView.findViewById(R.id.tv_views)).setText(news.getViews() + "人浏览");
        // A new listener replaces the recycled row's old one on each bind, so a tap opens the news
        // now shown, not the one the view held before.
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, AreaNewsActivity.class);
            // The extra key is a plain string, so renaming it here alone changes what the opened
            // screen receives.
            intent.putExtra("newsID", news.getId());
            ActivityUtil.startActivity(context, intent);
        });
        return convertView;
    }
}
