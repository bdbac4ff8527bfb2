package com.prilenia.rainbowwifi.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The router setup screen; its title comes from the manifest.
 */
public final class SetupActivity extends AppCompatActivity {
}
