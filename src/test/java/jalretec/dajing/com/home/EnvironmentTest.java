package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.ConversationActivity;
import jalretec.dajing.com.activity.WelfareActivity;

/** The live environment tab with its day history (a village without data shows none), and contacting the area's responsible person (the chat opens). */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentTest {
    private WelfareActivity home;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("202");
        home = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        Backend.until(() -> ((TextView) home.findViewById(R.id.tv_shishi)).getText().length() > 0);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void todayAndThePreviousDay() {
        assertEquals("92", text(R.id.tv_shishi));
        assertEquals("今日实时", text(R.id.tv_jinss));
        assertEquals("35μg/m³", text(R.id.tv_pm2));
        assertEquals("民建村", text(R.id.tv_cunname));
        home.findViewById(R.id.ll_qian).performClick();
        assertEquals("90", text(R.id.tv_shishi));
        assertEquals("当日平均", text(R.id.tv_jinss));

        // 陈红's 城关村 has no monitoring row: once the reply is handled the tab shows no other village's data
        Backend.login("204");
        ShadowLog.clear();
        home = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        Backend.until(() -> ShadowLog.getLogsForTag("bean").stream().anyMatch(l -> l.msg.equals("yes") || l.msg.equals("nono")));
        assertEquals("", text(R.id.tv_jiance) + text(R.id.tv_shishi) + text(R.id.tv_cunname));
    }

    @Test
    public void contactRecordsTheConversationWithTheResponsiblePerson() {
        BaseApplication.userid = null; // an earlier chat test may have left it set
        home.findViewById(R.id.wc_contact).performClick();
        Backend.until(() -> "201".equals(BaseApplication.userid));
        assertNotNull(BackendStub.one("record", "pid", "201"));
        assertEquals("5", BackendStub.one("record", "pid", "201").get("lx").getAsString());
        // the record opens the chat: its input shows once the session state is read
        BaseApplication.isSendTmpMessage = false;
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Backend.until(() -> BaseApplication.isSendTmpMessage);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rc_extension).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.conversition_status_tv).getVisibility());
    }
}
