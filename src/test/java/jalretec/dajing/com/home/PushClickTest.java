/*
 * Checks where push notifications lead. The tap helper builds a Umeng UMessage with type and
 * prod_id extras and hands it to the click handler registered on the app's PushAgent. It then
 * returns the next activity the application started. The test first resets
 * BaseApplication.acShowCount and fires NotificationBroadcastReceiver, then checks the screens
 * opened by a type 1 push and a type 5 push.
 */
package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.activity.MessageDetailActivity;
import jalretec.dajing.com.activity.NotificationMeetingPeopleActivity;
import jalretec.dajing.com.activity.WelfareActivity;
import jalretec.dajing.com.service.NotificationBroadcastReceiver;
import jalretec.dajing.com.util.MyActivityManager;

/** A tapped push opens the screen its type names; the notification receiver reopens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    /**
     * Returns what getNextStartedActivity gives, which is null if the handler started nothing, so
     * callers would fail on getComponent.
     */
    private Intent tap(String type, String id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The JSON carries a msg_id, a notification display_type and a title, while type and
        // prod_id go into extra.
        UMessage push = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"title\":\"通知\"}}"));
        push.extra = new HashMap<>();
        push.extra.put("type", type);
        push.extra.put("prod_id", id);
        ((UmengNotificationClickHandler) PushAgent.getInstance(app).getNotificationClickHandler()).dealWithCustomAction(app, push);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushTypesOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no screen in front, the receiver reopens the current screen, or the home screen when there is none.
        BaseApplication.acShowCount = 0;
        // The expected target is read from MyActivityManager before the receiver runs, so one
        // assertion covers both the case with a current activity and the case without.
        Activity current = MyActivityManager.getInstance().getCurrentActivity();
        new NotificationBroadcastReceiver().onReceive(app, new Intent());
        assertEquals(current == null ? WelfareActivity.class.getName() : current.getComponentName().getClassName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Type 1 with id 230 opens the message detail with the id as messageID, and in a new task,
        // since it is started from the application context.
        Intent notice = tap("1", "230");
        assertEquals(MessageDetailActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("230", notice.getStringExtra("messageID"));
        assertTrue((notice.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Type 5 opens the meeting notification screen, with the id passed as meetingID instead.
        Intent meeting = tap("5", "232");
        assertEquals(NotificationMeetingPeopleActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals("232", meeting.getStringExtra("meetingID"));
    }
}
