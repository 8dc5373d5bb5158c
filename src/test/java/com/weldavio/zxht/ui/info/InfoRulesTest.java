/*
 * Checks the "me" screens when the session is missing or stale, and checks that buying from the
 * favourites list keeps the favourite. Each test changes the server store under its lock before it
 * opens any screens. Logged out, the header is empty, and tapping it asks the user to log in. An
 * expired session sends the buyer to the login screen.
 */
package com.weldavio.zxht.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.account.LoginActivity_;
import com.weldavio.zxht.ui.dialog.ShopGoodsSpecDialog;

import java.util.Collections;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class InfoRulesTest extends InfoScreens {

    @Test
    public void loggedOutTheTabShowsNoBuyerAndTheServersMessage() {
        InfoFragment tab = tab();
        // With no login the header stays empty, and the server's refusal text reaches the user as
        // a toast.
        assertEquals("", text(tab.nickText));
        assertEquals("登录已失效，请重新登录", toast());
        click(tab.getView().findViewById(R.id.info_layout_header));
        assertEquals("您还没有登录，现在登录吗？", text(ShadowDialog.getLatestDialog().findViewById(R.id.dwp_txt_content)));
    }

    @Test
    public void buyingAnOrdinaryFavouriteOpensItsSpecificationsAndKeepsIt() {
        Store.Buyer me = login(server);
        synchronized (server.store) {
            // The buyer's favourites are replaced with the single product 420.
            server.store.collections.put(me.id, new LinkedHashSet<>(Collections.singleton(420L)));
        }
        ListView favourites = openRow(R.id.info_layout_favorite).findViewById(R.id.listView);
        settle();
        click(favourites.getAdapter().getView(1, null, favourites).findViewById(R.id.scanbuy_btn));
        // The buy button must have shown the specification dialog among all dialogs shown so far.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ShopGoodsSpecDialog));
        settle();
        synchronized (server.store) {
            // Opening the purchase dialog must leave product 420 among the favourites.
            assertTrue(server.store.collections.get(me.id).contains(420L));
        }
    }

    @Test
    public void anExpiredSessionSendsTheBuyerToTheLogin() {
        Store.Buyer me = loginSeeded();
        synchronized (server.store) {
            // Clearing the buyer's random in the store makes the seeded session stale, so opening
            // the tab must start the login screen.
            me.random = null;
        }
        InfoFragment tab = tab();
        assertEquals(LoginActivity_.class.getName(), startedBy(tab.getActivity()).getComponent().getClassName());
    }
}
