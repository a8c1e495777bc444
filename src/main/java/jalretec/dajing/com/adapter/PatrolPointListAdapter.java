/*
 * Binds selectable patrol point rows. A null item hides its row. Otherwise the row shows the first
 * picture or a fixed fallback, village and title joined by a dot, the content, and a checkbox that
 * mirrors the item's ischeck flag. Checkbox changes are written back to the item, so callers read
 * the selection from the data list. Tapping anywhere on the row toggles the checkbox.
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
import jalretec.dajing.com.bean.PatrolPointBean;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

public class PatrolPointListAdapter extends BaseQuickAdapter<PatrolPointBean.Items, BaseViewHolder> {
    private RequestOptions myOptions;
    Context mcontext;
    public PatrolPointListAdapter(int layoutResId, @Nullable List<PatrolPointBean.Items> data, Context context) {
        super(layoutResId, data);
        myOptions= new RequestOptions().transform(new GlideRoundTransform(context, 5));
        mcontext =context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PatrolPointBean.Items data) {
        // The else branch makes the row visible again, since a recycled view may have been hidden
        // for a null item.
        if (data==null){
            helper.itemView.setVisibility(View.GONE);
            return;
        }else {
            helper.itemView.setVisibility(View.VISIBLE);
        }
        if (data.getPath() != null && data.getPath().size() > 0) {
            GlideApp.with(mcontext).load(data.getPath().get(0)).apply(myOptions)
                    .placeholder(R.mipmap.img_default_new).into((ImageView) helper.getView(R.id.item_image));
        }else {
            GlideApp.with(mcontext).load("http://images.example/tx.jpg").apply(myOptions)
                    .placeholder(R.mipmap.img_default_new).into((ImageView) helper.getView(R.id.item_image));
        }
        helper.setText(R.id.item_name,data.getAvillage()+"•"+data.getTitle());
        helper.setText(R.id.item_address,data.getContent());
        final CheckBox item_cb=helper.getView(R.id.item_cb);
        // Clearing the old listener first stops setChecked from writing into the item this
        // recycled row showed before.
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
                // Toggling the box fires the listener above, which stores the new state on the
                // item.
                item_cb.setChecked(!item_cb.isChecked());
            }
        });
        // Picture taps go to the base adapter's child click callback instead of toggling the
        // checkbox.
        helper.addOnClickListener(R.id.item_image);
    }
}
