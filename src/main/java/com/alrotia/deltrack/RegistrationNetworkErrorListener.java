/*
 * OK-button handler for the registration network-error alert; it takes no action, so the alert
 * just closes.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;

class RegistrationNetworkErrorListener implements DialogInterface.OnClickListener {
	final RegistrationTask task;
	
	RegistrationNetworkErrorListener (RegistrationTask task) {
		this.task=task;
	}
	
	public void onClick(DialogInterface row, int position) {
	}
}
