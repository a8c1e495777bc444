package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.ConversationActivity;
import jalretec.dajing.com.activity.NotificationMeetingPeopleActivity;
import jalretec.dajing.com.bean.LiveMessageBean;
import jalretec.dajing.com.views.LiveMessage;

/** A meeting card sent over the IM; the invitee acknowledges it in the chat, the sender's card opens the feedback list. */
@RunWith(RobolectricTestRunner.class)
public class LiveMessageTest {
    private Activity chat;
    private LiveMessage card;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        LiveMessageBean bean = new LiveMessageBean();
        bean.setName("李建国");
        bean.setTitle("六月村民代表会议");
        bean.setStartTime("2020-06-30 19:00");
        bean.setContent("讨论垃圾分类亭选址");
        bean.setMeetingId("232");
        card = LiveMessage.obtain(bean);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** 201 sends the card to the invitee over the IM, as the meeting dialog does; then uid opens the chat with other. Returns the card's button. */
    private TextView cardInChat(String invitee, String uid, String other) throws Exception {
        sendCard(invitee);
        Backend.login(uid);
        Backend.connect(uid);
        BaseApplication.userid = other;
        chat = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        Backend.until(() -> chat.findViewById(R.id.is_read) != null);
        assertEquals("会议名: 六月村民代表会议", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        return chat.findViewById(R.id.is_read);
    }

    private void sendCard(String invitee) throws Exception {
        Backend.login("201");
        Backend.connect("201");
        RongIM.getInstance().sendMessage(Message.obtain(invitee, Conversation.ConversationType.PRIVATE, card), "消息自定义", null, null);
    }

    /** The card reaches an invitee who is in a chat with someone else: the receive listener knows it as the meeting notice and opens no 新消息 popup. */
    @Test
    public void inviteeInAnotherChatGetsNoPopup() throws Exception {
        sendCard("202");
        BaseApplication.userid = "203";
        BaseApplication.messageTitle = null;
        Backend.login("202");
        Backend.connect("202");
        Backend.until(() -> BaseApplication.messageTitle != null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void inviteeAcknowledges() throws Exception {
        TextView button = cardInChat("202", "202", "201");
        assertEquals("回复邀请人", button.getText().toString());
        button.performClick();
        Backend.until(() -> BackendStub.one("attendee", "key", "232/202") != null);
        assertNotNull(BackendStub.one("attendee", "key", "232/202"));
    }

    @Test
    public void senderOpensTheFeedbackList() throws Exception {
        TextView button = cardInChat("203", "201", "203");
        assertEquals("查看通知反馈", button.getText().toString());
        button.performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(NotificationMeetingPeopleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("232", open.getStringExtra("meetingID"));
    }
}
