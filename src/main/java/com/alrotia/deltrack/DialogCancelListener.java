/*
 * Cancel on the delivered-to prompt cancels the dialog, so the remark stays unchanged and the
 * category dialog does not open.
 */
package com.alrotia.deltrack;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnClickListener {

	final InvoiceClickListener parent;


	DialogCancelListener(InvoiceClickListener parent) {
		this.parent = parent;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
