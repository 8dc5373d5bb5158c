/*
 * Like the first tab's load-more: pageIndex rises before loadData so the reply is appended, then
 * loading stops.
 */
package com.weldavio.zxht.ui.info.coupon;

class CouponTab2LoadMoreRunnable implements Runnable {

	final CouponTab2Fragment fragment;

    CouponTab2LoadMoreRunnable(CouponTab2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pageIndex += 1;
        fragment.loadData();
        fragment.stopListLoading();
    }
}
