/*
 * Robolectric tests fill in the spot and point entry screens against BackendStub, then look up the
 * stored row by one of its field values to check what was saved. Each test starts a fresh backend
 * with user 201 logged in and a location fix posted, and stops the backend afterwards. Svc does
 * the clicking, typing, popup picking and waiting. A form is filled by clicking a field to open
 * its list popup, picking a row, typing into text fields and clicking submit.
 */
package jalretec.dajing.com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.GpsAddPointActivity;
import jalretec.dajing.com.activity.GpsAddPointDetailSetActivity;
import jalretec.dajing.com.activity.SeniorFencingPointAdd;
import jalretec.dajing.com.activity.Wisdom_AddDangerrousPoint;
import jalretec.dajing.com.activity.Wisdom_AddEndPoint;
import jalretec.dajing.com.activity.Wisdom_AddLimitPoint;

/** Add a sign point; add a narration spot, list my spots (a region changed after the scenic area asks for it again); the older point forms, each for a scenic area of its region. */
@RunWith(RobolectricTestRunner.class)
public class SpotsTest {
    @Before
    public void setUp() throws Exception {
        Svc.up();
        // Posted before any screen is built, so BaseApplication.bdLocation already holds the fix
        // when a screen starts. EventBus.post is not sticky, so a screen that registers later
        // misses this event. That is why the tests post the fix again after building a screen.
        Svc.locate();
    }

    @After
    public void tearDown() {
        // Also clears patrol.backend, so the next test's start sets the property to its own port.
        Svc.stop();
    }

    @Test
    public void narrationSpotIsAddedAndListed() {
        GpsAddPointDetailSetActivity a = Robolectric.buildActivity(GpsAddPointDetailSetActivity.class).setup().get();
        Svc.locate();
        a.findViewById(R.id.selected_senior_name).performClick();
        // Row 0 of the scenic-area popup.
        Svc.pickRow(0);
        Svc.type(a, R.id.spot_name_et, "红军井");
        a.findViewById(R.id.submit_spot_set_tv).performClick();
        // The screen finishing is the sign that the spot was saved; until fails after 10 s if it
        // never finishes.
        Svc.until(a::isFinishing);
        assertEquals("20", BackendStub.one("spot", "name", "红军井").get("sea_dis_self").getAsString());

        // A second screen, built after the save, must list exactly the one spot this user just
        // added.
        RecyclerView list = Robolectric.buildActivity(GpsAddPointActivity.class).setup().get().findViewById(R.id.gps_list_rc);
        Svc.until(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void changingTheRegionDropsTheChosenScenicArea() {
        GpsAddPointDetailSetActivity a = Robolectric.buildActivity(GpsAddPointDetailSetActivity.class).setup().get();
        Svc.locate();
        // The region fields are filled from the fix; the test waits for them before picking a
        // scenic area, so the region change below comes after the pick.
        Svc.until(() -> "岳阳市".equals(Svc.text(a, R.id.tv_city)));
        a.findViewById(R.id.selected_senior_name).performClick();
        Svc.pickRow(0);
        Svc.type(a, R.id.spot_name_et, "红军井");
        a.findViewById(R.id.tv_areas).performClick();
        ListView districts = Svc.popup().getContentView().findViewById(R.id.listView);
        // Picking district row 0 after the scenic area was chosen must clear that choice, so the
        // submit below asks for the scenic area again.
        districts.performItemClick(districts.getAdapter().getView(0, null, districts), 0, 0);
        a.findViewById(R.id.submit_spot_set_tv).performClick();
        assertTrue(ShadowToast.showedToast("请选择景区"));
    }

    @Test
    public void signPointIsAddedToASpot() {
        SeniorFencingPointAdd a = Robolectric.buildActivity(SeniorFencingPointAdd.class).setup().get();
        a.findViewById(R.id.selected_senior_name).performClick();
        Svc.pickRow(0);
        a.findViewById(R.id.selected_spot_tv).performClick();
        // Row 1 of the spot popup; the label check confirms which spot was taken.
        Svc.pickRow(1);
        assertEquals("起义广场", Svc.text(a, R.id.selected_spot_tv));
        Svc.type(a, R.id.spot_name_et, "禁止攀爬");
        Svc.type(a, R.id.spot_radio_et, "15");
        a.findViewById(R.id.submit_spot_set_tv).performClick();
        // BackendStub.one returns null until the row is stored, so the test waits for it before
        // reading spot_id.
        Svc.until(() -> BackendStub.one("mark_point", "title", "禁止攀爬") != null);
        assertEquals("712", BackendStub.one("mark_point", "title", "禁止攀爬").get("spot_id").getAsString());
    }

    @Test
    public void olderFormsShowTheRegionAndAskForTheScenicArea() {
        // The same flow runs for each of the three older forms, each built fresh.
        for (Class<? extends Activity> c : java.util.Arrays.asList(Wisdom_AddEndPoint.class, Wisdom_AddLimitPoint.class, Wisdom_AddDangerrousPoint.class)) {
            Activity a = Robolectric.buildActivity(c).setup().get();
            Svc.until(() -> "岳阳市".equals(Svc.text(a, R.id.tv_city)));
            // Submitting before a scenic area is picked must only show the toast.
            a.findViewById(R.id.submit_spot_set_tv).performClick();
            assertTrue(ShadowToast.showedToast("请选择景区"));
            Svc.locate();
            a.findViewById(R.id.selected_senior_name).performClick();
            Svc.pickRow(1);
            // The class name serves as the spot name, so each form's stored row is found apart
            // from the others.
            Svc.type(a, R.id.spot_name_et, c.getSimpleName());
            a.findViewById(R.id.submit_spot_set_tv).performClick();
            Svc.until(a::isFinishing);
            assertEquals("702", BackendStub.one("spot", "name", c.getSimpleName()).get("scenic_id").getAsString());
        }
    }
}
