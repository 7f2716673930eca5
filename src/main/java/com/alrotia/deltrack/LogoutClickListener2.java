package com.alrotia.deltrack;

import android.content.DialogInterface;
import android.content.Intent;

class LogoutClickListener2 implements DialogInterface.OnClickListener {

	final RegistrationTask activity;

	LogoutClickListener2(RegistrationTask activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
        activity.registration.finish();
        //logout!
        activity.registration.startActivity(new Intent(activity.registration, Login.class));
    }
}
