/*
 * Connects BigImageAc's imageRc field to the image_rc view and clears it again on unbind. The
 * one-argument constructor searches the activity's decor view.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class BigImageAc_ViewBinding implements Unbinder {
  private BigImageAc target;

  @UiThread
  public BigImageAc_ViewBinding(BigImageAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigImageAc_ViewBinding(BigImageAc target, View source) {
    this.target = target;

    // The lookup fails at bind time if image_rc is missing or is not a RecyclerView.
    target.imageRc = Utils.findRequiredViewAsType(source, R.id.image_rc, "field 'imageRc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImageAc target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageRc = null;
  }
}
