/*
 * Loads one message from the local store by its long extra message_id and fills in its title, time
 * and body. It then wires two actions: the link opens WebViewActivity with extra URL, and the
 * safety button sends the message's group id with the stored registration's IMSI, answering with a
 * toast once the server replies or the call fails. If the message has an image URL, ImageLoadTask
 * loads it into msg_img.
 */
package com.prilenia.rainbowwifi.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prilenia.rainbowwifi.R;
import com.prilenia.rainbowwifi.dto.MessageSafetyApiResponse;
import com.prilenia.rainbowwifi.entity.Message;
import com.prilenia.rainbowwifi.repository.ImageLoadTask;
import com.prilenia.rainbowwifi.repository.MessageRepository;
import com.prilenia.rainbowwifi.repository.RegistrationRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the message named by extra message_id and lets the user report that they are safe.
 */
public final class MessageDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        // When the extra is absent, the id defaults to 0L.
        final Message message = new MessageRepository().getMessageById(getIntent().getLongExtra("message_id", 0L));
        ((TextView) findViewById(R.id.title)).setText(message.getTitle());
        ((TextView) findViewById(R.id.sentAt)).setText(message.getSentAt());
        ((TextView) findViewById(R.id.body)).setText(message.getBody());
        TextView link = findViewById(R.id.msg_goto);
        // Without a URL the link view is hidden, so neither its text nor its click handler is set.
        if (message.getUrl() == null) {
            link.setVisibility(View.GONE);
        } else {
            // Shows url_display when it is present, otherwise the raw URL; a click always opens
            // the raw URL.
            link.setText(message.getUrlDisplay() != null ? message.getUrlDisplay() : message.getUrl());
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MessageDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("URL", message.getUrl());
                    startActivity(intent);
                }
            });
        }
        if (message.getImageUrl() != null) {
            new ImageLoadTask((ImageView) findViewById(R.id.msg_img)).execute(message.getImageUrl());
        }
        findViewById(R.id.buttonSafety).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The IMSI is stored as a string and parsed here; a non-numeric value throws
                // NumberFormatException before any request is sent.
                long imsiNo = Long.parseLong(new RegistrationRepository().getRegistration().getImsiNo());
                new MessageRepository().requestMessageSafety(message.getGroupId(), imsiNo).enqueue(new Callback<MessageSafetyApiResponse>() {
                    @Override
                    public void onResponse(Call<MessageSafetyApiResponse> call, Response<MessageSafetyApiResponse> response) {
                        // Only a body with status "OK" counts as reported; an HTTP error response
                        // leaves body() null, which falls to the failure text.
                        boolean ok = response.body() != null && "OK".equals(response.body().getStatus());
                        Toast.makeText(MessageDetailActivity.this, ok ? "無事を報告しました。" : "報告に失敗しました。再度やり直して下さい。", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<MessageSafetyApiResponse> call, Throwable t) {
                        // Network and conversion failures show the same text as a non-OK reply.
                        Toast.makeText(MessageDetailActivity.this, "報告に失敗しました。再度やり直して下さい。", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
