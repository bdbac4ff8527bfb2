/*
 * Covers the options dialog opened from the main screen: user info, the licence screen, three
 * settings shortcuts, and logout. openOptions stores a registration only when none exists, so a
 * test can save its own first; it then launches and presses option. Logout asks for a password. A
 * wrong one brings up a retry dialog, and the right one calls the local API server, whose token
 * map holds the logins it accepts. When the server accepts, registrations and messages are cleared
 * and login opens. When it refuses or can't be reached, a numbered failure toast appears and the
 * registration stays.
 */
package com.prilenia.rainbowwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.TextView;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.prilenia.rainbowwifi.entity.Message;
import com.prilenia.rainbowwifi.entity.Registration;
import com.prilenia.rainbowwifi.repository.MessageRepository;
import com.prilenia.rainbowwifi.repository.RegistrationRepository;
import com.prilenia.rainbowwifi.ui.activities.LoginActivity;
import com.prilenia.rainbowwifi.ui.activities.MainActivity;
import com.prilenia.rainbowwifi.ui.activities.RegistrationActivity;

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
public class OptionsTest {
    private final Host host = new Host();
    private RainbowApiServer server;

    @Before
    public void setUp() throws Exception {
        server = RainbowApiServer.start(RainbowApiServer.port());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void openOptions() {
        // Checking first means a registration the test saved itself isn't replaced by the default
        // one.
        if (!new RegistrationRepository().isRegistered()) {
            StartTest.storeRegistration();
        }
        host.launch();
        host.press("option");
    }

    private String text(String name) {
        return ((TextView) host.find(name)).getText().toString();
    }

    /**
     * The label ログアウト is pressed twice: first on the options dialog to open the password prompt,
     * then on the prompt to confirm the password typed into inputPassword.
     */
    private void logout(String password) {
        host.press("ログアウト");
        host.press("inputPassword=" + password);
        host.press("ログアウト");
    }

    @Test
    public void userInfoShowsTheRegistration() {
        // This registration has a hotel and an island, so every field on the user info screen has
        // a value.
        new RegistrationRepository().saveRegistration(new Registration("08098765432", "440109876543210", "t", "OGG-2612-B", "2026-12-28", 201, "カアナパリ・ビーチ・リゾート", 2, "マウイ島"));
        openOptions();
        host.press("ユーザー情報");
        assertTrue(host.current() instanceof RegistrationActivity);
        // The stored 08098765432 is shown split 3-4-4 with hyphens.
        assertEquals("080-9876-5432", text("id"));
        assertEquals("OGG-2612-B", text("courseNo"));
        assertEquals("2026-12-28", text("returnDay"));
        assertEquals("マウイ島", text("island"));
        assertEquals("カアナパリ・ビーチ・リゾート", text("hotelName"));
    }

    @Test
    public void licencesAndSettingsButtonsOpenTheirScreens() {
        openOptions();
        host.press("ライセンス");
        assertTrue(host.current() instanceof OssLicensesMenuActivity);
        assertEquals("ライセンス", host.current().getTitle().toString());
        host.press("back");
        // Each pair is a button label and the action expected on its intent. The i-th press must
        // add the i-th outside intent, so the order matters.
        String[][] settings = {{"Wi-Fi設定", Settings.ACTION_WIFI_SETTINGS}, {"APN設定", "android.settings.APN_SETTINGS"},
                {"テザリング設定", "android.settings.WIRELESS_SETTINGS"}};
        for (int i = 0; i < settings.length; i++) {
            host.press("option");
            host.press(settings[i][0]);
            assertEquals(settings[i][1], host.outside.get(i).getAction());
        }
        // On a device without an APN screen, the button opens nothing.
        shadowOf(host.app).checkActivities(true);
        host.press("option");
        host.press("APN設定");
        // Still three: with activity checking on and no APN screen present, the press records
        // nothing.
        assertEquals(3, host.outside.size());
        host.press("option");
        host.press("close");
        // close dismisses the options dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutWithThePasswordClearsRegistrationsAndMessages() {
        openOptions();
        // The key joins the stored IMSI and phone number with |, which lets the server accept this
        // logout.
        server.tokens.put("440101234567890|09012345678", Map.of("agent_id", "1"));
        // A stored message, so the test can see that logout clears messages as well.
        new MessageRepository().saveMessage(new Message("t", null, null, null, null, "2026-12-20 10:00", 0, 0, 7, 2));
        logout("0000");
        assertEquals("パスワードが違います。\nもう一度お試しください。", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Retrying and then pressing 閉じる cancels the logout. The main screen stays with no dialog,
        // and the token is still there.
        host.press("再試行する");
        host.press("inputPassword=1970");
        host.press("閉じる");
        host.settle();
        assertTrue(host.current() instanceof MainActivity && host.dialog() == null && server.tokens.size() == 1);
        host.press("option");
        logout("1970");
        // Logout finishes in the background. Once login appears, the token, the registration and
        // the messages must all be gone.
        assertTrue(host.await(() -> host.current() instanceof LoginActivity));
        assertTrue(server.tokens.isEmpty());
        assertFalse(new RegistrationRepository().isRegistered());
        assertEquals(0, new MessageRepository().getMessagesCursor().getCount());
    }

    @Test
    public void logoutRefusedOrFailedKeepsTheRegistration() {
        openOptions();
        // No token was stored, so the server refuses and toast [1] appears.
        logout("1970");
        assertTrue(host.await(() -> "ログアウトに失敗しました[1]。再度やり直して下さい。".equals(ShadowToast.getTextOfLatestToast())));
        // The confirm button is enabled again, so the user can try once more.
        assertTrue(host.find("ログアウト").isEnabled());
        // With the server stopped, the request fails in a different way and toast [2] appears;
        // neither failure removes the registration.
        server.stop();
        host.press("ログアウト");
        assertTrue(host.await(() -> "ログアウトに失敗しました[2]。再度やり直して下さい。".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(new RegistrationRepository().isRegistered());
    }

    @Test
    public void logoutOfflineOnlyToasts() {
        openOptions();
        shadowOf((ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Offline, logout only toasts, and the options dialog stays open.
        host.press("ログアウト");
        assertEquals(host.app.getString(R.string.MSG_OFFLINE), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
