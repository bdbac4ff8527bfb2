/*
 * Drives the main screen under Robolectric as a user would, and checks where each button leads:
 * page arrows and dots, calls behind a confirmation, permission requests and their toasts, web
 * pages, other screens, an app launch, and offline behaviour. Every test starts from setUp, which
 * stores a registration and then launches, so MainActivity stays in front instead of handing over
 * to login. Host does the acting: press takes a button's text, a view name or "back"; current
 * gives the activity in front; find looks a view up by name; outside is the list of intents in
 * which calls, settings and app launches show up. The helpers only read state back: granted
 * permissions, the last permission request, the last outside intent and a page dot's color.
 */
package com.prilenia.rainbowwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prilenia.rainbowwifi.ui.activities.AppsActivity;
import com.prilenia.rainbowwifi.ui.activities.LinksActivity;
import com.prilenia.rainbowwifi.ui.activities.MainActivity;
import com.prilenia.rainbowwifi.ui.activities.OahuCallingListActivity;
import com.prilenia.rainbowwifi.ui.activities.TrolleyServiceListActivity;
import com.prilenia.rainbowwifi.ui.activities.WebViewActivity;
import com.prilenia.rainbowwifi.ui.activities.WifiManualActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own Host and nothing
     * carries over through this field.
     */
    private final Host host = new Host();
    /**
     * The cast holds only because setUp stores a registration before launching; StartTest shows
     * that an unregistered start finishes the activity and opens LoginActivity instead.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // This has to come before launch. Without a stored registration, the main activity moves
        // on to login and finishes.
        StartTest.storeRegistration();
        main = (MainActivity) host.launch();
    }

    /**
     * Granting on the application's shadow makes the permission check pass, so the pressed button
     * acts at once instead of asking.
     */
    private void grant(String permission) {
        shadowOf(host.app).grantPermissions(permission);
    }

    /**
     * Takes the first permission of the latest request. When no request was made, the shadow gives
     * null and this throws, so call it only after a request is expected.
     */
    private String requested() {
        return shadowOf(main).getLastRequestedPermission().requestedPermissions[0];
    }

    /**
     * Throws on an empty list, which is why the weather test checks isEmpty before anything has
     * been installed.
     */
    private Intent lastOutside() {
        return host.outside.get(host.outside.size() - 1);
    }

    /**
     * Reads the text color of the child at that index in layoutDots; each child must be a
     * TextView, one dot per page.
     */
    private int dotColor(int index) {
        return ((TextView) ((LinearLayout) host.find("layoutDots")).getChildAt(index)).getCurrentTextColor();
    }

    @Test
    public void arrowsAndSwipesPageTheMainScreen() {
        ViewPager pager = (ViewPager) host.find("viewPager");
        host.press("pageRight");
        assertEquals(1, pager.getCurrentItem());
        // On page 1 the right arrow hides and the left one shows, so page 1 is treated as the last
        // page.
        assertEquals(View.GONE, main.findViewById(ViewIds.pageRight).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.pageLeft).getVisibility());
        // The current page's dot takes #ff999999 and the other dot #ff555555. After moving to page
        // 1, dot 1 is light and dot 0 is dark.
        assertEquals(Color.parseColor("#ff999999"), dotColor(1));
        assertEquals(Color.parseColor("#ff555555"), dotColor(0));
        host.press("pageLeft");
        assertEquals(0, pager.getCurrentItem());
        // Setting the item directly stands for a swipe. Going to 1 and back to 0 shows that arrows
        // and dots also follow page changes that the arrow buttons did not make.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        assertEquals(View.GONE, main.findViewById(ViewIds.pageLeft).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.pageRight).getVisibility());
        assertEquals(Color.parseColor("#ff999999"), dotColor(0));
    }

    @Test
    public void phoneListCallsAfterConfirmingAndLogsTheEvent() {
        // With CALL_PHONE already granted, the phone button opens the calling list instead of
        // asking for the permission.
        grant(Manifest.permission.CALL_PHONE);
        host.press("電話");
        assertTrue(host.current() instanceof OahuCallingListActivity);
        // Choosing a hotel only asks for confirmation. The ACTION_CALL intent is recorded once the
        // call button is pressed.
        host.press("シェラトン・ワイキキ");
        host.press("発信");
        assertEquals(Intent.ACTION_CALL, lastOutside().getAction());
        assertEquals("tel:8085550100", lastOutside().getDataString());
        // The first entry under the analytics log tag carries the event name for this hotel call.
        assertEquals("rw_call_oahu_sheraton_waikiki", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }

    @Test
    public void taxiCallsAfterConfirming() {
        grant(Manifest.permission.CALL_PHONE);
        // The taxi button goes straight to the same confirmation, without the list, and calls its
        // fixed number.
        host.press("レインボータクシー");
        host.press("発信");
        assertEquals("tel:8085354635", lastOutside().getDataString());
    }

    @Test
    public void phoneAsksForTheCallPermissionAndToastsTheResult() {
        // Without CALL_PHONE the button requests the permission and the main screen stays in
        // front.
        host.press("電話");
        assertEquals(Manifest.permission.CALL_PHONE, requested());
        assertTrue(host.current() instanceof MainActivity);
        // Results are fed in by hand with request code 1. Denied gives the please-allow toast;
        // granted only asks the user to try again and does not carry on with the call.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("アプリを使用するには、「電話の発信と管理」を許可して下さい。", ShadowToast.getTextOfLatestToast());
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("再度、実行して下さい。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trolleyAsksForTheLocationPermissionAndToastsTheResult() {
        host.press("トロリー運行状況");
        // The trolley button asks for fine location; its answer comes back below with request code
        // 2.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, requested());
        // An interrupted request has no results, and counts as not granted.
        main.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertEquals("アプリを使用するには、「位置情報」を許可して下さい。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webButtonsOpenTheirPagesInTheWebView() {
        // Each pair is a button label and the URL the web view must have loaded last.
        String[][] pages = {
                {"ハワイマガジン", "http://hulatabi.com/"},
                {"ホクレア ガイドブック", "https://smart-multicast.example/hokulea/"},
                {"トロリーガイド", "https://smart-multicast.example/trolleyguide/"},
                {"オプショナルツアー", "https://tours.example/"},
                {"Webチェックイン", "https://sp.jal.co.jp/inter/boarding/quic/info/"}};
        for (String[] page : pages) {
            host.press(page[0]);
            assertTrue(host.current() instanceof WebViewActivity);
            WebView web = (WebView) host.find("webView");
            assertEquals(page[1], shadowOf(web).getLastLoadedUrl());
            // back returns to MainActivity, so the next button in the loop can be pressed.
            host.press("back");
            assertTrue(host.current() instanceof MainActivity);
        }
    }

    @Test
    public void webViewShowsProgressAndGoesBackThroughItsHistory() {
        host.press("ハワイマガジン");
        Activity page = host.current();
        WebView web = (WebView) host.find("webView");
        View progress = page.findViewById(ViewIds.progressBar);
        // The page callbacks are called directly on the client the activity installed: start shows
        // the progress bar and finish hides it.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://hulatabi.com/", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://hulatabi.com/");
        assertEquals(View.GONE, progress.getVisibility());
        // A page asking for the location gets the user's answer.
        boolean[] allowed = {true};
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://hulatabi.com", (origin, allow, retain) -> allowed[0] = allow);
        // Pressing the prompt dialog's deny button passes allow=false to the callback, which
        // overwrites the preset true.
        host.press("許可しない");
        assertFalse(allowed[0]);
        // While the web view has history, back steps back in it once and keeps the activity. With
        // no history, back finishes the activity.
        shadowOf(web).setCanGoBack(true);
        host.press("back");
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(web).setCanGoBack(false);
        host.press("back");
        assertTrue(page.isFinishing());
    }

    @Test
    public void trolleyRoutesConfirmThenOpenTheirPage() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        host.press("トロリー運行状況");
        assertTrue(host.current() instanceof TrolleyServiceListActivity);
        // Picking a route shows a confirmation. Its OK button opens a page activity whose URL
        // extra is that route's page.
        host.press("アラモアナライン");
        host.press("接続・OK");
        assertEquals("https://hibus.example/route/alamoana/", host.current().getIntent().getStringExtra("URL"));
    }

    @Test
    public void weatherLaunchesTheMappedApp() {
        // Until the mapped package is installed, pressing weather records nothing. Afterwards the
        // recorded intent targets that package.
        host.press("weather");
        assertTrue(host.outside.isEmpty());
        host.install("com.weather.Weather");
        host.press("weather");
        assertEquals("com.weather.Weather", lastOutside().getComponent().getPackageName());
    }

    @Test
    public void appsLinksAndWifiManualOpenTheirScreens() {
        host.press("おすすめアプリ");
        assertTrue(host.current() instanceof AppsActivity);
        host.press("back");
        host.press("リンク集");
        assertTrue(host.current() instanceof LinksActivity);
        host.press("back");
        host.press("Wi-Fiマニュアル");
        assertTrue(host.current() instanceof WifiManualActivity);
    }

    @Test
    public void offlineOnlineButtonsOnlyToastAndBackStays() {
        // With a null active network the app treats the device as offline.
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Every button listed needs the network, so each press must do nothing but toast the
        // offline message.
        String[] online = {"メッセージ", "電話", "レインボータクシー", "天気", "トロリー運行状況", "トロリーガイド",
                "ホクレア ガイドブック", "ハワイマガジン", "オプショナルツアー", "Webチェックイン", "おすすめアプリ", "リンク集"};
        for (String button : online) {
            // Resetting makes each assertion see this button's toast and not one left over from
            // the previous press.
            ShadowToast.reset();
            host.press(button);
            // The button label is the assertion message, so a failure names the button.
            assertEquals(button, host.app.getString(R.string.MSG_OFFLINE), ShadowToast.getTextOfLatestToast());
        }
        // While offline, no press requested a permission or sent an intent out.
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertTrue(host.outside.isEmpty());
        // back on the main screen while offline leaves the activity running instead of finishing
        // it.
        host.press("back");
        assertTrue(host.current() == main && !main.isFinishing());
    }
}
