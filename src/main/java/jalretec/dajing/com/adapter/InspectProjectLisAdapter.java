/*
 * Binds each InspectBean.Data to a list row showing a rounded thumbnail, the title, the content
 * text and a checkbox whose state is kept on the bean itself, so selections survive view
 * recycling. Every bind redraws the checkbox from the bean's flag, and any later change to the box
 * writes back through setIscheck. Tapping anywhere on the row toggles the checkbox. Taps on the
 * image go to the base adapter's child-click listener instead.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.InspectBean;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

public class InspectProjectLisAdapter extends BaseQuickAdapter<InspectBean.Data, BaseViewHolder> {
    private RequestOptions myOptions;
    Context mcontext;

    public InspectProjectLisAdapter(int layoutResId, @Nullable List<InspectBean.Data> data, Context context) {
        super(layoutResId, data);
        // Built once and shared by every row, so each thumbnail gets the same GlideRoundTransform
        // with radius argument 5.
        myOptions = new RequestOptions()
                .transform(new GlideRoundTransform(context, 5));
        mcontext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InspectBean.Data data) {
        // Only the first comma-separated logo entry is shown, e.g. "a.jpg,b.jpg" loads "a.jpg".
        String[] image = data.getLogo().split(",");
        String imageStr = "";
        if (image.length > 0) {
            imageStr = image[0];
        }
        GlideApp.with(mcontext).load(imageStr).apply(myOptions)
                .placeholder(R.mipmap.img_default_new)
                .into((ImageView) helper.getView(R.id.item_image));
        helper.setText(R.id.item_name, data.getTitle());
        helper.setText(R.id.item_address, data.getContent());
        CheckBox item_cb = ((CheckBox) helper.getView(R.id.item_cb));
        // detach the old listener so setChecked doesn't update a recycled item
        item_cb.setOnCheckedChangeListener(null);
        item_cb.setChecked(data.isIscheck());
        item_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data.setIscheck(isChecked);
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through setChecked fires the listener attached above, so a row tap updates
                // the bean exactly like a tap on the box.
                item_cb.setChecked(!item_cb.isChecked());
            }
        });
        // Registers the thumbnail for child clicks; the owner receives them through the base
        // adapter's item child click listener.
        helper.addOnClickListener(R.id.item_image);

    }
}
