/*
 * Shows the preference screen from the settings resource and ties the AutoNetworkDelay list to the
 * AutoNetwork checkbox. The list is enabled only while AutoNetwork is true, and an unsaved value
 * counts as true. Changes to the checkbox go to AutoNetworkPreferenceListener.
 */
package com.alrotia.deltrack;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

public class Settings extends PreferenceActivity {

	SharedPreferences prefs;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("activity", "Settings");
		// Preferences must be loaded from the resource before findPreference can find the keys
		// used below.
		addPreferencesFromResource(R.xml.settings);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		bindAutoNetworkListener();
		updateAutoNetworkDelay();
	}

	private void updateAutoNetworkDelay() {
		((ListPreference)findPreference("AutoNetworkDelay")).setEnabled(prefs.getBoolean("AutoNetwork", true));
	}

	private void bindAutoNetworkListener() {
		((CheckBoxPreference)findPreference("AutoNetwork")).setOnPreferenceChangeListener(new AutoNetworkPreferenceListener(this));
	}
}
