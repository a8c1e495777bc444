/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.model.UIMessage (not served by any registry here):
 * the message a conversation row shows.
 */
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {
    public Message mMessage;

    public static UIMessage obtain(Message message) {
        UIMessage m = new UIMessage();
        m.mMessage = message;
        return m;
    }

    public Message.MessageDirection getMessageDirection() {
        return mMessage.getMessageDirection();
    }
}
