/*
 * Shows the choices for tying a third-party login to a phone or email account. After the views are
 * injected, init registers an account-change observer, fills the title and option labels, and
 * reads the third-party login JSON from the launching intent. Each option click forwards that same
 * JSON to the phone or email bind screen. The observer is removed again in onDestroy, so its
 * registration lasts as long as the screen.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 第三方帐号绑定界面
 *
 */
@EActivity(R.layout.idverify1_layout)
public class BindThirdPartAccountActivity extends Activity {

	@ViewById
	TextView titleText;

	@ViewById
	TextView typeText;

	@ViewById
	TextView codeText;

	@ViewById
	TextView phoneBindButton;

	@ViewById
	TextView emailBindButton;

	@ViewById
	TextView phoneRegisterButton;

	@ViewById
	TextView emailRegisterButton;

	@ViewById
	TextView phoneBindText;

	@ViewById
	TextView emailBindText;

	@ViewById
	TextView phoneRegisterText;

	@ViewById
	TextView emailRegisterText;

	/**
	 * Read from the intent extra key_third_part_login_json; it stays null when the extra is
	 * missing and is forwarded unchanged either way.
	 */
	private String thirdPartLoginJson;

	@AfterViews
	public void init() {
		// The same observer instance is removed in onDestroy; it already exists here because field
		// initializers run at construction, before this injection callback.
		AccountChangeNotifier.getInstance().addListener(observer);

		titleText.setText(getString(R.string.bindaccount_title));
		typeText.setText(getString(R.string.bindaccount_type));
		codeText.setText(getString(R.string.bindaccount_code));

		phoneBindText.setText(getString(R.string.bindaccount_phonebd));
		emailBindText.setText(getString(R.string.bindaccount_emailbd));

		thirdPartLoginJson = getIntent().getStringExtra("key_third_part_login_json");
	}

	@Click(R.id.p2t_btn_left)
	public void onCloseClicked() {
		this.finish();
	}

	@Click(R.id.lay_phone_bind)
	public void onPhoneBindClicked() {
		Intent intent = new Intent(this, PhoneBindAccountActivity_.class);
		intent.putExtra("key_third_part_login_json", thirdPartLoginJson);
		startActivity(intent);
	}

	@Click(R.id.lay_phone_register)
	public void onPhoneRegisterClicked() {
		Intent intent = new Intent(this, PhoneBindAccountActivity_.class);
		intent.putExtra("key_third_part_login_json", thirdPartLoginJson);
		startActivity(intent);
		showEmailLayout();
	}

	@Click(R.id.lay_email_bind)
	public void onEmailBindClicked() {
		Intent intent = new Intent(this, EmailBindAccountActivity_.class);
		intent.putExtra("key_third_part_login_json", thirdPartLoginJson);
		startActivity(intent);
		showPhoneLayout();
	}

	@Click(R.id.lay_email_register)
	public void onEmailRegisterClicked() {
		Intent intent = new Intent(this, EmailBindAccountActivity_.class);
		intent.putExtra("key_third_part_login_json", thirdPartLoginJson);
		startActivity(intent);
	}

	/**
	 * Switches every row to its register state: bind buttons and texts are hidden, and the
	 * register ones are shown and given their texts.
	 */
	private void showPhoneLayout() {
		phoneBindButton.setVisibility(View.GONE);
		phoneRegisterButton.setVisibility(View.VISIBLE);
		phoneBindText.setVisibility(View.GONE);
		phoneRegisterText.setVisibility(View.VISIBLE);
		emailBindButton.setVisibility(View.GONE);
		emailRegisterButton.setVisibility(View.VISIBLE);
		emailBindText.setVisibility(View.GONE);
		emailRegisterText.setVisibility(View.VISIBLE);
		phoneRegisterText.setText(getString(R.string.register_phonezc));
		emailRegisterText.setText(getString(R.string.register_emailzc));
	}

	/**
	 * Inverse of showPhoneLayout: bind controls become visible, register controls are hidden, and
	 * the bind texts are set again.
	 */
	private void showEmailLayout() {
		phoneBindButton.setVisibility(View.VISIBLE);
		phoneRegisterButton.setVisibility(View.GONE);
		phoneBindText.setVisibility(View.VISIBLE);
		phoneRegisterText.setVisibility(View.GONE);
		emailBindButton.setVisibility(View.VISIBLE);
		emailRegisterButton.setVisibility(View.GONE);
		emailBindText.setVisibility(View.VISIBLE);
		emailRegisterText.setVisibility(View.GONE);
		phoneBindText.setText(getString(R.string.bindaccount_phonebd));
		emailBindText.setText(getString(R.string.bindaccount_emailbd));
	}

	/**
	 * What happens on an account change is left to BindThirdPartFinishListener, which is handed
	 * this activity.
	 */
	AccountChangeListener observer = new BindThirdPartFinishListener(this);

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy so the notifier stops reaching this screen once it is
		// torn down.
		AccountChangeNotifier.getInstance().removeListener(observer);
		super.onDestroy();
	}
}
