/*
 * Shows the invoices of one slip, received as the "slip" extra, in an expandable list.
 * refreshInvoices filters App.invoices down to that slip and stores them in invoices, whose
 * indexes are the group positions InvoiceClickListener uses. A child click asks who received the
 * delivery, DeliveredToListener stores the answer as the remark, and showInvoiceDialog then offers
 * the category list. Refresh reruns InvoiceLoadTask with InvoiceLoadCallback, and while the
 * overlay shows, refresh and back are ignored.
 */
package com.alrotia.deltrack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrotia.deltrack.engine.App;
import com.alrotia.deltrack.engine.Invoice;
import com.alrotia.deltrack.engine.InvoiceLoadTask;
import com.alrotia.deltrack.engine.InvoiceSummary;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class Tracker extends Activity {

	LinearLayout progressLayout;
	TextView progressMsg;
	ExpandableListView invoiceList;
	/**
	 * This slip's invoices; each index equals a group position in the list.
	 */
	List<Invoice> invoices = new ArrayList<Invoice>();
	SharedPreferences prefs;
	InvoiceListAdapter adapter = new InvoiceListAdapter(this);
	/**
	 * Set from the intent in initViews and read by refreshInvoices.
	 */
	InvoiceSummary slip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The slide-in pair here is mirrored by the left-side pair in onBackPressed.
		overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
		setContentView(R.layout.act_tracker);
		// initViews must come first, because it sets slip and invoiceList, which refreshInvoices
		// reads.
		initViews();
		refreshInvoices();
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tracker, menu);
		return true;
	}

	
	private void loadInvoices() {
		InvoiceLoadCallback callback = new InvoiceLoadCallback(this);
		progressMsg.setText("Loading Invoices...");
		// The overlay stays until InvoiceLoadCallback hides it.
		progressLayout.setVisibility(View.VISIBLE);
		new InvoiceLoadTask(this, callback).execute();
	}

	/**
	 * Keeps invoices whose year, prefix and srNo match the slip. If none match, for example after a
	 * reload, the screen closes.
	 */
	final void refreshInvoices() {
		invoices.clear();
		for (int i = 0; i < App.invoices.size(); i++) {
			if (slip.holds((Invoice) App.invoices.get(i))) {
				invoices.add((Invoice) App.invoices.get(i));
			}
		}
		// Setting the adapter again makes the list redraw from the rebuilt invoices.
		invoiceList.setAdapter(adapter);
		if (invoices.size() == 0) {
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = true;
		switch (item.getItemId()) {

		case R.id.action_refresh:
			if (progressLayout.getVisibility() == View.GONE) {
				loadInvoices();
			}
			break;

		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public void onBackPressed() {
		// Back is ignored during a load; otherwise the screen closes with the reverse slide.
		if (progressLayout.getVisibility() != View.VISIBLE) {
			super.onBackPressed();
			overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
		}
	}

	private void initViews() {
		logMessage("initStuff", "INVOKED");
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		progressLayout = (LinearLayout) findViewById(R.id.lyt_progress);
		progressMsg = (TextView) findViewById(R.id.tv_progress_msg);
		invoiceList = (ExpandableListView) findViewById(R.id.xlv_inv);
		invoiceList.setOnChildClickListener(new InvoiceClickListener(this));
		// Requires the "slip" extra set by SlipClickListener; an intent without extras makes
		// getExtras() return null.
		slip = (InvoiceSummary) getIntent().getExtras().getSerializable("slip");
		setTitle("Slip " + slip.srNo);
	}

	/**
	 * position indexes invoices. The category items get no click listener here; DialogShowListener
	 * receives the dialog and the position when it is shown.
	 */
	final void showInvoiceDialog(Integer position) {
		AlertDialog dialog = new AlertDialog.Builder(this)
		.setTitle("Inv. No. " + invoices.get(position).invNo)
		.setIcon(R.drawable.info)
		.setItems(App.getCategoryNames(), null)
		.setNegativeButton("Cancel", new DialogDismissListener(this))
		.create();
		dialog.setOnShowListener(new DialogShowListener(this, dialog, position));
		dialog.show();
	}

	

	/**
	 * Same rule as SlipList.logMessage: a leading lower-case e sends the rest of the tag to the
	 * error log, and any other tag is logged verbose.
	 */
	final void logMessage(String tag, String msg) {
		if (tag.startsWith("e")) {
			Log.e(tag.substring(1, tag.length()), msg);
		}else {
			Log.v(tag, msg);
		}
	}
}
