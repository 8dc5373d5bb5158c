/*
 * Phone-number step of password recovery: the user requests an SMS code, types it in, and after
 * the server confirms it moves on to NewPasswordActivity_ with the account. mTextWatcher1 enables
 * the code button for a valid number when no countdown is running. checked2 sends the code and
 * starts a countdown that the shared timer ticks and the handler carry out. mTextWatcher2 enables
 * the confirm button only after a code has been requested and six characters are entered. Close
 * notices from ActivityCloseInterfaceImpl finish this screen.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.account.AccountApi;
import com.weldavio.zxht.tools.CommonUtils;
import com.weldavio.zxht.tools.ToastUtils;
import com.weldavio.zxht.widget.timer.TimerListner;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.idverify2_layout)
public class ShoujiFindActivity extends Activity {

	@ViewById
	TextView p2t_txt_title;

	@ViewById
	EditText idverify2_et1;
	@ViewById
	EditText idverify2_et2;
	@ViewById
	TextView tvHuoqyzm;
	@ViewById
	ImageView idverify2_queren;

	protected final String TAG = "ShoujiFindActivity";

	private String account;
	private String checkcode;
	private boolean isyanzhengma = false;
	private boolean isqueren = false;
	/**
	 * Countdown value; it runs from 60 down to 1 and is reset to 60 when the countdown ends.
	 */
	private int limitTime = 60;
	private boolean isSend = false;
	/**
	 * Set once a code has been requested and never cleared; until then, typing in the code field
	 * cannot enable confirm.
	 */
	private boolean isyanzhengma1 = false;
	private static final int LIMITTIME1 = 1;
	private static final int LIMITTIME2 = 2;
	
	ActivityCloseInterface aAccountActivityCloseInterface = new ActivityCloseInterface() {

		@Override
		public void onActivityCloseNotice() {
			ShoujiFindActivity.this.finish();
		}
	};
	/**
	 * Shared timer tick; it counts down only while a code request is pending.
	 */
	TimerListner mTimerListner = new TimerListner() {

		@Override
		public void onClockListner() {
			if (isSend)
				updateYzTime();
		}
	};

	@AfterViews
	public void initView() {
		// Undone in onDestroy so the singletons stop reaching this activity once it is destroyed.
		TimerListnerImpl.getInstance().addObservers(mTimerListner);// 加入倒计时监听
		ActivityCloseInterfaceImpl.getInstents().addObserve(
				aAccountActivityCloseInterface);// 关闭activity通知
		p2t_txt_title.setText(getResources().getString(R.string.forget_password));
		idverify2_et1.addTextChangedListener(mTextWatcher1);
		idverify2_et2.addTextChangedListener(mTextWatcher2);
	}

	@Click(R.id.p2t_btn_left)
	public void checked1() {
		finish();
	}

	@Click(R.id.tvHuoqyzm)
	public void checked2() {
		// Disabled until the number is valid, and again on each countdown tick.
		if (isyanzhengma) {
			if (!isSend) {
				// The countdown starts before the request returns, so even a failed request blocks
				// resending until the countdown ends.
				isSend = true;
				tvHuoqyzm.setBackground(getResources().getDrawable(
						R.drawable.btn_yanzhengma_n));
				isyanzhengma1 = true;
				account = idverify2_et1.getText().toString().trim();
				// Requests a code of type 1; results are only shown as toasts.
				AccountApi.getInstance().getCheckCode(this, account, 1, new AccountApi.AccountCallback() {

					@Override
					public void onNetworkError() {
						ToastUtils.toastShow(ShoujiFindActivity.this,
								getString(R.string.toast_newpwd6));
					}

					@Override
					public void onFailure(int code, String msg) {
						ToastUtils.toastShow(ShoujiFindActivity.this, msg);
					}

					@Override
					public void onSuccess(int code, String msg, String checkcode) {
						ToastUtils.toastShow(ShoujiFindActivity.this, msg);
					}
				});
			} else {
				ToastUtils.toastShow(ShoujiFindActivity.this, limitTime
						+ getString(R.string.toast_limitTime));
			}
		}
	}

	@Click(R.id.idverify2_queren)
	public void idverify2_queren() {
		// isqueren is set only by mTextWatcher2, when six characters are typed after a code
		// request.
		if (isqueren) {
			if (isyanzhengma1) {
				account = idverify2_et1.getText().toString().trim();
				checkcode = idverify2_et2.getText().toString().trim();
				// The server checks the trimmed code. On success the account is handed to
				// NewPasswordActivity_ under "account", and this screen stays open until a close
				// notice arrives.
				AccountApi.getInstance().checkCode(ShoujiFindActivity.this, account,
						checkcode, new AccountApi.AccountCallback() {
							@Override
							public void onNetworkError() {
								ToastUtils.toastShow(ShoujiFindActivity.this,
										getString(R.string.toast_newpwd6));
							}

							@Override
							public void onFailure(int code, String msg) {
								ToastUtils.toastShow(ShoujiFindActivity.this,
										getString(R.string.toast_yanzhengfail));
							}

							@Override
							public void onSuccess(int code, String msg,
									String checkcode) {
								ToastUtils
										.toastShow(
												ShoujiFindActivity.this,
												getString(R.string.toast_yanzheng));
								Intent intent = new Intent(
										ShoujiFindActivity.this,
										NewPasswordActivity_.class);
								intent.putExtra("account", account);
								startActivity(intent);
							}
						});
			} else {
				ToastUtils.toastShow(ShoujiFindActivity.this,
						getString(R.string.toast_yanzhengcw));
			}
		}
	}

	/**
	 * Same countdown as the bind screen: starting from 60, the ticks show 59 down to 1, then the
	 * next tick clears isSend, resets the counter to 60 and sends LIMITTIME2.
	 */
	private void updateYzTime() {
		if (limitTime > 1) {
			limitTime--;
			Message msg = new Message();
			msg.what = LIMITTIME1;
			handler.sendMessage(msg);
		} else {
			isSend = false;
			limitTime = 60;
			Message msg = new Message();
			msg.what = LIMITTIME2;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Applies countdown changes on the looper of the thread that built the activity: LIMITTIME1
	 * shows the remaining count and LIMITTIME2 re-enables the button.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == LIMITTIME1) {
				isyanzhengma = false;
				tvHuoqyzm.setText(limitTime
						+ getString(R.string.toast_timemiao));
			}
			if (msg.what == LIMITTIME2) {
				isyanzhengma = true;
				tvHuoqyzm.setBackground(getResources().getDrawable(
						R.drawable.btn_verification));
				tvHuoqyzm.setText(R.string.idyz_huoqyzm);
			}
		}
	};

	/**
	 * Enables or disables the code button based on the trimmed number, but leaves it unchanged
	 * while a countdown runs.
	 */
	TextWatcher mTextWatcher1 = new TextWatcher() {

		private String temp;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s.toString().trim();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (CommonUtils.isMobileNoValid(temp)) {
				if (!isSend) {
					isyanzhengma = true;
					tvHuoqyzm.setBackground(getResources().getDrawable(
							R.drawable.btn_verification));
				}
			} else {
				if (!isSend) {
					isyanzhengma = false;
					tvHuoqyzm.setBackground(getResources().getDrawable(
							R.drawable.btn_yanzhengma_n));
				}
			}
		}
	};
	/**
	 * Once a code has been requested, typing "123456" enables confirm and "12345" disables it;
	 * before any request the button stays as it is.
	 */
	TextWatcher mTextWatcher2 = new TextWatcher() {

		private String temp;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s.toString();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (isyanzhengma1) {
				if (temp.length() == 6) {
					isqueren = true;
					idverify2_queren.setBackground(getResources().getDrawable(
							R.drawable.btn_gou_p));
				} else {
					isqueren = false;
					idverify2_queren.setBackground(getResources().getDrawable(
							R.drawable.btn_gou_n));
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		//销毁
		TimerListnerImpl.getInstance().removeObserver(mTimerListner);// 移除倒计时监听
		ActivityCloseInterfaceImpl.getInstents().removeObserve(
				aAccountActivityCloseInterface);// 关闭activity通知
		super.onDestroy();
	};

}
