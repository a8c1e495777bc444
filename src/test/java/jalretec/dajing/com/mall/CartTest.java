/*
 * Fills the cart through call with goods 811 (2 pieces) and 816 (1 piece), then drives
 * ShopCarActivity. It expects a seller header plus two goods rows and a total of ¥70.00. A count
 * edited from 2 to 3 must be written to the basket table. Unticking the last row must leave only
 * the 811 basket row to settle into WriteOrderActivity.
 */
package jalretec.dajing.com.mall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.ShopCarActivity;
import jalretec.dajing.com.activity.WriteOrderActivity;

/** The cart grouped by seller; change a count, untick goods, settle the rest into an order. */
public class CartTest extends MallCase {

    @Test
    public void cartEditsACountAndSettlesTheChosenGoods() throws Exception {
        call("PostNewShopUserBasketItem", "item_id", "811", "attr_pirce_ids", "", "item_count", "2");
        call("PostNewShopUserBasketItem", "item_id", "816", "attr_pirce_ids", "", "item_count", "1");
        ShopCarActivity screen = start(ShopCarActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.shopcar_rc);
        // Three rows: the seller's header at 0 and the two goods after it.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(texts(screen).contains("合计: ¥70.00"));
        assertTrue(texts(row(list, 0)).contains("平江特产店"));
        // unticking the seller and ticking it again chooses its goods again
        row(list, 0).findViewById(R.id.item_store_selected).performClick();
        row(list, 0).findViewById(R.id.item_store_selected).performClick();
        assertTrue(texts(screen).contains("合计: ¥70.00"));
        View first = row(list, 1);
        // Two adds and one cut in edit mode take 811 from 2 to 3, and finishing the edit sends the
        // count to the backend.
        first.findViewById(R.id.item_business_edit).performClick();
        first.findViewById(R.id.buy_count_add_tv).performClick();
        first.findViewById(R.id.buy_count_add_tv).performClick();
        first.findViewById(R.id.buy_count_cut_tv).performClick();
        first.findViewById(R.id.edit_count_finish_tv).performClick();
        await(() -> BackendStub.one("basket", "item_id", "811").get("item_count").getAsInt() == 3);
        // One more 811 at ¥12.50 raises the total from 70.00 to 82.50.
        await(() -> texts(screen).contains("合计: ¥82.50"));

        // Row 2 is the 816 goods at 70.00 − 2 × 12.50 = 45.00, so unticking it leaves 3 × 12.50 =
        // 37.50.
        row(list, 2).findViewById(R.id.item_business_isselected).performClick();
        assertTrue(texts(screen).contains("合计: ¥37.50"));
        screen.findViewById(R.id.shopcar_settle_tv).performClick();
        Intent settle = shadowOf(screen).getNextStartedActivity();
        // Settling from the cart passes 2 as user_click_index, where buy now on the detail screen
        // passes 1.
        assertEquals(2, settle.getIntExtra("user_click_index", 0));
        // Only the id of the remaining basket row is passed, as CarIdList.
        assertEquals(BackendStub.one("basket", "item_id", "811").get("id").getAsString(), settle.getStringExtra("CarIdList"));
        WriteOrderActivity order = start(WriteOrderActivity.class, settle);
        // The order screen comes to the same 37.50 from the basket id it was given.
        await(() -> texts(order.findViewById(R.id.all_price_tv)).equals("37.50\n"));
        assertTrue(texts(order.findViewById(R.id.shopcar_pay_rc)).contains("平江酱干"));
    }
}
