/*
 * Collects the firm code, user id, user name and password for first-time registration, and shows
 * the device id from App.getDeviceId next to a fixed service id. One RegistrationTextWatcher
 * observes all four inputs, and the register button is enabled only when every one of them holds
 * non-blank text. When App.acraDisabled is set, the fields are prefilled with demo values, and the
 * refresh menu item clears them all.
 */
package com.alrotia.deltrack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrotia.deltrack.engine.App;

@SuppressLint("DefaultLocale")
public class Registration extends Activity {

	LinearLayout progressLayout;
	TextView progressMsg;
	EditText userIdInput, firmCodeInput, userNameInput, passwordInput;
	SharedPreferences prefs;
	Button registerButton;
	TextView regKeyText, serviceIdText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before bindViews, which looks up its views.
		setContentView(R.layout.act_registration);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		bindViews();
	}

	private void bindViews() {
		progressLayout = (LinearLayout)findViewById(R.id.lyt_progress);
		progressMsg = (TextView)findViewById(R.id.tv_progress_msg);
		registerButton = (Button)findViewById(R.id.btn_register);
		userIdInput = (EditText)findViewById(R.id.txt_user_id);
		firmCodeInput = (EditText)findViewById(R.id.txt_firm_code);
		regKeyText = (TextView)findViewById(R.id.tv_reg_key);
		userNameInput = (EditText)findViewById(R.id.txt_user_name);
		serviceIdText = (TextView)findViewById(R.id.tv_service_id);
		passwordInput = (EditText)findViewById(R.id.txt_password);

		regKeyText.setText(App.getDeviceId(this));
		serviceIdText.setText("DT001");
		// RegisterClickListener carries out the registration when the button is pressed.
		registerButton.setOnClickListener(new RegisterClickListener(this));

		// One watcher instance is shared by the four fields.
		RegistrationTextWatcher watcher = new RegistrationTextWatcher(this);
		firmCodeInput.addTextChangedListener(watcher);
		userIdInput.addTextChangedListener(watcher);
		userNameInput.addTextChangedListener(watcher);
		passwordInput.addTextChangedListener(watcher);

		// Runs before any prefill, so with empty fields the button starts disabled.
		updateRegisterButton();
		
		// The prefill comes after the watcher is attached, so each setText here notifies it.
		if (App.acraDisabled) {
			firmCodeInput.setText("000000");
			userIdInput.setText("01");
			userNameInput.setText("DEMOUSER");
			passwordInput.setText("1");
		}
	}

	final void updateRegisterButton() {
		// Each field is trimmed, so one blank field, such as a user name of only spaces, disables
		// the button.
		if (firmCodeInput.getText().toString().trim().equals("")
				|| userIdInput.getText().toString().trim().equals("")
				|| userNameInput.getText().toString().trim().equals("")
				|| passwordInput.getText().toString().trim().equals("")) {
			registerButton.setEnabled(false);
		}else {
			registerButton.setEnabled(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.registration, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = true;
		switch (item.getItemId()) {

		case R.id.action_refresh:
			// Clears every field and moves focus to the user id input.
			firmCodeInput.setText("");
			userIdInput.setText("");
			userNameInput.setText("");
			passwordInput.setText("");
			userIdInput.requestFocus();
			break;

		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
}
