/*
 * Keeps Registration records in the registrations table of a RoomDatabase, with one replacing
 * insert, a delete of every row, a full listing and a row count. Writes run inside a transaction
 * that commits only when the statement returns normally, and the shared delete statement is
 * acquired and released around each use. Reads map cursor columns by name into new Registration
 * objects. They close the cursor and release the query in a finally block, so a throwing read
 * still frees both.
 */
package com.prilenia.rainbowwifi.domain.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prilenia.rainbowwifi.entity.Registration;

import java.util.ArrayList;
import java.util.List;

public final class RegistrationDaoImpl implements RegistrationDao {
  private final RoomDatabase database;

  /**
   * Binds the ten registration columns from a Registration in the order of its query.
   */
  private final EntityInsertionAdapter<Registration> insertionAdapter;

  private final SharedSQLiteStatement deleteAllAdapter;

  public RegistrationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Registration>(database) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL and keeps any other id. With OR REPLACE, a registration
        // carrying id 4 therefore overwrites the row with _id 4 rather than adding another.
        return "INSERT OR REPLACE INTO `registrations`(`_id`,`wifi_tel`,`imsi_no`,`token`,`tour_code`,`return_day`,`hotel_id`,`hotel_name`,`island_id`,`island_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Registration value) {
        stmt.bindLong(1, value.getRegistrationId());
        if (value.getWifiTel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWifiTel());
        }
        if (value.getImsiNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImsiNo());
        }
        if (value.getToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getToken());
        }
        if (value.getTourCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTourCode());
        }
        if (value.getReturnDay() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReturnDay());
        }
        // hotel_id and island_id are nullable numbers, so a null is bound as SQL NULL rather than
        // being unboxed, which would throw.
        if (value.getHotelId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getHotelId());
        }
        if (value.getHotelName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHotelName());
        }
        if (value.getIslandId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getIslandId());
        }
        if (value.getIslandName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIslandName());
        }
      }
    };
    this.deleteAllAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM registrations";
      }
    };
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
    database.beginTransaction();
    try {
      // The count of deleted rows is discarded. If the delete throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the delete back.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllAdapter.release(_stmt);
    }
  }

  @Override
  public void insert(Registration registration) {
    database.beginTransaction();
    try {
      // Only one row is written, but the transaction still keeps a failed insert from being
      // committed.
      insertionAdapter.insert(registration);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Registration> findAll() {
    final String _sql = "SELECT * FROM registrations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfRegistrationId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfWifiTel = _cursor.getColumnIndexOrThrow("wifi_tel");
      final int _cursorIndexOfImsiNo = _cursor.getColumnIndexOrThrow("imsi_no");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfTourCode = _cursor.getColumnIndexOrThrow("tour_code");
      final int _cursorIndexOfReturnDay = _cursor.getColumnIndexOrThrow("return_day");
      final int _cursorIndexOfHotelId = _cursor.getColumnIndexOrThrow("hotel_id");
      final int _cursorIndexOfHotelName = _cursor.getColumnIndexOrThrow("hotel_name");
      final int _cursorIndexOfIslandId = _cursor.getColumnIndexOrThrow("island_id");
      final int _cursorIndexOfIslandName = _cursor.getColumnIndexOrThrow("island_name");
      // getCount sizes the list up front, and an empty table yields an empty list rather than
      // null.
      final List<Registration> _result = new ArrayList<Registration>(_cursor.getCount());
      // The cursor starts before the first row, so this loop visits each row exactly once.
      while(_cursor.moveToNext()) {
        final Registration _item;
        final String _tmpWifiTel;
        _tmpWifiTel = _cursor.getString(_cursorIndexOfWifiTel);
        final String _tmpImsiNo;
        _tmpImsiNo = _cursor.getString(_cursorIndexOfImsiNo);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        final String _tmpTourCode;
        _tmpTourCode = _cursor.getString(_cursorIndexOfTourCode);
        final String _tmpReturnDay;
        _tmpReturnDay = _cursor.getString(_cursorIndexOfReturnDay);
        final Integer _tmpHotelId;
        // isNull is checked first so that a stored NULL becomes a null Integer rather than a
        // number; getInt alone would not show that the value was absent.
        if (_cursor.isNull(_cursorIndexOfHotelId)) {
          _tmpHotelId = null;
        } else {
          _tmpHotelId = _cursor.getInt(_cursorIndexOfHotelId);
        }
        final String _tmpHotelName;
        _tmpHotelName = _cursor.getString(_cursorIndexOfHotelName);
        final Integer _tmpIslandId;
        if (_cursor.isNull(_cursorIndexOfIslandId)) {
          _tmpIslandId = null;
        } else {
          _tmpIslandId = _cursor.getInt(_cursorIndexOfIslandId);
        }
        final String _tmpIslandName;
        _tmpIslandName = _cursor.getString(_cursorIndexOfIslandName);
        _item = new Registration(_tmpWifiTel,_tmpImsiNo,_tmpToken,_tmpTourCode,_tmpReturnDay,_tmpHotelId,_tmpHotelName,_tmpIslandId,_tmpIslandName);
        // The constructor takes no id, so the _id key is set on the built object afterward.
        _item.setRegistrationId(_cursor.getLong(_cursorIndexOfRegistrationId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM registrations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 fallback only covers a cursor without one.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
