/*
 * Checks where the app starts, depending on whether a registration is stored. It also provides
 * storeRegistration, which the other tests call before launching so MainActivity stays open.
 * Without a registration, MainActivity starts LoginActivity and finishes itself; with one, the
 * header shows the ID and the course number.
 */
package com.prilenia.rainbowwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.prilenia.rainbowwifi.entity.Registration;
import com.prilenia.rainbowwifi.repository.RegistrationRepository;
import com.prilenia.rainbowwifi.ui.activities.LoginActivity;
import com.prilenia.rainbowwifi.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void notRegisteredOpensLogin() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The next started activity is read from the main activity's shadow, since the start
        // happens during setup.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.get().isFinishing());
    }

    static void storeRegistration() {
        // Hotel and island fields are null. The phone number and IMSI are the values the other
        // tests expect in reports and on screen.
        new RegistrationRepository().saveRegistration(new Registration("09012345678", "440101234567890", "t", "C-100", "2026-12-24", null, null, null, null));
    }

    @Test
    public void registeredShowsIdAndCourse() {
        storeRegistration();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The stored 09012345678 is shown as 090-1234-5678. The version suffix is part of the
        // expected text, so this test fails whenever the shown version changes.
        assertEquals("ID:090-1234-5678    (Ver.5.7)", ((TextView) main.findViewById(ViewIds.wifiTel)).getText().toString());
        assertEquals("コース番号:C-100", ((TextView) main.findViewById(ViewIds.courseNo)).getText().toString());
    }
}
