/*
 * Stores, reads, counts and deletes rows of the messages table for Message objects through a
 * RoomDatabase. Each write borrows a precompiled statement and runs it inside a transaction that
 * commits only when the statement returns normally, then gives the statement back. Each read
 * builds a query, maps cursor columns by name and closes the cursor before returning, except
 * findAllCursor, which hands its open cursor to the caller. Inserts replace on conflict, and the
 * update statements here only ever set the read and safety flags to 1.
 */
package com.prilenia.rainbowwifi.domain.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prilenia.rainbowwifi.entity.Message;

public final class MessageDaoImpl implements MessageDao {
  /**
   * Every statement below is compiled against this database, and every transaction is opened on
   * it.
   */
  private final RoomDatabase database;

  /**
   * Binds the eleven message columns from a Message in the column order of its query.
   */
  private final EntityInsertionAdapter<Message> insertionAdapter;

  /**
   * These statements are shared across calls, so each acquire must be matched by a release before
   * the next call can reuse the statement.
   */
  private final SharedSQLiteStatement deleteAllAdapter;

  private final SharedSQLiteStatement deleteByIdAdapter;

  private final SharedSQLiteStatement markReadAdapter;

  private final SharedSQLiteStatement markSafetyAdapter;

  public MessageDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Message>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL and keeps any other id. With OR REPLACE, a message
        // carrying id 7 therefore overwrites the stored row with _id 7 instead of adding a second
        // one.
        return "INSERT OR REPLACE INTO `messages`(`_id`,`title`,`body`,`url`,`url_display`,`image_url`,`sent_at`,`is_read`,`is_safety`,`group_id`,`message_kind`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // Placeholder 1 receives the id, and the other ten follow the column list, with text
        // fields bound as NULL when absent.
        stmt.bindLong(1, value.getMessageId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBody());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getUrlDisplay() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrlDisplay());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUrl());
        }
        if (value.getSentAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSentAt());
        }
        // The read and safety flags, group and kind are numbers and are bound as they are, with no
        // null check.
        stmt.bindLong(8, value.isRead());
        stmt.bindLong(9, value.isSafety());
        stmt.bindLong(10, value.getGroupId());
        stmt.bindLong(11, value.getMessageKind());
      }
    };
    this.deleteAllAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM messages";
      }
    };
    this.deleteByIdAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM messages WHERE _id = ?";
      }
    };
    this.markReadAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The is_read = 0 condition makes the update count show whether anything changed: the
        // first call for an unread message returns 1, and a repeat call returns 0.
        return "UPDATE messages SET is_read = 1 WHERE _id = ? and is_read = 0";
      }
    };
    this.markSafetyAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Unlike the read update, this one also matches a row that is already flagged, so any
        // matching id counts as updated.
        return "UPDATE messages SET is_safety = 1 WHERE _id = ?";
      }
    };
  }

  // Deletes all messages and returns the number of removed rows.
  @Override
  public int deleteAll() {
    final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
    // setTransactionSuccessful runs only after the delete returns, so if the delete throws,
    // endTransaction rolls it back; the statement is released in the finally block either way.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteAllAdapter.release(_stmt);
    }
  }

  @Override
  public void insert(Message message) {
    database.beginTransaction();
    try {
      // A failing insert skips setTransactionSuccessful, so nothing is committed.
      insertionAdapter.insert(message);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }


  @Override
  public Message findById(long messageId) {
    // Returns null when no row has the id; a missing column throws from getColumnIndexOrThrow
    // before any row is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE _id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfUrlDisplay = _cursor.getColumnIndexOrThrow("url_display");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
      final int _cursorIndexOfSentAt = _cursor.getColumnIndexOrThrow("sent_at");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("is_read");
      final int _cursorIndexOfIsSafety = _cursor.getColumnIndexOrThrow("is_safety");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("group_id");
      final int _cursorIndexOfMessageKind = _cursor.getColumnIndexOrThrow("message_kind");
      final Message _result;
      if(_cursor.moveToFirst()) {
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpUrlDisplay;
        _tmpUrlDisplay = _cursor.getString(_cursorIndexOfUrlDisplay);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpSentAt;
        _tmpSentAt = _cursor.getString(_cursorIndexOfSentAt);
        final int _tmpIsRead;
        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
        final int _tmpIsSafety;
        _tmpIsSafety = _cursor.getInt(_cursorIndexOfIsSafety);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        final int _tmpMessageKind;
        _tmpMessageKind = _cursor.getInt(_cursorIndexOfMessageKind);
        _result = new Message(_tmpTitle,_tmpBody,_tmpUrl,_tmpUrlDisplay,_tmpImageUrl,_tmpSentAt,_tmpIsRead,_tmpIsSafety,_tmpGroupId,_tmpMessageKind);
        // The Message constructor takes no id, so the key read from _id is set afterward.
        _result.setMessageId(_cursor.getLong(_cursorIndexOfMessageId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor findAllCursor() {
    final String _sql = "SELECT * FROM messages ORDER BY sent_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is returned open and unread, so the caller must close it; rows come sorted by
    // sent_at in descending order.
    return database.query(_statement);
  }

  // Deletes the message; returns the number of deleted rows.
  @Override
  public int deleteById(long messageId) {
    final SupportSQLiteStatement _stmt = deleteByIdAdapter.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, messageId);
      // Returns the number of rows whose _id matched, which is 0 when none did.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteByIdAdapter.release(_stmt);
    }
  }

  // Marks the message as read; returns the number of updated rows.
  @Override
  public int markAsRead(long messageId) {
    final SupportSQLiteStatement _stmt = markReadAdapter.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, messageId);
      // The result is nonzero only when an unread row matched, because of the query's is_read
      // condition.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      markReadAdapter.release(_stmt);
    }
  }

  @Override
  public int countByGroupId(long groupId) {
    // Both group counts share countWhere, which binds groupId to the single placeholder. For a
    // group holding five messages, two of them unread, this returns 5 and countUnreadByGroupId
    // returns 2.
    return countWhere("SELECT COUNT(*) FROM messages WHERE group_id = ?", groupId);
  }

  @Override
  public int countUnreadByGroupId(long groupId) {
    return countWhere("SELECT COUNT(*) FROM messages WHERE group_id = ? AND is_read = 0", groupId);
  }

  private int countWhere(String sql, long groupId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    _statement.bindLong(1, groupId);
    final Cursor _cursor = database.query(_statement);
    try {
      // COUNT(*) yields one row even for an empty group, giving 0; the fallback to 0 only covers a
      // cursor with no row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
