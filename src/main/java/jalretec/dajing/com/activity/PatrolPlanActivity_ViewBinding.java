/*
 * Binds PatrolPlanActivity's views (and its click handlers) by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allen.library.SuperTextView;
import com.amap.api.maps.TextureMapView;
import jalretec.dajing.com.R;

public class PatrolPlanActivity_ViewBinding implements Unbinder {
  private PatrolPlanActivity target;

  /**
   * Binds against the window's decor view, so it only works once setContentView has installed the
   * layout; a missing id or a view of the wrong type makes findRequiredViewAsType throw.
   */
  public PatrolPlanActivity_ViewBinding(PatrolPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolPlanActivity_ViewBinding(final PatrolPlanActivity target, View source) {
    this.target = target;
    // The quoted text only names the field in the exception message when a lookup fails.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws here, because the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.back = null;
    target.mapView = null;
    target = null;
  }
}
