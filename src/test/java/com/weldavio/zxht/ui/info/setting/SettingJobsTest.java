/*
 * Drives the settings screen of a seeded, logged-in buyer against the stub server. Both password
 * changes go from settings to the reset dialog, the change screen, phone verification with the
 * code recorded for the buyer's account, and the new-password screen. They are checked against the
 * MD5 digests stored on the stub server. The update check runs at the served version and again
 * after version 2.0 is served. About, contact and logout are reached from the info tab, and its
 * shown nickname is watched until logout empties it.
 */
package com.weldavio.zxht.ui.info.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.Md5Helper;
import com.weldavio.zxht.ui.account.LoginActivity;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.info.InfoFragment;
import com.weldavio.zxht.ui.info.InfoScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends InfoScreens {

    @Test
    public void theLoginPasswordIsChangedAfterAPhoneCodeAndTheBuyerLogsInWithIt() {
        Store.Buyer me = loginSeeded();
        InfoNewPwdActivity newPassword = verifiedByPhone(openSettings(), R.id.infodialog_changeloginpwd, me);
        newPassword.newPwdInput.setText("newpass9");
        newPassword.confirmInput.setText("newpass9");
        click(newPassword.findViewById(R.id.infochangenew_submit));
        LoginActivity login = (LoginActivity) next(newPassword);
        // Reads the stored digest under the store's lock, the same way every store read in these
        // tests does.
        synchronized (server.store) {
            assertEquals(md5("newpass9"), me.passwordMd5);
        }
        ((android.widget.EditText) login.findViewById(R.id.al_edt_name)).setText(me.account);
        ((android.widget.EditText) login.findViewById(R.id.al_edt_pwd)).setText("newpass9");
        // Login completes asynchronously, so the test polls until local storage reports a
        // logged-in buyer and holds that buyer's record; only the new password can get it there.
        click(login.findViewById(R.id.al_btn_login));
        waitFor(() -> InfoBuyerStorage.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn()
                && InfoBuyerStorage.getInstance(RuntimeEnvironment.getApplication()).findBuyer() != null);
    }

    @Test
    public void thePayPasswordIsChangedTheSameWay() {
        Store.Buyer me = loginSeeded();
        InfoNewPwdActivity newPassword = verifiedByPhone(openSettings(), R.id.infodialog_changepaypwd, me);
        newPassword.newPwdInput.setText("246810");
        newPassword.confirmInput.setText("246810");
        click(newPassword.findViewById(R.id.infochangenew_submit));
        // No next screen is asserted here; the test polls the stored pay-password digest until it
        // equals the MD5 of 246810.
        waitFor(() -> { synchronized (server.store) { return md5("246810").equals(me.payPasswordMd5); } });
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedAndTheSameVersionSaysSo() throws Exception {
        loginSeeded();
        InfoSettingActivity settings = openSettings();
        // At the served version, the check ends in a toast saying the app is already the latest.
        click(settings.findViewById(R.id.infosetting_update));
        settle();
        assertEquals("当前已是最新版本", toast());

        // Serving version code 2, named 2.0, turns the same click into an offer dialog whose text
        // names the new version.
        server.setLatestVersion(2, "2.0");
        click(settings.findViewById(R.id.infosetting_update));
        settle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(text(offer.findViewById(R.id.dwp_txt_content)).contains("2.0"));
        click(offer.findViewById(R.id.dwp_btn_queren));
        // Confirming the offer starts a view intent on a content URI with read permission granted;
        // reading one byte through that URI proves the downloaded file exists and is not empty.
        Intent install = startedBy(settings);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (java.io.InputStream apk = settings.getContentResolver().openInputStream(install.getData())) {
            assertTrue(apk.read() != -1);
        }
    }

    @Test
    public void aboutContactAndLogOut() {
        loginSeeded();
        InfoFragment tab = tab();
        // Waiting for the nickname first makes sure the tab has loaded the buyer before logout is
        // expected to clear it.
        waitFor(() -> nickShown(tab).contains("小明"));
        click(tab.getView().findViewById(R.id.info_layout_settings));
        InfoSettingActivity settings = (InfoSettingActivity) next(tab.getActivity());
        click(settings.findViewById(R.id.infoset_about));
        assertEquals(InfoAboutUsActivity_.class.getName(), startedBy(settings).getComponent().getClassName());
        click(settings.findViewById(R.id.infoset_connect));
        assertEquals(InfoConnectUsActivity_.class.getName(), startedBy(settings).getComponent().getClassName());

        // Logout is confirmed in a dialog; afterwards the screen finishes, local storage holds no
        // buyer, and the tab's nickname goes empty.
        click(settings.findViewById(R.id.infosetting_logout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dwp_btn_queren));
        waitFor(settings::isFinishing);
        assertFalse(InfoBuyerStorage.getInstance(RuntimeEnvironment.getApplication()).isLoggedIn());
        assertNull(InfoBuyerStorage.getInstance(RuntimeEnvironment.getApplication()).findBuyer());
        waitFor(() -> nickShown(tab).isEmpty());
    }

    static InfoSettingActivity openSettings() {
        return (InfoSettingActivity) openRow(R.id.info_layout_settings);
    }

    /** The change dialog's button, then a code to the buyer's phone, entered and checked. */
    InfoNewPwdActivity verifiedByPhone(InfoSettingActivity settings, int button, Store.Buyer me) {
        // Order matters here: each next() takes the screen the previous click started, and the
        // send-code click must come before typing, because the typed code is the one recorded as
        // sent to the buyer's account.
        click(settings.findViewById(R.id.infosetting_reset));
        click(ShadowDialog.getLatestDialog().findViewById(button));
        InfoChangePwdActivity choose = (InfoChangePwdActivity) next(settings);
        click(choose.findViewById(R.id.infochange_verifybtn));
        InfoPhoneVerifyActivity verify = (InfoPhoneVerifyActivity) next(choose);
        click(verify.findViewById(R.id.infoforget_sendcode));
        verify.codeInput.setText(codeSentTo(me.account));
        click(verify.findViewById(R.id.infoforget_submit));
        return (InfoNewPwdActivity) next(verify);
    }

    /**
     * Lower-cases the helper's digest so it can be compared with the digests stored on the stub
     * server.
     */
    static String md5(String text) {
        return Md5Helper.getInstance().md5(text).toLowerCase();
    }
}
