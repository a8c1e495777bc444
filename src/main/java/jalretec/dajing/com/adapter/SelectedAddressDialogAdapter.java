/*
 * Lists address items by name with a checkbox and lets any number of rows be selected
 * independently of each other. The checkbox writes its state straight back to the item's selected
 * flag. A tap on the row only toggles the checkbox, so the change goes through that same listener.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.SelectedAddressBean;

public class SelectedAddressDialogAdapter extends BaseQuickAdapter<SelectedAddressBean.SelectedAddressItemBean, BaseViewHolder> {
    Context mcontext;

    public SelectedAddressDialogAdapter(int layoutResId, @Nullable List<SelectedAddressBean.SelectedAddressItemBean> data, Context mcontext) {
        super(layoutResId, data);
        this.data = data;
        this.mcontext = mcontext;
    }

    /**
     * This initializer runs after super but before the constructor body, so the list passed to the
     * constructor replaces this empty one.
     */
    List<SelectedAddressBean.SelectedAddressItemBean> data = new ArrayList<>();

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final SelectedAddressBean.SelectedAddressItemBean data) {
        helper.setText(R.id.name_tv, data.getName());

        final CheckBox item_cb = helper.getView(R.id.item_cb);
        // The listener is detached before setChecked, so restoring a recycled view's state does
        // not write into the item that view showed before.
        item_cb.setOnCheckedChangeListener(null);
        item_cb.setChecked(data.isSelected());
        item_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data.setSelected(isChecked);
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the widget fires the change listener above, which copies the new state
                // into the item.
                item_cb.setChecked(!item_cb.isChecked());
            }
        });

    }
}
