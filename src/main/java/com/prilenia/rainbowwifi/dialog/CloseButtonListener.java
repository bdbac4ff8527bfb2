/*
 * Does nothing when its dialog button is pressed; the single static instance is shared by every
 * dialog that uses it.
 */
package com.prilenia.rainbowwifi.dialog;

import android.content.DialogInterface;

final class CloseButtonListener implements DialogInterface.OnClickListener {

    public static final CloseButtonListener instance = new CloseButtonListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // DO NOTHING
    }

}
