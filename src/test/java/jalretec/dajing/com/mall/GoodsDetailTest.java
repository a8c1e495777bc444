/*
 * Drives BusinessDetailActivity for goods 811 against BackendStub. It favourites the goods and
 * adds them to the cart, then picks the second quantity in the count popup and checks the delivery
 * fee line and its layout. Next it picks the second option in the variant popup and adds that
 * variant to the cart. Finally it checks the extras that buy now hands to the next screen. Both
 * popups are private fields, reached through MallCase.field.
 */
package jalretec.dajing.com.mall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allen.library.SuperTextView;

import java.util.ArrayList;

import org.junit.Test;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.BusinessDetailActivity;

/** Goods detail, favourite, add to cart, quantity with its delivery fee, variant, buy now. */
public class GoodsDetailTest extends MallCase {

    @Test
    public void detailFavouriteCartQuantityVariantBuyNow() throws Exception {
        BusinessDetailActivity screen = start(BusinessDetailActivity.class, intent(BusinessDetailActivity.class).putExtra("ShopItemID", "811"));
        TextView keep = screen.findViewById(R.id.keep_store);
        // The goods name appearing shows that the detail reply has been applied.
        await(() -> texts(screen.findViewById(R.id.shop_name)).equals("平江酱干\n"));
        assertEquals("¥12.50\n", texts(screen.findViewById(R.id.item_price)));
        keep.performClick();
        screen.findViewById(R.id.add2shopcar_tv).performClick();
        // Both taps are made before waiting, so the test waits for the favourite label and the
        // basket row together.
        await(() -> keep.getText().toString().equals("已收藏") && BackendStub.table("basket").size() == 1);
        assertEquals("811", BackendStub.table("collection").get(0).get("col_id").getAsString());

        screen.findViewById(R.id.selected_count_tv).performClick();
        PopupWindow counts = field(screen, "popupWindow");
        // Row 1 of the count popup is the second choice, which the label checked below reads as 2
        // pieces.
        row(counts.getContentView().findViewById(R.id.businessdetail_popupwindow_rc), 1).performClick();
        // With two pieces the fee line shows 快递: 8.
        await(() -> texts(screen.findViewById(R.id.seller_address)).contains("快递: 8"));
        // the seller's place reads right of the fee, not over it
        SuperTextView fee = screen.findViewById(R.id.seller_address);
        ArrayList<View> left = new ArrayList<>();
        fee.findViewsWithText(left, "快递: 8", View.FIND_VIEWS_WITH_TEXT);
        // The left edge of the right-hand text's parent must lie past the right edge of the fee
        // text's parent, so the two cannot overlap.
        assertTrue(((View) fee.getRightTextView().getParent()).getLeft() > ((View) left.get(0).getParent()).getRight());
        assertEquals("我想买2件\n", texts(screen.findViewById(R.id.selected_count_tv)));

        screen.findViewById(R.id.now_buy).performClick();
        PopupWindow variants = field(screen, "businessDetailTypePopupWindow");
        // The variant popup nests a grid of options inside its row 0, and option 1 of that grid
        // gives 500g.
        RecyclerView group = row(variants.getContentView().findViewById(R.id.businessdetail_popupwindow_rc), 0).findViewById(R.id.item_re_top);
        row(group, 1).findViewById(R.id.item_tv).performClick();
        await(() -> texts(screen.findViewById(R.id.business_info_tv)).equals("500g\n"));
        // the cart takes the chosen variant
        screen.findViewById(R.id.add2shopcar_tv).performClick();
        // The cart row for the variant carries its id, 8112, in attr_pirce_ids.
        await(() -> BackendStub.one("basket", "attr_pirce_ids", "8112") != null);
        screen.findViewById(R.id.now_buy).performClick();
        Intent buy = shadowOf(screen).getNextStartedActivity();
        // Buy now passes mode 1, the count of 2 chosen above, the goods id as CarIdList and the
        // variant id as TypeId.
        assertEquals(1, buy.getIntExtra("user_click_index", 0));
        assertEquals(2, buy.getIntExtra("PayCount", 0));
        assertEquals("811", buy.getStringExtra("CarIdList"));
        assertEquals("8112", buy.getStringExtra("TypeId"));
    }
}
