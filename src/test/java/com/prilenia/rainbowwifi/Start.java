package com.prilenia.rainbowwifi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does (the manifest's application, then the launcher activity) and
 * prints what the screen shows. The device's SIM is -Dphone and -Dimsi; -Dgrant=yes grants the
 * permissions the app asks for; -Dapps=a,b,... installs apps with those package names;
 * -Dpress="a,b,..." are user actions (see Host.press), each followed by the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Host host = new Host();
        TelephonyManager telephony = (TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setLine1Number(System.getProperty("phone", "+819012345678"));
        shadowOf(telephony).setSubscriberId(System.getProperty("imsi", "440101234567890"));
        if ("yes".equals(System.getProperty("grant"))) {
            shadowOf(host.app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        for (String app : System.getProperty("apps", "").split(",")) {
            if (!app.isEmpty()) {
                host.install(app);
            }
        }
        host.launch();
        host.settle();
        System.out.print(host.screen());
        for (String action : System.getProperty("press", "").split(",")) {
            if (!action.isEmpty()) {
                System.out.println("> " + action);
                host.press(action);
                host.settle();
                System.out.print(host.screen());
            }
        }
    }
}
