/*
 * Logs in through the login screen with an SMS code that the stubbed backend issued. It then
 * checks the login bean's mobile, a device row stored for the new uid, and that the home screen is
 * started next. Each test starts the backend first and stops it afterwards.
 */
package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.LoginActivity;
import jalretec.dajing.com.activity.WelfareActivity;

/** Log in with the phone number and the SMS code the backend sent. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void smsCodeLogsInAndOpensTheHomeScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText("13800138000");
        login.findViewById(R.id.tv_getcode).performClick();
        // The code is never known in advance; it is taken from the sms row the stub wrote, so the
        // test waits for that row.
        Backend.until(() -> BackendStub.one("sms", "mobile", "13800138000") != null);
        String code = BackendStub.one("sms", "mobile", "13800138000").get("code").getAsString();

        ((EditText) login.findViewById(R.id.et_chkcode)).setText(code);
        ((CheckBox) login.findViewById(R.id.item_cb_agree)).setChecked(true);
        // The agreement box is ticked before the login button is pressed.
        login.findViewById(R.id.btn_login).performClick();
        // Passing isLogin as the condition waits until the login reply has set the logged-in
        // state.
        Backend.until(BaseApplication::isLogin);

        assertEquals("13800138000", BaseApplication.getLoginBean().getMobile());
        // A device row keyed by the new uid shows the client registered itself after logging in.
        assertNotNull(BackendStub.one("device", "uid", BaseApplication.getLoginBean().getUid()));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WelfareActivity.class.getName(), next.getComponent().getClassName());
    }
}
