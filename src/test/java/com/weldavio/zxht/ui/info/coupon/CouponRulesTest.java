package com.weldavio.zxht.ui.info.coupon;

import static org.junit.Assert.assertEquals;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.InfoScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        claimable.listView.performItemClick(null, 1, 0);
        settle();
        assertEquals("您已领取过该卡券", toast());
    }
}
