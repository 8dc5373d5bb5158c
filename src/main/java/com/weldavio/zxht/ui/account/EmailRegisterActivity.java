/*
 * Runs the email sign-up screen. It watches the email field, asks AccountApi.hasBuyer about the
 * address before a code is sent, and checks the form in a fixed order. It then sends the email,
 * the lowercased Md5Helper result of the password and the code to AccountApi.addBuyer. A timer
 * observer and a Handler run the resend countdown through tickCountdown, and handleRegisterResult
 * rewrites the stored login state once a buyer comes back. initViews registers the timer and
 * account-change listeners, and onDestroy removes them and drops pending handler messages.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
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
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.BuyerData;
import com.weldavio.zxht.ui.info.InfoBuyerEntity;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.msg.MsgInfoManager;
import com.weldavio.zxht.util.Md5Helper;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.timer.TimerListner;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.register_email_layout)
public class EmailRegisterActivity extends Activity {
	/**
	 * Message codes that tickCountdown posts to handler: MSG_TICK while seconds remain, MSG_DONE
	 * once the countdown ends.
	 */
	private static final int MSG_TICK = 1;
	private static final int MSG_DONE = 2;
	public final int mode = 1;
	private static final String TYPE_EMAIL = "1";
	
	@ViewById EditText passwordInput;
	@ViewById EditText codeInput;
	@ViewById EditText emailInput;
	@ViewById TextView titleView;
	@ViewById TextView getCodeButton;
	@ViewById ImageView showPasswordIcon;
	@ViewById ImageView hidePasswordIcon;
	@ViewById Button registerButton;
	@ViewById ImageView agreeIcon;
	@ViewById TextView termsLink;
	
	///邮箱号码
	String email = null;
	private String code = null;
	String password = null;
	
	/**
	 * canRequestCode gates onSendCodeClick, and codeValid is checked in onRegisterClick only after
	 * the code field is non-empty.
	 */
	boolean canRequestCode = false;	///是否可以请求验证码
	boolean codeValid = false;		///验证码合法性
	/**
	 * Starts true. onAgreeClick flips it, and while it is false onRegisterClick only shows the
	 * terms toast.
	 */
	private boolean agreedToTerms = true;	///是否已经同意服务条款
	
	AccountChangeListener accountListener = new EmailRegisterFinishListener(this);///关闭回调接口
	/**
	 * tickCountdown lowers this value while it is above 1. Starting from 60, calls 1 to 59 take it
	 * to 1 and post MSG_TICK each time. Call 60 resets it to 60 and posts MSG_DONE.
	 */
	int countdownSeconds = 60;	///倒计时60秒
	TimerListner timerListener = new EmailRegisterTimerListener(this);
	boolean countingDown = false;	///是否正在倒计时
	/**
	 * Created while the activity object is built on the main thread, so its messages are handled
	 * there.
	 */
	private Handler handler = new EmailRegisterHandler(this);
	TextWatcher textWatcher = new EmailRegisterAccountWatcher(this);
	
	/**
	 * Both registrations are undone in onDestroy with the same listener instances. Without that,
	 * the singletons would keep this activity reachable.
	 */
	@AfterViews
	public void initViews() {
		//启动定时任务观察
		TimerListnerImpl.getInstance().addObservers(timerListener);
		///关闭界面观察
		AccountChangeNotifier.getInstance().addListener(accountListener);
		///设置抬头
		titleView.setText(getResources().getString(R.string.register_title));
		///设置同意条款
		termsLink.setText(Html.fromHtml("<u>同意遵守《服务条款》</u>"));
		///监听输入框号码的变化
		emailInput.addTextChangedListener(textWatcher);
	}
	
	@Click(R.id.p2t_btn_left)
	public void onBackClick() {
		finish();
	}
	
	@Click(R.id.register_yanzheng)
	public void onSendCodeClick() {
		// With canRequestCode false, a tap does nothing at all.
		if (canRequestCode) {
			email = emailInput.getText().toString().trim();
			// The trimmed email is stored in the field before the check so later steps use the
			// same value. The server answer goes to EmailRegisterSendCodeCallback.
			AccountApi.getInstance().hasBuyer(this, email, new EmailRegisterSendCodeCallback(this));
		}
	}
	
	@Click(R.id.register_zhuce)
	public void onRegisterClick() {
		// The terms check comes before any field is read, so a user who has not agreed sees only
		// the terms toast.
		if (agreedToTerms) {
			email = emailInput.getText().toString().trim();
			code = codeInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			// Only the first failing check shows its toast. For example, an empty email never
			// reaches the format check, and an empty code never reaches the codeValid check.
			if (StringUtils2.isEmpty(email)) {
				ToastUtil.showToast(getApplicationContext(), R.string.toast_emailcuo);
			} else if (!StringUtils2.isEmail(email)) {
				ToastUtil.showToast(getApplicationContext(), R.string.toast_emailcuo2);
			} else if (StringUtils2.isEmpty(code)) {
				ToastUtil.showToast(getApplicationContext(), R.string.toast_yanzhengnull);
			} else if (!codeValid) {
				ToastUtil.showToast(this, getString(R.string.toast_yanzhengcw));
			} else if (StringUtils2.isEmpty(password)) {
				ToastUtil.showToast(getApplicationContext(), R.string.toast_newpwdnull);
			} else if (PasswordUtils.isInvalidPassword(password)) {
				ToastUtil.showToast(this, getString(R.string.toast_mimageshi));
			} else {
				// The raw password is not sent. It goes through Md5Helper and is lowercased, and
				// the reply is handled by EmailRegisterCallback.
				AccountApi.getInstance().addBuyer(this, email, Md5Helper.getInstance().md5(password).toLowerCase(), code,
						new EmailRegisterCallback(this));
			}
		} else {
			ToastUtil.showToast(this, getString(R.string.toast_fuwutk));
		}
	}
	
	/**
	 * Gets the buyer from the registration reply. A null buyer only shows a failure toast and
	 * changes no stored state.
	 */
	void handleRegisterResult(BuyerData buyer) {
		if (buyer != null) {
			// The previous account is read here, before clearAccount below wipes it. Otherwise
			// there would be nothing to compare the new email against.
			String accountName = AccountPrefs.getInstance(getApplicationContext()).getAccount();
			// Stored messages for buyer.buyerId are cleared only when a previous account is saved
			// and differs from the new email.
			if (!StringUtils2.isEmpty(accountName) && !StringUtils2.isEmpty(email)) {
				if (!TextUtils.equals(email, accountName)) {
					MsgInfoManager.getInstance(getApplicationContext()).clearMessages(buyer.buyerId);
				}
			}
			// logout resets the stored buyer state first, then setLoggedIn marks the fresh session
			// as logged in.
			InfoBuyerStorage.getInstance(getApplicationContext()).logout();
			InfoBuyerStorage.getInstance(getApplicationContext()).setLoggedIn(true);
			///清除登陆账号状态，重新写入
			AccountPrefs.getInstance(this).clearAccount();
			// The new email replaces the old account name, which was cleared on the line above.
			AccountPrefs.getInstance(this).saveAccount(email, false);  
			/// 保存登陆信息 
			InfoBuyerStorage.getInstance(getApplicationContext()).saveBuyer(InfoBuyerEntity.convertor(buyer));
			// Listeners are told once the new buyer is saved. The finishing branch below notifies
			// them a second time before closing.
			InfoBuyerStorage.getInstance(getApplicationContext()).notifyDataChanged();
			
			// The screen finishes only when isPerfectInfo is non-zero and the nick has at least 2
			// characters. Otherwise it opens ImproveInfoActivity_ and this screen stays open.
			if (buyer.isPerfectInfo != 0 && buyer.nick.length() >= 2) {
				InfoBuyerStorage.getInstance(getApplicationContext()).notifyDataChanged();
				finish();
			} else { 
				startActivity(new Intent(this, ImproveInfoActivity_.class));
			}
		} else {
			ToastUtil.showToast(getApplicationContext(), "登录失败，稍后再试！");
		}
	}
	
	@Click(R.id.register_jizmm1)
	public void onShowPasswordClick() {
		showPasswordIcon.setVisibility(View.GONE);
		hidePasswordIcon.setVisibility(View.VISIBLE);
		passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		passwordInput.setSelection(passwordInput.getText().toString().trim().length());
	}
	
	@Click(R.id.register_jizmm2)
	public void onHidePasswordClick() {
		showPasswordIcon.setVisibility(View.VISIBLE);
		hidePasswordIcon.setVisibility(View.GONE);
		passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		passwordInput.setSelection(passwordInput.getText().toString().trim().length());
	}
	
	@Click(R.id.iv_tongyi) 
	public void onAgreeClick() {
		// Each tap toggles the flag. The icon_select_n drawable marks not agreed and icon_select_p
		// marks agreed.
		if (agreedToTerms) {
			agreedToTerms = false;
			agreeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_select_n));
		} else {
			agreedToTerms = true;
			agreeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_select_p));
		}
	}
	
	@Click(R.id.register_tongyizs) 
	public void onTermsClick() {
		startActivity(new Intent(this, ServiceTermsActivity_.class));
	}
	
	/**
	 * Does not touch views itself. It only counts and posts messages, so the Handler applies the
	 * UI change on its own thread.
	 */
	final void tickCountdown() {
		if (countdownSeconds > 1) {
			countdownSeconds--;
			Message message = new Message();
			message.what = MSG_TICK;
			handler.sendMessage(message);
		} else {
			// Clearing countingDown and restoring 60 here lets the next countdown start from the
			// full value.
			countingDown = false;
			countdownSeconds = 60;
			Message message = new Message();
			message.what = MSG_DONE;
			handler.sendMessage(message);
		}
	}
	
	@Override
	protected void onDestroy() {
		TimerListnerImpl.getInstance().removeObserver(timerListener);
		AccountChangeNotifier.getInstance().removeListener(accountListener);
		// Passing null removes every pending tick or done message, so none is handled after the
		// screen is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
