/*
 * Binds PatrolDelectedDialog's views (and its click handlers) by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.views;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import jalretec.dajing.com.R;

/**
 * Created by ButterKnife.bind on the dialog; the constructor fills six view fields and wires two
 * click handlers, and unbind undoes both.
 */
public class PatrolDelectedDialog_ViewBinding implements Unbinder {
  private PatrolDelectedDialog target;
  private View view_cancel;
  private View view_enter;

  public PatrolDelectedDialog_ViewBinding(PatrolDelectedDialog target) {
    // Searches the dialog's decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PatrolDelectedDialog_ViewBinding(final PatrolDelectedDialog target, View source) {
    this.target = target;
    View view;
    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", TextView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.roolView = Utils.findRequiredViewAsType(source, R.id.rool_view, "field 'roolView'", ConstraintLayout.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    // cancel and enter are looked up again for their click handlers; both call the same
    // onViewClicked(View), which must tell them apart by the view passed.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter, "method 'onViewClicked'");
    view_enter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.cancel = null;
    target.enter = null;
    target.textView9 = null;
    target.roolView = null;
    target.textView8 = null;
    target = null;
    // The click views are kept in their own fields so their listeners can be removed here.
    view_cancel.setOnClickListener(null);
    view_cancel = null;
    view_enter.setOnClickListener(null);
    view_enter = null;
  }
}
