/*
 * Re-checks the Login button after every edit of a watched field by calling
 * login.updateLoginButton; the other two callbacks do nothing.
 */
package com.alrotia.deltrack;

import android.text.Editable;
import android.text.TextWatcher;

class LoginTextWatcher implements TextWatcher {
	final Login login;
	
	LoginTextWatcher(Login login) {
		this.login=login;
	}

	public void onTextChanged(CharSequence cs, int start, int before, int count) {	}

	public void beforeTextChanged(CharSequence cs, int start, int count,int after) {}

	public void afterTextChanged(Editable editable) {
		login.updateLoginButton();
	}
}
