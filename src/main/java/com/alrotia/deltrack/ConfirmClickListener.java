package com.alrotia.deltrack;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alrotia.deltrack.engine.App;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	private final AlertDialog dialog;
	private final int position;
	private final Integer pos;
	final ItemClickListener parent;
	
	ConfirmClickListener(ItemClickListener parent,AlertDialog mDialog,Integer pos,int position) {
		this.parent=parent;
		this.dialog=mDialog;
		this.pos=pos;
		this.position=position;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
		new StatusUpdateTask(parent.parent.tracker,pos,App.categories.get(position)[0]).execute();
	}
}
