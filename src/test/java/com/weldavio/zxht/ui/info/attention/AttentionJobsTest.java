/*
 * Exercises the followed-sellers screen and its seller search as the seeded buyer, with the server
 * store as the record. The follow list loads five at a time, and a sixth arrives on the next load.
 * A row's pin and delete controls change the store's follow records. A searched seller's page
 * toggles the follow, favourites a product, shares it, buys it and opens its detail. The helpers
 * count the buyer's follow records under the store's lock, so each check reads a consistent view.
 */
package com.weldavio.zxht.ui.info.attention;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.shopping.GoodsDetailActivity_;
import com.weldavio.zxht.ui.info.InfoScreens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AttentionJobsTest extends InfoScreens {

    @Test
    public void followedSellersArePagedPinnedAndUnfollowed() {
        Store.Buyer me = loginSeeded();
        InfoAttentionActivity follows = (InfoAttentionActivity) openRow(R.id.info_layout_coupon);
        // The first page holds five follows, and the seed's sixth follow comes only with the next
        // load.
        waitFor(() -> follows.attentions != null && follows.attentions.size() == 5);
        follows.onLoadMore();
        // Advancing the main looper's clock by two seconds runs what onLoadMore scheduled on it.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> follows.attentions.size() == 6);

        // Row 5 is the sixth and last loaded follow.
        click(row(follows, 5).findViewById(R.id.infoattention_top));
        waitFor(() -> pinned(me) == 1);

        // Pending work finishes before the count that the deletion is compared against is taken.
        settle();
        long count = follows(me);
        click(row(follows, 0).findViewById(R.id.attention_delete));
        // Deletion asks for confirmation first, and the dialog's dwp_btn_queren button confirms
        // it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dwp_btn_queren));
        waitFor(() -> follows(me) == count - 1);
    }

    @Test
    public void aSearchedSellersPageFollowsFavouritesSharesSellsAndOpensAProduct() {
        Store.Buyer me = loginSeeded();
        InfoAttentionActivity follows = (InfoAttentionActivity) openRow(R.id.info_layout_coupon);
        click(follows.findViewById(R.id.search_btn_right));
        InfoSearchActivity search = (InfoSearchActivity) next(follows);
        search.searchInput.setText("纽约");
        click(search.findViewById(R.id.search_btn_right));
        waitFor(() -> search.results != null && search.results.size() == 1);
        search.listView.performItemClick(null, 1, 0);
        InfoSellerActivity seller = (InfoSellerActivity) next(search);
        // The seller's name and goods come from separate replies, so the test waits for both.
        waitFor(() -> "纽约代购".equals(text(seller.nicknameView)) && seller.onSaleGoods.size() > 0);
        // The page's goods reference carries the seller id 502, which the follow check below uses.
        assertEquals(502L, seller.goodsRef.recordId);

        // The follow button toggles, so the expected store state is derived from the starting
        // state rather than fixed.
        boolean followed = seller.following;
        click(seller.followButton);
        waitFor(() -> seller.following != followed);
        assertEquals(!followed, follows(me, 502));

        UserSummary product = seller.onSaleGoods.get(0);
        View row = seller.onSaleList.getAdapter().getView(1, null, seller.onSaleList);
        click(row.findViewById(R.id.gooditem_shouchang));
        waitFor(() -> { synchronized (server.store) {
            // Favouriting toggles too; the wait holds once the store's set and the product agree,
            // that is, once the id in createdAt is present exactly when pageSize is 1.
            return server.store.collections.get(me.id).contains(product.createdAt) == (product.pageSize == 1); } });
        click(row.findViewById(R.id.gooditem_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_tengxunwb));
        waitFor(() -> { synchronized (server.store) { return server.store.shares.size() == 1; } });

        click(row.findViewById(R.id.scanbuy_btn));
        // Confirming the specification dialog starts checkout with the product's createdAt as
        // directProductId.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_quedingbuy));
        assertEquals(product.createdAt, startedBy(seller).getLongExtra("directProductId", 0));
        // Tapping the row itself opens the product detail, keyed by the extra "id".
        seller.onSaleList.performItemClick(null, 1, 0);
        Intent detail = startedBy(seller);
        assertEquals(GoodsDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(product.createdAt, detail.getLongExtra("id", 0));
    }

    /**
     * Builds a fresh view for an adapter position, so its buttons act on that follow.
     */
    static View row(InfoAttentionActivity follows, int index) {
        return follows.adapter.getView(index, null, follows.listView);
    }

    /**
     * Counts the buyer's follows whose pinned value is above zero.
     */
    long pinned(Store.Buyer me) {
        synchronized (server.store) {
            return server.store.follows.stream().filter(f -> f.buyerId == me.id && f.pinned > 0).count();
        }
    }

    boolean follows(Store.Buyer me, long sellerId) {
        synchronized (server.store) {
            return server.store.follows.stream().anyMatch(f -> f.buyerId == me.id && f.sellerId == sellerId);
        }
    }

    /**
     * Counts all of the buyer's follows, pinned or not.
     */
    long follows(Store.Buyer me) {
        synchronized (server.store) {
            return server.store.follows.stream().filter(f -> f.buyerId == me.id).count();
        }
    }
}
