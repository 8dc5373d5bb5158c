/*
 * Runs phone-number registration: the user asks for a code, enters it with a password, accepts the
 * terms and submits, and handleLoginResult then stores the returned buyer as the logged-in
 * account. The send-code tap first calls AccountApi.hasBuyer and leaves the rest to
 * PhoneRegisterCodeCallback. The register tap checks the inputs locally in a fixed order and calls
 * addBuyer only after all pass. tick() drives the resend cooldown through handler, and the timer
 * and session listeners are registered in initViews and removed in onDestroy.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PasswordUtils;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.BuyerData;
import com.weldavio.zxht.ui.info.InfoBuyerEntity;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.msg.MsgInfoManager;
import com.weldavio.zxht.util.Md5Helper;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.timer.TimerListner;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.register_layout)
public class PhoneRegisterActivity extends Activity {
    @ViewById TextView titleText;
    @ViewById TextView getCodeText;
    @ViewById Button submitButton;
    @ViewById EditText phoneEdit;
    @ViewById EditText codeEdit;
    @ViewById EditText passwordEdit;
    @ViewById ImageView hidePwdIcon;
    @ViewById ImageView showPwdIcon;
    @ViewById ImageView agreeIcon;
    @ViewById TextView termsText;
    private String verifyCode = null;
    public final int mode = 1;
    private final static String REGISTER_TYPE = "1";
    String password = null;
    String phone = null;
    boolean canGetCode = false;
    /**
     * Starts true, so registration goes ahead unless the user has turned the agreement icon off.
     */
    private boolean agreed = true;
    int countdown = 60;
    /**
     * tick() clears codeSent at the end of the cooldown, and codeVerified must be true before
     * onRegisterClick will call addBuyer; neither is set to true in this class.
     */
    boolean codeSent = false;
    boolean codeVerified = false;

    AccountChangeListener sessionListener = new PhoneRegisterFinishListener(this);

    @AfterViews
    public void initViews() {
        TimerListnerImpl.getInstance().addObservers(timerListener);
        AccountChangeNotifier.getInstance().addListener(sessionListener);

        titleText.setText(getString(R.string.register_title));
        // Html.fromHtml turns the u tags into an underline span, so the terms text shows
        // underlined.
        termsText.setText(Html.fromHtml("<u>同意遵守《服务条款》</u>"));
        phoneEdit.addTextChangedListener(textWatcher);
    }

    @Click(R.id.p2t_btn_left)
    public void onBackClick() {
        finish();
    }

    @Click(R.id.register_yanzheng)
    public void onSendCodeClick() {
        if (canGetCode) {
            phone = phoneEdit.getText().toString().trim();
            // Whether the number is already registered is asked before any code is sent; the
            // callback receives the answer.
            AccountApi.getInstance().hasBuyer(this, phone, new PhoneRegisterCodeCallback(this));
        }
    }

    @Click(R.id.register_zhuce)
    public void onRegisterClick() {
        if (agreed) {
            phone = phoneEdit.getText().toString().trim();
            verifyCode = codeEdit.getText().toString().trim();
            password = passwordEdit.getText().toString().trim();
            // Checks run in order, and the first failure shows its toast and stops; e.g. a
            // non-empty but malformed number such as 138 gets the format message, not the
            // empty-code one.
            if (StringUtils2.isEmpty(phone)) {
                ToastUtil.showToast(this, getString(R.string.toast_phonecuo));
            } else if (!PasswordUtils.isPhone(phone)) {
                ToastUtil.showToast(this, getString(R.string.toast_phonecuo2));
            } else if (StringUtils2.isEmpty(verifyCode)) {
                ToastUtil.showToast(this, getString(R.string.toast_yanzhengnull));
            } else if (!codeVerified) {
                ToastUtil.showToast(this, getString(R.string.toast_yanzhengcw));
            } else if (StringUtils2.isEmpty(password)) {
                ToastUtil.showToast(this, getString(R.string.toast_newpwdnull));
            } else if (PasswordUtils.isInvalidPassword(password)) {
                ToastUtil.showToast(this, getString(R.string.toast_mimageshi));
            } else {
                // The password is sent as the lowercased result of Md5Helper.md5 on the trimmed
                // text, not as typed.
                AccountApi.getInstance().addBuyer(this, phone, Md5Helper.getInstance().md5(password)
                        .toLowerCase(), verifyCode, new PhoneRegisterAddBuyerCallback(this));
            }
        } else {
            ToastUtil.showToast(this, getString(R.string.toast_fuwutk));
        }
    }

    void handleLoginResult(BuyerData buyerData) {
        if (buyerData != null) {
            String savedAccount = AccountPrefs.getInstance(getApplicationContext()).getAccount();
            // Messages are cleared only when a different, non-empty account was stored before, so
            // registering the same number again keeps them; the clear uses the new buyer's id.
            if (!StringUtils2.isEmpty(savedAccount) && !StringUtils2.isEmpty(phone) && !phone.equals(savedAccount)) {
                MsgInfoManager.getInstance(getApplicationContext()).clearMessages(
                        buyerData.buyerId);
            }
            // The old session is logged out and the stored account cleared before the new phone
            // and buyer are saved and listeners are notified.
            InfoBuyerStorage.getInstance(getApplicationContext()).logout();
            InfoBuyerStorage.getInstance(getApplicationContext()).setLoggedIn(true);
            AccountPrefs.getInstance(this).clearAccount();
            AccountPrefs.getInstance(this).saveAccount(phone, false);
            InfoBuyerStorage.getInstance(getApplicationContext()).saveBuyer(InfoBuyerEntity
                    .convertor(buyerData));
            InfoBuyerStorage.getInstance(getApplicationContext()).notifyDataChanged();
            // Buyers with incomplete profile info are sent on to fill it in
            if (buyerData.isPerfectInfo == 0 || buyerData.nick.length() < 2) {
                // This screen stays open underneath when the profile screen starts; only the
                // complete-profile branch finishes it.
                Intent intent = new Intent(this, ImproveInfoActivity_.class);
                startActivity(intent);
            } else {
                InfoBuyerStorage.getInstance(getApplicationContext()).notifyDataChanged();
                finish();
            }
        } else {
            // A null result only shows a fixed failure toast; no stored state is changed.
            ToastUtil.showToast(getApplicationContext(), "登录失败，稍后再试！");
        }
    }

    @Click(R.id.iv_tongyi)
    public void toggleAgreement() {
        // Each tap flips agreed and swaps the checkbox drawable to match.
        if (!agreed) {
            agreed = true;
            agreeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_select_p));
        }
        else {
            agreed = false;
            agreeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_select_n));
        }
    }

    @Click(R.id.register_jizmm1)
    public void showPassword() {
        hidePwdIcon.setVisibility(View.GONE);
        showPwdIcon.setVisibility(View.VISIBLE);
        passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // Places the cursor at the trimmed length, which is the end of the text unless it has
        // leading or trailing spaces.
        passwordEdit.setSelection(passwordEdit.getText().toString().trim().length());
    }

    @Click(R.id.register_jizmm2)
    public void hidePassword() {
        hidePwdIcon.setVisibility(View.VISIBLE);
        showPwdIcon.setVisibility(View.GONE);
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordEdit.setSelection(passwordEdit.getText().toString().trim().length());
    }

    @Click(R.id.register_tongyizs)
    public void onTermsClick() {
        Intent intent = new Intent(this, ServiceTermsActivity_.class);
        startActivity(intent);
    }

    private final static int MSG_TICK = 1;
    private final static int MSG_DONE = 2;

    // Counts the resend cooldown down by one step, resetting it once it runs out.
    final void tick() {
        // From 60, 59 calls post MSG_TICK while stepping down to 1; the next call clears codeSent,
        // restores 60 and posts MSG_DONE.
        if (countdown > 1) {
            countdown--;
            Message msg = new Message();
            msg.what = MSG_TICK;
            handler.sendMessage(msg);
        }
        else {
            codeSent = false;
            countdown = 60;
            Message msg = new Message();
            msg.what = MSG_DONE;
            handler.sendMessage(msg);
        }
    }

    /**
     * handler, timerListener and textWatcher are built during construction, before initViews
     * registers them.
     */
    private Handler handler = new PhoneRegisterTimerHandler(this);

    TimerListner timerListener = new PhoneRegisterTimerListener(this);

    TextWatcher textWatcher = new PhoneRegisterPhoneTextWatcher(this);

    @Override
    protected void onDestroy() {
        TimerListnerImpl.getInstance().removeObserver(timerListener);
        AccountChangeNotifier.getInstance().removeListener(sessionListener);
        super.onDestroy();
    }
}
