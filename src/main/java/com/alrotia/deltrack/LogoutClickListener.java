/*
 * Logout confirmation handler: it wipes every saved preference, including registration details and
 * the password, closes the Login screen and opens Registration.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

class LogoutClickListener  implements DialogInterface.OnClickListener {
	final Login login;
	
	LogoutClickListener(Login login) {
		this.login=login;
	}

	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor=login.prefs.edit();
        // clear() removes all keys, so FirmCode, UserID and Pwd are gone and the user must
        // register again.
        editor.clear();
        editor.commit();
        login.finish();
        login.startActivity(new Intent(login, Registration.class));
	}
}
