package jalretec.dajing.com.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPointActivity;
import jalretec.dajing.com.activity.Wisdom_AddDirection;
import jalretec.dajing.com.activity.Wisdom_AddProject;

/** Jobs 93 (choose what to add), 94 (add a traffic project), 95 (add a direction group). */
@RunWith(RobolectricTestRunner.class)
public class TrafficSetupTest {
    @Before
    public void setUp() throws Exception {
        Svc.up();
    }

    @After
    public void tearDown() {
        Svc.stop();
    }

    @Test
    public void addMenuOpensTheChosenForm() {
        AddPointActivity a = Robolectric.buildActivity(AddPointActivity.class).setup().get();
        a.findViewById(R.id.selected_add_type).performClick();
        Svc.pickRow(0);
        assertEquals(Wisdom_AddProject.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void projectAndItsDirectionGroupAreStored() {
        Wisdom_AddProject p = Robolectric.buildActivity(Wisdom_AddProject.class).setup().get();
        Svc.locate();
        Svc.type(p, R.id.spot_name_et, "纪念馆路口");
        Svc.type(p, R.id.spot_radio_et, "300");
        Svc.type(p, R.id.spot_des_et, "进出馆车辆");
        p.findViewById(R.id.submit_spot_set_tv).performClick();
        Svc.until(p::isFinishing);
        assertEquals("28.7050341", BackendStub.one("wisdom_project", "title", "纪念馆路口").get("lat").getAsString());

        Wisdom_AddDirection d = Robolectric.buildActivity(Wisdom_AddDirection.class).setup().get();
        Svc.locate();
        d.findViewById(R.id.selected_senior_name).performClick();
        Svc.pickRow(0);
        Svc.type(d, R.id.spot_name_et, "北向");
        Svc.type(d, R.id.spot_radio_et, "1");
        Svc.type(d, R.id.spot_line_width, "8");
        d.findViewById(R.id.submit_spot_set_tv).performClick();
        Svc.until(() -> "".equals(Svc.text(d, R.id.spot_name_et))); // cleared once the group is stored
        assertEquals(BackendStub.one("wisdom_project", "title", "纪念馆路口").get("id").getAsString(),
                BackendStub.one("wisdom_group", "title", "北向").get("pid").getAsString());
        assertEquals("", Svc.text(d, R.id.spot_name_et));
    }
}
