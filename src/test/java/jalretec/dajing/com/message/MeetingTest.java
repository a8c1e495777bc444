package jalretec.dajing.com.message;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.ApplyPeopleSetActivity;
import jalretec.dajing.com.activity.InvitationSpeakPeopleSetActivity;
import jalretec.dajing.com.activity.MessageActivity;
import jalretec.dajing.com.views.MeetingListDialog;
import jalretec.dajing.com.views.MeetingSpeakChangeDialog;

/** Jobs 54, 59, 60: the hub's meeting room (join from the list, speakers, a speak request, ending it); choosing the host; inviting a speaker. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest {

    @BeforeClass
    public static void backend() throws Exception {
        Msg.backend();
    }

    @Test
    public void joinSpeakAndEnd() throws Exception {
        Msg.login("201");
        String id = Msg.call("SetMeeting", "uid", "201", "title", "村务会议", "content", "讨论村庄清洁", "hosts", "201", "attendee", "202,203")
                .getAsJsonObject("data").get("id").getAsString();
        MessageActivity.mainPeopleID = "201";
        MessageActivity hub = Robolectric.buildActivity(MessageActivity.class).setup().get();
        hub.findViewById(R.id.meeting_more).performClick();
        Msg.await(() -> ShadowDialog.getLatestDialog() instanceof MeetingListDialog);
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.meeting_list_rc);
        Msg.await(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_join).performClick();
        TextView title = hub.findViewById(R.id.dialog_title);
        Msg.await(() -> "村务会议".equals(title.getText().toString()));
        assertEquals(id, String.valueOf(BaseApplication.meetingID));
        hub.findViewById(R.id.speack_people).performClick();
        Msg.await(() -> MessageActivity.sortUIDList.size() == 2);
        hub.findViewById(R.id.bigroom_start_speack_sl).performClick();
        Msg.await(() -> BackendStub.one("speak_request", "key", id + "/201") != null);
        hub.findViewById(R.id.close_speack_sb).performClick();
        Msg.await(() -> "2".equals(BackendStub.one("meeting", "id", id).get("hy_status").getAsString()));
        assertEquals(-1, BaseApplication.meetingID);
    }

    @Test
    public void chooseHostAndInviteSpeaker() throws Exception {
        Msg.login("203");
        Msg.connect("203");
        Robolectric.buildActivity(MessageActivity.class).setup();
        Msg.tapFirst(Robolectric.buildActivity(ApplyPeopleSetActivity.class).setup().get(), R.id.recycler_view, 0);
        Msg.await(() -> !"".equals(MessageActivity.mainPeopleID));
        assertEquals(BackendStub.table("user").get(0).get("uid").getAsString(), MessageActivity.mainPeopleID);

        BaseApplication.meetingID = 777;
        Msg.tapFirst(Robolectric.buildActivity(InvitationSpeakPeopleSetActivity.class).setup().get(), R.id.recycler_view, 0);
        Msg.await(() -> BackendStub.one("spokesman", "hid", "777") != null);
        // the invitation reaches the invitee's meeting room once the invitee is connected
        assertEquals("201", BackendStub.one("spokesman", "hid", "777").get("uid").getAsString());
        Msg.login("201");
        Robolectric.buildActivity(MessageActivity.class).setup();
        Msg.connect("201");
        Msg.await(() -> ShadowDialog.getLatestDialog() instanceof MeetingSpeakChangeDialog);
    }
}
