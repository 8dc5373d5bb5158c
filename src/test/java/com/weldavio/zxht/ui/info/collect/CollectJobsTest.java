/*
 * Exercises the favourites list as the seeded buyer. The first test checks that favourites come
 * seven to a page and that the heart control removes one from both the list and the store. It also
 * checks that buying goes through the specification dialog into checkout and that tapping a row
 * opens the search detail. The second test narrows the store to two favourites and checks that
 * sharing each one records its own product id. Store reads and writes hold its lock.
 */
package com.weldavio.zxht.ui.info.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.InfoScreens;
import com.weldavio.zxht.ui.search.SearchGoodsDetailActivity_;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CollectJobsTest extends InfoScreens {

    @Test
    public void favouritesArePagedRemovedBoughtAndOpened() {
        Store.Buyer me = loginSeeded();
        InfoCollectActivity favourites = (InfoCollectActivity) openRow(R.id.info_layout_favorite);
        // The first page shows seven favourites, and the eighth comes with the next load.
        waitFor(() -> favourites.adapter.getCount() == 7);
        favourites.onLoadMore();
        // Runs what onLoadMore scheduled on the main looper, two seconds ahead.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> favourites.adapter.getCount() == 8);

        // createdAt holds the product id, and row 0 is product 407, which the heart click below
        // removes.
        assertEquals(407L, favourites.productList.get(0).createdAt);
        click(favourites.adapter.getView(0, null, favourites.listView).findViewById(R.id.gooditem_shouchang));
        // The removed row leaves the list, so the count drops back to seven.
        waitFor(() -> favourites.adapter.getCount() == 7);
        synchronized (server.store) {
            assertFalse(server.store.collections.get(me.id).contains(407L));
        }

        // After the removal, row 0 is product 405, which checkout receives.
        click(favourites.adapter.getView(0, null, favourites.listView).findViewById(R.id.scanbuy_btn));
        Dialog spec = ShadowDialog.getLatestDialog();
        // The stock line fills from a reply, so the test waits for its "仅剩" text before
        // confirming.
        waitFor(() -> text(spec.findViewById(R.id.tv_stock)).startsWith("仅剩"));
        click(spec.findViewById(R.id.bt_quedingbuy));
        Intent checkout = startedBy(favourites);
        // Checkout is matched by the class name as a string.
        assertEquals("com.weldavio.zxht.ui.pay.CashierDeskActivity_", checkout.getComponent().getClassName());
        assertEquals(405L, checkout.getLongExtra("directProductId", 0));

        // List position 7 opens product 420's detail, keyed by the extra "productId".
        favourites.listView.performItemClick(null, 7, 0);
        Intent detail = startedBy(favourites);
        assertEquals(SearchGoodsDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(420L, detail.getLongExtra("productId", 0));
    }

    @Test
    public void eachFavouriteIsSharedAsItselfAndAnOrdinaryOneShowsItsOwnName() {
        Store.Buyer me = loginSeeded();
        synchronized (server.store) {
            // The buyer's favourites become exactly 407 and 420, in that order.
            server.store.collections.put(me.id, new LinkedHashSet<>(Arrays.asList(407L, 420L)));
        }
        InfoCollectActivity favourites = (InfoCollectActivity) openRow(R.id.info_layout_favorite);
        waitFor(() -> favourites.adapter.getCount() == 2);
        // The second row is the ordinary product, and it shows its own name in this view.
        assertEquals("折叠雨伞", text(favourites.adapter.getView(1, null, favourites.listView).findViewById(R.id.gooditem_tvHisPinPai)));

        for (int row = 0; row < 2; row++) {
            click(favourites.adapter.getView(row, null, favourites.listView).findViewById(R.id.gooditem_share));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.share_xinlangwb));
            // A final copy of the expected count, so the lambda can read it.
            int shared = row + 1;
            waitFor(() -> { synchronized (server.store) { return server.store.shares.size() == shared; } });
        }
        synchronized (server.store) {
            // Element 1 of each share record holds the product id, in the order the shares were
            // made.
            assertEquals(407L, server.store.shares.get(0)[1]);
            assertEquals(420L, server.store.shares.get(1)[1]);
        }
    }
}
