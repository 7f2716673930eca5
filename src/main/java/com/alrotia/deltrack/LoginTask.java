/*
 * Runs a login round trip off the UI thread. onPreExecute shows the progress panel. doInBackground
 * enables mobile data, checks the network and calls App.register; only if that returns "true" does
 * it send firm code, user id, password, request code "100" and device info through
 * DeliveryService.callDtrack. onPostExecute hides the panel and shows an alert for "serverError",
 * "networkError", an empty "<Masters />" reply or "false". Any other reply is parsed as a
 * Mastersrow record: geo settings go into App, the password is saved and SlipList is opened.
 */
package com.alrotia.deltrack;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.alrotia.deltrack.engine.App;
import com.alrotia.deltrack.engine.DeliveryService;
import com.alrotia.deltrack.engine.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;

class LoginTask extends AsyncTask<String, String, String> {
	String firmCode,userId,password;
	final Login login;
	/**
	 * One DeliveryService per task; each LoginTask runs once.
	 */
	DeliveryService client = new DeliveryService();

	@Override
	protected String doInBackground(String... params) {
		return validateUser(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleLoginResult(result);	
	}

	LoginTask(Login login) {
		this.login=login;
	}

	
	@Override
    protected void onPreExecute(){
      super.onPreExecute();
      login.progressMsg.setText("Validating User...");
      login.progressLayout.setVisibility(View.VISIBLE);
    }
	
	/**
	 * params must be firm code, user id, password; they are kept in fields so handleLoginResult
	 * can save the password after the background step ends.
	 */
	protected String validateUser(String... params) {
		App.setMobileDataEnabled(login, true);

		String ret="";
		
		firmCode=params[0];
		userId=params[1];
		password=params[2];

		if(!App.isNetworkAvailable(login))
			return "networkError";
		else {
			// Any reply from App.register other than "true", such as "false" or an error marker,
			// is returned as is and mapped to an alert by handleLoginResult.
			ret=App.register(login);
			
			if(ret.equals("true")) {
				String [] payload=new String[5];
				payload[0]=firmCode;
				payload[1]=userId;
				payload[2]=password;
				payload[3]="100";
				payload[4]=App.getDeviceInfo(login);
				
				ret=client.callDtrack(payload);
			}
			return ret;
		}
	}
	
	protected void handleLoginResult(String result) {
		super.onPostExecute(result);
		Log.i("onPostExecute", "result : "+result);
		
		login.progressLayout.setVisibility(View.GONE);
		// Error markers are matched ignoring case, while the empty Masters reply is matched
		// exactly after trimming.
		if(result.equalsIgnoreCase("serverError"))
			new AlertDialog.Builder(login)
				.setTitle("Attention!")
				.setIcon(R.drawable.warning_light)
				.setMessage("No Server Response. Please try again!")
				.setPositiveButton("OK", new LoginServerErrorListener(this)).show();
		else if(result.equalsIgnoreCase("networkError"))
			new AlertDialog.Builder(login)
				.setTitle("Attention!")
				.setIcon(R.drawable.warning_light)
				.setMessage("Check internet connection and try again.")
				.setPositiveButton("OK", new LoginNetworkErrorListener(this)).show();
		else if(result.trim().equals("<Masters />")) 
			new AlertDialog.Builder(login)
				.setTitle("Error!")
				.setMessage("Invalid User.")
				.setIcon(R.drawable.error_light)
				.setPositiveButton("OK", new LoginInvalidUserListener(this)).show();
		else if(result.equalsIgnoreCase("false"))
			new AlertDialog.Builder(login)
				.setTitle("Attention!")
				.setIcon(R.drawable.warning_light)
				.setMessage("Authentication Failed! Please contact support.")
				.setPositiveButton("OK", new LoginAuthFailedListener(this)).show();
		else {
			// Every reply not caught above counts as success, and its first Mastersrow record must
			// carry both tags as integers.
			String[] tags={"n_geo_prompt","n_geo_prefrd_src"};
			ArrayList<HashMap<String,String>> ret=ResponseParser.parse(result,tags,"Mastersrow");
		
			HashMap<String,String> temp=ret.get(0);

			App.geoPrompt=Integer.parseInt(temp.get("n_geo_prompt"));
			// Source 0 maps to "network" and any other number to "gps"; StatusUpdateTask uses this
			// to choose which cached location to try first.
			App.preferredProvider=Integer.parseInt(temp.get("n_geo_prefrd_src"))==0?
			"network":"gps";

			// The password is stored under "Pwd", which StatusUpdateTask sends with each status
			// update.
			SharedPreferences.Editor editor=login.prefs.edit();
            editor.putString("Pwd",password);
            editor.commit();
			
			// Without Remember Me the password field is cleared and focused for the next login;
			// the saved "Pwd" is kept.
			if(!login.prefs.getBoolean("RememberMe", false)) {
				login.passwordInput.setText("");
				login.passwordInput.requestFocus();
			}
			
			login.startActivity(new Intent(login, SlipList.class));
		}
	
	}
}
