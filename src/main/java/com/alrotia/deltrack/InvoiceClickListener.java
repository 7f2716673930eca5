/*
 * Opens the delivered-to prompt when an invoice child row is tapped. The group position picks the
 * invoice in tracker.invoices, and the child position is not used. OK goes to DeliveredToListener
 * with the input field and that position, and Cancel goes to DialogCancelListener.
 */
package com.alrotia.deltrack;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;

class InvoiceClickListener implements ExpandableListView.OnChildClickListener {

	final Tracker tracker;


	InvoiceClickListener(Tracker tracker) {
		this.tracker = tracker;
	}


	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(tracker);
		builder.setTitle("Inv. No. " + tracker.invoices.get(groupPosition).invNo);
		builder.setIcon(R.drawable.info);
		builder.setMessage("Delivered To");
		
		

		final EditText input = new EditText(tracker);
		builder.setView(input);
		// Focus sits in the one input field, so typing starts there.
		input.requestFocus();

		builder.setPositiveButton("OK", new DeliveredToListener(this, input, groupPosition));
		builder.setNegativeButton("CANCEL", new DialogCancelListener(this));
		final AlertDialog dialog = builder.create();
		// Asks the window to show the soft keyboard when the dialog opens.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		Log.e("LOGchkkkkkHHHHHHHHHkkkkkkkk", input.getText().toString());
		dialog .show();
		// Returning true marks the click as handled.
		return true;
	}

}
