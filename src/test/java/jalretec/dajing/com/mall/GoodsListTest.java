/*
 * Covers goods listing. The first test opens Mall_UserSelectedBusinessActivity on tab 2 and waits
 * for that tab's fragment view. It checks which goods comes first before and after tapping
 * price_ll, then switches to tab 1 and drags its one-item grid upwards to check that no further
 * page is appended. The second test hosts Mall_Food_Fragment for tag 804 in a plain activity and
 * checks that its first row opens goods 814. It then runs a search on SearchOrderActivity and
 * cancels it.
 */
package jalretec.dajing.com.mall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.Mall_UserSelectedBusinessActivity;
import jalretec.dajing.com.activity.SearchOrderActivity;
import jalretec.dajing.com.fragment.Mall_Food_Fragment;

/** Goods of a tag sorted by price; the older category fragment and the order search screen. */
public class GoodsListTest extends MallCase {

    @Test
    public void goodsOfATagCheapestFirstThenDearestFirst() throws Exception {
        // user_click_index selects the tab the pager opens on, here 2.
        Mall_UserSelectedBusinessActivity screen = start(Mall_UserSelectedBusinessActivity.class,
                intent(Mall_UserSelectedBusinessActivity.class).putExtra("user_click_index", 2));
        ViewPager pager = screen.findViewById(R.id.mall_viewpager);
        // The adapter and the fragment's view only exist after setup has run its course, so both
        // are awaited before the list is looked up.
        await(() -> pager.getAdapter() != null && ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView() != null);
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.fragment_mall_book_draw_recycler);
        // Each row reads the tag and then the goods name, so the first name shows which end of the
        // price order is on top.
        await(() -> texts(list).startsWith("特产\n平江酱干"));
        screen.findViewById(R.id.price_ll).performClick();
        // After the tap on price_ll, a different goods, 火焙鱼礼盒, leads instead of 平江酱干.
        await(() -> texts(list).startsWith("特产\n火焙鱼礼盒"));

        // dragging a tab's grid that holds all its goods loads none of them again
        pager.setCurrentItem(1);
        RecyclerView one = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.fragment_mall_book_draw_recycler);
        await(() -> texts(one).startsWith("景区\n石牛寨门票"));
        // One gesture with a shared down time: down at y 200, a move to y 50 and then up, an
        // upward drag of 150 pixels towards the end of the grid.
        long t = SystemClock.uptimeMillis();
        one.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        one.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 50, 0));
        one.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 50, 0));
        Thread.sleep(300); // a page request would be answered by now
        // Idling the looper after the wait applies any reply that came in, so a count still at 1
        // means nothing was appended.
        ShadowLooper.idleMainLooper();
        assertEquals(1, one.getAdapter().getItemCount());
    }

    @Test
    public void olderCategoryFragmentAndOrderSearch() throws Exception {
        Mall_Food_Fragment food = new Mall_Food_Fragment();
        // Tag 804 selects the goods the fragment lists, whose first row is goods 814.
        food.setTagId("804");
        FragmentActivity host = host(food);
        RecyclerView list = host.findViewById(R.id.fragment_mall_food_recycler);
        row(list, 0).performClick();
        // Clicking the first row opens the detail with the goods id as ShopItemID.
        assertEquals("814", shadowOf(host).getNextStartedActivity().getStringExtra("ShopItemID"));
        assertTrue(texts(list).contains("农家土菜套餐"));

        SearchOrderActivity search = start(SearchOrderActivity.class, null);
        EditText box = search.findViewById(R.id.order_search_et);
        box.setText("酱干");
        // The search is fired with editor action 0, and the test then only checks that cancel
        // finishes the screen.
        box.onEditorAction(0);
        search.findViewById(R.id.search_cancel_btn).performClick();
        assertTrue(search.isFinishing());
    }
}
