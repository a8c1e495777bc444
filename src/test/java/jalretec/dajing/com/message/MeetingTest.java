package jalretec.dajing.com.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.ApplyPeopleSetActivity;
import jalretec.dajing.com.activity.InvitationSpeakPeopleSetActivity;
import jalretec.dajing.com.activity.MessageActivity;
import jalretec.dajing.com.activity.PushMessageAddressSelectedActivity;
import jalretec.dajing.com.bean.MeetingSetSaveBean;
import jalretec.dajing.com.views.MeetingListDialog;
import jalretec.dajing.com.views.MeetingSpeakChangeDialog;
import jalretec.dajing.com.views.SpeakPeopleSetDialog;

/** The hub's meeting room (join from the list, speakers, a speak request, ending it) and setting one up; choosing the host; inviting a speaker. */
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

    /**
     * The host sets up an open meeting in the dialog, its open address one village chosen in the address picker: the stored
     * meeting names that village, and it is listed to a resident of that village, not to one of another village.
     */
    @Test
    public void setUpWithAVillage() throws Exception {
        Msg.login("203");
        Msg.connect("203");
        MessageActivity.applyPeopleID = "202"; // people chosen as in chooseHostAndInviteSpeaker; 201 (民建村) is neither
        MessageActivity.mainPeopleID = "203";
        MessageActivity hub = Robolectric.buildActivity(MessageActivity.class).setup().get();
        hub.findViewById(R.id.meeting_set).performClick();
        Dialog set = ShadowDialog.getLatestDialog();
        ((EditText) set.findViewById(R.id.dialog_meeting_name_et)).setText("修路议事会");
        ((EditText) set.findViewById(R.id.dialog_meeting_content_et)).setText("商量城关村修路");
        for (int time : new int[]{R.id.dialog_meeting_start_time_st, R.id.dialog_meeting_end_time_st}) {
            Msg.await(() -> true);
            set.findViewById(time).performClick();
            Msg.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        }
        Msg.await(() -> true);
        set.findViewById(R.id.dialog_meeting_is_open_cb).performClick();
        Msg.await(() -> true);
        set.findViewById(R.id.dialog_meeting_open_address_selected_st).performClick();
        Msg.pickVillage(Robolectric.buildActivity(PushMessageAddressSelectedActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get(), 1);
        Msg.await(() -> true);
        set.findViewById(R.id.dialog_meeting_set_enter_sb).performClick();
        Msg.await(() -> BackendStub.one("meeting", "title", "修路议事会") != null);
        assertEquals("城关村", BackendStub.one("meeting", "title", "修路议事会").get("code").getAsString());
        assertEquals("1", BackendStub.one("meeting", "title", "修路议事会").get("is_open").getAsString());

        assertTrue(meetingList("204").contains("修路议事会")); // 陈红 of 城关村
        assertFalse(meetingList("201").contains("修路议事会")); // 李建国 of 民建村
    }

    /**
     * The host ticks 公开会议 in the set-up and closes it (the form is kept as a draft), joins a meeting that is not public
     * and opens the set-up again: restoring the draft leaves that meeting as it was.
     */
    @Test
    public void reopenedSetUpLeavesTheJoinedMeeting() throws Exception {
        int before = BaseApplication.meetingID; // given back at the end: the other tests' lists read it
        Msg.login("201");
        DataSupport.deleteAll(MeetingSetSaveBean.class); // no draft yet (the stored rows outlive a test)
        BaseApplication.meetingID = -1;
        MessageActivity hub = Robolectric.buildActivity(MessageActivity.class).setup().get();
        hub.findViewById(R.id.meeting_set).performClick();
        Dialog set = ShadowDialog.getLatestDialog();
        Msg.await(() -> true);
        set.findViewById(R.id.dialog_meeting_is_open_cb).performClick();
        set.cancel();
        String id = Msg.call("SetMeeting", "uid", "201", "title", "账目会议", "content", "核对账目", "hosts", "201", "attendee", "202", "is_open", "0")
                .getAsJsonObject("data").get("id").getAsString();
        hub = Robolectric.buildActivity(MessageActivity.class, new Intent().putExtra("meetingID", id)).setup().get();
        Msg.await(() -> id.equals(String.valueOf(BaseApplication.meetingID)));
        hub.findViewById(R.id.meeting_set).performClick();
        for (int i = 0; i < 10; i++) { // nothing is to be sent: a bounded wait for a request that would come
            Thread.sleep(20);
            Msg.await(() -> true);
        }
        assertEquals("0", BackendStub.one("meeting", "id", id).get("is_open").getAsString());
        Msg.call("EndMeeting", "id", id); // listed to none whose list another test reads
        DataSupport.deleteAll(MeetingSetSaveBean.class);
        BaseApplication.meetingID = before;
    }

    /**
     * Logs uid in and opens, as from its push, a new meeting that 203 hosts, then its speaker list. The meeting is listed
     * to none whose list another test reads (not to 201, whom joinSpeakAndEnd logs in).
     */
    private static Dialog speakerList(String uid, String title, String content, String attendee) throws Exception {
        Msg.login(uid);
        String id = Msg.call("SetMeeting", "uid", "203", "title", title, "content", content, "hosts", "203", "attendee", attendee)
                .getAsJsonObject("data").get("id").getAsString();
        MessageActivity.mainPeopleID = "203";
        MessageActivity hub = Robolectric.buildActivity(MessageActivity.class, new Intent().putExtra("meetingID", id)).setup().get();
        Msg.await(() -> id.equals(String.valueOf(BaseApplication.meetingID)));
        hub.findViewById(R.id.speack_people).performClick();
        Msg.await(() -> ShadowDialog.getLatestDialog() instanceof SpeakPeopleSetDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the meeting list the user opens from the hub. */
    private static String meetingList(String uid) throws Exception {
        Msg.login(uid);
        MessageActivity hub = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Dialog before = ShadowDialog.getLatestDialog();
        hub.findViewById(R.id.meeting_more).performClick();
        Msg.await(() -> ShadowDialog.getLatestDialog() instanceof MeetingListDialog && ShadowDialog.getLatestDialog() != before);
        Msg.await(() -> true);
        return Msg.texts(ShadowDialog.getLatestDialog().findViewById(R.id.meeting_list_rc));
    }

    /** A town chosen in the host list's town filter lists that town's people: none live in 安定镇. */
    @Test
    public void hostListFollowsTheChosenTown() throws Exception {
        Msg.login("203");
        ApplyPeopleSetActivity set = Robolectric.buildActivity(ApplyPeopleSetActivity.class).setup().get();
        RecyclerView people = set.findViewById(R.id.recycler_view);
        Msg.await(() -> people.getAdapter().getItemCount() > 0);
        set.findViewById(R.id.address_street).performClick();
        RecyclerView towns = shadowOf(set.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rc);
        Msg.await(() -> towns.findViewHolderForAdapterPosition(1) != null);
        TextView town = towns.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv);
        assertEquals("安定镇", town.getText().toString());
        town.performClick();
        Msg.await(() -> people.getAdapter().getItemCount() == 0);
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

    /** Ticking everyone and then inverting leaves nobody ticked: inviting asks for a speaker and sends none. */
    @Test
    public void selectAllThenInvertInvitesNobody() throws Exception {
        Msg.login("203");
        InvitationSpeakPeopleSetActivity a = Robolectric.buildActivity(InvitationSpeakPeopleSetActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        Msg.await(() -> rv.findViewHolderForAdapterPosition(0) != null);
        a.findViewById(R.id.all_selected_tv).performClick();
        Msg.await(() -> true);
        a.findViewById(R.id.no_all_selected_tv).performClick();
        Msg.await(() -> true);
        a.findViewById(R.id.enter_tv).performClick();
        assertEquals("请选择发言人", ShadowToast.getTextOfLatestToast());
    }

    /** A resident in a meeting (opened as from its push) follows another attendee in the speaker list, then taps again: the follow is undone. */
    @Test
    public void followAndUnfollowAnAttendee() throws Exception {
        RecyclerView rv = speakerList("202", "修渠会议", "商量修水渠", "202,204").findViewById(R.id.speak_list__rc);
        Msg.await(() -> rv.findViewHolderForAdapterPosition(1) != null); // 陈红 (204), after the resident
        View follow = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_attention);
        follow.performClick();
        Msg.await(() -> BackendStub.one("follow", "key", "202/204") != null && !ShadowDialog.getLatestDialog().isShowing());
        follow.performClick();
        Msg.await(() -> BackendStub.one("follow", "key", "202/204") == null);
    }

    /** The host, not connected to the IM, mutes the whole meeting: the failed mute commands are not resent without end. */
    @Test
    public void offlineMuteAllIsNotResentWithoutEnd() throws Exception {
        int before = BaseApplication.meetingID; // given back at the end: the other tests' lists read it
        TextView all = speakerList("203", "禁言会议", "讨论禁言", "202").findViewById(R.id.stop_all_speak);
        all.performClick();
        ShadowLooper main = shadowOf(Looper.getMainLooper()); // stepped: an endless resend never lets the looper idle
        for (int i = 0; i < 3000 && !(main.isIdle() && "解除会议静音".contentEquals(all.getText())); i++) {
            if (main.isIdle()) Thread.sleep(10); else main.runOneTask();
        }
        assertTrue(main.isIdle() && "解除会议静音".contentEquals(all.getText()));
        BaseApplication.meetingID = before;
    }
}
