/*
 * Binds PublicNotificationFragment's views (and its click handlers) by id; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.fragment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.allen.library.SuperButton;
import jalretec.dajing.com.R;

/**
 * Keeps the fragment and each view that got a click listener, so unbind can null the fragment's
 * fields and detach every listener it set.
 */
public class PublicNotificationFragment_ViewBinding implements Unbinder {
  private PublicNotificationFragment target;

  /**
   * The view_* fields keep the clickable views apart from the fragment's fields, so listeners can
   * still be removed after those fields are nulled.
   */
  private View view_address_all;

  private View view_address_area;

  private View view_address_humilt;

  private View view_address_street;

  private View view_show_notification_mode;

  public PublicNotificationFragment_ViewBinding(final PublicNotificationFragment target, View source) {
    this.target = target;
    View view;
    // The view is fetched untyped first, so the same object can be cast into the field and also
    // given a listener. The quoted text names both the field and the handler for the error raised
    // when the id is absent.
    view = Utils.findRequiredView(source, R.id.address_all, "field 'addressAll' and method 'onViewClicked'");
    target.addressAll = Utils.castView(view, R.id.address_all, "field 'addressAll'", TextView.class);
    view_address_all = view;
    // DebouncingOnClickListener shares one enabled flag with every other debounced listener and
    // ignores clicks until its posted reset runs, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same onViewClicked with the clicked view, so the
        // fragment must tell them apart by id.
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
    // no_data3 only gets a field and no listener, so unbind has nothing to detach for it.
    target.no_data3 = Utils.findRequiredViewAsType(source, R.id.no_data3, "field 'no_data3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.show_notification_mode, "field 'show_notification_mode' and method 'onViewClicked'");
    // SuperButton comes from com.allen.library; the cast fails if the layout uses a different
    // class for this id.
    target.show_notification_mode = Utils.castView(view, R.id.show_notification_mode, "field 'show_notification_mode'", SuperButton.class);
    view_show_notification_mode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared right after the check, and the local copy keeps the fragment reachable
    // for the nulling below.
    PublicNotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressAll = null;
    target.addressArea = null;
    target.addressStreet = null;
    target.addressHumilt = null;
    target.no_data3 = null;
    target.show_notification_mode = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it alive. Each view_* field must be non-null here, which holds only after a completed
    // constructor.
    view_address_all.setOnClickListener(null);
    view_address_all = null;

    view_address_area.setOnClickListener(null);
    view_address_area = null;

    view_address_humilt.setOnClickListener(null);
    view_address_humilt = null;

    view_address_street.setOnClickListener(null);
    view_address_street = null;

    view_show_notification_mode.setOnClickListener(null);
    view_show_notification_mode = null;
  }
}
