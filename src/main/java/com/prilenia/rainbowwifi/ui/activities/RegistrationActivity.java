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
    private HashMap _$_findViewCache;

    // Looks a view up once and caches it by id.
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_registration);
        Registration registration = new RegistrationRepository().getRegistration();
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.id);
        textView.setText(IdFormatter.format(registration.getWifiTel()));
        TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.courseNo);
        textView2.setText(registration.getTourCode());
        TextView textView3 = (TextView) _$_findCachedViewById(ViewIds.returnDay);
        textView3.setText(registration.getReturnDay());
        if (registration.getIslandId() != null) {
            TextView textView4 = (TextView) _$_findCachedViewById(ViewIds.island);
            textView4.setText(registration.getIslandName());
        }
        if (registration.getHotelId() != null) {
            TextView textView5 = (TextView) _$_findCachedViewById(ViewIds.hotelName);
            textView5.setText(registration.getHotelName());
        }
    }
}
