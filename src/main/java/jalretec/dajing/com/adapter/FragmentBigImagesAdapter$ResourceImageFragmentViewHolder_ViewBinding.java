/*
 * Binds views for the big-image holder. The constructor finds image_big in the row and assigns it
 * to the holder as a PhotoView, and unbind releases that reference.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import jalretec.dajing.com.R;

public class FragmentBigImagesAdapter$ResourceImageFragmentViewHolder_ViewBinding implements Unbinder {
  private FragmentBigImagesAdapter.ResourceImageFragmentViewHolder target;

  @UiThread
  public FragmentBigImagesAdapter$ResourceImageFragmentViewHolder_ViewBinding(FragmentBigImagesAdapter.ResourceImageFragmentViewHolder target,
      View source) {
    this.target = target;

    // Throws if image_big is missing or is not a PhotoView, and names the field in the message.
    target.ivBigImage = Utils.findRequiredViewAsType(source, R.id.image_big, "field 'ivBigImage'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBigImagesAdapter.ResourceImageFragmentViewHolder target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBigImage = null;
  }
}
