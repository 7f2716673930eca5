/*
 * Dialog button handler on the Login screen that takes no action, so the dialog just closes.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;

class LoginInfoListener implements DialogInterface.OnClickListener {
	final Login login;
	
	LoginInfoListener(Login login) {
		this.login=login;
	}

	public void onClick(DialogInterface dialog, int which) {}
}
