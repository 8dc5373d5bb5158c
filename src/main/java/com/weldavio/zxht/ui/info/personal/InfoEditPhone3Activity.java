/*
 * Collects a new phone number and a verification code and submits them as a phone change.
 * initViews registers a shared timer observer and an account-change listener, and onDestroy
 * removes both. The send-code tap runs a hasBuyer lookup on the typed number, and the verify tap
 * sends the number, the code and the intent's checkcode through modifyMobileOrEmail. canResend,
 * canVerify and codeEntered start false and are not changed within this class. tickCountdown runs
 * the 60-second resend wait by posting messages to a handler.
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

@EActivity(R.layout.infoeidtphone3_layout)
public class InfoEditPhone3Activity extends BaseActivity {

    @ViewById
    TextView titleText;
    @ViewById
    TextView hintText;
    @ViewById
    TextView subtitleText;
    @ViewById
    EditText phoneInput;
    @ViewById
    EditText codeInput;
    @ViewById
    TextView countdownText;
    @ViewById
    ImageView iconView;

    private String verifyCode;
    String phone;
    private String checkCode;
    protected String TAG = "InfoEditPhone3Activity";
    boolean canResend = false;
    boolean canVerify = false;
    /**
     * Seconds before a code may be requested again; shown in the wait toast and reset to 60 by
     * tickCountdown.
     */
    int countdownSeconds = 60;
    boolean countingDown = false;
    boolean codeEntered = false;
    /**
     * Overwritten in initViews from the getCodePhoneOrEmail extra, which defaults to true, and
     * passed boxed as the second argument to modifyMobileOrEmail.
     */
    private boolean codeByPhoneOrEmail = true;
    AccountChangeListener accountListener = new InfoEditPhone3Callback(this);
    TimerListner timerListener = new PhoneStep3CountdownListener(this);
    /**
     * These are the what codes for countdownHandler: one per tick and one when the wait ends.
     */
    private static final int MSG_COUNTDOWN_TICK = 1;
    private static final int MSG_COUNTDOWN_DONE = 2;
    private Handler countdownHandler = new PhoneStep3CountdownHandler(this);
    TextWatcher phoneWatcher = new PhoneNumberTextWatcher(this);
    TextWatcher codeWatcher = new PhoneCodeTextWatcher(this);

    @AfterViews
    public void initViews() {
        // Each registration here has a matching removal in onDestroy.
        TimerListnerImpl.getInstance().addObservers(this.timerListener);
        AccountChangeNotifier.getInstance().addListener(this.accountListener);
        this.titleText.setText(getResources().getString(R.string.infoeditphone_step3));
        this.hintText.setText(getString(R.string.idyz_yzfs));
        this.subtitleText.setText(getString(R.string.infoeditphone_step3));
        this.phoneInput.addTextChangedListener(this.phoneWatcher);
        this.codeInput.addTextChangedListener(this.codeWatcher);
        this.codeByPhoneOrEmail = getIntent().getBooleanExtra("getCodePhoneOrEmail", true);
    }

    @Click(R.id.back)
    public void onBackClicked() {
        finish();
    }

    @Click(R.id.yanzheng_getcode)
    public void onSendCodeClicked() {
        if (this.canResend) {
            this.phone = this.phoneInput.getText().toString().trim();
            AccountApi.getInstance().hasBuyer(this, this.phone, new PhoneStep3SendCodeCallback(this));
        } else {
            // For example, with 37 seconds left the toast starts with 37 followed by the limit
            // text.
            ToastUtil.showToast(this, this.countdownSeconds + getString(R.string.toast_limitTime));
        }
    }

    @Click(R.id.yanzheng_cancel)
    public void onVerifyClicked() {
        if (this.canVerify) {
            if (this.codeEntered) {
                // Read when tapped; null if the launching intent carried no checkcode extra.
                this.checkCode = getIntent().getStringExtra("checkcode");
                this.phone = this.phoneInput.getText().toString().trim();
                this.verifyCode = this.codeInput.getText().toString().trim();
                // Passes false as the third argument, where InfoEditEmail3Activity passes true
                // with an email address.
                InfoApi.getInstance().modifyMobileOrEmail(this, Boolean.valueOf(this.codeByPhoneOrEmail), false, this.phone, this.verifyCode, this.checkCode, new PhoneStep3VerifyCallback(this));
            } else {
                ToastUtil.showToast(this, getString(R.string.toast_yanzhengcw));
            }
        }
    }

    /**
     * At 60 a call stores 59 and posts a tick; at 1 it clears countingDown, stores 60 and posts
     * done, so 0 is never stored.
     */
    final void tickCountdown() {
        if (this.countdownSeconds > 1) {
            this.countdownSeconds = this.countdownSeconds - 1;
            Message msg = new Message();
            msg.what = MSG_COUNTDOWN_TICK;
            this.countdownHandler.sendMessage(msg);
            return;
        }
        this.countingDown = false;
        this.countdownSeconds = 60;
        Message msg2 = new Message();
        msg2.what = MSG_COUNTDOWN_DONE;
        this.countdownHandler.sendMessage(msg2);
    }

    @Override
    protected void onDestroy() {
        TimerListnerImpl.getInstance().removeObserver(this.timerListener);
        AccountChangeNotifier.getInstance().removeListener(this.accountListener);
        super.onDestroy();
    }
}
