package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.NotificationMeetingPeopleActivity;
import jalretec.dajing.com.bean.LiveMessageBean;
import jalretec.dajing.com.views.LiveMessage;
import jalretec.dajing.com.views.LiveMessageItemProvider;

/** Job 21: an invitee acknowledges a meeting card in the chat; the sender's card opens the feedback list. */
@RunWith(RobolectricTestRunner.class)
public class LiveMessageTest {
    private final LiveMessageItemProvider provider = new LiveMessageItemProvider();
    private Activity chat;
    private LiveMessage card;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("202");
        chat = Robolectric.buildActivity(Activity.class).setup().get();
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

    private TextView show(Message.MessageDirection direction) {
        View row = provider.newView(chat, null);
        Message message = Message.obtain("201", Conversation.ConversationType.PRIVATE, card);
        message.setMessageDirection(direction);
        provider.bindView(row, 0, card, UIMessage.obtain(message));
        assertEquals("会议名: 六月村民代表会议", ((TextView) row.findViewById(R.id.title)).getText().toString());
        return row.findViewById(R.id.is_read);
    }

    @Test
    public void inviteeAcknowledges() {
        TextView button = show(Message.MessageDirection.RECEIVE);
        assertEquals("回复邀请人", button.getText().toString());
        button.performClick();
        Backend.until(() -> BackendStub.one("attendee", "key", "232/202") != null);
        assertNotNull(BackendStub.one("attendee", "key", "232/202"));
    }

    @Test
    public void senderOpensTheFeedbackList() {
        TextView button = show(Message.MessageDirection.SEND);
        assertEquals("查看通知反馈", button.getText().toString());
        button.performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(NotificationMeetingPeopleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("232", open.getStringExtra("meetingID"));
    }
}
