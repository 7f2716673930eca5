/*
 * Once a status-choice AlertDialog is shown, attaches an ItemClickListener to its list, passing on
 * the Tracker, the dialog and the invoice position.
 */
package com.alrotia.deltrack;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {
	private final AlertDialog dialog;
	private final Integer position;
	final Tracker tracker;
	
	DialogShowListener(Tracker tracker, AlertDialog mDialog, Integer position) {
		this.tracker=tracker;
		this.dialog=mDialog;
		this.position=position;
	}

	public void onShow(DialogInterface dialogInterface) {
		// The list view is read here, after the dialog has been shown and its list built.
		dialog.getListView().setOnItemClickListener(
				new ItemClickListener(this,dialog,position)
				);		
	}
}
