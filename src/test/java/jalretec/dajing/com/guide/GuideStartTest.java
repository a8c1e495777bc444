package jalretec.dajing.com.guide;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jalretec.dajing.com.AppStartTest;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MainActivity;

/**
 * Starts the guide side as a launcher does (BaseApplication, then the guide's launcher entry of the manifest)
 * with no user logged in, and checks that its tabs come up with the area on the first; prints what the first
 * tab shows and saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabHost.class, instrumentedPackages = RealTabHost.OWN_SANDBOX)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideStartTest {

    @Before
    public void up() throws Exception {
        Guide.start();
    }

    @After
    public void down() {
        Guide.stop();
    }

    @Test
    public void guideEntryOpensTheGuideTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppStartTest.launcherEntry(MainActivity.class)).setup().get();
        Guide.await(() -> "平江起义纪念馆".equals(Guide.texts(main.findViewById(R.id.tv_areaName)).trim()));
        String shown = AppStartTest.show(main, "target/guide-start-screen.png");
        assertTrue(shown.contains("推荐") && shown.contains("首页\n  集市\n  消息\n  服务"));
    }
}
