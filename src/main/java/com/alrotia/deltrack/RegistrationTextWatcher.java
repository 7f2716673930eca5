/*
 * Re-checks the Register button after every edit of a watched field by calling
 * registration.updateRegisterButton; the other two callbacks do nothing.
 */
package com.alrotia.deltrack;

import android.text.Editable;
import android.text.TextWatcher;

class RegistrationTextWatcher implements TextWatcher {
	final Registration registration;
	
	RegistrationTextWatcher(Registration registration) {
		this.registration=registration;
	}

	public void onTextChanged(CharSequence cs, int start, int before, int count) { }

	public void beforeTextChanged(CharSequence cs, int start, int count,int after) {}

	public void afterTextChanged(Editable editable) {
		registration.updateRegisterButton();
	}
}
