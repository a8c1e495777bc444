package jalretec.dajing.com.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPatrolPointTaskActivity;
import jalretec.dajing.com.activity.MyTasksActivity;
import jalretec.dajing.com.activity.PatrolInformationNewActivity;
import jalretec.dajing.com.activity.PatrolManagementActivity;

/** Jobs 22 (hub, bar by role), 23 (my summary), 31 (my tasks), 32 (management). */
@RunWith(RobolectricTestRunner.class)
public class PatrolHubTest {

    @BeforeClass
    public static void up() throws Exception {
        Patrol.backend();
    }

    @AfterClass
    public static void down() {
        BackendStub.stop();
    }

    @Test
    public void hubShowsTabsSummaryAndBarByRole() throws Exception {
        Patrol.login("1");
        PatrolInformationNewActivity hub = Robolectric.buildActivity(PatrolInformationNewActivity.class).setup().get();
        ViewPager pager = hub.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("巡查点", pager.getAdapter().getPageTitle(3));
        assertEquals(View.GONE, hub.findViewById(R.id.ll_management).getVisibility());
        Patrol.await(() -> Patrol.texts(pager).contains("王巡查"));

        Patrol.login("0");
        hub = Robolectric.buildActivity(PatrolInformationNewActivity.class).setup().get();
        assertEquals(View.GONE, hub.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void myTasksAndManagementOpenFromTheBar() throws Exception {
        Patrol.login("3");
        PatrolInformationNewActivity hub = Robolectric.buildActivity(PatrolInformationNewActivity.class).setup().get();
        hub.findViewById(R.id.ll_task2).performClick();
        Intent tasks = shadowOf(hub).getNextStartedActivity();
        ViewPager pager = Robolectric.buildActivity(MyTasksActivity.class, tasks).setup().get().findViewById(R.id.viewpager);
        assertEquals("进行中", pager.getAdapter().getPageTitle(pager.getCurrentItem()));

        Patrol.idle();
        hub.findViewById(R.id.ll_management).performClick();
        PatrolManagementActivity m = Robolectric.buildActivity(PatrolManagementActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        Patrol.idle();
        m.findViewById(R.id.ll_management).performClick();
        Intent add = shadowOf(m).getNextStartedActivity();
        assertEquals(AddPatrolPointTaskActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("isAddNew", false));
    }
}
