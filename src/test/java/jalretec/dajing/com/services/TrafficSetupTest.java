/*
 * Robolectric tests walk the traffic menu opened through Svc.trafficMenu, with the RealTabHost
 * shadow. One test checks that the add-type popup starts the project form. The other test adds a
 * project through that form, then returns to the menu and adds a direction group to that project.
 * It checks that the group's stored pid equals the project's id in BackendStub.
 */
package jalretec.dajing.com.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPointActivity;
import jalretec.dajing.com.activity.Wisdom_AddDirection;
import jalretec.dajing.com.activity.Wisdom_AddProject;
import jalretec.dajing.com.guide.RealTabHost;

/** Choose what to add, add a traffic project, add a direction group, from the services tab's tile. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabHost.class, instrumentedPackages = RealTabHost.OWN_SANDBOX)
public class TrafficSetupTest {
    @Before
    public void setUp() throws Exception {
        // No fix is posted here: trafficMenu posts one, and each form gets another after it is
        // built.
        Svc.up();
    }

    @After
    public void tearDown() {
        Svc.stop();
    }

    @Test
    public void addMenuOpensTheChosenForm() {
        AddPointActivity a = Svc.trafficMenu().get();
        a.findViewById(R.id.selected_add_type).performClick();
        Svc.pickRow(0);
        // Only the started intent is checked; the form itself is not built.
        assertEquals(Wisdom_AddProject.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void projectAndItsDirectionGroupAreStored() throws Exception {
        // The controller is kept so the menu can be paused and resumed after the form closes.
        ActivityController<AddPointActivity> menu = Svc.trafficMenu();
        menu.get().findViewById(R.id.selected_add_type).performClick();
        Svc.pickRow(0);
        Wisdom_AddProject p = (Wisdom_AddProject) Svc.next(menu.get());
        // Posted after the form exists, so the stored lat is the fix's full 28.7050341.
        Svc.locate();
        Svc.type(p, R.id.spot_name_et, "纪念馆路口");
        Svc.type(p, R.id.spot_radio_et, "300");
        Svc.type(p, R.id.spot_des_et, "进出馆车辆");
        p.findViewById(R.id.submit_spot_set_tv).performClick();
        Svc.until(p::isFinishing);
        assertEquals("28.7050341", BackendStub.one("wisdom_project", "title", "纪念馆路口").get("lat").getAsString());

        menu.pause().resume(); // back on the menu once the form has closed
        menu.get().findViewById(R.id.selected_add_type).performClick();
        // Row 1 of the add-type popup starts the direction-group form.
        Svc.pickRow(1);
        Wisdom_AddDirection d = (Wisdom_AddDirection) Svc.next(menu.get());
        Svc.locate();
        d.findViewById(R.id.selected_senior_name).performClick();
        Svc.pickRow(0);
        Svc.type(d, R.id.spot_name_et, "北向");
        Svc.type(d, R.id.spot_radio_et, "1");
        Svc.type(d, R.id.spot_line_width, "8");
        d.findViewById(R.id.submit_spot_set_tv).performClick();
        Svc.until(() -> "".equals(Svc.text(d, R.id.spot_name_et))); // cleared once the group is stored
        // The group's pid must be the id of the project stored above.
        assertEquals(BackendStub.one("wisdom_project", "title", "纪念馆路口").get("id").getAsString(),
                BackendStub.one("wisdom_group", "title", "北向").get("pid").getAsString());
        assertEquals("", Svc.text(d, R.id.spot_name_et));
    }
}
