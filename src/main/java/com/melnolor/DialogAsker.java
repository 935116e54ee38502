package com.melnolor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.torlevex.ledactor.R;

//Class responsible for creating the rating and update dialogs
public abstract class DialogAsker implements DialogInterface.OnClickListener {
	protected Context context;

	public DialogAsker(Context context) {
		this.context = context;
	}

	public abstract void createAndShowDialog();

	static class Rate extends DialogAsker {
		// This is for shared preferences
		SharedPreferences pref;
		// Those will hold actual values for launches if user has not yet rated it
		private static final int POSITIVE_RESPONSE = 1500;
		private static final int NEUTRAL_RESPONSE = 150;
		private static final int NEGATIVE_RESPONSE = 15;

		public Rate(Context context, SharedPreferences pref) {
			super(context);
			this.pref = pref;
		}

		@Override
		public void createAndShowDialog() {
			// Ask here if user is willing to rate the app
			AlertDialog.Builder alertD = new AlertDialog.Builder(context);
			alertD.setMessage( context.getResources().getString(
					R.string.alertMessageRate));
			alertD.setPositiveButton(context.getResources().getString(
					R.string.dialog_yes), this);
			alertD.setNegativeButton(context.getResources().getString(
					R.string.dialog_already), this);
			alertD.setNeutralButton(context.getResources().getString(
					R.string.dialog_not), this);
			AlertDialog dialog = alertD.create();
			dialog.show();
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			SharedPreferences.Editor editor = pref.edit();
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				// Set it again to 0 to prevent response from showing up all the time
				HandleActivity.RUNNED = 0;
				editor.putInt("RUNNED", 0);
				// We will rate this app
				HandleActivity.HOLDING = POSITIVE_RESPONSE;
				editor.putInt("HOLDING", POSITIVE_RESPONSE);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri
						.parse("market://details?id=com.torlevex.ledactor"));
				context.startActivity(intent);
				break;
				// User does not want to rate the app now. So run 15 more times and ask again.
			case DialogInterface.BUTTON_NEUTRAL:
				// Set it again to 0 to prevent response from showing up
				HandleActivity.RUNNED = 0;
				editor.putInt("RUNNED", 0);
				// We will ask again when app will be run 15 times
				HandleActivity.HOLDING = NEGATIVE_RESPONSE;
				editor.putInt("HOLDING", NEGATIVE_RESPONSE);
				dialog.dismiss();
				break;
				// User has already rated the app. So run 150 more times and ask again.
			case DialogInterface.BUTTON_NEGATIVE:
				// Set it again to 0 to prevent response from showing up
				HandleActivity.RUNNED = 0;
				editor.putInt("RUNNED", 0);
				// We will ask again when app will be run 150 times
				HandleActivity.HOLDING = NEUTRAL_RESPONSE;
				editor.putInt("HOLDING", NEUTRAL_RESPONSE);
				dialog.dismiss();
				break;
			}
			editor.commit();
		}
	}

	static class Update extends DialogAsker {


		public Update(Context context) {
			super(context);
		}

		@Override
		public void createAndShowDialog() {
			// Ask here if user is willing to update the app
			AlertDialog.Builder alertD = new AlertDialog.Builder(context);
			alertD.setMessage( context.getResources().getString(
					R.string.alertMessageUpdate));
			alertD.setPositiveButton(context.getResources().getString(
					R.string.dialog_update), this);
			alertD.setNegativeButton(context.getResources().getString(
					R.string.dialog_not), this);
			AlertDialog dialog = alertD.create();
			dialog.show();
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri
						.parse("market://details?id=com.torlevex.ledactor"));
				((HandleActivity) context).finish();
				context.startActivity(intent);
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				dialog.dismiss();
				break;
			}
		}
	}
}
