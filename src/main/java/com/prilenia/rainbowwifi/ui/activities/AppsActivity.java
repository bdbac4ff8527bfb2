package com.prilenia.rainbowwifi.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The recommended apps screen; its title comes from the manifest.
 */
public final class AppsActivity extends AppCompatActivity {
}
