/*
 * Lists delivery slips built from App.invoices; each slip is an InvoiceSummary for every invoice
 * that shares its year, prefix and srNo. On create it starts InvoiceLoadTask with a
 * SlipLoadCallback that rebuilds the list and hides the progress overlay. While that overlay is
 * visible, refresh and back are ignored. Location updates are requested on each resume and removed
 * on destroy through one shared LocationUpdateListener. Tapping a slip opens Tracker, and
 * SlipListAdapter draws each row using countInvoices and sumInvoiceTotal.
 */
package com.alrotia.deltrack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrotia.deltrack.engine.App;
import com.alrotia.deltrack.engine.Invoice;
import com.alrotia.deltrack.engine.InvoiceLoadTask;
import com.alrotia.deltrack.engine.InvoiceSummary;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
public class SlipList extends Activity {

	LinearLayout progressLayout;
	TextView progressMsg;
	ListView slipListView;
	// Created at field initialisation with this activity; it reads slips each time a row is drawn.
	SlipListAdapter adapter = new SlipListAdapter(this);
	// A raw list of InvoiceSummary rebuilt by refreshSlipList, so callers cast its items.
	List slips = new ArrayList();
	SharedPreferences prefs;
	LocationManager locationManager;
	// One listener serves both providers, so a single removeUpdates in onDestroy stops both.
	private final LocationListener locationListener = new LocationUpdateListener(this); 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_slip_list);
		bindViews();
		loadData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		logMessage("SlipList", "REGISTERING LOC UPDATES");
		// Runs on every resume, so returning from Tracker or from location settings requests
		// updates again and redraws from the current App.invoices.
		registerLocationUpdates();
		refreshSlipList();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		logMessage("SlipList", "REMOVING LOC UPDATES");
		locationManager.removeUpdates(locationListener);
	}


	private void registerLocationUpdates() {
		try {
			// getProviders(true) lists only enabled providers, so disabled ones are skipped.
			if (locationManager.getProviders(true).contains(
					LocationManager.NETWORK_PROVIDER)) {
				// Network updates come at most every 15000 ms and 10 m of movement; GPS below uses
				// 20000 ms and 20 m.
				locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 15000,
						10, locationListener);
			}
			if (locationManager.getProviders(true).contains(
					LocationManager.GPS_PROVIDER)) {
				locationManager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, 20000,
						20, locationListener);
				
			}


			// Checks the provider named by App.preferredProvider. The prompt appears only when
			// App.geoPrompt is not 0, and it can be dismissed only when it equals 1.
			if (!locationManager.isProviderEnabled(App.preferredProvider)) {
				logMessage("EinitLocation", "Prefered provider " + App.preferredProvider + " is disabled!");
				if (App.geoPrompt != 0) {
					new AlertDialog.Builder(this).setTitle("Attention")
					.setIcon(R.drawable.warning_light).setMessage("Please enable Location" +
							" Services from Settings.")
							.setCancelable((App.geoPrompt == 1) ? true : false)
							.setPositiveButton("Go to Settings ", 
									new LocationSettingsClickListener(this)).show();
				}
			}
		} catch (Exception e) {
			// Any failure, such as a SecurityException when location permission is missing, ends
			// here with a long toast, and later steps in the try block are skipped.
			e.printStackTrace();
			Toast.makeText(this, "Error while initializing location" +
					" services. Please contact support.", Toast.LENGTH_LONG).show();
		}
	}




	// Tags starting with a lower-case e go to the error log without the e, so "eLoad" logs as
	// "Load". The check is case-sensitive, so "EinitLocation" goes to the verbose log under its
	// full name.
	final void logMessage(String tag, String msg) {
		if (tag.startsWith("e")) {
			Log.e(tag.substring(1, tag.length()), msg);
		}else {
			Log.v(tag, msg);
		}
	}

	// Keeps the first invoice for each year, prefix and srNo, in App.invoices order. Resetting the
	// adapter makes the list redraw.
	final void refreshSlipList() {
		slips.clear();
		for (int i = 0; i < App.invoices.size(); i++) {
			if (!isSlipListed((Invoice) App.invoices.get(i))) {
				slips.add(new InvoiceSummary((Invoice) App.invoices.get(i)));
			}
		}
		slipListView.setAdapter(adapter);
	}

	
	// The overlay is shown before the task starts; its visibility blocks refresh and back until
	// SlipLoadCallback hides it.
	private void loadData() {
		SlipLoadCallback callback = new SlipLoadCallback(this);
		progressMsg.setText("Loading Data...");
		progressLayout.setVisibility(View.VISIBLE);
		new InvoiceLoadTask(this, callback).execute();
	}

	// A linear scan over slips, so a rebuild takes time in proportion to slips times invoices.
	private boolean isSlipListed(Invoice invoice) {
		boolean listed = false;
		for (int i = 0; i < slips.size(); i++) {
			if (((InvoiceSummary)slips.get(i)).holds(invoice)) {
				listed = true;
				break;
			}
		}
		return listed;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tracker, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = true;
		switch (item.getItemId()) {

		case R.id.action_refresh:
			// Runs only when the overlay is hidden, so refresh cannot start a second load while
			// one is running.
			if (progressLayout.getVisibility() == View.GONE) {
				loadData();
			}
			break;

			

		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	private void bindViews() {
		logMessage("initStuff", "INVOKED");
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		progressLayout = (LinearLayout) findViewById(R.id.lyt_progress);
		progressMsg = (TextView) findViewById(R.id.tv_progress_msg);
		slipListView = (ListView) findViewById(R.id.lv_inv);
		slipListView.setOnItemClickListener(new SlipClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// Ignored while loading; otherwise the exit prompt decides, and ExitConfirmListener clears
		// the invoices and finishes.
		if (progressLayout.getVisibility() != View.VISIBLE) {
			new AlertDialog.Builder(this).setTitle("Attention")
			.setIcon(R.drawable.info)
			.setMessage("Are you sure you want to exit?")
			.setPositiveButton("Exit", new ExitConfirmListener(this))
			.setNegativeButton("Cancel", new ExitCancelListener(this))
			.show();
		}
	}

	// Matches on year, prefix and srNo, as the list groups. Returns the count as text.
	String countInvoices(InvoiceSummary slip) {
		int count = 0;
		for (int i = 0; i < App.invoices.size(); i++) {
			if (slip.holds((Invoice) App.invoices.get(i))) {
				count++;
			}
		}
		return ""+count;
	}

	@SuppressLint("DefaultLocale")
	final String sumInvoiceTotal(InvoiceSummary slip) {
		double total = 0;
		for (int i = 0; i < App.invoices.size(); i++) {
			if (slip.holds((Invoice) App.invoices.get(i))) {
				total += Double.parseDouble(((Invoice) App.invoices.get(i)).invTotal);
			}
		}
		return String.format("%.2f", total);
	}
}
