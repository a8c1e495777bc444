/*
 * Binds InspectorListActivity's views (and its click handlers) by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.allen.library.SuperTextView;
import jalretec.dajing.com.R;

/**
 * Connects InspectorListActivity to its layout. The constructor fills eleven view fields on the
 * activity and attaches a forwarding click listener to seven of those views, and unbind undoes
 * both. The view_* fields keep the clicked views apart from the activity's own fields, so unbind
 * can still detach the listeners after those fields are nulled.
 */
public class InspectorListActivity_ViewBinding implements Unbinder {
  private InspectorListActivity target;
  /**
   * These seven views are the ones given listeners below. Each of them is also stored in an
   * activity field, so every one is looked up by id twice.
   */
  private View view_address_all;
  private View view_address_area;
  private View view_address_street;
  private View view_address_humilt;
  private View view_tv_all_cancel;
  private View view_tv_all_selelcted;
  private View view_delected_search;

  public InspectorListActivity_ViewBinding(InspectorListActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // window. This must run after the activity's content view is set, or the required lookups find
    // nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public InspectorListActivity_ViewBinding(final InspectorListActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredViewAsType finds the id under source and casts the view to the given class. If
    // the id is missing or the class differs, ButterKnife throws IllegalStateException naming the
    // quoted field, so binding stops at the first bad view.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.addressAll = Utils.findRequiredViewAsType(source, R.id.address_all, "field 'addressAll'", TextView.class);
    target.addressArea = Utils.findRequiredViewAsType(source, R.id.address_area, "field 'addressArea'", TextView.class);
    target.addressStreet = Utils.findRequiredViewAsType(source, R.id.address_street, "field 'addressStreet'", TextView.class);
    target.addressHumilt = Utils.findRequiredViewAsType(source, R.id.address_humilt, "field 'addressHumilt'", TextView.class);
    target.serarchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'serarchEt'", EditText.class);
    target.delectedSearch = Utils.findRequiredViewAsType(source, R.id.delected_search, "field 'delectedSearch'", ImageView.class);
    target.tvAllSelelcted = Utils.findRequiredViewAsType(source, R.id.tv_all_selelcted, "field 'tvAllSelelcted'", TextView.class);
    target.tvAllCancel = Utils.findRequiredViewAsType(source, R.id.tv_all_cancel, "field 'tvAllCancel'", TextView.class);
    // tv_ok, back, serarchEt and recyclerView are bound as fields only; no listener is set on any
    // of them here.
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The second lookup by the same id returns the same view already stored in target.addressAll.
    // It is kept in view_address_all so unbind does not depend on the activity field.
    view = Utils.findRequiredView(source, R.id.address_all, "method 'onViewClicked'");
    view_address_all = view;
    // ButterKnife's DebouncingOnClickListener keeps one enabled flag shared by all its instances
    // and re-enables it with a posted runnable. A second tap on any debounced view before that
    // runnable runs, such as a quick tap on address_area right after address_all, is dropped. The
    // anonymous class captures target, which is why the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same onViewClicked(View) receives clicks from six views. The clicked view p0 is the
        // only thing that differs between those calls.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_area, "method 'onViewClicked'");
    view_address_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_street, "method 'onViewClicked'");
    view_address_street = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_humilt, "method 'onViewClicked'");
    view_address_humilt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_cancel, "method 'onViewClicked'");
    view_tv_all_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_selelcted, "method 'onViewClicked'");
    view_tv_all_selelcted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delected_search, "method 'onViewClicked'");
    view_delected_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other six listeners, this one calls the no-argument onViewClicked(), so the
        // clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.back = null;
    target.addressAll = null;
    target.addressArea = null;
    target.addressStreet = null;
    target.addressHumilt = null;
    target.serarchEt = null;
    target.delectedSearch = null;
    target.tvAllSelelcted = null;
    target.tvAllCancel = null;
    target.tv_ok = null;
    target.recyclerView = null;
    // target is nulled only after its fields are cleared, because the lines above write through
    // it.
    target = null;
    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to the activity that listener captured.
    view_address_all.setOnClickListener(null);
    view_address_all = null;
    view_address_area.setOnClickListener(null);
    view_address_area = null;
    view_address_street.setOnClickListener(null);
    view_address_street = null;
    view_address_humilt.setOnClickListener(null);
    view_address_humilt = null;
    view_tv_all_cancel.setOnClickListener(null);
    view_tv_all_cancel = null;
    view_tv_all_selelcted.setOnClickListener(null);
    view_tv_all_selelcted = null;
    view_delected_search.setOnClickListener(null);
    view_delected_search = null;
  }
}
