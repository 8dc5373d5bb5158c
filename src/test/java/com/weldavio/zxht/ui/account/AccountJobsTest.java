/*
 * Runs each account job end to end from LoginActivity against the seeded local MarketServer:
 * password login, social login bound by phone or e-mail, registration by phone or e-mail, and
 * finding the password by phone or e-mail. Each step types into fields, clicks, and opens the
 * activity the previous one started with next, while codeSentTo reads the verification code the
 * server stored for an address. Results are checked on both sides, in the app's buyer record and
 * in the server's Store entry.
 */
package com.weldavio.zxht.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.dialog.AddressPickerDialog;
import com.weldavio.zxht.util.Md5Helper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs, each from the login screen as a login prompt opens it. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AccountScreens {

    @Test
    public void passwordLoginShowsTheServersRefusalThenKeepsTheSession() {
        LoginActivity login = openLogin();
        type(login, R.id.al_edt_name, SEEDED);
        type(login, R.id.al_edt_pwd, "654321");
        click(login, R.id.al_btn_login);
        // The wrong password must bring the server's refusal toast and leave the buyer logged out
        // before the right one is tried.
        waitForToast("密码错误");
        assertFalse(buyer().isLoggedIn());

        type(login, R.id.al_edt_pwd, SEEDED_PASSWORD);
        click(login, R.id.al_btn_login);
        waitFor(() -> buyer().isLoggedIn());
        assertEquals(SEEDED, buyer().getAccount());
        // The app keeps the session value the server issued at this login.
        assertEquals(serverBuyer(SEEDED).random, buyer().getRandom());
        assertEquals(SEEDED, AccountPrefs.getInstance(login).getAccount());
        // The login screen finishes itself once the buyer is logged in.
        assertTrue(login.isFinishing());
    }

    @Test
    public void socialLoginOpensBindingUntilBoundToAnAccountByPhone() {
        // Makes the WeChat login report this open id with a unionid in its data; the same user
        // logs in again at the end of the test.
        UMSocialService.setUser(SHARE_MEDIA.WEIXIN, "wx-open-7",
                Collections.<String, Object>singletonMap("unionid", "wx-union-7"));
        LoginActivity login = openLogin();
        click(login, R.id.login_btn_weixin);
        BindThirdPartAccountActivity choose = (BindThirdPartAccountActivity) next(login);
        click(choose, R.id.idverify1_shoujiyanzheng);
        PhoneBindAccountActivity bind = (PhoneBindAccountActivity) next(choose);
        type(bind, R.id.register_et1, SEEDED);
        click(bind, R.id.register_yanzheng);
        // Asking for a code on a registered number brings the already-registered toast, and
        // binding then goes on with that account's password.
        waitForToast("该账号已注册");
        type(bind, R.id.register_et3, SEEDED_PASSWORD);
        click(bind, R.id.register_zhuce);
        waitFor(() -> buyer().isLoggedIn());
        assertEquals(SEEDED, buyer().getAccount());

        // After logging out, the same WeChat user is logged straight in because it is now bound,
        // and the login screen finishes without a binding screen.
        buyer().logout();
        LoginActivity again = openLogin();
        click(again, R.id.login_btn_weixin);
        waitFor(() -> buyer().isLoggedIn());
        assertTrue(again.isFinishing());
    }

    @Test
    public void socialLoginBindsANewAccountByEmail() {
        // A Weibo user with no extra data, so binding creates a new account under the e-mail typed
        // below.
        UMSocialService.setUser(SHARE_MEDIA.SINA, "wb-9", null);
        LoginActivity login = openLogin();
        click(login, R.id.login_btn_weibo);
        BindThirdPartAccountActivity choose = (BindThirdPartAccountActivity) next(login);
        click(choose, R.id.idverify1_youxiangyanzheng);
        EmailBindAccountActivity bind = (EmailBindAccountActivity) next(choose);
        type(bind, R.id.register_et1, "new@example.com");
        click(bind, R.id.register_yanzheng);
        type(bind, R.id.register_et2, codeSentTo("new@example.com"));
        type(bind, R.id.register_et3, "abc123");
        click(bind, R.id.register_zhuce);
        waitFor(() -> buyer().isLoggedIn());
        assertEquals("new@example.com", buyer().getAccount());
        // The server keeps the password as the lowercase MD5 that Md5Helper gives for it, not the
        // typed text.
        assertEquals(Md5Helper.getInstance().md5("abc123").toLowerCase(), serverBuyer("new@example.com").passwordMd5);
    }

    @Test
    public void registerByPhoneWithTheTermsThenCompleteTheProfile() {
        LoginActivity login = openLogin();
        click(login, R.id.al_txt_register);
        RegisterActivity choose = (RegisterActivity) next(login);
        click(choose, R.id.idverify1_shoujiyanzheng);
        PhoneRegisterActivity register = (PhoneRegisterActivity) next(choose);
        click(register, R.id.register_tongyizs);
        // The terms link opens a screen titled with the service terms; the register screen stays
        // open for the steps below.
        assertEquals("服务条款", text(next(register), R.id.p2t_txt_title));

        type(register, R.id.register_et1, "13900000001");
        click(register, R.id.register_yanzheng);
        // codeSentTo waits until the server holds a code for this number and the screen has its
        // reply, so the typed code is the one just sent.
        type(register, R.id.register_et2, codeSentTo("13900000001"));
        type(register, R.id.register_et3, "abc123");
        click(register, R.id.register_zhuce);
        // A completed phone registration logs the buyer in and moves straight to the profile
        // screen.
        ImproveInfoActivity improve = (ImproveInfoActivity) next(register);
        assertTrue(buyer().isLoggedIn());
        assertEquals("13900000001", buyer().getAccount());

        type(improve, R.id.nicknameInput, "新买家");
        click(improve, R.id.improveinfo_maleR);
        click(improve, R.id.improveinfo_birthdayR);
        // Three picks walk province, city and district, each on a new dialog; row 0 each time
        // gives the district checked below and the dash-joined address on the server.
        pickRegion(0);
        pickRegion(0);
        pickRegion(0);
        assertEquals("天河区", text(improve, R.id.districtText));
        // The avatar is handed in directly instead of through a camera or gallery, and avatarUrl
        // is set once the upload answers.
        improve.onAvatarPicked(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        waitFor(() -> improve.avatarUrl != null);
        click(improve, R.id.improveinfo_submitB);
        waitFor(improve::isFinishing);
        assertEquals("新买家", serverBuyer("13900000001").nick);
        assertEquals("广东省-广州市-天河区", serverBuyer("13900000001").address);
        // Gender 0 follows from the male radio button clicked above.
        assertEquals(0, serverBuyer("13900000001").gender);
        assertEquals(1, serverBuyer("13900000001").isPerfectInfo);
        assertEquals(improve.avatarUrl, serverBuyer("13900000001").headPortrait);
        // The uploaded picture sits in server.store.images under the same address the profile now
        // refers to.
        assertTrue(server.store.images.containsKey(improve.avatarUrl));
    }

    @Test
    public void registerByEmailThenTheProfileScreenOpens() {
        LoginActivity login = openLogin();
        click(login, R.id.al_txt_register);
        RegisterActivity choose = (RegisterActivity) next(login);
        click(choose, R.id.idverify1_youxiangyanzheng);
        EmailRegisterActivity register = (EmailRegisterActivity) next(choose);
        type(register, R.id.register_et1, "buyer@example.com");
        click(register, R.id.register_yanzheng);
        type(register, R.id.register_et2, codeSentTo("buyer@example.com"));
        type(register, R.id.register_et3, "abc123");
        click(register, R.id.register_zhuce);
        // E-mail registration also ends on the profile screen with the buyer logged in under that
        // address.
        assertTrue(next(register) instanceof ImproveInfoActivity);
        assertTrue(buyer().isLoggedIn());
        assertEquals("buyer@example.com", buyer().getAccount());
    }

    @Test
    public void findThePasswordByPhoneThenLogInWithTheNewOne() {
        LoginActivity login = openLogin();
        click(login, R.id.al_txt_forget_pwd);
        ForgetPasswordActivity choose = (ForgetPasswordActivity) next(login);
        click(choose, R.id.forgetpassword1_shoujiB);
        PhoneFindPwdActivity find = (PhoneFindPwdActivity) next(choose);
        type(find, R.id.idverify2_et1, SEEDED);
        click(find, R.id.tvHuoqyzm);
        type(find, R.id.idverify2_et2, codeSentTo(SEEDED));
        click(find, R.id.idverify2_queren);
        setNewPasswordAndLogIn((NewPasswordActivity) next(find), SEEDED, "newpass1");
    }

    @Test
    public void findThePasswordByEmailThenLogInWithTheNewOne() {
        // The e-mail account must exist on the server with a known password before its password
        // can be found again.
        addServerBuyer("old@example.com", "oldpass1");
        LoginActivity login = openLogin();
        click(login, R.id.al_txt_forget_pwd);
        ForgetPasswordActivity choose = (ForgetPasswordActivity) next(login);
        click(choose, R.id.forgetpassword1_emailB);
        EmailFindPwdActivity find = (EmailFindPwdActivity) next(choose);
        type(find, R.id.idverify2_et1, "old@example.com");
        click(find, R.id.tvHuoqyzm);
        type(find, R.id.idverify2_et2, codeSentTo("old@example.com"));
        click(find, R.id.idverify2_queren);
        setNewPasswordAndLogIn((NewPasswordActivity) next(find), "old@example.com", "newpass2");
    }

    /**
     * Sets the password twice, then expects the login screen with the account filled in and a
     * successful login with the new password, which shows the server took it.
     */
    private void setNewPasswordAndLogIn(NewPasswordActivity reset, String account, String password) {
        type(reset, R.id.newpwd_et1, password);
        type(reset, R.id.newpwd_et2, password);
        click(reset, R.id.newpwd_queren);
        LoginActivity login = (LoginActivity) next(reset);
        assertEquals(account, text(login, R.id.al_edt_name));
        type(login, R.id.al_edt_pwd, password);
        click(login, R.id.al_btn_login);
        waitFor(() -> buyer().isLoggedIn());
        assertEquals(account, buyer().getAccount());
    }

    /** Waits for a new region list and picks its row. */
    private static void pickRegion(int row) {
        // The dialog shown before is kept so the wait ends only on a newer AddressPickerDialog,
        // not on the list just picked from.
        final Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof AddressPickerDialog);
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.address_listview);
        // The row is built from the adapter and its listitem_beijing view clicked, whichever
        // region the row names.
        View item = list.getAdapter().getView(row, null, list);
        item.findViewById(R.id.listitem_beijing).performClick();
    }
}
