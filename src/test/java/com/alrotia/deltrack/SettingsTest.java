/*
 * Checks that the AutoNetworkDelay preference is enabled only while the AutoNetwork box is ticked.
 */
package com.alrotia.deltrack;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends AppTest {

	@Test
	@SuppressWarnings("deprecation")
	public void delayListFollowsAutoNetwork() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		CheckBoxPreference autoNetwork = (CheckBoxPreference) settings.findPreference("AutoNetwork");
		Preference delay = settings.findPreference("AutoNetworkDelay");
		assertFalse(autoNetwork.isChecked());
		assertFalse(delay.isEnabled());
		// Each performClick toggles the box; the delay entry must follow it on and back off.
		autoNetwork.performClick(settings.getPreferenceScreen());
		assertTrue(autoNetwork.isChecked());
		assertTrue(delay.isEnabled());
		autoNetwork.performClick(settings.getPreferenceScreen());
		assertFalse(delay.isEnabled());
	}
}
