/*
 * Shows a list of GetUserRangeBean rows, each with a rounded logo, a name, an address and a
 * checkbox, and keeps the choice to a single row. A tap on either the checkbox or the row calls
 * setClick with the holder's position. setClick rewrites the check flag of every item and then
 * redraws the whole list, so each checkbox is drawn from its item's flag and not from the widget's
 * own state.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.GetUserRangeBean;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.views.GlideRoundTransform;

public class SearchPatrolPeopleAdapter extends BaseQuickAdapter<GetUserRangeBean, BaseViewHolder> {
    /**
     * The same list handed to the base adapter, kept here so setClick can walk it and change the
     * items' flags in place.
     */
    private List<GetUserRangeBean> data;
    private RequestOptions myOptions;
    Context mcontext;

    public SearchPatrolPeopleAdapter(int layoutResId, @Nullable List<GetUserRangeBean> data, Context mContext) {
        super(layoutResId, data);
        // A rounded-corner transform with radius argument 5, built once and shared by every row's
        // image load.
        myOptions = new RequestOptions().transform(new GlideRoundTransform(mContext, 5));
        mcontext = mContext;
        this.data = data;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, GetUserRangeBean data) {
        GlideApp.with(mcontext)
                .load(data.getLogo())
                .apply(myOptions)
                .placeholder(R.mipmap.img_default_new)
                .into((ImageView) helper.getView(R.id.item_image));

        helper.setText(R.id.item_name, data.getName());
        helper.setText(R.id.item_address, data.getAddress());
        CheckBox item_cb = helper.getView(R.id.item_cb);
        // Set from the item flag on every bind, because a recycled row would otherwise show the
        // previous item's check state.
        item_cb.setChecked(data.isCheck());
        View item_image = helper.getView(R.id.item_image);
        item_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the checkbox and the row run the same selection path, so tapping either has
                // the same effect.
                setClick(helper.getPosition());
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick(helper.getPosition());
            }
        });
    }

    /**
     * Sets the flag on the item at pos and clears it on all others. For example, three items with
     * pos 1 end as false, true, false. Tapping a row that is already checked leaves it checked.
     * notifyDataSetChanged then rebinds every visible row so the checkboxes match the flags.
     */
    private void setClick(int pos) {
        for (int i = 0; i < data.size(); i++) {
            if (pos == i) {
                data.get(i).setCheck(true);
            } else {
                data.get(i).setCheck(false);

            }
        }
        notifyDataSetChanged();
    }
}
