/*
 * User "3" opens PatrolInformationNewActivity and waits for the pager to show the inspector's
 * name. The test then opens the project popup from the bottom bar and confirms the choice. The
 * activity started next must be InspectionActivity, and its "pid" extra must name a patrol row in
 * BackendStub whose project_id is "1".
 */
package jalretec.dajing.com.patrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.PopupWindow;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.InspectionActivity;
import jalretec.dajing.com.activity.PatrolInformationNewActivity;

/** Start a free daily patrol from the hub, picking a patrol project. */
@RunWith(RobolectricTestRunner.class)
public class FreePatrolTest {

    @BeforeClass
    public static void up() throws Exception {
        Patrol.backend();
    }

    @AfterClass
    public static void down() {
        BackendStub.stop();
    }

    @Test
    public void freePatrolRegistersAndStartsInspection() throws Exception {
        Patrol.login("3");
        PatrolInformationNewActivity hub = Robolectric.buildActivity(PatrolInformationNewActivity.class).setup().get();
        // GPS is marked enabled on the shadow LocationManager so that the screen sees location as
        // available.
        shadowOf((LocationManager) hub.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Waiting for the name means the hub's data has loaded before the bottom bar is used.
        Patrol.await(() -> Patrol.texts(hub.findViewById(R.id.viewpager)).contains("王巡查"));
        hub.findViewById(R.id.ll_bottom).findViewById(R.id.ll_xunchaid).performClick();
        // The popup is read by reflection from the activity's "popupWindow" field.
        PopupWindow pop = Patrol.field(hub, "popupWindow");
        // The project list loads asynchronously; "环境卫生" appearing means the list can be confirmed.
        Patrol.await(() -> Patrol.texts(pop.getContentView()).contains("环境卫生"));
        pop.getContentView().findViewById(R.id.ll_qued).performClick();
        // peekNextStartedActivity does not consume the intent, so the getNextStartedActivity below
        // still returns it.
        Patrol.await(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(InspectionActivity.class.getName(), next.getComponent().getClassName());
        // The patrol row created for this start carries project_id "1", the project confirmed in
        // the popup.
        assertEquals("1", BackendStub.one("patrol", "id", next.getStringExtra("pid")).get("project_id").getAsString());
    }
}
