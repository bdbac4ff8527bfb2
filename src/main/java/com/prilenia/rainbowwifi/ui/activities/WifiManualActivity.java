package com.prilenia.rainbowwifi.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The Wi-Fi router manual screen; its title comes from the manifest.
 */
public final class WifiManualActivity extends AppCompatActivity {
}
