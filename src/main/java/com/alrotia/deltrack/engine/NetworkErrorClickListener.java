/*
 * OK handler for the no-connection alert. Clicking only dismisses the dialog; onDone is not run
 * and App.invoices stays as it was.
 */
package com.alrotia.deltrack.engine;

import android.content.DialogInterface;

class NetworkErrorClickListener implements DialogInterface.OnClickListener {

	final InvoiceLoadTask task;

	NetworkErrorClickListener(InvoiceLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
