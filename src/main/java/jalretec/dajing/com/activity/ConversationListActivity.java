package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import jalretec.dajing.com.R;

/**
 * The conversation list that RongIM.startConversationList opens (rong://<package>/conversationlist):
 * the IM kit's ConversationListFragment, whose rows open the chat through the app's
 * ConversationListBehaviorListener.
 */
public class ConversationListActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation_list);
    }
}
