/*
 * Clears Login's backPressedOnce when posted after the first back press, which ends the
 * double-press window.
 */
package com.alrotia.deltrack;

class ResetBackFlag implements Runnable {

	private final Login login;


	ResetBackFlag(Login login) {
		this.login = login;
	}


	@Override
	public void run() {
		login.backPressedOnce = false;
	}

}
