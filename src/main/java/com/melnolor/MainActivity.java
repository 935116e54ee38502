/*
 * Puts the saved on/off choice into a toggle. Each flip saves the choice, starts or stops
 * MainService, schedules or cancels the sleep alarm when that option is on, and refreshes the
 * status text through Locales. The options menu fills HandleActivity with made-up counts and opens
 * it in test mode. onCreate starts the ad banner and the house-ad job. The back key may open a
 * house ad first, depending on HouseAds.whenToActivate. loadInterstitial keeps its ad in a static
 * field, so the ad outlives this screen.
 */
package com.melnolor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.torlevex.ledactor.R;
import com.valrinex.AdManager;
import com.valrinex.HouseAds;

/*
 * The main screen: switches the app on and off and shows whether it runs.
 */
public class MainActivity extends Activity {

	// Language code of the texts, from the "lang" preference as HandleActivity reads it
	public static String LOCALE = "en";
	// Key under which the "misc" preferences hold the current version
	public static String CURRENTVERSION_KEY = "currentVersion";
	/**
	 * Stays null until loadInterstitial runs, and each call replaces it.
	 */
	public static InterstitialAd admobInterstitial;

	// What the service and the flashlight read; Android from 6 on asks the user for them
	private static final String[] PERMISSIONS = { Manifest.permission.READ_CALL_LOG,
			Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS, Manifest.permission.CAMERA };

	/**
	 * Found in onCreate before the first showStatus call, which writes into it.
	 */
	private TextView status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Read before showStatus so the status text comes out in the chosen language.
		LOCALE = PreferenceManager.getDefaultSharedPreferences(this).getString("lang", "en");

		status = (TextView) findViewById(R.id.service_enabled_disabled);
		ToggleButton toggle = (ToggleButton) findViewById(R.id.toggle_on_offf);
		// Set before the listener is attached, so restoring the saved state does not call
		// switchApp and start the service a second time.
		toggle.setChecked(SettingsHelper.getHasUserSwitchedAppOn(this));
		showStatus(toggle.isChecked());
		toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				switchApp(isChecked);
			}
		});

		new AdManager((LinearLayout) findViewById(R.id.adLinear), this, MainActivity.class);
		// HouseAds itself opens the house ad for "start" and "start_exit"
		new HouseAds(this).execute();
	}

	/**
	 * Saves the choice first, so a later boot reads the new value.
	 */
	private void switchApp(boolean isOn) {
		SettingsHelper.setHasUserSwitchedAppOn(this, isOn);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean sleep = prefs.getBoolean(HandleActivity.ENABLESLEEP, false);
		Intent mainService = new Intent(this, MainService.class);

		if (isOn) {
			// Runtime permission requests exist only from Android 6 on. The service starts right
			// away, without waiting for the user's answer.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				requestPermissions(PERMISSIONS, 0);
			startService(mainService);
			// The sleep alarm is touched only when the sleep option is on. With it off, neither
			// scheduling nor cancelling happens.
			if (sleep)
				WorkScheduleNew.scheduleAlarmNow(this);
		} else {
			stopService(mainService);
			if (sleep)
				WorkScheduleNew.cancelAlarm(this);
		}
		showStatus(isOn);
	}

	private void showStatus(boolean isOn) {
		// On becomes 1 and off becomes 2 for Locales; for example, a checked toggle passes 1.
		Locales.isRunningInBackground(LOCALE, status, isOn ? 1 : 2, this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/*
	 * Tries the alert screen with made-up counts for the chosen layout.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Arguments are missed calls, then unread SMS: call gives 2 and 0, sms gives 0 and 3,
		// sms_call gives 2 and 3.
		switch (item.getItemId()) {
		case R.id.call:
			HandleActivity.fakeActivity(2, 0);
			break;
		case R.id.sms:
			HandleActivity.fakeActivity(0, 3);
			break;
		case R.id.sms_call:
			HandleActivity.fakeActivity(2, 3);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		// Only reached by the three test items, since any other item returns above.
		startActivity(new Intent(this, HandleActivity.class).putExtra("isTest", true));
		return true;
	}

	@Override
	public void onBackPressed() {
		// Only the exit and start_exit timings open the house ad on back. The start timing is
		// handled by HouseAds at launch.
		if ("exit".equals(HouseAds.whenToActivate) || "start_exit".equals(HouseAds.whenToActivate))
			HouseAds.openHouseAd();
		super.onBackPressed();
	}

	/**
	 * Replaces any earlier interstitial and starts loading at once; isLoaded stays false until an
	 * ad arrives.
	 */
	public static void loadInterstitial(String adUnitId, Context context) {
		admobInterstitial = new InterstitialAd(context);
		admobInterstitial.setAdUnitId(adUnitId);
		admobInterstitial.loadAd(new AdRequest.Builder().build());
	}
}
