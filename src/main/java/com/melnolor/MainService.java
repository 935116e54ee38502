package com.melnolor;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.provider.Telephony;
import android.telephony.PhoneStateListener;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

/*
 * Watches for missed calls and incoming SMS while the app is switched on, and opens the alert
 * screen for them.
 */
public class MainService extends Service {

	// Text of the last SMS received, which HandleActivity shows when instant SMS is on
	public static String MESSAGE;

	private TelephonyManager telephonyManager;
	private CallListener callListener;
	private BroadcastReceiver smsReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		callListener = new CallListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				super.onCallStateChanged(state, incomingNumber);

				// An incoming call rang and ended without being picked up
				if (isCallIncoming && callEnded) {
					isCallIncoming = false;
					callEnded = false;

					MissedCallObserver observer = new MissedCallObserver(MainService.this);
					// The call log may not hold this call yet, but at least this one was missed
					HandleActivity.global_missed_call = Math.max(1, observer.checkMissedCalls());
					HandleActivity.global_unread_sms = observer.checkUnreadSms();
					openAlert();
				}
			}
		};
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		telephonyManager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);

		smsReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				StringBuilder text = new StringBuilder();
				for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent))
					text.append(sms.getMessageBody());
				MESSAGE = text.toString();

				// The inbox may not hold this SMS yet, so HandleActivity.chooseLayout adds it
				HandleActivity.justReceivedSms = true;
				MissedCallObserver observer = new MissedCallObserver(context);
				HandleActivity.global_unread_sms = observer.checkUnreadSms();
				HandleActivity.global_missed_call = observer.checkMissedCalls();
				openAlert();
			}
		};
		registerReceiver(smsReceiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		telephonyManager.listen(callListener, PhoneStateListener.LISTEN_NONE);
		unregisterReceiver(smsReceiver);
		super.onDestroy();
	}

	private void openAlert() {
		WakeLocker.acquire(this);
		Intent alert = new Intent(this, HandleActivity.class);
		alert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(alert);
	}
}
