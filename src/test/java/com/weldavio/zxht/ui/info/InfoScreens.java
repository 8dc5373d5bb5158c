package com.weldavio.zxht.ui.info;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ServerTest;
import com.weldavio.zxht.ui.HomeActivity_;

import org.robolectric.Robolectric;

import stubserver.Store;

/** The "me" screens as the home's 我的 tab reaches them, against the server stand-in. */
public abstract class InfoScreens extends ServerTest {

    /** Logs in the seeded buyer 1001 (小明), who has a phone bound and no e-mail. */
    protected Store.Buyer loginSeeded() {
        return login(server, server.store.buyer("13800000000"));
    }

    /** The home's "me" tab, once what it asked the server for has arrived. */
    protected static InfoFragment tab() {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        click(home.findViewById(R.id.home_tab_info));
        settle();
        return (InfoFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_content);
    }

    /** The code the server sent to that phone or e-mail. */
    protected String codeSentTo(String to) {
        waitFor(() -> { synchronized (server.store) { return server.store.codes.containsKey(to); } });
        settle();
        synchronized (server.store) {
            return server.store.codes.get(to);
        }
    }

    /** The nick line of the tab's header. */
    protected static String nickShown(InfoFragment tab) {
        return text(tab.nickText);
    }
}
