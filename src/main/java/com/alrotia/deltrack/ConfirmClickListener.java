/*
 * Confirm-button handler for the status confirmation dialog. It closes the status-choice dialog
 * and starts a StatusUpdateTask for the invoice at the stored position. The status code it sends
 * is column 0 of the App.categories row the user tapped.
 */
package com.alrotia.deltrack;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alrotia.deltrack.engine.App;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	private final AlertDialog dialog;
	private final int categoryIndex;
	private final Integer invoicePosition;
	final ItemClickListener parent;
	
	ConfirmClickListener(ItemClickListener parent,AlertDialog mDialog,Integer invoicePosition,int categoryIndex) {
		this.parent=parent;
		this.dialog=mDialog;
		this.invoicePosition=invoicePosition;
		this.categoryIndex=categoryIndex;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
		// parent.parent.tracker goes from ItemClickListener to DialogShowListener to reach the
		// Tracker activity that owns the invoice list.
		new StatusUpdateTask(parent.parent.tracker,invoicePosition,App.categories.get(categoryIndex)[0]).execute();
	}
}
