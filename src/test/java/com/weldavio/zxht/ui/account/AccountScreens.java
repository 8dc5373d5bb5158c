package com.weldavio.zxht.ui.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ScreenTest;
import com.weldavio.zxht.ui.HomeActivity_;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.util.Md5Helper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MarketServer;
import stubserver.Store;

/**
 * Drives the account screens as a user does, against the server stand-in: opens screens as the
 * app starts them, types, clicks and waits for the replies on the main looper.
 */
abstract class AccountScreens extends ScreenTest {
    /** The seeded buyer (stubs/server/seed.json) and the password whose MD5 the seed keeps. */
    static final String SEEDED = "13800000000";
    static final String SEEDED_PASSWORD = "123456";

    MarketServer server;

    @Before
    public void startServer() throws Exception {
        // another test run on this machine may hold the port for a while
        long deadline = System.currentTimeMillis() + 60000;
        while (server == null) {
            try {
                server = MarketServer.start(MarketServer.DEFAULT_PORT);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
        InfoBuyerStorage.getInstance(RuntimeEnvironment.getApplication()).logout();
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).clearAccount();
    }

    /**
     * Lets the replies still on their way land while the server runs, then runs what they left on
     * the main looper: a screen that still waits to redraw when the test ends would redraw in the
     * next test, after its looper was reset.
     */
    @After
    public void stopServer() throws InterruptedException {
        long settled = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < settled) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        server.stop();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Waits until the server has sent a code to the account and the screen has its answer; returns the code. */
    String codeSentTo(final String account) {
        waitFor(() -> {
            synchronized (server.store) {
                return server.store.codes.containsKey(account);
            }
        });
        settle();
        synchronized (server.store) {
            return server.store.codes.get(account);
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
