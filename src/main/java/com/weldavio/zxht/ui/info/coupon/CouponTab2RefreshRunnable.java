/*
 * Resets the second tab to page 1 and re-enables pull-to-load before reloading, so the reply
 * replaces the shown coupons.
 */
package com.weldavio.zxht.ui.info.coupon;

class CouponTab2RefreshRunnable implements Runnable {

	final CouponTab2Fragment fragment;

    CouponTab2RefreshRunnable(CouponTab2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.setPullLoadEnable(true);
        fragment.pageIndex = 1;
        fragment.loadData();
        fragment.stopListLoading();
    }
}
