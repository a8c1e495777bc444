/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationFragment (not served by any
 * registry here). Views are built in code: the message list of the conversation named by setUri
 * (rong://<package>/conversation/<type>?targetId=..; at first the activity's intent data), two
 * hidden text views and the RongExtension input bar. The app finds the last three by its ids
 * rc_extension, stop_conversition and conversition_status_tv, so they get those ids when the app
 * defines them. Rows of a content type with a registered message template are drawn by it; other
 * rows show a one-line summary.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private final List<Message> shown = new ArrayList<>();
    private RongExtension extension;
    private ListView list;
    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() { return shown.size(); }
        public Object getItem(int position) { return shown.get(position); }
        public long getItemId(int position) { return shown.get(position).getMessageId(); }
        public View getView(int position, View convertView, ViewGroup parent) { return row(position, parent); }
    };
    private final Runnable refresh = this::reload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(c);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Message m = shown.get(position);
            IContainerItemProvider.MessageProvider p = RongIM.getInstance().getMessageTemplate(m.getContent().getClass());
            // Only taps reach the template; its onItemLongClick is never called here, while the
            // library calls it on a long press to offer message options.
            if (p != null) p.onItemClick(view, position, m.getContent(), UIMessage.obtain(m));
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Uri data = getActivity() == null ? null : getActivity().getIntent().getData();
        if (targetId == null && data != null && data.getQueryParameter("targetId") != null) setUri(data);
        TextView status = new TextView(c);
        status.setText("临时会话已结束");
        status.setGravity(Gravity.CENTER);
        status.setVisibility(View.GONE);
        status.setId(appId(c, "conversition_status_tv"));
        root.addView(status);
        TextView stop = new TextView(c);
        stop.setText("结束临时会话");
        stop.setGravity(Gravity.CENTER);
        stop.setVisibility(View.GONE);
        stop.setId(appId(c, "stop_conversition"));
        root.addView(stop);
        extension = new RongExtension(c);
        extension.setId(appId(c, "rc_extension"));
        extension.setConversation(type, targetId);
        root.addView(extension);
        RongIM.getInstance().addMessageObserver(refresh);
        reload();
        return root;
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeMessageObserver(refresh);
        super.onDestroyView();
    }

    /** Shows the conversation named by rong://<package>/conversation/<type>?targetId=... */
    public void setUri(Uri uri) {
        String t = uri.getLastPathSegment();
        for (Conversation.ConversationType ct : Conversation.ConversationType.values()) {
            if (ct.getName().equalsIgnoreCase(t)) type = ct;
        }
        targetId = uri.getQueryParameter("targetId");
        if (extension != null) extension.setConversation(type, targetId);
        reload();
    }

    private void reload() {
        shown.clear();
        // Each change reloads every stored message of the conversation, with none of the library's
        // paging through older history.
        if (targetId != null) shown.addAll(RongIM.getInstance().getConversationMessages(type, targetId));
        adapter.notifyDataSetChanged();
        if (list != null && !shown.isEmpty()) list.setSelection(shown.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private View row(int position, ViewGroup parent) {
        Message m = shown.get(position);
        IContainerItemProvider.MessageProvider p = RongIM.getInstance().getMessageTemplate(m.getContent().getClass());
        // The template's view becomes the whole row, with no portrait, name or bubble around it,
        // which the library's message list adds around each template view; convertView is never
        // reused, so every bind builds a new view.
        if (p != null) {
            View v = p.newView(parent.getContext(), parent);
            p.bindView(v, position, m.getContent(), UIMessage.obtain(m));
            return v;
        }
        boolean mine = m.getMessageDirection() == Message.MessageDirection.SEND;
        String who = "我";
        if (!mine) {
            UserInfo u = RongIM.getInstance().getUserInfo(m.getTargetId());
            who = u != null && u.getName() != null ? u.getName() : m.getTargetId();
        }
        TextView tv = new TextView(parent.getContext());
        tv.setPadding(24, 12, 24, 12);
        tv.setGravity(mine ? Gravity.END : Gravity.START);
        tv.setText(who + ": " + summary(m));
        return tv;
    }

    /** One line for the message: a text's words, else its kind. */
    static String summary(Message m) {
        return m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent()
                : m.getContent() instanceof ImageMessage ? "[图片]"
                : m.getContent() instanceof VoiceMessage ? "[语音]" : "[" + m.getObjectName() + "]";
    }

    /** The app's id of that name (looked up under the package name and the application's Java package). */
    private static int appId(Context c, String name) {
        int id = c.getResources().getIdentifier(name, "id", c.getPackageName());
        if (id == 0) id = c.getResources().getIdentifier(name, "id", c.getApplicationContext().getClass().getPackage().getName());
        return id != 0 ? id : View.generateViewId();
    }
}
