/*
 * OK-button handler for the registration "No Server Response" alert; it takes no action, so the
 * alert just closes.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;

class RegistrationServerErrorListener implements DialogInterface.OnClickListener {
	final RegistrationTask task;
	
	RegistrationServerErrorListener (RegistrationTask task) {
		this.task=task;
	}
	
	public void onClick(DialogInterface row, int position) {
	}
}
