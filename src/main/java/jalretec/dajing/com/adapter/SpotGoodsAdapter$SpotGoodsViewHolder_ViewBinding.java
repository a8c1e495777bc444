/*
 * Wires the three views of a spot-goods row into its view holder and later clears them. The
 * constructor looks up each view id in the row and stores the view in the holder's matching field.
 * unbind nulls those fields and may run only once per binding.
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

public class SpotGoodsAdapter$SpotGoodsViewHolder_ViewBinding implements Unbinder {
  private SpotGoodsAdapter.SpotGoodsViewHolder target;

  @UiThread
  public SpotGoodsAdapter$SpotGoodsViewHolder_ViewBinding(SpotGoodsAdapter.SpotGoodsViewHolder target,
      View source) {
    this.target = target;

    target.tv_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tv_name_1'", TextView.class);
    target.tv_price_1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tv_price_1'", TextView.class);
    target.tv_image_1 = Utils.findRequiredViewAsType(source, R.id.tv_image_1, "field 'tv_image_1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotGoodsAdapter.SpotGoodsViewHolder target = this.target;
    // A second unbind call fails here, because the first call already dropped the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name_1 = null;
    target.tv_price_1 = null;
    target.tv_image_1 = null;
  }
}
