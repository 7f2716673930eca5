/*
 * Dialog button handler that opens the system location source settings screen in a new task,
 * started through the SlipList activity passed in.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {

	final SlipList slipList;

	LocationSettingsClickListener(SlipList slipList) {
		this.slipList = slipList;
	}

	@Override
    public void onClick(DialogInterface dialogInterface, int i) {
		Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		slipList.startActivity(intent);
    }
}
