/*
 * Checks the update check on the Login screen against the VersionControl answer of the SOAP
 * services, whose n_version_id and n_show_notif the tests set.
 */
package com.alrotia.deltrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateCheckTest extends AppTest {

	@Before
	public void registerPhone() {
		registered("DRV1", "pass1");
	}

	private Login open() {
		return Robolectric.buildActivity(Login.class).setup().get();
	}

	@Test
	public void newerVersionOffersTheStorePage() {
		services.versionId = "2";
		// With n_show_notif 0, opening Login shows no dialog, but asking from the menu still must.
		services.showNotif = "0";
		Login login = open();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		login.onOptionsItemSelected(new RoboMenuItem(R.id.action_updatecheck));
		idle();
		assertEquals("New version available in Google Play Store!", lastMessage());
		// Confirming must open the store page for the app's package.
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("android.intent.action.VIEW market://details?id=com.alrotia.deltrack", started(login));
	}

	@Test
	public void silentCheckNotifiesOnlyWhenAsked() {
		services.versionId = "2";
		// n_show_notif keeps the data file's value, with which the check on open shows the dialog
		// by itself.
		Login login = open();
		assertEquals("New version available in Google Play Store!", lastMessage());
		// Version 1 is not newer, so an asked check gives only a toast.
		services.versionId = "1";
		login.onOptionsItemSelected(new RoboMenuItem(R.id.action_updatecheck));
		idle();
		assertEquals("No Updates Available", ShadowToast.getTextOfLatestToast());
	}
}
