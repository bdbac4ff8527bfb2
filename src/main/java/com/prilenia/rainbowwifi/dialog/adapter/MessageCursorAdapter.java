/*
 * Turns each row of a message cursor into a list row: newView inflates a row layout only when no
 * recycled view is available, and bindView fills it from the cursor's current position each time
 * the row is shown.
 */
package com.prilenia.rainbowwifi.dialog.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.prilenia.rainbowwifi.R;

/**
 * One row per stored message: its title and when it was sent. Item ids are the messages' _id.
 */
public final class MessageCursorAdapter extends CursorAdapter {

    public MessageCursorAdapter(Context context, Cursor cursor) {
        // Flags 0 sets neither auto-requery nor a content observer, so the list changes only when
        // another cursor is swapped in.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list adds the row itself; the parent is passed only to
        // resolve layout params.
        return LayoutInflater.from(context).inflate(R.layout.list_item_message, parent, false);
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks a title or sent_at
     * column.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.message_title)).setText(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        ((TextView) view.findViewById(R.id.sent_at)).setText(cursor.getString(cursor.getColumnIndexOrThrow("sent_at")));
    }
}
