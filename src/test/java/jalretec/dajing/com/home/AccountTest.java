/*
 * Sets up user 202, logged in through Backend.login and passed to PersonActivity as its userInfo
 * extra, with a device row matching the app's device id. Logout confirmed in its dialog must clear
 * the login, remove that device row and start LoginActivity with FLAG_ACTIVITY_CLEAR_TASK.
 * Delete-account must only toast while the login and the user row stay.
 */
package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.LoginActivity;
import jalretec.dajing.com.activity.PersonActivity;

/** Log out from the profile; "delete account" only answers with a notice. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private PersonActivity person;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Without this row there would be nothing for the logout check to see removed.
        BackendStub.add("device", BackendStub.row("uid", "202", "deviceid", BaseApplication.deveicID));
        person = Robolectric.buildActivity(PersonActivity.class, new Intent().putExtra("userInfo", Backend.login("202"))).setup().get();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void logoutClearsTheLoginAndTheDevice() {
        person.findViewById(R.id.ll_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertFalse(BaseApplication.isLogin());
        // Backend.until drives the main looper in 100 ms steps until the device row is gone,
        // failing after 10 s.
        Backend.until(() -> BackendStub.one("device", "uid", "202") == null);
        Intent next = shadowOf(person).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void deleteAccountOnlyShowsANotice() {
        person.findViewById(R.id.rl_out_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // String.valueOf turns a missing toast into "null", so the check keeps polling instead of
        // throwing.
        Backend.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("注销申请发送成功"));
        assertTrue(BaseApplication.isLogin());
        assertNotNull(BackendStub.one("user", "uid", "202"));
    }
}
