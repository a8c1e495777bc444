package jalretec.dajing.com.message;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MessageActivity;

/** Jobs 56-58: the hub's hall feed, suggestions feed and my sent notices, each tab loading when shown. */
@RunWith(RobolectricTestRunner.class)
public class HallTest {

    @BeforeClass
    public static void backend() throws Exception {
        Msg.backend();
    }

    @Test
    public void threeTabs() throws Exception {
        Msg.login("201");
        MessageActivity hub = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ViewPager pager = hub.findViewById(R.id.message_viewpager);
        shows(hub, 0, "今天村里组织打扫卫生，大家积极参加！");
        pager.setCurrentItem(1);
        shows(hub, 1, "建议在村委会门口增设垃圾分类桶。");
        pager.setCurrentItem(2);
        shows(hub, 2, "关于开展村庄清洁行动的通知");
    }

    private static void shows(MessageActivity hub, int tab, String text) throws Exception {
        Fragment f = hub.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.message_viewpager + ":" + tab);
        Msg.await(() -> f.getView() != null && Msg.texts(f.getView()).contains(text));
        assertTrue(f.getUserVisibleHint());
    }
}
