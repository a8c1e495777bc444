package jalretec.dajing.com.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MessageActivity;
import jalretec.dajing.com.activity.MessageDetailActivity;
import jalretec.dajing.com.activity.MessagePushActivity;
import jalretec.dajing.com.activity.PushMessageAddressSelectedActivity;
import jalretec.dajing.com.activity.WelfareActivity;
import jalretec.dajing.com.bean.ExamineSetting;

/**
 * Job 55: choose the county as the target, write a notice and push it to each of its villages; a censored word stops it; or choose
 * one village of a town, and the notice opens for its sender (job 58) and for a resident of the village (jobs 15, 16).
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

    @Test
    public void pushToOneVillage() throws Exception {
        Msg.login("201");
        Activity pick = Robolectric.buildActivity(PushMessageAddressSelectedActivity.class).setup().get();
        Msg.pickVillage(pick, 1);
        Intent it = shadowOf(pick).getNextStartedActivity();
        assertEquals("城关村", it.getStringExtra("code"));
        MessagePushActivity push = Robolectric.buildActivity(MessagePushActivity.class, it).setup().get();
        write(push, "修路通知", "村道明日起封闭施工。");
        Msg.await(push::isFinishing);
        assertEquals(List.of("430626001002"), BackendStub.rows("notice", Map.of("title", "修路通知"), "title").stream().map(n -> n.get("village").getAsString()).collect(Collectors.toList()));

        // The sender opens it from 我的发送 in the hub; a resident of the village from 通告查看 on the home screen.
        MessageActivity hub = Robolectric.buildActivity(MessageActivity.class).setup().get();
        tap(hub, R.id.message_tablayout, 2);
        opens(hub, row(hub.findViewById(R.id.message_rc), R.id.item_name, "修路通知"));
        Msg.login("204");
        WelfareActivity home = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        tap(home, R.id.tablayout, 2);
        View row = row(home.findViewById(R.id.message_rc), R.id.item_title, "修路通知");
        assertEquals("李建国 村干部", ((TextView) row.findViewById(R.id.item_unit_info)).getText().toString());
        opens(home, row);
    }

    /** Taps the tab at the index, as a user does. */
    private static void tap(Activity a, int tabs, int index) {
        ((ViewGroup) ((ViewGroup) a.findViewById(tabs)).getChildAt(0)).getChildAt(index).performClick();
    }

    /** The row of the list whose title shows the text, once it shows (scrolling down to it). */
    private static View row(RecyclerView list, int title, String text) throws Exception {
        View[] row = new View[1];
        Msg.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text.equals(((TextView) list.getChildAt(i).findViewById(title)).getText().toString())) row[0] = list.getChildAt(i);
            }
            if (row[0] == null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return row[0] != null;
        });
        return row[0];
    }

    /** Taps the row: the notice's detail opens with its sender and the village's address. */
    private static void opens(Activity from, View row) throws Exception {
        row.performClick();
        Intent it = shadowOf(from).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), it.getComponent().getClassName());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, it).setup().get();
        TextView sender = detail.findViewById(R.id.message_company_name);
        Msg.await(() -> sender.getText().length() > 0);
        assertEquals("民建村村委会 - 李建国", sender.getText().toString());
        assertEquals("平江县汉昌镇城关村", ((TextView) detail.findViewById(R.id.message_address)).getText().toString());
    }

    private static void write(Activity push, String title, String content) {
        ((EditText) push.findViewById(R.id.message_title)).setText(title);
        ((EditText) push.findViewById(R.id.message_content)).setText(content);
        push.findViewById(R.id.travel_save_iv).performClick();
    }
}
