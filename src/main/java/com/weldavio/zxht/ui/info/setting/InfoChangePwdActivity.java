/*
 * Lets the user choose how to prove identity before a password change. At setup it registers an
 * account listener and reads the stored account. It shows the phone layout when an account exists
 * and the email layout when it is empty, and the key_change_pay_pwd extra switches the title.
 * Phone actions proceed only when an account is stored and email actions only when it is empty;
 * the wrong choice shows a toast instead. Whichever verify screen opens receives changePayPwd. The
 * listener is removed in onDestroy.
 */
package com.weldavio.zxht.ui.info.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.account.AccountChangeListener;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.ui.account.AccountPrefs;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.util.StringUtils2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 修改密码
 */
@EActivity(R.layout.forgetpassword1_layout)
public class InfoChangePwdActivity extends BaseActivity {
	@ViewById
	TextView titleText, methodText, // 标题
	    phoneVerifyHint, emailVerifyHint, // 根据验证与否，显示不同的Hint
	    phoneVerifyAction, emailVerifyAction, // 根据验证与否，显示不同的Action
	    phoneBindHint, emailBindHint, phoneChangeAction, emailChangeAction; // 更改，对应的提示

	/**
	 * Null until chooseVerifyMode reads it from AccountPrefs; all four click handlers branch on
	 * whether it is empty.
	 */
	private String account = null;
	boolean changePayPwd = false;
	
	/**
	 * Added to the shared notifier in init and removed in onDestroy, so the notifier holds this
	 * screen only between those two calls.
	 */
	AccountChangeListener accountListener = new InfoChangePwdSuccessListener(this);
		
	@AfterViews
	public void init() {
		AccountChangeNotifier.getInstance().addListener(accountListener);

		titleText.setText(getString(R.string.idyz_sfyz));
		methodText.setText(getString(R.string.idyz_yzfs));
		phoneVerifyHint.setText(getString(R.string.register_phoneyz));
		emailVerifyHint.setText(getString(R.string.register_emailyz));
		
		// It needs only the stored account, so it can run before the extra is read.
		chooseVerifyMode();
		
		// Defaults to false, so a plain launch keeps the identity-check title set above.
		changePayPwd = getIntent().getBooleanExtra("key_change_pay_pwd", false);
		if (changePayPwd) {
			titleText.setText(getString(R.string.idyz_init_pay_pwd));
		}
	}

	// 根据当前用户绑定的账号类型[手机或邮箱]，显示相应的重置方式
	private void chooseVerifyMode() {
		account = AccountPrefs.getInstance(getApplicationContext()) .getAccount();

		if (StringUtils2.isEmpty(account)) {
			showEmailLayout();
		} else {
			showPhoneLayout();
		}
	}

	@Click(R.id.infoforget_back)
	public void onBackClick() {
		finish();
	}

	@Click(R.id.infochange_verifybtn)
	public void onPhoneVerifyClick() {
		// Without a stored account the phone screen is not opened; a toast is shown instead.
		if (StringUtils2.isEmpty(account)) {
			ToastUtil.showToast(this, R.string.infosetting_account);
		} else {
			Intent intent = new Intent(this, InfoPhoneVerifyActivity_.class);
			intent.putExtra("key_change_pay_pwd", changePayPwd);
			startActivity(intent);
		}
	}

	@Click(R.id.infochange_verifychange)
	public void onPhoneChangeClick() {
		if (StringUtils2.isEmpty(account)) {
			ToastUtil.showToast(this, R.string.infosetting_account);
		} else {
			Intent intent = new Intent(this, InfoPhoneVerifyActivity_.class);
			intent.putExtra("key_change_pay_pwd", changePayPwd);
			startActivity(intent);
			// Re-applies the phone layout behind the screen just opened.
			showPhoneLayout();
		}
	}
	@Click(R.id.infochange_sendemail)
	public void onEmailVerifyClick() {
		// Mirror of the phone case: the email screen opens only when the stored account is empty,
		// and otherwise the same toast is shown.
		if (StringUtils2.isEmpty(account)) {
			Intent intent = new Intent(this, InfoEmailVerifyActivity_.class);
			intent.putExtra("key_change_pay_pwd", changePayPwd);
			startActivity(intent);
			showEmailLayout();
		} else {
			ToastUtil.showToast(this, R.string.infosetting_account);
		}
	}

	@Click(R.id.infochange_emailchange)
	public void onEmailChangeClick() {
		if (StringUtils2.isEmpty(account)) {
			Intent intent = new Intent(this, InfoEmailVerifyActivity_.class);
			intent.putExtra("key_change_pay_pwd", changePayPwd);
			startActivity(intent);
		} else {
			ToastUtil.showToast(this, R.string.infosetting_account);
		}
	}

	// 显示“更改邮箱”布局, 隐藏“更改手机”布局
	private void showEmailLayout() {
		phoneBindHint.setVisibility(View.GONE);
		phoneChangeAction.setVisibility(View.VISIBLE);
		phoneVerifyHint.setVisibility(View.GONE);
		phoneVerifyAction.setVisibility(View.VISIBLE);
		emailBindHint.setVisibility(View.GONE);
		emailChangeAction.setVisibility(View.VISIBLE);
		emailVerifyHint.setVisibility(View.GONE);
		emailVerifyAction.setVisibility(View.VISIBLE);
		// The hint texts move onto the action views, since the hint views are hidden in this
		// layout.
		phoneVerifyAction.setText(getString(R.string.register_phoneyz));
		emailVerifyAction.setText(getString(R.string.register_emailyz));
	}

	// 显示“更改手机”布局，隐藏“更改邮箱”布局
	private void showPhoneLayout() {
		phoneBindHint.setVisibility(View.VISIBLE);
		phoneChangeAction.setVisibility(View.GONE);
		phoneVerifyHint.setVisibility(View.VISIBLE);
		phoneVerifyAction.setVisibility(View.GONE);
		emailBindHint.setVisibility(View.VISIBLE);
		emailChangeAction.setVisibility(View.GONE);
		emailVerifyHint.setVisibility(View.VISIBLE);
		emailVerifyAction.setVisibility(View.GONE);
		// The same texts go back on the hint views, which are the visible ones here.
		phoneVerifyHint.setText(getString(R.string.register_phoneyz));
		emailVerifyHint.setText(getString(R.string.register_emailyz));
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy so the notifier stops calling into this screen.
		AccountChangeNotifier.getInstance().removeListener(accountListener);
		super.onDestroy();
	}
}
