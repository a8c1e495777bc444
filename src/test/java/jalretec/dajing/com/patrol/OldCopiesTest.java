/*
 * Runs PatrolInformationActivity, PatrolPointDetailsActivity, AddPatrolPointActivityBack,
 * AddPatrolPointTaskActivityBack, PatrolPlanActivity and PatrolInformationTwoFragment against
 * BackendStub. The stub is seeded with the patrol point "民建村口" and a level-1 item. The first test
 * checks that each screen shows its data or inflates. The second checks that a project search
 * replaces a tapped project's label with the first search result. The third drives the day and
 * count fields of AddPatrolPointTaskActivityBack, including an empty picker and a total of zero
 * days.
 */
package jalretec.dajing.com.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPatrolPointActivityBack;
import jalretec.dajing.com.activity.AddPatrolPointTaskActivityBack;
import jalretec.dajing.com.activity.PatrolInformationActivity;
import jalretec.dajing.com.activity.PatrolPlanActivity;
import jalretec.dajing.com.activity.PatrolPointDetailsActivity;
import jalretec.dajing.com.bean.PatrolListBean;
import jalretec.dajing.com.fragment.PatrolInformationTwoFragment;

/** The older copies of the patrol screens still run on the backend stand-in (the information screen as a non-inspector). */
@RunWith(RobolectricTestRunner.class)
public class OldCopiesTest {

    @BeforeClass
    public static void up() throws Exception {
        Patrol.backend();
        // Seeds a point whose inspector is user 2001, so the detail and edit screens have
        // something to show.
        Patrol.call("AddPatrolPoint", "uid", "2001", "title", "民建村口", "inspector", "2001");
        Patrol.call("AddInspect", "uid", "2001", "title", "垃圾清运", "level", "1");
    }

    @AfterClass
    public static void down() {
        BackendStub.stop();
    }

    @Test
    public void oldScreensShowTheirData() throws Exception {
        Patrol.login("3");
        // Clearing the inspector flag after login makes the information screen take its path for a
        // user who is not an inspector.
        BaseApplication.getLoginBean().setIs_inspector(0);
        PatrolInformationActivity info = Robolectric.buildActivity(PatrolInformationActivity.class).setup().get();
        Patrol.await(() -> Patrol.texts(info.getWindow().getDecorView()).contains("王巡查"));

        // The point's id is read back from the table, since the seeding call above returns nothing
        // the test keeps.
        String id = BackendStub.table("patrol_point").get(0).get("id").getAsString();
        PatrolPointDetailsActivity point = Robolectric.buildActivity(PatrolPointDetailsActivity.class,
                new Intent().putExtra("id", id).putExtra("lx", "3").putExtra("isModifyEnable", true)).setup().get();
        Patrol.await(() -> Patrol.texts(point.getWindow().getDecorView()).contains("民建村口"));

        Intent edit = new Intent().putExtra("id", id).putExtra("lx", "3").putExtra("isAddNew", false).putExtra("isModifyEnable", true);
        AddPatrolPointActivityBack back = Robolectric.buildActivity(AddPatrolPointActivityBack.class, edit).setup().get();
        Patrol.await(() -> Patrol.texts(back.getWindow().getDecorView()).contains("民建村口"));
        // There is no assertion here: building and setting up the screen must simply not throw.
        Robolectric.buildActivity(AddPatrolPointTaskActivityBack.class, new Intent().putExtra("lx", "3").putExtra("isAddNew", true)).setup();

        // A plan with a single stop at 28.7, 113.6, passed in as the "info" extra.
        PatrolListBean.Item plan = new Gson().fromJson("{\"list\":[{\"title\":\"民建村口\",\"lat\":\"28.7\",\"lng\":\"113.6\"}]}", PatrolListBean.Item.class);
        assertNotNull(Robolectric.buildActivity(PatrolPlanActivity.class, new Intent().putExtra("info", plan)).setup().get().findViewById(R.id.map_view));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PatrolInformationTwoFragment two = new PatrolInformationTwoFragment();
        // commitNow adds the fragment synchronously, so its view exists as soon as this call
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, two).commitNow();
        assertNotNull(two.getView());
    }

    /** A project tapped and then a search: the search picks its first result, and the label no longer names the tapped one. */
    @Test
    public void projectSearchAfterATapDropsTheTappedLabel() throws Exception {
        Patrol.login("3");
        PatrolInformationActivity info = Robolectric.buildActivity(PatrolInformationActivity.class).setup().get();
        info.findViewById(R.id.ll_xunchaid).performClick();
        View pop = Patrol.<PopupWindow>field(info, "popupWindow").getContentView();
        RecyclerView rv = pop.findViewById(R.id.recycler_view);
        Patrol.await(() -> rv.findViewHolderForAdapterPosition(1) != null);
        // Tapping row 1 sets the label to that project's title.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        TextView label = pop.findViewById(R.id.tv_sl);
        assertEquals("环境卫生", label.getText().toString());
        ((TextView) pop.findViewById(R.id.ed_ss)).setText("日常");
        // The search runs as the text changes; the test waits until "日常" narrows the list to one
        // row.
        Patrol.await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("公益活动", label.getText().toString());
    }

    @Test
    public void oldTaskScreenTakesTotalDaysWithoutOrWithZeroDays() throws Exception {
        Patrol.login("3");
        AddPatrolPointTaskActivityBack a = Robolectric.buildActivity(AddPatrolPointTaskActivityBack.class,
                new Intent().putExtra("lx", "3").putExtra("isAddNew", true)).setup().get();
        // no days yet: the total-days picker is empty, and finishing it chooses nothing
        a.findViewById(R.id.tv_tian).performClick();
        // Finishing the total-days picker while it is empty must leave the label blank.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        Patrol.idle();
        assertEquals("", ((TextView) a.findViewById(R.id.tv_tian)).getText().toString());
        // 0 days and its total of 0: the post fails, the loading dialog goes and the screen stays
        Patrol.pick(a, R.id.tv_addxc);
        Patrol.pick(a, R.id.tv_addxcy);
        Patrol.pick(a, R.id.tv_addxcx);
        // 1 day takes 3 slots; 2 days then put the count back to 1 and drop the slots
        ((TextView) a.findViewById(R.id.et_tian)).setText("1");
        ((TextView) a.findViewById(R.id.et_ci)).setText("3");
        RecyclerView slots = a.findViewById(R.id.time_recycler);
        // One day with a count of 3 gives three time slots.
        assertEquals(3, slots.getAdapter().getItemCount());
        ((TextView) a.findViewById(R.id.et_tian)).setText("2");
        assertEquals("1", ((TextView) a.findViewById(R.id.et_ci)).getText().toString());
        assertEquals(0, slots.getAdapter().getItemCount());
        ((TextView) a.findViewById(R.id.et_tian)).setText("0");
        ((TextView) a.findViewById(R.id.et_ci)).setText("1");
        // Opens the time dialog and confirms it with its "确定" button.
        a.findViewById(R.id.ll_time).performClick();
        Patrol.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Patrol.idle();
        a.findViewById(R.id.tv_tian).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        Patrol.idle();
        // With 0 days, the total-days picker now offers 0, and finishing it sets the label to "0".
        assertEquals("0", ((TextView) a.findViewById(R.id.tv_tian)).getText().toString());
        a.findViewById(R.id.tv_ok).performClick();
        // The newest dialog right after submit is the loading dialog; the test waits for it to
        // close.
        Dialog loading = ShadowDialog.getLatestDialog();
        Patrol.await(() -> !loading.isShowing());
        // The activity must still be running, since the failed post leaves the screen open.
        assertFalse(a.isFinishing());
    }
}
