/*
 * Cancel-button handler for the status confirmation dialog; clicking it takes no action, so the
 * dialog just closes.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final ItemClickListener parent;
	
	CancelClickListener(ItemClickListener parent) {
		this.parent=parent;
	}

	public void onClick(DialogInterface row, int position) {}
}
