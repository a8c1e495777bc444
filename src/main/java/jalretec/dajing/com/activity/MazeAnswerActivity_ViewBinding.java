/*
 * Binds MazeAnswerActivity's views by id and its click handlers; the ButterKnife form that
 * ButterKnife.bind looks up by name.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.allen.library.SuperTextView;
import jalretec.dajing.com.R;

/**
 * Fills seventeen MazeAnswerActivity fields and attaches a listener to sixteen views, all
 * forwarding to onViewClicked(View). Only circle1 is bound without a listener. The view_* fields
 * hold the clicked views so unbind can detach every listener after the activity's fields are
 * nulled.
 */
public class MazeAnswerActivity_ViewBinding implements Unbinder {
  private MazeAnswerActivity target;
  /**
   * Each of the sixteen view_* fields is the same view object as the matching activity field. They
   * are found again by id in the constructor rather than read from that field.
   */
  private View view_back;
  private View view_maze_answer_page_rl;
  private View view_maze_subject_name;
  private View view_maze_result_1;
  private View view_maze_result_2;
  private View view_maze_result_3;
  private View view_maze_result_4;
  private View view_front_answer;
  private View view_maze_help_server;
  private View view_now_answer_page;
  private View view_timer_hours;
  private View view_timer_mint_first;
  private View view_timer_mint_two;
  private View view_timer_tmp;
  private View view_next_answer;
  private View view_answer_commit;

