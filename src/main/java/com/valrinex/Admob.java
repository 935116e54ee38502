/*
 * Shows a Google Mobile Ads smart banner. createAndLoad builds the AdView, attaches a listener,
 * adds the view to the layout and requests an ad. A loaded ad sets the shared IS_AD_SHOWING flag,
 * and the banner stays invisible unless the initiating class is MainActivity. A failed load
 * removes the view and falls back once to the alternative network through callSecondaryAd.
 */
package com.valrinex;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.melnolor.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Admob extends Ad {

	AdView adView;
	Class whichClass;
	
	public Admob(Context context, LinearLayout linearLayout, String adUnitId, AdManager adManager, Class whichClass) {
		super(context, linearLayout, adUnitId, adManager);
        AdManager.currentAd = this;
        this.whichClass = whichClass;
	}

	@Override
	public void createAndLoad() {
		adView = new AdView(context);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(adUnitId);
		
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}
			
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Ad.IS_AD_SHOWING = true;
			// INVISIBLE hides the banner but keeps its space in the layout, so only MainActivity
			// shows it right away.
			if(whichClass!=MainActivity.class)	
				adView.setVisibility(View.INVISIBLE);
			}
			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				adView.setVisibility(View.GONE);
				adView.destroy();
				
				callSecondaryAd();
			}
			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}
		});
		
        AdRequest.Builder builder = new AdRequest.Builder();

        // Add a test device to show Test Ads
        builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
        builder.addTestDevice("9351A6980A62AD826CFDF2322ADB3773");
        builder.addTestDevice("0C38B7D9139FD4DF001047B2255AB320");
        builder.addTestDevice("6AC379078C02F96661B1F73CF37FA0BA");
        builder.addTestDevice("AA89DD9E1D345D07C855F0027B3E1646");
        builder.addTestDevice("704C4D43E527BC801F924C497B5E03EE");
 
        // The view is added to the layout before the request is sent, so it holds its place while
        // loading.
        setLayoutParameters(adView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
		AdRequest adRequest = builder.build();
		adView.loadAd(adRequest);
		
		
	}

	@Override
	public void destroyAdView() {
		try{
			adView.destroy();
			adView.setVisibility(View.GONE);
		}catch(Exception e){
			Log.e("APP", "caught exception");
		}
		
		// Cleared even if destroy throws, so AdManager can start a new query afterwards.
		Ad.IS_AD_SHOWING = false;
	}

}
