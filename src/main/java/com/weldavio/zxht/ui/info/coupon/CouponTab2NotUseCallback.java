package com.weldavio.zxht.ui.info.coupon;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

/**
 * Fills the second tab from the not-used list and updates both tab titles from the counts.
 */
class CouponTab2NotUseCallback implements CouponApi.NotUseCallback {
	   
    final CouponTab2Fragment fragment;

    CouponTab2NotUseCallback(CouponTab2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int code,CouponListResult couponListResult) {
        if (couponListResult != null) {   
        	
        	// The fragment may be detached, so the activity can be null.
        	CouponMgrActivity activity = (CouponMgrActivity)fragment.getActivity();
        	
        	if (activity!=null) {
        		activity.updateTabTitles(couponListResult.waitReceiveNum, couponListResult.notUseNum);
        	}
        	
        	// A non-empty list replaces the items on the first page and is appended on later pages. An empty or missing list empties the first
        	// page and keeps the items shown past the last page.
        	if(couponListResult.coupons!=null && couponListResult.coupons.size()>0){       		
        		if (fragment.pageIndex == 1) {
        			fragment.items.clear();
        		}
        		fragment.items.addAll(couponListResult.coupons);     		
        	} else if (fragment.pageIndex == 1) {
        		fragment.items.clear();
        	}
        	
        }
        // Runs even when the result is null.
        fragment.updateAdapter();
    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(fragment.getActivity(), R.string.toast_newpwd6);
    }

    @Override
    public void onFailure(int code, String errMsg) {
        ToastUtil.showToast(fragment.getActivity(), errMsg);
    }

}