  @UiThread
  public MazeAnswerActivity_ViewBinding(MazeAnswerActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set; any
    // missing id among the seventeen makes binding throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The fields are all bound first, then the listeners. If a lookup fails partway, an exception
   * escapes with some fields set and no listeners attached, and no Unbinder is returned to clear
   * them.
   */
  public MazeAnswerActivity_ViewBinding(final MazeAnswerActivity target, View source) {
    this.target = target;
    View view;
    // Each findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id
    // is absent or the view is not the requested class. Seventeen views are checked this way
    // before any listener is attached.
    target.timerHours = Utils.findRequiredViewAsType(source, R.id.timer_hours, "field 'timerHours'", TextView.class);
    target.timerMintFirst = Utils.findRequiredViewAsType(source, R.id.timer_mint_first, "field 'timerMintFirst'", TextView.class);
    target.timerMintTwo = Utils.findRequiredViewAsType(source, R.id.timer_mint_two, "field 'timerMintTwo'", TextView.class);
    // circle1 is the one field with no listener set here, so taps on it never reach onViewClicked
    // through this binding.
    target.circle1 = Utils.findRequiredViewAsType(source, R.id.circle_1, "field 'circle1'", TextView.class);
    target.timerTmp = Utils.findRequiredViewAsType(source, R.id.timer_tmp, "field 'timerTmp'", TextView.class);
    target.nowAnswerPage = Utils.findRequiredViewAsType(source, R.id.now_answer_page, "field 'nowAnswerPage'", TextView.class);
    target.frontAnswer = Utils.findRequiredViewAsType(source, R.id.front_answer, "field 'frontAnswer'", TextView.class);
    target.nextAnswer = Utils.findRequiredViewAsType(source, R.id.next_answer, "field 'nextAnswer'", TextView.class);
    target.answerCommit = Utils.findRequiredViewAsType(source, R.id.answer_commit, "field 'answerCommit'", TextView.class);
    // back is bound as a SuperTextView while the other text views are TextView. The click lookup
    // below only needs a plain View, so it works whatever the class is.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    target.mazeSubjectName = Utils.findRequiredViewAsType(source, R.id.maze_subject_name, "field 'mazeSubjectName'", TextView.class);
    target.mazeResult1 = Utils.findRequiredViewAsType(source, R.id.maze_result_1, "field 'mazeResult1'", TextView.class);
    target.mazeResult2 = Utils.findRequiredViewAsType(source, R.id.maze_result_2, "field 'mazeResult2'", TextView.class);
    target.mazeResult3 = Utils.findRequiredViewAsType(source, R.id.maze_result_3, "field 'mazeResult3'", TextView.class);
    target.mazeResult4 = Utils.findRequiredViewAsType(source, R.id.maze_result_4, "field 'mazeResult4'", TextView.class);
    target.mazeHelpServer = Utils.findRequiredViewAsType(source, R.id.maze_help_server, "field 'mazeHelpServer'", TextView.class);
    // mazeAnswerPageRl is a RelativeLayout rather than a TextView, yet it gets the same listener
    // as the text views.
    target.mazeAnswerPageRl = Utils.findRequiredViewAsType(source, R.id.maze_answer_page_rl, "field 'mazeAnswerPageRl'", RelativeLayout.class);
    // findRequiredView only checks that the id exists and does no cast. This returns the same view
    // already stored in target.back.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view_back = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances. A tap
    // on, for example, next_answer right after back, before the posted re-enable runs, is ignored.
    // The anonymous class captures the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // For a tap on maze_result_3, the click reaches doClick(p0), then target.onViewClicked(p0)
        // with p0 being the same TextView as target.mazeResult3.
        target.onViewClicked(p0);
      }
    });
    // The container maze_answer_page_rl has its own listener. Whether a tap on a child also
    // reaches it depends on the children's own click handling.
    view = Utils.findRequiredView(source, R.id.maze_answer_page_rl, "method 'onViewClicked'");
    view_maze_answer_page_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maze_subject_name, "method 'onViewClicked'");
    view_maze_subject_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four answer views maze_result_1 to maze_result_4 each get their own listener, and every
    // one forwards to onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.maze_result_1, "method 'onViewClicked'");
    view_maze_result_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maze_result_2, "method 'onViewClicked'");
    view_maze_result_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maze_result_3, "method 'onViewClicked'");
    view_maze_result_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // maze_result_4 completes the four answer views, each stored in its own view_* field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.maze_result_4, "method 'onViewClicked'");
    view_maze_result_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.front_answer, "method 'onViewClicked'");
    view_front_answer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maze_help_server, "method 'onViewClicked'");
    view_maze_help_server = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.now_answer_page, "method 'onViewClicked'");
    view_now_answer_page = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The timer views timer_hours, timer_mint_first, timer_mint_two and timer_tmp are click
    // sources too, each forwarding the tapped view like the rest.
    view = Utils.findRequiredView(source, R.id.timer_hours, "method 'onViewClicked'");
    view_timer_hours = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_mint_first, "method 'onViewClicked'");
    view_timer_mint_first = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_mint_two, "method 'onViewClicked'");
    view_timer_mint_two = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // timer_tmp is the last of the four timer views to get a listener.
    view = Utils.findRequiredView(source, R.id.timer_tmp, "method 'onViewClicked'");
    view_timer_tmp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_answer, "method 'onViewClicked'");
    view_next_answer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // answer_commit is the sixteenth and last view given a listener.
    view = Utils.findRequiredView(source, R.id.answer_commit, "method 'onViewClicked'");
    view_answer_commit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // As with the other fifteen, the clicked view is passed through unchanged.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled. Because this.target
    // is nulled first, a second unbind hits the guard and throws.
    MazeAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerHours = null;
    target.timerMintFirst = null;
    target.timerMintTwo = null;
    // circle1 is cleared here even though it never had a listener; it is not among the view_*
    // fields detached below.
    target.circle1 = null;
    target.timerTmp = null;
    target.nowAnswerPage = null;
    target.frontAnswer = null;
    target.nextAnswer = null;
    target.answerCommit = null;
    target.back = null;
    target.mazeSubjectName = null;
    target.mazeResult1 = null;
    target.mazeResult2 = null;
    target.mazeResult3 = null;
    target.mazeResult4 = null;
    target.mazeHelpServer = null;
    target.mazeAnswerPageRl = null;
    // Each of the sixteen listeners is removed, so the views no longer hold the anonymous
    // listeners or, through them, the activity.
    view_back.setOnClickListener(null);
    view_back = null;
    view_maze_answer_page_rl.setOnClickListener(null);
    view_maze_answer_page_rl = null;
    view_maze_subject_name.setOnClickListener(null);
    view_maze_subject_name = null;
    view_maze_result_1.setOnClickListener(null);
    view_maze_result_1 = null;
    view_maze_result_2.setOnClickListener(null);
    view_maze_result_2 = null;
    view_maze_result_3.setOnClickListener(null);
    view_maze_result_3 = null;
    view_maze_result_4.setOnClickListener(null);
    view_maze_result_4 = null;
    view_front_answer.setOnClickListener(null);
    view_front_answer = null;
    view_maze_help_server.setOnClickListener(null);
    view_maze_help_server = null;
    view_now_answer_page.setOnClickListener(null);
    view_now_answer_page = null;
    view_timer_hours.setOnClickListener(null);
    view_timer_hours = null;
    view_timer_mint_first.setOnClickListener(null);
    view_timer_mint_first = null;
    view_timer_mint_two.setOnClickListener(null);
    view_timer_mint_two = null;
    view_timer_tmp.setOnClickListener(null);
    view_timer_tmp = null;
    view_next_answer.setOnClickListener(null);
    view_next_answer = null;
    // After this, no listener or view reference from this binding remains.
    view_answer_commit.setOnClickListener(null);
    view_answer_commit = null;
  }
}
