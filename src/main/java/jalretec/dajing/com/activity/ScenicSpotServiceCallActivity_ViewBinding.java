/*
 * Binds ScenicSpotServiceCallActivity's eight view fields to its layout by resource id and clears
 * them again in unbind. No click listeners are set here, so unbind only nulls the fields; the
 * activity wires its own listeners in initSet.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.RichText;

public class ScenicSpotServiceCallActivity_ViewBinding implements Unbinder {
  private ScenicSpotServiceCallActivity target;

  @UiThread
  public ScenicSpotServiceCallActivity_ViewBinding(ScenicSpotServiceCallActivity target) {
    // Searches the window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenicSpotServiceCallActivity_ViewBinding(ScenicSpotServiceCallActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // given class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.play_call = Utils.findRequiredViewAsType(source, R.id.play_call, "field 'play_call'", TextView.class);
    target.jq_title = Utils.findRequiredViewAsType(source, R.id.jq_title, "field 'jq_title'", TextView.class);
    target.jqPicture = Utils.findRequiredViewAsType(source, R.id.jqPicture, "field 'jqPicture'", ImageView.class);
    target.jqArea = Utils.findRequiredViewAsType(source, R.id.jqArea, "field 'jqArea'", TextView.class);
    target.jqDescribe = Utils.findRequiredViewAsType(source, R.id.jqDescribe, "field 'jqDescribe'", RichText.class);
    target.tv_secondtitle = Utils.findRequiredViewAsType(source, R.id.tv_secondtitle, "field 'tv_secondtitle'", TextView.class);
    target.tv_ditance = Utils.findRequiredViewAsType(source, R.id.tv_ditance, "field 'tv_ditance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicSpotServiceCallActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.play_call = null;
    target.jq_title = null;
    target.jqPicture = null;
    target.jqArea = null;
    target.jqDescribe = null;
    target.tv_secondtitle = null;
    target.tv_ditance = null;
  }
}
