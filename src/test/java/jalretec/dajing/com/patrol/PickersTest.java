/*
 * Checks the three pickers that AddPatrolPointTaskActivity opens for a new task: patrol points,
 * inspectors and inspection items. up seeds one point and one inspection item. openNewTask logs in
 * with role "3" and builds a fresh editor before each test. Each test taps an add button on the
 * editor, builds the picker from the started intent, works its list, confirms with tv_ok, then
 * waits until the editor's matching list shows or drops the title. The point and item tests also
 * untick a row around a search and check that the untick holds when the list is replaced.
 */
package jalretec.dajing.com.patrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddInspectProjectActivity;
import jalretec.dajing.com.activity.AddPatrolPointTaskActivity;
import jalretec.dajing.com.activity.InspectorListActivity;
import jalretec.dajing.com.activity.PatrolPointListActivity;

/** Pick patrol points, inspectors and inspection items for a new task; a point or item unticked again stays unticked. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /**
     * Rebuilt in openNewTask before each test, so picks made in one test do not carry into the
     * next.
     */
    private AddPatrolPointTaskActivity task;

    @BeforeClass
    public static void up() throws Exception {
        Patrol.backend();
        Patrol.call("AddPatrolPoint", "uid", "2001", "title", "民建村口", "street_code", "430626001");
        // Patrol.pick ticks a picker's first row, so these seeded titles are the ones the tests
        // expect in the editor.
        Patrol.call("AddInspect", "uid", "2001", "title", "垃圾清运", "level", "1");
    }

    @AfterClass
    public static void down() {
        BackendStub.stop();
    }

    @Before
    public void openNewTask() throws Exception {
        Patrol.login("3");
        // lx "3" with isAddNew and isModifyEnable opens the editor for a new task that can be
        // edited.
        task = Robolectric.buildActivity(AddPatrolPointTaskActivity.class, new Intent().putExtra("lx", "3")
                .putExtra("isAddNew", true).putExtra("isModifyEnable", true)).setup().get();
    }

    @Test
    public void pointIsPicked() throws Exception {
        // The first pass ticks the point and confirms, leaving 民建村口 in the editor's point list.
        Patrol.pick(task, R.id.tv_addxc);
        Patrol.await(() -> Patrol.texts(task.findViewById(R.id.recycler_view_xcd)).contains("民建村口"));
        // unticked in a search, it stays unticked when the search is cleared
        task.findViewById(R.id.tv_addxc).performClick();
        // The picker is opened again with the point already ticked from the first pass.
        PatrolPointListActivity picker = Robolectric.buildActivity(PatrolPointListActivity.class, shadowOf(task).getNextStartedActivity()).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Patrol.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Keeps the current data list so the wait below can tell, by identity, when the search
        // result replaces it.
        List<?> shown = rows.getData();
        ((TextView) picker.findViewById(R.id.serarch_et)).setText("民建");
        // The search swaps in a new data list, and its first row must be laid out before it can be
        // tapped.
        Patrol.await(() -> rows.getData() != shown && list.findViewHolderForAdapterPosition(0) != null);
        // This tap unticks the point inside the search results.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cb).performClick();
        List<?> found = rows.getData();
        // Clearing the search reloads the full list; the untick must hold across that reload.
        picker.findViewById(R.id.delected_search).performClick();
        Patrol.await(() -> rows.getData() != found && list.findViewHolderForAdapterPosition(0) != null);
        picker.findViewById(R.id.tv_ok).performClick();
        // After confirming, the editor must no longer list the point.
        Patrol.await(() -> !Patrol.texts(task.findViewById(R.id.recycler_view_xcd)).contains("民建村口"));
    }

    @Test
    public void inspectorIsPicked() throws Exception {
        // The inspector picker is driven by hand rather than through Patrol.pick, since it is
        // filtered by town and village before a row is ticked.
        task.findViewById(R.id.tv_addxcy).performClick();
        InspectorListActivity picker = Robolectric.buildActivity(InspectorListActivity.class, shadowOf(task).getNextStartedActivity()).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // Ready once the adapter lists two inspectors and the town list, read by reflection from
        // twonList, has loaded.
        Patrol.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && towns(picker) != null);
        // by town: none in 安定镇, both seeded inspectors in 汉昌镇
        for (int town : new int[]{1, 0}) {
            // Each filter installs a new adapter, so the old one is kept to detect the change.
            RecyclerView.Adapter<?> before = list.getAdapter();
            picker.findViewById(R.id.address_street).performClick();
            // The town choices show in a popup window, found as the latest one the shadow
            // application recorded.
            RecyclerView places = shadowOf(picker.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rc);
            Patrol.await(() -> places.findViewHolderForAdapterPosition(town) != null);
            places.findViewHolderForAdapterPosition(town).itemView.findViewById(R.id.tv).performClick();
            Patrol.await(() -> list.getAdapter() != before);
            // Row 1 is picked first and must leave 0 inspectors, then row 0 must bring back 2.
            assertEquals(town == 1 ? 0 : 2, list.getAdapter().getItemCount());
        }
        // by village: 民建村 of 汉昌镇 holds 王巡查 alone
        RecyclerView.Adapter<?> before = list.getAdapter();
        // The village popup opens after the town filter; its first row must narrow the list to a
        // single inspector.
        picker.findViewById(R.id.address_humilt).performClick();
        RecyclerView villages = shadowOf(picker.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rc);
        Patrol.await(() -> villages.findViewHolderForAdapterPosition(0) != null);
        villages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv).performClick();
        Patrol.await(() -> list.getAdapter() != before);
        assertEquals(1, list.getAdapter().getItemCount());
        Patrol.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Ticking that one inspector and confirming must show 王巡查 in the editor's inspector list.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cb).performClick();
        picker.findViewById(R.id.tv_ok).performClick();
        Patrol.await(() -> Patrol.texts(task.findViewById(R.id.recycler_view_xcy)).contains("王巡查"));
    }

    /** The picker's towns (GetSearch), which its town tab needs before it opens. */
    private static Object towns(InspectorListActivity picker) {
        try {
            // The checked exception is wrapped so towns can be called inside the BooleanSupplier
            // lambda that await takes, which cannot throw it.
            return Patrol.field(picker, "twonList");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void inspectionItemIsPicked() throws Exception {
        // Picks the seeded item and waits for 垃圾清运 to show in the editor's item list.
        Patrol.pick(task, R.id.tv_addxcx);
        Patrol.await(() -> Patrol.texts(task.findViewById(R.id.recycler_view_xcx)).contains("垃圾清运"));
        // unticked again, it stays unticked through a search
        task.findViewById(R.id.tv_addxcx).performClick();
        AddInspectProjectActivity picker = Robolectric.buildActivity(AddInspectProjectActivity.class, shadowOf(task).getNextStartedActivity()).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        Patrol.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Unticks the item that the first pass ticked, before any search.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cb).performClick();
        // This picker shows a search result by installing a new adapter, so the wait checks the
        // adapter and not its data.
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((TextView) picker.findViewById(R.id.serarch_et)).setText("垃圾");
        Patrol.await(() -> list.getAdapter() != before && list.findViewHolderForAdapterPosition(0) != null);
        picker.findViewById(R.id.tv_ok).performClick();
        // The item must stay unticked through the search and be gone from the editor after
        // confirming.
        Patrol.await(() -> !Patrol.texts(task.findViewById(R.id.recycler_view_xcx)).contains("垃圾清运"));
    }
}
