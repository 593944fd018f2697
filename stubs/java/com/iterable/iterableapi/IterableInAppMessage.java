package com.iterable.iterableapi;

import org.json.JSONObject;

import java.util.Date;

/** Stands in for Iterable's SDK in-app message (com.iterable:iterableapi, not served). */
public class IterableInAppMessage {
    private final String messageId;
    private final Content content;
    private final JSONObject customPayload;
    /**
     * Set when this object is built, whereas Iterable's SDK reads the creation time from the
     * server's message payload.
     */
    private final Date createdAt = new Date();

    public IterableInAppMessage(String messageId, Content content, JSONObject customPayload) {
        this.messageId = messageId;
        this.content = content;
        this.customPayload = customPayload != null ? customPayload : new JSONObject();
    }

    public String getMessageId() {
        return messageId;
    }

    public Content getContent() {
        return content;
    }

    public JSONObject getCustomPayload() {
        return customPayload;
    }

    /** When the message arrived on this device. */
    public Date getCreatedAt() {
        return createdAt;
    }

    public static class Content {
        public final String html;

        public Content(String html) {
            this.html = html;
        }
    }
}
