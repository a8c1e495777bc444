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
import jalretec.dajing.com.activity.VideoActivity;
import jalretec.dajing.com.activity.webViewActivity;

/** Job 44: a help page opens in the web view; a video plays full screen with its title. */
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
        String url = "http://127.0.0.1/files/help_task.html";
        webViewActivity help = Robolectric.buildActivity(webViewActivity.class, new Intent().putExtra("url", url)
                .putExtra("title", "任务配置说明")).setup().get();
        assertEquals(url, shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(Patrol.texts(help.getWindow().getDecorView()).contains("任务配置说明"));

        VideoActivity v = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("videoUrl", "http://127.0.0.1/files/v.mp4")
                .putExtra("title", "巡查视频")).setup().get();
        assertTrue(BaseApplication.videoView.isShown());
        assertTrue(Patrol.texts(v.getWindow().getDecorView()).contains("巡查视频"));
    }
}
