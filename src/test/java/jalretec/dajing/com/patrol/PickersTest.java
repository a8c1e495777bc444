package jalretec.dajing.com.patrol;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPatrolPointTaskActivity;

/** Jobs 36, 39, 40: pick patrol points, inspectors and inspection items for a new task. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    private AddPatrolPointTaskActivity task;

    @BeforeClass
    public static void up() throws Exception {
        Patrol.backend();
        Patrol.call("AddPatrolPoint", "uid", "2001", "title", "民建村口", "street_code", "430626001");
        Patrol.call("AddInspect", "uid", "2001", "title", "垃圾清运", "level", "1");
    }

    @AfterClass
    public static void down() {
        BackendStub.stop();
    }

    @Before
    public void openNewTask() throws Exception {
        Patrol.login("3");
        task = Robolectric.buildActivity(AddPatrolPointTaskActivity.class, new Intent().putExtra("lx", "3")
                .putExtra("isAddNew", true).putExtra("isModifyEnable", true)).setup().get();
    }

    @Test
    public void pointIsPicked() throws Exception {
        Patrol.pick(task, R.id.tv_addxc);
        Patrol.await(() -> Patrol.texts(task.findViewById(R.id.recycler_view_xcd)).contains("民建村口"));
    }

    @Test
    public void inspectorIsPicked() throws Exception {
        Patrol.pick(task, R.id.tv_addxcy);
        Patrol.await(() -> Patrol.texts(task.findViewById(R.id.recycler_view_xcy)).contains("王巡查"));
    }

    @Test
    public void inspectionItemIsPicked() throws Exception {
        Patrol.pick(task, R.id.tv_addxcx);
        Patrol.await(() -> Patrol.texts(task.findViewById(R.id.recycler_view_xcx)).contains("垃圾清运"));
    }
}
