/*
 * Runs phone-number registration: the user enters a number, requests a verification code, types
 * the code and a password, agrees to the terms and submits. A valid number enables the code
 * button. A tap checks the number with AccountApi.hasBuyer, then asks for a code and starts a
 * countdown. The countdown is driven by ticks from the shared TimerListnerImpl, and when it ends
 * the button is enabled again. Submitting validates the fields and sends the password as a
 * lowercase MD5 hex digest. On success it resets the stored login state, opens the login screen
 * and sends a close notice through ActivityCloseInterfaceImpl.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.account.AccountApi;
import com.weldavio.zxht.account.AccountRememberConfig;
import com.weldavio.zxht.tools.CommonUtils;
import com.weldavio.zxht.tools.ToastUtils;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.utils.MD5Utils;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.timer.TimerListner;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 手机注册
 * 
 */
@EActivity(R.layout.register_layout)
public class ShouJiRegisterActivity extends Activity {
	/**
	 * Passed to getCheckCode as the type of the code request.
	 */
	private static final String REGISTER_TYPE = "1";// 注册类型 1手机注册

	public final int FIRSTSTATE = 1;

	private String yanzhengma = null;

	private String mima = null;

	private String account = null;

	/**
	 * True while the code button accepts taps. A valid number sets it when no countdown is
	 * running, each countdown tick clears it, and the end of the countdown sets it again.
	 */
	private boolean isyanzhengma = false;

	/**
	 * Terms agreement. It starts true, iv_tongyi toggles it, and submitting is refused while it is
	 * false.
	 */
	private boolean istongyi = true;
	/**
	 * Handler message codes: LIMITTIME1 shows the remaining count and LIMITTIME2 ends the
	 * countdown.
	 */
	private static final int LIMITTIME1 = 1;
	private static final int LIMITTIME2 = 2;
	/**
	 * Remaining countdown value, reset to 60 each time a countdown finishes.
	 */
	private int limitTime = 60;
	/**
	 * True while a countdown is running. It blocks another code request and stops the phone
	 * watcher from changing the button.
	 */
	private boolean isSend = false;

	@ViewById
	TextView p2t_txt_title;

	@ViewById
	EditText register_et1;

	@ViewById
	EditText register_et2;

	@ViewById
	EditText register_et3;

	@ViewById
	Button register_zhuce;

	@ViewById
	TextView register_yanzheng;
	@ViewById
	ImageView iv_tongyi;

	@ViewById
	ImageView register_jizmm1;

	@ViewById
	ImageView register_jizmm2;

	@ViewById
	TextView register_tongyizs;

	/**
	 * Set once a code request has been made; submitting requires it.
	 */
	private boolean isyanzhengma1 = false;

	/**
	 * Registered with the shared close notifier, so a broadcast finishes this screen. That
	 * includes the broadcast this screen sends after a successful registration.
	 */
	ActivityCloseInterface aAccountActivityCloseInterface = new ActivityCloseInterface() {

		@Override
		public void onActivityCloseNotice() {
			finish();
		}
	};

	@AfterViews
	public void initView() {
		TimerListnerImpl.getInstance().addObservers(mTimerListner);
		ActivityCloseInterfaceImpl.getInstents().addObserve(
				aAccountActivityCloseInterface);
		p2t_txt_title.setText(getString(R.string.register_title));
		register_tongyizs.setText(Html.fromHtml("<u>" + "同意遵守《服务条款》"
				+ "</u>"));
		// Only the phone field is watched, so the code button's state follows the number as it is
		// typed.
		register_et1.addTextChangedListener(mTextWatcher1);
	}

	@Click(R.id.p2t_btn_left)
	public void p2t_btn_left() {
		finish();
	}

