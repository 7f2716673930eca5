/*
 * OK-button handler for the "Authentication Failed" alert; it takes no action, so the alert just
 * closes.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;

class LoginAuthFailedListener implements DialogInterface.OnClickListener {
	final LoginTask task;
	
	LoginAuthFailedListener(LoginTask task) {
		this.task=task;
	}
	
	public void onClick(DialogInterface row, int position) {
	}
}
