/*
 * Binds a phone account to a third-party login and signs the user in, reusing the register layout
 * with new labels. The third-party JSON comes in through the intent, and the platform code comes
 * from prefs saved at login. requestVerifyCode checks the phone with hasBuyer, limited by
 * canSendCode and a 60-second countdown that countDown steps through timerHandler. bindAndLogin
 * checks the fields and calls bindThirdPartyAccount; onBindSuccess stores the buyer the same way a
 * normal login does. The timer observer and account listener are registered in initViews and
 * removed in onDestroy.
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
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.BuyerData;
import com.weldavio.zxht.ui.info.InfoBuyerEntity;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.util.Md5Helper;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.timer.TimerListner;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import org.androidannotations.annotations.AfterViews;

/** * 手机账号绑定 **/
@org.androidannotations.annotations.EActivity(R.layout.register_layout)
public class PhoneBindAccountActivity extends Activity {
    private static final int TYPE_PHONE = 1;
    private static final int TYPE_CODE = 2;
    /**
     * Read from the "key_third_part_login_json" extra in initViews and passed on unchanged to
     * bindThirdPartyAccount.
     */
    private String thirdPartyJson;

    @org.androidannotations.annotations.ViewById TextView titleText;
    @org.androidannotations.annotations.ViewById TextView getCodeText;
    @org.androidannotations.annotations.ViewById Button bindButton;
    @org.androidannotations.annotations.ViewById EditText phoneInput;
    @org.androidannotations.annotations.ViewById EditText codeInput;
    @org.androidannotations.annotations.ViewById EditText passwordInput;
    @org.androidannotations.annotations.ViewById ImageView hidePasswordIcon;
    @org.androidannotations.annotations.ViewById ImageView showPasswordIcon;
    @org.androidannotations.annotations.ViewById ImageView agreeIcon;
    @org.androidannotations.annotations.ViewById TextView agreementText;
    @org.androidannotations.annotations.ViewById ImageView codeDivider;
    @org.androidannotations.annotations.ViewById TextView bindWayText;
    @org.androidannotations.annotations.ViewById TextView bindAccountText;

    private String verifyCode = null;

    public final int loginType = 1;

    private String newPassword = null;

    String phone = null;

    /**
     * Only set to true in initViews; while false, tapping the code button does nothing.
     */
    boolean canSendCode = false;

    /**
     * Starts as true, so the terms count as accepted until the user toggles the icon.
     */
    private boolean agreed = true;

    /**
     * Seconds left before another code can be requested; countDown lowers it and resets it to 60
     * once it reaches 1.
     */
    int countdownSeconds = 60;

    /**
     * While true, requestVerifyCode shows the remaining seconds instead of sending; countDown sets
     * it false when the count ends.
     */
    boolean counting = false;

    /**
     * When true, an empty code blocks binding; the flag is also sent to the server with the bind
     * request.
     */
    boolean codeRequired = true;

    AccountChangeListener loginListener = new PhoneBindFinishListener(this);

    /**
     * Observer added to TimerListnerImpl in initViews and removed in onDestroy, so the shared
     * timer does not keep this activity.
     */
    TimerListner timerListener = new PhoneBindTimerListener(this);

    /**
     * countDown posts messages here instead of touching views itself; what=1 means a tick and
     * what=2 means the count has finished.
     */
    private Handler timerHandler = new PhoneBindCountdownHandler(this);

    TextWatcher phoneWatcher = new PhoneBindPhoneTextWatcher(this);

    /**
     * Registration comes first so no timer tick or account change is missed. The rest turns the
     * shared register layout into a bind screen and makes the code row visible.
     */
    @AfterViews public void initViews() {
        TimerListnerImpl.getInstance().addObservers(timerListener);
        AccountChangeNotifier.getInstance().addListener(loginListener);
        titleText.setText("绑定手机账号");
        agreementText.setText(Html.fromHtml("<u>同意遵守《服务条款》</u>"));
        phoneInput.addTextChangedListener(phoneWatcher);
        bindButton.setText("绑定并登录");
        bindWayText.setText("绑定方式");
        bindAccountText.setText("绑定账号");
        Intent intent = getIntent();
        thirdPartyJson = intent.getStringExtra("key_third_part_login_json");
        codeInput.setVisibility(View.VISIBLE);
        getCodeText.setVisibility(View.VISIBLE);
        codeDivider.setVisibility(View.VISIBLE);
        getCodeText.setBackground(getResources().getDrawable(R.drawable.btn_verification));
        codeRequired = true;
        canSendCode = true;
    }


    @org.androidannotations.annotations.Click(R.id.p2t_btn_left) public void onBackClick() {
        finish();
    }