	// 验证码
	@Click(R.id.register_yanzheng)
	public void register_yanzheng() {
		// Taps are ignored unless the phone watcher or the end of a countdown has enabled the
		// button.
		if (isyanzhengma) {
			account = register_et1.getText().toString().trim();
			AccountApi.getInstance().hasBuyer(this, account,
					new AccountApi.AccountCallback() {

						@Override
						public void onSuccess(int code, String msg, String json) {
							// A second tap after the request but before the first tick disables
							// the button lands in the else branch and shows the remaining count.
							if (!isSend) {
								// Set before the code request returns, so the tick listener starts
								// counting down at once.
								isSend = true;
								register_yanzheng.setBackground(getResources()
										.getDrawable(R.drawable.btn_yanzhengma_n));
								isyanzhengma1 = true;
								AccountApi.getInstance().getCheckCode(
										ShouJiRegisterActivity.this, account,
										REGISTER_TYPE, 0,
										new AccountApi.AccountCallback() {

											@Override
											public void onNetworkError() {
												ToastUtils.toastShow(
														ShouJiRegisterActivity.this,
														getString(R.string.toast_newpwd6));

											}

											@Override
											public void onFailure(int code,
													String msg) {
												ToastUtils.toastShow(
														ShouJiRegisterActivity.this,
														getString(R.string.toast_yanzmhuoqufail));

											}

											@Override
											public void onSuccess(int code,
													String msg, String json) {
												ToastUtils.toastShow(
														ShouJiRegisterActivity.this,
														getString(R.string.toast_yanzmhuoqusucceed));

											}
										});
							} else {
								ToastUtils
										.toastShow(
												ShouJiRegisterActivity.this,
												limitTime
														+ getString(R.string.toast_limitTime));
							}
						}

						@Override
						public void onNetworkError() {
							ToastUtils.toastShow(ShouJiRegisterActivity.this,
									getString(R.string.toast_newpwd6));
						}

						@Override
						public void onFailure(int code, String msg) {
							// The server's message is shown unchanged.
							ToastUtils.toastShow(ShouJiRegisterActivity.this,
									msg);
						}
					});
		}
	}

	// 确认注册
	@Click(R.id.register_zhuce)
	public void register_zhuce() {
		if (istongyi) {
			account = register_et1.getText().toString().trim();
			yanzhengma = register_et2.getText().toString().trim();
			mima = register_et3.getText().toString().trim();
			// Checks run in order and only the first failure is reported: empty phone, empty code,
			// empty password, no code requested, then the password format check. A true result
			// from CommonUtils.isPassWord blocks submission.
			if (StringUtils2.isEmpty(account)) {
				ToastUtils.toastShow(this, getString(R.string.toast_phonecuo));
			} else if (StringUtils2.isEmpty(yanzhengma)) {
				ToastUtils
						.toastShow(this, getString(R.string.toast_yanzhengnull));
			} else if (StringUtils2.isEmpty(mima)) {
				ToastUtils.toastShow(this, getString(R.string.toast_newpwdnull));
			} else if (!isyanzhengma1) {
				ToastUtils.toastShow(this, getString(R.string.toast_yanzhengcw));
			} else if (CommonUtils.isPassWord(mima)) {
				ToastUtils.toastShow(this, getString(R.string.toast_mimageshi));
			} else {
				AccountApi
						.getInstance()
						.register(
								this,
								account,
								MD5Utils.getInstance().encryptByMD5(mima)
										.toLowerCase(),
								yanzhengma, new AccountApi.AccountCallback() {

									@Override
									public void onNetworkError() {
										ToastUtils
												.toastShow(
														ShouJiRegisterActivity.this,
														getString(R.string.toast_login4));
									}

									@Override
									public void onFailure(int code, String msg) {
										ToastUtils.toastShow(
												ShouJiRegisterActivity.this,
												msg);
									}

									@Override
									public void onSuccess(int code,
											String message, String json) {
										// Clears stored buyer data and marks the user logged out.
										// It then clears the remembered account and saves the new
										// phone number with false as the second argument.
										InfoBuyerStorage.newInstance(
												getApplicationContext()).clear();
										InfoBuyerStorage.newInstance(
												getApplicationContext())
												.setLogin(false);
										AccountRememberConfig.getInstance(
												ShouJiRegisterActivity.this)
												.clearaccountremember();
										AccountRememberConfig.getInstance(
												ShouJiRegisterActivity.this)
												.savaaccountremember(account,
														false);
										ToastUtils
												.toastShow(
														ShouJiRegisterActivity.this,
														getString(R.string.register_succeed));
										// The login screen is started before the close broadcast.
										// The broadcast reaches aAccountActivityCloseInterface,
										// which finishes this activity, and it reaches every other
										// registered listener too.
										startActivity(new Intent(
												ShouJiRegisterActivity.this,
												LoginActivity_.class));
										ActivityCloseInterfaceImpl
												.getInstents()
												.onActivityCloseNotice();
									}
								});
			}
		} else {
			ToastUtils.toastShow(this, getString(R.string.toast_fuwutk));
		}
	}

