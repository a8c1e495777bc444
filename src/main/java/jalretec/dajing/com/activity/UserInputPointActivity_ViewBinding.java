/*
 * Binds UserInputPointActivity's views by id and its click handlers; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import jalretec.dajing.com.R;

public class UserInputPointActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that is how a second unbind is detected.
   */
  private UserInputPointActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View view_finsh_iv;
  private View view_all_area_tourism_tv;
  private View view_my_loc_tv;
  private View view_clean_navi_record_tv;
  private View view_favior_point_tv;

  @UiThread
  public UserInputPointActivity_ViewBinding(UserInputPointActivity target) {
    // Looks up every id in the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInputPointActivity_ViewBinding(final UserInputPointActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field in the message, if the id is absent or the
    // view has another type.
    target.userInputPointEt = Utils.findRequiredViewAsType(source, R.id.user_input_point_et, "field 'userInputPointEt'", EditText.class);
    target.userNaviRecord = Utils.findRequiredViewAsType(source, R.id.user_navi_record, "field 'userNaviRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.finsh_iv, "field 'finshIv' and method 'onViewClicked'");
    target.finshIv = Utils.castView(view, R.id.finsh_iv, "field 'finshIv'", LinearLayout.class);
    view_finsh_iv = view;
    // All five clickable views go to the same onViewClicked, which tells them apart by the view
    // passed in. DebouncingOnClickListener drops a second click that arrives before the main
    // thread has finished with the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_area_tourism_tv, "field 'allAreaTourismTv' and method 'onViewClicked'");
    target.allAreaTourismTv = Utils.castView(view, R.id.all_area_tourism_tv, "field 'allAreaTourismTv'", TextView.class);
    view_all_area_tourism_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_loc_tv, "field 'myLocTv' and method 'onViewClicked'");
    target.myLocTv = Utils.castView(view, R.id.my_loc_tv, "field 'myLocTv'", TextView.class);
    view_my_loc_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_navi_record_tv, "field 'cleanNaviRecordTv' and method 'onViewClicked'");
    target.cleanNaviRecordTv = Utils.castView(view, R.id.clean_navi_record_tv, "field 'cleanNaviRecordTv'", TextView.class);
    view_clean_navi_record_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favior_point_tv, "field 'faviorPointTv' and method 'onViewClicked'");
    target.faviorPointTv = Utils.castView(view, R.id.favior_point_tv, "field 'faviorPointTv'", TextView.class);
    view_favior_point_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInputPointActivity target = this.target;
    // Unbinding twice fails here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbind.
    target.finshIv = null;
    target.userInputPointEt = null;
    target.allAreaTourismTv = null;
    target.myLocTv = null;
    target.cleanNaviRecordTv = null;
    target.faviorPointTv = null;
    target.userNaviRecord = null;

    // Removing each listener drops the reference from the view back to target that the anonymous
    // listener holds.
    view_finsh_iv.setOnClickListener(null);
    view_finsh_iv = null;
    view_all_area_tourism_tv.setOnClickListener(null);
    view_all_area_tourism_tv = null;
    view_my_loc_tv.setOnClickListener(null);
    view_my_loc_tv = null;
    view_clean_navi_record_tv.setOnClickListener(null);
    view_clean_navi_record_tv = null;
    view_favior_point_tv.setOnClickListener(null);
    view_favior_point_tv = null;
  }
}
