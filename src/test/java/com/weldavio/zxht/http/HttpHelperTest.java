/*
 * Drives AccountApi calls against the local MarketServer and records each callback that fires as a
 * string in heard, so a test can assert which one ran. One test compares a normal reply with the
 * failed connection after the server stops. The other checks that a session-expired reply (code 4)
 * logs the buyer out and opens LoginActivity_ instead of reaching the callback, while the same
 * reply with nobody logged in arrives through onError.
 */
package com.weldavio.zxht.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.weldavio.zxht.ScreenTest;
import com.weldavio.zxht.ui.account.AccountApi;
import com.weldavio.zxht.ui.account.LoginActivity_;
import com.weldavio.zxht.ui.info.InfoBuyerEntity;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.MarketServer;

/** Replies and failures reach the methods the API classes' callbacks override. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest extends ScreenTest {
    private MarketServer server;
    /**
     * Filled by callbacks run on the main looper; it is cleared before each call and waited on
     * until it is non-empty.
     */
    private final List<String> heard = new ArrayList<String>();

    @Before
    public void startServer() throws Exception {
        server = MarketServer.start(MarketServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        // The first test stops the server itself and nulls the field, so a null here means there
        // is nothing left to stop.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Turns each outcome into a short entry: "ok", "failure", or "error " plus the code, so code 4
     * gives "error 4".
     */
    private AccountApi.ResultCallback recorder() {
        return new AccountApi.ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String content) {
                heard.add("ok");
            }

            @Override
            public void onFailure() {
                heard.add("failure");
            }

            @Override
            public void onError(int code, String msg) {
                heard.add("error " + code);
            }
        };
    }

    /**
     * Clears heard, asks for the constants and runs the main looper until one callback has fired,
     * so the caller reads exactly that result.
     */
    private void loadConstants() {
        heard.clear();
        AccountApi.getInstance().loadConstants(RuntimeEnvironment.getApplication(), new AccountApi.ConstantsCallback() {
            @Override
            public void onSuccess(int code, String msg, String imgBasePath, String uploadImgBasePath) {
                heard.add("ok " + imgBasePath + " " + uploadImgBasePath);
            }

            @Override
            public void onFailure() {
                heard.add("failure");
            }

            @Override
            public void onError(int code, String msg) {
                heard.add("error " + code);
            }
        });
        waitFor(() -> !heard.isEmpty());
    }

    @Test
    public void aReplyReachesTheCallbackAndANetworkFailureItsFailureMethod() throws Exception {
        loadConstants();
        assertEquals(1, heard.size());
        assertTrue(heard.get(0), heard.get(0).startsWith("ok http://127.0.0.1:18070/buyer/img "));

        // With the server gone the connection itself fails, so the expected entry is failure
        // rather than an error code.
        server.stop();
        server = null;
        loadConstants();
        assertEquals("[failure]", heard.toString());
    }

    @Test
    public void sessionExpiredLogsTheBuyerOutAndOpensLoginInsteadOfTheCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InfoBuyerEntity buyer = new InfoBuyerEntity();
        buyer.buyer_id = 7;
        buyer.account = "13800000000";
        // random is the session value the app sends with requests; the server holds no session
        // with this value, so it answers with code 4.
        buyer.random = "expired";
        InfoBuyerStorage.getInstance(app).saveBuyer(buyer);
        InfoBuyerStorage.getInstance(app).setLoggedIn(true);

        heard.clear();
        AccountApi.getInstance().completeBuyerInfo(app, buyer.account, buyer.random, null, "nick", null, null, 1, recorder());
        waitFor(() -> !InfoBuyerStorage.getInstance(app).isLoggedIn());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        // heard staying empty shows the expired session is handled before the callback, which
        // never hears of it.
        assertTrue(heard.isEmpty());

        // logged out, the same reply is an ordinary error for the caller
        AccountApi.getInstance().completeBuyerInfo(app, buyer.account, buyer.random, null, "nick", null, null, 1, recorder());
        waitFor(() -> !heard.isEmpty());
        // The second call returns the same code 4 that caused the logout, now handed to onError.
        assertEquals("[error 4]", heard.toString());
    }
}
