package com.prilenia.rainbowwifi.domain.dao;

import c.m.e_2;

import h.i0.d.j_2;

/**
 * メッセージと登録情報を保持するRoomデータベース。
 */
public abstract class DataBase extends e_2 {

    // マイグレーション定義の取得
    public static final Companion companion = new Companion();

    /**
     * Gives access to the migration objects without reaching the private static fields.
     */
    public static final class Companion {
        private Companion() {
        }

        public final c.m.j.a getMigration1To2() {
            return DataBase.getMigration1To2();
        }

        public final c.m.j.a getMigration4To1() {
            return DataBase.getMigration4To1();
        }
    }

    // DAOの取得
    public abstract MessageDao messageDao();

    public abstract RegistrationDao registrationDao();

    /**
     * Creates both tables in the step from schema 1 to 2.
     */
    private static final c.m.j.a migration1To2 = new c.m.j.a(1, 2) {
        @Override
        public void a(c.n.a.b_2 database) {
            j_2.c(database, "database");
            database.execSQL("CREATE TABLE `messages` (`_id` INTEGER, `group_id` INTEGER, `title` TEXT, `body` TEXT, `url` TEXT, `url_display` TEXT, `image_url` TEXT, `sent_at` TEXT, `is_read` INTEGER, `is_safety` INTEGER, `message_kind` INTEGER PRIMARY KEY(`_id`))");
            database.execSQL("CREATE TABLE `registrations` (`_id` INTEGER, `wifi_tel` TEXT, `imsi_no` TEXT, `token` TEXT," +
                    "`tour_code` TEXT,`return_day` TEXT, `hotel_id` INTEGER, `hotel_name` TEXT, `island_id` INTEGER, `island_name` TEXT PRIMARY KEY(`_id`))");
        }
    };

    /**
     * Only drops the locations table. Messages and registrations are left as they are.
     */
    private static final c.m.j.a migration4To1 = new c.m.j.a(4, 1) {
        @Override
        public void a(c.n.a.b_2 database) {
            j_2.c(database, "database");
            database.execSQL("DROP TABLE IF EXISTS locations");
        }
    };

    public static final c.m.j.a getMigration1To2() {
        return DataBase.migration1To2;
    }

    public static final c.m.j.a getMigration4To1() {
        return DataBase.migration4To1;
    }
}
