/*
 * Binds LookRecordAc's views (and its click handlers) by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import jalretec.dajing.com.R;

/**
 * Fills four LookRecordAc fields and forwards clicks on the back and share images to
 * onViewClicked(View). unbind clears the fields and both listeners.
 */
public class LookRecordAc_ViewBinding implements Unbinder {
  private LookRecordAc target;
  private View view_iv_back;
  private View view_share_image;

  public LookRecordAc_ViewBinding(LookRecordAc target) {
    // Uses the decor view as the search root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public LookRecordAc_ViewBinding(final LookRecordAc target, View source) {
    this.target = target;
    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // The field back is bound to R.id.iv_back. The click lookup below uses the same id, so it
    // reaches the same ImageView again.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'shareImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, so onViewClicked receives either the iv_back or
        // the share_image view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_image, "method 'onViewClicked'");
    view_share_image = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws. target is nulled only after its four fields are cleared through
    // it, and then both listeners are detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.webView = null;
    target.back = null;
    target.title = null;
    target.shareImage = null;
    target = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_share_image.setOnClickListener(null);
    view_share_image = null;
  }
}
