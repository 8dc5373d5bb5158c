/*
 * Screen that takes a phone number and a verification code and runs a 60-second resend countdown.
 * initViews registers the timer and account listeners and attaches one text watcher to each input,
 * and onDestroy removes both listeners. A send click passes the trimmed number to
 * AccountApi.hasBuyer. A submit click either binds the number through InfoApi or checks its format
 * and shows a toast. tick moves the countdown on and reports each step to the handler as a
 * message.
 */
package com.weldavio.zxht.ui.info.personal;

import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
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
import com.weldavio.zxht.ui.info.InfoApi;
import com.weldavio.zxht.widget.timer.TimerListner;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.infoeidtephone_layout)
public class InfoEditPhoneActivity extends BaseActivity{

	protected String logTag = "InfoEditPhoneActivity";
	
	@ViewById
	TextView titleView;
	
	@ViewById
	TextView hintView;
	
	@ViewById
	EditText phoneInput;
	@ViewById
	EditText codeInput;
	
	@ViewById
	ImageView clearIcon;
	
	String phoneNumber = null;
	/**
	 * Starts false, so submit clicks are ignored until it becomes true. The same holds for
	 * canSendCode and send clicks, and no code in this class assigns either flag.
	 */
	boolean canSubmitCode = false;
	
	/**
	 * Seconds left in the countdown. tick lowers it and puts it back to 60 when it reaches 1.
	 */
	int countdownSeconds = 60;
	boolean counting = false;
	boolean canSendCode = false;
	boolean isBindingNew = false;
	
	private String verifyCode;
    private static final int MSG_TICK = 1;
    private static final int MSG_FINISHED = 2;
	
	@AfterViews
	public void initViews() {
		TimerListnerImpl.getInstance().addObservers(timerListener);
		AccountChangeNotifier.getInstance().addListener(accountListener);
		
		titleView.setText(getString(R.string.infobangdingphone_step3));
		
		phoneInput.addTextChangedListener(phoneWatcher);
		codeInput.addTextChangedListener(codeWatcher);
	}

	@Click(R.id.toolbar_btn_back)
	public void onBackClicked() {
		finish();
	}
	
	@Click(R.id.re_yanzhengma)
	public void onSendCodeClicked() {
		if (canSendCode) {
			phoneNumber = phoneInput.getText().toString().trim();
			
			AccountApi.getInstance()
			.hasBuyer(this, phoneNumber, 
					new PhoneSendCodeCallback(this));
		}
	}
	
	@Click(2131362286)
	public void onSubmitClicked() {
		if (canSubmitCode) {
			phoneNumber = phoneInput.getText().toString().trim();
			verifyCode = codeInput.getText().toString().trim();
			
			// In bind mode the trimmed number and code go to bindMobileOrEmail with false as the
			// flag argument. The other branch sends no request at all.
			if(isBindingNew){
				InfoApi.getInstance().bindMobileOrEmail(InfoEditPhoneActivity.this, phoneNumber, false, 
						verifyCode, new PhoneBindCallback(this));
			}else{
				if(!PasswordUtils.isPhone(phoneNumber)){
					ToastUtil.showToast(this, getString(R.string.toast_phonecuo2));
					return;
				}
				
				ToastUtil.showToast(this, getString(R.string.toast_yanzhengcw));
			}
		}
	}
	
	/**
	 * Each call lowers the count by one and posts MSG_TICK while the count is above 1. The call
	 * after that clears counting, restores 60 and posts MSG_FINISHED. Starting from 60, calls 1 to
	 * 59 bring it down to 1, and call 60 ends the run.
	 */
	final void tick() {
        if(countdownSeconds > 1) {
            countdownSeconds--;

            Message message = new Message();
            message.what = MSG_TICK;
            handler.sendMessage(message);
        } else {
        	counting = false;
        	countdownSeconds = 60;
            Message message = new Message();
            message.what = MSG_FINISHED;
            handler.sendMessage(message);
        }
	}

	AccountChangeListener accountListener = new PhoneCloseListener(this);
	TimerListner timerListener = new PhoneCountdownListener(this);
	
    private Handler handler = new PhoneCountdownHandler(this);
	
	TextWatcher phoneWatcher = new PhoneNumberWatcher(this); 
	TextWatcher codeWatcher = new PhoneCodeWatcher(this);

	@Override
	protected void onDestroy() {
		// Removing both listeners from the shared singletons keeps them from calling into this
		// activity after it is destroyed.
		TimerListnerImpl.getInstance().removeObserver(timerListener);
		AccountChangeNotifier.getInstance().removeListener(accountListener);
		super.onDestroy();
	}

}
