/*
 * Checks the order rules of the follow list. Pinning a row moves that seller to the top and pushes
 * the former first row to second place. When more than one page is loaded, pinning or unfollowing
 * reloads only the first page and resets the page counter. The second test adds five follows under
 * the store's lock, so eleven follows span pages of five, five and one.
 */
package com.weldavio.zxht.ui.info.attention;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.InfoScreens;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AttentionRulesTest extends InfoScreens {

    @Test
    public void aPinnedSellerIsListedFirstAndThePreviousPinFollowsIt() {
        loginSeeded();
        InfoAttentionActivity follows = (InfoAttentionActivity) openRow(R.id.info_layout_coupon);
        waitFor(() -> follows.attentions != null && follows.attentions.size() == 5);
        // goodsId holds each row's seller id.
        long first = follows.attentions.get(0).goodsId;
        long last = follows.attentions.get(4).goodsId;

        click(AttentionJobsTest.row(follows, 4).findViewById(R.id.infoattention_top));
        // After the pin the list still holds five rows, with the former last row now first.
        waitFor(() -> follows.attentions.size() == 5 && follows.attentions.get(0).goodsId == last);
        assertEquals(first, follows.attentions.get(1).goodsId);
    }

    @Test
    public void pinningOrUnfollowingWithMorePagesLoadedListsTheFirstPageAgain() {
        Store.Buyer me = loginSeeded();
        synchronized (server.store) {
            for (long seller = 502; seller <= 506; seller++) {
                Store.Follow follow = new Store.Follow();
                follow.id = server.store.newId();
                follow.buyerId = me.id;
                follow.sellerId = seller;
                // Each follow is dated back a week plus its seller id in minutes; for 502 that is
                // 10,080 + 502 = 10,582 minutes, times 60,000 ms.
                follow.time -= (7 * 24 * 60 + seller) * 60000L;
                server.store.follows.add(follow);
            }
        }
        InfoAttentionActivity follows = (InfoAttentionActivity) openRow(R.id.info_layout_coupon);
        loadAllPages(follows);
        // Row 10 is the eleventh row, seller 506, and pinning it must bring the list back to one
        // page with 506 first.
        click(AttentionJobsTest.row(follows, 10).findViewById(R.id.infoattention_top));
        settle();
        assertEquals(5, follows.attentions.size());
        assertEquals(506L, follows.attentions.get(0).goodsId);

        loadAllPages(follows);
        click(AttentionJobsTest.row(follows, 0).findViewById(R.id.attention_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dwp_btn_queren));
        settle();
        // Deleting after all three pages were loaded sets the page counter back to 1.
        assertEquals(1, follows.page);
        assertEquals(Arrays.asList(506L, 505L, 504L, 503L, 502L),
                follows.attentions.stream().map(s -> s.goodsId).collect(Collectors.toList()));
    }

    /** Loads the eleven follows' three pages. */
    private static void loadAllPages(InfoAttentionActivity follows) {
        // These are the expected sizes after each step: five on the first page, then 10 and 11,
        // and only the later two steps load more.
        for (int shown : new int[] { 5, 10, 11 }) {
            if (shown > 5) {
                follows.onLoadMore();
                // Advancing the clock two seconds runs the load that onLoadMore scheduled on the
                // main looper.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            settle();
            assertEquals(shown, follows.attentions.size());
        }
    }
}
