/*
 * Holds one Google Analytics tracker for the whole app. It is built from the tracking id string
 * resource on the first getTracker call and returned on every later call.
 */
package com.melnolor;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.torlevex.ledactor.R;

/*
 * The application: hands the screens their Google Analytics tracker.
 */
public class Analytics extends Application {

	public enum TrackerName {
		APP_TRACKER
	}

	private Tracker tracker;

	public synchronized Tracker getTracker(TrackerName trackerName) {
		if (tracker == null)
			tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
		return tracker;
	}
}
