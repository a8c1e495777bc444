/*
 * As user 202, opens the commentable detail of notice 231, waits for it to load, and sends
 * feedback. It then checks the stub's feedback row and the one-item comment list, and that tapping
 * the unread link starts the people screen with the right extras. The backend is started before
 * the test and stopped after it.
 */
package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.MessageCanPLDetailActivity;
import jalretec.dajing.com.activity.NotificationMeetingPeopleActivity;

/** Send feedback on a notice, see it listed, and open the list of who has not read it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void feedbackIsSentAndListed() {
        Backend.login("202");
        MessageCanPLDetailActivity detail = Robolectric.buildActivity(MessageCanPLDetailActivity.class,
                new Intent().putExtra("messageID", "231")).setup().get();
        TextView from = detail.findViewById(R.id.message_company_name);
        // The sender name turning non-empty marks the notice as loaded; only then is feedback
        // typed and sent.
        Backend.until(() -> from.getText().length() > 0);

        ((EditText) detail.findViewById(R.id.emjio_et)).setText("建议建在村口");
        detail.findViewById(R.id.emoji_send).performClick();
        Backend.until(() -> BackendStub.one("feedback", "pid", "231") != null);
        assertEquals("建议建在村口", BackendStub.one("feedback", "pid", "231").get("content").getAsString());
        RecyclerView list = detail.findViewById(R.id.pl_recycler_view);
        // The adapter can still be null before the list is first filled, so it is checked before
        // its count; one item means only this feedback is listed.
        Backend.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        detail.findViewById(R.id.show_no_read).performClick();
        Intent people = shadowOf(detail).getNextStartedActivity();
        assertEquals(NotificationMeetingPeopleActivity.class.getName(), people.getComponent().getClassName());
        assertEquals("231", people.getStringExtra("meetingID"));
        // Mode "2" asks for the unread-people view, the same pair of extras MeetingPeopleTest
        // passes for notice 231.
        assertEquals("2", people.getStringExtra("mode"));
    }
}
