/*
 * Exercises the message tab, and the screens it opens, for a seeded buyer against the stub server
 * and its socket side. Tab rows are found by title, clicked to check the intents they start, and
 * long-pressed to delete on the server. The order list pages and shrinks on delete. A seller chat
 * sends text and a picture, receives an answer over the bound socket, and unbinds when it is
 * destroyed.
 */
package com.weldavio.zxht.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;

import com.weldavio.zxht.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MsgJobsTest extends MsgScreens {

    @Test
    public void theTabListsTheLatestOfEachTypeAndEachThreadOpensThemAndDeletesAType() {
        Store.Buyer me = loginSeeded();
        MsgFragment tab = tab();
        // The tab counts as loaded once its adapter holds six rows.
        waitFor(() -> tab.listView.getAdapter() != null && tab.listView.getAdapter().getCount() == 6);

        // Rows are clicked at the index rowTitled finds, not at a fixed position.
        tab.listView.performItemClick(null, rowTitled(tab.listView, "订单消息"), 0);
        Intent orders = startedBy(tab.getActivity());
        assertEquals(MsgDetailsListActivity_.class.getName(), orders.getComponent().getClassName());
        assertEquals(MsgFragment.TYPE_ORDER, orders.getStringExtra("msgType"));
        tab.listView.performItemClick(null, rowTitled(tab.listView, "米兰小铺"), 0);
        Intent chat = startedBy(tab.getActivity());
        assertEquals(MsgContactActivity_.class.getName(), chat.getComponent().getClassName());
        // A chat row passes its seller's id as a string extra.
        assertEquals("501", chat.getStringExtra("key_seller_id"));

        int system = rowTitled(tab.listView, "系统消息");
        // A long press asks for confirmation; after it, the buyer has no system messages on the
        // server and the row disappears.
        tab.listView.getOnItemLongClickListener().onItemLongClick(tab.listView, null, system, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dwp_btn_queren));
        waitFor(() -> pushLogs(me.id, MsgFragment.TYPE_SYSTEM) == 0);
        waitFor(() -> rowTitled(tab.listView, "系统消息") == -1);
    }

    @Test
    public void aTypesMessagesComeFiveAPageAndOneIsDeleted() {
        Store.Buyer me = loginSeeded();
        MsgDetailsListActivity orders = openOrders();
        waitFor(() -> orders.messages.size() == 5);
        // After asking for more, the main looper's clock is moved on two seconds; then the second
        // page is awaited, five plus two making seven.
        orders.onLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> orders.messages.size() == 7);

        // Deleting the row at position 1 leaves six of the seven on the server, and the list
        // starts over with five shown and pageIndex back at 1.
        orders.listView.getOnItemLongClickListener().onItemLongClick(orders.listView, null, 1, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dwp_btn_queren));
        waitFor(() -> pushLogs(me.id, MsgFragment.TYPE_ORDER) == 6);
        waitFor(() -> orders.messages.size() == 5 && orders.pageIndex == 1);
    }

    @Test
    public void aChatSendsTextAndPhotoAndShowsTheSellersAnswerFromTheSocket() throws Exception {
        Store.Buyer me = loginSeeded();
        MsgFragment tab = tab();
        waitFor(() -> tab.listView.getAdapter() != null && tab.listView.getAdapter().getCount() == 6);
        tab.listView.performItemClick(null, rowTitled(tab.listView, "米兰小铺"), 0);
        // startedBy only yields the intent, so the chat screen is built from it by hand and kept
        // as a controller so it can be destroyed later.
        ActivityController<MsgContactActivity_> screen = Robolectric.buildActivity(MsgContactActivity_.class,
                startedBy(tab.getActivity())).setup();
        MsgContactActivity chat = screen.get();
        connectAndBind();
        waitFor(() -> server.sockets.isBound(me.id));

        chat.inputEdit.setText("还有货吗");
        click(chat.sendButton);
        // A sent text is checked three ways: as the thread's last message on the server, as one
        // chat row, and as a push log marked toSeller.
        waitFor(() -> lastInThread(me.id, 501) != null && "还有货吗".equals(lastInThread(me.id, 501).content));
        waitFor(() -> shownMessages(chat) == 1);
        waitFor(() -> { synchronized (server.store) { return server.store.pushLogs.stream()
                .anyMatch(l -> l.toSeller && l.buyerId == me.id && "还有货吗".equals(l.content)); } });

        click(chat.photoButton);
        Intent chooser = startedBy(chat);
        Bitmap picture = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // The chooser is answered with a 30×30 bitmap in the data extra, which must become a
        // stored message with contentType 1.
        shadowOf(chat).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        waitFor(() -> lastInThread(me.id, 501).contentType == 1);
        waitFor(() -> shownMessages(chat) == 2);

        // A seller message pushed over the socket appears as the third row.
        server.messages.sendFromSeller(501, me.id, "有的，今天发货");
        waitFor(() -> shownMessages(chat) == 3);

        // Destroying the screen must unbind the buyer's socket.
        screen.pause().stop().destroy();
        waitFor(() -> !server.sockets.isBound(me.id));
    }

    MsgDetailsListActivity openOrders() {
        MsgFragment tab = tab();
        waitFor(() -> tab.listView.getAdapter() != null && rowTitled(tab.listView, "订单消息") >= 0);
        tab.listView.performItemClick(null, rowTitled(tab.listView, "订单消息"), 0);
        return (MsgDetailsListActivity) next(tab.getActivity());
    }

    /**
     * Returns the last message of the first thread between this buyer and seller, or null when no
     * such thread exists.
     */
    Store.ChatMessage lastInThread(long buyerId, long sellerId) {
        synchronized (server.store) {
            return server.store.threads.stream().filter(t -> t.buyerId == buyerId && t.sellerId == sellerId)
                    .map(t -> t.messages.get(t.messages.size() - 1)).findFirst().orElse(null);
        }
    }

    /**
     * The list's adapter is wrapped for header or footer views, so the wrapped adapter's count is
     * the number of messages; before any adapter is set, the count is 0.
     */
    static int shownMessages(MsgContactActivity chat) {
        return chat.listView.getAdapter() == null ? 0
                : ((HeaderViewListAdapter) chat.listView.getAdapter()).getWrappedAdapter().getCount();
    }
}
