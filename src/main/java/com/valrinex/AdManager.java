/*
 * Picks which ad network to show for an activity, then shows it. The constructor starts an
 * AdManagerHelper task unless an ad is already showing. The task's background step queries the ad
 * server with the activity's class name and locale and stores the primary and alternative network
 * names on this manager. Its UI-thread step shows the primary network and may open the like
 * dialog. The helper stores itself in manager.helper, so Ad.callSecondaryAd can later show the
 * alternative network.
 */
package com.valrinex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.LinearLayout;

import com.melnolor.DialogFb;
import com.melnolor.HandleActivity;
import com.melnolor.MainActivity;
import com.torlevex.ledactor.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

	LinearLayout linear;
	Context context;
	Class whichClass;
	
	public String adNetworkName = "";
	public String adNetworkAlternative = "";
	public String imageURL = "";
	public String gPlayAdURL = "";
	
	/**
	 * Set by the Admob and MyAdNetwork constructors, so it holds the most recently created ad.
	 * Ad.destroyCurrentAd acts on it.
	 */
	public static Ad currentAd;
	
	/**
	 * Lets Ad.callSecondaryAd fall back to the alternative network at most once per server query.
	 * It is reset to true in doInBackground.
	 */
	public static boolean allowSecondCall = true; 
	
	public static boolean IS_JUST_UNLOCKED = false;
	
	public static final String MMEDIA = "mmedia";
	public static final String ADMOB = "admob";
	public static final String STARTAPP = "startapp";
	public static final String LEADBOLT = "leadbolt";
	public static final String ADMOBB = "admobb";
	public static final String CUSTOM = "custom";
	public static final String REVMOB = "revmob";
	public static final String AMAZON = "amazon";
	
	/**
	 * Assigned only when a helper's background step finishes, so it is null until the first query
	 * completes.
	 */
	AdManagerHelper helper;
	
	public AdManager(LinearLayout linear, Context context, Class whichClass){
		this.linear = linear;
		this.context = context;
		this.whichClass = whichClass;
		 
		getAd(whichClass);
	}
	
	public void getAd(Class whichClass) {	
		// While an ad is showing no query starts, and the call does nothing until a destroyAdView
		// clears the flag.
		if(!Ad.IS_AD_SHOWING){
		new AdManagerHelper(this, linear, context, whichClass).execute();
		}	
	}

	
	public Class getClassThatInitiatedCall(){
		return this.whichClass;
	}
	
	public AdManagerHelper getHelper(){
		return helper;
	}
	
	public class AdManagerHelper extends AsyncTask<Void, Void, Void>{
		
		private Context context;
		private LinearLayout linearLayout;
		private JSONObject jsonObject;
		private Class whichClass;
		public Ad ad;
		private AdManager manager;
		AdManagerHelper helper;
		SharedPreferences sp;
		
		public AdManagerHelper(AdManager manager, LinearLayout linear, Context context, Class whichClass){
			this.manager = manager;
			this.linearLayout = linear;
			this.context = context;
			this.whichClass = whichClass;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			callMediationNetwork();
			
			AdManager.allowSecondCall = true;
			// Assigned on the background thread. callSecondaryAd later reaches this helper through
			// getAdManager().helper.
			manager.helper = this;
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			try {
				showParticularAd(this.whichClass, adNetworkName);
				
				sp = PreferenceManager.getDefaultSharedPreferences(this.context);
				// The threshold defaults to 5 until a server reply stores one. Once the stored
				// count reaches it, the count is reset to 0 and the dialog starts; for example,
				// threshold 5 and count 7 give a dialog and a count of 0.
				int showLikeAt = sp.getInt("showLikeDialogAt", 5);
				
				int runned_fb =  sp.getInt("RUNNED_FB_DIALOG", 0);
				if(runned_fb>=showLikeAt){
					sp.edit().putInt("RUNNED_FB_DIALOG", 0).commit();
					Log.e("APP", "IT Works "+runned_fb);
					new DialogFb(this.context).execute();
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			} catch(Exception e){
				e.printStackTrace();
			}
		}
		
		private void callMediationNetwork() {
			
			sp = PreferenceManager.getDefaultSharedPreferences(context);
			
	        // The activity's fully qualified class name and the current locale are each wrapped in
	        // single quotes in the query.
	        String webServiceMethod = "http://adserver.example/ledactor/adserver.asmx/getAdNameNew?activityName='" + whichClass.getName() + "'&locale='"+HandleActivity.locale+"'";
		
		
		if(HandleActivity.locale.equals("sl")){
	    }
		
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

         // The reply wraps its fields in a "d" object, which supplies both network names and the
         // like-dialog threshold.
         JSONObject jsonObject2 = new JSONObject(stringBuilder.toString());
         jsonObject = jsonObject2.getJSONObject("d");
         
         this.manager.adNetworkName = jsonObject.getString("adNetworkName");
         this.manager.adNetworkAlternative = jsonObject.getString("adNetworkAlternative");
         
         sp.edit().putInt("showLikeDialogAt", jsonObject.getInt("showLikeDialogAt")).commit();
         Log.e("APP", "counter -> -> -> "+jsonObject.getInt("showLikeDialogAt"));
         
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a network error or a missing field, falls back to the name
			// saved by showParticularAd. If nothing was saved, the name is empty and no branch
			// there matches. jsonObject stays null only if the failure came before "d" was read.
			this.manager.adNetworkName = sp.getString("ad1", "");
		}
		// Closes the reply's stream and its connection, whatever happened above
		httpClient.getConnectionManager().shutdown();
	}
		
		public void destroyContainer(){
			ad.destroyContainer();
		}
		
		/**
		 * Shows the network named by adName for the given activity. It is called with the primary
		 * name after the query, and by callSecondaryAd with the alternative name. Names other than
		 * admob, admobb, startapp and custom create no ad.
		 */
		public void showParticularAd(Class activity, String adName) throws JSONException{
			if(!Ad.IS_AD_SHOWING) {
				
				// Saves the primary name, not adName, as the fallback for the next failed query.
				// sp was set earlier by callMediationNetwork.
				sp.edit().putString("ad1", this.manager.adNetworkName).commit();
				
				if(adName.equals(MMEDIA)){
					
				}else if(adName.equals(ADMOB) || adName.equals(ADMOBB)){
					
					// The banner unit key depends on whether the context is a HandleActivity.
					String adId = context.getResources().getString(R.string.admob_mainActivity_key);
					
					
					if(context instanceof HandleActivity){
						adId = context.getResources().getString(R.string.admob_handleActivity_key);
					}
					ad = new Admob(context, linearLayout, adId, manager, activity);
					// With the server down, only the stored network name is known
					if(jsonObject != null){
						this.manager.imageURL = jsonObject.getString("imageSourceURL");
						this.manager.gPlayAdURL = jsonObject.getString("pointToURL");
					}
					
					
					// Either of these marker values in the reply also loads an interstitial, whose
					// key again depends on the context type.
					if(this.manager.imageURL.equals("showSettingsAd") || this.manager.gPlayAdURL.equals("showServiceAd")){
						String interestialKey = context.getResources().getString(R.string.admob_menu_interestial);
						if(context instanceof HandleActivity){
							interestialKey = context.getResources().getString(R.string.admob_notification_interestial);
						}
						MainActivity.loadInterstitial(interestialKey, context);
					}
					
					ad.createAndLoad();
					
				} else if(adName.equals(STARTAPP)){
					// No ad is made for this network here; as the alternative, it loads again the ad made before
					if(ad != null)
						ad.createAndLoad();
					
				}else if(adName.equals(LEADBOLT)){
					
				}
				else if(adName.equals(CUSTOM)){
					if(jsonObject != null){
						this.manager.imageURL = jsonObject.getString("imageSourceURL");
						this.manager.gPlayAdURL = jsonObject.getString("pointToURL");
					}
					
					// MyAdNetwork reads imageURL and gPlayAdURL from the manager, which is why
					// they are set just before.
					ad = new MyAdNetwork(context, linearLayout, this.manager);
					ad.createAndLoad();
				}
			}
		}
	}
}
