/*
 * Binds LocationHelpFragment2's fields to views found in source and sends debounced open_set
 * clicks to onViewClicked. unbind nulls those fields, detaches the click listener, and throws if
 * it has already been called.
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

public class LocationHelpFragment2_ViewBinding implements Unbinder {
  private LocationHelpFragment2 target;

  /**
   * Holds the open_set view for unbind, which needs it after target.openSet is set to null.
   */
  private View view2131297419;

  @UiThread
  public LocationHelpFragment2_ViewBinding(final LocationHelpFragment2 target, View source) {
    this.target = target;

    View view;
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    // The lookup throws when open_set is absent, so a layout without this id fails at bind time.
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
    LocationHelpFragment2 target = this.target;
    // This is the state check that makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView15 = null;
    target.openSet = null;
    target.webViewContent = null;

    view2131297419.setOnClickListener(null);
    view2131297419 = null;
  }
}
