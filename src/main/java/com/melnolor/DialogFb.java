package com.melnolor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONObject;

// This class will get params from server gateaway and show a dialog with them,
// unless user has already accepted a dialog with the same title.
public class DialogFb extends AsyncTask<Void, Void, Void>
{
    Context context;
    SharedPreferences sp;
    JSONObject jsonObject;
    // This key is for the saved title of the last dialog the user has accepted.
    private static final String TITLE_PREF="titlePref";
    // Those variables will store params which will be called from server.
    private String title;
    private String url;
    private String action;
    private String message;

    public DialogFb(Context c) {
        this.context = c;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        callDialogInfoService(context);
        return null;
    }

    @Override
    protected void onPostExecute(Void result){
        super.onPostExecute(result);
        /*
         * Show the dialog only if the server sent one and it was not accepted before
         */
        if(title != null && !title.equals("empty")){
	        String compareTitles = sp.getString(TITLE_PREF, "");
	        if(!compareTitles.equals(title)){
	        	createAndShowDialog();
	        }
        }
    }


    private void createAndShowDialog(){
    	// Ask here if user is willing to open the received url
    	AlertDialog.Builder builder = new AlertDialog.Builder(context); 
    	builder.setMessage( message )
    	.setTitle(title);
    	builder.setPositiveButton(action, new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int id) {
    	        	   	// We need to save this title inside shared preferences and compare it on every new run - to check
    	        	   	// whether we need to show the dialog again or not.
    	        	   	sp.edit().putString(TITLE_PREF, title).commit();
    		        		try {
    		        	        Intent openUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    		        	        // The link comes in the server's reply, so only a web link is opened
    		        	        if (!"http".equals(openUrl.getScheme()) && !"https".equals(openUrl.getScheme()))
    		        	            throw new IllegalArgumentException(url);
    		        	        context.startActivity(openUrl);
    		        	    }
    		        	      catch (Exception e) {
    		        	        Toast.makeText(context, "Error", Toast.LENGTH_LONG).show();
    		        	    }
    	           }
    	       });
    	builder.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {

        	   }
       });
    	AlertDialog alertDialog = builder.create();
    	alertDialog.show();
    }
    // This method will use httpget to get params from server
    private void callDialogInfoService(Context context) {
    	sp = PreferenceManager.getDefaultSharedPreferences(context);
        HttpResponse response = null;
        String locale = HandleActivity.locale;
        String webServiceMethod = "http://adnetwork.example/ledactor/adserver.asmx/getDialogInfo?locale='"+locale+"'";
        DefaultHttpClient httpClient = new DefaultHttpClient(new BasicHttpParams());
        HttpGet httpGet = new HttpGet(webServiceMethod);
        httpGet.setHeader("Content-type", "application/json");

        InputStream inputStream = null;
        String result = null;


        try{

            response = httpClient.execute(httpGet);
            HttpEntity entity = response.getEntity();

            inputStream = entity.getContent();
            // json is UTF-8 by default
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();

            String line = null;
            while ((line = reader.readLine()) != null)
            {
                sb.append(line + "\n");
            }
            result = sb.toString();

      jsonObject = new JSONObject(result);
      jsonObject = jsonObject.getJSONObject("d");
      title = jsonObject.getString("title");
      url = jsonObject.getString("url");
      action = jsonObject.getString("action");
      message = jsonObject.getString("message");
      Log.e("APP", jsonObject.getString("message"));
        }catch(Exception e){
        	e.printStackTrace();
        }
        // Closes the reply's stream and its connection, whatever happened above
        httpClient.getConnectionManager().shutdown();
    }

}
