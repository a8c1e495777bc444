/*
 * Opens AddPatrolPointTaskActivity as user "3" and taps its "说明" title action. The test checks
 * that the started intent's url ends with the url GetHelp returns for type "1", and that
 * webViewActivity, started from that intent, loads exactly that url and shows its heading.
 * Separately, VideoActivity started with a url and a title must show the shared
 * BaseApplication.videoView along with the title.
 */
package jalretec.dajing.com.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.AddPatrolPointTaskActivity;
import jalretec.dajing.com.activity.VideoActivity;
import jalretec.dajing.com.activity.webViewActivity;

/** The task screen's help action opens the help page GetHelp names in the web view; a video plays full screen with its title. */
@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {

    @BeforeClass
    public static void up() throws Exception {
        Patrol.backend();
    }

    @AfterClass
    public static void down() {
        BackendStub.stop();
    }

    @Test
    public void helpPageAndVideoOpen() throws Exception {
        Patrol.login("3");
        AddPatrolPointTaskActivity task = Robolectric.buildActivity(AddPatrolPointTaskActivity.class, new Intent().putExtra("lx", "3")
                .putExtra("isAddNew", true).putExtra("isModifyEnable", true)).setup().get();
        // The action is found on the title bar by its label "说明" rather than by a view id.
        Patrol.tapAction(task.findViewById(R.id.back), "说明");
        Patrol.await(() -> shadowOf(task).peekNextStartedActivity() != null);
        Intent page = shadowOf(task).getNextStartedActivity();
        String url = page.getStringExtra("url");
        // endsWith allows the screen to prefix the path that GetHelp returns with a base address.
        assertTrue(url.endsWith(Patrol.call("GetHelp", "type", "1").getAsJsonObject("data").get("url").getAsString()));
        // The web screen is started with the very intent the task screen produced, so it sees the
        // same extras.
        webViewActivity help = Robolectric.buildActivity(webViewActivity.class, page).setup().get();
        // The shadow web view records the last url loaded, which must be the extra unchanged.
        assertEquals(url, shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(Patrol.texts(help.getWindow().getDecorView()).contains("任务配置说明"));

        VideoActivity v = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("videoUrl", "http://127.0.0.1/files/v.mp4")
                .putExtra("title", "巡查视频")).setup().get();
        // isShown is true only when the view and all of its ancestors are visible and attached, so
        // this shows the player is actually on screen.
        assertTrue(BaseApplication.videoView.isShown());
        assertTrue(Patrol.texts(v.getWindow().getDecorView()).contains("巡查视频"));
    }
}
