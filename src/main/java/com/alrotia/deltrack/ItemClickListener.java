/*
 * Handles a tap on a status category in the status-choice dialog. It opens a confirmation dialog
 * that names the category, using column 1 of App.categories at the tapped index. Confirm passes
 * that index to ConfirmClickListener, which sends column 0 as the status code.
 */
package com.alrotia.deltrack;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.alrotia.deltrack.engine.App;

class ItemClickListener implements AdapterView.OnItemClickListener {
	private final AlertDialog dialog;
	private final Integer position;
	final DialogShowListener parent;
	
	ItemClickListener(DialogShowListener parent, AlertDialog mDialog,Integer position) {
		this.parent=parent;
		this.dialog=mDialog;
		this.position=position;
	}

	@SuppressWarnings("rawtypes")
	public void onItemClick(AdapterView adapterView, View v, int index, long id) {
		// The confirmation is built on the Tracker activity, reached through the
		// DialogShowListener parent.
		new AlertDialog.Builder(parent.tracker) 
		.setTitle("Confirmation")
		.setIcon(R.drawable.info)
		.setMessage("Set status as "+App.categories.get(index)[1]+"?")
		.setPositiveButton("Confirm", new ConfirmClickListener(this,dialog,position,index))
		.setNegativeButton("Cancel", new CancelClickListener(this)).show();
		
	}
}
