/*
 * On a confirmed exit from SlipList, it empties the shared App.invoices, turns mobile data off
 * through App.setMobileDataEnabled and finishes the activity.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;

import com.alrotia.deltrack.engine.App;

class ExitConfirmListener implements android.content.DialogInterface.OnClickListener {

	private final SlipList slipList;


	ExitConfirmListener(SlipList slipList) {
		this.slipList = slipList;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		App.invoices.clear();
		App.setMobileDataEnabled(slipList, false);
		slipList.finish();
	}

}
