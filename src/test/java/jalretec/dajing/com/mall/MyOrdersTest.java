package jalretec.dajing.com.mall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.*;
import jalretec.dajing.com.fragment.My_Order_All_Fragment;

/** Jobs 84-85: my orders with cancel and confirm receipt; an order's detail and its logistics screen. */
public class MyOrdersTest extends MallCase {

    private JsonObject unpaid, shipped;
    private RecyclerView list;
    private FragmentActivity host;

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
        list = (host = host(new My_Order_All_Fragment())).findViewById(R.id.order_all_fragment_rv);
        await(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void cancelAnUnpaidOrderAndConfirmAShippedOne() throws Exception {
        assertTrue(texts(row(list, 0)).startsWith("平江特产店\n待收货\n书法扇面\n"));
        row(list, 0).findViewById(R.id.enter_accept).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        await(() -> "已完成".equals(shipped.get("zt").getAsString()) && texts(list).contains("取消订单"));
        assertTrue(texts(list).contains("重新支付"));
        Thread.sleep(300); // let the list's reload after the confirmation land before the next row is used
        ShadowLooper.idleMainLooper();
        row(list, 1).findViewById(R.id.enter_accept).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        await(() -> "已取消".equals(unpaid.get("zt").getAsString()));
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
}
