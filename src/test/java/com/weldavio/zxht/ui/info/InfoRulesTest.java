package com.weldavio.zxht.ui.info;

import static org.junit.Assert.assertEquals;

import com.weldavio.zxht.ui.account.LoginActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class InfoRulesTest extends InfoScreens {

    @Test
    public void loggedOutTheTabShowsNoBuyerAndTheServersMessage() {
        InfoFragment tab = tab();
        assertEquals("", text(tab.nickText));
        assertEquals("登录已失效，请重新登录", toast());
    }

    @Test
    public void anExpiredSessionSendsTheBuyerToTheLogin() {
        Store.Buyer me = loginSeeded();
        synchronized (server.store) {
            me.random = null;
        }
        InfoFragment tab = tab();
        assertEquals(LoginActivity_.class.getName(), startedBy(tab.getActivity()).getComponent().getClassName());
    }
}
