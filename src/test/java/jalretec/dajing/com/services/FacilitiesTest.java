/*
 * Checks four service screens against the backend: the traffic screen's speed reading, a parking
 * lot's counts and floor plan, the map's WC search leading to a WC's detail, and WC details that
 * get no data or come back after the screen is gone. setUp runs Svc.up and Svc.locate before each
 * test, and tearDown runs Svc.stop after it, so each test starts from a fresh setup. Replies
 * arrive asynchronously, so each test waits on a condition with Svc.until before it asserts.
 */
package jalretec.dajing.com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendStub;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MapActivity;
import jalretec.dajing.com.activity.WisdomPartDetailActivity;
import jalretec.dajing.com.activity.WisdomTransportActivity;
import jalretec.dajing.com.activity.WisdomWcDetailActivity;

/** Live traffic readings, smart parking, the map's WC search and the smart WC. */
@RunWith(RobolectricTestRunner.class)
public class FacilitiesTest {
    @Before
    public void setUp() throws Exception {
        Svc.up();
        Svc.locate();
    }

    @After
    public void tearDown() {
        Svc.stop();
    }

    @Test
    public void nearestVehicleSpeedIsShown() {
        ActivityController<WisdomTransportActivity> c = Robolectric.buildActivity(WisdomTransportActivity.class).setup();
        RecyclerView cars = c.get().findViewById(R.id.car_rc);
        // The speed is read only after both cars are in the list.
        Svc.until(() -> cars.getAdapter().getItemCount() == 2);
        assertEquals("32.5", Svc.text(c.get(), R.id.speed_tv));
        c.destroy();
    }

    @Test
    public void parkingLotShowsItsFreeSpots() {
        ActivityController<WisdomPartDetailActivity> c = Robolectric.buildActivity(WisdomPartDetailActivity.class,
                new Intent().putExtra("wcID", "731")).setup();
        // Waiting on the free count first means the reply has been shown, so the total and the
        // charge mode can be asserted at once.
        Svc.until(() -> "2".equals(Svc.text(c.get(), R.id.part_man_leisure_num)));
        assertEquals("总车位数: 3", Svc.text(c.get(), R.id.part_all_num));
        assertEquals("按时收费", Svc.text(c.get(), R.id.tmp_2));
        // The marker on the first free spot (A01, x 100) is car-sized and sits left of the parked car (A02, x 200).
        ViewGroup plan = c.get().findViewById(R.id.car_info_rl);
        // Child 1 of the plan is the marker and child 2 the parked car.
        ViewGroup.MarginLayoutParams marker = (ViewGroup.MarginLayoutParams) plan.getChildAt(1).getLayoutParams();
        ViewGroup.MarginLayoutParams car = (ViewGroup.MarginLayoutParams) plan.getChildAt(2).getLayoutParams();
        // The sizes are compared as "width x height" strings, so a failure shows both sizes.
        assertEquals(car.width + "x" + car.height, marker.width + "x" + marker.height);
        // The marker must be placed inside the plan and left of the car: a left margin at least 0
        // and below the car's.
        assertTrue(marker.leftMargin >= 0 && marker.leftMargin < car.leftMargin);
        c.destroy();
    }

    @Test
    public void toiletFoundOnTheMapShowsFreeStallsAndAir() throws Exception {
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        Svc.tap(map.findViewById(R.id.search_wc));
        Activity around = Svc.next(map);
        RecyclerView list = around.findViewById(R.id.around_show_rc);
        Svc.until(() -> Svc.texts(list).contains("纪念馆公厕"));
        // Distances in the WC list carry one decimal and an "m" suffix.
        assertTrue(Svc.texts(list).contains("77.0m")); // the WC list shows metres
        Svc.tap(Svc.row(list, 0));
        Activity wc = Svc.next(around);
        // A row of the WC search opens the WC detail screen itself.
        assertEquals(WisdomWcDetailActivity.class, wc.getClass());
        Svc.until(() -> "纪念馆公厕".equals(Svc.text(wc, R.id.wc_name)));
        // The three readings are joined with "|" into one assertion: free men's stalls, free
        // women's stalls, then the NH3 value.
        assertEquals("2|1|0.5", Svc.text(wc, R.id.wc_man_leisure_num) + "|" + Svc.text(wc, R.id.wc_woman_leisure_num)
                + "|" + Svc.text(wc, R.id.nh3_value));
    }

    @Test
    public void toiletWithoutDetailPlansNoRoute() {
        WisdomWcDetailActivity wc = Robolectric.buildActivity(WisdomWcDetailActivity.class,
                new Intent().putExtra("wcID", "1").putExtra("lat", "28.7051").putExtra("lng", "113.5838")).setup().get();
        Svc.tap(wc.findViewById(R.id.computer_line_ll));
        // For WC "1" the route button starts no activity, so nothing is queued to be started.
        assertNull(shadowOf(wc).getNextStartedActivity());
    }

    @Test
    public void screensLeftBeforeTheirDetailArrivesStayQuiet() {
        Intent it = new Intent().putExtra("wcID", "741").putExtra("lat", "28.7051").putExtra("lng", "113.5838");
        // Holding the lock on BackendStub's class while both screens are built and destroyed makes
        // their requests wait until both are gone.
        synchronized (BackendStub.class) { // the stand-in answers once both screens are gone
            Robolectric.buildActivity(WisdomWcDetailActivity.class, it).setup().destroy();
            Robolectric.buildActivity(WisdomPartDetailActivity.class, new Intent().putExtra("wcID", "731")).setup().destroy();
        }
        // A fresh screen built after the lock is let go must still fill in its name, so the late
        // replies to the destroyed screens neither fail nor block it.
        WisdomWcDetailActivity wc = Robolectric.buildActivity(WisdomWcDetailActivity.class, it).setup().get();
        Svc.until(() -> "纪念馆公厕".equals(Svc.text(wc, R.id.wc_name)));
    }
}
