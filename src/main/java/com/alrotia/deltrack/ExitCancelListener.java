/*
 * Cancel on the exit prompt does nothing itself; the button closes the dialog and SlipList stays
 * open.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;

class ExitCancelListener implements android.content.DialogInterface.OnClickListener {

	private final SlipList slipList;


	ExitCancelListener(SlipList slipList) {
		this.slipList = slipList;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {}

}
