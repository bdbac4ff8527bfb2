/*
 * The reply to registering a push token, carrying only a status string.
 */
package com.prilenia.rainbowwifi.dto;

public final class TokenRegisterApiResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
