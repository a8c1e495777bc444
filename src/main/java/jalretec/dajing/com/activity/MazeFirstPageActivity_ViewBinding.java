/*
 * Binds MazeFirstPageActivity's views by id and its click handlers; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.TextView;
import com.allen.library.SuperTextView;
import jalretec.dajing.com.R;

/**
 * Fills nine MazeFirstPageActivity fields and attaches a listener to eight views, all forwarding
 * to onViewClicked(View). back is bound as a field only, with no listener here. unbind clears the
 * fields and the eight listeners.
 */
public class MazeFirstPageActivity_ViewBinding implements Unbinder {
  private MazeFirstPageActivity target;
  /**
   * These eight view_* fields mirror the eight clickable maze_* fields. Each holds the same view,
   * found again by id, so unbind can reach it after the activity's fields are nulled.
   */
  private View view_maze_primary_school;
  private View view_maze_middle_school;
  private View view_maze_hight_school;
  private View view_maze_university;
  private View view_maze_job_pep;
  private View view_maze_action_info;
  private View view_maze_spoil;
  private View view_maze_senior;

  @UiThread
  public MazeFirstPageActivity_ViewBinding(MazeFirstPageActivity target) {
    // Searches the entire window from the decor view. It must run after the activity sets its
    // layout, or the first missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All nine fields are bound before any listener is attached. A failed lookup throws before any
   * listener exists.
   */
  public MazeFirstPageActivity_ViewBinding(final MazeFirstPageActivity target, View source) {
    this.target = target;
    View view;
    // back is a SuperTextView bound as a field only, unlike the other eight views in this binding.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.mazePrimarySchool = Utils.findRequiredViewAsType(source, R.id.maze_primary_school, "field 'mazePrimarySchool'", TextView.class);
    target.mazeMiddleSchool = Utils.findRequiredViewAsType(source, R.id.maze_middle_school, "field 'mazeMiddleSchool'", TextView.class);
    target.mazeHightSchool = Utils.findRequiredViewAsType(source, R.id.maze_hight_school, "field 'mazeHightSchool'", TextView.class);
    target.mazeUniversity = Utils.findRequiredViewAsType(source, R.id.maze_university, "field 'mazeUniversity'", TextView.class);
    target.mazeJobPep = Utils.findRequiredViewAsType(source, R.id.maze_job_pep, "field 'mazeJobPep'", TextView.class);
    target.mazeActionInfo = Utils.findRequiredViewAsType(source, R.id.maze_action_info, "field 'mazeActionInfo'", TextView.class);
    target.mazeSpoil = Utils.findRequiredViewAsType(source, R.id.maze_spoil, "field 'mazeSpoil'", TextView.class);
    // mazeSenior is the ninth and last field. Every maze_* field bound above also gets a listener
    // below.
    target.mazeSenior = Utils.findRequiredViewAsType(source, R.id.maze_senior, "field 'mazeSenior'", TextView.class);
    // findRequiredView checks only that the id exists. The result is the same view stored in
    // target.mazePrimarySchool.
    view = Utils.findRequiredView(source, R.id.maze_primary_school, "method 'onViewClicked'");
    view_maze_primary_school = view;
    // The debouncing listener shares one flag across all instances. A quick second tap on, say,
    // maze_university before the posted re-enable runs is dropped. The anonymous class captures
    // the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap on maze_middle_school reaches doClick(p0), then onViewClicked(p0) with p0 being
        // the same object as target.mazeMiddleSchool. The single handler receives all eight views
        // this way.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maze_middle_school, "method 'onViewClicked'");
    view_maze_middle_school = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maze_hight_school, "method 'onViewClicked'");
    view_maze_hight_school = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maze_university, "method 'onViewClicked'");
    view_maze_university = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maze_job_pep, "method 'onViewClicked'");
    view_maze_job_pep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maze_action_info, "method 'onViewClicked'");
    view_maze_action_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maze_spoil, "method 'onViewClicked'");
    view_maze_spoil = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // maze_senior is the eighth and last view given a listener, stored in view_maze_senior for
    // unbind.
    view = Utils.findRequiredView(source, R.id.maze_senior, "method 'onViewClicked'");
    view_maze_senior = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is copied to a local and nulled before the fields are cleared. A repeated unbind
    // therefore throws instead of clearing again.
    MazeFirstPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // back is cleared with the other fields but has no listener to detach below.
    target.back = null;
    target.mazePrimarySchool = null;
    target.mazeMiddleSchool = null;
    target.mazeHightSchool = null;
    target.mazeUniversity = null;
    target.mazeJobPep = null;
    target.mazeActionInfo = null;
    target.mazeSpoil = null;
    target.mazeSenior = null;
    // Removing each listener drops the view's reference to the anonymous listener and the activity
    // it captured; nulling the field then releases the view from this binding.
    view_maze_primary_school.setOnClickListener(null);
    view_maze_primary_school = null;
    view_maze_middle_school.setOnClickListener(null);
    view_maze_middle_school = null;
    view_maze_hight_school.setOnClickListener(null);
    view_maze_hight_school = null;
    view_maze_university.setOnClickListener(null);
    view_maze_university = null;
    view_maze_job_pep.setOnClickListener(null);
    view_maze_job_pep = null;
    view_maze_action_info.setOnClickListener(null);
    view_maze_action_info = null;
    view_maze_spoil.setOnClickListener(null);
    view_maze_spoil = null;
    // With the eighth listener removed, this binding holds no views or activity reference.
    view_maze_senior.setOnClickListener(null);
    view_maze_senior = null;
  }
}
