/*
 * Connects the contact screen's three view fields to views under a root and clears them on unbind.
 * Lookups are required and throw on a missing id or a wrong class, and unbind works only once.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.RichText;

public class CompanyServiceCallActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CompanyServiceCallActivity target;

  @UiThread
  public CompanyServiceCallActivity_ViewBinding(CompanyServiceCallActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyServiceCallActivity_ViewBinding(CompanyServiceCallActivity target, View source) {
    this.target = target;

    // back must be a SuperTextView, because the activity sets its title and its left-image click
    // listener through that class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.play_call = Utils.findRequiredViewAsType(source, R.id.play_call, "field 'play_call'", TextView.class);
    target.rich_tv = Utils.findRequiredViewAsType(source, R.id.rich_tv, "field 'rich_tv'", RichText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the views are nulled makes a second unbind throw.
    CompanyServiceCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.play_call = null;
    target.rich_tv = null;
  }
}
