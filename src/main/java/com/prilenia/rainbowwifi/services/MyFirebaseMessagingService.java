/*
 * Handles incoming Firebase data messages. It reads message_kind, compares it with the number held
 * in the MESSAGE_KIND_FIRST string resource, and drops the message when no registration exists and
 * the kind differs. Accepted messages are saved as Message rows with both flags at 0. A first-kind
 * message then records a display flag and its dialog title in shared preferences, while any other
 * kind opens ReceiveMessageDialogActivity with that title. A missing required key ends either
 * method with a NullPointerException, and a non-numeric kind or group ends it with a
 * NumberFormatException.
 */
package com.prilenia.rainbowwifi.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prilenia.rainbowwifi.R;
import com.prilenia.rainbowwifi.entity.Message;
import com.prilenia.rainbowwifi.repository.MessageRepository;
import com.prilenia.rainbowwifi.repository.RegistrationRepository;
import com.prilenia.rainbowwifi.ui.activities.ReceiveMessageDialogActivity;

import java.util.Map;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Builds a Message from the data map and saves it. group_id, message_kind, title and sent_at
     * are required, while body, url, url_display and image_url may be absent and are then passed
     * as null.
     */
    private final void saveMessages(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        MessageRepository messageRepository = new MessageRepository();
        String value = data.get("group_id");
        if (value != null) {
            int groupId = Integer.parseInt(value);
            String title = data.get("title");
            String body = data.get("body");
            String url = data.get("url");
            String urlDisplay = data.get("url_display");
            String imageUrl = data.get("image_url");
            String sentAt = data.get("sent_at");
            value = data.get("message_kind");
            if (value != null) {
                int messageKindValue = Integer.parseInt(value);
                if (title != null) {
                    if (sentAt != null) {
                        // New messages start with is_read and is_safety both at 0.
                        Message message = new Message(title, body, url, urlDisplay, imageUrl, sentAt, 0, 0, groupId, messageKindValue);
                        messageRepository.saveMessage(message);
                        return;
                    }

                    throw new NullPointerException();
                }

                throw new NullPointerException();
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RegistrationRepository registrationRepository = new RegistrationRepository();
        Map<String, String> data = remoteMessage.getData();
        String value = data.get("message_kind");
        if (value != null) {
            // The kind is parsed before the registration check, so an unparsable kind throws even
            // for a message that would be dropped.
            int messageKind = Integer.parseInt(value);
            value = this.getString(R.string.MESSAGE_KIND_FIRST);
            if (value != null) {
                int firstKind = Integer.parseInt(value);
                // Without a registration only the first message is accepted.
                if (!registrationRepository.isRegistered() && messageKind != firstKind) {
                    return;
                }

                // Saving happens before either display path, so the message is stored even if
                // showing it later fails.
                this.saveMessages(remoteMessage);
                if (messageKind == firstKind) {
                    // commit writes synchronously, so the flag and the title are stored before
                    // onMessageReceived returns.
                    SharedPreferences.Editor editor = this.getSharedPreferences("firstMessageDisplay", Context.MODE_PRIVATE).edit();
                    String displayTrue = this.getString(R.string.FIRST_MESSAGE_DISPLAY_TRUE);
                    if (displayTrue != null) {
                        editor.putInt("firstMessageDisplay", Integer.parseInt(displayTrue)).commit();
                        SharedPreferences.Editor titleEditor = this.getSharedPreferences("firstMessageDialogTitle", Context.MODE_PRIVATE).edit();
                        String displayTitle = remoteMessage.getData().get("dialog_title");
                        titleEditor.putString("firstMessageDialogTitle", displayTitle).commit();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    Intent intent = new Intent(this, ReceiveMessageDialogActivity.class);
                    // The extra is put even when the payload has no dialog_title, in which case
                    // its value is null.
                    intent.putExtra("dialog_title", remoteMessage.getData().get("dialog_title"));
                    // A service has no task of its own to start a screen in.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.startActivity(intent);
                }

                return;
            } else {
                throw new NullPointerException();
            }
        } else {
            throw new NullPointerException();
        }
    }
}
