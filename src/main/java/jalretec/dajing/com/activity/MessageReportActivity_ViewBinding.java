/*
 * ButterKnife binding for MessageReportActivity: the constructor looks up each view by id in the
 * source view and assigns it to the activity's fields, failing on a missing or mistyped view. The
 * submit view also gets a click listener that calls onViewClicked. unbind clears every field and
 * that listener, and may be called only once.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;

public class MessageReportActivity_ViewBinding implements Unbinder {
  private MessageReportActivity target;

  private View submitReportView;

  @UiThread
  public MessageReportActivity_ViewBinding(MessageReportActivity target) {
    // With no explicit root, views are searched under the window's decor view, which holds the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageReportActivity_ViewBinding(final MessageReportActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.principalPeople = Utils.findRequiredViewAsType(source, R.id.principal_people, "field 'principalPeople'", SuperTextView.class);
    target.badMessageTitle = Utils.findRequiredViewAsType(source, R.id.bad_message_title, "field 'badMessageTitle'", EditText.class);
    target.badMessageContent = Utils.findRequiredViewAsType(source, R.id.bad_message_content, "field 'badMessageContent'", EditText.class);
    target.badMessageImage = Utils.findRequiredViewAsType(source, R.id.bad_message_image, "field 'badMessageImage'", RecyclerView.class);
    target.reportName = Utils.findRequiredViewAsType(source, R.id.report_name, "field 'reportName'", EditText.class);
    target.reportPhone = Utils.findRequiredViewAsType(source, R.id.report_phone, "field 'reportPhone'", EditText.class);
    View view;
    // The description string names both the field and the method, so an error about a missing view
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.submit_report, "field 'submitReport' and method 'onViewClicked'");
    target.submitReport = Utils.castView(view, R.id.submit_report, "field 'submitReport'", TextView.class);
    submitReportView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the first one has
    // been handled, so a quick double tap starts only one upload thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageReportActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.principalPeople = null;
    target.badMessageTitle = null;
    target.badMessageContent = null;
    target.badMessageImage = null;
    target.reportName = null;
    target.reportPhone = null;
    target.submitReport = null;

    // The submit view is kept in its own field so its listener can be removed here even though the
    // activity's field is already null.
    submitReportView.setOnClickListener(null);
    submitReportView = null;
  }
}
