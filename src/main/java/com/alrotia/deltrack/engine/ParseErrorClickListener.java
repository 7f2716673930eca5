/*
 * OK handler for the parse-error alert. Clicking only dismisses the dialog, so onDone is not run
 * and App.invoices keeps its previous content.
 */
package com.alrotia.deltrack.engine;

import android.content.DialogInterface;

class ParseErrorClickListener implements DialogInterface.OnClickListener {

	final InvoiceLoadTask task;

	ParseErrorClickListener(InvoiceLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
