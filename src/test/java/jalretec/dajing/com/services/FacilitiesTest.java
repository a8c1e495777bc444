package jalretec.dajing.com.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.WisdomPartDetailActivity;
import jalretec.dajing.com.activity.WisdomTransportActivity;
import jalretec.dajing.com.activity.WisdomWcDetailActivity;

/** Jobs 92 (live traffic readings), 102 (smart parking), 103 (smart WC). */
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
        Svc.until(() -> cars.getAdapter().getItemCount() == 2);
        assertEquals("32.5", Svc.text(c.get(), R.id.speed_tv));
        c.destroy();
    }

    @Test
    public void parkingLotShowsItsFreeSpots() {
        ActivityController<WisdomPartDetailActivity> c = Robolectric.buildActivity(WisdomPartDetailActivity.class,
                new Intent().putExtra("wcID", "731")).setup();
        Svc.until(() -> "2".equals(Svc.text(c.get(), R.id.part_man_leisure_num)));
        assertEquals("总车位数: 3", Svc.text(c.get(), R.id.part_all_num));
        assertEquals("按时收费", Svc.text(c.get(), R.id.tmp_2));
        c.destroy();
    }

    @Test
    public void toiletShowsFreeStallsAndAir() {
        ActivityController<WisdomWcDetailActivity> c = Robolectric.buildActivity(WisdomWcDetailActivity.class,
                new Intent().putExtra("wcID", "741")).setup();
        Svc.until(() -> "纪念馆公厕".equals(Svc.text(c.get(), R.id.wc_name)));
        assertEquals("2|1|0.5", Svc.text(c.get(), R.id.wc_man_leisure_num) + "|" + Svc.text(c.get(), R.id.wc_woman_leisure_num)
                + "|" + Svc.text(c.get(), R.id.nh3_value));
        c.destroy();
    }
}
