package com.prilenia.rainbowwifi.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The links screen; its title comes from the manifest.
 */
public final class LinksActivity extends AppCompatActivity {
}
