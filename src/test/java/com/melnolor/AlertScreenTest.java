/*
 * Drives HandleActivity, the alert screen, under Robolectric with counts set through fakeActivity.
 * It checks layouts, text colours, flashing, touch handling, the auto-close timer, repeating
 * notifications and the back key. Time moves only when pass idles the main looper, so each test
 * steps through the screen's posted work in exact virtual milliseconds. Each test writes its
 * preferences before building a screen. Some tests clear HandleActivity.DESTROYED between screens.
 */
package com.melnolor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torlevex.ledactor.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AlertScreenTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Robo.resetStatics();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The alert as the service opens it, with these counts. */
    private static ActivityController<HandleActivity> alert(int missedCalls, int unreadSms) {
        // Arguments are missed calls, then unread SMS; with both at 0 the alert has nothing to
        // show and closes.
        HandleActivity.fakeActivity(missedCalls, unreadSms);
        // setup runs create, start and resume, so the screen's timers start as when the service
        // opens the alert.
        return Robolectric.buildActivity(HandleActivity.class).setup();
    }

    private static void pass(long millis) {
        // Runs only the main-looper tasks due within millis of virtual time, so nothing happens
        // between calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int background(HandleActivity activity, int id) {
        // Expects the background to be a plain colour; any other drawable fails the cast.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private static TextView text(HandleActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static void touch(HandleActivity activity) {
        // A single ACTION_DOWN at (5, 5) is what the screen reacts to as a touch.
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    @Test
    public void eachLayoutShowsItsCountsInTheChosenTextColour() {
        // Cyan is set once and checked in all three layouts.
        prefs.edit().putInt(HandleActivity.TEXTCOLOR, Color.CYAN).commit();

        HandleActivity call = alert(4, 0).get();
        assertEquals("4", text(call, R.id.missedCall_counter_TV).getText().toString());
        assertEquals(Color.CYAN, text(call, R.id.missedCall_counter_TV).getCurrentTextColor());

        HandleActivity both = alert(2, 5).get();
        assertEquals("2", text(both, R.id.missedCall_counter_TV).getText().toString());
        assertEquals("5", text(both, R.id.missedSMS_counter_TV).getText().toString());
        assertEquals(Color.CYAN, text(both, R.id.missedSMS_counter_TV).getCurrentTextColor());

        // The SMS layout shows the message text only while instant SMS is on
        MainService.MESSAGE = "See you at eight";
        prefs.edit().putBoolean(HandleActivity.INSTANTSMS, false).commit();
        HandleActivity sms = alert(0, 1).get();
        // Stays empty, rather than showing the stored message, while instant SMS is off.
        assertEquals("", text(sms, R.id.readSms).getText().toString());
        prefs.edit().putBoolean(HandleActivity.INSTANTSMS, true).commit();
        sms = alert(0, 1).get();
        assertEquals("See you at eight", text(sms, R.id.readSms).getText().toString());
        assertEquals(Color.CYAN, text(sms, R.id.readSms).getCurrentTextColor());
    }

    @Test
    public void anAlertWithNothingToShowClosesInsteadOfCrashing() {
        // No fakeActivity call after the reset and only create run, so no counts are set and the
        // screen finishes itself.
        assertTrue(Robolectric.buildActivity(HandleActivity.class).create().get().isFinishing());
    }

    @Test
    public void theScreenFlashesBetweenBlackAndTheLayoutColourUntilItCloses() {
        prefs.edit().putInt(HandleActivity.SMSBACKGROUND, Color.GREEN).commit();
        ActivityController<HandleActivity> alert = alert(0, 1);
        HandleActivity sms = alert.get();
        // With the SMS background green, the screen starts black, is green at 3000 ms, black 1500
        // ms later, and green again after 3000 more.
        assertEquals(Color.BLACK, background(sms, R.id.sms_relative));
        pass(3000);
        assertEquals(Color.GREEN, background(sms, R.id.sms_relative));
        pass(1500);
        assertEquals(Color.BLACK, background(sms, R.id.sms_relative));
        pass(3000);
        assertEquals(Color.GREEN, background(sms, R.id.sms_relative));

        // After destroy the last colour stays, so the flashing stops with the screen.
        alert.pause().stop().destroy();
        pass(1500);
        assertEquals(Color.GREEN, background(sms, R.id.sms_relative));
    }

    @Test
    public void withFlashingOffTheScreenStaysBlack() {
        // With FLASHSCREEN off, the screen is still black after 10 s.
        prefs.edit().putBoolean(HandleActivity.FLASHSCREEN, false).commit();
        HandleActivity call = alert(1, 0).get();
        pass(10000);
        assertEquals(Color.BLACK, background(call, R.id.call_relative));
    }

    @Test
    public void aTouchLightsTheScreenForFiveSecondsAndEnablesTheIconsThatOpenTheirApps() {
        // The flashlight icon depends on the device reporting a camera flash; the next test covers
        // the case without one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        HandleActivity both = alert(1, 1).get();
        View call = both.findViewById(R.id.missed_call_IV), sms = both.findViewById(R.id.missed_sms_IV),
                flashlight = both.findViewById(R.id.flashlightActivityButton);
        assertEquals(View.VISIBLE, flashlight.getVisibility());
        // Before any touch, none of the three icons takes clicks.
        assertFalse(call.isClickable() || sms.isClickable() || flashlight.isClickable());

        touch(both);
        // A touch turns the background this dark blue and makes all three icons clickable.
        assertEquals(0xff02074a, background(both, R.id.call_sms_relative));
        assertTrue(call.isClickable() && sms.isClickable() && flashlight.isClickable());
        // Still lit at 4900 ms and black at 5000 ms, so the light lasts exactly five seconds from
        // the touch.
        pass(4900);
        assertEquals(0xff02074a, background(both, R.id.call_sms_relative));
        pass(100);
        assertEquals(Color.BLACK, background(both, R.id.call_sms_relative));

        // A fresh touch before the clicks, so the icons are clickable again.
        touch(both);
        call.performClick();
        Intent callLog = shadowOf(both).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, callLog.getAction());
        // The call icon opens the call log view and finishes the alert.
        assertEquals(CallLog.Calls.CONTENT_TYPE, callLog.getType());
        assertTrue(both.isFinishing());
        sms.performClick();
        // The SMS icon opens the messaging list, picked by its MIME type.
        assertEquals("vnd.android-dir/mms-sms", shadowOf(both).getNextStartedActivity().getType());
        flashlight.performClick();
        assertEquals(FlashLightActivity.class.getName(),
                shadowOf(both).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAFlashTheFlashlightIconIsHidden() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        HandleActivity call = alert(1, 0).get();
        assertEquals(View.GONE, call.findViewById(R.id.flashlightActivityButton).getVisibility());
    }

    @Test
    public void theAutoCloseTimerClosesTheAlertAndExitStopsLaterTimers() {
        // CLOSEACTIVESCREEN is a minute count as a string: "1" closes the alert at 60 000 ms, not
        // at 59 000.
        prefs.edit().putString(HandleActivity.CLOSEACTIVESCREEN, "1").putBoolean(HandleActivity.EXIT, true).commit();
        HandleActivity first = alert(1, 0).get();
        pass(59000);
        assertFalse(first.isFinishing());
        pass(1000);
        assertTrue(first.isFinishing());

        // Cleared after the timed close so the second alert behaves as a new one.
        HandleActivity.DESTROYED = false;
        HandleActivity second = alert(1, 0).get();
        View exit = second.findViewById(R.id.exit);
        // EXIT set to true makes the exit button visible.
        assertEquals(View.VISIBLE, exit.getVisibility());
        exit.performClick();
        assertTrue(second.isFinishing());
        // Built without clearing DESTROYED after the exit click, and its auto-close never fires,
        // even after 61 s.
        HandleActivity third = alert(1, 0).get();
        pass(61000);
        assertFalse(third.isFinishing());

        // A new intent sets the timer anew, and the earlier one no longer runs
        HandleActivity.DESTROYED = false;
        ActivityController<HandleActivity> renewed = alert(1, 0);
        pass(30000);
        // The new intent at 30 s restarts the timer. The alert is still open at 89 s from the
        // start and closes at 90 s, not at 60 s.
        renewed.newIntent(new Intent());
        pass(59000);
        assertFalse(renewed.get().isFinishing());
        pass(1000);
        assertTrue(renewed.get().isFinishing());
    }

    @Test
    public void theAlertRingsAndVibratesEveryAlertDelayWhileInFront() {
        // alertDelay counts seconds. With 20, the first ring comes at 2000 + 20 000 ms: nothing at
        // 21 s, one notification at 22 s.
        prefs.edit().putInt("alertDelay", 20).commit();
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        ActivityController<HandleActivity> alert = alert(1, 0);

        pass(2000 + 19000);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        pass(1000);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // The pattern waits 0 ms, buzzes 500, pauses 100, then buzzes 1000.
        assertArrayEquals(new long[] { 0, 500, 100, 1000 }, shadowOf(app.getSystemService(Vibrator.class)).getPattern());

        // Cleared so each count sees only new notifications; the next one comes 20 s later.
        notifications.cancelAll();
        pass(20000);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        notifications.cancelAll();
        // While paused, the alert rings no more, even over 60 s.
        alert.pause();
        pass(60000);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // In front again after the 2 s reset, it keeps the same pace
        alert.resume();
        // After resume it again waits 2 s, then 20 s, before ringing.
        pass(2000 + 20000);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void anAlertDelayOfMinusOneTurnsTheRepeatingAlertOff() {
        // -1 turns ringing off: no notification in ten minutes.
        prefs.edit().putInt("alertDelay", -1).commit();
        alert(1, 0);
        pass(600000);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void backSendsTheAlertBehindWithoutClosingIt() {
        HandleActivity call = alert(1, 0).get();
        // Back moves the task behind instead of finishing the alert.
        call.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(call).isTaskMovedToBack());
        assertFalse(call.isFinishing());
    }
}
