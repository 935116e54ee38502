package com.melnolor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

/*
 * Counts unread SMS and new missed calls in the phone's own providers.
 */
public class MissedCallObserver {

	private Context context;

	public MissedCallObserver(Context context) {
		this.context = context;
	}

	public int checkUnreadSms() {
		return count(Uri.parse("content://sms/inbox"), "read = ?", "0");
	}

	public int checkMissedCalls() {
		return count(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.NEW + " = ?",
				String.valueOf(CallLog.Calls.MISSED_TYPE), "1");
	}

	private int count(Uri uri, String selection, String... selectionArgs) {
		Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
		// A device without this provider gives no cursor
		if (cursor == null)
			return 0;
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
}
