/*
 * Shows the pushed message's title from extra dialog_title, left empty when the extra is missing.
 * On msg_read it opens the messages list and closes itself.
 */
package com.prilenia.rainbowwifi.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prilenia.rainbowwifi.R;

/**
 * Tells of a new message with the title in extra dialog_title and opens the messages list.
 */
public final class ReceiveMessageDialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_message_dialog);
        ((TextView) findViewById(R.id.message_title)).setText(getIntent().getStringExtra("dialog_title"));
        findViewById(R.id.msg_read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ReceiveMessageDialogActivity.this, MessagesActivity.class));
                // Finishing after the start keeps this dialog out of the back stack, so pressing
                // back from the list does not show it again.
                finish();
            }
        });
    }
}
