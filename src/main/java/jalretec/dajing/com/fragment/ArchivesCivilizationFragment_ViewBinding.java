/*
 * Binds the fragment's view fields to views in its inflated layout and hooks three buttons to its
 * click handler. The constructor looks up each id in source, checks its type and stores it in the
 * fragment; the clickable views are also kept here so unbind can detach their listeners. unbind
 * runs once: it clears every bound field and listener, and a second call throws.
 */
package jalretec.dajing.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

import top.jalrenia.view.NetView;

import jalretec.dajing.com.R;

public class ArchivesCivilizationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null state to detect a repeat call.
   */
  private ArchivesCivilizationFragment target;

  /**
   * The sort_data view, kept only so unbind can remove its listener; the next two fields do the
   * same for sb_1 and sb_2.
   */
  private View view2131298132;

  private View view2131297979;

  private View view2131297980;

  /**
   * Runs on the UI thread with source as the layout root holding every id below; a missing id or a
   * view of another type makes the lookup fail with the quoted field description in its message.
   */
  @UiThread
  public ArchivesCivilizationFragment_ViewBinding(final ArchivesCivilizationFragment target, View source) {
    this.target = target;

    View view;
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemSource = Utils.findRequiredViewAsType(source, R.id.item_source, "field 'itemSource'", TextView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
    // Looked up untyped first because the same view is cast into the field, saved for unbind and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.sort_data, "field 'sortData' and method 'onViewClicked'");
    target.sortData = Utils.castView(view, R.id.sort_data, "field 'sortData'", SuperButton.class);
    view2131298132 = view;
    // The debouncing listener ignores clicks that arrive before its re-enable step runs on the
    // main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call one handler and pass the clicked view, which is how it can tell
        // them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_1, "field 'sb1' and method 'onViewClicked'");
    target.sb1 = Utils.castView(view, R.id.sb_1, "field 'sb1'", SuperButton.class);
    view2131297979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_2, "field 'sb2' and method 'onViewClicked'");
    target.sb2 = Utils.castView(view, R.id.sb_2, "field 'sb2'", SuperButton.class);
    view2131297980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on fields are bound without listeners; each lookup still fails if its id is
    // absent.
    target.netView = Utils.findRequiredViewAsType(source, R.id.net_view, "field 'netView'", NetView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvZong = Utils.findRequiredViewAsType(source, R.id.tv_zong, "field 'tvZong'", TextView.class);
    target.tvGeren = Utils.findRequiredViewAsType(source, R.id.tv_geren, "field 'tvGeren'", TextView.class);
    target.tvTt = Utils.findRequiredViewAsType(source, R.id.tv_tt, "field 'tvTt'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGeren1 = Utils.findRequiredViewAsType(source, R.id.tv_geren1, "field 'tvGeren1'", TextView.class);
    target.tvTt1 = Utils.findRequiredViewAsType(source, R.id.tv_tt1, "field 'tvTt1'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvGeren2 = Utils.findRequiredViewAsType(source, R.id.tv_geren2, "field 'tvGeren2'", TextView.class);
    target.tvTt2 = Utils.findRequiredViewAsType(source, R.id.tv_tt2, "field 'tvTt2'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvGeren3 = Utils.findRequiredViewAsType(source, R.id.tv_geren3, "field 'tvGeren3'", TextView.class);
    target.tvTt3 = Utils.findRequiredViewAsType(source, R.id.tv_tt3, "field 'tvTt3'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvGeren4 = Utils.findRequiredViewAsType(source, R.id.tv_geren4, "field 'tvGeren4'", TextView.class);
    target.tvTt4 = Utils.findRequiredViewAsType(source, R.id.tv_tt4, "field 'tvTt4'", TextView.class);
    target.tvName4 = Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'tvName4'", TextView.class);
    target.testSpinner = Utils.findRequiredViewAsType(source, R.id.test_spinner, "field 'testSpinner'", Spinner.class);
    target.testSpinner2 = Utils.findRequiredViewAsType(source, R.id.test_spinner2, "field 'testSpinner2'", Spinner.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchivesCivilizationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call hits the check above and throws instead of clearing again.
    this.target = null;

    // Dropping these references lets the views be collected after the fragment's view is
    // destroyed, while the fragment object lives on.
    target.itemImage = null;
    target.itemName = null;
    target.itemSource = null;
    target.itemAddress = null;
    target.sortData = null;
    target.sb1 = null;
    target.sb2 = null;
    target.netView = null;
    target.recyclerView = null;
    target.tvZong = null;
    target.tvGeren = null;
    target.tvTt = null;
    target.tvName = null;
    target.tvGeren1 = null;
    target.tvTt1 = null;
    target.tvName1 = null;
    target.tvGeren2 = null;
    target.tvTt2 = null;
    target.tvName2 = null;
    target.tvGeren3 = null;
    target.tvTt3 = null;
    target.tvName3 = null;
    target.tvGeren4 = null;
    target.tvTt4 = null;
    target.tvName4 = null;
    target.testSpinner = null;
    target.testSpinner2 = null;
    target.rl_top = null;
    target.swipeRefreshView = null;

    // Detaching the listeners releases the anonymous classes, each of which holds the fragment
    // through its captured target.
    view2131298132.setOnClickListener(null);
    view2131298132 = null;
    view2131297979.setOnClickListener(null);
    view2131297979 = null;
    view2131297980.setOnClickListener(null);
    view2131297980 = null;
  }
}
