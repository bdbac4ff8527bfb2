/*
 * Acts as the click handler for the confirm button of the call dialog. It keeps the context,
 * number and analytics event name passed in and, when clicked, places the call and logs the event.
 */
package com.prilenia.rainbowwifi.repository;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

final class CallConfirmListener implements DialogInterface.OnClickListener {
    final Context context;
    final String telNumber;
    final String firebaseAnalyticsEventName;

    CallConfirmListener(Context context, String telNumber, String firebaseAnalyticsEventName) {
        this.context = context;
        this.telNumber = telNumber;
        this.firebaseAnalyticsEventName = firebaseAnalyticsEventName;
    }

    /**
     * The which argument is not checked; if CALL_PHONE is not granted, the click does nothing,
     * with no call, no permission request and no event logged.
     */
    public final void onClick(DialogInterface dialog, int which) {
        // CALL_PHONE 権限が許可されている場合のみ発信する
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.context);
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + this.telNumber));
            ContextCompat.startActivity(this.context, callIntent, null);
            // Logged only after startActivity returns, with no event parameters.
            firebaseAnalytics.logEvent(this.firebaseAnalyticsEventName, null);
        }
    }
}
