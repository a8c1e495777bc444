/*
 * Drives the maze quiz screens, which need no backend: choosing a grade for a school level, the
 * job level and prize entries on the first page, the answer screen's back action, the channel list
 * and the prize grid. Each test builds its own activities, so nothing is shared between them. The
 * first page's entries are checked only by the class of the activity they start, and the later
 * screens are then built on their own.
 */
package jalretec.dajing.com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.allen.library.SuperTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MazeAnswerActivity;
import jalretec.dajing.com.activity.MazeFirstPageActivity;
import jalretec.dajing.com.activity.MazeSelectedChannelActivity;
import jalretec.dajing.com.activity.MazeSpoilActivity;

/** The school level and grade, answer questions, the prize grid; no backend. */
@RunWith(RobolectricTestRunner.class)
public class MazeTest {

    @Test
    public void chosenGradeIsShownOnItsSchool() {
        MazeFirstPageActivity a = Robolectric.buildActivity(MazeFirstPageActivity.class).setup().get();
        Svc.tap(a.findViewById(R.id.maze_middle_school));
        Dialog d = ShadowDialog.getLatestDialog();
        // Index 2 in the grade dialog is the third grade; it is chosen before the dialog is
        // confirmed.
        Svc.tap(Svc.row(d.findViewById(R.id.gradle_rc), 2).findViewById(R.id.item_tv));
        // The dialog is confirmed through the right-hand part of its SuperTextView.
        Svc.tapRight(d.findViewById(R.id.selected_enter_stv));
        // The chosen grade replaces the middle-school label, while the primary-school label keeps
        // "小学".
        assertEquals("初三年级", Svc.text(a, R.id.maze_middle_school));
        assertEquals("小学", Svc.text(a, R.id.maze_primary_school));
    }

    @Test
    public void jobLevelOpensTheQuestionsAndPrizesTheGrid() {
        MazeFirstPageActivity a = Robolectric.buildActivity(MazeFirstPageActivity.class).setup().get();
        Svc.tap(a.findViewById(R.id.maze_job_pep));
        assertEquals(MazeAnswerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Svc.tap(a.findViewById(R.id.maze_spoil));
        assertEquals(MazeSpoilActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        ActivityController<MazeAnswerActivity> q = Robolectric.buildActivity(MazeAnswerActivity.class).setup();
        ((SuperTextView) q.get().findViewById(R.id.back)).getChildAt(0).performClick();
        // The SuperTextView's first child acts as back, and clicking it finishes the answer
        // screen.
        assertTrue(q.get().isFinishing());
        MazeSelectedChannelActivity ch = Robolectric.buildActivity(MazeSelectedChannelActivity.class).setup().get();
        assertEquals("频道一", Svc.text(ch, R.id.maze_selected_channel_1));

        MazeSpoilActivity s = Robolectric.buildActivity(MazeSpoilActivity.class).setup().get();
        RecyclerView grid = s.findViewById(R.id.fragment_mall_book_draw_recycler);
        // The prize grid lays its items out in two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }
}
