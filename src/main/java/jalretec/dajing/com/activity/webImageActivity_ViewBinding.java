/*
 * Binds webImageActivity's views by id and its click handlers; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import jalretec.dajing.com.R;

/**
 * Binds the back icon, title and web view into webImageActivity, and sends back-icon clicks to
 * onViewClicked.
 */
public class webImageActivity_ViewBinding implements Unbinder {
  private webImageActivity target;
  private View view_iv_back;

  @UiThread
  public webImageActivity_ViewBinding(webImageActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public webImageActivity_ViewBinding(final webImageActivity target, View source) {
    this.target = target;
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // iv_back is looked up a second time, after being stored in back, to attach the debounced
    // click listener; view_iv_back keeps it so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    webImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes any second unbind call throw at the check above.
    this.target = null;

    target.back = null;
    target.title = null;
    target.webView = null;
    // The listener is cleared through view_iv_back because target.back was already nulled.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
