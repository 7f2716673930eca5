/*
 * OK-button handler for the login network-error alert; it takes no action, so the alert just
 * closes.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;

class LoginNetworkErrorListener  implements DialogInterface.OnClickListener {
	final LoginTask task;
	
	LoginNetworkErrorListener(LoginTask task) {
		this.task=task;
	}
	
	public void onClick(DialogInterface row, int position) {
	}
}
