/*
 * Drives the Login screen of a registered phone: form filling from saved settings, the login
 * button, sign-in against the SOAP services, remember-me expiry, the about dialog, double back and
 * reset.
 */
package com.alrotia.deltrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import com.alrotia.deltrack.engine.App;
import com.alrotia.deltrack.engine.DeliveryService;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

	private Login open() {
		return Robolectric.buildActivity(Login.class).setup().get();
	}

	@Test
	public void savedSettingsShownAndLoginNeedsAPassword() {
		registered("DRV1", "pass1");
		Login login = open();
		assertEquals("F001", login.firmCodeInput.getText().toString());
		assertEquals("DRV1", login.userIdInput.getText().toString());
		// Pwd is saved, yet the field stays empty: the password is only filled back in while
		// RememberMe holds, as rememberMeKeepsThePasswordTillTheDayEnds shows.
		assertEquals("", login.passwordInput.getText().toString());
		assertFalse(login.loginButton.isEnabled());
		login.passwordInput.setText("  ");
		assertFalse(login.loginButton.isEnabled());
		login.passwordInput.setText("pass1");
		assertTrue(login.loginButton.isEnabled());
		// Refresh must leave the button disabled again even though pass1 was typed.
		login.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
		assertFalse(login.loginButton.isEnabled());
	}

	@Test
	public void signInStopsAtTheRegistrationCheck() {
		registered("DRV1", null);
		Login login = open();
		// With AutoNetwork on, mobile data is first switched on through the device's ConnectivityManager.
		login.prefs.edit().putBoolean("AutoNetwork", true).commit();
		login.passwordInput.setText("pass1");
		login.loginButton.performClick();
		idle();
		// The services answer Registration with false every time, so a click on login must end at
		// this message with no activity started.
		assertEquals("Authentication Failed! Please contact support.", lastMessage());
		assertNull(started(login));
	}

	@Test
	public void dtrackAnswerSignsInOrRefusesTheUser() {
		registered("DRV1", null);
		Login login = open();
		LoginTask task = new LoginTask(login);
		// validateUser gets false from these services; the steps that follow feed the Dtrack
		// answer to handleLoginResult by hand.
		assertEquals("false", task.validateUser("F001", "DRV1", "pass1"));
		// For requestId 100 with matching firm, user and password, the services return one row of
		// n_geo_prompt and n_geo_prefrd_src, which must end up in App.geoPrompt and
		// App.preferredProvider.
		task.handleLoginResult(new DeliveryService().callDtrack(new String[]{"F001", "DRV1", "pass1", "100", ""}));
		assertEquals(Integer.valueOf(1), App.geoPrompt);
		assertEquals("network", App.preferredProvider);
		assertEquals("pass1", login.prefs.getString("Pwd", null));
		assertEquals(SlipList.class.getName(), started(login));

		// A wrong password gives <Masters /> with no row, which must end in Invalid User.
		task.handleLoginResult(new DeliveryService().callDtrack(new String[]{"F001", "DRV1", "wrong", "100", ""}));
		assertEquals("Invalid User.", lastMessage());
	}

	@Test
	public void rememberMeKeepsThePasswordTillTheDayEnds() {
		registered("DRV1", "pass1");
		Login login = open();
		login.rememberCheckBox.setChecked(true);
		assertTrue(login.prefs.getBoolean("RememberMe", false));
		Calendar tillDay = Calendar.getInstance();
		tillDay.setTimeInMillis(login.prefs.getLong("RememberMeTillDay", 0));
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), tillDay.get(Calendar.DAY_OF_YEAR));
		// The expiry is saved as milliseconds falling on today at hour 23, so the password lasts
		// till the day ends.
		assertEquals(23, tillDay.get(Calendar.HOUR_OF_DAY));
		assertEquals("pass1", open().passwordInput.getText().toString());

		// Moving the expiry a second into the past makes the next open drop the password and turn
		// RememberMe off.
		login.prefs.edit().putLong("RememberMeTillDay", System.currentTimeMillis() - 1000).commit();
		assertEquals("", open().passwordInput.getText().toString());
		assertFalse(login.prefs.getBoolean("RememberMe", true));
	}

	@Test
	public void aboutResetAndBack() {
		registered("DRV1", "pass1");
		Login login = open();
		login.onOptionsItemSelected(new RoboMenuItem(R.id.action_about));
		TextView version = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(R.id.tv_version);
		assertEquals("v1.0", version.getText().toString());

		// The first back press only shows the toast; the second one finishes.
		login.onBackPressed();
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		login.onBackPressed();
		assertTrue(login.isFinishing());

		login = open();
		login.onOptionsItemSelected(new RoboMenuItem(R.id.action_reset));
		// Confirming the reset removes the saved registration and sends the user back to
		// Registration.
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(login.prefs.contains("FirmCode"));
		assertEquals(Registration.class.getName(), started(login));
	}
}
