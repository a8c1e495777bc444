/*
 * Lists inspectors with a rounded avatar, name, address and a checkbox whose state is stored on
 * each InspectorBean.Data, so choices persist across recycling. Each bind restores the checkbox
 * from the bean before attaching the listener that writes changes back. A tap on the row toggles
 * the checkbox. A tap on the avatar is handled by its own listener, which only writes a log entry.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.InspectorBean;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

public class InspectorLisAdapter extends BaseQuickAdapter<InspectorBean.Data, BaseViewHolder> {
    private RequestOptions myOptions;
    Context mcontext;

    public InspectorLisAdapter(int layoutResId, @Nullable List<InspectorBean.Data> data, Context context) {
        super(layoutResId, data);
        myOptions = new RequestOptions()
                .transform(new GlideRoundTransform(context, 5));
        mcontext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InspectorBean.Data data) {
        // The logo value is passed to Glide whole, unlike the project list, which splits it on
        // commas.
        GlideApp.with(mcontext).load(data.getLogo()).apply(myOptions)
                .placeholder(R.mipmap.img_default_new)
                .into((ImageView) helper.getView(R.id.item_image));
        helper.setText(R.id.item_name, data.getName());
        helper.setText(R.id.item_address, data.getAddress());
        CheckBox item_cb = ((CheckBox) helper.getView(R.id.item_cb));
        // detach the old listener so setChecked doesn't update a recycled item
        item_cb.setOnCheckedChangeListener(null);
        item_cb.setChecked(data.isIscheck());
        ImageView item_image = (ImageView) helper.getView(R.id.item_image);
        // Because it has its own click listener, the image consumes taps, so tapping the avatar
        // does not toggle the row's checkbox.
        item_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: 打开巡查员概览页面" );
            }
        });
        item_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data.setIscheck(isChecked);
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles through setChecked, so the listener above also stores the new state on
                // the bean.
                item_cb.setChecked(!item_cb.isChecked());
            }
        });
    }
}
