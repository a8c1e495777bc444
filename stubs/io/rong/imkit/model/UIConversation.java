/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.model.UIConversation (not served by any registry
 * here): a conversation-list row.
 */
package io.rong.imkit.model;

public class UIConversation {
    private final String targetId;
    private final String title;

    public UIConversation(String targetId, String title) {
        this.targetId = targetId;
        this.title = title;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }
}
