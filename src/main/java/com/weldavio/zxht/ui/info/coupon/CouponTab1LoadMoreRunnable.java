/*
 * Loads the first tab's next page: pageIndex is raised before loadData, so the list callback
 * appends rather than replaces, then the loading indicator stops.
 */
package com.weldavio.zxht.ui.info.coupon;

class CouponTab1LoadMoreRunnable implements Runnable {
    
	final CouponTab1Fragment fragment;
	
    CouponTab1LoadMoreRunnable(CouponTab1Fragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        fragment.pageIndex += 1;
        fragment.loadData();
        fragment.stopListLoading();
    }
    
}
