/*
 * Receives the reply to a message-read request that MessagesActivity enqueues and reads the status
 * from the response body when there is one; request failures get an empty handler.
 */
package com.prilenia.rainbowwifi.ui.activities;

import com.prilenia.rainbowwifi.dto.MessageReadApiResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MessageReadCallback implements Callback<MessageReadApiResponse> {
    /**
     * The constructor is package-private, so only classes in this package, such as
     * MessagesActivity, create it.
     */
    MessageReadCallback() {
    }

    @Override
    public void onResponse(Call<MessageReadApiResponse> call, Response<MessageReadApiResponse> responseMessageRead) {
        // Retrofit gives a null body for a non-2xx reply, so status stays null in that case.
        MessageReadApiResponse response = responseMessageRead.body();
        String status = response == null ? null : response.getStatus();
        // The status is compared, but the result is not used.
        Intrinsics.areEqual(status, "OK");
    }

    @Override
    public void onFailure(Call<MessageReadApiResponse> call, Throwable t) {
    }
}
