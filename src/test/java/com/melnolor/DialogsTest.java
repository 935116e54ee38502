/*
 * Checks the rate and update dialogs of the alert screen by opening HandleActivity in test mode
 * and taking the latest AlertDialog, or null when none was shown. Each test seeds the "misc"
 * preferences (RUNNED, HOLDING, the stored newest version) before opening, then clicks a button
 * and reads back the preferences and the next started activity. setUp clears the app's statics
 * first, so a screen left over from another test cannot leak in.
 */
package com.melnolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private SharedPreferences misc;

    @Before
    public void setUp() {
        Robo.resetStatics();
        misc = RuntimeEnvironment.getApplication().getSharedPreferences("misc", Context.MODE_PRIVATE);
    }

    /** Opens the alert screen as the menu's "Test missed call" does, and gives its latest dialog. */
    private AlertDialog openAlert() {
        HandleActivity.fakeActivity(1, 0);
        Robolectric.buildActivity(HandleActivity.class, new Intent().putExtra("isTest", true)).setup();
        // getLatestDialog gives null when this open showed no dialog, which the tests assert on
        // directly.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The click's handlers may post work, so the main looper is idled before preferences or
        // started activities are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRateDialogShowsOnTheRunAfterHoldingRunsAndYesOpensTheStore() {
        // Worked case: RUNNED at 14, the first open only bumps it to 15 and shows nothing, and the
        // second open shows the rate dialog.
        misc.edit().putInt("RUNNED", 14).commit();
        assertNull(openAlert());
        assertEquals(15, misc.getInt("RUNNED", 0));

        AlertDialog rate = openAlert();
        assertEquals("Do you like this app? Please take a moment to rate it.", message(rate));
        click(rate, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, misc.getInt("RUNNED", -1));
        assertEquals(1500, misc.getInt("HOLDING", 0));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.torlevex.ledactor", store.getDataString());
    }

    @Test
    public void theOtherRateAnswersAskAgainLater() {
        // Each pair is a button and the HOLDING expected after it, from a start of 15: negative
        // gives 150 and neutral keeps 15; both values are reseeded each pass so the cases stay
        // independent.
        int[][] answerAndHolding = { { DialogInterface.BUTTON_NEGATIVE, 150 }, { DialogInterface.BUTTON_NEUTRAL, 15 } };
        for (int[] pair : answerAndHolding) {
            misc.edit().putInt("RUNNED", 15).putInt("HOLDING", 15).commit();
            click(openAlert(), pair[0]);
            assertEquals(0, misc.getInt("RUNNED", -1));
            assertEquals(pair[1], misc.getInt("HOLDING", 0));
        }
    }

    @Test
    public void theUpdateDialogShowsOnlyWhenANewerVersionIsStoredAndUpdateOpensTheStore() {
        // A stored 2.0 must give no dialog and 2.1 must give the update dialog, so the app's own
        // version sits in between for this comparison.
        misc.edit().putFloat(HandleActivity.NEWESTVERSION_KEY, 2.0f).commit();
        assertNull(openAlert());

        misc.edit().putFloat(HandleActivity.NEWESTVERSION_KEY, 2.1f).commit();
        AlertDialog update = openAlert();
        assertEquals("A newer version is available. Do you want to update now?", message(update));
        click(update, DialogInterface.BUTTON_POSITIVE);
        // Answering Update also finishes the alert screen, reached through the static
        // HandleActivity.handle.
        assertTrue(HandleActivity.handle.isFinishing());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.torlevex.ledactor", store.getDataString());
    }
}
