/*
 * OK handler for the no-server-response alert. Clicking only dismisses the dialog; onDone is not
 * run and App.invoices keeps its previous content.
 */
package com.alrotia.deltrack.engine;

import android.content.DialogInterface;

class ServerErrorClickListener implements DialogInterface.OnClickListener {

	final InvoiceLoadTask task;

	ServerErrorClickListener(InvoiceLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
