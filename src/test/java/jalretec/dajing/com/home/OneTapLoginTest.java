package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.activity.LoginActivity;
import jalretec.dajing.com.util.LoginUtils;

/** One-tap carrier login; on a phone where the carrier check fails it falls back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class OneTapLoginTest {

    @Test
    public void withoutCarrierAuthTheLoginScreenOpens() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // without the phone-state permission it opens at the tap too, not only once the carrier has answered
        LoginUtils.init(from);
        assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginUtils.init(from);

        assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertFalse(BaseApplication.isLogin());
    }
}
