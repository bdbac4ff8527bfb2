/*
 * Forwards each connectivity broadcast to a single static listener as one online flag, which
 * NetworkUtils computes from the active network.
 */
package com.prilenia.rainbowwifi.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilenia.rainbowwifi.util.NetworkUtils;

/**
 * Tells the registered listener whether the device is connected whenever connectivity changes.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Static and single: each registration replaces the previous listener, which stays referenced
     * until it is replaced.
     */
    private static ConnectivityListener connectivityListener;

    public interface ConnectivityListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }

    public static void registerListener(ConnectivityListener listener) {
        connectivityListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before any listener is registered are dropped.
        if (connectivityListener != null) {
            connectivityListener.onNetworkConnectionChanged(NetworkUtils.isOnline(context));
        }
    }
}
