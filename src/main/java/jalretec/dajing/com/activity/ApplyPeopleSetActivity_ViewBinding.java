/*
 * Binds ApplyPeopleSetActivity's views by id and its click handler; the ButterKnife form that ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import jalretec.dajing.com.R;

public class ApplyPeopleSetActivity_ViewBinding implements Unbinder {
  private ApplyPeopleSetActivity target;
  /**
   * One saved view per clickable id, so unbind can remove each listener after the activity's
   * fields are nulled.
   */
  private View view_address_humilt;
  private View view_address_area;
  private View view_address_all;
  private View view_address_street;
  private View view_all_selected_tv;
  private View view_enter_tv;
  private View view_no_all_selected_tv;
  private View view_search_speak_people_iv;

  @UiThread
  public ApplyPeopleSetActivity_ViewBinding(ApplyPeopleSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyPeopleSetActivity_ViewBinding(final ApplyPeopleSetActivity target, View source) {
    this.target = target;
    View view;
    // A view that is both a field and a click target is found once, cast to the field's type,
    // saved for unbind and given a listener; the message names both uses, so a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.address_all, "field 'addressAll' and method 'onViewClicked'");
    // castView throws if the view found is not a SuperTextView.
    target.addressAll = Utils.castView(view, R.id.address_all, "field 'addressAll'", SuperTextView.class);
    view_address_all = view;
    // Debounced so that a quick double tap fires onViewClicked once; the clicked view is passed on
    // to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_humilt, "field 'addressHumilt' and method 'onViewClicked'");
    target.addressHumilt = Utils.castView(view, R.id.address_humilt, "field 'addressHumilt'", SuperTextView.class);
    view_address_humilt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_area, "field 'addressArea' and method 'onViewClicked'");
    target.addressArea = Utils.castView(view, R.id.address_area, "field 'addressArea'", SuperTextView.class);
    view_address_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // address_street is the last of the four address rows; all four are SuperTextViews routed to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.address_street, "field 'addressStreet' and method 'onViewClicked'");
    target.addressStreet = Utils.castView(view, R.id.address_street, "field 'addressStreet'", SuperTextView.class);
    view_address_street = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound directly with findRequiredViewAsType and get no listener and no
    // saved view.
    target.applyPeopleName = Utils.findRequiredViewAsType(source, R.id.apply_people_name, "field 'applyPeopleName'", TextView.class);
    target.searchSpeakPeopleEt = Utils.findRequiredViewAsType(source, R.id.search_speak_people_et, "field 'searchSpeakPeopleEt'", EditText.class);
    // The search icon is bound to the field searchSpeakPeopleIv and saved for unbind like the
    // other clickable views.
    view = Utils.findRequiredView(source, R.id.search_speak_people_iv, "field 'searchSpeakPeopleIv' and method 'onViewClicked'");
    target.searchSpeakPeopleIv = Utils.castView(view, R.id.search_speak_people_iv, "field 'searchSpeakPeopleIv'", ImageView.class);
    view_search_speak_people_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike every other handler here, this one calls the no-argument onViewClicked overload,
        // so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_selected_tv, "field 'allSelectedTv' and method 'onViewClicked'");
    // The select-all, deselect-all and enter controls are SuperButtons rather than SuperTextViews;
    // any other type in the layout makes castView throw.
    target.allSelectedTv = Utils.castView(view, R.id.all_selected_tv, "field 'allSelectedTv'", SuperButton.class);
    view_all_selected_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_all_selected_tv, "field 'noAllSelectedTv' and method 'onViewClicked'");
    target.noAllSelectedTv = Utils.castView(view, R.id.no_all_selected_tv, "field 'noAllSelectedTv'", SuperButton.class);
    view_no_all_selected_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler view is bound without a click listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.enter_tv, "field 'enterTv' and method 'onViewClicked'");
    target.enterTv = Utils.castView(view, R.id.enter_tv, "field 'enterTv'", SuperButton.class);
    view_enter_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // payBack is a SuperTextView bound only as a field, with no click handler here.
    target.payBack = Utils.findRequiredViewAsType(source, R.id.pay_back, "field 'payBack'", SuperTextView.class);
    // tmp is a RelativeLayout bound only as a field.
    target.tmp = Utils.findRequiredViewAsType(source, R.id.tmp, "field 'tmp'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and nulls the field before clearing, so a repeated unbind
    // throws IllegalStateException instead of running twice.
    ApplyPeopleSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all thirteen bound fields, including the eight whose views also had listeners.
    target.addressAll = null;
    target.addressHumilt = null;
    target.addressArea = null;
    target.addressStreet = null;
    target.applyPeopleName = null;
    target.searchSpeakPeopleEt = null;
    target.searchSpeakPeopleIv = null;
    target.allSelectedTv = null;
    target.noAllSelectedTv = null;
    target.recyclerView = null;
    target.enterTv = null;
    target.payBack = null;
    target.tmp = null;
    // Listeners are removed through the saved views because the activity's fields were nulled
    // above; each view is independent, so the order of removal does not matter.
    view_address_humilt.setOnClickListener(null);
    view_address_humilt = null;
    view_address_area.setOnClickListener(null);
    view_address_area = null;
    view_address_all.setOnClickListener(null);
    view_address_all = null;
    view_address_street.setOnClickListener(null);
    view_address_street = null;
    view_all_selected_tv.setOnClickListener(null);
    view_all_selected_tv = null;
    view_enter_tv.setOnClickListener(null);
    view_enter_tv = null;
    view_no_all_selected_tv.setOnClickListener(null);
    view_no_all_selected_tv = null;
    view_search_speak_people_iv.setOnClickListener(null);
    view_search_speak_people_iv = null;
  }
}
