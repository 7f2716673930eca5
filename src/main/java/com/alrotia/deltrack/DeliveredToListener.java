/*
 * Handles OK on the delivered-to prompt: it saves the typed name as the remark of the invoice at
 * the stored position in the tracker's filtered list, then opens that invoice's category dialog.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;
import android.widget.EditText;

class DeliveredToListener implements android.content.DialogInterface.OnClickListener {

	final InvoiceClickListener parent;
	private final EditText input;
	private final int position;


	DeliveredToListener(InvoiceClickListener parent, EditText input,
			int position) {
		this.parent = parent;
		this.input = input;
		this.position = position;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The text is upper-cased with the default locale, so "john" is stored as "JOHN"; an empty
		// entry is stored as an empty remark.
		String received = input.getEditableText().toString();
		// tracker.invoices holds the same Invoice objects as App.invoices, so the remark also
		// shows through the shared list.
		parent.tracker.invoices.get(this.position).remark=received.toUpperCase();
		parent.tracker.showInvoiceDialog(this.position);
	}

}
