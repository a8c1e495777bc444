package jalretec.dajing.com.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MessageActivity;
import jalretec.dajing.com.activity.MessageDetailActivity;
import jalretec.dajing.com.activity.MessagePushActivity;
import jalretec.dajing.com.activity.PushMessageAddressSelectedActivity;
import jalretec.dajing.com.activity.WelfareActivity;
import jalretec.dajing.com.bean.ExamineSetting;
import jalretec.dajing.com.bean.MessageListItemBean;
import jalretec.dajing.com.util.TimeUtils;

/**
 * Choose the county as the target, write a notice and push it to each of its villages; a censored word stops it; or choose
 * one village of a town for a text notice and another for a voice notice, and each opens for its sender (from my sent notices) and for a resident
 * of its village but not of the other, the voice with its length and the recorded file.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void backend() throws Exception {
        Msg.backend();
    }

    @Test
    public void pushToTheCounty() throws Exception {
        Msg.login("201");
        Activity pick = Robolectric.buildActivity(PushMessageAddressSelectedActivity.class).setup().get();
        RecyclerView rv = pick.findViewById(R.id.show_address_list_rc);
        Msg.await(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.address_name_tv).performClick();
        Msg.await(() -> true);
        pick.findViewById(R.id.edit_message_ll).performClick();
        Intent it = shadowOf(pick).getNextStartedActivity();
        assertEquals("平江县", it.getStringExtra("area_code"));

        MessagePushActivity push = Robolectric.buildActivity(MessagePushActivity.class, it).setup().get();
        int before = BackendStub.table("notice").size();
        write(push, "防汛通知", "今晚有暴雨，请注意安全。");
        Msg.await(push::isFinishing);
        assertEquals(before + 3, BackendStub.table("notice").size());
        assertEquals(1, BackendStub.rows("notice", java.util.Map.of("village", "430626002001", "title", "防汛通知"), "village", "title").size());

        BaseApplication.examineSetting = new Gson().fromJson("{\"noticeAuditEnable\":{\"status\":\"1\",\"textEnable\":\"1\",\"aliyEnable\":\"1\"}}", ExamineSetting.class);
        MessagePushActivity censored = Robolectric.buildActivity(MessagePushActivity.class, it).setup().get();
        write(censored, "通知", "禁止赌博");
        Msg.await(() -> ShadowToast.showedToast("内容含有违规信息，请修改后发布"));
        assertEquals(before + 3, BackendStub.table("notice").size());
        BaseApplication.examineSetting = null;
    }

    /** With the text check on before its token has come, the notice is held back and the screen answers; the settings come again. */
    @Test
    public void auditBeforeItsToken() throws Exception {
        Msg.login("201");
        ExamineSetting audit = new Gson().fromJson("{\"baidu_token\":\"\",\"noticeAuditEnable\":{\"status\":\"1\",\"textEnable\":\"1\",\"baiDuEnable\":\"1\"}}", ExamineSetting.class);
        BaseApplication.examineSetting = audit;
        MessagePushActivity push = compose(1, "城关村");
        int before = BackendStub.table("notice").size();
        write(push, "通知", "明天开会");
        Msg.await(() -> ShadowToast.showedToast("内容含有违规信息，请修改后发布") && BaseApplication.examineSetting != audit);
        assertEquals(before, BackendStub.table("notice").size());
        BaseApplication.examineSetting = null;
    }

    @Test
    public void pushToOneVillage() throws Exception {
        Msg.login("201");
        MessagePushActivity push = compose(1, "城关村");
        write(push, "修路通知", "村道明日起封闭施工。");
        Msg.await(push::isFinishing);
        assertEquals(List.of("430626001002"), villages("修路通知"));

        // A voice notice to 民建村, recorded while the microphone hears a 440 Hz tone, 16-bit at 16 kHz, coming as it is spoken.
        MessagePushActivity voice = compose(0, "民建村");
        AtomicLong heard = new AtomicLong();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int off, int size, boolean blocking) {
                for (int i = off; i + 1 < off + size; i += 2) {
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * heard.getAndIncrement() / 16000));
                    data[i] = (byte) v;
                    data[i + 1] = (byte) (v >> 8);
                }
                SystemClock.sleep(size / 32);
                return size;
            }
        });
        View screen = voice.findViewById(android.R.id.content);
        assertTrue(Msg.clickText(screen, "点击 录音"));
        Msg.await(() -> heard.get() >= 40000);
        assertTrue(Msg.clickText(screen, "点击 结束"));
        Msg.await(() -> voice.findViewById(R.id.audio_show_rl).getVisibility() == View.VISIBLE);
        byte[] mp3 = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "dajing/audio/mp3/"
                + ((TextView) voice.findViewById(R.id.audio_name_time)).getText()).toPath());
        write(voice, "广播通知", "");
        Msg.await(voice::isFinishing);
        assertEquals(List.of("430626001001"), villages("广播通知"));

        // The sender opens both from 我的发送 in the hub; a resident of each village from 通告查看 on the home screen, without the other's.
        MessageActivity hub = Robolectric.buildActivity(MessageActivity.class).setup().get();
        tap(hub, R.id.message_tablayout, 2);
        opens(hub, row(hub.findViewById(R.id.message_rc), R.id.item_name, "修路通知"), "城关村", null);
        opens(hub, row(hub.findViewById(R.id.message_rc), R.id.item_name, "广播通知"), "民建村", mp3);
        reads("204", "修路通知", "城关村", null, "广播通知");
        reads("202", "广播通知", "民建村", mp3, "修路通知");
    }

    /** With the first town's villages open, the whole county is picked, then its first village taken out again. */
    @Test
    public void pickTheCountyButOneVillage() throws Exception {
        Msg.login("201");
        Activity pick = Robolectric.buildActivity(PushMessageAddressSelectedActivity.class).setup().get();
        RecyclerView rv = pick.findViewById(R.id.show_address_list_rc);
        Msg.await(() -> rv.findViewHolderForAdapterPosition(0) != null);
        View area = rv.findViewHolderForAdapterPosition(0).itemView;
        area.findViewById(R.id.address_is_open_iv).performClick();
        RecyclerView towns = area.findViewById(R.id.message_address_second_rc);
        Msg.await(() -> towns.findViewHolderForAdapterPosition(0) != null);
        towns.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_open_three_iv).performClick();
        area.findViewById(R.id.address_name_tv).performClick();
        RecyclerView villages = area.findViewById(R.id.message_address_three_rc);
        Msg.await(() -> villages.findViewHolderForAdapterPosition(0) != null);
        TextView first = villages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_name);
        assertEquals("民建村", first.getText().toString());
        first.performClick();
        Msg.await(() -> true);
        pick.findViewById(R.id.edit_message_ll).performClick();
        Intent it = shadowOf(pick).getNextStartedActivity();
        assertEquals("城关村", it.getStringExtra("code"));
        assertEquals("安定镇", it.getStringExtra("street_code"));
    }

    /** In 我的发送, the unit filter tapped before the filter lists have come shows nothing yet; the town filter, tapped until they came, shows the towns. */
    @Test
    public void sentFilterBeforeItsListsCome() throws Exception {
        Msg.login("201");
        MessageActivity hub = Robolectric.buildActivity(MessageActivity.class).setup().get();
        tap(hub, R.id.message_tablayout, 2);
        View sent = hub.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.message_viewpager + ":2").getView();
        sent.findViewById(R.id.address_area).performClick();
        RecyclerView towns = shadowOf(hub.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rc);
        // the town filter is tapped again until the towns show
        Msg.await(() -> towns.findViewHolderForAdapterPosition(1) != null || !sent.findViewById(R.id.address_street).performClick());
        assertEquals("安定镇", ((TextView) towns.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv)).getText().toString());
    }

    /** In the compose screen for the village at the index of the first town, as picked in the address picker. */
    private static MessagePushActivity compose(int village, String name) throws Exception {
        Activity pick = Robolectric.buildActivity(PushMessageAddressSelectedActivity.class).setup().get();
        Msg.pickVillage(pick, village);
        Intent it = shadowOf(pick).getNextStartedActivity();
        assertEquals(name, it.getStringExtra("code"));
        return Robolectric.buildActivity(MessagePushActivity.class, it).setup().get();
    }

    /** The villages the stand-in stored the notice for. */
    private static List<String> villages(String title) {
        return BackendStub.rows("notice", Map.of("title", title), "title").stream().map(n -> n.get("village").getAsString()).collect(Collectors.toList());
    }

    /** The resident opens the notice from 通告查看 on the home screen, among his 个人通知, which do not hold the other village's notice. */
    private static void reads(String uid, String title, String village, byte[] mp3, String other) throws Exception {
        Msg.login(uid);
        WelfareActivity home = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        tap(home, R.id.tablayout, 2);
        RecyclerView list = home.findViewById(R.id.message_rc);
        assertEquals("李建国 村干部", ((TextView) row(list, R.id.item_title, title).findViewById(R.id.item_unit_info)).getText().toString());
        TextView mode = home.findViewById(R.id.show_notification_mode);
        assertTrue(Msg.clickText(mode, "个人\n通知"));
        Msg.await(() -> "所有\n公告".equals(mode.getText().toString()));
        View row = row(list, R.id.item_title, title);
        assertTrue(((BaseQuickAdapter<MessageListItemBean.DataBean, ?>) list.getAdapter()).getData().stream().noneMatch(n -> other.equals(n.getTitle())));
        opens(home, row, village, mp3);
    }

    /** Taps the tab at the index, as a user does. */
    private static void tap(Activity a, int tabs, int index) {
        ((ViewGroup) ((ViewGroup) a.findViewById(tabs)).getChildAt(0)).getChildAt(index).performClick();
    }

    /** The row of the list whose title shows the text, once it shows (scrolling down to it; rows without a title, as the load-more one, skipped). */
    private static View row(RecyclerView list, int title, String text) throws Exception {
        View[] row = new View[1];
        Msg.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView shown = list.getChildAt(i).findViewById(title);
                if (shown != null && text.equals(shown.getText().toString())) row[0] = list.getChildAt(i);
            }
            if (row[0] == null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return row[0] != null;
        });
        return row[0];
    }

    /**
     * Taps the row: the notice's detail opens with its sender and the village's address; with a recording, its voice row shows
     * the recording's whole seconds (MPEG-2 layer III frames of 144 bytes, 576 samples at 16 kHz, as the app records) and
     * plays the served file, which holds the recording.
     */
    private static void opens(Activity from, View row, String village, byte[] mp3) throws Exception {
        row.performClick();
        Intent it = shadowOf(from).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), it.getComponent().getClassName());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, it).setup().get();
        TextView sender = detail.findViewById(R.id.message_company_name);
        Msg.await(() -> sender.getText().length() > 0);
        assertEquals("民建村村委会 - 李建国", sender.getText().toString());
        assertEquals("平江县汉昌镇" + village, ((TextView) detail.findViewById(R.id.message_address)).getText().toString());
        assertEquals(mp3 == null ? View.GONE : View.VISIBLE, detail.findViewById(R.id.audio_show_rl).getVisibility());
        if (mp3 == null) return;
        int seconds = mp3.length / 144 * 576 / 16000;
        assertTrue(seconds >= 2);
        assertEquals(TimeUtils.long2String(seconds * 1000L), ((TextView) detail.findViewById(R.id.audio_end_time)).getText().toString());
        String served = System.getProperty("patrol.backend") + BackendStub.rows("notice", Map.of("title", "广播通知"), "title").get(0).get("audio").getAsString();
        try (InputStream in = new URL(served).openStream()) {
            assertArrayEquals(mp3, in.readAllBytes());
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(served), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        ImageView play = detail.findViewById(R.id.audio_play_status);
        play.performClick();
        Msg.await(() -> play.getDrawable() instanceof AnimationDrawable);
    }

    private static void write(Activity push, String title, String content) {
        ((EditText) push.findViewById(R.id.message_title)).setText(title);
        ((EditText) push.findViewById(R.id.message_content)).setText(content);
        push.findViewById(R.id.travel_save_iv).performClick();
    }
}
