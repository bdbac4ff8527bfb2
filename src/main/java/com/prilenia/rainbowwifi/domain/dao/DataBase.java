/*
 * Declares the Room database with accessors for two DAOs and two schema migrations held in static
 * fields. One migration, from version 1 to 2, creates the messages and registrations tables; the
 * other, from 4 down to 1, drops a locations table. Each is returned both by a static getter and
 * by the Companion singleton, which just delegates to that getter.
 */
package com.prilenia.rainbowwifi.domain.dao;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

/**
 * メッセージと登録情報を保持するRoomデータベース。
 */
public abstract class DataBase extends RoomDatabase {

    // マイグレーション定義の取得
    public static final Companion companion = new Companion();

    /**
     * The private constructor leaves the static companion field as the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final Migration getMigration1To2() {
            return DataBase.getMigration1To2();
        }

        public final Migration getMigration4To1() {
            return DataBase.getMigration4To1();
        }
    }

    // DAOの取得
    public abstract MessageDao messageDao();

    public abstract RegistrationDao registrationDao();

    private static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            database.execSQL("CREATE TABLE `messages` (`_id` INTEGER, `group_id` INTEGER, `title` TEXT, `body` TEXT, `url` TEXT, `url_display` TEXT, `image_url` TEXT, `sent_at` TEXT, `is_read` INTEGER, `is_safety` INTEGER, `message_kind` INTEGER PRIMARY KEY(`_id`))");
            database.execSQL("CREATE TABLE `registrations` (`_id` INTEGER, `wifi_tel` TEXT, `imsi_no` TEXT, `token` TEXT," +
                    "`tour_code` TEXT,`return_day` TEXT, `hotel_id` INTEGER, `hotel_name` TEXT, `island_id` INTEGER, `island_name` TEXT PRIMARY KEY(`_id`))");
        }
    };

    /**
     * Room runs this only when opening a version 4 database with version 1 as its target; IF
     * EXISTS makes it a no-op when the table is absent.
     */
    private static final Migration migration4To1 = new Migration(4, 1) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            database.execSQL("DROP TABLE IF EXISTS locations");
        }
    };

    public static final Migration getMigration1To2() {
        return DataBase.migration1To2;
    }

    public static final Migration getMigration4To1() {
        return DataBase.migration4To1;
    }
}
