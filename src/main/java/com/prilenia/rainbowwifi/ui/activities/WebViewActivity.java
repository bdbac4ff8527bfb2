/*
 * Shows a web page in a single WebView, taking its address from the "URL" string extra of the
 * launching intent, with JavaScript, built-in zoom and geolocation turned on. A chrome client asks
 * the user in a dialog before a page may use location, and animates a progress bar as loading
 * advances. A view client shows that bar when a page starts and hides it when the page finishes.
 * Back steps through the WebView's history. Views are fetched through a lazily built map keyed by
 * id, so all callbacks share the same instances after the first lookup.
 */
package com.prilenia.rainbowwifi.ui.activities;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.prilenia.rainbowwifi.R;
import com.prilenia.rainbowwifi.ViewIds;

import java.util.HashMap;

public final class WebViewActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while the WebView has history, and closes the activity
        // only when there is none.
        if (((WebView) findViewCached(ViewIds.webView)).canGoBack()) {
            ((WebView) findViewCached(ViewIds.webView)).goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any findViewCached call, since the WebView and progress bar exist
        // only after this layout is inflated.
        setContentView(R.layout.activity_web_view);
        WebSettings webSettings = ((WebView) findViewCached(ViewIds.webView)).getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
        }
        webSettings = ((WebView) findViewCached(ViewIds.webView)).getSettings();
        if (webSettings != null) {
            webSettings.setBuiltInZoomControls(true);
        }

        webSettings = ((WebView) findViewCached(ViewIds.webView)).getSettings();
        if (webSettings != null) {
            webSettings.setGeolocationEnabled(true);
        }

        ((WebView) findViewCached(ViewIds.webView)).setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The user answers for the origin that asks; the answer is not kept.
                if (callback != null) {
                    new AlertDialog.Builder(WebViewActivity.this)
                            .setMessage(origin + " が位置情報の利用を求めています。")
                            .setPositiveButton("許可する", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    callback.invoke(origin, true, false);
                                }
                            })
                            .setNegativeButton("許可しない", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    callback.invoke(origin, false, false);
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // With a single value, ofInt animates from the bar's current progress to the new
                // one, for example from 30 to 70 over half a second.
                ObjectAnimator animation = ObjectAnimator.ofInt((ProgressBar) findViewCached(ViewIds.progressBar), "progress", progress);
                animation.setDuration(500); // 0.5 second
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
                ((ProgressBar) findViewCached(ViewIds.progressBar)).setProgress(progress);
            }
        });

        ((WebView) findViewCached(ViewIds.webView)).setWebViewClient(new WebViewClient()  {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load the requested link itself rather than
                // handing it elsewhere.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new page resets the bar to 0 out of 100, matching the 0 to 100 range that
                // onProgressChanged reports.
                super.onPageStarted(view, url, favicon);
                ((ProgressBar) findViewCached(ViewIds.progressBar)).setVisibility(View.VISIBLE);
                ((ProgressBar) findViewCached(ViewIds.progressBar)).setMax(100);
                ((ProgressBar) findViewCached(ViewIds.progressBar)).setProgress(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is filled to 100 and then hidden until the next page starts.
                super.onPageFinished(view, url);
                ((ProgressBar) findViewCached(ViewIds.progressBar)).setProgress(100);
                ((ProgressBar) findViewCached(ViewIds.progressBar)).setVisibility(View.GONE);
            }
        });
        // The caller has to put the address under the key "URL", which must match this literal
        // exactly.
        String url = getIntent().getStringExtra("URL");
        ((WebView) findViewCached(ViewIds.webView)).loadUrl(url);
    }
    /**
     * Maps view ids to views, and is created on the first lookup rather than at construction.
     */
    private HashMap<Integer, View> viewCache = null;

    /**
     * On a cache miss this searches the layout with findViewById and stores the result, so a
     * second call with the same id returns the stored view. A null result is stored too, but a
     * later call reads it as a miss and searches again.
     */
    public View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

}
