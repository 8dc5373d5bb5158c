/*
 * Restarts the first tab at page 1 and re-enables pull-to-load, so the next list reply clears old
 * items before adding new ones.
 */
package com.weldavio.zxht.ui.info.coupon;

class CouponTab1RefreshRunnable implements Runnable {
    
	final CouponTab1Fragment fragment;
	
    CouponTab1RefreshRunnable(CouponTab1Fragment fragment) {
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
