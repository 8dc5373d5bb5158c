/*
 * Password-recovery chooser. Its phone and email buttons and tabs start PhoneFindPwdActivity_ or
 * EmailFindPwdActivity_. Tab taps also swap which set of four views is visible. An account-change
 * listener is added in initViews and removed in onDestroy.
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

@EActivity(R.layout.forgetpassword1_layout)
public class ForgetPasswordActivity extends Activity {
	@ViewById TextView titleView;
	@ViewById TextView phoneStepLine;
	@ViewById TextView emailStepLine;
	@ViewById TextView phoneNote;
	@ViewById TextView emailNote;
	@ViewById TextView phoneTab;
	@ViewById TextView emailTab;
	@ViewById TextView phoneInput;
	@ViewById TextView emailInput;
	
	/**
	 * The same instance must be passed to removeListener in onDestroy, which is why it is kept in
	 * a field.
	 */
	AccountChangeListener sessionListener = new ForgetPasswordFinishListener(this);
	
	@AfterViews
	public void initViews() {
		AccountChangeNotifier.getInstance().addListener(sessionListener);
		
		titleView.setText(getString(R.string.forgetpwd_title));
	}
	
	@Click(R.id.p2t_btn_left)
	public void onBackClick() {
		finish();
	}
	
	@Click(R.id.forgetpassword1_shoujiB)
	public void onPhoneFindClick() {
		startActivity(new Intent(this, PhoneFindPwdActivity_.class));
	}
	
	@Click(R.id.forgetpassword1_shoujitab)
	public void onPhoneTabClick() {
		// Starts the phone screen and then switches this screen to the phone views, so they are
		// showing on return.
		startActivity(new Intent(this, PhoneFindPwdActivity_.class));
		showPhoneLayout();
	}
	
	@Click(R.id.forgetpassword1_email)
	public void onEmailTabClick() {
		startActivity(new Intent(this, EmailFindPwdActivity_.class));
		showEmailLayout();
	}
	
	@Click(R.id.forgetpassword1_emailB)
	public void onEmailFindClick() {
		startActivity(new Intent(this, EmailFindPwdActivity_.class));
	}
	
	
	/**
	 * Each of the four phone/email pairs is set opposite: phone GONE and email VISIBLE.
	 * showPhoneLayout mirrors this exactly.
	 */
	private void showEmailLayout() {
		phoneTab.setVisibility(View.GONE);
		emailTab.setVisibility(View.VISIBLE);
		phoneNote.setVisibility(View.GONE);
		emailNote.setVisibility(View.VISIBLE);
		phoneStepLine.setVisibility(View.GONE);
		emailStepLine.setVisibility(View.VISIBLE);
		phoneInput.setVisibility(View.GONE);
		emailInput.setVisibility(View.VISIBLE);
	}
	
	private void showPhoneLayout() {
		phoneTab.setVisibility(View.VISIBLE);
		emailTab.setVisibility(View.GONE);
		phoneNote.setVisibility(View.VISIBLE);
		emailNote.setVisibility(View.GONE);
		phoneStepLine.setVisibility(View.VISIBLE);
		emailStepLine.setVisibility(View.GONE);
		phoneInput.setVisibility(View.VISIBLE);
		emailInput.setVisibility(View.GONE);
	}
	
	@Override
	protected void onDestroy() {
		AccountChangeNotifier.getInstance().removeListener(sessionListener);
		super.onDestroy();
	}
}
