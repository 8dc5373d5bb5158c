/*
 * Checks the rules of the chat and the message tab for a seeded buyer. Two seller messages sent
 * before connectAndBind must arrive as two rows, with the bars inside the first kept. An empty
 * send is refused on the input alone. A notice refuses deletion, and deleting one seller's thread
 * leaves the other rows.
 */
package com.weldavio.zxht.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.HeaderViewListAdapter;

import com.weldavio.zxht.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MsgRulesTest extends MsgScreens {

    @Test
    public void recordsArrivingTogetherAreSplitOnTheBarAndAnEmptyMessageIsRefused() throws Exception {
        Store.Buyer me = loginSeeded();
        MsgFragment tab = tab();
        waitFor(() -> tab.listView.getAdapter() != null && rowTitled(tab.listView, "纽约代购") >= 0);
        tab.listView.performItemClick(null, rowTitled(tab.listView, "纽约代购"), 0);
        MsgContactActivity chat = Robolectric.buildActivity(MsgContactActivity_.class, startedBy(tab.getActivity())).setup().get();
        // Both messages are sent before connectAndBind; the client must still show them as two
        // separate rows.
        server.messages.sendFromSeller(502, me.id, "尺码：S|M|L");
        server.messages.sendFromSeller(502, me.id, "都有货");
        connectAndBind();
        waitFor(() -> shown(chat) == 2);
        assertEquals("尺码：S|M|L", text(wrapped(chat).getView(0, null, chat.listView).findViewById(R.id.tvcontent)));

        // The server's message count for this thread is taken before the empty send and must not
        // change.
        int before = thread(me.id, 502);
        chat.inputEdit.setText("");
        click(chat.sendButton);
        // The refusal is an error set on the input field, not a toast, and no row is added.
        assertEquals("请输入消息内容", String.valueOf(chat.inputEdit.getError()));
        assertEquals(2, shown(chat));
        assertEquals(before, thread(me.id, 502));
    }

    @Test
    public void noticesCannotBeDeletedAndDeletingOneThreadKeepsTheOther() {
        Store.Buyer me = loginSeeded();
        MsgFragment tab = tab();
        waitFor(() -> tab.listView.getAdapter() != null && tab.listView.getAdapter().getCount() == 6);

        // Long-pressing the notice row only toasts a refusal; both seeded notices stay on the
        // server.
        tab.listView.getOnItemLongClickListener().onItemLongClick(tab.listView, null, rowTitled(tab.listView, "公告"), 0);
        assertEquals("公告不能删除", toast());
        assertEquals(2, pushLogs(me.id, MsgFragment.TYPE_NOTICE));

        // After this deletion the buyer's IM push logs drop to zero and that row goes, yet the
        // other seller's row and the order row are still listed.
        tab.listView.getOnItemLongClickListener().onItemLongClick(tab.listView, null, rowTitled(tab.listView, "米兰小铺"), 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dwp_btn_queren));
        waitFor(() -> pushLogs(me.id, MsgFragment.TYPE_IM) == 0);
        waitFor(() -> rowTitled(tab.listView, "米兰小铺") == -1);
        assertTrue(rowTitled(tab.listView, "纽约代购") >= 0);
        assertTrue(rowTitled(tab.listView, "订单消息") >= 0);
    }

    static android.widget.ListAdapter wrapped(MsgContactActivity chat) {
        return ((HeaderViewListAdapter) chat.listView.getAdapter()).getWrappedAdapter();
    }

    static int shown(MsgContactActivity chat) {
        return chat.listView.getAdapter() == null ? 0 : wrapped(chat).getCount();
    }

    /**
     * Sums the message counts over every thread of the pair; the result is 0 when there is no such
     * thread.
     */
    int thread(long buyerId, long sellerId) {
        synchronized (server.store) {
            return server.store.threads.stream().filter(t -> t.buyerId == buyerId && t.sellerId == sellerId)
                    .mapToInt(t -> t.messages.size()).sum();
        }
    }
}
