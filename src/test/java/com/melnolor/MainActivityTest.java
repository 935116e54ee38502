/*
 * Checks MainActivity's on/off toggle and its options menu. A click on the toggle flips the
 * switched-on flag kept by SettingsHelper, starts or stops MainService and updates the status
 * text. Each menu item starts HandleActivity with "isTest" set, and building that activity must
 * show the layout for a call, an SMS or both. setUp clears the app's statics, so every test begins
 * with the service stopped.
 */
package com.melnolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torlevex.ledactor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Robo.resetStatics();
    }

    @Test
    public void toggleStartsAndStopsTheServiceAndTheStatusFollows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ToggleButton toggle = main.findViewById(R.id.toggle_on_offf);
        TextView status = main.findViewById(R.id.service_enabled_disabled);
        // Before any click the status reads "Stopped".
        assertEquals("Stopped", status.getText().toString());

        toggle.performClick();
        assertTrue(SettingsHelper.getHasUserSwitchedAppOn(main));
        // getNextStartedService takes the intent off the queue, so each check sees only the
        // service started by the click just made.
        assertEquals(MainService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertEquals("Running in the background", status.getText().toString());

        toggle.performClick();
        assertFalse(SettingsHelper.getHasUserSwitchedAppOn(main));
        assertEquals(MainService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
        assertEquals("Stopped", status.getText().toString());
    }

    @Test
    public void eachMenuItemOpensItsAlertLayout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // Pairs of menu item id and the layout id the alert screen must then contain.
        int[][] itemAndLayout = { { R.id.call, R.id.call_relative }, { R.id.sms, R.id.sms_relative },
                { R.id.sms_call, R.id.call_sms_relative } };
        for (int[] pair : itemAndLayout) {
            assertTrue(shadow.clickMenuItem(pair[0]));
            Intent alert = shadow.getNextStartedActivity();
            // Menu items must mark the alert as a test, the same flag the dialog tests pass by
            // hand.
            assertTrue(alert.getBooleanExtra("isTest", false));
            HandleActivity handle = Robolectric.buildActivity(HandleActivity.class, alert).setup().get();
            assertNotNull(handle.findViewById(pair[1]));
            // The screen is finished before the next item opens its own.
            handle.finish();
        }
    }
}
