/*
 * Opens notice 230 in the detail screen; the open helper waits until the sender line fills and
 * checks its text. User 202 reading it leaves a local read mark and a stub read row, and can post
 * a reply. Back closes the emoji panel before it closes the screen. The sender, 201, uses the
 * title bar's right text to open a dialog that sends the notice again with a count. Each test
 * starts the backend first and stops it afterwards.
 */
package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.library.SuperTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MessageDetailActivity;
import jalretec.dajing.com.bean.MessageIsReadBean;

/** Read a notice and reply to it; its sender can have it sent again. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDetailTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private MessageDetailActivity open() {
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, new Intent().putExtra("messageID", "230")).setup().get();
        TextView from = detail.findViewById(R.id.message_company_name);
        Backend.until(() -> from.getText().length() > 0);
        // The sender line joins the village committee name and the sender's name with " - ".
        assertEquals("民建村村委会 - 李建国", from.getText().toString());
        return detail;
    }

    @Test
    public void readAndReply() {
        Backend.login("202");
        MessageDetailActivity detail = open();
        // Opening the notice stores a local LitePal row for message 230, which marks it as read on
        // the device.
        assertTrue(DataSupport.isExist(MessageIsReadBean.class, "messageID = ?", "230"));
        // The stub keys read rows as "notice/user", here "230/202".
        assertNotNull(BackendStub.one("read", "key", "230/202"));

        ((EditText) detail.findViewById(R.id.emjio_et)).setText("收到，周六参加");
        detail.findViewById(R.id.emoji_send).performClick();
        Backend.until(() -> BackendStub.one("reply", "tid", "230") != null);
        assertEquals("收到，周六参加", BackendStub.one("reply", "tid", "230").get("content").getAsString());
        // The reply's pid holds 201, the notice's sender (the resend test logs in as 201), not the
        // replying user 202.
        assertEquals("201", BackendStub.one("reply", "tid", "230").get("pid").getAsString());
    }

    @Test
    public void backClosesTheEmojiPanelBeforeTheNotice() {
        Backend.login("202");
        MessageDetailActivity detail = open();
        View emoji = detail.findViewById(R.id.emoji_ll);
        detail.findViewById(R.id.message_emjio).performClick();
        // The emoji panel is shown only after the emoji icon is tapped, so the test waits for it
        // to become visible.
        Backend.until(() -> emoji.getVisibility() == View.VISIBLE);
        detail.onBackPressed();
        // With the panel open, the first back press only hides the panel and leaves the screen
        // running.
        assertFalse(detail.isFinishing());
        assertEquals(View.GONE, emoji.getVisibility());
    }

    @Test
    public void senderSendsItAgain() {
        Backend.login("201");
        MessageDetailActivity detail = open();
        ((View) ((SuperTextView) detail.findViewById(R.id.back)).getRightTextView().getParent()).performClick();
        // Tapping the right text's parent view opens the resend dialog, which is then the latest
        // dialog.
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.send_count)).setText("3");
        again.findViewById(R.id.enter_sb).performClick();
        Backend.until(() -> BackendStub.one("replay", "pid", "230") != null);
        // The stub's replay row for notice 230 keeps the count typed into the dialog, "3".
        assertEquals("3", BackendStub.one("replay", "pid", "230").get("number").getAsString());
    }
}
