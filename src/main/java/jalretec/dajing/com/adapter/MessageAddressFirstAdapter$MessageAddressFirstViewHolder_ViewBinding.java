/*
 * Connects each view field of MessageAddressFirstAdapter's row holder to a view inside the
 * inflated row, and later disconnects it. The constructor looks up each view by its resource id
 * under source and stores it in the holder as the expected view class. unbind nulls those same
 * fields and drops the holder reference. unbind may run only once for a given binding.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class MessageAddressFirstAdapter$MessageAddressFirstViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, and that null is how a second unbind call
   * is detected.
   */
  private MessageAddressFirstAdapter.MessageAddressFirstViewHolder target;

  @UiThread
  public MessageAddressFirstAdapter$MessageAddressFirstViewHolder_ViewBinding(
      MessageAddressFirstAdapter.MessageAddressFirstViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view is not of the
    // requested class. The quoted string names the field in that error message.
    target.addressSelectedStatusIv = Utils.findRequiredViewAsType(source, R.id.address_selected_status_iv, "field 'addressSelectedStatusIv'", ImageView.class);
    target.addressNameTv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'addressNameTv'", TextView.class);
    target.addressIsOpenIv = Utils.findRequiredViewAsType(source, R.id.address_is_open_iv, "field 'addressIsOpenIv'", ImageView.class);
    target.addressIsOpenTv = Utils.findRequiredViewAsType(source, R.id.address_is_open_tv, "field 'addressIsOpenTv'", TextView.class);
    target.allCancelTv = Utils.findRequiredViewAsType(source, R.id.all_cancel_tv, "field 'allCancelTv'", TextView.class);
    // This view is bound as a RelativeLayout, not a TextView, so the holder field must keep that
    // type. The same holds for threeAllSelectedTv below.
    target.allSelectedTv = Utils.findRequiredViewAsType(source, R.id.all_selected_tv, "field 'allSelectedTv'", RelativeLayout.class);
    target.reverseSelectedTv = Utils.findRequiredViewAsType(source, R.id.reverse_selected_tv, "field 'reverseSelectedTv'", TextView.class);
    target.messageAddressSecondRc = Utils.findRequiredViewAsType(source, R.id.message_address_second_rc, "field 'messageAddressSecondRc'", RecyclerView.class);
    target.messageAddressSecondShowLl = Utils.findRequiredViewAsType(source, R.id.message_address_second_show_ll, "field 'messageAddressSecondShowLl'", LinearLayout.class);
    target.threeAllCancelTv = Utils.findRequiredViewAsType(source, R.id.three_all_cancel_tv, "field 'threeAllCancelTv'", TextView.class);
    target.threeAllSelectedTv = Utils.findRequiredViewAsType(source, R.id.three_all_selected_tv, "field 'threeAllSelectedTv'", RelativeLayout.class);
    target.threeReverseSelectedTv = Utils.findRequiredViewAsType(source, R.id.three_reverse_selected_tv, "field 'threeReverseSelectedTv'", TextView.class);
    target.messageAddressThreeRc = Utils.findRequiredViewAsType(source, R.id.message_address_three_rc, "field 'messageAddressThreeRc'", RecyclerView.class);
    target.messageAddressThreeShowLl = Utils.findRequiredViewAsType(source, R.id.message_address_three_show_ll, "field 'messageAddressThreeShowLl'", LinearLayout.class);
    target.first_address_rl = Utils.findRequiredViewAsType(source, R.id.first_address_rl, "field 'first_address_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAddressFirstAdapter.MessageAddressFirstViewHolder target = this.target;
    // A second unbind on the same binding fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are touched, so the binding is marked spent even
    // if a later line throws.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the holder keeps no references to
    // the row's views after unbind.
    target.addressSelectedStatusIv = null;
    target.addressNameTv = null;
    target.addressIsOpenIv = null;
    target.addressIsOpenTv = null;
    target.allCancelTv = null;
    target.allSelectedTv = null;
    target.reverseSelectedTv = null;
    target.messageAddressSecondRc = null;
    target.messageAddressSecondShowLl = null;
    target.threeAllCancelTv = null;
    target.threeAllSelectedTv = null;
    target.threeReverseSelectedTv = null;
    target.messageAddressThreeRc = null;
    target.messageAddressThreeShowLl = null;
    target.first_address_rl = null;
  }
}
