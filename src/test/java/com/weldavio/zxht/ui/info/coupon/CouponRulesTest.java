/*
 * Checks the rules for red packets. Claiming the same packet twice gets the server's refusal as a
 * toast. Claiming both offered packets empties the claimable list once the clock moves on. The
 * unused tab shows ten held packets and adds the eleventh on load more.
 */
package com.weldavio.zxht.ui.info.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.InfoScreens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CouponRulesTest extends InfoScreens {

    @Test
    public void aRedPacketIsClaimedOnceAndTheSecondClaimShowsTheServersMessage() {
        loginSeeded();
        CouponMgrActivity coupons = (CouponMgrActivity) openRow(R.id.info_layout_payment);
        CouponTab1Fragment claimable = (CouponTab1Fragment) coupons.tabFragments[0];
        waitFor(() -> claimable.items.size() == 2);

        claimable.listView.performItemClick(null, 1, 0);
        settle();
        assertEquals("领取成功", toast());
        // No clock advance happens between the two clicks, unlike the test below, so position 1 is
        // clicked a second time and the server refuses it.
        claimable.listView.performItemClick(null, 1, 0);
        settle();
        assertEquals("您已领取过该卡券", toast());
    }

    @Test
    public void claimingTheLastRedPacketEmptiesTheList() {
        loginSeeded();
        CouponMgrActivity coupons = (CouponMgrActivity) openRow(R.id.info_layout_payment);
        CouponTab1Fragment claimable = (CouponTab1Fragment) coupons.tabFragments[0];
        waitFor(() -> claimable.items.size() == 2);
        // left is the number of packets expected after each claim: 1, then 0.
        for (int left = 1; left >= 0; left--) {
            claimable.listView.performItemClick(null, 1, 0);
            settle();
            // The list shrinks only after the main looper's clock moves two seconds, and settling
            // on both sides lets the claim and then the reload finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            settle();
            assertEquals(left, claimable.items.size());
        }
    }

    @Test
    public void loadMoreAddsTheNextPageOfUnusedRedPacketsUnderTheFirst() {
        Store.Buyer me = loginSeeded();
        synchronized (server.store) {
            // Eleven held copies of packet 981 exceed a page of ten, so a load more adds exactly
            // one.
            for (int i = 0; i < 11; i++) {
                Store.HeldCoupon held = new Store.HeldCoupon();
                held.id = server.store.newId();
                held.buyerId = me.id;
                held.couponId = 981;
                server.store.heldCoupons.add(held);
            }
        }
        CouponMgrActivity coupons = (CouponMgrActivity) openRow(R.id.info_layout_payment);
        coupons.viewPager.setCurrentItem(1);
        CouponTab2Fragment unused = (CouponTab2Fragment) coupons.tabFragments[1];
        waitFor(() -> unused.items.size() == 10);
        unused.onLoadMore();
        // Runs what onLoadMore scheduled two seconds ahead on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        assertEquals(11, unused.items.size());
    }
}
