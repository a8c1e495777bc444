package jalretec.dajing.com.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MessageActivity;

/** The hub's hall feed, suggestions feed and my sent notices, each tab loading when shown. */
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
        shows(hub, 2, "06/28"); // the day it was sent
    }

    /**
     * In both feeds: withdraw a reply to the other comment on a post, which leaves that comment shown; comment on the post twice
     * within one countdown, reply to the other comment, then like the first new comment: the like names it, not the reply.
     * In both, a comment on the post stays on the post though its comment's reply is tapped during the countdown.
     */
    @Test
    public void likeAfterSecondLevelReply() throws Exception {
        Msg.login("201");
        Msg.call("AddPingLun", "uid", "202", "pid", "202", "xid", "611", "pl_id", "0", "types", "1", "content", "甲：我去");
        Msg.call("AddPingLun", "uid", "202", "pid", "203", "xid", "621", "pl_id", "0", "types", "1", "content", "甲：同意");
        MessageActivity hub = Robolectric.buildActivity(MessageActivity.class).setup().get();
        likeAfterReply(hub, 0, "甲：我去", "乙：我也去");
        commentWhileRetargeted(hub, 0, "丙：好");
        ((ViewPager) hub.findViewById(R.id.message_viewpager)).setCurrentItem(1);
        likeAfterReply(hub, 1, "甲：同意", "乙：附议");
        commentWhileRetargeted(hub, 1, "丙：赞成");
    }

    private static void likeAfterReply(MessageActivity hub, int tab, String first, String mine) throws Exception {
        shows(hub, tab, first);
        View feed = hub.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.message_viewpager + ":" + tab).getView();
        RecyclerView posts = feed.findViewById(R.id.bigroom_rc);
        comment(posts, 0).findViewById(R.id.item_reply).performClick();
        long targeted = System.currentTimeMillis();
        EditText input = feed.findViewById(R.id.emjio_et);
        input.setText("算了");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Msg.await(() -> true);
        feed.findViewById(R.id.cancel_message_tv).performClick();
        Msg.await(() -> true);
        assertTrue(Msg.texts(feed).contains(first));
        Msg.await(() -> System.currentTimeMillis() - targeted > 200); // past the 200 ms in which a new reply target is ignored
        send(feed, posts.getChildAt(0).findViewById(R.id.item_reply), mine, mine + "！");
        send(feed, comment(posts, 0).findViewById(R.id.item_reply), "回复甲");
        comment(posts, 1).findViewById(R.id.item_star).performClick();
        Msg.await(() -> BackendStub.table("praise").size() > tab);
        assertEquals(BackendStub.one("comment", "content", mine).get("id").getAsString(), BackendStub.table("praise").get(tab).get("pid").getAsString());
    }

    /** Comments on the first post, taps its first comment's reply during the countdown and skips it: it goes out to the post. */
    private static void commentWhileRetargeted(MessageActivity hub, int tab, String text) throws Exception {
        View feed = hub.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.message_viewpager + ":" + tab).getView();
        RecyclerView posts = feed.findViewById(R.id.bigroom_rc);
        posts.getChildAt(0).findViewById(R.id.item_reply).performClick();
        long targeted = System.currentTimeMillis();
        EditText input = feed.findViewById(R.id.emjio_et);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Msg.await(() -> System.currentTimeMillis() - targeted > 200);
        comment(posts, 0).findViewById(R.id.item_reply).performClick();
        feed.findViewById(R.id.reply_timer).performClick();
        Msg.await(() -> BackendStub.one("comment", "content", text) != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", BackendStub.one("comment", "content", text).get("pl_id").getAsString());
    }

    /** The row of the post's comment list at the position, once shown. */
    private static View comment(RecyclerView posts, int i) throws Exception {
        Msg.await(() -> true);
        return ((RecyclerView) posts.getChildAt(0).findViewById(R.id.message_address_second_rc)).getChildAt(i);
    }

    /**
     * Taps the reply button and sends the texts from the keyboard: the first waits out a countdown, the ones sent while it runs
     * go out at once. Skips the countdown by tapping it; waits until all are stored, each once, and the loading dialog is gone.
     */
    private static void send(View feed, View reply, String... texts) throws Exception {
        int stored = BackendStub.table("comment").size();
        reply.performClick();
        EditText input = feed.findViewById(R.id.emjio_et);
        for (String text : texts) {
            input.setText(text);
            input.onEditorAction(EditorInfo.IME_ACTION_SEND);
            Msg.await(() -> true);
        }
        Msg.await(() -> BackendStub.rows("comment", Map.of()).size() >= stored + texts.length - 1 && !ShadowDialog.getLatestDialog().isShowing());
        feed.findViewById(R.id.reply_timer).performClick();
        Msg.await(() -> BackendStub.rows("comment", Map.of()).size() >= stored + texts.length && !ShadowDialog.getLatestDialog().isShowing());
        List<JsonObject> all = BackendStub.rows("comment", Map.of());
        assertEquals(Stream.of(texts).sorted().collect(Collectors.toList()),
                all.subList(stored, all.size()).stream().map(c -> c.get("content").getAsString()).sorted().collect(Collectors.toList()));
    }

    private static void shows(MessageActivity hub, int tab, String text) throws Exception {
        Fragment f = hub.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.message_viewpager + ":" + tab);
        Msg.await(() -> f.getView() != null && Msg.texts(f.getView()).contains(text));
        assertTrue(f.getUserVisibleHint());
    }
}
