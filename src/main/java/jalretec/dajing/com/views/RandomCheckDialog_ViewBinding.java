/*
 * Binds RandomCheckDialog's views (and its click handlers) by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.views;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.allen.library.SuperButton;
import jalretec.dajing.com.R;

/**
 * Created by ButterKnife.bind on RandomCheckDialog: the constructor fills ten view fields and
 * wires five clickable views, and unbind clears them in the same two groups.
 */
public class RandomCheckDialog_ViewBinding implements Unbinder {
  private RandomCheckDialog target;
  private View view_cancel;
  private View view_enter;
  private View view_area_sb;
  private View view_humit_sb;
  private View view_tv_add;

  public RandomCheckDialog_ViewBinding(RandomCheckDialog target) {
    // Looks views up in the dialog's decor view, so the dialog's content view must be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public RandomCheckDialog_ViewBinding(final RandomCheckDialog target, View source) {
    this.target = target;
    View view;
    // Every required lookup throws if its id is missing or the view is not of the given class; the
    // message names the field.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", TextView.class);
    // area_sb must be a SuperButton, whereas humit_sb is checked only as a TextView.
    target.area_sb = Utils.findRequiredViewAsType(source, R.id.area_sb, "field 'area_sb'", SuperButton.class);
    target.humit_sb = Utils.findRequiredViewAsType(source, R.id.humit_sb, "field 'humit_sb'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.roolView = Utils.findRequiredViewAsType(source, R.id.rool_view, "field 'roolView'", ConstraintLayout.class);
    target.etCount1 = Utils.findRequiredViewAsType(source, R.id.et_count_1, "field 'etCount1'", EditText.class);
    target.etCount2 = Utils.findRequiredViewAsType(source, R.id.et_count_2, "field 'etCount2'", EditText.class);
    target.etCount3 = Utils.findRequiredViewAsType(source, R.id.et_count_3, "field 'etCount3'", EditText.class);
    // etCount4 is checked against TextView, unlike the three EditText counts above, so any
    // TextView at that id passes.
    target.etCount4 = Utils.findRequiredViewAsType(source, R.id.et_count_4, "field 'etCount4'", TextView.class);
    // The first four click handlers pass the clicked view to onViewClicked(View), so that method
    // branches on the view's id.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops clicks that follow too quickly after one it has forwarded.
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
    view = Utils.findRequiredView(source, R.id.area_sb, "method 'onViewClicked'");
    view_area_sb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.humit_sb, "method 'onViewClicked'");
    view_humit_sb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_add has no field; it is found only for its click handler.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view_tv_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, an overload separate from the one taking the view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.cancel = null;
    target.enter = null;
    target.area_sb = null;
    target.humit_sb = null;
    target.recyclerView = null;
    target.roolView = null;
    target.etCount1 = null;
    target.etCount2 = null;
    target.etCount3 = null;
    target.etCount4 = null;
    target = null;
    // Listeners are detached so the views no longer call back into the dialog after unbind.
    view_cancel.setOnClickListener(null);
    view_cancel = null;
    view_enter.setOnClickListener(null);
    view_enter = null;
    view_area_sb.setOnClickListener(null);
    view_area_sb = null;
    view_humit_sb.setOnClickListener(null);
    view_humit_sb = null;
    view_tv_add.setOnClickListener(null);
    view_tv_add = null;
  }
}
