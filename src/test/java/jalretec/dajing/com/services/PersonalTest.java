/*
 * Covers the personal centre's visit history and message entries against the backend, plus a web
 * page screen and a message detail screen built on their own. entry builds the personal centre,
 * taps one entry and returns the activity it started, so each test starts from the centre as a
 * user would. setUp and tearDown start and stop the services around every test. The visit-history
 * record page is checked through the page served at its loaded URL, and the sent message through
 * the row the backend stores.
 */
package jalretec.dajing.com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.UserActivity;
import jalretec.dajing.com.activity.UserMessageDetailActivity;
import jalretec.dajing.com.activity.webImageActivity;

/** Visit history and its record page, leave a message, both from the personal centre; a web page, a message's detail. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    @Before
    public void setUp() throws Exception {
        Svc.up();
    }

    @After
    public void tearDown() {
        Svc.stop();
    }

    /** Opens the personal centre's entry, and the screen that it starts. */
    private static Activity entry(int id) throws Exception {
        Activity me = Robolectric.buildActivity(UserActivity.class).setup().get();
        Svc.tap(me.findViewById(id));
        return Svc.next(me);
    }

    @Test
    public void footprintOpensItsRecordPage() throws Exception {
        Activity a = entry(R.id.visit_history_tv);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The second row is asked for first, so the texts below are read only once that row
        // exists.
        Svc.row(list, 1);
        assertTrue(Svc.texts(list).contains("起义广场"));
        Svc.tap(Svc.row(list, 0));
        Activity record = Svc.next(a);
        // The record page is the footprint's spot's served page, naming the spot
        assertTrue(TravelNoteTest.get(shadowOf((WebView) record.findViewById(R.id.web_view)).getLastLoadedUrl()).contains("<h3>纪念馆正门</h3>"));
    }

    @Test
    public void messageReachesTheOperator() throws Exception {
        Activity a = entry(R.id.leave_message_tv);
        Svc.type(a, R.id.et_message, "停车场指示牌不清楚");
        Svc.type(a, R.id.et_name, "李建国");
        Svc.type(a, R.id.et_phone, "13900000201");
        // After submit the screen closes itself, and the stored user_message row, found by its
        // content, carries the typed phone as tel.
        Svc.tap(a.findViewById(R.id.btn_submit));
        Svc.until(a::isFinishing);
        assertEquals("13900000201", BackendStub.one("user_message", "content", "停车场指示牌不清楚").get("tel").getAsString());
    }

    @Test
    public void webPageAndMessageDetailAreShown() {
        webImageActivity w = Robolectric.buildActivity(webImageActivity.class, new Intent()
                .putExtra("url", "http://127.0.0.1/files/start.png").putExtra("title", "景区简介")).setup().get();
        assertEquals("景区简介", Svc.text(w, R.id.title));
        // The url extra is loaded into the web view as given.
        assertEquals("http://127.0.0.1/files/start.png", shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());
        // A long title without a comma keeps its first character, cut before "任务"
        webImageActivity longTitle = Robolectric.buildActivity(webImageActivity.class, new Intent()
                .putExtra("url", "http://127.0.0.1/files/start.png").putExtra("title", "民建村卫生巡查任务记录汇总")).setup().get();
        // The shown title is the text before "任务".
        assertEquals("民建村卫生巡查", Svc.text(longTitle, R.id.title));
        Svc.tap(w.findViewById(R.id.iv_back));
        // The back icon finishes the web page screen.
        assertTrue(w.isFinishing());
        Activity d = Robolectric.buildActivity(UserMessageDetailActivity.class).setup().get();
        // The detail's title bar shows 消息详情.
        assertTrue(Svc.texts(d.findViewById(R.id.back)).contains("消息详情"));
    }
}
