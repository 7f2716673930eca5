/*
 * Enables the "AutoNetworkDelay" list only while the automatic network preference this listener
 * watches is switched on, and disables it whenever that preference is turned off.
 */
package com.alrotia.deltrack;

import android.preference.ListPreference;
import android.preference.Preference;

class AutoNetworkPreferenceListener implements Preference.OnPreferenceChangeListener {

	final Settings settings;

	AutoNetworkPreferenceListener(Settings settings) {
		this.settings = settings;
	}

	public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue is cast to Boolean, so the listener must be attached to a boolean preference;
        // any other value type throws ClassCastException.
        boolean state = ((Boolean) newValue).booleanValue();
        ((ListPreference) settings.findPreference("AutoNetworkDelay")).setEnabled(state);
        return true;
    }
}
