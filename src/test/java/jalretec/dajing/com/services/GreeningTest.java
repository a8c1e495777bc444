/*
 * Exercises greening and water screens that need no backend: the area list opening an area's
 * settings, picking a watering time, highlighting a mode, the water area list, and sending a
 * watering command. Only the last test uses the network. It starts a WateringController on the
 * loopback address, points the app at it through the patrol.greening system property, and swaps
 * System.out for a buffer so the app's log line of the reply can be found. Both the property and
 * System.out are restored in a finally block, so later tests don't inherit them.
 */
package jalretec.dajing.com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import greening.WateringController;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.WisdomGreeningAllAreaSetActivity;
import jalretec.dajing.com.activity.WisdomGreeningAreaListActivity;
import jalretec.dajing.com.activity.WisdomGreeningAreaSetActivity;
import jalretec.dajing.com.activity.WisdomGreeningDetailActivity;
import jalretec.dajing.com.activity.WisdomWaterActivity;

/** Greening areas, their settings and modes, watering through the controller stand-in, and the water list (no backend). */
@RunWith(RobolectricTestRunner.class)
public class GreeningTest {

    @Test
    public void areaListOpensTheAreaSettings() {
        WisdomGreeningAreaListActivity a = Robolectric.buildActivity(WisdomGreeningAreaListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.wisdom_greening_area_list_rc);
        // The settings icon on the first of the five rows is tapped.
        Svc.row(list, 0).findViewById(R.id.wisdom_top_set).performClick();
        assertEquals(5, list.getAdapter().getItemCount());
        // The tap starts WisdomGreeningAreaSetActivity, checked by the class name of the next
        // started intent.
        assertEquals(WisdomGreeningAreaSetActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wateringTimeIsPicked() {
        WisdomGreeningAllAreaSetActivity a = Robolectric.buildActivity(WisdomGreeningAllAreaSetActivity.class).setup().get();
        Svc.tap(a.findViewById(R.id.watertime2left_tv));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker is set to 7:05 and confirmed, and the field shows it zero-padded as "07:05".
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("07:05", Svc.text(a, R.id.watertime2left_tv));
    }

    @Test
    public void modeIsHighlightedAndWaterAreasListed() {
        WisdomGreeningDetailActivity a = Robolectric.buildActivity(WisdomGreeningDetailActivity.class).setup().get();
        Svc.tap(a.findViewById(R.id.wisdom_fertilization));
        // The tapped mode's text turns white, while the other mode keeps the mainBackground
        // colour.
        assertEquals(Color.WHITE, ((TextView) a.findViewById(R.id.wisdom_fertilization)).getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.mainBackground), ((TextView) a.findViewById(R.id.wisdom_pesticide)).getCurrentTextColor());

        RecyclerView water = Robolectric.buildActivity(WisdomWaterActivity.class).setup().get().findViewById(R.id.wisdom_water_area_rc);
        assertEquals(3, water.getAdapter().getItemCount());
    }

    @Test
    public void wateringCommandReachesTheController() throws Exception {
        // The controller is started with 0, and what it returns becomes the port after the
        // loopback address in the property.
        System.setProperty("patrol.greening", "127.0.0.1:" + WateringController.start(0));
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The capture stream is UTF-8 with auto-flush, so the Chinese log text can be searched
        // while the test waits.
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            WisdomGreeningDetailActivity a = Robolectric.buildActivity(WisdomGreeningDetailActivity.class).setup().get();
            Svc.tap(a.findViewById(R.id.wisdom_btn_watering));
            // The wait ends once the app has logged the start of the controller's reply.
            Svc.until(() -> log.toString().contains("Tcp Server返回内容1"));
        } finally {
            System.setOut(out);
            System.clearProperty("patrol.greening");
        }
        // lastCommand holds the bytes the controller received, as lower-case hex pairs split by
        // spaces, and must match this command byte for byte.
        assertEquals("32 0d 0a 35 38 39 37 35 0d 0a 5a 81 00 ff ff ff ff ff ff ff ff ff ff a5", WateringController.lastCommand);
        // The reply is logged as hex with no spaces, right after the log prefix.
        assertTrue(log.toString("UTF-8").contains("Tcp Server返回内容18100ffffffffffffffffffffa5"));
    }
}
