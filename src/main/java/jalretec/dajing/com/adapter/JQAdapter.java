/*
 * Backs a ListView of JQTuiJian rows. setData stores the caller's list and refreshes the view.
 * getView reuses recycled rows, loads the logo through Glide with options built once in the
 * constructor, fills name, short text and distance, and sets a listener that starts
 * JinQuInfoActivity for that area. The opened screen gets both the id and the same distance string
 * the row shows.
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
import jalretec.dajing.com.activity.JinQuInfoActivity;
import jalretec.dajing.com.bean.JQTuiJian;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

/**
 * Recommended scenic areas near the user: logo, name, short text and distance; a tap opens
 * the area's page.
 */
public class JQAdapter extends BaseAdapter {
    private final Context context;
    private final RequestOptions options;
    private List<JQTuiJian> items;

    public JQAdapter(Context context) {
        this.context = context;
        // Shared by all rows, so every logo load uses the same crop and GlideRoundTransform
        // settings.
        options = new RequestOptions().centerCrop().transform(new GlideRoundTransform(context, 5));
    }

    public void setData(List<JQTuiJian> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero until setData is called, so getView is not asked for rows before a list exists.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps its old contents, so all fields below are rewritten on every
            // call.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jq, parent, false);
        }
        JQTuiJian jq = items.get(position);
        GlideApp.with(context).load(jq.getLogo()).apply(options).placeholder(R.mipmap.img_default_new)
                .into((ImageView) convertView.findViewById(R.id.iv_logo));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(jq.getName());
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(jq.getShortdec());
        ((TextView) convertView.findViewById(R.id.tv_distance)).setText(jq.getDistance());
        // Set anew on each bind, so a reused row opens the area it now shows.
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, JinQuInfoActivity.class);
            intent.putExtra("jqid", jq.getId());
            // Sent alongside the id as the same string shown in tv_distance; both keys are plain
            // strings that must match on the receiving side.
            intent.putExtra("distance", jq.getDistance());
            ActivityUtil.startActivity(context, intent);
        });
        return convertView;
    }
}
