/*
 * The reply to a safety report; MessageDetailActivity treats status "OK" as success.
 */
package com.prilenia.rainbowwifi.dto;

public final class MessageSafetyApiResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
