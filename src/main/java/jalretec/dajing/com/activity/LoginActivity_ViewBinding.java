/*
 * Binds LoginActivity's views (and its click handlers) by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import jalretec.dajing.com.R;

/**
 * Fills five LoginActivity fields and attaches listeners to four views, all forwarding to
 * onClick(View). tv_getcode is both a field and a click source; btn_login, iv_weixin and
 * tv_agreement are click sources only.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view_btn_login;

  private View view_iv_weixin;

  private View view_tv_getcode;

  private View view_tv_agreement;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so setContentView must already have run for these
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;
    View view;
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    // tv_getcode is looked up once and cast to TextView, so target.tvGetcode and view_tv_getcode
    // are the same view.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    view_tv_getcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, so the argument p0 is the only thing that
        // tells the sources apart in that call.
        target.onClick(p0);
      }
    });
    target.etChkcode = Utils.findRequiredViewAsType(source, R.id.et_chkcode, "field 'etChkcode'", EditText.class);
    // etUser, etChkcode, item_cb_agree and app_version get no listener here.
    target.item_cb_agree = Utils.findRequiredViewAsType(source, R.id.item_cb_agree, "field 'item_cb_agree'", CheckBox.class);
    target.app_version = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'app_version'", TextView.class);
    // btn_login has no activity field, so view_btn_login is this binding's only reference to it,
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view_btn_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "method 'onClick'");
    view_iv_weixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    view_tv_agreement = view;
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
    LoginActivity target = this.target;
    // Nulling this.target before the fields are cleared makes any later unbind throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUser = null;
    target.tvGetcode = null;
    target.etChkcode = null;
    target.item_cb_agree = null;
    target.app_version = null;

    // The listeners are removed in a different order than they were set. Each removal is
    // independent of the others, and each drops the view's hold on the listener that captured the
    // activity.
    view_btn_login.setOnClickListener(null);
    view_btn_login = null;

    view_iv_weixin.setOnClickListener(null);
    view_iv_weixin = null;

    view_tv_getcode.setOnClickListener(null);
    view_tv_getcode = null;

    view_tv_agreement.setOnClickListener(null);
    view_tv_agreement = null;
  }
}
