/*
 * Exercises patrol points from two sides: the hub's points tab, where points are listed, searched
 * and opened, and AddPatrolPointActivity, where a new point is filled in and saved. up seeds two
 * points and one inspection item through BackendStub. The list test searches, opens a row and
 * clears the search. It then compares the list's row count with the patrol_point table, so no
 * point shows twice. The upload test picks a town and village and uses Patrol.pick on two picker
 * buttons. It then submits and checks the row BackendStub stored.
 */
package jalretec.dajing.com.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPatrolPointActivity;
import jalretec.dajing.com.activity.PatrolInformationNewActivity;
import jalretec.dajing.com.http.OkHttpUtil;

/** List and search patrol points, and create a patrol point. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @BeforeClass
    public static void up() throws Exception {
        Patrol.backend();
        Patrol.call("AddPatrolPoint", "uid", "2001", "title", "民建村口", "street_code", "430626001");
        Patrol.call("AddPatrolPoint", "uid", "2001", "title", "城关桥头", "street_code", "430626001");
        Patrol.call("AddInspect", "uid", "2001", "title", "垃圾清运", "level", "1");
    }

    @AfterClass
    public static void down() {
        BackendStub.stop();
    }

    @Test
    public void pointsAreListedSearchedAndOpened() throws Exception {
        Patrol.login("1");
        PatrolInformationNewActivity hub = Robolectric.buildActivity(PatrolInformationNewActivity.class).setup().get();
        ViewPager pager = hub.findViewById(R.id.viewpager);
        // Page 3 is the points tab; both seeded points should show once its list loads.
        pager.setCurrentItem(3);
        Patrol.await(() -> Patrol.texts(pager).contains("城关桥头"));
        ((TextView) pager.findViewById(R.id.serarch_et)).setText("民建");
        // The search result must drop 城关桥头 and keep 民建村口, so the list is replaced rather than
        // added to.
        Patrol.await(() -> !Patrol.texts(pager).contains("城关桥头") && Patrol.texts(pager).contains("民建村口"));
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.recycler_view);
        // Tapping the first search row opens AddPatrolPointActivity, with that point's BackendStub
        // id in the id extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(AddPatrolPointActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(BackendStub.one("patrol_point", "title", "民建村口").get("id").getAsString(), open.getStringExtra("id"));

        // clearing the search lists every point again, each once
        pager.findViewById(R.id.delected_search).performClick();
        // Waits for the reload to show every point, then for OkHttp and the main looper to settle,
        // so any late duplicate reply would already be in the list.
        Patrol.await(() -> Patrol.texts(pager).contains("城关桥头"));
        Patrol.await(() -> OkHttpUtil.getInstance().dispatcher().runningCallsCount() == 0);
        Patrol.idle();
        synchronized (BackendStub.class) {
            // The list must hold exactly as many rows as the patrol_point table, so no point is
            // listed twice.
            assertEquals(BackendStub.table("patrol_point").size(), ((BaseQuickAdapter) list.getAdapter()).getData().size());
        }
    }

    @Test
    public void newPointIsUploaded() throws Exception {
        Patrol.login("3");
        // An empty id with isAddNew opens a blank form for a new point.
        AddPatrolPointActivity a = Robolectric.buildActivity(AddPatrolPointActivity.class, new Intent().putExtra("id", "")
                .putExtra("lx", "3").putExtra("isAddNew", true).putExtra("isModifyEnable", true)).setup().get();
        ((TextView) a.findViewById(R.id.tv_title)).setText("安定渡口");
        // the town picker lists both towns of 平江县: 安定镇 is picked, then its village
        Patrol.await(() -> "汉昌镇".contentEquals(((TextView) a.findViewById(R.id.tv_street)).getText()));
        // The town popup opens first; row 1 picks 安定镇, then row 0 of the popup that follows picks
        // its first village.
        a.findViewById(R.id.tv_street).performClick();
        for (int row : new int[]{1, 0}) {
            // Each pick opens a new popup, so the latest popup window is looked up on every round.
            RecyclerView places = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rc);
            Patrol.await(() -> places.findViewHolderForAdapterPosition(row) != null);
            places.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv).performClick();
        }
        // Each pick ticks the first row of its picker, which the assertions below expect to be
        // inspector 2001 and the seeded inspection item.
        Patrol.pick(a, R.id.tv_addxc);
        Patrol.pick(a, R.id.tv_addxcy);
        a.findViewById(R.id.tv_ok).performClick();
        // tv_ok opens a confirmation dialog; its submit button sends the new point.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // The row appears in BackendStub's patrol_point table once the upload has been answered.
        Patrol.await(() -> BackendStub.one("patrol_point", "title", "安定渡口") != null);
        JsonObject p = BackendStub.one("patrol_point", "title", "安定渡口");
        // The village picked as row 0 is stored as 安定村.
        assertEquals("安定村", p.get("avillage").getAsString());
        assertTrue(p.get("inspector").getAsString().contains("2001"));
        assertTrue(p.get("inspect").getAsString().contains(BackendStub.one("inspect_item", "title", "垃圾清运").get("id").getAsString()));
        // The screen finishes itself after the save.
        Patrol.await(a::isFinishing);
    }
}
