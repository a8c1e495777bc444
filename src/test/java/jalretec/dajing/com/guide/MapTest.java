package jalretec.dajing.com.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AroundSearchActivity;
import jalretec.dajing.com.activity.MapActivity;
import jalretec.dajing.com.activity.WisdomPartDetailActivity;

/**
 * Jobs 71 (the scenic map and its footprints) and 73 (around search: parking). Under Robolectric the AMap views build and
 * take camera moves and overlays but track none of them (the camera stays at its default, no marker is on screen), so the
 * lists, the started screens and what reached the backend stand-in are asserted.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @BeforeClass
    public static void up() throws Exception {
        Guide.start();
    }

    @AfterClass
    public static void down() {
        Guide.stop();
    }

    @Test
    public void mapShowsFootprintsAndFindsParkingNearby() throws Exception {
        Guide.loginHere();
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        Guide.await(() -> Guide.texts(map.findViewById(R.id.look_scence_rc)).contains("纪念馆前的银杏"));

        map.findViewById(R.id.search_part).performClick();
        Intent parking = shadowOf(map).getNextStartedActivity();
        assertEquals("停车场", parking.getStringExtra("searchName"));
        AroundSearchActivity around = Robolectric.buildActivity(AroundSearchActivity.class, parking).setup().get();
        RecyclerView list = around.findViewById(R.id.around_show_rc);
        Guide.await(() -> Guide.texts(list).contains("纪念馆停车场"));
        list.getChildAt(0).performClick();
        Intent lot = shadowOf(around).getNextStartedActivity();
        assertEquals(WisdomPartDetailActivity.class.getName(), lot.getComponent().getClassName());
        assertEquals("731", lot.getStringExtra("wcID"));
    }
}
