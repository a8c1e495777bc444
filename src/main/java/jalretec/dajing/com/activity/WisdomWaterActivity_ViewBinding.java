/*
 * Finds the water activity's three views by id under its window and assigns them to its fields,
 * and nulls those fields on unbind. No listeners are set here; the activity wires its own back
 * action.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;

public class WisdomWaterActivity_ViewBinding implements Unbinder {
  private WisdomWaterActivity target;

  @UiThread
  public WisdomWaterActivity_ViewBinding(WisdomWaterActivity target) {
    // Uses the decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WisdomWaterActivity_ViewBinding(WisdomWaterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of a different type.
    target.wisdom_water_area_rc = Utils.findRequiredViewAsType(source, R.id.wisdom_water_area_rc, "field 'wisdom_water_area_rc'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.wisdom_water_search_et = Utils.findRequiredViewAsType(source, R.id.wisdom_water_search_et, "field 'wisdom_water_search_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisdomWaterActivity target = this.target;
    // Guards against a second unbind: target is cleared before the fields, so any repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wisdom_water_area_rc = null;
    target.back = null;
    target.wisdom_water_search_et = null;
  }
}
