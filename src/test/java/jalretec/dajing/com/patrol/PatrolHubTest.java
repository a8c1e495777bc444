/*
 * Drives the patrol hub and the screens it opens under Robolectric, against BackendStub, which up
 * starts once for the class and down stops. Each test logs in through Patrol.login with an is_js
 * role and builds an activity. It follows each tap by building the next activity from the intent
 * that shadowOf(...).getNextStartedActivity() returns. The app's replies arrive on other threads,
 * so checks that depend on them go through Patrol.await rather than asserting at once. The last
 * test holds replies back on purpose to check that screens already destroyed can take late
 * replies.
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

import com.allen.library.SuperTextView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPatrolPointTaskActivity;
import jalretec.dajing.com.activity.MyTasksActivity;
import jalretec.dajing.com.activity.PatrolInformationNewActivity;
import jalretec.dajing.com.activity.PatrolManagementActivity;
import jalretec.dajing.com.http.OkHttpUtil;

/** The hub and its bar by role, my summary, my tasks, management. */
@RunWith(RobolectricTestRunner.class)
public class PatrolHubTest {

    @BeforeClass
    public static void up() throws Exception {
        // Runs before any test builds an activity, so the app's first request already goes to
        // BackendStub's address.
        Patrol.backend();
    }

    @AfterClass
    public static void down() {
        // Stops BackendStub after the class's last test; every test class in this package starts
        // its own in up.
        BackendStub.stop();
    }

    @Test
    public void hubShowsTabsSummaryAndBarByRole() throws Exception {
        // With role "1" the hub shows four tabs and keeps the management entry hidden.
        Patrol.login("1");
        PatrolInformationNewActivity hub = Robolectric.buildActivity(PatrolInformationNewActivity.class).setup().get();
        ViewPager pager = hub.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // The pager holds exactly four pages, and the last one, index 3, is titled 巡查点.
        assertEquals("巡查点", pager.getAdapter().getPageTitle(3));
        assertEquals(View.GONE, hub.findViewById(R.id.ll_management).getVisibility());
        // The summary page fills in from a reply, so the test waits until the logged-in nickname
        // shows under the pager.
        Patrol.await(() -> Patrol.texts(pager).contains("王巡查"));

        Patrol.login("0");
        // A new hub is built after the second login, so the role "0" case is checked on a screen
        // set up under that role.
        hub = Robolectric.buildActivity(PatrolInformationNewActivity.class).setup().get();
        // With role "0" the whole bottom bar is gone, not just the management entry.
        assertEquals(View.GONE, hub.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void myTasksAndManagementOpenFromTheBar() throws Exception {
        Patrol.login("3");
        PatrolInformationNewActivity hub = Robolectric.buildActivity(PatrolInformationNewActivity.class).setup().get();
        // Tapping only records the started intent, so the test builds MyTasksActivity from it
        // itself.
        hub.findViewById(R.id.ll_task2).performClick();
        Intent tasks = shadowOf(hub).getNextStartedActivity();
        ViewPager pager = Robolectric.buildActivity(MyTasksActivity.class, tasks).setup().get().findViewById(R.id.viewpager);
        // My tasks opens with the in-progress tab, 进行中, as its current page.
        assertEquals("进行中", pager.getAdapter().getPageTitle(pager.getCurrentItem()));

        // Lets the earlier tap's posted work run so the next bound button takes a tap again.
        Patrol.idle();
        hub.findViewById(R.id.ll_management).performClick();
        PatrolManagementActivity m = Robolectric.buildActivity(PatrolManagementActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        Patrol.idle();
        // Management's own ll_management entry opens the task editor in add mode, marked by
        // isAddNew set to true.
        m.findViewById(R.id.ll_management).performClick();
        Intent add = shadowOf(m).getNextStartedActivity();
        assertEquals(AddPatrolPointTaskActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("isAddNew", false));
    }

    @Test
    public void aTaskDeletedFromManagementLeavesItsList() throws Exception {
        Patrol.login("3");
        // Seeds one task that starts today (the current MM-dd) and lasts one day, so it shows in
        // management's lists.
        Patrol.call("AddPatrolTask", "uid", "2001", "title", "夏季巡查", "start", new SimpleDateFormat("MM-dd").format(new Date()), "days", "1");
        PatrolManagementActivity m = Robolectric.buildActivity(PatrolManagementActivity.class).setup().get();
        ViewPager pager = m.findViewById(R.id.viewpager);
        Patrol.await(() -> Patrol.texts(pager).contains("夏季巡查"));
        // Page 1's fragment holds the list the seeded task is expected in, reached through its
        // view.
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recycler_view);
        // The row's item_image, not the row itself, opens the task in AddPatrolPointTaskActivity.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_image).performClick();
        AddPatrolPointTaskActivity task = Robolectric.buildActivity(AddPatrolPointTaskActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        SuperTextView bar = task.findViewById(R.id.back);
        // The title bar's right text becomes 删除 only once the task has loaded, so the test waits
        // for it before tapping its parent.
        Patrol.await(() -> "删除".equals(bar.getRightString()));
        ((View) bar.getRightTextView().getParent()).performClick();
        // Confirms the delete in the dialog the tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // the in-progress list reloads and, with its only task gone, shows none
        Patrol.await(() -> !Patrol.texts(pager).contains("夏季巡查"));
    }

    @Test
    public void leavingTheListsWhileTheyLoadIsSafe() throws Exception {
        Patrol.login("3");
        // the lists' replies come only after the user has left both screens
        CountDownLatch left = new CountDownLatch(1);
        // Keeps the original handlers so they can be put back once the latch opens.
        Map<String, BackendStub.Api> apis = new HashMap<>();
        for (String name : new String[]{"GetInspectorList", "GetPatrolRecord", "GetPatrolList", "GetMyPatrolPoint"}) {
            BackendStub.Api api = BackendStub.V1.get(name);
            apis.put(name, api);
            // Each of the four endpoints is wrapped so its handler blocks on the latch and then
            // answers as before. An interrupt while waiting becomes an IOException.
            BackendStub.V1.put(name, f -> {
                try {
                    left.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                return api.answer(f);
            });
        }
        ActivityController<PatrolInformationNewActivity> hub = Robolectric.buildActivity(PatrolInformationNewActivity.class).setup();
        ActivityController<MyTasksActivity> tasks = Robolectric.buildActivity(MyTasksActivity.class).setup();
        ViewPager pager = tasks.get().findViewById(R.id.viewpager);
        // Moves through tabs 0, 2 and 3 so their pages are created while replies are still held.
        for (int tab : new int[]{0, 2, 3}) pager.setCurrentItem(tab);
        // Both screens run through pause, stop and destroy while their requests are still pending.
        hub.pause().stop().destroy();
        tasks.pause().stop().destroy();
        // Opens the latch only now, so every held reply arrives after both screens are gone.
        left.countDown();
        // Restores the unwrapped handlers for the rest of the class.
        BackendStub.V1.putAll(apis);
        // Waits until OkHttpUtil's dispatcher has no queued and no running calls, so every held
        // reply has come back.
        Patrol.await(() -> OkHttpUtil.getInstance().dispatcher().queuedCallsCount() == 0 && OkHttpUtil.getInstance().dispatcher().runningCallsCount() == 0);
        // Runs the callbacks those replies posted to the main looper; the test passes if none of
        // them throws.
        Patrol.idle();
    }
}
