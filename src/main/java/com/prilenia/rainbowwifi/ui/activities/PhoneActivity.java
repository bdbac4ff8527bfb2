package com.prilenia.rainbowwifi.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The phone service: Oahu is the one island with a calling list, so it opens that list.
 */
public final class PhoneActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, OahuCallingListActivity.class));
        finish();
    }
}
