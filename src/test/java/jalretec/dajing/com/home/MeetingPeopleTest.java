/*
 * Opens the people screen as user 201 in three setups. Meeting 232 has two unconfirmed invitees,
 * and only one once 202 confirms through the stub's SetAttendee handler. Notice 231 in mode "2"
 * lists three people who have not read it. The people helper builds the screen and waits until the
 * list holds the expected count and its first row is laid out.
 */
package jalretec.dajing.com.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.NotificationMeetingPeopleActivity;

/** Who of a meeting's invitees has not confirmed, and who has not read a notice. */
@RunWith(RobolectricTestRunner.class)
public class MeetingPeopleTest {
    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.login("201");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private RecyclerView people(Intent open, int count) {
        NotificationMeetingPeopleActivity screen = Robolectric.buildActivity(NotificationMeetingPeopleActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.listView);
        // Waiting for a view holder at position 0 as well as the count makes sure rows are bound
        // before their names are read.
        Backend.until(() -> list.getAdapter().getItemCount() == count && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    @Test
    public void unconfirmedInviteesAndUnreadPeople() throws Exception {
        // Without a mode extra the screen lists meeting 232's invitees who have not confirmed: two
        // at first.
        RecyclerView invitees = people(new Intent().putExtra("meetingID", "232"), 2);
        assertEquals("周桂英", ((TextView) invitees.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_name)).getText().toString());

        // Calling the stub's SetAttendee handler directly confirms 202 for meeting 232, so a
        // freshly opened screen lists one invitee.
        backend.BackendStub.V1.get("SetAttendee").answer(java.util.Map.of("uid", "202", "hid", "232"));
        people(new Intent().putExtra("meetingID", "232"), 1);

        // Mode "2" with notice 231 lists its three unread people; the second row is 吴志强.
        RecyclerView unread = people(new Intent().putExtra("meetingID", "231").putExtra("mode", "2"), 3);
        assertEquals("吴志强", ((TextView) unread.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_name)).getText().toString());
    }
}
