/*
 * Shows the locally stored messages in a list backed by a cursor from MessageRepository, and
 * reloads it on each start, after a delete-all, and when the reload button is pressed. Tapping a
 * row opens MessageDetailActivity for that row's id. The tap then sends a message-read request for
 * the message's group and the registered IMSI, and MessageReadCallback receives the reply. All
 * handlers resolve views through one id-keyed cache, so setContentView must run before any lookup,
 * which onCreate ensures before onStart calls loadMessages.
 */
package com.prilenia.rainbowwifi.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.prilenia.rainbowwifi.R;
import com.prilenia.rainbowwifi.ViewIds;
import com.prilenia.rainbowwifi.entity.Message;
import com.prilenia.rainbowwifi.entity.Registration;
import com.prilenia.rainbowwifi.repository.MessageRepository;
import com.prilenia.rainbowwifi.repository.RegistrationRepository;
import com.prilenia.rainbowwifi.dialog.adapter.MessageCursorAdapter;
import com.prilenia.rainbowwifi.dto.MessageReadApiResponse;

import java.util.HashMap;

import retrofit2.Call;

public final class MessagesActivity extends AppCompatActivity {
    /**
     * Created on the first lookup and kept for the life of the activity.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * enqueue returns at once and runs the request in the background, so the caller gets no result
     * back; the reply goes only to MessageReadCallback.
     */
    private final void readApi(long groupId, long imsiNo) {
        MessageRepository messageRepository = new MessageRepository();
        Call<MessageReadApiResponse> call = messageRepository.requestMessageRead(groupId, imsiNo);
        call.enqueue(new MessageReadCallback());
    }

    // Looks a view up once and caches it by id.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        // A null from findViewById is stored too, but get then returns null again, so a missing id
        // is looked up afresh on every call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final void loadMessages() {
        final MessageRepository messageRepository = new MessageRepository();
        // Each call queries a new cursor, so the list always reflects the current contents of the
        // store.
        MessageCursorAdapter messageCursorAdapter = new MessageCursorAdapter(this, messageRepository.getMessagesCursor());
        ListView listView = (ListView) findCachedViewById(ViewIds.messageListView);
        // The list's previous cursor is closed as the new one replaces it.
        if (listView.getAdapter() != null) {
            ((MessageCursorAdapter) listView.getAdapter()).getCursor().close();
        }
        listView.setAdapter(messageCursorAdapter);
        ((ListView) findCachedViewById(ViewIds.messageListView)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                Intent intent = new Intent(MessagesActivity.this, MessageDetailActivity.class);
                // id is the adapter's row id for the tapped item, passed on as the message id.
                intent.putExtra("message_id", id);
                MessagesActivity.this.startActivity(intent);
                messageRepository.getGroupMessageCount(id);
                RegistrationRepository registrationRepository = new RegistrationRepository();
                Registration registration = registrationRepository.getRegistration();
                Message messageById = messageRepository.getMessageById(id);
                // The IMSI is stored as a string and parsed here; a non-numeric value throws
                // NumberFormatException after the detail screen has already been started.
                readApi(messageById.getGroupId(), Long.parseLong(registration.getImsiNo()));
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_messages);
        ((ImageButton) findCachedViewById(ViewIds.delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MessagesActivity.this);
                builder.setMessage("すべてのメッセージを削除しますか？");
                builder.setPositiveButton("削除", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        // Deleting before reloading makes the new cursor see the emptied store, so
                        // the list clears at once.
                        new MessageRepository().deleteAllMessages();
                        MessagesActivity.this.loadMessages();
                        Toast.makeText(MessagesActivity.this.getApplicationContext(), "全てのメッセージを削除しました。", Toast.LENGTH_SHORT).show();
                    }
                });
                // A null listener means the cancel button only dismisses the dialog.
                builder.setNegativeButton("キャンセル", null);
                builder.show();
            }
        });
        ((ImageButton) findCachedViewById(ViewIds.reload)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Toast.makeText(MessagesActivity.this.getApplicationContext(), "メッセージ取得中...", Toast.LENGTH_SHORT).show();
                MessagesActivity.this.loadMessages();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreate refreshes the list each time the screen becomes
        // visible again, for example after returning from the detail screen.
        loadMessages();
    }
}
