package com.prilenia.rainbowwifi.domain.dao;

import c.m.g_2;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates the schema, checks it on open and hands out a single instance of each DAO.
 */
public final class DataBase_Impl extends DataBase {
    /**
     * Volatile, so that the unlocked null check in the getters sees a fully built instance.
     */
    private volatile MessageDao cachedMessageDao;

    private volatile RegistrationDao cachedRegistrationDao;

    @Override
    protected c.m.c_2 d() {
        return new c.m.c_2(this, "messages", "registrations");
    }

    @Override
    protected c.n.a.c_2 e(c.m.a configuration) {
        g_2 openHelper = new g_2(configuration, new g_2.a(1) {
            @Override
            public void a(c.n.a.b_2 db) {
                // Fresh-install schema. Column types and NOT NULL flags must match the expected
                // table info in e below, or opening fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `body` TEXT, `url` TEXT, `url_display` TEXT, `image_url` TEXT, `sent_at` TEXT NOT NULL, `is_read` INTEGER NOT NULL, `is_safety` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `message_kind` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `registrations` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wifi_tel` TEXT NOT NULL, `imsi_no` TEXT NOT NULL, `token` TEXT NOT NULL, `tour_code` TEXT NOT NULL, `return_day` TEXT NOT NULL, `hotel_id` INTEGER, `hotel_name` TEXT, `island_id` INTEGER, `island_name` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash. The same string is passed as the first hash
                // argument below, so a schema change must update both.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"673e76a9d52ca3328b311ef8dedd36e0\")");
            }

            @Override
            public void b(c.n.a.b_2 db) {
                // Drops both data tables only. room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `messages`");
                db.execSQL("DROP TABLE IF EXISTS `registrations`");
            }

            @Override
            protected void c(c.n.a.b_2 db) {
                if (DataBase_Impl.this.g != null) {
                    int _size = DataBase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        DataBase_Impl.this.g.get(_i).a(db);
                    }
                }
            }

            @Override
            public void d(c.n.a.b_2 db) {
                DataBase_Impl.this.a_4 = db;
                DataBase_Impl.this.l(db);
                if (DataBase_Impl.this.g != null) {
                    int _size = DataBase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        DataBase_Impl.this.g.get(_i).b(db);
                    }
                }
            }

            @Override
            protected void e(c.n.a.b_2 db) {
                // Expected messages table: 11 columns. The boolean mirrors NOT NULL in the create
                // statement, and the 1 marks _id as the primary key.
                final HashMap<String, c.m.k.a.a_2> _columnsMessages = new HashMap<String, c.m.k.a.a_2>(11);
                _columnsMessages.put("_id", new c.m.k.a.a_2("_id", "INTEGER", true, 1));
                _columnsMessages.put("title", new c.m.k.a.a_2("title", "TEXT", true, 0));
                _columnsMessages.put("body", new c.m.k.a.a_2("body", "TEXT", false, 0));
                _columnsMessages.put("url", new c.m.k.a.a_2("url", "TEXT", false, 0));
                _columnsMessages.put("url_display", new c.m.k.a.a_2("url_display", "TEXT", false, 0));
                _columnsMessages.put("image_url", new c.m.k.a.a_2("image_url", "TEXT", false, 0));
                _columnsMessages.put("sent_at", new c.m.k.a.a_2("sent_at", "TEXT", true, 0));
                _columnsMessages.put("is_read", new c.m.k.a.a_2("is_read", "INTEGER", true, 0));
                _columnsMessages.put("is_safety", new c.m.k.a.a_2("is_safety", "INTEGER", true, 0));
                _columnsMessages.put("group_id", new c.m.k.a.a_2("group_id", "INTEGER", true, 0));
                _columnsMessages.put("message_kind", new c.m.k.a.a_2("message_kind", "INTEGER", true, 0));
                final HashSet<c.m.k.a.b_2> _foreignKeysMessages = new HashSet<c.m.k.a.b_2>(0);
                final HashSet<c.m.k.a.d_2> _indicesMessages = new HashSet<c.m.k.a.d_2>(0);
                final c.m.k.a _infoMessages = new c.m.k.a("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
                // The table as found in the opened file must equal the expected one. Any
                // difference throws IllegalStateException listing both.
                final c.m.k.a _existingMessages = c.m.k.a.a(db, "messages");
                if (!_infoMessages.equals(_existingMessages)) {
                    throw new IllegalStateException("Migration didn't properly handle messages(com.prilenia.rainbowwifi.domain.entities.Message).\n"
                            + " Expected:\n" + _infoMessages + "\n"
                            + " Found:\n" + _existingMessages);
                }
                // Same check for registrations: 10 columns, with the hotel and island fields as
                // the only nullable ones.
                final HashMap<String, c.m.k.a.a_2> _columnsRegistrations = new HashMap<String, c.m.k.a.a_2>(10);
                _columnsRegistrations.put("_id", new c.m.k.a.a_2("_id", "INTEGER", true, 1));
                _columnsRegistrations.put("wifi_tel", new c.m.k.a.a_2("wifi_tel", "TEXT", true, 0));
                _columnsRegistrations.put("imsi_no", new c.m.k.a.a_2("imsi_no", "TEXT", true, 0));
                _columnsRegistrations.put("token", new c.m.k.a.a_2("token", "TEXT", true, 0));
                _columnsRegistrations.put("tour_code", new c.m.k.a.a_2("tour_code", "TEXT", true, 0));
                _columnsRegistrations.put("return_day", new c.m.k.a.a_2("return_day", "TEXT", true, 0));
                _columnsRegistrations.put("hotel_id", new c.m.k.a.a_2("hotel_id", "INTEGER", false, 0));
                _columnsRegistrations.put("hotel_name", new c.m.k.a.a_2("hotel_name", "TEXT", false, 0));
                _columnsRegistrations.put("island_id", new c.m.k.a.a_2("island_id", "INTEGER", false, 0));
                _columnsRegistrations.put("island_name", new c.m.k.a.a_2("island_name", "TEXT", false, 0));
                final HashSet<c.m.k.a.b_2> _foreignKeysRegistrations = new HashSet<c.m.k.a.b_2>(0);
                final HashSet<c.m.k.a.d_2> _indicesRegistrations = new HashSet<c.m.k.a.d_2>(0);
                final c.m.k.a _infoRegistrations = new c.m.k.a("registrations", _columnsRegistrations, _foreignKeysRegistrations, _indicesRegistrations);
                final c.m.k.a _existingRegistrations = c.m.k.a.a(db, "registrations");
                if (!_infoRegistrations.equals(_existingRegistrations)) {
                    throw new IllegalStateException("Migration didn't properly handle registrations(com.prilenia.rainbowwifi.domain.entities.Registration).\n"
                            + " Expected:\n" + _infoRegistrations + "\n"
                            + " Found:\n" + _existingRegistrations);
                }
            }
        }, "673e76a9d52ca3328b311ef8dedd36e0", "e5d2c1c52c496a159e6e4dacdc38069d");
        final c.n.a.c_2.b_2.a builder = c.n.a.c_2.b_2.a(configuration.b);
        builder.c(configuration.c);
        builder.b(openHelper);
        final c.n.a.c_2.b_2 _sqliteConfig = builder.a();
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public MessageDao messageDao() {
        // Fast path without locking once the DAO exists.
        if (cachedMessageDao != null) {
            return cachedMessageDao;
        } else {
            synchronized (this) {
                // Checked again under the lock, so threads racing on first use still create only
                // one DAO.
                if (cachedMessageDao == null) {
                    cachedMessageDao = new MessageDaoImpl(this);
                }
                return cachedMessageDao;
            }
        }
    }

    @Override
    public RegistrationDao registrationDao() {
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