    /**
     * With the countdown running, the toast reads the remaining seconds followed by the string,
     * for example "42" plus the limit text. The phone is not trimmed here, unlike in bindAndLogin.
     */
    @org.androidannotations.annotations.Click(R.id.register_yanzheng) public void requestVerifyCode() {
        if (canSendCode) {
            if (!counting) {
                phone = phoneInput.getText().toString();
                AccountApi.getInstance().hasBuyer(this, phone, new PhoneBindCodeCallback(this));
            } else {
                ToastUtil.showToast(this, countdownSeconds + getString(R.string.toast_limitTime));
            }
        }

    }

    /**
     * Checks run only when the terms are accepted: empty phone, then empty code when required,
     * then empty password, then bad characters. The first failure shows its toast and stops.
     */
    @org.androidannotations.annotations.Click(R.id.register_zhuce) public void bindAndLogin() {
        if (agreed) {
            phone = phoneInput.getText().toString().trim();
            verifyCode = codeInput.getText().toString().trim();
            newPassword = passwordInput.getText().toString().trim();
            if (StringUtils2.isEmpty(phone)) {
                ToastUtil.showToast(getApplicationContext(), R.string.toast_phonecuo);
            } else if (codeRequired && StringUtils2.isEmpty(verifyCode)) {
                ToastUtil.showToast(getApplicationContext(), R.string.toast_yanzhengnull);
            } else if (StringUtils2.isEmpty(newPassword)) {
                ToastUtil.showToast(getApplicationContext(), R.string.toast_newpwdnull);
            } else if (PasswordUtils.hasInvalidChars(newPassword)) {
                ToastUtil.showToast(this, getString(R.string.toast_mimageshi));
            } else {
                // The platform code saved by the login screen under "key_share_media" tells the
                // server which platform the JSON came from.
                int shareMedia = PrefsUtil.getInt(getApplicationContext(), "key_share_media");
                AccountApi.getInstance().bindThirdPartyAccount(this, thirdPartyJson, shareMedia, phone,
                        Md5Helper.getInstance().md5(newPassword).toLowerCase(), 0, codeRequired,
                        verifyCode, new PhoneBindLoginCallback(this));
            }
        } else {
            ToastUtil.showToast(this, getString(R.string.toast_fuwutk));
        }
    }

    /**
     * Stores the buyer in the same order as a normal login, but the saved account is the bound
     * phone. Nothing here finishes the screen.
     */
    void onBindSuccess(BuyerData o) {
        if (o != null) {
            InfoBuyerStorage.getInstance(getApplicationContext()).logout();
            InfoBuyerStorage.getInstance(getApplicationContext()).setLoggedIn(true);
            AccountPrefs.getInstance(this).clearAccount();
            AccountPrefs.getInstance(this).saveAccount(phone, false);
            InfoBuyerStorage.getInstance(getApplicationContext()).saveBuyer(InfoBuyerEntity.convertor(o));
            InfoBuyerStorage.getInstance(getApplicationContext()).notifyDataChanged();
        } else {
            ToastUtil.showToast(getApplicationContext(), "登录失败，稍后再试！");
        }

    }

    /**
     * Flips the flag and swaps the icon, icon_select_p for accepted and icon_select_n for not
     * accepted.
     */
    @org.androidannotations.annotations.Click(R.id.iv_tongyi) public void toggleAgree() {
        if (!agreed) {
            agreed = true;
            agreeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_select_p));
        } else {
            agreed = false;
            agreeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_select_n));
        }
    }

    /**
     * Showing plain text moves the cursor, so it is set back to the end. The trimmed length is
     * used, so with trailing spaces the cursor lands before them.
     */
    @org.androidannotations.annotations.Click(R.id.register_jizmm1) public void showPassword() {
        hidePasswordIcon.setVisibility(View.GONE);
        showPasswordIcon.setVisibility(View.VISIBLE);
        passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        passwordInput.setSelection(passwordInput.getText().toString().trim().length());

    }

    @org.androidannotations.annotations.Click(R.id.register_jizmm2) public void hidePassword() {
        hidePasswordIcon.setVisibility(View.VISIBLE);
        showPasswordIcon.setVisibility(View.GONE);
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordInput.setSelection(passwordInput.getText().toString().trim().length());
    }

    @org.androidannotations.annotations.Click(R.id.register_tongyizs) public void openServiceTerms() {
        //打开用户协议
        startActivity(new Intent(this, ServiceTermsActivity_.class));
    }

    /**
     * Each call removes one second and posts what=1. At 1 it clears counting, resets to 60 and
     * posts what=2. So 60 gives 59 ticks, and the next call ends the count.
     */
    final void countDown() {
        if (countdownSeconds > 1) {
            --countdownSeconds;
            Message message = new Message();
            message.what = 1;
            timerHandler.sendMessage(message);
        } else {
            counting = false;
            countdownSeconds = 60;
            Message message = new Message();
            message.what = 2;
            timerHandler.sendMessage(message);
        }
    }

    @Override
    protected void onDestroy() {
        // Both registrations from initViews are undone before super.onDestroy.
        TimerListnerImpl.getInstance().removeObserver(timerListener);
        AccountChangeNotifier.getInstance().removeListener(loginListener);
        super.onDestroy();
    }
}
