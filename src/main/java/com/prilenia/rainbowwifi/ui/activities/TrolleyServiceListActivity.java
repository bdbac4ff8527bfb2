/*
 * Lists bus routes as buttons. Once the device is online and the user accepts a notice, it opens
 * the chosen route's service page in WebViewActivity. A lazily built map ties each button view to
 * its URL string resource. onCreate walks that map to install the listeners, and each listener
 * looks its own view up again in the same map. The map is first built in onCreate after
 * setContentView, which is what lets it resolve the views.
 */
package com.prilenia.rainbowwifi.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.prilenia.rainbowwifi.R;
import com.prilenia.rainbowwifi.ViewIds;
import com.prilenia.rainbowwifi.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class TrolleyServiceListActivity extends AppCompatActivity {
    private HashMap<Integer, View> viewCache;
    // Maps each route button to the URL of its service page, built on first use.
    private final Lazy<Map<View, String>> serviceDispatchers = LazyKt.lazy(new Function0<Map<View, String>>() {
        @Override
        public final Map<View, String> invoke() {
            // The map's keys are View objects; View does not override equals, so lookups match by
            // identity, which is exactly what the clicked view supplies.
            return MapsKt.mapOf(
                    TuplesKt.to(TrolleyServiceListActivity.this.findCachedViewById(ViewIds.alamoana),
                            TrolleyServiceListActivity.this.getString(R.string.HIBUS_ALAMOANA_ROUTE_SREVICE_URL)),
                    TuplesKt.to(TrolleyServiceListActivity.this.findCachedViewById(ViewIds.diamond_head),
                            TrolleyServiceListActivity.this.getString(R.string.HIBUS_DIAMOND_HEAD_ROUTE_SREVICE_URL)),
                    TuplesKt.to(TrolleyServiceListActivity.this.findCachedViewById(ViewIds.kahala),
                            TrolleyServiceListActivity.this.getString(R.string.HIBUS_KAHALA_ROUTE_SREVICE_URL)),
                    TuplesKt.to(TrolleyServiceListActivity.this.findCachedViewById(ViewIds.downtown),
                            TrolleyServiceListActivity.this.getString(R.string.HIBUS_DOWNTOWN_ROUTE_SREVICE_URL)),
                    TuplesKt.to(TrolleyServiceListActivity.this.findCachedViewById(ViewIds.shopping),
                            TrolleyServiceListActivity.this.getString(R.string.HIBUS_SHOPPING_ROUTE_SREVICE_URL)));
        }
    });

    /**
     * When offline, only a short toast appears and no dialog is built; when online, the URL
     * reaches WebViewActivity, under the "URL" extra, only after the positive button is pressed.
     */
    private final void dispatchService(final String url) {
        if (!NetworkUtils.isOnline(this)) {
            Toast.makeText(this, R.string.MSG_OFFLINE, Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ご利用前確認");
        builder.setMessage("HiBus(ハイバス)は車両メンテナンスの関係で予告なく代替車両により運行することがあります。\n\nその際はリアルタイム表示は非表示となります。あらかじめご了承ください。");
        builder.setPositiveButton("接続・OK", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(TrolleyServiceListActivity.this, WebViewActivity.class);
                intent.putExtra("URL", url);
                TrolleyServiceListActivity.this.startActivity(intent);
            }
        });
        // A null listener makes cancel just dismiss the dialog without starting anything.
        builder.setNegativeButton("キャンセル", null);
        builder.show();
    }

    /**
     * The first call builds the map; later calls return the same instance, so the listeners and
     * onCreate share one set of view keys.
     */
    private final Map<View, String> getServiceDispatchers() {
        return this.serviceDispatchers.getValue();
    }

    // Looks a view up once and caches it by id.
    public View findCachedViewById(int id) {
        // Created on the first lookup and kept for the life of the activity.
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
        setContentView(R.layout.activity_trolley_service_list);
        // This loop is the first access to the lazy map, so it is built only now, after the layout
        // has been inflated.
        for (Map.Entry<View, String> entry : getServiceDispatchers().entrySet()) {
            entry.getKey().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // getValue throws if the key is absent, but each listener is attached only to
                    // a key of this map and receives that same view, so the lookup always
                    // succeeds.
                    dispatchService(MapsKt.getValue(getServiceDispatchers(), view));
                }
            });
        }
    }
}
