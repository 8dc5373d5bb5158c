/*
 * Collects and submits a new password. Submit trims both fields and checks them in order: neither
 * blank, no invalid characters in either, both equal, and length at least 6. The first failing
 * check shows its toast and stops. When all pass, it MD5-hashes both values, lowercases the
 * results, and sends them with the account from the intent. It uses the login API if the login
 * flag was set at init, otherwise the pay API if the pay flag was set, otherwise it does nothing.
 */
package com.weldavio.zxht.ui.info.setting;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PasswordUtils;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.account.AccountApi;
import com.weldavio.zxht.ui.account.AccountChangeListener;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.info.InfoPreferences;
import com.weldavio.zxht.util.Md5Helper;
import com.weldavio.zxht.util.StringUtils2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.newpassword_layout)
public class InfoNewPwdActivity extends BaseActivity {
	protected String TAG = "InfoNewPwdActivity";
	
	@ViewById
	TextView titleText, subtitleText;
	@ViewById
	EditText newPwdInput, confirmInput;
	@ViewById
	ImageView backImage;
	
	private String pwd;
	private String confirmPwd;
	String account;
    /**
     * Both modes are copied from InfoPreferences in init, so changes to those flags afterwards are
     * not seen by this screen.
     */
    private boolean payMode = false;
    private boolean loginMode = false;
    public final int defaultType = 1;
	
	/**
	 * Added to the notifier in init and removed in onDestroy.
	 */
	AccountChangeListener accountListener = new InfoNewPwdSuccessListener(this);
	
	@AfterViews
	public void init() {
		AccountChangeNotifier.getInstance().addListener(accountListener);
		
		titleText.setText(getResources().getString(R.string.newpwd_title));
		subtitleText.setText(getString(R.string.idyz_yzfs));
		
		payMode = InfoPreferences.payPwdSet;
		loginMode = InfoPreferences.loginPwdSet;
	}
	
	@Click(R.id.infoforget_back)
	public void onBackClick(){
		finish();
	}
	
	@Click(R.id.infochangenew_submit)
	public void onSubmitClick(){
		pwd = newPwdInput.getText().toString().trim();
		confirmPwd = confirmInput.getText().toString().trim();
		if (StringUtils2.isBlank(pwd) || StringUtils2.isBlank(confirmPwd)) {
			ToastUtil.showToast(this, getResources().getString(R.string.toast_newpwd1));
		} else if (PasswordUtils.hasInvalidChars(pwd)) {
			ToastUtil.showToast(this, getString(R.string.toast_mimageshi));
		} else if (PasswordUtils.hasInvalidChars(confirmPwd)) {
			ToastUtil.showToast(this, getString(R.string.toast_mimageshi));
		} else if (!pwd.equals(confirmPwd)) {
			ToastUtil.showToast(this, getResources().getString(R.string.toast_newpwd2));
		} else if (pwd.length() < 6 || confirmPwd.length() < 6) {
			ToastUtil.showToast(this, getResources().getString(R.string.toast_newpwd3));
		}else {
			// Read only on submit. If the extra is missing, this is null and is passed on to the
			// API call as it is.
			account = getIntent().getStringExtra("account");
			// Login takes priority over pay when both flags are true.
			if(loginMode){				 
				AccountApi.getInstance().modifyPassword(this,
						account, Md5Helper.getInstance().md5(pwd).toLowerCase(), Md5Helper.getInstance().md5(confirmPwd).toLowerCase(),
						new InfoNewPwdLoginCallback(this));
	        }else if(payMode){
				AccountApi.getInstance().modifyPayPassword(this,
						account, Md5Helper.getInstance().md5(pwd).toLowerCase(), Md5Helper.getInstance().md5(confirmPwd).toLowerCase(),
						new InfoNewPwdPayCallback(this));
	        }
		}
	}
	
	@Override
    protected void onDestroy() {
		// Removing the listener before super.onDestroy keeps the notifier from reaching this
		// screen after it is gone.
		AccountChangeNotifier.getInstance().removeListener(accountListener);
        super.onDestroy();
    }
}
