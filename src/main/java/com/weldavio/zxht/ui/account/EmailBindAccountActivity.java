/*
 * Collects an email, a verification code and a password to bind the third-party login JSON from
 * the intent to an email account. A send-code click asks AccountApi.hasBuyer about the entered
 * email, and a submit click validates the fields and calls bindThirdPartyAccount. Both results
 * come back through callback objects given this activity, and handleBindResult stores a successful
 * bind as the local login. A shared timer drives onCountdownTick, which hands display updates to
 * timerHandler as messages; onDestroy removes the observers that init registered and drops queued
 * messages.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PasswordUtils;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.BuyerData;
import com.weldavio.zxht.ui.info.InfoBuyerEntity;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.util.Md5Helper;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.timer.TimerListner;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 邮箱绑定页面，用于第三方登录帐号绑定
 *
 */
@EActivity(R.layout.register_email_layout)
public class EmailBindAccountActivity extends Activity {

	@ViewById
	EditText passwordEdit;

	@ViewById
	EditText codeEdit;

	@ViewById
	EditText emailEdit;

	@ViewById
	TextView titleText;

	@ViewById
	TextView hintText;

	@ViewById
	ImageView hidePasswordIcon;

	@ViewById
	ImageView showPasswordIcon;

	@ViewById
	Button registerButton;

	@ViewById
	ImageView agreeCheckBox;

	@ViewById
	TextView agreementText;

	@ViewById
	ImageView clearEmailIcon;

	@ViewById
	TextView tipsText1;

	@ViewById
	TextView tipsText2;

	/**
	 * Holds the email read at the latest send-code or submit click; handleBindResult saves this
	 * value, not the current text of the field.
	 */
	String email = null;//邮箱号
	private String thirdPartLoginJson;

	private String verifyCode = null;
	private String newPassword = null;

	/**
	 * Starts false and is only read in this class, so send-code clicks are ignored until something
	 * else sets it.
	 */
	boolean canSendCode = false;
	private boolean agreedToTerms = true;

	/**
	 * Remaining countdown ticks, shown in the repeat-click toast; onCountdownTick lowers it and
	 * sets it back to 60 when the countdown ends.
	 */
	int countdown = 60;

	boolean codeTimerRunning = false;
	/**
	 * Passed unchanged as the mode argument of bindThirdPartyAccount.
	 */
	public final int bindMode = 1;
	/**
	 * When true, submit rejects an empty code, and the flag is also sent with the bind request.
	 */
	boolean requireVerifyCode= true;


	@AfterViews
	public void init() {
		TimerListnerImpl.getInstance().addObservers(timerListener);

		AccountChangeNotifier.getInstance().addListener(loginObserver);

		titleText.setText(R.string.account_bind_title);
		agreementText.setText(Html.fromHtml("<u>\u540c\u610f\u9075\u5b88\u300a\u670d\u52a1\u6761\u6b3e\u300b</u>"));
		emailEdit.addTextChangedListener(emailWatcher);
		registerButton.setText(R.string.account_bind_register);
		tipsText1.setText(R.string.account_bind_tips1);
		tipsText2.setText(R.string.account_bind_tips2);

		thirdPartLoginJson = getIntent().getStringExtra("key_third_part_login_json");
	}

	@Click(R.id.p2t_btn_left)
	public void onBackClicked() {
		this.finish();
	}

	@Click(R.id.tv_send_code)
	public void onSendCodeClicked() {
		if (!canSendCode)
			return;
		// While the countdown runs, a click only reports the remaining count; otherwise the
		// trimmed email is checked with hasBuyer.
		if (!codeTimerRunning) {
			email = emailEdit.getText()
					.toString().trim();
			AccountApi.getInstance().hasBuyer(this, email,new EmailBindVerifyCallback(this));
		} else
			ToastUtil.showToast(this, countdown + getString(R.string.toast_limitTime));
	}

