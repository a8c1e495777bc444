/*
 * Attaches JinQuInfoActivity's eight bound views to its fields and sends clicks on the favorite
 * and back views to its onClick; unbind releases both. The constructor must run after the layout
 * is set. unbind works only once and throws if the target is already cleared.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.RichText;

public class JinQuInfoActivity_ViewBinding implements Unbinder {
  private JinQuInfoActivity target;

  /**
   * Keeps the tv_favorites view so unbind can remove its listener; the next field does the same
   * for iv_back.
   */
  private View view2131298466;

  private View view2131297030;

  @UiThread
  public JinQuInfoActivity_ViewBinding(JinQuInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JinQuInfoActivity_ViewBinding(final JinQuInfoActivity target, View source) {
    this.target = target;

    View view;
    target.iq_name = Utils.findRequiredViewAsType(source, R.id.iq_name, "field 'iq_name'", TextView.class);
    target.jq_title = Utils.findRequiredViewAsType(source, R.id.jq_title, "field 'jq_title'", TextView.class);
    target.jqPicture = Utils.findRequiredViewAsType(source, R.id.jqPicture, "field 'jqPicture'", ImageView.class);
    // tv_favorites is both a field and a click target, so it is fetched once, cast for the field
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_favorites, "field 'tv_favorites' and method 'onClick'");
    target.tv_favorites = Utils.castView(view, R.id.tv_favorites, "field 'tv_favorites'", ImageView.class);
    view2131298466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jqArea = Utils.findRequiredViewAsType(source, R.id.jqArea, "field 'jqArea'", TextView.class);
    target.jqDescribe = Utils.findRequiredViewAsType(source, R.id.jqDescribe, "field 'jqDescribe'", RichText.class);
    target.tv_secondtitle = Utils.findRequiredViewAsType(source, R.id.tv_secondtitle, "field 'tv_secondtitle'", TextView.class);
    target.tv_ditance = Utils.findRequiredViewAsType(source, R.id.tv_ditance, "field 'tv_ditance'", TextView.class);
    // iv_back has no field on the activity and is looked up only to receive a listener; it is
    // still required, so a layout without it throws here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131297030 = view;
    // Both listeners call the same onClick, which tells the views apart by id; the debouncing
    // listener drops quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JinQuInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iq_name = null;
    target.jq_title = null;
    target.jqPicture = null;
    target.tv_favorites = null;
    target.jqArea = null;
    target.jqDescribe = null;
    target.tv_secondtitle = null;
    target.tv_ditance = null;

    // Removing the listeners drops their reference to the activity, so it is not kept alive
    // through its views.
    view2131298466.setOnClickListener(null);
    view2131298466 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
  }
}
