/*
 * Asks the ad server whether to show an interstitial for the named activity. The background step
 * stores the reply's chanceToShowAd in a static field. The UI-thread step then loads an
 * interstitial through MainActivity, but only when that value is 1.
 */
package com.valrinex;

import android.content.Context;
import android.os.AsyncTask;

import com.melnolor.MainActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONObject;

public class Misc extends AsyncTask<Void, Void, Void>{

	/**
	 * Static, so after a failed query the value from an earlier query, or 0, stays and decides
	 * onPostExecute.
	 */
	public static int chanceToShowTheAd = 0;
	private String activityName;
	private Context context;
	
	public Misc(String activity, Context context){
		this.activityName = activity;
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
	    callAdChanceService();
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		// Only exactly 1 triggers the load; 0 or any other value does nothing.
		if(chanceToShowTheAd == 1) MainActivity.loadInterstitial("ca-app-pub-0000000000000000/0000000000", this.context);
	}
	
	private void callAdChanceService() {
		
		// The activity name is wrapped in single quotes in the query string.
		String webServiceMethod = "http://adserver.example/ledactor/adserver.asmx/getAdChance?whichActivity='"+this.activityName+"'";
		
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
         // The reply wraps its fields in a "d" object, and a missing chanceToShowAd lands in the
         // catch below.
         jsonObject = jsonObject.getJSONObject("d");
         
         chanceToShowTheAd = jsonObject.getInt("chanceToShowAd");
         
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Closes the reply's stream and its connection, whatever happened above
		httpClient.getConnectionManager().shutdown();
		 
		
	}
}
