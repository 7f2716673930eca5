/*
 * Error-alert handler for the update check; it takes no action, so the alert just closes.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;

class UpdateErrorListener implements DialogInterface.OnClickListener {
	final UpdateCheckTask task;
	
	UpdateErrorListener(UpdateCheckTask task) {
		this.task=task;
	}

	public void onClick(DialogInterface dialog, int which) {}
}
