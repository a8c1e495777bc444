/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationListFragment (not served by any
 * registry here): the connected user's conversations, the latest first, one row each with the
 * other user's name (from RongIM's user info, else the id) and the latest message. A tap goes to
 * RongIM.onConversationClick: the app's ConversationListBehaviorListener, else the chat opens.
 */
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationListFragment extends Fragment {
    private final List<UIConversation> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private final Runnable refresh = this::reload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> RongIM.getInstance().onConversationClick(getActivity(), view, rows.get(position)));
        RongIM.getInstance().addMessageObserver(refresh);
        reload();
        return list;
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeMessageObserver(refresh);
        super.onDestroyView();
    }

    private void reload() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                rows.clear();
                adapter.clear();
                for (Conversation c : conversations) {
                    UserInfo u = RongIM.getInstance().getUserInfo(c.getTargetId());
                    String name = u != null && u.getName() != null ? u.getName() : c.getTargetId();
                    rows.add(new UIConversation(c.getTargetId(), name));
                    adapter.add(name + "\n" + ConversationFragment.summary(c.getLatestMessage()));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
