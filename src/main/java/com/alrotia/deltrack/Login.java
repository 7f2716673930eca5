/*
 * Gates entry to the app. Without a saved firm code it hands over to the registration screen;
 * otherwise it shows a login form prefilled from shared preferences. The login button stays
 * disabled until the password holds non-blank text, and a saved password is restored only while
 * the stored remember-me period has not passed. The options menu offers settings, a registration
 * reset, clearing the password, an update check and an about box. Back must be pressed twice
 * within two seconds to leave, and ResetBackFlag clears the first press.
 */
package com.alrotia.deltrack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alrotia.deltrack.engine.App;

import java.util.Calendar;

public class Login extends Activity {

	LinearLayout progressLayout;
	TextView progressMsg;
	EditText firmCodeInput, userIdInput, passwordInput;
	CheckBox rememberCheckBox;
	Button loginButton;
	SharedPreferences prefs;

	/**
	 * Set by the first back press and cleared by ResetBackFlag after the delay; a second press
	 * while it is true lets the activity close.
	 */
	boolean backPressedOnce = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing firm code means the device is not registered; finishing keeps Login from
		// staying behind Registration.
		if (!prefs.contains("FirmCode")) {
			finish();
			startActivity(new Intent(this, Registration.class));
		}else {
			// Views are bound before listeners and the button state, since both read the fields
			// that bindViews fills.
			setContentView(R.layout.act_login);
			bindViews();
			setupListeners();
			updateLoginButton();
			passwordInput.requestFocus();
			// The update check runs at start with false; the menu entry runs it with true.
			new UpdateCheckTask(this, false).execute();
		}
	}
	
	@Override
	public void onBackPressed() {
		if (backPressedOnce) {
			super.onBackPressed();
		}else {
			backPressedOnce = true;
			Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT)
			.show();
			// Two seconds after the first press, ResetBackFlag ends the window, so only a second
			// press before then exits.
			new Handler().postDelayed(new ResetBackFlag(this), 2000);
		}
	}


	/**
	 * Returns the installed version code, or 0 if the package lookup throws NameNotFoundException.
	 */
	int getVersionCode() {
		int code = 0;
		try {
			code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {	}
		return code;
	}

	private void setupListeners() {
		passwordInput.addTextChangedListener(new LoginTextWatcher(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		rememberCheckBox.setOnCheckedChangeListener(new RememberMeListener(this));
	}

	final void updateLoginButton() {
		// The text is trimmed, so a password of only spaces keeps the button disabled.
		if (passwordInput.getText().toString().trim().equals("")) {
			loginButton.setEnabled(false);
		} else {
			loginButton.setEnabled(true);
		}
	}

	private void bindViews() {
		progressLayout = (LinearLayout) findViewById(R.id.lyt_progress);
		progressMsg = (TextView) findViewById(R.id.tv_progress_msg);
		rememberCheckBox = (CheckBox)findViewById(R.id.chk_remember);
		loginButton = (Button) findViewById(R.id.btn_login);
		firmCodeInput = (EditText)findViewById(R.id.txt_firm_code);
		userIdInput = (EditText)findViewById(R.id.txt_user_id);
		passwordInput = (EditText)findViewById(R.id.txt_password);
		// Firm code and user id come back empty when their keys are missing, and RememberMe
		// defaults to false.
		firmCodeInput.setText(prefs.getString("FirmCode", ""));
		userIdInput.setText(prefs.getString("UserID", ""));
		rememberCheckBox.setChecked(prefs.getBoolean("RememberMe", false));
		// The password is restored while remember-me is still valid, or whenever App.acraDisabled
		// is set, whatever the stored date.
		if (shouldRememberLogin() || App.acraDisabled) {
			passwordInput.setText(prefs.getString("Pwd", ""));
		}
		// An expired or missing remember-me period also clears the stored flag, so the checkbox
		// starts unchecked on later launches until the user ticks it again.
		if (!shouldRememberLogin()) {
			rememberCheckBox.setChecked(false);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("RememberMe", false);
			editor.commit();
		}
		// Called again because the setText above may have filled the password.
		updateLoginButton();
	}

	/**
	 * True only if RememberMe is set and the current time is before RememberMeTillDay, which is
	 * read as epoch milliseconds. A missing date reads as 0, the epoch, so it always counts as
	 * passed.
	 */
	private boolean shouldRememberLogin() {
		boolean invoke = false;
		if (prefs.getBoolean("RememberMe", false)) {
			Calendar now = Calendar.getInstance();
			Calendar tillDay = Calendar.getInstance();
			tillDay.setTimeInMillis(prefs.getLong("RememberMeTillDay", 0));
			if (now.before(tillDay)) {
				invoke = true;
			}
		}
		return invoke;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean handled = true;
		switch (item.getItemId()) {
		
		case R.id.action_settings:
			startActivity(new Intent(this, Settings.class));
			break;

		// Reset asks for confirmation first; LogoutClickListener handles OK and
		// LoginNoticeListener handles Cancel.
		case R.id.action_reset:
			new AlertDialog.Builder(this).setTitle("Attention!")
			.setIcon(R.drawable.warning_light)
			.setMessage("Remove registration info and reset app?")
			.setPositiveButton("OK", new LogoutClickListener(this))
			.setNegativeButton("Cancel", new LoginNoticeListener(this))
			.show();
			break;

		case R.id.action_refresh:
			// Clears only the password; the firm code and user id stay.
			passwordInput.setText("");
			break;
			
		case R.id.action_updatecheck:
			new UpdateCheckTask(this, true).execute();
			break;
			
		case R.id.action_about:
			showAbout();
			break;

		default:
			// Unknown items go to the framework, and its result is returned.
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	/**
	 * Builds the about box from lyt_about, with the version shown as "v" followed by
	 * App.getAppVersion.
	 */
	private void showAbout() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View aboutDialogView = inflater.inflate(R.layout.lyt_about, null);
		TextView versionView = (TextView)aboutDialogView.findViewById(R.id.tv_version);
		
		versionView.setText("v"+App.getAppVersion(this));
		new AlertDialog.Builder(this).setView(aboutDialogView).setPositiveButton("OK", new LoginInfoListener(this)).show();
	}


}
