package com.weldavio.zxht.ui.shopping;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.controller.UMSocialService;
import com.weldavio.zxht.R;
import com.weldavio.zxht.ScreenTest;
import com.weldavio.zxht.ui.HomeActivity_;
import com.weldavio.zxht.ui.dialog.LoadingDialogManager;
import com.weldavio.zxht.ui.info.InfoBuyerEntity;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.MarketServer;
import stubserver.Store;

/**
 * Drives the flash-sale screens as the home opens them, against the server stand-in and its
 * seeded catalogue (stubs/server/seed.json, "shopping").
 */
abstract class ShoppingScreens extends ScreenTest {
    MarketServer server;

    @Before
    public void startServer() throws Exception {
        server = MarketServer.start(MarketServer.DEFAULT_PORT);
        InfoBuyerStorage.getInstance(RuntimeEnvironment.getApplication()).logout();
        UMSocialService.shares.clear();
    }

    /** Lets the screens' requests finish (their loading dialog closes) before the server goes. */
    @After
    public void stopServer() {
        waitFor(() -> !LoadingDialogManager.getInstance().isLoading());
        server.stop();
    }

    /** Logs a buyer in on both sides, as a login leaves them: a server session and the app's buyer record. */
    void login() {
        Store.Buyer b = new Store.Buyer();
        synchronized (server.store) {
            b.id = server.store.newId();
            b.account = "13900000001";
            b.nick = "买家";
            server.store.buyers.add(b);
            server.store.login(b);
        }
        InfoBuyerEntity entity = new InfoBuyerEntity();
        entity.buyer_id = b.id;
        entity.account = b.account;
        entity.random = b.random;
        entity.nick = b.nick;
        InfoBuyerStorage storage = InfoBuyerStorage.getInstance(RuntimeEnvironment.getApplication());
        storage.saveBuyer(entity);
        storage.setLoggedIn(true);
    }

    /** The flash-sale tab of the launcher's home, once its first page has arrived. */
    static FrashSaleFragment home() {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        FrashSaleFragment tab = (FrashSaleFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.home_content);
        waitFor(() -> tab.items != null && tab.items.get(0).id > 0);
        return tab;
    }

    /** Opens row position (from 0) of the home's activity list and returns the goods list it starts. */
    static GoodsListActivity goodsList(FrashSaleFragment tab, int position) {
        tab.listView.performItemClick(null, position + 2, 0);
        GoodsListActivity list = (GoodsListActivity) next(tab.getActivity());
        waitFor(() -> list.goodsList != null);
        return list;
    }

    /** Opens row position of the goods list and returns the product detail it starts, once loaded. */
    static GoodsDetailActivity detail(GoodsListActivity list, int position) {
        list.listView.performItemClick(null, position + 2, 0);
        GoodsDetailActivity detail = (GoodsDetailActivity) next(list);
        waitFor(() -> detail.goods != null);
        return detail;
    }

    /** The screen the activity started last, opened; or fails when it started none. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) {
        Intent started = startedBy(from);
        try {
            return Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(started.getComponent().getClassName()), started)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent startedBy(Activity from) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
