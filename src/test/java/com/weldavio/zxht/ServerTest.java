package com.weldavio.zxht;

import com.umeng.socialize.controller.UMSocialService;
import com.weldavio.zxht.ui.dialog.LoadingDialogManager;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubserver.MarketServer;
import stubserver.Store;

/** Screens driven against the server stand-in: fresh seeded state for each test, nobody logged in. */
public abstract class ServerTest extends ScreenTest {
    protected MarketServer server;

    @Before
    public void startServer() throws Exception {
        server = MarketServer.start(MarketServer.DEFAULT_PORT);
        InfoBuyerStorage.getInstance(RuntimeEnvironment.getApplication()).logout();
        UMSocialService.shares.clear();
    }

    /**
     * Lets every request the screens sent finish and land (their loading dialogs close) before the
     * server goes, so no late answer reaches the next test's buyer.
     */
    @After
    public void stopServer() {
        settle();
        waitFor(() -> !LoadingDialogManager.getInstance().isLoading());
        server.stop();
        // A screen left from an earlier test can supersede its own request (HttpHelper) just as
        // that request hands its connection back, which leaves the pooled connection shut down
        // for whatever request leases it next; the idle connections go with the server.
        appClient().getHttpClient().getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
    }

    /** Logs in the seeded buyer 1001 (13800000000), who has data in every area. */
    protected Store.Buyer loginSeeded() {
        return login(server, server.store.buyer("13800000000"));
    }

    /** Waits until the server has sent a code to the phone or e-mail and the screen has its answer; returns the code. */
    protected String codeSentTo(String to) {
        waitFor(() -> { synchronized (server.store) { return server.store.codes.containsKey(to); } });
        settle();
        synchronized (server.store) {
            return server.store.codes.get(to);
        }
    }
}
