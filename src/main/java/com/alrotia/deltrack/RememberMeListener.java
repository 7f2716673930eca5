/*
 * Saves the Remember Me checkbox state to preferences. Checking it also stores an expiry at the
 * last millisecond of the current day under RememberMeTillDay. Unchecking only sets the flag to
 * false and leaves any earlier expiry stored.
 */
package com.alrotia.deltrack;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import java.util.Calendar;

class RememberMeListener implements CompoundButton.OnCheckedChangeListener {
	final Login login;
	
	RememberMeListener(Login login) {
		this.login=login;
	}

	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if(!isChecked) {
			SharedPreferences.Editor editor=login.prefs.edit();
            editor.putBoolean("RememberMe", false);
            editor.commit();	
		} else {
			// Calendar.getInstance uses the device's default time zone, so the expiry is
			// 23:59:59.999 local time today.
			Calendar tillDay = Calendar.getInstance();
			tillDay.set(Calendar.HOUR_OF_DAY, 23);
			tillDay.set(Calendar.MINUTE, 59);
			tillDay.set(Calendar.SECOND, 59);
			tillDay.set(Calendar.MILLISECOND, 999);
			SharedPreferences.Editor editor=login.prefs.edit();
            editor.putBoolean("RememberMe", true);
            editor.putLong("RememberMeTillDay", tillDay.getTimeInMillis());
            editor.commit();
		}
	}
}
