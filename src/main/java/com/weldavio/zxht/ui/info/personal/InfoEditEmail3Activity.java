/*
 * Collects a new email address and a verification code and submits them as an email change.
 * initViews registers a shared timer observer and an account-change listener, and onDestroy
 * removes both. The send-code tap runs a hasBuyer lookup on the typed address, and the verify tap
 * sends the address, the code and the intent's checkcode through modifyMobileOrEmail. canResend,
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

@EActivity(R.layout.infoeidtemail3_layout)
public class InfoEditEmail3Activity extends BaseActivity {

    @ViewById
    TextView titleText;
    @ViewById
    TextView hintText;
    @ViewById
    TextView subtitleText;
    @ViewById
    EditText emailInput;
    @ViewById
    EditText codeInput;
    @ViewById
    TextView countdownText;
    @ViewById
    ImageView iconView;

    private String verifyCode;
    String email;
    private String checkCode;
    protected String TAG = "InfoEditEmail3Activity";
    boolean canResend = false;
    boolean canVerify = false;
    /**
     * Seconds left before a code can be sent again; reset to 60 by tickCountdown and shown in the
     * wait toast.
     */
    int countdownSeconds = 60;
    boolean countingDown = false;
    boolean codeEntered = false;
    /**
     * Defaults to true and is overwritten in initViews from the getCodePhoneOrEmail extra, then
     * passed boxed to modifyMobileOrEmail.
     */
    private boolean codeByPhoneOrEmail = true;
    AccountChangeListener accountListener = new InfoEditEmail3Callback(this);
    TimerListner timerListener = new Email3CountdownListener(this);
    /**
     * These are the what codes for countdownHandler: a tick while seconds remain, then a done
     * message when the wait resets.
     */
    private static final int MSG_COUNTDOWN_TICK = 1;
    private static final int MSG_COUNTDOWN_DONE = 2;
    private Handler countdownHandler = new InfoEditEmailCountdownHandler(this);
    TextWatcher emailWatcher = new Email3InputWatcher(this);
    TextWatcher codeWatcher = new Email3CodeLengthWatcher(this);

    @AfterViews
    public void initViews() {
        // Each registration here is paired with a removal in onDestroy.
        TimerListnerImpl.getInstance().addObservers(this.timerListener);
        AccountChangeNotifier.getInstance().addListener(this.accountListener);
        this.titleText.setText(getResources().getString(R.string.infoeditemail_step3));
        this.hintText.setText(getString(R.string.idyz_yzfs));
        this.subtitleText.setText(getString(R.string.infoeditemail_step3));
        this.emailInput.addTextChangedListener(this.emailWatcher);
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
            this.email = this.emailInput.getText().toString().trim();
            AccountApi.getInstance().hasBuyer(this, this.email, new InfoEditEmailVerifyListener(this));
        } else {
            // The toast leads with the seconds left, e.g. 42 followed by the limit text.
            ToastUtil.showToast(this, this.countdownSeconds + getString(R.string.toast_limitTime));
        }
    }

    @Click(R.id.yanzheng_cancel)
    public void onVerifyClicked() {
        if (this.canVerify) {
            if (this.codeEntered) {
                // Read at tap time; getStringExtra yields null when the launching intent did not
                // include it.
                this.checkCode = getIntent().getStringExtra("checkcode");
                this.email = this.emailInput.getText().toString().trim();
                this.verifyCode = this.codeInput.getText().toString().trim();
                // Passes true as the third argument, where InfoEditPhone3Activity passes false
                // with a phone number.
                InfoApi.getInstance().modifyMobileOrEmail(this, Boolean.valueOf(this.codeByPhoneOrEmail), true, this.email, this.verifyCode, this.checkCode, new Email3VerifyCallback(this));
            } else {
                ToastUtil.showToast(this, getString(R.string.toast_yanzhengcw));
            }
        }
    }

    /**
     * Each call steps the wait: at 60 it drops to 59 and posts a tick; at 1 it clears
     * countingDown, resets to 60 and posts done, so 0 is never stored.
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
        if (this.countdownHandler != null) {
            this.countdownHandler = null;
        }
        TimerListnerImpl.getInstance().removeObserver(this.timerListener);
        AccountChangeNotifier.getInstance().removeListener(this.accountListener);
        super.onDestroy();
    }
}
