/*
 * Runs the email step of password recovery: the user enters an account, requests a code, types the
 * code and confirms. Sending calls AccountApi.sendRandomCode and confirming calls checkCode, each
 * with a callback given this activity. A shared timer drives onCountdownTick, which posts display
 * updates to timerHandler. Observers and text watchers are attached in init, and onDestroy removes
 * the observers and drops queued messages.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.widget.timer.TimerListner;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 忘记密码页面-邮箱
 *
 */
@EActivity(R.layout.idverify2_mail_layout)
public class EmailFindPwdActivity extends Activity {

	@ViewById
	TextView titleText;

	@ViewById
	TextView sendCodeButton;

	@ViewById
	EditText accountEdit, codeEdit;

	@ViewById
	ImageView confirmImage;

	protected String tag = "EmailFindPwdActivity";

	String account = null;

	/**
	 * Both flags start false and are only read in this class, so the send and confirm clicks do
	 * nothing until something else sets them.
	 */
	boolean accountValid = false;
	boolean canSubmit = false;
	private String code = null;

	int countdown = 60;
	/**
	 * sendingCode blocks repeat requests until the countdown ends; codeSent is set on the first
	 * request and never cleared here, so confirming needs at least one request during this screen.
	 */
	boolean sendingCode = false;
	boolean codeSent = false;

	@AfterViews
	public void init() {
		TimerListnerImpl.getInstance().addObservers(timerListener);

		AccountChangeNotifier.getInstance().addListener(loginObserver);

		titleText.setText(getResources().getString(
				R.string.forget_password));
		accountEdit.addTextChangedListener(accountWatcher);
		codeEdit.addTextChangedListener(codeWatcher);

	}

	@Click(R.id.p2t_btn_left)
	public void onBackClicked() {
		this.finish();
	}

	@Click(R.id.tvHuoqyzm)
	public void onSendCodeClicked() {

		if (!accountValid) {
			return;
		}

		// The first click locks further requests, swaps the button background and sends the
		// trimmed account; while the lock holds, clicks only report the remaining count.
		if (!sendingCode) {
			sendingCode = true;
			sendCodeButton.setBackground(getResources().getDrawable(
					R.drawable.btn_yanzhengma_n));
			codeSent = true;
			account = accountEdit.getText().toString().trim();
			AccountApi.getInstance().sendRandomCode(this, account, 1,new EmailFindPwdSendCodeCallback(this));
		} else
			ToastUtil.showToast(this, countdown + getString(R.string.toast_limitTime));
	}

	@Click(R.id.idverify2_queren)
	public void onSubmitClicked() {
		if (!canSubmit) {
			return;
		}

		if (!codeSent) {
			ToastUtil.showToast(this, getString(R.string.toast_yanzhengcw));
			return;
		}

		account = accountEdit.getText().toString().trim();
		code = codeEdit.getText().toString().trim();
		AccountApi.getInstance().checkCode(this, account, code, new EmailFindPwdVerifyCallback(this));

	}

	TimerListner timerListener = new EmailFindPwdTimerListener(this);

	final void onCountdownTick() {
		// Counts down from 60 by one per tick; the tick that finds 1 unlocks sending, restores 60
		// and posts MSG_FINISH instead of MSG_COUNTDOWN.
		if (countdown > 1) {
			countdown--;
			Message m = new Message();
			m.what = MSG_COUNTDOWN;
			timerHandler.sendMessage(m);
		} else {
			sendingCode = false;
			countdown = 60;
			Message m = new Message();
			m.what = MSG_FINISH;
			timerHandler.sendMessage(m);
		}
	}

	private static final int MSG_COUNTDOWN = 1;
	private static final int MSG_FINISH = 2;
	private Handler timerHandler = new EmailFindPwdHandler(this);

	@Override
	protected void onDestroy() {
		TimerListnerImpl.getInstance().removeObserver(timerListener);
		AccountChangeNotifier.getInstance().removeListener(loginObserver);
		timerHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	AccountChangeListener loginObserver = new EmailFindPwdFinishListener(this);

	TextWatcher accountWatcher = new EmailFindPwdAccountWatcher(this);
	TextWatcher codeWatcher = new EmailFindPwdCodeWatcher(this);

}
