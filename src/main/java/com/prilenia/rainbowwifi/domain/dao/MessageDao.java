/*
 * Declares message table access: a cursor over all rows, lookup by id, insert, deletes, marking
 * read and per-group counts.
 */
package com.prilenia.rainbowwifi.domain.dao;

import android.database.Cursor;

import com.prilenia.rainbowwifi.entity.Message;

public interface MessageDao {

    Cursor findAllCursor();

    Message findById(long id);

    void insert(final Message message);

    int deleteById(final long id);

    int markAsRead(final long id);

    int deleteAll();

    int countByGroupId(final long groupId);

    int countUnreadByGroupId(final long groupId);
}
