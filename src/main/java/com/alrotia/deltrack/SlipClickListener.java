/*
 * Opens Tracker for the tapped slip by passing its InvoiceSummary as the serializable "slip"
 * extra, which Tracker reads in initViews.
 */
package com.alrotia.deltrack;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SlipClickListener implements AdapterView.OnItemClickListener {

	private final SlipList slipList;


	SlipClickListener(SlipList slipList) {
		this.slipList = slipList;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(slipList, Tracker.class);
		// The position indexes slips directly, the same list the adapter draws, so the row and the
		// summary match.
		intent.putExtra("slip",(Serializable)slipList.slips.get(position));
		slipList.startActivity(intent);
	}

}
