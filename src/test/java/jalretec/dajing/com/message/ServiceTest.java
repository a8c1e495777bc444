/*
 * Checks that PhoneService posts exactly one StopLiveEvent when the call state goes from ringing
 * to off-hook, and that TestAC and NowPushMessageActivity inflate layouts containing the expected
 * views.
 */
package jalretec.dajing.com.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.NowPushMessageActivity;
import jalretec.dajing.com.activity.TestAC;
import jalretec.dajing.com.bean.StopLiveEvent;
import jalretec.dajing.com.service.PhoneService;

/** A call taken stops live playback; the test and placeholder screens open. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * Counts the StopLiveEvent deliveries to this test object while it is registered.
     */
    private int stops;

    /**
     * EventBus finds this handler by its annotation, not by its name; in the default posting mode
     * it runs on the thread that posts, so the count is current by the time the assertion reads
     * it.
     */
    @Subscribe
    public void Event(StopLiveEvent event) {
        stops++;
    }

    @Test
    public void callStopsLivePlayback() {
        // Registering before the service is created means any event posted during startup is also
        // counted.
        EventBus.getDefault().register(this);
        Robolectric.buildService(PhoneService.class).create();
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing and then off-hook: the expected count of 1 means the two changes together yield
        // a single event.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        // Unregisters before asserting so that this instance does not stay subscribed to the
        // shared default bus after the test.
        EventBus.getDefault().unregister(this);
        assertEquals(1, stops);
    }

    @Test
    public void placeholderScreens() {
        // A non-null bigroom_rc shows that the layout was inflated; no further behaviour is
        // checked.
        assertNotNull(Robolectric.buildActivity(TestAC.class).setup().get().findViewById(R.id.bigroom_rc));
        assertNotNull(Robolectric.buildActivity(NowPushMessageActivity.class).setup().get().findViewById(R.id.back));
    }
}
