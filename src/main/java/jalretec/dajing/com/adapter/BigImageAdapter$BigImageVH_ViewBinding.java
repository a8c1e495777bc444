/*
 * Links the holder's imageBig field to the PhotoView with id image_big inside a given item view,
 * and clears it again on unbind. The constructor fills the field, so unbind is meant to follow it
 * and to run once.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import jalretec.dajing.com.R;

public class BigImageAdapter$BigImageVH_ViewBinding implements Unbinder {
  private BigImageAdapter.BigImageVH target;

  @UiThread
  public BigImageAdapter$BigImageVH_ViewBinding(BigImageAdapter.BigImageVH target, View source) {
    this.target = target;

    target.imageBig = Utils.findRequiredViewAsType(source, R.id.image_big, "field 'imageBig'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImageAdapter.BigImageVH target = this.target;
    // A second unbind finds target already null and throws, so the holder is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBig = null;
  }
}
