/*
 * Cancel-button handler for the update-available dialog; it takes no action, so the dialog just
 * closes.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
	final UpdateCheckTask task;
	
	UpdateCancelListener(UpdateCheckTask task) {
		this.task=task;
	}

	public void onClick(DialogInterface dialog, int which) {}
}
