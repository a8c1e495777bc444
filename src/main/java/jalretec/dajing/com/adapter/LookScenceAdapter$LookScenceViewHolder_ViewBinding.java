/*
 * Connects a LookScenceViewHolder to its item view. The constructor looks up each of the seven
 * views by id and stores it in the matching holder field, and unbind clears them again.
 * ButterKnife.bind, called in the holder's constructor, finds this class by its name.
 */
package jalretec.dajing.com.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalretec.dajing.com.R;

public class LookScenceAdapter$LookScenceViewHolder_ViewBinding implements Unbinder {
  private LookScenceAdapter.LookScenceViewHolder target;

  @UiThread
  public LookScenceAdapter$LookScenceViewHolder_ViewBinding(
      LookScenceAdapter.LookScenceViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type, and
    // it names the field in the message.
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.itemStar = Utils.findRequiredViewAsType(source, R.id.item_star, "field 'itemStar'", ImageView.class);
    target.starNum = Utils.findRequiredViewAsType(source, R.id.star_num, "field 'starNum'", TextView.class);
    target.tmp = Utils.findRequiredViewAsType(source, R.id.tmp, "field 'tmp'", ImageView.class);
    target.lookPeopleNum = Utils.findRequiredViewAsType(source, R.id.look_people_num, "field 'lookPeopleNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookScenceAdapter.LookScenceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw,
    // instead of silently repeating.
    this.target = null;

    target.itemImage = null;
    target.itemName = null;
    target.itemContent = null;
    target.itemStar = null;
    target.starNum = null;
    target.tmp = null;
    target.lookPeopleNum = null;
  }
}
