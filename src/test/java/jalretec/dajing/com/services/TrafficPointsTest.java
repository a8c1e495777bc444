/*
 * Robolectric tests reach the traffic-point forms through Svc.trafficMenu, which needs the
 * RealTabHost shadow configured on the class. setUp writes a project and one direction group
 * through BackendStub's endpoints the way the app posts them. It keeps their ids in pid and gid,
 * and the tests compare the references on stored rows with those ids. Forms opened from the menu's
 * popups are built from their started intents by Svc.next.
 */
package jalretec.dajing.com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPointActivity;
import jalretec.dajing.com.activity.WisdomEditDirectionData;
import jalretec.dajing.com.activity.WisdomPointMapActivity;
import jalretec.dajing.com.activity.Wisdom_AddStartPoint;
import jalretec.dajing.com.bean.GpsLocationRefershEvent;
import jalretec.dajing.com.guide.RealTabHost;
import jalretec.dajing.com.views.WisdomSelectedMoreDirectionPopupWindow;

/** Edit a direction group, add a point with its sort number, a project's points on a map, from the services tab's tile. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabHost.class, instrumentedPackages = RealTabHost.OWN_SANDBOX)
public class TrafficPointsTest {
    /**
     * Id of the project written in setUp, read back by its title because only the group call's
     * reply is used.
     */
    private String pid;
    /**
     * Id of the seeded group, taken from the AddGroup reply's data field.
     */
    private String gid;

    @Before
    public void setUp() throws Exception {
        Svc.up();
        Svc.locate();
        Svc.call("AddProject", "title", "纪念馆路口", "scope", "300", "lng", "113.583", "lat", "28.705");
        pid = BackendStub.one("wisdom_project", "title", "纪念馆路口").get("id").getAsString();
        // The project id is passed as both pid and tid.
        gid = Svc.call("AddGroup", "pid", pid, "tid", pid, "sort", "1", "title", "北向", "position", "30", "road", "8").get("data").getAsString();
    }

    @After
    public void tearDown() {
        Svc.stop();
    }

    @Test
    public void directionGroupIsLoadedAndEdited() throws Exception {
        AddPointActivity menu = Svc.trafficMenu().get();
        menu.findViewById(R.id.edit_data).performClick();
        // Row 1 of the edit popup starts the direction editor, which Svc.next then builds from the
        // intent.
        Svc.pickRow(1);
        WisdomEditDirectionData a = (WisdomEditDirectionData) Svc.next(menu);
        a.findViewById(R.id.selected_senior_name).performClick();
        Svc.pickRow(0);
        a.findViewById(R.id.selected_direction_tv).performClick();
        Svc.pickRow(0);
        // Loading the chosen group fills the name and line-width fields, so the seeded title 北向
        // and road 8 come back.
        Svc.until(() -> "北向".equals(Svc.text(a, R.id.spot_name_et)));
        assertEquals("8", Svc.text(a, R.id.spot_line_width));
        Svc.type(a, R.id.spot_name_et, "北向出口");
        a.findViewById(R.id.submit_spot_set_tv).performClick();
        Svc.until(() -> BackendStub.one("wisdom_group", "title", "北向出口") != null);
        // The saved row keeps the seeded id: the existing group was edited, not a second one
        // stored.
        assertEquals(gid, BackendStub.one("wisdom_group", "title", "北向出口").get("id").getAsString());
    }

    @Test
    public void limitPointsAreNumberedAndShownOnTheMap() throws Exception {
        // A limit point (lx 2) with sort 1 is seeded, so the next limit point should be numbered
        // 2.
        Svc.call("AddOrigin", "gid", gid, "lx", "2", "sort", "1", "lng", "113.583", "lat", "28.705");
        AddPointActivity menu = Svc.trafficMenu().get();
        menu.findViewById(R.id.selected_add_type).performClick();
        // Row 4 of the add-type popup starts Wisdom_AddStartPoint.
        Svc.pickRow(4);
        Wisdom_AddStartPoint a = (Wisdom_AddStartPoint) Svc.next(menu);
        // A fix with fewer than six decimals is shown as it is.
        AMapLocation near = new AMapLocation("");
        near.setLatitude(28.705);
        near.setLongitude(113.583);
        EventBus.getDefault().post(new GpsLocationRefershEvent(near));
        assertEquals("113.583|28.705", Svc.text(a, R.id.location_lng_tv) + "|" + Svc.text(a, R.id.location_lat_tv));
        // The full-precision fix is posted before saving, so the stored coordinates come from it.
        Svc.locate();
        a.findViewById(R.id.selected_senior_name).performClick();
        Svc.pickRow(0);
        ((CheckBox) a.findViewById(R.id.cb_limit)).setChecked(true);
        a.findViewById(R.id.spot_radio_et).performClick();
        Svc.pickRow(0);
        // The screen shows 1, the sort of the last limit point, once a group is chosen.
        Svc.until(() -> "1".equals(Svc.text(a, R.id.last_limit_p)));
        Svc.type(a, R.id.spot_line_width, "5");
        a.findViewById(R.id.submit_spot_set_tv).performClick();
        // Sort 2 is one past the last limit point's 1.
        Svc.until(() -> BackendStub.one("wisdom_point", "sort", "2") != null);
        JsonObject p = BackendStub.one("wisdom_point", "sort", "2");
        // Expected lx 2 from the limit box and distance 5 from the line-width field; lat
        // 28.7050341 from the fix is stored with six decimals as 28.705034.
        assertEquals("2|5|28.705034", p.get("lx").getAsString() + "|" + p.get("distance").getAsString() + "|" + p.get("lat").getAsString());

        Svc.tap(a.findViewById(R.id.open_map_tv));
        // The map screen is started with the seeded project's id as its projectID extra.
        assertEquals(pid, ((WisdomPointMapActivity) Svc.next(a)).getIntent().getStringExtra("projectID"));
        // The map loads behind a dialog; once that dialog closes, no toast may say the project's
        // points were not found.
        Svc.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowToast.showedToast(" 没有获取到改项目的所有点数据 "));
    }

    @Test
    public void dangerPointWithoutDangerousDirectionsGoesToItsGroup() throws Exception {
        AddPointActivity menu = Svc.trafficMenu().get();
        menu.findViewById(R.id.selected_add_type).performClick();
        Svc.pickRow(4);
        Wisdom_AddStartPoint a = (Wisdom_AddStartPoint) Svc.next(menu);
        Svc.locate();
        a.findViewById(R.id.selected_senior_name).performClick();
        Svc.pickRow(0);
        ((CheckBox) a.findViewById(R.id.cb_dangerous)).setChecked(true);
        a.findViewById(R.id.spot_radio_et).performClick();
        Svc.pickRow(0);
        // The dangerous-direction popup closed with none picked.
        a.findViewById(R.id.spot_dangerous_direction).performClick();
        // Waits until the latest popup is the direction-picker type, then closes it with none
        // picked.
        Svc.until(() -> Svc.popup() instanceof WisdomSelectedMoreDirectionPopupWindow);
        Svc.popup().dismiss();
        a.findViewById(R.id.submit_spot_set_tv).performClick();
        // The danger point is found as the row with lx 3, and it must carry the seeded group's id.
        Svc.until(() -> BackendStub.one("wisdom_point", "lx", "3") != null);
        assertEquals(gid, BackendStub.one("wisdom_point", "lx", "3").get("gid").getAsString());
    }
}
