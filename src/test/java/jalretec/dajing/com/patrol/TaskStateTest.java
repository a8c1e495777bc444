/*
 * Covers two task actions against the backend: pausing and then deleting an existing task, and
 * generating a random spot-check task. The class seeds a patrol point with both a street and a
 * village code, plus one inspection item. open logs in and then swaps the login bean for the user
 * the backend returns for uid 201, so the screen acts for that account. Pausing goes through the
 * resume_record button and a confirm dialog. Deleting and the spot check both go through the title
 * bar's right action, which tapRightAndConfirm or the test clicks through its parent view.
 */
package jalretec.dajing.com.patrol;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;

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
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPatrolPointTaskActivity;
import jalretec.dajing.com.bean.DJUser;

/** Pause or delete a task, and a random spot-check task. */
@RunWith(RobolectricTestRunner.class)
public class TaskStateTest {

    @BeforeClass
    public static void up() throws Exception {
        Patrol.backend();
        Patrol.call("AddPatrolPoint", "uid", "2001", "title", "民建村口", "street_code", "430626001", "village_code", "430626001001");
        Patrol.call("AddInspect", "uid", "2001", "title", "垃圾清运", "level", "1");
    }

    @AfterClass
    public static void down() {
        BackendStub.stop();
    }

    /** Opens the task screen as the stand-in's user 201 (李主任, of 民建村), as the home screen's GetUser gives it. */
    private static AddPatrolPointTaskActivity open(String taskId) throws Exception {
        Patrol.login("3");
        // The data element of the GetUser reply is turned into a DJUser with Gson and set as the
        // login bean, replacing whatever user Patrol.login left in place.
        BaseApplication.setLoginBean(new Gson().fromJson(Patrol.call("GetUser", "uid", "201").get("data"), DJUser.class));
        return Robolectric.buildActivity(AddPatrolPointTaskActivity.class, new Intent().putExtra("lx", "3").putExtra("taskId", taskId)
                .putExtra("isAddNew", taskId == null).putExtra("isModifyEnable", true)).setup().get();
    }

    /** Taps the title bar's right action and confirms the dialog it opens. */
    private static void tapRightAndConfirm(AddPatrolPointTaskActivity a) {
        ((View) ((SuperTextView) a.findViewById(R.id.back)).getRightTextView().getParent()).performClick();
        // Each dialog opened this way is confirmed through its submit view.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
    }

    @Test
    public void taskIsPausedThenDeleted() throws Exception {
        // The task is created straight through the backend, starting on today's month and day and
        // lasting one day, so the screen below opens an existing task rather than a new one.
        Patrol.call("AddPatrolTask", "uid", "2001", "title", "夏季巡查", "start", new SimpleDateFormat("MM-dd").format(new Date()), "days", "1");
        String id = BackendStub.one("patrol_task", "title", "夏季巡查").get("id").getAsString();
        TextView resume = open(id).findViewById(R.id.resume_record);
        // The button only reads 暂停任务 once the task has loaded, so the click waits for that text.
        Patrol.await(() -> "暂停任务".contentEquals(resume.getText()));
        resume.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // The pause is checked in the stored row: its task_status must become "3".
        Patrol.await(() -> "3".equals(BackendStub.one("patrol_task", "id", id).get("task_status").getAsString()));

        AddPatrolPointTaskActivity b = open(id);
        // Opened again after the pause, the right action reads 删除; confirming it removes the row,
        // so one() then finds nothing by that id.
        Patrol.await(() -> "删除".equals(((SuperTextView) b.findViewById(R.id.back)).getRightString()));
        tapRightAndConfirm(b);
        Patrol.await(() -> BackendStub.one("patrol_task", "id", id) == null);
    }

    @Test
    public void spotCheckTaskIsGenerated() throws Exception {
        AddPatrolPointTaskActivity a = open(null);
        ((View) ((SuperTextView) a.findViewById(R.id.back)).getRightTextView().getParent()).performClick();
        Dialog random = ShadowDialog.getLatestDialog();
        Patrol.pick(a, random.findViewById(R.id.tv_add));
        TextView spots = random.findViewById(R.id.et_count_3);
        // The 11 digits exceed int's largest value, 2147483647, so the number cannot be read as an
        // int.
        spots.setText("99999999999"); // too long for an int: over the limit, reset to it
        random.findViewById(R.id.enter).performClick();
        // After enter the field holds the logged-in user's spot_number, the value it is reset to.
        assertEquals(BaseApplication.getLoginBean().getSpot_number(), spots.getText().toString());
        // The backend receives a task flagged isSpotCheck "1", and the screen's title then
        // switches to 随机抽查.
        Patrol.await(() -> BackendStub.one("patrol_task", "isSpotCheck", "1") != null);
        Patrol.await(() -> "随机抽查".contentEquals(((TextView) a.findViewById(R.id.tv_title)).getText()));
    }
}
