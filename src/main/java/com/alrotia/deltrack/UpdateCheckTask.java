/*
 * Asks the server for the latest version and tells the user when it is newer than the installed
 * one. showProgress marks a check the user asked for: it turns on the progress panel, error alerts
 * and a "No Updates Available" toast. A check without it stays silent apart from the update
 * dialog, which then appears only when the server's n_show_notif is 1.
 */
package com.alrotia.deltrack;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.alrotia.deltrack.engine.App;
import com.alrotia.deltrack.engine.DeliveryService;
import com.alrotia.deltrack.engine.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;

class UpdateCheckTask extends AsyncTask<Void, Void, String> {
	boolean showProgress;
	final Login login;
	
	public UpdateCheckTask(Login login,boolean showProgress) {
		this.login=login;
		this.showProgress=showProgress;
	}

	@Override
	protected String doInBackground(Void... params) {
		return checkVersion(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		handleVersionResult(result);
	}
	
	@Override
	protected void onPreExecute(){
		// Only a user-requested check shows the progress panel; the panel is still hidden on
		// completion either way.
		if(showProgress) {
			login.progressMsg.setText("Checking for Updates...");
			login.progressLayout.setVisibility(View.VISIBLE);
		}
	}
	
	protected String checkVersion(Void... params) {
		if(!App.isNetworkAvailable(login))
			return "networkError";
		else
			return new DeliveryService().callVersionControl();	
	}
	
	protected void handleVersionResult(String result) {
		login.progressLayout.setVisibility(View.GONE);
        
        // Network and server errors share one message, and only a user-requested check shows it.
        if(result.equalsIgnoreCase("networkError") || result.equalsIgnoreCase("serverError")) {
        	if(showProgress) {
        		new AlertDialog.Builder(login)
        		.setTitle("Attention!")
        		.setIcon(R.drawable.warning_light)
        		.setMessage("Check internet connection and try again.")
        		.setPositiveButton("OK", new UpdateErrorListener(this)).show();
        	}
        } else {	
        	String[] tags={"n_version_id","n_show_notif"};
        	ArrayList<HashMap<String,String>> ret=ResponseParser.parse(result,tags,"Mastersrow");
        	// Both values come from the first Mastersrow record and must parse as integers.
        	Integer version=Integer.parseInt(ret.get(0).get("n_version_id"));
        	Integer show_notif=Integer.parseInt(ret.get(0).get("n_show_notif"));

        	// For example, server version 12 against installed version 11 means an update is
        	// available, while 11 against 11 does not.
        	boolean update_available=version>login.getVersionCode();
        	        	
        	// A silent check shows the dialog only when an update exists and the server's
        	// n_show_notif is 1.
        	if(update_available && (showProgress || show_notif==1)){
        		new AlertDialog.Builder(login) 
        		    .setTitle("Updates Available!")
        		    .setMessage("New version available in Google Play Store!")
        		    .setIcon(R.drawable.info)
        		    .setPositiveButton("INSTALL", new UpdateInstallListener(this))
        		    .setNegativeButton("Cancel", new UpdateCancelListener(this)).show();
        	} else if(!update_available && showProgress) {
        		// The "No Updates Available" toast appears only for a user-requested check with no
        		// newer version; a silent check shows nothing.
        		Toast.makeText(login.getApplicationContext(), "No Updates Available",     Toast.LENGTH_SHORT).show();
        	}
        }
	}
}
