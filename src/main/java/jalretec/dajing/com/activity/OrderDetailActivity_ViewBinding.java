/*
 * Binds the OrderDetailActivity fields to views in a layout by id, and clears them again.
 * Construction fills every field and stops with an exception naming the field if a view is missing
 * or has another type. unbind then nulls the fields and may be called only once.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as cleared.
   */
  private OrderDetailActivity target;

  /**
   * Searches from the activity window's decor view, so it only finds views after the activity's
   * content view is set.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type. The quoted description goes into the error
    // message when the id is missing or the view has another type.
    target.look_transport = Utils.findRequiredViewAsType(source, R.id.look_transport, "field 'look_transport'", TextView.class);
    target.order_title = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'order_title'", SuperTextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.order_detail_accept_address = Utils.findRequiredViewAsType(source, R.id.order_detail_accept_address, "field 'order_detail_accept_address'", SuperTextView.class);
    target.business_station_name = Utils.findRequiredViewAsType(source, R.id.business_station_name, "field 'business_station_name'", SuperTextView.class);
    target.business_price = Utils.findRequiredViewAsType(source, R.id.business_price, "field 'business_price'", SuperTextView.class);
    target.order_all_price = Utils.findRequiredViewAsType(source, R.id.order_all_price, "field 'order_all_price'", SuperTextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
    target.pay_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
    target.final_price = Utils.findRequiredViewAsType(source, R.id.final_price, "field 'final_price'", SuperTextView.class);
    target.order_detail_item_rc = Utils.findRequiredViewAsType(source, R.id.order_detail_item_rc, "field 'order_detail_item_rc'", RecyclerView.class);
    target.display_logistics_rl = Utils.findRequiredViewAsType(source, R.id.display_logistics_rl, "field 'display_logistics_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity. Nulling the
    // fields below lets the activity drop its view references.
    this.target = null;

    target.look_transport = null;
    target.order_title = null;
    target.back = null;
    target.order_detail_accept_address = null;
    target.business_station_name = null;
    target.business_price = null;
    target.order_all_price = null;
    target.order_num = null;
    target.create_time = null;
    target.pay_time = null;
    target.final_price = null;
    target.order_detail_item_rc = null;
    target.display_logistics_rl = null;
  }
}
