/*
 * Checks the app's first start and its crash reporting: with no saved registration, Login finishes
 * and starts Registration, and ACRA must be set to ask through a dialog that the manifest
 * declares.
 */
package com.alrotia.deltrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;

import com.alrotia.deltrack.engine.App;

import org.acra.ACRA;
import org.acra.CrashReportDialog;
import org.acra.ReportingInteractionMode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTest {

	@Test
	public void unregisteredPhoneOpensRegistration() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		assertTrue(login.isFinishing());
		assertEquals(Registration.class.getName(), started(login));
		// App holds thirteen delivery categories; the last, index 12, is the one TrackerTest picks
		// as Not delivered.
		assertEquals(13, App.getCategoryNames().length);
		assertEquals("Not delivered", App.getCategoryNames()[12]);
	}

	@Test
	public void crashReportsUseTheDialogFromAppsAnnotation() throws Exception {
		assertEquals(ReportingInteractionMode.DIALOG, ACRA.getConfig().mode());
		assertEquals("crash-reports@mail.example", ACRA.getConfig().mailTo());
		assertEquals(R.string.crash_dialog_text, ACRA.getConfig().resDialogText());
		// getActivityInfo throws NameNotFoundException, failing the test, unless CrashReportDialog
		// is declared as an activity.
		RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
				new ComponentName(RuntimeEnvironment.getApplication(), CrashReportDialog.class), 0);
	}
}
