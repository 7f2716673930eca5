/*
 * OK-button handler for the "Error while updating" alert; it takes no action, so the invoice stays
 * pending.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;

class StatusUpdateErrorListener  implements DialogInterface.OnClickListener {
	final StatusUpdateTask parent;
	
	StatusUpdateErrorListener (StatusUpdateTask parent) {
		this.parent=parent;
	}

	public void onClick(DialogInterface row, int position) {}
}
