package com.alrotia.deltrack;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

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
		}
	}
}
