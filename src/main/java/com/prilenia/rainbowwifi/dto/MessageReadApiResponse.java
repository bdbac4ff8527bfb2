/*
 * The server's reply to marking a message read: only a status string.
 */
package com.prilenia.rainbowwifi.dto;

public final class MessageReadApiResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
