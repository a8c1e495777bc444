/*
 * Binds SendMessageFragment's views by id and its click handler; the ButterKnife form that ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import jalretec.dajing.com.R;

/**
 * Keeps the fragment and its four clickable views; unbind nulls seven fragment fields and detaches
 * four listeners.
 */
public class SendMessageFragment_ViewBinding implements Unbinder {
  private SendMessageFragment target;
  /**
   * These four views are kept here, as well as in the fragment's fields, so their listeners can be
   * removed after the fields are nulled.
   */
  private View view_address_area;
  private View view_address_street;
  private View view_address_humilt;
  private View view_address_all;

  @UiThread
  public SendMessageFragment_ViewBinding(final SendMessageFragment target, View source) {
    this.target = target;
    View view;
    // Fetching the untyped view first lets one object be both cast into addressAll and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.address_all, "field 'addressAll' and method 'onViewClicked'");
    target.addressAll = Utils.castView(view, R.id.address_all, "field 'addressAll'", TextView.class);
    view_address_all = view;
    // The debounced listener drops clicks until its posted reset has run, and that flag is shared
    // with every other debounced listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four address views route to the single onViewClicked, which must branch on the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_area, "field 'addressArea' and method 'onViewClicked'");
    target.addressArea = Utils.castView(view, R.id.address_area, "field 'addressArea'", TextView.class);
    view_address_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_street, "field 'addressStreet' and method 'onViewClicked'");
    target.addressStreet = Utils.castView(view, R.id.address_street, "field 'addressStreet'", TextView.class);
    view_address_street = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_humilt, "field 'addressHumilt' and method 'onViewClicked'");
    target.addressHumilt = Utils.castView(view, R.id.address_humilt, "field 'addressHumilt'", TextView.class);
    view_address_humilt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both swipeRefreshView and smartRefresh are required, so the layout must hold both refresh
    // containers or binding throws here.
    target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipeRefreshView, "field 'swipeRefreshView'", SwipeRefreshLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // The field sendMessageRc is filled from the id message_rc; the quoted name is only used in
    // the error message.
    target.sendMessageRc = Utils.findRequiredViewAsType(source, R.id.message_rc, "field 'sendMessageRc'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling the field keeps the fragment available for the
    // steps below, while a repeated call still throws.
    SendMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressAll = null;
    target.addressArea = null;
    target.addressStreet = null;
    target.addressHumilt = null;
    target.swipeRefreshView = null;
    target.smartRefresh = null;
    target.sendMessageRc = null;
    // Detaching each listener frees the anonymous object that captured the fragment; the order of
    // detaching does not matter.
    view_address_area.setOnClickListener(null);
    view_address_area = null;
    view_address_street.setOnClickListener(null);
    view_address_street = null;
    view_address_humilt.setOnClickListener(null);
    view_address_humilt = null;
    view_address_all.setOnClickListener(null);
    view_address_all = null;
  }
}
