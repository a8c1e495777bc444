package jalretec.dajing.com.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TabWidget;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.CompanyServiceCallActivity;
import jalretec.dajing.com.activity.MainActivity;
import jalretec.dajing.com.activity.ScenicSpotServiceCallActivity;
import jalretec.dajing.com.activity.UserActivity;

/** Jobs 88 (the services tab), 89 (the area's hotline and introduction), 90 (about us), 91 (the personal centre opens). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabHost.class, instrumentedPackages = RealTabHost.OWN_SANDBOX)
public class ServicesTabTest {

    @BeforeClass
    public static void up() throws Exception {
        Guide.start();
    }

    @AfterClass
    public static void down() {
        Guide.stop();
    }

    private static Intent open(Activity from, View tile, Class<?> expected) {
        tile.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void servicesOpenTheHotlineAboutUsAndThePersonalCentre() throws Exception {
        Guide.loginHere();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Guide.await(() -> "平江起义纪念馆".equals(Guide.texts(main.findViewById(R.id.tv_areaName)).trim()));
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(4).performClick();
        View tab = main.findViewById(R.id.realtabcontent);
        Guide.await(() -> Guide.texts(tab).contains("李建国"));

        Activity hotline = Robolectric.buildActivity(ScenicSpotServiceCallActivity.class, open(main, tab.findViewById(R.id.tv_call),
                ScenicSpotServiceCallActivity.class)).setup().get();
        Guide.await(() -> Guide.texts(hotline.findViewById(R.id.jq_title)).contains("平江起义旧址"));

        Activity about = Robolectric.buildActivity(CompanyServiceCallActivity.class, open(main, tab.findViewById(R.id.tv_svAboutUS),
                CompanyServiceCallActivity.class)).setup().get();
        Guide.await(() -> Guide.texts(about.findViewById(R.id.rich_tv)).contains("智能导游"));

        open(main, tab.findViewById(R.id.rl_personInfo), UserActivity.class);
    }
}
