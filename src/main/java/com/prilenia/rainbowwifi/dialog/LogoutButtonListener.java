/*
 * Does nothing itself; the logout prompt installs its own positive-button handler once shown, and
 * that handler takes over this one's role.
 */
package com.prilenia.rainbowwifi.dialog;

import android.content.DialogInterface;

final class LogoutButtonListener implements DialogInterface.OnClickListener {

    public static final LogoutButtonListener instance = new LogoutButtonListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // DO NOTHING
    }

}
