/*
 * Gives one entry point to stored messages and to the read and safety status APIs. Storage methods
 * go to messageDao on the database held by MyApplication. Request methods create a RainbowApi from
 * the shared Retrofit instance on each call and return a Call that sends nothing until the caller
 * executes or enqueues it.
 */
package com.prilenia.rainbowwifi.repository;

import android.database.Cursor;

import com.prilenia.rainbowwifi.MyApplication;
import com.prilenia.rainbowwifi.dto.MessageReadApiResponse;
import com.prilenia.rainbowwifi.dto.MessageSafetyApiResponse;
import com.prilenia.rainbowwifi.model.RainbowApi;
import com.prilenia.rainbowwifi.entity.Message;

import retrofit2.Call;

public final class MessageRepository {
    public final int deleteAllMessages() {
        return MyApplication.Companion.getDatabase().messageDao().deleteAll();
    }

    public final Message getMessageById(long messageId) {
        return MyApplication.Companion.getDatabase().messageDao().findById(messageId);
    }

    /**
     * The caller owns the returned Cursor and must close it.
     */
    public final Cursor getMessagesCursor() {
        return MyApplication.Companion.getDatabase().messageDao().findAllCursor();
    }

    /**
     * Returns true whenever insert returns without throwing; there is no false path.
     */
    public final boolean saveMessage(Message message) {
        MyApplication.Companion.getDatabase().messageDao().insert(message);
        return true;
    }

    /**
     * 開封通知APIの既読処理
     * @param groupId Long
     * @param imsiNo Long
     */
    public final Call<MessageReadApiResponse> requestMessageRead(long groupId, long imsiNo) {
        // groupId and imsiNo are sent as the form fields group_id and imsi_no.
        return MyApplication.Companion.getRetrofit().create(RainbowApi.class).updateMessageRead(groupId, imsiNo);
    }

    /**
     * 無事確認API
     * @param groupId Long
     * @param imsiNo Long
     */
    public final Call<MessageSafetyApiResponse> requestMessageSafety(long groupId, long imsiNo) {
        return MyApplication.Companion.getRetrofit().create(RainbowApi.class).updateMessageSafety(groupId, imsiNo);
    }

    /**
     * idでグループのメッセージ数を取得する。
     * @param groupId Long グループID
     * @return Int グループメッセージ数
     */
    public final int getGroupMessageCount(long groupId) {
        return MyApplication.Companion.getDatabase().messageDao().countByGroupId(groupId);
    }

    /**
     * idで未読グループのメッセージ数を取得する。
     * @param groupId Long グループID
     * @return Int グループメッセージ数
     */
    public final int getUnreadGroupCount(long groupId) {
        return MyApplication.Companion.getDatabase().messageDao().countUnreadByGroupId(groupId);
    }
}
