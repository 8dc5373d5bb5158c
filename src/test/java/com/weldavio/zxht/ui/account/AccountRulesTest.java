/*
 * Checks the rules under the account jobs on screens opened directly: the toasts for empty,
 * malformed or mismatched fields, the sixty-tick countdown on the code button driven by
 * TimerListnerImpl, and the session the app keeps until a request answers that it ended. The last
 * test checks that a profile screen opened again starts from the default gender, not the one
 * chosen on an earlier screen.
 */
package com.weldavio.zxht.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.HomeActivity_;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the account jobs rest on: field checks, the code countdown, the kept session. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest extends AccountScreens {

    @Test
    public void emptyAndMismatchedFieldsShowTheirMessages() {
        LoginActivity login = openLogin();
        // A name of one space is expected to bring the same message as an empty one.
        type(login, R.id.al_edt_name, " ");
        click(login, R.id.al_btn_login);
        assertEquals("请输入账号", toast());
        type(login, R.id.al_edt_name, SEEDED);
        type(login, R.id.al_edt_pwd, "");
        click(login, R.id.al_btn_login);
        assertEquals("请输入密码", toast());

        PhoneRegisterActivity register = open(PhoneRegisterActivity_.class, null);
        click(register, R.id.register_zhuce);
        assertEquals("请输入手机号", toast());
        // Each register check is reached by filling what the previous message asked for: the
        // number, its format, then the code.
        type(register, R.id.register_et1, "12345");
        click(register, R.id.register_zhuce);
        assertEquals("手机号格式不正确", toast());
        type(register, R.id.register_et1, "13900000002");
        click(register, R.id.register_zhuce);
        assertEquals("请输入验证码", toast());
        type(register, R.id.register_et2, "123456");
        click(register, R.id.register_zhuce);
        assertEquals("验证码错误", toast());
        // The terms box starts ticked; clicking iv_tongyi unticks it, and that check comes before
        // the wrong code is reported.
        click(register, R.id.iv_tongyi);
        click(register, R.id.register_zhuce);
        assertEquals("请先同意服务条款", toast());

        // The reset screen gets the account extra it needs, but no code has been checked for that
        // account.
        NewPasswordActivity reset = open(NewPasswordActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), NewPasswordActivity_.class).putExtra("account", SEEDED));
        click(reset, R.id.newpwd_queren);
        assertEquals("请输入新密码并确认", toast());
        type(reset, R.id.newpwd_et1, "abcdef");
        type(reset, R.id.newpwd_et2, "abcdeg");
        click(reset, R.id.newpwd_queren);
        assertEquals("两次输入的密码不一致", toast());
        // Matching entries of three characters are refused for length, six being the minimum.
        type(reset, R.id.newpwd_et1, "abc");
        type(reset, R.id.newpwd_et2, "abc");
        click(reset, R.id.newpwd_queren);
        assertEquals("密码不能少于6位", toast());
        // without a checked code the server keeps the old password
        type(reset, R.id.newpwd_et1, "abcdef");
        type(reset, R.id.newpwd_et2, "abcdef");
        click(reset, R.id.newpwd_queren);
        // This refusal comes from the server, so it is waited for rather than read at once like
        // the local checks above.
        waitForToast("请先验证身份");
    }

    @Test
    public void theCodeButtonCountsDownSixtySeconds() {
        PhoneRegisterActivity register = open(PhoneRegisterActivity_.class, null);
        type(register, R.id.register_et1, "13900000003");
        click(register, R.id.register_yanzheng);
        // codeSentTo waits for the send to finish, so the sent toast and the first tick follow a
        // completed send.
        codeSentTo("13900000003");
        waitForToast("验证码已发送");

        // Ticks are fired by hand, each standing for one second, so one tick shows 59 on the
        // button.
        TimerListnerImpl.getInstance().onClockNotice();
        waitFor(() -> text(register, R.id.register_yanzheng).equals("59秒"));
        assertFalse(register.canGetCode);
        // 59 more ticks bring the count to zero, which restores the button text, lets a new code
        // be asked for and clears codeSent.
        for (int i = 0; i < 59; i++) {
            TimerListnerImpl.getInstance().onClockNotice();
        }
        waitFor(() -> text(register, R.id.register_yanzheng).equals("获取验证码"));
        assertTrue(register.canGetCode);
        assertFalse(register.codeSent);
    }

    @Test
    public void theSessionIsKeptUntilTheServerEndsIt() {
        LoginActivity login = openLogin();
        type(login, R.id.al_edt_name, SEEDED);
        type(login, R.id.al_edt_pwd, SEEDED_PASSWORD);
        click(login, R.id.al_btn_login);
        waitFor(() -> buyer().isLoggedIn());
        // Opening login again shows the account kept from the last login.
        assertEquals(SEEDED, text(openLogin(), R.id.al_edt_name));

        // the session ends on the server (as after a login elsewhere): the next request answers 4
        synchronized (server.store) {
            // Clearing random on the server ends the session there while the app still holds
            // itself logged in.
            serverBuyer(SEEDED).random = null;
        }
        HomeActivity_ home = open(HomeActivity_.class, null);
        AccountLogic.getInstance().startImproveInfoActivity(home);
        ImproveInfoActivity improve = (ImproveInfoActivity) next(home);
        type(improve, R.id.nicknameInput, "小明二号");
        click(improve, R.id.improveinfo_submitB);
        // The submit answers code 4, so instead of a result the app logs out, opens LoginActivity
        // and shows the expired-login toast.
        assertTrue(next(improve) instanceof LoginActivity);
        assertFalse(buyer().isLoggedIn());
        assertEquals("登录已失效，请重新登录", toast());
    }

    @Test
    public void eachProfileScreenStartsFromTheDefaultGender() {
        loginSeeded();
        HomeActivity_ home = open(HomeActivity_.class, null);
        AccountLogic.getInstance().startImproveInfoActivity(home);
        ImproveInfoActivity left = (ImproveInfoActivity) next(home);
        // The male choice is made on a screen that is then finished without submitting.
        click(left, R.id.improveinfo_maleR);
        left.finish();

        AccountLogic.getInstance().startImproveInfoActivity(home);
        ImproveInfoActivity improve = (ImproveInfoActivity) next(home);
        type(improve, R.id.nicknameInput, "小明二号");
        click(improve, R.id.improveinfo_submitB);
        waitFor(improve::isFinishing);
        // 1 is the default gender, so the finished screen's choice did not carry over to the new
        // one.
        assertEquals(1, serverBuyer(SEEDED).gender);
    }
}
