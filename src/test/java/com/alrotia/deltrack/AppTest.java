package com.alrotia.deltrack;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.alrotia.deltrack.engine.App;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.SoapServices;

/**
 * Starts the SOAP services stand-in on a free port, points the app at it through the JVM's proxy
 * settings (https.proxyHost, https.proxyPort; the build makes the key that the stand-in serves and
 * the app trusts), and runs the app's tasks in line.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	SoapServices services;

	@Before
	public void startServices() throws Exception {
		services = new SoapServices(Paths.get("stubs/server/services.tsv"));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", "" + services.start(0));
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		App.invoices.clear();
	}

	@After
	public void stopServices() {
		services.stop();
	}

	/** The settings a registered phone holds, with a password once signed in. */
	static void registered(String userId, String pwd) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("FirmCode", "F001").putString("UserID", userId).putString("UserName", userId)
				.putString("FirmPwd", "firm").putString("Pwd", pwd).commit();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String lastMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	static String started(android.app.Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next == null) return null;
		return next.getComponent() != null ? next.getComponent().getClassName()
				: next.getAction() + (next.getData() != null ? " " + next.getData() : "");
	}
}
