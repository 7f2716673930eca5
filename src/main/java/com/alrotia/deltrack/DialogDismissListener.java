/*
 * Cancel on the invoice category dialog does nothing itself; the dialog still closes, because
 * pressing an AlertDialog button dismisses it.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {

	private final Tracker tracker;


	DialogDismissListener(Tracker tracker) {
		this.tracker = tracker;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {}

}
