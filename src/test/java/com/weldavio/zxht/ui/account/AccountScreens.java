package com.weldavio.zxht.ui.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ServerTest;
import com.weldavio.zxht.ui.HomeActivity_;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.util.Md5Helper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/**
 * Drives the account screens as a user does, against the server stand-in: opens screens as the
 * app starts them, types, clicks and waits for the replies on the main looper.
 */
abstract class AccountScreens extends ServerTest {
    /** The seeded buyer (stubs/server/seed.json) and the password whose MD5 the seed keeps. */
    static final String SEEDED = "13800000000";
    static final String SEEDED_PASSWORD = "123456";

    @Before
    public void clearAccount() {
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).clearAccount();
    }

    static InfoBuyerStorage buyer() {
        return InfoBuyerStorage.getInstance(RuntimeEnvironment.getApplication());
    }

    Store.Buyer serverBuyer(String account) {
        synchronized (server.store) {
            return server.store.buyer(account);
        }
    }

    /** Adds an account to the server as registering would leave it. */
    void addServerBuyer(String account, String password) {
        synchronized (server.store) {
            Store.Buyer b = new Store.Buyer();
            b.id = server.store.newId();
            b.account = account;
            b.passwordMd5 = Md5Helper.getInstance().md5(password).toLowerCase();
            b.nick = "老用户";
            b.isPerfectInfo = 1;
            server.store.buyers.add(b);
        }
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The login screen as a login prompt opens it over the home screen. */
    static LoginActivity openLogin() {
        HomeActivity_ home = open(HomeActivity_.class, null);
        new LoginPrompt().showPrompt(home);
        clickInDialog(R.id.dwp_btn_queren);
        return (LoginActivity) next(home);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        assertTrue(screen.findViewById(id).performClick());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(id).performClick();
    }


    static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }
}
