/*
 * Binds the views of an InvitationSpeakPeopleSetActivity layout into the activity's fields and
 * sends clicks on nine of them to the activity's onViewClicked handlers; unbind undoes all of it.
 * The constructor finds each required view in the source hierarchy, casts it and stores it on the
 * target. For clickable views it also keeps the view in a private field, so unbind can detach the
 * listener later. Construction must happen after the layout is set. unbind may run only once,
 * since it clears target and throws on a second call.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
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

public class InvitationSpeakPeopleSetActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private InvitationSpeakPeopleSetActivity target;

  /**
   * Holds the clickable address_all view so unbind can remove its listener; each view field below
   * does the same for its own clickable view.
   */
  private View view2131296333;

  private View view2131296334;

  private View view2131296345;

  private View view2131296337;

  private View view2131296364;

  private View view2131297371;

  private View view2131296753;

  private View view2131298014;

  private View view2131298147;

  @UiThread
  public InvitationSpeakPeopleSetActivity_ViewBinding(InvitationSpeakPeopleSetActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // window content; setContentView must already have run or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationSpeakPeopleSetActivity_ViewBinding(final InvitationSpeakPeopleSetActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // or the view has another type, so a layout change fails here rather than as a later null.
    target.payBack = Utils.findRequiredViewAsType(source, R.id.pay_back, "field 'payBack'", SuperTextView.class);
    // Clickable views are fetched untyped first, so the same View can be cast into the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.address_all, "field 'addressAll' and method 'onViewClicked'");
    target.addressAll = Utils.castView(view, R.id.address_all, "field 'addressAll'", SuperTextView.class);
    view2131296333 = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself, so a
    // double tap calls onViewClicked once; each view passes itself as p0 so the handler can tell
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_area, "field 'addressArea' and method 'onViewClicked'");
    target.addressArea = Utils.castView(view, R.id.address_area, "field 'addressArea'", SuperTextView.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_street, "field 'addressStreet' and method 'onViewClicked'");
    target.addressStreet = Utils.castView(view, R.id.address_street, "field 'addressStreet'", SuperTextView.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_humilt, "field 'addressHumilt' and method 'onViewClicked'");
    target.addressHumilt = Utils.castView(view, R.id.address_humilt, "field 'addressHumilt'", SuperTextView.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks get no listener and so need no extra field for unbind.
    target.tmp = Utils.findRequiredViewAsType(source, R.id.tmp, "field 'tmp'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.applyPeopleName = Utils.findRequiredViewAsType(source, R.id.apply_people_name, "field 'applyPeopleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_selected_tv, "field 'allSelectedTv' and method 'onViewClicked'");
    target.allSelectedTv = Utils.castView(view, R.id.all_selected_tv, "field 'allSelectedTv'", SuperButton.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_all_selected_tv, "field 'noAllSelectedTv' and method 'onViewClicked'");
    target.noAllSelectedTv = Utils.castView(view, R.id.no_all_selected_tv, "field 'noAllSelectedTv'", SuperButton.class);
    view2131297371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_tv, "field 'enterTv' and method 'onViewClicked'");
    target.enterTv = Utils.castView(view, R.id.enter_tv, "field 'enterTv'", SuperButton.class);
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchSpeakPeopleEt = Utils.findRequiredViewAsType(source, R.id.search_speak_people_et, "field 'searchSpeakPeopleEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_speak_people_iv, "field 'searchSpeakPeopleIv' and method 'onViewClicked'");
    target.searchSpeakPeopleIv = Utils.castView(view, R.id.search_speak_people_iv, "field 'searchSpeakPeopleIv'", ImageView.class);
    view2131298014 = view;
    // Unlike the other clickable views, the search icon calls the no-argument onViewClicked
    // overload, so that handler receives no View and cannot tell which view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.speakCountEt = Utils.findRequiredViewAsType(source, R.id.speak_count_et, "field 'speakCountEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.speak_time_tv, "field 'speakTimeTv' and method 'onViewClicked'");
    target.speakTimeTv = Utils.castView(view, R.id.speak_time_tv, "field 'speakTimeTv'", TextView.class);
    view2131298147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stopSpeakCb = Utils.findRequiredViewAsType(source, R.id.stop_speak_cb, "field 'stopSpeakCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationSpeakPeopleSetActivity target = this.target;
    // A second unbind call fails fast here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields lets the views be collected once the activity is gone; any
    // later access gives null instead of a stale view.
    target.payBack = null;
    target.addressAll = null;
    target.addressArea = null;
    target.addressStreet = null;
    target.addressHumilt = null;
    target.tmp = null;
    target.recyclerView = null;
    target.applyPeopleName = null;
    target.allSelectedTv = null;
    target.noAllSelectedTv = null;
    target.enterTv = null;
    target.searchSpeakPeopleEt = null;
    target.searchSpeakPeopleIv = null;
    target.speakCountEt = null;
    target.speakTimeTv = null;
    target.stopSpeakCb = null;

    // Listeners are removed because each one captures target; keeping them would leave the
    // activity reachable through its views.
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131297371.setOnClickListener(null);
    view2131297371 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131298014.setOnClickListener(null);
    view2131298014 = null;
    view2131298147.setOnClickListener(null);
    view2131298147 = null;
  }
}
