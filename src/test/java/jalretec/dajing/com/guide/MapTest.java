package jalretec.dajing.com.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AroundSearchActivity;
import jalretec.dajing.com.activity.MapActivity;
import jalretec.dajing.com.activity.PatrolPlanActivity;
import jalretec.dajing.com.activity.WisdomPartDetailActivity;
import jalretec.dajing.com.bean.PatrolListBean;

/** Jobs 71 (the scenic map and its footprints), 73 (around search: parking), 75 (a patrol plan's map). */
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

    /** Under Robolectric the AMap view builds and takes markers and camera moves, but draws and tracks nothing: no camera or marker state to read. */
    @Test
    public void patrolPlanMapBuildsFromThePlanAndCloses() {
        PatrolListBean.Item plan = new Gson().fromJson("{\"list\":[{\"title\":\"村口\",\"lat\":\"28.7050\",\"lng\":\"113.5830\"},"
                + "{\"title\":\"村委会\",\"lat\":\"28.7061\",\"lng\":\"113.5842\"}]}", PatrolListBean.Item.class);
        PatrolPlanActivity a = Robolectric.buildActivity(PatrolPlanActivity.class, new Intent().putExtra("info", plan)).setup().get();
        assertTrue(Guide.texts(a.findViewById(R.id.back)).contains("巡查计划"));
        ViewGroup back = a.findViewById(R.id.back);
        for (int i = 0; i < back.getChildCount(); i++) if (back.getChildAt(i) instanceof ImageView) back.getChildAt(i).performClick();
        assertTrue(a.isFinishing());
    }
}
