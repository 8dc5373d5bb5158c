/*
 * Drives the forgot-password step where the user enters a phone number, asks for a verification
 * code and submits it for checking. Text watchers on the two fields set canGetCode and canSubmit.
 * The click handlers read those flags before calling AccountApi. tick() runs the resend cooldown
 * and hands each step to handler as a message. initViews registers the timer and session listeners
 * with their singletons and onDestroy removes them, so the two must stay paired.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PasswordUtils;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.widget.timer.TimerListner;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.idverify2_layout)
public class PhoneFindPwdActivity extends Activity {
    protected final String TAG = PhoneFindPwdActivity.class.getSimpleName();

    @ViewById TextView titleText;
    @ViewById TextView getCodeText;
    @ViewById EditText phoneEdit;
    @ViewById EditText codeEdit;
    @ViewById ImageView confirmIcon;

    /**
     * Set outside this class: canGetCode by PhoneFindPwdAccountTextWatcher and PhoneFindPwdTimerHandler,
     * canSubmit by PhoneFindPwdCodeTextWatcher. While one is false, its button does nothing.
     */
    boolean canGetCode = false;
    boolean canSubmit = false;
    /**
     * Remaining cooldown steps; starts at 60 and is set back to 60 by tick() once it runs out.
     */
    int countdown = 60;
    /**
     * True from the moment a code request is sent until tick() ends the cooldown; while true, a
     * further tap only shows the remaining count.
     */
    boolean counting = false;
    String phone;
    /**
     * Set on the first send and never cleared here; onNextClick contacts the server only once it
     * is true.
     */
    boolean codeSent = false;

    AccountChangeListener sessionListener = new PhoneFindPwdFinishListener(this);

    @AfterViews
    public void initViews() {
        TimerListnerImpl.getInstance().addObservers(timerListener);
        AccountChangeNotifier.getInstance().addListener(sessionListener);

        titleText.setText(getResources().getString(R.string.forget_password));
        phoneEdit.addTextChangedListener(phoneWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
    }

    @Click(R.id.p2t_btn_left)
    public void onBackClick() {
        finish();
    }

    @Click(R.id.tvHuoqyzm)
    public void onGetCodeClick() {
        if (canGetCode) {
            if (!counting) {
                // Set before the request, so a second tap while it is in flight falls into the
                // else branch instead of sending again.
                counting = true;
                getCodeText.setBackground(getResources().getDrawable(R.drawable.btn_yanzhengma_n));
                codeSent = true;
                phone = phoneEdit.getText().toString().trim();
                AccountApi.getInstance().sendRandomCode(PhoneFindPwdActivity.this, phone, 1,
                        new PhoneFindPwdCodeCallback(PhoneFindPwdActivity.this));
            }
            else {
                // Puts the remaining count in front of the message, e.g. 42 followed by the
                // limit-time text.
                ToastUtil.showToast(this, countdown + getString(R.string.toast_limitTime));
            }
        }
    }

    @Click(R.id.idverify2_queren)
    public void onNextClick() {
        if (canSubmit) {
            phone = phoneEdit.getText().toString().trim();
            verifyCode = codeEdit.getText().toString().trim();
            // Without a sent code there is nothing to check, so only a local toast is shown: a
            // phone-format error if the number is malformed, otherwise the wrong-code message.
            if (codeSent) {
                AccountApi.getInstance()
                        .checkCode(this, phone, verifyCode, new PhoneFindPwdVerifyCallback(this));
            } else {
                if (!PasswordUtils.isPhone(phone)) {
                    ToastUtil.showToast(this, getString(R.string.toast_phonecuo2));
                } else {
                    ToastUtil.showToast(this, getString(R.string.toast_yanzhengcw));
                }
            }
        }
    }

    private String verifyCode;

    private final static int MSG_TICK = 1;
    private final static int MSG_DONE = 2;

    // Counts the resend cooldown down by one step, resetting it once it runs out.
    final void tick() {
        // Counting from 60, the first 59 calls step it down to 1 and post MSG_TICK; the 60th call
        // sees 1, ends counting, restores 60 and posts MSG_DONE.
        if (countdown > 1) {
            countdown--;
            Message msg = new Message();
            msg.what = MSG_TICK;
            handler.sendMessage(msg);
        }
        else {
            counting = false;
            countdown = 60;
            Message msg = new Message();
            msg.what = MSG_DONE;
            handler.sendMessage(msg);
        }
    }

    /**
     * Field initializers run at construction, before initViews, so handler, timerListener and both
     * watchers already exist when they are registered.
     */
    private Handler handler = new PhoneFindPwdTimerHandler(this);

    TimerListner timerListener = new PhoneFindPwdTimerListener(this);

    TextWatcher phoneWatcher = new PhoneFindPwdAccountTextWatcher(this);
    TextWatcher codeWatcher = new PhoneFindPwdCodeTextWatcher(this);

    @Override
    protected void onDestroy() {
        TimerListnerImpl.getInstance().removeObserver(timerListener);
        AccountChangeNotifier.getInstance().removeListener(sessionListener);
        super.onDestroy();
    }
}
