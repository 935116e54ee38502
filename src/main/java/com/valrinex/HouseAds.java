/*
 * Fetches a full-screen house ad and may open it. The task first queries the ad server for the
 * image URL, the link to open and when to activate, and stores them in static fields. Its
 * UI-thread step then starts ImageLoader, which downloads the image into the static bmp. For a
 * whenToActivate of "start" or "start_exit", ImageLoader then opens MyInterstitialActivity. That
 * activity reads bmp and urlToVisit directly, so both must be set before it starts.
 */
package com.valrinex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.melnolor.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONObject;

public class HouseAds extends AsyncTask<Void, Void, Void>{

	/**
	 * These fields are static so MyInterstitialActivity can read the bitmap and link without a
	 * reference to this task. The context from the latest constructor call is kept here too.
	 */
	static Bitmap bmp;
	static Context context;
	static String urlToVisit;
	public static String whenToActivate;
	public static String imageURL;
	
	
	public HouseAds(Context context){
		HouseAds.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
	    callAdHouseService();
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		new ImageLoader().execute();
	}
	
	/**
	 * Opens the House Ad activity 
	 */
	public static void openHouseAd(){
		try{
			// The value "empty" skips opening the ad. If no query has succeeded, urlToVisit is
			// null and the exception is swallowed.
			if(!urlToVisit.equals("empty")){
				Intent i = new Intent(context, MyInterstitialActivity.class);
				context.startActivity(i);
			}
			
		}catch(Exception e){}
	}
	
	
	private static void callAdHouseService() {
		String webServiceMethod = "http://adserver.example/ledactor/adserver.asmx/getHouseAd?locale='"+MainActivity.LOCALE+"'";
		
		DefaultHttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());
         HttpGet httpGet = new HttpGet(webServiceMethod);
         httpGet.setHeader("Content-type", "application/json");
         
         InputStream inputStream = null;
         HttpResponse response;
		try {
			response = httpClient.execute(httpGet);
		
		  HttpEntity entity = response.getEntity();
         
         
         inputStream = entity.getContent();
         
         BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
         StringBuilder stringBuilder = new StringBuilder();

         String line = null;
         while ((line = bufferedReader.readLine()) != null)
         {
             stringBuilder.append(line + "\n");
         }

         JSONObject jsonObject = new JSONObject(stringBuilder.toString());
         jsonObject = jsonObject.getJSONObject("d");
         
         
         // A failed query leaves the earlier values of these static fields in place, or null if
         // none was ever set.
         imageURL = jsonObject.getString("imageSourceURL");
         urlToVisit = jsonObject.getString("pointToURL");
         whenToActivate = jsonObject.getString("whenToActivate");
         
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Closes the reply's stream and its connection, whatever happened above
		httpClient.getConnectionManager().shutdown();
		 
		
	}
	
	class ImageLoader extends AsyncTask<Void, Void, Void> {
	

		@Override
		protected Void doInBackground(Void... params) {		
	       loadImage();
	       return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			try{
			// A null whenToActivate throws here and is caught, so nothing opens.
			if(whenToActivate.equals("start_exit") || whenToActivate.equals("start")) openHouseAd();
			}catch(Exception e){}
		}
		
		private void loadImage(){
			
			try {
				URL urlToFetch = new URL(imageURL);
				InputStream imageStream = urlToFetch.openConnection().getInputStream();
				bmp = BitmapFactory.decodeStream(imageStream);
				imageStream.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
	}
}
