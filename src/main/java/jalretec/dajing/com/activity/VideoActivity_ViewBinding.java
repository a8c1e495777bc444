/*
 * Binds VideoActivity's views (and its click handlers) by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allen.library.SuperButton;
import jalretec.dajing.com.R;

/**
 * Sets VideoActivity's pathTv and start_record_sb from the layout, and unbind clears them again;
 * no click handlers are attached here.
 */
public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  public VideoActivity_ViewBinding(VideoActivity target) {
    // Without a source view, ids are looked up under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;
    target.pathTv = Utils.findRequiredViewAsType(source, R.id.path_tv, "field 'pathTv'", TextView.class);
    target.start_record_sb = Utils.findRequiredViewAsType(source, R.id.start_record_sb, "field 'start_record_sb'", SuperButton.class);
  }

  @Override
  public void unbind() {
    // A second unbind call throws rather than doing nothing, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.pathTv = null;
    target.start_record_sb = null;
    target = null;
  }
}
