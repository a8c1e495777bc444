package jalretec.dajing.com.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;
import jalretec.dajing.com.BaseApplication;
import jalretec.dajing.com.R;
import jalretec.dajing.com.activity.ConversationActivity;
import jalretec.dajing.com.activity.NewMessageNotificationActivity;
import jalretec.dajing.com.activity.SearchContactPeopleActivity;

/** Jobs 50-52: search a contact and open a temporary chat, follow and end it; the new-message popup opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @BeforeClass
    public static void backend() throws Exception {
        Msg.backend();
    }

    @Test
    public void searchChatFollowAndEnd() throws Exception {
        Msg.login("201");
        SearchContactPeopleActivity search = Robolectric.buildActivity(SearchContactPeopleActivity.class).setup().get();
        EditText et = search.findViewById(R.id.search_speak_people_et);
        et.setText("周桂英");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = search.findViewById(R.id.contact_recycler_view);
        Msg.await(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).performClick();
        Msg.await(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent it = shadowOf(search).getNextStartedActivity();
        assertEquals("202", BaseApplication.userid);

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, it).setup().get();
        TextView attention = chat.findViewById(R.id.attention_tv);
        View stop = chat.findViewById(R.id.stop_conversition);
        Msg.await(() -> stop.getVisibility() == View.VISIBLE);
        assertEquals("是否关注此用户", attention.getText().toString());
        chat.findViewById(R.id.attention_user_sb).performClick();
        Msg.await(() -> "已关注此用户".equals(attention.getText().toString()));
        stop.performClick();
        Msg.await(() -> chat.findViewById(R.id.conversition_status_tv).getVisibility() == View.VISIBLE);
        assertEquals("0", BackendStub.one("temporary", "pid", "202").get("zt").getAsString());
    }

    @Test
    public void popupOpensTheChat() throws Exception {
        Msg.login("201");
        Intent it = new Intent().putExtra("targetId", "203").putExtra("name", "吴大哥").putExtra("content", "你好");
        Activity popup = Robolectric.buildActivity(NewMessageNotificationActivity.class, it).setup().get();
        assertEquals("你好", ((TextView) popup.findViewById(R.id.content)).getText().toString());
        popup.findViewById(R.id.message_main_info).performClick();
        Msg.await(() -> true);
        assertEquals(ConversationActivity.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        assertEquals("203", BaseApplication.userid);
    }
}
