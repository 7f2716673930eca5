package com.alrotia.deltrack;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpdateInstallListener implements DialogInterface.OnClickListener {
	final UpdateCheckTask task;
	
	UpdateInstallListener(UpdateCheckTask task) {
		this.task=task;
	}

	public void onClick(DialogInterface dialog, int which) {
		task.login.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + task.login.getPackageName())));
	}
}
