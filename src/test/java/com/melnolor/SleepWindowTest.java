/*
 * Checks the sleep window that stops MainService at night. With ENABLESLEEP on, switching
 * MainActivity on schedules two daily alarms, a 22:00 one that stops the service and a 06:00 one
 * that starts it, and switching off cancels both. A second test calls
 * WorkScheduleNew.scheduleAlarmNow at 03:00 and at 23:00 local time and expects the start alarm at
 * the next 06:00. localTimeIs sets the wanted hour by replacing the default time zone, not the
 * clock, and the test puts the zone back afterwards.
 */
package com.melnolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ToggleButton;

import com.torlevex.ledactor.R;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SleepWindowTest {

    @Before
    public void setUp() {
        Robo.resetStatics();
    }

    /**
     * The hour is read in the current default zone, so it follows whatever localTimeIs set.
     */
    private static int hourOf(ScheduledAlarm alarm) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(alarm.getTriggerAtMs());
        return time.get(Calendar.HOUR_OF_DAY);
    }

    /** Sets the default time zone so that the local time is now the given hour, on the hour. */
    private static void localTimeIs(int hour) {
        long day = AlarmManager.INTERVAL_DAY;
        // Picks the offset in [-12 h, 12 h) that makes now fall exactly on the hour. Worked: with
        // now at 10:30 UTC and hour 3, 3:00 minus 10:30 plus 12 h is 4:30 mod a day, minus 12 h
        // gives -7:30, and 10:30 minus 7:30 is 03:00.
        long offset = Math.floorMod(hour * AlarmManager.INTERVAL_HOUR - System.currentTimeMillis() + day / 2, day) - day / 2;
        // SimpleTimeZone has no daylight saving, so the offset holds all day.
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
    }

    @Test
    public void switchingOnWithSleepSetsTwoDailyAlarmsThatStopAndStartTheService() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean(HandleActivity.ENABLESLEEP, true).commit();
        ToggleButton toggle = main.findViewById(R.id.toggle_on_offf);
        toggle.performClick();

        ShadowAlarmManager alarms = shadowOf(main.getSystemService(AlarmManager.class));
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        ScheduledAlarm stop = scheduled.get(0), start = scheduled.get(1);
        // The two alarms may come in either order, so they are told apart by hour.
        if (hourOf(stop) != 22) {
            stop = scheduled.get(1);
            start = scheduled.get(0);
        }
        // The default window: off at 22:00, on again at 06:00, each at its next time, every day
        assertEquals(22, hourOf(stop));
        assertEquals(6, hourOf(start));
        long now = System.currentTimeMillis();
        for (ScheduledAlarm alarm : scheduled)
            assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, stop.getIntervalMs());

        ShadowApplication app = shadowOf(main.getApplication());
        // Drops the start made by the toggle click, so the check further down sees only the one
        // sent by the alarm.
        app.getNextStartedService();
        // Sending the alarm's PendingIntent stands in for the alarm going off.
        stop.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        start.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainService.class.getName(), app.getNextStartedService().getComponent().getClassName());

        toggle.performClick();
        // Switching off must cancel both alarms.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void scheduledInsideTheWindowTheServiceStartsAgainAtTheNextSix() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        TimeZone zone = TimeZone.getDefault();
        try {
            // 03:00 lies after midnight inside the window and 23:00 before it.
            for (int hour : new int[] { 3, 23 }) {
                localTimeIs(hour);
                WorkScheduleNew.scheduleAlarmNow(app);
                List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
                // The second pass still expects two alarms, so a repeated call replaces the
                // earlier pair instead of adding to it.
                assertEquals(2, scheduled.size());
                ScheduledAlarm start = hourOf(scheduled.get(0)) == 6 ? scheduled.get(0) : scheduled.get(1);
                assertEquals(6, hourOf(start));
                long untilStart = start.getTriggerAtMs() - System.currentTimeMillis();
                // Worked bound: (30 - hour) % 24 gives 3 hours from 03:00 and 7 hours from 23:00
                // to the next 06:00.
                assertTrue(hour + ":00", untilStart > 0 && untilStart <= (30 - hour) % 24 * AlarmManager.INTERVAL_HOUR);
            }
        } finally {
            // The default zone is shared by the whole JVM, so it is restored even when an
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }
}
