/*
 * Runs the login screen, which signs a buyer in by account and password or through Weibo, QQ or
 * Weixin. A password login sends the trimmed password as a lowercase MD5 hex string to AccountApi.
 * A third-party login first gets a uid from the social SDK and then sends it to the server, along
 * with the platform's raw user data. onLoginSuccess stores the returned buyer in InfoBuyerStorage
 * and AccountPrefs, then either finishes or opens ImproveInfo. A listener is registered with
 * AccountChangeNotifier in initViews and removed in onDestroy, so the two calls must stay paired.
 */
package com.weldavio.zxht.ui.account;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.BuyerData;
import com.weldavio.zxht.share.SocialLoginManager;
import com.weldavio.zxht.ui.ChangeListenerHolder;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.info.InfoBuyerEntity;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.msg.MsgInfoManager;
import com.weldavio.zxht.util.Md5Helper;
import com.weldavio.zxht.util.StringUtils2;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.json.JSONObject;

@org.androidannotations.annotations.EActivity(R.layout.login_layout)
public class LoginActivity extends BaseActivity {
    /**
     * Platform codes passed to ShareLoginListener and saved under "key_share_media"; SHARE_WEIXIN
     * is the only one that reads "unionid" rather than "uid".
     */
    public static final int SHARE_WEIBO = 1;
    public static final int SHARE_QQ = 2;
    public static final int SHARE_WEIXIN = 3;

    @org.androidannotations.annotations.ViewById TextView loginText;
    @org.androidannotations.annotations.ViewById TextView registerText;
    @org.androidannotations.annotations.ViewById EditText accountInput;
    @org.androidannotations.annotations.ViewById EditText passwordInput;

    @org.androidannotations.annotations.ViewById TextView forgetPasswordText;
    @org.androidannotations.annotations.ViewById Button shareWeiboButton;
    @org.androidannotations.annotations.ViewById Button shareQqButton;
    @org.androidannotations.annotations.ViewById Button shareWeixinButton;
    @org.androidannotations.annotations.ViewById Button shareButtonFour;
    @org.androidannotations.annotations.ViewById Button shareButtonFive;
    @org.androidannotations.annotations.ViewById ImageView accountClearIcon;
    @org.androidannotations.annotations.ViewById ImageView passwordClearIcon;
    protected String TAG = "LoginActivity";
    public final int loginType = 1;
    private String account;
    private String password;

