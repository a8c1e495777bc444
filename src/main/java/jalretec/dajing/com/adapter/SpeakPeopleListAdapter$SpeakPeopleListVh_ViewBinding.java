/*
 * Finds the five row views of a SpeakPeopleListVh holder inside its inflated item view, stores
 * them in the holder's fields, and clears them again on unbind. ButterKnife's
 * findRequiredViewAsType throws if an id is missing from the layout or has another view type, so a
 * layout change without matching ids fails when the holder is built. unbind may run only once per
 * binding.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

import jalretec.dajing.com.R;

public class SpeakPeopleListAdapter$SpeakPeopleListVh_ViewBinding implements Unbinder {
    private SpeakPeopleListAdapter.SpeakPeopleListVh target;

    @UiThread
    public SpeakPeopleListAdapter$SpeakPeopleListVh_ViewBinding(SpeakPeopleListAdapter.SpeakPeopleListVh target, View source) {
        this.target = target;

        target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
        target.is_can_speak = Utils.findRequiredViewAsType(source, R.id.is_can_speak, "field 'is_can_speak'", ImageView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
        target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
        target.itemAttention = Utils.findRequiredViewAsType(source, R.id.item_attention, "field 'itemAttention'", SuperButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeakPeopleListAdapter.SpeakPeopleListVh target = this.target;
        // A second unbind finds target already null and throws, since the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemImage = null;
        target.is_can_speak = null;
        target.itemName = null;
        target.itemAddress = null;
        target.itemAttention = null;
    }
}
