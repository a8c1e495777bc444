/*
 * Tests the chat screens against the backend that Msg.backend prepares once for the class. Each
 * test logs a user in through Msg, builds activities with Robolectric, and uses Msg.await until
 * replies have changed the views, BaseApplication's static fields or the stored rows. The write
 * helper opens a temporary session with SetTemporary and sends a text through the conversation
 * screen. Other tests then log in as the receiver, connect, and follow the popup or the
 * conversation list into the chat. BaseApplication.userid holds the chat's other user; the screens
 * set it on navigation, and the tests check it afterwards.
 */
package jalretec.dajing.com.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.ConversationActivity;
import jalretec.dajing.com.activity.ConversationListActivity;
import jalretec.dajing.com.activity.MainActivity;
import jalretec.dajing.com.activity.NewMessageNotificationActivity;
import jalretec.dajing.com.activity.SearchContactPeopleActivity;
import jalretec.dajing.com.guide.RealTabHost;

/** Search a contact and open a temporary chat, follow and end it; a message reaches the other user, whose popup and conversation list open the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Runs once for the class, so every test shares one backend and its stored rows.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Msg.backend();
    }

    @Test
    public void searchChatFollowAndEnd() throws Exception {
        SearchContactPeopleActivity search = searchOnePerson();
        ((RecyclerView) search.findViewById(R.id.contact_recycler_view)).getChildAt(0).performClick();
        // peek leaves the intent queued for getNextStartedActivity on the next line; the wait is
        // needed because the start only happens after a reply.
        Msg.await(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent it = shadowOf(search).getNextStartedActivity();
        // The one row found belongs to user 202, so tapping it sets the partner id that the chat
        // screen reads.
        assertEquals("202", BaseApplication.userid);

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, it).setup().get();
        TextView attention = chat.findViewById(R.id.attention_tv);
        View stop = chat.findViewById(R.id.stop_conversition);
        // The follow label is read only once the stop button shows, after the screen has loaded
        // the session.
        Msg.await(() -> stop.getVisibility() == View.VISIBLE);
        assertEquals("是否关注此用户", attention.getText().toString());
        chat.findViewById(R.id.attention_user_sb).performClick();
        Msg.await(() -> "已关注此用户".equals(attention.getText().toString()));
        stop.performClick();
        Msg.await(() -> chat.findViewById(R.id.conversition_status_tv).getVisibility() == View.VISIBLE);
        // Ending the chat sets zt to "0" on the temporary row whose pid is 202.
        assertEquals("0", BackendStub.one("temporary", "pid", "202").get("zt").getAsString());
    }

    @Test
    public void allShowsEveryoneAfterASearch() throws Exception {
        SearchContactPeopleActivity search = searchOnePerson();
        search.findViewById(R.id.address_all).performClick();
        // The all button clears the search field; the list must then grow past the single match.
        assertEquals("", ((EditText) search.findViewById(R.id.search_speak_people_et)).getText().toString());
        RecyclerView rv = search.findViewById(R.id.contact_recycler_view);
        Msg.await(() -> rv.getChildCount() > 1);
    }

    /** User 201 searches the contacts for 周桂英, who is the one row found. */
    private static SearchContactPeopleActivity searchOnePerson() throws Exception {
        // The search is started by the keyboard's search action on the field, not by a button.
        Msg.login("201");
        SearchContactPeopleActivity search = Robolectric.buildActivity(SearchContactPeopleActivity.class).setup().get();
        EditText et = search.findViewById(R.id.search_speak_people_et);
        et.setText("周桂英");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = search.findViewById(R.id.contact_recycler_view);
        Msg.await(() -> rv.getChildCount() == 1);
        return search;
    }

    @Test
    public void messageReachesTheOtherUserAndPopsUp() throws Exception {
        String shown = write("201", "202", "明早八点开会");
        // The multiline regex deletes every line that lacks the text, using a negative lookahead,
        // so only the sent line is left. For example, "x\n我: 明早八点开会\n" becomes "我: 明早八点开会\n".
        assertEquals("我: 明早八点开会\n", shown.replaceAll("(?m)^(?!.*明早八点开会).*\\n", ""));

        Msg.login("202");
        // Connecting as the receiver after logging in is what lets the waiting message arrive and
        // open the popup.
        Msg.connect("202");
        Intent[] popup = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so other starts are skipped until
        // the popup's intent comes up.
        Msg.await(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && NewMessageNotificationActivity.class.getName().equals(popup[0].getComponent().getClassName()));
        Activity note = Robolectric.buildActivity(NewMessageNotificationActivity.class, popup[0]).setup().get();
        assertEquals("李主任", ((TextView) note.findViewById(R.id.user_name)).getText().toString());
        assertEquals("明早八点开会", ((TextView) note.findViewById(R.id.content)).getText().toString());
        note.findViewById(R.id.message_main_info).performClick();
        // The condition already holds; the call only gives the click's follow-up a turn before the
        // started intent is read.
        Msg.await(() -> true);
        Intent it = shadowOf(note).getNextStartedActivity();
        // Tapping the popup sets the partner to the sender, 201.
        assertEquals("201", BaseApplication.userid);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, it).setup().get();
        Msg.await(() -> Msg.texts(chat.findViewById(R.id.conversation)).contains("明早八点开会"));
    }

    @Test
    @Config(shadows = RealTabHost.class, instrumentedPackages = "jalretec.dajing.com.guide.tabhost") // the main screen's tabs, as GuideHomeTest
    public void conversationListOpensTheChat() throws Exception {
        // The message from 203 is written first, so it is waiting when 202 connects and the list
        // opens.
        write("203", "202", "村口路灯坏了");
        Msg.login("202");
        Msg.connect("202");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_user_message).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The intent is resolved through the package manager, so the check holds whether or not
        // the intent names its component directly.
        assertEquals(ConversationListActivity.class.getName(), open.resolveActivity(main.getPackageManager()).getClassName());
        Activity list = Robolectric.buildActivity(ConversationListActivity.class, open).setup().get();
        ListView rows = list.findViewById(R.id.conversation_list);
        // The first row shows the sender's name, then the last message.
        Msg.await(() -> Msg.texts(rows).startsWith("吴大哥\n村口路灯坏了\n"));
        // Clicking row 0 sets both the partner id and the chat title before the conversation
        // screen starts.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals("203", BaseApplication.userid);
        assertEquals("吴大哥", BaseApplication.messageTitle);
        assertEquals(ConversationActivity.class.getName(), shadowOf(list).getNextStartedActivity().resolveActivity(list.getPackageManager()).getClassName());
    }

    /** As from, with a temporary session open, types text into the chat with to and sends it; returns what the chat then shows, closed. */
    private static String write(String from, String to, String text) throws Exception {
        Msg.login(from);
        Msg.connect(from);
        // The temporary session must exist before the chat opens, so the input bar can become
        // available.
        Msg.call("SetTemporary", "uid", from, "pid", to);
        // The conversation screen is built without an intent, so the partner comes from this
        // static field.
        BaseApplication.userid = to;
        ActivityController<ConversationActivity> chat = Robolectric.buildActivity(ConversationActivity.class).setup();
        ViewGroup bar = chat.get().findViewById(R.id.rc_extension);
        // The bar shows once the chat is ready; its first child is the text field and its second
        // is the send button.
        Msg.await(() -> bar.getVisibility() == View.VISIBLE);
        ((EditText) bar.getChildAt(0)).setText(text);
        bar.getChildAt(1).performClick();
        View shown = chat.get().findViewById(R.id.conversation);
        Msg.await(() -> Msg.texts(shown).contains(text));
        // One more pass after the text appears lets later updates land before the texts are
        // captured.
        Msg.await(() -> true);
        String texts = Msg.texts(shown);
        // The chat is driven through destroy, so no open screen stays behind for the next login.
        chat.pause().stop().destroy();
        return texts;
    }
}
