/*
 * Fills the three bound view fields of ResetSendMessageDialog by looking up their ids under a
 * source view, and nulls them again when unbound.
 */
package jalretec.dajing.com.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;

public class ResetSendMessageDialog_ViewBinding implements Unbinder {
  private ResetSendMessageDialog target;

  @UiThread
  public ResetSendMessageDialog_ViewBinding(ResetSendMessageDialog target) {
    // Searches from the dialog's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetSendMessageDialog_ViewBinding(ResetSendMessageDialog target, View source) {
    this.target = target;

    // Finds the id under source and casts it to the given class; the quoted field name labels the
    // error raised when the view is missing or of another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.enterSb = Utils.findRequiredViewAsType(source, R.id.enter_sb, "field 'enterSb'", SuperButton.class);
    target.sendCount = Utils.findRequiredViewAsType(source, R.id.send_count, "field 'sendCount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetSendMessageDialog target = this.target;
    // unbind works only once. A second call finds target null and throws; after the first call the
    // three fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.enterSb = null;
    target.sendCount = null;
  }
}
