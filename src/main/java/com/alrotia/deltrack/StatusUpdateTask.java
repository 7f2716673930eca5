/*
 * Sends one invoice's new delivery status to the server and, on success, drops that invoice from
 * the pending list. doInBackground builds a five-part payload: the saved FirmCode, UserID and Pwd,
 * request code "102", and a tilde-separated record that includes the best location available.
 * onPostExecute shows an alert for a server or network error, or for a first Mastersrow result of
 * "0". Otherwise it removes the invoice from App.invoices and asks the Tracker to refresh.
 */
package com.alrotia.deltrack;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.alrotia.deltrack.engine.App;
import com.alrotia.deltrack.engine.DeliveryService;
import com.alrotia.deltrack.engine.Invoice;
import com.alrotia.deltrack.engine.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;

class StatusUpdateTask extends AsyncTask<Void, Void, String> {
	/**
	 * Index into tracker.invoices, read when the record is built and again when the invoice is
	 * removed on success.
	 */
	Integer position;
	/**
	 * Status code taken from column 0 of the chosen App.categories row.
	 */
	String status;
	final Tracker tracker;

	@Override
	protected String doInBackground(Void... params) {
		return sendStatus(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResponse(result);	
	}
	
	public StatusUpdateTask(Tracker tracker,Integer pos,String status) {
		this.tracker=tracker;
		this.position=pos;
		this.status=status;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		tracker.progressMsg.setText("Updating status in server...");
		tracker.progressLayout.setVisibility(View.VISIBLE);
    }
	
	protected String sendStatus(Void... params) {
		String [] payload=new 	String[5];

		if(!App.isNetworkAvailable(tracker))
			return "networkError";
		else {
			// Missing preferences fall back to "erR" instead of null, so all five payload slots
			// hold strings.
			payload[0]=tracker.prefs.getString("FirmCode", "erR");
			payload[1]=tracker.prefs.getString("UserID", "erR");
			payload[2]=tracker.prefs.getString("Pwd", "erR");
			payload[3]="102";
			payload[4]=buildRecord(tracker.invoices.get(position));

			// buildRecord runs a second time for the log line, so the location lookup is repeated.
			Log.e("StatusRecord", buildRecord(tracker.invoices.get(position)));
			return new DeliveryService().callDtrack(payload);	
		}
	}
	
	// Tilde-separated status record: invoice keys, status, location, device id and remark.
	private String buildRecord(Invoice record) {
		Location location=getLastLocation();

		// With no location, 0.0 is sent for both latitude and longitude with provider flag 0; the
		// flag is 1 only for a "gps" fix. For example, a network fix gives
		// "...~status~12.5~77.6~0~deviceId~remark~", ending with a tilde.
		return record.year+"~"+
				record.prefix+"~"+
				record.srNo+"~"+
				record.invYear+"~"+
				record.invPrefix+"~"+
				record.invNo+"~"+
				status+"~"+
				(location!=null?location.getLatitude():0.0)+"~"+
				(location!=null?location.getLongitude():0.0)+
				"~"+
				(location!=null?
				(location.getProvider().equals("gps")?1:0)
				:0
				)+"~"+
				App.getDeviceId(tracker)+"~"+
				record.remark+"~";						
	}
	
	/**
	 * Tries the cached fix from the preferred provider, then the other cached fix, then the
	 * system's last known gps and then network locations. An exception keeps whatever was found up
	 * to that point, which may be null.
	 */
	private Location getLastLocation() {
		Location location=null;
		
		try {
			location=App.preferredProvider.equals("network")?
			App.lastNetworkLocation:App.lastGpsLocation;
			
			if(location==null) {	
				// The opposite of the first choice: when "gps" is preferred the network fix is
				// tried here, otherwise the gps fix.
				location=App.preferredProvider.equals("gps")?
				App.lastNetworkLocation:App.lastGpsLocation;
				
				if(location==null) {
					// The system LocationManager is asked only when neither fix cached in App
					// exists.
					LocationManager manager=(LocationManager)tracker.getSystemService(Context.LOCATION_SERVICE);
		            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		            if(location==null)
		            	location=manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return location;
	}
	
	protected void handleResponse(String result) {
		super.onPostExecute(result);
		tracker.logMessage("eonPostExecute", "result : "+result);
		tracker.progressLayout.setVisibility(View.GONE);
		
		// Error markers are matched ignoring case, as in the login and registration tasks.
		if(result.equalsIgnoreCase("serverError"))
			new AlertDialog.Builder(tracker)
			.setTitle("Attention!")
			.setIcon(R.drawable.warning_light)
			.setMessage("No Server Response. Please try again!")
			.setPositiveButton("OK", new StatusServerErrorListener(this)).show();
		else if(result.equalsIgnoreCase("networkError"))
			new AlertDialog.Builder(tracker)
			.setTitle("Attention!")
			.setIcon(R.drawable.warning_light)
			.setMessage("Check internet connection and try again.")
			.setPositiveButton("OK", new StatusNetworkErrorListener(this)).show();
		else {
			// Only an explicit "0" in the first record's result counts as a failed update; an
			// empty list, a missing tag or a parse exception falls through to removal as success.
			try {
				String [] tags={"result"};
				ArrayList<HashMap<String,String>> ret=ResponseParser.parse(result,tags,"Mastersrow");
			
				if(ret.size()>0 && ret.get(0).get("result").equals("0")) {
					new AlertDialog.Builder(tracker)
					.setTitle("Attention!")
					.setMessage("Error while updating. Please refresh list and try again")
					.setIcon(R.drawable.error_light)
					.setPositiveButton("OK", new StatusUpdateErrorListener(this)).show();
					// Returning skips removal and refresh, so the invoice stays pending.
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			removeFromPending(this.position);
			tracker.refreshInvoices();
		}
	}
	
	/**
	 * Matches by reference (==), so only the exact Invoice object held by tracker.invoices is
	 * removed from App.invoices, never an equal copy.
	 */
	private void removeFromPending(int pos) {
		Invoice temp=tracker.invoices.get(pos);
		
		for (int i=0;i<App.invoices.size();i++)
			if(App.invoices.get(i)==temp)
				App.invoices.remove(i);
	}
}
