package jalretec.dajing.com.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AreaNewsActivity;
import jalretec.dajing.com.activity.JinQuInfoActivity;
import jalretec.dajing.com.activity.UserActivity;

/** A news article and its favourite, an area's detail and its favourite, and the favourites in the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class GuideContentTest {

    @BeforeClass
    public static void up() throws Exception {
        Guide.start();
    }

    @AfterClass
    public static void down() {
        Guide.stop();
    }

    /**
     * True once the collection table holds at least one row for user 201 with this col_id and
     * types; the tests use types 3 for a news article and 2 for an area.
     */
    private static boolean kept(String id, String types) {
        return !BackendStub.rows("collection", Map.of("uid", "201", "col_id", id, "types", types), "uid", "col_id", "types").isEmpty();
    }

    /**
     * Waits until the view shown displays exactly text, so the screen's content has come, and only
     * then taps the favourite button; the area test shows that a tap before the content comes
     * keeps nothing.
     */
    private static void keep(Activity a, int shown, String text) throws Exception {
        TextView v = a.findViewById(shown);
        Guide.await(() -> text.equals(v.getText().toString()));
        a.findViewById(R.id.tv_favorites).performClick();
    }

    @Test
    public void newsArticleIsReadAndKept() throws Exception {
        Guide.loginHere();
        keep(Robolectric.buildActivity(AreaNewsActivity.class, new Intent().putExtra("newsID", "772")).setup().get(), R.id.title, "平江起义纪念馆");
        Guide.await(() -> kept("772", "3"));
    }

    @Test
    public void areaIsKeptAndListedInThePersonalCentre() throws Exception {
        Guide.loginHere();
        Intent detail = new Intent().putExtra("jqid", "701").putExtra("distance", "0.1");
        ActivityController<JinQuInfoActivity> area;
        synchronized (BackendStub.class) { // the area's detail has not come yet
            // one screen is left at once, its detail coming after it is gone
            ActivityController<JinQuInfoActivity> left = Robolectric.buildActivity(JinQuInfoActivity.class, detail).setup();
            left.get().findViewById(R.id.iv_back).performClick();
            left.pause().stop().destroy();
            // on another its favourite is tapped before the detail: nothing is kept by that tap
            area = Robolectric.buildActivity(JinQuInfoActivity.class, detail).setup();
            area.get().findViewById(R.id.tv_favorites).performClick();
        }
        TextView title = area.get().findViewById(R.id.jq_title);
        Guide.await(() -> "平江起义纪念馆".equals(title.getText().toString()));
        synchronized (BackendStub.class) { // kept, and the screen left before the server's answer
            area.get().findViewById(R.id.tv_favorites).performClick();
            ShadowLooper.idleMainLooper();
            area.get().findViewById(R.id.iv_back).performClick();
            area.pause().stop().destroy();
        }
        Guide.await(() -> kept("701", "2"));

        UserActivity me = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertTrue(Guide.texts(me.findViewById(R.id.user_name_tv)).contains("李建国"));
        me.findViewById(R.id.favourite_scenic_tv).performClick();
        Guide.await(() -> Guide.texts(me.findViewById(R.id.favourite_fl)).contains("平江起义纪念馆"));
    }

    @Test
    public void turningThePhoneShowsOneList() throws Exception {
        Guide.loginHere();
        ActivityController<UserActivity> me = Robolectric.buildActivity(UserActivity.class).setup();
        me.recreate();
        ViewGroup lists = me.get().findViewById(R.id.favourite_fl);
        int shown = 0;
        // Counts the visible children of the favourite container; a recreate that showed two lists
        // at once would count 2.
        for (int i = 0; i < lists.getChildCount(); i++) {
            if (lists.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(1, shown);
    }
}
