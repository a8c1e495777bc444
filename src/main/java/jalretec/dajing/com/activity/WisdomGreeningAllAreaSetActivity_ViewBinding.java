/*
 * Connects the views of WisdomGreeningAllAreaSetActivity's layout to that activity's fields, and
 * sends clicks on six time text views into the activity's single onClick. The constructor finds
 * each view under the given root and writes it into the target's fields. For each clickable view
 * it also keeps its own reference, so that unbind can later detach the listener. unbind undoes all
 * of this: it clears the target reference first, nulls every field and then removes the listeners.
 * It can succeed only once per binding.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.LastInputEditText;

public class WisdomGreeningAllAreaSetActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private WisdomGreeningAllAreaSetActivity target;

  /**
   * Clickable views are kept here rather than read back from the target, because unbind nulls the
   * target's fields before it removes their listeners.
   */
  private View watertime2leftView;
  private View watertime2rightView;
  private View fertilization2rightView;
  private View fertilization2leftView;
  private View pesticide2rightView;
  private View pesticide2leftView;

  @UiThread
  public WisdomGreeningAllAreaSetActivity_ViewBinding(WisdomGreeningAllAreaSetActivity target) {
    // Searches for ids in the window's decor view, so the whole activity window is covered; the
    // activity must already have set its content view or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WisdomGreeningAllAreaSetActivity_ViewBinding(final WisdomGreeningAllAreaSetActivity target,
      View source) {
    this.target = target;

    View view;
    // The "Required" lookups throw when the id is absent from source, so a layout missing any of
    // these views fails at bind time instead of leaving a null field to surface later.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    // The view is looked up untyped first, so the same View object can be cast into the field and
    // also stored for removing its listener later.
    view = Utils.findRequiredView(source, R.id.watertime2left_tv, "field 'watertime2left_tv' and method 'onClick'");
    target.watertime2left_tv = Utils.castView(view, R.id.watertime2left_tv, "field 'watertime2left_tv'", TextView.class);
    watertime2leftView = view;
    // DebouncingOnClickListener drops a further click that arrives before the first has been
    // dispatched, so a quick double tap gives one onClick; all six views share target.onClick,
    // which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.watertime2right_tv, "field 'watertime2right_tv' and method 'onClick'");
    target.watertime2right_tv = Utils.castView(view, R.id.watertime2right_tv, "field 'watertime2right_tv'", TextView.class);
    watertime2rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fertilization2right_tv, "field 'fertilization2right_tv' and method 'onClick'");
    target.fertilization2right_tv = Utils.castView(view, R.id.fertilization2right_tv, "field 'fertilization2right_tv'", TextView.class);
    fertilization2rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fertilization2left_tv, "field 'fertilization2left_tv' and method 'onClick'");
    target.fertilization2left_tv = Utils.castView(view, R.id.fertilization2left_tv, "field 'fertilization2left_tv'", TextView.class);
    fertilization2leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pesticide2right_tv, "field 'pesticide2right_tv' and method 'onClick'");
    target.pesticide2right_tv = Utils.castView(view, R.id.pesticide2right_tv, "field 'pesticide2right_tv'", TextView.class);
    pesticide2rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pesticide2left_tv, "field 'pesticide2left_tv' and method 'onClick'");
    target.pesticide2left_tv = Utils.castView(view, R.id.pesticide2left_tv, "field 'pesticide2left_tv'", TextView.class);
    pesticide2leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These six edit texts get no listener here, so no reference to them is kept and unbind only
    // has to null their fields.
    target.startwater_temperature_et = Utils.findRequiredViewAsType(source, R.id.startwater_temperature_et, "field 'startwater_temperature_et'", LastInputEditText.class);
    target.startwater_humidity_et = Utils.findRequiredViewAsType(source, R.id.startwater_humidity_et, "field 'startwater_humidity_et'", LastInputEditText.class);
    target.stopwater_min_temperature_et = Utils.findRequiredViewAsType(source, R.id.stopwater_min_temperature_et, "field 'stopwater_min_temperature_et'", LastInputEditText.class);
    target.stopwater_min_humidity_et = Utils.findRequiredViewAsType(source, R.id.stopwater_min_humidity_et, "field 'stopwater_min_humidity_et'", LastInputEditText.class);
    target.stop_fertilization_hours_et = Utils.findRequiredViewAsType(source, R.id.stop_fertilization_hours_et, "field 'stop_fertilization_hours_et'", LastInputEditText.class);
    target.stop_pesticide_hours_et = Utils.findRequiredViewAsType(source, R.id.stop_pesticide_hours_et, "field 'stop_pesticide_hours_et'", LastInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WisdomGreeningAllAreaSetActivity target = this.target;
    // A second call lands here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so from this point the binding holds no reference to
    // the activity.
    this.target = null;

    target.back = null;
    target.watertime2left_tv = null;
    target.watertime2right_tv = null;
    target.fertilization2right_tv = null;
    target.fertilization2left_tv = null;
    target.pesticide2right_tv = null;
    target.pesticide2left_tv = null;
    target.startwater_temperature_et = null;
    target.startwater_humidity_et = null;
    target.stopwater_min_temperature_et = null;
    target.stopwater_min_humidity_et = null;
    target.stop_fertilization_hours_et = null;
    target.stop_pesticide_hours_et = null;

    // Removing each listener drops the anonymous class's captured target, which would otherwise
    // keep the activity reachable through views that outlive it.
    watertime2leftView.setOnClickListener(null);
    watertime2leftView = null;
    watertime2rightView.setOnClickListener(null);
    watertime2rightView = null;
    fertilization2rightView.setOnClickListener(null);
    fertilization2rightView = null;
    fertilization2leftView.setOnClickListener(null);
    fertilization2leftView = null;
    pesticide2rightView.setOnClickListener(null);
    pesticide2rightView = null;
    pesticide2leftView.setOnClickListener(null);
    pesticide2leftView = null;
  }
}
