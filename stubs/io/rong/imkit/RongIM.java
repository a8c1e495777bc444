/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.RongIM, 2.x API (not served by any registry here).
 * A plain in-process IM service: each user's conversations and messages live in memory, and
 * connect() makes the token's user the one this client acts as. A sent message carries its sender,
 * goes through the send listener, is stored for the sender (when its MessageTag says persisted)
 * and answered through the send callbacks; the target gets a received copy (decoded from its bytes
 * when its class has a byte[] constructor), stored for the target and, once the target is the
 * connected user (at once, or when it connects), offered to the message interceptor and, unless
 * intercepted, handed to the receive listener. Sending needs a connect() first. Callbacks run on
 * the main thread.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();
    private static Context sContext;

    private final Handler main = new Handler(Looper.getMainLooper());
    /** Each user's conversations, messages and received messages not handed to the receive listener yet. */
    private final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Map<String, List<Message>> undelivered = new HashMap<>();
    private final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    private final Map<String, UserInfo> userCache = new HashMap<>();
    private final List<Runnable> observers = new ArrayList<>();
    private int nextId = 1;
    private String connectedUser;
    private UserInfoProvider userInfoProvider;
    private ConversationListBehaviorListener conversationListBehaviorListener;
    private RongIMClient.OnReceiveMessageListener receiveListener;
    private OnSendMessageListener sendListener;
    private MessageInterceptor interceptor;
    private boolean newComingMessageIcon;
    private boolean unreadMessageIcon;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** The IM lives in the app's process: a new start of the app begins with no user connected and nothing stored. */
    public static void init(Context context, String appKey) {
        sContext = context.getApplicationContext();
        synchronized (INSTANCE.messages) {
            INSTANCE.conversations.clear();
            INSTANCE.messages.clear();
            INSTANCE.undelivered.clear();
        }
        INSTANCE.connectedUser = null;
    }

    /**
     * The token names its user before its first ':' (stubs/backend's GetToken issues uid:random);
     * a token without one is refused. Received messages that waited for the user are then delivered.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        INSTANCE.main.post(() -> {
            int cut = token == null ? -1 : token.indexOf(':');
            if (cut <= 0) {
                INSTANCE.connectedUser = null;
                if (callback != null) callback.onTokenIncorrect();
                return;
            }
            String user = token.substring(0, cut);
            INSTANCE.connectedUser = user;
            if (callback != null) callback.onSuccess(user);
            INSTANCE.changed();
            List<Message> waiting;
            synchronized (INSTANCE.messages) {
                waiting = INSTANCE.undelivered.remove(user);
            }
            for (int i = 0; waiting != null && i < waiting.size(); i++) INSTANCE.dispatch(waiting.get(i), waiting.size() - 1 - i);
        });
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        INSTANCE.userInfoProvider = provider;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        INSTANCE.conversationListBehaviorListener = listener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        INSTANCE.receiveListener = listener;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        if (type.getAnnotation(MessageTag.class) == null) Log.e(TAG, type.getName() + " has no @MessageTag");
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) Log.e(TAG, provider.getClass().getName() + " has no @ProviderTag");
        else INSTANCE.templates.put(tag.messageContent(), provider);
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendListener = listener;
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void enableNewComingMessageIcon(boolean enable) {
        newComingMessageIcon = enable;
    }

    public void enableUnreadMessageIcon(boolean enable) {
        unreadMessageIcon = enable;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo == null || userInfo.getUserId() == null) return;
        userCache.put(userInfo.getUserId(), userInfo);
        changed();
    }

    public void sendMessage(Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        if (sendListener != null) {
            message = sendListener.onSend(message);
            if (message == null) return;
        }
        final Message sent = message;
        sent.setSenderUserId(connectedUser);
        sent.setMessageDirection(Message.MessageDirection.SEND);
        sent.setSentTime(System.currentTimeMillis());
        store(connectedUser, sent);
        main.post(() -> {
            if (callback != null) callback.onAttached(sent);
            if (connectedUser == null) {
                if (callback != null) callback.onError(sent, RongIMClient.ErrorCode.RC_CONN_NOT_CONNECTED);
                if (sendListener != null) sendListener.onSent(sent, SentMessageErrorCode.UNKNOWN);
                return;
            }
            if (callback instanceof IRongCallback.ISendMediaMessageCallback) {
                ((IRongCallback.ISendMediaMessageCallback) callback).onProgress(sent, 100);
            }
            if (callback != null) callback.onSuccess(sent);
            if (sendListener != null) sendListener.onSent(sent, null);
            deliver(sent);
        });
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, final RongIMClient.SendImageMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback == null ? null
                : new IRongCallback.ISendMediaMessageCallback() {
            public void onAttached(Message m) { callback.onAttached(m); }
            public void onSuccess(Message m) { callback.onSuccess(m); }
            public void onError(Message m, RongIMClient.ErrorCode e) { callback.onError(m, e); }
            public void onProgress(Message m, int p) { callback.onProgress(m, p); }
            public void onCanceled(Message m) { }
        });
    }

    public void setMessageExtra(int messageId, String value, RongIMClient.ResultCallback<Boolean> callback) {
        boolean found = false;
        synchronized (messages) {
            for (Message m : mine()) {
                if (m.getMessageId() == messageId) {
                    m.setExtra(value);
                    found = true;
                }
            }
        }
        changed();
        answer(callback, found);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        boolean found = false;
        synchronized (messages) {
            for (Iterator<Message> it = mine().iterator(); it.hasNext(); ) {
                int id = it.next().getMessageId();
                for (int d : messageIds) {
                    if (d == id) {
                        it.remove();
                        found = true;
                        break;
                    }
                }
            }
        }
        changed();
        answer(callback, found);
    }

    /** The connected user's conversations, the latest first. */
    public void getConversationList(final RongIMClient.ResultCallback<List<Conversation>> callback) {
        final List<Conversation> list;
        synchronized (messages) {
            list = new ArrayList<>(conversations.getOrDefault(connectedUser, new LinkedHashMap<>()).values());
        }
        Collections.reverse(list);
        main.post(() -> callback.onSuccess(list));
    }

    /** Opens rong://<package>/conversationlist (the app's conversation-list screen). */
    public void startConversationList(Context context) {
        start(context, Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversationlist").build());
    }

    /** Opens rong://<package>/conversation/private?targetId=..&title=.. (the app's conversation screen). */
    public void startPrivateChat(Context context, String targetId, String title) {
        start(context, Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build());
    }

    // ---- used by the stand-in's ConversationFragment

    /** The connected user's messages of one conversation, oldest first. */
    public List<Message> getConversationMessages(Conversation.ConversationType type, String targetId) {
        List<Message> out = new ArrayList<>();
        synchronized (messages) {
            for (Message m : mine()) {
                if (m.getConversationType() == type && m.getTargetId() != null && m.getTargetId().equals(targetId)) out.add(m);
            }
        }
        return out;
    }

    // ---- used by the stand-in's ConversationListFragment

    /** A tap on a conversation row: the app's list listener first, else the conversation opens. */
    public void onConversationClick(Context context, View view, UIConversation conversation) {
        if (conversationListBehaviorListener == null || !conversationListBehaviorListener.onConversationClick(context, view, conversation)) {
            startPrivateChat(context, conversation.getConversationTargetId(), conversation.getUIConversationTitle());
        }
    }

    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<?> contentType) {
        return templates.get(contentType);
    }

    /** Cached user info; asks the UserInfoProvider when the user is not cached yet. */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null) userCache.put(userId, info);
        }
        return info;
    }

    /** Runs the observer on the main thread whenever stored messages or user infos change. */
    public void addMessageObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeMessageObserver(Runnable observer) {
        observers.remove(observer);
    }

    // ---- internals

    private void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.e(TAG, "no activity for " + uri);
            return;
        }
        context.startActivity(intent);
    }

    /** The connected user's messages (call with messages locked). */
    private List<Message> mine() {
        return messages.getOrDefault(connectedUser, new ArrayList<>());
    }

    /** Stores the message for its holder (none before a connect). */
    private void store(String holder, Message m) {
        synchronized (messages) {
            m.setMessageId(nextId++);
            MessageTag tag = m.getContent() == null ? null : m.getContent().getClass().getAnnotation(MessageTag.class);
            if (holder == null || tag == null || (tag.flag() & MessageTag.ISPERSISTED) == 0) return;
            messages.computeIfAbsent(holder, k -> new ArrayList<>()).add(m);
            Map<String, Conversation> own = conversations.computeIfAbsent(holder, k -> new LinkedHashMap<>());
            String key = m.getConversationType() + ":" + m.getTargetId();
            Conversation c = own.remove(key);
            if (c == null) c = new Conversation(m.getConversationType(), m.getTargetId());
            c.setLatestMessage(m);
            own.put(key, c);
        }
        changed();
    }

    /** The target receives the sent message in its conversation with the sender. */
    private void deliver(Message sent) {
        MessageContent content = sent.getContent();
        try {
            content = content.getClass().getConstructor(byte[].class).newInstance((Object) content.encode());
        } catch (NoSuchMethodException e) {
            // no decoder: the receiver gets the same body
        } catch (Exception e) {
            Log.e(TAG, "decode failed", e);
        }
        Message in = Message.obtain(sent.getSenderUserId(), sent.getConversationType(), content);
        in.setSenderUserId(sent.getSenderUserId());
        in.setMessageDirection(Message.MessageDirection.RECEIVE);
        in.setSentTime(sent.getSentTime());
        store(sent.getTargetId(), in);
        if (connectedUser.equals(sent.getTargetId())) {
            dispatch(in, 0);
        } else {
            synchronized (messages) {
                undelivered.computeIfAbsent(sent.getTargetId(), k -> new ArrayList<>()).add(in);
            }
        }
    }

    /** Hands a received message of the connected user to the interceptor, else the receive listener. */
    private void dispatch(Message in, int left) {
        if (interceptor != null && interceptor.intercept(in)) return;
        if (receiveListener != null) receiveListener.onReceived(in, left);
    }

    private void changed() {
        main.post(() -> {
            for (Runnable r : new ArrayList<>(observers)) r.run();
        });
    }

    private void answer(final RongIMClient.ResultCallback<Boolean> callback, final boolean found) {
        if (callback == null) return;
        main.post(() -> {
            if (found) callback.onSuccess(true);
            else callback.onError(RongIMClient.ErrorCode.RC_MSG_NOT_FOUND);
        });
    }

    // ---- nested types

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface MessageInterceptor {
        /** Returns true when the received message is consumed and must not be delivered. */
        boolean intercept(Message message);
    }

    public interface OnSendMessageListener {
        /** Returns the message to send, or null to drop it. */
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public enum SentMessageErrorCode {
        UNKNOWN
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation uiConversation);

        boolean onConversationClick(Context context, View view, UIConversation uiConversation);
    }
}
