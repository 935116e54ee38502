/*
 * Screen with one toggle that lights or darkens the flash through FlashLight's static calls,
 * staying visible over the lock screen with the display kept on. Creating it records a screen view
 * and may show the interstitial held by MainActivity; pausing turns the light off.
 */
package com.melnolor;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torlevex.ledactor.R;

public class FlashLightActivity extends Activity{
	
	private ToggleButton toggleButton;
	Window window;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.flashlight_layout);

		window = getWindow();
		// These flags keep the display awake and let the screen show above the keyguard, so the
		// torch can be used without unlocking.
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

		//Google Analytics track page stats
		Tracker t = ((Analytics) getApplication())
				.getTracker(Analytics.TrackerName.APP_TRACKER);
		t.setScreenName("FlashLight");
		t.send(new HitBuilders.AppViewBuilder().build());
		
		
		// Display admob interstitial
		try {
		// A NullPointerException from an interstitial not yet created is caught below and the ad
		// is skipped.
		if(MainActivity.admobInterstitial.isLoaded()) {
			MainActivity.admobInterstitial.show();
		}
		
		}catch(NullPointerException e) {
			//Ignore exception
		}
		
	
		/*
		 * Toggle button will just turn flash on and off
		 */
		toggleButton = (ToggleButton) findViewById(R.id.toggleFlashlight);
		toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if(isChecked) {				
					FlashLight.turnFlashLightOn();
				}
				else {				
					FlashLight.turnFlashLightOff();
				}
				
			}
		});
		
	}
	
    @Override
    protected void onResume() {
	    super.onResume();
	    overridePendingTransition(R.anim.slide_in, R.anim.slide_out_left);      
    }
   
    @Override
    protected void onPause() {
	    super.onPause();
	    overridePendingTransition(R.anim.slide_in, R.anim.slide_out_left);
	    
	    // Releases the camera whenever the screen leaves the foreground, so the light is not left
	    // on after the user moves away.
	    FlashLight.turnFlashLightOff();
	    // The light is off, so the toggle shows it off for the next tap
	    toggleButton.setChecked(false);
    }
	
}
