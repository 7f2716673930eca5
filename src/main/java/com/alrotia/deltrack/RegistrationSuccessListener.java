/*
 * Dialog button handler for a finished registration: whatever button is pressed, it closes the
 * task's Registration screen and opens Login.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;
import android.content.Intent;

class RegistrationSuccessListener implements DialogInterface.OnClickListener {

	final RegistrationTask task;

	RegistrationSuccessListener(RegistrationTask task) {
		this.task = task;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
        task.registration.finish();
        task.registration.startActivity(new Intent(task.registration, Login.class));
    }
}