	@Click(R.id.btn_submit)
	public void onSubmitClicked() {
		if (agreedToTerms) {
			email = emailEdit.getText()
					.toString().trim();
			verifyCode = codeEdit.getText()
					.toString().trim();
			newPassword = passwordEdit.getText()
					.toString().trim();
			// The checks stop at the first failure and show its toast, in this order: empty email,
			// bad format, missing code when one is required, empty password, invalid password. For
			// example, an email that passes isEmail with an empty code field gives
			// toast_yanzhengnull and sends nothing.
			if (StringUtils2.isEmpty(email))
				ToastUtil.showToast(getApplicationContext(),
						R.string.toast_emailcuo);
			else if (!StringUtils2.isEmail(email))
				ToastUtil.showToast(getApplicationContext(),
						R.string.toast_email_cw);
			else if (requireVerifyCode && StringUtils2.isEmpty(verifyCode))
				ToastUtil.showToast(getApplicationContext(), R.string.toast_yanzhengnull);
			else if (StringUtils2.isEmpty(newPassword))
				ToastUtil.showToast(getApplicationContext(),
						R.string.toast_newpwdnull);
			else if (PasswordUtils.isInvalidPassword(newPassword))
				ToastUtil.showToast(this, getString(R.string.toast_mimageshi));
			else {

				// The media type stored under key_share_media is sent along with the request.
				int mediaType = PrefsUtil.getInt(getApplicationContext(),"key_share_media");
				// The password is sent as the lower-cased md5 output of Md5Helper, not as the
				// typed text.
				AccountApi.getInstance().bindThirdPartyAccount(this, thirdPartLoginJson, mediaType, email, Md5Helper.getInstance().md5(newPassword)
								.toLowerCase(), bindMode, requireVerifyCode, verifyCode, new EmailBindAccountCallback(this));
			}
		} else
			ToastUtil.showToast(this, getString(R.string.toast_fuwutk));

	}

	void handleBindResult(BuyerData data){
		// On success the previous login is cleared before the new one is written, and
		// notifyDataChanged runs last so anything it notifies sees the saved buyer; a null result
		// only shows a fixed failure toast.
		if (data != null) {
			InfoBuyerStorage
					.getInstance(getApplicationContext()).logout();
			InfoBuyerStorage
					.getInstance(getApplicationContext()).setLoggedIn(true);
			AccountPrefs.getInstance(this).clearAccount();
			AccountPrefs.getInstance(this).saveAccount(email, false);
			InfoBuyerStorage
					.getInstance(getApplicationContext()).saveBuyer(
							InfoBuyerEntity.convertor(data));
			InfoBuyerStorage
					.getInstance(getApplicationContext()).notifyDataChanged();

		} else {
			ToastUtil.showToast(getApplicationContext(), "\u767b\u5f55\u5931\u8d25\uff0c\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

	@Click(R.id.iv_showpassword)
	public void onShowPasswordClicked() {
		hidePasswordIcon.setVisibility(View.GONE);
		showPasswordIcon.setVisibility(View.VISIBLE);
		passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
				.getInstance());
		// Puts the cursor at the end of the trimmed text after the display mode changes.
		passwordEdit.setSelection(passwordEdit.getText().toString().trim()
				.length());
	}

	@Click(R.id.iv_hidepassword)
	public void onHidePasswordClicked() {
		hidePasswordIcon.setVisibility(View.VISIBLE);
		showPasswordIcon.setVisibility(View.GONE);
		passwordEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		passwordEdit.setSelection(passwordEdit.getText().toString().trim()
				.length());
	}

	@Click(R.id.iv_agree)
	public void onAgreeToggleClicked() {
		// Flips the agreement flag and its check icon; while the flag is false, submit shows
		// toast_fuwutk instead of validating.
		if (agreedToTerms) {
			agreedToTerms = false;
			agreeCheckBox.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_select_n));
		} else {
			agreedToTerms = true;
			agreeCheckBox.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_select_p));
		}
	}

	@Click(R.id.tv_service_terms)
	public void onTermsClicked() {
		Intent i = new Intent(this, ServiceTermsActivity_.class);
		startActivity(i);
	}

	//倒计时回调
	TimerListner timerListener = new EmailBindClockListener(this);

	final void onCountdownTick() {
		// Each tick above 1 lowers countdown and posts MSG_COUNTDOWN; the tick that finds 1 clears
		// codeTimerRunning, restores 60 and posts MSG_FINISH. Starting from 60, that gives 59
		// countdown messages and then the finish on the 60th tick.
		if (countdown > 1) {
			countdown--;
			Message m = new Message();
			m.what = MSG_COUNTDOWN;
			timerHandler.sendMessage(m);
		} else {
			codeTimerRunning = false;
			countdown = 60;
			Message m = new Message();
			m.what = MSG_FINISH;
			timerHandler.sendMessage(m);
		}
	}

	private static final int MSG_COUNTDOWN = 1;

	private static final int MSG_FINISH = 2;
	private Handler timerHandler = new EmailBindHandler(this);

	@Override
	protected void onDestroy() {
		TimerListnerImpl.getInstance().removeObserver(timerListener);
		AccountChangeNotifier.getInstance().removeListener(loginObserver);
		// Drops queued countdown messages so timerHandler does not act on them after the screen is
		// gone.
		timerHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	AccountChangeListener loginObserver = new EmailBindFinishListener(this);

	TextWatcher emailWatcher = new EmailTextWatcher(this);
}
