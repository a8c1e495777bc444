/*
 * Checks the home screen for a logged-in user: uid 202 is logged in through Backend before
 * WelfareActivity is built, with both storage permissions granted. It expects three tabs with
 * fixed titles and the first tab's title recorded in BaseApplication.currectItemPageName. It also
 * expects a tap on ll_my to start PersonActivity carrying that user's DJUser as userInfo.
 */
package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.PersonActivity;
import jalretec.dajing.com.activity.WelfareActivity;
import jalretec.dajing.com.bean.DJUser;

/** The logged-in branch of the start: the home screen with its three tabs and its bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void homeShowsItsTabsAndOpensTheProfile() {
        Backend.login("202");
        // Both permissions are granted before the screen is built, so it starts as it would for a
        // user who had already allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelfareActivity home = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("文明档案", tabs.getTabAt(0).getText().toString());
        assertEquals("实时区域环境数据", tabs.getTabAt(1).getText().toString());
        assertEquals("通告查看", tabs.getTabAt(2).getText().toString());
        // The current page name already holds the first tab's title after setup, without any tab
        // being tapped.
        assertEquals("文明档案", BaseApplication.currectItemPageName);

        home.findViewById(R.id.ll_my).performClick();
        // The profile is started some time after the tap, so the test waits for it, and peek
        // leaves the intent queued for getNextStartedActivity below.
        Backend.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), profile.getComponent().getClassName());
        // The userInfo extra is the logged-in user's DJUser, checked by its true name.
        assertEquals("周桂英", ((DJUser) profile.getSerializableExtra("userInfo")).getTruename());
    }
}
