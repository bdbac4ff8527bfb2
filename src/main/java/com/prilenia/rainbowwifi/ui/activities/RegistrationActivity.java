/*
 * Displays the stored registration once, in onCreate. The formatted wifi phone id, the tour code
 * and the return day are always set. The island and hotel names are set only when their ids are
 * non-null. Changes made while the screen is open appear only after it is recreated.
 */
package com.prilenia.rainbowwifi.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prilenia.rainbowwifi.R;
import com.prilenia.rainbowwifi.ViewIds;
import com.prilenia.rainbowwifi.entity.Registration;
import com.prilenia.rainbowwifi.repository.RegistrationRepository;
import com.prilenia.rainbowwifi.util.IdFormatter;

import java.util.HashMap;

public final class RegistrationActivity extends AppCompatActivity {
    private HashMap<Integer, View> viewCache;

    // Looks a view up once and caches it by id.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_registration);
        // The result is used without a null check, so a registration must already exist when this
        // screen opens.
        Registration registration = new RegistrationRepository().getRegistration();
        ((TextView) findCachedViewById(ViewIds.id)).setText(IdFormatter.format(registration.getWifiTel()));
        ((TextView) findCachedViewById(ViewIds.courseNo)).setText(registration.getTourCode());
        ((TextView) findCachedViewById(ViewIds.returnDay)).setText(registration.getReturnDay());
        // When the id is null, the island field keeps whatever text the layout gives it rather
        // than being cleared.
        if (registration.getIslandId() != null) {
            ((TextView) findCachedViewById(ViewIds.island)).setText(registration.getIslandName());
        }
        // Same rule as the island: no hotel id leaves the layout's text in place.
        if (registration.getHotelId() != null) {
            ((TextView) findCachedViewById(ViewIds.hotelName)).setText(registration.getHotelName());
        }
    }
}
