/*
 * Covers the market tab and the goods search for the buyer that MallCase logs in. Market_Fragment,
 * hosted in a plain activity, must show five tags and six goods. Tapping a tag must open
 * Mall_UserSelectedBusinessActivity on that tag's index, and tapping the search field must open
 * SearchActivity. The search tests check that a query lists its matches and is added to
 * BaseApplication.searchList. They also check that queries made in separate SearchActivity
 * instances come back in the history in the order they were made.
 */
package jalretec.dajing.com.mall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.*;
import jalretec.dajing.com.fragment.Market_Fragment;

/** The market tab with its tags and recommended goods; the goods search with its history. */
public class MarketTest extends MallCase {

    @Test
    public void marketTabShowsTagsAndGoodsAndOpensATag() throws Exception {
        FragmentActivity host = host(new Market_Fragment());
        RecyclerView tags = host.findViewById(R.id.shop_title_rc), goods = host.findViewById(R.id.mall_main_recycler);
        // Both lists fill from backend replies, so their counts are awaited together.
        await(() -> tags.getAdapter().getItemCount() == 5 && goods.getAdapter().getItemCount() == 6);
        assertTrue(texts(row(goods, 0)).contains("平江酱干"));
        // Tag row 3 passes 3 as user_click_index, which becomes the tab the tag screen opens on.
        row(tags, 3).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(Mall_UserSelectedBusinessActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("user_click_index", -1));
        // The search field on the market tab does not search in place; tapping it opens
        // SearchActivity.
        host.findViewById(R.id.mall_user_search_et).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchListsMatchesAndKeepsHistory() throws Exception {
        SearchActivity screen = start(SearchActivity.class, null);
        EditText box = screen.findViewById(R.id.mall_user_search_et);
        box.setText("鱼");
        // IME_ACTION_SEARCH runs the query through the field's editor action listener.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = screen.findViewById(R.id.mall_main_recycler);
        // The result list turns visible once the reply has been applied, which is why its
        // visibility is awaited.
        await(() -> results.getVisibility() == View.VISIBLE);
        assertTrue(texts(row(results, 0)).startsWith("特产\n火焙鱼礼盒"));
        assertEquals(1, results.getAdapter().getItemCount());
        // While results are shown, the all_ll block is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.all_ll).getVisibility());
        // The query is also recorded in the shared static history list.
        assertTrue(BaseApplication.searchList.contains("鱼"));
    }

    @Test
    public void historyKeepsItsOrderWhenTheSearchOpensAgain() throws Exception {
        // searchList is static and shared with other tests, so it is cleared to make the expected
        // history exact.
        BaseApplication.searchList.clear();
        for (String query : new String[]{"鱼", "酱干"}) {
            // Each query gets its own activity, destroyed after its search, so the history must
            // outlive the screen that recorded it.
            ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class).setup();
            EditText box = search.get().findViewById(R.id.mall_user_search_et);
            box.setText(query);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            await(() -> BaseApplication.searchList.contains(query));
            search.destroy();
        }
        RecyclerView history = start(SearchActivity.class, null).findViewById(R.id.search_recording_rc);
        // A fresh screen lists the history oldest first: 鱼, then 酱干.
        await(() -> texts(history).equals("鱼\n酱干\n"));
    }
}
