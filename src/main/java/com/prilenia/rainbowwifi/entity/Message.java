/*
 * Holds one received message as a value object whose ten content fields (title, body, links,
 * image, send time, read and safety values, group and kind) are set once through the constructor.
 * messageId is not a constructor argument: it starts at 0 and is assigned later through
 * setMessageId. equals, hashCode and toString use the same ten content fields and all leave
 * messageId out, so two messages that differ only in messageId compare equal and hash alike.
 */
package com.prilenia.rainbowwifi.entity;

import java.util.Objects;

/**
 * メッセージエンティティ
 */
public final class Message {
    /**
     * Stays 0 until setMessageId is called, because the constructor does not take it.
     */
    private long messageId;

    private final String title;

    private final String body;

    private final String url;

    private final String urlDisplay;

    private final String imageUrl;

    private String sentAt;

    /**
     * isRead and isSafety are ints, and their getters return the int as stored rather than a
     * boolean, so callers compare against numbers.
     */
    private int isRead;

    private int isSafety;

    private int groupId;

    private int messageKind;

    public Message(String title,
                   String body,
                   String url,
                   String urlDisplay,
                   String imageUrl,
                   String sentAt,
                   int isRead,
                   int isSafety,
                   int groupId,
                   int messageKind) {
        this.title = title;
        this.body = body;
        this.url = url;
        this.urlDisplay = urlDisplay;
        this.imageUrl = imageUrl;
        this.sentAt = sentAt;
        this.isRead = isRead;
        this.isSafety = isSafety;
        this.groupId = groupId;
        this.messageKind = messageKind;
    }

    public final String getBody() {
        return this.body;
    }

    public final int getGroupId() {
        return this.groupId;
    }

    public final long getMessageId() {
        return this.messageId;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final int getMessageKind() {
        return this.messageKind;
    }

    public final String getSentAt() {
        return this.sentAt;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getUrlDisplay() {
        return this.urlDisplay;
    }

    public final int isRead() {
        return this.isRead;
    }

    public final int isSafety() {
        return this.isSafety;
    }

    /**
     * The only setter in the class; changing messageId does not affect equals or hashCode, so an
     * instance can be given its id after being placed in a hash-based collection.
     */
    public final void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String toString() {
        return "Message(title=" + this.title + ", body=" + this.body + ", url=" + this.url + ", urlDisplay=" + this.urlDisplay + ", imageUrl=" + this.imageUrl + ", sentAt=" + this.sentAt + ", isRead=" + this.isRead + ", isSafety=" + this.isSafety + ", groupId=" + this.groupId + ", messageKind=" + this.messageKind + ")";
    }

    /**
     * Combines the fields as a base-31 polynomial in constructor order, with null strings
     * contributing 0; for example, with every string null, isRead, isSafety and messageKind 0 and
     * groupId 1, the result is 1 * 31 = 31.
     */
    public int hashCode() {
        String text = this.title;
        int first = (text != null ? text.hashCode() : 0) * 31;
        text = this.body;
        int second = (first + (text != null ? text.hashCode() : 0)) * 31;
        text = this.url;
        first = (second + (text != null ? text.hashCode() : 0)) * 31;
        text = this.urlDisplay;
        second = (first + (text != null ? text.hashCode() : 0)) * 31;
        text = this.imageUrl;
        first = (second + (text != null ? text.hashCode() : 0)) * 31;
        text = this.sentAt;
        return ((((first + (text != null ? text.hashCode() : 0)) * 31 + this.isRead) * 31 + this.isSafety) * 31 + this.groupId) * 31 + this.messageKind;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof Message) {
                Message other = (Message)object;
                // Strings go through Objects.equals, so two nulls match, and ints are compared
                // with ==.
                if (Objects.equals(this.title, other.title) && Objects.equals(this.body, other.body) && Objects.equals(this.url, other.url) && Objects.equals(this.urlDisplay, other.urlDisplay) && Objects.equals(this.imageUrl, other.imageUrl) && Objects.equals(this.sentAt, other.sentAt) && this.isRead == other.isRead && this.isSafety == other.isSafety && this.groupId == other.groupId && this.messageKind == other.messageKind) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
