/*
 * Verification step for the phone path of changing or binding a contact, laid out like the email
 * variant but passing false to InfoApi. initViews registers the timer and account listeners, sets
 * the title, hint and step texts from the static InfoPreferences values and attaches the code
 * watcher. onDestroy removes both listeners. A send click blocks further sends, maps phoneEmailBtn
 * to a channel and calls requestModifyCode. tick counts the 60-second lockout down and frees
 * sending at the end. A submit click sends the untrimmed code to checkModifyCode with a result
 * listener.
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

@EActivity(R.layout.changepaypwd_phone_layout)
public class InfoEditPhoneMoblie2Activity extends BaseActivity{

	protected static final String logTag = "InfoEditPhoneMoblie2Activity";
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
	
	
	/**
	 * Starts false and gates submit clicks. No code in this class makes it true.
	 */
	boolean canSubmit = false;
	
	int countdownSeconds = 60;
	/**
	 * Raised by a send click and lowered only by the last tick of the countdown. Clicks made while
	 * it is raised show the remaining seconds instead of sending.
	 */
	boolean sendingCode = false;
	String verifyCode;
	private int channelType;
    private static final int MSG_TICK = 1;
    private static final int MSG_FINISHED = 2;
    
    AccountChangeListener accountListener = new MobileStep2CloseListener(this);
    
    TimerListner timerListener = new MobileStep2CountdownListener(this);
    
    private Handler handler = new MobileStep2CountdownHandler(this);
    
    TextWatcher codeWatcher = new PhoneCodeSubmitTextWatcher(this);
    
    @AfterViews
	public void initViews() {
    	TimerListnerImpl.getInstance().addObservers(timerListener);
    	AccountChangeNotifier.getInstance().addListener(accountListener);
    	
    	// The title comes from whether phoneEmailBangding is nonzero (bind) or zero (edit). The
    	// step text then depends on phoneEmailBtn being 1 (phone) or anything else (email).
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
    		// Setting the flag before the asynchronous request means a quick double click cannot
    		// send two requests.
    		sendingCode = true;
    		sendButton.setBackground(getResources().getDrawable(R.drawable.btn_yanzhengma_n));
    		
    		// phoneEmailBtn 2 maps to channel 0 and every other value maps to 1. The phone row in
    		// InfoPresonActivity saves 1, so that path gets channel 1.
    		if(InfoPreferences.phoneEmailBtn == 2){
    			channelType = 0;
    		}else{
    			channelType = 1;
    		}
    		
    		InfoApi.getInstance().requestModifyCode(this, false, 
					channelType, new PhoneEditRequestCodeListener(this));
    	} else {
    		// The toast text is the live count followed by the limit string, for example 37 and
    		// then toast_limitTime.
    		ToastUtil.showToast(this, countdownSeconds+getString(R.string.toast_limitTime));
    	}
	}
    
    @Click(R.id.re_submit_password)
   	public void onSubmitClicked() {
    	if (canSubmit) {
    		verifyCode = codeInput.getText().toString();
    		InfoApi.getInstance().checkModifyCode(this, false, verifyCode,
					new PhoneVerifyResultListener(this));
    	}
   	}

    
    /**
     * 公用的倒计时方法
     */
    final void tick() {
        // While the count is above 1 it drops by one and MSG_TICK is posted. At 1 the lockout
        // ends, the count goes back to 60 and MSG_FINISHED is posted. Sixty calls make up one full
        // run.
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
		// These removals match the additions in initViews, so the timer and notifier singletons
		// stop reaching this activity once it is gone.
		TimerListnerImpl.getInstance().removeObserver(timerListener);
    	AccountChangeNotifier.getInstance().removeListener(accountListener);
		super.onDestroy();
	}
}
