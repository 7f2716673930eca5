/*
 * OK-button handler for the status-update "No Server Response" alert; it takes no action, so the
 * alert just closes.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;

class StatusServerErrorListener implements DialogInterface.OnClickListener {
	final StatusUpdateTask parent;
	
	StatusServerErrorListener(StatusUpdateTask parent) {
		this.parent=parent;
	}

	public void onClick(DialogInterface row, int position) {}
}
