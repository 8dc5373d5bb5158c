/*
 * Verifies the user by a code before a password change. Sending a code sets counting, which blocks
 * resends until onTimerTick runs the countdown from 60 to zero, posting tick or finish messages to
 * timerHandler and then allowing sends again. Submit checks the typed code with AccountApi, but
 * only while codeReady is true. The timer and account listeners are registered in init and removed
 * in onDestroy.
 */
package com.weldavio.zxht.ui.info.setting;

import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.account.AccountApi;
import com.weldavio.zxht.ui.account.AccountChangeListener;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.ui.account.AccountPrefs;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.info.InfoPreferences;
import com.weldavio.zxht.widget.timer.TimerListner;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.changepaypwd_mail_layout)
public class InfoEmailVerifyActivity extends BaseActivity {
    protected String TAG = "InfoEmailVerifyActivity";

    /**
     * Message codes for timerHandler: one for each tick while counting, one when the countdown
     * ends.
     */
    private static final int MSG_TICK = 1, MSG_FINISH = 2;
	String account = null;
	boolean changePayPwd = false;
	int countdown = 60; // 验证码倒计时
	boolean counting = false; // 是否正在倒计时
	private int verifyType = 0; // 验证码类型，type : 4 = 支付密码， 5 = 登录密码;
	
	/**
	 * Built with this activity as owner; added to the timer singleton in init and removed in
	 * onDestroy.
	 */
	TimerListner timerListener = new InfoEmailVerifyTimerListener(this);
	AccountChangeListener accountListener = new InfoEmailVerifyFinishListener(this);

    @ViewById TextView titleText, methodText,  sendCodeButton;
    @ViewById EditText codeInput;
    @ViewById ImageView clearImage;

    private String code;
    
	@AfterViews
	public void init() {
		TimerListnerImpl.getInstance().addObservers(timerListener);
		AccountChangeNotifier.getInstance().addListener(accountListener);

		titleText.setText(getString(R.string.idyz_sfyz));
		methodText.setText(getString(R.string.idyz_yzfs));

		codeInput.addTextChangedListener(codeWatcher);


		AccountPrefs.getInstance(this);
		// The stored account is passed to both sendRandomCode and checkCode.
		account = AccountPrefs.getInstance(getApplicationContext()) .getAccount();
		changePayPwd = getIntent().getBooleanExtra("key_change_pay_pwd", false);
		if (changePayPwd) {
			titleText.setText(getString(R.string.idyz_init_pay_pwd));
		}
	}

    @Click(R.id.infoforget_back)
    public void onBackClick() {
        finish();
    }
    
    @Click(R.id.infoforget_sendcode)
    public void onSendCodeClick(){
    	// While counting, a resend only shows a toast with the remaining count prefixed to the
    	// limit text, for example 42 followed by that string.
    	if(!counting){
    		// Set before the request, so a second tap during the call is already blocked.
    		counting = true;
    		sendCodeButton.setBackground(getResources().getDrawable(R.drawable.btn_yanzhengma_n));
            
    		// Pay takes priority, so with both flags set the type is 4. With neither set, it keeps
    		// its last value, which is 0 on the first send.
    		if(InfoPreferences.payPwdSet){
    			verifyType = 4; // 支付验证码
    		}else if(InfoPreferences.loginPwdSet){
    			verifyType = 5; // 登录验证码
    		}
    		AccountApi.getInstance().sendRandomCode(this, account, verifyType, 
    				new InfoEmailVerifyCodeRequestCallback(this));
            
        }else{
        	ToastUtil.showToast(this, countdown+getString(R.string.toast_limitTime));
        }    	
    }
    
    @Click(R.id.infoforget_submit)
    public void onSubmitClick(){
    	// Does nothing until codeReady is true.
    	if (codeReady) {
			code = codeInput.getText().toString();
			AccountApi.getInstance().checkCode(this, account, code,
					new InfoEmailVerifyCodeCheckCallback(this));
		}
    }
    
    boolean codeReady = false;
    
    private Handler timerHandler = new InfoEmailVerifyTimerHandler(this);
    /**
     * Example: from 60, sixty calls each post MSG_TICK until the count reaches 0. The next call
     * posts MSG_FINISH and resets the count to 60 for the next send.
     */
    final void onTimerTick() {		
		if (countdown > 0) {
			countdown--;
			Message msg = new Message();
			msg.what = MSG_TICK;
			timerHandler.sendMessage(msg);
		} else {
			counting = false;
			countdown = 60;
			Message msg = new Message();
			msg.what = MSG_FINISH;
			timerHandler.sendMessage(msg);
		}
	}
	    
    /**
     * Created at field initialisation with this activity, then attached to codeInput in init.
     */
    TextWatcher codeWatcher = new EmailCodeWatcher(this);
    
    @Override
	protected void onDestroy() {
		// Unregistering both keeps the singletons from calling back into a destroyed activity.
		TimerListnerImpl.getInstance().removeObserver(timerListener);
		AccountChangeNotifier.getInstance().removeListener(accountListener);
		super.onDestroy();
	}
}
