/*
 * Starts a LoginTask with firm code, user id and password, trimmed and in that order; validateUser
 * reads them by position.
 */
package com.alrotia.deltrack;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final Login login;
	
	LoginClickListener(Login login) {
		this.login=login;
	}

	public void onClick(View view) {
		new LoginTask(login).execute(
				login.firmCodeInput.getText().toString().trim(),
				login.userIdInput.getText().toString().trim(),
				login.passwordInput.getText().toString().trim()
				);
	}
}
