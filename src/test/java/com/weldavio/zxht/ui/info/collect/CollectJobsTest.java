package com.weldavio.zxht.ui.info.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.InfoScreens;
import com.weldavio.zxht.ui.search.SearchGoodsDetailActivity_;

import java.time.Duration;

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
        waitFor(() -> favourites.adapter.getCount() == 7);
        favourites.onLoadMore();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> favourites.adapter.getCount() == 8);

        assertEquals(407L, favourites.productList.get(0).createdAt);
        click(favourites.adapter.getView(0, null, favourites.listView).findViewById(R.id.gooditem_shouchang));
        waitFor(() -> favourites.adapter.getCount() == 7);
        synchronized (server.store) {
            assertFalse(server.store.collections.get(me.id).contains(407L));
        }

        click(favourites.adapter.getView(0, null, favourites.listView).findViewById(R.id.scanbuy_btn));
        Dialog spec = ShadowDialog.getLatestDialog();
        waitFor(() -> text(spec.findViewById(R.id.tv_stock)).startsWith("仅剩"));
        click(spec.findViewById(R.id.bt_quedingbuy));
        Intent checkout = startedBy(favourites);
        assertEquals("com.weldavio.zxht.ui.pay.CashierDeskActivity_", checkout.getComponent().getClassName());
        assertEquals(405L, checkout.getLongExtra("directProductId", 0));

        favourites.listView.performItemClick(null, 7, 0);
        Intent detail = startedBy(favourites);
        assertEquals(SearchGoodsDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(420L, detail.getLongExtra("productId", 0));
    }
}
