/*
 * Starts a RegistrationTask with six trimmed field values. register reads them by position: user
 * id, firm code, registration key (kept as password), upper-cased user name, service id (kept as
 * phone) and password (kept as firmPassword). Changing the order here changes what is sent.
 */
package com.alrotia.deltrack;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
	final Registration registration;
	
	RegisterClickListener(Registration registration) {
		this.registration=registration;
	}

	public void onClick(View view) {
		new RegistrationTask(registration).execute(
				registration.userIdInput.getText().toString().trim(),
				registration.firmCodeInput.getText().toString().trim(),
				registration.regKeyText.getText().toString().trim(),
				registration.userNameInput.getText().toString().trim().toUpperCase(),
				registration.serviceIdText.getText().toString().trim(),
				registration.passwordInput.getText().toString().trim()
				);
	}
}
