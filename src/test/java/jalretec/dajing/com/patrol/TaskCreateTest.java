/*
 * Drives the patrol-task creation screen from an empty form to a stored task and checks the row
 * the backend keeps. The class setup starts the backend once and seeds one patrol point and one
 * inspection item, so the screen's pickers have rows to choose from. The test fills the three
 * pickers and a title, works the day and per-day count fields and the time-slot pickers, then
 * submits through a confirm dialog. It reads the stored patrol_task row back by its title.
 * BackendStub.stop runs after every test in the class.
 */
package jalretec.dajing.com.patrol;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPatrolPointTaskActivity;

/** Create a patrol task and upload it. */
@RunWith(RobolectricTestRunner.class)
public class TaskCreateTest {

    @BeforeClass
    public static void up() throws Exception {
        Patrol.backend();
        // These rows are made once per class, so every test here sees the same point and
        // inspection item.
        Patrol.call("AddPatrolPoint", "uid", "2001", "title", "民建村口", "street_code", "430626001");
        Patrol.call("AddInspect", "uid", "2001", "title", "垃圾清运", "level", "1");
    }

    @AfterClass
    public static void down() {
        BackendStub.stop();
    }

    /**
     * A null taskId opens the screen on the add path, because isAddNew is passed as true exactly
     * when taskId is null; isModifyEnable is always true here.
     */
    private static AddPatrolPointTaskActivity open(String taskId) throws Exception {
        Patrol.login("3");
        return Robolectric.buildActivity(AddPatrolPointTaskActivity.class, new Intent().putExtra("lx", "3").putExtra("taskId", taskId)
                .putExtra("isAddNew", taskId == null).putExtra("isModifyEnable", true)).setup().get();
    }


    @Test
    public void newTaskIsUploaded() throws Exception {
        AddPatrolPointTaskActivity a = open(null);
        // The three pickers are filled in turn, before any typing.
        Patrol.pick(a, R.id.tv_addxc);
        Patrol.pick(a, R.id.tv_addxcy);
        Patrol.pick(a, R.id.tv_addxcx);
        ((TextView) a.findViewById(R.id.tv_title)).setText("春季巡查");
        // 3 slots for 1 day; 2 days then put the count back to 1
        ((TextView) a.findViewById(R.id.et_tian)).setText("1");
        ((TextView) a.findViewById(R.id.et_ci)).setText("3");
        ((TextView) a.findViewById(R.id.et_tian)).setText("2");
        // Entering a count of 3 and then changing the days from 1 to 2 leaves the count at "1", so
        // a change of days resets the count typed before it.
        assertEquals("1", ((TextView) a.findViewById(R.id.et_ci)).getText().toString());
        ((TextView) a.findViewById(R.id.et_tian)).setText("1");
        ((TextView) a.findViewById(R.id.et_ci)).setText("2");
        // a start picked for the first time slot, its end picker then cancelled, leaves the slot as it was
        RecyclerView slots = a.findViewById(R.id.time_recycler);
        // With 1 day and a count of 2, the slot list must first show two rows before its first row
        // can be tapped.
        Patrol.await(() -> slots.getChildCount() == 2);
        // The first slot's start picker is confirmed, then the end picker that follows is
        // cancelled.
        slots.getChildAt(0).findViewById(R.id.ll_time).performClick();
        Patrol.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Patrol.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        a.findViewById(R.id.ll_time).performClick();
        Patrol.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Pending work is run before submitting, so the typed values are in place when the upload
        // is built.
        Patrol.idle();
        a.findViewById(R.id.tv_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        Patrol.await(() -> BackendStub.one("patrol_task", "title", "春季巡查") != null);
        // Both slots are stored as the whole day, joined by a comma, so the cancelled pick did not
        // change the first slot.
        assertEquals("00:00/23:59,00:00/23:59", BackendStub.one("patrol_task", "title", "春季巡查").get("time_slot").getAsString());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The stored start is in seconds, so it is multiplied by 1000 to make a Date; only the
        // calendar day is compared, and it must be today.
        assertEquals(day.format(new Date()), day.format(new Date(1000 * BackendStub.one("patrol_task", "title", "春季巡查").get("start").getAsLong())));
        // The screen closes itself once the upload is done.
        Patrol.await(a::isFinishing);
    }
}
