/*
 * Runs after an invoice reload in Tracker. It hides the overlay and then refilters, which closes
 * the screen if the slip no longer has any invoices.
 */
package com.alrotia.deltrack;

import android.view.View;

class InvoiceLoadCallback implements Runnable {

	final Tracker tracker;


	InvoiceLoadCallback(Tracker tracker) {
		this.tracker = tracker;
	}


	@Override
	public void run() {
		tracker.progressLayout.setVisibility(View.GONE);
		tracker.refreshInvoices();
	}

}
