/*
 * Covers a task reached from my tasks: working it through PatrolUnderwayActivity, opening its
 * route report, and opening it from the plans tab. up seeds one patrol point and one task through
 * BackendStub. The task starts today, lasts one day, has inspector 2001 and is linked to the
 * point's generated id. Each test reaches the task through openFirst, which logs in with role "2",
 * selects a tab and clicks the first row or a view inside it. The caller builds the started
 * activity itself and compares the intent's extras with rows read back from BackendStub's tables.
 */
package jalretec.dajing.com.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPatrolPointTaskActivity;
import jalretec.dajing.com.activity.InspectionActivity;
import jalretec.dajing.com.activity.LookRecordAc;
import jalretec.dajing.com.activity.MyTasksActivity;
import jalretec.dajing.com.activity.PatrolUnderwayActivity;

/** Tasks in progress; work a task, its route report; patrol plans. */
@RunWith(RobolectricTestRunner.class)
public class PatrolTaskTest {

    @BeforeClass
    public static void up() throws Exception {
        Patrol.backend();
        Patrol.call("AddPatrolPoint", "uid", "2001", "title", "民建村口", "lat", "28.7", "lng", "113.6");
        // The point must be added first: the task links it by the id read from the first
        // patrol_point row.
        Patrol.call("AddPatrolTask", "uid", "2001", "title", "村口巡查", "start", new SimpleDateFormat("MM-dd").format(new Date()),
                "days", "1", "circulate", "1", "number", "1", "time_slot", "08:00/10:00", "inspector", "2001",
                "patrol_point", BackendStub.table("patrol_point").get(0).get("id").getAsString(), "images_path", "/files/start.png");
    }

    @AfterClass
    public static void down() {
        BackendStub.stop();
    }

    /** Clicks the first row (or its view with the given id) in a tab of my tasks; returns the screen started. */
    private Intent openFirst(int tab, int id) throws Exception {
        // Logs in on every call, so each test acts as inspector 2001 with role "2".
        Patrol.login("2");
        MyTasksActivity tasks = Robolectric.buildActivity(MyTasksActivity.class).setup().get();
        ViewPager pager = tasks.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab);
        // Idling after selecting the tab lets its page set up before its list is looked up.
        Patrol.idle();
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recycler_view);
        // Waits for the seeded task's title, since the list fills from a reply.
        Patrol.await(() -> Patrol.texts(list).contains("村口巡查"));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        // Returns the intent rather than an activity, so a caller can check its extras as well as
        // build the screen from it.
        return shadowOf(tasks).getNextStartedActivity();
    }

    @Test
    public void inProgressTaskIsWorkedThroughAPatrol() throws Exception {
        // Tab 1 is the in-progress list; id 0 means the row itself is clicked.
        Intent work = openFirst(1, 0);
        PatrolUnderwayActivity a = Robolectric.buildActivity(PatrolUnderwayActivity.class, work).setup().get();
        a.onMapLoaded();
        TextView label = a.findViewById(R.id.tv_bontom_name);
        // The start label 开始巡查 appears only after the screen's replies arrive, so the test waits
        // for it before tapping ll_xc.
        Patrol.await(() -> "开始巡查".contentEquals(label.getText()));
        a.findViewById(R.id.ll_xc).performClick();
        // Starting a patrol waits on a reply before the next screen is started, so the test waits
        // for the intent instead of reading it at once.
        Patrol.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(InspectionActivity.class.getName(), next.getComponent().getClassName());
        // The pid extra names a new patrol row in BackendStub, which must belong to the task
        // (project_id equals taskid) and carry type 1.
        JsonObject patrol = BackendStub.one("patrol", "id", next.getStringExtra("pid"));
        assertEquals(work.getStringExtra("taskid"), patrol.get("project_id").getAsString());
        assertEquals("1", patrol.get("type").getAsString());
    }

    @Test
    public void routeReportOpens() throws Exception {
        PatrolUnderwayActivity a = Robolectric.buildActivity(PatrolUnderwayActivity.class, openFirst(1, 0)).setup().get();
        a.onMapLoaded();
        Patrol.await(() -> "开始巡查".contentEquals(((TextView) a.findViewById(R.id.tv_bontom_name)).getText()));
        // Patrol.tapAction asserts that 报告 is the only shown match on the title bar before tapping
        // it.
        Patrol.tapAction(a.findViewById(R.id.back), "报告");
        Patrol.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(LookRecordAc.class.getName(), report.getComponent().getClassName());
        String url = report.getStringExtra("url");
        // The report URL embeds the seeded task's id after /files/report_task_.
        assertTrue(url.contains("/files/report_task_" + BackendStub.table("patrol_task").get(0).get("id").getAsString() + "_"));
        // The page is fetched to check that it is the task report and not some other page.
        assertTrue(Patrol.page(url).contains("<h3>任务巡查报告</h3>"));
    }

    @Test
    public void planOpensTheTask() throws Exception {
        // Tab 2 lists plans; its row's item_image opens the task editor, which must get the task's
        // id in taskId.
        Intent open = openFirst(2, R.id.item_image);
        assertEquals(AddPatrolPointTaskActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(BackendStub.table("patrol_task").get(0).get("id").getAsString(), open.getStringExtra("taskId"));
    }
}
