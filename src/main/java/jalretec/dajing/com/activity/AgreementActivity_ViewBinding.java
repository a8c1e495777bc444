/*
 * Binds AgreementActivity's views by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allen.library.SuperTextView;
import jalretec.dajing.com.R;
import jalretec.dajing.com.views.RichText;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    // The id top_agreement differs from the field name tp_agree; the quoted name is only used in
    // the error thrown when the view is missing or has the wrong type.
    target.tp_agree = Utils.findRequiredViewAsType(source, R.id.top_agreement, "field 'tp_agree'", SuperTextView.class);
    target.tv_agreement_content = Utils.findRequiredViewAsType(source, R.id.tv_agreement_content, "field 'tv_agreement_content'", RichText.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local and clears the field first, so a second unbind throws while
    // this call still clears the activity's fields.
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tp_agree = null;
    target.tv_agreement_content = null;
  }
}