	// 同意服务条款
	@Click(R.id.iv_tongyi)
	public void iv_tongyi() {
		// Flips the agreement flag and swaps the checkbox icon to match.
		if (istongyi == false) {
			istongyi = true;
			iv_tongyi.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_select_p));
		} else {
			istongyi = false;
			iv_tongyi.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_select_n));
		}
	}

	// 显示密码
	@Click(R.id.register_jizmm1)
	public void register_jizmm1() {
		register_jizmm1.setVisibility(View.GONE);
		register_jizmm2.setVisibility(View.VISIBLE);
		// VISIBLE_PASSWORD shows the typed characters; register_jizmm2 restores the masked
		// PASSWORD variation.
		register_et3.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
	}

	// 隐藏密码
	@Click(R.id.register_jizmm2)
	public void register_jizmm2() {
		register_jizmm1.setVisibility(View.VISIBLE);
		register_jizmm2.setVisibility(View.GONE);
		register_et3.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	// /服务条款
	@Click(R.id.register_tongyizs)
	public void register_tongyizs() {
		startActivity(new Intent(this, ServiceTermsActivity_.class));
	}

	/**
	 * 倒计时
	 */
	TimerListner mTimerListner = new TimerListner() {

		@Override
		public void onClockListner() {
			// The shared timer sends ticks whether or not a countdown is running, so they are
			// ignored until a code has been requested.
			if (isSend) {
				updateYzTime();
			}
		}
	};

	/**
	 * 更新验证码倒计时
	 */
	private void updateYzTime() {
		// Example: starting from 60, ticks bring the value to 59, 58 and so on down to 1, each
		// posting LIMITTIME1. The tick after the value reaches 1 resets it to 60, clears isSend
		// and posts LIMITTIME2.
		if (limitTime > 1) {
			limitTime--;
			// View changes go through the handler, so they run on the activity's main thread,
			// where the handler was created.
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

	// 倒计时刷新与结束
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == LIMITTIME1) {
				// Disabling the button on each tick stops taps from starting another request
				// during the countdown.
				isyanzhengma = false;
				register_yanzheng.setText(limitTime
						+ getString(R.string.toast_timemiao));
			}

			if (msg.what == LIMITTIME2) {
				// The button is enabled again without checking the number now in the field.
				isyanzhengma = true;
				register_yanzheng.setBackground(getResources().getDrawable(
						R.drawable.btn_verification));
				register_yanzheng.setText(R.string.idyz_huoqyzm);
			}
		};
	};

	// 手机正则
	TextWatcher mTextWatcher1 = new TextWatcher() {
		private String temp;
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The trimmed text is kept for afterTextChanged, which validates it.
			temp = s.toString().trim();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (CommonUtils.isMobileNoValid(temp)) {
				// While a countdown is running, the countdown controls the button instead.
				if (!isSend) {
					isyanzhengma = true;
					register_yanzheng.setBackground(getResources().getDrawable(
							R.drawable.btn_verification));
				}
			} else {
				if (!isSend) {
					isyanzhengma = false;
					register_yanzheng.setBackground(getResources().getDrawable(
							R.drawable.btn_yanzhengma_n));
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Removing both listeners stops timer ticks and close broadcasts from reaching this
		// destroyed activity through the shared singletons.
		TimerListnerImpl.getInstance().removeObserver(mTimerListner);
		ActivityCloseInterfaceImpl.getInstents().removeObserve(
				aAccountActivityCloseInterface);
		super.onDestroy();
	};

}
