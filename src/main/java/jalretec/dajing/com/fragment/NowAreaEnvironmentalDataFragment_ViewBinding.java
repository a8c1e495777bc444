/*
 * Fills the view fields of a NowAreaEnvironmentalDataFragment from an inflated view tree and wires
 * its clicks. The constructor looks up each view by resource id, casts it to the field's declared
 * type and stores it on the fragment. The ll_qian, ll_hou and wc_contact views also get click
 * listeners that all call the fragment's one onViewClicked method. unbind undoes all of this once:
 * it nulls the fragment's fields, removes the three listeners and drops its own references.
 */
package jalretec.dajing.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.github.mikephil.charting.charts.BarChart;

import jalretec.dajing.com.R;
import jalretec.dajing.com.views.WcCircleProgressBar;
import jalretec.dajing.com.views.WcProgressBar;

public class NowAreaEnvironmentalDataFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is also how a second unbind
   * call is detected.
   */
  private NowAreaEnvironmentalDataFragment target;

  /**
   * Each of these three view fields keeps one clickable view so unbind can still remove its
   * listener after the fragment's own fields have been nulled.
   */
  private View llQianView;

  private View llHouView;

  private View wcContactView;

  /**
   * This must run on the main thread, because it touches views. source must contain a view for
   * every id listed here; a missing id makes the lookup throw. The description string names the
   * field, and the handler where one is bound, so the error message says what was missing.
   */
  @UiThread
  public NowAreaEnvironmentalDataFragment_ViewBinding(final NowAreaEnvironmentalDataFragment target,
      View source) {
    this.target = target;

    // This variable is reused for the three clickable views, because each needs a field
    // assignment, a saved reference and a listener.
    View view;
    // The lookup returns a plain View and castView checks its type in a second step. A view with
    // this id that is not a LinearLayout fails here rather than later.
    view = Utils.findRequiredView(source, R.id.ll_qian, "field 'llQian' and method 'onViewClicked'");
    target.llQian = Utils.castView(view, R.id.ll_qian, "field 'llQian'", LinearLayout.class);
    llQianView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. All three listeners call the same handler, so the fragment has
        // to tell them apart, for example by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hou, "field 'llHou' and method 'onViewClicked'");
    target.llHou = Utils.castView(view, R.id.ll_hou, "field 'llHou'", LinearLayout.class);
    llHouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener use findRequiredViewAsType, which does the lookup and the cast
    // in one call. It fails in the same way when the id is missing or the type is wrong.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.wcImage = Utils.findRequiredViewAsType(source, R.id.wc_image, "field 'wcImage'", ImageView.class);
    target.wcImageRl = Utils.findRequiredViewAsType(source, R.id.wc_image_rl, "field 'wcImageRl'", RelativeLayout.class);
    target.wcName = Utils.findRequiredViewAsType(source, R.id.wc_name, "field 'wcName'", TextView.class);
    target.wcPeople = Utils.findRequiredViewAsType(source, R.id.wc_people, "field 'wcPeople'", TextView.class);
    target.wcAddress = Utils.findRequiredViewAsType(source, R.id.wc_address, "field 'wcAddress'", TextView.class);
    // wc_contact is bound like ll_qian and ll_hou: its field is typed as SuperButton, and its
    // clicks go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.wc_contact, "field 'wcContact' and method 'onViewClicked'");
    target.wcContact = Utils.castView(view, R.id.wc_contact, "field 'wcContact'", SuperButton.class);
    wcContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", BarChart.class);
    // These readings are shown as WcProgressBar views. The layout must declare exactly that type
    // for each id, or the cast throws.
    target.pm25 = Utils.findRequiredViewAsType(source, R.id.pm25, "field 'pm25'", WcProgressBar.class);
    target.wcManLeisureNum = Utils.findRequiredViewAsType(source, R.id.wc_man_leisure_num, "field 'wcManLeisureNum'", TextView.class);
    target.pm10 = Utils.findRequiredViewAsType(source, R.id.pm10, "field 'pm10'", WcProgressBar.class);
    target.wendu = Utils.findRequiredViewAsType(source, R.id.wendu, "field 'wendu'", WcProgressBar.class);
    target.shidu = Utils.findRequiredViewAsType(source, R.id.shidu, "field 'shidu'", WcProgressBar.class);
    target.zaoshen = Utils.findRequiredViewAsType(source, R.id.zaoshen, "field 'zaoshen'", WcProgressBar.class);
    target.fengsu = Utils.findRequiredViewAsType(source, R.id.fengsu, "field 'fengsu'", WcProgressBar.class);
    // Each WcCircleProgressBar is paired with a TextView that shows its value. The two are bound
    // as separate fields, so the fragment updates both.
    target.hpaProgress = Utils.findRequiredViewAsType(source, R.id.hpa_progress, "field 'hpaProgress'", WcCircleProgressBar.class);
    target.hpaValue = Utils.findRequiredViewAsType(source, R.id.hpa_value, "field 'hpaValue'", TextView.class);
    target.eyhtProgress = Utils.findRequiredViewAsType(source, R.id.eyht_progress, "field 'eyhtProgress'", WcCircleProgressBar.class);
    target.eyhtValue = Utils.findRequiredViewAsType(source, R.id.eyht_value, "field 'eyhtValue'", TextView.class);
    target.vocProgress = Utils.findRequiredViewAsType(source, R.id.voc_progress, "field 'vocProgress'", WcCircleProgressBar.class);
    target.vocValue = Utils.findRequiredViewAsType(source, R.id.voc_value, "field 'vocValue'", TextView.class);
    target.ldProgress = Utils.findRequiredViewAsType(source, R.id.ld_progress, "field 'ldProgress'", WcCircleProgressBar.class);
    target.ldValue = Utils.findRequiredViewAsType(source, R.id.ld_value, "field 'ldValue'", TextView.class);
    target.bottomSheetCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_coordinatorLayout, "field 'bottomSheetCoordinatorLayout'", LinearLayout.class);
    target.tvCun = Utils.findRequiredViewAsType(source, R.id.tv_cun, "field 'tvCun'", TextView.class);
    target.tvJinss = Utils.findRequiredViewAsType(source, R.id.tv_jinss, "field 'tvJinss'", TextView.class);
    target.tvShishi = Utils.findRequiredViewAsType(source, R.id.tv_shishi, "field 'tvShishi'", TextView.class);
    target.tvDanqsj = Utils.findRequiredViewAsType(source, R.id.tv_danqsj, "field 'tvDanqsj'", TextView.class);
    target.tvZuigaof = Utils.findRequiredViewAsType(source, R.id.tv_zuigaof, "field 'tvZuigaof'", TextView.class);
    target.tvQian = Utils.findRequiredViewAsType(source, R.id.tv_qian, "field 'tvQian'", TextView.class);
    target.tvHou = Utils.findRequiredViewAsType(source, R.id.tv_hou, "field 'tvHou'", TextView.class);
    target.ivCun = Utils.findRequiredViewAsType(source, R.id.iv_cun, "field 'ivCun'", ImageView.class);
    target.tvCunname = Utils.findRequiredViewAsType(source, R.id.tv_cunname, "field 'tvCunname'", TextView.class);
    target.tvCunpaim = Utils.findRequiredViewAsType(source, R.id.tv_cunpaim, "field 'tvCunpaim'", TextView.class);
    target.ivCunsx = Utils.findRequiredViewAsType(source, R.id.iv_cunsx, "field 'ivCunsx'", ImageView.class);
    target.tvCunpmn = Utils.findRequiredViewAsType(source, R.id.tv_cunpmn, "field 'tvCunpmn'", TextView.class);
    target.tvCunpaim1 = Utils.findRequiredViewAsType(source, R.id.tv_cunpaim1, "field 'tvCunpaim1'", TextView.class);
    target.ivCun1 = Utils.findRequiredViewAsType(source, R.id.iv_cun1, "field 'ivCun1'", ImageView.class);
    target.tvCunname1 = Utils.findRequiredViewAsType(source, R.id.tv_cunname1, "field 'tvCunname1'", TextView.class);
    target.tvCunpaim2 = Utils.findRequiredViewAsType(source, R.id.tv_cunpaim2, "field 'tvCunpaim2'", TextView.class);
    target.ivCunsx1 = Utils.findRequiredViewAsType(source, R.id.iv_cunsx1, "field 'ivCunsx1'", ImageView.class);
    target.tvCunpmn1 = Utils.findRequiredViewAsType(source, R.id.tv_cunpmn1, "field 'tvCunpmn1'", TextView.class);
    target.tvCunpaim3 = Utils.findRequiredViewAsType(source, R.id.tv_cunpaim3, "field 'tvCunpaim3'", TextView.class);
    target.tvJiance = Utils.findRequiredViewAsType(source, R.id.tv_jiance, "field 'tvJiance'", TextView.class);
    target.tvFengx = Utils.findRequiredViewAsType(source, R.id.tv_fengx, "field 'tvFengx'", TextView.class);
    target.tv_wd = Utils.findRequiredViewAsType(source, R.id.tv_wd, "field 'tv_wd'", TextView.class);
    target.tv_pm2 = Utils.findRequiredViewAsType(source, R.id.tv_pm2, "field 'tv_pm2'", TextView.class);
    target.tv_pm10 = Utils.findRequiredViewAsType(source, R.id.tv_pm10, "field 'tv_pm10'", TextView.class);
    target.tv_sd = Utils.findRequiredViewAsType(source, R.id.tv_sd, "field 'tv_sd'", TextView.class);
    target.tv_zs = Utils.findRequiredViewAsType(source, R.id.tv_zs, "field 'tv_zs'", TextView.class);
    target.tv_fs = Utils.findRequiredViewAsType(source, R.id.tv_fs, "field 'tv_fs'", TextView.class);
    target.tex_1 = Utils.findRequiredViewAsType(source, R.id.tex_1, "field 'tex_1'", TextView.class);
    // If any earlier lookup throws, the constructor stops and this binding is never created.
    // Fields assigned before the failure stay set on the fragment.
    target.tex_2 = Utils.findRequiredViewAsType(source, R.id.tex_2, "field 'tex_2'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fragment's fields can
    // still be reached below.
    NowAreaEnvironmentalDataFragment target = this.target;
    // A second call finds target already null and throws, so unbinding twice is an error rather
    // than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding views whose hierarchy is going away. Any
    // later use of these fields from the fragment would then hit null.
    target.llQian = null;
    target.llHou = null;
    target.spinner = null;
    target.wcImage = null;
    target.wcImageRl = null;
    target.wcName = null;
    target.wcPeople = null;
    target.wcAddress = null;
    target.wcContact = null;
    target.chart1 = null;
    target.pm25 = null;
    target.wcManLeisureNum = null;
    target.pm10 = null;
    target.wendu = null;
    target.shidu = null;
    target.zaoshen = null;
    target.fengsu = null;
    target.hpaProgress = null;
    target.hpaValue = null;
    target.eyhtProgress = null;
    target.eyhtValue = null;
    target.vocProgress = null;
    target.vocValue = null;
    target.ldProgress = null;
    target.ldValue = null;
    target.bottomSheetCoordinatorLayout = null;
    target.tvCun = null;
    target.tvJinss = null;
    target.tvShishi = null;
    target.tvDanqsj = null;
    target.tvZuigaof = null;
    target.tvQian = null;
    target.tvHou = null;
    target.ivCun = null;
    target.tvCunname = null;
    target.tvCunpaim = null;
    target.ivCunsx = null;
    target.tvCunpmn = null;
    target.tvCunpaim1 = null;
    target.ivCun1 = null;
    target.tvCunname1 = null;
    target.tvCunpaim2 = null;
    target.ivCunsx1 = null;
    target.tvCunpmn1 = null;
    target.tvCunpaim3 = null;
    target.tvJiance = null;
    target.tvFengx = null;
    target.tv_wd = null;
    target.tv_pm2 = null;
    target.tv_pm10 = null;
    target.tv_sd = null;
    target.tv_zs = null;
    target.tv_fs = null;
    target.tex_1 = null;
    target.tex_2 = null;

    // The listeners are removed through the saved views, because the fragment's fields are already
    // null at this point. Each anonymous listener captures the target parameter, so clearing it
    // stops the views from referencing the fragment.
    llQianView.setOnClickListener(null);
    llQianView = null;
    llHouView.setOnClickListener(null);
    llHouView = null;
    wcContactView.setOnClickListener(null);
    // After this step the binding holds no references to the fragment or its views.
    wcContactView = null;
  }
}
