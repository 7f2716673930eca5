/*
 * OK-button handler for the login "No Server Response" alert; it takes no action, so the alert
 * just closes.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;

class LoginServerErrorListener  implements DialogInterface.OnClickListener {
	final LoginTask task;
	
	LoginServerErrorListener(LoginTask task) {
		this.task=task;
	}
	
	public void onClick(DialogInterface row, int position) {
	}
}
