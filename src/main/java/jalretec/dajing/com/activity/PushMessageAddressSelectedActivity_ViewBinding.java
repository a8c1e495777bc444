/*
 * Binds PushMessageAddressSelectedActivity's fields to views in its layout and sends clicks from
 * five of them to its onViewClicked method. Every lookup runs against the given source root, and
 * each required view must exist and have the declared type, or the constructor throws. The five
 * clickable views are also kept in private fields so that unbind, after nulling the activity's
 * fields, can remove their listeners.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.MyRecyclerView;

public class PushMessageAddressSelectedActivity_ViewBinding implements Unbinder {
  private PushMessageAddressSelectedActivity target;

  /**
   * Views that received a listener in the constructor, retained only so unbind can detach it.
   */
  private View selectedPushObjectTvView;
  private View lastPushMessageTvView;
  private View cacheAddressLlView;
  private View editMessageLlView;
  private View delectedSearchRecordView;

  @UiThread
  public PushMessageAddressSelectedActivity_ViewBinding(PushMessageAddressSelectedActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushMessageAddressSelectedActivity_ViewBinding(final PushMessageAddressSelectedActivity target, View source) {
    this.target = target;

    View view;
    // back is bound as a SuperTextView field only, with no listener from this class; any click
    // handling on it is left to the activity.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    // Throws IllegalStateException with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.selected_push_object_tv, "field 'selectedPushObjectTv' and method 'onViewClicked'");
    target.selectedPushObjectTv = Utils.castView(view, R.id.selected_push_object_tv, "field 'selectedPushObjectTv'", TextView.class);
    selectedPushObjectTvView = view;
    // Debounced listener: a second click arriving while the first is still pending is dropped
    // before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serarchAddressEt = Utils.findRequiredViewAsType(source, R.id.serarch_address_et, "field 'serarchAddressEt'", EditText.class);
    // Field name and layout id differ here (userSelectedRc against user_selected_rc1), and
    // castView fails unless the view is a MyRecyclerView.
    target.userSelectedRc = Utils.findRequiredViewAsType(source, R.id.user_selected_rc1, "field 'userSelectedRc'", MyRecyclerView.class);
    target.selectedAddressView = Utils.findRequiredViewAsType(source, R.id.selected_address_view, "field 'selectedAddressView'", LinearLayout.class);
    target.showAddressListRc = Utils.findRequiredViewAsType(source, R.id.show_address_list_rc, "field 'showAddressListRc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.last_push_message_tv, "field 'lastPushMessageTv' and method 'onViewClicked'");
    target.lastPushMessageTv = Utils.castView(view, R.id.last_push_message_tv, "field 'lastPushMessageTv'", TextView.class);
    lastPushMessageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cache_address_ll, "field 'cacheAddressLl' and method 'onViewClicked'");
    target.cacheAddressLl = Utils.castView(view, R.id.cache_address_ll, "field 'cacheAddressLl'", LinearLayout.class);
    cacheAddressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_message_ll, "field 'editMessageLl' and method 'onViewClicked'");
    target.editMessageLl = Utils.castView(view, R.id.edit_message_ll, "field 'editMessageLl'", LinearLayout.class);
    editMessageLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.close_open_rc = Utils.findRequiredViewAsType(source, R.id.close_open_rc, "field 'close_open_rc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.delected_search_record, "field 'delectedSearchRecord' and method 'onViewClicked'");
    target.delectedSearchRecord = Utils.castView(view, R.id.delected_search_record, "field 'delectedSearchRecord'", ImageView.class);
    delectedSearchRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.enterAddressTv = Utils.findRequiredViewAsType(source, R.id.enter_address_tv, "field 'enterAddressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMessageAddressSelectedActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.selectedPushObjectTv = null;
    target.serarchAddressEt = null;
    target.userSelectedRc = null;
    target.selectedAddressView = null;
    target.showAddressListRc = null;
    target.lastPushMessageTv = null;
    target.cacheAddressLl = null;
    target.editMessageLl = null;
    target.close_open_rc = null;
    target.delectedSearchRecord = null;
    target.enterAddressTv = null;

    // Listeners capture the activity, so they are removed before the kept view references are
    // dropped.
    selectedPushObjectTvView.setOnClickListener(null);
    selectedPushObjectTvView = null;
    lastPushMessageTvView.setOnClickListener(null);
    lastPushMessageTvView = null;
    cacheAddressLlView.setOnClickListener(null);
    cacheAddressLlView = null;
    editMessageLlView.setOnClickListener(null);
    editMessageLlView = null;
    delectedSearchRecordView.setOnClickListener(null);
    delectedSearchRecordView = null;
  }
}
