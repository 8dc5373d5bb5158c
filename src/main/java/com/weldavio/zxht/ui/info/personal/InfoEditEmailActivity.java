/*
 * Binds an email address to the account after code verification. initViews registers a shared
 * timer observer and an account-change listener, and onDestroy removes both. The send-code tap
 * runs a hasBuyer lookup on the typed address, and the verify tap submits the address and code
 * through bindMobileOrEmail. canSendCode, canVerify and codeEntered start false and are not
 * changed within this class; tickCountdown runs the 60-second resend wait through a handler.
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

@EActivity(R.layout.infoeidtemail_layout)
public class InfoEditEmailActivity extends BaseActivity {

    @ViewById
    TextView titleText;
    @ViewById
    TextView hintText;
    @ViewById
    EditText emailInput;
    @ViewById
    EditText codeInput;
    @ViewById
    ImageView iconView;

    private String verifyCode;
    protected String TAG = "InfoEditEmailActivity";
    String email = null;
    boolean canVerify = false;
    /**
     * Seconds of resend wait left; tickCountdown lowers it and puts it back to 60 once it reaches
     * 1.
     */
    int countdownSeconds = 60;
    boolean countingDown = false;
    boolean canSendCode = false;
    boolean codeEntered = false;
    AccountChangeListener accountListener = new EmailFinishListener(this);
    TimerListner timerListener = new EmailTimerListener(this);
    /**
     * These are the what codes for countdownHandler: one per tick, and one when the wait ends.
     */
    private static final int MSG_COUNTDOWN_TICK = 1;
    private static final int MSG_COUNTDOWN_DONE = 2;
    private Handler countdownHandler = new EmailCountdownHandler(this);
    TextWatcher emailWatcher = new EmailInputWatcher(this);
    TextWatcher codeWatcher = new EmailCodeLengthWatcher(this);

    @AfterViews
    public void initViews() {
        TimerListnerImpl.getInstance().addObservers(this.timerListener);
        AccountChangeNotifier.getInstance().addListener(this.accountListener);
        this.titleText.setText(getString(R.string.infobangdingemail_step3));
        this.emailInput.addTextChangedListener(this.emailWatcher);
        this.codeInput.addTextChangedListener(this.codeWatcher);
    }

    @Click(R.id.back)
    public void onBackClicked() {
        finish();
    }

    @Click(R.id.yanzheng_getcode)
    public void onSendCodeClicked() {
        // When sending is blocked the tap is ignored without a toast, unlike the edit screens.
        if (this.canSendCode) {
            this.email = this.emailInput.getText().toString().trim();
            AccountApi.getInstance().hasBuyer(this, this.email, new EmailSendCodeCallback(this));
        }
    }

    @Click(R.id.yanzheng_cancel)
    public void onVerifyClicked() {
        if (this.canVerify) {
            // Without canVerify the tap does nothing; with it but without codeEntered the
            // wrong-code toast appears.
            if (this.codeEntered) {
                this.email = this.emailInput.getText().toString().trim();
                this.verifyCode = this.codeInput.getText().toString().trim();
                // No checkcode is sent here, unlike the change flow in InfoEditEmail3Activity.
                InfoApi.getInstance().bindMobileOrEmail(this, this.email, true, this.verifyCode, new EmailBindCallback(this));
            } else {
                ToastUtil.showToast(this, getString(R.string.toast_yanzhengcw));
            }
        }
    }

    /**
     * Example: at 2 it stores 1 and posts a tick; the next call sees 1, clears countingDown,
     * stores 60 and posts done.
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
        // Undoes both registrations from initViews before the base class tears down.
        TimerListnerImpl.getInstance().removeObserver(this.timerListener);
        AccountChangeNotifier.getInstance().removeListener(this.accountListener);
        super.onDestroy();
    }
}
