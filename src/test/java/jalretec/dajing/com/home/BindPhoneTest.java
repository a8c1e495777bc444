/*
 * Runs the phone-binding screen under Robolectric against the stubbed backend. Before each test,
 * setUp seeds user 301 with an empty mobile and logs in as that user, and tearDown stops the
 * backend afterwards. One test asks for an SMS code, reads that code back from the stub, submits
 * it, and expects the number on both the stored user and the login bean, with the home screen
 * started next. The other presses back and expects a logout and a finishing screen.
 */
package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import jalretec.dajing.com.activity.BandPhoneActivity;
import jalretec.dajing.com.activity.WelfareActivity;

/** A user without a mobile binds one with an SMS code; leaving instead logs out. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        // An empty mobile is what makes 301 a user with no bound number; the row is added before
        // the login below.
        BackendStub.add("user", BackendStub.row("uid", "301", "nickname", "微信用户", "mobile", ""));
        Backend.login("301");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private BandPhoneActivity open() {
        // The uid extra names the same user that setUp seeded and logged in.
        return Robolectric.buildActivity(BandPhoneActivity.class, new Intent().putExtra("uid", "301")).setup().get();
    }

    @Test
    public void smsCodeBindsTheNumber() {
        BandPhoneActivity bind = open();
        ((EditText) bind.findViewById(R.id.et_user)).setText("13700137000");
        bind.findViewById(R.id.tv_getcode).performClick();
        // The code is read from the stub's sms row rather than typed, so the test must wait until
        // the request has reached the backend.
        Backend.until(() -> BackendStub.one("sms", "mobile", "13700137000") != null);
        ((EditText) bind.findViewById(R.id.et_chkcode)).setText(BackendStub.one("sms", "mobile", "13700137000").get("code").getAsString());
        bind.findViewById(R.id.btn_reg).performClick();
        // Waiting on the login bean means the bind reply has been handled before the user row and
        // the started activity are checked.
        Backend.until(() -> "13700137000".equals(BaseApplication.getLoginBean().getMobile()));

        assertEquals("13700137000", BackendStub.one("user", "uid", "301").get("mobile").getAsString());
        assertEquals(WelfareActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backLogsOut() {
        BandPhoneActivity bind = open();
        bind.findViewById(R.id.iv_back).performClick();
        assertFalse(BaseApplication.isLogin());
        assertTrue(bind.isFinishing());
    }
}
