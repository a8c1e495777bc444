package jalretec.dajing.com.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.NaviInputPointActivity;
import jalretec.dajing.com.activity.StartNaviActivity;
import jalretec.dajing.com.activity.UserInputPointActivity;
import jalretec.dajing.com.bean.NaviWayPointTextChangeEvent;

/** Pick a place (my favourite points); route input, the route kept, navigation. */
@RunWith(RobolectricTestRunner.class)
public class NaviTest {

    @BeforeClass
    public static void up() throws Exception {
        Guide.start();
    }

    @AfterClass
    public static void down() {
        Guide.stop();
    }

    @Test
    public void aFavouritePointBecomesTheDestinationAndNavigationRuns() throws Exception {
        // Logs in before the AddNote call below, which stores a favourite point with lx 1 for user
        // 201; the route kept by navigation is later looked for with lx 2.
        Guide.loginHere();
        // the spot kept for later from the home screen's popup (FaviorPointUpload, lx 1)
        BackendStub.V1.get("AddNote").answer(Map.of("uid", "201", "lx", "1", "device", "", "only", "711",
                "content", "{\"id\":\"711\",\"name\":\"纪念馆正门\",\"scenic_lat\":\"28.7050\",\"scenic_lng\":\"113.5830\",\"atcity\":\"岳阳市\",\"atarea\":\"平江县\"}"));
        NaviInputPointActivity navi = Robolectric.buildActivity(NaviInputPointActivity.class).setup().get();
        navi.findViewById(R.id.finsh_point_et).performClick();
        Intent pick = shadowOf(navi).getNextStartedActivity();
        // The destination field opens the picker with InputID -2; way-point rows pass their own
        // index instead, as the way-point test reads 1 for the second row.
        assertEquals(-2, pick.getIntExtra("InputID", 0));

        UserInputPointActivity input = Robolectric.buildActivity(UserInputPointActivity.class, pick).setup().get();
        input.findViewById(R.id.favior_point_tv).performClick();
        RecyclerView points = input.findViewById(R.id.user_navi_record);
        Guide.await(() -> Guide.texts(points).contains("纪念馆正门"));
        // Tapping the name fills the destination box on the route screen, which is still alive;
        // the test passes no result back.
        points.getChildAt(0).findViewById(R.id.item_name_tv).performClick();
        assertEquals("纪念馆正门", ((TextView) navi.findViewById(R.id.finsh_point_et)).getText().toString());

        navi.findViewById(R.id.start_navi_tv).performClick();
        Intent go = shadowOf(navi).getNextStartedActivity();
        // Starting navigation stores the route as a note with lx 2 for user 201, and the test
        // waits for it to arrive.
        Guide.await(() -> !BackendStub.rows("note", Map.of("uid", "201", "lx", "2"), "uid", "lx").isEmpty());
        StartNaviActivity run = Robolectric.buildActivity(StartNaviActivity.class, go).setup().get();
        assertTrue(Guide.texts(run.findViewById(R.id.navi_info_tv)).contains("前往纪念馆正门"));
        // mAMapNavi is static: it is set while navigation runs and cleared by the exit button.
        assertNotNull(StartNaviActivity.mAMapNavi);
        run.findViewById(R.id.exit_navi_tv).performClick();
        assertNull(StartNaviActivity.mAMapNavi);

        // the kept route is listed next time, its second line the destination's city and area
        RecyclerView routes = Robolectric.buildActivity(NaviInputPointActivity.class).setup().get().findViewById(R.id.user_search_record);
        // The expected row is the route on one line, then the destination's atcity and atarea from
        // the kept content, joined by a dash.
        Guide.await(() -> Guide.texts(routes).contains("我的位置 → 纪念馆正门\n岳阳市-平江县\n"));
    }

