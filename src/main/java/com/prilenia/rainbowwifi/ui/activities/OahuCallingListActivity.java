/*
 * Shows a list of Oahu contact buttons. Each of the six buttons passes this activity, a fixed
 * phone number and a distinct label string to one shared PhoneCallDialog, whose showCallConfirm
 * presents the call confirmation. The buttons are resolved through an id-keyed view cache that
 * fills on first lookup. setContentView must therefore run before the first lookup, or null views
 * would be cached and the casts would fail.
 */
package com.prilenia.rainbowwifi.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.prilenia.rainbowwifi.R;
import com.prilenia.rainbowwifi.ViewIds;
import com.prilenia.rainbowwifi.repository.PhoneCallDialog;

import java.util.HashMap;

public final class OahuCallingListActivity extends AppCompatActivity {
    /**
     * Created on the first lookup and kept for the life of the activity.
     */
    private HashMap<Integer, View> viewCache;

    // Looks a view up once and caches it by id.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        // A null result is also stored, but get returns null for it, so a missing id is searched
        // again on each call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_oahu_calling_list);
        // One helper instance serves all six buttons; it is final so the anonymous listeners can
        // capture it.
        final PhoneCallDialog phoneCallDialog = new PhoneCallDialog();
        ((Button) findCachedViewById(ViewIds.sheraton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The listeners differ only in the number and label they pass; the label is the
                // third argument.
                phoneCallDialog.showCallConfirm(OahuCallingListActivity.this, "8085550100", "rw_call_oahu_sheraton_waikiki");
            }
        });
        ((Button) findCachedViewById(ViewIds.hyatt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                phoneCallDialog.showCallConfirm(OahuCallingListActivity.this, "8085550101", "rw_call_oahu_hyatt_regency");
            }
        });
        ((Button) findCachedViewById(ViewIds.moana)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                phoneCallDialog.showCallConfirm(OahuCallingListActivity.this, "8085550102", "rw_call_oahu_moana_surfrider");
            }
        });
        ((Button) findCachedViewById(ViewIds.hilton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                phoneCallDialog.showCallConfirm(OahuCallingListActivity.this, "8085550103", "rw_call_oahu_hilton_hawaiian");
            }
        });
        ((Button) findCachedViewById(ViewIds.oahuEmergency)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                phoneCallDialog.showCallConfirm(OahuCallingListActivity.this, "8085550104", "rw_call_oahu_night_time");
            }
        });
        ((Button) findCachedViewById(ViewIds.hertz)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                phoneCallDialog.showCallConfirm(OahuCallingListActivity.this, "8085550105", "rw_call_hertz");
            }
        });
    }
}
