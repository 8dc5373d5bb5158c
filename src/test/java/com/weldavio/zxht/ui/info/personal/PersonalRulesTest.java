/*
 * Checks the limits of the code step in the phone and e-mail flows. A second request during the
 * countdown sends no new code, and a wrong code stops the flow. After an e-mail change, the login
 * screen offered is filled with the new e-mail and accepts it.
 */
package com.weldavio.zxht.ui.info.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.weldavio.zxht.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PersonalRulesTest extends PersonalScreens {

    @Test
    public void aSecondCodeWaitsForTheCountdownAndAWrongCodeGoesNoFurther() {
        Store.Buyer me = loginSeeded();
        InfoPresonActivity profile = openProfile();
        click(profile.findViewById(R.id.ll_new_phone));
        InfoEditPhone1Activity choose = (InfoEditPhone1Activity) next(profile);
        // edit_password on the choose screen leads to the verification step, as it does in
        // verifyByPhone.
        click(choose.findViewById(R.id.edit_password));
        InfoEditPhoneMoblie2Activity verify = (InfoEditPhoneMoblie2Activity) next(choose);

        click(verify.sendButton);
        String code = codeSentTo(me.mobile);
        // The second click within the countdown gets the "seconds until it can be requested again"
        // toast. The store still holds the first code for the phone.
        click(verify.sendButton);
        assertTrue(toast().endsWith("秒后可重新获取"));
        synchronized (server.store) {
            assertEquals(code, server.store.codes.get(me.mobile));
        }

        // Uses a code that surely differs from the one sent: 111111 if the sent code was 000000,
        // otherwise 000000.
        verify.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        click(verify.findViewById(R.id.re_submit_password));
        settle();
        assertEquals("验证码校验失败", toast());
        // A failed check must start no further screen.
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void afterAnEmailChangeTheLoginOfferedTakesTheNewEmail() {
        // Logs in a second seeded buyer rather than the default one.
        Store.Buyer me = login(server, server.store.buyer("13800000001"));
        InfoPresonActivity profile = openProfile();
        click(profile.findViewById(R.id.ll_new_email));
        InfoEditPhoneMoblie2Activity verify = verifyByPhone((InfoEditPhone1Activity) next(profile), me);

        InfoEditEmail3Activity change = (InfoEditEmail3Activity) next(verify);
        change.emailInput.setText("xh@example.com");
        click(change.findViewById(R.id.yanzheng_getcode));
        change.codeInput.setText(codeSentTo("xh@example.com"));
        click(change.findViewById(R.id.yanzheng_cancel));
        settle();
        Activity login = next(change);
        // The login name field comes filled with the new e-mail. With the password entered,
        // logging in finishes the login screen.
        assertEquals("xh@example.com", text(login.findViewById(R.id.al_edt_name)));
        ((TextView) login.findViewById(R.id.al_edt_pwd)).setText("123456");
        click(login.findViewById(R.id.al_btn_login));
        settle();
        assertTrue(login.isFinishing());
    }
}
