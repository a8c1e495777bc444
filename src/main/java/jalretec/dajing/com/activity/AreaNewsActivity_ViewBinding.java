/*
 * Binds AreaNewsActivity's views by id and its click handlers; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import jalretec.dajing.com.R;

public class AreaNewsActivity_ViewBinding implements Unbinder {
  private AreaNewsActivity target;

  /**
   * Views kept only so that unbind can detach the listeners set on them.
   */
  private View view_iv_back;
  private View view_tv_favorites;
  private View view_tv_share;

  @UiThread
  public AreaNewsActivity_ViewBinding(AreaNewsActivity target) {
    // Binds against the window's decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaNewsActivity_ViewBinding(final AreaNewsActivity target, View source) {
    this.target = target;

    View view;
    // web_view_content and title are bound as plain fields; findRequiredViewAsType throws if
    // either is missing or has another type.
    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.web_view_content, "field 'webViewContent'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // ivBack, tvFavorites and tvShare are each found once, cast to their field type, saved for
    // unbind and given a debounced listener that passes the view to onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // The back control is a RelativeLayout, not an ImageView, and castView checks that type.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", RelativeLayout.class);
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favorites, "field 'tvFavorites' and method 'onClick'");
    target.tvFavorites = Utils.castView(view, R.id.tv_favorites, "field 'tvFavorites'", ImageView.class);
    view_tv_favorites = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view_tv_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulls the binding's own field first, so a second unbind throws while this call still clears
    // the activity's fields.
    AreaNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in a different order from binding; this has no effect, since each one
    // is simply set to null.
    target.tvShare = null;
    target.ivBack = null;
    target.tvFavorites = null;
    target.webViewContent = null;
    target.title = null;

    // Listener removal goes through the saved views because the activity's fields are already
    // null.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_favorites.setOnClickListener(null);
    view_tv_favorites = null;
    view_tv_share.setOnClickListener(null);
    view_tv_share = null;
  }
}
