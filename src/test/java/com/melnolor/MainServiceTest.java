/*
 * Drives MainService with call-state changes set on the shadow TelephonyManager and with an
 * SMS_RECEIVED broadcast, then builds the HandleActivity the service started and reads its
 * counters and text. setUp only creates the service, and the tests rely on that alone making it
 * react; destroying it must stop all reactions. The Counts provider, registered for "call_log" and
 * "sms" in one test, supplies the numbers the service reads for missed calls and unread messages.
 */
package com.melnolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.torlevex.ledactor.R;

import java.time.Duration;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {

    // A GSM SMS-DELIVER from +15551234567: "Call me back when you see this"
    private static final String PDU = "00040B915155214365F70000622171810000001EC3309B0D6A9741E2F0780DBA"
            + "A3CB6E50FE5D07CDCB65101D9D9E03";

    private Application app;
    private ServiceController<MainService> service;

    @Before
    public void setUp() {
        Robo.resetStatics();
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(MainService.class).create();
    }

    /**
     * States are applied in order: RINGING then IDLE is a missed call, RINGING, OFFHOOK, IDLE an
     * answered one. Idling afterwards lets the listener's posted work run.
     */
    private void call(int... states) {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        for (int state : states)
            shadowOf(telephony).setCallState(state, "5551234567");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void receiveSms() {
        // The PDU goes in the "pdus" extra as an array of byte arrays with format "3gpp", the
        // shape the platform's SMS intents use.
        byte[] pdu = HexFormat.of().parseHex(PDU);
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] { pdu }).putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HandleActivity openedAlert() {
        // getNextStartedActivity gives null when nothing was started, which the tests without an
        // alert assert.
        Intent alert = shadowOf(app).getNextStartedActivity();
        // Fails if the service started an activity other than the alert screen.
        assertEquals(HandleActivity.class.getName(), alert.getComponent().getClassName());
        return Robolectric.buildActivity(HandleActivity.class, alert).setup().get();
    }

    private static String text(HandleActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aMissedCallOpensTheAlertWithItsCount() {
        call(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_IDLE);
        HandleActivity alert = openedAlert();
        assertNotNull(alert.findViewById(R.id.call_relative));
        assertEquals("1", text(alert, R.id.missedCall_counter_TV));
    }

    @Test
    public void anAnsweredCallOpensNothing() {
        call(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK,
                TelephonyManager.CALL_STATE_IDLE);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anSmsOpensTheAlertWithItsCountAndText() throws InterruptedException {
        receiveSms();
        assertEquals("Call me back when you see this", MainService.MESSAGE);
        HandleActivity alert = openedAlert();
        assertNotNull(alert.findViewById(R.id.sms_relative));
        assertEquals("Call me back when you see this", text(alert, R.id.readSms));
        // The count is read from the inbox 3 s later; the SMS just received counts at least
        Robo.idleUntil(() -> !text(alert, R.id.missedSMS_counter_TV).isEmpty(), Duration.ofSeconds(1));
        // The inbox has no rows here, so the 1 comes only from the message just received.
        assertEquals("1", text(alert, R.id.missedSMS_counter_TV));
    }

    @Test
    public void countsComeFromTheCallLogAndTheInbox() {
        // Queries to content URIs with these authorities now reach a Counts instance instead of
        // the real call log and inbox.
        Robolectric.setupContentProvider(Counts.class, "call_log");
        Robolectric.setupContentProvider(Counts.class, "sms");
        Counts.rows.put("call_log", 2);
        Counts.rows.put("sms", 4);
        receiveSms();
        HandleActivity alert = openedAlert();
        // With both missed calls and SMS present the combined layout is shown.
        assertNotNull(alert.findViewById(R.id.call_sms_relative));
        assertEquals("2", text(alert, R.id.missedCall_counter_TV));
        // Four unread in the inbox, and the one just received
        assertEquals("5", text(alert, R.id.missedSMS_counter_TV));
        // The inbox is queried with a placeholder for the read flag; only the selection text is
        // recorded, not its argument.
        assertEquals("read = ?", Counts.selections.get("sms"));
    }

    @Test
    public void aStoppedServiceWatchesNoMore() {
        // Destroyed before any event, so neither the call nor the SMS may start the alert.
        service.destroy();
        call(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_IDLE);
        receiveSms();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Answers each query with as many rows as set for its authority. */
    public static class Counts extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; tests set the wanted row count
         * per authority here. Every queried authority needs an entry, since the count is unboxed.
         */
        static final Map<String, Integer> rows = new HashMap<>();
        /**
         * Holds the last selection seen for each authority.
         */
        static final Map<String, String> selections = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            selections.put(uri.getAuthority(), selection);
            // One "_id" column suffices: only the number of rows is read.
            MatrixCursor cursor = new MatrixCursor(new String[] { "_id" });
            // Worked case: rows "sms" set to 4 gives a cursor of four rows, ids 0 to 3.
            for (int i = 0; i < rows.get(uri.getAuthority()); i++)
                cursor.addRow(new Object[] { i });
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider ready; it has nothing to load.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
