/*
 * As user 201, opens the home screen and lets the main looper run until the background prompt
 * dialog is showing. It taps the dialog's submit button and checks that the location help screen
 * is started. It then builds that screen from the same intent and checks its brand label, the page
 * its web view loads, and the stored location sign.
 */
package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.LocationHelpActivity;
import jalretec.dajing.com.activity.WelfareActivity;

/** The home screen's "allow background" prompt leads to the per-brand help, which loads its pages. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelpTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void promptOpensTheHelpPages() {
        Backend.login("201");
        WelfareActivity home = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        // Idling the main looper 4500 ms runs everything posted with a delay up to that mark,
        // after which the prompt is the latest dialog.
        ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(LocationHelpActivity.class.getName(), open.getComponent().getClassName());

        // The help pages come from the server once all three tabs are built, as on a device.
        LocationHelpActivity help;
        // The build runs inside a block synchronized on BackendStub.class, so any stub code
        // locking that same class waits until setup has built all three tabs.
        synchronized (BackendStub.class) {
            help = Robolectric.buildActivity(LocationHelpActivity.class, open).setup().get();
        }
        // The expected label is the one shown when the Robolectric device matches no known brand.
        assertEquals("未识别手机", ((TextView) help.findViewById(R.id.phont_type_tv)).getText().toString());
        WebView page = help.findViewById(R.id.web_view_content);
        Backend.until(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("自启动"));
        // Going through the prompt leaves locationTrue stored under the locationSign key.
        assertEquals("locationTrue", BaseApplication.locationSign.getString("locationSign", ""));
    }
}
