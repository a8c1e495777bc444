/*
 * Binds MazeSpoilActivity's views by id and its click handlers; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.allen.library.SuperTextView;
import jalretec.dajing.com.R;

/**
 * Unbinder for MazeSpoilActivity: the constructor fills the activity's back field and unbind()
 * clears it.
 */
public class MazeSpoilActivity_ViewBinding implements Unbinder {
  private MazeSpoilActivity target;

  @UiThread
  public MazeSpoilActivity_ViewBinding(MazeSpoilActivity target) {
    // Uses the window's decor view as the search root, so R.id.back is found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public MazeSpoilActivity_ViewBinding(final MazeSpoilActivity target, View source) {
    this.target = target;
    View view;
    // ButterKnife's findRequiredViewAsType throws instead of returning null when the id is missing
    // or the view is not a SuperTextView.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    MazeSpoilActivity target = this.target;
    // unbind() can run once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
  }
}
