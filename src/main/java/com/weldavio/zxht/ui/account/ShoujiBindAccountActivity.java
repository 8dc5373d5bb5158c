/*
 * Binds a third-party login to a phone-number account and then logs in with it. The phone field's
 * watcher enables the code button for a valid number. Pressing that button first asks AccountApi
 * whether the number already belongs to a buyer, and only a new number is sent an SMS code and
 * starts the countdown. Ticks from a shared timer reach mTimerListner, which counts limitTime down
 * through the handler while isSend is set. Submitting sends the third-party JSON, the MD5 of the
 * password and the code; success stores the account and broadcasts a close notice that also
 * finishes this activity.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.account.AccountApi;
import com.weldavio.zxht.account.AccountEntity;
import com.weldavio.zxht.account.AccountRememberConfig;
import com.weldavio.zxht.tools.CommonUtils;
import com.weldavio.zxht.tools.SharedPreferencesUtil;
import com.weldavio.zxht.tools.ToastUtils;
import com.weldavio.zxht.ui.info.InfoBuyerEntity;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.utils.MD5Utils;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.timer.TimerListner;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.register_layout)
public class ShoujiBindAccountActivity extends Activity {

	@ViewById
	TextView p2t_txt_title;

	@ViewById
	EditText register_et1;
	@ViewById
	EditText register_et2;
	@ViewById
	EditText register_et3;
	@ViewById
	ImageView iv_tongyi;

	@ViewById
	ImageView register_jizmm1;
	@ViewById
	ImageView register_jizmm2;

	@ViewById
	TextView register_yanzheng;
	@ViewById
	TextView register_tongyizs;
	@ViewById
	Button register_zhuce;
	@ViewById
	TextView register_tvbdfs;
	@ViewById
	TextView register_bdzh;
	@ViewById
	ImageView ivLongline;

	private String yanzhengma = null;
	public final int FIRSTSTATE = 1;
	private String password = null;
	private String account = null;

	/**
	 * Gates the code button: the watcher clears it for an invalid number, and each countdown tick
	 * clears it as well.
	 */
	private boolean isyanzhengma = false;
	private boolean istongyi = true;
	/**
	 * Countdown counter; it is reset to 60 when it runs out, so every countdown starts from 60.
	 */
	private int limitTime = 60;
	/**
	 * Set once a number passes the new-number check and cleared when the countdown ends; timer
	 * ticks change limitTime only while it is set.
	 */
	private boolean isSend = false;
	private boolean isyanzhengma1 = false;
	/**
	 * Decides whether submit requires a verification code; for an existing buyer the code field
	 * may be left empty.
	 */
	private boolean isNew = true;
	private String thirdAccountJson;// 第三方json数据
	private static final int LIMITTIME1 = 1;
	private static final int LIMITTIME2 = 2;

	/**
	 * Finishes this screen whenever any screen calls
	 * ActivityCloseInterfaceImpl.onActivityCloseNotice, including this one after a successful
	 * bind.
	 */
	ActivityCloseInterface aAccountActivityCloseInterface = new ActivityCloseInterface() {

		@Override
		public void onActivityCloseNotice() {
			ShoujiBindAccountActivity.this.finish();
		}
	};
	/**
	 * Called on each tick of the shared timer and ignored unless a code has been sent, so
	 * limitTime stays at 60 between sends.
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
		// Both registrations are undone in onDestroy; without that, the singletons would keep this
		// activity and go on driving its views after it is gone.
		TimerListnerImpl.getInstance().addObservers(mTimerListner);// 加入倒计时监听
		ActivityCloseInterfaceImpl.getInstents().addObserve(
				aAccountActivityCloseInterface);// 关闭activity通知
		p2t_txt_title.setText("绑定手机账号");
		register_tongyizs.setText(Html.fromHtml("<u>同意遵守《服务条款》</u>"));
		register_et1.addTextChangedListener(mTextWatcher1);
		register_zhuce.setText("绑定并登录");
		register_tvbdfs.setText("绑定方式");
		register_bdzh.setText("绑定账号");
		// Third-party login data from the starting intent, passed as is to bindThirdpartAccount.
		thirdAccountJson = getIntent().getStringExtra(
				"key_third_part_login_json");
		register_et2.setVisibility(View.VISIBLE);
		register_yanzheng.setVisibility(View.VISIBLE);
		ivLongline.setVisibility(View.VISIBLE);
		register_yanzheng.setBackground(getResources().getDrawable(
				R.drawable.btn_verification));
		// Starts in new-number mode with the code button enabled, before any check has run.
		isNew = true;
		isyanzhengma = true;
		isyanzhengma1 = true;
	}

	@Click(R.id.p2t_btn_left)
	public void p2t_btn_left() {
		finish();
	}

	@Click(R.id.register_yanzheng)
	public void register_yanzheng() {
		// Clicks do nothing while the button is disabled by the watcher or by a countdown tick.
		if (isyanzhengma) {
			if (!isSend) {
				account = register_et1.getText().toString();
				// Asks whether the number already belongs to a buyer. Code 1 means it does not, so
				// a code is sent; any other code, or a failure, switches to existing-buyer mode
				// and disables the button.
				AccountApi.getInstance().hasBuyer(this, account, new AccountApi.AccountCallback() {
					@Override
					public void onSuccess(int code, String msg, String checkcode) {
						if (!isSend) {
							isyanzhengma = true;
							register_yanzheng.setBackground(getResources()
									.getDrawable(R.drawable.btn_verification));
						}
						if (code == 1) {
							isNew = true;
							// Setting isSend here starts the countdown as soon as the check
							// passes, before the code request returns, so a failed send still
							// blocks resending until the countdown ends.
							isSend = true;
							register_yanzheng.setBackground(getResources()
									.getDrawable(R.drawable.btn_yanzhengma_n));
							register_et2.setHint(R.string.idyz_qingsrsjhqdyzm);
							isyanzhengma1 = true;
							// Requests the SMS code with the fixed arguments "1" and 2; the
							// outcome is reported only through toasts.
							AccountApi.getInstance().getCheckCode(ShoujiBindAccountActivity.this, account,
									"1", 2,
									new AccountApi.AccountCallback() {
										@Override
										public void onNetworkError() {
											ToastUtils
													.toastShow(
															ShoujiBindAccountActivity.this,
															getString(R.string.toast_newpwd6));
										}

										@Override
										public void onFailure(int code, String msg) {
											ToastUtils.toastShow(
													ShoujiBindAccountActivity.this,
													getString(R.string.toast_yanzmhuoqufail));
										}

										@Override
										public void onSuccess(int code, String msg,
												String checkcode) {
											ToastUtils.toastShow(
													ShoujiBindAccountActivity.this,
													getString(R.string.toast_yanzmhuoqusucceed));
										}
									});
						} else {
							isNew = false;
							isyanzhengma1 = true;
							register_et2.setHint(getString(R.string.account_bind_has_buyer));
							ToastUtils.toastShow(getApplicationContext(), R.string.account_bind_has_buyer);
							register_yanzheng.setBackground(getResources()
									.getDrawable(R.drawable.btn_yanzhengma_n));
							isyanzhengma = false;
						}
					}

					@Override
					public void onNetworkError() {
						ToastUtils
								.toastShow(
										ShoujiBindAccountActivity.this,
										getString(R.string.toast_newpwd6));
					}

					@Override
					public void onFailure(int code, String msg) {
						ToastUtils.toastShow(ShoujiBindAccountActivity.this, msg);
						isNew = false;
						isyanzhengma1 = true;
						register_et2.setHint(getString(R.string.account_bind_has_buyer));
						register_yanzheng.setBackground(getResources()
								.getDrawable(R.drawable.btn_yanzhengma_n));
						isyanzhengma = false;
					}
				});
			} else {
				// Reached when the button is enabled again during a countdown, for example by
				// retyping a valid number; it shows the remaining limitTime instead of resending.
				ToastUtils.toastShow(ShoujiBindAccountActivity.this, limitTime
						+ getString(R.string.toast_limitTime));
			}
		}
	}

	@Click(R.id.register_zhuce)
	public void register_zhuce() {
		// istongyi starts true and is flipped by iv_tongyi; while the terms are unchecked, submit
		// only shows a toast.
		if (istongyi) {
			account = register_et1.getText().toString();
			yanzhengma = register_et2.getText().toString();
			password = register_et3.getText().toString();
			// The checks run in order and the first one that fails shows its toast: an empty
			// number, a missing code for a new number, an empty password, and then the format
			// test, where a true result from isPassWord rejects the password.
			if (StringUtils2.isEmpty(account)) {
				ToastUtils.toastShow(getApplicationContext(),
						R.string.toast_phonecuo);
			  } else if (isNew && StringUtils2.isEmpty(yanzhengma)) {
			  		ToastUtils.toastShow(getApplicationContext(),
			  				R.string.toast_yanzhengnull);
			  } else if (StringUtils2.isEmpty(password)) {
					ToastUtils.toastShow(getApplicationContext(),
							R.string.toast_newpwdnull);
			} else if (CommonUtils.isPassWord(password)) {
				ToastUtils.toastShow(ShoujiBindAccountActivity.this,
						getString(R.string.toast_mimageshi));
			} else {
				// Third-party platform type, stored earlier under key_share_media.
				int thirdAccountType = SharedPreferencesUtil.getInteger(this
						.getApplicationContext(), "key_share_media");
				// The password is sent as the lowercased MD5Utils result; isNew tells the server
				// whether a new account is being bound with a code to verify.
				AccountApi.getInstance().bindThirdpartAccount(this, thirdAccountJson,
						thirdAccountType, account, MD5Utils.getInstance()
								.encryptByMD5(password).toLowerCase(), 0, isNew, yanzhengma,
						new AccountApi.AccountBindThirdPartCallback() {

							@Override
							public void onSuccess(int code, String msg,
									AccountEntity mAccountEntity) {
								refreshAccount(mAccountEntity);
								ToastUtils.toastShow(
										ShoujiBindAccountActivity.this, "绑定成功");
								// Notifies every registered close observer, which finishes this
								// activity and any other registered screen.
								ActivityCloseInterfaceImpl.getInstents()
										.onActivityCloseNotice();// 通知关闭activity
							}

							@Override
							public void onFailure(int code, String msg) {
								ToastUtils.toastShow(
										ShoujiBindAccountActivity.this, msg);
							}

							@Override
							public void onNetworkError() {
								ToastUtils
										.toastShow(
												ShoujiBindAccountActivity.this,
												getString(R.string.toast_login4));
							}
						});

			}

		} else {
			ToastUtils.toastShow(ShoujiBindAccountActivity.this,
					getString(R.string.toast_fuwutk));
		}
	}
	
	/**
	 * Replaces the stored buyer session with the bound account in this order: clear it, mark it
	 * logged in, remember only the typed number, load the converted data, then notify listeners. A
	 * null entity only shows a failure toast; the caller still broadcasts the close notice.
	 */
	private void refreshAccount(AccountEntity mAccountEntity) {
		if (mAccountEntity != null) {
			InfoBuyerStorage.newInstance(this.getApplicationContext()).clear();
			InfoBuyerStorage.newInstance(this.getApplicationContext()).setLogin(true);
			AccountRememberConfig.getInstance(this)
					.clearaccountremember();
			AccountRememberConfig.getInstance(this)
					.savaaccountremember(account, false);
			InfoBuyerStorage.newInstance(this.getApplicationContext())
					.refreshData(InfoBuyerEntity.convertor(mAccountEntity));
			InfoBuyerStorage.newInstance(this.getApplicationContext())
					.notifyDataSetChanged();
		} else {
			ToastUtils.toastShow(this.getApplicationContext(),
					"登录失败，稍后再试！");
		}
	}

	/**
	 * Toggles the terms state and switches the checkbox icon to match.
	 */
	@Click(R.id.iv_tongyi)
	public void iv_tongyi() {
		if (!istongyi) {
			istongyi = true;
			iv_tongyi.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_select_p));
		} else {
			istongyi = false;
			iv_tongyi.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_select_n));
		}
	}

	/**
	 * Swaps which eye icon is visible and changes the password field's input type; register_jizmm2
	 * reverses both.
	 */
	@Click(R.id.register_jizmm1)
	public void register_jizmm1() {
		register_jizmm1.setVisibility(View.GONE);
		register_jizmm2.setVisibility(View.VISIBLE);
		register_et3.setInputType(0x00000091);
	}

	@Click(R.id.register_jizmm2)
	public void register_jizmm2() {
		register_jizmm1.setVisibility(View.VISIBLE);
		register_jizmm2.setVisibility(View.GONE);
		register_et3.setInputType(0x00000081);
	}

	@Click(R.id.register_tongyizs)
	public void register_tongyizs() {
		startActivity(new Intent(this,ServiceTermsActivity_.class));
	}


	/**
	 * Runs on each tick while isSend is set. Starting from 60, the ticks show 59 down to 1; the
	 * tick after 1 clears isSend, resets the counter to 60 and restores the button through
	 * LIMITTIME2.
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
	 * Created on the thread that builds the activity, so view updates from ticks run on that
	 * thread's looper, whichever thread delivers the tick.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == LIMITTIME1) {
				// Disables the button again on every tick, undoing the watcher if it enabled the
				// button during the countdown.
				isyanzhengma = false;
				register_yanzheng.setText(limitTime
						+ getString(R.string.toast_timemiao));
			}
			if (msg.what == LIMITTIME2) {
				isyanzhengma = true;
				register_yanzheng.setBackground(getResources().getDrawable(
						R.drawable.btn_verification));
				register_yanzheng.setText(R.string.idyz_huoqyzm);
			}
		}
	};

	/**
	 * Watches the phone field: onTextChanged saves the text and resets the code hint, and
	 * afterTextChanged validates the saved text.
	 */
	TextWatcher mTextWatcher1 = new TextWatcher() {

		private String temp;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			temp = s.toString();
			register_et2.setHint(R.string.idyz_qingsrsjhqdyzm);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// A valid number enables the button even during a countdown; an invalid one disables
			// it only when no countdown is running, so the handler keeps control of the countdown
			// look.
			if (CommonUtils.isMobileNoValid(temp)) {
				isyanzhengma1 = true;
				isyanzhengma = true;
				register_et2.setVisibility(View.VISIBLE);
				register_yanzheng.setVisibility(View.VISIBLE);
				ivLongline.setVisibility(View.VISIBLE);
				register_yanzheng.setBackground(getResources().getDrawable(
						R.drawable.btn_verification));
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
		//销毁
		TimerListnerImpl.getInstance().removeObserver(mTimerListner);// 移除倒计时监听
		ActivityCloseInterfaceImpl.getInstents().removeObserve(
				aAccountActivityCloseInterface);// 关闭activity通知
		super.onDestroy();
	};

}
