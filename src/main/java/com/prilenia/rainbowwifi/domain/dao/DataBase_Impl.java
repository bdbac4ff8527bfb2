/*
 * Implements the Room database for schema version 1: it builds the SQLite open helper whose
 * delegate creates, drops and verifies the messages and registrations tables, wires invalidation
 * tracking for both, clears them in one transaction and hands out lazily created DAOs. Room calls
 * createOpenHelper when the database is built; on a fresh file createAllTables runs, after a
 * migration validateMigration compares the real schema with the expected one, and on every open
 * onOpen records the database and starts the tracker.
 */
package com.prilenia.rainbowwifi.domain.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class DataBase_Impl extends DataBase {
    /**
     * Volatile so a DAO published by one thread is seen fully built by others without locking; see
     * the accessors below.
     */
    private volatile MessageDao cachedMessageDao;

    private volatile RegistrationDao cachedRegistrationDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers registered on the tracker are notified when either of these two tables
        // changes.
        return new InvalidationTracker(this, "messages", "registrations");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 is the schema version this build expects; a stored database at
        // another version goes through the configured migrations, then validateMigration.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Fresh-install schema. Column types and NOT NULL flags must match the expected
                // table info in validateMigration below, or opening fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `body` TEXT, `url` TEXT, `url_display` TEXT, `image_url` TEXT, `sent_at` TEXT NOT NULL, `is_read` INTEGER NOT NULL, `is_safety` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `message_kind` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `registrations` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wifi_tel` TEXT NOT NULL, `imsi_no` TEXT NOT NULL, `token` TEXT NOT NULL, `tour_code` TEXT NOT NULL, `return_day` TEXT NOT NULL, `hotel_id` INTEGER, `hotel_name` TEXT, `island_id` INTEGER, `island_name` TEXT)");
                // Room's own bookkeeping table holds one row with the schema identity hash.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to RoomOpenHelper below; Room checks
                // the stored value on each open and refuses a mismatch.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"673e76a9d52ca3328b311ef8dedd36e0\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used when Room falls back to recreating the schema; the master table is not
                // dropped here.
                db.execSQL("DROP TABLE IF EXISTS `messages`");
                db.execSQL("DROP TABLE IF EXISTS `registrations`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // Forwards first-time creation to every callback registered on the builder, in
                // list order.
                if (DataBase_Impl.this.mCallbacks != null) {
                    int _size = DataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        DataBase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Records the opened database and starts invalidation tracking before user
                // callbacks run, so their queries see a working tracker.
                DataBase_Impl.this.mDatabase = db;
                DataBase_Impl.this.internalInitInvalidationTracker(db);
                if (DataBase_Impl.this.mCallbacks != null) {
                    int _size = DataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        DataBase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(11);
                // Column arguments are name, type affinity, NOT NULL flag and primary key
                // position, where 1 marks the first key column and 0 none.
                _columnsMessages.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
                _columnsMessages.put("title", new TableInfo.Column("title", "TEXT", true, 0));
                _columnsMessages.put("body", new TableInfo.Column("body", "TEXT", false, 0));
                _columnsMessages.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsMessages.put("url_display", new TableInfo.Column("url_display", "TEXT", false, 0));
                _columnsMessages.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0));
                _columnsMessages.put("sent_at", new TableInfo.Column("sent_at", "TEXT", true, 0));
                _columnsMessages.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0));
                _columnsMessages.put("is_safety", new TableInfo.Column("is_safety", "INTEGER", true, 0));
                _columnsMessages.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0));
                _columnsMessages.put("message_kind", new TableInfo.Column("message_kind", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
                // Reads the actual columns, foreign keys and indices of the table as the migration
                // left it.
                final TableInfo _existingMessages = TableInfo.read(db, "messages");
                // Any difference fails the open: for example, a migrated messages table whose
                // title allows NULL differs from the expected NOT NULL title and throws, printing
                // both descriptions.
                if (!_infoMessages.equals(_existingMessages)) {
                    throw new IllegalStateException("Migration didn't properly handle messages(com.prilenia.rainbowwifi.domain.entities.Message).\n"
                            + " Expected:\n" + _infoMessages + "\n"
                            + " Found:\n" + _existingMessages);
                }
                // Same check for registrations, where only the hotel and island columns may be
                // NULL.
                final HashMap<String, TableInfo.Column> _columnsRegistrations = new HashMap<String, TableInfo.Column>(10);
                _columnsRegistrations.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
                _columnsRegistrations.put("wifi_tel", new TableInfo.Column("wifi_tel", "TEXT", true, 0));
                _columnsRegistrations.put("imsi_no", new TableInfo.Column("imsi_no", "TEXT", true, 0));
                _columnsRegistrations.put("token", new TableInfo.Column("token", "TEXT", true, 0));
                _columnsRegistrations.put("tour_code", new TableInfo.Column("tour_code", "TEXT", true, 0));
                _columnsRegistrations.put("return_day", new TableInfo.Column("return_day", "TEXT", true, 0));
                _columnsRegistrations.put("hotel_id", new TableInfo.Column("hotel_id", "INTEGER", false, 0));
                _columnsRegistrations.put("hotel_name", new TableInfo.Column("hotel_name", "TEXT", false, 0));
                _columnsRegistrations.put("island_id", new TableInfo.Column("island_id", "INTEGER", false, 0));
                _columnsRegistrations.put("island_name", new TableInfo.Column("island_name", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRegistrations = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRegistrations = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRegistrations = new TableInfo("registrations", _columnsRegistrations, _foreignKeysRegistrations, _indicesRegistrations);
                final TableInfo _existingRegistrations = TableInfo.read(db, "registrations");
                if (!_infoRegistrations.equals(_existingRegistrations)) {
                    throw new IllegalStateException("Migration didn't properly handle registrations(com.prilenia.rainbowwifi.domain.entities.Registration).\n"
                            + " Expected:\n" + _infoRegistrations + "\n"
                            + " Found:\n" + _existingRegistrations);
                }
            }
        }, "673e76a9d52ca3328b311ef8dedd36e0", "e5d2c1c52c496a159e6e4dacdc38069d");
        // Wraps the RoomOpenHelper as the SQLite callback under the configured file name; the
        // configured factory then builds the actual helper.
        final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = builder.build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables end empty or, if a delete
            // throws, neither change is kept.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `messages`");
            _db.execSQL("DELETE FROM `registrations`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even after an exception; without setTransactionSuccessful having run, ending
            // the transaction rolls the deletes back.
            super.endTransaction();
        }
    }

    @Override
    public MessageDao messageDao() {
        // Double-checked locking: after the first call the cached DAO is returned without taking
        // the lock; the second null check inside prevents two threads from each building one.
        if (cachedMessageDao != null) {
            return cachedMessageDao;
        } else {
            synchronized (this) {
                if (cachedMessageDao == null) {
                    cachedMessageDao = new MessageDaoImpl(this);
                }
                return cachedMessageDao;
            }
        }
    }

    @Override
    public RegistrationDao registrationDao() {
        // Same lazy pattern as messageDao, guarded by the same monitor.
        if (cachedRegistrationDao != null) {
            return cachedRegistrationDao;
        } else {
            synchronized (this) {
                if(cachedRegistrationDao == null) {
                    cachedRegistrationDao = new RegistrationDaoImpl(this);
                }
                return cachedRegistrationDao;
            }
        }
    }
}
