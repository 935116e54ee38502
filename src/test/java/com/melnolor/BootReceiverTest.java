/*
 * Sends system broadcasts to the app under Robolectric and checks which MainService starts and
 * stops follow from the saved on/off choice and the low_battery preference. broadcast idles the
 * main looper, so the receiver has run before each check. getNextStartedService and
 * getNextStoppedService take intents off Robolectric's queues, so each check sees only what is
 * left after the earlier ones.
 */
package com.melnolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    private Application app;
    private ShadowApplication shadow;

    @Before
    public void setUp() {
        Robo.resetStatics();
        app = RuntimeEnvironment.getApplication();
        shadow = shadowOf(app);
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootStartsTheServiceOnlyWhenTheUserSwitchedTheAppOn() {
        // Nothing is saved yet, so the choice reads as false and boot starts nothing.
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertNull(shadow.getNextStartedService());

        SettingsHelper.setHasUserSwitchedAppOn(app, true);
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(MainService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void lowBatteryStopsTheServiceAndClosesTheAlertAndPowerStartsItAgain() {
        SettingsHelper.setHasUserSwitchedAppOn(app, true);
        HandleActivity.fakeActivity(1, 0);
        // An alert is opened so the test can see low battery finish it too.
        HandleActivity alert = Robolectric.buildActivity(HandleActivity.class).setup().get();

        broadcast(Intent.ACTION_BATTERY_LOW);
        assertEquals(MainService.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());
        assertTrue(alert.isFinishing());

        // The first power connection after a low-battery stop starts the service again.
        broadcast(Intent.ACTION_POWER_CONNECTED);
        assertEquals(MainService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        // Once started again, later power connections leave the service to the user and the alarms
        broadcast(Intent.ACTION_POWER_CONNECTED);
        assertNull(shadow.getNextStartedService());
    }

    @Test
    public void batteryEventsAloneOrWithTheOptionOffChangeNothing() {
        SettingsHelper.setHasUserSwitchedAppOn(app, true);
        // Power without an earlier stop for low battery
        broadcast(Intent.ACTION_POWER_CONNECTED);
        assertNull(shadow.getNextStartedService());

        // With low_battery turned off, low battery leaves the service running.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("low_battery", false).commit();
        broadcast(Intent.ACTION_BATTERY_LOW);
        assertNull(shadow.getNextStoppedService());
    }
}
