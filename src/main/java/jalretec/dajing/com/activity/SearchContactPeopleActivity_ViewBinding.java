/*
 * Binds SearchContactPeopleActivity's views by id and its click handler; the ButterKnife form that ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.allen.library.SuperTextView;
import jalretec.dajing.com.R;

/**
 * The activity whose fields are filled; unbind sets it to null, and that is how a second unbind is
 * detected.
 */
public class SearchContactPeopleActivity_ViewBinding implements Unbinder {
  private SearchContactPeopleActivity target;
  /**
   * Each view_* field keeps a view that has a click handler, so unbind can detach that listener
   * after the activity's own fields are cleared; views without a handler get no such field.
   */
  private View view_address_area;
  private View view_address_street;
  private View view_address_all;
  private View view_address_humilt;
  private View view_search_iv;

  /**
   * Looks up views under the window's decor view, so it must run after setContentView has put the
   * layout in place, or the required lookups below find nothing and fail.
   */
  @UiThread
  public SearchContactPeopleActivity_ViewBinding(SearchContactPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContactPeopleActivity_ViewBinding(final SearchContactPeopleActivity target, View source) {
    this.target = target;
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.searchSpeakPeopleEt = Utils.findRequiredViewAsType(source, R.id.search_speak_people_et, "field 'searchSpeakPeopleEt'", EditText.class);
    // A view with a click handler is found once as a plain View, cast for the field, then kept in
    // a view_* field; every handler forwards to the same onViewClicked, which receives the clicked
    // view and so can tell the five apart.
    view = Utils.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = Utils.castView(view, R.id.search_iv, "field 'searchIv'", ImageView.class);
    view_search_iv = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the last one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchChatPeople = Utils.findRequiredViewAsType(source, R.id.search_chat_people, "field 'searchChatPeople'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.address_area, "field 'addressArea' and method 'onViewClicked'");
    target.addressArea = Utils.castView(view, R.id.address_area, "field 'addressArea'", SuperTextView.class);
    view_address_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_street, "field 'addressStreet' and method 'onViewClicked'");
    target.addressStreet = Utils.castView(view, R.id.address_street, "field 'addressStreet'", SuperTextView.class);
    view_address_street = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_all, "field 'addressAll' and method 'onViewClicked'");
    target.addressAll = Utils.castView(view, R.id.address_all, "field 'addressAll'", SuperTextView.class);
    view_address_all = view;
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
    target.contactRecyclerView = Utils.findRequiredViewAsType(source, R.id.contact_recycler_view, "field 'contactRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchContactPeopleActivity target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and then the listeners leaves no reference from the views or from this
    // object to the activity, so the activity can be collected after unbind.
    target.back = null;
    target.searchSpeakPeopleEt = null;
    target.searchIv = null;
    target.searchChatPeople = null;
    target.addressArea = null;
    target.addressStreet = null;
    target.addressAll = null;
    target.addressHumilt = null;
    target.contactRecyclerView = null;
    view_address_area.setOnClickListener(null);
    view_address_area = null;
    view_address_street.setOnClickListener(null);
    view_address_street = null;
    view_address_all.setOnClickListener(null);
    view_address_all = null;
    view_address_humilt.setOnClickListener(null);
    view_address_humilt = null;
    view_search_iv.setOnClickListener(null);
    view_search_iv = null;
  }
}
