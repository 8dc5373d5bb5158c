/*
 * Sets a new password for the account named in the launching intent. submitNewPassword checks both
 * fields locally and sends them to AccountApi.modifyPassword as lowercase MD5 hashes, with
 * NewPasswordResetCallback handling the reply. A listener is added to AccountChangeNotifier in
 * initViews and removed in onDestroy.
 */
package com.weldavio.zxht.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PasswordUtils;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.util.Md5Helper;
import com.weldavio.zxht.util.StringUtils2;

import org.androidannotations.annotations.AfterViews;

@org.androidannotations.annotations.EActivity(R.layout.newpassword_layout)
public class NewPasswordActivity extends Activity {
    @org.androidannotations.annotations.ViewById TextView titleText;
    @org.androidannotations.annotations.ViewById EditText newPasswordInput;
    @org.androidannotations.annotations.ViewById EditText confirmPasswordInput;
    @org.androidannotations.annotations.ViewById ImageView clearIcon;
    private String newPassword;
    private String confirmPassword;

    String account;

    protected String tag = "NewPasswordActivity";

    public final int loginType = 1;

    /**
     * Tied to this activity; registered in initViews and unregistered in onDestroy.
     */
    AccountChangeListener passwordListener = new NewPasswordFinishListener(this);


    @AfterViews public void initViews() {
        AccountChangeNotifier.getInstance().addListener(passwordListener);
        titleText.setText(getResources().getString(R.string.newpwd_title));
    }

    @org.androidannotations.annotations.Click(R.id.p2t_btn_left) public void onBackClick() {
        finish();
    }

    /**
     * The checks run in a fixed order: empty, bad characters in either field, mismatch, then
     * length. For example, "abc" and "abd" get the mismatch toast, not the length toast. Once the
     * two match, the length check on either field gives the same result.
     */
    @org.androidannotations.annotations.Click(R.id.submit_button) public void submitNewPassword() {
        newPassword = newPasswordInput.getText().toString().trim();
        confirmPassword = confirmPasswordInput.getText().toString().trim();

        if (StringUtils2.isEmpty(newPassword) || StringUtils2.isEmpty(confirmPassword)) {
            ToastUtil.showToast(this, getResources().getString(R.string.toast_newpwd1));
        } else if (PasswordUtils.hasInvalidChars(newPassword)){
            ToastUtil.showToast(this, getString(R.string.toast_mimageshi));
        } else if (PasswordUtils.hasInvalidChars(confirmPassword)){
            ToastUtil.showToast(this, getString(R.string.toast_mimageshi));
        }  else if (!newPassword.equals(confirmPassword)) {
            ToastUtil.showToast(this, getResources().getString(R.string.toast_newpwd2));
        } else if (newPassword.length() < 6 || confirmPassword.length() < 6) {
            ToastUtil.showToast(this, getResources().getString(R.string.toast_newpwd3));
        }  else {
            Intent intent = getIntent();
            // The account is read from the "account" extra only at submit time; if the extra is
            // absent, null is passed on.
            account = intent.getStringExtra("account");
            // Both the new and the confirm values are hashed the same way, so the server receives
            // two equal hashes.
            AccountApi.getInstance().modifyPassword(this, account, Md5Helper.getInstance().md5(newPassword).toLowerCase(), Md5Helper.getInstance().md5(confirmPassword).toLowerCase(), new NewPasswordResetCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        AccountChangeNotifier.getInstance().removeListener(passwordListener);
        super.onDestroy();
    }
}
