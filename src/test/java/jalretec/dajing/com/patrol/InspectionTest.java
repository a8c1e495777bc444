/*
 * Runs one patrol in InspectionActivity as user "1". The patrol is registered directly through
 * SetPatrolByID, and its pid and terminal_id are passed in as extras. The test checks that a route
 * row appears and that navigation targets the first stop at latitude 28.7012. Scoring the first
 * person must write a mark row and move the screen on to the next stop. Finishing must return
 * RESULT_OK and store a mileage of "0.0".
 */
package jalretec.dajing.com.patrol;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.InspectionActivity;
import jalretec.dajing.com.bean.MapRecordBean;

/** Carry out a patrol: its track is saved, the next person is navigated to and scored, and finishing reports the mileage. */
@RunWith(RobolectricTestRunner.class)
public class InspectionTest {

    @BeforeClass
    public static void up() throws Exception {
        Patrol.backend();
    }

    @AfterClass
    public static void down() {
        BackendStub.stop();
    }

    @Test
    public void patrolIsTrackedScoredAndFinished() throws Exception {
        Patrol.login("1");
        // Registers the patrol for user 2001 on project 1 without marking, which yields the pid
        // and terminal_id the screen needs.
        JsonObject reg = Patrol.call("SetPatrolByID", "uid", "2001", "project_id", "1", "is_mark", "0", "type", "0").getAsJsonObject("data");
        String pid = reg.get("pid").getAsString();
        Intent it = new Intent().putExtra("project_id", "1").putExtra("terminalId", reg.get("terminal_id").getAsLong())
                .putExtra("service_id", "83137").putExtra("pid", pid).putExtra("lx", "2");
        InspectionActivity a = Robolectric.buildActivity(InspectionActivity.class, it).setup().get();
        // A route row for this pid shows that the screen has begun saving the track.
        Patrol.await(() -> BackendStub.one("route", "pid", pid) != null);
        Patrol.await(() -> Patrol.texts(a.findViewById(R.id.navi_view_all)).contains("张大爷家"));
        a.findViewById(R.id.go_navi).performClick();
        // The navigation intent carries the destination as a serialized MapRecordBean under
        // "endP".
        MapRecordBean to = (MapRecordBean) Shadows.shadowOf(a).getNextStartedActivity().getSerializableExtra("endP");
        assertEquals(28.7012, to.getLat(), 1e-6);

        a.findViewById(R.id.ll_pingf).performClick();
        PopupWindow pop = Patrol.field(a, "popupWindow");
        RecyclerView people = pop.getContentView().findViewById(R.id.recycler_view);
        // Waiting for position 1 ensures at least two people have loaded before the first one is
        // tapped.
        Patrol.await(() -> people.findViewHolderForAdapterPosition(1) != null);
        people.findViewHolderForAdapterPosition(0).itemView.performClick();
        pop.getContentView().findViewById(R.id.ll_qued).performClick();
        Patrol.await(() -> BackendStub.one("mark", "pid", pid) != null);
        // Person "3001" is expected at position 0, the row tapped above.
        assertEquals("3001", BackendStub.one("mark", "pid", pid).get("person").getAsString());
        // After the mark is saved, the screen's next stop changes from "张大爷家" to "李阿姨家".
        Patrol.await(() -> Patrol.texts(a.findViewById(R.id.navi_view_all)).contains("李阿姨家"));

        a.findViewById(R.id.ll_xuncha).performClick();
        // Finishing is asynchronous, so the test polls isFinishing before reading the result code.
        Patrol.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        // No location changes are fed in this test, so the stored mileage is "0.0".
        assertEquals("0.0", BackendStub.one("patrol", "id", pid).get("mileage").getAsString());
    }
}
