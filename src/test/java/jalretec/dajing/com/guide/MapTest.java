package jalretec.dajing.com.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norbetor.android.data.FMMapDataManager;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.FMMapUpgradeInfo;
import com.norbetor.android.map.FMMapView;
import com.norbetor.android.map.event.OnFMMapInitListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AroundSearchActivity;
import jalretec.dajing.com.activity.MapActivity;
import jalretec.dajing.com.activity.WisdomPartDetailActivity;
import jalretec.dajing.com.http.OkHttpUtil;

/**
 * The scenic map and its footprints, and around search (parking). Under Robolectric the AMap views build and
 * take camera moves and overlays but track none of them (the camera stays at its default, no marker is on screen), so the
 * lists, the started screens and what reached the backend stand-in are asserted. The indoor map opens as README's example
 * does, and the map SDK's key check refuses it.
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
        // the lot, some 15 m off, stays listed as the radius shrinks to 625 m
        for (int i = 0; i < 3; i++) {
            around.findViewById(R.id.multi_dis).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals("625m", ((TextView) around.findViewById(R.id.show_search_dis)).getText().toString());
        Guide.await(() -> OkHttpUtil.getInstance().dispatcher().runningCallsCount() == 0);
        Guide.await(() -> !list.isLayoutRequested());
        assertTrue(Guide.texts(list).contains("纪念馆停车场"));
        list.getChildAt(0).performClick();
        Intent lot = shadowOf(around).getNextStartedActivity();
        assertEquals(WisdomPartDetailActivity.class.getName(), lot.getComponent().getClassName());
        assertEquals("731", lot.getStringExtra("wcID"));
    }

    @Test
    public void indoorMapIsRefusedAtTheKeyCheckWithOrWithoutALocalFile() throws Exception {
        Guide.loginHere();
        // granted when the login screen asked for it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MapActivity screen = Robolectric.buildActivity(MapActivity.class).setup().get();
        FMMap map = ((FMMapView) screen.findViewById(R.id.map_view_indoor)).getFMMap();
        List<Integer> heard = new ArrayList<>();
        // the screen opened the map already: its answer and its one-second download watch end first (so the SDK's
        // first request of this JVM is not the one timed), then its download is dropped, so that only README's open reports
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        FMMapDataManager.getDataManager().cancelAllDownloadTask();
        map.setOnFMMapInitListener(new OnFMMapInitListener() {
            public void onMapInitSuccess(String path) {
                heard.add(0);
            }

            public void onMapInitFailure(String path, int code) {
                heard.add(code);
            }

            public boolean onUpgrade(FMMapUpgradeInfo info) {
                return false;
            }
        });
        // no local file: the map cloud refuses the download
        map.openMapById("10347", true);
        Guide.await(() -> !heard.isEmpty());
        // a local file: the kernel refuses the key
        File local = new File(FMMapDataManager.getFMMapFilePath("10347"));
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), new byte[]{1});
        int before = heard.size();
        map.openMapById("10347", true);
        Guide.await(() -> heard.size() > before);
        assertEquals(Collections.nCopies(heard.size(), 2062), heard);
    }
}
