/*
 * OK-button handler for the "Registration failed." alert; it takes no action, so the alert just
 * closes.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;

class RegistrationFailedListener  implements DialogInterface.OnClickListener {
	final RegistrationTask task;
	
	RegistrationFailedListener(RegistrationTask task) {
		this.task=task;
	}
	
	public void onClick(DialogInterface row, int position) {
	}
}
