package com.weldavio.zxht.ui.msg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ServerTest;
import com.weldavio.zxht.util.SocketClient;
import com.weldavio.zxht.util.SocketManager;

import java.time.Duration;

/** The message screens as the home's 消息 tab reaches them, against both stand-ins. */
abstract class MsgScreens extends ServerTest {

    /** The home's messages tab, once what it asked the server for has arrived. */
    static MsgFragment tab() {
        return (MsgFragment) homeTab(R.id.home_tab_msg);
    }

    /**
     * Waits until the chat screen's socket client has connected, then lets the two seconds pass
     * after which the screen binds its buyer.
     */
    static void connectAndBind() throws Exception {
        java.lang.reflect.Field client = SocketManager.class.getDeclaredField("client");
        client.setAccessible(true);
        waitFor(() -> {
            try {
                return ((SocketClient) client.get(SocketManager.getInstance())).isConnected();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The row whose title reads so, as the tab's list shows it; -1 when there is none. */
    static int rowTitled(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (title.equals(text(row.findViewById(R.id.msgitem_username)))) {
                return i;
            }
        }
        return -1;
    }

    /** The buyer's messages of that type on the server. */
    long pushLogs(long buyerId, String type) {
        synchronized (server.store) {
            return server.store.pushLogs.stream().filter(l -> l.buyerId == buyerId && type.equals(l.msgType)).count();
        }
    }
}