    @Test
    public void aKeywordWithNoPlacesFoundListsNone() throws Exception {
        Guide.here();
        UserInputPointActivity input = Robolectric.buildActivity(UserInputPointActivity.class, new Intent().putExtra("InputID", -2)).setup().get();
        EditText box = input.findViewById(R.id.user_input_point_et);
        RecyclerView list = input.findViewById(R.id.user_navi_record);
        box.setText("纪念馆");
        // The search answer is fed straight to onPoiSearched rather than sent to the map search;
        // this first answer has one place for the keyword.
        input.onPoiSearched(found("纪念馆", new PoiItem("B01", new LatLonPoint(28.7050, 113.5830), "纪念馆正门", "")), 1000);
        Guide.await(() -> Guide.texts(list).contains("纪念馆正门"));
        box.setText("纪念馆北");
        // The second answer, for a longer keyword, holds no place at all, so the list must drop
        // the earlier place rather than keep it.
        input.onPoiSearched(found("纪念馆北"), 1000);
        Guide.await(() -> true);
        assertFalse(Guide.texts(list).contains("纪念馆正门"));
    }

    /** The map search's answer to a keyword typed in the place box (its first page of 15). */
    private static PoiResult found(String keyword, PoiItem... pois) {
        // The query takes its city code from BaseApplication.bdLocation, which must be set before
        // this is called.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", BaseApplication.bdLocation.getCityCode());
        query.setPageSize(15);
        query.setPageNum(0);
        // One page of 15 holding the given places, copied into a mutable list; with none given,
        // the result lists nothing.
        return PoiResult.createPagedResult(query, null, null, null, 15, 1, new ArrayList<>(Arrays.asList(pois)));
    }

    @Test
    public void deletingAWayPointRenumbersTheRowsBelow() throws Exception {
        Guide.here();
        NaviInputPointActivity navi = Robolectric.buildActivity(NaviInputPointActivity.class).setup().get();
        RecyclerView ways = navi.findViewById(R.id.way_point_rc);
        for (int i = 1; i <= 3; i++) {
            navi.findViewById(R.id.add_through_iv).performClick();
            // A final copy of i for the lambda; each add is waited for until that many rows exist.
            int rows = i;
            Guide.await(() -> ways.getChildCount() == rows);
        }
        // The third row's view is kept before the delete, while it is still bound to position 2.
        View third = ways.findViewHolderForAdapterPosition(2).itemView;
        ways.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delected_through_1).performClick();
        // the third row, tapped before it is rebound, is the second way point now
        third.findViewById(R.id.through_point_et_1).requestFocus();
        assertEquals(1, shadowOf(navi).getNextStartedActivity().getIntExtra("InputID", 0));
        Guide.await(() -> !ways.isAnimating() && ways.getChildCount() == 2);
        // After the delete, the two rows left show hints numbered 1 and 2, so the former third row
        // was renumbered.
        assertEquals("请输入途经点1请输入途经点2", field(ways, 0).getHint() + "" + field(ways, 1).getHint());
        // Registered only now, so typed holds only texts posted from here on; typed is an instance
        // field, new for each test.
        EventBus.getDefault().register(this);

        // the first way point is my location; swapping start and end reverses the way points
        field(ways, 0).requestFocus();
        // Focusing the first row started the picker; tapping my location there fills that row.
        Robolectric.buildActivity(UserInputPointActivity.class, shadowOf(navi).getNextStartedActivity()).setup().get().findViewById(R.id.my_loc_tv).performClick();
        Guide.await(() -> "我的位置".equals(field(ways, 0).getText().toString()));
        navi.findViewById(R.id.change_point_iv).performClick();
        Guide.await(() -> "我的位置".equals(field(ways, 1).getText().toString()));
        // Swapping moves my location from the first row to the second and leaves the first row
        // empty.
        assertEquals("", field(ways, 0).getText().toString());
        // each of the two times the rows are rebound, my location's name is posted once
        assertEquals(2, Collections.frequency(typed, "我的位置"));

        // two quick taps on the first row's delete, then one on the second row's, delete both rows once
        View first = ways.findViewHolderForAdapterPosition(0).itemView, second = ways.findViewHolderForAdapterPosition(1).itemView;
        for (View delete : new View[]{first, first, second}) delete.findViewById(R.id.delected_through_1).performClick();
        // Both rows are gone, and the repeated tap on the first row deleted nothing more.
        Guide.await(() -> !ways.isAnimating() && ways.getChildCount() == 0);
    }

    private final List<String> typed = new ArrayList<>();

    @Subscribe
    public void on(NaviWayPointTextChangeEvent changed) {
        typed.add(changed.text);
    }

    private static TextView field(RecyclerView ways, int position) {
        // Looks the row up by adapter position, so it reads the current binding whatever the order
        // of the child views.
        return ways.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.through_point_et_1);
    }
}
