/*
 * Downloads the custom banner image from the manager's imageURL off the UI thread. Back on the UI
 * thread, it sets the image on the given ImageView, sizes the view to 320 by 50 dp, adds it to the
 * layout and marks an ad as showing.
 */
package com.valrinex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.melnolor.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class MyCustomAd extends AsyncTask<Void, Void, Bitmap> {

	private ImageView iv;
	private String url = "";
	private Context context;
	private MyAdNetwork mad;
	
	private Bitmap bmp = null;
	
	public MyCustomAd(ImageView iv, Context context, MyAdNetwork mad){
		this.iv = iv;
		this.context = context;
		this.mad = mad;
		// The URL is read once here, so imageURL must already be set when the task is built, as
		// AdManagerHelper does.
		url = this.mad.manager.imageURL;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		
		try {
			URL urlToFetch = new URL(url);
			InputStream imageStream = urlToFetch.openConnection().getInputStream();
			bmp = BitmapFactory.decodeStream(imageStream);
			imageStream.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return bmp;
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		// Without an image there is no banner to lay out or count as showing
		if (bmp == null)
			return;
		Resources r = this.context.getResources();
		// The dp sizes are converted to pixels for this screen and truncated to int; for example,
		// at density 2.0 the banner is 640 by 100 px.
		int pxW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, r.getDisplayMetrics());
		int pxH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());
		iv.setImageBitmap(bmp);
		// As with Admob, only the main screen shows the banner at once; HandleActivity shows it on a touch
		if (mad.manager.whichClass != MainActivity.class)
			iv.setVisibility(View.INVISIBLE);
		mad.setLayoutParameters(iv, pxW, pxH);
		Ad.IS_AD_SHOWING = true;
	}
}
