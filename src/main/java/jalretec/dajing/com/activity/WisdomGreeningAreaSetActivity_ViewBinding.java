/*
 * Wires the views in WisdomGreeningAreaSetActivity's layout into the activity's fields, sends
 * clicks on the six left/right arrow text views to its onClick, and undoes both in unbind. The
 * constructor looks up each id under a root view, casts it to the field's type and stores it on
 * the activity. The six clickable views are also kept in this object's own fields, so unbind can
 * still remove their listeners after the activity's fields have been nulled. Construction must
 * come after the layout has been set, and unbind may run only once per instance.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.LastInputEditText;

public class WisdomGreeningAreaSetActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, which uses a null
   * here to detect a second call.
   */
  private WisdomGreeningAreaSetActivity target;

  /**
   * Kept apart from the activity's field so unbind can still reach the view to remove its
   * listener; the five View fields below do the same for their views.
   */
  private View watertime2LeftView;

  private View watertime2RightView;

  private View fertilization2RightView;

  private View fertilization2LeftView;

  private View pesticide2RightView;

  private View pesticide2LeftView;

  @UiThread
  public WisdomGreeningAreaSetActivity_ViewBinding(WisdomGreeningAreaSetActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content is
    // reachable. If this ran before setContentView, the lookups would find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WisdomGreeningAreaSetActivity_ViewBinding(final WisdomGreeningAreaSetActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: the typed cast goes to the activity's field and the raw view
    // goes to this object's field.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent, quoting the field
    // description. It also fails when the view is not a SuperTextView.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.watertime2left_tv, "field 'watertime2left_tv' and method 'onClick'");
    target.watertime2left_tv = Utils.castView(view, R.id.watertime2left_tv, "field 'watertime2left_tv'", TextView.class);
    watertime2LeftView = view;
    // The anonymous listener captures the final target parameter, so it keeps the activity
    // reachable until unbind clears the listener. DebouncingOnClickListener drops rapid repeat
    // clicks across all debounced views until its posted re-enable runs, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six arrow views share the activity's single onClick, which must tell them apart by
        // the id of the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.watertime2right_tv, "field 'watertime2right_tv' and method 'onClick'");
    target.watertime2right_tv = Utils.castView(view, R.id.watertime2right_tv, "field 'watertime2right_tv'", TextView.class);
    watertime2RightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fertilization2right_tv, "field 'fertilization2right_tv' and method 'onClick'");
    target.fertilization2right_tv = Utils.castView(view, R.id.fertilization2right_tv, "field 'fertilization2right_tv'", TextView.class);
    fertilization2RightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fertilization2left_tv, "field 'fertilization2left_tv' and method 'onClick'");
    target.fertilization2left_tv = Utils.castView(view, R.id.fertilization2left_tv, "field 'fertilization2left_tv'", TextView.class);
    fertilization2LeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pesticide2right_tv, "field 'pesticide2right_tv' and method 'onClick'");
    target.pesticide2right_tv = Utils.castView(view, R.id.pesticide2right_tv, "field 'pesticide2right_tv'", TextView.class);
    pesticide2RightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pesticide2left_tv, "field 'pesticide2left_tv' and method 'onClick'");
    target.pesticide2left_tv = Utils.castView(view, R.id.pesticide2left_tv, "field 'pesticide2left_tv'", TextView.class);
    pesticide2LeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no listener, so each needs only one typed lookup and no extra field
    // in this object.
    target.startwater_temperature_et = Utils.findRequiredViewAsType(source, R.id.startwater_temperature_et, "field 'startwater_temperature_et'", LastInputEditText.class);
    target.startwater_humidity_et = Utils.findRequiredViewAsType(source, R.id.startwater_humidity_et, "field 'startwater_humidity_et'", LastInputEditText.class);
    target.stopwater_min_temperature_et = Utils.findRequiredViewAsType(source, R.id.stopwater_min_temperature_et, "field 'stopwater_min_temperature_et'", LastInputEditText.class);
    target.stopwater_min_humidity_et = Utils.findRequiredViewAsType(source, R.id.stopwater_min_humidity_et, "field 'stopwater_min_humidity_et'", LastInputEditText.class);
    target.stop_fertilization_hours_et = Utils.findRequiredViewAsType(source, R.id.stop_fertilization_hours_et, "field 'stop_fertilization_hours_et'", LastInputEditText.class);
    target.stop_pesticide_hours_et = Utils.findRequiredViewAsType(source, R.id.stop_pesticide_hours_et, "field 'stop_pesticide_hours_et'", LastInputEditText.class);
    // No listener is attached to any checkbox here; they are only looked up and cast.
    target.accept_allset_cb = Utils.findRequiredViewAsType(source, R.id.accept_allset_cb, "field 'accept_allset_cb'", CheckBox.class);
    target.startwater_temperature_cb = Utils.findRequiredViewAsType(source, R.id.startwater_temperature_cb, "field 'startwater_temperature_cb'", CheckBox.class);
    target.startwater_humidity_cb = Utils.findRequiredViewAsType(source, R.id.startwater_humidity_cb, "field 'startwater_humidity_cb'", CheckBox.class);
    target.stopwater_temperature_cb = Utils.findRequiredViewAsType(source, R.id.stopwater_temperature_cb, "field 'stopwater_temperature_cb'", CheckBox.class);
    target.stopwater_humidity_cb = Utils.findRequiredViewAsType(source, R.id.stopwater_humidity_cb, "field 'stopwater_humidity_cb'", CheckBox.class);
    target.fertilization_time_cb = Utils.findRequiredViewAsType(source, R.id.fertilization_time_cb, "field 'fertilization_time_cb'", CheckBox.class);
    target.stop_fertilization_hours_cb = Utils.findRequiredViewAsType(source, R.id.stop_fertilization_hours_cb, "field 'stop_fertilization_hours_cb'", CheckBox.class);
    target.right_start_fertilization_cb = Utils.findRequiredViewAsType(source, R.id.right_start_fertilization_cb, "field 'right_start_fertilization_cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field and nulling it before anything else makes a second unbind hit the null
    // check and throw, instead of touching views that were already cleared.
    WisdomGreeningAreaSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity outlives its
    // view hierarchy. Any later use of these fields in the activity throws NullPointerException.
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
    target.accept_allset_cb = null;
    target.startwater_temperature_cb = null;
    target.startwater_humidity_cb = null;
    target.stopwater_temperature_cb = null;
    target.stopwater_humidity_cb = null;
    target.fertilization_time_cb = null;
    target.stop_fertilization_hours_cb = null;
    target.right_start_fertilization_cb = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds. These stored views are non-null here because the constructor either set all
    // six or threw.
    watertime2LeftView.setOnClickListener(null);
    watertime2LeftView = null;
    watertime2RightView.setOnClickListener(null);
    watertime2RightView = null;
    fertilization2RightView.setOnClickListener(null);
    fertilization2RightView = null;
    fertilization2LeftView.setOnClickListener(null);
    fertilization2LeftView = null;
    pesticide2RightView.setOnClickListener(null);
    pesticide2RightView = null;
    pesticide2LeftView.setOnClickListener(null);
    pesticide2LeftView = null;
  }
}
