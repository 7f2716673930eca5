/*
 * Background job that fetches pending invoices. doInBackground checks connectivity, then calls the
 * Dtrack operation with stored credentials. onPostExecute runs on the UI thread and turns each
 * error sentinel or parse outcome into an alert dialog. On success it stores the parsed list in
 * App.invoices and runs the onDone callback.
 */
package com.alrotia.deltrack.engine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.alrotia.deltrack.R;

import java.util.List;

public class InvoiceLoadTask extends AsyncTask<Void, Void, String> {

	Context context;
	Runnable onDone;
	SharedPreferences prefs;

	public InvoiceLoadTask(Context context, Runnable onDone) {
		this.context = context;
		this.onDone = onDone;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	@Override
	protected String doInBackground(Void... params) {
		Log.v("LoadInvList", "doInBackground");
		// Returns the "networkError" sentinel without contacting the service, so onPostExecute
		// shows the connection alert.
		if(!App.isNetworkAvailable(context)) {
			return "networkError";
		}
        DeliveryService service = new DeliveryService();
		// Reads "FirmCode", "UserID" and "Pwd", each defaulting to "erR". The request id is "101"
		// and the data string is empty.
		return service.callDtrack(new String[]{
				prefs.getString("FirmCode", "erR"),
				prefs.getString("UserID", "erR"),
				prefs.getString("Pwd", "erR"),
				"101",
				""
		});
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Sentinels are checked before parsing and case-insensitively, so a server reply equal to
		// one of them is handled as that error.
		if(result.equalsIgnoreCase("serverError")) {
			new AlertDialog.Builder(context)
					.setTitle("Attention!").setIcon(R.drawable.warning_light)
					.setMessage("No Server Response. Please try again!").setPositiveButton("OK", new ServerErrorClickListener(this))
					.show();
			return;
		}
		if(result.equalsIgnoreCase("networkError")) {
			new AlertDialog.Builder(context)
					.setTitle("Attention!").setIcon(R.drawable.warning_light)
					.setMessage("Check internet connection and try again.").setPositiveButton("OK", new NetworkErrorClickListener(this))
					.show();
			return;
		}
		List invoices= Invoice.parseInvoices(result);
		if(invoices == null)  {
			new AlertDialog.Builder(context)
					.setTitle("Error!").setMessage("Error while parsing XML! Please contact support.")
					.setCancelable(false).setIcon(R.drawable.error_light)
					.setPositiveButton("OK", new ParseErrorClickListener(this))
					.show();
			return;
		}
		else if(invoices.size() == 0)  {
			// An empty result still reaches onDone after the user confirms, through
			// NoInvoicesClickListener, which first clears App.invoices.
			new AlertDialog.Builder(context)
			.setTitle("Attention!").setMessage("No invoices left to deliver.")
			.setCancelable(false).setIcon(R.drawable.info)
			.setPositiveButton("OK", new NoInvoicesClickListener(this))
			.show();
			return;
		}
		// The shared list is replaced only here. Every error path leaves the previous invoices in
		// place.
		App.invoices= invoices;
		onDone.run();
	}
}
