/*
 * Connects LocationHelpFragment1 to its inflated layout: the constructor looks up the three views
 * in source, stores them in the fragment's fields, and routes open_set clicks through a
 * DebouncingOnClickListener to onViewClicked. unbind reverses this by nulling the fields and
 * removing the listener, and it may run only once.
 */
package jalretec.dajing.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

import jalretec.dajing.com.R;

public class LocationHelpFragment1_ViewBinding implements Unbinder {
  private LocationHelpFragment1 target;

  /**
   * Keeps the clicked view so that unbind can remove its listener after the target's field has
   * been nulled.
   */
  private View view2131297419;

  @UiThread
  public LocationHelpFragment1_ViewBinding(final LocationHelpFragment1 target, View source) {
    this.target = target;

    View view;
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    // Both required-view lookups throw if the id is missing from source, and the message names the
    // field and method bound to it.
    view = Utils.findRequiredView(source, R.id.open_set, "field 'openSet' and method 'onViewClicked'");
    target.openSet = Utils.castView(view, R.id.open_set, "field 'openSet'", SuperButton.class);
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.web_view_content, "field 'webViewContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationHelpFragment1 target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView15 = null;
    target.openSet = null;
    target.webViewContent = null;

    view2131297419.setOnClickListener(null);
    view2131297419 = null;
  }
}
