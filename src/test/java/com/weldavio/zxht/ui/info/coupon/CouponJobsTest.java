/*
 * Claims a red packet and then deletes it. The test claims the first offer on the claimable tab
 * and waits for one held record. It then switches to the unused tab, long-presses a row and
 * confirms the deletion, which marks the held coupon deleted in the server store. Store reads hold
 * its lock.
 */
package com.weldavio.zxht.ui.info.coupon;

import static org.junit.Assert.assertEquals;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.InfoScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest extends InfoScreens {

    @Test
    public void aRedPacketIsClaimedThenListedUnusedAndDeleted() {
        Store.Buyer me = loginSeeded();
        CouponMgrActivity coupons = (CouponMgrActivity) openRow(R.id.info_layout_payment);
        CouponTab1Fragment claimable = (CouponTab1Fragment) coupons.tabFragments[0];
        waitFor(() -> claimable.items.size() == 2);

        // The offer's id is kept before the claim, because the claimed packet later leaves this
        // list.
        long offer = claimable.items.get(0).id;
        claimable.listView.performItemClick(null, 1, 0);
        // Exactly one held record of that offer must exist for the buyer.
        waitFor(() -> held(me, offer) == 1);
        settle();
        assertEquals("领取成功", toast());

        coupons.viewPager.setCurrentItem(1);
        CouponTab2Fragment unused = (CouponTab2Fragment) coupons.tabFragments[1];
        // The unused tab loads its rows, so the test waits for a row with a real, non-zero id.
        waitFor(() -> unused.items.stream().anyMatch(c -> c.id != 0));
        android.view.View row = unused.listView.getAdapter().getView(1, null, unused.listView);
        // The long press is fired through the list's listener, and it asks to delete the row.
        unused.listView.getOnItemLongClickListener().onItemLongClick(unused.listView, row, 1, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dwp_btn_queren));
        waitFor(() -> { synchronized (server.store) {
            // The held record stays in the store and is only flagged as deleted.
            return server.store.heldCoupons.stream().anyMatch(h -> h.couponId == offer && h.deleted); } });
    }

    long held(Store.Buyer me, long offer) {
        synchronized (server.store) {
            return server.store.heldCoupons.stream().filter(h -> h.buyerId == me.id && h.couponId == offer).count();
        }
    }
}
