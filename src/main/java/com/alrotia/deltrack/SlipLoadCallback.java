/*
 * Runs after a slip load: it rebuilds the slip list, then hides the overlay, which lets refresh
 * and back work again in SlipList.
 */
package com.alrotia.deltrack;

import android.view.View;

class SlipLoadCallback implements Runnable {

	private final SlipList slipList;


	SlipLoadCallback(SlipList slipList) {
		this.slipList = slipList;
	}


	@Override
	public void run() {
		slipList.refreshSlipList();
		slipList.progressLayout.setVisibility(View.GONE);
	}

}
