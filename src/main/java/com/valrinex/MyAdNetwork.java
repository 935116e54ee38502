/*
 * Shows the server's custom image banner. createAndLoad makes an ImageView that opens the
 * manager's gPlayAdURL when clicked, then hands it to MyCustomAd, which downloads the image and
 * adds the view to the layout.
 */
package com.valrinex;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MyAdNetwork extends Ad {

	Context context;
	ImageView adView;
	AdManager manager;
	
	public MyAdNetwork(Context context, LinearLayout linearLayout, AdManager adManager) {
		super(context, linearLayout, "", adManager);
		this.manager = adManager;
		this.context = context;
		AdManager.currentAd = this;
	}
	
	@Override
	public void createAndLoad() {
		adView = new ImageView(this.context);
		
		adView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					// If no app can handle the link, the exception is caught and the click does
					// nothing.
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(manager.gPlayAdURL)));
				}catch(ActivityNotFoundException e){}
			}
		});
		
		new MyCustomAd(adView, this.context, this).execute();
	}

	@Override
	public void destroyAdView() {
		adView.setVisibility(View.GONE);
		Ad.IS_AD_SHOWING = false;
	}

	
	
	
}
