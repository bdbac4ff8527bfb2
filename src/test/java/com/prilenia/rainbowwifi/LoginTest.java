/*
 * Drives the login screen end to end under Robolectric against a local RainbowApiServer. Each test
 * starts the server, fakes a SIM with a +81 number and an IMSI, grants the phone permission,
 * launches the app, and waits until the island spinner holds its four master rows. Tests act
 * through Host, then read toasts, spinner rows, the stored registration and the tokens the server
 * received, which are keyed by IMSI and formatted number. Some tests stop or restart the server to
 * cover missing masters and a failed lookup.
 */
package com.prilenia.rainbowwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Spinner;

import com.prilenia.rainbowwifi.entity.Registration;
import com.prilenia.rainbowwifi.repository.RegistrationRepository;
import com.prilenia.rainbowwifi.ui.activities.LoginActivity;
import com.prilenia.rainbowwifi.ui.activities.MainActivity;
import com.prilenia.rainbowwifi.ui.activities.SetupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import apiserver.RainbowApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Host host = new Host();
    private RainbowApiServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started before launch so that the master data loaded at launch can reach
        // it.
        server = RainbowApiServer.start(RainbowApiServer.port());
        // The app formats this as 09012345678: it keeps the digits and +, giving +819012345678,
        // then turns +81 into 0; assertions and token keys use that form.
        sim("+81 90-1234-5678", "440101234567890");
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        host.launch();
        // Four rows are the placeholder plus three islands.
        assertTrue(host.await(() -> spinner("island_selection").getCount() == 4));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void sim(String phone, String imsi) {
        TelephonyManager telephony = (TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setLine1Number(phone);
        shadowOf(telephony).setSubscriberId(imsi);
    }

    private Spinner spinner(String name) {
        return (Spinner) host.find(name);
    }

    /**
     * Joins every row's name with a trailing ';', reading the second value of each kotlin.Pair
     * item.
     */
    private String rows(String name) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < spinner(name).getCount(); i++) {
            names.append(((kotlin.Pair<?, ?>) spinner(name).getItemAtPosition(i)).getSecond()).append(';');
        }
        return names.toString();
    }

    /**
     * Ticks two types and one purpose; without them, login stops at ERR_NO_TYPE or ERR_NO_PURPOSE.
     */
    private void tick() {
        host.press("checkbox_type_family");
        host.press("checkbox_type_couple");
        host.press("checkbox_purpose_meal");
    }

    /**
     * Waits up to five seconds, because the toast only follows a server reply.
     */
    private boolean toasted(String text) {
        return host.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mastersFillIslandsThenKeywordsAndHotels() {
        assertEquals("-- 島の選択 --;オアフ島;マウイ島;ハワイ島;", rows("island_selection"));
        // Before an island is picked, the hotel spinner holds only its placeholder.
        assertEquals("-- ホテルの選択 --;", rows("hotel_selection"));
        // Island row 1 fills in its keywords and lists all three of its hotels, without a
        // placeholder.
        host.press("island_selection#1");
        assertEquals("-- キーワードの選択 --;ビーチ沿い;ショッピング街;リゾートエリア;", rows("keyword_selection"));
        assertEquals("ワイキキ・ビーチ・ホテル;アラモアナ・シティ・ホテル;コオリナ・リゾート;", rows("hotel_selection"));
        // Keyword row 2 narrows the hotels to the one that has that keyword.
        host.press("keyword_selection#2");
        assertEquals("アラモアナ・シティ・ホテル;", rows("hotel_selection"));
        // Island row 3 gives a single hotel.
        host.press("island_selection#3");
        assertEquals("コナ・ベイ・ホテル;", rows("hotel_selection"));
        // Keyword row 2 on this island matches no hotel, so the placeholder comes back.
        host.press("keyword_selection#2");
        assertEquals("-- ホテルの選択 --;", rows("hotel_selection"));
        host.press("island_selection#0");
        // Returning to the placeholder island leaves only the keyword placeholder.
        assertEquals("-- キーワードの選択 --;", rows("keyword_selection"));
    }

    @Test
    public void registerSavesTheRegistrationAndOpensTheMainScreen() {
        tick();
        host.press("island_selection#1");
        host.press("login");
        assertTrue(host.await(() -> host.current() instanceof MainActivity));
        Registration registration = new RegistrationRepository().getRegistration();
        // The +81 number is stored in domestic form.
        assertEquals("09012345678", registration.getWifiTel());
        assertEquals("HNL-2612-A", registration.getTourCode());
        assertEquals("2026-12-24", registration.getReturnDay());
        assertEquals("オアフ島", registration.getIslandName());
        assertEquals("ワイキキ・ビーチ・ホテル", registration.getHotelName());
        // The server keys each received token by IMSI and formatted number.
        Map<String, String> token = server.tokens.get("440101234567890|09012345678");
        assertEquals(registration.getToken(), token.get("token"));
        assertEquals("1", token.get("island_id"));
        assertEquals("101", token.get("hotel_id"));
        assertEquals("{\"1\":[11,12],\"2\":[23]}", token.get("classification_masters"));
        // The finished login screen no longer listens for connectivity.
        assertTrue(shadowOf(host.app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }

    @Test
    public void registerWithoutMastersSendsNoIslandOrHotel() throws Exception {
        // With the server down the masters fail to load, and a second LoginActivity opens on top
        // showing only placeholders.
        server.stop();
        host.open(new Intent(host.app, LoginActivity.class));
        host.settle();
        // The server is restarted before login so that the lookup and token calls succeed.
        server = RainbowApiServer.start(RainbowApiServer.port());
        tick();
        host.press("login");
        assertTrue(host.await(() -> host.current() instanceof MainActivity));
        assertNull(server.tokens.get("440101234567890|09012345678").get("island_id"));
    }

    @Test
    public void registerStopsWithoutTypePurposeOrValidNumber() {
        // The checks run in order, type, then purpose, then phone number, and each one stops login
        // with its own toast.
        host.press("login");
        assertEquals(host.app.getString(R.string.ERR_NO_TYPE), ShadowToast.getTextOfLatestToast());
        host.press("checkbox_type_single");
        host.press("login");
        assertEquals(host.app.getString(R.string.ERR_NO_PURPOSE), ShadowToast.getTextOfLatestToast());
        // +1 808 555 0100 becomes 18085550100, which fails the rule of 0 followed by nine or ten
        // digits.
        sim("+1 808 555 0100", "440101234567890");
        host.press("login");
        assertEquals("電話番号が不正です。SIMカードを確認下さい。[18085550100]", ShadowToast.getTextOfLatestToast());
        // A valid number with no IMSI is still refused; the toast shows the formatted number.
        sim("+81 90-1234-5678", null);
        host.press("login");
        assertEquals("電話番号が不正です。SIMカードを確認下さい。[09012345678]", ShadowToast.getTextOfLatestToast());
        // None of these attempts reached token registration.
        assertTrue(server.tokens.isEmpty());
    }

    @Test
    public void unknownMemberIsRefused() {
        // A number without separators formats the same way; the unknown IMSI makes the member
        // lookup fail.
        sim("+819012345678", "440100000000000");
        tick();
        host.press("login");
        assertTrue(toasted(host.app.getString(R.string.ERR_AUTH3)));
        // The login button is enabled again after the refusal.
        assertTrue(host.find("login").isEnabled());
        assertEquals(0, new RegistrationRepository().getRegistrationCount());
    }

    @Test
    public void refusedTokenLeavesTheUserUnregistered() throws Exception {
        tick();
        // Clicks directly, because Host.press would idle the main looper and run the whole login.
        host.find("login").performClick();
        // Only the token step runs: the tour order is found, and its reply waits for the main
        // thread while the member is gone before the token is registered.
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog); i++) {
            // Runs the queued main-thread tasks one at a time until the progress dialog shows,
            // leaving later replies waiting.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Gives the server time to answer the lookup before its members are removed.
        Thread.sleep(1000);
        server.members.clear();
        // toasted runs the main thread, which delivers the queued reply and the token step that is
        // now refused.
        assertTrue(toasted(host.app.getString(R.string.ERR_AUTH)));
        assertTrue(host.current() instanceof LoginActivity);
        assertEquals(0, new RegistrationRepository().getRegistrationCount());
    }

    @Test
    public void serverDownFailsTheLookup() {
        // Stopped after launch, so the masters have loaded but the lookup gets no connection.
        server.stop();
        tick();
        host.press("login");
        assertTrue(toasted(host.app.getString(R.string.ERR_AUTH4)));
    }

    @Test
    public void loginAsksForThePhonePermissionThenNeedsTheNetwork() {
        // With the permission denied, login requests it instead of registering.
        shadowOf(host.app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        host.press("login");
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(host.current()).getLastRequestedPermission().requestedPermissions[0]);
        // A grant through the callback only asks the user to press again; it does not resume
        // login.
        host.current().onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("再度「登録する」ボタンを実行して下さい。", ShadowToast.getTextOfLatestToast());
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With no active network, NetworkUtils reports offline and login stops with MSG_OFFLINE.
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        host.press("login");
        assertEquals(host.app.getString(R.string.MSG_OFFLINE), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setupNeedsThePasswordAndBackStays() {
        // Back on the login screen does not finish it.
        host.press("back");
        assertFalse(host.current().isFinishing());
        host.press("setup");
        host.press("inputPassword=1234");
        // A wrong password shows the retry dialog instead of opening setup.
        host.press("続行");
        assertNotNull(host.find("再試行する"));
        host.press("再試行する");
        host.press("inputPassword=1970");
        // Closing after a retry returns to the login screen with no dialog left.
        host.press("閉じる");
        assertTrue(host.current() instanceof LoginActivity && host.dialog() == null);
        host.press("setup");
        host.press("inputPassword=1970");
        host.press("続行");
        // Only the accepted password opens SetupActivity.
        assertTrue(host.current() instanceof SetupActivity);
    }

    @Test
    public void titleOpensTheStorePage() {
        // The store intent for this package is answered by no activity of the app, so Host records
        // it in outside.
        host.press("title");
        Intent store = host.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.prilenia.rainbowwifi", store.getDataString());
    }
}
