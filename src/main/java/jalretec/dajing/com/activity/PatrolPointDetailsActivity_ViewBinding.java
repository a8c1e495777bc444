/*
 * Binds PatrolPointDetailsActivity's views (and its click handlers) by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allen.library.SuperTextView;
import jalretec.dajing.com.R;

public class PatrolPointDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private PatrolPointDetailsActivity target;

  /**
   * Uses the decor view as the search root, so the activity's content view must already be set;
   * every lookup in the next constructor then searches the whole window.
   */
  public PatrolPointDetailsActivity_ViewBinding(PatrolPointDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws if source has no view with that id or the view is not of
   * the given class, naming the field from the quoted text; fields assigned before the failing
   * line stay set.
   */
  public PatrolPointDetailsActivity_ViewBinding(final PatrolPointDetailsActivity target, View source) {
    this.target = target;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    // recycler_view and recycler_view_xcy are two separate lists bound from distinct ids.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_xcs = Utils.findRequiredViewAsType(source, R.id.tv_xcs, "field 'tv_xcs'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_areas = Utils.findRequiredViewAsType(source, R.id.tv_areas, "field 'tv_areas'", TextView.class);
    target.tv_street = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tv_street'", TextView.class);
    target.tv_hamlet = Utils.findRequiredViewAsType(source, R.id.tv_hamlet, "field 'tv_hamlet'", TextView.class);
    // et_address is the only editable view here; the rest are display TextViews plus one
    // RelativeLayout.
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.tv_lng = Utils.findRequiredViewAsType(source, R.id.tv_lng, "field 'tv_lng'", TextView.class);
    target.tv_lat = Utils.findRequiredViewAsType(source, R.id.tv_lat, "field 'tv_lat'", TextView.class);
    target.recycler_view_xcy = Utils.findRequiredViewAsType(source, R.id.recycler_view_xcy, "field 'recycler_view_xcy'", RecyclerView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_addxc = Utils.findRequiredViewAsType(source, R.id.tv_addxc, "field 'tv_addxc'", TextView.class);
    target.tv_addxcy = Utils.findRequiredViewAsType(source, R.id.tv_addxcy, "field 'tv_addxcy'", TextView.class);
  }

  @Override
  public void unbind() {
    // Guard for repeated calls: target is cleared at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only fields are cleared; this binding attaches no click listeners, so there is nothing to
    // detach.
    target.back = null;
    target.recycler_view = null;
    target.tv_title = null;
    target.tv_xcs = null;
    target.tv_content = null;
    target.tv_province = null;
    target.tv_city = null;
    target.tv_areas = null;
    target.tv_street = null;
    target.tv_hamlet = null;
    target.et_address = null;
    target.tv_lng = null;
    target.tv_lat = null;
    target.recycler_view_xcy = null;
    target.rl_bottom = null;
    target.tv_location = null;
    target.tv_ok = null;
    target.tv_addxc = null;
    target.tv_addxcy = null;
    // Nulling target also drops this binding's reference to the activity.
    target = null;
  }
}
