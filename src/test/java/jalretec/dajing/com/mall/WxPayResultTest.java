/*
 * Feeds a cancelled WeChat pay response back through the WeChat SDK's own message channel while
 * the order screen from buyNow is open. MMessageActV2.send turns the response bundle into an
 * intent aimed at WXPayEntryActivity. That intent, with the token extra added, starts the entry
 * activity. The activity must finish at once, show the cancel toast, and start an intent from the
 * order screen that carries PayIndex 1 and IsSucess false.
 */
package jalretec.dajing.com.mall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import jalretec.dajing.com.activity.WriteOrderActivity;
import patrol.dajing.com.wxapi.WXPayEntryActivity;

/** WeChat's pay result (here: cancelled, as nothing is ever paid) reaches the order screen. */
public class WxPayResultTest extends MallCase {

    private ActivityController<WriteOrderActivity> order;

    @Before
    public void openOrder() throws Exception {
        order = buyNow();
    }

    @After
    public void closeOrder() {
        order.destroy();
    }

    @Test
    public void cancelledPayOpensTheFailureScreen() throws Exception {
        // The cancel code set here is what toBundle writes into the bundle that send carries.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args reply = new MMessageActV2.Args();
        // The target package and class send the SDK's intent to the app's own entry activity.
        reply.targetPkgName = order.get().getPackageName();
        reply.targetClassName = WXPayEntryActivity.class.getName();
        reply.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        resp.toBundle(reply.bundle = new Bundle());
        MMessageActV2.send(order.get().getApplication(), reply);
        // WeChat's reply: the SDK's own message intent, with the token WeChat adds to it
        Intent fromWx = shadowOf(order.get().getApplication()).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // The entry activity handles the reply in its setup and closes itself, so isFinishing is
        // already true.
        assertTrue(start(WXPayEntryActivity.class, fromWx).isFinishing());
        assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(order.get()).getNextStartedActivity();
        // The defaults, 0 and true, make a missing extra fail these assertions.
        assertEquals(1, result.getIntExtra("PayIndex", 0));
        assertFalse(result.getBooleanExtra("IsSucess", true));
    }
}
