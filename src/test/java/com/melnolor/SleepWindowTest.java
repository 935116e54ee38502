package com.melnolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ToggleButton;

import com.torlevex.ledactor.R;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SleepWindowTest {

    @Before
    public void setUp() {
        Robo.resetStatics();
    }

    private static int hourOf(ScheduledAlarm alarm) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(alarm.getTriggerAtMs());
        return time.get(Calendar.HOUR_OF_DAY);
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
        if (hourOf(stop) != 22) {
            stop = scheduled.get(1);
            start = scheduled.get(0);
        }
        // The default window: off at 22:00, on again at 06:00 the next morning, every day
        assertEquals(22, hourOf(stop));
        assertEquals(6, hourOf(start));
        long window = start.getTriggerAtMs() - stop.getTriggerAtMs();
        assertTrue(window > 0 && window < AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, stop.getIntervalMs());

        ShadowApplication app = shadowOf(main.getApplication());
        app.getNextStartedService();
        stop.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        start.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainService.class.getName(), app.getNextStartedService().getComponent().getClassName());

        toggle.performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
