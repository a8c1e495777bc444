/*
 * Drives the order confirmation screen from buyNow through its pay dialog and checks the stored
 * orders after each payment. Each test builds a fresh WriteOrderActivity and destroys it
 * afterwards, so pay always acts on a live screen. The WeChat payment stores one order, which
 * stays unpaid at its total. The Alipay payment then hands back an intent flagged as failed, and
 * the result screen built from it shows the failure. Its retry button places a second order,
 * stored with status 1.
 */
package jalretec.dajing.com.mall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.*;

/** Confirm an order and pay by WeChat, then by Alipay and again; payment is billing, so orders stay unpaid. */
public class OrderPayTest extends MallCase {

    /**
     * Kept so that closeOrder destroys the same activity that openOrder built.
     */
    private ActivityController<WriteOrderActivity> order;

    @Before
    public void openOrder() throws Exception {
        order = buyNow();
    }

    @After
    public void closeOrder() {
        order.destroy();
    }

    /**
     * Each step looks up the latest dialog, so the channel choice and the pay button must both be
     * in the dialog that the commit tap opened.
     */
    private void pay(int channel) {
        order.get().findViewById(R.id.commit_order_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(channel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.now_pay_tv).performClick();
    }

    @Test
    public void ordersStayUnpaidAndAlipayShowsTheFailure() throws Exception {
        pay(R.id.selected_wecahtpay);
        // The order is stored after a reply, so the test waits for it; a size of exactly 1 shows
        // that one payment made one row.
        await(() -> BackendStub.table("shop_order").size() == 1);
        assertEquals("待付款", BackendStub.table("shop_order").get(0).get("zt").getAsString());
        assertEquals("33.00", BackendStub.table("shop_order").get(0).get("total_fee").getAsString());

        pay(R.id.selected_alipay);
        // A one-element array lets the polling lambda keep the intent it found, because a lambda
        // can only capture effectively final locals.
        Intent[] result = new Intent[1];
        await(() -> (result[0] = shadowOf(order.get()).getNextStartedActivity()) != null);
        // The default is true, so a missing extra fails the assertion instead of passing it.
        assertFalse(result[0].getBooleanExtra("IsSucess", true));
        ShopPayResultActivity shown = start(ShopPayResultActivity.class, result[0]);
        assertTrue(texts(shown).contains("支付宝支付失败"));
        shown.findViewById(R.id.pay_result_again_tv).performClick();
        await(() -> shadowOf(order.get()).getNextStartedActivity() != null);
        // The retry placed a new order rather than reusing the first, so the table now holds two
        // rows.
        assertEquals(2, BackendStub.table("shop_order").size());
        assertEquals("1", BackendStub.table("shop_order").get(1).get("status").getAsString());
    }
}
