/*
 * Shows a yes/no dialog before a phone call; confirming passes the number and analytics event name
 * to CallConfirmListener, which places the call.
 */
package com.prilenia.rainbowwifi.repository;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.prilenia.rainbowwifi.R;

public final class PhoneCallDialog {
    /**
     * 発信確認ダイアログ表示
     * @param context Context
     * @param telNumber String 発信先
     */
    public final void showCallConfirm(Context context, String telNumber, String firebaseAnalyticsEventName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.andphonecall);
        builder.setTitle("発信前確認");
        builder.setMessage("電話をかけますか？");
        builder.setPositiveButton("発信", new CallConfirmListener(context, telNumber, firebaseAnalyticsEventName));
        // A null listener means cancel just closes the dialog.
        builder.setNegativeButton("キャンセル", null);
        builder.show();
    }
}
