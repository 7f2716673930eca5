/*
 * OK-button handler for the "Invalid User." alert; it takes no action, so the alert just closes.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;

class LoginInvalidUserListener  implements DialogInterface.OnClickListener {
	final LoginTask task;
	
	LoginInvalidUserListener(LoginTask task) {
		this.task=task;
	}
	
	public void onClick(DialogInterface row, int position) {
	}
}
