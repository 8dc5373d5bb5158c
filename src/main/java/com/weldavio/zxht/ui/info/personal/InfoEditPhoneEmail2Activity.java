/*
 * Verification step of changing or binding a contact, where the user asks for a code and then
 * submits it. initViews registers the timer and account listeners, picks the title, hint and step
 * texts from the static InfoPreferences values and attaches the code watcher. onDestroy removes
 * both listeners. A send click locks further sends, turns phoneEmailBtn into a channel and calls
 * requestModifyCode with true, and tick runs the 60-second lockout and releases it at the end. A
 * submit click passes the typed code and true to checkModifyCode.
 */
package com.weldavio.zxht.ui.info.personal;

import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.account.AccountChangeListener;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.info.InfoApi;
import com.weldavio.zxht.ui.info.InfoPreferences;
import com.weldavio.zxht.widget.timer.TimerListner;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 
 * 要同时支持手机修改和邮箱修改
 */
@EActivity(R.layout.changepaypwd_mail_layout)
public class InfoEditPhoneEmail2Activity extends BaseActivity {

	protected String logTag = "InfoEmailVerifyActivity";
	
	@ViewById
	TextView titleView;
	
	@ViewById
	TextView hintView;
	
	@ViewById
	TextView stepView;
	
	@ViewById
	TextView sendButton;
	
	@ViewById
	EditText codeInput;
	
	@ViewById
	ImageView clearIcon;
	
	String verifyCode;
	
	/**
	 * Starts false and gates submit clicks. Nothing in this class sets it to true.
	 */
	boolean canSubmit = false;
	
	int countdownSeconds = 60;
	/**
	 * True from a send click until tick finishes the countdown. While it is true, another click
	 * only shows the seconds remaining.
	 */
	boolean sendingCode = false;
	
	private int channelType;
	
    private static final int MSG_TICK = 1;
    private static final int MSG_FINISHED = 2;
    
    AccountChangeListener accountListener = new EmailStep2CloseListener(this);
    
    TimerListner timerListener = new EmailStep2CountdownListener(this);
    
    private Handler handler = new EmailStep2CountdownHandler(this);
    
    TextWatcher codeWatcher = new EmailStep2CodeWatcher(this);
    
    @AfterViews
	public void initViews() {
    	TimerListnerImpl.getInstance().addObservers(timerListener);
    	AccountChangeNotifier.getInstance().addListener(accountListener);
    	
		// A nonzero binding value picks the bind title and a zero value picks the edit title.
		// Within either branch, phoneEmailBtn 1 picks the phone step text and any other value
		// picks the email one.
		if(InfoPreferences.phoneEmailBangding != 0){
    		titleView.setText(getString(R.string.infobangdingphone_title));
    		hintView.setText(getString(R.string.idyz_yzfs));
    		if(InfoPreferences.phoneEmailBtn == 1){
    			stepView.setText(getString(R.string.infobangdingphone_step3));
    		}else{
    			stepView.setText(getString(R.string.infobangdingemail_step3));
    		}
    	}else{
    		titleView.setText(getString(R.string.infoeditphone_title));
    		hintView.setText(getString(R.string.idyz_yzfs));
    		if(InfoPreferences.phoneEmailBtn == 1){
    			stepView.setText(getString(R.string.infoeditphone_step3));
    		}else{
    			stepView.setText(getString(R.string.infoeditemail_step3));
    		}
    	}
		
		codeInput.addTextChangedListener(codeWatcher);
	}
    
    @Click(R.id.toolbar_btn_back)
	public void onBackClicked() {
		finish();
	}
    
    @Click(R.id.re_yanzhengma)
	public void onSendCodeClicked() {
    	if (!sendingCode) {
    		// The flag is raised before the request goes out, so a second click during the call
    		// already lands in the toast branch.
    		sendingCode = true;
    		sendButton.setBackground(getResources().getDrawable(R.drawable.btn_yanzhengma_n));
    		
    		// For example, the email row saves 2 and gets channel 0, while the phone row saves 1
    		// and gets channel 1. Any value other than 2 also gives 1.
    		if(InfoPreferences.phoneEmailBtn == 2){
    			channelType = 0;
    		}else{
    			channelType = 1;
    		}
    		
    		InfoApi.getInstance().requestModifyCode(this, true,
    				channelType, new EmailStep2RequestCodeCallback(this));
    	} else {
    		// Puts the current count in front of the limit text, so at 42 seconds left the toast
    		// starts with "42".
    		ToastUtil.showToast(this, countdownSeconds+getString(R.string.toast_limitTime));
    	}
	}
    
    @Click(R.id.re_submit_password)
   	public void onSubmitClicked() {
    	if (canSubmit) {
    		// The code is read without trimming and sent as typed.
    		verifyCode = codeInput.getText().toString();
    		
    		InfoApi.getInstance().
    		checkModifyCode(this, true, 
    				verifyCode, new EmailStep2NextCallback(this));
    	}
   	}
    
    

    /**
     * 公用的倒计时方法
     */
    final void tick() {
        // Starting from 60, calls 1 to 59 step down to 1, each posting MSG_TICK. Call 60 releases
        // sendingCode, restores 60 and posts MSG_FINISHED.
        if(countdownSeconds > 1) {
            countdownSeconds--;

            Message message = new Message();
            message.what = MSG_TICK;
            handler.sendMessage(message);
        } else {
        	sendingCode = false;
        	countdownSeconds = 60;
            Message message = new Message();
            message.what = MSG_FINISHED;
            handler.sendMessage(message);
        }
    }

	@Override
	protected void onDestroy() {
		// Unregistering here pairs with the registration in initViews, so neither shared singleton
		// keeps calling a destroyed activity.
		TimerListnerImpl.getInstance().removeObserver(timerListener);
    	AccountChangeNotifier.getInstance().removeListener(accountListener);
		super.onDestroy();
	}
}
