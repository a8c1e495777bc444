package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AgreementActivity;
import jalretec.dajing.com.activity.LoginActivity;

/** The login screen's link opens the user agreement, which shows the server's text. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void agreementShowsTheServersText() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_agreement).performClick();
        // The started intent is taken from the login screen's shadow and reused to build the
        // agreement screen.
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), open.getComponent().getClassName());

        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, open).setup().get();
        TextView content = agreement.findViewById(R.id.tv_agreement_content);
        // The text arrives from the server, so the main looper is run until the view holds
        // anything before its content is checked.
        Backend.until(() -> content.getText().length() > 0);
        assertTrue(content.getText().toString().contains("用户协议与隐私政策"));
    }
}
