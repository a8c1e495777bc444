/*
 * Binds AddInspectProjectActivity's views (and its click handlers) by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.allen.library.SuperTextView;
import jalretec.dajing.com.R;

public class AddInspectProjectActivity_ViewBinding implements Unbinder {
  private AddInspectProjectActivity target;
  /**
   * Kept so that unbind can detach the click listener after the activity's fields have been
   * cleared.
   */
  private View view_selected_gradle;
  private View view_delected_search;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found; the content view must already be set.
   */
  public AddInspectProjectActivity_ViewBinding(AddInspectProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddInspectProjectActivity_ViewBinding(final AddInspectProjectActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.serarchEt = Utils.findRequiredViewAsType(source, R.id.serarch_et, "field 'serarchEt'", EditText.class);
    target.delectedSearch = Utils.findRequiredViewAsType(source, R.id.delected_search, "field 'delectedSearch'", ImageView.class);
    target.selectedGradle = Utils.findRequiredViewAsType(source, R.id.selected_gradle, "field 'selectedGradle'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", LinearLayout.class);
    // selected_gradle was already bound as a field above; here it is looked up again only to
    // attach the click handler, and the view is saved in view_selected_gradle for unbind.
    view = Utils.findRequiredView(source, R.id.selected_gradle, "method 'onViewClicked'");
    view_selected_gradle = view;
    // The debouncing listener suppresses rapid repeat clicks and passes the clicked view to
    // onViewClicked, the handler that both views share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delected_search, "method 'onViewClicked'");
    view_delected_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here instead of touching state that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.back = null;
    target.tv_ok = null;
    target.recycler_view = null;
    target.serarchEt = null;
    target.delectedSearch = null;
    target.selectedGradle = null;
    target.tv_add = null;
    target.no_data_image = null;
    // target is cleared before the listeners are removed; the listeners are reached through the
    // saved views, not through the activity.
    target = null;
    view_selected_gradle.setOnClickListener(null);
    view_selected_gradle = null;
    view_delected_search.setOnClickListener(null);
    view_delected_search = null;
  }
}
