/*
 * Binds the views of MazeSelectedChannelActivity and wires their clicks, then undoes both. The
 * constructor looks up each view by id in the source view, casts it to the field's type and stores
 * it in the activity. The six clickable views also get a DebouncingOnClickListener that forwards
 * to onViewClicked, and each is kept in its own field so that unbind can detach it. unbind nulls
 * every activity field and removes the listeners; a second call throws IllegalStateException.
 */
package jalretec.dajing.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;

public class MazeSelectedChannelActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private MazeSelectedChannelActivity target;

  /**
   * Each of these fields keeps one clickable view so that unbind can remove its listener after the
   * activity's own fields are nulled.
   */
  private View view2131297262;

  private View view2131297277;

  private View view2131297271;

  private View view2131297272;

  private View view2131297273;

  private View view2131297274;

  /**
   * Activity form: it binds against the window's decor view, so setContentView must already have
   * run or the required lookups fail.
   */
  @UiThread
  public MazeSelectedChannelActivity_ViewBinding(MazeSelectedChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MazeSelectedChannelActivity_ViewBinding(final MazeSelectedChannelActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the given description in its message, when the id is
    // missing or the view has another type, so a layout change that drops a view fails here rather
    // than later.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", SuperTextView.class);
    // Clickable views are found and cast in two steps because the same View object is also kept in
    // a field and given a listener.
    view = Utils.findRequiredView(source, R.id.maze_help_server, "field 'mazeHelpServer' and method 'onViewClicked'");
    target.mazeHelpServer = Utils.castView(view, R.id.maze_help_server, "field 'mazeHelpServer'", TextView.class);
    view2131297262 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The timer views take no clicks, so they are only found and cast.
    target.timerTmp = Utils.findRequiredViewAsType(source, R.id.timer_tmp, "field 'timerTmp'", TextView.class);
    target.timerHours = Utils.findRequiredViewAsType(source, R.id.timer_hours, "field 'timerHours'", TextView.class);
    target.timerMintFirst = Utils.findRequiredViewAsType(source, R.id.timer_mint_first, "field 'timerMintFirst'", TextView.class);
    target.timerMintTwo = Utils.findRequiredViewAsType(source, R.id.timer_mint_two, "field 'timerMintTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.maze_subject_name, "field 'mazeSubjectName' and method 'onViewClicked'");
    target.mazeSubjectName = Utils.castView(view, R.id.maze_subject_name, "field 'mazeSubjectName'", TextView.class);
    view2131297277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maze_selected_channel_1, "field 'mazeSelectedChannel1' and method 'onViewClicked'");
    target.mazeSelectedChannel1 = Utils.castView(view, R.id.maze_selected_channel_1, "field 'mazeSelectedChannel1'", TextView.class);
    view2131297271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maze_selected_channel_2, "field 'mazeSelectedChannel2' and method 'onViewClicked'");
    target.mazeSelectedChannel2 = Utils.castView(view, R.id.maze_selected_channel_2, "field 'mazeSelectedChannel2'", TextView.class);
    view2131297272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maze_selected_channel_3, "field 'mazeSelectedChannel3' and method 'onViewClicked'");
    target.mazeSelectedChannel3 = Utils.castView(view, R.id.maze_selected_channel_3, "field 'mazeSelectedChannel3'", TextView.class);
    view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maze_selected_channel_4, "field 'mazeSelectedChannel4' and method 'onViewClicked'");
    target.mazeSelectedChannel4 = Utils.castView(view, R.id.maze_selected_channel_4, "field 'mazeSelectedChannel4'", TextView.class);
    view2131297274 = view;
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
    MazeSelectedChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they can be collected once the activity is
    // gone.
    target.back = null;
    target.mazeHelpServer = null;
    target.timerTmp = null;
    target.timerHours = null;
    target.timerMintFirst = null;
    target.timerMintTwo = null;
    target.mazeSubjectName = null;
    target.mazeSelectedChannel1 = null;
    target.mazeSelectedChannel2 = null;
    target.mazeSelectedChannel3 = null;
    target.mazeSelectedChannel4 = null;

    // Removes each listener before dropping the stored view; every listener captures target, so
    // leaving them would keep the activity reachable from its views.
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
    view2131297277.setOnClickListener(null);
    view2131297277 = null;
    view2131297271.setOnClickListener(null);
    view2131297271 = null;
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131297273.setOnClickListener(null);
    view2131297273 = null;
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
  }
}
