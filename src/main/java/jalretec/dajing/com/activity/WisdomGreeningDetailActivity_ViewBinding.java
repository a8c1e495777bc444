/*
 * Binds WisdomGreeningDetailActivity's views by id and its click handlers; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import com.allen.library.SuperTextView;
import jalretec.dajing.com.R;

/**
 * Stores ten views into WisdomGreeningDetailActivity's fields and sends clicks on six of them,
 * including back and the top set icon, to the single target.onClick method, which receives the
 * clicked view. Each clickable id is looked up a second time for its listener, and the view_*
 * fields hold those views for unbind.
 */
public class WisdomGreeningDetailActivity_ViewBinding implements Unbinder {
  private WisdomGreeningDetailActivity target;
  private View view_wisdom_btn_watering;
  private View view_wisdom_fertilization;
  private View view_wisdom_pesticide;
  private View view_wisdom_audio;
  private View view_back;
  private View view_wisdom_top_set;

  @UiThread
  public WisdomGreeningDetailActivity_ViewBinding(WisdomGreeningDetailActivity target) {
    // Lookups start at the window's decor view, so binding needs setContentView to have run;
    // ButterKnife throws if a required id is absent or has another type.
    this(target, target.getWindow().getDecorView());
  }

  public WisdomGreeningDetailActivity_ViewBinding(final WisdomGreeningDetailActivity target, View source) {
    this.target = target;
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.wisdom_greening_area_rc = Utils.findRequiredViewAsType(source, R.id.wisdom_greening_area_rc, "field 'wisdom_greening_area_rc'", RecyclerView.class);
    target.wisdom_image = Utils.findRequiredViewAsType(source, R.id.wisdom_image, "field 'wisdom_image'", ImageView.class);
    // The three action buttons and audio are looked up as TextView, so their layout views must be
    // TextViews or subclasses, or findRequiredViewAsType throws.
    target.wisdom_btn_watering = Utils.findRequiredViewAsType(source, R.id.wisdom_btn_watering, "field 'wisdom_btn_watering'", TextView.class);
    target.wisdom_fertilization = Utils.findRequiredViewAsType(source, R.id.wisdom_fertilization, "field 'wisdom_fertilization'", TextView.class);
    target.wisdom_pesticide = Utils.findRequiredViewAsType(source, R.id.wisdom_pesticide, "field 'wisdom_pesticide'", TextView.class);
    target.wisdom_audio = Utils.findRequiredViewAsType(source, R.id.wisdom_audio, "field 'wisdom_audio'", TextView.class);
    target.wisdom_top_set = Utils.findRequiredViewAsType(source, R.id.wisdom_top_set, "field 'wisdom_top_set'", ImageView.class);
    target.wisdom_mode_temperature = Utils.findRequiredViewAsType(source, R.id.wisdom_mode_temperature, "field 'wisdom_mode_temperature'", TextView.class);
    target.wisdom_mode_humidity = Utils.findRequiredViewAsType(source, R.id.wisdom_mode_humidity, "field 'wisdom_mode_humidity'", TextView.class);
    // This second lookup of an id already bound above returns a view used only for the click
    // listener; the description string names the method in ButterKnife's error if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.wisdom_btn_watering, "method 'onClick'");
    view_wisdom_btn_watering = view;
    // The debouncing listener drops a repeat tap delivered before the previous click was
    // dispatched, so a double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wisdom_fertilization, "method 'onClick'");
    view_wisdom_fertilization = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wisdom_pesticide, "method 'onClick'");
    view_wisdom_pesticide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wisdom_audio, "method 'onClick'");
    view_wisdom_audio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back is also a SuperTextView field, but here the whole view gets the click listener and
    // calls the same onClick as the buttons.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // wisdom_top_set is bound both as an ImageView field and as a click source.
    view = Utils.findRequiredView(source, R.id.wisdom_top_set, "method 'onClick'");
    view_wisdom_top_set = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WisdomGreeningDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is nulled before the fields are cleared, so a second unbind reaches the
    // exception above.
    this.target = null;

    target.back = null;
    target.wisdom_greening_area_rc = null;
    target.wisdom_image = null;
    target.wisdom_btn_watering = null;
    target.wisdom_fertilization = null;
    target.wisdom_pesticide = null;
    target.wisdom_audio = null;
    target.wisdom_top_set = null;
    target.wisdom_mode_temperature = null;
    target.wisdom_mode_humidity = null;
    // Listeners are removed through the view_* fields, which still hold the views after the
    // activity's fields were nulled, so the views stop calling into the activity.
    view_wisdom_btn_watering.setOnClickListener(null);
    view_wisdom_btn_watering = null;
    view_wisdom_fertilization.setOnClickListener(null);
    view_wisdom_fertilization = null;
    view_wisdom_pesticide.setOnClickListener(null);
    view_wisdom_pesticide = null;
    view_wisdom_audio.setOnClickListener(null);
    view_wisdom_audio = null;
    view_back.setOnClickListener(null);
    view_back = null;
    view_wisdom_top_set.setOnClickListener(null);
    view_wisdom_top_set = null;
  }
}
