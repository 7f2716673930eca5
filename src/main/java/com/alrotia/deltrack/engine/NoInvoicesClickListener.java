/*
 * OK handler for the no-invoices alert: empties the shared invoice list, then runs the task's
 * onDone callback.
 */
package com.alrotia.deltrack.engine;

import android.content.DialogInterface;

class NoInvoicesClickListener implements DialogInterface.OnClickListener {

	final InvoiceLoadTask task;

	NoInvoicesClickListener(InvoiceLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cleared in place before onDone runs, so the callback and any other holder of this list
		// object see it empty.
		App.invoices.clear();
		task.onDone.run();
	}
}
