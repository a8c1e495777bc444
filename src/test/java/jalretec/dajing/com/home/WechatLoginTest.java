/*
 * Tests WeChat login in two halves against the backend started for the test. First, with the
 * agreement box ticked, tapping the WeChat icon on the login screen must show a toast saying
 * WeChat is not installed. Then a successful SendAuth.Resp with code wx-code-1 is fed straight to
 * WXEntryActivity. The test waits for the app to be logged in, for a user row keyed by the WeChat
 * openid, and for BandPhoneActivity to be started with the new uid.
 */
package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.BandPhoneActivity;
import jalretec.dajing.com.activity.LoginActivity;
import patrol.dajing.com.wxapi.WXEntryActivity;

/** WeChat login; without the WeChat app the button says so, and a login reply logs the user in. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void buttonNeedsTheAppAndAReplyLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.item_cb_agree)).setChecked(true);
        login.findViewById(R.id.iv_weixin).performClick();
        assertTrue(ShadowToast.showedToast("您的设备未安装微信客户端"));

        // The reply WeChat hands to the entry screen after the user allowed the login.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the WeChat SDK's success code, so onResp goes on to log in with the code.
        resp.errCode = 0;
        resp.code = "wx-code-1";
        entry.onResp(resp);
        Backend.until(BaseApplication::isLogin);

        // The openid stored is "wx_" followed by the code, so code wx-code-1 gives wx_wx-code-1.
        assertNotNull(BackendStub.one("user", "wechatopenid", "wx_wx-code-1"));
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(BandPhoneActivity.class.getName(), next.getComponent().getClassName());
        // The uid handed to the phone-binding screen must equal the uid of the login bean now held
        // by BaseApplication.
        assertEquals(BaseApplication.getLoginBean().getUid(), next.getStringExtra("uid"));
    }
}
