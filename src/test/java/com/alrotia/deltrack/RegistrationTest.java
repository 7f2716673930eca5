/*
 * Drives the Registration screen: the register button needs all four fields, the SOAP services
 * refuse the phone, and a success result saves the registration and leads to Login.
 */
package com.alrotia.deltrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

public class RegistrationTest extends AppTest {

	Registration registration;

	@Before
	public void open() {
		registration = Robolectric.buildActivity(Registration.class).setup().get();
	}

	private void fill(String firmCode, String userId, String userName, String password) {
		registration.firmCodeInput.setText(firmCode);
		registration.userIdInput.setText(userId);
		registration.userNameInput.setText(userName);
		registration.passwordInput.setText(password);
	}

	@Test
	public void registerNeedsFourFieldsAndRefreshClearsThem() {
		assertFalse(registration.registerButton.isEnabled());
		// A password of one blank counts as empty.
		fill("F001", "DRV1", "driver", " ");
		assertFalse(registration.registerButton.isEnabled());
		fill("F001", "DRV1", "driver", "firm");
		assertTrue(registration.registerButton.isEnabled());
		// Refresh must empty the fields and so disable the button again.
		registration.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
		assertEquals("", registration.firmCodeInput.getText().toString());
		assertFalse(registration.registerButton.isEnabled());
	}

	@Test
	public void registrationServiceRefusesThePhone() {
		fill("F001", "DRV1", "driver", "firm");
		registration.registerButton.performClick();
		idle();
		// The services answer Registration with false every time, giving this message.
		assertEquals("Registration failed.", lastMessage());
		// With no active network, the same click must give the connection message instead.
		shadowOf((ConnectivityManager) registration.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		registration.registerButton.performClick();
		idle();
		assertEquals("Check internet connection and try again.", lastMessage());
	}

	@Test
	public void acceptedRegistrationIsSavedAndOpensLogin() {
		RegistrationTask task = new RegistrationTask(registration);
		// register() returns the services' answer; the success path is then driven by passing true
		// to handleRegisterResult.
		assertEquals("false", task.register("DRV1", "F001", "device", "DRIVER", "DT001", "firm"));
		task.handleRegisterResult("true");
		// Nothing was typed in this test, so the saved values come from the arguments given to
		// register().
		assertEquals("F001", registration.prefs.getString("FirmCode", null));
		assertEquals("DRV1", registration.prefs.getString("UserID", null));
		assertEquals("DRIVER", registration.prefs.getString("UserName", null));
		assertEquals("firm", registration.prefs.getString("FirmPwd", null));
		// Confirming the success dialog must open Login.
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Login.class.getName(), started(registration));
	}
}
