package jalretec.dajing.com.mall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.*;

/** My orders in the personal centre, by status, with cancel and confirm receipt; an order's detail and its logistics screen. */
public class MyOrdersTest extends MallCase {

    private JsonObject unpaid, shipped;
    private RecyclerView list;
    private UserActivity host;

    /** An unpaid order, as the app places one, and its row in the stand-in's store. */
    static JsonObject order(String item) throws Exception {
        return BackendStub.one("shop_order", "order_id", call("ZfbOrder", "item_id", item, "lx", "1", "item_count", "1", "mode", "1")
                .getAsJsonObject("data").get("order_id").getAsString());
    }

    @Before
    public void twoOrders() throws Exception {
        unpaid = order("811");
        shipped = order("816");
        // payment never completes here: the store marks this order paid and shipped
        shipped.addProperty("status", 3);
        shipped.addProperty("zt", "待收货");
        host = start(UserActivity.class, null);
        list = orders(R.id.order_all_tv);
        await(() -> list.getAdapter().getItemCount() == 2);
    }

    /** Taps a status tab of the personal centre and gives the order list that it shows (the other tabs' are hidden). */
    private RecyclerView orders(int tab) {
        host.findViewById(tab).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup tabs = host.findViewById(R.id.favourite_fl);
        for (int i = 0; ; i++) {
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) return tabs.getChildAt(i).findViewById(R.id.order_all_fragment_rv);
        }
    }

    @Test
    public void aStatusTabListsOnlyItsOrders() throws Exception {
        RecyclerView toPay = orders(R.id.order_unpaid_tv);
        await(() -> toPay.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(toPay, 0)).contains("待付款\n"));
    }

    @Test
    public void cancelAnUnpaidOrderAndConfirmAShippedOne() throws Exception {
        RecyclerView toPay = orders(R.id.order_unpaid_tv);
        await(() -> toPay.getAdapter().getItemCount() == 1);
        assertSame(list, orders(R.id.order_all_tv));
        assertTrue(texts(row(list, 0)).startsWith("平江特产店\n待收货\n书法扇面\n"));
        row(list, 0).findViewById(R.id.enter_accept).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        await(() -> "已完成".equals(shipped.get("zt").getAsString()));
        assertTrue(texts(row(list, 1)).contains("取消订单\n") && texts(row(list, 1)).contains("重新支付\n"));
        Thread.sleep(300); // let the list's reload after the confirmation land before the next row is used
        ShadowLooper.idleMainLooper();
        row(list, 1).findViewById(R.id.enter_accept).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        await(() -> "已取消".equals(unpaid.get("zt").getAsString()));
        Thread.sleep(300); // let the cancel's reply and the lists' reloads land
        ShadowLooper.idleMainLooper();
        assertTrue(texts(row(list, 1)).contains("已取消\n"));
        // the unpaid tab, visited before, drops the cancelled order without a pull to refresh
        assertSame(toPay, orders(R.id.order_unpaid_tv));
        await(() -> toPay.getAdapter().getItemCount() == 0);
    }

    @Test
    public void orderDetailAndLogistics() throws Exception {
        row(list, 0).performClick();
        OrderDetailActivity detail = start(OrderDetailActivity.class, shadowOf(host).getNextStartedActivity());
        await(() -> texts(detail).contains("订单编号:" + shipped.get("ordersn").getAsString()));
        assertTrue(texts(detail).contains("书法扇面") && texts(detail).contains("¥45.00"));
        detail.findViewById(R.id.look_transport).performClick();
        LogisticsDetailActivity logistics = start(LogisticsDetailActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals(5, ((RecyclerView) logistics.findViewById(R.id.logistics_rc)).getAdapter().getItemCount());
    }

    @Test
    public void aRowShowsTheActionsOfTheStatusItNowHolds() throws Exception {
        assertTrue(texts(row(list, 1)).contains("取消订单\n"));
        synchronized (BackendStub.class) { // paid and shipped meanwhile
            unpaid.addProperty("status", 3);
            unpaid.addProperty("zt", "待收货");
        }
        row(list, 0).findViewById(R.id.enter_accept).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        await(() -> texts(list).contains("已完成\n"));
        assertTrue(texts(row(list, 1)).contains("待收货\n") && texts(row(list, 1)).contains("查看物流\n确认收货\n"));
    }
}
