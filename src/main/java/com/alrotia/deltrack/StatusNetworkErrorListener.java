/*
 * OK-button handler for the status-update network-error alert; it takes no action, so the alert
 * just closes.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;

class StatusNetworkErrorListener implements DialogInterface.OnClickListener {
	final StatusUpdateTask parent;
	
	StatusNetworkErrorListener(StatusUpdateTask parent) {
		this.parent=parent;
	}

	public void onClick(DialogInterface row, int position) {}
}