    /**
     * Holds this activity from field initialisation on; it is added to AccountChangeNotifier in
     * initViews and must be removed in onDestroy to let go of the activity.
     */
    AccountChangeListener loginStateListener = new LoginFinishListener(this);


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so any social binding is released before another
        // third-party login can start.
        SocialLoginManager.getInstance(this).unbind(null);
    }


    @AfterViews public void initViews() {
        AccountChangeNotifier.getInstance().addListener(loginStateListener);
        loginText.setText(getString(R.string.login1));
        registerText.setText(Html.fromHtml("<u>免费注册</u>"));
        forgetPasswordText.setText(Html.fromHtml("<u>忘记密码</u>"));
        AccountPrefs.getInstance(this);
        // Prefills the account field with the last saved account, so a returning user only types
        // the password.
        account = AccountPrefs.getInstance(getApplicationContext()).getAccount();
        accountInput.setText(account);
        // Each field gets its own watcher, so each clear icon follows only its own input.
        accountInput.addTextChangedListener(new ClearIconWatcher(accountClearIcon));
        accountInput.setOnFocusChangeListener(new LoginPhoneFocusListener(this));
        passwordInput.addTextChangedListener(new ClearIconWatcher(passwordClearIcon));
        passwordInput.setOnFocusChangeListener(new LoginPasswordFocusListener(this));
    }


    @org.androidannotations.annotations.Click
    public void clearAccount() {
        accountInput.setText("");
    }

    @org.androidannotations.annotations.Click
    public void clearPassword() {
        passwordInput.setText("");
    }


    @org.androidannotations.annotations.Click(R.id.p2t_btn_left)
    public void onBackClick() {
        // Dispatches 0 to ChangeListenerHolder before finishing, the same as the hardware back key
        // in onKeyDown, so both exits notify listeners the same way.
        ChangeListenerHolder.getInstance().dispatch(0);
        finish();
    }

    @org.androidannotations.annotations.Click(R.id.register_text_view) public void openRegister() {
        startActivity(new Intent(this, RegisterActivity_.class));
    }

    @org.androidannotations.annotations.Click(R.id.forget_password_text_view) public void openForgetPassword() {
        startActivity(new Intent(this, ForgetPasswordActivity_.class));
    }

    /**
     * Both fields are trimmed before checking. The account is checked first, so with both empty
     * only the account toast shows. The password is never sent in plain text, only as a lowercase
     * MD5 hex string.
     */
    @org.androidannotations.annotations.Click(R.id.login_button) public void login() {
        account = accountInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        if (StringUtils2.isEmpty(account)) {
            ToastUtil.showToast(this, getString(R.string.toast_login2));
        } else if (StringUtils2.isEmpty(password)) {
            ToastUtil.showToast(this, getString(R.string.toast_login1));
        } else {
            AccountApi.getInstance().login(this, account, Md5Helper.getInstance().md5(password).toLowerCase(), new LoginPasswordCallback(this));
        }
    }

    void onLoginSuccess(BuyerData o) {
        if (o != null) {
            // Dispatches the saved homepage index, or 0 if none is saved, before any storage
            // changes.
            ChangeListenerHolder.getInstance().dispatch(PrefsUtil.getInt(getApplicationContext(), "key_save_homepage", 0));
            // Must be read before saveAccount below overwrites it, since the comparison needs the
            // previously saved account.
            String pre = AccountPrefs.getInstance(getApplicationContext()).getAccount();
            // Stored messages of this buyer are cleared only when an earlier account exists and
            // differs from this one. A first login, or logging in again with the same account,
            // skips this.
            if (!StringUtils2.isEmpty(pre) && !StringUtils2.isEmpty(account)) {
                if (!account.equals(pre)) {
                    MsgInfoManager.getInstance(getApplicationContext()).clearMessages(o.buyerId);
                }
            }
            // Order matters: the old buyer is logged out, the logged-in flag is set, and only then
            // is the new buyer saved and observers notified.
            InfoBuyerStorage.getInstance(getApplicationContext()).logout();
            InfoBuyerStorage.getInstance(getApplicationContext()).setLoggedIn(true);
            AccountPrefs.getInstance(this).clearAccount();
            // clearAccount runs first, so only the new account stays saved.
            AccountPrefs.getInstance(this).saveAccount(account, false);
            InfoBuyerStorage.getInstance(getApplicationContext()).saveBuyer(InfoBuyerEntity.convertor(o));
            InfoBuyerStorage.getInstance(getApplicationContext()).notifyDataChanged();
            // A profile counts as incomplete when isPerfectInfo is 0 or the nick is shorter than 2
            // characters. In that case ImproveInfo opens without finishing, so this screen stays
            // on the back stack.
            if (o.isPerfectInfo == 0 || o.nick.length() < 2) {
                startActivity(new Intent(this, ImproveInfoActivity_.class));
            } else {
                InfoBuyerStorage.getInstance(getApplicationContext()).notifyDataChanged();
                finish();
            }
        } else {
            ToastUtil.showToast(getApplicationContext(), "登录失败，稍后再试！");
        }
    }

    @org.androidannotations.annotations.Click(R.id.share_one_button)
    public void loginWithWeibo() {
        SocialLoginManager.getInstance(this).loginSina(new ShareLoginListener(SHARE_WEIBO));
    }

    @org.androidannotations.annotations.Click(R.id.share_two_button)
    public void loginWithQq() {
        SocialLoginManager.getInstance(this).loginQQ(new ShareLoginListener(SHARE_QQ));
    }

    /**
     * The SDK returns web or app authorisation results here. A null handler means the request code
     * does not belong to an SSO flow, and nothing more is done.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.umeng.socialize.sso.UMSsoHandler ssoHandler = SocialLoginManager.getInstance(this).getController().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @org.androidannotations.annotations.Click(R.id.share_three_button)
    public void loginWithWeixin() {
        SocialLoginManager.getInstance(this).loginWeixin(new ShareLoginListener(SHARE_WEIXIN));
    }

    /**
     * The uid and platform code go to the server. The JSON goes only to the callback, which keeps
     * it for later use.
     */
    private void loginThirdParty(String json, final String uid, int shareMedia) {
        AccountApi.getInstance().thirdPartyLogin(this, uid, shareMedia, new LoginThirdPartBindCallback(this, json));
    }

    /**
     * Takes the user info from the social SDK after authorisation and starts the server login for
     * the chosen platform.
     */
    class ShareLoginListener implements SocializeListeners.UMDataListener {
        int shareMedia;

        public ShareLoginListener(int mediaType) {
            shareMedia = mediaType;
        }

        @Override
        public void onComplete(int status, Map<String, Object> info) {
            // Any status other than 200, or a null map, ends here silently with no toast.
            if (status == 200 && info != null) {
                JSONObject jsonObject = new JSONObject(info);
                // The platform is saved before the uid is checked, so it is stored even when no
                // uid comes back.
                PrefsUtil.putInt(getApplicationContext(), "key_share_media", shareMedia);
                Object obj;
                // Weixin uses unionid as its id while Weibo and QQ use uid; if that key is
                // missing, no login request is sent.
                if (shareMedia != SHARE_WEIXIN) {
                    obj = info.get("uid");
                } else {
                    obj = info.get("unionid");
                }
                if (obj != null) {
                    String uid = String.valueOf(obj);
                    PrefsUtil.putString(getApplicationContext(), "key_third_part_login_uid", uid);
                    loginThirdParty(jsonObject.toString(), uid, shareMedia);
                }
            }
        }

        @Override
        public void onStart() {

        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ChangeListenerHolder.getInstance().dispatch(0);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the given clear icon while its field has text and hides it when the field is empty.
     */
    class ClearIconWatcher implements TextWatcher {
        private ImageView clearIcon;

        public ClearIconWatcher(ImageView clearIcon) {
            this.clearIcon = clearIcon;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typing "a" into an empty field gives length 1 and shows the icon; deleting it gives
            // length 0 and the icon is GONE, so it takes no space.
            if (s.length() > 0) {
                clearIcon.setVisibility(View.VISIBLE);
            } else {
                clearIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so the notifier never calls into a destroyed
        // activity.
        AccountChangeNotifier.getInstance().removeListener(loginStateListener);
        super.onDestroy();
    }
}
