/*
 * Base for a banner ad placed into a given LinearLayout. Each subclass builds its view in
 * createAndLoad and passes it to setLayoutParameters, which sizes it and appends it to the layout.
 * The static IS_AD_SHOWING flag is shared with AdManager, which starts no new request while it is
 * true.
 */
package com.valrinex;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONException;

public abstract class Ad {

	Context context;
	public View ad;
	LinearLayout layout;
	protected String adUnitId;
	LinearLayout.LayoutParams linearLayoutParams;
	
	private AdManager adManager;
	
	public static boolean IS_AD_SHOWING = false;
	
	public Ad(Context context, LinearLayout layout, String adUnitId, AdManager adManager){
		this.context = context;
		this.layout = layout;
		this.adUnitId = adUnitId;
		this.adManager = adManager;
	}
	
	public abstract void createAndLoad();

	
	public void setLayoutParameters(View ad1, int w, int h){
		this.ad = ad1;
		linearLayoutParams = new LinearLayout.LayoutParams(w, h);
		ad1.setLayoutParams(linearLayoutParams);
		layout.addView(ad1);
	}

	
	public AdManager getAdManager(){
		return this.adManager;
	}

	
	public void callSecondaryAd(){
		// The flag is cleared before the call, so a failure in the alternative network does not
		// chain to another one. AdManagerHelper sets it back to true after each server query.
		if(AdManager.allowSecondCall){
			AdManager am = getAdManager();
			AdManager.allowSecondCall = false;
			try {
				
				getAdManager().helper.showParticularAd(am.whichClass, am.adNetworkAlternative);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void destroyCurrentAd(){
		if(AdManager.currentAd instanceof Admob){
			AdManager.currentAd.destroyAdView();
		}else if(AdManager.currentAd instanceof MyAdNetwork){
			AdManager.currentAd.destroyAdView();
		}
	}
	
public void destroyContainer(){
	ad.setVisibility(View.GONE);
}
	
	public abstract void destroyAdView();

}
