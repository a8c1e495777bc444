/*
 * Wires LocationHelpFragment3 to its layout: it finds the label, button and web view in source,
 * assigns them to the fragment, and installs a debounced click listener on open_set that calls
 * onViewClicked. unbind clears the fields and the listener and refuses a second call.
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

public class LocationHelpFragment3_ViewBinding implements Unbinder {
  private LocationHelpFragment3 target;

  /**
   * Retained so that unbind can clear the click listener independently of the target's field.
   */
  private View view2131297419;

  @UiThread
  public LocationHelpFragment3_ViewBinding(final LocationHelpFragment3 target, View source) {
    this.target = target;

    View view;
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    // The lookup throws if the layout lacks open_set, and the error text names the field and
    // handler it is bound to.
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
    LocationHelpFragment3 target = this.target;
    // Each binding object unbinds once, so the fragment needs a new binding for every call to
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView15 = null;
    target.openSet = null;
    target.webViewContent = null;

    view2131297419.setOnClickListener(null);
    view2131297419 = null;
  }
}
