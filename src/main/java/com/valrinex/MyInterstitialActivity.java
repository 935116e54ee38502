/*
 * Full-screen house ad opened by HouseAds.openHouseAd. It shows the bitmap HouseAds downloaded,
 * closes when the exit image is touched, and opens HouseAds.urlToVisit in a viewing app when the
 * ad image is touched.
 */
package com.valrinex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.torlevex.ledactor.R;

public class MyInterstitialActivity extends Activity {

	private ImageView adImage, exit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out_left);
		setContentView(R.layout.activity_my_interstitial);
		
		exit = (ImageView) findViewById(R.id.exitButton);
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		adImage = (ImageView) findViewById(R.id.interestial);
		// Reads the static bitmap directly. If the download failed it is null and the image view
		// shows nothing.
		adImage.setImageBitmap(HouseAds.bmp);
		
		adImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				try{
				// If no app can handle the link, the failure is logged and the screen stays open.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HouseAds.urlToVisit)));
				}catch(ActivityNotFoundException e){
					Log.e("APP", "Activity not found");
				}
			}
		});
	}

}
