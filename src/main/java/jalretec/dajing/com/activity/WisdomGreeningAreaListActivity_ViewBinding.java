/*
 * Binds WisdomGreeningAreaListActivity's views by id and its click handlers; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.v7.widget.RecyclerView;
import com.allen.library.SuperTextView;
import jalretec.dajing.com.R;

/**
 * Looks up the area list's RecyclerView and the back bar under source and stores them into the
 * activity; no click handlers are attached here, so unbind only has fields to clear.
 */
public class WisdomGreeningAreaListActivity_ViewBinding implements Unbinder {
  private WisdomGreeningAreaListActivity target;

  @UiThread
  public WisdomGreeningAreaListActivity_ViewBinding(WisdomGreeningAreaListActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public WisdomGreeningAreaListActivity_ViewBinding(final WisdomGreeningAreaListActivity target, View source) {
    this.target = target;
    View view;
    target.wisdom_greening_area_list_rc = Utils.findRequiredViewAsType(source, R.id.wisdom_greening_area_list_rc, "field 'wisdom_greening_area_list_rc'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    WisdomGreeningAreaListActivity target = this.target;
    // The local copy lets this.target be nulled before the fields are cleared, so a repeat unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wisdom_greening_area_list_rc = null;
    target.back = null;
  }
}
