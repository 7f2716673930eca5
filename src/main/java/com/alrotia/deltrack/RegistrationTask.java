/*
 * Registers the device off the UI thread. doInBackground checks the network, then sends five
 * values to RegistrationClient.authenticate. onPostExecute hides the progress panel and shows an
 * alert for "serverError", "networkError" or "false". Any other reply counts as success: a
 * non-cancelable success alert appears and firm code, user id, user name and firm password are
 * saved to preferences. StatusUpdateTask later reads FirmCode and UserID from there.
 */
package com.alrotia.deltrack;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import com.alrotia.deltrack.engine.App;
import com.alrotia.deltrack.engine.RegistrationClient;

public class RegistrationTask extends AsyncTask<String, String, String> {
	String userId,firmCode,password,userName,phone,firmPassword;
	final Registration registration;

	@Override
	protected String doInBackground(String... params) {
		return register(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleRegisterResult(result);	
	}
	
	
	public RegistrationTask(Registration registration) {
		this.registration=registration;
	}
	
	@Override
    protected void onPreExecute(){
      super.onPreExecute();
      registration.progressMsg.setText("Registering with ExampleSoft...");
      registration.progressLayout.setVisibility(View.VISIBLE);
    }
	
	/**
	 * params follow the order set by RegisterClickListener; the fields keep them so
	 * handleRegisterResult can save them on success.
	 */
	protected String register(String... params) {
		userId=params[0];
		firmCode=params[1];
		password=params[2];
		userName=params[3];
		phone=params[4];
		firmPassword=params[5];

		// authenticate gets a different order than params: phone, firm code, password, user name,
		// firm password; userId is not sent.
		if(!App.isNetworkAvailable(registration))
			return "networkError";
		else 
			return new RegistrationClient().authenticate(new String[]{
					phone,firmCode,password,userName,firmPassword
			});
	}
	
	protected void handleRegisterResult(String result) {
		super.onPostExecute(result);
    	
		registration.progressLayout.setVisibility(View.GONE);
		if(result.equalsIgnoreCase("serverError"))
			new AlertDialog.Builder(registration)
				.setTitle("Attention!")
				.setIcon(R.drawable.warning_light)
				.setMessage("No Server Response. Please try again!")
				.setPositiveButton("OK", new RegistrationServerErrorListener(this)).show();
		else if(result.equalsIgnoreCase("networkError"))
			new AlertDialog.Builder(registration)
				.setTitle("Attention!")
				.setIcon(R.drawable.warning_light)
				.setMessage("Check internet connection and try again.")
				.setPositiveButton("OK", new RegistrationNetworkErrorListener(this)).show();												
		else if(result.trim().equals("false")) 
			new AlertDialog.Builder(registration)
				.setTitle("Error!")
				.setMessage("Registration failed.")
				.setIcon(R.drawable.error_light)
				.setPositiveButton("OK", 
						new RegistrationFailedListener(this)
				).show();
		else {
			new AlertDialog.Builder(registration)
			    .setTitle("Success!")
			    .setMessage("Registration Successful! Please login to continue")
			    .setIcon(R.drawable.info)
			    .setCancelable(false)
			    .setPositiveButton("OK", new RegistrationSuccessListener(this)).show();
			
			// Saved only on success; the registration key held in password is not stored.
			SharedPreferences.Editor editor=registration.prefs.edit();
            editor.putString("FirmCode", firmCode);
            editor.putString("UserID", userId);
            editor.putString("UserName", userName);
            editor.putString("FirmPwd", firmPassword);
            editor.commit();			
		}
	}
}
